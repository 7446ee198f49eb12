/*
 * Holds one syslog record as public fields and converts it three ways: display lists from
 * getMessageArray and getMessageVector, a space-joined string from toString, and a byte layout
 * from encode and decode. encode writes fifteen values with DataOutputStream.writeUTF, and decode
 * reads them back in the same order, so the two methods must change together. Numbers travel as
 * decimal text. Stream failures are passed to the logger that each constructor sets up, not
 * thrown.
 */
package rallevik.ems.server.syslog;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.debug.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

import rallevik.ems.common.utility.EmsTool;

/**
 * Syslog 消息的实例对象定义
 */
public class Message implements Serializable, SerializableInterface {

	private static final long serialVersionUID = 1L;
	// syslog消息序列号
	public String messageId = "0";
	
	// syslog消息的Facility
	public String facility = "";
	
	// syslog消息的级别
	public String level = "";
	
	// syslog消息的生成时间
	public String timestamp = "";
	//syslog消息生成时间的秒数
	public long logtime = 0;

	// syslog消息的源IP
	public String ip = "";

	// syslog消息的本机HostName
	public String hostName = "";

	// syslog消息的进程名
	public String processName = "";

	// syslog消息的ProcessId
	public int processId = 0;

	// syslog消息的用户名
	public String userName = "";

	// syslog消息的操作名
	public String operation = "";

	// syslog消息的设备类型
	public String deviceType = "";

	// syslog消息的代码
	public String syslogCode = "";

	// syslog消息的原始内容
	public String message = "";
	
	// syslog消息所属的MAC地址
	public String MAC = "";
	
	// Log 工具
	protected Log logger = null;

	/**
	 * Only the logger is set here, so every field keeps its default until decode or direct
	 * assignment fills it.
	 */
	public Message() {
		logger = Debugger.getLogger();
	}

	public Message(String Facility, 
					String Level,
					String Timestamp, 
					String Ip, 
					String HostName, 
					String processName, 
					int processId, 
					String userName, 
					String Operation, 
					String deviceType, 
					String syslogCode, 
					String Message,
					String mac) {
		
		this.facility = Facility;
		this.level = Level;
		this.timestamp = Timestamp;
		// The value from EmsTool.getLongDateTime is divided by 1000 to give the seconds kept in
		// logtime, and integer division drops the remainder, so 1500 becomes 1. messageId is not a
		// parameter and stays "0".
		this.logtime = EmsTool.getLongDateTime(Timestamp)/1000;
		this.ip = Ip;
		this.hostName = HostName;
		this.processName = processName;
		this.processId = processId;
		this.userName = userName;
		this.operation = Operation;
		this.deviceType = deviceType;
		this.syslogCode = syslogCode;
		this.message = Message;
		this.MAC = mac;
		logger = Debugger.getLogger();
	}

	

	/**
	 * get message fields as Object[]
	 * 
	 * @return
	 */
	public Object[] getMessageArray() {
		// Twelve slots in a fixed column order, leaving out messageId, logtime and processId.
		// Prefixing with "" turns a null field into the text "null".
		Object[] array = new Object[12];
		array[0] = "" + facility;
		array[1] = "" + level;
		array[2] = "" + timestamp;
		array[3] = "" + ip;
		array[4] = "" + hostName;
		array[5] = "" + processName;
		array[6] = "" + userName;
		array[7] = "" + operation;
		array[8] = "" + deviceType;
		array[9] = "" + syslogCode;
		array[10] = "" + message;
		array[11] = "" + MAC;
		return array;
	}

	/**
	 * get message fields as Vector
	 * 
	 * @return
	 */
	public Vector<String> getMessageVector() {
		Vector<String> message = new Vector<String>();
		message.add(0, "" + facility);
		message.add(1, "" + level);
		// Unlike the first two entries and getMessageArray, these entries are added as they are,
		// so a null field stays null in the vector.
		message.add(2, this.timestamp);
		message.add(3, this.ip);
		message.add(4, this.hostName);
		message.add(5, this.processName);
		message.add(6, this.userName);
		message.add(7, this.operation);
		message.add(8, this.deviceType);
		message.add(9, this.syslogCode);
		message.add(10, this.message);
		message.add(11,this.MAC);
		return message;
	}

