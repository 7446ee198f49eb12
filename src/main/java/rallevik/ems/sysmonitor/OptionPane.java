/*
 * Shows a modal confirmation dialog for closing, which asks for a user and password before it
 * accepts. The user list comes from a remote user-account query that `getUser` turns into
 * `UserEntity` objects in `UserReposity`. `showConfirmDialog1` builds the dialog each time it is
 * called, but it reuses a static content panel, static text fields and a static result holder. The
 * button listeners set that result and dispose the dialog, which ends the blocking `show`. A
 * correct password for the chosen user triggers `closeEms`. If the repository holds no users,
 * confirming closes the dialog without any check.
 */
package rallevik.ems.sysmonitor;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.imtp.shared.orb.error.ORBException;
import com.rallevik.imtp.shared.orb.utility.ORBParaHelper;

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
import java.util.Collection;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap.UserAccountMgrHelper;
import rallevik.ems.common.rminfo.user.UserAccountMgrInfo;
import rallevik.ems.server.user.UserAccountMgr_I;
import rallevik.ems.server.user.UserEntity;
import rallevik.ems.server.user.UserReposity;

public class OptionPane extends javax.swing.JOptionPane {
    private static final String uiClassID = "DefineOptionPaneUI";
    /**
     * Icon paths are built from the process working directory, not the classpath, so the icons
     * load only when the program runs from the directory that holds `resources`.
     */
    private static final String CurrentDir = System.getProperty("user.dir") + FileHelper.getPathSeparator();
    // 定义图标存放路径
    private static final String ImageDir = CurrentDir + "resources" + FileHelper.getPathSeparator() + 
                                                "image" + FileHelper.getPathSeparator() + "login" + 
                                                FileHelper.getPathSeparator();

    private static final String ImageButton = CurrentDir + "resources" + FileHelper.getPathSeparator() + 
                                                "image" + FileHelper.getPathSeparator() + "button" + 
                                                FileHelper.getPathSeparator();
    /**
     * These fields are static and shared by every instance, and each call adds them to a new
     * panel. A Swing component has one parent, so adding them moves them out of any earlier panel.
     */
    private static JTextField userText = new JTextField();
    private static JTextField user = new JTextField();
    private static JTextField passText = new JTextField();
    // 密码组件
    private JPasswordField passwordField;
    private JComboBox userOption;

    /**
     * Normal, rollover and pressed skins for both dialog buttons; the size of `button.gif` also
     * sets the preferred button size.
     */
    private static final ImageIcon button = new ImageIcon(ImageButton + "button.gif");
    private static final ImageIcon button_O = new ImageIcon(ImageButton + "button_O.gif");
    private static final ImageIcon button_P = new ImageIcon(ImageButton + "button_P.gif");

    private static final ImageIcon askImage = new ImageIcon(ImageDir + "askicon.gif");

    /**
     * Static and reused by every call, so earlier children must be removed before new ones are
     * added (see `tempSC`).
     */
    private static JPanel contentPane = new JPanel();
    // dialog result: 0 on confirm, -1 on cancel, -2 if not closed by a button
    private static int i = -2;
    /**
     * Static so that the anonymous button listeners can dispose the dialog that is currently
     * shown.
     */
    private static JDialog dialog;
    private static int tempSC = 0;

    public OptionPane() {
        this.setBounds(400, 400, 243, 104);
    }


    // 根据UserName比对的UserName类别
    private UserEntity getuserbyname(String name) {
        UserEntity user = null;

        user = UserReposity.getUserEntityByLoginName(name);

        return user;
    }

    // 从服务器重新加载用户并返回用户资源库中的全部用户
    private Collection getAlluser() {

        // Each call makes a fresh remote query, so every user list read here reflects the server
        // at that moment.
        getUser();
        Collection users = UserReposity.getAllEntity();

        return users;
    }

    // 用于在登录框中选择当前登录的用户决策对象
    private JComboBox getuserOption() {
        // Built and filled only once per instance, so later dialogs from the same instance keep
        // the first list of login names.
        if (userOption == null) {
            userOption = new javax.swing.JComboBox();
            userOption.setSize(new java.awt.Dimension(120, 120));
            userOption.setBackground(Color.white);
            addUserToOptComboBox(userOption);
        }
        return userOption;
    }


