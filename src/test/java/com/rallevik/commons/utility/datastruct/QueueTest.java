/*
 * Tests the hand-off queues used between server threads. These are MsgRcvQueue, LinkedQueue and
 * EventQue, which return at once, and the blocking Queue, the static SemaphoreCheckResult lock and
 * the lockable MapQueue. Short joins show that a thread is still waiting; long joins make a
 * failure end within seconds instead of hanging.
 */
package com.rallevik.commons.utility.datastruct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import rallevik.ems.common.EventQue;
import rallevik.ems.opcadapter.MsgRcvQueue;
import rallevik.ems.qxadapter.data.SemaphoreCheckResult;

/**
 * The servers' threads hand alarms and messages on through these queues: polled ones give null
 * when empty, the trap queue and the locks make the other thread wait.
 */
public class QueueTest {

	@Test
	public void polledQueuesKeepOrder() {
		// MsgRcvQueue is static and shared by everything in the JVM, so it is emptied before its
		// size is counted.
		MsgRcvQueue.clearAll();
		MsgRcvQueue.putMsg("a");
		MsgRcvQueue.putMsg("b");
		assertEquals(2, MsgRcvQueue.getSize());
		assertEquals("a", MsgRcvQueue.getMsg());
		assertEquals("b", MsgRcvQueue.getMsg());
		assertNull(MsgRcvQueue.getMsg());

		// AlarmToNcThread looks at the head and removes it only once the mail is queued
		LinkedQueue alarms = new LinkedQueue();
		alarms.sendObjs(new Object[] {"x", "y"});
		assertEquals("x", alarms.get());
		// get only looked at the head. receive removes it, which is why index 0 now holds y.
		assertEquals("x", alarms.receive());
		assertEquals("y", alarms.get(0));

		EventQue events = new EventQue();
		events.addBatch(new Object[] {"1", "2", "3"});
		// getBatch takes at most the given number from the front, in insertion order, and leaves
		// the rest: three in, two out, one left.
		Vector batch = events.getBatch(2);
		assertEquals("[1, 2]", batch.toString());
		assertEquals(1, events.size());
	}

	@Test
	public void blockedThreadsGoOnWhenReleased() throws Exception {
		final Queue traps = new Queue();
		final Object[] got = new Object[1];
		Thread consumer = new Thread() {
			public void run() {
				try {
					got[0] = traps.get();
				} catch (InterruptedException e) {
				}
			}
		};
		consumer.start();
		// The consumer may already be blocked in get or may find the item waiting; either way it
		// returns the trap.
		traps.put("trap");
		consumer.join(5000);
		assertEquals("trap", got[0]);

		// This thread takes the static lock first, so the other thread's lockQue must wait.
		SemaphoreCheckResult.lockQue();
		final MapQueue map = new MapQueue();
		map.lockQue();
		// The map is locked before the other thread starts, so that thread's _send is held back
		// even after it passes the static lock.
		map._send("7", "held");
		Thread other = new Thread() {
			public void run() {
				SemaphoreCheckResult.lockQue();
				map._send("7", "other");
				SemaphoreCheckResult.unLockQue();
			}
		};
		other.start();
		other.join(300);
		// After 300 ms the thread is still blocked on the static lock.
		assertTrue(other.isAlive());
		SemaphoreCheckResult.unLockQue();
		other.join(300);
		// Released from the static lock, the thread now waits on the map lock, so this thread's
		// value is still in place.
		assertEquals("held", map.get("7"));
		// CheckNeStatusThd unlocks twice when its scan fails
		map.unLockQue();
		map.unLockQue();
		// Only after both unlocks does the waiting _send go ahead and replace the held value.
		other.join(5000);
		assertFalse(other.isAlive());
		assertEquals("other", map.get("7"));
	}
}
