/*
 * Runs the system monitor. main calls start, which sets up logging, checks the license, starts the
 * ORB and registers the monitor services. start then optionally shows the tray icon and tips, and
 * starts every process through SysMonitorImpl; a nonzero code from start becomes the exit code.
 * After that, commandLoop reads console commands forever, driving the same SysMonitorImpl
 * singleton. The frame exists only when a display is available, and every GUI step first checks
 * that it is not null.
 */
package rallevik.ems.sysmonitor;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.imtp.shared.orb.OptORB;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.ProcessInfo;
import rallevik.ems.common.idlmap.ProcessInfoHolder;
import rallevik.ems.common.idlmap.ProcessInfoListHolder;
import rallevik.ems.common.utility.EmsServerCfgInfo;

/**
 * 系统监控进程主类：检查license，注册进程监控服务，按EmsServerCfg.xml的进程列表启动全部进程，
 * 并在控制台接受start/stop/show/exit命令。有图形环境时显示监控窗口与托盘图标。
 */
public class WinMonitorSrv extends JFrame {

    /**
     * Resource paths below are built from the directory the process was started in.
     */
    private static final String CURRENTDIR = System.getProperty("user.dir") + FileHelper.getPathSeparator();

    private final JTextArea processArea = new JTextArea();

    public WinMonitorSrv() {
        setTitle(Messages.getString("rallevikEmsServer"));
        setIconImage(new ImageIcon(CURRENTDIR + "resources" + FileHelper.getPathSeparator() + "image"
                + FileHelper.getPathSeparator() + "sysmonitor" + FileHelper.getPathSeparator() + "title.gif").getImage());
        // Closing the window only hides it; the monitor and its processes keep running.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        processArea.setEditable(false);
        getContentPane().add(new JScrollPane(processArea), BorderLayout.CENTER);
        setSize(520, 300);
    }

    /**
     * 关闭全部被监控的进程
     */
    public static void stopService() {
        SysMonitorImpl.getInstance().shutDownSystem(new InvokeId());
    }

    /**
     * 经管理员确认后关闭全部进程；返回0表示已确认退出
     */
    public int exit() {
        int result = new OptionPane().showConfirmDialog1(this, Messages.getString("rallevikEmsExit"),
                Messages.getString("Notice"), OptionPane.YES_NO_OPTION);
        // Processes are stopped only on a confirmed answer; any other answer leaves everything
        // running.
        if (result == 0) {
            stopService();
        }
        return result;
    }

    /** 刷新窗口中的进程列表 */
    private void refresh() {
        processArea.setText(getProcessesText());
    }