    // 把存在的用户名字显示在用户名对话框的下拉列表选择框中
    private void addUserToOptComboBox(JComboBox optComboBox) {
        Collection users = getAlluser();
        Iterator it = users.iterator();

        while (it.hasNext()) {
            UserEntity user = (UserEntity)it.next();
            optComboBox.addItem(user.getLoginName()); 
        }
    }

    // 登录对话框中的密码对话框
    private javax.swing.JPasswordField getpasswordField() {
        if (passwordField == null) {
            try {
                passwordField = new javax.swing.JPasswordField();
                passwordField.setName("passwordField");
                passwordField.setColumns(10);
                passwordField.setToolTipText(Messages.getString("VCLogin.PasswordTip"));
            } catch (Exception ivjExc) {
                ivjExc.printStackTrace();
            }
        }
        return passwordField;
    }

    public void getUser() {
        //通过util类获得本类信息为目录的NameComponent数组
        
        InvokeId id = (InvokeId)ORBParaHelper.createORBPara(InvokeId.class);
        
        // The DN and attribute list address the user-account manager. Column order in each
        // returned row follows `attrNameList`, and the parsing below relies on it: 0 id, 1 login
        // name, 2 password expiry, 3 create time.
        NameComponent[] dn = UserAccountMgrInfo.getInstance().getDN();
        String[] attrNameList ={"userId", "userLoginName", "userPasswordExpiry", "createtime"};
        RMFilter filter = (RMFilter)ORBParaHelper.createORBPara(RMFilter.class);
        
        StrRtnRowValueListHolder getData = new StrRtnRowValueListHolder();
        
        UserAccountMgr_I.getInstance().get(id,dn,filter,attrNameList,getData);
        
        if (getData.value.length==0){
            
        }
        
        String[][]  data = getData.value;
        UserEntity user = null;
        // Example: a row {"7","admin","0","1000"} becomes `UserEntity(7,"admin","")` with expiry 0
        // and create time 1000, stored under key 7. A non-numeric field throws
        // `NumberFormatException`, which stops the loop after the earlier rows are stored.
        for (int i=0; i < data.length; i++) {
            // 密码不读入本进程，由用户服务器的VerifyPassword校验
            user = new UserEntity(Integer.parseInt(data[i][0]),data[i][1],"");
            user.setPasswordExpire(Long.parseLong(data[i][2]));
            user.setCreateTime(Integer.parseInt(data[i][3]));
            UserReposity.add(Integer.valueOf(data[i][0]),user);
        }
   }

