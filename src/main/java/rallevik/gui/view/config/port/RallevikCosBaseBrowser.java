/*
 * Shows the CoS base settings as a table keyed by slot, and opens RallevikCosBaseProcessor to
 * change the selected row. getTableFieldData turns each raw SNMP row into display cells. It
 * decodes the packed hex weight text into four labelled decimal weights and turns the mode codes
 * into message text. doSet partly reverses that: it splits the shown weight text back into four
 * values and hands an eight-entry record, with the row index, to the set panel.
 */
package rallevik.gui.view.config.port;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.view.frameskelecton.IProcessView;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.snmp.SNMPSetPanel;
import rallevik.ems.gui.view.top.autoTopo.IpAddressConver;
import rallevik.gui.common.enumerus.common.AdState;
import rallevik.gui.view.config.SNMPTablePanelWithSlot;

public class RallevikCosBaseBrowser extends SNMPTablePanelWithSlot {

	public RallevikCosBaseBrowser() {
		super();
		super.getToolBar().add(this.getBtnSet());
		super.getToolBar().addSeparator();
		this.addSlotFilter(RallevikCosBaseFieldsIf.RALLEVIK_SLOT_INDEX);
	}
	@Override
	public String[] getProcessViewClass() {
		return new String[] { RallevikCosBaseProcessor.class.getName() };
	}
	@Override
	public String getName() {
		return Messages.getString("rallevikCosConfig");
	}
	@Override
	protected String[] getFieldNames() {
		return RallevikCosBaseFieldsIf.FIELDNAMES;
	}

	@Override
	protected String[] getIndexNames() {
		return RallevikCosBaseFieldsIf.INDEXNAMES;
	}

	@Override
	protected int getRmId() {
		// This must equal RallevikCosBaseProcessor.getRMId, so that the set goes to the same table
		// the browser reads.
		return SNMPRMId.CosBase;
	}

