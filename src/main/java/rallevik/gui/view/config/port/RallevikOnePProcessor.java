/*
 * Edit form for one CosMapTable row: it shows the row's 802.1p priority read-only and lets the
 * user pick the queue that priority maps to. process() writes only the queue value with an SNMP
 * set keyed by the selected row's index on the current OLT, then reloads
 * RallevikOnePPriorityBrowser if that view is open in the owner frame. Components are created
 * lazily by their getters, so each one is built once and then reused.
 */
package rallevik.gui.view.config.port;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.component.snmp.SNMPComboBox;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.view.frameskelecton.AbstractBrowseView;
import rallevik.ems.gui.view.frameskelecton.AbstractMultiMgrFrame;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.view.config.SNMPSetPanelWithSlot;

public class RallevikOnePProcessor extends SNMPSetPanelWithSlot {
    protected LabelSnmpComponentItf[] getAllComponentsNoSlot() {
        return new LabelSnmpComponentItf[] { getCmbPriIndex(),getCmbQueueId() };
    }
    /**
     * Returns null, so the form has no slot-bound components; both layouts use a single row.
     */
    protected LabelSnmpComponentItf[] getAllComponentsWithSlot() {
        return null;
    }
    protected int getComponentsRowNoSlot() {
        return 1;
    }
    protected int getComponentsRowWithSlot() {
        return 1;
    }
    public String getName() {
        return Messages.getString("OnePProcessor.SetName");
    }
    protected int getRMId() {
        return SNMPRMId.CosMapTable;
    }
    
    private LabelSnmpComponentItf TxtSlotId;
    private LabelSnmpComponentItf getTxtSlotId() {       
        if(TxtSlotId==null)
        {
           TxtSlotId=new SNMPStrTextField("kylandCos802MapSlotIndex", Messages.getString("OnePProcessor.Slot"),false);
        }
        return TxtSlotId;    
    }
    
    private SNMPComboBox CmbPriIndex;
    private LabelSnmpComponentItf getCmbPriIndex() {
        if(CmbPriIndex==null)
        {
           CmbPriIndex=new SNMPComboBox("kylandCos802PriIndex", Messages.getString("OnePProcessor.Priority"));
           // Offers the eight 802.1p priorities 0 to 7; it is disabled because the priority comes
           // from the row index and only the queue is written back.
           CmbPriIndex.insertItems(new Object[] {"0","1","2","3","4","5","6","7"});
           CmbPriIndex.setEnabled(false);
        }
        return CmbPriIndex;
    }
    
    private SNMPComboBox CmbQueueId;
    private LabelSnmpComponentItf getCmbQueueId() {
        if(CmbQueueId==null)
        {
           CmbQueueId=new SNMPComboBox("kylandCos802QueId", Messages.getString("OnePProcessor.Queue"));
           // Queue choices 0 to 3; the selected item's string is what process() sends.
           CmbQueueId.insertItems(new Object[] {"0","1","2","3"});
        }
        return CmbQueueId;
    }
    
    /**
     * Sends only rallevikCos802QueId, keyed by the selected row's index. A nonzero snmpSet result is
     * shown and returned unchanged. On 0 the priority browser is reloaded if it is open.
     */
    protected int process() {
        //此处根据本组件的具体操作对setInfo的各项进行赋值       
        SNMP_NameValueType setInfo=new SNMP_NameValueType(new String[1],new Object[1]);
        //---设置名-----------------------------
        setInfo.names[0]="kylandCos802QueId";
        //---设置值-------------------------------------
        setInfo.values[0]=((SNMPComboBox)getCmbQueueId()).getValue().toString();
        // snmpSet takes string values, so the queue value is wrapped into a one-entry
        // StrNameValueType under the same name.
        StrNameValueType StrSnmpSetInfo=new StrNameValueType(setInfo.names,new String[] {setInfo.values[0].toString()});
        // The set is keyed by the index of the row being edited, converted to its string form.
        StrNameValueType snmpIndex=SnmpDataTypeHelper.convertSNMPDataType(super.getIndex());
        for(int i=0;i<snmpIndex.names.length;i++)
            System.out.println(snmpIndex.names[i]+"====="+snmpIndex.values[i]);
        int result=0;
        //snmpSet
        result=DesSnmpBasic.snmpSet(super.getOltId(),getRMId(),snmpIndex,StrSnmpSetInfo);    
        // Any nonzero status is reported in the message view and ends the call before the browser
        // refresh.
        if(result!=0)
        {
            this.openMessageView().setMessage(result,getName()+"OnePProcessor.SetResult");
            return result;
        }
        // Runs at most once: both paths break, so the loop only serves to skip the refresh when
        // the browser is not found.
        while(true)
        {
            // 根据类名取浏览界面
            AbstractMultiMgrFrame mgr = getOwner();
            // The browser is looked up by its class name in the owner frame's view container; null
            // means it is not open.
            AbstractBrowseView view =
                (AbstractBrowseView) mgr.getBrowseViewContainer()
                   .getView(RallevikOnePPriorityBrowser.class.getName());
             
            if (view == null)
                  break;
            // 更新浏览界面
            view.initViewData();
            break;
        }
        return 0;          
    }
    
}
