/*
 * Builds time-stamped .sql file names and hands them, together with a shared save path, to
 * DataBackupManager for full backups and for history-database cleanups. The save path is a static
 * field set by the constructor, so a caller must construct BackupDB with the target path before
 * calling any static method. The most recent construction decides the path for every later call.
 * Names start with "s" for backDbs, backDbs1 and the manual cleanups, and carry no prefix for
 * backDb and the automatic cleanups.
 */
package rallevik.ems.server.dbagent.backup;

import com.rallevik.commons.utility.TimeHelper;

import rallevik.ems.server.common.runlog.SystemRunLogHelper;

public class BackupDB {

    private static String date;
    private static String time;
    private static String savePath;

    public BackupDB(String savePath) {
        BackupDB.savePath = savePath;
    }

    /**
     * 备份实时库和历史库，文件名是 s + 当前时间(yyyy-MM-dd HH-mm-ss) + .sql
     */
    public static void backDbs() {
        String nowDate = TimeHelper.getCurrentDateTime();
        // Colons in the time part become dashes so the stamp can serve as a file name; a time
        // written HH:mm:ss ends up as HH-mm-ss in the name.
        String fileName = TimeHelper.convertTimeFormat(nowDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH-mm-ss");
        fileName = "s" + fileName + ".sql";
        DataBackupManager.getInstance();
        DataBackupManager.backupDataToFile(fileName, savePath);
    }

    /**
     * 备份实时库和历史库，文件名是 s + 当前时间(yyyy-MM-dd HH-mm-ss) + .sql
     * @return filename
     */
    public static String backDbs1() {
        String nowDate = TimeHelper.getCurrentDateTime();
        String fileName = TimeHelper.convertTimeFormat(nowDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH-mm-ss");
        fileName = "s" + fileName + ".sql";
        DataBackupManager.getInstance();
        DataBackupManager.backupDataToFile(fileName, savePath);
        return fileName;
    }

    /**
     * 备份实时库 使用此方法
     * 文件名是 当前时间(yyyy-MM-dd HH-mm-ss) + .sql，完成后记录运行日志
     */
    public static void backDb() {
        String nowDate = TimeHelper.getCurrentDateTime();
        String fileName = TimeHelper.convertTimeFormat(nowDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH-mm-ss");
        fileName = fileName + ".sql";
        DataBackupManager.getInstance();

        DataBackupManager.backupDataToFile(fileName, savePath);
        SystemRunLogHelper.saveSystemRunLog(41025,"", SystemRunLogHelper.getResultString(0));
    }

    // 手动按保留天数清理历史库，之后再按记录数清理
    public static void clearUpHisDbByReservedDays_ByHand(int reservedDays) {
        String nowDate = TimeHelper.getCurrentDateTime();
        String fileName = TimeHelper.convertTimeFormat(nowDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH-mm-ss");
        fileName = "s" + fileName + ".sql";
        DataBackupManager.getInstance().cleanup_Hist_by_days(fileName, savePath, reservedDays);

        // After the day-based cleanup, a record-count cleanup always follows with a fixed limit of
        // 60000, whatever count the caller configured.
        clearUpHisDbByRecordCount_ByHand(60000);
    }

    public static void autoCleanupHisDbByReservedDays(int reserveDays) {
        String nowDate = TimeHelper.getCurrentDateTime();
        String fileName = TimeHelper.convertTimeFormat(nowDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH-mm-ss");
        fileName = fileName + ".sql";
        //清理历史数据库 并备份
        DataBackupManager.getInstance().cleanup_Hist_by_days(fileName, savePath, reserveDays);
        // Mirrors the manual variant: with reserveDays 30, history is first pruned by age to 30
        // days and then by the fixed 60000-row limit.
        autoCleanupHisDbByRecordCount(60000);
    }

    public static void clearUpHisDbByRecordCount_ByHand(int reservedRecordCount) {
        String nowDate = TimeHelper.getCurrentDateTime();
        String fileName = TimeHelper.convertTimeFormat(nowDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH-mm-ss");
        fileName = "s" + fileName + ".sql";
        DataBackupManager.getInstance().cleanup_Hist_by_recorderCount(fileName, savePath, reservedRecordCount);
    }

    public static void autoCleanupHisDbByRecordCount(int reservedRecordCount) {
        String nowDate = TimeHelper.getCurrentDateTime();
        String fileName = TimeHelper.convertTimeFormat(nowDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH-mm-ss");
        fileName = fileName + ".sql";
        //清理历史数据库 并备份
        DataBackupManager.getInstance().cleanup_Hist_by_recorderCount(fileName, savePath, reservedRecordCount);

    }

}
