/*
 * Swing form for querying and editing OLT alarm attributes. The user picks an alarm monitor object
 * and alarm name, plus a subnet and an OLT. The query button fetches AmAttrObject records from
 * DesAlarmAttr and shows them in a table whose hidden model column 0 holds each record. Choosing a
 * subnet rebuilds the OLT list through the subnet combo's listener, and choosing a monitor object
 * rebuilds the alarm-name list. The property button opens OLTAmAttr_ObAttr on one selected row,
 * and refreshAlarmLevel and refreshShieldFlag write new values back into both the hidden record
 * and its visible cells.
 */
package rallevik.ems.gui.view.alarm.faultMgr.vc;

import com.rallevik.commons.authority.AuthorityConfigFactory;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.topo.SubnetRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.enumerus.alarm.AlarmKindEnum;
import rallevik.ems.gui.common.enumerus.alarm.AlarmLevelEnum;
import rallevik.ems.gui.common.enumerus.alarm.AlarmShieldFlagEnum;
import rallevik.ems.gui.common.template.AlarmAttrHelper;
import rallevik.ems.gui.common.template.AlarmAttrObject;
import rallevik.ems.gui.common.template.AlarmTypeHelper;
import rallevik.ems.gui.common.template.AlarmTypeObject;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optlistener.OptMouseListener;
import rallevik.ems.gui.draw.optswing.OptBorder;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptCheckBox;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabel;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptScrollPane;
import rallevik.ems.gui.draw.optswing.OptTable;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.draw.utility.StatusPanel;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.alarm.AmAttrObject;
import rallevik.ems.gui.model.alarm.DesAlarmAttr;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.common.SourceInstanceHelper;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;

/**
 * Form holding the query conditions, the result table, a status bar for result counts and the
 * action buttons; it is also the parent passed to the property dialog.
 */
public class OLTAmAttrCfg extends BasicSimpleForm {
	/**
	 * Status bar below the result table; showMsg writes the query result count into it.
	 */
	StatusPanel statusbar = new StatusPanel(true);
	private OptComboBox m_cmbSubnet; // 子网选择组合框
	private OptComboBox m_cmbOlt; // OLT选择组合框

	// 告警属性面板
	private OptComboBox m_cmbAlarmKind;
	private OptComboBox m_cmbAlarmType;
	private OptTable m_table; // 查询结果列表框
	/**
	 * Column 0 uses a fixed, untranslated header so getM_table can find it by name and remove it
	 * from the view, while the model keeps the AmAttrObject there.
	 */
	private final String[] m_colNames = {
	"AmAttrObj"
	, Messages.getString("OLTAmAttrCfg.Source")
	, Messages.getString("OLTAmAttrCfg.Alarm_Sort")
	, Messages.getString("OLTAmAttrCfg.Alarm_Name")
	, Messages.getString("OLTAmAttrCfg.Alarm_Level")
	, Messages.getString("OLTAmAttrCfg.Alarm_Shield")};

	private OptCheckBox m_cbDevAlarm;
	private OptCheckBox m_cbComAlarm;
	private OptCheckBox m_cbEnvAlarm;
	private OptCheckBox m_cbHandleFailAlarm;
	private OptCheckBox m_cbCritical;
	private OptCheckBox m_cbMajor;
	private OptCheckBox m_cbMinor;
	private OptCheckBox m_cbWarning;
	private OptButton m_btnQuery; // 查询按钮
	private OptButton m_btnCancel; // 取消按钮
	private OptButton m_btnAttr; // 属性配置按钮

	private OptLabel m_label;

	/**
	 * These are model column indices; after column 0 is removed from the view, the matching view
	 * index is one less, which is why getM_table and doBtnQuery subtract 1.
	 */
	private int COL_AttrObj = 0;
	private int COL_Source = 1;
	private int COL_AlarmKind = 2;
	private int COL_AlarmType = 3;
	private int COL_AlarmLevel = 4;
	private int COL_AlarmShieldFlag = 5;

