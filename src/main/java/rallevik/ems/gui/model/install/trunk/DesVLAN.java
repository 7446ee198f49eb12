/*
 * Queries VLAN data from a device over SNMP through DesSnmpBasic: the untagged ports of the row
 * with slot index 1 and VLAN index 1, the full VLAN list with tagged and untagged ports, and the
 * set of VLAN ids. Each method builds a fresh request and reads reply values by position, in the
 * order the column names are requested. Errors are logged through Debugger;
 * getUntaggedPortInDefaultVLAN then returns an empty array while the other two return null.
 */
package rallevik.ems.gui.model.install.trunk;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;

import java.util.Arrays;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.view.config.RallevikPortIdHelper;

public class DesVLAN 
{
	private static DesVLAN instance;
	
	private DesVLAN()
	{

	}
	
	/**
	 * Creates the shared instance on first call, without a lock.
	 */
	public static DesVLAN getInstance()
	{
		if(instance==null)
			instance = new DesVLAN();
		
		return instance;
	}
	
	public int[] getUntaggedPortInDefaultVLAN(int oltId)
	{
    	StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
    	
    	try
    	{
    		// Single get for one row keyed by slot index 1 and VLAN index 1, reading only its
    		// untagged port column.
    		int result = DesSnmpBasic.snmpGet(oltId,
    										  SNMPRMId.Vlan,
    										  new StrNameValueType(new String[]{        										   								
    										   								  		 "rallevikVlanSlotIndex",
											                  					 "rallevikVlanIndex"											                  					 
											                  					 },
					                  			   		           new String[]{
					                  		                  						 "1",
					                  		                  						 "1"
					                  		                  					 }), 
				                  			   		 new String[]{
				                  					 			"rallevikVlanUntaggedPorts"
	 				                  		 			},						                  					 
						                  		 		getData);
    		if(result != 0)
    		{
    			Debugger.getLogger().logError("", result, EmsError.getError(result));
    			return new int[0];
    		}
    	}catch(Exception ex)
    	{
    		Debugger.getLogger().logExcept("", ex);
    		return new int[0];    			
    	}
    	
    	// The one returned value is the encoded untagged list, decoded into port ids and sorted
    	// ascending.
    	int[] portId = RallevikPortIdHelper.getPortList(getData.value.values[0]);    
    	Arrays.sort(portId);
   	
    	return portId;    	    	
	}
	
	public VlanObject[] getAllVLAN(int oltId)
	{
    	StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
    	
    	try
    	{
    		// An empty index filter walks every VLAN row, returning three columns in the listed
    		// order: index, untagged ports, tagged ports.
    		int result = DesSnmpBasic.snmpGetBulk(oltId,
    											  SNMPRMId.Vlan, 
    											  new StrNameValueType(new String[]{
    										 		 		
    										   									},
			                  			   		new String[]{
    										   								 				}), 
		         		 				 new String[]{"rallevikVlanIndex",
		         		 				 			  "rallevikVlanUntaggedPorts",
		         		 				 			  "rallevikVlanTaggedPorts"		         		 				 
    										   					},    		 		 				    	
		         		 				 getData);
    		if(result!=0)
    		{
    			Debugger.getLogger().logError("", result, EmsError.getError(result));
    			return null;
    		}
    	}catch(Exception ex)
    	{
    		Debugger.getLogger().logExcept("", ex);
    		return null;
    	}
    	
    	VlanObject[] vlans = new VlanObject[getData.value.length];
    	
    	// VlanObject takes tagged before untagged, so values[2] goes in as tagged and values[1] as
    	// untagged; rows keep the walk's order and are not sorted.
    	for(int i=0; i<vlans.length; i++)
    		vlans[i] = new VlanObject(UInteger.parseUInteger(getData.value[i].values[0]),
    							   	  RallevikPortIdHelper.getPortList(getData.value[i].values[2]),
    							   	  RallevikPortIdHelper.getPortList(getData.value[i].values[1]));
    	
    	return vlans;
	}
	
	public int[] getExistedVLANId(int oltId)
	{
    	StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
    	
    	try
    	{
    		int result = DesSnmpBasic.snmpGetBulk(oltId,
    											  SNMPRMId.Vlan, 
    											  new StrNameValueType(new String[]{
    										 		 		
    										   									},
			                  			   		new String[]{
    										   								 				}), 
		         		 				 new String[]{"rallevikVlanIndex"
    										   				},    		 		 				    	
		         		 				 getData);
    		if(result!=0)
    		{
    			Debugger.getLogger().logError("", result, EmsError.getError(result));
    			return null;
    		}
    	}catch(Exception ex)
    	{
    		Debugger.getLogger().logExcept("", ex);
    		return null;
    	}
    	
    	int[] vlanId = new int[getData.value.length];
    	
    	for(int i=0; i<vlanId.length; i++)
    	{
    		// Ids are parsed with Integer.parseInt and then sorted ascending before returning.
    		vlanId[i] = Integer.parseInt(getData.value[i].values[0]);
    	}    	
    	
    	Arrays.sort(vlanId);
    	
    	return vlanId;
	}
	
	
	

}
