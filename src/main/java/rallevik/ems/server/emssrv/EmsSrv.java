/*
 * Starts the device management process. It initialises the ORB and registers the equipment, port,
 * subnet, link, SNMP, flux and FTP services. It then schedules configuration backups and, if
 * enabled, starts the flux statistics thread, and calls OptORB.ready last. No configuration is
 * loaded up front; the EmsServerCfgInfo switches are read where they are used. Any exception,
 * except a failed monitor registration, is logged and the process exits with status 1.
 */
package rallevik.ems.server.emssrv;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.imtp.shared.orb.OptORB;

import rallevik.ems.common.utility.ConfigFilePath;
import rallevik.ems.common.utility.EmsServerCfgInfo;
import rallevik.ems.server.ServerHelper;
import rallevik.ems.server.emssrv.autobackup.BackUpDeviceConfigJob;
import rallevik.ems.server.emssrv.flux.FluxAnalyseRM_i;
import rallevik.ems.server.emssrv.flux.FluxStatisticAnalyseThread;
import rallevik.ems.server.emssrv.ftpserver.FTPServerManagerRM_i;
import rallevik.ems.server.emssrv.install.ODNLinkRM_i;
import rallevik.ems.server.emssrv.install.PhyPortRM_i;
import rallevik.ems.server.emssrv.install.PortRM_i;
import rallevik.ems.server.emssrv.install.SlotRM_i;
import rallevik.ems.server.emssrv.install.SubnetRM_i;
import rallevik.ems.server.emssrv.install.olt.OLTEquipRM_i;
import rallevik.ems.server.emssrv.install.olt.OLTSWImageRM_i;
import rallevik.ems.server.emssrv.snmp.AutotopBasic_i;
import rallevik.ems.server.emssrv.snmp.SnmpCommon_i;

import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.impl.StdSchedulerFactory;

/**
 * 设备管理服务进程主类：注册网元、端口、子网、链路、SNMP、流量与FTP服务，启动设备配置自动备份与流量统计
 */
public class EmsSrv {

    public static void main(String[] args) {
        Debugger.setDebugger(ConfigFilePath.getConfigFilePath() + "log" + FileHelper.getPathSeparator() + "EmsSrv.properties");
        System.out.println("EmsSrv Starting");
        try {
            OptORB.initial("Kyemssrv.exe", "localhost");

            OLTEquipRM_i.getInstance().registerService();
            OLTSWImageRM_i.getInstance().registerService();
            PortRM_i.getInstance().registerService();
            SubnetRM_i.getInstance().registerService();
            ODNLinkRM_i.getInstance().registerService();
            SnmpCommon_i.getInstance().registerService();
            FluxAnalyseRM_i.getInstance().registerService();
            FTPServerManagerRM_i.getInstance().registerService();
            SlotRM_i.getInstance().registerService();
            PhyPortRM_i.getInstance().registerService();
            AutotopBasic_i.getInstance().registerService();

            try {
                ServerHelper.regeditToMonitor("Kyemssrv");
            } catch (Exception ex) {
                // 没有系统监控进程时单独运行
                Debugger.getLogger().logExcept("", ex);
            }

            // startBackupConfigJob throws on a bad cron expression or a scheduler failure. That
            // exception reaches the outer catch and ends the process.
            startBackupConfigJob();
            // Flux statistics run only when the performance switch is exactly "1"; null or any
            // other value skips the thread.
            if ("1".equals(EmsServerCfgInfo.getPerformance())) {
                new FluxStatisticAnalyseThread().start();
            }

            Debugger.getLogger().logDebug("EmsSrv Started");
            System.out.println("EmsSrv Started");
            OptORB.ready();
        } catch (Exception exp) {
            Debugger.getLogger().logExcept("[--- EmsSrv ---]", exp);
            System.out.println("Start EmsSrv failed.\nEmsSrv Exit !");
            System.exit(1);
        }
    }

    /**
     * backupCF为"1"时按backupCFTime的cron表达式定时备份设备配置文件
     */
    private static void startBackupConfigJob() throws Exception {
        if (!"1".equals(EmsServerCfgInfo.getBackupCF())) {
            return;
        }
        // The job is named backupCF in group jGroupCF and runs BackUpDeviceConfigJob. The target
        // directory under ftproot is passed through the job data map under the key path.
        JobDetail jobDetail = new JobDetail("backupCF", "jGroupCF", BackUpDeviceConfigJob.class);
        jobDetail.getJobDataMap().put("path", ConfigFilePath.CurrentDir + "ftproot" + FileHelper.getPathSeparator()
                + "ftp" + FileHelper.getPathSeparator() + "configBackup");
        // backupCFTime must be a Quartz cron expression, for example "0 0 2 * * ?" for 02:00 every
        // day.
        CronTrigger trigger = new CronTrigger("triggerCF", "tgroupCF", EmsServerCfgInfo.getBackupCFTime());
        Scheduler scheduler = new StdSchedulerFactory().getScheduler();
        scheduler.scheduleJob(jobDetail, trigger);
        // The scheduler starts only after the job is added, so the first backup runs at the
        // trigger's next fire time.
        scheduler.start();
    }
}
