/*
 * Carries one peer device record over the ORB wire, and the PeerDeviceRM dispatcher hands this
 * type to decodeORBType and encodeORBType. encode and decode share one field order: dn first, then
 * id as an ORBLong, then peerdevicename, switchip and switchport as ORBString.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;


public class PeerDeviceInfo implements ORBType
{
	public  String dn;
	public  int id;
	public  String peerdevicename;
	public  String switchip;
	public  String switchport;
	
   public PeerDeviceInfo() {}
	public PeerDeviceInfo(
 		String dn
		,int id
		,String peerdevicename
		,String switchip
		,String switchport
	)
	{
	 	 this.dn = dn;
	 	 this.id = id;
	 	 this.peerdevicename = peerdevicename;
	 	 this.switchip = switchip;
	 	 this.switchport = switchport;
	}
	
	public String getTypeName(){
		return "PeerDeviceInfo";
	}
	
	/**
	 * Replaces all five fields in place. Moving id out of second place would misread every string
	 * after it.
	 */
	public void  decode(BufInputStream dataInput){
     dn = ORBString._decode(dataInput);
    id = ORBLong._decode(dataInput);
    peerdevicename = ORBString._decode(dataInput);
    switchip = ORBString._decode(dataInput);
    switchport = ORBString._decode(dataInput);
	}
	
	public void encode(BufOutputStream out){
     ORBString._encode(out, dn);
    ORBLong._encode(out, id);
    ORBString._encode(out, peerdevicename);
    ORBString._encode(out, switchip);
    ORBString._encode(out, switchport);
	}
}
