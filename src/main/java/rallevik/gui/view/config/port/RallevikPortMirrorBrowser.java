/*
 * Lists port mirror rows for the PortMirror resource, filtered by slot, and opens
 * RallevikPortMirrorProcessor to edit a selected row. getTableFieldData turns each row of strings
 * into typed cells: an AdState for the status, and PortList objects for the mirror, ingress and
 * egress ports, which the processor later casts back.
 */
package rallevik.gui.view.config.port;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.enumerus.common.AdState;
import rallevik.gui.common.rallevikPortList.PortList;
import rallevik.gui.view.config.RallevikPortIdHelper;
import rallevik.gui.view.config.SNMPTablePanelWithSlot;

/**
 * <p>Description: 端口镜像</p>
 */

public class RallevikPortMirrorBrowser extends SNMPTablePanelWithSlot {

    public RallevikPortMirrorBrowser() {
        super();
        super.getToolBar().add(getBtnSet());
        super.getToolBar().addSeparator();
        // The slot filter keys on the slot index column, the first entry of FIELDNAMES.
        super.addSlotFilter(RallevikPortMirrorFieldsIf.RALLEVIK_SLOT_INDEX);
    }

    public String[] getProcessViewClass() {
        return new String[] {
                RallevikPortMirrorProcessor.class.getName()};
    }

    protected int getRmId() {
        return SNMPRMId.PortMirror;
    }

    /**
     * Each input row must hold at least six values in FIELDNAMES order, because cells are filled
     * by position; reordering FIELDNAMES changes which value lands in which column.
     */
    protected SNMP_NameValueType[] getTableFieldData(StrNameValueType[] data) {
        SNMP_NameValueType[] snmpData = new SNMP_NameValueType[data.length];
        String[] field = getFieldNames();
        for(int i=0;i<data.length;i++){
            Object[]obj=new Object[field.length];

            obj[0]=data[i].values[0];
            obj[1]=data[i].values[1];
            // A non-numeric status makes Integer.parseInt throw NumberFormatException, which
            // aborts the conversion of the whole table.
            obj[2]=AdState.from_int(Integer.parseInt(data[i].values[2]));
            // The mirror port column goes to PortList as is, while the ingress and egress columns
            // are converted by RallevikPortIdHelper.getPortList first.
            obj[3]=new PortList(data[i].values[3],super.isShowSlotInPortInfo());
            obj[4]=new PortList(RallevikPortIdHelper.getPortList(data[i].values[4]),super.isShowSlotInPortInfo());
            obj[5]=new PortList(RallevikPortIdHelper.getPortList(data[i].values[5]),super.isShowSlotInPortInfo());

            snmpData[i] = new SNMP_NameValueType(field, obj);
        }

        return snmpData;
    }

	public String getName() {
		return Messages.getString("rallevikMirrorCfg");
	}

	protected String[] getFieldNames() {
	   return RallevikPortMirrorFieldsIf.FIELDNAMES;
	}

	protected String[] getIndexNames() {
	    return RallevikPortMirrorFieldsIf.INDEXNAMES;
	}

}
