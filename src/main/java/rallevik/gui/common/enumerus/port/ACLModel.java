/*
 * Defines the ACL model values NONE (1), ACCEPT (2) and REJECT (3) with translated labels,
 * registered in this class's own map.
 */
package rallevik.gui.common.enumerus.port;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

/**
 * 
 * 端口功能-ACL功能配置窗口-模型
 */
public class ACLModel extends AbstractEnum
{
    private static Map map = new HashMap();

    private ACLModel(int v, String name)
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
     * These labels use the bare keys NONE, ACCEPT and REJECT rather than keys prefixed with the
     * class name; a key missing from the bundle shows as "!NONE!".
     */
    public static ACLModel NONE = new ACLModel(1, Messages.getString("NONE"));

    public static ACLModel ACCEPT = new ACLModel(2, Messages.getString("ACCEPT"));

    public static ACLModel REJECT = new ACLModel(3, Messages.getString("REJECT"));

}
