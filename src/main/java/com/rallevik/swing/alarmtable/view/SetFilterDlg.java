/*
 * Lets the user build an alarm filter from severity, alarm kind, confirmation state and a
 * checklist of OLT devices. Construction runs jbInit, which creates the check boxes and the device
 * table and lays them out. It then loads every OLT as a checked row and, if a UserAlarmFilter was
 * passed in, copies that filter's settings onto the controls. Button clicks reach the dialog
 * through small adapter classes that call its package-private *_actionPerformed methods. On OK a
 * new UserAlarmFilter is built from the controls and stored in the public filter field with isOk
 * set, and the caller reads both after the dialog closes.
 */
package com.rallevik.swing.alarmtable.view;

import com.rallevik.swing.alarmtable.model.TwoColumnTBModel;
import com.rallevik.swing.alarmtable.model.UserAlarmFilter;
import com.rallevik.swing.alarmtable.util.Filter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import rallevik.ems.gui.common.enumerus.alarm.Messages;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptCheckBox;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;

public class SetFilterDlg extends JDialog {
	JPanel panel_all = new JPanel();
	/**
	 * Set true only by Query_actionPerformed and false by Cancel; callers check it after the
	 * dialog closes to learn whether filter holds a new selection.
	 */
	public boolean isOk = false;
	/**
	 * Captured as the inverse of the disable check box when the filter is built.
	 */
	public boolean isEnableFilter = true;
	/**
	 * Records what the select-all button did last: true means every row was checked, so the next
	 * click clears them. It starts true to match initOlt, which checks every row.
	 */
	boolean isSelectAll = true;
	private OptCheckBox m_cbDevAlarm;// 设备告警
	private OptCheckBox m_cbComAlarm;// 通信告警
	private OptCheckBox m_cbQosAlarm; //QOS告警
	private OptCheckBox m_cbEnvAlarm;// 环境量告警
	private OptCheckBox m_cbHandleFailAlarm;// 处理出错告警
	private OptCheckBox m_cbCritical;// 紧急
	private OptCheckBox m_cbMajor;// 重要
	private OptCheckBox m_cbMinor;// 次要
	private OptCheckBox m_cbConfirm;
	private OptCheckBox m_cbUnConfirm;
	private OptCheckBox m_cbWarning; // 警告
	OptButton m_buttonAllOlt;
	OptButton Cancel;
	OptButton jButton_OK;
	JPanel jPanel_OLT = new JPanel();
	/**
	 * Holds the filter passed to the constructor until OK replaces it with a newly built
	 * UserAlarmFilter; Cancel leaves it unchanged.
	 */
	public Filter filter = null;
	TitledBorder titledBorder2;
	/**
	 * Every OltObject that initOlt added to the table, in row order.
	 */
	List OltList = new ArrayList();
	JCheckBox jCheckBox_Diable = new JCheckBox();
	JTable jTable_olt = null;
	/**
	 * Column 0 holds a Boolean selected flag and column 1 the OltObject; setOltState,
	 * Query_actionPerformed and the select-all handler all depend on that layout.
	 */
	DefaultTableModel model = null;

