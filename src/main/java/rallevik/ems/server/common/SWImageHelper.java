/*
 * Checks software image files against a card type before download and reads version data from
 * them. For binary images, the card type is read from a fixed offset in the file. It is then
 * compared with the list of types that the card's CardTypeObject accepts. FPGA images are checked
 * by file name alone. Both checks return 0 on a match and SWIMAGE_WRONG_CARD_TYPE otherwise, and
 * the binary check returns -1 when the file cannot be read. isVersionEquals compares dotted
 * versions segment by segment as numbers.
 */
package rallevik.ems.server.common;

import com.rallevik.commons.utility.lang.StringHelper;
import com.rallevik.commons.utility.lang.UInteger;

import java.io.IOException;
import java.io.RandomAccessFile;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.template.CardTypeHelper;
import rallevik.ems.common.template.CardTypeObject;

public class SWImageHelper {

	/**
	 * 检查软件版本文件中的卡类型字节是否与卡类型匹配。
	 * 
	 * @return int 0表示通过，3853表示文件不匹配，-1表示读取出错。
	 */
	public static int checkSWImagefile(String path_filename, long cardType) {
		// cardType is narrowed to short, so values outside -32768..32767 wrap: 70000, for example,
		// becomes 4464 before the lookup.
		CardTypeObject cardObj = CardTypeHelper.getCardTypeObject((short)cardType);
		//卡类型未配置，视为文件不匹配
		if(cardObj == null)
			return EmsError.EmsServerError.SWIMAGE_WRONG_CARD_TYPE;
		// These are the card types whose images this card accepts; a single match in the loop
		// below is enough for the file to pass.
		int[] expect_cardType = cardObj.getCardTypeOfSWfile();
		//如果通用文件没有配置，那么默认是精确匹配。
		if(expect_cardType == null)
			expect_cardType = new int[]{(short)cardType};
		if (cardType == 0L) {
			// 未知
			return EmsError.EmsServerError.SWIMAGE_WRONG_CARD_TYPE;
		}

		// 检查能否被转换为下载包：CardType
		RandomAccessFile raFile = null;
		try {
			raFile = new RandomAccessFile(path_filename, "r");
			// RandomAccessFile.readInt reads a big-endian 4-byte value at offset 216, so a file
			// shorter than 220 bytes raises EOFException and ends in the -1 branch.
			raFile.seek(216L);
			long file_cardType = UInteger.IntToUInt(raFile.readInt());
			raFile.close();
			boolean canDownload = false;
			for (int i = 0; i < expect_cardType.length; i++) {
				if(file_cardType == expect_cardType[i]) {
					canDownload = true;
					break;
				}
			}
			if(canDownload)
				return 0;
			return EmsError.EmsServerError.SWIMAGE_WRONG_CARD_TYPE;
		} catch (IOException ex) {
			// This also covers a path that cannot be opened, because RandomAccessFile throws
			// FileNotFoundException, which is an IOException.
			return -1;
		} finally {
			raFile = null;
		}
	}
	/**
	 * 检查FPGA版本文件名是否与卡类型匹配。
	 * 
	 * @return int 0表示通过，3853表示文件不匹配。
	 */
	public static int checkSWImagefile(String filename, long cardType,
			boolean isFPGA) {
		// Delegates entirely to the file-name check; the file contents are never read here.
		if(! isFPGAfile(filename, (short)cardType))
			return EmsError.EmsServerError.SWIMAGE_WRONG_CARD_TYPE;
		return 0;
	}
	
