/*
 * Stand-in for the TrayIconPopupSimpleItem class of the outside Windows tray-icon library
 * com.jeans.trayicon (no registry serves it), written from the project's callers: an entry of
 * the tray icon's menu, an AWT menu item.
 */
package com.jeans.trayicon;

import java.awt.MenuItem;
import java.awt.event.ActionListener;

public class TrayIconPopupSimpleItem {

	final MenuItem item;

	public TrayIconPopupSimpleItem(String text) {
		item = new MenuItem(text);
	}

	public void addActionListener(ActionListener l) {
		item.addActionListener(l);
	}
}
