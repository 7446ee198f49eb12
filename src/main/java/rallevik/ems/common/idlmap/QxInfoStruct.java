/*
 * Message made of a QxInfoHead and a byte body. The ORB path, encode and decode, carries both
 * parts. The TCP stream path, convToTcpStream, convFromTcpStream and the size-limited read,
 * carries only the header, and size() counts only the header.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.commons.utility.lang.ObjectHelper;
import com.rallevik.commons.utility.lang.QxDataType;
import com.rallevik.imtp.shared.orb.type.ORBArray;
import com.rallevik.imtp.shared.orb.type.ORBType;

/**
 *<P>
 * The type QxInfoStruct.
 */
public class QxInfoStruct implements ORBType, QxDataType
{
	/** msgHead[rallevik::ems::common::idlmap::QxInfoHead] */
	public rallevik.ems.common.idlmap.QxInfoHead msgHead;
	/** msgBody[byte] */
	public byte[] msgBody;
	public QxInfoStruct()
	{
		// Starts with a fresh header and an empty body, so encode can run before either is set.
		msgHead = new rallevik.ems.common.idlmap.QxInfoHead();
		msgBody = new byte[0];
	}
	public QxInfoStruct(rallevik.ems.common.idlmap.QxInfoHead _msgHead,byte[] _msgBody)
	{
		// The given references are stored as they are. encode calls msgHead directly, so it must
		// not be null.
		msgHead=_msgHead;
		msgBody=_msgBody;
	}
	public String getTypeName()
	{
		return "QxInfoStruct";
	}
	public static int size()
	{
		return QxInfoHead.size() + 0;
	}
	public byte[] convToTcpStream()
	{
		BufOutputStream output = new BufOutputStream();
		convToTcpStream(output);
		return output.getBuf();
	}
	public void convToTcpStream(BufOutputStream output)
	{
		msgHead.convToTcpStream(output);
	}
	public void convFromTcpStream(byte[] buffer)
	{
		BufInputStream input = new BufInputStream(buffer);
		convFromTcpStream(input);
	}
	public void convFromTcpStream(BufInputStream input)
	{
		// A new header object replaces the old one, and msgBody keeps its previous value.
		msgHead = new rallevik.ems.common.idlmap.QxInfoHead();
		msgHead.convFromTcpStream(input);
	}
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
		// The whole header is read regardless of size, because it goes through convFromTcpStream
		// rather than its size-limited variant. size only decides whether the method returns
		// early, and both checks end the same way.
		int s = 0;
		{
			// [rallevik::ems::common::idlmap::QxInfoHead] msgHead
			msgHead = new rallevik.ems.common.idlmap.QxInfoHead();
			msgHead.convFromTcpStream(input);
			s += QxInfoHead.size();
		}
		if(s >= size)
		{
			return;
		}
		{
			// msgBody is not read and counts as 0 bytes
			s = s + 0;
		}
		if(s >= size)
		{
			return;
		}
	}
	public void decode(BufInputStream in)
	{
		msgHead = new rallevik.ems.common.idlmap.QxInfoHead();
		msgHead.decode(in);
		// The body is read as an array after the header, matching the order in which encode writes
		// them.
		msgBody = (byte[])ORBArray._decode(in, byte.class);
	}
	public void encode(BufOutputStream out)
	{
		msgHead.encode(out);
		ORBArray._encode(out, msgBody);
	}
	public void logDetail()
	{
		Debugger.getLogger().logInfo("[" + this.getTypeName() + "]");
		{
			Debugger.getLogger().logInfo("0: msgHead = " + msgHead + " [QxInfoHead]");
		}
		{
			Debugger.getLogger().logInfo("1: msgBody = " + msgBody + " [byte]");
		}
	}
}
