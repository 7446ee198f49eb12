/*
 * Builds a Swing form for alarm-mail settings with three parts: a per-subnet list of users who
 * receive alarm mail, the mail gateway parameters (IP, port, alarm level, on/off flag), and the
 * SMTP account parameters. The constructor fills the subnet combo box, wires every listener, and
 * then calls drawPanel, which lays out the controls and loads the current gateway and SMTP values.
 * Choosing a subnet or pressing refresh runs start(), which loads that subnet's users into the
 * `power` list and both list models. The arrow buttons move selected names between the lists and
 * enable OK when the right list differs from `power`. OK joins the right list into a comma string,
 * saves it into the `userinfo` that start() loaded, and reloads, so start() must have run first.
 */
package rallevik.ems.gui.view.security.emsUser.userPanel;

import com.rallevik.commons.utility.lang.StringHelper;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rallevik.ems.common.idlmap.EmailUser_info;
import rallevik.ems.common.idlmap.NcCfg_info;
import rallevik.ems.gui.addon.subnet.OperSubnetPower;
import rallevik.ems.gui.common.enumerus.alarm.AlarmLevelEnum;
import rallevik.ems.gui.common.enumerus.common.SwitchState;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.component.textField.IPTextField;
import rallevik.ems.gui.component.textField.NumTextField;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptPassWordField;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.alarm.EmailMaintain_m;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;

public class VcEmailSetPanel extends BasicSimpleForm {

	private static final long serialVersionUID = 1L;
	/**
	 * Read once when the panel is built; it is used as the first column of each log line written
	 * by sendModifyEmailParaLog.
	 */
	String roleName = UserAccountMgr_m.getInstance().getCurrentUserName();
	// 选择的子网名
	private JLabel selectPrompt = new JLabel(Messages
			.getString("<html>&nbsp&nbsp&nbsp&nbsp&nbsp</html>VcSubnetManagerPanel.ChooseSubnet<html>&nbsp&nbsp&nbsp&nbsp&nbsp</html>"));
	/**
	 * The text of the selected item decides subnetID in start(): the ALL text, the NULL text, or a
	 * name that is looked up.
	 */
	private OptComboBox selectSubnetName = new OptComboBox(Messages
			.getString("VcSubnetManagerPanel.subnetName"), null, 160);

	// 刷新寄与“确定”
	private OptButton refresh = new OptButton(Messages
			.getString("VcSubnetManagerPanel.refurbish"));
	private OptButton bModify = new OptButton(Messages
			.getString("VcSubnetManagerPanel.OK"));
	private OptButton smtpModify = new OptButton(Messages
			.getString("VcSubnetManagerPanel.OK"));
	private OptButton OK = new OptButton(Messages
			.getString("VcSubnetManagerPanel.OK"));
	private OptButton cancel = new OptButton(Messages
			.getString("VcVerifyPWPanel.Close"));
	private OptButton cancel1 = new OptButton(Messages
			.getString("VcVerifyPWPanel.Close"));
	private OptButton cancel2 = new OptButton(Messages
			.getString("VcVerifyPWPanel.Close"));
	private OptButton addMonitor = new OptButton(">>>");
	private OptButton moveMonitor = new OptButton("<<<");

	// 选择框相关内容
	private DefaultListModel unPowerItems = new DefaultListModel();
	private DefaultListModel powerItems = new DefaultListModel();
	private JList unPowerList = new JList(unPowerItems);
	private JList powerList = new JList(powerItems);
	private JScrollPane unPowerScroll = new JScrollPane(unPowerList);
	private JScrollPane powerScroll = new JScrollPane(powerList);
	/**
	 * Baseline of the users saved for the current subnet as loaded by start(); getOKEnabled
	 * compares the right-hand list against it to decide whether anything changed.
	 */
	private List<String> unPower = new ArrayList<String>();
	private List<String> power = new ArrayList<String>();
	private Object[] addMonitors = null;// 多选所选个数及选择内容
	private Object[] moveMonitors = null;

