/*
 * Exposes the database-agent operations as a CORBA servant: the class extends the generated
 * DBAgentRMPOA skeleton and passes every call, with its arguments untouched, to one DBAgentRM
 * implementation obtained from DBAgentFactory. A single instance is built when the class loads and
 * is handed out by getInstance, so all callers share the same delegate. Each method returns the
 * delegate's int status as is. Results travel back through the CORBA Holder arguments (IntHolder,
 * StringHolder and the row-list holders), which the delegate fills. No checking, conversion or
 * extra state is added here, so behaviour and error codes come entirely from the delegate.
 */
package rallevik.ems.server.dbagent;

import com.rallevik.imtp.shared.orb.type.ORBAny;

import rallevik.ems.common.idlmap.AttrNTPair;
import rallevik.ems.common.idlmap.AttrNTVPair;
import rallevik.ems.common.idlmap.AttrNTVStringPair;
import rallevik.ems.common.idlmap.DBAgentRM;
import rallevik.ems.common.idlmap.DBAgentRMPOA;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.MultiDnNTVStringStruct;
import rallevik.ems.common.idlmap.MultiDnNTVStruct;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.RtnRowValueListHolder;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

/**
 * <p/>
 * Description:定义数据库数据管理实现类
 */
public class DBAgentRM_i extends DBAgentRMPOA {

    /**
     * Delegate that receives every call; it is set once in the constructor and never reassigned,
     * so every method depends on the factory having returned a non-null implementation.
     */
    private DBAgentRM dba = null;

    /**
     * Private so that only the static _instance below is ever created; the delegate is fetched
     * during class initialisation, so the factory must be usable when getInstance is first
     * touched.
     */
    private DBAgentRM_i() {  //构造函数
        //Agent接口提供的统一操作实现类
        dba = DBAgentFactory.getDBAgentImpl();
    }

    /**
     * Eagerly created, so the JVM's class initialisation guarantees it is built exactly once
     * without any extra locking.
     */
    private static final DBAgentRM_i _instance = new DBAgentRM_i();

    // 单实例模式的访问方法
    public static DBAgentRM_i getInstance() {
        return _instance;
    }

    /**
     * Update that also reports the rows as they were before the change: new values are given as
     * string name/type/value triples, and the delegate places the original values in rtnRowList.
     */
    @Override
    public int setAndReturnOriginalValues(InvokeId invokeId,
                                          NameComponent[] key,
                                          RMFilter filter,
                                          AttrNTVStringPair[] updateData,
                                          StrRtnRowValueListHolder rtnRowList) {
        return dba.setAndReturnOriginalValues(invokeId, key, filter, updateData, rtnRowList);
    }

    /**
     * Same as setAndReturnOriginalValues, but new values arrive as AttrNTVPair entries and the old
     * rows come back in an RtnRowValueListHolder instead of the string form.
     */
    @Override
    public int setWithAnyValuesAndReturnOriginalValues(InvokeId invokeId,
                                                       NameComponent[] key,
                                                       RMFilter filter,
                                                       AttrNTVPair[] updateData,
                                                       RtnRowValueListHolder rtnRowList) {
        return dba.setWithAnyValuesAndReturnOriginalValues(invokeId, key, filter, updateData, rtnRowList);
    }

    @Override
    public int set(InvokeId invokeId,
                   NameComponent[] key,
                   RMFilter filter,
                   AttrNTVStringPair[] updateData) {
        return dba.set(invokeId, key, filter, updateData);
    }

    @Override
    public int setWithAnyValues(InvokeId invokeId,
                                NameComponent[] key,
                                RMFilter filter,
                                AttrNTVPair[] updateData) {
        return dba.setWithAnyValues(invokeId, key, filter, updateData);
    }

    /**
     * The count is not the return value; the delegate writes it into intHolder, and the returned
     * int is only the status code.
     */
    @Override
    public int getCount(InvokeId invokeId,
                        NameComponent[] key,
                        RMFilter filter,
                        IntHolder intHolder) {
        return dba.getCount(invokeId, key, filter, intHolder);
    }

    @Override
    public int getCountByGroup(InvokeId invokeId,
                               NameComponent[] key,
                               RMFilter filter,
                               String[] attrNameList,
                               StrRtnRowValueListHolder rtnRowList) {
        return dba.getCountByGroup(invokeId, key, filter, attrNameList, rtnRowList);
    }

    /**
     * startPos and endPos are passed through unchecked, so any paging-range rules are the
     * delegate's; rows come back as strings in rtnRowList.
     */
    @Override
    public int get(InvokeId invokeId,
                   NameComponent[] key,
                   RMFilter filter,
                   AttrNTPair[] attrNTList,
                   int startPos,
                   int endPos,
                   StrRtnRowValueListHolder rtnRowList) {
        return dba.get(invokeId, key, filter,
                attrNTList, startPos, endPos, rtnRowList);
    }

