/*
 * Defines the port flag values AUTON (1) and NOT_AUTO (0), registered with translated labels in
 * this class's own map.
 */
package rallevik.gui.common.enumerus.port;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

/**
 * 
 * 端口功能-端口管理-自协商
 */
public class Auto extends AbstractEnum
{
    private static Map map = new HashMap();

    private Auto(int v, String name)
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

    public static Auto AUTON = new Auto(1, Messages.getString("Auto.AUTON"));

    /**
     * Declared second but valued 0, so getALL returns NOT_AUTO before AUTON.
     */
    public static Auto NOT_AUTO = new Auto(0, Messages.getString("Auto.NOT_AUTO"));

}
