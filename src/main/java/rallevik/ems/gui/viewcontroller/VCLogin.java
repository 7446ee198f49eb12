/*
 * Builds and runs a Swing login form. A button whose icon is the background image serves as the
 * container for the logos, a user-name combo, a password field, an optional server combo and a
 * login button. The entered values are put into the controller's Data object and sent out as a
 * view event. Known user names and servers are read from small XML files under the resources users
 * directory, which are created with default entries when missing. Components are built lazily by
 * getters that initialize() calls once, and handlers reach them through the same getters;
 * refresh() must supply a Data object before any login.
 */
package rallevik.ems.gui.viewcontroller;

import com.ibm.jtc.AbstractViewController;
import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.utility.io.FileHelper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import rallevik.ems.common.utility.ConfigFilePath;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.mainFrame.Data;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.view.LogoCfgHelper;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * The Login GUI Component
 */
public class VCLogin extends AbstractViewController implements ActionListener {
    // User interface components
    private static final long serialVersionUID = 178575754675L;
    private JLabel jLabelUserName = null;
    private JLabel ivjJLabel2 = null;
    private JLabel jLabelServer = null;
    private JLabel jLabeErrorMess = null;
    private JTextField txServerField = null;
    private JCheckBox jchkServer = null;
    private JPasswordField passwordField = null;

    public JPasswordField getPasswordField() {
        return passwordField;
    }
    private JButton ivjloginButton = null;
    private JButton ivjdoneButton = null;
    private JPanel ivjJPanel2 = null; // buttonsPanel
    private JPanel ivjJPanel3 = null; // fillPanel
    private JPanel jPanelStatus = null;
    public JComboBox jcombox = null;
    public JComboBox cmbServer = null;
    /**
     * Five slots filled from the user1 to user5 elements of users.xml by getNameField. A missing
     * element leaves null in its slot, and a blank one gives an empty string because
     * getChildTextTrim trims the text.
     */
    private String[] users = new String[5];
    private String[] servers = new String[5];
    private File userfilepath = null;
    private File serverfilepath = null;
    /**
     * One parser is reused for every read of users.xml and server.xml.
     */
    private SAXBuilder sb = new SAXBuilder();
    private Document userdoc = null;
    private Document serverdoc = null;
    /**
     * Holds the last parsed users.xml. When a later parse fails, getNameField keeps this earlier
     * document.
     */
    private Document doc = null;
    private ImageIcon image = null;
    /**
     * btnPanel is a JButton used as the form's container, so its icon, the background image, is
     * painted behind every child laid out on it.
     */
    private JButton btnPanel = null;

    /**
     * Resolves against the working directory, so the resources folder must sit where the program
     * is started. For example, with user.dir app and a / separator the result is app/resources/.
     */
    public static String getResourcePath() {
        String CurrentDir = System.getProperty("user.dir") + FileHelper.getPathSeparator();
        return CurrentDir + "resources" + FileHelper.getPathSeparator();
    }

    /**
     * 获取图片文件夹的路径名
     */
    public static String getImagePath() {
        return getResourcePath() + "image" + FileHelper.getPathSeparator();
    }

    /**
     * 当前登录界面背景图片的路径名 XX/XX/XX.png
     */
    public static String backgroundimagePath = getImagePath() + "background" + FileHelper.getPathSeparator()
            + LogoCfgHelper.GetStrByNode("logonGroundImage");
    /**
     * Like backgroundimagePath, these are fixed once when the class loads. optButtonPath is a
     * folder prefix that getloginButton appends image file names to.
     */
    public static String oltimagePath = getImagePath() + "login" + FileHelper.getPathSeparator() + "loginButton.gif";
    public static String optButtonPath = getImagePath() + "button" + FileHelper.getPathSeparator();

