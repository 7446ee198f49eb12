/*
 * Receives UDP datagrams on one port in a loop on its own thread, turns each into a Message and
 * hands it to every registered handler. run opens the socket through startupServices, decodes each
 * datagram and passes the text with the sender address to the text parser. The parser strips, in
 * order, the priority in angle brackets, an optional "MMM dd HH:mm:ss " header and host, an
 * optional process tag, and optional '#'-separated fields. It then calls the other processMessage
 * overload, which sends the Message to the handlers. The handler list and the month table are
 * shared state that shutdownServices clears when the loop ends, either on a socket error or after
 * stopReceiveMessage.
 */
package rallevik.ems.server.syslog;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.debug.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

public class SyslogServer extends Thread
{
	public static final int	IN_BUF_SZ	 = 8192;						// input buffer size
	/**
	 * Read once, when the class loads, from the system property syslog.port, with 514 used when
	 * the property is absent.
	 */
	public static final int	SYSLOG_PORT  = Integer.getInteger("syslog.port", 514).intValue();

	private boolean m_socketOpen;

	private int port;

	private DatagramSocket	inSock;									// input socket

	private DatagramPacket	inGram;									// input packet

	private byte[]	inBuffer;										// packet buffer

	private boolean debugPacketsReceived;

	/**
	 * Guarded by synchronizing on the vector itself; the dispatcher drops any handler whose call
	 * throws.
	 */
	private Vector<HandleMessageInterface> handlers = null;

	/**
	 * Maps upper-case three-letter month names to 1-based month numbers for transformDate; init
	 * fills it and shutdownServices empties it.
	 */
	Hashtable<String, Integer> monthmap = new Hashtable<String, Integer>();
	
	private Log logger = null;
	
	/**
	 * Checked only after a receive returns, so setting it takes effect when the next datagram
	 * arrives, and that datagram is discarded.
	 */
	private boolean stopReceive = false;
	
	public SyslogServer()
	{
		// The delegated constructor already ran init; this second call puts the same twelve keys
		// again, so the table still holds twelve entries.
		this(SYSLOG_PORT);
		init();
	}
	
	private SyslogServer(int port) {
		logger = Debugger.getLogger();
		this.port = port;
		m_socketOpen   = false;
		inBuffer	   = null;
		inGram		   = null;
		debugPacketsReceived = false;
		handlers = new Vector<HandleMessageInterface>();
		
		init();
	}
	
	private void init()
	{
		monthmap.put("JAN", new Integer(1));
		monthmap.put("FEB", new Integer(2));
		monthmap.put("MAR", new Integer(3));
		monthmap.put("APR", new Integer(4));
		monthmap.put("MAY", new Integer(5));
		monthmap.put("JUN", new Integer(6));
		monthmap.put("JUL", new Integer(7));
		monthmap.put("AUG", new Integer(8));
		monthmap.put("SEP", new Integer(9));
		monthmap.put("OCT", new Integer(10));
		monthmap.put("NOV", new Integer(11));
		monthmap.put("DEC", new Integer(12));
	}
	
	public void run()
	{
		// create the service sockets

		startupServices();
	
		// service requests until receiving stops or the receive socket fails
		String msgBuf;
		
		while(true)
		{
			// attempt to receive an input packet

			try
			{
				// A fresh packet spans the whole buffer each time, so getLength below is the
				// length of the current datagram only; longer datagrams are cut to IN_BUF_SZ
				// bytes.
				inGram = new DatagramPacket(inBuffer, inBuffer.length);
				inSock.receive(inGram);
			}
			catch(java.io.IOException ex)
			{
				logger.logError("ERROR reading input socket:\n" + "\t" + ex.getMessage());
				// Any receive error, including a closed socket, ends the loop and leads to
				// shutdownServices.
				break;
			}
			
			if (stopReceive)
				break;

			// Bytes are decoded with the platform default charset.
			msgBuf = new String(inGram.getData(), 0, inGram.getLength());

			if(debugPacketsReceived)
				logger.logError("[" + inGram.getLength() + "] {" + msgBuf + "}");
			
			String hostName = inGram.getAddress().getHostAddress();
			if(hostName == null)
				hostName = "localhost";

			// A RuntimeException from parsing, such as a bad index, an unknown month or a
			// non-numeric field, drops only this datagram and the loop keeps serving.
			try
			{
				processMessage(msgBuf, hostName);
			}
			catch(RuntimeException ex)
			{
				System.err.println("BAD MSG {" + msgBuf + "}");
			}
			msgBuf = null;
		}
		
		// shutdown services

		shutdownServices();
	}
	
