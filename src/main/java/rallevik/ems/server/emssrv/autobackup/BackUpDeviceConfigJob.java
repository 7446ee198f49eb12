/*
 * Quartz job that reads a backup path from its job data and passes it to BackupDC before calling
 * backConfigFile. It then calls cleanLastYearConfigFiles when EmsServerCfgInfo.getCleanupCF()
 * equals "1".
 */
package rallevik.ems.server.emssrv.autobackup;

import java.util.Iterator;

import rallevik.ems.common.utility.EmsServerCfgInfo;

import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class BackUpDeviceConfigJob implements Job {

	@Override
	public void execute(JobExecutionContext context)
			throws JobExecutionException {
		System.out.println("BackUpDeviceConfigJob execute");

		JobDataMap jobDataMap = context.getJobDetail().getJobDataMap();

		Iterator iter = jobDataMap.keySet().iterator();
		String path = "";
		while (iter.hasNext()) {
			Object key = iter.next();
			Object value = jobDataMap.get(key);
			// Only the "path" key is used; if it is missing, path stays the empty string passed to
			// BackupDC.
			if (key.toString().equals("path")) {
				path = value.toString();
			}
		}
		new BackupDC(path);
		BackupDC.backConfigFile();
		if (EmsServerCfgInfo.getCleanupCF().equals("1")) {
			BackupDC.cleanLastYearConfigFiles();
		}
	}

}
