package rallevik.ems.server.hslsendframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rallevik.imtp.shared.orb.OptORB;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import rallevik.ems.common.idlmap.AttrNTVStringPair;
import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.idlmap._DBAgentRMStub;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.server.alarm.object.AlarmObject;
import rallevik.ems.server.alarm.queue.AlarmMemory;
import rallevik.ems.server.dbagent.DBAgentRM_i;

/**
 * The HSL alarm feed on TCP 5555, with server threads started as TCPServer's loop starts them: a
 * client that asks for all data (frame type 0x12) gets the current alarms' frame, and once it has
 * gone, the next server thread serves the next client the same way. The server threads share
 * their streams, so the cases that start one run in name order, each after the one before.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HSLFeedTest {

    private static final int OLT = 80000 + (int) (System.currentTimeMillis() % 10000);

    /** sends the request for all data and returns the alarm frame (type 0x8F, kind 3) of the answer */
    private static byte[] askForAll() throws Exception {
        return askForAll(false);
    }

    /**
     * as askForAll(); inPieces: a heartbeat goes first, in one write with the request's first three
     * bytes, and the rest of the request half a second later (both frames give their length)
     */
    private static byte[] askForAll(boolean inPieces) throws Exception {
        Socket s = new Socket("127.0.0.1", 5555);
        try {
            s.setSoTimeout(20000);
            DataInputStream in = new DataInputStream(s.getInputStream());
            byte[] request = new byte[17];
            request[0] = 0x10;
            request[5] = 0x12;
            if (inPieces) {
                request[1] = 11;
                byte[] heartbeatAndStart = new byte[20];
                heartbeatAndStart[0] = 0x10;
                heartbeatAndStart[1] = 11;
                heartbeatAndStart[5] = 0x0f;
                System.arraycopy(request, 0, heartbeatAndStart, 17, 3);
                OutputStream out = s.getOutputStream();
                out.write(heartbeatAndStart);
                Thread.sleep(500);
                out.write(request, 3, 14);
            } else {
                s.getOutputStream().write(request);
            }
            while (true) {
                byte[] frame = new byte[1280];
                in.readFully(frame, 0, 6);
                in.readFully(frame, 6, (frame[5] == 0x0f ? 17 : 1280) - 6);
                if (frame[5] == (byte) 0x8F && frame[6] == 3) {
                    return frame;
                }
            }
        } finally {
            s.close();
        }
    }

    /** waits until no server thread listens on 5555 any more */
    private static void waitTillThePortIsFree() throws Exception {
        for (int i = 0; i < 100; i++) {
            try {
                new ServerSocket(5555).close();
                return;
            } catch (IOException held) {
                Thread.sleep(100);
            }
        }
    }

    @Test
    public void aPortStatusReadWhileTheSnmpAdapterIsDownReturnsMinusOne() {
        // nothing serves the SNMP adapter here, so each walk throws ORB error 257
        assertEquals(-1, GetAllPortStatusL3.GetPortStatusL3(OLT, new StrNameValueType_ListHolder()));
        assertEquals(-1, GetAllPortStatusL3.GetGPTPortStatusL3(OLT, new StrNameValueType_ListHolder()));
    }

    @Test
    public void theNextClientIsServedAfterTheFirstHasGone() throws Exception {
        OptORB.initial("Kyalarmsrv.exe", "localhost");
        DBAgentRM_i.getInstance().registerService();
        _DBAgentRMStub db = new _DBAgentRMStub();
        db.bind();
        assertEquals(0, db.create(new InvokeId(), OLTEquipRMInfo.getDN(OLT), new AttrNTVStringPair[] {
            new AttrNTVStringPair("dn", AttrTypeEnum.ATTR_TYPE_STRING, OLTEquipRMInfo.getDNStr(OLT)),
            new AttrNTVStringPair("Name", AttrTypeEnum.ATTR_TYPE_STRING, "hsl test"),
            new AttrNTVStringPair("QxIpAddr", AttrTypeEnum.ATTR_TYPE_ULONG, "2130706433"),
            new AttrNTVStringPair("DeviceType", AttrTypeEnum.ATTR_TYPE_ULONG, "12288"),
            new AttrNTVStringPair("OpState", AttrTypeEnum.ATTR_TYPE_ULONG, "0") }));
        try {
            AlarmObject alarm = new AlarmObject();
            alarm.setAlarmId(1);
            alarm.setOltId(OLT);
            alarm.setSlotid((byte) 1);
            alarm.setPortid(3);
            alarm.setAlarmType(32769);
            AlarmMemory.getInstance().pushAlarm(alarm);

            for (int client = 1; client <= 2; client++) {
                if (client > 1) {
                    // the server thread ends 30 s after its client has gone
                    for (int i = 0; i < 450 && TCPServerThread.getFlag(); i++) {
                        Thread.sleep(100);
                    }
                    assertTrue(!TCPServerThread.getFlag());
                }
                TCPServerThread.setFlag(true);
                new TCPServerThread().start();
                byte[] frame = null;
                for (int i = 0; i < 50 && frame == null; i++) {
                    try {
                        frame = askForAll();
                    } catch (ConnectException notYetListening) {
                        Thread.sleep(100);
                    }
                }
                // one record: 127.0.0.1, the alarm's type, slot 1, port 3
                assertEquals(1, frame[13]);
                assertEquals(127, frame[15]);
                assertEquals(1, frame[18]);
                assertEquals(1, frame[20]);
                assertEquals(3, frame[21]);
            }
        } finally {
            db.delete(new InvokeId(), OLTEquipRMInfo.getDN(OLT), new RMFilter());
        }
    }

    @Test
    public void theRequestIsAnsweredWhenItComesInPiecesBehindAHeartbeat() throws Exception {
        waitTillThePortIsFree();
        OptORB.initial("Kyalarmsrv.exe", "localhost");
        DBAgentRM_i.getInstance().registerService();
        _DBAgentRMStub db = new _DBAgentRMStub();
        db.bind();
        assertEquals(0, db.create(new InvokeId(), OLTEquipRMInfo.getDN(OLT), new AttrNTVStringPair[] {
            new AttrNTVStringPair("dn", AttrTypeEnum.ATTR_TYPE_STRING, OLTEquipRMInfo.getDNStr(OLT)),
            new AttrNTVStringPair("Name", AttrTypeEnum.ATTR_TYPE_STRING, "hsl test"),
            new AttrNTVStringPair("QxIpAddr", AttrTypeEnum.ATTR_TYPE_ULONG, "2130706433"),
            new AttrNTVStringPair("DeviceType", AttrTypeEnum.ATTR_TYPE_ULONG, "12288"),
            new AttrNTVStringPair("OpState", AttrTypeEnum.ATTR_TYPE_ULONG, "0") }));
        AlarmObject alarm = new AlarmObject();
        alarm.setAlarmId(2);
        alarm.setOltId(OLT);
        alarm.setSlotid((byte) 1);
        alarm.setPortid(4);
        alarm.setAlarmType(32769);
        AlarmMemory.getInstance().pushAlarm(alarm);
        try {
            TCPServerThread.setFlag(true);
            new TCPServerThread().start();
            byte[] frame = null;
            for (int i = 0; i < 50 && frame == null; i++) {
                try {
                    frame = askForAll(true);
                } catch (ConnectException notYetListening) {
                    Thread.sleep(100);
                }
            }
            // the current alarms' frame answers the request: its first record is 127.0.0.1
            assertEquals(127, frame[15]);
        } finally {
            AlarmMemory.getInstance().removeAlarm(alarm);
            db.delete(new InvokeId(), OLTEquipRMInfo.getDN(OLT), new RMFilter());
            waitTillThePortIsFree();
        }
    }
}