	/**
	 * Construct the dialog
	 */
	public SetFilterDlg(Frame frame, String title, boolean modal,Filter filter) {
		super(frame, title, modal);
		this.filter = filter;
		try {
			jbInit();
			// There is no pack here, so centering uses the 617x328 size set at the end of jbInit.
			CenterWindow();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public SetFilterDlg(Dialog dialog, String title, boolean modal,Filter filter) {
		super(dialog, title, modal);
		this.filter = filter;
		try {
			jbInit();
			// pack replaces the fixed size from jbInit with the preferred size before the dialog
			// is centered.
			pack();
			CenterWindow();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public SetFilterDlg(Frame frame,Filter filter) {
		this(frame, "", false,filter);
	}
	
	public SetFilterDlg(Dialog dialog,Filter filter) {
		this(dialog, "", false,filter);
	}
	
	public SetFilterDlg(Frame frame) {
		this(frame, "", false,null);
	}
	
	public SetFilterDlg(Dialog dialog) {
		this(dialog, "", false,null);
	}

	void createOltTable() {
		Vector v = new Vector();
		v.addElement(Messages.getString("SetFilterDlg.Select"));
		v.addElement(Messages.getString("SetFilterDlg.DeviceName"));
		model = new TwoColumnTBModel(v);
		jTable_olt = new JTable(model);
	}

	// 初始化窗格
	private void jbInit() throws Exception {
		// The check boxes must exist before setCheckBoxFont and the layout methods use them. The
		// border and the table must exist before getLeftPanel wraps the table in a scroll pane
		// with that border.
		createCheckBox();
		setBorderStyle();
		setCheckBoxFont();
		createOltTable();

		setTitle(Messages.getString("SetFilterDlg.TITLE"));
		panel_all.setLayout(new BorderLayout());
		panel_all.add(getPanel_condition(), BorderLayout.CENTER);
		panel_all.add(getjPanel_action(), BorderLayout.SOUTH);
		getContentPane().add(panel_all);
		// Every row is loaded as checked first, so without a filter every device stays selected.
		initOlt();

		// Populate Panel with current State.
		if (filter != null && filter instanceof UserAlarmFilter) {
			byte[] alarmKind = ((UserAlarmFilter) filter).getAlarmKind();
			setAlarmKind(alarmKind);
			byte[] alarmLeve = ((UserAlarmFilter) filter).getAlarmSeverity();
			setAlarmLevel(alarmLeve);
			List olt = ((UserAlarmFilter) filter).getOlts();
			if (olt != null) {
				setOltState(olt);
			}
			// The filter stores an enable flag, but the box means disable, so the value is
			// inverted.
			if (((UserAlarmFilter) filter).getEnableFilter()) {
				jCheckBox_Diable.setSelected(false);
			} else {
				jCheckBox_Diable.setSelected(true);
			}
			
			short alarmConfirm = ((UserAlarmFilter) filter).getAlarmConfirm();
			
			//初始化m_cbConfirm 和 m_cbUnConfirm
			m_cbConfirm.setSelected(false);
			m_cbUnConfirm.setSelected(false);
			
			// Code 3 ticks both boxes, 1 ticks only confirmed and 2 only unconfirmed; any other
			// value leaves both boxes cleared by the two lines above.
			if (3 == alarmConfirm) {//既要选择确认属性又要选择未确认属性(即两者都选)
				m_cbConfirm.setSelected(true);
				m_cbUnConfirm.setSelected(true);
			}
			if (1 == alarmConfirm) {//选择确认属性
				m_cbConfirm.setSelected(true);
			}
			if (2 == alarmConfirm) {//选择未确认属性
				m_cbUnConfirm.setSelected(true);
			}
			
			// An empty OLT list puts the toggle in the state where the next click checks every
			// row; otherwise the next click clears them.
			if (((UserAlarmFilter) filter).getOlts().isEmpty()) {
				isSelectAll = false;
				m_buttonAllOlt.setText(Messages
						.getString("SetFilterDlg.SELECT_ALL"));
			} else {
				isSelectAll = true;
				m_buttonAllOlt.setText(Messages
						.getString("SetFilterDlg.SELECT_NONE"));
			}
		}
		// This is a fixed size; the Dialog constructor's pack call overrides it.
		setSize(617, 328);
	}

	void setBorderStyle() {
		titledBorder2 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,
				Color.white, new Color(148, 145, 140)), Messages.getString("SetFilterDlg.DeviceList"));
	}

	void setCheckBoxFont() {
		m_cbCritical.setFont(new Font("Dialog", java.awt.Font.PLAIN, 12));
		m_cbMajor.setFont(new Font("Dialog", java.awt.Font.PLAIN, 12));
		m_cbMinor.setFont(new Font("Dialog", java.awt.Font.PLAIN, 12));
		m_cbWarning.setFont(new Font("Dialog", java.awt.Font.PLAIN, 12));
		
		
		m_cbHandleFailAlarm.setFont(new Font("Dialog", java.awt.Font.PLAIN, 12));
		m_cbComAlarm.setFont(new Font("Dialog", java.awt.Font.PLAIN, 12));
		m_cbEnvAlarm.setFont(new Font("Dialog", java.awt.Font.PLAIN, 12));
		m_cbDevAlarm.setFont(new Font("Dialog", java.awt.Font.PLAIN, 12));

		m_cbConfirm.setFont(new Font("Dialog", java.awt.Font.PLAIN, 12));
		m_cbUnConfirm.setFont(new Font("Dialog", java.awt.Font.PLAIN, 12));
	}

	JPanel getjPanel_action() {
		Cancel = new OptButton(
				rallevik.ems.gui.view.alarm.faultMgr.vc.Messages
						.getString("OLTAmAttrCfg.Cancel"));
		Cancel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		Cancel.addActionListener(new SetFilterDlg_Cancel_actionAdapter(this));

		jButton_OK = new OptButton(
				rallevik.ems.gui.view.alarm.faultMgr.vc.Messages
						.getString("AlarmDetailPanel.Ok"));
		jButton_OK.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		jButton_OK
				.addActionListener(new SetFilterDlg_jButton_OK_actionAdapter(this));

		jCheckBox_Diable.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		jCheckBox_Diable.setToolTipText(Messages.getString("SetFilterDlg.DISABLEFILTER_TIP"));
		jCheckBox_Diable.setText(Messages
				.getString("SetFilterDlg.DISABLEFILTER"));
		JPanel jPanel_action = new JPanel();
		
		jPanel_action.add(jCheckBox_Diable, null);
		jPanel_action.add(jButton_OK, null);
		jPanel_action.add(Cancel, null);
		return jPanel_action;
	}

	void createCheckBox() {
		
		m_cbDevAlarm = new OptCheckBox(Messages.getString("AlarmKindEnum.DEVICE"), true);
		m_cbComAlarm = new OptCheckBox(Messages.getString("AlarmKindEnum.COMMUNICATION"), true);
		m_cbQosAlarm = new OptCheckBox(Messages.getString("AlarmKindEnum.QOS"), true);
		m_cbEnvAlarm = new OptCheckBox(Messages.getString("AlarmKindEnum.ENVIRONMENT"), true);
		m_cbHandleFailAlarm = new OptCheckBox(Messages.getString("AlarmKindEnum.HANDLE_FAIL"), true);

		m_cbCritical = new OptCheckBox(Messages.getString("AlarmLevelEnum.CRITICAL"), true);
		m_cbMajor = new OptCheckBox(Messages.getString("AlarmLevelEnum.MAJOR"), true);
		m_cbMinor = new OptCheckBox(Messages.getString("AlarmLevelEnum.MINOR"), true);
		m_cbWarning = new OptCheckBox(Messages.getString("AlarmLevelEnum.WARNING"), true);
		
		m_buttonAllOlt = new OptButton(Messages
				.getString("SetFilterDlg.SELECT_NONE"));
		
		m_cbConfirm = new OptCheckBox(
				Messages.getString("AlarmAffirmStateEnum.Yes"), true);
		m_cbUnConfirm = new OptCheckBox(
				Messages.getString("AlarmAffirmStateEnum.No"), true);
	}

	// 告警属性 告警级别
	JSplitPane getPanel_condition() {
		JSplitPane jPanel_condition = new JSplitPane();
		jPanel_condition.setContinuousLayout(true);
		jPanel_condition.setDividerSize(3);
		// The left side gets 40 percent of any extra width on resize, and the divider starts 150
		// pixels from the left edge.
		jPanel_condition.setResizeWeight(0.4);
		jPanel_condition.setDividerLocation(150);
		jPanel_condition.setLeftComponent(getLeftPanel());
		jPanel_condition.setRightComponent(getRightPanel());
		jPanel_condition.setPreferredSize(new Dimension(600, 200));
		return jPanel_condition;
	}

	// 告警级别 告警确认属性
	JPanel getRightPanel() {
		JPanel right = LayoutHelper.createGridBagPanel(new Component[] {
				getPanel_seleverity_detail(), getPanel_Confir_Alarm(), }, 3, 3, 3);

		return right;
	}

	// 设备列表
	JPanel getLeftPanel() {
		m_buttonAllOlt.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		m_buttonAllOlt
				.addActionListener(new SetFilterDlg_m_buttonAllOlt_actionAdapter(
						this));
        jPanel_OLT.setBorder(null);
        jPanel_OLT.add(m_buttonAllOlt, null);
        
        JScrollPane jScrollPane=new JScrollPane();
        jScrollPane.setBorder(titledBorder2);
        jScrollPane.getViewport().add(jTable_olt, null); 
        JPanel jPanelmain=new JPanel();
        jPanelmain.setLayout(new BorderLayout());
        jPanelmain.add(jPanel_OLT,BorderLayout.SOUTH);
        jPanelmain.add(jScrollPane,BorderLayout.CENTER);
		return jPanelmain;
	}

	// 告警级别 紧急 重要 次要 警告
	JPanel getPanel_seleverity_detail() {
		JPanel jPanel_seleverity_detail = LayoutHelper.createTitlePanel(LayoutHelper
				.createGridBagPanel(new Component[] { m_cbCritical,
						m_cbMajor, m_cbMinor, m_cbWarning }, 1, 0, 0), rallevik.ems.gui.view.alarm.faultMgr.vc.Messages
				.getString("AlarmLevel"));
		return jPanel_seleverity_detail;
	}
	
	// 告警确认属性
	JPanel getPanel_Confir_Alarm() {
		JPanel jPanel_Confir_Alarm = LayoutHelper.createTitlePanel(LayoutHelper
				.createGridBagPanel(new Component[] { m_cbConfirm,
						m_cbUnConfirm }, 1, 0, 0), rallevik.ems.gui.view.alarm.faultMgr.vc.Messages
				.getString("AffirmState"));
		return jPanel_Confir_Alarm;
	}

	// 告警内容 设备告警 通信告警 环境量告警 处理出错告警
	JPanel getPanel_alarmkind_detail() {
		JPanel jPanel_allarmKindDetail = LayoutHelper.createTitlePanel(LayoutHelper
				.createGridBagPanel(new Component[] {
						m_cbHandleFailAlarm, m_cbComAlarm, 
						m_cbEnvAlarm, m_cbDevAlarm  }, 1, 0, 0), rallevik.ems.gui.view.alarm.faultMgr.vc.Messages
				.getString("AlarmKind"));
		return jPanel_allarmKindDetail;
	}

	public byte[] getAlarmKind() {
		// Slot i holds i+1 when its box is ticked and 0 otherwise. For example, device and
		// environment ticked gives {1,0,0,4,0}, and setAlarmKind reads the same encoding.
		byte[] alarmKind = { 0, 0, 0, 0, 0 };
		if (m_cbDevAlarm.isSelected()) {
			alarmKind[0] = 1;
		}
		if (m_cbComAlarm.isSelected()) {
			alarmKind[1] = 2;
		}
		if (m_cbQosAlarm.isSelected()) {
			alarmKind[2] = 3;
		}
		if (m_cbEnvAlarm.isSelected()) {
			alarmKind[3] = 4;
		}
		if (m_cbHandleFailAlarm.isSelected()) {
			alarmKind[4] = 5;
		}
		return alarmKind;
	}
	
	public void setAlarmKind(byte[] alarmKind) {
		// The array needs at least five entries. A box is ticked only when its slot holds exactly
		// that slot's code; any other value, including 0, clears it.
		if (alarmKind[0] == 1) {
			m_cbDevAlarm.setSelected(true);
		} else {
			m_cbDevAlarm.setSelected(false);
		}
		if (alarmKind[1] == 2) {
			m_cbComAlarm.setSelected(true);
		} else {
			m_cbComAlarm.setSelected(false);
		}
		if (alarmKind[2] == 3) {
			m_cbQosAlarm.setSelected(true);
		} else {
			m_cbQosAlarm.setSelected(false);
		}
		if (alarmKind[3] == 4) {
			m_cbEnvAlarm.setSelected(true);
		} else {
			m_cbEnvAlarm.setSelected(false);
		}
		if (alarmKind[4] == 5) {
			m_cbHandleFailAlarm.setSelected(true);
		} else {
			m_cbHandleFailAlarm.setSelected(false);
		}
	}
	
	private byte[] getAlarmLevel() {
		// Uses the same encoding as getAlarmKind: critical and warning ticked gives {1,0,0,4}.
		byte[] alarmLevel = { 0, 0, 0, 0 };
		if (m_cbCritical.isSelected()) {
			alarmLevel[0] = 1;
		}
		if (m_cbMajor.isSelected()) {
			alarmLevel[1] = 2;
		}
		if (m_cbMinor.isSelected()) {
			alarmLevel[2] = 3;
		}
		if (m_cbWarning.isSelected()) {
			alarmLevel[3] = 4;
		}
		return alarmLevel;
	}

	private void setAlarmLevel(byte[] alarmLevel) {
		// The array needs at least four entries, and a box is ticked only when its slot holds that
		// slot's own code.
		if (alarmLevel[0] == 1) {
			m_cbCritical.setSelected(true);
		} else {
			m_cbCritical.setSelected(false);
		}
		if (alarmLevel[1] == 2) {
			m_cbMajor.setSelected(true);
		} else {
			m_cbMajor.setSelected(false);
		}
		if (alarmLevel[2] == 3) {
			m_cbMinor.setSelected(true);
		} else {
			m_cbMinor.setSelected(false);
		}
		if (alarmLevel[3] == 4) {
			m_cbWarning.setSelected(true);
		} else {
			m_cbWarning.setSelected(false);
		}
	}

	void initOlt() {
		// A null collection leaves the table empty. Otherwise each OLT becomes a checked row and
		// is also kept in OltList.
		Collection collection = DesOlt.createSingleton().getAllEntity();
		if (collection == null)
			return;
		Iterator itre = collection.iterator();
		OltObject oltInfo;
		// If anything throws, loading stops, and the rows already added stay in the table.
		try {
			while (itre.hasNext()) {
				oltInfo = (OltObject) itre.next();
				OltList.add(oltInfo);
				Object[] ojbs = new Object[2];
				ojbs[0] = Boolean.TRUE;
				ojbs[1] = oltInfo;
				model.addRow(ojbs);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void setOltState(List olts) {
		// Every row is cleared, then checked again only if its id, turned into a string, equals an
		// entry of olts. For example, id 7 matches "7", so olts must hold Strings.
		for (int i = 0; i < model.getRowCount(); i++) {
			OltObject oltObj = (OltObject) model.getValueAt(i, 1);
			model.setValueAt(Boolean.FALSE, i, 0);
			for (int j = 0; j < olts.size(); j++) {
				if (olts.get(j).equals(oltObj.getId() + "")) {
					model.setValueAt(Boolean.TRUE, i, 0);
					break;
				}
			}
		}
	}

	void CenterWindow() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = getSize();
		// The size is clamped to the screen so the position is never negative, then the dialog is
		// centered. A 617x328 dialog on a 1280x1024 screen lands at (331, 348).
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		this.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
	}

	void jButton_OK_actionPerformed(ActionEvent e) {
		// The filter is built before dispose, so isOk and filter are already set when a modal show
		// returns.
		Query_actionPerformed(e);
		this.dispose();
	}

	void Cancel_actionPerformed(ActionEvent e) {
		// filter keeps whatever it held before, so callers must check isOk rather than filter.
		isOk = false;
		this.dispose();
	}

	void Query_actionPerformed(ActionEvent e) {
		isOk = true;

		if (jCheckBox_Diable.isSelected()) {
			isEnableFilter = false;
		} else {
			isEnableFilter = true;
		}
		// A new object replaces the filter that was passed in rather than changing it.
		filter = new UserAlarmFilter();
		((UserAlarmFilter) filter).setAlarmKind(getAlarmKind());
		((UserAlarmFilter) filter).setAlarmSeverity(getAlarmLevel());
		
		// Each ticked row adds its OLT id as a string, the same form that setOltState compares
		// against.
		for (int i = 0; i < model.getRowCount(); i++) {
			Boolean bSelect = (Boolean) model.getValueAt(i, 0);
			if (bSelect) {
				((UserAlarmFilter) filter).addOlt(
						((OltObject) model.getValueAt(i, 1)).getId() + "");
			}
		}
			
		// Both boxes ticked gives 3, confirmed only gives 1 and unconfirmed only gives 2. With
		// neither ticked, no confirm value is set on the new filter.
		if (m_cbConfirm.isSelected() && m_cbUnConfirm.isSelected()) {//既要选择确认属性又要选择未确认属性(即两者都选)
			((UserAlarmFilter) filter).setAlarmConfirm((short)3);
		} else if (m_cbConfirm.isSelected() && !m_cbUnConfirm.isSelected()) {//选择确认属性
			((UserAlarmFilter) filter).setAlarmConfirm((short)1);
		} else if (!m_cbConfirm.isSelected() && m_cbUnConfirm.isSelected()) {//选择未确认属性
			((UserAlarmFilter) filter).setAlarmConfirm((short)2);
		}
		((UserAlarmFilter) filter).setONTFilterType(UserAlarmFilter.OLT_ONT_ALARM);
		((UserAlarmFilter) filter).setEnableFilter(isEnableFilter);
	}

	void m_buttonAllOlt_actionPerformed(ActionEvent e) {
		// The flag is flipped first and then applied, so the label names the action the next click
		// will perform.
		isSelectAll = !isSelectAll;
		if (isSelectAll) {
			for (int i = 0; i < model.getRowCount(); i++) {
				model.setValueAt(Boolean.TRUE, i, 0);
			}
			m_buttonAllOlt.setText(Messages.getString("SetFilterDlg.SELECT_NONE"));
		} else {
			for (int i = 0; i < model.getRowCount(); i++) {
				model.setValueAt(Boolean.FALSE, i, 0);
			}
			m_buttonAllOlt.setText(Messages.getString("SetFilterDlg.SELECT_ALL"));
		}
	}

	public static void main(String[] args) {
		// Opens the dialog with no parent and no filter, so every device row starts checked. The
		// dialog is modeless, so show returns at once.
		SetFilterDlg dlg = new SetFilterDlg((Frame) null);
		dlg.show();
	}
}
