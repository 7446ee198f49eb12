/*
 * Packs and unpacks the integer port ids used by the configuration views, and formats them as
 * labels. The bit helpers treat an id as three fields: port type in the top 16 bits, slot in bits
 * 8 to 15, and port number in the low byte. The string helpers build labels from those fields. The
 * parsers turn a semicolon-separated port text or a colon-separated hex list into ids. The "by16"
 * helpers instead read digits of the id's hex spelling.
 */
package rallevik.gui.view.config;

import com.rallevik.commons.utility.lang.StringHelper;

import java.util.StringTokenizer;

import rallevik.ems.common.template.PortTypeHelper;
import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.ems.gui.model.install.trunk.DesTrunk;

public class RallevikPortIdHelper {
	
	/**
	 * Example: portId 0x00030205 gives port 5, slot 2 and type 3. Byte results above 0x7F come out
	 * negative because byte is signed.
	 */
	public static byte getPortNo(int portId){
		return (byte)( portId&0xFF);
	}
	public static byte getSlotNo(int portId){
		return (byte)((portId&0xFF00)>>8);
	}
	public static short getPortType(int portId){
		
		return (short)((portId&0xFFFF0000)>>16);
	}
	
	/**
	 * 生成 端口类型_端口号 形式的字符串
	 * @param portId
	 * @return
	 */
	public static String toString(int portId){
		return PortTypeHelper.getPortTypeObject(getPortType(portId))+"_"+getPortNo(portId);
	}
	
	/*************************************************
	函数名：getPortInt
	功能  ：选中了公共类型中的端口，返回 端口整型
	参数  ：strPort 以";"分隔的 设备类型;槽位;端口号
	返回值：端口整型
	*************************************************/
	public static int getPortInt(String strPort){
		
			// The first two tokens are skipped unread. A text with fewer than three tokens throws
			// NoSuchElementException, and a non-numeric third token throws NumberFormatException.
			StringTokenizer strTemp = new StringTokenizer(strPort,";");
			
			//得到设备类型
			strTemp.nextElement();
			//得到槽位
			strTemp.nextElement();
			//得到端口号
			int portID = Integer.parseInt(strTemp.nextElement().toString());
			
			switch(portID){
			
				case 1:
					return 0x02020101;
				case 2:
					return 0x02020102;
				case 3:
					return 0x02020103;
				case 4:
					return 0x02020104;
				case 5:
					return 0x02020105;
				case 6:
					return 0x02020106;
				case 7:
					return 0x02020107;
				case 8:
					return 0x02020108;
				// Any port number outside 1..8, including 0, gets the same id as port 1.
				default :
					return 0x02020101;
			}
				
	}
	
	/**
	 * 读取TRUNK信息后原样返回port
	 */
	public static int[][] getPortIdWithTrunk(int oltId,int[][] port){		
		// The trunk read is done only for its effect; port is returned untouched.
		DesTrunk.getInstance().getAllTrunks(oltId);					
		return port;
	}
	
	public static int[] getPortId(PortObject [] port){
		int[] portId=new int[port.length];
		for (int i = 0; i < port.length; i++) {
			portId[i]=port[i].getId();
		}
		return portId;
	}
	
	/**
	 * 生成 槽位_槽位号:端口类型_端口号 形式的字符串
	 * @param portId
	 * @return
	 */
	public static String toStringWithSlot(int portId){
		return "槽位_"+getSlotNo(portId)+":"+PortTypeHelper.getPortTypeObject(getPortType(portId))+"_"+getPortNo(portId);
	}
	
	/**
	 * 解析端口列表，0x开头时按十六进制字节处理，
	 * 含有-1时去掉最后一个元素
	 * 0x8080:0000:0000:0000
	 * @param str
	 * @return
	 */
	public static int[] getPortList(String str){
		if(str.startsWith("0x")){
			byte[] temp=StringHelper.hexString2ByteArray(str,':');
			int[] port=StringHelper.byteArray2intArray(temp);
			for (int i = 0; i < port.length; i++) {
				// Only one element, the last, is dropped however many -1 entries appear.
				if(port[i]==-1){
					int[] result=new int[port.length-1];
					System.arraycopy(port,0,result,0,port.length-1);
					return result;
				}
			}
			return port;
		}else{
			return StringHelper.String2intArray(str);
		}
	}	
		
	/**
	 * 通过十六进制的PortId来取端口号
	 * @param intPortNum
	 * @return
	 */
	public static int getPortNoby16(int intPortNum){
		// Example: 514 is "202" in hex; dropping the first character leaves "02", parsed as
		// decimal 2. A hex digit a-f in the rest makes parseInt throw.
		String portNum = Integer.toHexString(intPortNum);
		return  Integer.parseInt(portNum.substring(1));
	}
	
	/**
	 * 通过十六进制的PortId来取槽位号
	 * @param intPortNum
	 * @return
	 */
	public static int getSlotNoby16(int intPortNum){
		String portNum = Integer.toHexString(intPortNum);
		// Only the first hex character is read, so 514 ("202") gives slot 2.
		return  Integer.parseInt(portNum.substring(0,1));
	}
	
	public static void main(String args[]){
		// Prints "14", then 2 from the hex path traced in getPortNoby16.
		System.out.println("514".substring(1));
		System.out.println(Integer.parseInt(Integer.toHexString(514).substring(1)));
	}
	
}
