/*
 * Describes a resource by ID and type strings plus an array of ResPropertyObject, and serializes
 * them in that order with the ORBString and ORBArray codecs.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBArray;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class OrbResObject implements ORBType {

	public String resID;

	public String resType;

	public ResPropertyObject[] resPropertyObjectList;

	public OrbResObject() {
	}

	public OrbResObject(String _resID, String _resType, ResPropertyObject[] _resPropertyObjectList) {
		this.resID = _resID;
		this.resType = _resType;
		this.resPropertyObjectList = _resPropertyObjectList;
	}

	public String getTypeName() {
		return "OrbResObject";
	}

	public void decode(BufInputStream dataInput) {
		this.resID = ORBString._decode(dataInput);
		this.resType = ORBString._decode(dataInput);
		// The array is decoded last, matching encode. The result is cast to ResPropertyObject[],
		// so ORBArray must return an array of the class passed in, or this line throws
		// ClassCastException.
		this.resPropertyObjectList = (ResPropertyObject[]) ORBArray._decode(dataInput, ResPropertyObject.class);
	}

	public void encode(BufOutputStream out) {
		ORBString._encode(out, this.resID);
		ORBString._encode(out, this.resType);
		ORBArray._encode(out, this.resPropertyObjectList);
	}

}
