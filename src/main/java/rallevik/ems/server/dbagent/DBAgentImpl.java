/*
 * Runs database operations for the DBAgentRM interface over JDBC. Each public call builds SQL
 * through SQLHelper, borrows a connection from the shared pool, runs the statement, converts any
 * result set through ResultHelper into the caller's holder, and returns an int status. Every
 * operation follows one pattern: a null connection becomes EmsError.DBError.CONNECTIONERROR, a
 * SQLException becomes SQLERROR after its chain is logged, and other exceptions usually become -1,
 * while a finally block closes the statement and returns the connection. String-valued and
 * ORBAny-valued variants of get, set and create all funnel into shared protected methods typed as
 * Object. Multi-row inserts and batches turn auto-commit off, run one commit or rollback, and then
 * restore the saved mode.
 */
package rallevik.ems.server.dbagent;

import com.rallevik.commons.db.DBConnManagerIf;
import com.rallevik.commons.db.DBConnPoolManager;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.type.ORBAny;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.AttrNTPair;
import rallevik.ems.common.idlmap.AttrNTVPair;
import rallevik.ems.common.idlmap.AttrNTVStringPair;
import rallevik.ems.common.idlmap.DBAgentRM;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.MultiDnNTVStringStruct;
import rallevik.ems.common.idlmap.MultiDnNTVStruct;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.RtnRowValueListHolder;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.server.dbagent.batch.BatchAction;
import rallevik.ems.server.dbagent.utility.ResultHelper;
import rallevik.ems.server.dbagent.utility.SQLHelper;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

/**
 * Subclasses must implement getMO, which every structured query and the read-before-write update
 * depend on; all other operations are concrete. The only instance state is the pool reference, and
 * each call works on a connection it borrows as a local variable.
 */
public abstract class DBAgentImpl implements DBAgentRM
{
    /**
     * The pool comes from the DBConnPoolManager singleton once, when the object is built. Every
     * method that borrows through getConnection hands the connection back through returnConn in a
     * finally block, so early returns inside a try still release it.
     */
    protected final DBConnManagerIf dbConnManager = DBConnPoolManager.getInstance();

    /**
     * Protected, so only subclasses create instances; the pool field is already set by its
     * initializer when this body runs.
     */
    protected DBAgentImpl()
    {

    }

    /**
     * Walks the chained exceptions through getNextException until it reaches null, logging SQL
     * state, message and vendor code for each, followed by a blank separator line. A null argument
     * logs nothing.
     */
    protected void processSQLEx(SQLException ex)
    {
        while (ex != null)
        {
            Debugger.getLogger().logError("SQLState: " + ex.getSQLState());
            Debugger.getLogger().logError("Message:  " + ex.getMessage());
            Debugger.getLogger().logError("Vendor:   " + ex.getErrorCode());
            ex = ex.getNextException();
            Debugger.getLogger().logError("");
        }
    }

    /**
     * 从连接池中获取一个JDBC Connection
     * ????这里需要进一步考虑獲取不到數據庫的處理
     * @return 返回Connection对象，当执行错误则返回null
     */
    protected Connection getConnection()
    {
        Connection conn = null;
        // Never throws. Every failure path ends by returning null, and each caller checks for null
        // and returns CONNECTIONERROR without touching the database.
        try
        {
            conn = dbConnManager.getConnection();
            return conn;
        }
        catch (SQLException exp)
        {
            // Vendor code 0 gets exactly one retry: an external command is launched through
            // Runtime.exec and the pool is asked again. exec returns without waiting for the
            // launched process. Any exception from either step lands in the inner catch, which
            // logs the original exception and returns null.
            if (0 == exp.getErrorCode()) 
            {
                try 
                {
                    Runtime.getRuntime().exec("net start mysql");//啟動mysql
                    conn = dbConnManager.getConnection(); 
                    return conn;
                } catch (Exception e) {
                    Debugger.getLogger().logError("[DBAgentImpl.getConnection] : catch SQLException : " + exp.getLocalizedMessage());
                    Debugger.getLogger().logError(" 数据库服务器没启动！");
                    return null;
                }
            }
            else if(1045==exp.getErrorCode())
            {
                Debugger.getLogger().logError("            用户名或密码错误！            ");
                System.out.println(exp.getErrorCode());   
                return null;
            }
            else 
            {
                return null;
            }
        }
        catch (Exception exp)
        {
            Debugger.getLogger().logError("[DBAgentImpl.getConnection] : catch SQLException : "+exp.getLocalizedMessage());
            return null;
        }
    }

    /**
     * 归还JDBC Connection对象得连接池
     * @param conn Connection对象
     */
    protected void returnConn(Connection conn)
    {
        try
        {
            // A failure here is logged and swallowed, so the finally blocks that call this method
            // never throw from it. The log tag reads getConnection, not returnConn, which matters
            // when searching the logs.
            dbConnManager.returnConn(conn);
        }
        catch (Exception exp)
        {
            Debugger.getLogger().logError("[DBAgentImpl.getConnection] : catch SQLException : "+exp.getLocalizedMessage());
            return;
        }
    }

    protected void closeStatement(Statement st)
    {
        // Null-safe because finally blocks call it even when createStatement or prepareStatement
        // failed before assigning the variable. Under JDBC, closing a statement also closes its
        // current ResultSet, and that is how the query methods release result sets they never
        // close themselves. Close errors are logged with their full chain and are not rethrown.
        if (null == st)
            return;
        try
        {
            st.close();
        }
        catch (SQLException exp)
        {
            Debugger.getLogger().logError("[DBAgentImpl.closeStatement] : catch SQLException : "+exp.getLocalizedMessage());
            processSQLEx(exp);
        }
    }

    /**
     * 设置数据库操作事务是否自动提交
     * @param conn Connection对象
     * @param isAutoCommit true表示务自动提交，否则为false
     * @return 执行成功为true
     */
    protected boolean setAutoCommit(Connection conn, boolean isAutoCommit)
    {
        // Called from finally blocks to restore the auto-commit mode saved before a batch. Those
        // callers ignore the boolean it returns, so a failed restore shows up only in the log.
        if (conn == null)
            return false;
        try
        {
            conn.setAutoCommit(isAutoCommit);
            return true;
        }
        catch (SQLException exp)
        {
            Debugger.getLogger().logError("[DBAgentImpl.setAutoCommit] : catch SQLException: "+exp.getLocalizedMessage());
            return false;
        }
    }


    /**
     * 查询操作
     * @param invokeId InvokeId对象
     * @param subjectDn 查询操作作用域
     * @param filter 查询限制条件
     * @param attrNTList 需要查询得属性名数组
     * @param startPos 起始查询位置
     * @param endPos 结束查询位置
     * @param rtnRowList 返回得查询数据
     * @return 返回0为正常操作，否则返回相应错误码
     */
    public int get(
            InvokeId invokeId,
            NameComponent[] subjectDn,
            RMFilter filter,
            AttrNTPair[] attrNTList,
            int startPos,
            int endPos,
            StrRtnRowValueListHolder rtnRowList)
    {
        // Passes the string-valued holder on. getMO receives it as Object, so an implementation
        // must handle both this holder type and the RtnRowValueListHolder passed by
        // getWithAnyResults.
        return getMO(
                invokeId,
                subjectDn,
                filter,
                attrNTList,
                startPos,
                endPos,
                rtnRowList);
    }

