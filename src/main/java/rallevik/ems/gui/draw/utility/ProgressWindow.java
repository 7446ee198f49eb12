/*
 * A dialog that shows a progress bar, an elapsed-time label and an optional cancel button.
 * startWork starts two poller threads that queue updates on the Swing event thread every 100 ms:
 * one copies strInfor onto the bar text, the other shows the seconds elapsed since jbInit. It then
 * shows the dialog modally, which blocks the caller. stopWork sets the volatile canQuit flag,
 * which ends both pollers, and disposes the dialog. setValue changes the bar directly from the
 * caller's thread, while setInfoText only stores the text for the poller to apply. Pressing cancel
 * sets isCancel and fires a "cancel" PropertyChangeEvent to the registered listeners.
 */
package rallevik.ems.gui.draw.utility;

import com.rallevik.commons.utility.debug.Debugger;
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

import rallevik.ems.gui.draw.optlistener.ItfProcessWindowChangeListener;
import rallevik.ems.gui.view.LogoCfgHelper;

public class ProgressWindow extends JDialog {
	JPanel panel1 = new JPanel(new BorderLayout());

	JLabel jLabel_time = new JLabel();
	
	/**
	 * Holds ItfProcessWindowChangeListener instances, each at most once because
	 * addProcessWindowChangeListener checks for duplicates.
	 */
	private Vector listeners = new Vector();

	public static String getResourcePath() {
		// Built from the working directory: if user.dir is /opt/app and the separator is "/", the
		// result is "/opt/app/resources/".
		String CurrentDir = System.getProperty("user.dir")
				+ FileHelper.getPathSeparator();

		return CurrentDir + "resources" + FileHelper.getPathSeparator();
	}

	public static String getImagePath() {
		return getResourcePath() + "image" + FileHelper.getPathSeparator()
				+ "background" + FileHelper.getPathSeparator();
	}

	/**
	 * Loaded during field initialisation, before any constructor body runs; the file name comes
	 * from the squareLogoSmall configuration node.
	 */
	ImageIcon titleIcon = new ImageIcon(getImagePath() + LogoCfgHelper.GetStrByNode("squareLogoSmall"));

	JProgressBar progressBar = new JProgressBar();

	/**
	 * Set at the end of jbInit, so the elapsed time counts from construction rather than from
	 * startWork.
	 */
	long nBeginTime = 0L;

	/**
	 * Written by stopWork and read by both poller threads; volatile makes each poller see the
	 * change on its next pass.
	 */
	volatile boolean canQuit = false;

	String strInfor = Messages.getString("ProgressWindow.Processing");

	Runnable updateThread = null;

	public ProgressWindow(Frame frame) {
		super(frame);
		// If jbInit throws, the trace is printed and the dialog is still constructed, possibly
		// with an incomplete layout.
		try {
			jbInit();
			pack();
			CenterWindow();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public ProgressWindow(Frame frame, boolean canCancel) {
		this(frame);
		canCancel(canCancel);
	}
	
	public ProgressWindow(Dialog frame) {
		super(frame);
		try {
			jbInit();
			pack();
			CenterWindow();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public ProgressWindow(Dialog frame, boolean canCancel) {
		this(frame);
		canCancel(canCancel);
	}
	
	public ProgressWindow() {
		// A null owner frame gives Swing's shared hidden owner.
		this((Frame) null);
	}
	
	public ProgressWindow(boolean canCancel) {
		this();
		canCancel(canCancel);
	}

	public void initMinMaxValue(int min, int max) {
		progressBar.setMinimum(min);
		progressBar.setMaximum(max);
	}

	public void setValue(int v) {
		progressBar.setValue(v);
	}

	public void setInfoText(String strInfor) {
		this.strInfor = strInfor;
	}

	
	/**
	 * Set only by the cancel button and never reset.
	 */
	private boolean isCancel = false;
	private JButton btnCancel;
	
	private JButton getBtnCancel() {
		// Created lazily, so jbInit and canCancel both work on the same button.
		if (btnCancel == null) {
			btnCancel = new JButton(Messages.getString("ProgressWindow.Cancel"));
			btnCancel.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					isCancel = true;
					btnCancel.setEnabled(false);
					// Listeners match on the property name "cancel"; ProgressTask_New responds by
					// calling stopWork.
					PropertyChangeEvent changeEvent = new PropertyChangeEvent(btnCancel,"cancel","","");
					fireProcessWindowChange(changeEvent);
				}
				
			});
		}
		return btnCancel;
	}
	
	public boolean isCancel() {
		return isCancel;
	}

	/**
	 * set the Window position in the middle of the screen
	 */
	void CenterWindow() {
		// Clamps the dialog size to the screen, then centres it: a 450x50 dialog on a 1920x1080
		// screen is placed at (735, 515).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();

		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}

		this.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
	}

	Runnable doSetTime = new Runnable() {
		@Override
		public void run() {

			long nowTime = System.currentTimeMillis();

			// Elapsed milliseconds divided by 1000.0, so 2500 ms appears as 2.5 between the two
			// message strings.
			String str = Messages.getString("ProgressWindow.time-consuming") + (nowTime - nBeginTime)
					/ (double) 1000 + Messages.getString("ProgressWindow.second");

			jLabel_time.setText(str);
		}

	};

