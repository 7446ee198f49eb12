/*
 * Packs and unpacks 32-bit physical port ids. The top byte is the port type, the next byte the
 * subtype, and the low 16 bits the port number; the top 16 bits together form the work type.
 * Predicates compare the type byte with fixed codes, and the string helpers render only the port
 * number.
 */
package rallevik.ems.common.utility;

import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.lang.UShort;

import rallevik.ems.common.template.PortTypeHelper;

/**
 * 物理端口号拼合的帮助类
 */
public class PhyPortIdHelper {
	private PhyPortIdHelper() {
	}

	/**
	 * The unsigned shift brings out the type byte without sign bits; for example, 0x01020FFF gives
	 * 1.
	 */
	public static byte dePortTypeFromPortId(int portId) {
		return (byte) (portId >>> 24);
	}

	public static byte dePortSubTypeFromPortId(int portId) {
		return (byte) ((portId >>> 16) & 0x000000FF);
	}

	public static byte dePortTypeFromWorkType(short portWorkType) {
		return (byte) (portWorkType >>> 8);
	}

	public static byte dePortSubTypeFromWorkType(short portWorkType) {
		return (byte) (portWorkType & 0x000000FF);
	}

	/**
	 * Keeps only the low 8 bits, although enPhyPortId stores 16; port number 4095 (0x0FFF) decodes
	 * to (byte) 0xFF.
	 */
	public static byte dePortNoFromPortId(int portId) {
		return (byte) (portId & 0x000000FF);
	}

	public static short dePortWorkTypeFromPortId(int portId) {
		return (short) (portId >>> 16);
	}

	/**
	 * The masks stop a negative subtype from sign-extending into the type byte; type 1 with
	 * subtype 2 gives 0x0102.
	 */
	public static short enPortWorkType(byte portType, byte subPortType) {
		return (short) ((0x000000FF & subPortType) + (0x0000FF00 & (portType << 8)));
	}

	/**
	 * Each field is masked into place, so (1, 2, 4095) gives 0x01020FFF, the same as
	 * enPhyPortId(enPortWorkType(1, 2), 4095).
	 */
	public static int enPhyPortId(byte portType, byte subPortType, short portNo) {
		return (portType << 24) & 0xFF000000 | (subPortType << 16) & 0x00FF0000
				| (portNo & 0x0000FFFF);
	}

	public static int enPhyPortId(short portWorkType, short portNo) {
		return (portWorkType << 16) & 0xFFFF0000 | portNo & 0x0000FFFF;
	}

	public static boolean isPONPort(int portId) {
		return PhyPortIdHelper.dePortTypeFromPortId(portId) == 1;
	}

	public static boolean isPONPort(short workType) {
		return PhyPortIdHelper.dePortTypeFromWorkType(workType) == 1;
	}
	
	public static boolean isATMPort(short workType){
		return PhyPortIdHelper.dePortTypeFromWorkType(workType) == 3;
	}

	public static boolean isETHPort(short workType) {
		return PhyPortIdHelper.dePortTypeFromWorkType(workType) == 4;
	}

	public static boolean isETHPort(int portId) {
		return PhyPortIdHelper.dePortTypeFromPortId(portId) == 4;
	}

	public static boolean isCESPort(short workType) {
		return PhyPortIdHelper.dePortTypeFromWorkType(workType) == 2;
	}

	public static boolean isCESPort(int portId) {
		return PhyPortIdHelper.dePortTypeFromPortId(portId) == 2;
	}

	/**
	 * 根据端口号创建PONId
	 * 
	 * @param portNo 端口号
	 * @return PON端口Id
	 */
	public static int createPONIdFromPortNo(short portNo) {
		// Port number 3, for example, gives 0x01020003.
		return PhyPortIdHelper.enPhyPortId((byte) 1, (byte) 2, portNo);
	}

	/**
	 * 1041 is 0x0411, so the id's type byte is 4 and its subtype is 17.
	 */
	public static int createMACBrdgePortId(short portNo) {
		return PhyPortIdHelper.enPhyPortId((short) 1041, portNo);
	}

	public static String toString(int portId) {
		String s = PhyPortIdHelper.getPortNo(portId);
		return s;
	}
	/**
	 * The two branches differ only in the MainLink or StandBy prefix. Slot and port number are
	 * joined with no separator, so slot 3, port 7 and a non-zero pointer give "MainLink V5Slot_37
	 * TS16".
	 */
	public static String toV5PrtCChString(byte slotId,byte portId, byte reliableResourcePointer)
	{
		if(reliableResourcePointer != 0){
			return "MainLink V5Slot_"+slotId+toString(PhyPortIdHelper.enPhyPortId((short) 513, (short)portId) )+" TS16";
		}
		else{
			return "StandBy V5Slot_"+slotId+toString(PhyPortIdHelper.enPhyPortId((short) 513, (short)portId) )+" TS16";
		}
	}

	/**
	 * The byte is sign-extended, so port numbers 128-255 print as negative.
	 */
	public static String getPortNo(int portId) {
		int portNo = (int) PhyPortIdHelper.dePortNoFromPortId(portId);
		return "" + portNo;
	}

	public static String from_int(int portId)
	{
		return PhyPortIdHelper.toString(portId);
	}
	
	/**
	 * 从拼合好的字符串中得到实际的portId列表
	 */
	public static int [] decodePortList(String data)
	{
		String [] port = data.split(",");
		
		if (port.length==0||port.length==1&&(port[0].equals("0")||port[0].equals("")))
		{
			return new int[0];
		}
		
		int portId [] = new int[port.length];
		
		for (int i=0;i<portId.length;i++)
		{
			portId [i] = UInteger.parseUInteger(port[i]);
		}
		return portId;
	}
	
	public static void main(String[] args) {
		byte portType = 1;
		byte subPortType = 2;
		short portNo = 4095;
		System.out.println(UShort.toString(PhyPortIdHelper.enPortWorkType(portType, subPortType)));
		int portId = PhyPortIdHelper.enPhyPortId(portType, subPortType, portNo);
		PortTypeHelper.loadDatas();
		System.out.println(PhyPortIdHelper.toString(portId));
		System.out.println(UInteger.toString(portId));
		System.out.println(UByte.toString(PhyPortIdHelper.dePortTypeFromPortId(portId)));
		System.out.println(UByte.toString(PhyPortIdHelper.dePortSubTypeFromPortId(portId)));
		System.out.println(UShort.toString((short) PhyPortIdHelper.dePortNoFromPortId(portId)));
	}
}
