/*
 * Non-blocking FIFO queue over a LinkedList, synchronized on the instance. Reads on an empty queue
 * return null. The underscore methods call their plain counterparts, so both share the same lock.
 */
package com.rallevik.commons.utility.datastruct;

import java.util.LinkedList;

/**
 * 线程安全的先进先出队列, 不阻塞: 队列为空时取出得到 null.
 * 带下划线与不带下划线的同名方法作用相同
 */
public class LinkedQueue {

	private final LinkedList list = new LinkedList();

	/**
	 * 放入队尾
	 */
	public synchronized void send(Object obj) {
		list.addLast(obj);
	}

	public void _send(Object obj) {
		send(obj);
	}

	/**
	 * 按数组顺序把每个元素放入队尾
	 */
	public synchronized void sendObjs(Object[] objs) {
		// The whole array is appended under one lock, so no other send lands between its elements.
		// A null array throws NullPointerException before anything is added.
		for (int i = 0; i < objs.length; i++) {
			list.addLast(objs[i]);
		}
	}

	/**
	 * 取出并移去队首
	 * @return 队首, 队列为空时为 null
	 */
	public synchronized Object receive() {
		// A queued null cannot be told apart from an empty queue here.
		return list.isEmpty() ? null : list.removeFirst();
	}

	public Object _receive() {
		return receive();
	}

	/**
	 * @return 队首, 不移去; 队列为空时为 null
	 */
	public synchronized Object get() {
		return list.isEmpty() ? null : list.getFirst();
	}

	/**
	 * @return 第 index 个元素(队首为 0), 不移去
	 * @throws IndexOutOfBoundsException index 不在 0 ~ size()-1 内时
	 */
	public synchronized Object get(int index) {
		return list.get(index);
	}

	public synchronized int size() {
		return list.size();
	}

	public int _size() {
		return size();
	}

	/**
	 * 清空队列
	 */
	public synchronized void _empty() {
		list.clear();
	}
}
