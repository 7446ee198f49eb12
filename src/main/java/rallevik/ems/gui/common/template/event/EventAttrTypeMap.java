package rallevik.ems.gui.common.template.event;

/**
 * 事件属性值类型映射对象类
 */
public class EventAttrTypeMap 
{
	/**
	 * There are no setters here; loadDatas builds these objects from the template XML through
	 * ConfigFileHelper.
	 */
	private String attrname;
	private int eventcode;
	private String valueTypeClass;

	/**
	 * 获得属性名
	 * @return 属性名
	 */
	public String getAttrName()
	{
		return this.attrname;
	}
	
	/**
	 * 获得事件类型号
	 * @return 事件类型号
	 */
	public int getEventCode()
	{
		return this.eventcode;
	}
	
	/**
	 * 获得属性值的类名,通过这个类名在内存中获取这个类对象
	 * @return 属性值的类名
	 */
	public String getValueTypeClass()
	{
		return this.valueTypeClass;
	}
}
