/*
 * Carries per-user view and alarm settings in thirteen fields, nine shorts and four strings, and
 * reads or writes them as an ORB struct. decode and encode both walk the fields in declaration
 * order. Each BellSound string sits directly after the Alarm short named before it.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class CreateUserViewInfo implements ORBType 
{
	
	/**
	 * Field declaration order matches the wire order in decode and encode. A new field must be
	 * added to both methods at the same position, or every later field is read from the wrong
	 * bytes.
	 */
	public short viewAttr;
	public short alarmBell;
	public short noAlarm;
	public short critiAlarm;
	public java.lang.String critiBellSound;
	public short majorAlarm;
	public java.lang.String majorBellSound;
	public short juniorAlarm;
	public java.lang.String juniorBellSound;
	public short warnAlarm;
	public java.lang.String warnBellSound;
	public short ackAlarm;
	public short lockAlarm;
	
	//
	// Constructors
	//
	public CreateUserViewInfo() {
	}
	
	/**
	 * Takes the thirteen values in the same order as the fields and the wire, so positional
	 * mistakes here are easy to make, since nine of the arguments share the type short.
	 */
	public CreateUserViewInfo(short _viewAttr, short _alarmBell, short _noAlarm, short _critiAlarm, java.lang.String _critiBellSound, short _majorAlarm, java.lang.String _majorBellSound, short _juniorAlarm, java.lang.String _juniorBellSound, short _warnAlarm, java.lang.String _warnBellSound, short _ackAlarm, short _lockAlarm) {
		viewAttr = _viewAttr;
		alarmBell = _alarmBell;
		noAlarm = _noAlarm;
		critiAlarm = _critiAlarm;
		critiBellSound = _critiBellSound;
		majorAlarm = _majorAlarm;
		majorBellSound = _majorBellSound;
		juniorAlarm = _juniorAlarm;
		juniorBellSound = _juniorBellSound;
		warnAlarm = _warnAlarm;
		warnBellSound = _warnBellSound;
		ackAlarm = _ackAlarm;
		lockAlarm = _lockAlarm;
	}
	
	public String getTypeName() {
		return "CreateUserViewInfo";
	}
	
	/**
	 * Reads the shorts and strings interleaved: viewAttr, alarmBell and noAlarm, then four pairs
	 * of an Alarm short followed by its BellSound string, then ackAlarm and lockAlarm. A stream
	 * written in any other order decodes into shifted fields.
	 */
	public void decode(BufInputStream dataInput) {
		viewAttr = com.rallevik.imtp.shared.orb.type.ORBShort._decode(dataInput);
		alarmBell = com.rallevik.imtp.shared.orb.type.ORBShort._decode(dataInput);
		noAlarm = com.rallevik.imtp.shared.orb.type.ORBShort._decode(dataInput);
		critiAlarm = com.rallevik.imtp.shared.orb.type.ORBShort._decode(dataInput);
		critiBellSound = com.rallevik.imtp.shared.orb.type.ORBString._decode(dataInput);
		majorAlarm = com.rallevik.imtp.shared.orb.type.ORBShort._decode(dataInput);
		majorBellSound = com.rallevik.imtp.shared.orb.type.ORBString._decode(dataInput);
		juniorAlarm = com.rallevik.imtp.shared.orb.type.ORBShort._decode(dataInput);
		juniorBellSound = com.rallevik.imtp.shared.orb.type.ORBString._decode(dataInput);
		warnAlarm = com.rallevik.imtp.shared.orb.type.ORBShort._decode(dataInput);
		warnBellSound = com.rallevik.imtp.shared.orb.type.ORBString._decode(dataInput);
		ackAlarm = com.rallevik.imtp.shared.orb.type.ORBShort._decode(dataInput);
		lockAlarm = com.rallevik.imtp.shared.orb.type.ORBShort._decode(dataInput);
	}
	/**
	 * Writes the fields in exactly the order decode reads them, so a struct encoded here is read
	 * back by decode into the same fields.
	 */
	public void encode(BufOutputStream out) {
		com.rallevik.imtp.shared.orb.type.ORBShort._encode(out, viewAttr);
		com.rallevik.imtp.shared.orb.type.ORBShort._encode(out, alarmBell);
		com.rallevik.imtp.shared.orb.type.ORBShort._encode(out, noAlarm);
		com.rallevik.imtp.shared.orb.type.ORBShort._encode(out, critiAlarm);
		com.rallevik.imtp.shared.orb.type.ORBString._encode(out, critiBellSound);
		com.rallevik.imtp.shared.orb.type.ORBShort._encode(out, majorAlarm);
		com.rallevik.imtp.shared.orb.type.ORBString._encode(out, majorBellSound);
		com.rallevik.imtp.shared.orb.type.ORBShort._encode(out, juniorAlarm);
		com.rallevik.imtp.shared.orb.type.ORBString._encode(out, juniorBellSound);
		com.rallevik.imtp.shared.orb.type.ORBShort._encode(out, warnAlarm);
		com.rallevik.imtp.shared.orb.type.ORBString._encode(out, warnBellSound);
		com.rallevik.imtp.shared.orb.type.ORBShort._encode(out, ackAlarm);
		com.rallevik.imtp.shared.orb.type.ORBShort._encode(out, lockAlarm);
	}
	
}
