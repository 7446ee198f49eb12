/*
 * Accepts TCP connections and keeps only the newest one active. Each accepted socket replaces the
 * previous one, gets its own CommThread and becomes the UDP alarm target.
 */
package rallevik.ems.opcadapter;

import com.rallevik.commons.utility.debug.Debugger;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import rallevik.ems.common.utility.EmsServerCfgInfo;

public class ServerSocketThread extends Thread{
    private ServerSocket server = null;
    private Socket socket;
    /**
     * Binds on all interfaces to the OPCAdapterPort value from EmsServerCfgInfo, not OpcCfgInfo; a
     * bind failure throws out of the constructor.
     */
    public ServerSocketThread() throws Exception {
        server = new ServerSocket();
        server.bind(new InetSocketAddress("0.0.0.0",EmsServerCfgInfo.getPropertiy_I("OPCAdapterPort")));
        Debugger.getLogger().logDebug("ServerSocketThread started:"  + server);
    }
     public void run(){
         while (true) {
             try {
                 Socket newSocket = server.accept();
                 Debugger.getLogger().logInfo("[ServerSocketThread] : accept new Socket - " + newSocket);

                 // Closing the old socket ends its CommThread at that thread's next loop check.
                 // Both queues are cleared before the new thread starts, so messages meant for the
                 // old peer never reach the new one.
                 if (socket != null && socket.isConnected()) {
                     Debugger.getLogger().logInfo(
                         "[ServerSocketThread] : close old Socket " +
                         socket);
                     socket.close();
                     MsgRcvQueue.clearAll();
                     MsgSndQueue.clearAll();
                 }

                 socket = newSocket;

                 CommThread commthread = new CommThread(socket);
                 commthread.start();

                 //将UDP告警发送目标设为新连接的地址
                 UDPAlarmSendThread.settargetIP(socket.getInetAddress());

             } catch (Exception ex) {
                 Debugger.getLogger().logExcept("", ex);
             }
         }
     }
}
