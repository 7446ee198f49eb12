/*
 * Builds custom dialogs in place of the standard JOptionPane ones: yes/no confirmations, a
 * warning, a message box, a non-modal status notice, and a confirmation that first checks the
 * password of the user picked in a drop-down. Each method assembles its own JDialog the same way:
 * a coloured content panel, an HTML-wrapped message label beside an icon from the login image
 * folder, buttons from OptButton, Esc bound to dispose, centring through SplashWindow, then
 * showing it. For modal dialogs a Flag captured by the button listeners records the choice, and it
 * is read only after the blocking show returns. Only showConfirmDialog3 uses the user drop-down,
 * password field and label fields kept on the instance.
 */
package rallevik.ems.gui.draw.optswing;

import com.rallevik.commons.utility.io.FileHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.utility.SplashWindow;
import rallevik.ems.gui.mainFrame.Messages;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.model.user.userAccountMgr.UserObject;

/**
 * The static dialog methods need no instance; the instance dialog methods also share this object's
 * user drop-down and password widgets.
 */
public class OptionPane extends JOptionPane {

	/**
     * 用户名下拉列表 
     */
	private OptComboBox userOption;

	/**
	 * Built on first use by getpasswordField. Nothing here clears it, so text typed in one
	 * showConfirmDialog3 call is still present in the next call on the same instance.
	 */
	private JPasswordField passwordField;
	
	/**
	 * Read-only text field used as the caption in front of the user drop-down. Its text is set
	 * again on every showConfirmDialog3 call.
	 */
	private JTextField userText = new JTextField();
	
	/**
	 * Read-only caption in front of the password field, filled on every showConfirmDialog3 call.
	 */
	private JTextField passText = new JTextField();

	private static final String uiClassID = "DefineOptionPaneUI";
	
	/**
	 * Working directory of the JVM plus a separator, so image paths depend on where the program
	 * was launched.
	 */
	private static final String CurrentDir = System.getProperty("user.dir")
			+ FileHelper.getPathSeparator();

	/**
	 * Resolves to <working dir>/resources/image/login/, using the separator from FileHelper
	 * between each part.
	 */
	private static final String ImageDir = CurrentDir
			+ "resources" + FileHelper.getPathSeparator() + "image"
			+ FileHelper.getPathSeparator() + "login"
			+ FileHelper.getPathSeparator();

	/**
	 * The icons are loaded once, when the class is initialised, and every dialog built here shares
	 * them.
	 */
	private static final ImageIcon askImage = new ImageIcon(ImageDir
			+ "askicon.gif");

	private static final ImageIcon infoImage = new ImageIcon(ImageDir
			+ "infoicon.gif");
	
	/**
	 * Placed west of the button row in every dialog, which shifts the buttons to the right of it.
	 */
	private static final ImageIcon placeholder = new ImageIcon(ImageDir
			+ "placeholder.gif");

	private static JOptionPane optionPane = new JOptionPane();

    private static int i = -2;

    /**
     * The screen size is read once, at class initialisation. Later changes to the display are not
     * picked up.
     */
    private static Dimension dimensions = Toolkit.getDefaultToolkit()
			.getScreenSize();

	private static int screenWidth = (int) dimensions.getWidth();

	private static int screenHeidth = (int) dimensions.getHeight();

	/**
	 * These are static but are overwritten by every constructor call, so all instances see the
	 * values from the most recent construction.
	 */
	private static int FRAME_X_SIZE;

	private static int FRAME_Y_SIZE;

	/**
	 * Per-instance offsets that centre a frame of FRAME_X_SIZE by FRAME_Y_SIZE on the screen.
	 */
	private int POSITION_X;

	private int POSITION_Y;

	/**
	 * This is the default constructor
	 */
	public OptionPane() {
		super();

		// The margin depends on the UI mode. On a 1920x1080 screen, mode 1 gives a size of
		// 1900x1060; any other mode gives 1915x1075.
		if (OptUI.getCurrentScreenUI() == 1) {
			FRAME_X_SIZE = screenWidth - 20;
			FRAME_Y_SIZE = screenHeidth - 20;
		} else {
			FRAME_X_SIZE = screenWidth - 5;
			FRAME_Y_SIZE = screenHeidth - 5;
		}

		// Half the margin, using integer division: (1920-1900)/2 = 10 in mode 1, and (1920-1915)/2
		// = 2 otherwise.
		POSITION_X = (screenWidth - FRAME_X_SIZE) / 2;

		POSITION_Y = (screenHeidth - FRAME_Y_SIZE) / 2;

		// These bounds are fixed and do not use the sizes and positions computed above.
		setBounds(400, 400, 243, 104);
	}
	
