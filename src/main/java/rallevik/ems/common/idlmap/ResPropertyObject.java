/*
 * Pairs a property name with a string value and serializes both as ORB strings.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class ResPropertyObject implements ORBType {

	public String propertyName;
	public String value;

	public ResPropertyObject() {
		super();
	}

	public ResPropertyObject(String _propertyName, String _value) {
		this.propertyName = _propertyName;
		this.value = _value;
	}

	public String getTypeName() {
		return "ResPropertyObject";
	}

	/**
	 * Reads propertyName first and value second, which is the order encode writes them; swapping
	 * either method's order would exchange the two strings on the other side.
	 */
	public void decode(BufInputStream dataInput) {
		this.propertyName = ORBString._decode(dataInput);
		this.value = ORBString._decode(dataInput);
	}

	public void encode(BufOutputStream out) {
		ORBString._encode(out, this.propertyName);
		ORBString._encode(out, this.value);
	}
}
