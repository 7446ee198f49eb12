/*
 * Stand-in for the TrayIconPopupSeparator class of the outside Windows tray-icon library
 * com.jeans.trayicon (no registry serves it), written from the project's callers: a line
 * between the entries of the tray icon's menu.
 */
package com.jeans.trayicon;

public class TrayIconPopupSeparator {
}