    private static String getProcessesText() {
        ProcessInfoListHolder holder = new ProcessInfoListHolder();
        // The holder is read directly after the call, one line per process.
        SysMonitorImpl.getInstance().getAllProcessesInfo(new InvokeId(), holder);
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < holder.value.length; i++) {
            ProcessInfo info = holder.value[i];
            buf.append(SysMonitorHelper.formatString(info.processName, 20));
            // processStarus 1 is shown as running and any other value as stopped. The fixed widths
            // 20, 10 and 20 keep the columns aligned.
            buf.append(SysMonitorHelper.formatString(info.processStarus == 1 ? "running" : "stopped", 10));
            buf.append(SysMonitorHelper.formatString(info.startTime, 20));
            buf.append(info.className);
            buf.append("\n");
        }
        return buf.toString();
    }

    public static void main(String[] args) {
        // Exit codes: 1 means no license or a failed check, 2 an outdated license, 3 an ORB start
        // failure, 4 a failed system start.
        int result = start();
        if (result != 0) {
            System.exit(result);
        }
        commandLoop();
    }

    /**
     * 检查license并启动服务与进程；没有license也没有试用期文件、试用期已过或启动失败时返回非0
     */
    static int start() {
        Debugger.setDebugger(CURRENTDIR + "resources" + FileHelper.getPathSeparator() + "config"
                + FileHelper.getPathSeparator() + "log" + FileHelper.getPathSeparator() + "sysmonitor.properties");
        // In a headless environment the frame is null, and LicenseCheck receives null.
        WinMonitorSrv frame = GraphicsEnvironment.isHeadless() ? null : new WinMonitorSrv();
        try {
            if (!LicenseCheck.checkLicenseFile(frame)) {
                System.out.println("No valid license (license.dat) and no probation file, the system monitor exits.");
                return 1;
            }
        } catch (LicenseOutdateException ex) {
            System.out.println(Messages.getString("outdatedLicense"));
            return 2;
        } catch (Exception ex) {
            Debugger.getLogger().logExcept("[WinMonitorSrv] license check failed", ex);
            System.out.println("License check failed, the system monitor exits.");
            return 1;
        }

        try {
            // The ORB must be initialized before the two services can register.
            OptORB.initial("Kysysmonitor.exe", "localhost");
            SysMonitorRM_i.getInstance().registerService();
            ProcessRegeditRM_i.getInstance().registerService();
        } catch (Exception ex) {
            Debugger.getLogger().logExcept("[WinMonitorSrv] ORB start failed", ex);
            System.out.println("Start SysMonitor failed.");
            return 3;
        }

        if (frame != null) {
            try {
                // Throwable is caught so a missing or unsupported tray never stops startup; the
                // error is only logged.
                new WinMonitorTrayIcon(frame, frame.getIconImage());
            } catch (Throwable ex) {
                Debugger.getLogger().logError("[WinMonitorSrv] no tray icon: " + ex);
            }
            if ("1".equals(EmsServerCfgInfo.getTipsflag())) {
                new TipsFrame().setVisible(true);
            }
        }

        // If the system fails to start, start returns 4 even though the services are already
        // registered.
        if (SysMonitorImpl.getInstance().startSystem(new InvokeId()) != 0) {
            return 4;
        }
        if (frame != null) {
            // The list is refreshed after startSystem, so the window first shows the processes in
            // their started state.
            frame.refresh();
            frame.setVisible(true);
        }
        return 0;
    }

    /**
     * 控制台命令：start system|进程名, stop system|进程名, show, exit；ORB的连接有各自的线程
     */
    private static void commandLoop() {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        while (true) {
            System.out.print(SysMonitorHelper.getEmsCmdLine());
            String line;
            try {
                line = in.readLine();
            } catch (Exception ex) {
                line = null;
            }
            // readLine gives null when standard input has ended, as when the monitor runs without
            // a console. The thread then sleeps so the process stays up; if interrupted, it loops
            // and reads again.
            if (line == null) {
                // 没有控制台输入时只保持运行
                try {
                    Thread.sleep(Long.MAX_VALUE);
                } catch (InterruptedException ex) {
                }
                continue;
            }
            // For example, "  stop   Kyusersrv " gives ["stop", "Kyusersrv"]; a blank line gives
            // one empty word and prints nothing.
            String[] cmd = line.trim().split("\\s+");
            if (cmd[0].equals("start")) {
                if (cmd.length < 2) {
                    System.out.println(SysMonitorHelper.getStartCmdHelpInfo());
                } else if (cmd[1].equals("system")) {
                    SysMonitorImpl.getInstance().startSystem(new InvokeId());
                } else {
                    SysMonitorImpl.getInstance().startProcess(new InvokeId(), cmd[1], new ProcessInfoHolder());
                }
            } else if (cmd[0].equals("stop")) {
                if (cmd.length < 2) {
                    System.out.println(SysMonitorHelper.getStopCmdHelpInfo());
                } else if (cmd[1].equals("system")) {
                    stopService();
                } else {
                    SysMonitorImpl.getInstance().stopProcess(new InvokeId(), cmd[1], new ProcessInfoHolder());
                }
            } else if (cmd[0].equals("show")) {
                System.out.print(getProcessesText());
            } else if (cmd[0].equals("exit")) {
                // Unlike exit(), this stops every process without a confirmation dialog, then ends
                // the JVM with code 0.
                stopService();
                System.exit(0);
            } else if (cmd[0].length() > 0) {
                System.out.println(SysMonitorHelper.getStartCmdHelpInfo());
                System.out.println(SysMonitorHelper.getStopCmdHelpInfo());
                System.out.println(SysMonitorHelper.getShowCmdHelpInfo());
            }
        }
    }
}
