/*
 * Defines the duplex indications HALF (0) and FULL (1) with translated labels in this class's own
 * map.
 */
package rallevik.gui.common.enumerus.port;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

/**
 * 
 * 端口操作-端口状态-双工模式
 */
public class DuplexInd extends AbstractEnum
{
    private static Map map = new HashMap();

    private DuplexInd(int v, String name)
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
     * HALF's label comes from the key DuplexInd.Double_Half; if that key is missing, the label
     * shows as "!DuplexInd.Double_Half!".
     */
    public static DuplexInd HALF = new DuplexInd(0, Messages.getString("DuplexInd.Double_Half"));

    public static DuplexInd FULL = new DuplexInd(1, Messages.getString("DuplexInd.Full"));

}
