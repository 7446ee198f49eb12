/*
 * Worker thread that repeatedly takes one item from its DataProcessorItf and processes it. It
 * exits as soon as getDataSize reports zero, so work that arrives later needs a newly started
 * thread.
 */
package rallevik.ems.opcadapter.threadpool;

import com.rallevik.commons.utility.debug.Debugger;

public class DataProcessThread extends Thread {
	/**
	 * Class-wide count of constructed threads; the log messages print its current value.
	 */
	private static int no = 0;
	private DataProcessorItf processor;
	public DataProcessThread(DataProcessorItf processor){
		this.processor = processor;
		no ++;
	}
	public void run() {
		Debugger.getLogger().logDebug("[DataProcessThread] : thread-" + no + " started. ");
		while(true) {
			Debugger.getLogger().logDebug("[DataProcessThread] : thread-" + no + " is alive. ");
			if(processor.getDataSize() == 0) {
				Debugger.getLogger().logDebug("[DataProcessThread] : No data to be processed, thread-" + no + " interrupted. ");
				break;
			}
			else {
				Object data = processor.receiveOneData();
				if(data == null) {
					Debugger.getLogger().logError("[DataProcessThread] : data is null, cannot start thread");
					// A null item is skipped and the backlog size is checked again.
					continue;
				}
				processor.process(data);
			}
		}
		Debugger.getLogger().logDebug("[DataProcessThread] : thread-" + no + " stopped. ");
	}
}