	/**
	 * Scans every account record in order and returns the first one whose login name equals Name,
	 * or null if none matches. A null Name matches nothing, because equals(null) is false.
	 */
	private UserObject getuserbyname(String Name){
		UserAccountMgr_m user = UserAccountMgr_m.getInstance();
		UserObject[] users = user.getAllUserRecords();
		for(int i=0;i<users.length;i++){
			if(users[i].getLoginName().equals(Name)){
				return users[i];
			}
		}
		return null;
	}
	
	/**
	 * Builds the drop-down once per instance and fills it with login names at that moment.
	 * Accounts added later do not appear in this instance's list.
	 */
	private OptComboBox getuserOption(){
		if(userOption == null){
        	userOption = new OptComboBox("userexit");
        	userOption.setBackGround(Color.white);
        	// Grey-beige that matches the content panel colour (236,233,216) used by every dialog
        	// here.
        	userOption.getOptLabel().setBackground(new Color(236,233,216));
			addUserToOptComboBox(userOption);
        }
        return userOption;
	}

	/**
	 * Asks the account manager singleton for a fresh array of records on each call.
	 */
	private UserObject[] getAllLoginUser(){
		UserAccountMgr_m user = UserAccountMgr_m.getInstance();
		return user.getAllUserRecords();
	}

	/**
	 * Adds one item per record, in array order. Names are added exactly as given, so a repeated
	 * login name appears twice.
	 */
	private void addUserToOptComboBox(OptComboBox optComboBox) {
		UserObject[] users = getAllLoginUser();
		for(int i=0;i<users.length;i++){
			optComboBox.addItem(users[i].getLoginName());
			}
	}
	
