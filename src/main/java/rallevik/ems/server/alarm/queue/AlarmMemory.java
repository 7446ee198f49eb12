/*
 * Keeps alarms in one table of an in-memory HSQLDB database, reached through a single JDBC
 * connection owned by the instance. The constructor opens that connection and creates the table,
 * so every other method assumes both exist. Alarms go in as hand-built INSERT text from pushAlarm
 * or pushAlarms, and come back from getAlarms as string matrices, which packageAlarm turns into
 * AlarmObject instances by column position. Filters are raw SQL WHERE text, either passed in or
 * built with DBFilter, and an empty filter means the whole table. Most failures are logged and
 * turned into empty results, null or sentinel counts rather than thrown.
 */
package rallevik.ems.server.alarm.queue;

import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.commons.utility.db.RelationType;
import com.rallevik.commons.utility.debug.Debugger;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.macro.AlarmAffirmState;
import rallevik.ems.server.alarm.object.AlarmObject;
import rallevik.ems.server.dbagent.utility.ResultHelper;
import rallevik.ems.server.dbagent.utility.SQLHelper;

/*************************************************************************
 * Compilation: AlarmMemory
 * Purpose: Perform operations on an in-memory HSQLDB instance
 *************************************************************************/
public final class AlarmMemory 
{
	/**
	 * Shared by every method; it stays null if loading the driver or connecting fails, and the
	 * constructor still goes on to createTable.
	 */
	Connection conn;
	
	private static String TABLENAME = "alarmtable";
	private static String COL_ALARMID  = "alarmId";
	private static String COL_NEID = "OltId";
	private static String COL_SLOTID = "SlotId";
	private static String COL_PORTID  = "MonitorEntityId";
	private static String COL_ALARMTYPE = "AlarmType";
	private static String COL_ALARMLEVEL = "AlarmLevel";
	private static String COL_ALARMKIND = "AlarmKind";
	private static String COL_GENTIME  = "GenTime";
	private static String COL_AFFIRMTIME = "AffirmTime";
	private static String COL_AFFIRMSTATE = "AffirmState";
	private static String COL_AFFIRMERID = "UserIdAffirmer";
	/**
	 * The order here is the contract: it matches the CREATE TABLE column order, the map keys
	 * pushAlarms reads, and the fixed indexes 0 to 10 that packageAlarm parses, so reordering it
	 * breaks packageAlarm for callers passing TABLECOLUMN.
	 */
	public static String []  TABLECOLUMN = {
		COL_ALARMID,COL_NEID,COL_SLOTID,COL_PORTID,
		COL_ALARMTYPE,COL_ALARMLEVEL,COL_ALARMKIND,COL_GENTIME,
		COL_AFFIRMTIME,COL_AFFIRMSTATE,COL_AFFIRMERID};
	
	private static AlarmMemory  INSTANCE = null;
	
	/**
	 * Creates the shared instance on first call, under the database name ems_alarm, and returns
	 * that same object afterwards.
	 */
	public static AlarmMemory  getInstance()
	{
		if(INSTANCE == null)
		{
			INSTANCE = new AlarmMemory("ems_alarm");
		}
		return INSTANCE;
	}

	/**
	 * Every column is declared INTEGER, which is why pushAlarm and pushAlarms can splice values in
	 * without quoting. The statement goes through update, so a failure such as the table already
	 * existing is only logged.
	 */
	private void createTable()
	{
		String crTableSql = "CREATE TABLE " + TABLENAME + " (";		
		crTableSql += COL_ALARMID +  " INTEGER," ;
		crTableSql += COL_NEID +   " INTEGER,";
		crTableSql += COL_SLOTID +   " INTEGER,";
		crTableSql += COL_PORTID +  " INTEGER," ;
		crTableSql += COL_ALARMTYPE + " INTEGER," ;
		crTableSql += COL_ALARMLEVEL + " INTEGER," ;
		crTableSql += COL_ALARMKIND + " INTEGER,";
		crTableSql += COL_GENTIME + " INTEGER,";
		crTableSql += COL_AFFIRMTIME +  " INTEGER,";
		crTableSql += COL_AFFIRMSTATE+   " INTEGER,";
		crTableSql += COL_AFFIRMERID +  " INTEGER";
		crTableSql += ")";
		
		update(crTableSql);
	}
	
