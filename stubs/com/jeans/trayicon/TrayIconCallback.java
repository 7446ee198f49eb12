/*
 * Stand-in for the TrayIconCallback interface of the outside Windows tray-icon library
 * com.jeans.trayicon (no registry serves it), written from the project's callers: what is told
 * of a Windows message sent to the application (there are none off Windows).
 */
package com.jeans.trayicon;

public interface TrayIconCallback {

	int callback(int param);
}
