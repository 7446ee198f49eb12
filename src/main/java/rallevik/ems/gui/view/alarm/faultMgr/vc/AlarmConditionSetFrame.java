/*
 * Builds a dialog that collects alarm query criteria and hands them back to the
 * AlarmConditionPanel that opened it. The criteria are current or historical mode with a start and
 * end time, alarm name, level and affirm state, and a subnet and NE location. The constructor lays
 * out three titled sections plus an OK/Cancel bar, fills the subnet list, and then, if the owner
 * already holds a condition, copies it into the widgets. Choosing a subnet rebuilds the NE list
 * from DesOlt's in-memory data, and that rebuild also turns the OK button on or off. OK, or Enter
 * in a monitored widget, packs every selection into a new AlarmConditionObject, closes the form
 * and passes the object to owner.setCondition.
 */
package rallevik.ems.gui.view.alarm.faultMgr.vc;

import com.rallevik.graph.network.AbstractLegend;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.enumerus.alarm.AlarmAffirmStateEnum;
import rallevik.ems.gui.common.enumerus.alarm.AlarmLevelEnum;
import rallevik.ems.gui.common.template.AlarmTypeHelper;
import rallevik.ems.gui.common.template.AlarmTypeObject;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.component.snmp.SNMPComboBox;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optswing.DatePicker;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptButtonGroup;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptRadioButton;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.model.alarm.AlarmConditionObject;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;

// 告警查询窗口
// 包括：时间、告警类型、告警位置
public class AlarmConditionSetFrame extends BasicSimpleForm {
    /**
     * Panel that opened this dialog; it supplies the starting condition and receives the new one
     * from doBtnOk. The test main passes null here.
     */
    AlarmConditionPanel owner;

    private OptButton btnOk;
    private OptButton btnCancel;
    private SNMPComboBox m_cmbSubnet;
    private SNMPComboBox m_cmbOlt;
    private OptComboBox cmbAlarmName;

    private OptRadioButton m_cbCurrent;
    private OptRadioButton m_cbHis;
    /**
     * Makes the current and historical radio buttons mutually exclusive; both buttons are added to
     * it in getTimePanel.
     */
    private OptButtonGroup group = new OptButtonGroup();

    /**
     * Order matters: drawPanel creates every widget, refreshSubnetBox fills the subnet list, and
     * only then does setConditon select saved values, so the saved subnet has loaded entries to
     * match against.
     */
    public AlarmConditionSetFrame(AlarmConditionPanel owner) {
        this.owner = owner;

        drawPanel();

        refreshSubnetBox();

        if (owner != null && owner.getCondition() != null)
            setConditon(owner.getCondition());

        // Registers the finished form through EmsTool's addKeyEventPostProcessor once all widgets
        // exist.
        EmsTool tc = new EmsTool();
        tc.addKeyEventPostProcessor(this);
    }

    // 绘制面板
    private void drawPanel() {
        // Time choice goes on top, alarm type in the middle and location at the bottom.
        JPanel mainPanel = OptPanelFactory.createBorderPanel();
        mainPanel.add(getTimePanel(), BorderLayout.NORTH);
        mainPanel.add(getAlarmTypePanel(), BorderLayout.CENTER);
        mainPanel.add(getAlarmLocationPanel(), BorderLayout.SOUTH);

        // The form itself gets a border layout here, before the CENTER and SOUTH adds below that
        // depend on it.
        OptPanelFactory.createBorderPanel(this);
        add(mainPanel, BorderLayout.CENTER);
        add(getActionPanel(), BorderLayout.SOUTH);

        this.setSize(826, 216);
    }

    // 告警类型
    private JPanel getAlarmTypePanel() {
        // Wraps the name, level and affirm-state boxes, with their labels, in a panel titled
        // AlarmType.
        JPanel alarmTypePanel = LayoutHelper.createTitlePanel(
                LayoutHelper.createLabCompBoxGrid(
                        new OptLabelCompInf[] { this.getCmbAlarmName(),
                                this.getCmbAlarmLevel(), this.getCmbAlarmAffirmState() }, 1), Messages
                        .getString("AlarmType"));
        return alarmTypePanel;
    }

