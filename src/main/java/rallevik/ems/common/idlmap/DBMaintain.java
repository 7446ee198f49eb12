/*
 * Declares the database maintenance operations: backup, cleanup, standby, listing of database
 * files, recovery, reading and writing backup settings, and a few lookups. Each has an operation
 * id constant, from 0x0000 to 0x000D. Every method returns an int result code, and outputs come
 * back through holder arguments.
 */
package rallevik.ems.common.idlmap;

import org.omg.CORBA.StringHolder;

public interface DBMaintain
{

/**
 * Ids run in declaration order from 0x0000 to 0x000D, and each must stay unique so a request
 * selects exactly one operation.
 */
public static short DBMaintain_ACTION_dbBackupRun = 0x0000;
public static short DBMaintain_ACTION_dbCleanUpRun = 0x0001;
public static short DBMaintain_ACTION_standby = 0x0002;
public static short DBMaintain_ACTION_standbyHis = 0x0003;
public static short DBMaintain_ACTION_queryDbBackupThdState = 0x0004;
public static short DBMaintain_ACTION_queryDbCleanUpThdState = 0x0005;
public static short DBMaintain_ACTION_viewDBFile = 0x0006;
public static short DBMaintain_ACTION_viewHisDBFile = 0x0007;
public static short DBMaintain_ACTION_dbRecover = 0x0008;
public static short DBMaintain_ACTION_setDBBackInfo = 0x0009;
public static short DBMaintain_ACTION_getDBBackInfo = 0x000A;
public static short DBMaintain_ACTION_snmpwalkmapValue = 0x000B;
public static short DBMaintain_ACTION_getByTable = 0x000C;
public static short DBMaintain_ACTION_getcompanyName = 0x000D;

/**
 * Takes the backup settings as a DBBack_info value together with a boolean mode flag.
 */
public  int dbBackupRun(InvokeId invokeId, DBBack_info dbBackInfo, boolean uploadmode);

public  int dbCleanUpRun(InvokeId invokeId, DBBack_info dbBackInfo, boolean localmode);

public  int standby();

public  int standbyHis();

public  int queryDbBackupThdState();

public  int queryDbCleanUpThdState();

public  int viewDBFile(FileName_ListHolder fileList);

public  int viewHisDBFile(FileName_ListHolder fileList);

public  int dbRecover(InvokeId invokeId, String fileName);

/**
 * setDBBackInfo takes a DBBack_info as input, while getDBBackInfo returns one through
 * DBBack_infoHolder.value.
 */
public  int setDBBackInfo(InvokeId invokeId, DBBack_info backinfo);

public  int getDBBackInfo(DBBack_infoHolder backinfo);

/**
 * The text result comes back through outText.value, and the int return value carries the status.
 */
public  int snmpwalkmapValue(String oriText, String ipAddress, String version, int timeout, StringHolder outText);

public  int getByTable(String dbName, String tableName, String[] keyAttributes, StrRtnRowValueListHolder returnValue);

public  int getcompanyName(String dbName, StringHolder allValue);
}