	// 输入框相关内容
	NcCfg_info info;
	/**
	 * Filled by start() and reused by eventOK, which writes the new subnet id and user string into
	 * this same object before sending it back.
	 */
	EmailUser_info userinfo;
	private JLabel unPowerStr = new JLabel(Messages
			.getString("VcSubnetManagerPanel.unAlarmEmail"));
	private JLabel powerStr = new JLabel(Messages
			.getString("VcSubnetManagerPanel.AlarmEmail"));
	private IPTextField serverip;// 服务器ip地址
	private NumTextField serverport;// 服务器端口
	private OptTextField smtphost;
	private OptTextField fromemail;
	private OptTextField username;
	private OptPassWordField emailpass;
	private OptComboBox cmbemailflag;
	private OptComboBox cmbAlarmLevel;

	private JPanel p1;
	private JPanel p2 = new JPanel();
	private JPanel p3;
	
	private String subnetName = null; // 选择的子网名
	/**
	 * Set to -1 for the ALL entry, 0 for the NULL entry, and otherwise to the id that
	 * OperSubnetPower returns for the name.
	 */
	int subnetID = 0; // 选择的子网id

	// 构造函数，画面布局设置
	public VcEmailSetPanel() {
		// OK stays disabled until a move makes the right list differ from the saved one.
		OK.setEnabled(false);
		// 得到所有子网名
		SubnetObject[] subnetObjs = DesSubnet.getInstance().getAllSubnets();
		// Both branches end with SubnetObject.NULL. With no subnets, a null entry is added first,
		// so the combo box always has at least two items.
		if (subnetObjs.length > 0) {
			selectSubnetName.insertItems(DesSubnet.getInstance().getAllSubnets());
			selectSubnetName.addItem(SubnetObject.NULL);
		} else {
			selectSubnetName.addItem(null);
			selectSubnetName.addItem(SubnetObject.NULL);
		}

		// Listeners are registered before drawPanel, which builds the layout and reads the current
		// gateway and SMTP settings from the model.
		addUnPowerMonitor();
		drawPanel();
		EmsTool tc = new EmsTool();
		tc.addKeyEventPostProcessor(this);// 添加回车处理函数，实现回车触发ok事件
	}

	private void addUnPowerMonitor() {
		selectSubnetName.addActionListener(listenerSelectSubnetName);
		addMonitor.addActionListener(addMonitorListener);
		moveMonitor.addActionListener(moveMonitorListener);
		refresh.addActionListener(listenerRefresh);
		addMonitor.addKeyListener(new KeyMonitor());
		moveMonitor.addKeyListener(new KeyMonitor());
		OK.addActionListener(listenerOK);
		bModify.addActionListener(bModifylistener);
		smtpModify.addActionListener(smtpModifylistener);		
		cancel1.addActionListener(listenerCancel);
		cancel2.addActionListener(listenerCancel);	
	}

