/*
 * Sends queued alarm messages as UDP datagrams from a background thread to one target address and
 * port. The static block reads both from OpcCfgInfo, and settargetIP can replace the address
 * later. Each pass of the loop runs only when UDPAlarmSndQueue has a message and a target is set.
 * It opens a fresh DatagramSocket, takes one message, writes its header with convToTcpStream,
 * appends msgBody and sends the buffer as one packet. It then sleeps one second, and the finally
 * block closes the socket, so at most one alarm goes out per second.
 */
package rallevik.ems.opcadapter;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.BufOutputStream;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import rallevik.ems.common.idlmap.OPCInfoStruct;


public class UDPAlarmSendThread extends Thread{

    private DatagramSocket ds;

    private static InetAddress targetIP;
    /**
     * Stays 8004 only if the host lookup fails, because the exception skips the port assignment
     * that follows it; targetIP is then null and nothing is sent until settargetIP is called.
     */
    private static  int receivePort=8004;


    static {
        try {
            targetIP = InetAddress.getByName(OpcCfgInfo.getUDPTargetIP());
            receivePort = OpcCfgInfo.getOPCAdapterPort();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }


    public static void settargetIP(InetAddress targetIP) {
        UDPAlarmSendThread.targetIP = targetIP;
    }

    ;


    public UDPAlarmSendThread() {

    }

    public void run() {

        BufOutputStream output = null;
        OPCInfoStruct msg = null;
        DatagramPacket op = null;

        while (true) {
            try {

                // With no target set, messages stay in the queue and the loop only sleeps, so
                // alarms pile up.
                if (UDPAlarmSndQueue.getSize() > 0 && targetIP != null) {
                    try {
                        ds = new DatagramSocket();
                    } catch (SocketException e1) {
                        Debugger.getLogger().logExcept("告警发送线程Socket异常", e1);
                        try{
                            Thread.sleep(1000);
                        }catch(InterruptedException ex1){
                            Debugger.getLogger().logExcept("告警发送线程中断异常",ex1);
                        }
                        // Skips the send; the one-second wait above stands in for the outer sleep,
                        // and the finally block still runs.
                        continue;



                    }
                    msg = (OPCInfoStruct) UDPAlarmSndQueue.getMsg();
                    output = new BufOutputStream();
                    msg.convToTcpStream(output);
                    output.write(msg.msgBody);
                    op = new DatagramPacket(output.getBuf(), output.getBuf().length, targetIP, receivePort);


                    ds.send(op);
                }
                // Paces sending to one message per second, even with a long backlog.
                Thread.sleep(1000);

            } catch (IOException e) {
                Debugger.getLogger().logExcept("告警线程文件写异常", e);
            }catch(InterruptedException ex1){
                Debugger.getLogger().logExcept("告警发送线程中断异常",ex1);
            } catch (Exception ex) {
                Debugger.getLogger().logExcept("告警线程异常", ex);
            } finally {
                try{
                    // A new socket is opened per datagram, so closing here each pass keeps sockets
                    // from accumulating; any failure while closing is ignored.
                    ds.close();
                    ds=null;
                }catch (Exception ex){

                }

            }
        }
    }

}
