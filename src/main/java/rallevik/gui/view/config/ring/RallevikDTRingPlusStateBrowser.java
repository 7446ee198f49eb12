/*
 * Shows ring-plus status rows in a read-only table filtered by slot, with slot and domain id as
 * the index. getTableFieldData turns each row of raw SNMP strings into display values. An IP of 0
 * leaves the IP and MAC columns empty. The Set button is enabled only while a row is selected.
 */
package rallevik.gui.view.config.ring;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.rallevikPortList.PortList;
import rallevik.gui.view.config.SNMPTablePanelWithSlot;

public class RallevikDTRingPlusStateBrowser extends SNMPTablePanelWithSlot {

	public RallevikDTRingPlusStateBrowser() {
		super();
		super.addSlotFilter(RallevikDTRingPlusStateFieldsIf.RALLEVIK_SLOT_INDEX);
	}

	protected String[] getFieldNames() {
		return RallevikDTRingPlusStateFieldsIf.FIELDNAMES;
	}

	protected String[] getIndexNames() {
		return RallevikDTRingPlusStateFieldsIf.INDEXNAMES;
	}

	public String[] getProcessViewClass() {
		return new String[0];
	}

	protected int getRmId() {
		return SNMPRMId.DTRingPlusStatus;
	}

	/**
	 * Positions 0 and 1 are copied as they are. Position 2 is a numeric IP. When it is 0, IP and
	 * MAC stay null, and the port stays null if it is 65535. Otherwise IP and MAC are formatted
	 * and the port is always a PortList. Status 3 shows the Forward text and 4 the Block text; any
	 * other code leaves the cell null. Text that is not numeric throws NumberFormatException.
	 */
	protected SNMP_NameValueType[] getTableFieldData(StrNameValueType[] data) {
		SNMP_NameValueType[] snmpData = new SNMP_NameValueType[data.length];
		String[] field = RallevikDTRingPlusStateFieldsIf.FIELDNAMES;
		for (int i = 0; i < data.length; i++) {
			Object[] obj = new Object[field.length];
			obj[0] = data[i].values[0];	
			obj[1] = data[i].values[1];	
			if(Long.parseLong(data[i].values[2]) == 0){
				obj[2] = null;
				obj[3] = null;
				if(Integer.parseInt(data[i].values[4]) == 65535)
					obj[4] = null;
				else
					obj[4] = new PortList(data[i].values[4], super
						.isShowSlotInPortInfo());
				if(Integer.parseInt(data[i].values[5]) == 3)
					obj[5] = Messages.getString("DTRingStateBrowser.Forward"); //$NON-NLS-1$;
				if(Integer.parseInt(data[i].values[5]) == 4)
					obj[5] = Messages.getString("DTRingStateBrowser.Block"); //$NON-NLS-1$;
			}else{				
				obj[2] = getStrIpByLong(Long.parseLong(data[i].values[2]));	
				obj[3] = getStrMacAddrByHex(data[i].values[3].toString());
				obj[4] = new PortList(data[i].values[4], super
						.isShowSlotInPortInfo());
				if(Integer.parseInt(data[i].values[5]) == 3)
					obj[5] = Messages.getString("DTRingStateBrowser.Forward"); //$NON-NLS-1$;
				if(Integer.parseInt(data[i].values[5]) == 4)
					obj[5] = Messages.getString("DTRingStateBrowser.Block"); //$NON-NLS-1$;
			}
			snmpData[i] = new SNMP_NameValueType(field, obj);
		}
		return snmpData;
	}

	private String getStrIpByLong(long longIp){
		StringBuffer strIp = new StringBuffer();
		long desSum = 1;
		long sumO = longIp;
		try{
			for (int i = 0; i < 4; i++) {
				desSum = 1;
				for (int j = 0; j < (4-i-1); j++) {
					sumO = (int)(sumO/256);
					desSum = desSum *256;			
				}					
				strIp.append(sumO);			
				if(i != 3)				
					strIp.append('.');			
				sumO = (longIp - (sumO*desSum));
				longIp = sumO;
			}//for
		}catch (Exception ex) {
			ex.printStackTrace();
		}//try
		
		return strIp.toString();
	}
	/**
	 * An empty string gives null. Otherwise the first two characters are dropped and ':' becomes
	 * '-', so "0x00:1a" gives "00-1a". Input shorter than two characters throws
	 * StringIndexOutOfBoundsException.
	 */
	private String getStrMacAddrByHex(String hexMacAddr){
		if(hexMacAddr.equals("")) //$NON-NLS-1$;
			return null;
		
		String strMacAddr = hexMacAddr.substring(2,hexMacAddr.length());
		return strMacAddr.replace(':','-');
	}
	public String getName() {
		return Messages.getString("DTRingPlusStatus"); //$NON-NLS-1$;
	}

	private void doDelete(String desc) {
		doDeleteOneRecord(desc);
	}

	protected void resetButtons() {
		super.getBtnSet().setEnabled(super.getTable().getSelectedRow() != -1);
	}

}
