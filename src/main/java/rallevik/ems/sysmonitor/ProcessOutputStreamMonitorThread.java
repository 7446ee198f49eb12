/*
 * Copies a child process's output to System.out line by line, reprinting the console prompt after
 * each line so it stays at the bottom; the thread ends when the stream reaches its end.
 */
package rallevik.ems.sysmonitor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ProcessOutputStreamMonitorThread extends Thread
{
    private String classNameFull = null;
    private String classPath = null;
    private InputStream inputStream = null;
    ProcLisener procLisener = null;

    public ProcessOutputStreamMonitorThread(InputStream in, String classPath, ProcLisener procLisener)
    {
        this.classPath = classPath;
        this.procLisener = procLisener;
        inputStream = in;
    }

    public void run()
    {
        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
        String processInputStr = null;

        while (true)
        {
            try
            {
                // On IOException the trace is printed and processInputStr is still null, since it
                // is cleared at the end of each pass, so the check below ends the thread rather
                // than looping.
                processInputStr = in.readLine();
            }
            catch (IOException ex2)
            {
                ex2.printStackTrace();
            }

            if (processInputStr == null)
                return;

            System.out.println(processInputStr);
            // print, not println, so the cursor waits after the prompt as it would for typed
            // input.
            System.out.print(SysMonitorHelper.getEmsCmdLine());
            processInputStr = null;
        }
    }
}
