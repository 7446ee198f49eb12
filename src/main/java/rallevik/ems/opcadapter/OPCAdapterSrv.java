/*
 * Starts the adapter process in a fixed order. It loads OPCAdapterCfg.xml, sets up logging,
 * initialises the ORB, registers the servants and worker threads, registers with the monitor
 * process, and then calls OptORB.ready. Any exception in these steps is logged, a failed start is
 * recorded in the system run log, and the process exits with status 0. Monitor registration is the
 * one step whose failure is only logged, so startup continues without it.
 */
package rallevik.ems.opcadapter;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.imtp.shared.orb.OptORB;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap._ProcessRegeditRMStub;
import rallevik.ems.common.utility.EmsServerCfgInfo;
import rallevik.ems.opcadapter.sp.SPEventAgent;
import rallevik.ems.opcadapter.sp.TcpConnectionManagement;
import rallevik.ems.server.common.runlog.SystemRunLogHelper;

public class OPCAdapterSrv {

    /**
     * Working directory followed by the path separator; initLog builds the log configuration path
     * under it.
     */
    public static final String CURRENTDIR = System.getProperty("user.dir") 
                                     + FileHelper.getPathSeparator();

    public static void main(String[] args) {
        System.out.println("OPCAdapterSrv Starting");

        try {
            // 加载配置文件
            if (!OpcCfgInfo.loadDatas()) {
                throw new Exception("OpcCfgInfo.loadDatas failed");
            }
            initLog(); // 初始化日志
            //初始化orb
            OptORB.initial("Kyopcadaptersrv.exe","localhost");
            //服务注册
            initService();

            //向监控进程注册,通知服务启动成功
            notifyMonitor();

            Debugger.getLogger().logDebug("OPCAdapterSrv Started");
            System.out.println("OPCAdapterSrv Started");

            //记录启动日志
            SystemRunLogHelper.saveSystemRunLog(40966,"",
                    SystemRunLogHelper.getResultString(0));

            //启动ORB通讯
            OptORB.ready();
        } catch (Exception exp) {
            Debugger.getLogger().logExcept("[--- OPCAdapterSrv ---]", exp);
            Debugger.getLogger().logError("[OPCAdapterSrv] Exit.");
            System.out.println("Start OPCAdapterSrv failed.\n OPCAdapterSrv Exit !");

            SystemRunLogHelper.saveSystemRunLog(40966,"",
                       SystemRunLogHelper.getResultString(1));
            System.exit(0);
        }
    }

        private static void notifyMonitor() {
        try{
          regeditToMonitor("Kyopcadaptersrv");
        }catch(Exception ex){
          Debugger.getLogger().logExcept("",ex);
        }
    }

  /**
   * Binds a stub and registers processName. A non-zero result is logged with its error text and
   * then thrown, and notifyMonitor catches it.
   */
  private static void regeditToMonitor(String processName) throws Exception {
        Debugger.getLogger().logDebug(" Begin regist "+processName);
        
        _ProcessRegeditRMStub processRegedit = new _ProcessRegeditRMStub();
        processRegedit.bind();
        int result = processRegedit.regeditToMonitor(processName);
        if(result!=0){
            Debugger.getLogger().logError("Regedit to monitor failed!",
                    result,EmsError.getError(result));
            throw new Exception("Regedit to monitor failed!");
        }
        Debugger.getLogger().logDebug("regist ["+processName+"] OK ");
    }

    /**
     * The OPCAdapter_i servant and the UDP alarm sender always start. The TCP side starts only
     * when the opcudp setting is exactly "1": KienSPRM_i, SPEventAgent, the connections stored in
     * the database, MsgRcvThd and the listening ServerSocketThread. ServerSocketThread binds its
     * port in its constructor, so a bind failure throws here and aborts startup.
     */
    private  static void initService() throws Exception {
        OPCAdapter_i.getInstance().registerService();

        if (EmsServerCfgInfo.getOpcudp().equals("1"))
        {
            KienSPRM_i.getInstance().registerService();
            SPEventAgent.getInstance().start();
            TcpConnectionManagement.getInstance().openAllConnectionInDB();

            MsgRcvThd msgRcvtd = new MsgRcvThd();
            msgRcvtd.start();

            ServerSocketThread serverSocketThread = new ServerSocketThread();
            serverSocketThread.start();
        }

        UDPAlarmSendThread alarmSendThread = new UDPAlarmSendThread();
        alarmSendThread.start();
    }

    private static void initLog() {
        // Resolves to resources/config/log/OPCAdapterSrv.properties under the working directory.
        String logFilePath = CURRENTDIR + "resources"
                                      + FileHelper.getPathSeparator() + "config"
                                      + FileHelper.getPathSeparator() + "log"
                                      + FileHelper.getPathSeparator()
                                      + "OPCAdapterSrv.properties";
        Debugger.setDebugger(logFilePath);
    }
}