	public AlarmMemory(String db_file_name_prefix) 
	{
		try 
		{
			// Loading the HSQLDB driver class registers it with DriverManager so that the
			// jdbc:hsqldb:mem: URL can be resolved.
			Class.forName("org.hsqldb.jdbcDriver");
			conn = DriverManager.getConnection("jdbc:hsqldb:mem:" + db_file_name_prefix, "sa", "");
		}
		catch (Exception e) 
		{
			Debugger.getLogger().logExcept("", e);
		}
		
		createTable();
		
	} 


	/*********************************************************************
	 * Does a SHUTDOWN and closes the connection.
	 * 
	 *  void shutdown()
	 *
	 *********************************************************************/
	public void shutdown() throws SQLException 
	{
		
		// SHUTDOWN ends the in-memory database, so all stored alarms are lost, and the connection
		// is unusable afterwards.
		Statement st = conn.createStatement();

		st.execute("SHUTDOWN");
		conn.close();    // if there are no other open connection
	} 

	public int getCount(DBFilter filter)
	{
		return getCount( filter.getSqlFilter() );
	}

	
	/**
	 * The filter must be non-null SQL condition text; for example "AlarmLevel=1" gives "SELECT
	 * count(*) from alarmtable WHERE AlarmLevel=1".
	 */
	public int getCount(String filter)
	{
		
		String sql = "SELECT count(*) from " + TABLENAME;
		if (filter.length() > 0)
		{
			sql += " WHERE " +  filter;
		}

		return getCountA(sql);

	}

	
	/**
	 * Builds "SELECT cols, COUNT(*) from alarmtable [WHERE filter] GROUP BY cols", so columns
	 * {AlarmLevel} yield one row per distinct level with its count. A non-zero return from
	 * ResultHelper, or any exception, gives an empty matrix.
	 */
	public String[][] getCountByGroup(String[] columns, String filter)
    {
		StringBuffer sqlStr = new StringBuffer("SELECT ");
		sqlStr.append(SQLHelper.getColumnNamesStr(columns));
		sqlStr.append(", COUNT(*) ");
		sqlStr.append("from "+ TABLENAME);
		if(filter.length() > 0)	
			sqlStr.append("  WHERE " +  filter);
	
		sqlStr.append(" GROUP BY " );
		sqlStr.append(SQLHelper
		        .getColumnNamesStr(columns));

		Statement stmt = null;
		
		try
		{
			stmt = conn.createStatement();

			ResultSet result = stmt.executeQuery(sqlStr.toString());
			StrRtnRowValueListHolder rtnRowListHolder = new StrRtnRowValueListHolder();

			int changeRet = ResultHelper.changeRtToRowForGroupCount(result, columns, rtnRowListHolder);
			if(changeRet != 0)
			{
				return new String[0][0];
			}
			
			
			Debugger.getLogger().logDebug("[AlarmMemory.getCountByGroup] : OK");
			return rtnRowListHolder.value;
			
		}
		catch (SQLException ex)
		{
			Debugger.getLogger().logExcept("[AlarmMemory.getCountByGroup] : SQLException:", ex);
			return new String[0][0];
		}
		catch (Exception ex)
		{
			Debugger.getLogger().logExcept("[AlarmMemory.getCountByGroup] : Exception:", ex);
			return new String[0][0];
		}
		finally
		{
			closeStatement(stmt);
		}
    }

	/**
	 * Ignores null so finally blocks work when createStatement itself failed, and logs a close
	 * failure instead of throwing so it cannot replace the caller's return value.
	 */
	private void closeStatement(Statement st)
	{
		if (null == st)
		{
			return;
		}

		try
		{
			st.close();
		}
		catch (SQLException exp)
		{
			Debugger.getLogger().logError("[AlarmMemory.closeStatement] : catch SQLException : " + exp.getLocalizedMessage());
		}
	}
	/**
	 * Returns the first column of the first row. It returns -1 when there is no row or on a
	 * non-SQL exception, and EmsError.DBError.SQLERROR on SQLException, so callers must treat
	 * negative results as failure.
	 */
	private int getCountA(String sqlStr)
	{
		Statement stmt = null;
		int returnValue = -1;
		try{	                                
			System.currentTimeMillis();
			
			stmt = conn.createStatement();
			
			ResultSet result = stmt.executeQuery(sqlStr.toString());
			if(result.next()){
			   
			    returnValue = result.getInt(1);
			    result.close();
			}
		}catch (SQLException ex){
			Debugger.getLogger().logExcept("[AlarmMemory.getCount] : SQLException:", ex);
			return EmsError.DBError.SQLERROR;
			
		}catch (Exception ex){
			Debugger.getLogger().logExcept("[AlarmMemory.getCount] : Exception:", ex);
			return -1;
		}finally {
			closeStatement(stmt);
		}
		
		return returnValue;
	}

	
	public String[][] getAlarms(String filter,String []columns)
	{	

		 String sql = getQuerySql(filter, columns);  
		return getAlarmBySql(sql);
	}