    /**
     * 查询操作，属性值返回不定类型
     * @param invokeId InvokeId对象
     * @param subjectDn 查询操作作用域
     * @param filter 查询限制条件
     * @param attrNTList 需要查询得属性名数组
     * @param startPos 起始查询位置
     * @param endPos 结束查询位置
     * @param rtnRowList 返回得查询数据
     * @return 返回0为正常操作，否则返回相应错误码
     */
    public int getWithAnyResults(
            InvokeId invokeId,
            NameComponent[] subjectDn,
            RMFilter filter,
            AttrNTPair[] attrNTList,
            int startPos,
            int endPos,
            RtnRowValueListHolder rtnRowList)
    {
        // Same path as get, except that getMO receives an RtnRowValueListHolder here.
        return getMO(invokeId,
                subjectDn,
                filter,
                attrNTList,
                startPos,
                endPos,
                rtnRowList);
    }

    /**
     * 查询指定数据
     * @param invokeId InvokeId对象
     * @param subjectDn 查询作用域
     * @param filter 限制条件
     * @param attrNTList 需要返回的属性值列表
     * @param startPos 返回数据的起始位置
     * @param endPos 返回数据的结束位置
     * @param rtnRowList 返回的数据
     * @return 错误号，正常为0，否则返回出错错误码
     */
    protected abstract int getMO(
            InvokeId invokeId,
            NameComponent[] subjectDn,
            RMFilter filter,
            AttrNTPair[] attrNTList,
            int startPos,
            int endPos,
            Object rtnRowList);

    /**
     * 直接通过SQL语句返回解析查询结果
     * @param invokeId  InvokeId对象
     * @param sqlStr SQL语句
     * @param rtnRowListHolder 返回值
     * @return 返回0为正常操作，否则返回相应错误码
     */
    public int getResultBySQL(
            InvokeId invokeId,
            String sqlStr,
            StrRtnRowValueListHolder rtnRowListHolder)
    {
        // Overload resolution picks the protected get(InvokeId, String, Object), because sqlStr is
        // a String and not a NameComponent array, so no structured query or filter is involved.
        return get(
                invokeId,
                sqlStr,
                rtnRowListHolder);
    }

    /**
     * 通过SQL语句直接进行查询
     * @param invokeId InvokeId对象
     * @param sqlStr SQL语句
     * @param rtnRowValueList 返回的查询数据
     * @return 错误号，返回0为正常操作，否则返回相应错误码
     */
    protected int get(
            InvokeId invokeId,
            String sqlStr,
            java.lang.Object rtnRowValueList)
    {
        // sqlStr runs unchanged through a plain Statement, so the caller must supply a complete
        // query. ResultHelper.changeRtToRow then fills whichever holder type was passed in as
        // Object.
        java.sql.Connection conn = getConnection();
        if (null == conn)
        {
            Debugger.getLogger().logError(
                    "[DBAgentImpl.get] : Get DB Connection Failed");
            return EmsError.DBError.CONNECTIONERROR;
        }
        java.sql.Statement stmt = null;
        java.sql.ResultSet result = null;
        try
        {
            stmt = conn.createStatement();
            new Date().getTime();
            // The ResultSet is not closed here; closeStatement in the finally block closes it
            // together with the statement.
            result = stmt.executeQuery(sqlStr);
            
            //解析查询数据结果集
            int changeRet = ResultHelper.changeRtToRow(result, rtnRowValueList);
            // A non-zero conversion code is returned as it is. The finally block still runs, so
            // the statement and connection are released on this path too.
            if (changeRet != 0)
                return changeRet;

            Debugger.getLogger().logDebug(
                    "[DBAgentImpl.get] : OK");
        }
        catch (SQLException ex)
        {
            Debugger.getLogger().logExcept(
                    "[DBAgentImpl.get] : SQLException:",
                    ex);
            processSQLEx(ex);
            return EmsError.DBError.SQLERROR;
        }
        catch (Exception ex)
        {
            Debugger.getLogger().logExcept(
                    "[DBAgentImpl.get] : Exception:",
                    ex);
            // -1 is the code for any exception that is not a SQLException, which keeps it apart
            // from the EmsError codes and from ResultHelper's codes.
            return -1;
        }
        finally
        {
            closeStatement(stmt);
            returnConn(conn);
        }
        return 0;
    }

    /**
     * 数据修改操作
     * @param invokeId InvokeId对象
     * @param subjectDn 需要更改数据的DN
     * @param filter 限制条件
     * @param updateData  需要更改的属性名及属性值对
     * @return 错误号，返回0为正常操作，否则返回相应错误码
     */
    public int set(
            InvokeId invokeId,
            NameComponent[] subjectDn,
            RMFilter filter,
            AttrNTVStringPair[] updateData)
    {
        // The string pairs travel on as Object[], so the SQLHelper methods used by setMO must
        // accept both AttrNTVStringPair and AttrNTVPair elements.
        return setMO(invokeId,
                subjectDn,
                filter,
                updateData);
    }

    /**
     * 修改操作，属性值支持不定类型
     * @param invokeId InvokeId对象
     * @param subjectDn 需要更改数据的DN
     * @param filter 限制条件
     * @param updateData  需要更改的属性名及属性值对
     * @return 错误号，返回0为正常操作，否则返回相应错误码
     */
    public int setWithAnyValues(
            InvokeId invokeId,
            NameComponent[] subjectDn,
            RMFilter filter,
            AttrNTVPair[] updateData)
    {
        return setMO(invokeId, subjectDn, filter, updateData);
    }

    /**
     * 设置数据对象属性值
     * @param invokeId InvokeId对象
     * @param subjectDn 需要更改数据的DN
     * @param filter 限制条件
     * @param updateData  需要更改的属性名及属性值对
     * @return 错误号，正常为0，否则返回出错错误码
     */
    protected int setMO(
            InvokeId invokeId,
            NameComponent[] subjectDn,
            RMFilter filter,
            java.lang.Object[] updateData)
    {
        //生成SQL语句
        java.lang.String sqlStr =
                SQLHelper.getSqlUpdateStr(
                subjectDn,
                filter,
                updateData);
        // The literal SQL text built above is used only for this log line, which is written at
        // error level on every call. The statement that actually runs is the placeholder form
        // built below from the same subjectDn, filter and updateData.
        Debugger.getLogger().logError(
                "[DBAgentImpl.set] : " + sqlStr);

        //采用JDBC的PreparedStatement模式更新数据库
        //建立数据库连接，执行更新
        //先检测数据库参数有效性
        java.sql.Connection conn = getConnection();
        if (null == conn)
        {
            Debugger.getLogger().logError(
                    "[DBAgentImpl.set] : Get DB Connection Failed");
            return EmsError.DBError.CONNECTIONERROR;
        }

        //创建数据库语句句柄
        String preparedSqlStr =
                SQLHelper.getSqlUpdatePreparedStr(
                subjectDn,
                filter,
                updateData);
        java.sql.PreparedStatement pstmt = null;
        try
        {
            long startTime=System.currentTimeMillis();
            //创建
            pstmt = conn.prepareStatement(preparedSqlStr);
            // prepareSqlStatement binds the values in updateData to the placeholders. A non-zero
            // code stops the method before executeUpdate and is returned unchanged, and finally
            // still releases the statement and connection.
            int result = SQLHelper.prepareSqlStatement(pstmt, updateData);
            if (result != 0)
            {
                Debugger.getLogger().logError("[DBAgentImpl.set] : prepare Statement Error!");
                return result;
            }
            // Runs in whatever auto-commit mode the pooled connection has; this method never
            // commits or rolls back. The affected-row count is discarded, so an update that
            // matches no rows still returns 0.
            pstmt.executeUpdate();
            pstmt.clearParameters();
            // The timing entry uses the id of the last DN component. With an empty subjectDn this
            // index throws after the update has already run, and because only SQLException is
            // caught below, that exception leaves the method.
            Debugger.getLogger().logInfo(
                    "set[" + subjectDn[subjectDn.length - 1].id
                    + "]: " + (System.currentTimeMillis()-startTime) + " ms");
            Debugger.getLogger().logDebug(
                    "[DBAgentImpl.set] : OK");
        }
        catch (SQLException ex)
        {
            Debugger.getLogger().logExcept(
                    "[DBAgentImpl.set] : SQLException:",
                    ex);
            processSQLEx(ex);
            // Only SQLException is turned into a code here. Unlike createMO, any other exception
            // propagates to the caller, although finally still returns the connection.
            return EmsError.DBError.SQLERROR;
        }
        finally
        {
            closeStatement(pstmt);
            returnConn(conn);
        }
        return 0;
    }

