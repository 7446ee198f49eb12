/*
 * Shows the trunk table for the current OLT and lets the user create, set or delete trunks.
 * getTableFieldData turns each record's slot index, trunk id and port data into a row with a
 * PortList cell. Create opens KylanTrunckCreatProcessor. Delete removes the selected record and
 * then reopens whichever DT-ring, port-configuration and VLAN views are open, so they show the new
 * trunk membership. For device type 262146 no create, delete or set buttons are added.
 */
package rallevik.gui.view.config.trunck;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.view.frameskelecton.AbstractMultiMgrFrame;
import rallevik.ems.gui.view.frameskelecton.AbstractView;
import rallevik.ems.gui.view.frameskelecton.IBrowseView;
import rallevik.ems.gui.view.frameskelecton.IProcessView;
import rallevik.ems.gui.view.frameskelecton.PlaneButton;
import rallevik.ems.gui.view.install.equipmentMgr.mainFrame.EquMgrMainFrame;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.snmp.SNMPSetPanel;
import rallevik.ems.gui.view.snmp.SNMPTablePanel;
import rallevik.gui.common.rallevikPortList.PortList;
import rallevik.gui.view.config.RallevikPortIdHelper;
import rallevik.gui.view.config.SNMPTablePanelWithSlot;
import rallevik.gui.view.config.port.RallevikPortConfigBrowser;
import rallevik.gui.view.config.ring.RallevikDTRingCreateProcessor;
import rallevik.gui.view.config.ring.RallevikDTRingProcessor;
import rallevik.gui.view.config.vlan.KylanVlanCreateProcessView;
import rallevik.gui.view.config.vlan.RallevikVlanProcessor;

public class RallevikTrunckBrowser extends SNMPTablePanelWithSlot {

    
    private PlaneButton btn_create;
    private PlaneButton btn_delete;
    
    public RallevikTrunckBrowser() {
    	// Buttons are added only when the node's device type is not 262146. The slot index column
    	// is filtered in every case.
    	if(EquMgrMainFrame.getNodeInfoTo().getDeviceType() != 262146)
    	{
    		this.getToolBar().add(getBtnCreate());
            this.getToolBar().add(getBtnDel());
            this.getToolBar().add(getBtnSet());		
    	}
    	this.filterSlotField(RallevikTrunckFieldsIf.RALLEVIK_SLOT_INDEX);
    }
    
