/*
 * Declares the operations of the DBAgentRM remote service, each paired with a short action code
 * from 0 to 25. Most operations take an InvokeId and a NameComponent path, often with an RMFilter.
 * Each returns an int, and rows, counts or strings come back through holder arguments. Several
 * operations come in two forms that differ only in value type: one uses ORBAny-based values (names
 * with WithAnyValues or WithAnyResults), the other String-based values.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.type.ORBAny;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

public interface DBAgentRM {
    /**
     * Codes run from 0 to 25 without gaps, one per method below and in the same declaration order.
     */
    short DBAgentRM_ACTION_delete = 0;
    short DBAgentRM_ACTION_getCount = 1;
    short DBAgentRM_ACTION_getCountByGroup = 2;
    short DBAgentRM_ACTION_createWithAnyValues = 3;
    short DBAgentRM_ACTION_mCreateIntoAnyTableWithAnyValues = 4;
    short DBAgentRM_ACTION_mCreateWithAnyValues = 5;
    short DBAgentRM_ACTION_getWithAnyResults = 6;
    short DBAgentRM_ACTION_setWithAnyValues = 7;
    short DBAgentRM_ACTION_setWithAnyValuesAndReturnOriginalValues = 8;
    short DBAgentRM_ACTION_create = 9;
    short DBAgentRM_ACTION_mCreate = 10;
    short DBAgentRM_ACTION_mCreateIntoAnyTable = 11;
    short DBAgentRM_ACTION_get = 12;
    short DBAgentRM_ACTION_getResultBySQL = 13;
    short DBAgentRM_ACTION_set = 14;
    short DBAgentRM_ACTION_setAndReturnOriginalValues = 15;
    short DBAgentRM_ACTION_getMaxValue = 16;
    short DBAgentRM_ACTION_getMinValue = 17;
    short DBAgentRM_ACTION_callProcedure = 18;
    short DBAgentRM_ACTION_dropTable = 19;
    short DBAgentRM_ACTION_truncateTable = 20;
    short DBAgentRM_ACTION_getGroupByDay = 21;
    short DBAgentRM_ACTION_getGroupByMonth = 22;
    short DBAgentRM_ACTION_getGroupByYear = 23;
    short DBAgentRM_ACTION_getONT24HperfSql = 24;
    short DBAgentRM_ACTION_batchExec = 25;

    /**
     * delete returns only the int status; nothing is passed back through a holder.
     */
    public abstract int delete(final InvokeId invokeId, final NameComponent[] path, final RMFilter filter);

    /**
     * The count is passed back in the IntHolder; the int return value is separate from it.
     */
    public abstract int getCount(final InvokeId invokeId, final NameComponent[] path, final RMFilter filter, final IntHolder result);

    /**
     * Takes column names in groupBy and passes back string rows through StrRtnRowValueListHolder.
     */
    public abstract int getCountByGroup(final InvokeId invokeId, final NameComponent[] path, final RMFilter filter, final String[] groupBy, final StrRtnRowValueListHolder result);

    /**
     * Uses ORBAny-typed name-value pairs; create (code 9) has the same shape but takes
     * AttrNTVStringPair values.
     */
    public abstract int createWithAnyValues(final InvokeId invokeId, final NameComponent[] path, final AttrNTVPair[] attrValues);

    /**
     * Takes no path argument, unlike mCreateWithAnyValues. Its only input besides the InvokeId is
     * the MultiDnNTVStruct array.
     */
    public abstract int mCreateIntoAnyTableWithAnyValues(final InvokeId invokeId, final MultiDnNTVStruct[] multiValues);

    /**
     * Gives the column names once in attrNames and the values as a two-dimensional ORBAny array.
     * This differs from createWithAnyValues, which takes name-value pairs. mCreate has the same
     * shape with String values.
     */
    public abstract int mCreateWithAnyValues(final InvokeId invokeId, final NameComponent[] path, final AttrNTPair[] attrNames, final ORBAny[][] multiValues);

    /**
     * offset and limit are plain ints passed with the filter and attribute list. Rows come back
     * through the values holder as RtnRowValue entries; get is the String-row form.
     */
    public abstract int getWithAnyResults(final InvokeId invokeId, final NameComponent[] path, final RMFilter filter, final AttrNTPair[] attrNames, final int offset, final int limit, final RtnRowValueListHolder values);

    public abstract int setWithAnyValues(final InvokeId invokeId, final NameComponent[] path, final RMFilter filter, final AttrNTVPair[] attrValues);

    /**
     * Like setWithAnyValues, but it also passes back rows through the result holder.
     */
    public abstract int setWithAnyValuesAndReturnOriginalValues(final InvokeId invokeId, final NameComponent[] path, final RMFilter filter, final AttrNTVPair[] attrValues, final RtnRowValueListHolder result);

    public abstract int create(final InvokeId invokeId, final NameComponent[] path, final AttrNTVStringPair[] attrValues);

    public abstract int mCreate(final InvokeId invokeId, final NameComponent[] path, final AttrNTPair[] attrNames, final String[][] multiValues);

    public abstract int mCreateIntoAnyTable(final InvokeId invokeId, final MultiDnNTVStringStruct[] multiValues);

    /**
     * String-valued form of getWithAnyResults, with the same offset and limit parameters but a
     * StrRtnRowValueListHolder for the rows.
     */
    public abstract int get(final InvokeId invokeId, final NameComponent[] path, final RMFilter filter, final AttrNTPair[] attrNames, final int offset, final int limit, final StrRtnRowValueListHolder values);

    /**
     * Takes one SQL string in place of a path and filter, and passes back string rows.
     */
    public abstract int getResultBySQL(final InvokeId invokeId, final String sqlStatement, final StrRtnRowValueListHolder result);

    public abstract int set(final InvokeId invokeId, final NameComponent[] path, final RMFilter filter, final AttrNTVStringPair[] attrValues);

    public abstract int setAndReturnOriginalValues(final InvokeId invokeId, final NameComponent[] path, final RMFilter filter, final AttrNTVStringPair[] attrValues, final StrRtnRowValueListHolder originalValues);

    /**
     * Names one column through a single AttrNTPair. The result comes back as a string in the
     * StringHolder, whatever the column type; getMinValue has the same shape.
     */
    public abstract int getMaxValue(final InvokeId invokeId, final NameComponent[] path, final RMFilter filter, final AttrNTPair attrName, final StringHolder value);

    public abstract int getMinValue(final InvokeId invokeId, final NameComponent[] path, final RMFilter filter, final AttrNTPair attrName, final StringHolder value);

    /**
     * Passes the procedure name and string parameter pairs, and gets back one string through the
     * last holder.
     */
    public abstract int callProcedure(final InvokeId invokeId, final String procName, final AttrNTVStringPair[] paramvalues, final StringHolder reuslt);

    /**
     * dropTable and truncateTable take only a table name string and return just the int.
     */
    public abstract int dropTable(final InvokeId invokeId, final String tableName);
    
    public abstract int truncateTable(final InvokeId invokeId, final String tableName);
    
    /**
     * This method and the two after it take no InvokeId or path; each passes back a single string
     * through its holder.
     */
    public abstract int getGroupByDay(final StringHolder lastDay);
    
    public abstract int getGroupByMonth(final StringHolder lastMonth);
    
    public abstract int getGroupByYear(final StringHolder lastYear);
    
    //统计ont 24H perf sql
    public abstract int getONT24HperfSql(final String tableName, final StringHolder sqlData);
    
    /**
     * Takes an array of statement strings and has no holder, so only the int return comes back.
     */
    public abstract int batchExec(final InvokeId invokeId, final java.lang.String[] sqlStatement);
}