    /**
     * 修改并返回该对象当前值
     * @param invokeId InvokeId对象
     * @param subjectDn 需要更改数据的DN
     * @param filter 限制条件
     * @param updateData  需要更改的属性名及属性值对
     * @param rtnRowList 返回的数据列表
     * @return 错误号，正常为0，否则返回出错错误码
     */
    public int setAndReturnOriginalValues(
            InvokeId invokeId,
            NameComponent[] subjectDn,
            RMFilter filter,
            AttrNTVStringPair[] updateData,
            StrRtnRowValueListHolder rtnRowList)
    {
        // Sends the string pairs and the string-valued holder into the shared Object-typed
        // read-then-write path.
        return setMOAndReturnOriginalValues(
                invokeId,
                subjectDn,
                filter,
                updateData,
                rtnRowList);
    }

    /**
     * 修改并返回该对象当前值
     * @param invokeId InvokeId对象
     * @param subjectDn 需要更改数据的DN
     * @param filter 限制条件
     * @param updateData  需要更改的属性名及属性值对
     * @param rtnRowList 返回的数据列表
     * @return 错误号，正常为0，否则返回出错错误码
     */
    public int setWithAnyValuesAndReturnOriginalValues(
            InvokeId invokeId,
            NameComponent[] subjectDn,
            RMFilter filter,
            AttrNTVPair[] updateData,
            RtnRowValueListHolder rtnRowList)
    {
        // The ORBAny counterpart of setAndReturnOriginalValues; the holder reaches getMO as an
        // RtnRowValueListHolder.
        return setMOAndReturnOriginalValues(
                invokeId,
                subjectDn,
                filter,
                updateData,
                rtnRowList);
    }

    /**
     * 修改指定数据值同时返回原始值
     * @param invokeId InvokeId对象
     * @param subjectDn 需要更改数据的DN
     * @param filter 限制条件
     * @param updateData  需要更改的属性名及属性值对
     * @param rtnRowList 返回的原始数据
     * @return 错误号，正常为0，否则返回出错错误码
     */
    protected int setMOAndReturnOriginalValues(
            InvokeId invokeId,
            NameComponent[] subjectDn,
            RMFilter filter,
            Object[] updateData,
            Object rtnRowList)
    {
        int result;
        Debugger.getLogger().logDebug(
                "[DBAgentImpl.setAndReturnOriginalValues] : Enter");
        //分解更新参数
        //需要更改的属性名列表
        AttrNTPair[] attrNTList = SQLHelper.changeNTVLToNTL(updateData);
        // The read comes first so that the holder receives the values as they were before the
        // update. SQLHelper.changeNTVLToNTL turns updateData into name/type pairs, so only the
        // attributes being changed are read, and 0 and 0 are passed to getMO as the start and end
        // positions.
        result =
                this.getMO(
                invokeId,
                subjectDn,
                filter,
                attrNTList,
                0,
                0,
                rtnRowList);
        // A failed read stops the method before any write, so nothing is changed and the read's
        // code goes back to the caller.
        if (result != 0)
        {
            Debugger.getLogger().logDebug(
                    "[DBAgentImpl.setAndReturnOriginalValues] : Exit : get Fail");
            return result;
        }
        else
        {
            Debugger.getLogger().logDebug(
                    "[DBAgentImpl.setAndReturnOriginalValues] : get OK");
        }
        // 执行更新数据库操作
        result = this.setMO(invokeId, subjectDn, filter, updateData);
        // getMO and setMO each borrow and return their own connection, so the read and the write
        // are separate statements with no transaction shared between them. When the set fails, its
        // code is returned and the holder still holds the values that were read.
        if (result != 0)
        {
            Debugger.getLogger().logDebug(
                    "[DBAgentImpl.setAndReturnOriginalValues] : Exit : set Fail");
        }
        else
        {
            Debugger.getLogger().logDebug(
                    "[DBAgentImpl.setAndReturnOriginalValues] : Exit : set OK");
        }
        return result;
    }

    /**
     * 创建操作
     * @param invokeId InvokeId对象
     * @param dn 需要创建的数据DN
     * @param createData 创建的数据属性名及属性值
     * @return 错误号，正常为0，否则返回出错错误码
     */
    public int create(
            InvokeId invokeId,
            NameComponent[] dn,
            AttrNTVStringPair[] createData)
    {
        // Passes the string pairs on as Object[] to createMO, the same way set does.
        return createMO(
                invokeId,
                dn,
                createData);
    }

    /**
     * 数据创建操作,属性值支持不定类型
     * @param invokeId InvokeId对象
     * @param dn 需要创建对象DN
     * @param createData 创建数据属性名及属性值
     * @return 错误号，正常为0，否则返回出错码
     */
    public int createWithAnyValues(
            InvokeId invokeId,
            NameComponent[] dn,
            AttrNTVPair[] createData)
    {
        return createMO(invokeId, dn, createData);
    }

