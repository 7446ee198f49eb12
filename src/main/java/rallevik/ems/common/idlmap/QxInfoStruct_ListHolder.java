/*
 * Holder for a QxInfoStruct array, used by SendBatch, that splits and joins TCP stream buffers
 * made of consecutive headers.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.commons.utility.lang.QxDataType;
import com.rallevik.commons.utility.lang.QxDataType_ListHolder;

/**
 *<P>
 * The holder class of QxInfoStruct list.
 */
public final class QxInfoStruct_ListHolder implements QxDataType_ListHolder
{
	public QxInfoStruct[] value = null;
	public QxInfoStruct_ListHolder()
	{
	}
	public QxDataType[] getValue()
	{
		return (QxDataType[])value;
	}
	public QxInfoStruct_ListHolder(QxInfoStruct[] value)
	{
		this.value = value;
	}
	public void convFromTcpStream(byte[] buffer)
	{
		BufInputStream input = new BufInputStream(buffer);
		// The count is buffer.length / QxInfoStruct.size() using integer division, so trailing
		// bytes short of a full header are ignored. A buffer of two and a half header widths gives
		// two elements, and an empty buffer gives an empty array.
		this.value = new QxInfoStruct[buffer.length / QxInfoStruct.size()];
		for(int i = 0; i < value.length; i++)
		{
			value[i] = new QxInfoStruct();
			value[i].convFromTcpStream(input);
		}
	}
	public byte[] convToTcpStream()
	{
		BufOutputStream output = new BufOutputStream();
		// Only the headers are written, one after another, and value must be non-null.
		for(int i = 0; i < value.length; i++)
		{
			value[i].convToTcpStream(output);
		}
		return output.getBuf();
	}
    public void logDetail()
    {}
    public int compareTo(Object obj)
    {
        return 0;
    }
}
