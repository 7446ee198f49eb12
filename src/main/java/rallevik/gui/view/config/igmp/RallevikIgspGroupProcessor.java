/*
 * Builds the edit form for a dynamic IGMP group row with three text fields for group address, VLAN
 * and port list, each bound to a column name from RallevikIgspGroupFieldsIf. The component lists,
 * the row counts and getRMId override hooks of SNMPSetPanelWithSlot. Each getter creates its field
 * on first use and reuses it afterwards, so both component lists hold the same instances.
 */
package rallevik.gui.view.config.igmp;

import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.view.config.SNMPSetPanelWithSlot;

/**
 * 处理器：动态IGMP设置
 */
public class RallevikIgspGroupProcessor extends SNMPSetPanelWithSlot
{
    private LabelSnmpComponentItf txtMac;
    private LabelSnmpComponentItf txtVlan;
    private SNMPStrTextField DyPortList;

    protected LabelSnmpComponentItf[] getAllComponentsWithSlot()
    {
        return new LabelSnmpComponentItf[]
        { getCmbMac(), getTxtVlan(), getCmbDyPortList() };
    }

    /**
     * Returns the same three fields in the same order as the with-slot list; only the row counts
     * below differ between the two layouts.
     */
    protected LabelSnmpComponentItf[] getAllComponentsNoSlot()
    {
    	return new LabelSnmpComponentItf[]
        { getCmbMac(), getTxtVlan(), getCmbDyPortList() };
    }

    protected int getComponentsRowWithSlot()
    {
        return 2;
    }

    protected int getComponentsRowNoSlot()
    {
        return 3;
    }

    /**
     * Created on the first call and cached in txtMac, so calls from both component lists share one
     * field.
     */
    private LabelSnmpComponentItf getCmbMac()
    {
        if (txtMac == null)
        {
        	txtMac = new SNMPStrTextField(RallevikIgspGroupFieldsIf.RALLEVIK_DYNAMIC_MAC_INDEX, Messages.getString("MAC地址"), false); //MAC
        }
        return txtMac;
    }

    private LabelSnmpComponentItf getTxtVlan()
    {
        if (txtVlan == null)
        {
            txtVlan = new SNMPStrTextField(RallevikIgspGroupFieldsIf.RALLEVIK_DYNAMIC_VLAN_INDEX, Messages.getString("VLAN索引"), false);
        }
        return txtVlan;
    }

    private LabelSnmpComponentItf getCmbDyPortList()
    {
        if (DyPortList == null)
        {
        	// The port list is plain text here, unlike the multi-select port picker in the static
        	// group processor.
        	DyPortList = new SNMPStrTextField(RallevikIgspGroupFieldsIf.RALLEVIK_IGMP_DynamicPortList, Messages.getString("动态IGMP端口列表"), false);
        }
        return DyPortList;
    }

    public String getName()
    {
        return Messages.getString("rallevikIgspDyGroup.BrowserName");
    }

    /**
     * Must match getRmId in RallevikIgspGroupBrowser; both return 16.
     */
    protected int getRMId()
    {
        return SNMPRMId.IgspDyGroup;
    }
}