    /**
     * 创建指定数据对象
     * @param invokeId  InvokeId对象
     * @param dn 需要创建的数据对象DN
     * @param createData 创建的属性值
     * @return 错误号，正常为0，否则返回出错码
     */
    protected int createMO(
            InvokeId invokeId,
            NameComponent[] dn,
            java.lang.Object[] createData)
    {
        //生成SQL语句
        String sqlStr =
                SQLHelper.getSqlInsertStr(
                dn,
                createData);
        // As in setMO, the literal insert text exists only for this log line, and the placeholder
        // form built below is what actually runs.
        Debugger.getLogger().logDebug(
                "[DBAgentImpl.create] : " + sqlStr);

        //采用JDBC的PreparedStatement模式更新数据库
        //建立数据库连接，执行更新
        //先检测数据库参数有效性
        java.sql.Connection conn = getConnection();
        if (null == conn)
        {
            Debugger.getLogger().logError(
                    "[DBAgentImpl.create] : Get DB Connection Failed");
            return EmsError.DBError.CONNECTIONERROR;
        }

        //创建数据库语句句柄
        String preparedSqlStr =
                SQLHelper.getSqlInsertPreparedStr(
                dn,
                createData);
        java.sql.PreparedStatement stmt = null;
        try
        {
            long startTime=System.currentTimeMillis();
            stmt = conn.prepareStatement(preparedSqlStr);
            // When binding fails, SQLHelper's code is returned before any insert runs, and the
            // resources are still released in finally.
            int result = SQLHelper.prepareSqlStatement(stmt, createData);
            if (result != 0)
            {
    		Debugger.getLogger().logError("[DBAgentImpl.create] : prepare Statement Error!");
                return result;
            }
            // The statement runs in the connection's current auto-commit mode, and the
            // affected-row count is not checked.
            stmt.executeUpdate();
            stmt.clearParameters();
            // With an empty dn, this index throws after the insert has already run. The generic
            // catch below turns that into -1 even though the row was written.
            Debugger.getLogger().logInfo(
                    "create[" + dn[dn.length - 1].id
                    + "]: " + (System.currentTimeMillis()-startTime) + " ms");
            Debugger.getLogger().logDebug(
                    "[DBAgentImpl.create] : OK");
        }
        catch (SQLException ex)
        {
            Debugger.getLogger().logExcept(
                    "[DBAgentImpl.create] : SQLException:",
                    ex);
            processSQLEx(ex);
            return EmsError.DBError.SQLERROR;
        }
        catch (Exception ex)
        {
            Debugger.getLogger().logExcept("[DBAgentImpl.create] : Exception:",
                    ex);
            return -1;
        }
        finally
        {
            closeStatement(stmt);
            returnConn(conn);
        }
        return 0;
    }

    /**
     * 批量创建操作，属性值不支持不定类型
     * @param invokeId InvokeId对象
     * @param dn 创建数据DN
     * @param attrNtList 操作属性名及属性名类型
     * @param createData 创建的数据属性值
     * @return 错误号，正常为0，否则返回出错码
     */
    public int mCreate(
            InvokeId invokeId,
            NameComponent[] dn,
            AttrNTPair[] attrNtList,
            String[][] createData)
    {
        // The String[][] rows become Object[][] here, so SQLHelper's row methods must accept both
        // String and ORBAny values.
        return mCreateMO(invokeId, dn, attrNtList, createData);
    }

    /**
     * 批量创建操作
     * @param invokeId InvokeId对象
     * @param dn 批量创建数据对象DN
     * @param attrNtList 操作属性名及属性名类型
     * @param createData 创建数据属性值
     * @return 成功为0，否则返回错误码
     */
    public int mCreateWithAnyValues(
            InvokeId invokeId,
            NameComponent[] dn,
            AttrNTPair[] attrNtList,
            ORBAny[][] createData)
    {
        return mCreateMO(invokeId, dn, attrNtList, createData);
    }

    /**
     * 批量创建指定对象
     * @param invokeId InvokeId对象
     * @param dn 批量创建数据对象DN
     * @param attrNtList 操作属性名及属性名类型
     * @param createData 创建数据属性值
     * @return 成功为0，否则返回错误码
     */
    protected int mCreateMO(
            InvokeId invokeId,
            NameComponent[] dn,
            AttrNTPair[] attrNtList,
            java.lang.Object[][] createData)
    {
        Debugger.getLogger().logDebug(
                "[DBAgentImpl.mCreate] : Enter.");

        java.sql.Connection conn = getConnection();
        if (null == conn)
        {
            Debugger.getLogger().logError(
                    "[DBAgentImpl.mCreate] : Get DB Connection Failed");
            return EmsError.DBError.CONNECTIONERROR;
        }

        java.sql.PreparedStatement stmt = null;

        // Starts as true so the finally block always has a value to restore. It is replaced by the
        // connection's real mode just before auto-commit is switched off.
        boolean isAutoCommit = true;
        try
        {
            isAutoCommit = conn.getAutoCommit();
            conn.setAutoCommit(false);
        }
        catch (SQLException ex)
        {
            Debugger.getLogger().logExcept(
                    "[DBAgentImpl.mCreate] : SQLException:",
                    ex);
            processSQLEx(ex);
            // The finally block below has not been entered yet, so the connection has to be
            // returned here by hand before leaving.
            returnConn(conn);
            return EmsError.DBError.SQLERROR;
        }

        try
        {
            //采用JDBC的PreparedStatement模式更新数据库
            //生成SQL语句
            String preparedSqlStr =
                    SQLHelper.getSqlInsertPreparedStr(
                    dn,
                    attrNtList);
            long startTime=System.currentTimeMillis();
            // One prepared statement, built from dn and attrNtList, is reused for every row. Each
            // row only rebinds its values against attrNtList and is queued with addBatch, so the
            // SQL is parsed once for the whole set.
            stmt = conn.prepareStatement(preparedSqlStr);

            for (int i = 0; i < createData.length; ++i)
            {
                // This literal insert text is built for each row only for the debug log; it is
                // never executed.
                String sqlStr =
                        SQLHelper.getSqlInsertStr(
                        dn,
                        attrNtList,
                        createData[i]);
                Debugger.getLogger().logDebug(
                        "[DBAgentImpl.mCreate] : " + sqlStr);

                int result = SQLHelper.prepareSqlStatement(stmt, attrNtList, createData[i]);
                // A binding failure returns before executeBatch, so none of the queued rows reach
                // the database. Finally still restores auto-commit and returns the connection.
                if (result != 0)
                {
    		    	Debugger.getLogger().logError("[DBAgentImpl.mCreate] : prepare Statement Error!");
                    return result;
                }
                stmt.addBatch();
            }

            // All rows go to the database in one executeBatch and are committed together. For
            // example, three rows give three queued inserts and one commit, or, if the batch
            // throws and rollback succeeds, none of them. An empty createData sends an empty batch
            // and returns 0.
            stmt.executeBatch();
            conn.commit();
            stmt.clearBatch();

            Debugger.getLogger().logInfo(
                    "mcreate[" + dn[dn.length - 1].id
                    + "]: " + (System.currentTimeMillis() - startTime) + " ms");
            Debugger.getLogger().logDebug(
                    "[DBAgentImpl.mCreate] : OK");
        }
        catch (SQLException ex)
        {
            Debugger.getLogger().logExcept(
                    "[DBAgentImpl.mCreate] : SQLException:",
                    ex);
            processSQLEx(ex);
            try
            {
                // Rollback undoes whatever the driver applied before the failure. SQLERROR is
                // returned either way; if the rollback itself fails, that failure is only logged.
                conn.rollback();
                Debugger.getLogger().logDebug("[DBAgentImpl.mCreate] : rollback OK");
                return EmsError.DBError.SQLERROR;
            }
            catch (SQLException exp)
            {
                Debugger.getLogger().logExcept(
                        "[DBAgentImpl.mCreate] : rollback catch SQLException:",
                        exp);
                processSQLEx(exp);
                return EmsError.DBError.SQLERROR;
            }
        }
        catch (Exception ex)
        {
            // Exceptions that are not SQLException return -1, and this path has no explicit
            // rollback call before finally restores auto-commit.
            Debugger.getLogger().logExcept("[DBAgentImpl.mCreate] : Exception:",
                    ex);
            return -1;
        }
        finally
        {
            closeStatement(stmt);
            // Restores the saved auto-commit mode before the connection goes back to the pool, so
            // the next borrower gets the connection in the mode it had when it was lent.
            setAutoCommit(conn, isAutoCommit);
            returnConn(conn);
        }
        return 0;
    }

