/*
 * Carries an int type and three strings (name, old value and new value), reading and writing them
 * through the ORBLong and ORBString codecs.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class ObjectAttribute implements ORBType {
	public ObjectAttribute() {
	}

	public ObjectAttribute(int _attrType, String _attrName, String _attrOldValue, String _attrNewValue) {
		this.attrType = _attrType;
		this. attrName = _attrName;
		this.attrOldValue = _attrOldValue;
		this.attrNewValue = _attrNewValue;
	}

	public int attrType;
	public String attrName;
	public String attrOldValue;
	public String attrNewValue;
	
	public String getTypeName() {
		return "ObjectAttribute";
	}

	/**
	 * Reads in the same order that encode writes: the int first, then name, old value and new
	 * value. Changing either method's order breaks decoding of data written by the other.
	 */
	public void decode(BufInputStream dataInput) {
		this.attrType = ORBLong._decode(dataInput);
		this.attrName = ORBString._decode(dataInput);
		this.attrOldValue = ORBString._decode(dataInput);
		this.attrNewValue = ORBString._decode(dataInput);
	}

	public void encode(BufOutputStream out) {
		ORBLong._encode(out, this.attrType);
		ORBString._encode(out, this.attrName);
		ORBString._encode(out, this.attrOldValue);
		ORBString._encode(out, this.attrNewValue);
	}
}