	private void drawPanel() {
		setSize(650, 700);
		setLayout(new BorderLayout());
		// 主panel
		JPanel sPanel = new JPanel(); 
		// A null layout means every child is placed only by its setBounds call. The two lists sit
		// at x 35 and x 315, each 150 wide, and the arrow buttons sit between them at x 208.
		sPanel.setLayout(null);
		unPowerStr.setBounds(35, 30, 150, 100);
		sPanel.add(unPowerStr);
		unPowerScroll.setBounds(35, 90, 150, 240);
		sPanel.add(unPowerScroll);
		powerStr.setBounds(315, 30, 150, 100);
		sPanel.add(powerStr);
		powerScroll.setBounds(315, 90, 150, 240);
		sPanel.add(powerScroll);
		addMonitor.setBounds(208, 150, 81, 26);
		sPanel.add(addMonitor);
		moveMonitor.setBounds(208, 230, 81, 26);
		sPanel.add(moveMonitor);
		// Container.add returns the component it was given, so setBounds applies to the bottom
		// panel itself. The bottom panel is placed at y 350, below the lists, which end at y 330.
		sPanel.add(getBottomPanel()).setBounds(0, 350, 500, 50);
		sPanel.add(getTopPanel()).setBounds(0, 10, 500, 50);
		sPanel.setSize(500, 350);
		sPanel.setVisible(true);		
	
		//邮件参数
		serverip = new IPTextField(Messages
					.getString("VcSubnetManagerPanel.EmailGateIp"), true);		
		// This info object is kept in a field; modifyOK later overwrites its fields and passes the
		// same object to setNcInfo.
		info = EmailMaintain_m.getInstance().getNcInfo();	
		serverip.setText(info.ncip);
		serverport = new NumTextField(Messages
					.getString("VcSubnetManagerPanel.EmailGatePort"), 8901L, 60000L);
		serverport.setText(info.ncport);
		cmbemailflag = new OptComboBox(Messages.getString("VcSubnetManagerPanel.EmailFlag"));
		cmbemailflag.insertItems(SwitchState.getALL());
		// emailflag and grade are stored as strings and parsed with Integer.valueOf. A non-numeric
		// value throws NumberFormatException while the panel is being built.
		cmbemailflag.setSelectedItem(SwitchState.from_int(Integer.valueOf(info.emailflag)));
		cmbAlarmLevel = new OptComboBox(Messages.getString("VcSubnetManagerPanel.AlarmLevel"));
		cmbAlarmLevel.insertItems(AlarmLevelEnum.getALL());
		cmbAlarmLevel.setSelectedItem(AlarmLevelEnum.from_int(Integer.valueOf(info.grade)));		
	
		JPanel conPanel = LayoutHelper.createLabCompBoxGrid(new OptLabelCompInf[] {
				serverip, serverport, cmbAlarmLevel, cmbemailflag },4/* 列数 */);	
	
		JPanel actionPanel = new JPanel();
		actionPanel.add(bModify);
	
		JPanel mainPanel = OptPanelFactory.createBorderPanel();
		mainPanel.add(conPanel, BorderLayout.CENTER);
		mainPanel.add(actionPanel, BorderLayout.SOUTH);
		p2=LayoutHelper.createTitlePanel(mainPanel, 
				Messages.getString("VcSubnetManagerPanel.EmailPara"));
		
		//主界面中		
		p1=LayoutHelper
				.createTitlePanel(
						sPanel,
						Messages
								.getString("VcSubnetManagerPanel.SubnetandEmailUser"));
		add(p1, BorderLayout.CENTER);	

		//SMTP参数
		smtphost = new OptTextField(Messages.getString("VcSubnetManagerPanel.SMTPServer"), 50);
		fromemail = new OptTextField(Messages.getString("VcSubnetManagerPanel.Email"), 50);
		username = new OptTextField(Messages.getString("VcSubnetManagerPanel.Username"), 50);
		emailpass = new OptPassWordField(Messages.getString("VcSubnetManagerPanel.Password"), 50);		
		// A null map means no SMTP parameters were available. In that case the fields are left
		// empty, and the branch below disables them along with their OK button and uses the
		// "invalid" title.
		Map<String,String> smtpmap =OperSubnetPower.getSMTPServerPara();
		if(smtpmap!=null){			
			smtphost.setText(smtpmap.get("host"));
			fromemail.setText(smtpmap.get("from"));
			username.setText(smtpmap.get("user"));
			emailpass.setText(smtpmap.get("password"));
		}		

		JPanel smtpPanel = LayoutHelper.createLabCompBoxGrid(new OptLabelCompInf[] {
				smtphost, fromemail, username, emailpass },4/* 列数 */);
		
		JPanel smtpactionPanel = new JPanel();
		smtpactionPanel.add(smtpModify);

		JPanel smtpmainPanel = OptPanelFactory.createBorderPanel();
		smtpmainPanel.add(smtpPanel, BorderLayout.CENTER);
		smtpmainPanel.add(smtpactionPanel, BorderLayout.SOUTH);
		if(smtpmap==null) {
			smtphost.setEnabled(false);
			fromemail.setEnabled(false);
			username.setEnabled(false);
			emailpass.setEnabled(false);
			smtpModify.setEnabled(false);
			p3=LayoutHelper.createTitlePanel(smtpmainPanel, 
					Messages.getString("VcSubnetManagerPanel.SMTPParaInvalid"));
		}else
			p3=LayoutHelper.createTitlePanel(smtpmainPanel, 
				Messages.getString("VcSubnetManagerPanel.SMTPPara"));		
		
		JPanel northP = OptPanelFactory.createBorderPanel();
		northP.add(p2, BorderLayout.WEST);
		northP.add(p3, BorderLayout.CENTER);	
		add(northP, BorderLayout.SOUTH);	
	}

