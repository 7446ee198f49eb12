/*
 * Maps integer event type codes to named entries for display, passing one static map to the
 * AbstractEnum constructor and to its from_int and getALL lookups. Every public constant except
 * NULL is built with that shared map. A code with no entry gets a fresh "unknown" entry labelled
 * with the code, so from_int and getTypeName never return null. getEmsEvent turns the event types
 * listed by IndexType.getEmsEvent into their mapped entries.
 */
package rallevik.ems.gui.model.event.efdManager;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.common.idlmap.EventTypeEnum;
import rallevik.ems.gui.common.enumerus.AbstractEnum;

/**
 * 事件类型映射 
 *
 */
public class EventTypeMapper extends AbstractEnum {
    /**
     * Declared above the constants so that it is already initialized when their constructors run;
     * Java runs static initializers in source order, and moving it below them would hand a null
     * map to every constructor.
     */
    private static Map map = new HashMap();
    /**
     * Used by the public constants and always passes the shared map.
     */
    private EventTypeMapper(int value, String name){
        super(value,name,map);
    }
    /**
     * Takes the map from the caller; NULL and the unknown entries pass null instead of the shared
     * map.
     */
    private EventTypeMapper(int value, String name, Map map){
        super(value,name,map);
    }
    public static AbstractEnum from_int(int value){
        // Looks the code up in the same map the constants were built with.
        AbstractEnum obj = AbstractEnum.from_int( value, map); 
        if (obj == null)
            //因为有未知的事件类型,所以不能为null
            return new EventTypeMapper(value,Messages.getString("EventTypeMapper.Unknown")+"("+value+")",null);
        return obj;
    }
    /**
     * 获取所有的事件类型
     * @return
     */
    public static AbstractEnum[] getALL(){
        // Delegates with the shared map, so the result is drawn from the entries built with it.
        return AbstractEnum.getALL(map);
    }
    
    
    /**
     * 获取EMS的事件类型
     * @return
     */
    public static AbstractEnum[] getEmsEvent()
    {
         EventTypeEnum[] events  = IndexType.getEmsEvent();
         // The result keeps the order of IndexType.getEmsEvent, one entry per event type.
         AbstractEnum[] rtnEvents = new EventTypeMapper[events.length];
         for (int i = 0; i < events.length; i++)
        	 rtnEvents[i] = EventTypeMapper.from_int(events[i].value());
         return rtnEvents;
    }
    
    /**
     * Code -1 with an empty name; it is built with a null map rather than the shared one.
     */
    public static final EventTypeMapper NULL = new EventTypeMapper(-1,"",null);
    
    public static final EventTypeMapper ObjectCreation
    =  new EventTypeMapper(5,Messages.getString("EventTypeMapper.ObjectCreate"));
    
    public static final EventTypeMapper ObjectDleteion 
    =  new EventTypeMapper(6,Messages.getString("EventTypeMapper.ObjectDelete"));
    
    public static final EventTypeMapper AVC 
    =  new EventTypeMapper(0,Messages.getString("EventTypeMapper.ATTRIBUTEVALUECHANGE"));
    
    public static final EventTypeMapper STATECHANGE 
    =  new EventTypeMapper(13,"STATECHANGE");
    
    public static final EventTypeMapper OBJECTMODIFICATION 
    =  new EventTypeMapper(17,"OBJECTMODIFICATION");
    
    public static final EventTypeMapper INTEGRITYVIOLATION 
    =  new EventTypeMapper(4,"INTEGRITYVIOLATION");
    
    public static final EventTypeMapper OPERATIONALVIOLATION 
    =  new EventTypeMapper(7,"OPERATIONALVIOLATION");
    
    public static final EventTypeMapper PHYSICALVIOLATION 
    =  new EventTypeMapper(8,"PHYSICALVIOLATION");
    
    public static final EventTypeMapper PROCESSINGERRORALARM 
    =  new EventTypeMapper(9,"PROCESSINGERRORALARM");
    
    public static final EventTypeMapper RELATIONSHIPCHANGE 
    =  new EventTypeMapper(11,"RELATIONSHIPCHANGE");
    
    public static final EventTypeMapper SECURITYSERVICEORMECHANISMVIOLATION 
    =  new EventTypeMapper(12,"SECURITYSERVICEORMECHANISMVIOLATION");
    
    public static final EventTypeMapper TIMEDOMAINVIOLATION 
    =  new EventTypeMapper(14,"TIMEDOMAINVIOLATION");
    
    public static final EventTypeMapper SYSTEMEVENT 
    =  new EventTypeMapper(15,"SYSTEMEVENT");
    
    public static final EventTypeMapper COMMUNICATIONSALARM 
    =  new EventTypeMapper(1,"COMMUNICATIONSALARM");
    
    public static final EventTypeMapper ENVIRONMENTALALARM 
    =  new EventTypeMapper(2,"ENVIRONMENTALALARM");
    
    public static final EventTypeMapper EQUIPMENTALARM 
    =  new EventTypeMapper(3,"EQUIPMENTALARM");
    
    public static final EventTypeMapper QUALITYOFSERVICEALARM 
    =  new EventTypeMapper(10,"QUALITYOFSERVICEALARM");
    
    
  
   
    
    /**
     * 获取事件名称
     * @param enums
     * @return
     */
    public static String getTypeName(EventTypeEnum enums)
    {
    	// Never returns null for an unmapped code because from_int falls back to an unknown entry,
    	// but a null argument throws NullPointerException at enums.value().
    	return from_int(enums.value()).getName();
    }
}
