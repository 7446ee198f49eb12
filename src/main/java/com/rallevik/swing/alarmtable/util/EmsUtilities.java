/*
 * Loads alarms into an AlarmDetailTableModel in one of two ways: from the alarm manager on a
 * background thread behind a progress window, or directly from the local live-alarm monitor. Each
 * load holds DesAlarmMonitor.semaphore3 from before reading until the model is filled. The class
 * also carries two array helpers, a transpose and a bubble sort.
 */
package com.rallevik.swing.alarmtable.util;

import com.rallevik.swing.alarmtable.model.AlarmDetailTableModel;

import java.util.Collection;
import java.util.Iterator;

import rallevik.ems.gui.draw.utility.ProgressWindow;
import rallevik.ems.gui.model.alarm.AlarmConditionObject;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.alarm.DesAlarmMgr;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.common.GetResultData;

public class EmsUtilities {

	/**
	 * The semaphore is taken on the calling thread and released by the worker on every exit path,
	 * including null data and exceptions. The model is cleared and refilled while locked on tm,
	 * and the progress bar advances once per alarm.
	 */
	public static void getCurrentAlarm(final AlarmDetailTableModel tm) {
		// TODO 是否在此方法中检查告警表是否已锁定？
		DesAlarmMonitor.semaphore3.accquire();

		final ProgressWindow progress = new ProgressWindow();
		progress.getProgressBar().setStringPainted(true);

		new Thread() {
			public void run() {

				try {

					GetResultData result = DesAlarmMgr.getInstance().getCurAlarm(new AlarmConditionObject());

					AlarmObject[] alarms = (AlarmObject[]) result.getData();
					if (alarms == null) {
						DesAlarmMonitor.semaphore3.release();
						progress.stopWork();
						return;
					}
					synchronized (tm) {
						tm.clear();
						progress.getProgressBar().setMaximum(alarms.length);
						for (int i = 0; i < alarms.length; i++) {
							AlarmObject alarm = alarms[i];
							tm.addAlarm(alarm);
							progress.getProgressBar().setValue(i);
						}
					}

				}
				catch (Exception ex) {
					ex.printStackTrace();
				}

				DesAlarmMonitor.semaphore3.release();

				progress.stopWork();
			}
		}.start();

		progress.startWork();
	}

	public static void getCurrentAlarmFromLocal(final AlarmDetailTableModel tm){
		getCurrentAlarmFromLocal(tm, false);
	}
	/**
	 * Runs entirely on the calling thread; imediately selects addAlarmImdiately for every alarm
	 * instead of addAlarm. A null collection releases the semaphore and leaves the model
	 * untouched.
	 */
	public static void getCurrentAlarmFromLocal(final AlarmDetailTableModel tm,boolean imediately) {
		// TODO 是否在此方法中检查告警表是否已锁定？
		DesAlarmMonitor.semaphore3.accquire();

		try {
			Collection alarms = DesAlarmMonitor.getInstance().getAllLiveAlarm();
			if (alarms == null) {
				DesAlarmMonitor.semaphore3.release();
				return;
			}
			synchronized (tm) {
				tm.clear();
				Iterator iter = alarms.iterator();
				if (imediately) {
					while (iter.hasNext()) {
						tm.addAlarmImdiately(iter.next());
					}
				}
				else {
					while (iter.hasNext()) {
						tm.addAlarm(iter.next());
					}
				}
				
			}

		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		DesAlarmMonitor.semaphore3.release();
	}

	/**
	 * Transposes a rectangular array: a 2x3 input becomes 3x2, with newArray[0][1] =
	 * oriArray[1][0], which is 21 for the test in main. An empty outer array throws on
	 * oriArray[0].
	 */
	public static Number[][] ReverseArray(Number[][] oriArray) {
		int x = oriArray.length;
		int y = oriArray[0].length;
		Number[][] newArray = new Number[y][x];
		for (int i = 0; i < x; i++) {
			for (int k = 0; k < y; k++) {
				newArray[k][i] = oriArray[i][k];
			}
		}
		return newArray;
	}

	public static void main(String args[]) {
		Number[][] test = { { new Integer(11), new Integer(12), new Integer(13) },
				{ new Integer(21), new Integer(22), new Integer(23) } };
		ReverseArray(test);
		Integer[] a = { new Integer(3), new Integer(52), new Integer(52), new Integer(45), new Integer(45),
				new Integer(1), new Integer(53) };
		a = BubbleSort(a, 0);
	}

	/**
	 * 采用冒泡排序对Integer的数组进行排序
	 * 
	 * @param a
	 *            待排序的数组
	 * @param nIndex
	 *            排序方式, 0=升序，其他=降序
	 * @return Integer[]排序后的数组
	 */
	public static Integer[] BubbleSort(Integer[] a, int nIndex) {
		// Sorts in place and returns the same array; 0 means ascending and any other value
		// descending. Comparison is strict, so equal values never swap. For example,
		// {3,52,52,45,45,1,53} ascending becomes {1,3,45,45,52,52,53}, and null elements throw.
		int i = a.length; // 循环次数
		int j;
		Integer T;

		// Each pass carries the largest value (the smallest when descending) of a[0..i] to
		// position i, then i shrinks by one.
		while (--i >= 0) {
			for (j = 0; j < i; j++) {
				if (0 == nIndex) {
					if (a[j].intValue() > a[j + 1].intValue()) {
						T = a[j];
						a[j] = a[j + 1];
						a[j + 1] = T;
					}
				} else {
					if (a[j].intValue() < a[j + 1].intValue()) {
						T = a[j];
						a[j] = a[j + 1];
						a[j + 1] = T;
					}
				}
			}

		}
		return a;
	}
}
