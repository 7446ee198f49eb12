/*
 * Box for an Entity_Idx. convFromTcpStream replaces value with a newly decoded instance, while
 * convToTcpStream encodes the current value and throws NullPointerException if it is still null.
 */
package rallevik.ems.common.idlmap;

public final class Entity_IdxHolder
{

    public Entity_Idx value = null;
    public Entity_IdxHolder()
    {
    }

    public Entity_IdxHolder(rallevik.ems.common.idlmap.Entity_Idx initialValue)
    {
        value = initialValue;
    }
    public void convFromTcpStream(byte[] buffer)
    {
        value = new Entity_Idx();
        value.convFromTcpStream(buffer);
    }

    public byte[] convToTcpStream()
    {
        return value.convToTcpStream();
    }
}
