/*
 * Stand-in for the WindowsTrayIcon class of the outside Windows tray-icon library
 * com.jeans.trayicon (no registry serves it), written from the project's callers: shows the
 * icon, its tooltip and menu in the desktop's system tray through java.awt.SystemTray where
 * there is one, and does nothing where there is none (e.g. a headless server).
 */
package com.jeans.trayicon;

import java.awt.AWTException;
import java.awt.Image;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

public class WindowsTrayIcon {

	private static final List<TrayIcon> shown = new ArrayList<TrayIcon>();

	private final TrayIcon icon;

	public WindowsTrayIcon(Image image, int width, int height) throws TrayIconException {
		if (image == null) {
			throw new TrayIconException("no image");
		}
		icon = new TrayIcon(image.getScaledInstance(width, height, Image.SCALE_SMOOTH));
		icon.setImageAutoSize(true);
	}

	/** Only Windows sends such messages; there is nothing to call back here. */
	public static void setWindowsMessageCallback(TrayIconCallback callback) {
	}

	/** The AWT event thread keeps the application alive; nothing more is needed. */
	public static void keepAlive() {
	}

	public static synchronized void cleanUp() {
		if (SystemTray.isSupported()) {
			for (TrayIcon icon : shown) {
				SystemTray.getSystemTray().remove(icon);
			}
		}
		shown.clear();
	}

	public void setPopup(TrayIconPopup popup) {
		icon.setPopupMenu(popup.menu);
	}

	public void addMouseListener(MouseListener l) {
		icon.addMouseListener(l);
	}

	public void setToolTipText(String text) {
		icon.setToolTip(text);
	}

	public void setVisible(boolean visible) throws TrayIconException {
		if (!SystemTray.isSupported()) {
			return;
		}
		synchronized (WindowsTrayIcon.class) {
			try {
				if (visible && !shown.contains(icon)) {
					SystemTray.getSystemTray().add(icon);
					shown.add(icon);
				} else if (!visible && shown.remove(icon)) {
					SystemTray.getSystemTray().remove(icon);
				}
			} catch (AWTException e) {
				throw new TrayIconException(e.getMessage());
			}
		}
	}
}
