/*
 * Stand-in for the TrayIconPopup class of the outside Windows tray-icon library
 * com.jeans.trayicon (no registry serves it), written from the project's callers: the tray
 * icon's menu, an AWT popup menu.
 */
package com.jeans.trayicon;

import java.awt.PopupMenu;

public class TrayIconPopup {

	final PopupMenu menu = new PopupMenu();

	public void addMenuItem(TrayIconPopupSimpleItem item) {
		menu.add(item.item);
	}

	public void addMenuItem(TrayIconPopupSeparator separator) {
		menu.addSeparator();
	}
}