	private JPanel getTopPanel() {
		JPanel topPanel = new JPanel();
		topPanel.add(selectSubnetName.getOptLabel());
		topPanel.add(selectSubnetName);
		topPanel.add(refresh);
		return topPanel;
	}

	private JPanel getBottomPanel() {
		JPanel bottomPanel = new JPanel();
		cancel.addActionListener(listenerCancel);		
		bottomPanel.add(OK);
		return bottomPanel;
	}

	// 注册界面中下拉框的listener，选择了下拉框相应的内容后调用的start()
	public ActionListener listenerSelectSubnetName = new ActionListener() {

		public void actionPerformed(ActionEvent e) {
			start();
		}

	};

	// 启动函数，实现相应过程，右侧列表显示子网对应邮件用户，左侧列表显示其余用户
	private void start() {
		// Each reload resets both lists to the saved state, so there is no pending change to save.
		OK.setEnabled(false);
		try {
			// If the selected item is null, as with the placeholder entry added when there are no
			// subnets, toString throws before the lists are cleared. The catch then ends the
			// method, and the previous list contents remain.
			subnetName = selectSubnetName.getSelectedItem()
					.toString();
			// 根据子网名得到子网id
			if (subnetName.equals(rallevik.ems.gui.view.top.subnet.Messages
					.getString("SubnetObject.ALL"))) {
				subnetID = -1;
			} else if (subnetName
					.equals(rallevik.ems.gui.view.top.subnet.Messages
							.getString("SubnetObject.NULL"))) {
				subnetID = 0;
			} else {
				subnetID = OperSubnetPower.getSubnetID(subnetName);
			}
			// 每次刷新前都需要将两侧列表原有数据清空
			unPowerItems.removeAllElements();
			// Both models are emptied first so the repeated add(i, ...) calls below start at index
			// 0.
			powerItems.removeAllElements();

			// 取得子网对应的邮件用户
			userinfo = EmailMaintain_m.getInstance().getEmailUserInfo(String.valueOf(subnetID));
			String users = userinfo.emailusers;			
			// Splits the stored comma list and skips empty pieces. For example, "a,b,,c" gives
			// power [a, b, c], and an empty string gives an empty power list.
			String[] userarray = users.split(",");
			power.clear();
			for(int j=0;j<userarray.length;j++){
				// 空串表示没有配置用户
				if (!userarray[j].equals(""))
					power.add(userarray[j]);
			}

			// When no users are configured, every user goes to the left list, and the early return
			// leaves the right list empty.
			if (power.size() == 0) {
				// 刷新左侧列表，即所有用户
				List<String> allusers = OperSubnetPower.getAllUsers();
				for (int i = 0; i < allusers.size(); i++) {
					unPowerItems.add(i, allusers.get(i));
				}
				return;
			}
			
			// 刷新左侧列表，即所有用户中除去子网对应邮件里的用户
			unPower = OperSubnetPower.getUnEmailPowerList(power);
			for (int i = 0; i < unPower.size(); i++) {
				unPowerItems.add(i, unPower.get(i));
			}
			// 刷新右侧列表，即子网对应邮件用户
			for (int i = 0; i < power.size(); i++) {
				powerItems.add(i, power.get(i));
			}
		} catch (Exception e) {

		}
	}

