/*
 * Pairs a PhyPortInfo with an operational state byte; the nested info is written first and the
 * byte after it.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBByte;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class PhyPort_Attr implements ORBType {
	/*
	 * Physical port information
	 */ 
	public PhyPortInfo phyPortInfo;

	/*
	 * B:Physical port operational status
	 */ 
	public byte opState;

	public PhyPort_Attr() {
	}

	public PhyPort_Attr( PhyPortInfo _phyPortInfo, byte _opState) {
		phyPortInfo = _phyPortInfo;
		opState = _opState;
	}

	public String getTypeName() {
		return "PhyPort_Attr";
	}

	public void decode(BufInputStream dataInput) {
		// decode always builds a fresh PhyPortInfo, so a previously held object is neither reused
		// nor changed.
		phyPortInfo = new PhyPortInfo();
		phyPortInfo.decode(dataInput);
		opState = ORBByte._decode(dataInput);
	}

	public void encode(BufOutputStream out) {
		// phyPortInfo must be set first; the default constructor leaves it null, so encode would
		// throw NullPointerException.
		phyPortInfo.encode(out);
		ORBByte._encode(out, opState);
	}
}
