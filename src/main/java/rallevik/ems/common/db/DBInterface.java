/*
 * Declares the database operations. Each takes an InvokeId and a NameComponent array, some also
 * take an RMFilter to narrow the rows, and each returns an int. Results come back through holder
 * arguments (StrRtnRowValueListHolder, IntHolder, StringHolder) used as out-parameters: the caller
 * creates a holder, passes it in and reads its value after the call returns.
 */
package rallevik.ems.common.db;

import rallevik.ems.common.idlmap.AttrNTPair;
import rallevik.ems.common.idlmap.AttrNVStringPair;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.MultiDnNVStringStruct;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

public interface DBInterface {

    /**
     * start and end bound the rows placed into rowList; attributeNameList is passed as names, and
     * changeNLToNTL turns such a list into AttrNTPair entries.
     */
    int get(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
            java.lang.String[] attributeNameList, int start, int end,
            StrRtnRowValueListHolder rowList);

    int set(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
            AttrNVStringPair[] nv);

    int setAndReturnOriginalValues(InvokeId invokeId, NameComponent[] dn,
            RMFilter filter, AttrNVStringPair[] nv,
            StrRtnRowValueListHolder originalData);

    public int create(InvokeId invokeId, NameComponent[] dn,
            AttrNVStringPair[] nv);

    int mCreate(InvokeId invokeId, NameComponent[] dn,
            String[] attributeNameList, String[][] rowList);

    public int mCreateIntoAnyTable(InvokeId invokeId, MultiDnNVStringStruct[] rows);

    int delete(InvokeId invokeId, NameComponent[] dn, RMFilter filter);

    int getCount(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
            IntHolder count);

    int getCountByGroup(InvokeId invokeId, NameComponent[] dn,
            RMFilter filter, java.lang.String[] groupAttrList,
            StrRtnRowValueListHolder rowList);

    int getMaxValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
            java.lang.String attributeName, StringHolder maxValue);

    int getMinValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
            java.lang.String attributeName, StringHolder minValue);

    AttrNTPair[] changeNLToNTL(java.lang.String[] attributeNameList);

    /**
     * Each BatchAction yields its own statement strings through packStatement.
     */
    int batchExec(InvokeId invokeId, BatchAction[] action);

    int getGroupByMonth(StringHolder aResult);

    int getGroupByDay(StringHolder aResult);

    int getGroupByYear(StringHolder aResult);

    int getONT24Hperfinfo(InvokeId invokeId, java.lang.String olt_sn,
            StrRtnRowValueListHolder result);

    int getResultBySQL(InvokeId invokeId, java.lang.String SQL,
            StrRtnRowValueListHolder result);

}
