/*
 * Defines the ACL mode values DISCARD (1) and CONTROL (0) with translated labels in this class's
 * own map.
 */
package rallevik.gui.common.enumerus.port;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

/**
 * 
 * 端口功能-ACL功能配置窗口-模式
 */
public class ACLMode extends AbstractEnum
{
    private static Map map = new HashMap();

    private ACLMode(int v, String name)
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

    public static ACLMode DISCARD = new ACLMode(1, Messages.getString("ACLMode.DISCARD"));

    /**
     * Declared after DISCARD but holding the lower value, so getALL lists CONTROL first because it
     * sorts by value.
     */
    public static ACLMode CONTROL = new ACLMode(0, Messages.getString("ACLMode.CONTROL"));

}
