/*
 * Client proxy for DBAgentRM, whose operations take name paths, RMFilter structs, attribute lists,
 * table names and SQL text. Most row operations exist in two forms: one carries values as strings
 * (AttrNTVStringPair, String[][]) and one carries ORBAny values (AttrNTVPair, ORBAny[][]). Every
 * method writes its arguments in parameter order into a fresh stream, invokes with the default
 * ENV, and decodes the integer code first, then any out-value into the caller's holder. With no
 * reply stream, the method returns 0 and holders keep their prior values.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

import com.rallevik.imtp.shared.orb.type.ORBAny;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

/**
 * Client stub of DBAgentRM. A call writes the arguments in the order
 * DBAgentRMPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _DBAgentRMStub extends ORBStub implements DBAgentRM
{
    public _DBAgentRMStub()
    {
        super("DBAgentRM");
    }

    public int delete(InvokeId invokeId, NameComponent[] path, RMFilter filter)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(path);
        // The filter is a single struct sent after the path; the same invokeId, path, filter
        // prefix opens every filtered operation in this class.
        out.encodeORBType(filter);
        IORInputStream in = invoke(DBAgentRM_ACTION_delete, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int getCount(InvokeId invokeId, NameComponent[] path, RMFilter filter, IntHolder result)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(path);
        out.encodeORBType(filter);
        IORInputStream in = invoke(DBAgentRM_ACTION_getCount, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // The reply holds two ORB longs: the method returns the first and stores the second in
        // result.value.
        result.value = in.decodeORBLong();
        return _result;
    }

    public int getCountByGroup(InvokeId invokeId, NameComponent[] path, RMFilter filter, String[] groupBy, StrRtnRowValueListHolder result)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(path);
        out.encodeORBType(filter);
        // The groupBy names follow the filter as a string array, and the reply rows come back as
        // String[][].
        out.encodeORBArray(groupBy);
        IORInputStream in = invoke(DBAgentRM_ACTION_getCountByGroup, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // Each row is decoded as a String[]; the row layout comes from the reply, not from this
        // stub.
        result.value = (String[][]) in.decodeORBArray(String[].class);
        return _result;
    }

    public int createWithAnyValues(InvokeId invokeId, NameComponent[] path, AttrNTVPair[] attrValues)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(path);
        // attrValues carries ORBAny values here, unlike create, which sends AttrNTVStringPair
        // strings.
        out.encodeORBArray(attrValues);
        IORInputStream in = invoke(DBAgentRM_ACTION_createWithAnyValues, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int mCreateIntoAnyTableWithAnyValues(InvokeId invokeId, MultiDnNTVStruct[] multiValues)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        // No path argument is sent, only the invoke id and the array of MultiDnNTVStruct.
        out.encodeORBArray(multiValues);
        IORInputStream in = invoke(DBAgentRM_ACTION_mCreateIntoAnyTableWithAnyValues, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int mCreateWithAnyValues(InvokeId invokeId, NameComponent[] path, AttrNTPair[] attrNames, ORBAny[][] multiValues)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(path);
        out.encodeORBArray(attrNames);
        // attrNames and multiValues are sent as separate arrays, and nothing here checks that each
        // row of multiValues has as many entries as attrNames; for example, 3 names with a row of
        // 2 values are sent as they are.
        out.encodeORBArray(multiValues);
        IORInputStream in = invoke(DBAgentRM_ACTION_mCreateWithAnyValues, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int getWithAnyResults(InvokeId invokeId, NameComponent[] path, RMFilter filter, AttrNTPair[] attrNames, int offset, int limit, RtnRowValueListHolder values)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(path);
        out.encodeORBType(filter);
        out.encodeORBArray(attrNames);
        // offset and limit follow attrNames as two ORB longs, in that order; swapping them at a
        // call site sends a different window with no error here.
        out.encodeORBLong(offset);
        out.encodeORBLong(limit);
        IORInputStream in = invoke(DBAgentRM_ACTION_getWithAnyResults, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // Rows are decoded with ORBAny[].class as the element type, so values.value[i][j] is the
        // ORBAny for row i, column j.
        values.value = (ORBAny[][]) in.decodeORBArray(ORBAny[].class);
        return _result;
    }

    public int setWithAnyValues(InvokeId invokeId, NameComponent[] path, RMFilter filter, AttrNTVPair[] attrValues)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(path);
        out.encodeORBType(filter);
        out.encodeORBArray(attrValues);
        // Same layout as set, but the values are ORBAny.
        IORInputStream in = invoke(DBAgentRM_ACTION_setWithAnyValues, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int setWithAnyValuesAndReturnOriginalValues(InvokeId invokeId, NameComponent[] path, RMFilter filter, AttrNTVPair[] attrValues, RtnRowValueListHolder result)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(path);
        out.encodeORBType(filter);
        out.encodeORBArray(attrValues);
        IORInputStream in = invoke(DBAgentRM_ACTION_setWithAnyValuesAndReturnOriginalValues, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // The reply carries the code and then the rows in ORBAny form, and they are read into
        // result only when a stream exists.
        result.value = (ORBAny[][]) in.decodeORBArray(ORBAny[].class);
        return _result;
    }

    public int create(InvokeId invokeId, NameComponent[] path, AttrNTVStringPair[] attrValues)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(path);
        // String counterpart of createWithAnyValues, with the same layout but AttrNTVStringPair in
        // place of AttrNTVPair.
        out.encodeORBArray(attrValues);
        IORInputStream in = invoke(DBAgentRM_ACTION_create, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int mCreate(InvokeId invokeId, NameComponent[] path, AttrNTPair[] attrNames, String[][] multiValues)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(path);
        out.encodeORBArray(attrNames);
        // multiValues goes as a nested array of strings after attrNames; this is the string form
        // of mCreateWithAnyValues.
        out.encodeORBArray(multiValues);
        IORInputStream in = invoke(DBAgentRM_ACTION_mCreate, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int mCreateIntoAnyTable(InvokeId invokeId, MultiDnNTVStringStruct[] multiValues)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(multiValues);
        IORInputStream in = invoke(DBAgentRM_ACTION_mCreateIntoAnyTable, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int get(InvokeId invokeId, NameComponent[] path, RMFilter filter, AttrNTPair[] attrNames, int offset, int limit, StrRtnRowValueListHolder values)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(path);
        out.encodeORBType(filter);
        out.encodeORBArray(attrNames);
        out.encodeORBLong(offset);
        out.encodeORBLong(limit);
        IORInputStream in = invoke(DBAgentRM_ACTION_get, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // String form of getWithAnyResults: the same request layout, with rows decoded as
        // String[][].
        values.value = (String[][]) in.decodeORBArray(String[].class);
        return _result;
    }

    public int getResultBySQL(InvokeId invokeId, String sqlStatement, StrRtnRowValueListHolder result)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        // The SQL text is sent as one string with no path or filter; the stub neither parses nor
        // changes it.
        out.encodeORBString(sqlStatement);
        IORInputStream in = invoke(DBAgentRM_ACTION_getResultBySQL, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // Rows come back as String[][], the same shape that get returns.
        result.value = (String[][]) in.decodeORBArray(String[].class);
        return _result;
    }

    public int set(InvokeId invokeId, NameComponent[] path, RMFilter filter, AttrNTVStringPair[] attrValues)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(path);
        out.encodeORBType(filter);
        out.encodeORBArray(attrValues);
        IORInputStream in = invoke(DBAgentRM_ACTION_set, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int setAndReturnOriginalValues(InvokeId invokeId, NameComponent[] path, RMFilter filter, AttrNTVStringPair[] attrValues, StrRtnRowValueListHolder originalValues)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(path);
        out.encodeORBType(filter);
        out.encodeORBArray(attrValues);
        IORInputStream in = invoke(DBAgentRM_ACTION_setAndReturnOriginalValues, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // originalValues is written only when a reply stream exists; when the method returns 0 for
        // lack of one, it still holds the caller's value.
        originalValues.value = (String[][]) in.decodeORBArray(String[].class);
        return _result;
    }

    public int getMaxValue(InvokeId invokeId, NameComponent[] path, RMFilter filter, AttrNTPair attrName, StringHolder value)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(path);
        out.encodeORBType(filter);
        // attrName is one AttrNTPair struct, not an array, so only a single attribute is
        // requested.
        out.encodeORBType(attrName);
        IORInputStream in = invoke(DBAgentRM_ACTION_getMaxValue, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // The value always comes back as a string, whatever the attribute's type.
        value.value = in.decodeORBString();
        return _result;
    }

    public int getMinValue(InvokeId invokeId, NameComponent[] path, RMFilter filter, AttrNTPair attrName, StringHolder value)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBArray(path);
        out.encodeORBType(filter);
        out.encodeORBType(attrName);
        // Same layout as getMaxValue; only the operation id differs.
        IORInputStream in = invoke(DBAgentRM_ACTION_getMinValue, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        value.value = in.decodeORBString();
        return _result;
    }

    public int callProcedure(InvokeId invokeId, String procName, AttrNTVStringPair[] paramvalues, StringHolder reuslt)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBString(procName);
        // procName is followed by the parameters as an AttrNTVStringPair array, and the string
        // out-value lands in reuslt.
        out.encodeORBArray(paramvalues);
        IORInputStream in = invoke(DBAgentRM_ACTION_callProcedure, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        reuslt.value = in.decodeORBString();
        return _result;
    }

    public int dropTable(InvokeId invokeId, String tableName)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        // Only the table name is sent after the invoke id; truncateTable uses the same layout.
        out.encodeORBString(tableName);
        IORInputStream in = invoke(DBAgentRM_ACTION_dropTable, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int truncateTable(InvokeId invokeId, String tableName)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        out.encodeORBString(tableName);
        IORInputStream in = invoke(DBAgentRM_ACTION_truncateTable, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }

    public int getGroupByDay(StringHolder lastDay)
    {
        IOROutputStream out = new IOROutputStream();
        // No arguments are written; the three getGroupBy methods differ only by operation id, and
        // each returns a single string in its holder.
        IORInputStream in = invoke(DBAgentRM_ACTION_getGroupByDay, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        lastDay.value = in.decodeORBString();
        return _result;
    }

    public int getGroupByMonth(StringHolder lastMonth)
    {
        IOROutputStream out = new IOROutputStream();
        IORInputStream in = invoke(DBAgentRM_ACTION_getGroupByMonth, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        lastMonth.value = in.decodeORBString();
        return _result;
    }

    public int getGroupByYear(StringHolder lastYear)
    {
        IOROutputStream out = new IOROutputStream();
        IORInputStream in = invoke(DBAgentRM_ACTION_getGroupByYear, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        lastYear.value = in.decodeORBString();
        return _result;
    }

    public int getONT24HperfSql(String tableName, StringHolder sqlData)
    {
        IOROutputStream out = new IOROutputStream();
        // tableName is the only argument and no invoke id is sent; the string in the reply goes
        // into sqlData.
        out.encodeORBString(tableName);
        IORInputStream in = invoke(DBAgentRM_ACTION_getONT24HperfSql, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        sqlData.value = in.decodeORBString();
        return _result;
    }

    public int batchExec(InvokeId invokeId, String[] sqlStatement)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBType(invokeId);
        // All statements go in one array in a single request, and one integer code comes back for
        // the whole batch.
        out.encodeORBArray(sqlStatement);
        IORInputStream in = invoke(DBAgentRM_ACTION_batchExec, out, ENV.DEFAULT_ENV);
        return in == null ? 0 : in.decodeORBLong();
    }
}