	/**
	 * <P>
	 * 获得正在下载的软件版本信息。
	 * </P>
	 * 
	 * @param filename
	 *            CSW文件完全路径名。
	 * @return 版本字符串。形如："V1.01.01"。如果出错，那么返回空字符串""
	 */
	public static String getSWVersion_Downloading(String filename) {
		RandomAccessFile raFile = null;
		long tempValue = 0;
		String major = "";
		String minor = "";
		String patch = "";
		try {
			String result = "";

			// 求MajorVersion
			raFile = new RandomAccessFile(filename, "r");
			// Two big-endian shorts start at offset 224. The first holds major in its low nibble
			// and patch in bits 4 to 7; the second holds minor. Example: 0x0023 then 0x0005 gives
			// major 3, patch 02, minor 05, so the result is V3.05.02.
			raFile.seek(224L);
			tempValue = UInteger.IntToUInt(raFile.readShort());
			major = Long.toString(tempValue & 0x0f);
			patch = Long.toString(((tempValue & 0xf0) >>> 4));
			//为了与数据库的比较
			if(patch.length() < 2)
				patch = "0" + patch;
			
			// 求MinorVersion
			tempValue = UInteger.IntToUInt(raFile.readShort());
			// Minor is padded only when it has one digit, so 5 becomes 05 while 123 stays 123.
			minor = Long.toString(tempValue);
			//为了与数据库的比较
			if(minor.length() < 2)
				minor = "0" + minor;

			result = "V" + major + "." + minor + "." + patch;
			raFile.close();
			return result;
		} catch (IOException ex) {
			// Any read failure, including a file shorter than 228 bytes, gives an empty string
			// instead of an exception.
			return "";
		} finally {
			raFile = null;
		}
	}

	/**
	 * 判断是否FPGA的文件
	 * @param filename 下载包的文件名。
	 * @param cardType
	 * @return boolean
	 */
	public static boolean isFPGAfile(String filename, short cardType) {
		// Names that start with fpga in any case use the substring match; every other name uses
		// the card-type prefix rule further down.
		if(filename.toLowerCase().startsWith("fpga")) {
			CardTypeObject cardObj = CardTypeHelper.getCardTypeObject(cardType);
			//卡类型未配置，不能下载
			if(cardObj == null) {
				return false;
			}
			int[] expect_cardType = cardObj.getCardTypeOfSWfile();
			//如果FPGA文件没有配置，那么默认是一对一
			if(expect_cardType == null)
				expect_cardType = new int[]{cardType};
			
			//目前FPGA下载支持多对一，包含对方型号就可以下载
			boolean canDownload = false;
			for (int i = 0; i < expect_cardType.length; i++) {
				// This is a plain substring test on the decimal type, so with expected type 2110
				// the name FPGA_21105_X.BIN also passes because it contains 2110.
				if(filename.indexOf(Long.toString(expect_cardType[i])) >= 0) {
					canDownload = true;
					break;
				}
			}
			if(canDownload)
				return true;
			return false;
		}
		else{
			// The name must start with the decimal cardType and contain -f0-v in any case; for
			// example, 2110(MCC)-F0-V1.00.BIN matches card type 2110.
			if(filename.toLowerCase().startsWith(cardType + "") 
			   && filename.toLowerCase().indexOf("-f0-v") >= 0){
				return true;
			}else
				return false;
		}
		
	}

	/**
	 * 比较两个版本，格式为X.X.X。
	 * @param oldversion
	 * @param newVersion 
	 * @return boolean 如果版本一致，返回true。
	 */
	public static boolean isVersionEquals(String oldversion,String newVersion) {
		// The version strings are split on dots and compared as integers, so 1.01.1 equals 1.1.01.
		// Different segment counts are unequal, and a non-numeric segment such as V1 makes
		// Integer.parseInt throw NumberFormatException.
		String[] oldArray = StringHelper.token(oldversion,".");
		String[] newArray = StringHelper.token(newVersion,".");
		if(oldArray.length != newArray.length)
			return false;
		for (int i = 0; i < oldArray.length; i++) {
			if( Integer.parseInt(oldArray[i]) != Integer.parseInt(newArray[i]) )
				return false;
		}
		return true;
	}
	
	/**
	 * Runs the FPGA name check on three sample names and prints each result code; the outcome
	 * depends on the card type configuration held by CardTypeHelper.
	 */
	public static void main(String[] args){
		String filename = "E:\\工程库\\测试版本\\BPON集成测试基线（V0.3）\\EMS-V0.3\\EMS-V0.3\\RESOURCES\\swimage\\FPGA_2110_MCC_V1.00.BIN";
		System.out.println(checkSWImagefile("FPGA_1110_MCC_V1.00.BIN", 1110L, false));
		System.out.println(checkSWImagefile("FPGA_2110_MCC_V1.00.BIN", 1110L, false));
		System.out.println(checkSWImagefile("2110(MCC)-F0-V1.00.BIN", 2110L, false));
		System.exit(0);
	}
}