    // 告警位置
    private JPanel getAlarmLocationPanel() {
        JPanel alarmLocatePanel = LayoutHelper.createTitlePanel(
                LayoutHelper.createLabCompBoxGrid(new OptLabelCompInf[] { this.getM_cmbSubnet(),
                        this.getM_cmbOlt() }, 1,0), Messages.getString("AlarmPosition"));
        return alarmLocatePanel;
    }

    // 时间组件
    private JPanel getTimePanel() {
        // The radio buttons join the group only here, so they become exclusive once the time panel
        // is built. The left side holds the buttons spaced by 30-pixel struts; the right side
        // holds the start and end pickers.
        this.group.add(this.getM_cbCurrent());
        this.group.add(this.getM_cbHis());

        JPanel checkPanel = LayoutHelper
                .createGridBagPanel(new Component[] { this.getM_cbCurrent(),
                        Box.createHorizontalStrut(30), this.getM_cbHis(),
                        Box.createHorizontalStrut(30) }, 1, 0,
                        0);

        JPanel timePanel = LayoutHelper.createLabCompEvenGrid(new OptLabelCompInf[] {
                this.getStartTime(), this.getEndTime() }, 1);

        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(checkPanel, BorderLayout.WEST);
        mainPanel.add(timePanel, BorderLayout.CENTER);

        return mainPanel;
    }

    // 操作栏
    private JPanel getActionPanel() {
        return ActionPanelHelper.createActionPanel(new JComponent[] { this
                .getBtnOK(), this.getBtnCancel() });
    }

    // 定制子网
    public void setDefaultSubnet(SubnetObject defaultSubnet) {
        // A null subnet is ignored and the current selection stays. setDefaultOlt below passes its
        // argument through unchecked.
        if (defaultSubnet != null)
            getM_cmbSubnet().setSelectedItem(defaultSubnet);
    }// 定制网元

    public void setDefaultOlt(OltObject defaultOlt) {
        getM_cmbOlt().setSelectedItem(defaultOlt);

    }

    /**
     * Returns the selected NE, which can also be the OltObject.ALL entry placed first by
     * refreshCmbBoxOlt.
     */
    public OltObject getSelectedOlt() {
        return (OltObject) this.getM_cmbOlt().getSelectedItem();
    }

    /**
     * Returns the selected subnet, which can also be the SubnetObject.ALL or SubnetObject.NULL
     * entry from refreshSubnetBox.
     */
    public SubnetObject getSelectedSubnet() {
        return (SubnetObject) this.getM_cmbSubnet().getSelectedItem();
    }

