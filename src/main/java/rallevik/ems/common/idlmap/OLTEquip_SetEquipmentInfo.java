/*
 * Wraps a single EquipmentId string as an ORB type, encoded and decoded as one ORB string. The
 * dispatcher's operation 17 reads this struct from the request and passes it to setEquipmentId.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class OLTEquip_SetEquipmentInfo implements ORBType {
	public String EquipmentId;
	
	public OLTEquip_SetEquipmentInfo(){
	    
	}
	
	public OLTEquip_SetEquipmentInfo(String _EquipmentId){
	    this.EquipmentId = _EquipmentId;
	}
	
	public String getTypeName() {
	    return "OLTEquip_SetEquipmentInfo";
	}
	
	public void decode(BufInputStream dataInput) {
	    this.EquipmentId = ORBString._decode(dataInput);
	}
	
	public void encode(BufOutputStream out) {
	    ORBString._encode(out,this.EquipmentId);
	}
	
}
