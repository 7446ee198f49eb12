/*
 * FIFO queue whose every method synchronizes on the instance. Batches can be added and removed in
 * one locked step, so no other thread's elements interleave within a batch.
 */
package com.rallevik.commons.utility.collections.que;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Vector;

/**
 * 线程安全的先进先出队列, 可成批放入与取出
 */
public class SynchronizedQue {

	private final LinkedList list = new LinkedList();

	/**
	 * 放入队尾
	 */
	public synchronized void add(Object obj) {
		list.addLast(obj);
	}

	/**
	 * 按集合的顺序放入队尾
	 */
	public synchronized void addBatch(Collection objs) {
		list.addAll(objs);
	}

	/**
	 * 从队首取出并移去至多 sum 个元素
	 * @return 取出的元素, 按队列顺序; 队列为空时为空的 Vector
	 */
	public synchronized Collection getBatch(int sum) {
		Vector batch = new Vector();
		// With 3 queued elements and sum 5, all 3 are returned and the queue ends empty. A sum of
		// 0 or less returns an empty Vector.
		while (batch.size() < sum && !list.isEmpty()) {
			batch.add(list.removeFirst());
		}
		return batch;
	}

	public synchronized int size() {
		return list.size();
	}

	public synchronized void clear() {
		list.clear();
	}
}
