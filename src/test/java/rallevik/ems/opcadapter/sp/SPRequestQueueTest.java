/*
 * Exercises the SPRequestQueue singleton: four adds, one of which repeats an address and command
 * already queued, then getRequest per address. Because the queue is shared by the whole JVM, the
 * counts assume it starts empty, and the test leaves it empty by draining both addresses.
 */
package rallevik.ems.opcadapter.sp;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

/**
 * The OPC adapter's request queue: a request that is already queued is not queued again, and a
 * server's requests are handed out once, in the order they came.
 */
public class SPRequestQueueTest {

	@Test
	public void duplicatesAreSkippedAndEachServerDrainsItsOwn() throws Exception {
		SPRequestQueue queue = SPRequestQueue.getInstance();
		queue.add(new RequestObject("127.0.0.1", "get"));
		// Same address and command as the line above; the expected size of 3 shows it was not
		// added.
		queue.add(new RequestObject("127.0.0.1", "get"));
		queue.add(new RequestObject("127.0.0.2", "get"));
		queue.add(new RequestObject("127.0.0.1", "set"));
		assertEquals(3, queue.size());

		Vector first = queue.getRequest("127.0.0.1");
		assertEquals(2, first.size());
		assertEquals("get", ((RequestObject) first.get(0)).getComm());
		assertEquals("set", ((RequestObject) first.get(1)).getComm());
		// A second getRequest for the same address returns nothing, so each request is handed out
		// once.
		assertEquals(0, queue.getRequest("127.0.0.1").size());
		assertEquals(1, queue.getRequest("127.0.0.2").size());
		assertEquals(0, queue.size());
	}
}
