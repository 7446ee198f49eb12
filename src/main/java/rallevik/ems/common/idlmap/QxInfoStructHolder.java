/*
 * Holder for one QxInfoStruct, used as Send's out-parameter. convFromTcpStream replaces value with
 * a new struct filled from header bytes, and convToTcpStream needs value to be non-null.
 */
package rallevik.ems.common.idlmap;

/**
 *<P>
 * The holder class of QxInfoStruct.
 */
public final class QxInfoStructHolder
{
	public QxInfoStruct value = null;
	public QxInfoStructHolder()
	{
	}
	public QxInfoStructHolder(QxInfoStruct value)
	{
		this.value = value;
	}
	public void convFromTcpStream(byte[] buffer)
	{
		value = new QxInfoStruct();
		value.convFromTcpStream(buffer);
	}
	public byte[] convToTcpStream()
	{
		return value.convToTcpStream();
	}
}
