/*
 * Reads trunk (port group) and VLAN membership from a device over SNMP, converts port id lists
 * between member-port form and trunk form, and checks whether a set of ports may be grouped into a
 * trunk. getAllTrunks is the base query: getOriginalPort and getPortWithTrunk each fetch the
 * current trunks fresh and map ids through them. The checkPort variants combine a settings
 * comparison of ports from DesPort with a VLAN overlap test built on partContained. Failed SNMP
 * calls are logged and turned into null or empty results rather than exceptions.
 */
package rallevik.ems.gui.model.install.trunk;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;

import java.util.Arrays;
import java.util.HashMap;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.port.DesPort;
import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.view.config.RallevikPortIdHelper;

public class DesTrunk 
{

	/**
	 * Shared single instance created by getInstance; the class keeps no other state, so each
	 * method works only from its arguments and fresh device queries.
	 */
	private static DesTrunk instance;
	
	private DesTrunk()
	{

	}
	
	/**
	 * Creates the instance on first call; the check and assignment are not done under a lock.
	 */
	public static DesTrunk getInstance()
	{
		if(instance==null)
			instance = new DesTrunk();
		
		return instance;
	}
	
	public int[] getExistedTrunkIndex(int oltId)
	{
    	StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
    	
    	try
    	{
    		// Bulk-walks the trunk table with an empty index filter, so every row comes back,
    		// asking only for the index column; a nonzero result is an error code looked up in
    		// EmsError.
    		int result = DesSnmpBasic.snmpGetBulk(oltId,
    											  SNMPRMId.Trunck, 
    											  new StrNameValueType(new String[]{        											   										   
    										   							 								  },
			                  			   		new String[]{		  							   		
    										   								 				}), 
		         		 				 new String[]{"rallevikTrunckIndex"},    		 		 				    	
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
    	
    	// Each row's first value is its trunk index; sorting ascending gives callers a stable
    	// order whatever order the walk returns.
    	int[] trunkId = new int[getData.value.length];
    	
    	for(int i=0; i<trunkId.length; i++)
    		trunkId[i] = UInteger.parseUInteger(getData.value[i].values[0]);
    	
    	Arrays.sort(trunkId);
    	
    	return trunkId;
	}
	
	public TrunkObject[] getAllTrunks(int oltId)
	{
    	StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
    	
    	try
    	{
    		// Same walk as getExistedTrunkIndex but with two columns, so values[0] is each row's
    		// index and values[1] its encoded member-port list.
    		int result = DesSnmpBasic.snmpGetBulk(oltId,
    											  SNMPRMId.Trunck, 
    											  new StrNameValueType(new String[]{
    										   									 
    										   							 								  },
			                  			   		new String[]{  		   		
    										   								 				}), 
		         		 				 new String[]{"rallevikTrunckIndex",
		         		 				 			  "rallevikTrunckPortList"
    										   									},    		 		 				    	
		         		 				 getData);
    		if(result!=0)
    		{
    			Debugger.getLogger().logError("", result, EmsError.getError(result));
    			return new TrunkObject[0];
    		}
    	}catch(Exception ex)
    	{
    		Debugger.getLogger().logExcept("", ex);
    		return new TrunkObject[0];
    	}
    	
    	TrunkObject[] trunks = new TrunkObject[getData.value.length];
    	
    	for(int i=0; i<trunks.length; i++)
    	{
    		// RallevikPortIdHelper decodes the member list into port ids, and each id becomes one
    		// PortObject member of the trunk.
    		int[] portId = RallevikPortIdHelper.getPortList(getData.value[i].values[1]);
    		PortObject[] p = new PortObject[portId.length];
    		
    		for(int j=0; j<portId.length; j++)
    			p[j] = new PortObject(portId[j]);
    
    		int trunkId = UInteger.parseUInteger(getData.value[i].values[0]);
    		trunks[i] = new TrunkObject(trunkId, p);
    	}
    	
    	// Sorts in natural order; a device with no trunks yields an empty array rather than null.
    	Arrays.sort(trunks);
    	
    	return trunks;
	}
	
	public int[] getOriginalPort(int oltId, int[] portWithTrunk)
	{
		// Replaces each trunk entry with the id of that trunk's first member port and leaves other
		// entries alone; if trunk 2 has members 17 and 18, a type-1 entry numbered 2 becomes 17.
		TrunkObject[] trunk = DesTrunk.getInstance().getAllTrunks(oltId);
		
		// With no trunks the input array itself is returned, not a copy.
		if(trunk.length==0)
			return portWithTrunk;
		
		int[] port = new int[portWithTrunk.length];
		// Works on a copy so the caller's array is unchanged; a trunk entry whose number matches
		// no current trunk keeps its original value.
		System.arraycopy(portWithTrunk, 0, port, 0, portWithTrunk.length);
		
		for(int i=0; i<portWithTrunk.length; i++)
		{
			// port type 1 marks a trunk; it is replaced by its first member port
			if(RallevikPortIdHelper.getPortType(portWithTrunk[i])!=1)
				continue;
			
			int trunkId = RallevikPortIdHelper.getPortNo(portWithTrunk[i]);
			for(int k=0; k<trunk.length; k++)
			{
				if(trunk[k].getPortNo()==trunkId)
				{
					port[i] = trunk[k].getPorts()[0].getId();
					break;
				}
			}
		}
		
		return port;
	}
	
	public int[] getPortWithTrunk(int oltId, int[] port)
	{
		// Collapses a port list so all listed members of a trunk become one trunk id; trunk ids
		// come first in getAllTrunks order, then ports in no trunk, in input order.
		TrunkObject[] trunk = DesTrunk.getInstance().getAllTrunks(oltId);
		if(trunk.length==0)
			return port;
			
		// member port id -> index of its trunk
		HashMap map = new HashMap();
		int portInTrunkNum = 0;
		int trunkUsedNum = 0;
		boolean[] inTrunk = new boolean[port.length];
		boolean[] trunkUsed = new boolean[trunk.length];
			
		for(int i=0; i<trunk.length; i++)
			for(int j=0; j<trunk[i].getPorts().length; j++)
				map.put(new Integer(trunk[i].getPorts()[j].getId()), new Integer(i));	
		for(int j=0; j<port.length; j++)
		{
			Integer trunkId = (Integer)(map.get(new Integer(port[j])));
			if(trunkId!=null)
			{
				inTrunk[j] = true;
				portInTrunkNum++;
				// A trunk is counted once however many of its members appear, so trunkUsedNum is
				// the number of distinct trunks touched.
				if(trunkUsed[trunkId.intValue()]==false)
				{
					trunkUsed[trunkId.intValue()] = true;
					trunkUsedNum++;
				}
			}
		}
			
		// Size is input count plus one per trunk touched minus each member removed; ports
		// {5,6,7,9} with trunk 0 = {5,6} and trunk 1 = {7,8} give 4+2-3 = 3 entries: trunk 0's id,
		// trunk 1's id, then 9.
		int[] portWithTrunk = new int[port.length+trunkUsedNum-portInTrunkNum];
		int j=0;
		for(int i=0; i<trunk.length; i++)
			if(trunkUsed[i]==true)
				portWithTrunk[j++]=trunk[i].getId();
		
		for(int i=0; i<port.length; i++)
		{
			if(inTrunk[i]==false)
			{
				portWithTrunk[j++] = port[i];
			}
		}
			
		return portWithTrunk;
	}
	
	public boolean checkPort(int oltId, int[] portId)
	{
		// Zero or one port always passes, as there is nothing to compare; otherwise the VLAN query
		// runs only if the port settings match.
		if(portId.length<=1)
			return true;
		
		return checkPortConfig(oltId, portId)&&checkPortInVlan(oltId, portId);
	}
	
	public boolean checkPort(int oltId, int[] portId, int[] originPortId)
	{
		if(portId.length<=1)
			return true;
		if(!checkPortConfig(oltId, portId))
			return false;
		
		// Rejects the group when any VLAN holds some but not all of portId in its tagged or
		// untagged list.
		VlanObject[] vlan = DesVLAN.getInstance().getAllVLAN(oltId);
		
		for(int i=0; i<vlan.length; i++)
		{
			boolean taggedFlag = partContained(portId, vlan[i].getTaggedPorts());
			boolean untaggedFlag = partContained(portId, vlan[i].getUntaggedPorts());
			if((taggedFlag || untaggedFlag))
			{
				return false;
			}
			
		}
		
		return true;
	}
	
	public boolean checkPortInVlan(int oltId, int[] portId)
	{
		// A VLAN holding all the ports, or none, is accepted; a partial overlap rejects, so ports
		// {3,4} against a VLAN with untagged {3} gives one match of two and false.
		VlanObject[] vlan = DesVLAN.getInstance().getAllVLAN(oltId);
		
		for(int i=0; i<vlan.length; i++)
		{
			boolean taggedFlag = partContained(portId, vlan[i].getTaggedPorts());
			boolean untaggedFlag = partContained(portId, vlan[i].getUntaggedPorts());
			if((taggedFlag || untaggedFlag))
			{
					return false;
			}
			
		}
		
		return true;		
	}
	
	public boolean checkPortConfig(int oltId, int[] portId)
	{
		// Looks up each id in DesPort's map of all ports and compares every pair; the group passes
		// only if auto-speed, duplex and speed are equal across all of them.
		HashMap portMap  = DesPort.createSingleton().getAllPorts(oltId);
		PortObject[] port = new PortObject[portId.length];
		
		for(int i=0; i<port.length; i++)
		{
			port[i]= (PortObject)portMap.get(portId[i]);
		}
		
		for(int i=0; i<port.length; i++)
		{
			for(int j=i+1; j<port.length; j++)
			{
				if(port[i].getAutoSpeed() != port[j].getAutoSpeed())
				{
					return false;
				}
				if(port[i].getDuplex() != port[j].getDuplex() ||
				   port[i].getSpeed() != port[j].getSpeed())
				{
					return false;
				}
				
			}
		}
		
		return true;
	}
	
	// true when some, but not all, of sub's ports are in array; sorts both arrays
	private boolean partContained(int[] sub, int[] array)
	{
		Arrays.sort(array);
		Arrays.sort(sub);
		
		int i=0;
		int j=0;
		int sum = 0;
		// Merge walk over the two sorted arrays counts shared values; for sub {2,5} and array
		// {1,2,3}: 2>1 advances j, 2==2 counts one, 5>3 exhausts array, so sum is 1.
		while(i<sub.length && j<array.length)
		{
			if(sub[i] == array[j])
			{
				i++;
				j++;
				sum++;
			} else if(sub[i] < array[j])
			{
				i++;
			} else if(sub[i] > array[j])
			{
				j++;
			}
		}
		
		// Sum 1 of 2 gives true; sum 0 (no overlap) or sum equal to sub's length (full overlap)
		// gives false.
		return !(sum==0||sum==sub.length);
	}
}
