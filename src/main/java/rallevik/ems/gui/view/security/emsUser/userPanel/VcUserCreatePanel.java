/*
 * Builds a Swing form for creating a user account: login name, name, password with confirmation,
 * password expiry in days, account level, and a description that is checked as an email address
 * when filled in. The constructor sets the expiry default, lays out the form through
 * drawCreatePane and registers this panel with EmsTool as a key event post processor. The confirm
 * button or Enter in any of the seven inputs runs doCreateUser. It validates the fields in a fixed
 * order and stops at the first failure with a message dialog; otherwise it fires a ViewEvent of
 * type 0 carrying a UserObject. Cancel fires type 4.
 */
package rallevik.ems.gui.view.security.emsUser.userPanel;

import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.utility.lang.StringHelper;
import com.rallevik.graph.network.AbstractLegend;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JComponent;
import javax.swing.JPanel;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.component.textField.NumTextField;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabel;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptPassWordField;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.user.userAccountMgr.UserLevel;
import rallevik.ems.gui.model.user.userAccountMgr.UserObject;

/**
 * 创建用户的面板
 */
public class VcUserCreatePanel extends BasicSimpleForm {

	/**
	 * Declared before cmbCreateLevel because field initializers run in textual order and the combo
	 * box takes this listener when it is built; its handler is empty, so choosing a level triggers
	 * nothing until doCreateUser reads the selection.
	 */
	private final OptViewActionListener m_actionListener = new OptViewActionListener();
	
	//确定、取消按钮
	protected OptButton btnCreateConfirm = null;
	protected OptButton btnCreateCancel = null;
	//输入登陆名称
	protected OptTextField txtCreateLoginName = new OptTextField(
			Messages.getString("VcUserCreatePanel.Login_Name"), 12, 20); //$NON-NLS-1$
	//输入用户名字
	protected OptTextField txtCreateName = new OptTextField(
			Messages.getString("VcUserCreatePanel.Name"), 12, 20); //$NON-NLS-1$
	//输入描述
	protected OptTextField txtCreateDes =new  OptTextField(
			Messages.getString("VcUserCreatePanel.Description"),12, 50); //$NON-NLS-1$
	//输入密码
	protected final OptPassWordField txtCreatePW = new OptPassWordField(
			Messages.getString("VcUserCreatePanel.PassWord"), 10); //$NON-NLS-1$
	//输入确认密码
	protected final OptPassWordField txtCreateConPW = new OptPassWordField(
			Messages.getString("VcUserCreatePanel.Confirm_PassWord"), 10); //$NON-NLS-1$
	//输入密码有效期
	protected final NumTextField txtCreatePWExpiry = new NumTextField(
			Messages.getString("VcUserCreatePanel.PassWord_Expiry"), //$NON-NLS-1$
			Messages.getString("VcUserCreatePanel.days"), //$NON-NLS-1$
			0l, 99999l);
	//账户等级
	protected final OptComboBox cmbCreateLevel = new OptComboBox(
			Messages.getString("VcUserCreatePanel.Level"), //$NON-NLS-1$
			m_actionListener, 160);
	protected OptLabel labelCreateError = null;
	/**
	 * Lazily creates the label on the first call, so every later call returns the same instance.
	 */
	public OptLabel getLabelCreateError() {
		if (labelCreateError == null) {
			labelCreateError = new OptLabel();
		}
		return labelCreateError;
	}
	
    public VcUserCreatePanel() {
        super();
        
		// Starts the expiry at 0, within the 0 to 99999 range also passed to the field's
		// constructor; drawCreatePane sets the tooltip that explains the value 0 to the user.
		txtCreatePWExpiry.setMaxValue(99999);
		txtCreatePWExpiry.setText("0");
		// Components must be built and laid out before the panel is handed to EmsTool on the next
		// lines.
		drawCreatePane();
		EmsTool tc = new EmsTool();
		tc.addKeyEventPostProcessor(this);
	}
        
