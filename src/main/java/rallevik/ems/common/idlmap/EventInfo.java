/*
 * Event or alarm record exchanged with ORB encode and decode. The fields are written as shorts,
 * ints, strings, one-byte booleans and two ObjectAttribute arrays, in one fixed order that decode
 * must mirror exactly. Each boolean goes out as byte 1 or 0, and on reading only the exact value 1
 * becomes true. The arrays are delegated to ORBArray, which is given ObjectAttribute.class so it
 * can build the element type when decoding.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBArray;
import com.rallevik.imtp.shared.orb.type.ORBByte;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBShort;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class EventInfo implements ORBType
{
    public short eventType;
    public short invokerId;
    public boolean isEffectService;
    public String sourceObjectClass;
    public String sourceObjectInstance;
    public String descInfo;
    public int beginTime;
    public short alarmSeverity;
    public int alarmCode;
    public boolean isEvent;
    public boolean isSave;
    public ObjectAttribute[] sourceObjectInstancePlus;
    public ObjectAttribute[] attrList;
    public byte alarmKind;
    public String alarmContent;
    
    public EventInfo()
    {
    }
    
    public EventInfo(short _eventType, short _invokerId, boolean _isEffectService, String _sourceObjectClass, String _sourceObjectInstance, String _descInfo, int _beginTime, short _alarmSeverity, int _alarmCode, boolean _isEvent, boolean _isSave, ObjectAttribute[] _sourceObjectInstancePlus, ObjectAttribute[] _attrList, byte _alarmKind, String _alarmContent)
    {
        eventType = _eventType;
        invokerId = _invokerId;
        isEffectService = _isEffectService;
        sourceObjectClass = _sourceObjectClass;
        sourceObjectInstance = _sourceObjectInstance;
        descInfo = _descInfo;
        beginTime = _beginTime;
        alarmSeverity = _alarmSeverity;
        alarmCode = _alarmCode;
        isEvent = _isEvent;
        isSave = _isSave;
        sourceObjectInstancePlus = _sourceObjectInstancePlus;
        attrList = _attrList;
        alarmKind = _alarmKind;
        alarmContent = _alarmContent;
    }
    
    public String getTypeName()
    {
        return "EventInfo";
    }
    /**
     * The read order matches encode field for field; inserting a field in only one of the two
     * methods would misread every field after it.
     */
    public void decode(BufInputStream dataInput)
    {
        this.eventType = ORBShort._decode(dataInput);
        this.invokerId = ORBShort._decode(dataInput);
        // Any byte other than 1, for example 2 or -1, decodes as false.
        this.isEffectService = ORBByte._decode(dataInput) == 1;
        this.sourceObjectClass = ORBString._decode(dataInput);
        this.sourceObjectInstance = ORBString._decode(dataInput);
        this.descInfo = ORBString._decode(dataInput);
        this.beginTime = ORBLong._decode(dataInput);
        this.alarmSeverity = ORBShort._decode(dataInput);
        this.alarmCode = ORBLong._decode(dataInput);
        this.isEvent = ORBByte._decode(dataInput) == 1;
        this.isSave = ORBByte._decode(dataInput) == 1;
        // Both arrays are decoded with ObjectAttribute as the element class, and the cast relies
        // on ORBArray returning an array of that type.
        this.sourceObjectInstancePlus = (ObjectAttribute[]) ORBArray._decode(dataInput, ObjectAttribute.class);
        this.attrList = (ObjectAttribute[]) ORBArray._decode(dataInput, ObjectAttribute.class);
        this.alarmKind = ORBByte._decode(dataInput);
        this.alarmContent = ORBString._decode(dataInput);
    }
    public void encode(BufOutputStream out)
    {
        ORBShort._encode(out, this.eventType);
        ORBShort._encode(out, this.invokerId);
        // true becomes 1 and false becomes 0, matching the equality test in decode.
        ORBByte._encode(out, (byte)(this.isEffectService ? 1 : 0));
        ORBString._encode(out, this.sourceObjectClass);
        ORBString._encode(out, this.sourceObjectInstance);
        ORBString._encode(out, this.descInfo);
        ORBLong._encode(out, this.beginTime);
        ORBShort._encode(out, this.alarmSeverity);
        ORBLong._encode(out, this.alarmCode);
        ORBByte._encode(out, (byte)(this.isEvent ? 1 : 0));
        ORBByte._encode(out, (byte)(this.isSave ? 1 : 0));
        ORBArray._encode(out, this.sourceObjectInstancePlus);
        ORBArray._encode(out, this.attrList);
        ORBByte._encode(out, this.alarmKind);
        ORBString._encode(out, this.alarmContent);
    }
}
