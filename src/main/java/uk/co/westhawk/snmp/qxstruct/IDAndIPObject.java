/*
 * Pairs a device id with its dotted IP text as the unit IDAndIPMap stores and removes. Both values
 * are set only by the constructor.
 */
package uk.co.westhawk.snmp.qxstruct;

/**
 * One device id with its IP address in dotted form.
 */
public class IDAndIPObject
{
    private Integer id;

    private String ip;

    public IDAndIPObject(Integer id, String ip)
    {
        this.id = id;
        this.ip = ip;
    }

    public Integer getId()
    {
        return id;
    }

    public String getIp()
    {
        return ip;
    }
}