	// 过滤用户名特殊字符
	public static String StringFilter(String str) throws PatternSyntaxException{
		// regEx=[^a-zA-Z0-9]   过滤所有非字母数字的字符
		String regEx = "[^a-zA-Z0-9]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}
	/**
	 *创建修改panel中的创建按钮动作
	 */
	private void doCreateUser() {
		// Each check shows one dialog and returns, so the user sees only the first problem; the
		// order matters, e.g. password "abcd" with matching confirmation and expiry "0" passes
		// every earlier check and is rejected only by the five-character minimum below.
		if (txtCreateLoginName.getText().length() == 0) {
			OptionPaneHelper
					.showMessageDialog(
							MainFrame.getFrame(),
							Messages
							.getString("VcUserCreatePanel.LoginNameNotEmpty")); //$NON-NLS-1$
			return;
		}
		if (String.valueOf(txtCreatePW.getPassword()).length() == 0) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
					Messages.getString("VcUserCreatePanel.PwdNotEmpty")); //$NON-NLS-1$
			return;
		}
		if (String.valueOf(txtCreateConPW.getPassword()).length() == 0) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
					Messages.getString("VcUserCreatePanel.ConPwdNotEmpty")); //$NON-NLS-1$
			return;
		}
		// Compares the two password fields as whole strings, so differing case or trailing spaces
		// count as a mismatch.
		if (!String.valueOf(txtCreateConPW.getPassword()).equals(
				String.valueOf(txtCreatePW.getPassword()))) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
					Messages.getString("VcUserCreatePanel.ConPwdNotEqualPwd")); //$NON-NLS-1$
			return;
		}
		if (txtCreatePWExpiry.getText().length() == 0) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
					Messages.getString("VcUserCreatePanel.PWExpiryNotEmpty")); //$NON-NLS-1$
			return;
		}
		if (5 > String.valueOf(txtCreatePW.getPassword()).length()){
			OptionPaneHelper
			.showMessageDialog(
					MainFrame.getFrame(),
					Messages
					.getString("VcUserCreatePanel.PasswordLength")); //$NON-NLS-1$
			return;
	    }
		// An empty description is allowed; only a non-empty one must pass isEmailValid, and its
		// message key is taken from the subnet manager panel's messages.
		if (String.valueOf(txtCreateDes.getText()).length() > 0 &&
				!isEmailValid(txtCreateDes.getText())) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
					Messages.getString("VcSubnetManagerPanel.emailNotValid"));
			return;
		}
		UserObject userInfo = new UserObject();

		userInfo.setLoginName(txtCreateLoginName.getText());
		userInfo.setUserName(txtCreateName.getText());
		userInfo.setPassword(String.valueOf(txtCreatePW.getPassword()));
		userInfo.setPwdPeriod(txtCreatePWExpiry.getText());
		// Records the moment of creation as epoch milliseconds in string form, which together with
		// the period in days gives the expiry point.
		userInfo.setPwdSetTime(String.valueOf(System.currentTimeMillis()));
		// The combo box shows level names, so the selected name is mapped back to a UserLevel
		// here.
		userInfo.setUserLevel(UserLevel.getUserLevelByString((String) cmbCreateLevel.getSelectedItem()));
		userInfo.setDescription(txtCreateDes.getText());

		// 事件类型0：创建用户
		ViewEvent ve = new ViewEvent(this, 0);
		   
		// Listeners receive the filled UserObject as the event data and tell the events apart by
		// the type number 0.
		ve.setData(userInfo);
		fireViewEvent(ve);
	}
       
	/**
	 *邮件地址合法性测试
	 */          
    public boolean isCompValid(String str) {
		// Requires at least one dot and rejects the string if any token returned by
		// StringHelper.token for "." is empty.
		String[] ips = StringHelper.token(str, ".");
		if(str.indexOf(".")<0){
			return false;
		}   
		for (int i = 0; i < ips.length; i++) {
			if (ips[i].equals("")) {
				return false;
			}
		}
		return true;
	}
	public boolean isEmailValid(String mailAddress) {
		if(!isCompValid(mailAddress)){
			return false;
		}
		if(mailAddress.indexOf("@")<=0){
			return false;
		}
		if(mailAddress.indexOf(".")==0){
			return false;
		}
		String[] array = mailAddress.split("@");
		if(array.length>2){
			return false;
		}
		return true;
	}    
	/**
	 * Type 4 tells listeners the user abandoned creation; no field values are sent.
	 */
	private void doCancelClick() {
		// 事件类型4：取消创建
		ViewEvent ve = new ViewEvent(this, 4);
		fireViewEvent(ve);
	}

	/**
	 * Created once on the first call, so the action listener that runs doCreateUser is attached
	 * only once.
	 */
	public OptButton getBtnCreateConfirm() {
		if (btnCreateConfirm == null) {
			btnCreateConfirm = new OptButton(Messages
					.getString("VcUserCreatePanel.Confirm"), AbstractLegend //$NON-NLS-1$
					.getClassIcon("login.confirm")); //$NON-NLS-1$
			btnCreateConfirm.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent actionEvent) {
					doCreateUser();
				}
			});
		}
		return btnCreateConfirm;
	}

	public OptButton getBtnCreateCancel() {
		if (btnCreateCancel == null) {
			btnCreateCancel = new OptButton(Messages
					.getString("VcUserCreatePanel.Cancel"), AbstractLegend //$NON-NLS-1$
					.getClassIcon("login.confirm")); //$NON-NLS-1$
			btnCreateCancel.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent actionEvent) {
					doCancelClick();
				}
			});
		}
		return btnCreateCancel;
	}

	/**
	 * This method initializes contentPanel
	 */
	private JPanel getContentPanel() {
		// Array order sets the row order of the form grid, and the count of 7 passed below must
		// match the array length.
		OptLabelCompInf[] compCons = new OptLabelCompInf[7];
		compCons[0] = txtCreateLoginName;
		compCons[1] = txtCreateName;
		compCons[2] = txtCreatePW;
		compCons[3] = txtCreateConPW;
		compCons[4] = txtCreatePWExpiry;
		compCons[5] = cmbCreateLevel;
		compCons[6] = txtCreateDes;
		JPanel contentPanel = LayoutHelper.createLabCompFirmGrid(compCons, 7);
		contentPanel = LayoutHelper.createSpacePanel(contentPanel, 5, 5, 5, 5);
		return contentPanel;
	}

	/**
	 * This method initializes actionPanel
	 */
	private JPanel getActionPanel() {
		JComponent[] butSCmds = new JComponent[2];
		butSCmds[0] = getBtnCreateConfirm();
		butSCmds[1] = getBtnCreateCancel();
		JPanel cmdPanel = LayoutHelper.createFlowLayoutPanel(butSCmds,
				1, 15);
		// Putting the button row in the East slot of a border panel aligns the buttons to the
		// right edge.
		JPanel actionPanel = OptPanelFactory.createBorderPanel();
		actionPanel.add(cmdPanel, "East"); //$NON-NLS-1$
		actionPanel = LayoutHelper.createSpacePanel(actionPanel, 10, 5, 5, 10);
		return actionPanel;
	}

	/**
	 * This method initializes errorPanel
	 */
	public JPanel getErrorPanel() {
		JPanel labelPanel = LayoutHelper.createStatusPanel(getLabelCreateError());
		JPanel errorPanel = OptPanelFactory.createBorderPanel();
		errorPanel.add(labelPanel, "West"); //$NON-NLS-1$
		errorPanel = LayoutHelper.createSpacePanel(errorPanel, 10, 5, 0, 0);
		return errorPanel;
	}
	
	/**
	 * 函数说明：创建面板
	 */
	private void drawCreatePane() {
		// Beeps for any key other than a digit, a letter or Enter; whatever text still gets
		// through is stripped on key release by StringFilter, so after each keystroke the field
		// holds only letters and digits.
		txtCreateName.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				int key = e.getKeyCode();
		        if ((key < KeyEvent.VK_0 || key > KeyEvent.VK_9) &&
		        	(key < KeyEvent.VK_A || key > KeyEvent.VK_Z) &&
		        	key != KeyEvent.VK_ENTER ) {
		            Toolkit.getDefaultToolkit().beep();
		            e.setKeyChar((char)0);
		        }
		        if (key == KeyEvent.VK_ENTER) {
		        	doCreateUser();
		        }
		    }
			public void keyTyped(KeyEvent e){
		    }
		    public void keyReleased(KeyEvent e){
		    	// Rewrites the whole field on every key release, not only after disallowed keys.
		    	txtCreateName.setText(StringFilter(txtCreateName.getText()));
		    }
		});
		// Login name gets the same letter and digit restriction and Enter handling as the name
		// field.
		txtCreateLoginName.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				int key = e.getKeyCode();
		        if ((key < KeyEvent.VK_0 || key > KeyEvent.VK_9) &&
			       	(key < KeyEvent.VK_A || key > KeyEvent.VK_Z) &&
			       	key != KeyEvent.VK_ENTER ) {
		            Toolkit.getDefaultToolkit().beep();
		            e.setKeyChar((char)0);
		        }
			    if (key == KeyEvent.VK_ENTER) {
			       	doCreateUser();
		        }
		    }
			public void keyTyped(KeyEvent e){
			}
			public void keyReleased(KeyEvent e){
				txtCreateLoginName.setText(StringFilter(txtCreateLoginName.getText()));
			}
		});
		// These fields accept any characters; KeyMonitor only turns Enter into a create request.
		txtCreateDes.addKeyListener(new KeyMonitor());
		txtCreatePW.addKeyListener(new KeyMonitor());
		txtCreateConPW.addKeyListener(new KeyMonitor());
		txtCreatePWExpiry.addKeyListener(new KeyMonitor());
		cmbCreateLevel.addKeyListener(new KeyMonitor());

		txtCreatePWExpiry.setToolTipText(Messages.getString("VcUserCreatePanel.Input_0_to_instead_Forever"));
		// Fills the level list from UserLevel names, matching the lookup done by
		// getUserLevelByString in doCreateUser.
		cmbCreateLevel.clearAndAddItems(UserLevel.getUserLevelNames());

	
		JPanel rightPanel = OptPanelFactory.createBorderPanel();
		rightPanel.add(LayoutHelper.createTitlePanel(getContentPanel(), ""), //$NON-NLS-1$
				"North");
		rightPanel.add(getActionPanel(), "Center");

		// Gives this panel a border layout so the single added panel fills it.
		OptPanelFactory.createBorderPanel(this);
		add(rightPanel);
		// The Chinese interface uses a narrower width; both cases share the height of 357.
		if(OptGUIConfig.getUILanguage().equals("Chinese")){
			setSize(280, 320+37);
		}else{
			setSize(335, 320+37);
		}
	}
	
	/**
	 * 按键监听
	 *
	 */
	private class KeyMonitor extends KeyAdapter {
		/**
		 * Only Enter is handled, so other keys reach the field unchanged.
		 */
		public void keyPressed(KeyEvent e) {
			int key = e.getKeyCode();
	        if (key == KeyEvent.VK_ENTER) {
	        	doCreateUser();
	        }
	    }
	}
		
	/**
	 *  账户等级下拉框的动作监听，不做处理
	 */
	private class OptViewActionListener extends OptActionListener {

		/**
		 * Left empty on purpose: the level choice matters only when the form is submitted.
		 */
		public void actionPerformed(final ActionEvent actionEvent) {
		}
	}

}
