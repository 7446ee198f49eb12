/*
 * Static helpers for the process monitor console: cached usage texts for start, stop and show,
 * launching a Java class as a child process, testing whether it has exited, default ProcessInfo
 * and ProcObject records, date formatting and fixed-width columns.
 */
package rallevik.ems.sysmonitor;

import com.rallevik.commons.utility.debug.Debugger;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import rallevik.ems.common.idlmap.ProcessInfo;

public class SysMonitorHelper
{
    /**
     * SimpleDateFormat keeps internal state while formatting, which is why it is used only through
     * the synchronized formatDate.
     */
    private static SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The output monitor threads print this same prompt after every line of child output.
     */
    private static String emsCmdLine = "EMS>";
    private static String startCmdHelpInfo = null;
    private static String stopCmdHelpInfo = null;
    private static String showCmdHelpInfo = null;
    public final static int PROCESS_WAIT_TIME = 4000;

    public SysMonitorHelper()
    {
    }

    public static String getStartCmdHelpInfo()
    {
        // Built on first use and cached; the check is not synchronized, so two threads may both
        // build identical text and either result is kept.
        if (startCmdHelpInfo == null)
        {
            StringBuffer helpInfo = new StringBuffer();

            helpInfo.append("Usage: start [args...]");
            helpInfo.append("\n");
            helpInfo.append("The args include:");
            helpInfo.append("\n");
            helpInfo.append("       system        -- to start all process of ems.");
            helpInfo.append("\n");
            helpInfo.append("       \"processname\" -- to start the process which named \"processname\"");

            startCmdHelpInfo = helpInfo.toString();
        }

        return startCmdHelpInfo;
    }

    public static String getStopCmdHelpInfo()
    {
        if (stopCmdHelpInfo == null)
        {
            StringBuffer helpInfo = new StringBuffer();

            helpInfo.append("Usage: stop [args...]");
            helpInfo.append("\n");
            helpInfo.append("The args include:");
            helpInfo.append("\n");
            helpInfo.append("       system        -- to stop all process of ems.");
            helpInfo.append("\n");
            helpInfo.append("       \"processname\" -- to stop the process which named \"processname\"");

            stopCmdHelpInfo = helpInfo.toString();
        }

        return stopCmdHelpInfo;
    }

    public static String getShowCmdHelpInfo()
    {
        if (showCmdHelpInfo == null)
        {
            StringBuffer helpInfo = new StringBuffer();

            helpInfo.append("Usage: show");
            helpInfo.append("\n");
            helpInfo.append("       -- to show all processes's information");

            showCmdHelpInfo = helpInfo.toString();
        }

        return showCmdHelpInfo;
    }

    /**
     * Builds the command as separate array items, so exec does not split a class path containing
     * spaces. With "java", "lib/a.jar" and "x.Main" it runs java -classpath lib/a.jar x.Main; a
     * null or empty classPath leaves out -classpath. If exec fails, the error is logged and null
     * is returned, so callers must check.
     */
    public static Process startProcess(String classPath, String className, String proc)
    {
        String[] cmdArray = null;

        //打开并激活应用程序进程运行
        if ((classPath != null) && (classPath.length() != 0))
        {
            cmdArray = new String[] {proc, "-classpath", classPath, className};
        }
        else
        {
            cmdArray = new String[] {proc, className};
        }

        Process process = null;

        try
        {
            process = Runtime.getRuntime().exec(cmdArray);
        }
        catch (IOException ex)
        {
            Debugger.getLogger().logExcept("start" + className + " failed:", ex);
        }

        return process;
    }

    public static boolean isProcExit(Process proc)
    {
        try
        {
            //如果进程已经退出，则该语句返回不抛异常
            proc.exitValue();
        }
        catch (IllegalThreadStateException ex)
        {
            //该异常说明进程还没退出
            return false;
        }

        return true;
    }

    /**
     * Marks the record stopped even though proc may already be running, so callers must update the
     * status themselves; "--" fills the display fields, and the registration status stays at its
     * default of not registered.
     */
    public static ProcObject procObjectFactory(String procName, String className, Process proc)
    {
        ProcessInfo procInfo = new ProcessInfo();
        ProcObject procObject = new ProcObject();

        procInfo.processStarus = ProcObject.PROCESS_STUTAS_STOP;
        procInfo.startTime = "--";
        procInfo.stopTime = "--";
        procInfo.processName = procName;
        procInfo.className = className;
        procInfo.hostName = "";
        procInfo.hostIP = "localhost";
        procInfo.memoryUsed = "--";
        procInfo.cpuUsage = "--";
        procObject.setProcInfo(procInfo);
        procObject.setProc(proc);
        procObject.setExit_Status(ProcObject.SYSTEM_ERR);

        return procObject;
    }

    /**
     * Sets the same defaults as procObjectFactory without a ProcObject; the two must be changed
     * together.
     */
    public static ProcessInfo procInfoFactory(String procName, String className)
    {
        ProcessInfo procInfo = new ProcessInfo();

        procInfo.processStarus = ProcObject.PROCESS_STUTAS_STOP;
        procInfo.startTime = "--";
        procInfo.stopTime = "--";
        procInfo.processName = procName;
        procInfo.className = className;
        procInfo.hostName = "";
        procInfo.hostIP = "localhost";
        procInfo.memoryUsed = "--";
        procInfo.cpuUsage = "--";

        return procInfo;
    }

    public static synchronized String formatDate(java.util.Date date)
    {
        return formater.format(date);
    }

    public static String getEmsCmdLine()
    {
        return emsCmdLine;
    }

    /**
     * Pads with spaces or cuts to exactly length characters: ("abc", 5) gives "abc  " and
     * ("abcdef", 4) gives "abcd". A null str throws, and a negative length throws from substring.
     */
    public static String formatString(String str, int length)
    {
        if (str.length() < length)
        {
            return str + getSpace(length - str.length());
        }
        else
        {
            return str.substring(0, length);
        }
    }

    /**
     * Returns "" for zero or negative lengths, because the loop never runs.
     */
    private static String getSpace(int length)
    {
        StringBuffer str = new StringBuffer();

        for (int i = 0; i < length; i++)
        {
            str.append(" ");
        }

        return str.toString();
    }

}
