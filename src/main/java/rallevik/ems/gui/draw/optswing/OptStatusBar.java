/*
 * A status bar panel with a prompt label and a message label side by side in a split pane, and a
 * clock label docked on the right. A daemon timer refreshes the clock every second; its task runs
 * on the timer's background thread and writes the label through setTime. Callers change the prompt
 * and message text through setPrompt and setStatusMsg at any time after construction.
 */
package rallevik.ems.gui.draw.optswing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.border.SoftBevelBorder;

public class OptStatusBar extends JPanel
{
	private JLabel promptLabel;
	private JLabel msgLabel;
	private JLabel timeLabel;
	
	public OptStatusBar()
	{
		super();
		Init();
	}
	
	/**
	 * Builds the clock text as hour:minute, padding only the minute. For example, 9 h 5 min gives
	 * "9:05" and 14 h 42 min gives "14:42". This field initializer runs before the constructor
	 * body, so the task already exists when Init schedules it.
	 */
	private TimerTask timerTask = new TimerTask()
	{
		public void run()
		{
			Calendar calendar = new GregorianCalendar();
			int minute = calendar.get(Calendar.MINUTE);
			String time = "";
			if (minute < 10)
				time = calendar.get(Calendar.HOUR_OF_DAY) + ":0" + minute;
			else
				time = calendar.get(Calendar.HOUR_OF_DAY) + ":" + minute;
			setTime(time);
		}
	};
	
	private void Init()
	{
		promptLabel = new JLabel("提示:", SwingConstants.CENTER);
		promptLabel.setPreferredSize(new Dimension(60, 18));
		msgLabel = new JLabel("", SwingConstants.LEADING);
		timeLabel = new JLabel("", SwingConstants.CENTER);
		timeLabel.setPreferredSize(new Dimension(50, 18));
		timeLabel.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
		
		JSplitPane sp1 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, promptLabel, msgLabel);
		sp1.setDividerSize(2);
		this.setLayout(new BorderLayout());
		this.add(sp1, BorderLayout.CENTER);
		this.add(timeLabel, BorderLayout.EAST);
		
		// The daemon flag keeps the timer from holding the JVM open; a zero delay fills the clock
		// at once instead of after the first second.
		Timer timer = new Timer(true);
		timer.schedule(timerTask, 0, 1000);
	}
	
	private void setTime(String time)
	{
		timeLabel.setText(time);
		timeLabel.setToolTipText(time);
	}
	
	/**
	 * The width comes from getSize, which is 0 until the panel has been laid out, so only the
	 * height is meaningful before display.
	 */
	public void setHeight(int height)
	{
		Dimension dimension = getSize();
		setPreferredSize(new Dimension(dimension.width, height));
	}
	
	public void setStatusMsg(String msg)
	{
		// The two leading spaces move the text away from the divider; the tooltip keeps the
		// message without the padding.
		msgLabel.setText("  " + msg);
		msgLabel.setToolTipText(msg);
	}
	
	public void setPrompt(String msg)
	{
		promptLabel.setText(msg);
	}
	
	public static void main(String[] args)
	{
		JFrame frame = new JFrame();
		frame.getContentPane().setLayout(new BorderLayout());
		frame.setSize(800, 500);
		
		OptStatusBar status = new OptStatusBar();
		frame.getContentPane().add(status, BorderLayout.SOUTH);
		status.setStatusMsg("测试 adfasdfasdfasdf");
		frame.setVisible(true);
	}
}