    /**
     * 批量创建数据对象，属性值不支持不定类型
     * @param invokeId InvokeId对象
     * @param createDatas 各对象DN及创建的数据属性名、属性值
     * @return  错误号，正常为0，否则返回出错码
     */
    public int mCreateIntoAnyTable(
            InvokeId invokeId,
            MultiDnNTVStringStruct[] createDatas)
    {
        // Each struct carries its own DN and name/type/value data, and each one becomes a separate
        // insert in the shared batch method.
        return mCreateMOIntoAnyTable(invokeId, createDatas);
    }

    /**
     * 批量创建数据对象
     * @param invokeId InvokeId对象
     * @param createDatas 各对象DN及创建的数据属性名、属性值
     * @return 错误号，正常为0，否则返回出错码
     */
    public int mCreateIntoAnyTableWithAnyValues(
            InvokeId invokeId,
            MultiDnNTVStruct[] createDatas)
    {
        return mCreateMOIntoAnyTable(invokeId, createDatas);
    }

    /**
     * 对应批量创建操作
     * @param invokeId InvokeId对象
     * @param createDatas 各对象DN及创建的数据
     * @return 错误号，正常为0，否则返回出错码
     */
    protected int mCreateMOIntoAnyTable(
            InvokeId invokeId,
            java.lang.Object[] createDatas)
    {
        // This entry message is logged at error level on every call, unlike the debug-level entry
        // logs of the other batch methods.
        Debugger.getLogger().logError(
                "[DBAgentImpl.mCreateIntoAnyTable] : Enter.");

        Connection conn = getConnection();
        if (null == conn)
        {
            Debugger.getLogger().logError(
                    "[DBAgentImpl.mCreateIntoAnyTable] : Get DB Connection Failed");
            return EmsError.DBError.CONNECTIONERROR;
        }

        Statement stmt = null;

        boolean isAutoCommit = true;
        try
        {
            isAutoCommit = conn.getAutoCommit();
            conn.setAutoCommit(false);
        }
        catch (SQLException ex)
        {
            Debugger.getLogger().logExcept(
                    "[DBAgentImpl.mCreateIntoAnyTable] : SQLException:",
                    ex);
            processSQLEx(ex);
            returnConn(conn);
            return EmsError.DBError.SQLERROR;
        }

        try
        {
            //生成SQL语句并批量执行
            long startTime=System.currentTimeMillis();
            // A plain Statement is used because each element brings its own DN and data, so every
            // row can target a different table and needs its own complete SQL text.
            // SQLHelper.getSqlInsertStr(Object) must handle both struct element types.
            stmt = conn.createStatement();

            for (int i = 0; i < createDatas.length; ++i)
            {
                String sqlStr =
                        SQLHelper.getSqlInsertStr(createDatas[i]);
                Debugger.getLogger().logDebug(
                        "[DBAgentImpl.mCreateIntoAnyTable] : " + sqlStr.toString());
                stmt.addBatch(sqlStr);
            }
            // Follows the same single-transaction rule as mCreateMO: one executeBatch and one
            // commit, a rollback on SQLException, and the saved auto-commit mode restored in
            // finally.
            stmt.executeBatch();
            conn.commit();
            stmt.clearBatch();

            Debugger.getLogger().logInfo("mCreateIntoAnyTable: " + (System.currentTimeMillis()-startTime) + " ms");
            Debugger.getLogger().logDebug(
                    "[DBAgentImpl.mCreateIntoAnyTable] : OK");
        }
        catch (SQLException ex)
        {
            Debugger.getLogger().logExcept(
                    "[DBAgentImpl.mCreateIntoAnyTable] : SQLException:",
                    ex);
            processSQLEx(ex);
            try
            {
                conn.rollback();
                Debugger.getLogger().logDebug("[DBAgentImpl.mCreateIntoAnyTable] : rollback ok");
                return EmsError.DBError.SQLERROR;
            }
            catch (SQLException exp)
            {
                Debugger.getLogger().logExcept(
                        "[DBAgentImpl.mCreateIntoAnyTable] : rollback catch SQLException:",
                        exp);
                processSQLEx(exp);
                return EmsError.DBError.SQLERROR;
            }
        }
        catch (Exception ex)
        {
            Debugger.getLogger().logExcept(
                    "[DBAgentImpl.mCreateIntoAnyTable] : Exception:",
                    ex);
            return -1;
        }
        finally
        {
            closeStatement(stmt);
            setAutoCommit(conn, isAutoCommit);
            returnConn(conn);
        }
        return 0;
    }

    /**
     * 删除指定DN的数据
     * @param invokeId InvokeId对象
     * @param subjectDn 待删除数据DN
     * @param filter 限制条件
     * @return 错误号，正常为0，否则返回出错码
     */
    public int delete(
            InvokeId invokeId,
            NameComponent[] subjectDn,
            RMFilter filter)
    {
        // Builds a complete delete statement from subjectDn and filter and runs it with execute
        // through a plain Statement, so no values are bound separately. The update count is not
        // checked, so deleting nothing still returns 0.
        String sqlStr =
                SQLHelper.getSqlDeleteStr(
                subjectDn,
                filter);
        Debugger.getLogger().logDebug(
                "[DBAgentImpl.delete] : " + sqlStr);

        Connection conn = getConnection();
        if (null == conn)
        {
            Debugger.getLogger().logError(
                    "[DBAgentImpl.delete] : Get DB Connection Failed");
            return EmsError.DBError.CONNECTIONERROR;
        }
        Statement stmt = null;
        try
        {
            long startTime=System.currentTimeMillis();
            stmt = conn.createStatement();
            stmt.execute(sqlStr);
            // With an empty subjectDn this index throws after the delete has already run, and the
            // generic catch then reports -1.
            Debugger.getLogger().logInfo(
                    "delete[" + subjectDn[subjectDn.length - 1].id
                    + "]: " + (System.currentTimeMillis()-startTime) + " ms");
            Debugger.getLogger().logDebug(
                    "[DBAgentImpl.delete] : OK");
        }
        catch (SQLException ex)
        {
            Debugger.getLogger().logExcept(
                    "[DBAgentImpl.delete] : SQLException:",
                    ex);
            processSQLEx(ex);
            return EmsError.DBError.SQLERROR;
        }
        catch (Exception ex)
        {
            Debugger.getLogger().logExcept("[DBAgentImpl.delete] : Exception:",
                    ex);
            return -1;
        }
        finally
        {
            closeStatement(stmt);
            returnConn(conn);
        }
        return 0;
    }

