/*
 * Quartz job that takes the "path" entry from the job's data map and runs a database backup into
 * it.
 */
package rallevik.ems.server.dbagent.backup;

import java.util.Iterator;

import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class BackJob implements Job {

  public BackJob() {
  }

  public void execute(JobExecutionContext context) throws JobExecutionException {
    JobDataMap jobDataMap = context.getJobDetail().getJobDataMap();
    Iterator iter = jobDataMap.keySet().iterator();
    String path = "";
    while (iter.hasNext()) {
      Object key = iter.next();
      Object value = jobDataMap.get(key);
      if (key.toString().equals("path")) {
        path = value.toString();
      }
    }

    // The constructor is called only to store path in BackupDB's static save path, which backDb
    // then uses; without a "path" entry the path stays empty.
    new BackupDB(path);
    BackupDB.backDb();
  }
}
