/*
 * Singleton registry, held in a static Hashtable, that maps each server address to its TCPClient.
 * Both openConnection forms create a client only if none is registered for that address. The
 * three-argument form uses the constructor that first reports the link as up and opens with the
 * alarm code. closeConnection stops the client and then unregisters it.
 */
package rallevik.ems.opcadapter.sp;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import rallevik.ems.opcadapter.sp.common.Util;
import rallevik.ems.opcadapter.sp.object.SubnetObject;

public class TcpConnectionManagement {

	private static Hashtable connections = new Hashtable();

	private static TcpConnectionManagement instance = null;

	private TcpConnectionManagement() {
	}

	public static synchronized TcpConnectionManagement getInstance() {
		if (instance == null) {
			instance = new TcpConnectionManagement();
		}
		return instance;
	}

	public void openConnection(String serverAddr, int port) {
		// The client starts connecting inside its constructor, before it is stored in the table.
		if (connections.get(serverAddr) == null) {
			add(serverAddr, new TCPClient(serverAddr, port));
		}
	}

    public void openConnection(String serverAddr, int port,boolean reboot) {
        if (connections.get(serverAddr) == null) {
            add(serverAddr, new TCPClient(serverAddr, port,reboot));
        }
    }

	public void closeConnection(String serverAddr) {
		try {
			// An exception from stopping or removing is printed and not rethrown.
			remove(serverAddr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens a connection for each subnet on a background thread, one per second, and returns
	 * immediately. An exception is printed and stops the remaining opens.
	 */
	public void openAllConnectionInDB() throws Exception {
		new Thread(new Runnable() {
			public void run() {
				try {
					Vector olts = Util.getAllSubnet();
					Iterator it = olts.iterator();
					while (it.hasNext()) {
						SubnetObject subnet = (SubnetObject) it.next();
						// Passing true picks the TCPClient constructor that reports the link as up
						// and opens with the alarm code.
						TcpConnectionManagement.this.openConnection(subnet.getSourceIp(), subnet.getPortId(),true);
						Thread.sleep(1000);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public Object get(String key) {
		return connections.get(key);
	}

	public void add(String key, Object value) {
		connections.put(key, value);

	}

	public void remove(String key) throws Exception {
		// An unknown key does nothing; a known client is stopped before its entry is removed, so
		// its threads end.
		if (null != (TCPClient)get(key))
		{
			((TCPClient)get(key)).stop();
			connections.remove(key);
		}
	}

	public int size() {
		return connections.size();
	}
}