    // 根据顶层的父类设置提交对话框显示的界面对象
    // 关闭确认
    public int showConfirmDialog1(Component parentComponent, Object message, String title, int optionType) {

        // Resetting to -2 makes a dialog closed from its title bar return -2 instead of a previous
        // call's result.
        i = -2;
        Window window = getFrameForComponent(parentComponent);
        
        if (window instanceof Frame) {
            // Modal and owned by the parent's frame, so `show` below blocks until a listener
            // disposes the dialog.
            dialog = new JDialog((Frame)window, title, true);
        } else {
            dialog = new JDialog((Dialog)window, title, true);
        }
        // This fixed size is also the size used for centering further down.
        dialog.setSize(new Dimension(360, 120));

         // 布局设置
        dialog.setLayout(new BorderLayout());
        contentPane.setLayout(new BorderLayout());
        contentPane.setBackground(new Color(236,233,216));
        dialog.add(contentPane);
        // Skipped on the first call, when the panel is still empty. Later calls clear the previous
        // message, input rows and buttons.
        if(tempSC != 0){
            contentPane.removeAll();
        }
        tempSC ++;

        // 确定message字段
        JLabel messagelabel = new JLabel("    " + message.toString());
        messagelabel.setBackground(new Color(0,0,0));
        messagelabel.setForeground(new Color(129,134,140));
        
        JLabel iconlabel = new JLabel(askImage);
        
        JPanel messagePanel = new JPanel(new BorderLayout());
        messagePanel.setOpaque(false);
        messagePanel.add(iconlabel, BorderLayout.WEST);
        messagePanel.add(messagelabel, BorderLayout.CENTER);
          

        contentPane.add(messagePanel, BorderLayout.NORTH);
         

        // Read now only to decide whether the user and password rows appear.
        Collection co = getAlluser();
         
        //password/user判断
        JPanel userPanel = new JPanel(new BorderLayout());
        userPanel.setOpaque(false);
        userPanel.setSize(new Dimension(60, 5));
        
        userText.setText(Messages.getString("VCLogin.ChooseName"));
        userText.setEditable(false);
          
        userPanel.add(userText, BorderLayout.WEST);
        userPanel.add(getuserOption());
         
          
        JPanel passPanel = new JPanel(new BorderLayout());
        passText.setText(Messages.getString("VCLogin.Pass"));
        passText.setEditable(false);
          
        passPanel.add(passText, BorderLayout.WEST);
        passPanel.add(getpasswordField());
         
        // With an empty repository the dialog holds only the message and buttons.
        if (!co.isEmpty()){
              contentPane.add(userPanel, BorderLayout.WEST);
              contentPane.add(passPanel, BorderLayout.EAST);
          }
         

         // 定义按钮
          JButton confirmbtn = new JButton(Messages.getString("OptionPane.Yes"), button);
          JButton cancelbtn = new JButton(Messages.getString("OptionPane.No"), button);

          confirmbtn.setRolloverIcon(button_O);
          confirmbtn.setPressedIcon(button_P);

          cancelbtn.setRolloverIcon(button_O);
          cancelbtn.setPressedIcon(button_P);

          confirmbtn.setHorizontalTextPosition(SwingConstants.CENTER);
          cancelbtn.setHorizontalTextPosition(SwingConstants.CENTER);

          // Sizing the buttons to the image lets the skin fill each button, with the text centered
          // over it.
          Dimension size = new Dimension(button.getIconWidth(), button.getIconHeight());
          confirmbtn.setPreferredSize(size);
          cancelbtn.setPreferredSize(size);
          confirmbtn.setBorderPainted(false);
          cancelbtn.setBorderPainted(false);

          JPanel actionPanel = new JPanel(new FlowLayout());
          actionPanel.setOpaque(false);
          actionPanel.add(confirmbtn);
          actionPanel.add(cancelbtn);
          // Pressing Enter activates confirm.
          dialog.getRootPane().setDefaultButton(confirmbtn);
         
          // 添加按钮动作
          confirmbtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                 // 查看密码是否符合要求
                 Collection co = getAlluser();
                 
                 if (!co.isEmpty())
                 {
                     NameComponent[] dn = UserAccountMgrInfo.getInstance().getDN();
                     // The last DN component's kind is set to the chosen login name so that
                     // `VerifyPassword` checks that user's account.
                     dn[dn.length - 1].kind = userOption.getSelectedItem().toString();
                     int result;
                     try {
                         result = UserAccountMgrHelper.narrow(null).VerifyPassword(
                                 (InvokeId)ORBParaHelper.createORBPara(InvokeId.class), dn, passwordField.getText());
                     } catch (ORBException ex) {
                         // An ORB failure counts as a wrong password, so the user sees the warning
                         // and the dialog stays open.
                         result = -1;
                     }
                     if (result == 0)
                     {
                          // A result of 0 means the password was accepted. `closeEms` then runs
                          // for the chosen user before the dialog returns 0.
                          UserEntity user = UserReposity.getUserEntityByLoginName(userOption.getSelectedItem().toString());
                          user.closeEms(userOption.getSelectedItem().toString());
                          i = 0;
                          dialog.dispose();
                      }
                     else
                     {
                          // The warning uses the inherited static dialog over the owner window.
                          // The confirmation dialog stays open for another try.
                          showConfirmDialog(window,Messages.getString("VCLogin.InputCorrectPass"),
                                            Messages.getString("VCLogin.Notice"), JOptionPane.DEFAULT_OPTION,
                                            JOptionPane.WARNING_MESSAGE);
                      }
                 }
                 else
                 {
                     // With no users known, confirm closes and returns 0 without checking any
                     // password.
                     i = 0;
                     dialog.dispose();
                 }
            }
          }); 
          
          cancelbtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                  // Cancel returns -1.
                  i = -1;
                dialog.dispose();
            }
          }); 
          contentPane.add(actionPanel, BorderLayout.SOUTH);

          Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
          Dimension frameSize = dialog.getSize();
          // Centers on the screen. For example, a 1920×1080 screen and a 360×120 dialog give
          // location (780, 480).
          dialog.setLocation(screenSize.width / 2 - frameSize.width / 2,
                             screenSize.height / 2 - frameSize.height / 2);
          dialog.setResizable(false);
       
          // Blocks until a listener disposes the dialog or it is closed. `i` then holds 0, -1 or
          // -2.
          dialog.show(true);
          return i;
      }
  
}
