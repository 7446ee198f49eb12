/*
 * Displays a progress dialog with a text-painted progress bar, an elapsed-time label and an
 * optional cancel button, and tells registered listeners when cancel is pressed. Callers set the
 * bar value directly and set text with setInfoText, which only stores it. Once startWork runs, two
 * polling threads post the stored text and the elapsed time to the Swing event thread every 100
 * ms. startWork then shows the dialog modally, and stopWork sets canQuit, which ends both pollers,
 * and disposes the dialog. A cancel press sets isCancel, disables the button and sends an
 * EVENT_CANCEL PropertyChangeEvent to a snapshot of the listeners.
 */
package com.rallevik.ipconf.util;

import com.rallevik.commons.utility.io.FileHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import rallevik.ems.common.event.Messages;
import rallevik.ems.common.utility.ConfigFilePath;
import rallevik.ems.common.utility.EmsServerCfgInfo;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * 进度显示窗口
 * 此窗口比较容易使用，传入某些参数后其内部自带执行线程
 */
public class ProgressWindow extends JDialog
{
	private Logger logger = Logger.getLogger(ProgressWindow.class.getName());

	JPanel panel1 = new JPanel(new BorderLayout());

	JLabel jLabel_time = new JLabel();

	private Vector listeners = new Vector();

	/**
	 * Paths are built from the JVM's working directory, so the icon is found only when the program
	 * starts from the directory that holds resources.
	 */
	private static final String CurrentDir = System.getProperty("user.dir") + FileHelper.getPathSeparator();

	private static final String ImageDir1 = CurrentDir + "resources" + FileHelper.getPathSeparator() + "image" + FileHelper.getPathSeparator()
			+ "background" + FileHelper.getPathSeparator();
		
	/**
	 * The icon file name is read from the XML config at construction; if the read fails,
	 * GetStrByNode returns an empty string and the path names the directory itself.
	 */
	ImageIcon titleIcon = new ImageIcon(ImageDir1 + GetStrByNode("squareLogoSmall"));

	JProgressBar progressBar = new JProgressBar();

	long nBeginTime = 0;

	/**
	 * volatile because stopWork writes it on one thread while both polling threads read it in
	 * their loop tests.
	 */
	volatile boolean canQuit = false;

	String strInfor = Messages.getString("Processing");

	Runnable updateThread = null;

	/**
	 * Chosen once when the class loads, by the language string: "Chinese" selects
	 * CNeutralConfig.xml, anything else ENeutralConfig.xml.
	 */
	static final String filepath = getFilePath();

	private static String getFilePath()
	{
		String temp;
		if (EmsServerCfgInfo.getLanguageStr().equals("Chinese"))
		{
			temp = ConfigFilePath.ResourcePath + FileHelper.getPathSeparator() + "config" + FileHelper.getPathSeparator() + "CNeutralConfig.xml";
		} else
		{
			temp = ConfigFilePath.ResourcePath + FileHelper.getPathSeparator() + "config" + FileHelper.getPathSeparator() + "ENeutralConfig.xml";
		}
		return temp;
	}

	/**
	 * 获得配置文件中的参数
	 */
	public static String GetStrByNode(String nodeName)
	{
		Document doc = null;
		SAXBuilder sb = new SAXBuilder();
		// 不解析外部实体
		sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		try
		{
			// The file is parsed again on every call; a parse or IO failure prints the stack trace
			// and yields an empty string instead of throwing.
			doc = sb.build(new File(filepath));
		} catch (JDOMException e)
		{
			e.printStackTrace();
			return "";
		} catch (IOException e)
		{
			e.printStackTrace();
			return "";
		}
		Element root = doc.getRootElement();
		Element user = root.getChild(nodeName);
		// Returns the text of the root's direct child with that name, not of deeper descendants.
		return user.getText();
	}

