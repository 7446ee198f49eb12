package rallevik.ems.common.idlmap;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.portable.IDLEntity;

//The enumeration describes the notification event types.
//A protocol mapping uses the enumeration as mandatory filter field to
//subscribe for selected event types.
//
//@atom EVENTTYPE_STATECHANGE It describes state changes of managed objects.
//@atom EVENTTYPE_OBJECTCREATION It describes the creation of a managed object.
//@atom EVENTTYPE_OBJECTDELETION It describes the deletion of a managed object.
//@atom EVENTTYPE_RELATIONSHIPCHANGE It describes changes of relationships between managed objects.
//@atom EVENTTYPE_ATTRIBUTEVALUECHANGE It describes changes of attribute values of managed objects.
//@atom EVENTTYPE_COMMUNICATIONSALARM It describes an alarm caused by malfunction of the transfer of information.
//@atom EVENTTYPE_ENVIRONMENTALALARM It describes an alarm caused by an environment problem.
//@atom EVENTTYPE_EQUIPMENTALARM It describes an alarm caused by a malfunction of the equipment.
//@atom EVENTTYPE_INTEGRITYVIOLATION It describes a security alarm caused by tamper of data.
//@atom EVENTTYPE_OPERATIONALVIOLATION It describes a security alarm caused by a service not possible or a problem with inadequate quality of service.
//@atom EVENTTYPE_PHYSICALVIOLATION It describes a security alarm caused by a physical attack.
//@atom EVENTTYPE_PROCESSINGERRORALARM It describes an alarm caused by a software or processing fault.
//@atom EVENTTYPE_QUALITYOFSERVICEALARM It describes an alarm caused by a degradation in the quality of service.
//@atom EVENTTYPE_SECURITYSERVICEORMECHANISMVIOLATION It describes a security alarm caused by a violation of a security.
//@atom EVENTTYPE_TIMEDOMAINVIOLATION It describes a security alarm caused by the expiry of an event.
//@atom EVENTTYPE_SYSTEMEVENT Explains the detailed type for System event notified with AdditionalInfo
//@atom EVENTTYPE_ASSOCIATIONEVENT Explains the detailed type for Association event notified with AdditionalInfo
//@atom EVENTTYPE_OBJECTMODIFICATION Explains the detailed type for Object modification event notified with AdditionalInfo
//
public class EventTypeEnum implements IDLEntity
{
	private        int __value;
	/**
	 * __size and __array must stay above the constants. Static fields initialise in text order,
	 * and each constructor writes into __array. __size must equal the number of constants; a 19th
	 * constant with __size at 18 fails class loading with an index error.
	 */
	private static int __size = 18;
	private static EventTypeEnum[] __array = new EventTypeEnum [__size];

