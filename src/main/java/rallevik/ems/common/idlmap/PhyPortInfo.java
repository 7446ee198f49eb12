/*
 * Carries one physical port's settings as a fixed sequence of values. decode reads them from the
 * ORB stream and encode writes them in the same field order, so the two methods must change
 * together to stay compatible with the other side. PhyPort_Attr nests it as its first member, so
 * its wire form sits at the front of every attribute record in a getAllAttr reply.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBArray;
import com.rallevik.imtp.shared.orb.type.ORBByte;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBShort;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class PhyPortInfo implements ORBType {
	/*
	 * B: 物理板盒号 
	 */ 
	public byte SlotId;

	/*
	 * W: 端口类型
	 */ 
	public short ExpPortType;

	/*
	 * W: 端口号 
	 */ 
	public short PortId;

	/*
	 * S: 本地环回点码 
	 */ 
	public byte[] LoopbackLocationCode = new byte[0];

	/*
	 * W: 最大VPC数量
	 */ 
	public short LocalVPCMaxNum;

	/*
	 * W: 端口配置状态
	 */ 
	public short ConfigurationOptionStatus;

	/*
	 * B: 管理状态
	 */ 
	public byte AdState;

	/*
	 * B: VPI的最大有效bit数 
	 */ 
	public byte LocalVPIMaxBits;

	/*
	 * L: 端口配置选项
	 */ 
	public int Option;

	/**
	 * Leaves every number at zero and LoopbackLocationCode at its empty array, so a fresh instance
	 * holds an empty array rather than null.
	 */
	public PhyPortInfo() {
	}

	/**
	 * Parameters follow wire order. The array reference is stored as passed, so later changes to
	 * the caller's array show through this object.
	 */
	public PhyPortInfo(byte _SlotId, short _ExpPortType, short _PortId, byte[] _LoopbackLocationCode, short _LocalVPCMaxNum, short _ConfigurationOptionStatus, byte _AdState, byte _LocalVPIMaxBits, int _Option) {
		SlotId = _SlotId;
		ExpPortType = _ExpPortType;
		PortId = _PortId;
		LoopbackLocationCode = _LoopbackLocationCode;
		LocalVPCMaxNum = _LocalVPCMaxNum;
		ConfigurationOptionStatus = _ConfigurationOptionStatus;
		AdState = _AdState;
		LocalVPIMaxBits = _LocalVPIMaxBits;
		Option = _Option;
	}

	public String getTypeName() {
		return "PhyPortInfo";
	}

	public void decode(BufInputStream dataInput) {
		SlotId = ORBByte._decode(dataInput);
		ExpPortType = ORBShort._decode(dataInput);
		PortId = ORBShort._decode(dataInput);
		// Reads a counted array of bytes; the element class tells ORBArray what to build, and the
		// cast expects a byte[] back.
		LoopbackLocationCode = (byte[])ORBArray._decode(dataInput, byte.class);
		LocalVPCMaxNum = ORBShort._decode(dataInput);
		ConfigurationOptionStatus = ORBShort._decode(dataInput);
		AdState = ORBByte._decode(dataInput);
		LocalVPIMaxBits = ORBByte._decode(dataInput);
		// Option is an int, so the ORB long used here carries 32 bits.
		Option = ORBLong._decode(dataInput);
	}

	public void encode(BufOutputStream out) {
		ORBByte._encode(out, SlotId);
		ORBShort._encode(out, ExpPortType);
		ORBShort._encode(out, PortId);
		ORBArray._encode(out, LoopbackLocationCode);
		ORBShort._encode(out, LocalVPCMaxNum);
		ORBShort._encode(out, ConfigurationOptionStatus);
		ORBByte._encode(out, AdState);
		ORBByte._encode(out, LocalVPIMaxBits);
		ORBLong._encode(out, Option);
	}
}