	/**
	 * Codes understood by showMsg; a result count is packed as QUERY_RESULT_COUNT + count * 10.
	 */
	private static final int DELETE_RESULT = 2; // 删除返回信息值
	private static final int QUERY_NORESULT = 3; // 查询无结果
	private static final int QUERY_RESULT_COUNT = 4; // 返回查询结果个数
	private static final int NO_SELECTED = 5; // 没选中查询结果

	/**
	 * Builds the condition panels and the result table first, then fills the combos; when oltObj
	 * is given, it preselects that OLT's first subnet and the OLT itself.
	 */
	public OLTAmAttrCfg(OltObject oltObj) {
		super();

		JPanel conAlarmInfoPanel = LayoutHelper.createTitlePanel(
				LayoutHelper.createLabCompBoxGrid(new OptLabelCompInf[] {getM_cmbAlarmKind(), getM_cmbAlarmType()}, 1), Messages.getString("OLTAmAttrCfg.Alarm_Type")); //告警类型

		JPanel conAlarmLocaPanel = LayoutHelper.createTitlePanel(
				LayoutHelper.createLabCompBoxGrid(new OptLabelCompInf[] {getM_cmbSubnet(), getM_cmbOlt()}, 1), Messages.getString("OLTAmAttrCfg.Alarm_Position")); //告警位置

		JPanel conditPanel = LayoutHelper.createGridBagPanel(
				new Component[] {conAlarmInfoPanel, conAlarmLocaPanel, createActionPanelB()}, 3, 5, 0);

		JPanel condPanel = new JPanel(new BorderLayout());
		condPanel.add(conditPanel, BorderLayout.CENTER);
		OptBorder.setTitleBorder(condPanel, Messages.getString("OLTAmAttrCfg.Query_Condition"), 3); //查询条件

		OptScrollPane scrollPane = new OptScrollPane();
		JPanel tablePanel = new JPanel(new BorderLayout());
		scrollPane.getViewport().add(getM_table(), null);
		JPanel tableAndBtnsPanel = new JPanel(new BorderLayout());
		tablePanel.add(scrollPane, BorderLayout.CENTER);
		// The status bar sits under the scroll pane inside the titled result panel.
		statusbar.setStatusBarPostion(tablePanel, BorderLayout.SOUTH);
		tableAndBtnsPanel.add(LayoutHelper.createTitlePanel(tablePanel, Messages.getString("OLTAmAttrCfg.Query_Result")),
				BorderLayout.CENTER); //查询结果

		setLayout(new BorderLayout());
		this.add(condPanel, BorderLayout.NORTH);
		this.add(tableAndBtnsPanel, BorderLayout.CENTER);
		this.add(createActionPanelA(), BorderLayout.SOUTH);

		// 初始化界面
		initVC();

		// 选择默认的OLT对象
		getM_cmbSubnet().removeAllItems();
		getM_cmbSubnet().addItem(SubnetObject.ALL);

		SubnetObject[] subnetObjs = DesSubnet.getInstance().getAllSubnets();
		if (subnetObjs.length > 0) {
			getM_cmbSubnet().addItems(subnetObjs);
		}
		getM_cmbSubnet().addItem(SubnetObject.NULL);

		// With a null oltObj, as in main, no subnet or OLT is preselected.
		if (oltObj != null) {
			String[] subnetids = oltObj.getSubnetIdListArray();

			if (subnetids.length > 0) {
				String subnetId = oltObj.getSubnetIdListArray()[0]; // 取第一个

				// The subnet id is resolved to a DN, and the DN's string form is compared with
				// each subnet's DN string to find the matching combo entry.
				NameComponent[] dn = SubnetRMInfo.getInstance().getDN(subnetId);
				for (int i = 0; i < subnetObjs.length; i++) {
					if (subnetObjs[i].getDn().equals(DNHelper.DNToString(dn))) {
						getM_cmbSubnet().setSelectedItem(subnetObjs[i]);
					}
				}
			} else {
				getM_cmbSubnet().setSelectedItem(SubnetObject.NULL);
			}

			// Runs after the subnet is chosen, so a rebuild of the OLT list by the subnet combo's
			// listener, which selects index 0, does not override this OLT.
			getM_cmbOlt().setSelectedItem(oltObj);
		}
	}