	  /**
	 * This method initializes passwordField	
	 * @return javax.swing.JPasswordField	
	 */
  private JPasswordField getpasswordField() {
	// Lazy creation, so every call on this instance returns the same field. Any exception during
	// setup is printed, and whatever was assigned to the field by then is returned.
	if (passwordField == null) {
		try {
			passwordField = new JPasswordField();
			passwordField.setName("passwordField");
			passwordField.setColumns(10);
			passwordField.setToolTipText(rallevik.ems.gui.viewcontroller.Messages.getString("VCLogin.PasswordTip"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	return passwordField;
  }

  /**
   * Shows a modal yes/no dialog.
   * 
   * @return 0 for yes, -1 for no, -2 if closed otherwise
   */
	public int showConfirmDialog1(Component parentComponent, Object message,String title,int optionType) {
		
		// The flag starts at -2. It stays -2 if the dialog is closed by Esc or by the window
		// itself, because only the two buttons set it.
		final Flag flag = new Flag(-2);
		
		final JPanel contentPane = new JPanel();
		// The owner is resolved from the parent, and the JDialog constructor is chosen by whether
		// it is a Frame or a Dialog at runtime.
		Window window = getFrameForComponent(parentComponent);
		final JDialog dialog;
		if (window instanceof Frame) {
			dialog = new JDialog((Frame) window, title, true);
		} else {
			/* A Dialog parent */
			dialog = new JDialog((Dialog) window, title, true);
		}
		dialog.setSize(new Dimension(320,120));
		dialog.setLayout(new BorderLayout());
		contentPane.setLayout(new BorderLayout());
		contentPane.setBackground(new Color(236, 233, 216));
		dialog.add(contentPane);

		// The message is wrapped in html tags so the JLabel wraps long text and renders markup.
		// message must not be null, because toString is called on it.
		JLabel messagelabel = new JLabel("<html>" + message.toString()
				+ "</html>");
		messagelabel.setHorizontalAlignment(JLabel.CENTER);
		messagelabel.setVerticalAlignment(JLabel.CENTER);
		messagelabel.setBackground(new Color(0, 0, 0));
		messagelabel.setForeground(new Color(129, 134, 140));

		final JLabel iconlabel = new JLabel(askImage);
		
		JPanel iconPanel = new JPanel(new BorderLayout());
		
		iconPanel.add(iconlabel,BorderLayout.NORTH);
		
		JPanel messagePanel = new JPanel(new BorderLayout());
		messagePanel.setOpaque(false);
		messagePanel.add(iconPanel,BorderLayout.WEST);
		messagePanel.add(messagelabel, BorderLayout.CENTER);

		contentPane.add(messagePanel, BorderLayout.NORTH);
		
		final JButton confirmbtn = OptButton.getOptButton(Messages.getString("OptionPane.Yes"));
		// Making confirm the default button means Enter acts as Yes.
		dialog.getRootPane().setDefaultButton(confirmbtn);

		ActionListener al = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				dialog.dispose();
			}
		};

		// Esc only disposes the dialog without touching the flag, so the caller gets -2.
		dialog.getRootPane().registerKeyboardAction(al, "command",
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		// OK button follows permissions, but is always available when confirming exit
		try {
			// Visibility and enablement come from the "buttonOK" permission. The two
			// exit-confirmation titles force the button on, matched either by identity or by
			// equals, and any exception during the check also leaves the button on.
			confirmbtn.setVisible(OptButton.getButtonEnabled("buttonOK"));
			confirmbtn.setEnabled(OptButton.getButtonEnabled("buttonOK"));
			if ("确认退出" == title || "确认退出".equals(title) || "ConfirmExit" == title || "ConfirmExit".equals(title)) {
				confirmbtn.setEnabled(true);
				confirmbtn.setVisible(true);
			}
		} catch (Exception e) {
			confirmbtn.setEnabled(true);
			confirmbtn.setVisible(true);
		}
		
		final JButton cancelbtn = OptButton.getOptButton(Messages.getString("OptionPane.No"));
		
		confirmbtn.setHorizontalTextPosition(AbstractButton.CENTER);
		cancelbtn.setHorizontalTextPosition(AbstractButton.CENTER);		

		// Both buttons get the same fixed preferred size of 81x26 so the FlowLayout row is even.
		Dimension size = new Dimension(81, 26);
		confirmbtn.setPreferredSize(size);
		cancelbtn.setPreferredSize(size);
		
		confirmbtn.setBorderPainted(false);
		cancelbtn.setBorderPainted(false);
		
		JPanel actionPanel = new JPanel(new BorderLayout());
		
		JLabel placeholderLabel = new JLabel(placeholder);

		JPanel buttonPanel = new JPanel(new FlowLayout());
		buttonPanel.setOpaque(false);
		buttonPanel.add(confirmbtn);
		buttonPanel.add(cancelbtn);

		actionPanel.add(placeholderLabel,BorderLayout.WEST);
		actionPanel.add(buttonPanel,BorderLayout.CENTER);

		// Yes records JOptionPane.YES_OPTION (0) before closing.
		confirmbtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				flag.setValue(JOptionPane.YES_OPTION);
				dialog.dispose();
			}
		});
		
		// In this variant No records CLOSED_OPTION (-1), not NO_OPTION. Callers therefore see -1
		// for No and -2 for Esc or a window close.
		cancelbtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				flag.setValue(JOptionPane.CLOSED_OPTION);
				dialog.dispose();
			}
		});

		contentPane.add(actionPanel, BorderLayout.SOUTH);
		
		// Centring happens after all components are added, so the dialog's final size is used.
		SplashWindow.center(dialog);

		dialog.setResizable(false);
		// show(true) on a modal dialog blocks until a listener disposes it, which is why the flag
		// can be read on the next line.
		dialog.show(true);
		return flag.getValue();

	}
	
	/**
	 * Shows a modal yes/no dialog.
	 * 
	 * @return 0 for yes, 1 for no, -2 if closed otherwise
	 */
	public int showConfirmDialog2(Component parentComponent, Object message,String title,int optionType) {
		
		// The same as showConfirmDialog1, except that No returns NO_OPTION (1) instead of -1. Esc
		// or a window close still gives -2.
		final Flag flag = new Flag(-2);
		final JPanel contentPane = new JPanel();
		Window window = getFrameForComponent(parentComponent);
		final JDialog dialog;
		if (window instanceof Frame) {
			dialog = new JDialog((Frame) window, title, true);
		} else {
			/* A Dialog parent */
			dialog = new JDialog((Dialog) window, title, true);
		}
		dialog.setSize(new Dimension(320,120));
		dialog.setLayout(new BorderLayout());
		contentPane.setLayout(new BorderLayout());
		contentPane.setBackground(new Color(236, 233, 216));
		dialog.add(contentPane);

		JLabel messagelabel = new JLabel("<html>" + message.toString()
				+ "</html>");
		messagelabel.setHorizontalAlignment(JLabel.CENTER);
		messagelabel.setVerticalAlignment(JLabel.CENTER);
		messagelabel.setBackground(new Color(0, 0, 0));
		messagelabel.setForeground(new Color(129, 134, 140));

		JLabel iconlabel = new JLabel(askImage);
		
		JPanel iconPanel = new JPanel(new BorderLayout());
		
		iconPanel.add(iconlabel,BorderLayout.NORTH);
		
		JPanel messagePanel = new JPanel(new BorderLayout());
		messagePanel.setOpaque(false);
		messagePanel.add(iconPanel,BorderLayout.WEST);
		messagePanel.add(messagelabel, BorderLayout.CENTER);

		contentPane.add(messagePanel, BorderLayout.NORTH);
		
		final JButton confirmbtn = OptButton.getOptButton(Messages.getString("OptionPane.Yes"));
		dialog.getRootPane().setDefaultButton(confirmbtn);

		ActionListener al = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				dialog.dispose();
			}
		};

		dialog.getRootPane().registerKeyboardAction(al, "command",
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		// OK button follows permissions, but is always available when confirming exit
		try {
			confirmbtn.setVisible(OptButton.getButtonEnabled("buttonOK"));
			confirmbtn.setEnabled(OptButton.getButtonEnabled("buttonOK"));
			// Same permission rule as showConfirmDialog1: the exit-confirmation titles, or an
			// exception, force Yes to be shown and enabled.
			if ("确认退出" == title || "确认退出".equals(title) || "ConfirmExit" == title || "ConfirmExit".equals(title)) {
				confirmbtn.setEnabled(true);
				confirmbtn.setVisible(true);
			}
		} catch (Exception e) {
			confirmbtn.setEnabled(true);
			confirmbtn.setVisible(true);
		}

		final JButton cancelbtn = OptButton.getOptButton(Messages.getString("OptionPane.No"));
		
		confirmbtn.setHorizontalTextPosition(AbstractButton.CENTER);
		cancelbtn.setHorizontalTextPosition(AbstractButton.CENTER);		

		Dimension size = new Dimension(81, 26);
		confirmbtn.setPreferredSize(size);
		cancelbtn.setPreferredSize(size);
		
		confirmbtn.setBorderPainted(false);
		cancelbtn.setBorderPainted(false);
		
		JPanel actionPanel = new JPanel(new BorderLayout());
		
		JLabel placeholderLabel = new JLabel(placeholder);

		JPanel buttonPanel = new JPanel(new FlowLayout());
		buttonPanel.setOpaque(false);
		buttonPanel.add(confirmbtn);
		buttonPanel.add(cancelbtn);

		actionPanel.add(placeholderLabel,BorderLayout.WEST);
		actionPanel.add(buttonPanel,BorderLayout.CENTER);

		confirmbtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				flag.setValue(JOptionPane.YES_OPTION);
				dialog.dispose();
			}
		});
		
		cancelbtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Records NO_OPTION (1), which is the only difference from showConfirmDialog1's
				// result codes.
				flag.setValue(JOptionPane.NO_OPTION);
				dialog.dispose();
			}
		});

		contentPane.add(actionPanel, BorderLayout.SOUTH);

		SplashWindow.center(dialog);

		dialog.setResizable(false);
		dialog.show(true);
		return flag.getValue();

	}
	
	/**
	 * show warning dialog
	 * 
	 * @param parentComponent -
	 *            parent component
	 * @param message -
	 *            information to show
	 * @return - 0 if confirmed, -2 otherwise
	 */
	public static synchronized int showConfirmDialog(Component parentComponent, Object message) {

		// The method is synchronized on the class, so concurrent callers build and show these
		// warnings one at a time. The flag stays -2 unless OK is pressed.
		final Flag flag = new Flag(-2);
		final JPanel contentPane = new JPanel();
		final JDialog dialog;
		// The parent is used as owner only if it is itself a Frame. Any other parent, including
		// null, gets a new unseen JFrame as owner. The title always comes from the warning text.
		if (parentComponent instanceof Frame) {
			dialog = new JDialog((Frame) parentComponent, Messages
					.getString("OptionPane.Warning"), true);
		} else {
			dialog = new JDialog(new JFrame(), Messages
					.getString("OptionPane.Warning"), true);
		}

		// Smaller than the confirm dialogs (270x104) because there is only one button.
		dialog.setSize(new Dimension(270, 104));
		dialog.setLayout(new BorderLayout());

		contentPane.setLayout(new BorderLayout());
		contentPane.setBackground(new Color(236, 233, 216));

		dialog.add(contentPane);

		final JLabel messagelabel = new JLabel("<html>" + message.toString()
				+ "</html>");
		messagelabel.setHorizontalAlignment(JLabel.CENTER);
		messagelabel.setBackground(new Color(0, 0, 0));
		messagelabel.setForeground(new Color(129, 134, 140));

		// Warnings use the info icon rather than the question icon used by the confirm dialogs.
		final JLabel iconlabel = new JLabel(infoImage);
		
		JPanel iconPanel = new JPanel(new BorderLayout());
		
		iconPanel.add(iconlabel,BorderLayout.NORTH);
		
		JPanel messagePanel = new JPanel(new BorderLayout());
		messagePanel.setOpaque(false);
		messagePanel.add(iconPanel,BorderLayout.WEST);
		messagePanel.add(messagelabel, BorderLayout.CENTER);

		contentPane.add(messagePanel, BorderLayout.NORTH);

		final JButton confirmbtn = OptButton.getOptButton(Messages.getString("OptionPane.OK"));

		dialog.getRootPane().setDefaultButton(confirmbtn);

		confirmbtn.setHorizontalTextPosition(AbstractButton.CENTER);

		Dimension size = new Dimension(81, 26);
		confirmbtn.setPreferredSize(size);
		
		confirmbtn.setBorderPainted(false);

		JPanel actionPanel = new JPanel(new BorderLayout());
		
		JLabel placeholderLabel = new JLabel(placeholder);
		
		JPanel buttonPanel = new JPanel(new FlowLayout());
		buttonPanel.setOpaque(false);
		buttonPanel.add(confirmbtn);

		actionPanel.add(placeholderLabel,BorderLayout.WEST);
		actionPanel.add(buttonPanel,BorderLayout.CENTER);

		// OK is the only path that sets the flag, giving 0.
		confirmbtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				flag.setValue(JOptionPane.YES_OPTION);
				dialog.dispose();
			}
		});

		// Here the button row goes in CENTER rather than SOUTH, directly under the message in
		// NORTH.
		contentPane.add(actionPanel, BorderLayout.CENTER);

		// 对话框响应Esc键
		 ActionListener al = new ActionListener() {
				public void actionPerformed(ActionEvent event) {
				dialog.dispose();
					
				}
			};
			
			// Esc closes without setting the flag, so the method returns -2.
			dialog.getRootPane().registerKeyboardAction(al, "command", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0), 
		JComponent.WHEN_IN_FOCUSED_WINDOW);

		SplashWindow.center(dialog);

		dialog.setResizable(false);
		// Blocks until disposed, then returns the flag.
		dialog.show(true);
		
		return flag.getValue();

	}
	
	/**
	 * show information dialog
	 * 
	 * @param parentComponent -
	 *            parent component
	 * @param message -
	 *            information to show
	 * @param title -
	 *            title's text
	 * @param optionType -
	 *            option type
	 */
	public static void showMessageDialog(Component parentComponent,
			Object message, String title, int optionType) {

		// Like showConfirmDialog, but it returns nothing and is larger (400x160). The caller
		// learns only that the dialog has closed.
		final JPanel contentPane = new JPanel();
		JDialog dialog1;
		if (parentComponent instanceof Frame) {
			// Same owner rule as showConfirmDialog: only a Frame parent is used, otherwise a new
			// JFrame owns the dialog.
			dialog1 = new JDialog((Frame) parentComponent, title, true);
		} else {
			dialog1 = new JDialog(new JFrame(), title, true);
		}
		final JDialog dialog = dialog1;
		dialog.setSize(new Dimension(400, 160));
		dialog.setLayout(new BorderLayout());

		contentPane.setLayout(new BorderLayout());
		contentPane.setBackground(new Color(236, 233, 216));

		dialog.add(contentPane);

		JLabel messagelabel = new JLabel("<html>" + message.toString()
				+ "</html>");
		messagelabel.setHorizontalAlignment(JLabel.CENTER);
		messagelabel.setBackground(new Color(0, 0, 0));
		messagelabel.setForeground(new Color(129, 134, 140));

		JLabel iconlabel = new JLabel(infoImage);
		
		JPanel iconPanel = new JPanel(new BorderLayout());
		
		iconPanel.add(iconlabel,BorderLayout.NORTH);
		
		JPanel messagePanel = new JPanel(new BorderLayout());
		messagePanel.setOpaque(false);
		messagePanel.add(iconPanel,BorderLayout.WEST);
		messagePanel.add(messagelabel, BorderLayout.CENTER);

		contentPane.add(messagePanel, BorderLayout.NORTH);

		final JButton confirmbtn = OptButton.getOptButton(Messages.getString("OptionPane.OK"));

		dialog.getRootPane().setDefaultButton(confirmbtn);
		
		// 对话框响应Esc键
		ActionListener al = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
			dialog.dispose();
				
			}
		};
		
		// Esc and OK both simply dispose the dialog, so the two are equivalent here.
		dialog.getRootPane().registerKeyboardAction(al, "command", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0), 
	JComponent.WHEN_IN_FOCUSED_WINDOW);

		confirmbtn.setHorizontalTextPosition(AbstractButton.CENTER);

		Dimension size = new Dimension(81, 26);
		confirmbtn.setPreferredSize(size);
		
		confirmbtn.setBorderPainted(false);

		JPanel actionPanel = new JPanel(new BorderLayout());
		
		JLabel placeholderLabel = new JLabel(placeholder);

		JPanel buttonPanel = new JPanel(new FlowLayout());
		buttonPanel.setOpaque(false);
		buttonPanel.add(confirmbtn);

		actionPanel.add(placeholderLabel,BorderLayout.WEST);
		actionPanel.add(buttonPanel,BorderLayout.CENTER);

		// OK records nothing; it only closes the dialog.
		confirmbtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}
		});

		contentPane.add(actionPanel, BorderLayout.SOUTH);

		SplashWindow.center(dialog);

		dialog.setResizable(false);
		// The modal show blocks, so this method returns only after the dialog has been closed.
		dialog.show(true);
		

	}
	/**
	 * Builds a non-modal information dialog; the caller shows it.
	 * 
	 * @param parentComponent -
	 *            parent component
	 * @param message -
	 *            information to show
	 * @param title -
	 *            title's text
	 * @param optionType -
	 *            option type
	 * @return - the dialog, not yet visible
	 */
	public static JDialog showInformationDialog(Component parentComponent,
			Object message, String title, int optionType) {

		// Unlike the other dialogs this one is non-modal and is not shown here. The caller must
		// make it visible and later dispose it.
		final JPanel contentPane = new JPanel();
		final JDialog dialog;
		if (parentComponent instanceof Frame) {
			// Passing false for modal means that showing the dialog will not block the caller's
			// thread.
			dialog = new JDialog((Frame) parentComponent, title, false);
		} else {
			dialog = new JDialog(new JFrame(), title, false);
		}
		dialog.setSize(new Dimension(460, 120));
		dialog.setLayout(new BorderLayout());

		contentPane.setLayout(new BorderLayout());
		contentPane.setBackground(new Color(236, 233, 216));

		dialog.add(contentPane);

		JLabel messagelabel = new JLabel("<html>" + message.toString()
				+ "</html>");
		messagelabel.setHorizontalAlignment(JLabel.CENTER);
		messagelabel.setBackground(new Color(0, 0, 0));
		// Red text, unlike the grey text in the other dialogs.
		messagelabel.setForeground(Color.RED);
		

		JLabel iconlabel = new JLabel(infoImage);
		
		JPanel iconPanel = new JPanel(new BorderLayout());
		
		iconPanel.add(iconlabel,BorderLayout.NORTH);
		
		JPanel messagePanel = new JPanel(new BorderLayout());
		messagePanel.setOpaque(false);
		// The icon and message go straight onto the content panel, icon in NORTH and message in
		// CENTER. The messagePanel created just above is not added anywhere.
		contentPane.add(iconPanel,BorderLayout.NORTH);
		contentPane.add(messagelabel, BorderLayout.CENTER);

		final JButton confirmbtn = OptButton.getOptButton(Messages.getString("OptionPane.OK"));

		dialog.getRootPane().setDefaultButton(confirmbtn);
	
		// 对话框响应Esc键
		 ActionListener al = new ActionListener() {
				public void actionPerformed(ActionEvent event) {
				dialog.dispose();
					
				}
			};
			
			dialog.getRootPane().registerKeyboardAction(al, "command", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0), 
		JComponent.WHEN_IN_FOCUSED_WINDOW);
		confirmbtn.setHorizontalTextPosition(AbstractButton.CENTER);

		Dimension size = new Dimension(81, 26);
		confirmbtn.setPreferredSize(size);
		
		confirmbtn.setBorderPainted(false);
		// 只显示提示当前状态的信息
		confirmbtn.setVisible(false);

		JPanel actionPanel = new JPanel(new BorderLayout());
		
		JLabel placeholderLabel = new JLabel(placeholder);

		JPanel buttonPanel = new JPanel(new FlowLayout());
		buttonPanel.setOpaque(false);
		buttonPanel.add(confirmbtn);

		actionPanel.add(placeholderLabel,BorderLayout.WEST);
		actionPanel.add(buttonPanel,BorderLayout.CENTER);

		confirmbtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}
		});

		contentPane.add(actionPanel, BorderLayout.SOUTH);

		SplashWindow.center(dialog);

		dialog.setResizable(false);
		// Returned already centred and fixed in size, but not yet visible.
		return dialog;

	}
	
	/**
	 * Confirm dialog that asks for the selected user's password
	 * before confirming.
	 * 
	 * @param parentComponent -
	 *            parent component
	 * @param message -
	 *            information to show
	 * @return - 0 for yes, -1 for no, -2 if closed otherwise
	 */
	public int showConfirmDialog3(Component parentComponent, Object message,String title,int optionType) {
		
		// The flag stays -2 if the dialog is closed by Esc or by the window. Yes is recorded only
		// after the password check passes.
		final Flag flag = new Flag(-2);
		
		final JPanel contentPane = new JPanel();
		Window window = getFrameForComponent(parentComponent);
		final JDialog dialog;
		if (window instanceof Frame) {
			dialog = new JDialog((Frame) window, title, true);
		} else {
			/* A Dialog parent */
			dialog = new JDialog((Dialog) window, title, true);
		}
		// The dialog is built only when the user drop-down has tooltip text. That same text is
		// later passed as the user name to the password check. With no tooltip, the else branch
		// returns YES_OPTION without asking anything.
		if(null != getuserOption().getToolTipText()){
		dialog.setSize(new Dimension(360,120));
		dialog.setLayout(new BorderLayout());
		contentPane.setLayout(new BorderLayout());
		contentPane.setBackground(new Color(236, 233, 216));
		dialog.add(contentPane);
		JLabel messagelabel = new JLabel("<html>" + message.toString()
				+ "</html>");
		messagelabel.setHorizontalAlignment(JLabel.CENTER);
		messagelabel.setVerticalAlignment(JLabel.CENTER);
		messagelabel.setBackground(new Color(0, 0, 0));
		messagelabel.setForeground(new Color(129, 134, 140));

		JLabel iconlabel = new JLabel(askImage);
		
		JPanel iconPanel = new JPanel(new BorderLayout());
		
		iconPanel.add(iconlabel,BorderLayout.NORTH);
		
		JPanel messagePanel = new JPanel(new BorderLayout());
		messagePanel.setOpaque(false);
		messagePanel.add(iconPanel,BorderLayout.WEST);
		messagePanel.add(messagelabel, BorderLayout.CENTER);

		contentPane.add(messagePanel, BorderLayout.NORTH);
		
		final JButton confirmbtn = OptButton.getOptButton(Messages.getString("OptionPane.Yes"));
		dialog.getRootPane().setDefaultButton(confirmbtn);
		
		// 对话框响应Esc键
		 ActionListener al = new ActionListener() {
				public void actionPerformed(ActionEvent event) {
				dialog.dispose();
					
				}
			};
			
			dialog.getRootPane().registerKeyboardAction(al, "command", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0), 
		JComponent.WHEN_IN_FOCUSED_WINDOW);
		
		// Layout of the content panel: message in NORTH, the user chooser in WEST, the password
		// entry in EAST, and the buttons in SOUTH.
		JPanel userPanel = new JPanel(new BorderLayout());
		userPanel.setOpaque(false);
		userPanel.setSize(new Dimension(10, 5));
		// The caption texts are reset on every call from the view-controller message bundle.
		userText.setText(rallevik.ems.gui.viewcontroller.Messages.getString("VCLogin.ChooseName"));
		userText.setEditable(false);
		userPanel.add(userText,BorderLayout.WEST);
		// The same drop-down instance is added on every call. Swing lets a component have only one
		// parent, so adding it moves it out of any earlier dialog's panel.
		userPanel.add(getuserOption());
		contentPane.add(userPanel, BorderLayout.WEST);

		JPanel passPanel = new JPanel(new BorderLayout());
		userPanel.setSize(new Dimension(10, 10));
		passText.setText(rallevik.ems.gui.viewcontroller.Messages.getString("VCLogin.Pass"));
		passText.setEditable(false);
		passPanel.add(passText,BorderLayout.WEST);
		// The same lazily built password field is reused, so its earlier text carries over into
		// this dialog.
		passPanel.add(getpasswordField());
		contentPane.add(passPanel, BorderLayout.EAST);

		// OK button follows permissions, but is always available when confirming exit
		try {
			// Same permission rule as showConfirmDialog1: the exit-confirmation titles, or an
			// exception, force Yes to be shown and enabled.
			confirmbtn.setVisible(OptButton.getButtonEnabled("buttonOK"));
			confirmbtn.setEnabled(OptButton.getButtonEnabled("buttonOK"));
			if ("确认退出" == title || "确认退出".equals(title) || "ConfirmExit" == title || "ConfirmExit".equals(title)) {
				confirmbtn.setEnabled(true);
				confirmbtn.setVisible(true);
			}
		} catch (Exception e) {
			confirmbtn.setEnabled(true);
			confirmbtn.setVisible(true);
		}
		
		final JButton cancelbtn = OptButton.getOptButton(Messages.getString("OptionPane.No"));
		
		confirmbtn.setHorizontalTextPosition(AbstractButton.CENTER);
		cancelbtn.setHorizontalTextPosition(AbstractButton.CENTER);		

		Dimension size = new Dimension(81, 26);
		confirmbtn.setPreferredSize(size);
		cancelbtn.setPreferredSize(size);
		
		confirmbtn.setBorderPainted(false);
		cancelbtn.setBorderPainted(false);
		
		JPanel actionPanel = new JPanel(new BorderLayout());
		
		JLabel placeholderLabel = new JLabel(placeholder);

		JPanel buttonPanel = new JPanel(new FlowLayout());
		buttonPanel.setOpaque(false);
		buttonPanel.add(confirmbtn);
		buttonPanel.add(cancelbtn);

		actionPanel.add(placeholderLabel,BorderLayout.WEST);
		actionPanel.add(buttonPanel,BorderLayout.CENTER);

		confirmbtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Yes checks the typed password against the drop-down's tooltip text as the user
				// name. Only a result of 0 sets YES_OPTION and closes the dialog. Any other result
				// shows a standard warning over the owner window and leaves this dialog open with
				// the flag unchanged.
				if(UserAccountMgr_m.getInstance().veryfyPassword(getuserOption().getToolTipText(), passwordField.getText()) == 0){
				flag.setValue(JOptionPane.YES_OPTION);
				dialog.dispose();
				}else
				JOptionPane.showConfirmDialog(window,rallevik.ems.gui.viewcontroller.Messages.getString("VCLogin.InputCorrectPass"),rallevik.ems.gui.viewcontroller.Messages.getString("VCLogin.Notice")
    					,JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE);
			}
		});
		
		cancelbtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Cancel records CLOSED_OPTION (-1), matching showConfirmDialog1.
				flag.setValue(JOptionPane.CLOSED_OPTION);
				dialog.dispose();
			}
		});

		contentPane.add(actionPanel, BorderLayout.SOUTH);

		SplashWindow.center(dialog);

		dialog.setResizable(false);
		// Blocks until Yes with a correct password, Cancel, Esc or a window close disposes the
		// dialog.
		dialog.show(true);
		}else{
			// Without tooltip text the check is skipped. The unused dialog is disposed and 0 is
			// returned at once.
			flag.setValue(JOptionPane.YES_OPTION);
			dialog.dispose();
		}
		// Returns 0 after a verified Yes or a skipped check, -1 after Cancel, and -2 after Esc or
		// a window close.
		return flag.getValue();

	}

}
