package rallevik.ems.gui.common.template.event.agentevent;

import rallevik.ems.common.event.AgentEvent;

/**
 * Pairs an agent event code with its display text; NULL keeps code 0 and an empty display.
 */
public class AgentEventCodeObject 
{
	/**显示字符串*/
	private String dispaly = "";
	/**事件类型*/
	private int eventcode = 0;
	/**空的对象实例*/
	public static AgentEventCodeObject NULL = new AgentEventCodeObject();

	/**
	 * 构造函数
	 */
	public AgentEventCodeObject()
	{
		
	}
	
	/**
	 * 构造函数
	 * @param agenteventcode 事件类型
	 */
	public AgentEventCodeObject(int agenteventcode)
	{
		init(agenteventcode);
	}

	/**
	 * 初始化代理事件对象
	 * @param agenteventcode 代理事件的事件类型
	 */
	public void init(int agenteventcode)
	{
		this.eventcode = agenteventcode;
		// The display text is taken once here from AgentEvent.from_int and is not looked up again
		// later.
		dispaly = AgentEvent.from_int(agenteventcode);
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
	public int getEventcode()
	{
		return this.eventcode;
	}
	
	/**
	 * 设置为显示字符串
	 * @return 显示字符串
	 */
    public String toString()
    {
    	return getDisplay();
    }
}
