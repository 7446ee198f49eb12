/*
 * Builds a modal, non-resizable about and license dialog. Its text, images and colors come from
 * LogoCfgHelper config nodes, and its license state comes from a monitor stub that every instance
 * shares. The constructor binds that stub and then calls jbInit, which asks the stub for the
 * version type, remaining hours and disk serial, and places the labels at fixed coordinates. Key
 * listeners on the dialog and on the serial field react the same way: V shows the VersionSVN title
 * and Escape closes the dialog. jbInit calls getSvnVersion at its end, so the title it sets first
 * is replaced before the dialog is shown.
 */
package rallevik.ems.gui.draw.utility;

import com.rallevik.commons.utility.io.FileHelper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import rallevik.ems.common.idlmap._SysMonitorRMStub;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.view.LogoCfgHelper;

import org.omg.CORBA.StringHolder;

public class LicenseDlg extends JDialog {
	/**
	 * A single static stub serves every dialog, and each constructor binds it again before using
	 * it.
	 */
	private static _SysMonitorRMStub monitorInstance = new _SysMonitorRMStub();

	private BackGroundLogo jLanel_LOGO = new BackGroundLogo();

	/**
	 * Construct the dialog
	 */
	public LicenseDlg(Frame parent) throws HeadlessException {
		super(parent);
		try {
			// Binding has to happen before jbInit, because jbInit calls getVersionType and
			// getDiskSN on this stub. An exception from either step is only printed, which leaves
			// the dialog partly built.
			monitorInstance.bind();
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) throws HeadlessException {
		LicenseDlg dlg = new LicenseDlg(null);
		dlg.show();
	}

	/**
	 * Component initialization
	 * 
	 * @throws Exception
	 */
	private void jbInit() throws Exception {
		// The path ends with a separator, so the image file names from config are appended
		// directly.
		final String IMAGE_PATH = OptGUIConfig.getImagePath() + "background" + FileHelper.getPathSeparator();
		
		setModal(true);
		setResizable(false);
		
		setTitle(LogoCfgHelper.GetStrByNode("companyname") + LogoCfgHelper.GetStrByNode("Version"));

		jLanel_LOGO.setBackIcon(GuiUtility.getImageIcon(LogoCfgHelper.GetStrByNode("groundImage"), "background"));

		Icon logo = new ImageIcon(IMAGE_PATH + LogoCfgHelper.GetStrByNode("squareLogoBig"));
		JLabel llogo = new JLabel(logo);
		llogo.setBounds(21, 11, 55, 55);

		// Wrapping the text in html lets the JLabel break lines inside its 280x40 bounds.
		String des = "<html>" + LogoCfgHelper.GetStrByNode("description") + "</html>";
		JLabel description = new JLabel(des);
		if (null != LogoCfgHelper.GetStrByNode("descriptionFontColor")) {
			String temp = LogoCfgHelper.GetStrByNode("descriptionFontColor");
			String[] tsplit = temp.split(",");
			int[] tint = new int[3];
			try {
				for (int i = 0; i < 3; i++) {
					tint[i] = Integer.parseInt(tsplit[i]);
					// Each part of the "r,g,b" config string must lie in 0..255, and an
					// out-of-range part becomes 0. For example, "300,20,40" gives Color(0,20,40).
					if (0 > tint[i] || 255 < tint[i])
						tint[i] = 0;
				}
			} catch (Exception e) {
				description.setForeground(new Color(0, 0, 0));
			}
			description.setForeground(new Color(tint[0], tint[1], tint[2]));
		} else
			description.setForeground(new Color(0, 0, 0));
		description.setFont(new Font("Tahoma", 0, 10));
		description.setVerticalAlignment(SwingConstants.TOP);
		description.setBounds(84, 16, 280, 40);

		JLabel version = new JLabel(new String("<html><b>V&nbsp;" + LogoCfgHelper.GetStrByNode("Version") + "</b><html>"));
		if (null != LogoCfgHelper.GetStrByNode("versionFontColor")) {
			String temp = LogoCfgHelper.GetStrByNode("versionFontColor");
			String[] tsplit = temp.split(",");
			int[] tint = new int[3];
			try {
				for (int i = 0; i < 3; i++) {
					tint[i] = Integer.parseInt(tsplit[i]);
					if (0 > tint[i] || 255 < tint[i])
						tint[i] = 0;
				}
			} catch (Exception e) {
				version.setForeground(new Color(0, 0, 0));
			}
			version.setForeground(new Color(tint[0], tint[1], tint[2]));
		} else
			version.setForeground(new Color(0, 0, 0));
		version.setFont(new Font("Tahoma", 0, 12));
		version.setBounds(84, 46, 280, 20);

		Icon softName = new ImageIcon(IMAGE_PATH + LogoCfgHelper.GetStrByNode("softNameBig"));
		JLabel lSoftName = new JLabel(softName);
		lSoftName.setBounds(280, 60, 154, 45);

		JLabel copyrightTime = new JLabel(LogoCfgHelper.GetStrByNode("copyrightTime"));
		if (null != LogoCfgHelper.GetStrByNode("copyrightTimeColor")) {
			String temp = LogoCfgHelper.GetStrByNode("copyrightTimeColor");
			String[] tsplit = temp.split(",");
			int[] tint = new int[3];
			try {
				for (int i = 0; i < 3; i++) {
					tint[i] = Integer.parseInt(tsplit[i]);
					if (0 > tint[i] || 255 < tint[i])
						tint[i] = 0;
				}
			} catch (Exception e) {
				copyrightTime.setForeground(new Color(0, 0, 0));

			}
			copyrightTime.setForeground(new Color(tint[0], tint[1], tint[2]));
		} else
			copyrightTime.setForeground(new Color(0, 0, 0));
		copyrightTime.setBounds(28, 140, 280, 20);

		Icon hlogo = new ImageIcon(IMAGE_PATH + LogoCfgHelper.GetStrByNode("oblongLogoBig"));
		JLabel lHlogo = new JLabel(hlogo);
		lHlogo.setBounds(350, 11, 143, 38);

		JLabel serverVersion = new JLabel("version :");
		serverVersion.setForeground(new Color(97, 104, 112));
		serverVersion.setBounds(28, 75, 200, 20);

		JLabel restTime = new JLabel("the rest time :  ");
		restTime.setForeground(new Color(216, 31, 42));
		restTime.setBounds(28, 100, 250, 20);

		JLabel diskSN = new JLabel(Messages.getString("LicenseDlg.code") + "  ");
		diskSN.setForeground(new Color(97, 104, 112));
		JTextField snText = new JTextField("text");
		snText.setForeground(new Color(97, 104, 112));
		snText.setBackground(new Color(2, 6, 10));
		snText.setBorder(null);
		snText.setEditable(false);
		
		// The label and field offsets and widths depend on which UI is current. UI 1 gets a field
		// 284 wide starting at x 82 and a label at x 28; any other UI gets a field 304 wide and a
		// label at x 23.
		int i = OptUI.getCurrentUI();
		if (i == 1) {
			snText.setBounds(82, 120, 284, 20);
			diskSN.setBounds(28, 120, 130, 20);
		} else {
			snText.setBounds(82, 120, 304, 20);
			diskSN.setBounds(23, 120, 130, 20);
		}
		
		StringHolder runnableHours = new StringHolder();
		StringHolder serialNumber = new StringHolder();
		// getVersionType fills runnableHours through the holder, and getDiskSN fills serialNumber
		// the same way.
		int result = monitorInstance.getVersionType(runnableHours);
		monitorInstance.getDiskSN(serialNumber);
		snText.setText(serialNumber.value);
		snText.setToolTipText(Messages.getString("LicenseDlg.snToolTip1"));

		// Result 1 only sets the version text, and the restTime label is never added in that case.
		if (result == 1) {
			serverVersion.setText(Messages.getString("LicenseDlg.version1"));
			snText.setToolTipText(Messages.getString("LicenseDlg.snToolTip1"));
		} else {
			serverVersion.setText(Messages.getString("LicenseDlg.version2"));

			// The remaining time is read as a whole number of hours, so 50 shows as 2 days 2
			// hours. A non-numeric value throws NumberFormatException, which leaves jbInit and is
			// printed by the constructor.
			int intHours = Integer.parseInt(runnableHours.value);
			int days = intHours / 24;
			int hours = intHours % 24;

			restTime.setText(Messages.getString("LicenseDlg.time1") + " " + days + " " + Messages.getString("LicenseDlg.time2") + " "
					+ hours + " " + Messages.getString("LicenseDlg.time3"));

			this.getContentPane().add(restTime);
			snText.setToolTipText(Messages.getString("LicenseDlg.snToolTip"));
		}

		// This listener repeats the dialog's own key handling on the serial field, so the keys
		// still work when the field has focus.
		snText.addKeyListener(new KeyListener() {

			public void keyPressed(KeyEvent e) {
			}

			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_V) {
					getSvnVersion();
				} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					dispose();
				}
			}

			public void keyTyped(KeyEvent e) {
			}

		});

		this.getContentPane().add(llogo);
		this.getContentPane().add(description);
		this.getContentPane().add(version);
		this.getContentPane().add(lSoftName);
		this.getContentPane().add(serverVersion);
		this.add(jLanel_LOGO);

		setSize(new Dimension(494, 200));
		SplashWindow.center(this);
		versionsvn();
		getSvnVersion();
	}

	void jButtonOK_actionPerformed(ActionEvent e) {
		dispose();
	}

	public void versionsvn() {
		this.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {
			}

			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_V) {
					getSvnVersion();
				} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					dispose();
				}
			}

			public void keyTyped(KeyEvent e) {
			}
		});
	}

	/**
	 * Replaces the title with the companyname node followed by the VersionSVN node; jbInit calls
	 * it at its end and the V key calls it again.
	 */
	public void getSvnVersion() {
		this.setTitle(LogoCfgHelper.GetStrByNode("companyname") + LogoCfgHelper.GetStrByNode("VersionSVN"));
	}
}
