/*
 * Key-value store guarded by a reentrant lock. Single operations lock for themselves. Iterating
 * the live entry set needs the caller to bracket it with lockQue and unLockQue. The same thread
 * may call the other methods inside that bracket.
 */
package com.rallevik.commons.utility.datastruct;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 以键存取的线程安全表. 存取方法各自加锁; 遍历 getEntrySet 时须先 lockQue, 完后 unLockQue,
 * 持锁期间同一线程仍可存取
 */
public class MapQueue {

	private final Map map = new HashMap();

	/**
	 * It is reentrant so that a thread holding lockQue can call _send, _remove or get without
	 * blocking on itself.
	 */
	private final ReentrantLock lock = new ReentrantLock();

	public void lockQue() {
		lock.lock();
	}

	/**
	 * 释放 lockQue 得到的锁; 本线程未持锁时什么也不做
	 */
	public void unLockQue() {
		// Each call releases one hold, so two lockQue calls need two unLockQue calls. A call from
		// a thread that holds nothing returns instead of throwing IllegalMonitorStateException.
		if (lock.isHeldByCurrentThread()) {
			lock.unlock();
		}
	}

	/**
	 * 放入或替换 key 对应的值
	 */
	public void _send(Object key, Object value) {
		lock.lock();
		try {
			map.put(key, value);
		} finally {
			lock.unlock();
		}
	}

	public void _remove(Object key) {
		lock.lock();
		try {
			map.remove(key);
		} finally {
			lock.unlock();
		}
	}

	/**
	 * @return key 对应的值, 没有时为 null
	 */
	public Object get(Object key) {
		lock.lock();
		try {
			return map.get(key);
		} finally {
			lock.unlock();
		}
	}

	/**
	 * @return 当前所有值的副本, 遍历时无须持锁
	 */
	public Collection values() {
		lock.lock();
		try {
			// The copy is made under the lock, so later changes to the map do not affect the
			// returned list.
			return new ArrayList(map.values());
		} finally {
			lock.unlock();
		}
	}

	/**
	 * @return 表本身的键值对集合, 不加锁: 调用者须在 lockQue 与 unLockQue 之间遍历
	 */
	public Set getEntrySet() {
		// This is the live view of the map, and any change made through it also bypasses the lock.
		return map.entrySet();
	}
}
