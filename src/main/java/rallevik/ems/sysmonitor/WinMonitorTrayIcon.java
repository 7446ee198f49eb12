/*
 * Puts the server window behind a Windows system-tray icon. The constructor registers a message
 * callback, builds the icon with its popup menu and mouse listener, then shows the icon with a
 * tooltip. Every route goes through showMainFrame, so the frame is made visible and restored the
 * same way each time: a double click, the message callback, and the Show and Exit menu items. The
 * Exit item hands shutdown to the frame and ends the process only if the frame agrees.
 */
package rallevik.ems.sysmonitor;

import com.jeans.trayicon.TrayIconCallback;
import com.jeans.trayicon.TrayIconException;
import com.jeans.trayicon.TrayIconPopup;
import com.jeans.trayicon.TrayIconPopupSeparator;
import com.jeans.trayicon.TrayIconPopupSimpleItem;
import com.jeans.trayicon.WindowsTrayIcon;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;

public class WinMonitorTrayIcon {
    protected WindowsTrayIcon m_hIcon;
    protected WinMonitorSrv mainFrame;

    public WinMonitorTrayIcon(WinMonitorSrv mainFrame, Image image) throws TrayIconException,
            InterruptedException {
        this.mainFrame = mainFrame;
        // Registered statically before the icon exists, so any Windows message callback the
        // library delivers brings the frame up.
        WindowsTrayIcon.setWindowsMessageCallback(new WindowsMessageCallback());
        m_hIcon = new WindowsTrayIcon(image, 32, 32);
        m_hIcon.setPopup(makePopup());
        // A double click is checked on click, press and release. showMainFrame only restores a
        // frame that is not in the normal state, so repeated calls for one double click still
        // leave a single visible, normal window.
        m_hIcon.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2)
                    showMainFrame();
            }

            public void mousePressed(MouseEvent e) {
                if (e.getClickCount() == 2)
                    showMainFrame();
            }

            public void mouseReleased(MouseEvent e) {
                if (e.getClickCount() == 2)
                    showMainFrame();
            }
        });
        m_hIcon.setVisible(true);
        // Company name, server label and version are joined with no separator added, so any
        // spacing must come from the configured strings themselves.
        m_hIcon.setToolTipText(LogoCfgHelper.GetStrByNode("companyname") + Messages.getString("rallevikEmsServer")
                + LogoCfgHelper.GetStrByNode("Version"));

        WindowsTrayIcon.keepAlive();
    }

    private class WindowsMessageCallback implements TrayIconCallback {
        /**
         * The parameter is ignored; every call shows the frame and reports 0.
         */
        public int callback(int param) {
            showMainFrame();
            return 0;
        }
    }

    private void showMainFrame() {
        mainFrame.setVisible(true);
        // Restores an iconified or maximized frame to normal size; a frame already in the normal
        // state is only made visible.
        if (mainFrame.getExtendedState() != JFrame.NORMAL) {
            mainFrame.setExtendedState(JFrame.NORMAL);
            mainFrame.repaint();
        }
    }

    public TrayIconPopup makePopup() {
        TrayIconPopup popup = new TrayIconPopup();
        TrayIconPopupSimpleItem item = new TrayIconPopupSimpleItem(LogoCfgHelper
                .GetStrByNode("companyname")
                + Messages.getString("rallevikEmsServer") + LogoCfgHelper.GetStrByNode("Version"));
        popup.addMenuItem(item);
        TrayIconPopupSeparator sep = new TrayIconPopupSeparator();
        popup.addMenuItem(sep);
        item = new TrayIconPopupSimpleItem(Messages.getString("rallevikEmsShow"));
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showMainFrame();
            }
        });
        popup.addMenuItem(item);
        item = new TrayIconPopupSimpleItem(Messages.getString("rallevikEmsHide"));
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Hiding keeps the frame object alive, so the Show item can bring it back later.
                if (mainFrame.isVisible()) {
                    mainFrame.setVisible(false);
                }
            }
        });
        popup.addMenuItem(item);
        sep = new TrayIconPopupSeparator();
        popup.addMenuItem(sep);
        item = new TrayIconPopupSimpleItem(Messages.getString("rallevikEmsExit"));
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Brings the frame up before asking it to exit. Only a result of 0 removes the
                // tray icon and ends the JVM; any other result leaves both running.
                showMainFrame();

                int result = mainFrame.exit();
                if (result == 0) {
                    WindowsTrayIcon.cleanUp();
                    System.exit(0);
                }
            }
        });
        popup.addMenuItem(item);

        return popup;
    }

}
