/*
 * Names interface types with translated labels, values 1 to 32 plus 117 and 131, and renders each
 * as its label followed by its value in parentheses. Every constant registers itself in this
 * class's map while the class initialises, so from_int turns a numeric type into its constant and
 * getALL lists all 34 in ascending value order. The constructor is public, so outside code can
 * register further types or replace existing ones by value.
 */
package rallevik.gui.common.enumerus.port;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

/**
 * 
 * 本类用于 端口状态-接口描述表 ifType枚举
 */
public class Iftable_ifType_Enum extends AbstractEnum
{
    /**
     * Initialised before the constants because static fields run in textual order, and the base
     * constructor skips registration when it is handed a null map.
     */
    private static Map map = new HashMap();

    /**
     * A second instance with an existing value replaces the first in the map without error, since
     * the base constructor just puts it under the same Integer key.
     */
    public Iftable_ifType_Enum(int v, String name)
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
     * E.g. ethernetcsmacd shows its translated label followed by "(6)"; a value not registered
     * here, such as 33, comes back from from_int as a plain AbstractEnum whose toString gives only
     * its empty name, without the number.
     */
    public String toString()
    {
        return getName() + "(" + getValue() + ")";
    }

    /**
     * Labels are looked up once, while the class initialises; a key missing from the bundle yields
     * a label such as "!other!".
     */
    public static Iftable_ifType_Enum other = new Iftable_ifType_Enum(1, Messages
            .getString("other"));

    public static Iftable_ifType_Enum regular1822 = new Iftable_ifType_Enum(2, Messages
            .getString("regular1822"));

    public static Iftable_ifType_Enum hdh1822 = new Iftable_ifType_Enum(3, Messages
            .getString("hdh1822"));

    /**
     * Some keys keep a hyphen that the field names drop, e.g. the field ddnx25 reads the key
     * ddn-x25.
     */
    public static Iftable_ifType_Enum ddnx25 = new Iftable_ifType_Enum(4, Messages
            .getString("ddn-x25"));

    public static Iftable_ifType_Enum rfc877x25 = new Iftable_ifType_Enum(5, Messages
            .getString("rfc877-x25"));

    public static Iftable_ifType_Enum ethernetcsmacd = new Iftable_ifType_Enum(6, Messages
            .getString("ethernet-csmacd"));

    public static Iftable_ifType_Enum iso88023csmacd = new Iftable_ifType_Enum(7, Messages
            .getString("iso88023-csmacd"));

    public static Iftable_ifType_Enum iso88024tokenBus = new Iftable_ifType_Enum(8, Messages
            .getString("iso88024-tokenBus"));

    public static Iftable_ifType_Enum iso88025tokenRing = new Iftable_ifType_Enum(9, Messages
            .getString("iso88025-tokenRing"));

    public static Iftable_ifType_Enum iso88026man = new Iftable_ifType_Enum(10, Messages
            .getString("iso88026-man"));

    public static Iftable_ifType_Enum starLan = new Iftable_ifType_Enum(11, Messages
            .getString("starLan"));

    public static Iftable_ifType_Enum proteon10Mbit = new Iftable_ifType_Enum(12, Messages
            .getString("proteon-10Mbit"));

    public static Iftable_ifType_Enum proteon80Mbit = new Iftable_ifType_Enum(13, Messages
            .getString("proteon-80Mbit"));

    public static Iftable_ifType_Enum hyperchannel = new Iftable_ifType_Enum(14, Messages
            .getString("hyperchannel"));

    public static Iftable_ifType_Enum fddi = new Iftable_ifType_Enum(15, Messages
            .getString("fddi"));

    public static Iftable_ifType_Enum lapb = new Iftable_ifType_Enum(16, Messages.getString("lapb"));

    public static Iftable_ifType_Enum sdlc = new Iftable_ifType_Enum(17, Messages.getString("sdlc"));

    public static Iftable_ifType_Enum dsl = new Iftable_ifType_Enum(18, Messages.getString("dsl"));

    public static Iftable_ifType_Enum el = new Iftable_ifType_Enum(19, Messages.getString("el"));

    public static Iftable_ifType_Enum basicISDN = new Iftable_ifType_Enum(20, Messages
            .getString("basicISDN"));

    public static Iftable_ifType_Enum primaryISDN = new Iftable_ifType_Enum(21, Messages
            .getString("primaryISDN"));

    public static Iftable_ifType_Enum propPointToPointSerial = new Iftable_ifType_Enum(22, Messages
            .getString("propPointToPointSerial"));

    public static Iftable_ifType_Enum ppp = new Iftable_ifType_Enum(23, Messages.getString("ppp"));

    public static Iftable_ifType_Enum softwareLoopback = new Iftable_ifType_Enum(24, Messages
            .getString("softwareLoopback"));

    public static Iftable_ifType_Enum eon = new Iftable_ifType_Enum(25, Messages.getString("eon"));

    public static Iftable_ifType_Enum ethernet3Mbit = new Iftable_ifType_Enum(26, Messages
            .getString("ethernet-3Mbit"));

    public static Iftable_ifType_Enum nsip = new Iftable_ifType_Enum(27, Messages.getString("nsip"));

    public static Iftable_ifType_Enum slip = new Iftable_ifType_Enum(28, Messages.getString("slip"));

    public static Iftable_ifType_Enum ultra = new Iftable_ifType_Enum(29, Messages
            .getString("ultra"));

    public static Iftable_ifType_Enum ds3 = new Iftable_ifType_Enum(30, Messages.getString("ds3"));

    public static Iftable_ifType_Enum sip = new Iftable_ifType_Enum(31, Messages.getString("sip"));

    /**
     * Value 32 closes the unbroken run from 1; the two constants after it jump to 131 and 117.
     */
    public static Iftable_ifType_Enum framerealy = new Iftable_ifType_Enum(32, Messages
            .getString("frame-realy"));

    /**
     * Declared before gigabitEthernet but with the larger value, so getALL returns gigabitEthernet
     * (117) before tunnel (131), and both after framerealy (32).
     */
    public static Iftable_ifType_Enum tunnel = new Iftable_ifType_Enum(131, Messages
            .getString("tunnel"));

    public static Iftable_ifType_Enum gigabitEthernet = new Iftable_ifType_Enum(117, Messages
            .getString("gigabitEthernet"));

}
