/*
 * Starts the adapter process and keeps a strict startup order. It sets up logging, loads
 * configuration, initialises the ORB, tells the server through the OLT equipment stub that the
 * adapter has started, registers the interface servants, registers with the process monitor,
 * starts the status-check thread, records a run-log entry and finally calls OptORB.ready. A failed
 * configuration load, a nonzero server reply or any exception before ready is logged, recorded as
 * a failed run-log entry, and ends the process. Failing to register with the process monitor is
 * logged but does not stop startup.
 */
package rallevik.ems.qxadapter;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.imtp.shared.orb.OptORB;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap._OLTEquipRMStub;
import rallevik.ems.common.idlmap._ProcessRegeditRMStub;
import rallevik.ems.qxadapter.data.QxCfgInfo;
import rallevik.ems.qxadapter.snmp.SnmpAdapter_i;
import rallevik.ems.qxadapter.thread.CheckNeStatusThd;
import rallevik.ems.server.common.runlog.SystemRunLogHelper;

/**
 * 网管适配器主类
 */

public class QxAdapterSrv {

    /**
     * Working directory with a trailing separator, used as the base for the log configuration
     * path.
     */
    final static public String CURRENTDIR = System.getProperty("user.dir")
            + FileHelper.getPathSeparator();

    /** 主启动函数 */
    public static void main(String[] args) {

        // init log file
        initLog();

        System.out.println("QxAdapterSrv Starting");

        // Configuration must load before the ORB is initialised, and the ORB must be initialised
        // before any stub is bound.
        try {
            // load cfg info
            if (!(QxCfgInfo.loadDatas())) {
                Debugger.getLogger().logError("Load QxCfgInfo failed , exit");
                System.out.println("Load QxCfgInfo failed , exit");
                throw new Exception("Load QxCfgInfo failed ");
            }

            OptORB.initial("Kyqxadapter.exe", "localhost");

            // 通知EMS实例状态
			_OLTEquipRMStub stub = new _OLTEquipRMStub();
            stub.bind();
            //  通知服务器适配器启动
            int result = stub.qxAdapterStart();
            // A nonzero result is a server error code. It is logged with its text and thrown so
            // that the catch block below shuts the process down.
            if(result != 0){
                // 通知服务器失败,退出
				Debugger.getLogger().logError("[QxAdapterSrv] : Notify EMSServer failed", result, EmsError.getError(result));
                System.out.println("Notify EMSServer failed.\nQxAdapter Exit !");
                throw new Exception("Notify EMSServer failed ");
            }

            // register idl interface
            initService();

            // 注册到进程监控
            notifyMonitor();

            // 启动状态检测线程
            CheckNeStatusThd ch = new CheckNeStatusThd();
            // The status-check thread starts only after the servants are registered.
            ch.start();

            Debugger.getLogger().logDebug("QxAdapterSrv Started");
            System.out.println("QxAdapterSrv Started");

            //保存系统运行日志
            SystemRunLogHelper.saveSystemRunLog
            (40964,
            "", SystemRunLogHelper.getResultString(0));

            // Called last, once every service is registered and the thread is running.
            OptORB.ready();

        } catch (Exception exp) {

            Debugger.getLogger().logExcept("[--- QxAdapterSrv ---]", exp);
            Debugger.getLogger().logError("[QxAdapterSrv] Exit.");
            System.out.println("Start QxAdapterSrv failed.\nQxAdapter Exit !");
            SystemRunLogHelper.saveSystemRunLog
            (40964, "", SystemRunLogHelper.getResultString(1));
            // The process exits with status 0 even on a startup failure.
            System.exit(0);
        }
    }

    /**
	 * 注册到进程监控
	 */
    private static void notifyMonitor() {

        // A failed monitor registration is logged and ignored, so the adapter still starts.
        try {
            regeditToMonitor("Kyqxadapter");
        } catch (Exception ex) {
            Debugger.getLogger().logExcept("", ex);
        }
    }

    /**
     * 注册到进程监控.
     * 
     * @param processName 用于注册的进程名称
     */
    private static void regeditToMonitor(String processName) throws Exception {

        Debugger.getLogger().logDebug(" Begin regist " + processName);
        
		_ProcessRegeditRMStub processRegedit = new _ProcessRegeditRMStub();
   
        processRegedit.bind();

        int result = processRegedit.regeditToMonitor(processName);
        // Result 0 means registered. Any other code is logged with its text and thrown to
        // notifyMonitor.
        if (result == 0) {
            Debugger.getLogger().logDebug("regist [" + processName + "] OK ");
        } else {
            Debugger.getLogger().logError("Regedit to monitor failed!", result,
                                          EmsError.getError(result));
            throw new Exception("Regedit to monitor failed!");
        }
    }

    /**
     * initialize and publish services.
     */
    private static void initService() {
        // 注册接口服务
        QxAdapter_i.getInstance().registerService();

        SnmpAdapter_i.getInstance().registerService();
        // 设置线程模型
		SnmpAdapter_i.getInstance().setThreadPolicy(2);
    }
    
     /**
     * 初始化日志
     */
    private static void initLog(){
        // Builds a path such as <cwd>/resources/config/log/QxAdapterSrv.properties using the
        // platform separator.
        String logFilePath = CURRENTDIR
                             + "resources"
                             + FileHelper.getPathSeparator()
                             + "config"
                             + FileHelper.getPathSeparator()
                             + "log"
                             + FileHelper.getPathSeparator()
                             + "QxAdapterSrv.properties";

        Debugger.setDebugger(logFilePath);
    }
}
