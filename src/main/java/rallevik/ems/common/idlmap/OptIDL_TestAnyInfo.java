/*
 * Wraps a single ORBAny field and encodes or decodes it with the ORBAny codec; decode replaces
 * anypara with the decoded value.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBAny;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class OptIDL_TestAnyInfo implements ORBType {
	public OptIDL_TestAnyInfo() {
	}

	public OptIDL_TestAnyInfo(ORBAny _anypara) {
		this.anypara = _anypara;
	}

	public ORBAny anypara;

	public String getTypeName() {
		return "OptIDL_TestAnyInfo";
	}

	public void decode(BufInputStream dataInput) {
		this.anypara = ORBAny._decode(dataInput);
	}

	public void encode(BufOutputStream out) {
		ORBAny._encode(out, this.anypara);
	}
}
