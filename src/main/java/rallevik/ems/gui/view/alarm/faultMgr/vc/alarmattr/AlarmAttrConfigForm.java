/*
 * Lets the user pick a subnet and then one of its OLTs, and shows that OLT's alarm attributes in
 * an AlarmAttrBrowser table below the choice. Choosing a subnet refills the OLT box through
 * refreshCmbBoxOlt, which keeps only online OLTs outside three excluded device types and selects
 * the first one. The query button, or Enter in either combo box, passes the selected OLT's id to
 * the table, or clears the table when no OLT is selected. The OLT box's listener enables the query
 * button while an OLT is selected and disables it otherwise, and the table's cancel button closes
 * the form.
 */
package rallevik.ems.gui.view.alarm.faultMgr.vc.alarmattr;

import com.rallevik.commons.authority.AuthorityConfigFactory;
import com.rallevik.graph.network.AbstractLegend;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.topo.SubnetRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.alarm.faultMgr.vc.Messages;

public class AlarmAttrConfigForm extends BasicSimpleForm
{
    private OptComboBox m_cmbSubnet; // 子网集合
	private OptComboBox m_cmbOlt; // olt集合

	/**
	 * Table that doBtnQuery fills or clears; initVC wires its cancel button to close this form.
	 */
	private AlarmAttrBrowser alarmAttrTable = new AlarmAttrBrowser();  // 告警属性表格

	private OptButton m_btnQuery; // 查询

    /**
     * Builds the condition panel above the table and fills both combo boxes. When defaultOlt is
     * non-null, it preselects that OLT's subnet and then the OLT itself; with null, the boxes keep
     * whatever selection filling them left.
     */
    public AlarmAttrConfigForm(OltObject defaultOlt)
    {
        super();

		JPanel conAlarmLocaPanel = LayoutHelper.createTitlePanel(
				LayoutHelper.createLabCompBoxGrid(new OptLabelCompInf[] { getM_cmbSubnet(),
						getM_cmbOlt() }, 1), Messages.getString("OLTAmAttrCfg.Query_Condition")); //$NON-NLS-1$

		JPanel condPanel = new JPanel(new BorderLayout());
		condPanel.add(conAlarmLocaPanel, BorderLayout.CENTER);
		condPanel.add(createActionPanelB(), BorderLayout.SOUTH);

		setLayout(new BorderLayout());
		add(condPanel, BorderLayout.NORTH); //条件查询面板
		setSize(800, 520);
		add(alarmAttrTable, BorderLayout.CENTER); //表格数据展示面板

        // initVC loads every OLT that DesOlt holds into the OLT box before the subnet box is
        // filled, so the OLT box has content before any subnet is chosen.
        initVC();

		// The subnet list is ALL first, then each known subnet, then NULL; selection changes here
		// reach refreshCmbBoxOlt through the listener set up in getM_cmbSubnet.
		getM_cmbSubnet().removeAllItems();
		getM_cmbSubnet().addItem(SubnetObject.ALL);
		SubnetObject[] subnetObjs = DesSubnet.getInstance().getAllSubnets();

		if (subnetObjs.length > 0)
			getM_cmbSubnet().addItems(subnetObjs);
		getM_cmbSubnet().addItem(SubnetObject.NULL);


        if (defaultOlt != null) {
        	// Only the OLT's first subnet id is used. Its DN is turned into a string and compared
        	// with each subnet's DN; a match selects that subnet, and no match leaves the current
        	// selection as it is. An OLT with no subnet ids selects SubnetObject.NULL instead.
        	String []subnetids = defaultOlt.getSubnetIdListArray();
        	if (subnetids.length>0){
        		String subnetId = defaultOlt.getSubnetIdListArray()[0];
                NameComponent[] dn = SubnetRMInfo.getInstance().getDN(subnetId);

                    for(int i=0;i<subnetObjs.length;i++){
                    	if (subnetObjs[i].getDn().equals(DNHelper.DNToString(dn))){
                    		getM_cmbSubnet().setSelectedItem(subnetObjs[i]);
                    	}
                    }}else{
                    	getM_cmbSubnet().setSelectedItem(SubnetObject.NULL);
                    }
                    // The OLT is selected after the subnet because a subnet change runs
                    // refreshCmbBoxOlt, which empties and refills the OLT box and would drop an
                    // earlier OLT selection.
                    getM_cmbOlt().setSelectedItem(defaultOlt);

        }

		EmsTool tc = new EmsTool();
		tc.addKeyEventPostProcessor(this); // KeyListeners interestedOnAllWindows

	}

    private void initVC()
    {

         refreshOLTBox();

         alarmAttrTable.getM_btnCancel().addActionListener(new ActionListener() {
                @Override
				public void actionPerformed(ActionEvent actionEvent) {
                    closeSimpleForm();
                }
            });
    }



    /**
	 * 创建 ActionPanel
	 *
	 * @return
	 */
	private JPanel createActionPanelB() {
		JPanel panel = ActionPanelHelper
				.createActionPanel(getM_btnQuery());
		panel = LayoutHelper.createSpacePanel(panel, 5, 0, 5, 0);
		return panel;
	}


