/*
 * Runs the system monitor and the licence check as child JVMs in a fresh temporary directory and
 * judges them by exit code, console output and the trial file they leave. run() starts one class,
 * feeds it the console commands, waits at most 90 seconds and returns the exit code. The second
 * test then asks SysMonitorRM_i in this JVM for the trial's remaining hours, with user.dir pointed
 * at the same directory.
 */
package rallevik.ems.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.omg.CORBA.StringHolder;

import rallevik.ems.sysmonitor.SysMonitorRM_i;

/**
 * The system monitor (rallevik.ems.sysmonitor.WinMonitorSrv) started as its own process in an
 * empty working directory: without license.dat and without the trial file it refuses to run; once
 * LicenseCheck has begun the trial it starts the process list of EmsServerCfg.xml (one process
 * that registers back), lists it on "show" and stops it on "exit"; the monitor's servant tells the
 * licence dialog the trial's remaining hours.
 */
public class MonitorLicenseTest {

    private File dir;

    @Before
    public void emptyDir() throws Exception {
        // A new directory per test, so the trial file of one test never reaches the other.
        dir = Files.createTempDirectory("monitor").toFile();
    }

    private int run(String mainClass, String input, StringBuilder output) throws Exception {
        // Same java binary and class path as this JVM; headless mode keeps the child from opening
        // any window.
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"), mainClass);
        pb.directory(dir);
        // CLASSPATH in the environment lets a plain java command started by the monitor, with no
        // -cp, find RegisteringProcess.
        pb.environment().put("CLASSPATH", System.getProperty("java.class.path"));
        // Both streams go to out.txt in the test directory, so their order is kept and the child
        // never blocks on a full pipe.
        pb.redirectErrorStream(true);
        File log = new File(dir, "out.txt");
        pb.redirectOutput(log);
        Process p = pb.start();
        // Closing stdin after the commands gives the child end of input once they are read; with
        // "" it sees end of input at once.
        OutputStream in = p.getOutputStream();
        in.write(input.getBytes());
        in.close();
        boolean ended = p.waitFor(90, TimeUnit.SECONDS);
        if (!ended) {
            p.destroyForcibly();
        }
        // Read before the assertion, so a timeout message shows what the child printed; exitValue
        // is reached only after the child has ended.
        output.append(new String(Files.readAllBytes(log.toPath())));
        assertTrue("process did not end: " + output, ended);
        return p.exitValue();
    }

    @Test
    public void refusesWithoutLicenseOrTrial() throws Exception {
        StringBuilder out = new StringBuilder();
        // Exit code 1, the refusal text and no probation.dat: refusing must not begin a trial.
        assertEquals(1, run("rallevik.ems.sysmonitor.WinMonitorSrv", "", out));
        assertTrue(out.toString(), out.toString().contains("No valid license"));
        assertFalse(new File(dir, "resources/config/template/probation.dat").exists());
    }

    @Test
    public void runsOnceTheTrialHasBegun() throws Exception {
        File config = new File(dir, "resources/config");
        new File(config, "template").mkdirs();
        // The monitor reads its process list and ORB names from resources/config under the working
        // directory; the one process is RegisteringProcess, started as "java".
        Files.write(new File(config, "EmsServerCfg.xml").toPath(), ("<EmsServerCfg><Language>English</Language>"
                + "<process name=\"java\" className=\"rallevik.ems.server.RegisteringProcess\"/></EmsServerCfg>").getBytes());
        Files.write(new File(config, "OptORBName.cfg").toPath(), "[ProcessRegeditRM@127.0.0.1:18951]\n".getBytes());

        // LicenseCheck must exit 0 and leave template/probation.dat, which the monitor run below
        // needs.
        assertEquals(0, run("rallevik.ems.sysmonitor.LicenseCheck", "", new StringBuilder()));
        assertTrue(new File(config, "template/probation.dat").exists());

        StringBuilder out = new StringBuilder();
        assertEquals(0, run("rallevik.ems.sysmonitor.WinMonitorSrv", "show\nexit\n", out));
        assertTrue(out.toString(), out.toString().contains("The system is started!"));
        // (?s) lets .* cross line breaks, so the show listing may sit anywhere in the output:
        // "java", spaces, "running", then the class name.
        assertTrue(out.toString(), out.toString().matches("(?s).*java +running.*RegisteringProcess.*"));

        SysMonitorRM_i monitor = SysMonitorRM_i.getInstance();
        String userDir = System.getProperty("user.dir");
        // getVersionType is run with user.dir set to the test directory, and user.dir is restored
        // in finally even if the call throws.
        System.setProperty("user.dir", dir.getPath());
        StringHolder hours = new StringHolder();
        try {
            assertEquals(0, monitor.getVersionType(hours));
        } finally {
            System.setProperty("user.dir", userDir);
        }
        // A trial just begun reports 720 hours, that is 30 days of 24.
        assertEquals("720", hours.value);
    }
}
