/*
 * Carries a subnet manager record (dn, user and subnetID) as three ORB strings, which encode
 * writes and decode reads in one fixed order.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class SubnetManagerInfo implements ORBType {

	public String dn;
	public String user;
	public String subnetID;

	public SubnetManagerInfo() {
	}

	public SubnetManagerInfo(String _dn, String _user, String _subnetID) {
		this.dn = _dn;
		this.user = _user;
		this.subnetID = _subnetID;
	}

	public String getTypeName() {
		return "SubnetManagerInfo";
	}

	/**
	 * Must stay in step with encode, because each field takes the next string from the stream.
	 */
	public void decode(BufInputStream dataInput) {
		this.dn = ORBString._decode(dataInput);
		this.user = ORBString._decode(dataInput);
		this.subnetID = ORBString._decode(dataInput);
	}

	public void encode(BufOutputStream out) {
		ORBString._encode(out, this.dn);
		ORBString._encode(out, this.user);
		ORBString._encode(out, this.subnetID);
	}

}