	/**
	 * 初始化界面
	 */
	private void initVC() {
		refreshOLTBox(); //填充OLT组合框
		refreshAmMgrObjBox(); // 刷新监控对象名称
	}

	/**
	 * 創建A動作面板
	 * 
	 * @return 返回構建的面板
	 */
	private JPanel createActionPanelA() {
		JPanel panel = ActionPanelHelper.createActionPanel(new JComponent[] {getM_btnAttr(), getM_btnCancel()});
		return panel;
	}

	/**
	 * 創建B動作面板
	 * 
	 * @return 返回構建的面板
	 */
	private JPanel createActionPanelB() {
		JPanel panel = ActionPanelHelper.createActionPanel(getM_btnQuery());

		panel = LayoutHelper.createSpacePanel(panel, 5, 0, 5, 0);
		return panel;
	}

	/**
	 * Built lazily once; the nested getM_btnQuery call returns the field that was just assigned,
	 * so it does not recurse. The button is tied to the "query" authority key.
	 */
	private OptButton getM_btnQuery() {
		if (null == m_btnQuery) {
			m_btnQuery = new OptButton(Messages.getString("OLTAmAttrCfg.Query"), //查询
					AuthorityConfigFactory.getAuthority(OLTAmAttrCfg.class, "query"));
			getM_btnQuery().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvent) {
					doBtnQuery();
				}
			});
		}
		return m_btnQuery;
	}

	/**
	 * Same lazy pattern as the query button, tied to the "config" authority key; its action opens
	 * the property dialog.
	 */
	private OptButton getM_btnAttr() {
		if (null == m_btnAttr) {
			m_btnAttr = new OptButton(Messages.getString("OLTAmAttrCfg.Property"), //属性配置
					AuthorityConfigFactory.getAuthority(OLTAmAttrCfg.class, "config"));
			getM_btnAttr().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvent) {
					doBtnAttr();
				}
			});
		}
		return m_btnAttr;
	}

	/**
	 * Closes the form and carries no authority key.
	 */
	private OptButton getM_btnCancel() {
		if (null == m_btnCancel) {
			m_btnCancel = new OptButton(Messages.getString("OLTAmAttrCfg.Cancel")); //取消
			getM_btnCancel().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvent) {
					closeSimpleForm();
				}
			});
		}
		return m_btnCancel;
	}

	/*--- 通信告警 ---*/
	public OptCheckBox getM_cbComAlarm() {
		if (null == m_cbComAlarm) {
			m_cbComAlarm = new OptCheckBox(Messages.getString("OLTAmAttrCfg.Communication_Alarm_"),//通信告警 
					true);
			m_cbComAlarm.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent itemEvent) {

				}
			});
		}
		return m_cbComAlarm;
	}

	/*--- 设备告警 ---*/
	public OptCheckBox getM_cbDevAlarm() {
		if (null == m_cbDevAlarm) {
			m_cbDevAlarm = new OptCheckBox(Messages.getString("OLTAmAttrCfg.Equipment_Alarm"), //设备告警
					true);
			m_cbDevAlarm.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent itemEvent) {

				}
			});
		}
		return m_cbDevAlarm;
	}

	/*--- 环境告警 ---*/
	public OptCheckBox getM_cbEnvAlarm() {
		if (null == m_cbEnvAlarm) {
			m_cbEnvAlarm = new OptCheckBox(Messages.getString("OLTAmAttrCfg.Environment_Alarm"), //环境告警
					true);
			m_cbEnvAlarm.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent itemEvent) {

				}
			});
		}
		return m_cbEnvAlarm;
	}

	/*--- 处理失败告警 ---*/
	public OptCheckBox getM_cbHandleFailAlarm() {
		if (null == m_cbHandleFailAlarm) {
			m_cbHandleFailAlarm = new OptCheckBox(Messages.getString("OLTAmAttrCfg.Dispose_Failed_Alarm"), //处理失败告警
					true);
			m_cbHandleFailAlarm.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent itemEvent) {

				}
			});
		}
		return m_cbHandleFailAlarm;
	}

	/*--- 紧急 ---*/
	public OptCheckBox getM_cbCritical() {
		if (null == m_cbCritical) {
			m_cbCritical = new OptCheckBox(Messages.getString("OLTAmAttrCfg.Exigency"), //紧急
					true);
			m_cbCritical.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent itemEvent) {

				}
			});
		}
		return m_cbCritical;
	}

	/*--- 重要 ---*/
	public OptCheckBox getM_cbMajor() {
		if (null == m_cbMajor) {
			m_cbMajor = new OptCheckBox(Messages.getString("OLTAmAttrCfg.Master"), //重要
					true);
			m_cbMajor.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent itemEvent) {

				}
			});
		}
		return m_cbMajor;
	}

	/*--- 次要 ---*/
	public OptCheckBox getM_cbMinor() {
		if (null == m_cbMinor) {
			m_cbMinor = new OptCheckBox(Messages.getString("OLTAmAttrCfg.Minor"), //次要
					true);
			m_cbMinor.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent itemEvent) {

				}
			});
		}
		return m_cbMinor;
	}

	/*--- 提示 ---*/
	public OptCheckBox getM_cbWarning() {
		if (null == m_cbWarning) {
			m_cbWarning = new OptCheckBox(Messages.getString("OLTAmAttrCfg.Prompt"), //提示
					true);
			m_cbWarning.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent itemEvent) {

				}
			});
		}
		return m_cbWarning;
	}

	/**
	 * 子网选择组合框
	 */
	public OptComboBox getM_cmbSubnet() {
		// Any non-null selection rebuilds the OLT list. The null check skips the moments when the
		// combo has been emptied and nothing is selected.
		if (m_cmbSubnet == null) {
			m_cmbSubnet = new OptComboBox(Messages.getString("OLTAmAttrCfg.Subnet"),//子网 
					135);

			getM_cmbSubnet().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvent) {
					if (getM_cmbSubnet().getSelectedItem() != null) {
						refreshCmbBoxOlt();
					}
				}
			});
		}
		return m_cmbSubnet;
	}

	/**
	 * OLT选择组合框
	 */
	public OptComboBox getM_cmbOlt() {
		if (m_cmbOlt == null) {
			m_cmbOlt = new OptComboBox(Messages.getString("OLTAmAttrCfg.OLT"), //OLT
					135);
		}
		return m_cmbOlt;
	}

	/**
	 * 告警类型选择组合框
	 */
	public OptComboBox getM_cmbAlarmKind() {
		if (m_cmbAlarmKind == null) {
			m_cmbAlarmKind = new OptComboBox(Messages.getString("OLTAmAttrCfg.Alarm_Monitor_Object"),//告警监控对象 
					268);
			// A null selection occurs while clearAndAddItems empties the combo; only a real
			// monitor object triggers refreshAmNameBox.
			m_cmbAlarmKind.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvent) {
					if (null != getM_cmbAlarmKind().getSelectedItem()) {
						refreshAmNameBox(); // 刷新告警名称选择框
					}
				}
			});
		}
		return m_cmbAlarmKind;
	}

	/**
	 * 告警名称选择组合框
	 */
	public OptComboBox getM_cmbAlarmType() {
		if (m_cmbAlarmType == null) {
			m_cmbAlarmType = new OptComboBox(Messages.getString("OLTAmAttrCfg.Alarm_Name"), //告警名称
					320);
			m_cmbAlarmType.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvent) {
					if (null != getM_cmbAlarmType().getSelectedItem()) {

					}
				}
			});
		}
		return m_cmbAlarmType;
	}

	/**
	 * The table is created with zero rows. Width hints use view indices, so COL_Source - 1 is the
	 * first visible column, and double-clicking a row opens the property dialog just as the
	 * property button does.
	 */
	public OptTable getM_table() {
		if (null == m_table) {
			m_table = new OptTable(m_colNames, 0, true, new TableMouseListener());
			m_table.removeColumn(m_table.getColumn("AmAttrObj"));
			m_table.getColumnModel().getColumn(COL_Source - 1).setPreferredWidth(200);
			m_table.getColumnModel().getColumn(COL_AlarmKind - 1).setPreferredWidth(15);
			m_table.getColumnModel().getColumn(COL_AlarmLevel - 1).setPreferredWidth(15);
			m_table.getColumnModel().getColumn(COL_AlarmShieldFlag - 1).setPreferredWidth(15);
			m_table.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					if (e.getClickCount() == 2) {
						doBtnAttr();
					}
				}
			});
		}
		return m_table;
	}

	public OptLabel getM_label() {
		if (m_label == null) {
			m_label = new OptLabel(Messages.getString("OLTAmAttrCfg.Status_Bar"), SwingConstants.LEFT); //状态栏
		}
		return m_label;
	}

	/**
	 * 填充OLT组合框
	 */
	private void refreshOLTBox() {
		// Lists every OLT known to DesOlt, ignoring the subnet, so the OLT combo has entries
		// before a subnet is chosen.
		getM_cmbOlt().clearAndAddItems(DesOlt.createSingleton().getAllEntity().toArray());
	}

	/**
	 * 填充OLT组合框
	 */
	public void refreshCmbBoxOlt() {
		getM_cmbOlt().removeAllItems();
		if (!getM_cmbOlt().isEnabled()) {
			return;
		}

		// The query button is enabled only when the chosen subnet has at least one OLT. When no
		// subnet is selected, the button keeps its previous state.
		SubnetObject subnetObj = (SubnetObject) getM_cmbSubnet().getSelectedItem();
		if (subnetObj != null) {
			GetResultData result = DesOlt.createSingleton().getOltObjects(
					subnetObj);
			Vector oltVector = (Vector) result.getData();
			OltObject[] oltobjs = new OltObject[oltVector.size()];

			if (oltobjs.length > 0) {
				getM_btnQuery().setEnabled(true);
			} else {
				getM_btnQuery().setEnabled(false);
			}

			for (int i = 0; i < oltVector.size(); i++) {
				oltobjs[i] = (OltObject) oltVector.elementAt(i);
			}

			getM_cmbOlt().addItems(oltobjs);
		}
		// Selects the first OLT so that a query has a target right after the subnet changes.
		if (getM_cmbOlt().getAllItems().length > 0) {
			getM_cmbOlt().setSelectedIndex(0); // 默认选中第一个
		}
	}

	/**
	 * 刷新监控对象名称
	 */
	private void refreshAmMgrObjBox() {
		// Copies every OLT alarm attribute into the monitor-object combo; the last step of
		// clearAndAddItems can fire the combo's listener and fill the alarm names.
		AlarmAttrObject[] objs = AlarmAttrHelper.getAllOLTAlarmAttrs();
		List list = new ArrayList();

		for (int i = 0; i < objs.length; i++) {
			list.add(objs[i]);
		}

		getM_cmbAlarmKind().clearAndAddItems(list.toArray());
	}

	/**
	 * 根据选择告警名称刷新其子告警类型
	 */
	private void refreshAmNameBox() {
		// Requires a selected monitor object, which the calling listener ensures. ALL goes first,
		// and doBtnQuery treats it as no alarm-type filter (-1).
		AlarmTypeObject[] amTypes = ((AlarmAttrObject) getM_cmbAlarmKind().getSelectedItem()).getAlarmTypeObjects();
		getM_cmbAlarmType().removeAllItems();
		getM_cmbAlarmType().addItem(AlarmTypeObject.ALL);
		getM_cmbAlarmType().addItems(amTypes);
	}

	/**
	 * Reads the hidden AmAttrObject from model column 0 for each selected row, so the array length
	 * equals the selection count.
	 */
	private AmAttrObject[] getSelecteds() {
		int[] rows = getM_table().getSelectedRows();
		AmAttrObject[] selecteds = new AmAttrObject[getM_table().getSelectedRowCount()];

		for (int i = 0; i < selecteds.length; i++) {
			selecteds[i] = (AmAttrObject) getM_table().getTableModel().getValueAt(rows[i], 0);
		}
		return selecteds;
	}

	/**
	 * Registered through the OptTable constructor. It reads the selected row and catches both
	 * Exception and Error, so a failure while clicking is logged instead of reaching the event
	 * thread.
	 */
	private class TableMouseListener extends OptMouseListener {

		public void mouseClicked(MouseEvent e) {
			try {
				getM_table().getSelectedRow();

			} catch (Exception exp) {
				Debugger.getLogger().logExcept("NEConfigTableMouseListener:: Select Row ", exp); //$NON-NLS-1$
			} catch (Error err) {
				Debugger.getLogger().logError("NEConfigTableMouseListener:: Select Row ", err); //$NON-NLS-1$
			}
		}
	}

	/**
	 * 状态信息显示函数
	 */
	private int showMsg(int i) {
		int result = 0;
		if (NO_SELECTED == i) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
					Messages.getString("OLTAmAttrCfg.Please_select_one_record_at_least"));

		} else if (DELETE_RESULT == i) {
			// 没实现
		} else if (QUERY_NORESULT == i) {
			statusbar.setStatusText(0);
		} else if (QUERY_RESULT_COUNT == (i % 10)) {
			//查询结果:
			statusbar.setStatusText(i / 10);
		}
		return result;
	}
	
	/**
	 * Appends rows to the current table without clearing it, and ignores a null array. The source
	 * cell is filled only when the record's RM id needs a source; otherwise it stays null.
	 */
	public void addAlarmAttrObjects(AmAttrObject[] amAttrObjs){
		if (amAttrObjs == null) return;
		Object[][] tableDatas = new Object[amAttrObjs.length][];

		for (int i = 0; i < amAttrObjs.length; i++) {
			tableDatas[i] = new Object[getM_table().getModel().getColumnCount()];
			tableDatas[i][COL_AttrObj] = amAttrObjs[i];
			
			if (DesAlarmAttr.getInstance().needAttr(amAttrObjs[i].getRMid())) {
				String alarmSource = SourceInstanceHelper.getSource(
						amAttrObjs[i].getOltId(), amAttrObjs[i].getSlotId(), amAttrObjs[i].getPONIfId(),
						amAttrObjs[i].getAlarmType());
				tableDatas[i][COL_Source] = alarmSource;
			}

			AlarmAttrObject alarmAttrObj = (AlarmAttrObject) getM_cmbAlarmKind().getSelectedItem();

			// Here the alarm kind comes from the type code shifted right by 12 bits; for example,
			// type 12289 (0x3001) gives kind 3.
			tableDatas[i][COL_AlarmKind] = AlarmKindEnum.from_int(amAttrObjs[i].getAlarmType() >> 12);
			tableDatas[i][COL_AlarmType] = AlarmTypeHelper.getAlarmTypeByTypeCode(amAttrObjs[i].getAlarmType())
			        .toString();
			tableDatas[i][COL_AlarmLevel] = AlarmLevelEnum.from_int(amAttrObjs[i].getAlarmLevel()).getName();
			tableDatas[i][COL_AlarmShieldFlag] = AlarmShieldFlagEnum.from_int(amAttrObjs[i].getShieldFlag()).getName();

			getM_table().getTableModel().addRow(tableDatas[i]);
		}
	}

	/**
	 * 查询按钮事件监听函数
	 */
	private void doBtnQuery() {
		// Every filter starts at -1. Only the alarm type and RM id are replaced from the combos;
		// slot, port type, port and the sixth argument are always sent as -1.
		int alarmType = -1;
		byte slotId = -1;
		byte rmId = -1;
		short portId = -1;
		short portType = -1;

		if (null != getM_cmbOlt().getSelectedItem()) {
			int oltId = ((OltObject) getM_cmbOlt().getSelectedItem()).getId();
            
            // The alarm type stays -1 when the name combo is disabled or shows ALL.
            if(getM_cmbAlarmType().isEnabled() && !AlarmTypeObject.ALL.equals(getM_cmbAlarmType().getSelectedItem())){
                alarmType = ((AlarmTypeObject) getM_cmbAlarmType().getSelectedItem()).getAlarmType();
            }
            // The RM id comes from the selected monitor object, so the query also depends on that
            // combo having a selection.
            rmId = ((AlarmAttrObject)getM_cmbAlarmKind().getSelectedItem()).getRmId();

			// Starts as an empty array, so if the call fails, the error is shown and the flow
			// below clears the table and reports 0 results.
			AmAttrObject[] amAttrObjs = new AmAttrObject[0];
			try {
				amAttrObjs = DesAlarmAttr.getInstance().get(
				        oltId, rmId, slotId, portType, portId, -1, alarmType);
			} catch (ORBException e) {
				Debugger.getLogger().logExcept("[OLTAmAttrCfg:doBtnQuery]", e);
				OptionPaneHelper.showErrorDialog(this, "查询出错", e.getErroCode());
			} catch (Exception e) {
				Debugger.getLogger().logExcept("[OLTAmAttrCfg:doBtnQuery]", e);
				OptionPaneHelper.showErrorDialog(this, "查询出错", -1);
			}	
			// 根据是否需要告警源调整来源列宽度
			if (DesAlarmAttr.getInstance().needAttr(((AlarmAttrObject)getM_cmbAlarmKind().getSelectedItem()).getRmId())) {
				getM_table().getColumnModel().getColumn(COL_Source - 1).setMaxWidth(500);
				getM_table().getColumnModel().getColumn(COL_Source - 1).setPreferredWidth(250);
			} else {
				getM_table().getColumnModel().getColumn(COL_Source - 1).setMaxWidth(0);
			}

			if (0 == amAttrObjs.length) {
				getM_table().removeAllRecordes();
				showMsg(QUERY_NORESULT);
			} else {
				setTableDatas(amAttrObjs);
				// Packs the count into one code for showMsg; for example, 12 results give 4 + 120
				// = 124.
				showMsg(QUERY_RESULT_COUNT + (amAttrObjs.length * 10));
			}
			return;
		}
		// Reached only when no OLT is selected.
		OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("OLTAmAttrCfg.Invaild_OLT"));
	}

	/**
	 * 设置显示在表格中的数据
	 */
	private void setTableDatas(AmAttrObject[] amAttrObjs) {
		// Builds one row per record, with the record itself in hidden column 0. Unlike
		// addAlarmAttrObjects, this reads the alarm kind directly from getAlarmKind and replaces
		// the whole table through refreshTable.
		Object[][] tableDatas = new Object[amAttrObjs.length][];
		for (int i = 0; i < amAttrObjs.length; i++) {
			tableDatas[i] = new Object[getM_table().getModel().getColumnCount()];
			 
			tableDatas[i][COL_AttrObj] = amAttrObjs[i];
			
			if (DesAlarmAttr.getInstance().needAttr(amAttrObjs[i].getRMid())) {
				String alarmSource = SourceInstanceHelper.getSource(
						amAttrObjs[i].getOltId(), amAttrObjs[i].getSlotId(), amAttrObjs[i].getPONIfId(),
						amAttrObjs[i].getAlarmType());
				tableDatas[i][COL_Source] = alarmSource;
			}

			AlarmAttrObject alarmAttrObj = (AlarmAttrObject) getM_cmbAlarmKind().getSelectedItem();
			
			//告警类型
			tableDatas[i][COL_AlarmKind] = AlarmKindEnum.from_int(amAttrObjs[i].getAlarmKind());
			tableDatas[i][COL_AlarmType] = AlarmTypeHelper.getAlarmTypeByTypeCode(amAttrObjs[i].getAlarmType()).toString();
			tableDatas[i][COL_AlarmLevel] = AlarmLevelEnum.from_int(amAttrObjs[i].getAlarmLevel()).getName();
			tableDatas[i][COL_AlarmShieldFlag] = AlarmShieldFlagEnum.from_int(amAttrObjs[i].getShieldFlag()).getName();
		}

		refreshTable(tableDatas);
	}

	/**
	 * Clears the table, then converts the rows to a Vector of Vectors, which is the form
	 * setDataVector takes.
	 */
	private void refreshTable(Object[][] tableDatas) {
		getM_table().removeAllRecordes();

		Vector vRows = new Vector();
		for (int i = 0; i < tableDatas.length; i++) {
			Vector rowData = new Vector();
			for (int j = 0; j < tableDatas[i].length; j++) {
				rowData.add(tableDatas[i][j]);
			}
			vRows.add(rowData);
		}
		getM_table().getTableModel().setDataVector(vRows);
	}

	/**
	 * 属性配置按钮事件监听函数
	 */
	private void doBtnAttr() {
		// With nothing selected, it shows the "select at least one record" dialog and stops.
		if (0 == getM_table().getSelectedRowCount()) {
			showMsg(NO_SELECTED);
		} else {
			int[] rows = getM_table().getSelectedRows();
			// Narrows the selection to the first selected row, so getSelecteds hands the dialog
			// exactly one record and later refresh calls touch only that row.
			getM_table().getSelectionModel().setSelectionInterval(rows[0], rows[0]);

			// The dialog receives this form so that it can reach the refresh methods below.
			OLTAmAttr_ObAttr attr = new OLTAmAttr_ObAttr(this);
			attr.setAmAttrObject(getSelecteds());

			attr.showSimpleForm(this,
					Messages.getString("OLTAmAttrCfg.OLT_Alarm_Property_Object"));
		}
	}

	/**
	 * For each selected row, it updates the hidden record and writes the level's display name into
	 * model column COL_AlarmLevel (4). The -1 guard skips invalid row indices.
	 */
	public void refreshAlarmLevel(byte alarmLevel) {
		int[] rows = getM_table().getSelectedRows();
		AmAttrObject attrObject;
		for (int i = 0; i < rows.length; i++) {
			if (rows[i] != -1) {
				attrObject = (AmAttrObject) getM_table().getTableModel().getValueAt(rows[i], 0);
				attrObject.setAlarmLevel(alarmLevel);
				getM_table().getTableModel().setValueAt(
				        AlarmLevelEnum.from_int(alarmLevel).getName(), rows[i], COL_AlarmLevel);
			}
		}
	}

	/**
	 * Same pattern as refreshAlarmLevel, for the shield flag in model column COL_AlarmShieldFlag
	 * (5).
	 */
	public void refreshShieldFlag(byte shieldFlag) {
		int[] rows = getM_table().getSelectedRows();
		AmAttrObject attrObject;
		for (int i = 0; i < rows.length; i++) {
			if (rows[i] != -1) {
				attrObject = (AmAttrObject) getM_table().getTableModel().getValueAt(rows[i], 0);
				attrObject.setShieldFlag(shieldFlag);
				getM_table().getTableModel().setValueAt(
				        AlarmShieldFlagEnum.from_int(shieldFlag).getName(), rows[i], COL_AlarmShieldFlag);
			}
		}
	}

	/**
	 * Standalone launch: it loads the GUI configuration, returns on an IOException, applies the
	 * look and feel and shows the form with no preselected OLT.
	 */
	public static void main(String[] args) {
		try {
			OptGUIConfig.load();
		} catch (IOException ex) {
			ex.printStackTrace();
			return;
		}
		OptUI.setUI();
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setTitle(Messages.getString("OLTAmAttrCfg.OLT_Alarm_Property_Config"));

		frame.getContentPane().add(new OLTAmAttrCfg(null));

		frame.pack();
		frame.setVisible(true);
	}
}
