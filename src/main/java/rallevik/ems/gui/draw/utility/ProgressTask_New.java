package rallevik.ems.gui.draw.utility;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.beans.PropertyChangeEvent;

import rallevik.ems.gui.draw.optlistener.ItfProcessWindowChangeListener;

/**
 * Task Manager class to inform the progress of the task
 */
public abstract class ProgressTask_New extends Thread implements ItfProcessWindowChangeListener {
	/**
	 * ProgressWindow
	 */
	private ProgressWindow proDlg;
	/**
	 * 最小值
	 */
	private int min;
	/**
	 * 最大值
	 */
	private int max = 100;

	/**
	 * 使用Window构造函数
	 */
	public ProgressTask_New(Window window) {
		initProDlg(window);
		proDlg.addProcessWindowChangeListener(this);
	}

	/**
	 * 使用Component构造函数
	 */
	public ProgressTask_New(Component component) {
		initProDlg(component);
		proDlg.addProcessWindowChangeListener(this);
	}

	/**
	 * User-defined minimum and maximum value
	 * 
	 * @param window
	 *            Window
	 * @param min
	 *            min
	 * @param max
	 *            max
	 */
	public ProgressTask_New(Window window, int min, int max) {
		// Both values are stored before the window is built. max is the divisor in
		// setPercentValue.
		this.min = min;
		this.max = max;
		initProDlg(window);
		proDlg.initMinMaxValue(min, max);
		proDlg.addProcessWindowChangeListener(this);
	}

	/**
	 * User-defined minimum and maximum value 2
	 * 
	 * @param component
	 *            Component
	 * @param min
	 *            min
	 * @param max
	 *            max
	 */
	public ProgressTask_New(Component component, int min, int max) {
		this.min = min;
		this.max = max;
		initProDlg(component);
		proDlg.initMinMaxValue(min, max);
		proDlg.addProcessWindowChangeListener(this);
	}

	public void setMinMaxValue(int min, int max) {
		this.min = min;
		this.max = max;
		proDlg.initMinMaxValue(min, max);
	}

	/**
	 * A Frame or Dialog becomes the owner. Anything else, null included, gives an ownerless
	 * window. The window can always be cancelled.
	 */
	private void initProDlg(Component component) {
		if (component instanceof Frame) {
			proDlg = new ProgressWindow((Frame) component, true);
		} else if (component instanceof Dialog) {
			proDlg = new ProgressWindow((Dialog) component, true);
		} else {
			proDlg = new ProgressWindow(true);
		}
	}

	@Override
	public void processWindowChange(PropertyChangeEvent event) {
		// Cancel only closes the window. work() keeps running unless it polls isCancel().
		if ("cancel".equals(event.getPropertyName())) {
			proDlg.stopWork();
		}
	}

	public boolean isCancel() {
		return proDlg.isCancel();
	}

	public void setInfoText(String info) {
		proDlg.setInfoText(info);
	}

	/**
	 * Runs the work, then closes the progress window.
	 */
	@Override
	public void run() {
		work();

		proDlg.stopWork();
	}

	/**
	 * Perform process, must rewrite.
	 */
	public abstract void work();

	/**
	 * Starts the worker thread and shows the modal progress window.
	 */
	public void doWork() {
		// The thread must start first, because startWork shows a modal window and blocks here
		// until the window is disposed.
		start();

		proDlg.startWork();
	}

	/**
	 * Set the percent value of the completed
	 * 
	 * @param index
	 *            index completed
	 */
	public void setPercentValue(int index) {
		// Index is zero based. For example, index 4 and max 10 give 5*100/10 = 50, so value 5 and
		// "50%". Integer division truncates: index 0, max 3 gives "33%". max must be non-zero; the
		// constructors without min/max leave it at 100, the progress bar's own maximum.
		String ratio = ((index + 1) * 100 / max) + "%";
		setValueString(index + 1, ratio);
	}

	public void setValueString(int currentValue, String currentString) {
		proDlg.setValue(currentValue);
		proDlg.setInfoText(currentString);
	}

	public void setValue(int currentValue) {
		proDlg.setValue(currentValue);

	}

	public void setString(String currentString) {
		proDlg.setInfoText(currentString);
	}

	public void closeProDlg() {
		proDlg.stopWork();
	}

}