    /**
     * Created on first use; clicking it submits through doBtnOk. refreshCmbBoxOlt enables or
     * disables it depending on whether the chosen subnet has NEs.
     */
    private OptButton getBtnOK() {
        if (null == btnOk) {
            btnOk = new OptButton(Messages.getString("OK"), AbstractLegend
                    .getClassIcon("login.confirm"));
            this.getBtnOK().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent actionEvent) {
                    doBtnOk();
                }
            });

        }// end if
        return btnOk;
    }

	/**
	 * Counts Enter-triggered submissions. KeyMonitor calls doBtnOk only while this is 0, so a
	 * second Enter release does not submit again.
	 */
	int flag = 0;

	/**
	 * Condition last loaded by setConditon; doBtnOk builds a fresh object rather than editing this
	 * one.
	 */
	AlarmConditionObject condition;

	/**
	 * Attached to the combo boxes and radio buttons, so releasing Enter in any of them submits the
	 * form once.
	 */
	private class KeyMonitor extends KeyAdapter {
		@Override
		public void keyReleased(KeyEvent e) {

			int key = e.getKeyCode();
			if (key == KeyEvent.VK_ENTER)
				if (0 == flag) {
					doBtnOk();
					flag++;
				}
		}// keyReleased

	}// end KeyMonitor

	/**
	 * Reads each widget into a new AlarmConditionObject, closes the form, and only then passes the
	 * object to the owner.
	 */
	public void doBtnOk() {
		AlarmConditionObject condition = new AlarmConditionObject();

		condition.setAffirmState((AlarmAffirmStateEnum) this
				.getCmbAlarmAffirmState().getSelectedItem());
		condition
		.setAlarmLevel((AlarmLevelEnum) getCmbAlarmLevel().getSelectedItem());
		condition
		.setAlarmName((AlarmTypeObject) getCmbAlarmName().getSelectedItem());
		// Mode comes from the current-alarm button alone; when historical is chosen that button is
		// off, so this stores false.
		condition.setCurrentAlarm(getM_cbCurrent().isSelected());
		// Both times are copied even in current-alarm mode, while the pickers are disabled.
		condition.setStartTime(getStartTime().getSelectedDate_Seconds());
		condition.setEndTime(getEndTime().getSelectedDate_Seconds());
		
		// The location is filled through the getLocation() object that the new condition provides.
		condition.getLocation().setSubnet((SubnetObject) this.getM_cmbSubnet().getSelectedItem());
		condition.getLocation().setOltObject((OltObject)this.getM_cmbOlt().getSelectedItem());

		closeSimpleForm();

		owner.setCondition(condition);
	}

	// 显示所有条件
	private void setConditon(AlarmConditionObject condition) {
		this.condition = condition;

		// Each value is selected from the items the getters have already placed in the box.
		getCmbAlarmAffirmState().setSelectedItem(condition.getAffirmState());
		getCmbAlarmName().setSelectedItem(condition.getAlarmName());
		getCmbAlarmLevel().setSelectedItem(condition.getAlarmLevel());

		// Setting the buttons fires their change listeners, which run refreshCmbTime; the pickers
		// end up enabled only for a historical condition.
		getM_cbCurrent().setSelected(condition.isCurrentAlarm());
		getM_cbHis().setSelected(!condition.isCurrentAlarm());

		// Dates are restored only for historical conditions, so a current-alarm condition leaves
		// the pickers at their defaults.
		if (!condition.isCurrentAlarm()) {
			getStartTime().setSelectedDate(condition.getStartTime());
			getEndTime().setSelectedDate(condition.getEndTime());
		}

		// 告警位置
		initLocation(condition);
	}

	/**
	 * Sets the subnet before the NE because choosing a subnet can rebuild the NE list through its
	 * action listener, which clears the box first.
	 */
	private void initLocation(AlarmConditionObject condition) {
		
		setDefaultSubnet(condition.getLocation().getSubnet());
		setDefaultOlt(condition.getLocation().getOltObject());
	}

	/**
	 * Cancel closes the form without calling the owner, so the owner keeps its previous condition.
	 */
	private OptButton getBtnCancel() {
        if (null == btnCancel) {
            btnCancel = new OptButton(Messages.getString("Cancel"), AbstractLegend
                    .getClassIcon("login.confirm"));
            this.getBtnCancel().setMnemonic(KeyEvent.VK_ENTER);
            this.getBtnCancel().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent actionEvent) {
                    closeSimpleForm();
                }
            });

        }// end if
        return this.btnCancel;
    }

    private DatePicker m_cmbStartTime;
    private DatePicker m_cmbEndTime;

    /**
     * Both pickers are built on first use, and refreshCmbTime enables them only while historical
     * mode is selected.
     */
    public DatePicker getStartTime() {
        if (this.m_cmbStartTime == null) {
            this.m_cmbStartTime = new DatePicker(Messages.getString("StartTime"), 242,
                    2);
        }
        return m_cmbStartTime;
    }

    public DatePicker getEndTime() {
        if (this.m_cmbEndTime == null) {
            this.m_cmbEndTime = new DatePicker(Messages.getString("EndTime"), 242);
        }
        return m_cmbEndTime;
    }

    /**
     * Subnet box: selecting a non-null entry runs refreshCmbBoxOlt, and Enter submits through
     * KeyMonitor.
     */
    public OptComboBox getM_cmbSubnet() {
        if (this.m_cmbSubnet == null) {
            this.m_cmbSubnet = new SNMPComboBox("subnet", Messages
                    .getString("Subnet"));
            getM_cmbSubnet().addKeyListener(new KeyMonitor());
            this.getM_cmbSubnet().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent actionEvent) {
                    if (getM_cmbSubnet().getSelectedItem() != null)
                        refreshCmbBoxOlt();// 显示网元
                }
            });

        }
        return m_cmbSubnet;
    }

    private OptComboBox cmbAlarmLevel;
    private OptComboBox cmbAlarmAffirState;
    private OptComboBox cmbAlarmKind;

    /**
     * NE box: its items come only from refreshCmbBoxOlt, and its own action listener does nothing.
     */
    public OptComboBox getM_cmbOlt() {
        if (this.m_cmbOlt == null) {
            this.m_cmbOlt = new SNMPComboBox("neId", Messages.getString("NE"));
            getM_cmbOlt().addKeyListener(new KeyMonitor());
            this.getM_cmbOlt().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent actionEvent) {
                }
            });
        }// end if
        return m_cmbOlt;
    }

    /**
     * Built once: the SubnetObject-style ALL entry comes first, then one entry per listed type
     * code in call order, each being whatever getAlarmTypeByTypeCode returns for that code.
     * Choosing a name calls refreshAlarmLevel.
     */
    public OptComboBox getCmbAlarmName() {
        if (this.cmbAlarmName == null) {
            this.cmbAlarmName = new OptComboBox(Messages.getString("AlarmName"));
            getCmbAlarmName().addItem(AlarmTypeObject.ALL);
            AlarmTypeHelper.getAllObject();
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(100));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(4097));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(6000));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(6004));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(6006));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(6008));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(49153));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(32769));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(36865));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(53249));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(53251));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(57345));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(57347));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(40961));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(45057));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(49155));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(36867));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(36869));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(32771));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(32773));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(32775));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(32777));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(33025));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(33027));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(33029));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(33031));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(33033));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(40963));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(45059));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(57349));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(57351));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(57353));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(57355));
            getCmbAlarmName().addItem(
                    AlarmTypeHelper.getAlarmTypeByTypeCode(57357));

            getCmbAlarmName().addKeyListener(new KeyMonitor());
            getCmbAlarmName().addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent actionEvent) {
                    refreshAlarmLevel();
                }

            });
        }
        return cmbAlarmName;
    }

    private void refreshAlarmLevel() {
	}

	/**
	 * Each change of this button's state calls refreshCmbTime. That method only re-reads the
	 * selection, so repeated calls during one click give the same result.
	 */
	private OptRadioButton getM_cbCurrent() {
        if (this.m_cbCurrent == null) {
            this.m_cbCurrent = new OptRadioButton(Messages
                    .getString("CurrentAlarm"));
            this.m_cbCurrent.addKeyListener(new KeyMonitor());
            this.m_cbCurrent.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    refreshCmbTime();
                }
            });
        }
        return m_cbCurrent;
    }

    /**
     * Mirrors getM_cbCurrent, so a toggle in either button refreshes the pickers.
     */
    private OptRadioButton getM_cbHis() {
        if (this.m_cbHis == null) {
            this.m_cbHis = new OptRadioButton(Messages.getString("HisAlarm"));
            this.m_cbHis.addKeyListener(new KeyMonitor());
            this.m_cbHis.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    refreshCmbTime();
                }
            });

        }
        return m_cbHis;
    }

    /**
     * Example: historical selected gives both pickers enabled; current selected, or neither button
     * selected yet, gives both disabled.
     */
    private void refreshCmbTime() {
        // 开始时间
        getStartTime().setEnabled(getM_cbHis().isSelected());
        getEndTime().setEnabled(getM_cbHis().isSelected());
    }

    private void setAlarmLevelEnabled(boolean enabled) {

    }

    /**
     * Resulting order is ALL, then every subnet from DesSubnet, then the NULL entry last; with no
     * subnets the list is just ALL and NULL.
     */
    private void refreshSubnetBox() {
        getM_cmbSubnet().removeAllItems();
        getM_cmbSubnet().addItem(SubnetObject.ALL);
        Vector[] datas = new Vector[] { new Vector(DesSubnet.getInstance()
                .getAllEntity()) };

        if (datas.length != 1)
            return;

        if (datas[0] != null && datas[0].size() > 0) {
            getM_cmbSubnet().addItems(datas[0].toArray());
        }// end if
        getM_cmbSubnet().addItem(SubnetObject.NULL);
    }

    /**
     * Example: a subnet with 3 NEs enables OK and fills the box with ALL plus those 3. A subnet
     * with no NEs, or with null data, leaves the box empty and disabled and disables OK. A null
     * selection clears the box and leaves it enabled, with OK unchanged.
     */
    public void refreshCmbBoxOlt() {
        getM_cmbOlt().setEnabled(true);
        getM_cmbOlt().removeAllItems();

        SubnetObject subnetObj = (SubnetObject) this.getM_cmbSubnet()
                .getSelectedItem();

        if (subnetObj != null) {
            // NE data is read from DesOlt's in-memory store for the chosen subnet; the payload is
            // expected to be a Vector of OltObject.
            GetResultData result = DesOlt.createSingleton()
                    .getOltObjects_from_Memory(subnetObj);

            Vector v = (Vector) result.getData();

            if (v != null) {
                // The Vector is copied into an array of the same size with a cast per element, so
                // addItems receives typed entries.
                OltObject[] oltobjs = new OltObject[v.size()];

                if (oltobjs.length > 0) {
                    this.getBtnOK().setEnabled(true);
                    for (int i = 0; i < v.size(); i++) {
                        oltobjs[i] = (OltObject) v.elementAt(i);
                    }// end for
                    getM_cmbOlt().addItem(OltObject.ALL);
                    getM_cmbOlt().addItems(oltobjs);
                } else {
                    this.getBtnOK().setEnabled(false);
                    this.getM_cmbOlt().setEnabled(false);
                }// end if

            } else {
                this.getBtnOK().setEnabled(false);
                this.getM_cmbOlt().setEnabled(false);
            }// end if
        }// end if
    }// end method refreshCmbBoxOlt

    //测试
    public static void main(String[] arg) {
        // Standalone launch: loads the GUI configuration and sets the look before showing the form
        // with no owner. If loading the configuration fails, it prints the error and stops.
        try {
            OptGUIConfig.load();
        } catch (IOException ex) {
            ex.printStackTrace();
            return;
        }
        // 设置全局对象
        OptUI.setUI();

        new AlarmConditionSetFrame(null).showSimpleForm(null, "");
    }

    /**
     * Level box: the ALL entry comes first, then every level returned by AlarmLevelEnum.getALL().
     */
    public OptComboBox getCmbAlarmLevel() {
        if (cmbAlarmLevel == null) {
            cmbAlarmLevel = new OptComboBox(Messages.getString("AlarmLevel"));
            cmbAlarmLevel.addItem(AlarmLevelEnum.ALL);
            cmbAlarmLevel.addItems(AlarmLevelEnum.getALL());
        }
        cmbAlarmLevel.addKeyListener(new KeyMonitor());
        return cmbAlarmLevel;
    }

    /**
     * Affirm-state box: no ALL entry is added here, so its items are exactly what
     * AlarmAffirmStateEnum.getALL() returns.
     */
    public OptComboBox getCmbAlarmAffirmState() {
        if (null == cmbAlarmAffirState) {
            cmbAlarmAffirState = new OptComboBox(Messages
                    .getString("AffirmState"));
            cmbAlarmAffirState.addItems(AlarmAffirmStateEnum.getALL());
        }
        cmbAlarmAffirState.addKeyListener(new KeyMonitor());
        return cmbAlarmAffirState;
    }
}
