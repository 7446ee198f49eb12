/*
 * Builds SQL text for table dumps and runs it through one Statement held by a single process-wide
 * instance. Callers must call initStatement first to borrow a connection from DBConnManager, then
 * any number of executeSQL or executeUpdateSQL calls, then returnStatement. The statement and
 * connection are fields of that one instance, so every caller shares them.
 */
package rallevik.ems.server.dbagent.backup.dbmanager;

import com.rallevik.commons.db.DBConnManager;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.StringHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DBExecuteHelper {
	private DBExecuteHelper(){
	}
	
	private static final DBExecuteHelper dBExecuteHelper = new DBExecuteHelper();
	
	private Statement st = null;
	private Connection conn = null;

	public static DBExecuteHelper getInstance() {
		return dBExecuteHelper;
	}
	
	/**
	 * 创建SQL语句
	 * @param tableName
	 * @return select命令(s)
	 */
	public String makeSQL(String tableName){
		// The table name is concatenated exactly as given, e.g. "alarm" gives "select * from
		// alarm".
		return new String("select * from " + tableName);
	}
	/**
	 * 得到所有的表
	 * @return
	 */
	public String makeAllTableSQL(){
		return new String("show tables;");
	}
	/**
	 * 得到某个表中的字段名称
	 * @param tableName
	 * @return
	 */
	public String makeSQLCols(String tableName){
		return new String("show columns from " + tableName);
	}
	
	/**
	 * 创建SQL语句
	 * @param tableName
	 * @param columnNames
	 * @return select命令(s)
	 */
	public String makeSQL(String tableName, String[] columnNames){
		// The column list comes from StringHelper.catString with a comma separator and is placed
		// unchanged between select and from.
		String col = StringHelper.catString(columnNames, ",");
		String sql = "select " + col +" from " + tableName;
		
		return sql;
	}
	
	
	/**
	 * 初始化语句
	 * @throws Exception 
	 */
	public void initStatement() throws Exception{
		conn = DBConnManager.getInstance().getConnection();
		st = conn.createStatement();
	}

	/**
	 * 执行SQL语句
	 * @param sql
	 * @return
	 */
	public ResultSet executeSQL(String sql){
		ResultSet res = null;
		try{
			Debugger.getLogger().logDebug("[DBExecuteHelper.executeSQL] " + sql);
			// Any failure, including a missing statement before initStatement, is printed to
			// stderr and rethrown unchecked. The ResultSet belongs to the shared statement, so
			// under JDBC it is only valid until the next execution on that statement or until
			// returnStatement.
			res = st.executeQuery(sql);
		}catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
		return res;
	}
	
	/**
	 * 执行SQL语句
	 * @param sql
	 */
	public void executeUpdateSQL(String sql) {
		try {
			Debugger.getLogger().logDebug("[DBExecuteHelper.executeUpdateSQL] " + sql);
			st.execute(sql);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	/**
	 * 返回语句Statement
	 * @throws Exception 
	 */
	public void returnStatement() throws Exception{
		// The statement is closed before the connection goes back to DBConnManager, so later
		// queries need a fresh initStatement.
		st.close();
		
		DBConnManager.getInstance().returnConn(conn);
	}
	/**通过ID得到公司名称
	 * @param id
	 * @return
	 */
	public String returnCompanyName(String id){
		return new String("select company_Name from companyinfo where company_Id =" + id);
	}
}
