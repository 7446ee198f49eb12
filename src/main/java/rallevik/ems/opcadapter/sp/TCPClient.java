/*
 * Keeps one TCP session to a device server, connecting and reconnecting on background threads that
 * share the socket field and the running flag. Once a connect succeeds, a ReceiveThread and a
 * checkHealth thread are started. ReceiveThread reads raw text, splits it into "head,length/body;"
 * records and queues the built structs on MessRcvQueue. It also reconnects when a read fails,
 * reporting link state through Util.refreshAlarm. stop clears running and closes the socket,
 * ending all loops.
 */
package rallevik.ems.opcadapter.sp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import rallevik.ems.opcadapter.sp.common.Util;
import rallevik.ems.opcadapter.sp.struct.SPDataStruct;

public class TCPClient  {

    private Socket socket;
    private String serverIp;
    private int ServerPort;
    private int continuousDownCount=0;
    private int breakCount=0;
    private boolean running = true;

	/**
	 * Set false after three failed reconnects in a row and back to true on a successful one.
	 */
	private boolean connectionState = true;


    /**
     * Returns at once; connecting happens on the thread started by openConnection.
     */
    public TCPClient(String strIp, int port) {
        serverIp = strIp;
        ServerPort = port;
        openConnection();
    }

    /**
     * Retries every two seconds until it connects and writes the opening command, then starts the
     * reader and health threads once and ends.
     */
    public void openConnection() {
        new Thread(new Runnable() {
            public void run() {
                    while (running) {
                            try {
                                InetAddress addr=InetAddress.getByName(serverIp);
                                socket=new Socket(addr,ServerPort);
                                socket.getOutputStream().write("2606700/;".getBytes());
                                socket.getOutputStream().flush();
                            }catch (IOException e) {
                                try {
                                    Thread.sleep(2000);
                                } catch (InterruptedException e1) {
                                }
                                continue;
                            }
                            new ReceiveThread().start();
                            new checkHealth().start();
                            break;
                    }
            }
        }).start();
    }

    /**
     * Reports the link as up through refreshAlarm before any connect is tried; exceptions from
     * either call are ignored.
     */
    public TCPClient(String strIp, int port,boolean reboot) {
        serverIp = strIp;
        ServerPort = port;
        System.out.println(serverIp);
        try{
            Util.refreshAlarm(serverIp,true);
            reOpenConnection();
        }catch (Exception e){

        }
    }
    /**
     * Like openConnection, but it opens with "2606730;", the same code as
     * SPDataObjectFactory.newAlarm, and reports the link as up after each connect.
     */
    public void reOpenConnection() {
        new Thread(new Runnable(){
            public void run(){
                while (running){
                    try {
                        InetAddress addr=InetAddress.getByName(serverIp);
                        socket=new Socket(addr,ServerPort);
                        socket.getOutputStream().write("2606730;".getBytes());
                        socket.getOutputStream().flush();
                        Util.refreshAlarm(serverIp,true);
                        new ReceiveThread().start();
                        new checkHealth().start();
                    }catch (IOException e) {
                        breakCount++;
                        System.out.println("========"+serverIp);
                        // Reports the link down only on the first failure of a run: with failures
                        // 1, 2 and 3, refreshAlarm(false) runs once. The counter is reset when the
                        // loop ends.
                        if(breakCount==1){
                            try {
                                Util.refreshAlarm(serverIp,false);
                            } catch (Exception e1) {
                            }
                        }
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e1) {
                        }
                        continue;
                    }catch (Exception e){

                    }
                    breakCount=0;
                    break;
                }
            }
        }).start();
    }

    /**
     * Writes a probe every ten seconds through whatever socket is current; on failure it only
     * waits, since reconnecting is ReceiveThread's job.
     */
    private class checkHealth extends Thread {
        public void run() {
            while (running){
                try {
                    socket.getOutputStream().write("how are you?".getBytes());
                    socket.getOutputStream().flush();
                    Thread.sleep(10000);
                } catch (Exception e) {
                    try {
                        Thread.sleep(10000);
                    } catch (Exception e1) {
                    }
                }
            }
        }
    }

    private class ReceiveThread extends Thread {
        public ReceiveThread() {
        }

        public void run() {
            while (running)  {
                try {
                    // A fresh 6000-byte buffer per read; the whole buffer, including the zero fill
                    // after the bytes read, becomes the message string.
                    final byte ls[] = new byte[6000];
                    int n = socket.getInputStream().read(ls);
                    if (n == -1)
                        throw new SocketException("end of stream");
                    final String message =  new String(ls);
                    System.out.println(new String(ls));
                    // Parsing runs on its own thread so the reader can go back to the socket at
                    // once.
                    new Thread(new Runnable(){
                        public void run(){
                            try {
                                SPDataparse(new String(message));
                            } catch (Exception e) {
                            }
                        }
                    }).start();

                } catch (SocketException se) {
                    // A socket closed by stop leads here; the loop then ends because running is
                    // false.
                    if (socket.isClosed())
                        continue;
                    try {
                        continuousDownCount++;
                        // Reconnects every two seconds. On the third failure in a row (count 3)
                        // the link is reported down once, and a later success reports it up again
                        // and resets the count.
                        if (continuousDownCount == 3) {
                            connectionState = false;
                            Util.refreshAlarm(serverIp,false);

                        }

                        sleep(2000);
                        // The new socket replaces the field, so checkHealth writes to it from then
                        // on.
                        socket = new Socket(serverIp, ServerPort);
                        continuousDownCount = 0;
                        connectionState = true;
                        Util.refreshAlarm(serverIp,true);
                        socket.getOutputStream().write("2606730;".getBytes());
                        socket.getOutputStream().flush();
                    } catch (Exception fe) {
                    }
                } catch (IOException ioe) {
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Writes "2606720;\n" to the current socket once a second while running.
     */
    private class SendRequestThread extends Thread {
        public SendRequestThread() {
        }

        public void run() {
            while (running) {
                try {
                    socket.getOutputStream().write("2606720;\n".getBytes());
                    socket.getOutputStream().flush();
                    sleep(1000);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Splits text on ';' into records, each "head,length/body", and queues the struct built for
     * each.
     */
    private void SPDataparse(String deviceInfo) throws Exception {
        String[] messages=deviceInfo.split(";");
        // Skips the last piece, which holds the zero fill after the final ';' in ReceiveThread's
        // buffer. For example, "2606710,5/abcde;" plus padding gives two pieces, and only the
        // first is parsed.
        for (int i = 0; i < messages.length-1; i++) {
            String[] message=messages[i].split("/");
            String messHead = message[0].split(",")[0].trim();
            String messLength = message[0].split(",")[1].trim();
            // A record without ',' or '/' or with a non-numeric length throws here, and records
            // after it in the same read are dropped.
            String messBody= message[1].trim();
            SPDataStruct mess= SPDataObjectFactory.getDataStruct(messHead,Integer.parseInt(messLength),messBody,serverIp);
            MessRcvQueue.getInstance().putMsg(mess);
        }

    }

    /**
     * Closing the socket unblocks a pending read so ReceiveThread can see that running is false.
     */
    public void stop() {
        running = false;
        try {
            if (socket != null)
                socket.close();
        } catch (Exception e) {
        }
    }

    public static void main(final String[] args) {


    }
}
