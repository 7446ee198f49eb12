/*
 * Shows a table of ring state rows for the current OLT, with a slot filter on the slot index
 * field. getTableFieldData turns each row's strings into typed column values, and it uses a map
 * built from the existing DT ring configuration to decide whether a row's ring state column is
 * filled. The map is rebuilt on every call, and when no configuration data comes back the rows are
 * returned unfilled with a message. Rows open in RallevikDTRingStateProcessor, and doSet writes
 * nothing.
 */
package rallevik.gui.view.config.ring;

import java.util.HashMap;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.model.install.cos.DesDTRing;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.common.enumerus.ring.DTRingPort1State;
import rallevik.gui.common.enumerus.ring.DTRingPort2State;
import rallevik.gui.common.enumerus.ring.DTRingState;
import rallevik.gui.view.config.SNMPTablePanelWithSlot;

/**
 * 智能环状态浏览组件
 */
public class RallevikDTRingStateBrowser extends SNMPTablePanelWithSlot {
	/**
	 * Maps configuration values[0] to values[1]; it is replaced on each getTableFieldData call and
	 * is null when the configuration query returns no holder.
	 */
	private HashMap Rolehm;
    public RallevikDTRingStateBrowser() {
        super();

        this.getToolBar().addSeparator();
        this.addSlotFilter(RallevikDTRingStateFieldsIf.RALLEVIK_SLOT_INDEX);
    }

    private HashMap setMap() {
    	// Returns null for a null holder and an empty map for no rows; when two configuration rows
    	// share a key, the later row's value wins.
    	HashMap hm=new HashMap();
      StrNameValueType_ListHolder getData = DesDTRing.getInstance().getExistedDTRingData(getOltId());
      if(getData == null) return null;

      StrNameValueType[] DTRingData = getData.value;

      for (int i = 0; i < DTRingData.length; i++) {
          Object obj[] = new Object[2];
          obj[0] = DTRingData[i].values[0];
          obj[1] = DTRingData[i].values[1];
          System.out.println(obj[0]);
          System.out.println(obj[1]);
          hm.put(obj[0],obj[1]);
		}
          return hm;
  }
    /**
     * Rows open in RallevikDTRingStateProcessor, which uses the same RM id 11.
     */
    public String[] getProcessViewClass() {
        return new String[] { RallevikDTRingStateProcessor.class.getName() };
    }

    protected int getRmId() {
        return SNMPRMId.DTRingState;
    }

    @Override
    protected SNMP_NameValueType[] getTableFieldData(StrNameValueType[] data) {
        SNMP_NameValueType[] snmpData = new SNMP_NameValueType[data.length];
        Rolehm=setMap();
        if(Rolehm==null){
        	 openMessageView().setMessage(
                     Messages.getString("DTRing状态数据为空!"));
        	 // The returned array keeps data.length entries, all of them null.
        	 return snmpData;
        }
        
        String[] field = this.getFieldNames();
        
        // Values are placed by position to match FIELDNAMES, and the two port states are parsed
        // with Integer.parseInt, which throws on non-numeric text.
        for (int i = 0; i < data.length; i++) {
            Object obj[] = new Object[field.length];
            obj[0] = data[i].values[0];
            obj[1] = data[i].values[1];
            obj[2] = DTRingPort1State.from_int(Integer
                            .parseInt(data[i].values[2]));
            obj[3] = DTRingPort2State.from_int(Integer
                            .parseInt(data[i].values[3]));
            obj[4] = data[i].values[4];
            // The row's domain index (values[1]) is looked up among configuration keys; only a
            // mapped value whose string is "1" lets the ring state be decoded, so a configuration
            // row ["2","1"] shows domain 2's state while ["3","0"] leaves domain 3 blank.
            Object flag = Rolehm.get(data[i].values[1]);
            System.out.println(obj[5]);
//            對相應角色的情況下才顯示狀態數據
            if(flag != null && flag.toString().equals("1")){
            	 obj[5] = DTRingState.from_int(Integer
                            .parseInt(data[i].values[5]));
            }
            else{
            	obj[5] = "";
            }
           
            snmpData[i] = new SNMP_NameValueType(field, obj);
        }

        return snmpData;
    }

    public String getName() {
        return Messages.getString("RingStatus.BrowserName");
    }

    protected String[] getFieldNames() {
        return RallevikDTRingStateFieldsIf.FIELDNAMES;
    }

    protected String[] getIndexNames() {
        return RallevikDTRingStateFieldsIf.INDEXNAMES;
    }

    /**
     * Left empty, so this browser sends no SNMP set.
     */
    protected void doSet() {
    }
}
