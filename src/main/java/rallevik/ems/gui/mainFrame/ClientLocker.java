/*
 * Locks the client after a period of inactivity. A Swing timer ticks every 6 seconds and adds one
 * to a shared static counter. An AWT listener resets that counter to 0 on any mouse, focus or key
 * event. When the counter reaches max, lockClient stops checking and opens the modal
 * ClientLockDlg. With max = shortLock (30), the lock comes after 30 × 6 = 180 idle seconds.
 */
package rallevik.ems.gui.mainFrame;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.Timer;

/**
 * 客户端锁定类<br>
 * 用于管理好客户端自动锁定相关操作，如启动客户端锁定检查、<br>
 * 停止客户端锁定检查等。<br><br>
 * 谁创建该定时器，也应由该类删除。<br>
 */
public class ClientLocker {

	/** 监听器 */
	private static Listener listener = new Listener();

	/** 锁定计数器，当计数到Max时候就该锁定客户端 */
	private static int counter;

	/** 最短锁定计数值 */
	public static int shortLock = 30;
	/** 中等锁定计数值 */
	public static int normalLock = 50;
	/** 最长锁定计数值 */
	public static int longLock = 100;

	/** 当计数达到max时就锁定客户端 */
	public static int max = shortLock;

	/** 循环检查标记<br>
	 * true 表示解锁后需要再次检查，即锁定计时器需要在锁定窗口关闭后再次启动<br>
	 * false 表示不需要重新启动*/
	public static boolean keepLockChecking = false;

	/** 定时器，每6秒计数一次 */
	private final static Timer m_timer = new Timer(6 * 1000, new TimerListener());

	/** 加入监听器 */
	private static void addListener() {
		// One listener object is registered under three masks, so an event of any of these kinds
		// resets the counter.
		Toolkit.getDefaultToolkit().addAWTEventListener(listener, AWTEvent.MOUSE_EVENT_MASK);
		Toolkit.getDefaultToolkit().addAWTEventListener(listener, AWTEvent.FOCUS_EVENT_MASK);
		Toolkit.getDefaultToolkit().addAWTEventListener(listener, AWTEvent.KEY_EVENT_MASK);
	}

	/** 移除监视器 */
	private static void removeListener() {
		// A single remove drops this listener for every mask it was registered with.
		Toolkit.getDefaultToolkit().removeAWTEventListener(listener);
	}

	/** 启动客户端锁定检查 */
	public static void startLockCheck() {
		// If the timer is already running, the call returns early, so the listener is not added
		// twice and the counter is not reset.
		if (m_timer.isRunning()) {
			return;
		}
		addListener();
		// The count starts from zero, so ticks from an earlier session are not counted.
		counter = 0;
		m_timer.start();
	}

	/** 停止客户端锁定检查 */
	public static void stopLockCheck() {
		removeListener();
		m_timer.stop();
	}

	/** 锁定客户端 */
	public static void lockClient() {
		// Stopping first keeps further ticks from opening a second dialog while this one is open,
		// and removes the activity listener.
		stopLockCheck();  // 停止检查
		JDialog dlg = new ClientLockDlg(MainFrame.getFrame());
		// The dialog is modal, so this call returns only after a successful unlock disposes it.
		dlg.show();  //模式对话框
	}

	/**
	 * 监听器
	 */
	static class Listener implements AWTEventListener {
		/**
		 * 监听鼠标、焦点和键盘事件,只要发生任意事件就将计数器置为最初状态<BR>
		 *
		 * @see java.awt.event.AWTEventListener#eventDispatched(AWTEvent)
		 */
		public void eventDispatched(AWTEvent event) {
			// Runs for every dispatched event of the registered kinds, whichever component gets
			// it.
			counter = 0;  //任何事件发生都导致计数重新来过
		}
	}

	/** 定时调度器 */
	private static class TimerListener implements ActionListener {
		/**
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			// Runs on the event dispatch thread, the same thread as the reset above.
			counter++;
			// Because the test is >=, lowering max below the current count locks the client on the
			// next tick.
			if (counter >= max) { 
				lockClient();
			}
		}
	}

}
