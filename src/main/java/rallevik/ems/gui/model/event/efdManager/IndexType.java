/*
 * Sorts event types into filter categories through a static Hashtable filled once when the class
 * loads. getIndexTypeByEventType reads a type's category from that table, and getEmsEvent lists
 * the types that the table maps to EMSEVENT. The constructor is private and only four instances
 * exist, so categories can be compared with ==.
 */
package rallevik.ems.gui.model.event.efdManager;

import com.rallevik.commons.utility.debug.Debugger;

import java.util.Hashtable;

import rallevik.ems.common.idlmap.EventTypeEnum;

/**
 * 
 * 根据事件类型过滤
 *
 */
public class IndexType {
	
	
	/**
	 * Keys are EventTypeEnum constants and values are the category instances below; lookups rely
	 * on EventTypeEnum's equals and hashCode.
	 */
	private static Hashtable _table = new Hashtable();

	/**
	 * Read only by toString.
	 */
	private int _value;
	
	private IndexType(int value)
	{
		_value = value;
	}
	
	public String toString() 
	{
		return String.valueOf(_value);
	}
	
	public static final IndexType AGENTEVENT = new IndexType(1);

		
	public static final IndexType EMSEVENT = new IndexType(2);
	
	public static final IndexType ALARM = new IndexType(3);
	
	/**
	 * Never placed in the table, so a lookup never returns ALLEVENT.
	 */
	public static final IndexType ALLEVENT = new IndexType(4);
	
	
    /**
     * Placed after the constants so they are already built; Hashtable.put throws
     * NullPointerException on a null value.
     */
    static 
	{
    	_table.put(EventTypeEnum.EVENTTYPE_ATTRIBUTEVALUECHANGE, EMSEVENT);
    	_table.put(EventTypeEnum.EVENTTYPE_OBJECTCREATION, EMSEVENT);
    	_table.put(EventTypeEnum.EVENTTYPE_OBJECTDELETION, EMSEVENT);
    	
    	_table.put(EventTypeEnum.EVENTTYPE_COMMUNICATIONSALARM, ALARM);
    	_table.put(EventTypeEnum.EVENTTYPE_ENVIRONMENTALALARM, ALARM);
    	_table.put(EventTypeEnum.EVENTTYPE_EQUIPMENTALARM, ALARM);
    	_table.put(EventTypeEnum.EVENTTYPE_QUALITYOFSERVICEALARM, ALARM);
    	
    	_table.put(EventTypeEnum.EVENTTYPE_STATECHANGE, AGENTEVENT);
    	_table.put(EventTypeEnum.EVENTTYPE_OBJECTMODIFICATION, AGENTEVENT);
    	_table.put(EventTypeEnum.EVENTTYPE_INTEGRITYVIOLATION, AGENTEVENT);
    	_table.put(EventTypeEnum.EVENTTYPE_OPERATIONALVIOLATION, AGENTEVENT);
    	_table.put(EventTypeEnum.EVENTTYPE_PHYSICALVIOLATION, AGENTEVENT);
    	_table.put(EventTypeEnum.EVENTTYPE_PROCESSINGERRORALARM, AGENTEVENT);
    	_table.put(EventTypeEnum.EVENTTYPE_RELATIONSHIPCHANGE, AGENTEVENT);
    	_table.put(EventTypeEnum.EVENTTYPE_SECURITYSERVICEORMECHANISMVIOLATION, AGENTEVENT);
    	_table.put(EventTypeEnum.EVENTTYPE_TIMEDOMAINVIOLATION, AGENTEVENT);
    	_table.put(EventTypeEnum.EVENTTYPE_SYSTEMEVENT, AGENTEVENT);
	}
	
	
	/**
	 * 根据事件类型获取相应的过滤类别
	 * @param eventType
	 * @return
	 */
	public static IndexType getIndexTypeByEventType(EventTypeEnum eventType)
	{
		// Returns null for any type outside the seventeen entered above.
		return (IndexType) _table.get(eventType);
	}
	
	/**
	 * 获取ems事件类型
	 * @return
	 */
	public static EventTypeEnum[] getEmsEvent()
	{
	   // Builds a new array on each call; it has to list the same three types that the static
	   // block maps to EMSEVENT.
	   return new EventTypeEnum[]
	   {EventTypeEnum.EVENTTYPE_ATTRIBUTEVALUECHANGE, EventTypeEnum.EVENTTYPE_OBJECTCREATION, EventTypeEnum.EVENTTYPE_OBJECTDELETION};	
	}
	
	/**
	 * Self-check: SYSTEMEVENT must have a category, and QUALITYOFSERVICEALARM (ALARM) must differ
	 * from it (AGENTEVENT).
	 */
	public static void main(String[] args) {
		IndexType type = IndexType.getIndexTypeByEventType(EventTypeEnum.EVENTTYPE_SYSTEMEVENT);
		Debugger.getAsserter().check(type != null);
		
		IndexType type1 = IndexType.getIndexTypeByEventType(EventTypeEnum.EVENTTYPE_QUALITYOFSERVICEALARM);
		Debugger.getAsserter().check(type != type1);
	}
}