	/**
	 * The loop stops one before the end so the last column is added without a trailing comma;
	 * {alarmId, AlarmLevel} with an empty filter gives "SELECT alarmId,AlarmLevel from
	 * alarmtable". An empty columns array throws ArrayIndexOutOfBoundsException at columns[0].
	 */
	private String getQuerySql(String filter, String[] columns) {
		 String sql = "SELECT "; 
		  int i = 0;
		  for(i=0;i<columns.length -1;i++){
			  sql += columns[i] +",";
		  }
		  sql += columns[i];
		  sql +=" from " + TABLENAME;
		  
		  if(filter.length() > 0){	  
		      sql +=" WHERE " + filter ;
		  }
		return sql;
	}

	/**
	 * Any exception is logged and an empty matrix is returned, so callers cannot tell a failed
	 * query from one with no rows.
	 */
	private String[][] getAlarmBySql(String sqlStr)
	{
		
		Statement stmt = null;
		int returnValue = -1;
		try{	                                
			System.currentTimeMillis();
			
			stmt = conn.createStatement();
			
			ResultSet result = stmt.executeQuery(sqlStr);	
			StrRtnRowValueListHolder rtnRowListHolder = new StrRtnRowValueListHolder();
			ResultHelper.changeRtToRow(result,rtnRowListHolder);
			return rtnRowListHolder.value;
			
		}catch (Exception ex){
			Debugger.getLogger().logExcept("AlarmMemory.getAlarmBySql-----------------------", ex);
		}finally {
			closeStatement(stmt);
		}
		return new String[0][0];
	}
	
	
	
	/**
	 * Synchronized on the instance, like update, so it does not interleave with writes; rows are
	 * printed through dump before the statement is closed.
	 */
	public synchronized void query(String expression) throws SQLException 
	{

		Statement st = null;
		ResultSet rs = null;

		st = conn.createStatement();         // statement objects can be reused with

		// repeated calls to execute but we
		// choose to make a new one each time
		rs = st.executeQuery(expression);    // run the query

		// do something with the result set.
		dump(rs);
		st.close();    // NOTE!! if you close a statement the associated ResultSet is

		// closed too
		// so you should copy the contents to some other object.
		// the result set is invalidated also  if you recycle an Statement
		// and try to execute some other query before the result set has been
		// completely examined.
	}



	/*********************************************************************
	 * Used to execute insert, update, delete on the table. 
	 * @param 	expression	any valid insert, or update, delete expression.
	 *				
	 * private void update(String expression)
	 *********************************************************************/

	private synchronized void update(String expression) 
	{
        
		// All inserts, deletes and DDL pass through here; being synchronized, they run one at a
		// time on the shared connection, and failures are only logged, so callers such as
		// pushAlarm, removeAlarm and clearAll get no error signal.
		Statement st = null;

		try 
		{
			st = conn.createStatement();    // statements

			Debugger.getLogger().logDebug("AlarmMemory.update() : " + expression);
			int i = st.executeUpdate(expression);    // run the query

			if (i == -1) 
			{
				System.out.println("db error : " + expression);
			}
		}
		catch (Exception e) 
		{
			Debugger.getLogger().logExcept("[AlarmMemory.update]-------------------------", e);
		}
		finally
		{
			closeStatement(st);
		}
	} 

