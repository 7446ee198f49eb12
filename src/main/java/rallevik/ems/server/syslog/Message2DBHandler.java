/*
 * Buffers incoming syslog Messages in an in-memory queue and writes them one at a time into the
 * sysloghistory table on a background thread. handleMessage is the producer side;
 * startMessageHandler starts the SyslogMessageSender thread that drains the queue, and
 * stopHandleMessage sets the flag that ends it. Nothing is stored until startMessageHandler has
 * been called.
 */
package rallevik.ems.server.syslog;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.debug.Log;

import java.util.Hashtable;
import java.util.LinkedList;

import rallevik.ems.common.utility.EmsTool;
import rallevik.ems.server.dbagent.backup.dbmanager.DBExecuteHelper;

/**
 * Syslog Message Handler to save the syslog messages to DB
 */
public class Message2DBHandler implements HandleMessageInterface {
	private LinkedList m_messageQueue = null;
	private Log logger = null;
	private Hashtable m_context = null;
	/**
	 * The check is strictly greater, so the queue can reach 5001 entries before the next message
	 * is dropped.
	 */
	private int maxQueueSize = 5000;
	/**
	 * Incremented once per rejected message.
	 */
	private int count = 0;

	/**
	 * constuction
	 * 
	 * @param context
	 */
	public Message2DBHandler(Hashtable context) {
		this.m_context = context;
		init();
	}

	private void init() {
		logger = Debugger.getLogger();
		m_messageQueue = new LinkedList();
	}

	/**
	 * 处理Message
	 */
	public void handleMessage(Message message) {
		if(m_messageQueue.size()>maxQueueSize){
			count++;
			logger.logError("The count of message in Message2DBHandler's messageQueue is more than "+maxQueueSize);
			return;
		}
		
		synchronized (m_messageQueue) {
			m_messageQueue.add(message);
		}
	}
	
	/**
	 * 执行插入数据库操作
	 * @param message message Object
	 */
	private void executeInsert(Message message){
		
		try{
			String insertsql = "";
			
			// Paired with returnStatement in the finally block, so the statement is handed back
			// even when building or running the insert fails.
			DBExecuteHelper.getInstance().initStatement();
			
			String facility = "";
			if(message.facility!=null){facility = message.facility;}//如果此字段为null时候则设为""
			
			String deviceType = "";
			if(message.deviceType!=null){deviceType = message.deviceType;}//如果此字段为null时候则设为""

			
			String hostName = "";
			if(message.hostName!=null){hostName = message.hostName;}//如果此字段为null时候则设为""
			
			String level = "";
			if(message.level!=null){level = message.level;}//如果此字段为null时候则设为""
			
			String timestamp = "";
			long logtime=0;
			// logtime is recomputed from the timestamp string rather than taken from
			// message.logtime, and stays 0 when the timestamp is null.
			if(message.timestamp!=null) {timestamp = message.timestamp; logtime=EmsTool.getLongDateTime(timestamp)/1000;}//如果此字段为null时候则设为""
			
			String ip ="";
			if(message.ip!=null) {ip = message.ip;}//如果此字段为null时候则设为""
			
			String processName = "";
			if(message.processName!=null){processName = message.processName;}//如果此字段为null时候则设为""
			
			String operation = "";
			if(message.operation!=null){operation = message.operation;}//如果此字段为null时候则设为""
			
			String syslogCode="";
			if(message.syslogCode!=null){syslogCode = message.syslogCode;}//如果此字段为null时候则设为""
			
			String sysmessage="";
			if(message.message!=null){sysmessage = message.message;}//如果此字段为null时候则设为""
			
			String MAC="";
			if(message.MAC!=null){MAC = message.MAC;}//如果此字段为null时候则设为""
			

			// Stores only facility, level, timestamp, ip, hostName, syslogCode, message, MAC and
			// LOGTIME; the table name and LOGTIME are literals, not SyslogConstants values.
			insertsql = "insert into sysloghistory (" 
			+ SyslogConstants.FACILITY + "," 
			+ SyslogConstants.LEVEL + "," 
			+ SyslogConstants.TIMESTAMP + "," 
			+ SyslogConstants.IP + "," 
			+ SyslogConstants.HOSTNAME + "," 
			+ SyslogConstants.SYSLOGCODE + "," 
			+ SyslogConstants.MESSAGE + ","
			+ SyslogConstants.MAC + ","
			+ "LOGTIME)"
					+ " VALUES " + "('" + escapeSql(facility) + "','" + escapeSql(level) + "','" + escapeSql(timestamp) + "','" + escapeSql(ip) + "','"
					+ escapeSql(hostName)+ "','"  + escapeSql(syslogCode) + "','"
					+ escapeSql(sysmessage) + "','"
					+ escapeSql(MAC) +"',"+logtime+")";		
			
			DBExecuteHelper.getInstance().executeUpdateSQL(insertsql);

		}catch (Exception ex){
			// 插入失败的消息直接丢弃
		} finally {
			try {
				DBExecuteHelper.getInstance().returnStatement();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	// 转义SQL字符串中的单引号
	private static String escapeSql(String value) {
		// Doubling each quote keeps the value inside its quoted SQL literal, e.g. it's becomes
		// it''s; a null argument would throw, which is why executeInsert replaces nulls with ""
		// first.
		return value.replace("'", "''");
	}
	
	private class SyslogMessageSender extends Thread {
		public void run() {
			Message message = null;
			// An empty queue makes the thread sleep 100 ms before checking again, so a stop
			// request is seen about one poll interval after the current insert ends.
			do {
				if (!m_messageQueue.isEmpty()) {
						synchronized (m_messageQueue) {
						message = (Message) m_messageQueue.removeFirst();
					}
					try {
							executeInsert(message);
					} catch (Exception e) {
						logger.logError(e.getMessage());
						break;
					}
				} else {
					try {
						sleep(100);
					} catch (Exception e) {

					}
				}
			} while (!stop);
			// Messages still queued when the loop ends are discarded, not written.
			m_messageQueue.clear();
			message = null;

		}
	}

	private boolean stop = false;

	public boolean stopHandleMessage() {
		// Always returns true; the sender thread exits at its next loop check.
		return stop = true;
	}

	public void startMessageHandler() {
		SyslogMessageSender send = new SyslogMessageSender();
		send.setName("SyslogMessageSender");
		send.start();
	}
}
