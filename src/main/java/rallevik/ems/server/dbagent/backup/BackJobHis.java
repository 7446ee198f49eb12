/*
 * Quartz job that reads the save path and retention settings from its job data map, points
 * BackupDB at that path, and prunes the history database either by age or by row count before
 * recording a run-log entry.
 */
package rallevik.ems.server.dbagent.backup;

import com.rallevik.commons.utility.lang.NumberHelper;

import java.util.Iterator;

import rallevik.ems.server.common.runlog.SystemRunLogHelper;

import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class BackJobHis implements Job {

  public BackJobHis() {
  }

  public void execute(JobExecutionContext context) throws JobExecutionException {
    JobDataMap jobDataMap = context.getJobDetail().getJobDataMap();
    Iterator iter = jobDataMap.keySet().iterator();
    String path = "";
    int reserveDays = 0;
    int reservedRecordCount=0;
    String reservedflag="";
    while (iter.hasNext()) {
      Object key = iter.next();
      Object value = jobDataMap.get(key);
      if (key.toString().equals("path")) {
        path = value.toString();
      }
        // A value that NumberHelper rejects falls back to 90 days, so "abc" gives 90; if the key
        // is missing altogether, reserveDays stays 0.
        if (key.toString().equals("reserveDays")) {
            if (!NumberHelper.isValidInt(value.toString())){
                reserveDays = 90;
            }else{
                reserveDays = Integer.parseInt(value.toString());
            }
        }
        // Same fallback pattern with 10000 rows; a missing key leaves 0.
        if (key.toString().equals("reservedRecordCount")) {
         if (!NumberHelper.isValidInt(value.toString())){
             reservedRecordCount = 10000;
         }else{
             reservedRecordCount = Integer.parseInt(value.toString());
         }
        }
        if (key.toString().equals("reservedflag")) {
            reservedflag = value.toString();
        }

    }

      new BackupDB(path);
      // Only "0" selects cleanup by days, which in BackupDB is also followed by trimming to 60000
      // rows; any other flag, including a missing one (empty string), cleans by
      // reservedRecordCount.
      if ("0".equals(reservedflag)) {
          BackupDB.autoCleanupHisDbByReservedDays(reserveDays);
      }else{
          BackupDB.autoCleanupHisDbByRecordCount(reservedRecordCount);
      }
      SystemRunLogHelper.saveSystemRunLog(41027,"", SystemRunLogHelper.getResultString(0));
  }
}