    private Component getBtnCreate() {
        if (btn_create == null) {
            btn_create = new PlaneButton(Messages.getString("Common.CreateButton"));
            btn_create.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    doCreate();
                }
            });
        }
        return btn_create;
    }
    private Component getBtnDel() {
        if (btn_delete == null) {
            btn_delete = new PlaneButton(Messages.getString("Common.DeleteButton"));
            // Enabled at creation only if a row is already selected; resetButtons keeps it in step
            // after that.
            btn_delete.setEnabled(getTable().getSelectedRow()!=-1);
            btn_delete.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // After the delete, dependent views are refreshed in this order: DT-ring
                    // views, the port configuration browser, then the VLAN views.
                    doDeleteOneRecord(Messages.getString("Trunck.ProcessInformation"));
                    refreshView();
                    refreshPortConfigView();
                    refreshVlanView();
                }
            });
        }
        return btn_delete;
    }
    
  
    /**
     * 当汇聚接口更新后，重新打开已打开的DT-ring创建界面和DT-ring修改设置界面
     */
    private void refreshView() {
        // If the DT-ring create view is open, it is closed and reopened. If the DT-ring set view
        // is open, it is reopened with the row last stored on SNMPTablePanel.
        AbstractMultiMgrFrame mgr = getOwner();
        AbstractView view = mgr.getProcessViewContainer().getView(RallevikDTRingCreateProcessor.class.getName());
        // 如果创建界面已经打开,则将其删除,重新打开
        if (view != null) {
              // 关闭创建界面
            mgr.getProcessViewContainer().closeAllView();
            this.openOnlyProcessView(RallevikDTRingCreateProcessor.class.getName());
        }
        
       //BEGIN 更新DT-ring的所有
        // 如果DT-ring修改设置界面已经打开
        view = mgr.getProcessViewContainer().getView(RallevikDTRingProcessor.class.getName());
        if (view != null) {
            
            // indexTo and dataTo are static fields on SNMPTablePanel and are read before the views
            // are closed. The new view then gets initComponents, setIndex and setData in that
            // order.
            SNMP_NameValueType index = SNMPTablePanel.indexTo;
            SNMP_NameValueType data  = SNMPTablePanel.dataTo;
            // 关闭DT-ring修改设置界面
            mgr.getProcessViewContainer().closeAllView();
            // 重新打开DT-ring修改设置界面
            IProcessView newView = openProcessView(RallevikDTRingProcessor.class.getName());
            ((SNMPSetPanel) newView).initComponents(index, data);
            ((SNMPSetPanel) newView).setIndex(getOltId(), index);
            newView.setData(data);
        }
        //END 更新DT-ring的所有
       
    }
    /*刷新vlan的界面*/
    private void refreshVlanView() {
        // Same close-and-reopen pattern as refreshView, applied to the VLAN create view and the
        // VLAN set view.
        AbstractMultiMgrFrame mgr = getOwner();
        AbstractView view = mgr.getProcessViewContainer().getView(KylanVlanCreateProcessView.class.getName());
        // 如果创建界面已经打开,则将其删除,重新打开
        if (view != null) {
              // 关闭创建界面
            mgr.getProcessViewContainer().closeAllView();
            this.openOnlyProcessView(KylanVlanCreateProcessView.class.getName());
        }
        // 如果vlan修改设置界面已经打开
        view = mgr.getProcessViewContainer().getView(RallevikVlanProcessor.class.getName());
        if (view != null) {
            
            SNMP_NameValueType index = SNMPTablePanel.indexTo;
            SNMP_NameValueType data  = SNMPTablePanel.dataTo;
            // 关闭Vlan修改设置界面
            mgr.getProcessViewContainer().closeAllView();
            // 重新打开vlan修改设置界面
            IProcessView newView = openProcessView(RallevikVlanProcessor.class.getName());
            ((SNMPSetPanel) newView).initComponents(index, data);
            ((SNMPSetPanel) newView).setIndex(getOltId(), index);
            newView.setData(data);
        }
       
    }
    /**
     * 刷新端口界面  RallevikPortConfigBrowser
     *
     */
    private void refreshPortConfigView(){
        AbstractMultiMgrFrame mgr = getOwner();

        // Acts only when the port configuration browser is already open. It is closed, reopened
        // and reloaded, then the trunk browser is made the selected view again.
        AbstractView PortConfigview = mgr.getBrowseViewContainer().getView(RallevikPortConfigBrowser.class.getName());

        //重新打开
        if(PortConfigview!=null){
            mgr.getBrowseViewContainer().closeView(PortConfigview);
            IBrowseView view=(IBrowseView) mgr.getBrowseViewContainer().openView(RallevikPortConfigBrowser.class.getName());
            // initViewData is called by name through the message view's invoke.
            openMessageView().invoke(view, "initViewData");

            mgr.getBrowseViewContainer().setSelectedView(RallevikTrunckBrowser.class.getName());
        }
        
    }

    protected StrNameValueType getIndex() {
        return new StrNameValueType(new String[] {
                
        }, new String[] {
               
        });
    }
    /**
     * RallevikTrunckProcessor is the set view opened for a table row.
     */
    public String[] getProcessViewClass() {
        return new String[] { 
                RallevikTrunckProcessor.class.getName()
            };
    }
    
    protected int getRmId() {
        
        return SNMPRMId.Trunck;
    }
    /**
     * Fills each row by position, in the FIELDNAMES order: values[0] is the slot index, values[1]
     * the trunk id, and values[2] the port data wrapped as a PortList with the current
     * slot-display setting. There is one output row per record, so an empty input gives an empty
     * array.
     */
    protected SNMP_NameValueType[] getTableFieldData(StrNameValueType[] data) {
        SNMP_NameValueType[] snmpData = new SNMP_NameValueType[data.length];
        String[] field = getFieldNames();
        for (int i = 0; i < data.length; i++) {
            Object[] obj = new Object[field.length];
            obj[0] = data[i].values[0];
            obj[1] = data[i].values[1];
           obj[2] = new PortList( RallevikPortIdHelper.getPortList(data[i].values[2]), isShowSlotInPortInfo());
            snmpData[i] = new SNMP_NameValueType(field, obj);
        }
        return snmpData;
    }
    public String getName() {
        return Messages.getString("Trunck.BrowserName");
    }
    
    protected String[] getFieldNames() {
        return RallevikTrunckFieldsIf.FIELDNAMES;
    }
    
    protected String[] getIndexNames() {
        return RallevikTrunckFieldsIf.INDEXNAMES;
    }
    protected String[] getRefreshNames(){
        return RallevikTrunckFieldsIf.FIELDNAME_FRESH;
    }
    /**
     * Delete needs a selected row, and create is disabled whenever the table holds exactly 3 rows.
     */
    protected void resetButtons() {
        getBtnDel().setEnabled(getTable().getSelectedRow() != -1);
    	getBtnCreate().setEnabled(getTable().getRowCount()!=3);
    }
    private void doCreate() {
        openOnlyProcessView(KylanTrunckCreatProcessor.class.getName());
    }
    

}