    /**
     * 批量执行SQL语句
     * @param invokeId  InvokeId对象
     * @param aSqlStr 待执行SQL语句数组
     * @return 错误号，正常为0，否则返回出错码
     */
    public int batchExec(InvokeId invokeId, String[] aSqlStr)
    {
        Debugger.getLogger().logDebug(
                "[DBAgentImpl.batchExec] : === ENTERING ===");

        Connection conn = getConnection();
        if (null == conn)
        {
            Debugger.getLogger().logError(
                    "[DBAgentImpl.batchExec] : Get DB Connection Failed");
            return EmsError.DBError.CONNECTIONERROR;
        }
        Statement stmt = null;
        boolean isAutoCommit = true;
        try
        {
            isAutoCommit = conn.getAutoCommit();
            conn.setAutoCommit(false);
        }
        catch (SQLException ex)
        {
            Debugger.getLogger().logExcept(
                    "[DBAgentImpl.batchExec] : SQLException:",
                    ex);
            processSQLEx(ex);
            returnConn(conn);
            return EmsError.DBError.SQLERROR;
        }
        try
        {
            stmt = conn.createStatement();
            // The statements run in array order inside one transaction, so a SQLException from any
            // of them rolls back the whole array. For example, if the second of three strings
            // fails, the result is SQLERROR and, after rollback, none of the three is applied.
            for (int i = 0; i < aSqlStr.length; ++i)
            {
                stmt.addBatch(aSqlStr[i]);
                Debugger.getLogger().logDebug("[DBAgentImpl.batchExec] : SQLBATCH:" + aSqlStr[i]);
            }
            stmt.executeBatch();
            conn.commit();
            stmt.clearBatch();
            Debugger.getLogger().logDebug(
                    "[DBAgentImpl.batchExec] : OK");
        }
        catch (SQLException ex)
        {
            Debugger.getLogger().logExcept(
                    "[DBAgentImpl.batchExec] : SQLException:",
                    ex);
            processSQLEx(ex);
            try
            {
                conn.rollback();
                Debugger.getLogger().logDebug("[DBAgentImpl.batchExec] : rollback OK");
                return EmsError.DBError.SQLERROR;
            }
            catch (SQLException exp)
            {
                Debugger.getLogger().logExcept(
                        "[DBAgentImpl.batchExec] : rollback catch SQLException:",
                        exp);
                processSQLEx(exp);
                return EmsError.DBError.SQLERROR;
            }
        }
        catch (Exception ex)
        {
            Debugger.getLogger().logExcept("[DBAgentImpl.batchExec] : Exception:",
                    ex);
            return -1;
        }
        finally
        {
            closeStatement(stmt);
            setAutoCommit(conn, isAutoCommit);
            returnConn(conn);
        }
        // This message is logged only on success, because every failure path returns from inside a
        // catch block.
        Debugger.getLogger().logDebug(
                "[DBAgentImpl.batchExec] : === LEAVING ===");
        return 0;
    }

    /**
     * 批量执行各操作打包生成的SQL语句
     * @param invokeId  InvokeId对象
     * @param aActionList 待执行的操作数组
     * @return 错误号，正常为0，否则返回出错码
     */
    protected int batchExec(InvokeId invokeId, BatchAction[] aActionList)
    {
        Debugger.getLogger().logDebug(
                "[DBAgentImpl.batchExec] : === Enter ===");
        // Flattens each action's packStatement output, in order, into one array. For example,
        // actions producing two statements and one statement give [a0, a1, b0], all run in a
        // single transaction by the String[] overload. An empty action list produces an empty
        // batch that still commits and returns 0.
        Vector v = new Vector();
        for (int i = 0; i < aActionList.length; ++i)
        {
            String[] sqlStr = aActionList[i].packStatement();
            for (int j = 0; j < sqlStr.length; ++j)
            {
                v.add(sqlStr[j]);
            }
        }
        return batchExec(invokeId, (String[]) v.toArray(new String[0]));
    }

    /**
     * 清空指定Table中数据
     * @param invokeId  InvokeId对象
     * @param tableName 待清空的表名
     * @return 错误号，正常为0，否则返回出错码
     */
    public int truncateTable(InvokeId invokeId, String tableName)
    {
        // The table name goes straight to SQLHelper with no DN or filter. The statement runs
        // through execute in whatever auto-commit mode the pool left the connection in.
        String sqlStr =
                SQLHelper.getSqlTruncateStr(tableName);
        Debugger.getLogger().logDebug(
                "[DBAgentImpl.truncate] : " + sqlStr);

        Connection conn = getConnection();
        if (null == conn)
        {
            Debugger.getLogger().logError(
                    "[DBAgentImpl.truncate] : Get DB Connection Failed");
            return EmsError.DBError.CONNECTIONERROR;
        }
        Statement stmt = null;
        try
        {
            long startTime=System.currentTimeMillis();
            stmt = conn.createStatement();
            stmt.execute(sqlStr);
            Debugger.getLogger().logInfo(
                    "truncate[" + tableName
                    + "]: " + (System.currentTimeMillis()-startTime) + " ms");
            Debugger.getLogger().logDebug(
                    "[DBAgentImpl.truncate] : OK");
        }
        catch (SQLException ex)
        {
            Debugger.getLogger().logExcept(
                    "[DBAgentImpl.truncate] : SQLException:",
                    ex);
            processSQLEx(ex);
            return EmsError.DBError.SQLERROR;
        }
        catch (Exception ex)
        {
            Debugger.getLogger().logExcept("[DBAgentImpl.truncate] : Exception:",
                    ex);
            return -1;
        }
        finally
        {
            closeStatement(stmt);
            returnConn(conn);
        }
        return 0;
    }

    /**
     * 删除数据库中的某张表
     * @param invokeId  InvokeId对象
     * @param tableName 需要删除的表名
     * @return 错误号，正常为0，否则返回出错码
     */
    public int dropTable(InvokeId invokeId, String tableName)
    {
        // Works like truncateTable. Its SQL and connection-failure log lines carry the truncate
        // tag, while the success and exception logs carry dropTable, which matters when searching
        // the logs.
        String sqlStr =
                SQLHelper.getSqlDropTblStr(
                tableName);
        Debugger.getLogger().logDebug(
                "[DBAgentImpl.truncate] : " + sqlStr);

        Connection conn = getConnection();
        if (null == conn)
        {
            Debugger.getLogger().logError(
                    "[DBAgentImpl.truncate] : Get DB Connection Failed");
            return EmsError.DBError.CONNECTIONERROR;
        }
        Statement stmt = null;
        try
        {
            long startTime=System.currentTimeMillis();
            stmt = conn.createStatement();
            stmt.execute(sqlStr);
            Debugger.getLogger().logInfo(
                    "dropTable[" + tableName
                    + "]: " + (System.currentTimeMillis()-startTime) + " ms");
            Debugger.getLogger().logDebug(
                    "[DBAgentImpl.dropTable] : OK");
        }
        catch (SQLException ex)
        {
            Debugger.getLogger().logExcept(
                    "[DBAgentImpl.dropTable] : SQLException:",
                    ex);
            processSQLEx(ex);
            return EmsError.DBError.SQLERROR;
        }
        catch (Exception ex)
        {
            Debugger.getLogger().logExcept("[DBAgentImpl.dropTable] : Exception:",
                    ex);
            return -1;
        }
        finally
        {
            closeStatement(stmt);
            returnConn(conn);
        }
        return 0;
    }

