/*
 * Every 15 minutes, pushes the server's current local date and time to each device in NeInfoQue,
 * one SNMP set per device.
 */
package rallevik.ems.qxadapter.thread;

import com.rallevik.commons.utility.debug.Debugger;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.qxadapter.data.NeInfoQue;
import rallevik.ems.qxadapter.data.OltObject;
import rallevik.ems.server.common.snmp.SnmpInterface;

public class SynTimeThread extends Thread {
	private Collection colOltObj;
	private Iterator ite;
    private int deviceID;
	private Calendar m_calendar = null;
	private Date date=null;
	public SynTimeThread() throws Exception {

	}
	public void run()
	{
		// An exception from one device is logged and that device skipped; any other exception ends
		// the loop and therefore the thread.
		try{
			for(;;)
			{
				// The device collection is reread every round, so devices added to NeInfoQue are
				// included on the next pass.
				colOltObj = NeInfoQue.getValue(); 
				ite = colOltObj.iterator();
				while (ite.hasNext())
				{
					m_calendar =new GregorianCalendar();
					date =new Date();
//					25-shelfLogicId;
				    deviceID = ((OltObject) ite.next()).id;
				    try{
				    // Calendar field 1 is YEAR, 2 is the zero-based MONTH (hence +1), and 5 is
				    // DAY_OF_MONTH; hours, minutes and seconds come from the Date created just
				    // before.
				    SnmpInterface.getSnmp().snmpSet(deviceID,25,new StrNameValueType(new String[0], new String[0]),new
							StrNameValueType(new String[]{"rtcSynYear","rtcSynMonth","rtcSynData","rtcSynHour",
					                                     "rtcSynMintue","rtcSynSecond"},
						        new String[]{Integer.toString(m_calendar.get(1)),Integer.toString(m_calendar.get(2)+1),Integer.toString(m_calendar.get(5)),
					               Integer.toString(date.getHours()),Integer.toString(date.getMinutes()),Integer.toString(date.getSeconds())}));
				    }catch(Exception ex){
				    	Debugger.getLogger().logExcept("",ex);
				    }
				}
//				15分钟，单位为毫秒
				Thread.currentThread();
				// 15*60*1000 is 900000 ms between rounds.
				Thread.sleep(15*60*1000);	
			}
		}catch(Exception ex){
			Debugger.getLogger().logExcept("",ex);
		}
	}
}
