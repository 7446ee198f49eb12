/*
 * Names interface operational states 1 to 7 with translated labels and shows each as its label
 * followed by its value in parentheses. The constructor is public, so outside code can add entries
 * to this class's map or replace them.
 */
package rallevik.gui.common.enumerus.port;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

/**
 * 
 * 本类用于 端口状态-接口描述表 ifOperStatus枚举
 */
public class Iftable_ifOperStatus_Enum extends AbstractEnum
{
    private static Map map = new HashMap();

    /**
     * A new instance with an existing value replaces the earlier one in the map, so from_int then
     * returns the newer object.
     */
    public Iftable_ifOperStatus_Enum(int v, String name)
    {
        super(v, name, map);
    }

    public static AbstractEnum from_int(int value)
    {
        return AbstractEnum.from_int(value, map);
    }

    public static AbstractEnum[] getALL()
    {
        return AbstractEnum.getALL(map);
    }

    /**
     * E.g. up renders as its translated label followed by "(1)"; an unregistered value from
     * from_int is a plain AbstractEnum and shows only its empty name, without the number.
     */
    public String toString()
    {
        return getName() + "(" + getValue() + ")";
    }

    public static Iftable_ifOperStatus_Enum up = new Iftable_ifOperStatus_Enum(1,
            Messages.getString("up"));

    public static Iftable_ifOperStatus_Enum down = new Iftable_ifOperStatus_Enum(2,
            Messages.getString("down"));

    public static Iftable_ifOperStatus_Enum testing = new Iftable_ifOperStatus_Enum(3,
            Messages.getString("testing"));

    public static Iftable_ifOperStatus_Enum unknown = new Iftable_ifOperStatus_Enum(4,
            Messages.getString("unknown"));

    public static Iftable_ifOperStatus_Enum dormant = new Iftable_ifOperStatus_Enum(5,
            Messages.getString("dormant"));

    public static Iftable_ifOperStatus_Enum notPresent = new Iftable_ifOperStatus_Enum(6,
            Messages.getString("notPresent"));

    /**
     * Value 7 reads the key lowerLayerDown-csmacd, while each of the other six keys equals its
     * field name.
     */
    public static Iftable_ifOperStatus_Enum lowerLayerDown = new Iftable_ifOperStatus_Enum(7,
            Messages.getString("lowerLayerDown-csmacd"));
}
