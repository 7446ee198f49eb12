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
import javax.swing.SwingConstants;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.view.LogoCfgHelper;

/**
 * <p>Title: AboutDlg</p>
 *
 */

public class AboutDlg extends JDialog {
	/**
	 * Background label that paints the configured ground image scaled to its own size; it is added
	 * to the dialog after the six content labels.
	 */
	private BackGroundLogo jLanel_LOGO = new BackGroundLogo();

	public AboutDlg(Frame parent) throws HeadlessException {
		super(parent);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) throws HeadlessException {
		AboutDlg aboutDlg = new AboutDlg(null);
		aboutDlg.show();
	}

	// Component initialization
	private void jbInit() throws Exception {
		// Directory for the logo images: the configured image path, the "background" folder and a
		// trailing separator, so file names from the config can be appended directly.
		String IMAGE_PATH1 = OptGUIConfig.getImagePath() + "background"
				+ FileHelper.getPathSeparator();

		this.setModal(true);
		this.setResizable(false);

		// Company name and version entries are joined with no separator; getSvnVersion later
		// rebuilds this title with VersionSVN instead.
		this.setTitle(LogoCfgHelper.GetStrByNode("companyname")
				+ LogoCfgHelper.GetStrByNode("Version"));
		// Background Logo init
		jLanel_LOGO.setBackIcon(GuiUtility.getImageIcon(LogoCfgHelper
				.GetStrByNode("groundImage"), "background"));
		// 软件Logo初始化
		Icon logo1 = new ImageIcon(IMAGE_PATH1
				+ LogoCfgHelper.GetStrByNode("squareLogoBig"));
		JLabel llogo1 = new JLabel(logo1);
		llogo1.setBounds(21, 11, 55, 55);
		// 软件描述内容初始化
		String des = "<html>"
				+ LogoCfgHelper.GetStrByNode("description")
				+ "</html>";
		JLabel description = new JLabel(des);
		// The entry is read as comma-separated red, green, blue; any part outside 0 to 255 becomes
		// 0, so "300,20,10" gives the colour (0,20,10).
		if (null != LogoCfgHelper.GetStrByNode("descriptionFontColor")) {
			String temp = LogoCfgHelper.GetStrByNode("descriptionFontColor");
			String[] tsplit = temp.split(",");
			int tint[] = new int[3];
			try {
				for (int i = 0; i < 3; i++) {
					tint[i] = Integer.parseInt(tsplit[i]);
					if (0 > tint[i] || 255 < tint[i]) {
						tint[i] = 0;
					}
				}
			} catch (Exception e) {
				description.setForeground(new Color(0, 0, 0));
			}
			description.setForeground(new Color(tint[0], tint[1], tint[2]));
		} else {
			description.setForeground(new Color(0, 0, 0)); // 字体颜色
		}
		description.setFont(new Font("Tahoma", 0, 10));// 字体大小
		description.setVerticalAlignment(SwingConstants.TOP);
		description.setBounds(84, 16, 280, 40);
		// 软件版本内容初始化
		JLabel version = new JLabel(new String("<html><b>Version:&nbsp;"
				+ LogoCfgHelper.GetStrByNode("Version") + "</b><html>"));
		// Same colour parsing as the description label, read from versionFontColor.
		if (null != LogoCfgHelper.GetStrByNode("versionFontColor")) {
			String temp = LogoCfgHelper.GetStrByNode("versionFontColor");
			String[] tsplit = temp.split(",");
			int tint[] = new int[3];
			try {
				for (int i = 0; i < 3; i++) {
					tint[i] = Integer.parseInt(tsplit[i]);
					if (0 > tint[i] || 255 < tint[i]) {
						tint[i] = 0;
					}
				}
			} catch (Exception e) {
				version.setForeground(new Color(0, 0, 0));
			}
			version.setForeground(new Color(tint[0], tint[1], tint[2]));
		} else {
			version.setForeground(new Color(0, 0, 0)); // 字体颜色
		}
		version.setFont(new Font("Tahoma", 0, 12));// 字体大小
		version.setBounds(84, 46, 280, 20);
		// 软件名Logo
		Icon softName = new ImageIcon(IMAGE_PATH1
				+ LogoCfgHelper.GetStrByNode("softNameBig"));
		JLabel lSoftName = new JLabel(softName);
		lSoftName.setBounds(23, 75, 154, 45);
		// 日期
		JLabel copyrightTime = new JLabel(LogoCfgHelper
				.GetStrByNode("copyrightTime"));
		if (null != LogoCfgHelper.GetStrByNode("copyrightTimeColor")) {

			String temp = LogoCfgHelper.GetStrByNode("copyrightTimeColor");
			String[] tsplit = temp.split(",");
			int tint[] = new int[3];
			try {
				for (int i = 0; i < 3; i++) {
					tint[i] = Integer.parseInt(tsplit[i]);
					if (0 > tint[i] || 255 < tint[i]) {
						tint[i] = 0;
					}
				}
			} catch (Exception e) {
				copyrightTime.setForeground(new Color(0, 0, 0));
			}
			copyrightTime.setForeground(new Color(tint[0], tint[1], tint[2]));
		} else {
			copyrightTime.setForeground(new Color(0, 0, 0)); // 字体颜色
		}
		copyrightTime.setBounds(28, 140, 280, 20);
		// logo
		Icon hlogo = new ImageIcon(IMAGE_PATH1
				+ LogoCfgHelper.GetStrByNode("oblongLogoBig"));
		JLabel lHlogo = new JLabel(hlogo);
		lHlogo.setBounds(330, 124, 143, 38);

		this.getContentPane().add(llogo1);
		this.getContentPane().add(description);
		this.getContentPane().add(version);
		this.getContentPane().add(lSoftName);
		this.getContentPane().add(copyrightTime);
		this.getContentPane().add(lHlogo);

		this.add(jLanel_LOGO);

		this.setSize(new Dimension(494, 200));

		SplashWindow.center(this);
		// Key handling is attached here once; each further call to versionsvn would add another
		// listener.
		versionsvn();
	}

	/**
	 * Closes the dialog; reached through AboutDlg_jButtonOK_actionAdapter.
	 */
	void jButtonOK_actionPerformed(ActionEvent e) {
		this.dispose();
	}

	public void versionsvn() {
		this.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {
			}

			public void keyTyped(KeyEvent e) {
			}

			// Acts on key release: V changes the title to the VersionSVN text, Escape disposes the
			// dialog, and other keys are ignored.
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_V) {
					getSvnVersion();
				} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					dispose();
				}
			}
		});
	}

	/**
	 * Only the version part of the title changes; nothing here switches it back while the dialog
	 * stays open.
	 */
	public void getSvnVersion() {
		this.setTitle(LogoCfgHelper.GetStrByNode("companyname")
				+ LogoCfgHelper.GetStrByNode("VersionSVN"));
	}

}
