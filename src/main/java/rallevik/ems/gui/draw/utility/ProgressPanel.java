/*
 * A panel that holds one string-painted progress bar, with a background thread that copies a
 * pending value onto it. Callers on any thread store a value with setNewValue. The loop in run
 * hands that value to the Swing event queue about every 300 ms, and the bar is touched only when
 * the value has changed. start launches the thread; stop clears its reference, so the loop exits
 * after its current pass. setStatusBarPostion attaches the panel beside a given frame, panel,
 * split pane, button, table or dialog, wrapping containers where needed.
 */
package rallevik.ems.gui.draw.utility;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

public class ProgressPanel extends JPanel implements Runnable {

	private String myName = "progress Thread";

	private JProgressBar progressBar;

	/**
	 * Thread reference that doubles as the run flag: run keeps looping while it is non-null.
	 */
	private Thread me;

	/**
	 * newValue is written by callers; oldValue is the last value the event thread actually applied
	 * to the bar.
	 */
	private int newValue = 0;

	private int oldValue = 0;

	public void start() {
		// A new thread is created only when the reference was cleared, for example by stop.
		if (me == null) {
			me = new Thread(this, myName);
		}
		me.start();
	}

	public void stop() {

		me = null;
	}

	public ProgressPanel() {
		progressBar = new JProgressBar();
		progressBar.setStringPainted(true);
		setLayout(new GridLayout(0, 1));
		add(progressBar);
		// The thread is created here but does not run until start is called.
		me = new Thread(this, myName);
	}

	@Override
	public void run() {
		int min = 0;

		int max = 100;

		// Each start of run resets the bar to 0 within 0..100, replacing any range set earlier
		// through setMinimum or setMaximum.
		setValue(min);
		setMinimum(min);
		setMaximum(max);

		// 使用Runnable和invokeAndWait方法，把GUI更新被放在事件队列，和进度表实际更新在正确的时间发生。
		Runnable runner = new Runnable() {

			@Override
			public void run() {
				// Skips redundant updates: a value of 40 stored twice repaints only once.
				if (newValue != oldValue) {

					oldValue = newValue;

					progressBar.setValue(newValue);

				}
			}
		};

		while (me != null) {

			try {

				// Blocks this thread until the runner has finished on the event thread, so the bar
				// never lags by more than one poll.
				SwingUtilities.invokeAndWait(runner);

				// The 300 ms poll means a value stored by setNewValue can take up to about that
				// long to appear.
				Thread.sleep(300);

			} catch (InterruptedException e) {
			} catch (InvocationTargetException e) {

				// Wraps an exception thrown inside the runner; the loop keeps polling afterwards.
				e.printStackTrace();
			}
		}

	}

	/**
	 * 设置新的值
	 * 
	 * @param value
	 *            int 新值
	 */
	public void setNewValue(int value) {

		newValue = value;

	}

	/**
	 * 设置进度条的值
	 * 
	 * @param value
	 *            int 值
	 */
	public void setValue(int value) {

		progressBar.setValue(value);

	}

	public void setStatusBarPostion(Object parentPanel, Object constraints) {
		// A null parent leaves the panel unattached.
		if (parentPanel == null)
			return;

		boolean hasReg = false;

		Container newPanel = null;

		if (parentPanel instanceof JFrame) {
			newPanel = ((JFrame) parentPanel).getContentPane();
			JFrame tmFrame = (JFrame) parentPanel;
			newPanel.add(this, constraints);
			newPanel.doLayout();
		} else if (parentPanel instanceof JPanel) {
			JPanel jp = (JPanel) parentPanel;
			Container jpPar = jp.getParent();

			if (jpPar == null) {
				jp.add(this, constraints);
			} else {
				// Puts the panel in a BorderLayout wrapper with the panel in the centre and this
				// bar at the given constraints, then adds the wrapper to the panel's former
				// parent.
				newPanel = new JPanel(new BorderLayout());
				newPanel.add(jp, BorderLayout.CENTER);
				newPanel.add(this, constraints);
				jpPar.add(newPanel);
			}
		} else if (parentPanel instanceof JSplitPane) {
			JSplitPane jp = (JSplitPane) parentPanel;
			Container jpPar = jp.getParent();

			if (jpPar == null) {
				jp.add(this, constraints);
			} else {
				newPanel = new JPanel(new BorderLayout());
				newPanel.add(jp, BorderLayout.CENTER);
				newPanel.add(this, constraints);
				jpPar.remove(jp);
				jpPar.add(newPanel);
			}
		} else if (parentPanel instanceof JButton) {
			newPanel = ((JButton) parentPanel).getParent();

			// The constraints are compared by identity with the BorderLayout string constants.
			if (constraints == BorderLayout.SOUTH
					|| constraints == BorderLayout.NORTH) {
				Container newContainer = new JPanel(new BorderLayout());
				Container parentP = newPanel.getParent();

				newContainer.add(newPanel, BorderLayout.CENTER);
				newContainer.add(this, constraints);
				parentP.add(newContainer);
			} else if (constraints == BorderLayout.WEST) {
				// For WEST, the button's container is rebuilt with this panel as its first child,
				// followed by the old children in their previous order.
				Component comps[] = newPanel.getComponents();
				newPanel.removeAll();
				newPanel.add(this);

				for (int i = 0; i < comps.length; i++) {
					newPanel.add(comps[i]);
				}
			} else {
				newPanel.add(this, constraints);
			}
		} else if (parentPanel instanceof JTable) {
			newPanel = new JPanel(new BorderLayout());

			JTable jp = (JTable) parentPanel;
			Container parentP = jp.getParent();

			// A table inside a scroll pane has a viewport as its parent, so the code climbs one
			// more level and wraps the whole scroll pane.
			if (parentP instanceof JViewport) {
				parentP = parentP.getParent();
			}

			Container parentPP = parentP.getParent();

			newPanel.add(parentP, BorderLayout.CENTER);
			newPanel.add(this, constraints);

			parentPP.add(newPanel);
		}

		else if (parentPanel instanceof JDialog) {
			newPanel = new JPanel(new BorderLayout());

			JDialog jp = (JDialog) parentPanel;
			Container parentP = jp.getContentPane();

			// For a dialog, the panel is added directly to its content pane.
			parentP.add(this, constraints);
		}
	}

	/**
	 * 设置进度条处理的最小值
	 * 
	 * @param min
	 *            int 最小值
	 */
	public void setMinimum(int min) {

		progressBar.setMinimum(min);
	}

	/**
	 * 设置进度条处理的最大值
	 * 
	 * @param max
	 *            int 最大值
	 */
	public void setMaximum(int max) {

		progressBar.setMaximum(max);
	}

	public int getValue() {
		return progressBar.getValue();
	}
	
	
}
