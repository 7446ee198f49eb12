/*
 * Starts the FTP server through the manager's stub and checks its reported status and port. It
 * then runs one upload, listing, download and delete cycle with the Apache Commons Net client and
 * stops the server again. The stop runs in finally, so a failed transfer does not leave the server
 * running. The second test checks the file pattern matcher on its own.
 */
package rallevik.ems.server.emssrv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rallevik.imtp.shared.orb.OptORB;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.junit.Test;

import rallevik.ems.common.idlmap.FtpServerRunStatus_InfoHolder;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap._FTPServerManagerStub;
import rallevik.ems.server.emssrv.ftpserver.FTPConfig;
import rallevik.ems.server.emssrv.ftpserver.FTPServerManagerRM_i;
import rallevik.ems.server.emssrv.ftpserver.util.match.FileMatchingFilter;

/**
 * The equipment server's FTP server started through FTPServerManager's stub with
 * resources/config/ftpserver.properties and user.data, then used by an FTP client as the client's
 * FTP screens use it.
 */
public class FTPServerManagerTest {

    @Test
    public void startedThroughTheStubThenPutAndGet() throws Exception {
        System.setProperty("tftp.port", "26969");
        OptORB.initial("Kyemssrv.exe", "localhost");
        FTPServerManagerRM_i.getInstance().registerService();
        _FTPServerManagerStub stub = new _FTPServerManagerStub();
        stub.bind();

        assertEquals(0, stub.startServer(new InvokeId()));
        FtpServerRunStatus_InfoHolder status = new FtpServerRunStatus_InfoHolder();
        assertEquals(0, stub.queryRunStatus(new InvokeId(), status));
        // A started server reports runStatus 0, and after stopServer it reports 1.
        assertEquals(0, status.value.runStatus);
        assertEquals(FTPConfig.ftpPort, status.value.srvPort);

        FTPClient ftp = new FTPClient();
        try {
            ftp.connect("127.0.0.1", FTPConfig.ftpPort);
            // A wrong password must be refused before the right one is accepted on the same
            // connection.
            assertFalse(ftp.login("ftp", "wrong"));
            assertTrue(ftp.login("ftp", "ftp"));
            ftp.enterLocalPassiveMode();
            // Binary mode keeps the CR LF and LF line ends byte for byte; an ASCII transfer may
            // rewrite them and break the equality check.
            ftp.setFileType(FTP.BINARY_FILE_TYPE);
            // The clock in the file name keeps runs from reusing one file.
            String name = "databackup/ftptest" + System.currentTimeMillis() + ".bin";
            byte[] data = "device config\r\nline 2\n".getBytes();
            assertTrue(ftp.storeFile(name, new ByteArrayInputStream(data)));
            // the backup screens list the directory by its path from the FTP root
            FTPFile[] files = ftp.listFiles("/ftp/databackup/");
            // The uploaded file is matched by the last part of its name, and the whole listing
            // goes into the failure message.
            assertTrue(Arrays.asList(files).toString(), Arrays.stream(files).anyMatch(f -> f.isFile() && name.endsWith("/" + f.getName())));
            ByteArrayOutputStream back = new ByteArrayOutputStream();
            assertTrue(ftp.retrieveFile(name, back));
            assertEquals(new String(data), back.toString());
            // Deleting the file leaves the backup directory as it was.
            assertTrue(ftp.deleteFile(name));
            // the user's home is its root
            assertFalse(ftp.changeWorkingDirectory("/.."));
            ftp.logout();
        } finally {
            ftp.disconnect();
            // The disconnect and the stop run even when an assertion above fails.
            assertEquals(0, stub.stopServer(new InvokeId()));
        }
        assertEquals(0, stub.queryRunStatus(new InvokeId(), status));
        assertEquals(1, status.value.runStatus);
    }

    @Test
    public void listPatternWithAOneMemberSet() {
        // [f] is a set with one member, so it matches only f; the directory argument is null.
        assertTrue(new FileMatchingFilter("[f]tptest*.bin").accept(null, "ftptest1.bin"));
    }
}
