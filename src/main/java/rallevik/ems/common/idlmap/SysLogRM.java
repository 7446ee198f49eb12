/*
 * Declares two operations identified by the action constants: getSomeRecords fills a row holder
 * for a start position and length, and getCount returns a count through an IntHolder.
 */
package rallevik.ems.common.idlmap;

import org.omg.CORBA.IntHolder;

/**
 * The received syslog messages, read as rows. The ids are those of the generic query operations
 * of GenericRM.
 */
public interface SysLogRM
{
	public static final short SysLogRM_ACTION_getSomeRecords = 0;
	public static final short SysLogRM_ACTION_getCount = 4;

	public int getSomeRecords(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrNameList, int startPos, int length, StrRtnRowValueListHolder returnValue);

	public int getCount(InvokeId invokeId, NameComponent[] dn, RMFilter filter, IntHolder count);
}
