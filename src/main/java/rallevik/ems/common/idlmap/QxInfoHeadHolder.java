/*
 * Holder wrapping one QxInfoHead. convFromTcpStream always replaces value with a newly decoded
 * header, while convToTcpStream needs value to be non-null.
 */
package rallevik.ems.common.idlmap;

/**
 *<P>
 * The holder class of QxInfoHead.
 */
public final class QxInfoHeadHolder
{
	public QxInfoHead value = null;
	public QxInfoHeadHolder()
	{
	}
	public QxInfoHeadHolder(QxInfoHead value)
	{
		this.value = value;
	}
	public void convFromTcpStream(byte[] buffer)
	{
		value = new QxInfoHead();
		value.convFromTcpStream(buffer);
	}
	public byte[] convToTcpStream()
	{
		return value.convToTcpStream();
	}
}
