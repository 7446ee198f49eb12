/*
 * Pairs an alarm code string with its guidance text and serializes both as ORB strings, alarmcode
 * first. decode reads them back in that same order, so encode and decode must change together.
 * getTypeName returns a fixed name.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class AlarmGuidanceInfo implements ORBType {

	public String alarmcode;
	public String alarmguidance;

	public AlarmGuidanceInfo() {
	}

	public AlarmGuidanceInfo(String _alarmcode, String _alarmguidance) {
		alarmcode = _alarmcode;
		alarmguidance = _alarmguidance;
	}

	public String getTypeName() {
		return "AlarmGuidanceInfo";
	}

	public void decode(BufInputStream dataInput) {
		alarmcode = ORBString._decode(dataInput);
		alarmguidance = ORBString._decode(dataInput);
	}

	public void encode(BufOutputStream out) {
		ORBString._encode(out, alarmcode);
		ORBString._encode(out, alarmguidance);
	}
}