	/*********************************************************************
	 * prints out the contents of a resultset that is passed in. 
	 * @param 	rs	a resultset returned from an sql select statement.
	 *				
	 * public static void dump(ResultSet rs)
	 *********************************************************************/
	public static void dump(ResultSet rs) throws SQLException 
	{

		// the order of the rows in a cursor
		// are implementation dependent unless you use the SQL ORDER statement
		ResultSetMetaData meta   = rs.getMetaData();
		// The column count from the metadata bounds the inner loop, and String.valueOf prints an
		// SQL NULL as null.
		int               colmax = meta.getColumnCount();
		int               i;
		Object            o = null;

		for (; rs.next();) 
		{
			for (i = 0; i < colmax; ++i) 
			{
				o = rs.getObject(i + 1);    // In SQL the first column is indexed with 1 not 0

				System.out.print(String.valueOf(o) + " ");
			}

			System.out.println(" ");
		}
	}

	/**
	 * The values must follow the same order as the column list above, one getter per column; none
	 * are quoted, which relies on every column being numeric.
	 */
	public void pushAlarm(AlarmObject alarm) 
	{
		StringBuffer insertSql = new StringBuffer("INSERT INTO alarmtable(");
		insertSql.append(COL_ALARMID +",");
		insertSql.append(COL_NEID +",");
		insertSql.append(COL_SLOTID +",");
		insertSql.append(COL_PORTID +",");
		insertSql.append(COL_ALARMTYPE +",");
		insertSql.append(COL_ALARMLEVEL +",");
		insertSql.append(COL_ALARMKIND +",");
		insertSql.append(COL_GENTIME +",");
		insertSql.append(COL_AFFIRMTIME +",");
		insertSql.append(COL_AFFIRMSTATE +",");
		insertSql.append(COL_AFFIRMERID +") VALUES( ");
		insertSql.append(alarm.getAlarmId() +","); 
		insertSql.append(alarm.getOltId() +","); 
		insertSql.append(alarm.getSlotid() +","); 
		insertSql.append(alarm.getPortid() +","); 
		insertSql.append(alarm.getAlarmType() +","); 
		insertSql.append(alarm.getAlarmLevel() +","); 
		insertSql.append(alarm.getAlarmkind() +","); 
		insertSql.append(alarm.getGenTime() +","); 
		insertSql.append(alarm.getAffirmTime() +","); 
		insertSql.append(alarm.getAfirmstate() +","); 
		insertSql.append(alarm.getAffirmUserId() +")"); 
		
		update(insertSql.toString());
	}
	

	/**
	 * Reads one value per TABLECOLUMN name; a missing key yields the text null, which inserts SQL
	 * NULL. In main, only five keys are set, so the other six columns get NULL. Values are spliced
	 * in verbatim, so they must be numeric text.
	 */
	public void pushAlarms(Map nvList)throws SQLException 
	{
		String insertSql = "INSERT INTO alarmtable(";
		int i = 0;
		for(i=0;i<TABLECOLUMN.length -1;i++){
			insertSql += TABLECOLUMN[i]+",";
		}
		insertSql += TABLECOLUMN[i]+ ")";
		insertSql += " VALUES(";
		for(i=0;i<TABLECOLUMN.length -1;i++){
			insertSql += nvList.get(TABLECOLUMN[i]) +",";
		}
		insertSql += nvList.get(TABLECOLUMN[i])+")";
		update(insertSql);

	}


	/**
	 * Looks for a stored alarm with the same OltId, SlotId, MonitorEntityId, AlarmType and
	 * AlarmLevel, and returns the first row found (the SELECT has no ORDER BY). It returns null
	 * when nothing matches or on any failure, including a row that packageAlarm cannot parse.
	 */
	public AlarmObject getRepeatAlarm(AlarmObject alarmObject) {
		
		DBFilter filter = getFilterFromAlarmObject(alarmObject);
		
		   try {
			   String[][] alarmRow = getAlarms(filter.getSqlFilter(),TABLECOLUMN);
			   if(alarmRow.length > 0){
				   AlarmObject[] alarm = packageAlarm(alarmRow);
				   return alarm[0];
			   }
			   Debugger.getLogger().logDebug("[AlarmMemory.getRepeatAlarm] : Get zero record");
		  	    
		     
		   } catch (Exception e) {
			   Debugger.getLogger().logExcept("[AlarmMemory.getRepeatAlarm]-------------------------",e);
		  }
		   return null;
	}

