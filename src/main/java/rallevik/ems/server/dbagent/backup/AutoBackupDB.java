/*
 * Runs the scheduled database maintenance once: it reads the backup configuration, starts a backup
 * if automatic backup is on, and then starts a history cleanup if automatic cleanup is on, both
 * through DBMaintain_i.
 */
package rallevik.ems.server.dbagent.backup;

import rallevik.ems.common.idlmap.DBBack_info;
import rallevik.ems.common.idlmap.InvokeId;

import org.quartz.JobDetail;
import org.quartz.Scheduler;

public class AutoBackupDB extends Thread {
  private static Scheduler scheduler;
  private static Scheduler schedulerH;
  JobDetail jobDetail = null;
  JobDetail jobDetailH = null;
  String filePath = DBMaintain_i.dbbackupfilePath;
  String filePathHis=DBMaintain_i.filePathHis;

  @Override
  public void run() {

        dBBackRun();
        dbClearupRun();

  }

  public int dBBackRun(){
      // Each of the two methods reads the configuration file afresh, so an edit made between the
      // backup and the cleanup is seen by the cleanup; only the value "0" makes a step run, and
      // otherwise 0 is returned without work.
      DBBack_info info=DBConfig.getInstance().readDBConfig();
      //自动备份
      if ("0".equals(info.autoBackup)) {
          return  DBMaintain_i.getInstance().dbBackupRun(new InvokeId(), info, false);
      }
      return 0;
  }
    public int dbClearupRun(){
        //自动清理
        DBBack_info info=DBConfig.getInstance().readDBConfig();
        if ("0".equals(info.autoCleanup)) {
            return  DBMaintain_i.getInstance().dbCleanUpRun(new InvokeId(), info, false);
        }
        return 0;
    }

      public static void main(String[] args) {
          AutoBackupDB backup = new AutoBackupDB();
          backup.run();
      }
}
