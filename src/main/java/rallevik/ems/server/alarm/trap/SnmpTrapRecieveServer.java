/*
 * Runs the trap receiver: startUp creates one SNMPv2 and one SNMPv1 trap listener from
 * SnmpFactory, attaches the shared RallevikSnmpTrapHandler to both and starts them. Traps of
 * either version therefore reach the same handler queue. startUp must run before isActive or
 * stopService, which otherwise find null listener fields. getInstance returns a static instance,
 * while main builds its own server, initialises the ORB and then stays in a sleep loop.
 */
package rallevik.ems.server.alarm.trap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.imtp.shared.orb.OptORB;
import com.rallevik.protocol.snmp.SnmpFactory;
import com.rallevik.protocol.snmp.SnmpTrapListener;

import java.util.HashMap;
import java.util.Map;

import uk.co.westhawk.snmp.stack.AsnObject;

/**
 * ServiceFactory Service 类
 *
 */
public class SnmpTrapRecieveServer {
    private static SnmpTrapRecieveServer _instance = new SnmpTrapRecieveServer();
    private SnmpTrapListener trapListener;
    private SnmpTrapListener trapV1Listener;

    private SnmpTrapRecieveServer()
    {
    }

    /**
     * 获得环境变量
     * @return Map 列表
     */
    public Map getEnvironment() {
        // Returns a fresh empty map on each call; setEnvironment and setMonitorTime ignore their
        // arguments.
        return new HashMap();
    }

    /**
     * 设置环境变量
     * @param map Map
     */
    public void setEnvironment(Map map) {
    }

    /**
     * 启动监听线程！
     * @return boolean
     */
    public boolean startUp() {
    	trapListener = SnmpFactory.createSnmpTrapListener((byte)1);//for SNMPV2
    	trapV1Listener = SnmpFactory.createSnmpTrapListener((byte)0);//for SNMPV1
    	// The handler is attached to each listener before that listener is started.
    	trapListener.processTrapEvent(RallevikSnmpTrapHandler.getInstance());
    	trapV1Listener.processTrapEvent(RallevikSnmpTrapHandler.getInstance());
    	trapV1Listener.start();
    	trapListener.start();
    	return true;
    }

    /**
     * 停止监听线程！
     * @return boolean
     */
    public boolean isActive() {
    	// Stops only the SNMPv2 listener, leaving the SNMPv1 one running, and returns true.
    	trapListener.stop();
        return true;
    }

    /**
     * 停止服务
     */
    public void stopService() {
        // Both the SNMPv2 and SNMPv1 listeners are stopped here.
        trapListener.stop();
        trapV1Listener.stop();
    }

    /**
     * 设置故障监测时间
     * @param monitorTime int
     */
    public void setMonitorTime(int monitorTime) {

    }

    /**
     * Working directory followed by FileHelper's path separator; initLog builds
     * resources/config/log/alarmsrv.properties under it for the debugger configuration.
     */
    public static final String CURRENTDIR = System.getProperty("user.dir")
                           + com.rallevik.commons.utility.io.FileHelper.
                           getPathSeparator();

    /**
     * 初始化日志文件
     */
    private static void initLog()
    {
        String logFilePath = CURRENTDIR + "resources" +
                             com.rallevik.commons.utility.io.FileHelper.getPathSeparator()
                             + "config" +
                             com.rallevik.commons.utility.io.FileHelper.
                             getPathSeparator() + "log"
                             + com.rallevik.commons.utility.io.FileHelper.
                             getPathSeparator() +
                             "alarmsrv.properties";
        Debugger.setDebugger(logFilePath);
    }


    public static void main(String[] args)
    {
        try {
            // A failed ORB setup is only printed; the listeners start regardless.
            OptORB.initial("TrapReceiver.exe", "localhost");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        SnmpTrapRecieveServer test1 = new SnmpTrapRecieveServer();
        AsnObject.debug = 6;
        test1.startUp();

        // Loops forever, sleeping one second per pass; an interrupt is printed and the loop goes
        // on.
        for(;;)
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

    }

    public static SnmpTrapRecieveServer getInstance()
    {
        return _instance;
    }

}