	/**
	 * Parses each row by position, so rows must hold all eleven columns in TABLECOLUMN order. Text
	 * that is not numeric throws NumberFormatException, and the byte columns also reject values
	 * outside -128 to 127.
	 */
	private AlarmObject[] packageAlarm(String[][] alarmRow) {
		AlarmObject[] alarm = new AlarmObject[alarmRow.length];
		   for(int i=0;i<alarmRow.length;i++){
			   String[]row = alarmRow[i];
			   
			   alarm[i] = new AlarmObject();
			   
			   alarm[i].setAlarmId( Integer.parseInt(row[0]));
			   alarm[i].setOltId(Integer.parseInt(row[1]));
			   alarm[i].setSlotid(Byte.parseByte(row[2]));
			   alarm[i].setPortid(Integer.parseInt(row[3]));
			   alarm[i].setAlarmType(Integer.parseInt(row[4]));
			   alarm[i].setAlarmLevel(Byte.parseByte(row[5]));
			   alarm[i].setAlarmkind(Byte.parseByte(row[6]));
			   alarm[i].setGenTime(Integer.parseInt(row[7]));
			   alarm[i].setAffirmTime(Integer.parseInt(row[8]));
			   alarm[i].setAfirmstate(Byte.parseByte(row[9]));
			   alarm[i].setAffirmUserId(Short.parseShort(row[10]));  
		   }
		return alarm;
	}
	
	/**
	 * The result goes straight to packageAlarm, so columns must be the full TABLECOLUMN list in
	 * that order or parsing fails.
	 */
	public AlarmObject[] getAlarmsBySql(String filter,String []columns)
	{	

		 String sql = getQuerySql(filter, columns); 
		String[][] alarms = getAlarmBySql(sql);
		
		
		return packageAlarm(alarms);
	}
	

	private DBFilter getFilterFromAlarmObject(AlarmObject alarmObject)
	{
		// Chains five equality tests with AND, nesting left to right: ((((OltId AND SlotId) AND
		// MonitorEntityId) AND AlarmType) AND AlarmLevel).
		DBFilter filter = new DBFilter(COL_NEID, alarmObject.getOltId());
		filter = new DBFilter(filter, new DBFilter(COL_SLOTID, alarmObject.getSlotid()), RelationType.AND);
		filter = new DBFilter(filter, new DBFilter(COL_PORTID, alarmObject.getPortid()), RelationType.AND);
		filter = new DBFilter(filter, new DBFilter(COL_ALARMTYPE, alarmObject.getAlarmType()), RelationType.AND);
		filter = new DBFilter(filter, new DBFilter(COL_ALARMLEVEL, alarmObject.getAlarmLevel()), RelationType.AND);
		
		return filter;
	}

	public void clearAll() {
		String sql = "DELETE from " + TABLENAME;
		update(sql);
	}

	/**
	 * Sets the affirm time, user and state on each listed id through one batched prepared
	 * statement, then re-reads those ids with an OR filter and returns them. Ids not present in
	 * the table are simply absent from the result. Only SQLException is caught.
	 */
	public AlarmObject[] affirmAlarm(short affirmUserId, int[] alarmIdList) 
	{
		
		// Converts milliseconds to whole seconds so the value fits an INTEGER column; for example,
		// 1,700,000,000,000 ms becomes 1,700,000,000.
		int time = (int)(System.currentTimeMillis() / 1000);
		
		String sql = "UPDATE " + TABLENAME + " SET " 
					+ COL_AFFIRMTIME + "=" + time
					+ "," + COL_AFFIRMERID + "=" + affirmUserId
					+ "," + COL_AFFIRMSTATE  + "=" + AlarmAffirmState.AFFIRMED_BY_USER
					+ " WHERE " + COL_ALARMID + "=?";
		
		try
		{
			PreparedStatement stmt = conn.prepareStatement(sql);
			
			DBFilter[] dbFilter  = new DBFilter[alarmIdList.length]; 

			for(int i = 0; i < alarmIdList.length; i++)
			{
				stmt.setInt(1, alarmIdList[i]);
				stmt.addBatch();
				
				dbFilter[i] = new DBFilter(COL_ALARMID, alarmIdList[i]);
			}
			
			stmt.executeBatch();
			
			DBFilter filter = DBFilter.generateDBFilter(dbFilter, RelationType.OR);			
			
			String[][] rows = getAlarms(filter.getSqlFilter(),TABLECOLUMN);
			
			AlarmObject[] returnValue = packageAlarm(rows);
			
	        return returnValue;
		}
		catch (SQLException e)
		{
			Debugger.getLogger().logExcept("[DBAgentImpl.affirmAlarm] : SQLException:", e);
	        return new AlarmObject[0];
		}
	}

