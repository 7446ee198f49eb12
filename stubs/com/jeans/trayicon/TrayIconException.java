/*
 * Stand-in for the TrayIconException class of the outside Windows tray-icon library
 * com.jeans.trayicon (no registry serves it), written from the project's callers.
 */
package com.jeans.trayicon;

public class TrayIconException extends Exception {

	public TrayIconException(String message) {
		super(message);
	}
}