	/**
	 * Creates the query button on the first call, with its permission looked up by this class and
	 * the key "query", and attaches the listener that runs doBtnQuery; later calls return the same
	 * button.
	 */
	private OptButton getM_btnQuery() {
		if (null == m_btnQuery) {
			m_btnQuery = new OptButton(Messages.getString("OLTAmAttrCfg.Query"),
					AbstractLegend.getClassIcon("login.confirm"), //$NON-NLS-1$
					AuthorityConfigFactory.getAuthority(getClass(), "query")); //$NON-NLS-1$

			getM_btnQuery().addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent actionEvent) {
					doBtnQuery();
				}
			});
		}

		return m_btnQuery;
	}

	/**
	 * With no OLT selected the table is emptied; otherwise the table loads the data for the
	 * selected OLT's id.
	 */
	private void doBtnQuery() {
		OltObject olt = (OltObject)this.getM_cmbOlt().getSelectedItem();
		if (olt == null)
			alarmAttrTable.clearTableData();
		else
			alarmAttrTable.initViewData(olt.getId());
	}


    /**
     * getM_cmbSubnet 注释。
     * @return OptComboBox
     */
    public OptComboBox getM_cmbSubnet() {
		if (m_cmbSubnet == null) {
			//子网:
			m_cmbSubnet = new OptComboBox(Messages.getString("OLTAmAttrCfg.Subnet"), 135); //$NON-NLS-1$

			getM_cmbSubnet().addActionListener(new ActionListener() {
				/**
				 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
				 */
				@Override
				public void actionPerformed(ActionEvent actionEvent) {
					// A null selection, as while the box is being emptied, leaves the OLT list
					// untouched.
					if (getM_cmbSubnet().getSelectedItem() != null) {
						refreshCmbBoxOlt();
					}
				}
			});

			// Enter in the subnet box runs the same query as the button, using whatever OLT is
			// selected at that moment.
			m_cmbSubnet.addKeyListener(new KeyMonitor());
		} // if

		return m_cmbSubnet;
	}

    /**
	 * 键盘监听器类
	 */
	private class KeyMonitor extends KeyAdapter {
		@Override
		public void keyPressed(KeyEvent e) {
			int key = e.getKeyCode();
			if (key == KeyEvent.VK_ENTER) {
				System.out.println("doBtnQuery();");
				doBtnQuery();
			}
		}
	}



    public OptComboBox getM_cmbOlt() {
		if (m_cmbOlt == null) {
			//目的OLT:
			m_cmbOlt = new OptComboBox(Messages.getString("OLTAmAttrCfg.OLT"), 135); //$NON-NLS-1$
			m_cmbOlt.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent actionEvent) {
					getM_btnQuery().setEnabled(null != getM_cmbOlt().getSelectedItem());
				}
			});

			m_cmbOlt.addKeyListener(new KeyMonitor());
		} // if


		return m_cmbOlt;
	}

    /**
     * Fills the OLT box with every entity DesOlt holds, whatever its subnet or online state;
     * within this class only initVC calls it.
     */
    private void refreshOLTBox() {
        getM_cmbOlt().clearAndAddItems(DesOlt.createSingleton().getAllEntity().toArray());
    }

    /**
     * Empties the OLT box first, so a disabled box, or a null subnet selection, leaves it empty.
     */
    public void refreshCmbBoxOlt() {
        getM_cmbOlt().removeAllItems();

        if (getM_cmbOlt().isEnabled() == false) {
            return;
        }

        SubnetObject subnetObj = (SubnetObject) getM_cmbSubnet().getSelectedItem();

        if (subnetObj != null) {
            GetResultData result = DesOlt.createSingleton()
                .getOltObjects_from_Memory(subnetObj);

            // Entries are removed from this Vector in place through the iterator, so afterwards v
            // holds just the OLTs to show.
            Vector v = (Vector) result.getData();

            OltObject olt;

            for (Iterator iter = v.iterator(); iter.hasNext();) {
                olt = (OltObject)iter.next();

                 int diveceType = olt.getDeviceType();

                    // An OLT is dropped when it is offline or its device type is 1000, 5000 or
                    // 2032. For example, a subnet with three OLTs of which one is offline leaves
                    // two entries, the button is enabled, and the first of the two is selected.
                    if (olt.isOnlined() == false ||
                    		diveceType==1000 ||
                    		diveceType==5000 ||
                    		diveceType==2032
                            ) {
                        // DO NOT ADD IT!
                        iter.remove();
                    }

            }

            OltObject[] oltobjs = new OltObject[v.size()];

            // The query button is enabled only when at least one OLT passes the filter.
            if (oltobjs.length > 0) {
                getM_btnQuery().setEnabled(true);
            } else {
                getM_btnQuery().setEnabled(false);
            }

            for(int i=0; i<v.size(); i++) {
                oltobjs[i] = (OltObject) v.elementAt(i);
            }

            getM_cmbOlt().addItems(oltobjs);
        }

        // FINALLY, IF THERE ARE NE, SET SELECTION TO FIRST.
        if (getM_cmbOlt().getAllItems().length > 0) {
            getM_cmbOlt().setSelectedIndex(0);
        }
    }
}
