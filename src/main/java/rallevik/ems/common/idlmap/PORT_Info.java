/*
 * Carries one port record over the ORB wire. encode writes the five fields in declaration order,
 * with the ints as ORBLong and portDn as ORBString, and decode reads them back in that same order
 * into this instance.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;


public class PORT_Info implements ORBType
{
	public  int portId;
	public  String portDn; 
	public  int oltId; 
	public  int powerStatus;
	public  int type;

	
    public PORT_Info() 
    {
    }
    
	public PORT_Info(int portId,String portDn, int oltId,  int powerStatus,   int type)
	{
		this.portId=portId;
		this.portDn=portDn;
		this.oltId=oltId;
		this.powerStatus=powerStatus;
		this.type=type;
	}	
	
	public String getTypeName()
	{
		return "PORT_Info";
	}
	
	/**
	 * Overwrites every field in place. The read order must stay identical to encode, because a
	 * swapped pair would shift every value that follows it.
	 */
	public void decode(BufInputStream dataInput)
	{
		portId=ORBLong._decode(dataInput);
		portDn=ORBString._decode(dataInput);	
		oltId=ORBLong._decode(dataInput);
		powerStatus=ORBLong._decode(dataInput);	
		type=ORBLong._decode(dataInput);				
	}
	
	public void encode(BufOutputStream out)
	{
		ORBLong._encode(out,portId);
		ORBString._encode(out,portDn);
		ORBLong._encode(out,oltId);
		ORBLong._encode(out,powerStatus);
		ORBLong._encode(out,type);
	}
 
}
