/*
 * Lists the days of a month, values 1 to 31, each labelled with its own number as a literal string
 * so no translation is involved; the class keeps its own map and hands it to the superclass
 * constructor.
 */
package rallevik.gui.common.enumerus.dbbackup;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.common.enumerus.AbstractEnum;

public class Day_Type_Enum extends AbstractEnum
{
	/**
	 * Initialised ahead of the constants because static fields run in textual order, so each of
	 * the 31 constructor calls below receives this non-null map.
	 */
	private static Map map = new HashMap();
	
	/**
	 * Protected rather than private, so subclasses can add further constants; they come through
	 * this constructor and therefore share the same map.
	 */
	protected Day_Type_Enum(int v,String name)
	{
		super(v,name,map);
	}
	
	public static AbstractEnum from_int(int value){
		return AbstractEnum.from_int(value, map);
	}
	
	public static AbstractEnum[] getALL(){
		return AbstractEnum.getALL(map);
	}
	
	/**
	 * Each label is exactly the value written in decimal, e.g. value 1 carries label "1", so the
	 * label never depends on a resource bundle.
	 */
	public static Day_Type_Enum one = new Day_Type_Enum(1,"1");
	public static Day_Type_Enum two = new Day_Type_Enum(2,"2");
	public static Day_Type_Enum three = new Day_Type_Enum(3,"3");
	public static Day_Type_Enum four = new Day_Type_Enum(4,"4");
	public static Day_Type_Enum five = new Day_Type_Enum(5,"5");
	public static Day_Type_Enum six = new Day_Type_Enum(6,"6");
	public static Day_Type_Enum seven = new Day_Type_Enum(7,"7");
	public static Day_Type_Enum eight = new Day_Type_Enum(8,"8");
	public static Day_Type_Enum nine = new Day_Type_Enum(9,"9");
	public static Day_Type_Enum ten = new Day_Type_Enum(10,"10");
	public static Day_Type_Enum eleven = new Day_Type_Enum(11,"11");
	public static Day_Type_Enum twelve = new Day_Type_Enum(12,"12");
	public static Day_Type_Enum thirteen = new Day_Type_Enum(13,"13");
	public static Day_Type_Enum fifteen = new Day_Type_Enum(14,"14");
	public static Day_Type_Enum eighteen = new Day_Type_Enum(15,"15");
	public static Day_Type_Enum fourteen = new Day_Type_Enum(16,"16");
	public static Day_Type_Enum sixteen = new Day_Type_Enum(17,"17");
	public static Day_Type_Enum seventeen = new Day_Type_Enum(18,"18");
	public static Day_Type_Enum nineteen = new Day_Type_Enum(19,"19");
	public static Day_Type_Enum twenty = new Day_Type_Enum(20,"20");
	public static Day_Type_Enum twentyone = new Day_Type_Enum(21,"21");
	public static Day_Type_Enum twentytwo = new Day_Type_Enum(22,"22");
	public static Day_Type_Enum twentythree = new Day_Type_Enum(23,"23");
	public static Day_Type_Enum twentyfour = new Day_Type_Enum(24,"24");
	public static Day_Type_Enum twentyfive = new Day_Type_Enum(25,"25");
	public static Day_Type_Enum twentysix = new Day_Type_Enum(26,"26");
	public static Day_Type_Enum twentyseven = new Day_Type_Enum(27,"27");
	public static Day_Type_Enum twentyeight = new Day_Type_Enum(28,"28");
	public static Day_Type_Enum twentynine = new Day_Type_Enum(29,"29");
	public static Day_Type_Enum thirty = new Day_Type_Enum(30,"30");
	/**
	 * The last constant holds 31; no constant in this class holds a value outside 1 to 31.
	 */
	public static Day_Type_Enum thirtyone = new Day_Type_Enum(31,"31");



}
