/*
 * Holds the alarm attributes of one device or port: its dn, its OLT, slot, PON, ONU and port
 * location, its resource id, its alarm type, kind and level, and whether the alarm is shielded.
 * All state lives in plain fields set and read through accessors, and clone gives a field-by-field
 * copy.
 */
package rallevik.ems.gui.model.alarm;

public class AmAttrObject implements Cloneable {    
	/** 设备/端口的dn号 */
	private String dn;
	/** Olt的id */
	private int OltId;
	/** 槽位号 */
	private byte SlotId;
	/** PON接口号 */
	private byte PONIfId;
	/** ONU的id，0表示为OLT或者PON上的 */
	private byte ONUId;
	/** 模块（资源）ID，和 AlarmType 结合起来可以描绘设备中具体的某个告警 */
	private byte RMid;
	/** 端口类型，Ethernet=1表示以太口，OFP=2表示OFP端口上的 */
	private short PortType;
	/** 端口号，0表示为槽位上的，非0表示为PON或端口上的 */
	private short PortId;
	/** VPI值，ATM告警时有效 */
	private short VPI = -1;
	/** VCI值，ATM告警时有效 */
	private short VCI = -1;
	/** 报警类型,和 RMid 结合起来可以描绘设备中具体的某个告警 */
	private short AlarmType;
	/** 报警项类别：1,资源管理,2,环境和通信连接,3,传输,4,服务质量,5,设备,6,硬件告警等 */
	private byte AlarmKind;
	/** 报警项等级：4,通知,3,次要,2,主要,1,严重 */
	private byte AlarmLevel;
	/** 是否屏蔽, 1表示屏蔽, 0表示未屏蔽 */
	private byte ShieldFlag;
	
	public void setAlarmKind(byte AlarmKind) {
		this.AlarmKind = AlarmKind;
	}
	
	public void setAlarmLevel(byte AlarmLevel) {
		this.AlarmLevel = AlarmLevel;
	}
	
	/**
	 * A short stores codes above 0x7FFF as negatives: 0x8001 is stored as -32767. Comparisons must
	 * therefore use (short) casts or mask with 0xFFFF.
	 */
	public void setAlarmType(short AlarmType) {
		this.AlarmType = AlarmType;
	}
	
	public void setDn(String dn) {
		this.dn = dn;
	}
	
	public void setOltId(int OltId) {
		this.OltId = OltId;
	}
	
	public void setONUId(byte ONUId) {
		this.ONUId = ONUId;
	}
	
	public void setPONIfId(byte PONIfId) {
		this.PONIfId = PONIfId;
	}
	
	public void setPortId(short PortId) {
		this.PortId = PortId;
	}
	
	public void setPortType(short PortType) {
		this.PortType = PortType;
	}
	
	public void setRMid(byte RMid) {
		this.RMid = RMid;
	}
	
	public void setShieldFlag(byte ShieldFlag) {
		this.ShieldFlag = ShieldFlag;
	}
	
	public void setSlotId(byte SlotId) {
		this.SlotId = SlotId;
	}
	
	/**
	 * VPI and VCI are -1 rather than 0 when never set.
	 */
	public void setVPI(short VPI) {
		this.VPI = VPI;
	}
	
	public void setVCI(short VCI) {
		this.VCI = VCI;
	}
	
	public byte getAlarmKind() {
		return AlarmKind;
	}
	
	public byte getAlarmLevel() {
		return AlarmLevel;
	}
	
	public short getAlarmType() {
		return AlarmType;
	}
	
	public String getDn() {
		return dn;
	}
	
	public int getOltId() {
		return OltId;
	}
	
	public byte getONUId() {
		return ONUId;
	}
	
	public byte getPONIfId() {
		return PONIfId;
	}
	
	public short getPortId() {
		return PortId;
	}
	
	public short getPortType() {
		return PortType;
	}
	
	public byte getRMid() {
		return RMid;
	}
	
	public byte getShieldFlag() {
		return ShieldFlag;
	}
	
	public byte getSlotId() {
		return SlotId;
	}
	
	public short getVPI() {
		return VPI;
	}
	
	public short getVCI() {
		return VCI;
	}
	
	/**
	 * super.clone copies every field; dn is shared, which is harmless because String is immutable.
	 * Callers must cast the Object result, and null comes back only if the copy throws.
	 */
	@Override
	public Object clone() {		
		try {
			return super.clone();
		} catch (Exception e) {
			return null;
		}
	}
}
