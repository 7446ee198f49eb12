/*
 * Declares the database query operations that DBBasicPOA subclasses implement and that clients
 * reach through the stub. Each ACTION constant is the operation id that DBBasicPOA.dispatch
 * switches on. Each method returns an int result code and passes its data back through the holder
 * argument.
 */
package rallevik.ems.common.idlmap;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

public interface DBBasic
{

/**
 * Fields of an interface are implicitly final, so these ids are constants that dispatch can use as
 * case labels. Each id must stay unique.
 */
public static short DBBasic_ACTION_getSomeRecords = 0x0000;
public static short DBBasic_ACTION_get = 0x0001;
public static short DBBasic_ACTION_getMaxValue = 0x0002;
public static short DBBasic_ACTION_getMinValue = 0x0003;
public static short DBBasic_ACTION_getCount = 0x0004;
public static short DBBasic_ACTION_getCountByGroup = 0x0005;

public  int getSomeRecords(InvokeId invokeId, NameComponent[] dn,RMFilter filter, String[] attrNameList,int startPos, int length, StrRtnRowValueListHolder returnValue);

public  int get(InvokeId invokeId, NameComponent[] dn,RMFilter filter, String[] attrNameList, StrRtnRowValueListHolder returnValue);

public  int getMaxValue(InvokeId invokeId, NameComponent[] dn,RMFilter filter, String attrName, StringHolder max);

public  int getMinValue(InvokeId invokeId, NameComponent[] dn,RMFilter filter, String attrName, StringHolder min);

public  int getCount(InvokeId invokeId, NameComponent[] dn,RMFilter filter, IntHolder count);

public  int getCountByGroup(InvokeId invokeId, NameComponent[] dn,RMFilter filter, String[] attrNameList, StrRtnRowValueListHolder returnValue);
}
