/*
 * Dumps the database's tables as SQL statements into a backup file, prunes history tables by age
 * or by record count, deletes old backup and performance files from disk, and answers simple row
 * queries as string matrices. Database work goes through the DBExecuteHelper singleton: an
 * operation calls initStatement, runs its SQL and calls returnStatement. A backup opens the shared
 * dBAgentFile with initWriteFile, writes through writeToFile a delete and one INSERT per row for
 * each table, and closes the file at the end. Queries on the powerdata table are answered by
 * MyiBoxOpticalPowerHelper instead of SQL. Most failures are logged or printed and swallowed, so
 * callers get false, an empty or partial result, or nothing.
 */
package rallevik.ems.server.dbagent.backup;

import com.rallevik.commons.utility.TimeHelper;
import com.rallevik.commons.utility.db.SQLHelper;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import rallevik.ems.common.model.PowerData;
import rallevik.ems.common.utility.ConfigFilePath;
import rallevik.ems.server.common.opticalPowerServiceimpl.MyiBoxOpticalPowerHelper;
import rallevik.ems.server.dbagent.backup.dbmanager.DBExecuteHelper;

/**
 * <p>
 * Description: 用来读取数据库中的数据并备份到文件，同时删除历史数据。
 * </p>
 */
public class DataBackupManager
{
    /** 单例模式 */
    private DataBackupManager()
    {
    }

    /**
     * Created eagerly when the class loads; the two cleanup methods are the only public instance
     * methods, so the instance is needed just for them.
     */
    private static final DataBackupManager dataBackupManager = new DataBackupManager();

    /**
     * Backup file of the backupDataToFile call in progress, held in static state: initWriteFile
     * replaces it, writeToFile writes to it and backupDataToFile closes it.
     */
    private static DBBackupFile dBAgentFile;

    public static DataBackupManager getInstance()
    {
        return dataBackupManager;
    }

    /**
     * 打开用于写入备份数据的文件
     *
     * @param fileName
     *            String 文件的名称
     * @param pathName
     *            String 文件夹的名称
     */
    private static void initWriteFile(String fileName, String pathName)
    {
        try
        {
            // The path is pathName, the platform separator and then fileName, with no base folder
            // added here, unlike deleteBackupFile, which prefixes ConfigFilePath.ResourcePath.
            String filePath = pathName + FileHelper.getPathSeparator() + fileName;
            // Cleared before construction so that a throwing constructor leaves the field null and
            // backupDataToFile returns false, instead of writing to the file of an earlier call.
            dBAgentFile = null;
            dBAgentFile = new DBBackupFile(filePath);
        } catch (FileNotFoundException e)
        {
            Debugger.getLogger().logExcept("[DataBackupManager.initWriteFile] FileNotFoundException", e);
            e.printStackTrace();
        } catch (IOException e)
        {
            Debugger.getLogger().logExcept("[DataBackupManager.initWriteFile] IOException", e);
            e.printStackTrace();
        } catch (Exception e)
        {
            Debugger.getLogger().logExcept("[DataBackupManager.initWriteFile] Exception", e);
            e.printStackTrace();
        }
    }

    /**
     * 写入数据到文件
     *
     * @param content
     *            String
     */
    private static void writeToFile(String content)
    {
        try
        {
            // Null and empty content both become a write of the empty string; any failure,
            // including a null dBAgentFile, is logged and ignored, so one bad line does not stop
            // the backup.
            if (content != null && !content.equals(""))
                dBAgentFile.write(content);
            else
                dBAgentFile.write("");
        } catch (Exception e)
        {
            Debugger.getLogger().logExcept("[DataBackupManager.writeToFile] Exception", e);
            e.printStackTrace();
        }
    }