	/**
	 * The int values are the wire form and run densely from 0 to 17, each equal to its slot in
	 * __array. Their order differs from the listing above, so never renumber or reorder them to
	 * match it.
	 */
	public static final int _EVENTTYPE_ATTRIBUTEVALUECHANGE = 0;
	public static final EventTypeEnum EVENTTYPE_ATTRIBUTEVALUECHANGE = new EventTypeEnum (_EVENTTYPE_ATTRIBUTEVALUECHANGE);
	public static final int _EVENTTYPE_COMMUNICATIONSALARM = 1;
	public static final EventTypeEnum EVENTTYPE_COMMUNICATIONSALARM = new EventTypeEnum (_EVENTTYPE_COMMUNICATIONSALARM);
	public static final int _EVENTTYPE_ENVIRONMENTALALARM = 2;
	public static final EventTypeEnum EVENTTYPE_ENVIRONMENTALALARM = new EventTypeEnum (_EVENTTYPE_ENVIRONMENTALALARM);
	public static final int _EVENTTYPE_EQUIPMENTALARM = 3;
	public static final EventTypeEnum EVENTTYPE_EQUIPMENTALARM = new EventTypeEnum (_EVENTTYPE_EQUIPMENTALARM);
	public static final int _EVENTTYPE_INTEGRITYVIOLATION = 4;
	public static final EventTypeEnum EVENTTYPE_INTEGRITYVIOLATION = new EventTypeEnum (_EVENTTYPE_INTEGRITYVIOLATION);
	public static final int _EVENTTYPE_OBJECTCREATION = 5;
	public static final EventTypeEnum EVENTTYPE_OBJECTCREATION = new EventTypeEnum (_EVENTTYPE_OBJECTCREATION);
	public static final int _EVENTTYPE_OBJECTDELETION = 6;
	public static final EventTypeEnum EVENTTYPE_OBJECTDELETION = new EventTypeEnum (_EVENTTYPE_OBJECTDELETION);
	public static final int _EVENTTYPE_OPERATIONALVIOLATION = 7;
	public static final EventTypeEnum EVENTTYPE_OPERATIONALVIOLATION = new EventTypeEnum (_EVENTTYPE_OPERATIONALVIOLATION);
	public static final int _EVENTTYPE_PHYSICALVIOLATION = 8;
	public static final EventTypeEnum EVENTTYPE_PHYSICALVIOLATION = new EventTypeEnum (_EVENTTYPE_PHYSICALVIOLATION);
	public static final int _EVENTTYPE_PROCESSINGERRORALARM = 9;
	public static final EventTypeEnum EVENTTYPE_PROCESSINGERRORALARM = new EventTypeEnum (_EVENTTYPE_PROCESSINGERRORALARM);
	public static final int _EVENTTYPE_QUALITYOFSERVICEALARM = 10;
	public static final EventTypeEnum EVENTTYPE_QUALITYOFSERVICEALARM = new EventTypeEnum (_EVENTTYPE_QUALITYOFSERVICEALARM);
	public static final int _EVENTTYPE_RELATIONSHIPCHANGE = 11;
	public static final EventTypeEnum EVENTTYPE_RELATIONSHIPCHANGE = new EventTypeEnum (_EVENTTYPE_RELATIONSHIPCHANGE);
	public static final int _EVENTTYPE_SECURITYSERVICEORMECHANISMVIOLATION = 12;
	public static final EventTypeEnum EVENTTYPE_SECURITYSERVICEORMECHANISMVIOLATION = new EventTypeEnum (_EVENTTYPE_SECURITYSERVICEORMECHANISMVIOLATION);
	public static final int _EVENTTYPE_STATECHANGE = 13;
	public static final EventTypeEnum EVENTTYPE_STATECHANGE = new EventTypeEnum (_EVENTTYPE_STATECHANGE);
	public static final int _EVENTTYPE_TIMEDOMAINVIOLATION = 14;
	public static final EventTypeEnum EVENTTYPE_TIMEDOMAINVIOLATION = new EventTypeEnum (_EVENTTYPE_TIMEDOMAINVIOLATION);
	public static final int _EVENTTYPE_SYSTEMEVENT = 15;
	public static final EventTypeEnum EVENTTYPE_SYSTEMEVENT = new EventTypeEnum (_EVENTTYPE_SYSTEMEVENT);
	public static final int _EVENTTYPE_ASSOCIATIONEVENT = 16;
	public static final EventTypeEnum EVENTTYPE_ASSOCIATIONEVENT = new EventTypeEnum (_EVENTTYPE_ASSOCIATIONEVENT);
	public static final int _EVENTTYPE_OBJECTMODIFICATION = 17;
	public static final EventTypeEnum EVENTTYPE_OBJECTMODIFICATION = new EventTypeEnum (_EVENTTYPE_OBJECTMODIFICATION);

	public int value ()
	{
		return __value;
	}

	/**
	 * Accepts only 0 to 17. For example, from_int(17) gives EVENTTYPE_OBJECTMODIFICATION, while
	 * from_int(18) or from_int(-1) throws BAD_PARAM.
	 */
	public static EventTypeEnum from_int (int value)
	{
		if (value >= 0 && value < __size)
			return __array[value];
		else
			throw new BAD_PARAM ();
	}

	/**
	 * A subclass that uses this constructor replaces whatever instance sits in slot 0, so
	 * from_int(0) would return that subclass.
	 */
	protected EventTypeEnum ()
	{
		__value = 0;
		__array[__value] = this;
	}

	/**
	 * A value outside 0 to 17 throws ArrayIndexOutOfBoundsException. A repeated value replaces the
	 * instance from_int returns for it.
	 */
	protected EventTypeEnum (int value)
	{
		__value = value;
		__array[__value] = this;
	}
}
