/*
 * Test driver that starts the ORB, loads logging settings, binds an event-push stub and starts a
 * background thread that feeds it synthetic events. Each cycle sleeps about one second, then fills
 * a batch of 60 EventInfo records with fixed type, invoker and source values and a numbered
 * description. It pushes that batch through the stub. The static eventNum counter numbers events
 * across batches and ends the loop at 10000. A similar loop builds 140-record alarm batches every
 * 100 ms for AlarmPush.
 */
package rallevik.ems.server.user.test;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.imtp.shared.orb.OptORB;

import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.ObjectAttribute;
import rallevik.ems.common.idlmap._EventPushIfStub;

public class EventGenerator {

	/**
	 * Created when EventGenerator is constructed, and bound by initService before the pushing
	 * thread starts.
	 */
	private _EventPushIfStub proxy = new _EventPushIfStub();

	private static int eventNum = 0;
	private static int alrmNum = 0;

	public void initService() {
		proxy.bind();
	}
	private static String LOGLEVEL = "LogLevel";
	private static String LOGLINENUM = "LogLineNum";
	/**
	 * The working directory plus a separator, so the resource paths below resolve relative to
	 * where the JVM was started.
	 */
	public static final String CURRENTDIR = System.getProperty("user.dir") + FileHelper.getPathSeparator();

	private boolean initLog(){
		Debugger.setDebugger(CURRENTDIR + "resources" + FileHelper.getPathSeparator() + "config" + 
		        			FileHelper.getPathSeparator() + "log" + FileHelper.getPathSeparator() + "EventGenerator.properties");
		return true;
	}

	public static void main(String args[]) {
		try {
			// Runs before the EventGenerator, and with it the stub field, is constructed.
			OptORB.initial("EventGenerator", "localhost");
			final EventGenerator ge = new EventGenerator();
			if(!ge.initLog()){
				System.exit(0);
			}
			
			ge.initService();

			Thread eThread = new Thread() {
				public void run() {
					ge.createEvent();
				}
			};
			eThread.start();

			Thread aThread = new Thread() {
				public void run() {
				}
			};
			aThread.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void createEvent() {
		InvokeId invokeId = new InvokeId();

		while (true) {
			Debugger.getLogger().logInfo("[EventGenerator.createEvent] ------ create event " + eventNum + " -------");
			try {
				// An interrupt only cuts the wait short, and the loop keeps running.
				Thread.sleep(1000);
			} catch (InterruptedException ex) {

			}

			EventInfo[] eventInfoList = new EventInfo[60];
			for (int i = 0; i < eventInfoList.length; i++) {
				eventInfoList[i] = new EventInfo();
				// Seconds since the epoch, narrowed to int.
				eventInfoList[i].beginTime = (int) (System
						.currentTimeMillis() / 1000);
				eventInfoList[i].descInfo = "This is event[" + (eventNum++)
						+ "] description";
				eventInfoList[i].eventType = 5;
				eventInfoList[i].invokerId = 32001;
				eventInfoList[i].isSave = true;
				eventInfoList[i].isEvent = true;
				eventInfoList[i].sourceObjectClass = "AAAAAAAAAAAAA";
				eventInfoList[i].sourceObjectInstance = "BBBBBBBBBBBBB";
				
				// stop generating once 10000 events have been created
				if(eventNum == 10000){
					// Because 10000 is not a multiple of 60, after 166 pushed batches (9960
					// events) the next batch returns at its 40th record and is never sent.
					return;
				}
			}

			try {
				proxy.EMSEventPush(invokeId, eventInfoList);
			} catch (Exception ex) {
				// A failed push is only printed, so the batch is dropped and the next cycle still
				// runs.
				System.out.println(ex);
			}
			eventInfoList = null;
		}
	}

	private void createAlarm() {
		InvokeId invokeId = new InvokeId();

		while (true) {
			Debugger.getLogger().logInfo("[EventGenerator.createEvent] ------ create alarm " + alrmNum + " -------");
			try {
				Thread.sleep(100);
			} catch (InterruptedException ex) {

			}

			EventInfo[] eventInfoList = new EventInfo[140];
			for (int i = 0; i < eventInfoList.length; i++) {
				eventInfoList[i] = new EventInfo();
				eventInfoList[i].beginTime = (int) (System
						.currentTimeMillis() / 1000);
				// alrmNum advances by 140 per batch and has no upper limit.
				eventInfoList[i].descInfo = "This is Alarm[" + (alrmNum++)
						+ "] description";
				eventInfoList[i].invokerId = 32001;
				eventInfoList[i].isSave = false;
				eventInfoList[i].isEvent = false;
				eventInfoList[i].alarmSeverity = 1;
				eventInfoList[i].sourceObjectClass = "AAAAAAAAAAAAA";
				eventInfoList[i].sourceObjectInstance = "BBBBBBBBBBBBB";

				// Each alarm gets an empty attribute array rather than null.
				eventInfoList[i].attrList = new ObjectAttribute[0];

				eventInfoList[i].descInfo = "";
			}

			try {
				proxy.AlarmPush(invokeId, eventInfoList);
			} catch (Exception ex) {
				System.out.println(ex);
			}
			eventInfoList = null;
		}
	}
}
