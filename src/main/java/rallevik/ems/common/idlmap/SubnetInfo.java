/*
 * Carries one subnet record between ORB peers as four strings, which encode writes and decode
 * reads in the same fixed order: dn, subnetName, description, domainIdList.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class SubnetInfo implements ORBType {

	public String dn;
	public String subnetName;
	public String description;
	public String domainIdList;

	public SubnetInfo() {
	}

	public SubnetInfo(String _dn, String _subnetName, String _description, String _domainIdList) {
		this.dn = _dn;
		this.subnetName = _subnetName;
		this.description = _description;
		this.domainIdList = _domainIdList;
	}

	public String getTypeName() {
		return "SubnetInfo";
	}

	/**
	 * Reads the fields in exactly the order encode writes them. Reordering either method alone
	 * makes the receiving side put each string into the wrong field.
	 */
	public void decode(BufInputStream dataInput) {
		this.dn = ORBString._decode(dataInput);
		this.subnetName = ORBString._decode(dataInput);
		this.description = ORBString._decode(dataInput);
		this.domainIdList = ORBString._decode(dataInput);
	}

	public void encode(BufOutputStream out) {
		ORBString._encode(out, this.dn);
		ORBString._encode(out, this.subnetName);
		ORBString._encode(out, this.description);
		ORBString._encode(out, this.domainIdList);
	}

}
