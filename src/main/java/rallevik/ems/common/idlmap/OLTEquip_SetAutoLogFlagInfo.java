/*
 * Wraps one byte, autoLogFlag, as an ORB type whose wire form is a single ORB byte, written by
 * encode and read back by decode. The dispatcher's operation 12 does not use this struct; it reads
 * the flag as a bare byte.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBByte;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class OLTEquip_SetAutoLogFlagInfo implements ORBType {
	public byte autoLogFlag;
	
	public OLTEquip_SetAutoLogFlagInfo(){
	    
	}
	
	public OLTEquip_SetAutoLogFlagInfo(byte _autoLogFlag){
	    this.autoLogFlag = _autoLogFlag;
	}
	
	public String getTypeName() {
	    return "OLTEquip_SetAutoLogFlagInfo";
	}
	
	public void decode(BufInputStream dataInput) {
	    this.autoLogFlag = ORBByte._decode(dataInput);
	}
	
	public void encode(BufOutputStream out) {
	    ORBByte._encode(out,this.autoLogFlag);
	}
	
}
