/*
 * Defines five threshold levels R1 to R5, valued 1 to 5, with translated labels in this class's
 * own map.
 */
package rallevik.gui.common.enumerus.port;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

/**
 * 
 * 端口功能-广播抑制-阈值
 */
public class BCSprRate extends AbstractEnum
{
    private static Map map = new HashMap();

    private BCSprRate(int v, String name)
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
     * Values start at 1, so from_int(0) returns an unnamed placeholder, and casting that result to
     * BCSprRate would throw ClassCastException.
     */
    public static BCSprRate R1 = new BCSprRate(1, Messages.getString("BCSprRate.R1"));

    public static BCSprRate R2 = new BCSprRate(2, Messages.getString("BCSprRate.R2"));

    public static BCSprRate R3 = new BCSprRate(3, Messages.getString("BCSprRate.R3"));

    public static BCSprRate R4 = new BCSprRate(4, Messages.getString("BCSprRate.R4"));

    /**
     * R5 is the top level; getALL returns all five in the order R1 to R5.
     */
    public static BCSprRate R5 = new BCSprRate(5, Messages.getString("BCSprRate.R5"));

}