    /**
     * 获取数据库中所有表的名称
     *
     * @return 表名数组
     */
    public static String[] getAllTablesName()
    {
        // Table names are read from the first column of each row of the helper's all-tables query.
        // The array is never null: after an error it holds the names read before the failure,
        // possibly none.
        Vector<String> allTableName = new Vector<String>();
        try
        {
            DBExecuteHelper.getInstance().initStatement();
            String sqlAllTable = DBExecuteHelper.getInstance().makeAllTableSQL();
            ResultSet rs = DBExecuteHelper.getInstance().executeSQL(sqlAllTable);
            while (rs.next())
            {
                allTableName.add(rs.getString(1));
            }
            DBExecuteHelper.getInstance().returnStatement();
            Debugger.getLogger().logDebug("[DataBackupManager.backupDataToFile] success to read table data!");
        } catch (SQLException e)
        {
            Debugger.getLogger().logExcept("[DataBackupManager.backupDataToFile] SQLException", e);
            e.printStackTrace();
        } catch (Exception e)
        {
            Debugger.getLogger().logExcept("[DataBackupManager.backupDataToFile] SQLException", e);
            e.printStackTrace();
        }
        return allTableName.toArray(new String[0]);
    }

    /**
     * 将数据库中的数据以SQL语句的形式备份到文件（历史数据表除外）
     *
     * @param fileName 文件的名称
     * @param pathName 文件夹的名称
     * @return 存在可备份的表时返回true
     */
    public static boolean backupDataToFile(String fileName, String pathName)
    {
        // The file is opened before tables are listed. If opening fails, the error is logged
        // and false is returned.
        initWriteFile(fileName, pathName);
        if (dBAgentFile == null)
            return false;
        // An empty table list, including one left empty by a query error, makes the method return
        // false without writing any rows.
        String[] allTables = getAllTablesName();
        if (allTables == null || allTables.length == 0)
            return false;

        try
        {
            // One statement is initialized for the whole dump, and every getCols call and data
            // query runs before it is returned in finally.
            DBExecuteHelper.getInstance().initStatement();
            for (int i = 0; i < allTables.length; i++)
            {
                // These four history tables are left out of the dump; powerdata, the fifth name in
                // getHistoryTablesName, is dumped like any other table. Names compare
                // case-sensitively.
                if (allTables[i].equals("agenteventlogrm") || allTables[i].equals("alarmmgrrm")
                        || allTables[i].equals("sysloghistory") || allTables[i].equals("emseventlogrm"))
                {
                    continue;
                }
                // The column list comes from getCols before the data query runs; if getCols
                // returns the empty string, the statements read INSERT INTO name VALUES(...) with
                // no column list.
                String cols = getCols(allTables[i]);
                String sql = DBExecuteHelper.getInstance().makeSQL(allTables[i]);
                ResultSet rs = DBExecuteHelper.getInstance().executeSQL(sql);
                // Each table's block starts with a delete of all its rows, so running the file
                // replaces the table contents instead of adding duplicate rows.
                writeToFile("delete from " + allTables[i] + ";");
                while (rs.next())
                {
                    // Example: a row of table t with columns id,name,note holding INTEGER 5,
                    // VARCHAR it's and a NULL becomes INSERT INTO t(id,name,note)
                    // VALUES(5,'it''s',null); once the trailing comma is dropped.
                    StringBuffer oneData = new StringBuffer("INSERT INTO " + allTables[i] + cols + " VALUES(");
                    for (int j = 1; j <= rs.getMetaData().getColumnCount(); j++)
                    {
                        // The type comes from the result set metadata for each column, so quoting
                        // follows the column type, not the look of the value.
                        String colType = rs.getMetaData().getColumnTypeName(j);
                        String value = rs.getString(j);
                        appendValue(oneData, colType, value);
                    }
                    // 去掉最后一个逗号
                    oneData.deleteCharAt(oneData.length() - 1);
                    oneData.append(");");
                    writeToFile(oneData.toString());
                }
                // An empty write closes each table's block, the same write used for null content.
                writeToFile("");
                rs.close();
            }
            // The file is closed and the statement returned in finally, on every path.
            Debugger.getLogger().logDebug("[DataBackupManager.backupDataToFile] success to backup DB data!");
        } catch (SQLException e)
        {
            Debugger.getLogger().logExcept("[DataBackupManager.backupDataToFile] SQLException", e);
            e.printStackTrace();
        } catch (Exception e)
        {
            Debugger.getLogger().logExcept("[DataBackupManager.backupDataToFile] SQLException", e);
            e.printStackTrace();
        } finally
        {
            try
            {
                dBAgentFile.close();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                DBExecuteHelper.getInstance().returnStatement();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // True is returned whenever the table list was non-empty, even if the loop stopped part
        // way on a logged exception.
        return true;
    }

    /**
     * 获取表的列名，形如 (col1,col2,...)
     */
    private static String getCols(String tableName)
    {
        String allCols = "";
        String cols = "";
        // Each row's first column is appended with a comma and the last comma is cut, so columns
        // id and name give (id,name). With no rows, substring(0, -1) throws
        // StringIndexOutOfBoundsException, which is not caught here and reaches the caller; after
        // an SQLException the empty string is returned.
        String sqlcols = DBExecuteHelper.getInstance().makeSQLCols(tableName);
        ResultSet rs = DBExecuteHelper.getInstance().executeSQL(sqlcols);
        try
        {
            while (rs.next())
            {
                allCols = allCols + rs.getString(1) + ",";
            }
            cols = "(" + allCols.substring(0, allCols.length() - 1) + ")";
            rs.close();
        } catch (SQLException e)
        {
            e.printStackTrace();
        }
        return cols;
    }

    /**
     * 按列类型将值追加到INSERT语句中，数值类型不加引号
     */
    private static void appendValue(StringBuffer str, String colType, String value)
    {
        // SQL NULL is written as null.
        if (value == null)
        {
            str.append("null,");
            return;
        }
        // Numeric types (0) go in bare; character types (1) and unrecognized types (-1) are quoted
        // and escaped. matchingColumnType returns only these three values, so every non-null value
        // is appended.
        if (matchingColumnType(colType) == 0)
        {
            str.append(value + ",");
        } else if (matchingColumnType(colType) == 1)
        {
            str.append("'" + escapeValue(value) + "',");
        } else if (matchingColumnType(colType) == -1)
        {
            str.append("'" + escapeValue(value) + "',");
        }
    }

    /**
     * 转义字符串中的反斜杠和单引号
     */
    private static String escapeValue(String value)
    {
        // Backslashes and single quotes are both doubled, so a\b'c becomes a\\b''c; the quote
        // replacement adds no backslash, so no character is escaped twice.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * 列类型匹配：0 为数值类型，1 为字符类型，-1 为未知类型
     */
    private static int matchingColumnType(String columnTypeName)
    {
        // Matching is exact and case-sensitive: unlisted names such as DECIMAL, a lower-case int,
        // null or empty all give -1 and are then quoted by appendValue. YEAR counts as numeric,
        // while DATE, DATETIME, TIME and the blob types count as character data.
        int result = -1;
        if (columnTypeName == null || columnTypeName.equals(""))
            return result;

        if (columnTypeName.equals("INTEGER"))
            result = 0;
        else if (columnTypeName.equals("VARCHAR"))
            result = 1;
        else if (columnTypeName.equals("BIGINT"))
            result = 0;
        else if (columnTypeName.equals("TEXT"))
            result = 1;
        else if (columnTypeName.equals("TINYBLOB"))
            result = 1;
        else if (columnTypeName.equals("UNKNOWN"))
            result = 1;
        else if (columnTypeName.equals("TINYINT"))
            result = 0;
        else if (columnTypeName.equals("SMALLINT"))
            result = 0;
        else if (columnTypeName.equals("MEDIUMINT"))
            result = 0;
        else if (columnTypeName.equals("DOUBLE"))
            result = 0;
        else if (columnTypeName.equals("DATE"))
            result = 1;
        else if (columnTypeName.equals("DATETIME"))
            result = 1;
        else if (columnTypeName.equals("TIME"))
            result = 1;
        else if (columnTypeName.equals("YEAR"))
            result = 0;
        else if (columnTypeName.equals("CHAR"))
            result = 1;
        else if (columnTypeName.equals("MEDIUMBLOB"))
            result = 1;
        else if (columnTypeName.equals("FLOAT"))
            result = 0;
        else if (columnTypeName.equals("BLOB"))
            result = 1;
        return result;
    }

    /**
     * Deletes history rows whose genTime, in seconds since the epoch, is at or before the moment
     * reservedays days ago, then rebuilds each table. With 30 the cutoff is now minus 30 days as
     * Calendar computes it; 0 deletes everything up to now, and a negative value moves the cutoff
     * into the future.
     */
    public void cleanup_Hist_by_days(String fileName, String pathName, int reservedays)
    {

        // getHistoryTablesName returns a fixed array of five names, so these checks never end the
        // method.
        String[] allTables = getHistoryTablesName();
        if (allTables == null || allTables.length == 0)
            return;

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -reservedays);

        Date curDate = cal.getTime();

        try
        {

            DBExecuteHelper.getInstance().initStatement();
            // Each table gets its delete before the engine=innodb rebuild, so the rebuild reclaims
            // the space of the deleted rows; an exception on one table ends the loop, leaving
            // later tables untouched, and is logged.
            for (int i = 0; i < allTables.length; i++)
            {
                // 删除数据
                String sql = genDeleteHistSql(allTables[i], curDate);
                DBExecuteHelper.getInstance().executeUpdateSQL(sql);
                // 重建表，消除碎片
                sql = "alter table " + allTables[i] + " engine=innodb";
                DBExecuteHelper.getInstance().executeUpdateSQL(sql);

            }
            DBExecuteHelper.getInstance().returnStatement();
            Debugger.getLogger().logDebug("[DataBackupManager.backup_delete_HistToFile] success to delete history data!");
        } catch (Exception e)
        {
            Debugger.getLogger().logExcept("[DataBackupManager.backup_delete_HistToFile] SQLException", e);
            e.printStackTrace();
        }
    }
    /**
     * query
     * @param table 表名
     * @param filter 过滤条件
     * @param attrList 查询结果列名数组
     * @return 返回结果矩阵
     */
    public static String[][] get(String table, String filter, String[] attrList)
    {
        // The table must not be null, since equals is called on it. For any table other than
        // powerdata the generated SELECT runs through the SQL overload; powerdata rows come from
        // the optical power helper instead.
        String sql=SQLHelper.getSqlSelectStr(table, filter, attrList);
        if (table.equals("powerdata")) //$NON-NLS-1$
        {
            return getEmsTable(sql, attrList);
        }
        return get(sql,attrList);
    }
    /**
     * @param sql 要执行的sql语句
     * @param attrList 查询结果列名数组数组
     * @return 返回结果矩阵
     */
    public static String[][] get(String sql, String[] attrList)
    {
        // Each row is an array sized to attrList, filled by reading every named column as a
        // string, so each name in attrList must be a column label in the result. On any error the
        // rows read so far are returned; with none the result is an empty array, not null.
        List<String[]>  result = new ArrayList<String[]>();
        ResultSet  rs = null;
        try
        {
            int colCount=attrList.length;
            DBExecuteHelper.getInstance().initStatement();

            // 查询到一些数据
            rs = DBExecuteHelper.getInstance().executeSQL(sql);
            while (rs.next())
            {
                String[] row = new String[colCount];
                for (int i=0;i<colCount;i++)
                {
                    row[i] = rs.getString(attrList[i]);
                }
                result.add(row);
            }
            rs.close();

        } catch (SQLException e)
        {
            Debugger.getLogger().logExcept("[DataBackupManager.get] SQLException", e);
            e.printStackTrace();
        } catch (Exception e)
        {
            Debugger.getLogger().logExcept("[DataBackupManager.get] Exception", e);
            e.printStackTrace();
        } finally
        {
            // The statement is returned on every path, including a failed query or a null
            // attrList.
            try
            {
                DBExecuteHelper.getInstance().returnStatement();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        String[][] rtabRes=new String[result.size()][];
        rtabRes=result.toArray(rtabRes);
        return rtabRes;
    }
    public static String[][] getEmsTable(String sql, String[] attrList)
    {
        List<String[]>  result = new ArrayList<String[]>();
        try
        {
            // The date given to the helper is the text after the first '=' of the generated SQL,
            // up to any second '='; SQL without '=' throws here and yields an empty result.
            // DBExecuteHelper is not used on this path.
            String date = sql.split("=")[1]; //$NON-NLS-1$
            int len = date.length();
            System.out.println("date=" + date); //$NON-NLS-1$
            MyiBoxOpticalPowerHelper.getInstance().init1(date); 
            int flag=0;
            LinkedList<PowerData> list = MyiBoxOpticalPowerHelper.getInstance().QueryData(date,flag);
            int colCount=attrList.length;
            for (PowerData pd : list)
            {
                // The six fields always fill positions 0 to 5 in this order, whatever names
                // attrList holds. With fewer than six entries the first row throws before it is
                // added, so the result is empty; with more, the extra cells stay null.
                String[] row = new String[colCount];
                row[0] = pd.getDn() + ""; //$NON-NLS-1$
                row[1] = pd.getIpAddress();
                row[2] = pd.getPortId();
                row[3] = pd.getLightPower() + ""; //$NON-NLS-1$
                row[4] = pd.getLuminousPower() + ""; //$NON-NLS-1$
                row[5] = pd.getCollectTime();
                result.add(row);
            }
        } catch (Exception e)
        {
            Debugger.getLogger().logExcept("[DataBackupManager.get] SQLException", e);
            e.printStackTrace();
        }

        String[][] rtabRes=new String[result.size()][];
        rtabRes=result.toArray(rtabRes);
        return rtabRes;
    }

    /**
     * 删除数据备份文件
     */
    public static void deleteBackupFile(int maxYear, int maxMonth, int maxDay, String pathName)
    {
        long maxTime; // 文件能保存的数据时间
        int res;
        res = 0;
        // The first non-zero limit wins in the order months, days, years: maxMonth 2 with maxDay 7
        // keeps files for 2 × 30 days = 5,184,000,000 ms and ignores the days, and all three zero
        // deletes nothing. The L suffixes keep the products in long arithmetic, so large counts
        // cannot overflow int.
        if (maxMonth != 0)
        {
            maxTime = maxMonth * 30L * 24L * 60L * 60L * 1000L; // 一个月是30天
        } else if (maxDay != 0)
        {
            maxTime = maxDay * 24L * 60L * 60L * 1000L; // 一天有86400秒
        } else if (maxYear != 0)
        {
            maxTime = maxYear * 12L * 30L * 24L * 60L * 60L * 1000L; // 一年有12个30天
        } else
        {
            return;
        }
        //获取文件夹中的所有文件
        String filePath = ConfigFilePath.ResourcePath + pathName + FileHelper.getPathSeparator();
        File f = new File(filePath);
        if (f.isDirectory())
        {
            File[] allFiles = f.listFiles();
            if (allFiles.length == 0)
            {
                res = 0;
            }
            for (int i = 0; i < allFiles.length; i++)
            {
                try
                {
                    String fileStr = allFiles[i].getName();
                    // A backup file's name must start with a yyyy-MM-dd date and a space; names
                    // without a space are skipped, and any exception while parsing the date or
                    // deleting skips just that file.
                    String[] dateStr = fileStr.split(" ");
                    if (dateStr.length < 2)
                    {
                        continue; // 不是数据备份文件，即不以日期开头的文件
                    }
                    //获取时间Date
                    Date dateOfFile = TimeHelper.getDateFromStringdate(dateStr[0], "yyyy-MM-dd");
                    long timeOfFile = dateOfFile.getTime(); //得到文件的时间（毫秒形式）
                    long currentTime = System.currentTimeMillis(); //得到当前的时间（毫秒形式）
                    long dif = currentTime - timeOfFile; //获得时间差（毫秒形式）
                    // A file is deleted once its age, counted from the date in its name rather
                    // than its modification time, reaches maxTime.
                    if (dif >= maxTime)
                    {
                        allFiles[i].delete();
                        res++;
                    }
                } catch (Exception ex)
                {
                    continue;
                }
            }
            Debugger.getLogger().logDebug("[DataBackupManager.deleteOldData] success to delete " + res + " old files");
        } else
        {
            res = -1;
            Debugger.getLogger().logError("[DataBackupManager.deleteOldData] Exit: The filePath is wrong");
        }
    }

    public static void main(String[] args)
    {
    }

    // 按照记录数保存数据库中的数据
    public void cleanup_Hist_by_recorderCount(String fileName, String pathName, int reservedRecordCount)
    {

        // Keeps about the newest reservedRecordCount rows of each history table by genTime, then
        // rebuilds the table, with the same loop and error handling as cleanup_Hist_by_days.
        String[] allTables = getHistoryTablesName();
        if (allTables == null || allTables.length == 0)
            return;
        	
        try
        {

            DBExecuteHelper.getInstance().initStatement();
            for (int i = 0; i < allTables.length; i++)
            {
                // 删除数据
                String sql = genDeleteHistSql(allTables[i], reservedRecordCount);
                DBExecuteHelper.getInstance().executeUpdateSQL(sql);
                // 重建表，消除碎片
                sql = "alter table " + allTables[i] + " engine=innodb";
                DBExecuteHelper.getInstance().executeUpdateSQL(sql);

                
            }
            DBExecuteHelper.getInstance().returnStatement();
            Debugger.getLogger().logDebug("[DataBackupManager.backup_delete_HistToFile] success to delete history data!");
        } catch (Exception e)
        {
            Debugger.getLogger().logExcept("[DataBackupManager.backup_delete_HistToFile] SQLException", e);
            e.printStackTrace();
        }
    }

    
    
    /**
     * The inner query takes the newest reservedRecordCount genTime values and their minimum is the
     * cutoff; only rows strictly older are deleted. With 100, if the 100th newest genTime is 500,
     * rows below 500 go and every row at 500 stays, so ties can keep more than 100 rows. A table
     * with fewer rows, or a count of 0, loses nothing, as the cutoff is then the oldest row or
     * NULL.
     */
    private static String genDeleteHistSql(String tableName, int reservedRecordCount)
    {
        StringBuilder sql = new StringBuilder();
        
        // 只保留genTime最新的reservedRecordCount条记录
        sql.append("delete ").append(tableName).append(" t1 from ")
           .append(tableName).append(" t1, ")
           .append("(select min(t.genTime) genTime from (select genTime from ").append(tableName)
           .append(" order by GenTime desc limit ").append(reservedRecordCount).append(") t")
           .append(") t2 ")
           .append("where t1.genTime < t2.genTime");
        
        return sql.toString();
    }

    private static String genDeleteHistSql(String tableName, Date curDate)
    {
        // 需要将时间转换为 1970 1.1到现在的秒数。
        long time = curDate.getTime() / 1000;
        String sql = "";
        sql = "delete from " + tableName + " where genTime <=" + time + "";
        return sql;
    }

    private String genBackHistSqls(String tableName)
    {
        String sql = "";
        sql = "select * from " + tableName;
        return sql;
    }

    private String[] getHistoryTablesName()
    {
        // powerdata is among these names, so both cleanup methods prune it, while backupDataToFile
        // still dumps it.
        return new String[] { "agenteventlogrm", "alarmmgrrm", "emseventlogrm", "powerdata",
                "sysloghistory" };

    }

    /**
     * Deletes every entry in perfdata/fluxdata/year/month/ under the working directory. The month
     * is appended as a plain int, so 5 names folder 5, not 05. A missing folder does nothing, and
     * since File.delete reports failure by returning false, a non-empty subfolder stays without
     * any error.
     */
    public static void deletePerfDataFiles(int year,int month){
    	String CurrentDir = System.getProperty("user.dir") + FileHelper.getPathSeparator();
    	String filePath = CurrentDir + "perfdata" + FileHelper.getPathSeparator() + 
    	    			  "fluxdata" + FileHelper.getPathSeparator() + 
    	    			  year + FileHelper.getPathSeparator() + month + FileHelper.getPathSeparator();
    	File f = new File(filePath);
    	int res = 0;
        if (f.isDirectory())
        {
            File[] allFiles = f.listFiles();
            if (allFiles.length == 0)
            {
            	res = 0;
            	return;
            }
            for (int i = 0; i < allFiles.length; i++)
            {
            	try
            	{
            		allFiles[i].delete();
            		res++;
            	}catch(Exception ex){
            		ex.printStackTrace();
            	}
            }
        }
    }
}
