/*
 * Blocking FIFO handoff built on the instance's monitor. put appends and wakes one waiter, and get
 * waits while the list is empty.
 */
package com.rallevik.commons.utility.datastruct;

import java.util.LinkedList;

/**
 * 先进先出的阻塞队列, 用于生产者线程把对象交给消费者线程
 */
public class Queue {

	private final LinkedList list = new LinkedList();

	/**
	 * 放入队尾并唤醒一个等待的 get
	 */
	public synchronized void put(Object obj) {
		list.addLast(obj);
		// One element can satisfy only one get, so waking a single waiter is enough.
		notify();
	}

	/**
	 * 取出队首, 队列为空时等待
	 * @throws InterruptedException 等待被中断时
	 */
	public synchronized Object get() throws InterruptedException {
		// The while loop re-checks after every wakeup, since another getter may have taken the
		// element first.
		while (list.isEmpty()) {
			wait();
		}
		return list.removeFirst();
	}
}
