/*
 * Wraps the single administrative-state byte that setAdState receives; decode and encode move
 * exactly that one value. With no default set, a fresh instance encodes adState as zero.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBByte;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class PhyPort_SetWorkTypeInfo implements ORBType {
	/*
	 * B:Administrative state
	 */ 
	public byte adState;

	public PhyPort_SetWorkTypeInfo() {
	}

	public PhyPort_SetWorkTypeInfo(byte _adState) {
		adState = _adState;
	}

	public String getTypeName() {
		return "PhyPort_SetWorkTypeInfo";
	}

	public void decode(BufInputStream dataInput) {
		adState = ORBByte._decode(dataInput);
	}

	public void encode(BufOutputStream out) {
		ORBByte._encode(out, adState);
	}
}