	/**
	 * String type 
	 */
	public String toString() {
		String s = "";
		String sep = " ";
		// Joins fourteen fields with single spaces, including logtime and processId but not
		// messageId.
		s = s + this.facility + sep + this.level + sep + this.timestamp + sep+this.logtime+sep+ this.ip + sep
				+ this.hostName + sep + this.processName + sep + this.processId
				+ sep + this.userName + sep + this.operation + sep
				+ this.deviceType + sep + this.syslogCode + sep + this.message
				+ sep + this.MAC;
		return s;
	}

	public void decode(byte[] in) {
		DataInputStream dataIn = null;
		BufferedInputStream bis = null;
		ByteArrayInputStream bais = null;
		try {
			bais = new ByteArrayInputStream(in);
			bis = new BufferedInputStream(bais);
			dataIn = new DataInputStream(bis);
			// Reading order must match the writes in encode exactly, because each string carries
			// only its own two-byte length prefix and a skipped or swapped read shifts every later
			// field.
			messageId = dataIn.readUTF();
			this.facility = dataIn.readUTF();
			this.level = dataIn.readUTF();
			this.timestamp = dataIn.readUTF();
			// logtime and processId arrive as decimal text. Text that is not a number throws
			// NumberFormatException, which the IOException handler below does not catch.
			this.logtime = Long.valueOf(dataIn.readUTF());
			this.ip = dataIn.readUTF();
			this.hostName = dataIn.readUTF();
			this.processName = dataIn.readUTF();
			this.processId = Integer.valueOf(dataIn.readUTF());
			this.userName = dataIn.readUTF();
			this.operation = dataIn.readUTF();
			this.deviceType = dataIn.readUTF();
			this.syslogCode = dataIn.readUTF();
			this.message = dataIn.readUTF();
			this.MAC = dataIn.readUTF();
		} catch (IOException ioe) {
			// When the bytes run out early, the fields already read keep their new values and the
			// rest keep their old ones.
			logger.logError(ioe.getMessage());
		} finally {
			try {
				if (bis != null) {
					bis.close();
					bis = null;
				}
				if (bais != null) {
					bais.close();
					bais = null;
				}
				if (dataIn != null) {
					dataIn.close();
					dataIn = null;
				}
			} catch (Exception e) {
				logger.logError(e.getMessage());
			}
		}
    }
	public byte[] encode() {
		byte[] result = null;
		ByteArrayOutputStream baos = null;
		DataOutputStream out = null;
		BufferedOutputStream bos = null;
		try {
			baos = new ByteArrayOutputStream();
			bos = new BufferedOutputStream(baos);
			out = new DataOutputStream(bos);

			// A null field makes writeUTF throw NullPointerException. A string over 65535 encoded
			// bytes raises UTFDataFormatException, which is caught below and leaves the result
			// null.
			out.writeUTF(messageId);
			out.writeUTF(this.facility);
			out.writeUTF(this.level);
			out.writeUTF(this.timestamp);
			out.writeUTF(this.logtime+"");
			out.writeUTF(this.ip);
			out.writeUTF(this.hostName);
			out.writeUTF(this.processName);
			out.writeUTF(this.processId+"");
			out.writeUTF(this.userName);
			out.writeUTF(this.operation);
			out.writeUTF(this.deviceType);
			out.writeUTF(this.syslogCode);
			out.writeUTF(this.message);
			out.writeUTF(this.MAC);
			// BufferedOutputStream holds bytes until it is flushed, so without this step
			// toByteArray could return an incomplete array.
			out.flush();
			result = baos.toByteArray();
		} catch (IOException ioe) {
			logger.logError(ioe.getMessage());
		} finally {
			try {
				if (bos != null) {
					bos.close();
					bos = null;
				}
				if (baos != null) {
					baos.close();
					baos = null;
				}
				if (out != null) {
					out.close();
					out = null;
				}
			} catch (Exception e) {
				logger.logError(e.getMessage());
			}
		}
		// This is null when any write failed with an IOException.
		return result;
	}
}
