/*
 * Base class for int-keyed named constants. Each subclass passes its own static map to the
 * constructor, which registers the instance under its value. The static helpers then look a value
 * up, or list the map sorted ascending by value.
 */
package rallevik.ems.gui.common.enumerus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AbstractEnum implements Comparable {
	
	private int value;
	
	private String name;
	
	protected AbstractEnum(int value, String name,Map map){
		
		this.value = value;
		this.name  = name;
		
		// A null map gives an unregistered instance. A repeated value replaces the earlier entry,
		// so the newest instance wins lookups.
		if(map!=null)
			map.put(new Integer(value), this);		
	}
	
	protected static AbstractEnum from_int(int value,Map map){
	
		AbstractEnum obj = (AbstractEnum)map.get(new Integer(value));
		
		// Unknown values never yield null; they get a fresh, unregistered instance with a blank
		// name.
		if(obj ==null)
			return new AbstractEnum(value, "",null);
		
		return obj;		
	}
	public String toString(){
		return this.name;
	}
	
	protected static AbstractEnum[] getALL(Map map){
		
		AbstractEnum[] result = (AbstractEnum[])map.values().toArray(new AbstractEnum[0]);
		
		Arrays.sort(result);
		return result;
	}
	
	public int getValue(){
		return value;
	}
	
	public String getName(){
		return name;
	}

	public int compareTo(Object o) {
		
		if(o instanceof AbstractEnum)
			return this.getValue() - ((AbstractEnum)o).getValue() ;
		
		
		return 0;
	}

	public static void main(String[] args) {
		
		Map map = new HashMap();
		
		new AbstractEnum(1,"1",map);
		
		System.out.println(from_int(2, map));
		
	}

}