    /**
     * 获取满足条件的记录数
     * @param invokeId InvokeId对象
     * @param subjectDn 需要获取记录集DN
     * @param mFilter 限制条件
     * @param count 返回记录集数
     * @return 错误号，正常为0，否则为出错码
     */
    public int getCount(
            InvokeId invokeId,
            NameComponent[] subjectDn,
            RMFilter mFilter,
            IntHolder count)
    {
        //构造SQL语句
        String sqlStr =
                SQLHelper.getSqlSelectCountStr(
                subjectDn,
                mFilter);
        Debugger.getLogger().logDebug(
                "[DBAgentImpl.getCount] :"
                + sqlStr);

        //建立数据库连接，执行查询
        //先检测数据库参数有效性
        Connection conn = getConnection();
        if (null == conn)
        {
            Debugger.getLogger().logError("[DBAgentImpl.getCount] : Get DB Connection Failed");
            return EmsError.DBError.CONNECTIONERROR;
        }

        Statement stmt = null;

        try
        {
            long startTime=System.currentTimeMillis();
            stmt = conn.createStatement();
            // The ResultSet is not closed directly; closeStatement in finally closes it along with
            // the statement.
            ResultSet result = stmt.executeQuery(sqlStr.toString());
            //进行结果集解析
            int changeRet = ResultHelper.changeRtToInt(result, count);
            // changeRtToInt writes the count into count.value. A non-zero code is returned right
            // away, so the timing and count logs below run only on success.
            if (changeRet != 0)
                return changeRet;
            //数据库操作完毕，包装返回结果
            Debugger.getLogger().logInfo(
                    "getCount[" + subjectDn[subjectDn.length - 1].id
                    + "]: " + (System.currentTimeMillis() - startTime) + " ms");
            Debugger.getLogger().logDebug(
                    "[DBAgentImpl.getCount] : count is "+count.value);
            Debugger.getLogger().logDebug(
                    "[DBAgentImpl.getCount] : OK");
        }
        catch (SQLException ex)
        {
            Debugger.getLogger().logExcept("[DBAgentImpl.getCount] : SQLException:",
                    ex);
            processSQLEx(ex);
            return EmsError.DBError.SQLERROR;
        }
        catch (Exception ex)
        {
            Debugger.getLogger().logExcept(
                    "[DBAgentImpl.getCount] : Exception:",
                    ex);
            return -1;
        }
        finally
        {
            closeStatement(stmt);
            returnConn(conn);
        }
        return 0;
    }

    /**
     * 分组统计满足条件的制定DN的记录
     * @param invokeId InvokeId对象
     * @param subjectDn 待统计的DN
     * @param mFilter 限制条件
     * @param attrNameList 分组依据的属性名
     * @param rtnRowListHolder 返回的记录
     * @return 0为正常返回，否则为出错
     */
    public int getCountByGroup(
            InvokeId invokeId,
            NameComponent[] subjectDn,
            RMFilter mFilter,
            String[] attrNameList,
            StrRtnRowValueListHolder rtnRowListHolder)
    {
        //构造SQL语句
        String sqlStr =
                SQLHelper.getSqlSelectCountByGroupStr(
                subjectDn,
                mFilter,
                attrNameList);
        Debugger.getLogger().logDebug(
                "[DBAgentImpl.getCountByGroup] :" + sqlStr);

        //建立数据库连接，执行查询
        Connection conn = getConnection();
        if (null == conn)
        {
            Debugger.getLogger().logError(
                    "[DBAgentImpl.getCountByGroup] : Get DB Connection Failed");
            return EmsError.DBError.CONNECTIONERROR;
        }

        Statement stmt = null;

        try
        {
            long startTime=System.currentTimeMillis();
            stmt = conn.createStatement();
            // changeRtToRowForGroupCount receives the same attrNameList that the SQL was grouped
            // by, and uses it to lay out the grouped columns as rows in the holder.
            ResultSet result = stmt.executeQuery(sqlStr.toString());
            //进行结果集解析
            int changeRet =
                    ResultHelper.changeRtToRowForGroupCount(
                    result,
                    attrNameList,
                    rtnRowListHolder);
            if (changeRet != 0)
                return changeRet;
            //数据库操作完毕，包装返回结果
            Debugger.getLogger().logInfo(
                    "getCountByGroup[" + subjectDn[subjectDn.length - 1].id
                    + "]: " + (System.currentTimeMillis() - startTime) + " ms");
            Debugger.getLogger().logDebug(
                    "[DBAgentImpl.getCountByGroup] : OK");
            // Returning inside the try block still runs finally, so the statement and connection
            // are released on every path, including the success path.
            return 0;
        }
        catch (SQLException ex)
        {
            Debugger.getLogger().logExcept(
                    "[DBAgentImpl.getCountByGroup] : SQLException:", ex);
            processSQLEx(ex);
            return EmsError.DBError.SQLERROR;
        }
        catch (Exception ex)
        {
            Debugger.getLogger().logExcept(
                    "[DBAgentImpl.getCountByGroup] : Exception:", ex);
            return -1;
        }
        finally
        {
            closeStatement(stmt);
            returnConn(conn);
        }
    }

    /**
     * 查询满足条件的记录的最大值
     * @param invokeId InvokeId对象
     * @param subjectDn 待统计DN
     * @param mFilter 限制条件
     * @param requestData 待 满足条件的属性值
     * @param maxValue 返回的最大值
     * @return 0为正常返回，否则为错误码
     */
    public int getMaxValue(
            InvokeId invokeId,
            NameComponent[] subjectDn,
            RMFilter mFilter,
            AttrNTPair requestData,
            StringHolder maxValue)
    {
        //构造SQL语句
        String sqlStr =
                SQLHelper.getSqlSelectMaxStr(
                subjectDn,
                mFilter,
                requestData);
        Debugger.getLogger().logDebug(
                "[DBAgentImpl.getMaxValue] :"
                + sqlStr);

        //建立数据库连接，执行查询
        //先检测数据库参数有效性
        Connection conn = getConnection();
        if (null == conn)
        {
            Debugger.getLogger().logError(
                    "[DBAgentImpl.getMaxValue] : Get DB Connection Failed");
            return EmsError.DBError.CONNECTIONERROR;
        }

        Statement stmt = null;

        try
        {
            stmt = conn.createStatement();
            ResultSet result = stmt.executeQuery(sqlStr.toString());
            //进行结果集解析
            int changeRet = ResultHelper.changeRtToStr(result, maxValue);
            // changeRtToStr fills maxValue.value. A null value after a successful conversion is
            // treated as no matching record, which is logged but still returns 0. Unlike getCount,
            // no timing entry is written.
            if (changeRet != 0)
                return changeRet;

            //数据库操作完毕，包装返回结果
            if (maxValue.value != null)
                Debugger.getLogger().logDebug(
                        "[DBAgentImpl.getMaxValue] : max of "
                        + requestData.attrName + " is " + maxValue.value);
            else
                Debugger.getLogger().logDebug(
                        "[DBAgentImpl.getMaxValue] : There is no record match the condition.");
            Debugger.getLogger().logDebug(
                    "[DBAgentImpl.getMaxValue] : OK");
            return 0;
        }
        catch (SQLException ex)
        {
            Debugger.getLogger().logExcept(
                    "[DBAgentImpl.getMaxValue] : SQLException:", ex);
            processSQLEx(ex);
            return EmsError.DBError.SQLERROR;
        }
        catch (Exception ex)
        {
            Debugger.getLogger().logExcept(
                    "[DBAgentImpl.getMaxValue] : Exception:", ex);
            return -1;
        }
        finally
        {
            closeStatement(stmt);
            returnConn(conn);
        }
    }

