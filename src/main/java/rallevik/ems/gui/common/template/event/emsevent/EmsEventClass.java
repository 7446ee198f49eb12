package rallevik.ems.gui.common.template.event.emsevent;

import java.util.Arrays;

import rallevik.ems.gui.common.template.event.Messages;

/**
 * Top-level EMS event category loaded from EmsEventCode.xml, holding its sub-classes.
 */
public class EmsEventClass implements Comparable
{
	/**枚举常数*/
	private int key;
	/**显示字符串*/
	private String display = "";
	
	/**子事件类对应的对象数组*/
	private EmsEventSubClass[] subClass = null;
	
	/**空的对象实例*/
	public static final EmsEventClass NULL = new EmsEventClass();
	
	/**
	 * 按枚举常数对子事件分类排序
	 */
	public void sortEventClassObject()
	{
		// Puts sub-classes in ascending key order; loadDatas calls this before storing each class.
		if(subClass.length > 0)
		{
			Arrays.sort(subClass);
		}
	}
	
	/**
	 * 获得子事件分类对应的对象数组
	 * @return 子事件分类对应的对象数组
	 */
	public EmsEventSubClass[] getEventClassObject()
	{
		return subClass;
	}
	
	/**
	 * 获得枚举常数
	 * @return 枚举常数
	 */
	public int getKey()
	{
		return key;
	}
	
	/**
	 * 比较两个EmsEventClass对象，按照其枚举常数从小到大比较
	 * @param object 另一个EmsEventClass对象
	 * @return 负数表示小于另一个对象，0表示等于另一个对象，正数表示大于另一个对象
	 */
	public int compareTo(Object object)
	{
		// Ascending by key; getAllEmsEventObject sorts with this.
		return key- ((EmsEventClass)object).key;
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
