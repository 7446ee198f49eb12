/*
 * Child process named by the monitor test's configuration; it registers as "java", then idles.
 */
package rallevik.ems.server;

import com.rallevik.imtp.shared.orb.OptORB;

/**
 * A process for the system monitor tests: registers with the monitor under the name "java" (the
 * command the monitor runs it with) and stays up until the monitor stops it.
 */
public class RegisteringProcess {

    public static void main(String[] args) throws Exception {
        OptORB.initial("java", "localhost");
        ServerHelper.regeditToMonitor("java");
        // 120 seconds outlasts the 90-second wait in MonitorLicenseTest.run.
        Thread.sleep(120000);
    }
}
