/*
 * Holds one agent event category read from configuration: a key, a display bundle key, four flags
 * and constant references written as "class.field" strings. getAllEventCodeObject resolves each
 * reference by reflection to an int code, wraps it in an AgentEventCodeObject and keeps the built
 * array. Categories sort by key, which AgentEventHelper uses to order them. toString shows the
 * display text through Messages.
 */
package rallevik.ems.gui.common.template.event.agentevent;

import com.rallevik.commons.utility.debug.Debugger;

import java.lang.reflect.Field;

import rallevik.ems.gui.common.template.event.Messages;

/**
 * 代理事件分类对象
 *
 */
public class AgentEventClassObject implements Comparable
{
	public boolean olt = false;
	public boolean slot = false;
	public boolean port = false;
	public boolean ont = false;
	public String display = "";
	public int key = -1;
	
	/**
	 * AgentEventHelper.from_key returns this shared instance for an unknown key, so callers get an
	 * object rather than null.
	 */
	public static final AgentEventClassObject NULL = new AgentEventClassObject();

	public String[] eventcode = null;

	public AgentEventCodeObject[] agenteventcodeobject = null;

	public static void main(String[] args)
	{
		new AgentEventClassObject();
		AgentEventHelper.loadDatas();
		
		for(int i=0;i<AgentEventHelper.getAllAgentEventObject().length;i++)
		{
			AgentEventCodeObject[] aa = AgentEventHelper.from_key(AgentEventHelper.getAllAgentEventObject()[i].key).getAllEventCodeObject();
			System.out.println(AgentEventHelper.getAllAgentEventObject()[i].display);
			for(int j=0;j<aa.length;j++)
			{
				System.out.println(aa[j].getDisplay()+"  "+aa[j].getEventcode());
			}
		}
	}
	
	public int compareTo(Object object) 
	{
		// Ascending by key, e.g. keys 3 and 7 give -4, so 3 sorts first.
		return key- ((AgentEventClassObject)object).key;
	}
	
	/**
	 * 获得当前类下所有的代理事件对象
	 * @return 代理事件对象
	 */
	public AgentEventCodeObject[] getAllEventCodeObject()
	{
		if(eventcode == null)
			return null;
		if(eventcode.length == 0)
			return null;
		// The array is built only while it is empty; later calls return the same cached objects.
		if(agenteventcodeobject.length == 0)
		{
			agenteventcodeobject = new AgentEventCodeObject[eventcode.length];
			int eventcode_value = 0;
			for(int i=0;i<eventcode.length;i++)
			{
				// A reference that cannot be resolved gives -1, which is still wrapped into an
				// object.
				eventcode_value = getConstantValue(eventcode[i]);
				agenteventcodeobject[i] = new AgentEventCodeObject(eventcode_value);
			}
		}
		return agenteventcodeobject;
	}
	
	/**
	 * 从字符串中得到类名
	 * @param classNameAndvar
	 * @return 类名
	 */
	private static String getClassName(String classNameAndvar) 
	{
		// Cuts at the later of the last '.' or '$'. For example,
		// "rallevik.ems.common.event.AgentEvent$AgentEventCode.X" gives the nested class name with
		// its '$' intact.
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
			// Only constants of this one nested class are resolved; any other class name leaves
			// the result at -1.
			if(className.equals("rallevik.ems.common.event.AgentEvent$AgentEventCode"))
			{
				cl = Class.forName(className);
				Field myf = cl.getDeclaredField(constantname);
				// getInt(null) reads a static int field; setAccessible also lets non-public
				// constants be read.
				myf.setAccessible(true);
				result= myf.getInt(null);
			}	
		} catch (Exception ex) 
		{
			ex.printStackTrace();
			Debugger.getLogger().logExcept(" error ", ex);
		}
		return result;
	}

	/**
     * 获得显示字符串
     * @return 显示字符串
     */
	public String toString()
	{
		return Messages.getString(this.display);
	}
}