    /**
     * Shared listener for the login button, the done button and the server check box. The check
     * box branch enables the server combo only while the box is ticked. Sources are compared by
     * identity with what the getters return, which works because each getter builds its component
     * only once.
     */
    class IvjEventHandler implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == VCLogin.this.getloginButton())
                connEtoC1();
            if (e.getSource() == VCLogin.this.getdoneButton()) {
                connEtoC2(e);
            } else if (e.getSource() == VCLogin.this.getChkServer()) {
                VCLogin.this.getCmbServerField().setEnabled(VCLogin.this.getChkServer().isSelected());
            }

        }
    }

    /**
     * Both listeners are created by field initialization, which runs before the constructor body
     * calls initialize(), so the getters can attach them.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    UserKeyListener userKeyListener = new UserKeyListener();

    /**
     * initialize() builds every component before the preferred size is fixed at 340x220, a little
     * taller than the 216-pixel background button.
     */
    public VCLogin() {
        super();
        initialize();
        setPreferredSize(new Dimension(340, 220));
    }

    /**
     * Exception handler for standard BeanInfo
     *
     * @param exception
     *            Exception
     */
    private void handleException(Throwable exception) {
        // Failures are only printed, and callers go on with whatever state was reached. A getter
        // may therefore return a partly configured component, or null if construction itself
        // threw.
        System.out.println(exception.toString());
        exception.printStackTrace();

    }

    // Fire an event to send to the controller
    public void myfireEvent(Data localData) {
        // Unlike loginButton_ActionPerformed, this path first sets the frame's loginsuccess flag
        // to false and takes its Data from the caller rather than from the stored data. It then
        // fires the same id-50 event.
        MainFrame.getFrame().getAM().loginsuccess = false;
        fireViewEvent(new ViewEvent(this, 50, localData));

    }

    /**
     * Accessor to retrieve JLabel'jLabeErrorMess'.
     */
    public JLabel getJLabeErrorMess() {
        // Created with blank text in light grey so the status row keeps some width before any
        // message. refresh() replaces the text later.
        if (jLabeErrorMess == null) {
            jLabeErrorMess = new JLabel("        ");
            jLabeErrorMess.setForeground(new Color(221, 221, 221));
        }
        return jLabeErrorMess;
    }

    /**
     * Accessor to retrieve JLabel 'jLabelName'.
     */
    private JLabel getJLabelName() {
        // Right-aligned so the label sits against the name combo in the first row of the fill
        // panel.
        if (jLabelUserName == null) {
            try {
                jLabelUserName = new JLabel();
                jLabelUserName.setName("JLabel1");
                jLabelUserName.setText(Messages.getString("VCLogin.Name"));// 用户名
                jLabelUserName.setForeground(new Color(221, 221, 221));
                jLabelUserName.setHorizontalTextPosition(SwingConstants.RIGHT);
                jLabelUserName.setHorizontalAlignment(SwingConstants.RIGHT);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jLabelUserName;
    }

    /**
     * Accessor to retrieve JLabel 'JLabel2'.
     */
    private JLabel getJLabel2() {
        if (ivjJLabel2 == null) {
            try {
                ivjJLabel2 = new JLabel();
                ivjJLabel2.setName("JLabel2");
                ivjJLabel2.setText(Messages.getString("VCLogin.Password"));// 密码
                ivjJLabel2.setForeground(new Color(221, 221, 221));
                ivjJLabel2.setHorizontalTextPosition(SwingConstants.RIGHT);
                ivjJLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel2;
    }

    /**
     * Accessor to retrieve JPanel 'buttonPanel'.
     */
    private JPanel getButtonsPanel() {
        // Holds only the login button, centred by FlowLayout with a 20-pixel gap.
        if (ivjJPanel2 == null) {
            try {
                ivjJPanel2 = new JPanel();
                ivjJPanel2.setName("JPanel2");
                ivjJPanel2.setOpaque(false);
                ivjJPanel2.setLayout(getJPanel2FlowLayout());
                ivjJPanel2.setDoubleBuffered(false);
                // The nested getButtonsPanel() call does not recurse further, because ivjJPanel2
                // is already assigned and the inner call just returns the panel being built.
                getButtonsPanel().add(getloginButton(), getloginButton().getName());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJPanel2;
    }

    /**
     * getJPanel2FlowLayout()
     *
     * @return FlowLayout
     */
    private FlowLayout getJPanel2FlowLayout() {
        // Builds a new layout on every call; getButtonsPanel is its only caller.
        FlowLayout ivjJPanel2FlowLayout = null;
        try {
            ivjJPanel2FlowLayout = new FlowLayout();
            ivjJPanel2FlowLayout.setHgap(20);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjJPanel2FlowLayout;
    }

    /**
     * Lays out three rows on a GridBagLayout. Each row holds a right-anchored label or check box,
     * a 10-pixel horizontal strut, then the input. Setting gridwidth to REMAINDER on the input
     * ends the row, and insertInterval adds a 4-pixel spacer row between rows.
     */
    private JPanel getFillPanel() {
        if (ivjJPanel3 == null) {
            try {
                ivjJPanel3 = new JPanel();
                ivjJPanel3.setName("JPanel3");
                ivjJPanel3.setOpaque(false);
                ivjJPanel3.setLayout(new GridBagLayout());
                ivjJPanel3.setDoubleBuffered(false);
                GridBagConstraints gbc = new GridBagConstraints();
                gbc.anchor = GridBagConstraints.EAST;
                gbc.gridwidth = 1;
                gbc.insets = new Insets(0, 0, 0, 0);
                getFillPanel().add(getJLabelName(), gbc);
                // The strut is added without constraints, so it takes GridBagLayout defaults and
                // sits in the next cell of the current row.
                getFillPanel().add(Box.createHorizontalStrut(10));
                gbc.gridwidth = GridBagConstraints.REMAINDER;
                getFillPanel().add(getNameField(), gbc);
                // insertInterval keeps the REMAINDER gridwidth left by the previous add, so the
                // spacer fills a row of its own. It also leaves fill set to HORIZONTAL for all
                // later rows.
                insertInterval(gbc);
                // Anchor and gridwidth must be reset after each spacer. Otherwise the next label
                // would inherit NORTH and REMAINDER and take a whole row by itself.
                gbc.anchor = GridBagConstraints.EAST;
                gbc.gridwidth = 1;
                getFillPanel().add(getJLabel2(), gbc);
                getFillPanel().add(Box.createHorizontalStrut(10));
                gbc.gridwidth = GridBagConstraints.REMAINDER;
                getFillPanel().add(getpasswordField(), gbc);
                insertInterval(gbc);
                gbc.anchor = GridBagConstraints.EAST;
                gbc.gridwidth = 1;
                // In the third row the label is the check box, which decides whether the server
                // combo beside it is enabled and used at login.
                getFillPanel().add(getChkServer(), gbc);
                getFillPanel().add(Box.createHorizontalStrut(10));
                gbc.gridwidth = GridBagConstraints.REMAINDER;
                getFillPanel().add(getCmbServerField(), gbc);

            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJPanel3;
    }

    /**
     * Adds a vertical gap row to the fill panel.
     *
     * @param gbc
     */
    private void insertInterval(GridBagConstraints gbc) {
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        getFillPanel().add(Box.createVerticalStrut(4), gbc);
    }

    /**
     * Accessor to retrieve JPasswordField 'passwordField'.
     */
    private JPasswordField getpasswordField() {
        // Enter here starts login through userKeyListener. Focusing the field selects its text, so
        // new typing replaces the old password.
        if (passwordField == null) {
            try {
                passwordField = new JPasswordField();
                passwordField.setName("passwordField");
                passwordField.setColumns(10);
                passwordField.setToolTipText(Messages.getString("VCLogin.PasswordTip"));// 密码文本框
                passwordField.addKeyListener(userKeyListener);
                passwordField.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        passwordField.selectAll();
                    }

                });
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return passwordField;
    }

    /**
     * Accessor to retrieve JComboBox 'nameField'.
     */
    private JComboBox getNameField() {

        // Runs on every call, not only the first. The users directory and users.xml are made if
        // missing, and the file is reread, before the lazily built combo is returned.
        userfilepath = new File(ConfigFilePath.CurrentDir + "resources" + FileHelper.getPathSeparator() + "users");
        if (userfilepath.exists() == false)
            userfilepath.mkdirs();
        // 文件不存在的话创建
        if (new File(ConfigFilePath.CurrentDir + "resources" + FileHelper.getPathSeparator() + "users"
                + FileHelper.getPathSeparator() + "users.xml").exists() == false) {
            // A new file gets admin as its first entry and a single space for the other four,
            // which getChildTextTrim later reads as empty strings.
            Element roottofile = new Element("users");
            Document userdoc = new Document(roottofile);
            roottofile.addContent(new Element("user1").addContent("admin"));
            roottofile.addContent(new Element("user2").addContent(" "));
            roottofile.addContent(new Element("user3").addContent(" "));
            roottofile.addContent(new Element("user4").addContent(" "));
            roottofile.addContent(new Element("user5").addContent(" "));
            FileWriter fileout = null;
            try {
                fileout = new FileWriter(ConfigFilePath.CurrentDir + "resources" + FileHelper.getPathSeparator()
                        + "users" + FileHelper.getPathSeparator() + "users.xml");
                // 输出用户信息文件

                Format format = Format.getPrettyFormat();
                format.setEncoding("GB2312");
                XMLOutputter xmlout = new XMLOutputter();
                xmlout.setFormat(format);
                xmlout.output(userdoc, fileout);
                fileout.close();
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }

        try {
            String filepath = ConfigFilePath.ResourcePath + FileHelper.getPathSeparator() + "users"
                    + FileHelper.getPathSeparator() + "users.xml";
            // Reads from ConfigFilePath.ResourcePath. If parsing fails, the exception is printed
            // and doc keeps its earlier value.
            doc = sb.build(new File(filepath));
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }

        Element root = doc.getRootElement();
        // The element names are fixed, so at most user1 to user5 are shown.
        users[0] = root.getChildTextTrim("user1");
        users[1] = root.getChildTextTrim("user2");
        users[2] = root.getChildTextTrim("user3");
        users[3] = root.getChildTextTrim("user4");
        users[4] = root.getChildTextTrim("user5");
        // The combo is built once from users[]. The key listener on the combo itself lets Enter
        // start login.
        if (jcombox == null) {
            try {
                jcombox = new JComboBox<String>(users);
                jcombox.setEditable(true);
                jcombox.setMaximumRowCount(5);
                jcombox.setSize(10, 10);
                jcombox.setToolTipText(Messages.getString("VCLogin.NameTip"));
                jcombox.addKeyListener(userKeyListener);
                // The length check goes on the editable text field inside the combo, because typed
                // keys reach that editor component rather than the combo.
                final JTextField jtf = (JTextField) jcombox.getEditor().getEditorComponent();
                jtf.addKeyListener(new KeyAdapter() {
                    @Override
                    public void keyPressed(KeyEvent e) {
                        // Fires on a key press once the text has 20 or more characters. A notice
                        // is shown and the text is cut back to its first 20, so a 23-character
                        // entry keeps characters 0 to 19.
                        if (jtf.getText().length() > 19) {
                            OptOptionPane.showMessageDialog(jcombox.getParent().getParent(), Messages.getString("VCLogin.LENGTH"),
                                    Messages.getString("VCLogin.Notice"), JOptionPane.INFORMATION_MESSAGE);// 提示

                            jtf.setText(jtf.getText().substring(0, 20));
                        }

                    }
                });
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }

        return jcombox;
    }

    /**
     * Text field for a server address, preset from the message bundle key localhost and built
     * lazily on first call.
     */
    private JTextField getServerField() {
        if (txServerField == null) {
            try {
                txServerField = new JTextField();
                txServerField.setName("nameField");
                txServerField.setText(Messages.getString("localhost"));
                txServerField.setColumns(10);
                txServerField.setToolTipText("Please input the Server IP");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return txServerField;
    }

    /**
     * Status row in the panel's default FlowLayout: a blank spacer label pushes the error label to
     * the right.
     */
    private JPanel getStatusPanel() {
        if (jPanelStatus == null) {
            jPanelStatus = new JPanel();
            JLabel jp = new JLabel("                        ");
            jPanelStatus.setName("JPanel2");
            jPanelStatus.setOpaque(false);
            jPanelStatus.add(jp);
            jPanelStatus.add(getJLabeErrorMess());
        }
        return jPanelStatus;
    }

    /**
     * initialize the class
     */

    private void initialize() {
        try {
            // The background image becomes the icon of btnPanel, so it is painted under every
            // component added to it. Border painting is turned off so only the image shows.
            image = new ImageIcon(backgroundimagePath);// 背景图片
            btnPanel = new JButton(image);

            btnPanel.setPreferredSize(new Dimension(340, 216));
            btnPanel.setLayout(new GridBagLayout());
            // 边框不画
            btnPanel.setBorderPainted(false);
            setName(Messages.getString("VCLogin.title"));// 登录标题名
            // The view itself uses FlowLayout and holds only btnPanel, centred.
            setLayout(new FlowLayout());
            setDoubleBuffered(false);
            setBackground(new Color(47, 54, 62));
            // Logo file names are read from LogoCfgHelper nodes and resolved under the background
            // folder of OptGUIConfig.getImagePath().
            String IMAGE_PATH1 = OptGUIConfig.getImagePath() + "background" + FileHelper.getPathSeparator();
            // 左上角图片显示
            Icon logo = new ImageIcon(IMAGE_PATH1 + LogoCfgHelper.GetStrByNode("squareLogoBig"));

            JLabel llogo = new JLabel(logo);
            // Row 0 stacks three items in the same cell (0,0): the square logo anchored top-left,
            // the small name image pushed left by a 130-pixel right inset, and the description
            // pushed right by a 146-pixel left inset. Only the insets keep them apart.
            GridBagConstraints temp1 = new GridBagConstraints();
            temp1.gridx = 0;
            temp1.gridy = 0;
            temp1.insets = new Insets(2, -10, 0, 0);
            temp1.anchor = GridBagConstraints.NORTHWEST;
            btnPanel.add(llogo, temp1);

            Icon logo2 = new ImageIcon(IMAGE_PATH1 + LogoCfgHelper.GetStrByNode("softNameSmall"));
            JLabel llogo2 = new JLabel(logo2);
            GridBagConstraints temp2 = new GridBagConstraints();
            temp2.gridx = 0;
            temp2.gridy = 0;
            temp2.insets = new Insets(0, 3, 0, 130);
            btnPanel.add(llogo2, temp2);

            // Wrapping the text in html makes the JLabel render the configured description as HTML
            // and lets it wrap.
            String des = "<html>" + LogoCfgHelper.GetStrByNode("description") + "</html>";
            JLabel description = new JLabel(des);
            // descriptionFontColor is read as r,g,b, and any part outside 0 to 255 becomes 0, so
            // 300,20,20 gives (0,20,20). If a part is missing or fails to parse, the loop stops
            // there and later parts stay 0, so 255,x,10 gives (255,0,0). The black set in the
            // catch is then replaced by the setForeground that follows it.
            if (null != LogoCfgHelper.GetStrByNode("descriptionFontColor")) {
                String temp = LogoCfgHelper.GetStrByNode("descriptionFontColor");
                String[] tsplit = temp.split(",");
                int[] tint = new int[3];
                try {
                    for (int i = 0; i < 3; i++) {
                        tint[i] = Integer.parseInt(tsplit[i]);
                        if (0 > tint[i] || 255 < tint[i])
                            tint[i] = 0;
                    }
                } catch (Exception e) {
                    description.setForeground(new Color(0, 0, 0));
                }
                description.setForeground(new Color(tint[0], tint[1], tint[2]));
            } else {
                description.setForeground(new Color(0, 0, 0));
            }

            description.setFont(new Font("Tahoma", Font.PLAIN, 9));
            GridBagConstraints temp3 = new GridBagConstraints();
            temp3.gridx = 0;
            temp3.gridy = 0;
            temp3.fill = GridBagConstraints.HORIZONTAL;// 水平放置
            temp3.anchor = GridBagConstraints.EAST;
            temp3.insets = new Insets(0, 146, 0, 0);
            btnPanel.add(description, temp3);

            // Row 1 holds the name, password and server inputs, with a 10-pixel gap above them.
            GridBagConstraints constraintsJPanel3 = new GridBagConstraints();
            constraintsJPanel3.gridx = 0;
            constraintsJPanel3.gridy = 1;
            constraintsJPanel3.insets = new Insets(10, 0, 0, 0);
            btnPanel.add(getFillPanel(), constraintsJPanel3);

            // The buttons panel and the status panel share cell (0,2). The status panel's 25-pixel
            // top inset places the error message below the login button.
            GridBagConstraints constraintsJPanel2 = new GridBagConstraints();
            constraintsJPanel2.gridx = 0;
            constraintsJPanel2.gridy = 2;
            constraintsJPanel2.fill = GridBagConstraints.HORIZONTAL;
            constraintsJPanel2.weightx = 1.0;
            btnPanel.add(getButtonsPanel(), constraintsJPanel2);

            GridBagConstraints constraintsJPanelStatus = new GridBagConstraints();
            constraintsJPanelStatus.gridx = 0;
            constraintsJPanelStatus.gridy = 2;
            constraintsJPanelStatus.fill = GridBagConstraints.HORIZONTAL;
            constraintsJPanelStatus.weightx = 1.0;
            constraintsJPanelStatus.insets = new Insets(25, 0, 0, 0);
            btnPanel.add(getStatusPanel(), constraintsJPanelStatus);

            Icon login = new ImageIcon(IMAGE_PATH1 + LogoCfgHelper.GetStrByNode("oblongLogoSmall"));
            JLabel loginHLogo = new JLabel(login);
            GridBagConstraints temp4 = new GridBagConstraints();
            temp4.gridx = 0;
            temp4.gridy = 3;

            temp4.insets = new Insets(-5, 0, 0, 230);
            btnPanel.add(loginHLogo, temp4);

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
            } else {
                copyrightTime.setForeground(new Color(0, 0, 0));
            }
            copyrightTime.setFont(new Font("", Font.PLAIN, 10));
            GridBagConstraints temp5 = new GridBagConstraints();
            temp5.gridx = 0;
            temp5.gridy = 3;
            // The left inset depends on the UI language, 30 pixels for Chinese and 60 otherwise. A
            // null language would throw here and skip the remaining steps through the catch below.
            if (OptGUIConfig.getUILanguage().equals("Chinese")) {
                temp5.insets = new Insets(-3, 30, 0, 0);
            } else {
                temp5.insets = new Insets(-3, 60, 0, 0);
            }
            btnPanel.add(copyrightTime, temp5);
            // btnPanel is added to the view, and the buttons wired, only after every child is in
            // place. Any exception earlier skips both steps.
            this.add(btnPanel);
            initConnections();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Only the two buttons are wired here; the check box gets the same handler in getChkServer.
     */
    private void initConnections() throws Exception {
        getloginButton().addActionListener(ivjEventHandler);
        getdoneButton().addActionListener(ivjEventHandler);
    }

    public JButton getloginButton() {
        {
            // Built once. The icon's own width and height set the button size, the text is drawn
            // centred over the icon, and the _P image shows while the button is pressed.
            if (ivjloginButton == null) {
                try {
                    ImageIcon loginButton = new ImageIcon(optButtonPath + "loginButton2.gif");// loginButton
                    ImageIcon loginButton_P = new ImageIcon(optButtonPath + "loginButton2_P.gif");// loginButtonP
                    ivjloginButton = new JButton(loginButton);

                    ivjloginButton.setPreferredSize(new Dimension(loginButton.getIconWidth(), loginButton.getIconHeight()));
                    ivjloginButton.setName(Messages.getString("VCLogin.Login"));// 登录
                    ivjloginButton.setText(Messages.getString("VCLogin.Login"));
                    ivjloginButton.setHorizontalTextPosition(JButton.CENTER);
                    ivjloginButton.setRolloverEnabled(true);
                    ivjloginButton.setPressedIcon(loginButton_P);
                    ivjloginButton.setBorderPainted(false);

                    ivjloginButton.setBackground(new Color(90, 140, 140));
                    ivjloginButton.setForeground(Color.white);
                } catch (Throwable ivjExc) {
                    handleException(ivjExc);
                }
                // Any key typed while the button has focus starts login, the same as a click.
                ivjloginButton.addKeyListener(new KeyAdapter() {

                    @Override
                    public void keyTyped(KeyEvent keyEvent) {
                        connEtoC1();
                    }
                });
            }
            return ivjloginButton;
        }
    }

    public JButton getdoneButton() {
        {
            if (ivjdoneButton == null) {
                try {
                    ivjdoneButton = new JButton();
                    ivjdoneButton.setName("doneButton");
                    ivjdoneButton.setText(Messages.getString("VCLogin.Done"));// "done"
                    // Any key typed on this button cancels, the same as a click routed through
                    // connEtoC2.
                    ivjdoneButton.addKeyListener(new KeyAdapter() {

                        @Override
                        public void keyTyped(KeyEvent keyEvent) {
                            cancelButton_ActionPerformed(null);
                        }
                    });
                } catch (Throwable ivjExc) {
                    handleException(ivjExc);
                }
            }
            return ivjdoneButton;
        }
    }

    /**
     * Same routing as IvjEventHandler for the two buttons, without the check box case.
     * initConnections registers IvjEventHandler, not this method.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == getloginButton())
            connEtoC1();
        if (e.getSource() == getdoneButton())
            connEtoC2(e);
    }

    /**
     * Catches any exception from the login and prints it instead of letting it reach the Swing
     * event thread.
     */
    private void connEtoC1() {
        // 登录核心函数
        try {
            loginButton_ActionPerformed();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC2(ActionEvent arg1) {
        try {
            cancelButton_ActionPerformed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * The ORB config file that loginButton_ActionPerformed reads when no server is chosen. For
     * example, user.dir app with a / separator gives app/resources/config/OptORBName.cfg.
     */
    public String getConfigPath() {// 配置文件的路径
        StringBuffer configPath = new StringBuffer();
        configPath.append(System.getProperty("user.dir"));
        configPath.append(FileHelper.getPathSeparator());
        configPath.append("resources");
        configPath.append(FileHelper.getPathSeparator());
        configPath.append("config");
        configPath.append(FileHelper.getPathSeparator());
        configPath.append("OptORBName.cfg");
        return configPath.toString();
    }

    /**
     * Needs data to hold the Data object passed to refresh(). The user name, password and server
     * name are put into it before it is sent.
     */
    public void loginButton_ActionPerformed() {
        Data localData = (Data) data;

        localData.put("guest", getNameField().getSelectedItem());// 设置用户名
        // The char[] password is turned into a String for the map.
        localData.put("password", String.valueOf(getpasswordField().getPassword()));// 设置密码

        // When the check box is ticked, the server combo's current item is used as it stands.
        if (getChkServer().isSelected())
            localData.put("serverName", getCmbServerField().getSelectedItem());
        else {
            // Otherwise the first usable line of the config file gives the server, and only
            // serverName is put into data.
            int i_servicePort = 0; // 服务端口
            String serverName = "127.0.0.1"; // ip 地址
            String ORBName = null; // 是哪个进程名
            try {
                BufferedReader freader = new BufferedReader(new InputStreamReader(new FileInputStream(getConfigPath())));
                String line = freader.readLine();
                while (line != null) {
                    line = line.trim();
                    // Blank lines and lines starting with # are skipped, and a line without @ is
                    // skipped too.
                    if (line.length() > 0 && !line.startsWith("#")) {
                        int index = line.indexOf("@");

                        if (index >= 0) {
                            ORBName = line.substring(1, index);
                            String commInfo = line.substring(index + 1, line.length() - 1);
                            int indexPort = commInfo.indexOf(":");
                            if (indexPort >= 0) {
                                serverName = commInfo.substring(0, indexPort);
                                i_servicePort = Integer.parseInt(commInfo.substring(indexPort + 1));
                                break;
                            } else {
                                serverName = "127.0.0.1";
                                i_servicePort = Integer.parseInt(commInfo);
                                break;
                            }
                        }
                    }
                    line = freader.readLine();
                }
                freader.close();

            } catch (Exception ex) {
            }
            localData.put("serverName", serverName);// 设置服务器名
        }

        // The view is disabled and the server name handed to the main frame before the id-50 event
        // carries data out.
        setEnabled(false);
        MainFrame.getFrame().setServername((String) localData.get("serverName"));
        fireViewEvent(new ViewEvent(this, 50, localData));// 登录主函数入口
    }

    public void cancelButton_ActionPerformed(ActionEvent actionEvent) {
        // Disables the view and fires event id 4 with no data. The ActionEvent is not read, so
        // null is accepted.
        setEnabled(false);
        fireViewEvent(new ViewEvent(this, 4));
    }

    @Override
    public void refresh(Object obj) {
        // A Data object resets the form: the first user entry is selected, the password and status
        // are cleared, and the object is kept as data for the next login.
        if (obj instanceof Data) {
            getNameField().setSelectedIndex(0);
            getpasswordField().setText("");
            data = obj;
            getJLabeErrorMess().setText("           ");

        }
        // A String is shown as the status message, and the view is repainted.
        if (obj instanceof String) {
            String message = (String) obj;
            getJLabeErrorMess().setText(message);
            repaint();
        }
    }

    /**
     * 键盘敲监听类
     */
    class UserKeyListener extends KeyAdapter {
        @Override
        public void keyPressed(KeyEvent e) {
            // Enter in the password field, the user combo or the server combo calls login
            // directly, without connEtoC1's exception handling.
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                loginButton_ActionPerformed();
            }
        }
    }

    /**
     * set the prefer ServerName
     */
    private JComboBox getCmbServerField() {
        // As in getNameField, every call rereads server.xml and refills servers[].
        serverfilepath = new File(ConfigFilePath.ResourcePath + "users");
        if (serverfilepath.exists() == false)
            serverfilepath.mkdirs();
        // 文件不存在的话创建
        if (new File(ConfigFilePath.ResourcePath + "users" + FileHelper.getPathSeparator() + "server.xml").exists() == false) {
            Element roottofile = new Element("server");
            Document serverdoc = new Document(roottofile);
            roottofile.addContent(new Element("server1").addContent(""));
            roottofile.addContent(new Element("server2").addContent(""));
            roottofile.addContent(new Element("server3").addContent(""));
            roottofile.addContent(new Element("server4").addContent(""));
            roottofile.addContent(new Element("server5").addContent(""));

            FileWriter fileout = null;
            try {
                fileout = new FileWriter(ConfigFilePath.ResourcePath + "users" + FileHelper.getPathSeparator() + "server.xml");

                Format format = Format.getPrettyFormat();
                format.setEncoding("GB2312");
                XMLOutputter xmlout = new XMLOutputter(format);
                xmlout.output(serverdoc, fileout);
                fileout.close();
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        try {
            String filepath = ConfigFilePath.ResourcePath + FileHelper.getPathSeparator() + "users"
                    + FileHelper.getPathSeparator() + "server.xml";
            // As with users.xml, a failed parse is printed and serverdoc keeps its earlier value.
            serverdoc = sb.build(new File(filepath));
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }

        Element root = serverdoc.getRootElement();
        servers[0] = root.getChildTextTrim("server1");
        servers[1] = root.getChildTextTrim("server2");
        servers[2] = root.getChildTextTrim("server3");
        servers[3] = root.getChildTextTrim("server4");
        servers[4] = root.getChildTextTrim("server5");
        // Built once and disabled. Only ticking the server check box enables it, through
        // IvjEventHandler.
        if (cmbServer == null) {
            try {
                cmbServer = new JComboBox<String>(servers);
                cmbServer.setEditable(true);
                cmbServer.setMaximumRowCount(5);
                cmbServer.setSize(10, 10);
                cmbServer.setToolTipText(Messages.getString("VCLogin.serverInfo"));

                cmbServer.addKeyListener(userKeyListener);
                cmbServer.setEnabled(false);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }

        return cmbServer;
    }

    public JCheckBox getChkServer() {
        // Starts unticked and transparent so the background image shows through. Its action goes
        // to IvjEventHandler, which toggles the server combo.
        if (jchkServer == null) {
            try {
                jchkServer = new JCheckBox();
                jchkServer.setName("JLabel1");
                jchkServer.setText(Messages.getString("VCLogin.ServerName"));// "服务器："
                jchkServer.setHorizontalTextPosition(SwingConstants.RIGHT);
                jchkServer.setHorizontalAlignment(SwingConstants.RIGHT);
                jchkServer.setForeground(new Color(221, 221, 221));
                jchkServer.setSelected(false);
                jchkServer.setOpaque(false);
                jchkServer.addActionListener(ivjEventHandler);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jchkServer;
    }

}
