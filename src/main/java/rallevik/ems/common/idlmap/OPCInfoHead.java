/*
 * Holds a fixed message header of ten numeric fields and converts it to and from a byte stream
 * through the ORBByte, ORBShort and ORBLong helpers. The byte[] overloads only wrap the array in a
 * BufInputStream or BufOutputStream and delegate, so the field order is defined once in the stream
 * methods. Writing and reading walk the fields in the same order, and logDetail numbers them 0 to
 * 9 in that order. The size-limited reader stops early and leaves later fields untouched.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.commons.utility.lang.ObjectHelper;
import com.rallevik.commons.utility.lang.QxDataType;
import com.rallevik.imtp.shared.orb.type.ORBByte;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBShort;

public class OPCInfoHead implements QxDataType {
	public byte bVerInfo;

	public byte bRMid ;

	public byte bActionId ;

	public byte bOption ;

	public int dwSerialNo ;

	public int dwDstAddr ;

	public int dwSrcAddr ;

	public short wResult ;

	public short wBackup ;

	public int dwLength ;

	public OPCInfoHead() {
	}

	/**
	 * Parameters follow the same order in which the fields are written to the stream.
	 */
	public OPCInfoHead(byte _bVerInfo, byte _bRMid, byte _bActionId,
			byte _bOption, int _dwSerialNo, int _dwDstAddr, int _dwSrcAddr,
			short _wResult, short _wBackup, int _dwLength) {
		bVerInfo = _bVerInfo;
		bRMid = _bRMid;
		bActionId = _bActionId;
		bOption = _bOption;
		dwSerialNo = _dwSerialNo;
		dwDstAddr = _dwDstAddr;
		dwSrcAddr = _dwSrcAddr;
		wResult = _wResult;
		wBackup = _wBackup;
		dwLength = _dwLength;
	}

	public String getTypeName() {
		return "OPCInfoHead";
	}

	/**
	 * Adds up the encoded width of every field as the helper types report it, so the total tracks
	 * those helpers. It is static, giving the header width without needing an instance.
	 */
	public static int size() {
		return ORBByte.size() + ORBByte.size() + ORBByte.size()
				+ ORBByte.size() + ORBLong.size() + ORBLong.size()
				+ ORBLong.size() + ORBShort.size() + ORBShort.size()
				+ ORBLong.size();
	}

	public byte[] convToTcpStream() {
		BufOutputStream output = new BufOutputStream();
		convToTcpStream(output);
		return output.getBuf();
	}

	/**
	 * This sequence is the wire layout: the four byte fields, three int fields, two shorts, then
	 * dwLength. convFromTcpStream must read in exactly this order, or every later field is
	 * misaligned.
	 */
	public void convToTcpStream(BufOutputStream output) {
		ORBByte.convToTcpStream(output, bVerInfo);
		ORBByte.convToTcpStream(output, bRMid);
		ORBByte.convToTcpStream(output, bActionId);
		ORBByte.convToTcpStream(output, bOption);
		ORBLong.convToTcpStream(output, dwSerialNo);
		ORBLong.convToTcpStream(output, dwDstAddr);
		ORBLong.convToTcpStream(output, dwSrcAddr);
		ORBShort.convToTcpStream(output, wResult);
		ORBShort.convToTcpStream(output, wBackup);
		ORBLong.convToTcpStream(output, dwLength);
	}

	public void convFromTcpStream(byte[] buffer) {
		BufInputStream input = new BufInputStream(buffer);
		convFromTcpStream(input);
	}

	/**
	 * Overwrites every field in the order convToTcpStream writes them, so encoding and then
	 * decoding restores the same values.
	 */
	public void convFromTcpStream(BufInputStream input) {
		this.bVerInfo = ORBByte.convFromTcpStream(input);
		this.bRMid = ORBByte.convFromTcpStream(input);
		this.bActionId = ORBByte.convFromTcpStream(input);
		this.bOption = ORBByte.convFromTcpStream(input);
		this.dwSerialNo = ORBLong.convFromTcpStream(input);
		this.dwDstAddr = ORBLong.convFromTcpStream(input);
		this.dwSrcAddr = ORBLong.convFromTcpStream(input);
		this.wResult = ORBShort.convFromTcpStream(input);
		this.wBackup = ORBShort.convFromTcpStream(input);
		this.dwLength = ORBLong.convFromTcpStream(input);
	}

	/**
	 * Both ordering and equality defer to ObjectHelper.recursiveCompare, so equals is true exactly
	 * when that comparison returns 0.
	 */
	public int compareTo(Object obj) {
		return ObjectHelper.recursiveCompare(this, obj);
	}

	public boolean equals(Object obj) {
		return ObjectHelper.recursiveCompare(this, obj) == 0;
	}

	public void convFromTcpStreamBySize(byte[] buffer, short size) {
		BufInputStream input = new BufInputStream(buffer);
		convFromTcpStreamBySize(input, size);
	}

	/**
	 * Reads fields in wire order, adds each field's width to curSize, and returns as soon as
	 * curSize reaches size; fields past that point keep their previous values. The first field is
	 * read before any check, so a size of 0 or less still reads bVerInfo. For example, if size
	 * equals two ORBByte widths, bVerInfo and bRMid are read and the method returns before
	 * bActionId. A size at or above size() reads all ten fields.
	 */
	public void convFromTcpStreamBySize(BufInputStream input, short size) {
		int curSize = 0;
		this.bVerInfo = ORBByte.convFromTcpStream(input);
		curSize += ORBByte.size();
		if (curSize >= size) {
			return;
		}
		this.bRMid = ORBByte.convFromTcpStream(input);
		curSize += ORBByte.size();
		if (curSize >= size) {
			return;
		}
		this.bActionId = ORBByte.convFromTcpStream(input);
		curSize += ORBByte.size();
		if (curSize >= size) {
			return;
		}
		this.bOption = ORBByte.convFromTcpStream(input);
		curSize += ORBByte.size();
		if (curSize >= size) {
			return;
		}
		this.dwSerialNo = ORBLong.convFromTcpStream(input);
		curSize += ORBLong.size();
		if (curSize >= size) {
			return;
		}
		this.dwDstAddr = ORBLong.convFromTcpStream(input);
		curSize += ORBLong.size();
		if (curSize >= size) {
			return;
		}
		this.dwSrcAddr = ORBLong.convFromTcpStream(input);
		curSize += ORBLong.size();
		if (curSize >= size) {
			return;
		}
		this.wResult = ORBShort.convFromTcpStream(input);
		curSize += ORBShort.size();
		if (curSize >= size) {
			return;
		}
		this.wBackup = ORBShort.convFromTcpStream(input);
		curSize += ORBShort.size();
		if (curSize >= size) {
			return;
		}
		this.dwLength = ORBLong.convFromTcpStream(input);
		curSize += ORBLong.size();
		if (curSize >= size) {
			return;
		}
	}

	/**
	 * Logs one line per field, numbered in wire order and tagged with its Java type.
	 */
	public void logDetail() {
		Debugger.getLogger().logInfo("[" + getTypeName() + "]");
		Debugger.getLogger().logInfo("0: bVerInfo = " + bVerInfo + " [byte]");
		Debugger.getLogger().logInfo("1: bRMid = " + bRMid + " [byte]");
		Debugger.getLogger().logInfo("2: bActionId = " + bActionId + " [byte]");
		Debugger.getLogger().logInfo("3: bOption = " + bOption + " [byte]");
		Debugger.getLogger()
				.logInfo("4: dwSerialNo = " + dwSerialNo + " [int]");
		Debugger.getLogger().logInfo("5: dwDstAddr = " + dwDstAddr + " [int]");
		Debugger.getLogger().logInfo("6: dwSrcAddr = " + dwSrcAddr + " [int]");
		Debugger.getLogger().logInfo("7: wResult = " + wResult + " [short]");
		Debugger.getLogger().logInfo("8: wBackup = " + wBackup + " [short]");
		Debugger.getLogger().logInfo("9: dwLength = " + dwLength + " [int]");
	}
}
