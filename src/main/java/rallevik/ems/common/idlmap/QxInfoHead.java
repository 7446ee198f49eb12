/*
 * Fixed-layout message header of ten numeric fields, with two parallel serializations.
 * convToTcpStream and convFromTcpStream use the ORB type helpers' TCP stream routines, while
 * encode and decode use their _encode and _decode routines. All of them write or read the fields
 * in the same order, versionInfo through length, so reordering a field in one method without the
 * others breaks round trips. convFromTcpStreamBySize reads only a prefix of that order. size()
 * gives the full header width that QxInfoStruct and its list holder use to split buffers.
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
import com.rallevik.imtp.shared.orb.type.ORBType;

/**
 *<P>
 * The type QxInfoHead.
 */
public class QxInfoHead implements ORBType, QxDataType
{
	/** versionInfo[byte] */
	public byte versionInfo;
	/** rmId[byte] */
	public byte rmId;
	/** actionId[byte] */
	public byte actionId;
	/** option[byte] */
	public byte option;
	/** seriaNo[int] */
	public int seriaNo;
	/** dstAddress[int] */
	public int dstAddress;
	/** srcAddress[int] */
	public int srcAddress;
	/** result[short] */
	public short result;
	/** backup[short] */
	public short backup;
	/** length[int] */
	public int length;
	/**
	 * Leaves every field at zero until one of the decode methods or direct assignment fills it.
	 */
	public QxInfoHead()
	{
	}
	public QxInfoHead(byte _versionInfo,byte _rmId,byte _actionId,byte _option,int _seriaNo,int _dstAddress,int _srcAddress,short _result,short _backup,int _length)
	{
		versionInfo=_versionInfo;
		rmId=_rmId;
		actionId=_actionId;
		option=_option;
		seriaNo=_seriaNo;
		dstAddress=_dstAddress;
		srcAddress=_srcAddress;
		result=_result;
		backup=_backup;
		length=_length;
	}
	public String getTypeName()
	{
		return "QxInfoHead";
	}
	public static int size()
	{
		// The width is the sum of four byte sizes, three long sizes, two short sizes and one more
		// long size, in field order, so it changes if any field's type changes.
		return ORBByte.size() + ORBByte.size() + ORBByte.size() + ORBByte.size() + ORBLong.size() + ORBLong.size() + ORBLong.size() + ORBShort.size() + ORBShort.size() + ORBLong.size();
	}
	/**
	 * Returns a new byte array holding the TCP stream form, built by the stream overload below.
	 */
	public byte[] convToTcpStream()
	{
		BufOutputStream output = new BufOutputStream();
		convToTcpStream(output);
		return output.getBuf();
	}
	public void convToTcpStream(BufOutputStream output)
	{
		ORBByte.convToTcpStream(output, versionInfo);
		ORBByte.convToTcpStream(output, rmId);
		ORBByte.convToTcpStream(output, actionId);
		ORBByte.convToTcpStream(output, option);
		ORBLong.convToTcpStream(output, seriaNo);
		ORBLong.convToTcpStream(output, dstAddress);
		ORBLong.convToTcpStream(output, srcAddress);
		ORBShort.convToTcpStream(output, result);
		ORBShort.convToTcpStream(output, backup);
		ORBLong.convToTcpStream(output, length);
	}
	public void convFromTcpStream(byte[] buffer)
	{
		// Wraps the array and delegates, so reading starts at offset zero and only the ten header
		// fields are consumed.
		BufInputStream input = new BufInputStream(buffer);
		convFromTcpStream(input);
	}
	public void convFromTcpStream(BufInputStream input)
	{
		versionInfo = ORBByte.convFromTcpStream(input);
		rmId = ORBByte.convFromTcpStream(input);
		actionId = ORBByte.convFromTcpStream(input);
		option = ORBByte.convFromTcpStream(input);
		seriaNo = ORBLong.convFromTcpStream(input);
		dstAddress = ORBLong.convFromTcpStream(input);
		srcAddress = ORBLong.convFromTcpStream(input);
		result = ORBShort.convFromTcpStream(input);
		backup = ORBShort.convFromTcpStream(input);
		length = ORBLong.convFromTcpStream(input);
	}
	/**
	 * Ordering and equality both come from ObjectHelper.recursiveCompare, so equals is true
	 * exactly when it returns 0.
	 */
	public int compareTo(Object obj)
	{
		// call com.rallevik.commons.utility.lang.ObjectHelper.recursiveCompare
		return ObjectHelper.recursiveCompare(this, obj);
	}
	@Override
	public boolean equals(Object obj)
	{
	    return ObjectHelper.recursiveCompare(this, obj) == 0;
	}
	public void convFromTcpStreamBySize(byte[] buffer, short size)
	{
		BufInputStream input = new BufInputStream(buffer);
		convFromTcpStreamBySize(input, size);
	}
	public void convFromTcpStreamBySize(BufInputStream input, short size)
	{
		// s counts the bytes consumed so far and is compared with size after each field. For
		// example, size = 4 * ORBByte.size() reads versionInfo, rmId, actionId and option, then
		// returns, and seriaNo through length keep whatever values they held. The first check
		// comes after the first read, so versionInfo is read even when size is zero or negative.
		int s = 0;
		{
			// [byte] versionInfo
			versionInfo = ORBByte.convFromTcpStream(input);
			s += ORBByte.size();
		}
		if(s >= size)
		{
			return;
		}
		{
			// [byte] rmId
			rmId = ORBByte.convFromTcpStream(input);
			s += ORBByte.size();
		}
		if(s >= size)
		{
			return;
		}
		{
			// [byte] actionId
			actionId = ORBByte.convFromTcpStream(input);
			s += ORBByte.size();
		}
		if(s >= size)
		{
			return;
		}
		{
			// [byte] option
			option = ORBByte.convFromTcpStream(input);
			s += ORBByte.size();
		}
		if(s >= size)
		{
			return;
		}
		{
			// [int] seriaNo
			seriaNo = ORBLong.convFromTcpStream(input);
			// A limit that falls inside a field does not cut that field short. With size one more
			// than four byte widths, seriaNo is still read whole before the check stops the
			// method.
			s += ORBLong.size();
		}
		if(s >= size)
		{
			return;
		}
		{
			// [int] dstAddress
			dstAddress = ORBLong.convFromTcpStream(input);
			s += ORBLong.size();
		}
		if(s >= size)
		{
			return;
		}
		{
			// [int] srcAddress
			srcAddress = ORBLong.convFromTcpStream(input);
			s += ORBLong.size();
		}
		if(s >= size)
		{
			return;
		}
		{
			// [short] result
			result = ORBShort.convFromTcpStream(input);
			s += ORBShort.size();
		}
		if(s >= size)
		{
			return;
		}
		{
			// [short] backup
			backup = ORBShort.convFromTcpStream(input);
			s += ORBShort.size();
		}
		if(s >= size)
		{
			return;
		}
		{
			// [int] length
			length = ORBLong.convFromTcpStream(input);
			s += ORBLong.size();
		}
		if(s >= size)
		{
			return;
		}
	}
	public void decode(BufInputStream in)
	{
		// Mirror of encode: the fields are read back in the same order that encode writes them.
		versionInfo = ORBByte._decode(in);
		rmId = ORBByte._decode(in);
		actionId = ORBByte._decode(in);
		option = ORBByte._decode(in);
		seriaNo = ORBLong._decode(in);
		dstAddress = ORBLong._decode(in);
		srcAddress = ORBLong._decode(in);
		result = ORBShort._decode(in);
		backup = ORBShort._decode(in);
		length = ORBLong._decode(in);
	}
	public void encode(BufOutputStream out)
	{
		ORBByte._encode(out, versionInfo);
		ORBByte._encode(out, rmId);
		ORBByte._encode(out, actionId);
		ORBByte._encode(out, option);
		ORBLong._encode(out, seriaNo);
		ORBLong._encode(out, dstAddress);
		ORBLong._encode(out, srcAddress);
		ORBShort._encode(out, result);
		ORBShort._encode(out, backup);
		ORBLong._encode(out, length);
	}
	public void logDetail()
	{
		// The leading number in each log line is the field's position in the wire order.
		Debugger.getLogger().logInfo("[" + this.getTypeName() + "]");
		{
			Debugger.getLogger().logInfo("0: versionInfo = " + versionInfo + " [byte]");
		}
		{
			Debugger.getLogger().logInfo("1: rmId = " + rmId + " [byte]");
		}
		{
			Debugger.getLogger().logInfo("2: actionId = " + actionId + " [byte]");
		}
		{
			Debugger.getLogger().logInfo("3: option = " + option + " [byte]");
		}
		{
			Debugger.getLogger().logInfo("4: seriaNo = " + seriaNo + " [int]");
		}
		{
			Debugger.getLogger().logInfo("5: dstAddress = " + dstAddress + " [int]");
		}
		{
			Debugger.getLogger().logInfo("6: srcAddress = " + srcAddress + " [int]");
		}
		{
			Debugger.getLogger().logInfo("7: result = " + result + " [short]");
		}
		{
			Debugger.getLogger().logInfo("8: backup = " + backup + " [short]");
		}
		{
			Debugger.getLogger().logInfo("9: length = " + length + " [int]");
		}
	}
}