	// 点击”>>>“得到的结果
	private ActionListener addMonitorListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// All selected entries are moved in one click. With nothing selected, the lists and
			// the OK state are left unchanged.
			addMonitors = unPowerList.getSelectedValues();
			if (addMonitors.length == 0)// 若没有选择任何项则不进行下面的代码，直接返回
				return;
			for (int i = 0; i < addMonitors.length; i++) {
				// removeElement removes the first matching entry, and addElement appends it at the
				// end of the other list.
				unPowerItems.removeElement(addMonitors[i]);
				powerItems.addElement(addMonitors[i]);
			}
			OK.setEnabled(getOKEnabled());
		}
	};
	private ActionListener moveMonitorListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			moveMonitors = powerList.getSelectedValues();
			if (moveMonitors.length == 0)
				return;
			for (int i = 0; i < moveMonitors.length; i++) {
				powerItems.removeElement(moveMonitors[i]);
				unPowerItems.addElement(moveMonitors[i]);
			}
			OK.setEnabled(getOKEnabled());
		}
	};

	// 判断OK按钮是否应该随点击而亮起，true表示权限有变化，false表示权限没有变化
	private boolean getOKEnabled() {
		// A different count means a change. Otherwise each displayed item is searched for in power
		// using ==, which matches only the same object, not an equal string.
		if (power.size() != powerItems.size()) {
			return true;
		} else {
			for (int i = 0; i < powerItems.size(); i++) {
				for (int j = 0; j < power.size(); j++) {
					// The inner loop breaks when it finds a match. Reaching the last index without
					// a match means item i is new, so OK is enabled. When both lists are empty, no
					// loop runs and the result is false.
					if (powerItems.get(i) == power.get(j))
						break;
					if (j == power.size() - 1)
						return true;
				}
			}
		}
		return false;
	}

	public ActionListener listenerRefresh = new ActionListener() {

		public void actionPerformed(ActionEvent e) {
			start();
		}

	};

	// 若回车返回到”>>>“也是有效的，故给addMonitor和moveMonitor添加keylistener
	private class KeyMonitor extends KeyAdapter {

		/**
		 * Releasing any key while an arrow button has focus saves, but only when OK is enabled, so
		 * Enter after a move commits it.
		 */
		public void keyReleased(KeyEvent arg0) {
			if (!OK.isEnabled())
				return;
			eventOK();
		}

	}

	private ActionListener listenerOK = new ActionListener() {
		public void actionPerformed(ActionEvent e) {			
			eventOK();
		}
	};
	private ActionListener bModifylistener = new ActionListener() {

		public void actionPerformed(ActionEvent e) {
			if(check1()){
				// Only a dialog result of 0 leads to modifyOK; any other answer leaves the
				// settings unchanged.
				int result = OptOptionPane.showYesNoConfirmDialog(MainFrame.getFrame(), 
						Messages.getString("VcSubnetManagerPanel.ModifyEmailPara"),
						Messages.getString("VcSubnetManagerPanel.MTitle"));
				if (result == 0) {
					modifyOK();
					}
			}
		}
	};
	private ActionListener smtpModifylistener = new ActionListener() {

		public void actionPerformed(ActionEvent e) {
			if(check2()){
				int result = OptOptionPane.showYesNoConfirmDialog(MainFrame.getFrame(), 
						Messages.getString("VcSubnetManagerPanel.ModifySmtpPara"),
						Messages.getString("VcSubnetManagerPanel.MTitle"));
				if (result == 0) {
					modifySMTP();
					}
			}
		}
	};
	// 判断邮件参数里面值是否合法
	private boolean check1() {
		// 检查服务器IP
		if (!serverip.isCompValid()) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),Messages.getString("VcSubnetManagerPanel.IpNotValid"));
			return false;
		}
		// A blank port is rejected before parsing, so parseInt never sees an empty string here.
		String port = serverport.getText();
		if (port.trim().equals("")) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),Messages.getString("VcSubnetManagerPanel.PortNotValid"));
			return false;
		}
		int intport =  Integer.parseInt(port);
		// The bounds are inclusive: 8900 is rejected and 8901 is accepted.
		if (intport >= 8901 && intport <= 60000) 
			return true;
		else {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),Messages.getString("VcSubnetManagerPanel.PortNotValid"));
			return false;
		}

	}
	
	/**
	 * Returns true only when the text contains a dot and none of the pieces that
	 * StringHelper.token splits out at "." is empty. For example, "a.b" passes and "ab" fails.
	 */
	public boolean isCompValid(String text) {
		String[] ips = StringHelper.token(text, ".");
		if ( text.indexOf(".") < 0)
			return false;
		for ( int i = 0; i < ips.length; i++ ){
			if( ips[i].equals("") )
				return false;
		}
		return true;
	}
	
	public boolean isEmailValid(String text) {
		if (!isCompValid(text) )//测试"."是否存在
			return false;
		if (text.indexOf("@") <= 0)
			return false;
		if (text.indexOf(".") == 0)
			return false;
		String[] array = text.split("@");
		if (array.length > 2)
			return false;
		return true;		
	}
	
	private boolean check2() {
		// Checks run in order (host, sender address, user, password), and the first failure shows
		// its own message and stops.
		if (!isCompValid(smtphost.getText())) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),Messages.getString("VcSubnetManagerPanel.smtphostNotValid"));
			return false;
		}
		String strfromemail = fromemail.getText();	
		if ((strfromemail.length() < 1) || (!isEmailValid(strfromemail))) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),Messages.getString("VcSubnetManagerPanel.emailNotValid"));
			return false;
		}
		if (username.getText().length() < 1) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),Messages.getString("VcSubnetManagerPanel.userNotValid"));
			return false;
		}
		if (emailpass.getPassword().length < 1) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),Messages.getString("VcSubnetManagerPanel.passwordNotValid"));
			return false;
		}		
		return true;
	}

	private void modifySMTP() {		
		// The keys host, from, user and password are the same ones drawPanel reads from
		// getSMTPServerPara, so a saved map reloads into the same fields.
		Map<String,String> map= new HashMap<String, String>();
		map.put("host",smtphost.getText());
		map.put("from",fromemail.getText());
		map.put("user",username.getText());
		map.put("password",emailpass.getText());
		if (OperSubnetPower.setSMTPParameter(map)) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString(
					"VcSubnetManagerPanel.ModifySmtpPara_Succeed"));
		} else {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString(
					"VcSubnetManagerPanel.ModifySmtpPara_Failed"));
		}
	}

	private void modifyOK() {
		// These casts depend on each combo box holding only the items inserted from
		// AlarmLevelEnum.getALL and SwitchState.getALL in drawPanel.
		AlarmLevelEnum level = (AlarmLevelEnum) cmbAlarmLevel.getSelectedItem();
		SwitchState onoff = (SwitchState) cmbemailflag.getSelectedItem();
		info.ncip=serverip.getText();
		info.ncport=serverport.getText();
		// The enum value is stored as a decimal string, the same form drawPanel parses back with
		// Integer.valueOf.
		info.grade=String.valueOf(level.getValue());
		info.emailflag=String.valueOf(onoff.getValue());		
		int result = 0;
		// A result of 0 counts as success; the log line is written only in that case.
		result = EmailMaintain_m.getInstance().setNcInfo(info);		
		if (result == 0) {
			sendModifyEmailParaLog();
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString(
					"VcSubnetManagerPanel.ModifyEmailPara_Succeed"));
		} else {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString(
					"VcSubnetManagerPanel.ModifyEmailPara_Failed"));
		}
	}

	private void eventOK() {
		int result = 0;
		// 将右侧列表中的用户保存
		List<String> _tempPower = new ArrayList<String>();
		// Joins the right-hand list into one comma string: [a, b] becomes "a,b", and an empty list
		// gives "", which start() reads back as no users. Empty names after the first are skipped.
		for (int i = 0; i < powerItems.size(); i++) {			
			_tempPower.add(powerItems.getElementAt(i).toString());			
		}	
		String users="";
		for (int i=0;i<_tempPower.size();i++)
		{
			if (users.equals(""))
			{
				users=_tempPower.get(i);
			}
			else
			if (!_tempPower.get(i).equals(""))
				users=users+","+_tempPower.get(i);
		}

		// Uses the subnet chosen in the last start(); changing the combo box calls start() again,
		// so this stays matched to the list on screen.
		userinfo.subnetid = String.valueOf(subnetID);
		userinfo.emailusers = users;			
		result = EmailMaintain_m.getInstance().setEmailUserInfo(userinfo);

		if (result == 0) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString(
					"VcSubnetManagerPanel.Configuration_Users_Succeed"));
		} else {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString(
					"VcSubnetManagerPanel.Configuration_Users_Failed"));
		}
		OK.setEnabled(false);

		// Reloading after the save makes power match what was stored and refills both lists from
		// the model, so the next comparison starts from the saved state.
		start();
	}
	
	private void sendModifyEmailParaLog() {
		// The line has the form user name, tab, success message, followed by the platform line
		// separator.
		StringBuffer sb = new StringBuffer();
		String crlf = System.getProperty("line.separator");
		sb.append(roleName);
		sb.append("\t");
		sb.append(Messages.getString("VcSubnetManagerPanel.ModifyEmailPara_Succeed"));
		sb.append(crlf);
		String log = sb.toString();
		UserAccountMgr_m.getInstance().writeLog(log);
	}

	// 发送日志的方法
	@SuppressWarnings("unchecked")
	private void sendLog() {
		List<String> addList = new ArrayList<String>();
		List<String> moveList = new ArrayList<String>();
		for (int i = 0; i < powerItems.size(); i++) {
			addList.add(powerItems.getElementAt(i).toString());
		}
		moveList = power;
		for (int i = 0; i < moveList.size(); i++) {
			for (int j = 0; j < addList.size(); j++) {
				if (moveList.get(i).equals(addList.get(j))) {
					moveList.remove(i);
					addList.remove(j);
					if (i != 0)						
						i--;
					j--;
					if (moveList.size() == 0 || addList.size() == 0)
						break;
				}
			}
		}
		StringBuffer sb = new StringBuffer();
		String crlf = System.getProperty("line.separator");
		if (moveList.size() != 0) {
			for (int i = 0; i < moveList.size(); i++) {
				if (i != 0)
					sb.append("\t\t\t");
				sb.append(roleName);
				sb.append("\t");
				sb.append("删除");
				sb.append(moveList.get(i));
				sb.append("用户的");
				sb.append(subnetName);
				sb.append("子网监控权限.");
				sb.append(crlf);
			}
		}
		if (addList.size() != 0) {
			for (int i = 0; i < addList.size(); i++) {
				if (moveList.size() != 0)
					sb.append("\t\t\t");
				if (moveList.size() == 0 && i != 0) {
					sb.append("\t\t\t");
				}
				sb.append(roleName);
				sb.append("\t");
				sb.append("添加");
				sb.append(addList.get(i));
				sb.append("用户的");
				sb.append(subnetName);
				sb.append("子网监控权限.");
				sb.append(crlf);
			}
		}
		String log = sb.toString();
		UserAccountMgr_m.getInstance().writeLog(log);
	}

	// 取消功能，关闭当前窗口
	private ActionListener listenerCancel = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			closeSimpleForm();
		}
	};

}
