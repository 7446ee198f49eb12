/*
 * Holds one EMS event subcategory read from configuration: a sort key, a display bundle key, four
 * flags, a mask, a code range and constant references written as "class.field" strings.
 * getAllEventCodeObject resolves those references by reflection to int codes, wraps each in an
 * EmsEventCodeObject and caches the array once built. EmsEventClass sorts its subcategories with
 * compareTo, and toString shows the display text through Messages. The flags, mask and range are
 * only stored and returned.
 */
package rallevik.ems.gui.common.template.event.emsevent;

import com.rallevik.commons.utility.debug.Debugger;

import java.lang.reflect.Field;

import rallevik.ems.common.idlmap.EventTypeEnum;
import rallevik.ems.gui.common.template.event.Messages;

public class EmsEventSubClass implements Comparable
{
	/**Olt类型*/
	private boolean olt = false;
	/**Slot类型*/
	private boolean slot = false;
	/**Port类型*/
	private boolean port = false;
	/**ONT类型*/
	private boolean ont = false;
	/**显示字符串*/
	private String display = "";
	/**高优的枚举常数*/
	private int mask = 0;
	/**当前Mask下的枚举常数起始值*/
	private int key = -1;
	/**枚举常数的起始值*/
	private int baseEventCode = 0;
	/**枚举常数的结束值*/
	private int maxEventCode = 0;
	
	/**空的对象实例*/
	public static final EmsEventSubClass NULL = new EmsEventSubClass();

	/**事件代码*/
	private String[] eventcode = null;

	/**Ems事件对应的对象数组*/
	private EmsEventCodeObject[] emseventcodeobject = null;

	public static void main(String[] args)
	{
		new EmsEventSubClass();
		EmsEventCodeHelper.loadDatas();
		
		for(int i=0;i<EmsEventCodeHelper.getAllEmsEventObject().length;i++)
		{
		}
	}

	/**
	 * 比较两个EmsEventSubClass对象，按照key从小到大比较
	 * @param object 另一个EmsEventSubClass对象
	 */
	public int compareTo(Object object)
	{
		// Ascending by key, e.g. keys 2 and 5 give -3, so 2 comes first;
		// EmsEventClass.sortEventClassObject depends on this order.
		return key- ((EmsEventSubClass)object).key;
	}
	
	/**
	 * 获得当前类下所有的EMS事件对象
	 * @return EMS事件对象
	 */
	public EmsEventCodeObject[] getAllEventCodeObject()
	{
		// A subcategory with no references returns null rather than an empty array, so callers
		// must check for null.
		if(eventcode == null)
			return null;
		if(eventcode.length == 0)
			return null;
		// The array is built only while the cached one is empty; later calls reuse the same
		// objects.
		if(emseventcodeobject.length == 0)
		{
			emseventcodeobject = new EmsEventCodeObject[eventcode.length];
			int eventcode_value = 0;
			for(int i=0;i<eventcode.length;i++)
			{
				// An unresolvable reference gives -1, which is not above 100, so
				// EmsEventCodeObject names it through the EventTypeEnum path.
				eventcode_value = getConstantValue(eventcode[i]);
				emseventcodeobject[i] = new EmsEventCodeObject(eventcode_value);
			}
		}
		
		return emseventcodeobject;
	}
	
	/**
	 * 从字符串中得到类名
	 * @param classNameAndvar
	 * @return 类名
	 */
	private static String getClassName(String classNameAndvar) 
	{
		// Splits at the later of the last '.' or '$'. For example,
		// "rallevik.ems.common.event.EmsEvent$EventCode.X" gives class
		// "rallevik.ems.common.event.EmsEvent$EventCode", and getConstantName gives "X".
		int index = classNameAndvar.lastIndexOf(".");
		int index2 = classNameAndvar.lastIndexOf("$");
			
		index = index > index2 ? index:index2;
			
		if (index != -1) 
		{
			return classNameAndvar.substring(0, index);
		} else 
		{
			return classNameAndvar;
		}
	}

	/**
	 * 从字符串中得到常量的名字
	 * @param classNameAndvar
	 * @return 常量的名字
	 */
	private static String getConstantName(String classNameAndvar) 
	{
		int index = classNameAndvar.lastIndexOf(".");
		if (index != -1) 
		{
			return classNameAndvar.substring(index + 1);
		} else 
		{
			return classNameAndvar;
		}
	}

	/**
	 * 从字符串中得到常量的值
	 * @param classNameAndvar
	 * @return 常量的值
	 */
	private static int getConstantValue(String classNameAndvar) 
	{
		int result = -1;
		Class cl = null;
		String constantname = getConstantName(classNameAndvar);
		String className = getClassName(classNameAndvar);
		
		try 
		{
			// Two kinds of reference are accepted. EventTypeEnum constants are objects whose
			// value() is the code, while EmsEvent$EventCode constants are static ints read
			// directly. Any other class leaves the result at -1.
			if(className.equals("rallevik.ems.common.idlmap.EventTypeEnum"))
			{
				cl = Class.forName(className);
				Field myf = cl.getDeclaredField(constantname);
				myf.setAccessible(true);
				result= ((EventTypeEnum)myf.get(null)).value();
			}
			else
			{
				if(className.equals("rallevik.ems.common.event.EmsEvent$EventCode"))
				{
					cl = Class.forName(className);
					Field myf = cl.getDeclaredField(constantname);
					myf.setAccessible(true);
					result= myf.getInt(null);
				}	
			}	
		} catch (Exception ex) 
		{
			// Errors such as a missing field are printed and logged, and the -1 default is
			// returned.
			ex.printStackTrace();
			Debugger.getLogger().logExcept(" error ", ex);
		}
		return result;
	}

    public String toString()
    {
    	return Messages.getString(this.display);
    }
    
    /**
     * olt是否是高优
     * @return true是高优，false不是高优
     */
    public boolean maskOlt()
	{
		// Returns the olt flag only; the separate mask int is read through getMask.
		return olt;
	}

    /**
     * ont是否是高优
     * @return true是高优，false不是高优
     */
	public boolean maskOnt()
	{
		return ont;
	}

	/**
     * port是否是高优
     * @return true是高优，false不是高优
     */
	public boolean maskPort()
	{
		return port;
	}

	/**
     * slot是否是高优
     * @return true是高优，false不是高优
     */
	public boolean maskSlot()
	{
		return slot;
	}
	
	/**
	 * 获取枚举常数的结束值
	 * @return 枚举常数的结束值 
	 */
	public int getMaxEventCode()
	{
		return maxEventCode;
	}
	
	/**
	 *	获取枚举常数的起始值
	 * @return 枚举常数的起始值
	 */
	public int getBaseEventCode()
	{
		return baseEventCode;
	}
	
	/**
     * 获取显示字符串
     * @return 显示字符串
     */
	public String getDisplay()
	{
		return display;
	}
	
	/**
	 * 获取高优的枚举常数
	 * @return 高优的枚举常数
	 */
	public int getMask()
	{
		return mask;
	}
}