	/**
	 * Raw values arrive by position: 0 slot, 1 admin state code, 2 packed weights, 3 scheduling
	 * mode code, 4 TOS/DSCP code. Each value goes to the cell at the same FIELDNAMES position. A
	 * code that is not a number makes parseInt throw.
	 */
	@Override
	protected SNMP_NameValueType[] getTableFieldData(StrNameValueType[] data) {
		SNMP_NameValueType[] snmpData;
		snmpData = new SNMP_NameValueType[data.length];
		String[] field = getFieldNames();
		for (int i = 0; i < data.length; i++) {
			Object[] obj = new Object[field.length];
			obj[0] = data[i].values[0];// slotid
			obj[1] = AdState.from_int(Integer.parseInt(data[i].values[1]));// adState
			System.out.println("======rightweight===="+data[i].values[2].toString());
			// Weights are cut at fixed offsets after the "0x" prefix. For "0x01:02:04:08" the
			// pairs are "01", "02", "04" and "08", which gives "LOWEST:1,LOW:2,HIGH:4,HIGHEST:8".
			// Text shorter than thirteen characters makes substring throw.
			obj[2] = "LOWEST:"+getIntWeight(data[i].values[2].substring(2,4)) +","+"LOW:"
				                +getIntWeight(data[i].values[2].substring(5,7))+","+"HIGH:"
				                +getIntWeight(data[i].values[2].substring(8,10))+","+"HIGHEST:"
				                +getIntWeight(data[i].values[2].substring(11,13));
			// Mode code 1 shows occupancy and 2 shows weight. Any other code leaves the cell null.
			// RallevikCosBaseProcessor.process writes the same codes back.
			if(Integer.parseInt(data[i].values[3])==1){
				obj[3] = Messages.getString("CosBaseBrowser.occupancy");
			}
			if(Integer.parseInt(data[i].values[3])==2){
				obj[3]=Messages.getString("CosBaseBrowser.RightWeight");
			}
			// Code 1 shows IP TOS and code 2 shows DSCP; any other code leaves the cell null.
			if(Integer.parseInt(data[i].values[4])==1){
				obj[4] = Messages.getString("CosBaseBrowser.IPTOS");
			}
			if(Integer.parseInt(data[i].values[4])==2){
				obj[4] = Messages.getString("CosBaseBrowser.DSCP");
			}
			snmpData[i] = new SNMP_NameValueType(field, obj);
		}

		return snmpData;
	}
	@Override
	protected void doSet(){
		int row = this.getTable().getSelectedRow();
		
		// -1 means no row is selected, so nothing opens.
		if ( row == -1 ) return;
		this.getOwner().getProcessViewContainer().closeAllView();
		
		SNMP_NameValueType index = this.getRowIndex(row);
		SNMP_NameValueType data = this.getRowData(row);
		SNMP_NameValueType dataTo = new SNMP_NameValueType();
		// The eight names give the keys the set panel binds its fields to. The four weight names
		// have no table column; their values are taken from the selected row's weight text.
		dataTo.names = new String[8];
		dataTo.values = new Object[8];
		dataTo.names[0] = RallevikCosBaseFieldsIf.RALLEVIK_SLOT_INDEX;
		dataTo.names[1] = RallevikCosBaseFieldsIf.RALLEVIK_COS_ADSTATE;
		dataTo.names[2] = RallevikCosBaseFieldsIf.RALLEVIK_COS_MODEL;
		dataTo.names[3] = RallevikCosBaseFieldsIf.RALLEVIK_COS_LOWWEIGHT;
		dataTo.names[4] = RallevikCosBaseFieldsIf.RALLEVIK_COS_LOWESTWEIGHT;
		dataTo.names[5] = RallevikCosBaseFieldsIf.RALLEVIK_COS_HIGHWEIGHT;
		dataTo.names[6] = RallevikCosBaseFieldsIf.RALLEVIK_COS_HIGHESTWEIGHT;
		dataTo.names[7] =RallevikCosBaseFieldsIf.RALLEVIK_COS_TOSORDSCP;

		// Row cells follow FIELDNAMES: 0 slot, 1 admin state, 2 weight text, 3 mode, 4 TOS/DSCP.
		// Only the slot is turned into text.
		dataTo.values[0] = data.values[0].toString();
		dataTo.values[1] = data.values[1];
		dataTo.values[2] = data.values[3];
		// The weight text runs lowest, low, high, highest, so LOW reads position 1 and LOWEST
		// reads position 0. Each weight is paired by its key, not by its array slot.
		dataTo.values[3] = getRowWeight(data.values[2], 1);
		dataTo.values[4] = getRowWeight(data.values[2], 0);
		dataTo.values[5] = getRowWeight(data.values[2], 2);
		dataTo.values[6] = getRowWeight(data.values[2], 3);
		dataTo.values[7] = data.values[4];
		
		String[] processViewClass = getProcessViewClass();
		for ( int i=0; i<processViewClass.length; i++ ){
			// Each view is cast to SNMPSetPanel, built with the index and the record, then given
			// the same record as its data.
			IProcessView view = openProcessView(processViewClass[i]);
			((SNMPSetPanel)view).initComponents(index, dataTo);
			((SNMPSetPanel)view).setIndex(getOltId(), index);
			view.setData(dataTo);
		}
	}
	/*
	 * 16进制转10进制
	 * */
	public String getIntWeight(String strWeight){
		// Only the first two characters are read, as the high digit times 16 plus the low digit.
		// With digit values 1 and 15, "1f" gives 31.
		int intWeight = 0;
		intWeight = IpAddressConver.converCharToInt(strWeight.charAt(0))*16 +
		    IpAddressConver.converCharToInt(strWeight.charAt(1));
		return String.valueOf(intWeight);
	}
	/*
	 * Reads one weight from the row text "LOWEST:a,LOW:b,HIGH:c,HIGHEST:d"; pos 0 to 3 follows that order.
	 * */
	private String getRowWeight(Object shown, int pos){
		// For "LOWEST:1,LOW:2,HIGH:4,HIGHEST:8" and pos 1, this takes "LOW:2" and returns "2". A
		// part with no ':' is returned whole, because indexOf gives -1 and the cut then starts at
		// 0.
		String part = shown.toString().split(",")[pos];
		return part.substring(part.indexOf(':') + 1);
	}
}