	/**
	 * Saves the connection's auto-commit mode, turns it off, runs the delete as a one-statement
	 * batch, and restores the mode in finally. Under standard JDBC, switching back to true commits
	 * the pending delete; if the mode was already false, nothing is committed here. It returns
	 * null on both paths.
	 */
	public String[][] finishAlarm(String filter) 
	{
		
		boolean autoCommit = true;
		
		Statement stmt = null;
		
		try
		{
			autoCommit  = conn.getAutoCommit();
			
			conn.setAutoCommit(false);
			stmt = conn.createStatement();
			stmt.addBatch(getDeleteSql(filter));
			stmt.executeBatch();
		}
		catch (SQLException ex)
		{
			Debugger.getLogger().logExcept("[DBAgentImpl.finishAlarm] : SQLException:", ex);
			return (String[][])null;
		}
		finally
		{
			closeStatement(stmt);
			setAutoCommit(conn, autoCommit);
		}
		return (String[][])null;
	}
	
	
	/**
	 * Returns false when the connection is null or the mode cannot be set, and logs the failure
	 * instead of throwing.
	 */
	protected boolean setAutoCommit(Connection conn, boolean autoCommit)
	{
		if(conn == null)
		{
			return false;
		}
		
		try
		{
			conn.setAutoCommit(autoCommit); 
		}
		catch(SQLException exp)
		{
			Debugger.getLogger().logError("[DBAgentImpl.setAutoCommit] : catch SQLException: " + exp.getLocalizedMessage());
			return false;
		}
		return true;
	}

	public void removeAlarm(String filter) {
		String sql = getDeleteSql(filter);
		update(sql);
	}

	/**
	 * An empty filter produces a plain DELETE of every row, which is the same effect as clearAll.
	 */
	private String getDeleteSql(String filter) {
		StringBuffer sql = new StringBuffer();
		sql.append("DELETE from " + TABLENAME);
		if(filter.length() > 0)
		{
			sql.append(" WHERE ");
			sql.append(filter);
		}
		
		return sql.toString();
	}
	
	
	/**
	 * Deletes every row sharing the five fields used by getRepeatAlarm, not only one alarm with a
	 * particular id.
	 */
	public void removeAlarm(AlarmObject alarmObject)
	{
		DBFilter filter = getFilterFromAlarmObject(alarmObject);
		
		removeAlarm(filter.getSqlFilter());
	}
	
	/*********************************************************************
	 * main test class
	 * @param 	args command line arguments
	 *				 
	 * public static void main(String args[]) 
	 *********************************************************************/
	public static void main(String[] args) 
	{

		// Standalone check: it builds its own instance instead of calling getInstance, inserts one
		// partial row through pushAlarms, prints the table and shuts the database down.
		AlarmMemory db = null;
	
		try 
		{
			db =  new AlarmMemory("ems_alarm");
		}
		catch (Exception ex1) 
		{
			ex1.printStackTrace();    // could not start db

			return;    // bye bye
		}

		try 
		{ 			
			HashMap map = new HashMap();
			map.put(TABLECOLUMN[0],"1");
			map.put(TABLECOLUMN[1],"1");
			map.put(TABLECOLUMN[2],"8");
			map.put(TABLECOLUMN[3],"1020");
			map.put(TABLECOLUMN[4],"1999");
			
			db.pushAlarms(map);
			
			// do a query
			db.query("SELECT * FROM alarmtable");

			// at end of program
			db.shutdown();
		} 
		catch (SQLException ex) 
		{
			Debugger.getLogger().logExcept("", ex);
		}
	} 
	
	 public void getAlarmId(){
		 Statement stmt = null;
		 String sql = "select alarmId from alarmtable";
		 try {
			stmt = conn.createStatement();
		    ResultSet rs = stmt.executeQuery(sql);
		    rs.getInt(0);
		} catch (Exception e) {
		
		}
		 
		 
	 }
} // end AlarmMemory class
