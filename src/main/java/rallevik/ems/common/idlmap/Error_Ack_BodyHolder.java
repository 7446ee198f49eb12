/*
 * Box for an Error_Ack_Body. convFromTcpStream decodes into a newly created body, and
 * convToTcpStream needs value to be non-null, since the no-argument constructor leaves it null.
 */
package rallevik.ems.common.idlmap;

public final class Error_Ack_BodyHolder
{

    public Error_Ack_Body value = null;
    public Error_Ack_BodyHolder()
    {
    }

    public Error_Ack_BodyHolder(rallevik.ems.common.idlmap.Error_Ack_Body initialValue)
    {
        value = initialValue;
    }
    public void convFromTcpStream(byte[] buffer)
    {
        value = new Error_Ack_Body();
        value.convFromTcpStream(buffer);
    }

    public byte[] convToTcpStream()
    {
        return value.convToTcpStream();
    }
}
