/*
 * Base class for the int-valued named constants in this package. Each instance keeps a value and a
 * display name, and subclasses pass their own static map so that constructing an instance
 * registers it under its value. from_int and getALL read those maps, and compareTo orders
 * instances by value.
 */
package rallevik.ems.server.common.enumerus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AbstractEnum implements Comparable{
    private int value;
    private String name;

    /**
     * A null map creates an unregistered instance; a later instance with the same value replaces
     * the earlier one in the map.
     */
    protected AbstractEnum(int value, String name, Map map) {
        this.value = value;
        this.name = name;
        if(map != null)
            map.put(new Integer(value), this);
    }
    
    /**
     * Never returns null: an unknown value yields a new unregistered instance with an empty name.
     */
    protected static AbstractEnum from_int(int value,Map map){
        AbstractEnum obj = (AbstractEnum) map.get(new Integer(value));
        if(obj == null)
            return new AbstractEnum(value,"", null);
        return obj;
    }

    public String toString(){
        return this.name;
    }
    
    protected static AbstractEnum[] getALL(Map map){
        // The array is sorted ascending by value through compareTo, so values 3, 1, 2 come back as
        // 1, 2, 3.
        AbstractEnum[] result = (AbstractEnum[]) map.values().toArray( new AbstractEnum[0]);
        Arrays.sort(result);
        return result;
    }
    
    public int getValue(){
        return this.value;
    }
    public String getName(){
        return this.name;
    }
    
    public int compareTo(Object o) {
        if(o instanceof AbstractEnum)
            return getValue() - ((AbstractEnum)o).getValue();
        return 0;
    }

    public static void main(String[] args){
        Map map = new HashMap();
        new AbstractEnum(1, "1" , map);
        System.out.println(AbstractEnum.from_int(2,map));
    }
}
