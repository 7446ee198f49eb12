/*
 * Pairs one EMS event code with its display name. init picks the name source by range: codes up to
 * 100 are named through EventTypeEnum.from_int and EventTypeMapper.getTypeName, and larger codes
 * through EmsEvent.from_int.
 */
package rallevik.ems.gui.common.template.event.emsevent;

import rallevik.ems.common.event.EmsEvent;
import rallevik.ems.common.idlmap.EventTypeEnum;
import rallevik.ems.gui.model.event.efdManager.EventTypeMapper;

public class EmsEventCodeObject
{
	/**显示字符串*/
	private String dispaly = "";
	/**事件类型*/
	private int eventcode = 0;
	/**空的对象实例*/
	public static EmsEventCodeObject NULL = new EmsEventCodeObject();

	/**
	 * 构造函数
	 */
	public EmsEventCodeObject()
	{
		
	}
	
	/**
	 * 根据事件类型构造
	 * @param emseventcode 事件类型
	 */
	public EmsEventCodeObject(int emseventcode)
	{
		init(emseventcode);
	}

	/**
	 * 初始化Ems事件对象
	 * @param emseventcode	Ems事件类型
	 */
	public void init(int emseventcode)
	{
		this.eventcode = emseventcode;
		// For example, 100 is named through EventTypeEnum and 101 through EmsEvent. A -1 from a
		// failed constant lookup also takes the EventTypeEnum path.
		if(emseventcode<=100)
			dispaly = EventTypeMapper.getTypeName(EventTypeEnum.from_int(emseventcode));
		else
			dispaly = EmsEvent.from_int(emseventcode);
	}
	
	/**
	 * 获得显示名称
	 * @return 显示名称
	 */
	public String getDisplay()
	{
		return this.dispaly;
	}
	
	/**
	 * 获得事件类型
	 * @return 事件类型
	 */
	public int geteventcode()
	{
		return this.eventcode;
	}
    public String toString()
    {
    	return getDisplay();
    }
}