    /**
     * The SQL text goes to the delegate verbatim, with no inspection in this class.
     */
    @Override
    public int getResultBySQL(InvokeId invokeId, String sqlStr, StrRtnRowValueListHolder rtnRowList) {
        return dba.getResultBySQL(invokeId, sqlStr, rtnRowList);
    }
    @Override
    public int getWithAnyResults(InvokeId invokeId,
                   NameComponent[] key,
                   RMFilter filter,
                   AttrNTPair[] attrNTList,
                   int startPos,
                   int endPos,
                   RtnRowValueListHolder rtnRowList) {
        return dba.getWithAnyResults(invokeId, key, filter,
                attrNTList, startPos, endPos, rtnRowList);
    }

    @Override
    public int delete(InvokeId invokeId, NameComponent[] key, RMFilter filter) {
        return dba.delete(invokeId, key, filter);
    }

    @Override
    public int create(InvokeId invokeId, NameComponent[] key,
                      AttrNTVStringPair[] createData) {
        return dba.create(invokeId, key, createData);
    }

    @Override
    public int createWithAnyValues(InvokeId invokeId, NameComponent[] key,
                                   AttrNTVPair[] createData) {
        return dba.createWithAnyValues(invokeId, key, createData);
    }

    /**
     * Multi-row insert: attrNTList names the columns once and each row of createData is passed
     * along with it; the delegate pairs row values with columns.
     */
    @Override
    public int mCreate(InvokeId invokeId, NameComponent[] key,
                       AttrNTPair[] attrNTList, String[][] createData) {
        return dba.mCreate(invokeId, key, attrNTList, createData);
    }

    @Override
    public int mCreateIntoAnyTable(InvokeId invokeId,
                                   MultiDnNTVStringStruct[] createData) {
        return dba.mCreateIntoAnyTable(invokeId, createData);
    }

    @Override
    public int mCreateWithAnyValues(InvokeId invokeId, NameComponent[] key,
                                    AttrNTPair[] attrNTList, ORBAny[][] createData) {
        return dba.mCreateWithAnyValues(invokeId, key, attrNTList, createData);
    }

    @Override
    public int mCreateIntoAnyTableWithAnyValues(InvokeId invokeId, MultiDnNTVStruct[] createData) {
        return dba.mCreateIntoAnyTableWithAnyValues(invokeId, createData);
    }

    /**
     * The extreme value of the chosen attribute comes back as a string in maxValue; getMinValue
     * below mirrors this through minValue.
     */
    public int getMaxValue(InvokeId invokeId, NameComponent[] key,
                           RMFilter filter,
                           AttrNTPair attrNTPair, StringHolder maxValue) {
        return dba.getMaxValue(invokeId, key, filter, attrNTPair, maxValue);
    }

    public int getMinValue(InvokeId invokeId, NameComponent[] key,
                           RMFilter filter,
                           AttrNTPair attrNTPair, StringHolder minValue) {
        return dba.getMinValue(invokeId, key, filter, attrNTPair, minValue);
    }

    @Override
    public int callProcedure(InvokeId invokeId,
                             String procedureName,
                             AttrNTVStringPair[] ntvList,
                             StringHolder returnValue) {
        return dba.callProcedure(invokeId, procedureName, ntvList, returnValue);
    }

    // 删除表
    public int dropTable(InvokeId invokeId, String tableName) {
        return dba.dropTable(invokeId, tableName);
    }

    // 清空表
    public int truncateTable(InvokeId invokeId, String tableName) {
        return dba.truncateTable(invokeId, tableName);
    }

    // 获得按月分组的SQL
    public int getGroupByMonth(StringHolder result) {
        return dba.getGroupByMonth(result);
    }

    // 获得按日分组的SQL
    public int getGroupByDay(StringHolder result) {
        return dba.getGroupByDay(result);
    }
    
    // 获得按年分组的SQL
    public int getGroupByYear(StringHolder result) {
        return dba.getGroupByYear(result);
    }

    /**
     * Unlike most operations here, this takes no InvokeId; the delegate receives the given SQL and
     * places its result string in sqlHolder.
     */
    public int getONT24HperfSql(String sql, StringHolder sqlHolder) {
        return dba.getONT24HperfSql(sql, sqlHolder);
    }

	/**
	 * The whole array of statements is handed over in one call; how they are run and what a
	 * partial failure returns are up to the delegate.
	 */
	@Override
	public int batchExec(InvokeId invokeId, String[] sqlBatch) {
		return dba.batchExec(invokeId, sqlBatch);
	}
}