	/**
	 * 进度显示窗口使用父窗口传递参数
	 * 
	 * @param frame
	 *            父窗口
	 */
	public ProgressWindow(Frame frame)
	{
		super(frame);
		// A failure while building or placing the dialog is printed and not rethrown, so the
		// object is still created.
		try
		{
			jbInit();
			pack();
			CenterWindow();
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * 进度显示窗口使用父窗口传递参数
	 * 
	 * @param frame
	 *            父窗口
	 */
	public ProgressWindow(Frame frame, boolean canCancel)
	{
		this(frame);
		canCancel(canCancel);
	}

	/**
	 * 进度显示窗口使用父窗口传递参数
	 * 
	 * @param frame
	 *            父窗口
	 */
	public ProgressWindow(Dialog frame)
	{
		super(frame);
		try
		{
			jbInit();
			pack();
			CenterWindow();
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * 进度显示窗口使用父窗口传递参数
	 * 
	 * @param frame
	 *            父窗口
	 */
	public ProgressWindow(Dialog frame, boolean canCancel)
	{
		this(frame);
		canCancel(canCancel);
	}

	/**
	 * 进度显示窗口
	 */
	public ProgressWindow()
	{
		// The cast selects the Frame constructor, giving a dialog with no owner.
		this((Frame) null);

	}

	/**
	 * 进度显示窗口
	 */
	public ProgressWindow(boolean canCancel)
	{
		this();
		canCancel(canCancel);
	}

	/**
	 * 初始化进度条的最大、最小值
	 * 
	 * @param m
	 * @param maxValue
	 */
	public void initMinMaxValue(int m, int maxValue)
	{
		progressBar.setMinimum(m);
		progressBar.setMaximum(maxValue);
	}

	/**
	 * 设置当前的进度的相对值
	 * 
	 * @param v
	 */
	public void setValue(int v)
	{
		progressBar.setValue(v);
	}

	/**
	 * 设置进度窗口信息栏的内容
	 * 
	 * @param strInfor
	 */
	public void setInfoText(String strInfor)
	{
		// Only stores the text; workThread copies it to the bar on the event thread within about
		// 100 ms, so before startWork the bar keeps its initial text.
		this.strInfor = strInfor;
	}

	private JButton btnCancel;

	private boolean isCancel = false;

	private JButton getBtnCancel()
	{
		// Built lazily so jbInit and canCancel share one button with a single listener.
		if (btnCancel == null)
		{
			btnCancel = new JButton(Messages.getString("Cancel"));
			btnCancel.addActionListener(new ActionListener()
			{

				public void actionPerformed(ActionEvent e)
				{
					isCancel = true;
					btnCancel.setEnabled(false);
					// The property name is EVENT_CANCEL whatever the button's localized text.
					PropertyChangeEvent changeEvent = new PropertyChangeEvent(btnCancel, ItfProcessWindowChangeListener.EVENT_CANCEL, "", "");
					fireProcessWindowChange(changeEvent);
				}

			});
		}
		return btnCancel;
	}

	/**
	 * 判断是否点取消了进度窗口上的"cancel"按钮
	 * 
	 * @return
	 */
	public boolean isCancel()
	{
		return isCancel;
	}

	/**
	 * 对话框在窗口中居中显示
	 */
	void CenterWindow()
	{
		// Clamps the dialog size to the screen, then centres it: for example, a 450 by 60 dialog
		// on a 1920 by 1080 screen lands at (735, 510).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height)
			frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width)
			frameSize.width = screenSize.width;
		this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
	}

	Runnable doSetTime = new Runnable()
	{
		public void run()
		{
			long nowTime = System.currentTimeMillis();
			// Elapsed time since nBeginTime, which jbInit sets at construction, in seconds with a
			// fraction: 2500 ms gives 2.5 between the "time" and "secs" messages.
			String str = Messages.getString("time") + (nowTime - nBeginTime) / 1000. + Messages.getString("secs");
			jLabel_time.setText(str);
		}
	};
	Runnable doSetInfortext = new Runnable()

	{
		public void run()
		{
			progressBar.setString(strInfor);
		}
	};

	Border border1;

	Border border2;

	private void jbInit() throws Exception
	{
		border1 = new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(148, 145, 140));
		border2 = new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(148, 145, 140));

		progressBar.setBorder(border1);
		progressBar.setString(Messages.getString("waiting"));
		progressBar.setStringPainted(true);
		jLabel_time.setBorder(border2);
		jLabel_time.setOpaque(false);
		jLabel_time.setPreferredSize(new Dimension(100, 23));
		jLabel_time.setRequestFocusEnabled(true);

		setTitle(Messages.getString("UnderProcessing"));
		setIconImage(titleIcon.getImage());
		panel1.setPreferredSize(new Dimension(450, 23));
		panel1.add(progressBar, BorderLayout.CENTER);
		panel1.add(jLabel_time, BorderLayout.EAST);

		this.getContentPane().add(panel1, BorderLayout.CENTER);
		this.getContentPane().add(getBtnCancel(), BorderLayout.EAST);
		// The cancel button is always laid out but stays hidden until canCancel(true).
		getBtnCancel().setVisible(false);

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		nBeginTime = System.currentTimeMillis();
	}

	public void canCancel(boolean canCancel)
	{
		getBtnCancel().setVisible(canCancel);
	}

	class workThread extends Thread
	{
		public void run()
		{
			// Pushes the latest strInfor to the bar about ten times a second until stopWork; sleep
			// interruptions are ignored and the loop continues.
			while (!canQuit)
			{
				SwingUtilities.invokeLater(doSetInfortext);
				try
				{
					Thread.currentThread();
					Thread.sleep(100);
				} catch (Exception ex)
				{
				}
			}
		}
	}

	class workTimeThread extends Thread
	{
		@Override
		public void run()
		{
			// Also stops on cancel, so the elapsed time shown freezes within about 100 ms of the
			// cancel press.
			while (!canQuit && !isCancel)
			{
				SwingUtilities.invokeLater(doSetTime);
				try
				{
					Thread.currentThread();
					Thread.sleep(100);
				} catch (InterruptedException ex)
				{
					logger.error(ex.getMessage());
				}
			}
		}
	}

	public JProgressBar getProgressBar()
	{
		return progressBar;
	}

	/**
	 * 使窗口可见，显示执行过程，在所有准备工作完成之后调用
	 */
	public void startWork()
	{
		(new workTimeThread()).start();
		(new workThread()).start();
		// Modal is set here so show() blocks until stopWork() disposes the window. A window
		// stopped before this point is not shown, as no later stopWork() would close it.
		setModal(true);
		if (!canQuit)
			this.show();
	}

	/**
	 * 设置运行状态为停止，窗口关闭之前必须调用此方法
	 */
	public void stopWork()
	{
		canQuit = true;
		dispose();
	}

	public static void main(String[] args)
	{
		// Demo: an ownerless dialog fed by a thread that raises the value and text every 100 ms
		// and never ends; startWork then blocks in the modal dialog.
		final ProgressWindow proDlg = new ProgressWindow((Frame) null);

		proDlg.getProgressBar().setBorderPainted(true);
		proDlg.getProgressBar().setMinimum(0);
		proDlg.getProgressBar().setMaximum(100);
		new Thread()
		{
			int i = 0;

			public void run()
			{
				while (true)
				{
					proDlg.getProgressBar().setValue(i);
					proDlg.setInfoText("" + i++);
					System.out.println("set");
					try
					{
						Thread.currentThread();
						Thread.sleep(100);
					} catch (InterruptedException ex)
					{
					}
				}
			}
		}.start();
		proDlg.startWork();
	}

	/**
	 * 生成一个ProgressWindow窗口，并使其依赖于父窗口win
	 * @param win 父窗口
	 * @param canCancel 进度条窗口是否具有取消按钮
	 * @return ProgressWindow
	 */
	public static ProgressWindow getProgressWindow(Window win, boolean canCancel)
	{
		// Null and windows other than a Frame or Dialog get an ownerless dialog.
		if (win instanceof Frame)
		{
			return new ProgressWindow((Frame) win, canCancel);
		} else if (win instanceof Dialog)
		{
			return new ProgressWindow((Dialog) win, canCancel);
		} else
		{
			return new ProgressWindow(canCancel);
		}
	}

	/**
	 * 移除等待进程事件的监听
	 * @param changeListener
	 */
	public final void removeProcessWindowChangeListener(ItfProcessWindowChangeListener changeListener)
	{
		listeners.remove(changeListener);
	}

	/**
	 * 加入自己的等待进程事件
	 * @param changeListener
	 */
	public void addProcessWindowChangeListener(ItfProcessWindowChangeListener changeListener)
	{
		// A listener already present is not added twice, so it receives each event once.
		if (listeners.contains(changeListener))
			return;
		listeners.add(changeListener);
	}

	/**
	 * 启动等待进程(cancel)事件
	 * 
	 * @param changeEvent
	 */
	public void fireProcessWindowChange(PropertyChangeEvent changeEvent)
	{
		Collection v = null;
		synchronized (listeners)
		{
			// Listeners are iterated over a copy taken under the Vector's lock, so a listener may
			// add or remove listeners during dispatch without disturbing this loop.
			v = (Vector) listeners.clone();
		}
		Iterator it = v.iterator();
		while (it.hasNext())
		{
			try
			{
				((ItfProcessWindowChangeListener) it.next()).processWindowChange(changeEvent);
			} catch (Exception ex1)
			{
				// An exception from one listener is logged and the remaining listeners still
				// receive the event.
				logger.error(ex1.getMessage());
			}
		}
	}
}
