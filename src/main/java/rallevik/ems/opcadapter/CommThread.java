/*
 * Carries framed messages in both directions over one accepted socket, using a single thread.
 * Every 20 ms the run loop first drains MsgSndQueue and writes each message, then waits up to 2000
 * ms for one incoming header and body. Incoming messages go to MsgRcvQueue. The exception is a
 * bRMid 1 message whose destination ID is absent from oltequiprm: it gets wResult 200 and is
 * queued back for sending. ServerSocketThread closes this socket when a newer connection arrives,
 * which ends the loop at its next check.
 */
package rallevik.ems.opcadapter;

import com.rallevik.commons.db.DBConnManager;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.BufOutputStream;

import java.io.ByteArrayOutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import rallevik.ems.common.idlmap.OPCInfoHead;
import rallevik.ems.common.idlmap.OPCInfoStruct;

/**
 * Exchanges messages over an accepted TCP socket: sends queued messages
 * and receives incoming ones.
 */
class CommThread extends Thread {

    // 读TCP传过来的数据长时从0开始时返回-1
    public final static int SOCKET_ERR_CLOSE = -101;
    // 数据传输超时
    public final static int SOCKET_ERR_TMOUT = -102;
    public final static int SOCKET_ERR_WRITE = -103;
    public final static int SOCKET_ERR_READ = -104;
    private Socket socket;

    public CommThread(Socket socket) {
        this.socket = socket;
    }

    /**
     * Fills the whole array one byte at a time. A timeout on the first byte returns
     * SOCKET_ERR_TMOUT at once. Once at least one byte has arrived, timeouts are retried without
     * limit, so a timeout never returns a half-read header. Returns msg.length on success, or the
     * negative code that stopped the read.
     */
    public int recv(byte[] msg, int timeout) throws Exception {
        int i = 0;
        for (i = 0; i < msg.length; i++) {
            int result = recv(msg, i, 1, timeout);
            while (result == SOCKET_ERR_TMOUT && i > 0) {
                result = recv(msg, i, 1, timeout);
            }
            if (result<=0) {
                return result;
            }
        }
        Debugger.getLogger().dumpMem(msg, 0, i);
        return i;
    }

    /**
     * Returns the byte count from a single read. Returns SOCKET_ERR_CLOSE when the socket is null,
     * locally closed or at end of stream, and SOCKET_ERR_TMOUT when nothing arrives within timeout
     * milliseconds. Other I/O errors propagate to the caller.
     */
    public int recv(byte[] buf, int offset, int len, int timeout) throws Exception {
        int result = 0;
        if(socket==null || socket.isClosed()) {
            return SOCKET_ERR_CLOSE;
        }

        try{
            socket.setSoTimeout(timeout);
            result = socket.getInputStream().read(buf, offset, len);
        } catch (SocketTimeoutException exp) {
            result = SOCKET_ERR_TMOUT;
        }

        if (result == -1) {
            return SOCKET_ERR_CLOSE;
        }

        return result;
    }

    public int sendMessage(OPCInfoStruct msg) throws Exception {
        // Holding the socket's lock keeps one message's header and body from interleaving with
        // another sendMessage call.
        synchronized (socket) {
            BufOutputStream output = new BufOutputStream();
            msg.convToTcpStream(output);
            output.write(msg.msgBody);
            int result;
            if ((result = send(output.getBuf(), 2000))
                    != 0) {
                return result;
            }
            return 0;
        }
    }

    public int send(byte[] msg, int timeout) throws Exception {
        return send(msg, 0, msg.length, timeout);
    }

    public int send(byte[] buf, int offset, int len, int timeout) throws Exception {
        try{
            socket.setSoTimeout(timeout);
            socket.getOutputStream().write(buf, offset, len);
            socket.getOutputStream().flush();
            return 0;
        } catch (SocketTimeoutException exp) {
            Debugger.getLogger().logError("[CommThread] : socket.getOutputStream().write exception" +
                    exp.getMessage());
            return SOCKET_ERR_TMOUT;
        }
    }