	/**
	 * Parses a received syslog line and passes it on to the registered handlers.
	 * @param message the raw message text
	 * @param ip the sender's address
	 */
	private void processMessage(String message, String ip)
	{
		int lbIdx = message.indexOf('<');
		int rbIdx = message.indexOf('>');
		// Both brackets are needed with at least one character between them: "<13>x" gives 0 and 3
		// and passes, while "<>" is printed and ignored.
		if(lbIdx < 0 || rbIdx < 0 || lbIdx >= rbIdx-1)
		{
			System.err.println("BAD MSG {" + message + "}");
			return;
		}

		int priCode = 0;
		String priStr = message.substring(lbIdx+1, rbIdx);
		try
		{
			priCode = Integer.parseInt(priStr);
		}
		catch(NumberFormatException ex)
		{
			System.err.println("ERROR Bad priority code '" + priStr + "'");
			return;
		}

		int facility = SyslogDefs.extractFacility(priCode);
		int priority = SyslogDefs.extractPriority(priCode);
		message = message.substring(rbIdx+1, message.length());

		// standard header starts with "MMM dd HH:mm:ss "
		boolean stdMsg = true;
		if(message.length() < 16)
			stdMsg = false;
		else
		{
			if( message.charAt(3) != ' ' ||
					message.charAt(6) != ' ' ||
					message.charAt(9) != ':' ||
					message.charAt(12) != ':' ||
					message.charAt(15) != ' ')
			stdMsg = false;
		}


		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String timestamp;

		if(!stdMsg)
		{
			try
			{
				timestamp = dateformat.format(new Date());
			}
			catch(IllegalArgumentException ex)
			{
				System.err.println("ERROR INTERNAL DATE ERROR!");
				timestamp = "";
			}
		}
		else
		{
			// transformDate still runs, so an unknown month or a non-digit field throws here and
			// drops the datagram, even though its result is replaced by the reception time below.
			timestamp = message.substring(0, 15);
			Date date = transformDate(timestamp);
			timestamp = dateformat.format(date);
			message = message.substring(16);
		}

		// the reception time is used as the message time
		timestamp = dateformat.format(new Date());

		String hostname = null;
		if(stdMsg)
		{
			// With a header, the host is the word before the next space; if there is no space,
			// indexOf returns -1 and substring throws. Without a header, the sender address is
			// used.
			int spaceindex = message.indexOf(' ');
			hostname = message.substring(0, spaceindex);
			message = message.substring(spaceindex + 1);
		}
		else hostname = ip;

		// tag: "name[pid]: text" or "name: text"
		lbIdx = message.indexOf('[');
		rbIdx = message.indexOf(']');
		int colonIdx = message.indexOf(':');
		int spaceIdx = message.indexOf(' ');
		int processId = 0;
		String processName = "";
		String processIdStr = "";

		// First form, e.g. "sshd[42]: up": '[' at 4, ']' at 7, ':' at 8 and ' ' at 9 give name
		// "sshd", id 42 and text "up". A non-numeric id is logged and left at 0.
		if(lbIdx < rbIdx-1 &&
				colonIdx == rbIdx+1 &&
				spaceIdx == colonIdx+1)
		{
			processName = message.substring(0, lbIdx);
			processIdStr = message.substring(lbIdx+1, rbIdx);
			message = message.substring(colonIdx+2);
			try
			{
				processId = Integer.parseInt(processIdStr);
			}
			catch(NumberFormatException ex)
			{
				System.err.println("ERROR Bad process id '" + processIdStr + "'");
				processId = 0;
			}
		}
		else if(	lbIdx < 0 &&
				rbIdx < 0 &&
				colonIdx > 0 &&
				spaceIdx == colonIdx+1)
		{
			// Second form, e.g. "CONFIG: x" with no brackets anywhere in the text; any other shape
			// leaves the name empty, the id 0 and the text unchanged.
			processName = message.substring(0, colonIdx);
			message = message.substring(colonIdx + 2);
		}

		int seperateindex = message.indexOf('#');
		String devicetype = null, level = null, content = null, mac = null;
		String username = null, operation = null;
		long syslogcode = 0;

		// Text shaped as marker#devicetype#level#hexcode#content@mac is split into fields. The
		// code is base 16, so "1A" gives 26. If a '#' is present but the prefix does not match,
		// the whole text is the content.
		if (seperateindex != -1)
		{
			String raisecom = message.substring(0, seperateindex);
			if (raisecom.equalsIgnoreCase("raisecom"))
			{
				message = message.substring(seperateindex + 1);
				seperateindex = message.indexOf('#');
				// Each later field needs its own '#' and the content needs an '@'; a missing
				// separator makes substring throw, and run drops the datagram.
				devicetype = message.substring(0, seperateindex);
				message = message.substring(seperateindex + 1);
				seperateindex = message.indexOf('#');
				level = message.substring(0, seperateindex);
				message = message.substring(seperateindex + 1);
				seperateindex = message.indexOf('#');
				syslogcode = Long.parseLong(message.substring(0, seperateindex), 16);
				message = message.substring(seperateindex + 1);
				int atindex = message.indexOf('@');
				content = message.substring(0, atindex);//raisecom后面接的内容
				// For CONFIG, username is the content before its first colon, and operation starts
				// nine characters after that colon, so a colon at index 5 puts the start at index
				// 14.
				if(processName.equalsIgnoreCase("CONFIG"))
				{
					int colonindex = content.indexOf(':');
					username = content.substring(0, colonindex);
					operation = content.substring(colonindex + 9);
				}
				else
				{
					username="System";
					operation="Notify";
				}
				mac = message.substring(atindex + 1);
			}
			else content = message;
				
		}
		else content = message;

		Message syslogmessage;
		// syslogcode is passed in decimal and stays "0" when no marker fields were found; the
		// marker fields that were not parsed stay null.
		syslogmessage = new Message("" + facility, "" + priority , timestamp, ip, hostname, processName, processId, username, operation, devicetype, "" + syslogcode, content, mac);
		processMessage(syslogmessage);
		syslogmessage = null;
	}