    /**
     * 得到满足条件的记录的最小值
     * @param invokeId InvokeId对象
     * @param subjectDn 待统计DN
     * @param mFilter 限制条件
     * @param requestData 待 满足条件的属性值
     * @param minValue 返回的最小值
     * @return 0为正常返回，否则为错误码
     */
    public int getMinValue(
            InvokeId invokeId,
            NameComponent[] subjectDn,
            RMFilter mFilter,
            AttrNTPair requestData,
            StringHolder minValue)
    {
        //构造SQL语句
        String sqlStr =
                SQLHelper.getSqlSelectMinStr(
                subjectDn,
                mFilter,
                requestData);
        Debugger.getLogger().logDebug(
                "[DBAgentImpl.getMinValue] :" + sqlStr);

        //建立数据库连接，执行查询
        //先检测数据库参数有效性
        Connection conn = getConnection();
        if (null == conn)
        {
            Debugger.getLogger().logError(
                    "[DBAgentImpl.getMinValue] : Get DB Connection Failed");
            return EmsError.DBError.CONNECTIONERROR;
        }

        Statement stmt = null;

        try
        {
            stmt = conn.createStatement();
            ResultSet result = stmt.executeQuery(sqlStr.toString());
            //进行结果集解析
            int changeRet = ResultHelper.changeRtToStr(result, minValue);
            // Follows the same contract as getMaxValue: a null minValue.value after success means
            // no matching record and still returns 0.
            if (changeRet != 0)
                return changeRet;

            //数据库操作完毕，包装返回结果
            if (minValue.value != null)
                Debugger.getLogger().logDebug(
                        "[DBAgentImpl.getMinValue] : min of "
                        + requestData.attrName + " is " + minValue.value);
            else
                Debugger.getLogger().logDebug(
                        "[DBAgentImpl.getMinValue] : There is no record match the condition.");
            Debugger.getLogger().logDebug(
                    "[DBAgentImpl.getMinValue] : OK");
            return 0;
        }
        catch (SQLException ex)
        {
            Debugger.getLogger().logExcept(
                    "[DBAgentImpl.getMinValue] : SQLException:", ex);
            processSQLEx(ex);
            return EmsError.DBError.SQLERROR;
        }
        catch (Exception ex)
        {
            Debugger.getLogger().logExcept(
                    "[DBAgentImpl.getMinValue] : Exception:", ex);
            return -1;
        }
        finally
        {
            closeStatement(stmt);
            returnConn(conn);
        }
    }

    /**
     * 直接执行SQL语句
     * @param sqlStr 待执行SQL语句
     * @return 错误号，正常为0，否则为错误码
     */
    public int executeDirect(String sqlStr)
    {
        Debugger.getLogger().logDebug(
                "[DBAgentImpl.executeDirect] : " + sqlStr);

        // Unlike the other operations, this one takes no InvokeId and logs no timing. sqlStr runs
        // unchanged through execute, so it can be any statement the driver accepts, and any result
        // set or update count is ignored.
        Connection conn = getConnection();
        if (null == conn)
        {
            Debugger.getLogger().logError(
                    "[DBAgentImpl.executeDirect] : Get DB Connection Failed");
            return EmsError.DBError.CONNECTIONERROR;
        }

        Statement stmt = null;
        try
        {
            stmt = conn.createStatement();
            stmt.execute(sqlStr);
            Debugger.getLogger().logDebug("[DBAgentImpl.executeDirect] : OK");
        }
        catch (SQLException ex)
        {
            Debugger.getLogger().logExcept(
                    "[DBAgentImpl.executeDirect] : SQLException:", ex);
            processSQLEx(ex);
            return EmsError.DBError.SQLERROR;
        }
        catch (Exception ex)
        {
            Debugger.getLogger().logExcept(
                    "[DBAgentImpl.executeDirect] : Exception:", ex);
            return -1;
        }
        finally
        {
            closeStatement(stmt);
            returnConn(conn);
        }
        return 0;
    }

    /**
     * 存储过程调用
     * @param invokeId InvokeId对象
     * @param procedureName 调用存储过程的名称
     * @param parameterList 存储过程调用参数
     * @param returnValue 存储过程调用返回值
     * @return 错误号，正常为0，否则为错误码
     */
    public int callProcedure(
            InvokeId invokeId,
            String procedureName,
            AttrNTVStringPair[] parameterList,
            StringHolder returnValue)
    {
        String sqlStr =
                SQLHelper.getSqlProcedureStr(
                procedureName,
                parameterList);
        Debugger.getLogger().logDebug(
                "[DBAgentImpl.callProcedure] :"
                + sqlStr);
        Connection conn = getConnection();
        if (null == conn)
        {
            Debugger.getLogger().logError(
                    "[DBAgentImpl.callProcedure] : Get DB Connection Failed");
            return EmsError.DBError.CONNECTIONERROR;
        }
        CallableStatement stmt = null;

        try
        {
            long startTime=System.currentTimeMillis();
            // The call text from getSqlProcedureStr is prepared with prepareCall, and
            // parameterList is used only to build that text. No OUT parameters are registered, so
            // a result set is the only way a value can reach returnValue.
            stmt = conn.prepareCall(sqlStr);
            boolean result = stmt.execute();
            // Under JDBC, execute returns true only when the first result is a ResultSet, and only
            // then is its value copied into returnValue. When it returns false, returnValue.value
            // keeps whatever the caller put there, and the log below reports that value or says
            // there is no result.
            if (result)
            {
                ResultSet resultSet = stmt.getResultSet();
                int changeRet =
                        ResultHelper.changeRtToStr(resultSet, returnValue);
                if (changeRet != 0)
                    return changeRet;
            }

            Debugger.getLogger().logInfo(
                    "callProcedure[" + procedureName
                    + "]: " + (System.currentTimeMillis()-startTime) + " ms");
            // Reading returnValue.value assumes a non-null holder; the null check applies only to
            // its value, which decides between the two log messages.
            if (returnValue.value != null)
                Debugger.getLogger().logDebug(
                        "[DBAgentImpl.callProcedure] : result of "
                        + procedureName + " is " + returnValue.value);
            else
            {
                Debugger.getLogger().logDebug(
                        "[DBAgentImpl.callProcedure] : "+procedureName+" has no result");
            }
            Debugger.getLogger().logDebug(
                    "[DBAgentImpl.callProcedure] : OK");
        }
        catch (SQLException ex)
        {
            Debugger.getLogger().logExcept(
                    "[DBAgentImpl.callProcedure] : SQLException:",
                    ex);
            processSQLEx(ex);
            return EmsError.DBError.SQLERROR;
        }
        catch (Exception ex)
        {
            Debugger.getLogger().logExcept(
                    "[DBAgentImpl.callProcedure] : Exception:",
                    ex);
            return -1;
        }
        finally
        {
            closeStatement(stmt);
            returnConn(conn);
        }
        return 0;
    }


}
