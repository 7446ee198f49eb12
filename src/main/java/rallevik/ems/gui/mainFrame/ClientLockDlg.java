/*
 * Shows a modal lock screen over the main frame that stays until the user whose name is stored in
 * GlobalContext types their password again. The constructor saves the parent frame's extended
 * state, builds the widgets in jbInit, and restores that state when the dialog closes. Both the
 * button and the Enter key in the password field call checkPassword, which checks the password
 * through UserAccountMgr_m. On a wrong password the dialog stays open and shows a message. On
 * success it disposes itself and, if ClientLocker.keepLockChecking is set, restarts the idle
 * timer.
 */
package rallevik.ems.gui.mainFrame;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.ui.GlobalContext;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.utility.BackGroundLogo;
import rallevik.ems.gui.draw.utility.GuiUtility;
import rallevik.ems.gui.draw.utility.SplashWindow;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.view.LogoCfgHelper;
import rallevik.ems.gui.viewcontroller.VCLogin;

public class ClientLockDlg extends JDialog {

	/**
	 * Background panel; it is added after all the widgets, so it is the last child of the dialog.
	 */
	private BackGroundLogo jLanel_LOGO = new BackGroundLogo();

	private JLabel desc;

	private JLabel desc2;

	private JButton ivjloginButton = null;

	/**
	 * Parent frame state (for example NORMAL or MAXIMIZED_BOTH), saved in the constructor and put
	 * back when the dialog closes.
	 */
	private int state = JFrame.NORMAL;

	private JPasswordField passwordField = null;

	/**
	 * Read once, when the dialog is built; the same name goes into the label text and the password
	 * check.
	 */
	private String currentUser = (String) GlobalContext.get(GlobalContext.CURRENTUSER);

	public JButton getIvjloginButton() {
		return ivjloginButton;
	}

	public ClientLockDlg(Frame parent) throws HeadlessException {
		super(parent);
		// The cast needs the parent to be a JFrame; any other Frame throws ClassCastException
		// here.
		state = ((JFrame) getParent()).getExtendedState();

		// With DO_NOTHING_ON_CLOSE, closing the window does nothing, so this class only closes
		// through dispose after a correct password.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		jbInit();
		// windowClosed runs after dispose and puts back the frame state saved above.
		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				((JFrame) getParent()).setExtendedState(state);
			}
		});
	}

	private void jbInit() {
		// The path ends with a separator, so a file name such as key.gif can be appended directly.
		final String IMAGE_PATH1 = OptGUIConfig.getImagePath() + "background"
				+ FileHelper.getPathSeparator();
		// Modal: the show call in ClientLocker.lockClient blocks until this dialog is disposed.
		setModal(true);
		// No title bar, so the window offers no close button.
		this.setUndecorated(true);
		setResizable(false);

		// 背景图片初化
		jLanel_LOGO.setBackIcon(GuiUtility.getImageIcon(LogoCfgHelper.GetStrByNode("groundImage"),
				"background"));

		Icon key = new ImageIcon(IMAGE_PATH1 + "key.gif");

		JLabel keyLabel = new JLabel(key);
		// Pixel coordinates inside the fixed 300 by 150 dialog; the text and field start at x =
		// 115, to the right of the 81-pixel icon.
		keyLabel.setBounds(17, 20, 81, 81);

		// Two message strings around the user name, for example desc1 + " " + name + " " + desc2.
		desc = new JLabel(Messages.getString("ClientLockDlg.desc1") + " " + currentUser + " "
				+ Messages.getString("ClientLockDlg.desc2"));
		desc.setForeground(new Color(97, 104, 112));
		desc.setBounds(115, 10, 200, 30);

		desc2 = new JLabel(Messages.getString("ClientLockDlg.desc3"));
		desc2.setForeground(new Color(97, 104, 112));
		desc2.setBounds(115, 30, 200, 30);

		passwordField = new JPasswordField();
		passwordField.setName("passwordField");
		passwordField.setColumns(10);
		passwordField.setToolTipText(Messages.getString("ClientLockDlg.PasswordTip"));
		// Selecting all text on focus means a retry replaces the last attempt instead of adding to
		// it.
		passwordField.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				passwordField.selectAll();
			}
		});
		passwordField.setBounds(115, 60, 150, 20);
		// Enter in the field runs the same check as the button.
		passwordField.addKeyListener(new KeyMonitor());

		ImageIcon loginButton = new ImageIcon(VCLogin.optButtonPath + "loginButton2.gif");
		ImageIcon loginButton_P = new ImageIcon(VCLogin.optButtonPath + "loginButton2_P.gif");
		ivjloginButton = new JButton(loginButton);
		// The button is sized to its icon, so the icon fills it exactly.
		ivjloginButton.setPreferredSize(new Dimension(loginButton.getIconWidth(), loginButton
				.getIconHeight()));
		ivjloginButton.setName(Messages.getString("ClientLockDlg.Unlock"));
		ivjloginButton.setText(Messages.getString("ClientLockDlg.Unlock"));
		// The text is centered over the icon rather than placed beside it.
		ivjloginButton.setHorizontalTextPosition(JButton.CENTER);
		ivjloginButton.setRolloverEnabled(true);
		ivjloginButton.setPressedIcon(loginButton_P);
		ivjloginButton.setBorderPainted(false);
		ivjloginButton.setBackground(new Color(90, 140, 140));
		ivjloginButton.setForeground(Color.white);
		ivjloginButton.setBounds(115, 100, loginButton.getIconWidth(), loginButton.getIconHeight());
		ivjloginButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				checkPassword();
			}
		});

		getContentPane().add(keyLabel);
		getContentPane().add(desc);
		getContentPane().add(desc2);
		getContentPane().add(passwordField);
		getContentPane().add(ivjloginButton);
		add(jLanel_LOGO);
		// The size is set before centering so that SplashWindow.center works with the final
		// dimensions.
		setSize(new Dimension(300, 150));
		SplashWindow.center(this);
	}

	/**
	 * 检验密码
	 */
	private void checkPassword() {
		// getPassword returns a char array; valueOf turns it into the String that the account
		// manager expects.
		String password = String.valueOf(passwordField.getPassword());

		// 0 means the password matched; any other value is an error code, logged with its EmsError
		// text.
		int result = UserAccountMgr_m.getInstance().veryfyPassword(currentUser, password);
		if (result != 0) {
			Debugger.getLogger().logError(
					"[ClientLockDlg.checkPassword] : unlock the client login failed , result = "
							+ result + "; error message is ---" + EmsError.getError(result)
							+ " ---");
			// On failure the dialog stays open; the second label shows an error message and the
			// field keeps what was typed.
			desc2.setText(Messages.getString("ClientLockDlg.desc4"));
		} else {
			// dispose triggers the windowClosed handler and lets the modal show call in lockClient
			// return.
			dispose();
			// 重新开始计时
			if (ClientLocker.keepLockChecking) {
				// Restarting resets the idle counter to 0, so idle time is counted again from the
				// unlock.
				ClientLocker.startLockCheck();
			}
		}
	}

	/** 键盘监视器 */
	private class KeyMonitor extends KeyAdapter {

		/**
		 * Only Enter is handled; other keys just type into the field.
		 */
		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				checkPassword();
			}
		}
	}

}
