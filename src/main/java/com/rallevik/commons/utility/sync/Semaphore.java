/*
 * A counting semaphore built on the object's own monitor: accquire waits while no permit is free,
 * and release adds a permit and wakes a single waiter.
 */
package com.rallevik.commons.utility.sync;

/**
 * 计数信号量. accquire 在没有许可时等待, release 归还一个许可并唤醒一个等待者
 */
public class Semaphore {

	private int permits;

	/**
	 * 一个许可, 即互斥锁
	 */
	public Semaphore() {
		this(1);
	}

	public Semaphore(int permits) {
		this.permits = permits;
	}

	/**
	 * 取得一个许可, 没有时等待; 等待被中断时继续等待, 返回前恢复线程的中断标志
	 */
	public synchronized void accquire() {
		boolean interrupted = false;
		// The condition is checked again in a loop to cover spurious wakeups and another thread
		// taking the permit first; a starting count of 0 blocks until some thread calls release.
		while (permits <= 0) {
			try {
				wait();
			} catch (InterruptedException e) {
				interrupted = true;
			}
		}
		permits--;
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
	}

	public synchronized void release() {
		permits++;
		// Each release adds exactly one permit, so waking one waiter is enough.
		notify();
	}
}
