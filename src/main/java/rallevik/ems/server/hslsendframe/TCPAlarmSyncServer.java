/*
 * Thread that binds a server socket to the configured IP and port, then accepts clients one after
 * another. Each accepted socket is stored in a table keyed by remote address text. It is then
 * handed to a new AlarmSyncReceive thread, which also gets the server socket. The accept loop goes
 * on while the newest receiver's flag is true, read right after start() returns. Any exception
 * ends the loop and closes the server socket.
 */
package rallevik.ems.server.hslsendframe;

import com.rallevik.commons.utility.debug.Debugger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;

import rallevik.ems.common.utility.EmsServerCfgInfo;

public class TCPAlarmSyncServer extends Thread{
    private ServerSocket server = null;
    private static boolean isHeart = true;
    private Hashtable<String,Socket> ht = new Hashtable<String,Socket>();
    private AlarmSyncReceive thread = null;
   
    public void run()
    {
        Debugger.getLogger().logInfo("TCPAlarmSyncServer启动");
        try
        {
            server = new ServerSocket();
            
            // Address reuse must be enabled before bind() to take effect, so the port can be bound
            // again while old connections linger.
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(EmsServerCfgInfo.getTcpserverip(), EmsServerCfgInfo.getPropertiy_I("tcpserverport")));

            // keep accepting connections while the last receiver thread reports its flag as set
            do
            {
                Socket s = server.accept();
                // With linger on, close() can block until unsent data is delivered or the timeout,
                // given in seconds, runs out.
                s.setSoLinger(true, 3000);
                System.out.println("remoteIp:====" + s.getInetAddress().toString());
                System.out.println("remoteport:====" + s.getPort());
                
                // The key holds no port, so a second connection from the same host replaces the
                // earlier socket in the table.
                ht.put(s.getInetAddress().toString(), s);
                
                thread = new AlarmSyncReceive(s);
                thread.setServer(server);
                thread.start();
                System.out.println("thread flag:" + thread.getFlag());
            }
            while (thread.getFlag());
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
            try
            {
                // server is null if the ServerSocket constructor itself failed.
                if (server != null)
                {
                    server.close();
                }
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }
        }
    }
     
    public static void main(String[] args)
    {
    	new TCPAlarmSyncServer().start();
    }
}
