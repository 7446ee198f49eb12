/*
 * Wraps Thread.sleep so that callers need not handle InterruptedException.
 */
package com.rallevik.commons.utility.sync;

/**
 * 线程同步的辅助方法
 */
public final class SyncHelper {

	private SyncHelper() {
	}

	/**
	 * 休眠指定毫秒数; 被中断时提前返回, 并保留线程的中断标志
	 */
	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Setting the flag again lets code further up the call stack still see the interrupt.
			Thread.currentThread().interrupt();
		}
	}
}
