/*
 * Pairs an OPCInfoHead with a byte array body, but stream conversion, size and size-limited
 * reading cover the header alone, so msgBody is set only through a constructor or the public
 * field. Each decode builds a new header instead of refilling the existing one.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.commons.utility.lang.ObjectHelper;
import com.rallevik.commons.utility.lang.QxDataType;

public class OPCInfoStruct implements QxDataType {
	public OPCInfoHead msgHead;

	public byte[] msgBody;

	/**
	 * Starts with an empty header and a zero-length body, so neither field is null.
	 */
	public OPCInfoStruct() {
		msgHead = new OPCInfoHead();
		msgBody = new byte[0];
	}

	public OPCInfoStruct(OPCInfoHead _msgHead, byte[] _msgBody) {
		msgHead = _msgHead;
		msgBody = _msgBody;
	}

	public String getTypeName() {
		return "OPCInfoStruct";
	}

	/**
	 * Counts only the header width; the body adds nothing.
	 */
	public static int size() {
		return OPCInfoHead.size() + 0;
	}

	public byte[] convToTcpStream() {
		BufOutputStream output = new BufOutputStream();
		convToTcpStream(output);
		return output.getBuf();
	}

	public void convToTcpStream(BufOutputStream output) {
		msgHead.convToTcpStream(output);
	}

	public void convFromTcpStream(byte[] buffer) {
		BufInputStream input = new BufInputStream(buffer);
		convFromTcpStream(input);
	}

	public void convFromTcpStream(BufInputStream input) {
		msgHead = new OPCInfoHead();
		msgHead.convFromTcpStream(input);
	}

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
	 * The header is always read in full before size is checked, so any size shorter than the
	 * header still consumes a whole header. The method then returns without touching msgBody.
	 */
	public void convFromTcpStreamBySize(BufInputStream input, short size) {
		int curSize = 0;
		msgHead = new OPCInfoHead();
		msgHead.convFromTcpStream(input);
		curSize += OPCInfoHead.size();
		if (curSize >= size) {
			return;
		}
		curSize += 0;
		if (curSize >= size) {
			return;
		}
	}

	public void logDetail() {
		Debugger.getLogger().logInfo("[" + getTypeName() + "]");
		Debugger.getLogger().logInfo(
				"0: msgHead = " + msgHead + " [OPCInfoHead]");
		Debugger.getLogger().logInfo("1: msgBody = " + msgBody + " [byte]");
	}
}
