/*
 * Enumerates the ACL rate settings 0 to 10 with translated labels, from Disable at 0 through the
 * increasing named steps K128 to M1000, each registered in this class's own map.
 */
package rallevik.gui.common.enumerus.port;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

/**
 * 
 * 端口功能-ACL功能配置窗口-流率
 */
public class ACLRate extends AbstractEnum
{
    private static Map map = new HashMap();

    private ACLRate(int v, String name)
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
     * Value 0 is Disable, and getALL puts it first since it sorts values ascending.
     */
    public static ACLRate Disable = new ACLRate(0, Messages.getString("ACLRate.Disable"));

    public static ACLRate K128 = new ACLRate(1, Messages.getString("ACLRate.K128"));

    public static ACLRate K256 = new ACLRate(2, Messages.getString("ACLRate.K256"));

    public static ACLRate K512 = new ACLRate(3, Messages.getString("ACLRate.K512"));

    public static ACLRate M1 = new ACLRate(4, Messages.getString("ACLRate.M1"));

    public static ACLRate M2 = new ACLRate(5, Messages.getString("ACLRate.M2"));

    public static ACLRate M10 = new ACLRate(6, Messages.getString("ACLRate.M10"));

    public static ACLRate M50 = new ACLRate(7, Messages.getString("ACLRate.M50"));

    public static ACLRate M100 = new ACLRate(8, Messages.getString("ACLRate.M100"));

    public static ACLRate M500 = new ACLRate(9, Messages.getString("ACLRate.M500"));

    /**
     * Value 10 is the highest; from_int(11) finds no entry and returns an unnamed placeholder, not
     * a constant of this class.
     */
    public static ACLRate M1000 = new ACLRate(10, Messages.getString("ACLRate.M1000"));

}