	Runnable doSetInfortext = new Runnable() {
		@Override
		public void run() {
			progressBar.setString(strInfor);
		}
	};

	Border border1;

	Border border2;

	private void jbInit() throws Exception {
		border1 = new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(148, 145, 140));
		border2 = new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(148, 145, 140));
		progressBar.setBorder(border1);
		// Placeholder text, shown until the first poll replaces it with strInfor.
		progressBar.setString("waiting ...");
		progressBar.setStringPainted(true);
		jLabel_time.setBorder(border2);
		jLabel_time.setOpaque(false);
		jLabel_time.setPreferredSize(new Dimension(100, 23));
		jLabel_time.setRequestFocusEnabled(true);
		this.setTitle(Messages.getString("ProgressWindow.processing"));
		this.setIconImage(titleIcon.getImage());
		panel1.setPreferredSize(new Dimension(450, 23));

		panel1.add(progressBar, BorderLayout.CENTER);
		panel1.add(jLabel_time, BorderLayout.EAST);

		getContentPane().add(panel1, BorderLayout.CENTER);
		getContentPane().add(getBtnCancel(), BorderLayout.EAST);
		// The button is added but hidden; canCancel makes it visible.
		getBtnCancel().setVisible(false);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		nBeginTime = System.currentTimeMillis();
	}

	public void canCancel(boolean canCancel) {
		getBtnCancel().setVisible(canCancel);
	}

	class workThread extends Thread {
		@Override
		public void run() {
			// Requeues the text update every 100 ms, so a stopWork call is noticed within about
			// one sleep.
			while (canQuit == false) {
				SwingUtilities.invokeLater(doSetInfortext);

				try {
					this.currentThread().sleep(100);
				} catch (Exception ex) {
				}
			}
		}
	}

	class workTimeThread extends Thread {
		@Override
		public void run() {
			while (canQuit == false) {
				SwingUtilities.invokeLater(doSetTime);

				try {
					this.currentThread().sleep(100);
				} catch (InterruptedException ex) {

				}
			}
			Debugger.getLogger().logDebug("workTimeThread exit");
		}
	}

	public JProgressBar getProgressBar() {
		return progressBar;
	}

	public void startWork() {
		Debugger.getLogger().logDebug("workTimeThread startWork");
		// The pollers start before show(), because a modal show() blocks the caller until dispose.
		// A window stopped before this point is not shown, as no later stopWork would close it.
		new workTimeThread().start();
		new workThread().start();
		// Modal, so the show call below does not return until the dialog is disposed.
		setModal(true);
		if (!canQuit) {
			show();
		}
	}

	public void stopWork() {
		Debugger.getLogger().logDebug("workTimeThread stopWork");
		// The flag is set before dispose so that both pollers leave their loops.
		canQuit = true;
		this.dispose();
	}

	public static void main(String args[]) {
		// Demonstration: a feeder thread raises the value and text every 100 ms while startWork
		// shows the dialog; nothing calls stopWork.
		final ProgressWindow proDlg = new ProgressWindow((Frame) null);
		proDlg.getProgressBar().setBorderPainted(true);
		proDlg.getProgressBar().setMinimum(0);
		proDlg.getProgressBar().setMaximum(100);

		new Thread() {
			int i = 0;

			@Override
			public void run() {
				while (true) {
					proDlg.getProgressBar().setValue(i);
					proDlg.setInfoText(i++ + "");
					System.out.println("set");
					try {
						this.currentThread().sleep(100);
					} catch (InterruptedException ex) {
					}
				}

			}
		}.start();
		proDlg.startWork();
	}

	public static ProgressWindow getProgressWindow(Window win, boolean canCancel){
		// Chooses the constructor by owner type; any other window gets the ownerless constructor.
		if (win instanceof Frame) 
			return new ProgressWindow((Frame)win, canCancel);
		 else if (win instanceof Dialog) 
			return new ProgressWindow((Dialog)win, canCancel);
		 else 
			return new ProgressWindow(canCancel);
	}
	
	public final void removeProcessWindowChangeListener(ItfProcessWindowChangeListener changeListener) 
	{
		listeners.remove(changeListener);
	}

	public void addProcessWindowChangeListener(ItfProcessWindowChangeListener changeListener) {
		if (listeners.contains(changeListener))
			return;
		listeners.add(changeListener);
	}

	public void fireProcessWindowChange(PropertyChangeEvent changeEvent) {
		Collection v = null;
		// The list is copied under its lock, so a listener that adds or removes listeners during
		// dispatch does not disturb the iteration.
		synchronized (listeners) {
			v = (Vector) listeners.clone();
		}
		Iterator it = v.iterator();
		while (it.hasNext()) {
			// An exception from one listener is logged, and the remaining listeners are still
			// called.
			try {
				((ItfProcessWindowChangeListener) it.next()).processWindowChange(changeEvent);
			} catch (Exception ex1) {
				Debugger.getLogger().logExcept("[AbstractModelDestination.dataNotify]", ex1);
			}
		}
	}
}