	protected void addMessageHandler(HandleMessageInterface handler)
	{
		synchronized (handlers) {
			handlers.add(handler);
		}
	}

	protected void removeMessageHandler(HandleMessageInterface handler)
	{
		synchronized (handlers) {
			handlers.remove(handler);
		}
	}

	private void processMessage(Message message) 
	{
		synchronized(handlers)
		{
			// Walking from the last index down means removing index i leaves the lower, not yet
			// visited indexes in place. Any Exception removes that handler for good. The lock is
			// held through every handler call, so add and remove calls from other threads wait
			// until dispatch ends.
			for(int i=handlers.size()-1; i>=0; --i)
			{
				HandleMessageInterface handler=null;
				try
				{
					handler = handlers.get(i);
					handler.handleMessage(message);
				} 
				catch(Exception e) {
					if(handler != null)
						handlers.remove(i);
				}
			}
		}
	}

	/**
	 * Reads fixed offsets of "MMM dd HH:mm:ss". The calendar starts from the current time, so the
	 * year and milliseconds come from the clock. A space-padded day such as " 5" makes parseInt
	 * throw.
	 */
	private Date transformDate(String olddate)
	{
		String tempdate=null;
		String second=null;
		String month = olddate.substring(0, 3);
		String date = olddate.substring(4, 6);
		String hour = olddate.substring(7, 9);
		String minute = olddate.substring(10, 12);
		second = olddate.substring(13, 15);
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.set(GregorianCalendar.DATE, Integer.parseInt(date));
		// the month map is 1-based, the calendar month 0-based
		calendar.set(GregorianCalendar.MONTH, monthmap.get(month.toUpperCase()) - 1);
		calendar.set(GregorianCalendar.HOUR_OF_DAY, Integer.parseInt(hour));
		calendar.set(GregorianCalendar.MINUTE, Integer.parseInt(minute));
		calendar.set(GregorianCalendar.SECOND, Integer.parseInt(second));
		return calendar.getTime();
	}

	private void startupServices()
	{
		// create the input socket

		try
		{
			// m_socketOpen is set only after a successful bind, and shutdownServices closes the
			// socket only when it is set.
			inSock = new DatagramSocket(port);
			inBuffer = new byte[IN_BUF_SZ];
			m_socketOpen = true;
		}
		catch(SocketException ex)
		{
			logger.logError("FATAL could not create input socket on port '" + port + "'\n" +
					"\t" + ex.getMessage());
			stop();
		}
	}

	private void shutdownServices()
	{
		if(m_socketOpen)
		{
			try
			{
				inSock.close();
				m_socketOpen = false;
				monthmap.clear();
				handlers.clear();				
				logger.logError("Syslog Receiver has closed receiving socket!");
			}
			catch(Exception ex) {}
		}
	}
	
	/**
	 * Does not close the socket, so a receive blocked in run waits for one more datagram before
	 * the loop sees the flag.
	 */
	public void stopReceiveMessage() {
		stopReceive = true;
		logger.logError("Syslog Receiver has stopped receiving syslog messages from any place!");
	}
}
