/*
 * Gives integer-coded constants a display name and a per-class registry: a subclass passes its own
 * static map to the constructor, which files each instance under its value, and from_int and
 * getALL read that same map back for lookup and for a list sorted by value.
 */
package rallevik.gui.common.enumerus;

import com.rallevik.commons.utility.lang.UInteger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.common.snmp.SnmpDataTypeItf;

public class AbstractEnum implements Comparable, SnmpDataTypeItf
{
    private int value;

    private String name;

    protected AbstractEnum(int value, String name, Map map)
    {
        this.value = value;
        this.name = name;
        // A null map builds an instance that is not registered, and a repeated value replaces the
        // earlier entry under the same Integer key.
        if(map!=null){
            map.put(new Integer(value), this);
        }
    }

    protected static AbstractEnum from_int(int value, Map map)
    {
        AbstractEnum obj = (AbstractEnum) map.get(new Integer(value));
        if (obj == null)
        {
            // An unknown value gets an unregistered plain AbstractEnum with an empty name, so this
            // never returns null.
            obj = new AbstractEnum(value, "", null);
        }
        return obj;
    }

    public String toString() {
        return name;
    }

    protected static AbstractEnum[] getALL(Map map)
    {
        AbstractEnum []result = (AbstractEnum[])
                map.values().toArray(new AbstractEnum[0]);
        Arrays.sort(result);
        return result;
    }

    public int getValue()
    {
        return value;
    }

    public String getName()
    {
        return name;
    }

    public int compareTo(Object o)
    {
        if(o instanceof AbstractEnum)
        {
            // Orders ascending by value; anything that is not an AbstractEnum compares as equal.
            return this.getValue() - ((AbstractEnum)o).getValue();
        }
        else
            return 0;
    }

    public static void main(String[] args)
    {
        Map map = new HashMap();
        new AbstractEnum(1, "1", map);
        System.out.println(AbstractEnum.from_int(2, map));
    }

	public String convertToSNMPStr() {
		return UInteger.toString(this.getValue());
	}
}
