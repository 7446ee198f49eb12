/*
 * Singleton thread that drains MessRcvQueue: it sleeps five seconds whenever the queue is empty.
 * Otherwise it takes exactly the count seen at that moment and hands the batch to a new thread,
 * which visits each struct with the SPDataParser singleton.
 */
package rallevik.ems.opcadapter.sp;

import rallevik.ems.opcadapter.sp.parser.SPDataParser;
import rallevik.ems.opcadapter.sp.struct.SPDataStruct;

public class SPEventAgent extends Thread {
	private static SPEventAgent instance;

	private SPEventAgent() {
	}

	public static synchronized SPEventAgent getInstance() {
		if (instance == null) {
			instance = new SPEventAgent();
		}
		return instance;
	}

	public void run() {
		while (true) {
			try {
				int eventCount = MessRcvQueue.getInstance().getSize();
				if (eventCount == 0) {
					sleep(5000l);
				}
				else {
					// Messages that arrive after the size is read wait for the next pass.
					SPDataStruct[] eventList = new SPDataStruct[eventCount];
					for (int i = 0; i < eventList.length; i++) {
						eventList[i] = (SPDataStruct) MessRcvQueue.getInstance().getMsg();
					}
					fireEvent(eventList);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void fireEvent(final SPDataStruct[] eventList) {
		new Thread(new Runnable() {
			public void run() {
				for (int i = 0; i < eventList.length; i++) {
					try {
						// Each message has its own catch, so one failing struct does not stop the
						// rest of the batch.
						eventList[i].accept(SPDataParser.getInstance());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		}).start();
	}
}
