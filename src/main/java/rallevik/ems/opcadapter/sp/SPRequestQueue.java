/*
 * Shared store of pending RequestObject entries. add skips an entry whose server and command match
 * one already held. getRequest removes and returns every entry for one server address, so each
 * request is handed out once.
 */
package rallevik.ems.opcadapter.sp;

import java.util.Iterator;
import java.util.Vector;

public class SPRequestQueue {
	private static Vector requestReposity = new Vector();
	private static SPRequestQueue instance;

	public static SPRequestQueue getInstance() {
		if (instance == null) {
			instance = new SPRequestQueue();
		}
		return instance;
	}

	public synchronized void add(Object object) throws Exception {
		Iterator it;

		it = requestReposity.iterator();
		boolean isExist = false;
		while (it.hasNext()) {
			RequestObject request = (RequestObject) it.next();
			// The stored entry's equals is called with the new object, so only RequestObject
			// instances can be added.
			isExist = isExist || request.equals(object);
			if (isExist) {
				break;
			}
		}
		if (!isExist) {
			requestReposity.add(object);
		}
	}
	
	public synchronized  Vector getRequest(String serverIp) throws Exception {
		Vector requestList=new Vector();
		Iterator it;
		it = requestReposity.iterator();
		while(it.hasNext()){
			RequestObject request=(RequestObject)it.next();
			if(request.getServerIp().equals(serverIp)){
				requestList.add(request);
				// Removing through the iterator keeps the scan valid while matched entries are
				// taken out.
				it.remove();
			}
		}
		return requestList;
	}

	public void remove(Object object) {
		requestReposity.remove(object);
	}
	
	public int size()
	{
		return requestReposity.size();
	}

}
