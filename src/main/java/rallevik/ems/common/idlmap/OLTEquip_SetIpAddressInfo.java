/*
 * Pairs an IP address and mask, each held as a Java int, into an ORB type that the dispatcher's
 * operation 8 reads for setIpAddress. The wire form is two ORB longs, address first and mask
 * second, and decode and encode both keep that order.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class OLTEquip_SetIpAddressInfo implements ORBType {
	public int ipAddress;
	public int ipMask;
    
	
	public OLTEquip_SetIpAddressInfo(){
	    
	}
	
	public OLTEquip_SetIpAddressInfo(int _ipAddress, int _ipMask){
	    this.ipAddress = _ipAddress;
	    this.ipMask = _ipMask;
	}
	
	public String getTypeName() {
	    return "OLTEquip_SetIpAddressInfo";
	}
	
	public void decode(BufInputStream dataInput) {
	    this.ipAddress = ORBLong._decode(dataInput);
	    this.ipMask = ORBLong._decode(dataInput);
	}
	
	public void encode(BufOutputStream out) {
	    ORBLong._encode(out,this.ipAddress);
	    ORBLong._encode(out,this.ipMask);
	}
	
}