    @Override
    public void run() {
        Debugger.getLogger().logDebug("[CommThread] : thread started");
        while (!socket.isClosed()) {
            try {
                Thread.sleep(20);
                // 发送消息
                while (MsgSndQueue.getSize() > 0) {
                    OPCInfoStruct msg = (OPCInfoStruct) MsgSndQueue.getMsg();
                    sendMessage(msg);
                }
                // 接受消息----》转发给服务客户端
                OPCInfoStruct msg = recvMessage();
                if (msg != null) {
                    if((1 == msg.msgHead.bRMid)&&(!isExistOltByID(msg.msgHead.dwDstAddr))){
                        msg.msgHead.wResult = 200;
                        MsgSndQueue.putMsg(msg);
                        continue;
                    }
                    MsgRcvQueue.putMsg(msg);
                }
            } catch (InterruptedException ex) {
                continue;
            } catch (Exception exp) {
                Debugger.getLogger().logExcept("[CommThread] : catch exception, close socket. ", exp);
                // Closing the socket makes isClosed true, so the while loop ends. If close itself
                // throws, the field is nulled and the thread returns directly.
                try {
                    socket.close();
                } catch (Exception ex) {
                    socket = null;
                    return;
                }
            }
        }
        Debugger.getLogger().logDebug("[CommThread] : socket closed, thread stopped");
    }

    /**
     * Reads one frame: a fixed-size OPCInfoHead, then exactly dwLength body bytes. A negative
     * length throws, which run treats as fatal and answers by closing the socket. Every other
     * failure returns null.
     */
    private OPCInfoStruct recvMessage() throws Exception {
        byte[] bHead = new byte[OPCInfoHead.size()];
        int nRead = recv(bHead, 2000);
        if (nRead < 0) {
            return null;
        }
        if (nRead != OPCInfoHead.size()) {
            return null;
        }

        OPCInfoHead head = new OPCInfoHead();
        head.convFromTcpStream(bHead);
        if (head.dwLength < 0) {
            throw new Exception("[CommThread] : invalid message length " + head.dwLength);
        }
        byte[] bBody = recvBody(head.dwLength, 2000);
        if (bBody == null) {
            return null;
        }
        if (bBody.length != head.dwLength) {
            return null;
        }

        return new OPCInfoStruct(head, bBody);
    }

    /**
     * Reads length bytes in pieces of at most 4096 and retries timeouts without limit. For length
     * 10000 the reads ask for 4096, 4096 and then 1808 bytes. For length 0 the loop never runs and
     * an empty array comes back. Returns null if the socket closes first.
     */
    private byte[] recvBody(int length, int timeout) throws Exception {
        int chunkSize = Math.min(length, 4096);
        ByteArrayOutputStream body = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        while (body.size() < length) {
            int result = recv(chunk, 0, Math.min(chunk.length, length - body.size()), timeout);
            if (result == SOCKET_ERR_TMOUT) {
                continue;
            }
            if (result <= 0) {
                return null;
            }
            body.write(chunk, 0, result);
        }
        byte[] data = body.toByteArray();
        Debugger.getLogger().dumpMem(data, 0, data.length);
        return data;
    }
    /**
     * Scans every dn in oltequiprm, takes the text after the last colon, and compares it as an
     * integer with nDeviceID. A dn of a:b:42 yields 42, and a dn with no colon is parsed whole.
     * Any exception, such as a non-numeric suffix, ends the scan and returns false.
     */
    private boolean isExistOltByID(int nDeviceID)
    {
        Connection con = null;
        Statement  st =  null;
        DBConnManager DbConMana  = null;
        String strDeviceID = null;
        try
        {
            DbConMana = DBConnManager.getInstance();
            con = DbConMana.getConnection();
            st = con.createStatement();
            ResultSet rs = st.executeQuery("SELECT dn FROM oltequiprm ");
            while(rs.next()){
                String strDn = rs.getString("dn");
                strDeviceID = strDn.substring(strDn.lastIndexOf(":") + 1);
                if(nDeviceID == Integer.parseInt(strDeviceID)){

                    st.close();
                    con.close();  
                    return true;
                }
            }
            st.close();
            con.close();
        }
        catch(Exception e)
        {
            try{
                st.close();
                con.close();
            }catch(Exception e1){}
            e.printStackTrace();
        }
        return false;
    }
}
