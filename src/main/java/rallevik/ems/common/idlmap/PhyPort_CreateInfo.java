/*
 * Carries the settings for one port to create; decode reads them and encode writes them as a fixed
 * sequence in the same order, and dispatch decodes an array of these for createPhyPort. Its field
 * order differs from PhyPortInfo, and the loopback code travels here as a string rather than a
 * byte array.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBByte;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBShort;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class PhyPort_CreateInfo implements ORBType {
	/*
	 * W:Port type
	 */ 
	public short portType;

	/*
	 * W:Port id
	 */ 
	public short portId;

	/*
	 * B: 端口管理状态 
	 */ 
	public byte adState;

	/*
	 * L:Port configuration options
	 */ 
	public int optionFlag;

	/*
	 * W: 最大VPC数量
	 */ 
	public short localVPCMaxNum;

	/*
	 * B: VPI的最大有效bit数 
	 */ 
	public byte localVPIMaxBits;

	/*
	 * S:本端点码
	 */ 
	public String loopbackLocationCod;

	/*
	 * W:Port configuration status
	 */ 
	public short configurationOptionStatus;

	/**
	 * loopbackLocationCod has no default, so it stays null until a constructor, decode or a caller
	 * sets it.
	 */
	public PhyPort_CreateInfo() {
	}

	/**
	 * Parameters follow wire order, so the argument list can be read alongside encode.
	 */
	public PhyPort_CreateInfo(short _portType, short _portId, byte _adState, int _optionFlag, short _localVPCMaxNum, byte _localVPIMaxBits,
		 String _loopbackLocationCod, short _configurationOptionStatus) {
		portType = _portType;
		portId = _portId;
		adState = _adState;
		optionFlag = _optionFlag;
		localVPCMaxNum = _localVPCMaxNum;
		localVPIMaxBits = _localVPIMaxBits;
		loopbackLocationCod = _loopbackLocationCod;
		configurationOptionStatus = _configurationOptionStatus;
	}

	public String getTypeName() {
		return "PhyPort_CreateInfo";
	}

	public void decode(BufInputStream dataInput) {
		portType = ORBShort._decode(dataInput);
		portId = ORBShort._decode(dataInput);
		adState = ORBByte._decode(dataInput);
		// optionFlag sits between adState and localVPCMaxNum on the wire, unlike Option, which
		// PhyPortInfo writes last.
		optionFlag = ORBLong._decode(dataInput);
		localVPCMaxNum = ORBShort._decode(dataInput);
		localVPIMaxBits = ORBByte._decode(dataInput);
		loopbackLocationCod = ORBString._decode(dataInput);
		configurationOptionStatus = ORBShort._decode(dataInput);
	}

	public void encode(BufOutputStream out) {
		ORBShort._encode(out, portType);
		ORBShort._encode(out, portId);
		ORBByte._encode(out, adState);
		ORBLong._encode(out, optionFlag);
		ORBShort._encode(out, localVPCMaxNum);
		ORBByte._encode(out, localVPIMaxBits);
		ORBString._encode(out, loopbackLocationCod);
		ORBShort._encode(out, configurationOptionStatus);
	}
}
