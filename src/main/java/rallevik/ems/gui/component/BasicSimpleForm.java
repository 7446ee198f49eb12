/*
 * Shows a panel inside a dialog and reports its opening and closing as view events, with major 2
 * for open and 3 for close. showSimpleForm creates the dialog and attaches one window listener.
 * That listener calls the doFormOpen and doFormClose hooks, and then handles the close according
 * to nStatus. The dialog is sized from this panel's own width and height, so the panel must be
 * sized before it is shown. closeSimpleForm detaches the listener and drops the dialog.
 */
package rallevik.ems.gui.component;

import com.ibm.jtc.AbstractViewController;
import com.ibm.jtc.ViewEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optlistener.OptWindowListener;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.draw.utility.SplashWindow;

/**
 * the default and basic dialog implements
 */
public class BasicSimpleForm extends AbstractViewController {
	private JDialog dialog;

	private boolean modal = true;

	private String strTitle = "系统提示";

	private Object displayObject = "你确定要退出吗";

	/**
	 * nStatus values: 0 ignores the window close box, 1 closes at once, and 2 asks the user first
	 * with strTitle and displayObject.
	 */
	public static final int DISABLE_SYSTEM_CANCEL = 0;

	public static final int ENABLE_SYSTEM_CANCEL_NO_INFORM = 1;

	public static final int ENABLE_SYSTEM_CANCEL_NEED_INFORM = 2;

	private int nStatus = ENABLE_SYSTEM_CANCEL_NO_INFORM;

	private MyWinListener myWinListener = new MyWinListener();

	private boolean listenFormOpened = false;

	/**
	 * 如果状态为2，需要制定标题和显示的询问对话框
	 * @param strTitle
	 */
	public void setDialogTitle(String strTitle)
	{
		this.strTitle = strTitle;
	}

	public void setDisplayObjectTitle(Object displayObject)
	{
		this.displayObject = displayObject;
	}

	public void setDialogStatus(int nStatus)
	{
		this.nStatus = nStatus;
	}

	private class MyWinListener extends OptWindowListener {

		public void windowOpened(WindowEvent e) {
			doFormOpen();
			if (listenFormOpened) {
				fireFormOpen();
			}
		}

		/**
		 * Swing applies the dialog's default close operation after the window listeners have run,
		 * so setting it here decides what happens to this close.
		 */
		public void windowClosing(WindowEvent windowEvent) {
			// 被虚拟了
			if (!doFormClose())
			{
				return;
			}

			if (dialog == null)
			{
				return;
			}

			switch (nStatus)
			{
			case DISABLE_SYSTEM_CANCEL:
				dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				break;
			case ENABLE_SYSTEM_CANCEL_NO_INFORM:
				dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				fireFormClose();
				closeSimpleForm();
				break;
			case ENABLE_SYSTEM_CANCEL_NEED_INFORM:
				// On YES the dialog is disposed by Swing's close operation, but closeSimpleForm is
				// not called, so the dialog field and the listener stay in place.
				if (OptOptionPane.showYesNoConfirmDialog(null,displayObject,strTitle) == JOptionPane.YES_OPTION)
				{
					dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
					fireFormClose();
				}
				else
				{
					dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				}
			}
		}

	}

	/**
	 * 加载主配置文件
	 */
	protected static void initOptGuiConfig() {
		// If the configuration fails to load, the stack trace is printed and the look and feel is
		// not applied.
		try {
			OptGUIConfig.load();
		} catch (IOException ex) {
			ex.printStackTrace();
			return;
		}
		OptUI.setUI();
	}

	/**
	 * 说明加子窗口销毁的时候出现的情况
	 */
	public void fireFormClose() {
		viewEvent.setMajor(3);
		fireViewEvent(viewEvent);
	}

	/**
	 * 说明加子窗口打开的时候出现的情况
	 */
	public void fireFormOpen() {
		viewEvent.setMajor(2);
		fireViewEvent(viewEvent);
	}
	protected void doFormOpen()
	{

	}
	/**
	 * 返回真说明需要close
	 *
	 */
	public boolean doFormClose()
	{
		return true;
	}

	public BasicSimpleForm() {
		viewEvent = new ViewEvent(this);
	}

	public BasicSimpleForm(boolean modal) {
		viewEvent = new ViewEvent(this);
		this.modal = modal;
	}

	/**
	 * @param component
	 * @param title
	 */
	public final void showSimpleForm(Component component, String title) {
		showSimpleForm(component, title, false);
	}
 /**
  * 
  * @param model    boolean，true为模式，false为非模式
  */
	public void setModel(boolean model) {
		this.modal = model;
	}

	/**
	 * @param component
	 * @param title
	 * @param canResize
	 */
	public final void showSimpleForm(Component component, String title,
			boolean canResize) {
		// The dialog is rebuilt on every call, replacing any earlier one in the field.
		Object[] options = new Object[] {};
		dialog = OptionPaneHelper.createDialog(component, this, title);
		dialog.addWindowListener(myWinListener);
		dialog.setResizable(canResize);
		dialog.setSize(getWidth(), getHeight());
		dialog.setModal(modal);

		SplashWindow.center(dialog);

		// For a modal dialog, setVisible blocks until the dialog is closed.
		dialog.setVisible(true);
	}

	/**
	 * @param component
	 * @param title
	 */
	public final void showSimpleForm(Component component, String title,
			boolean canResize, boolean listenFormOpened) {
		// The flag must be set before the dialog is shown, because windowOpened reads it when the
		// window first opens.
		this.listenFormOpened = listenFormOpened;
		showSimpleForm(component, title, canResize);
	}

	/**
	 * @return Returns the dialog.
	 */
	public JDialog getDialog() {
		return dialog;
	}

	/**
	 * @param dialog
	 *            The dialog to set.
	 */
	public void setDialog(JDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * 使得form关闭。
	 *
	 */
	public synchronized void closeSimpleForm() {
		if (dialog != null) {
			dialog.removeWindowListener(myWinListener);
			dialog.dispose();
			dialog = null;
		}
	}

	/**
	 * 基类的测试程序
	 * @param arg
	 */
	public static void main(String[] arg) {
		initOptGuiConfig();
		JPanel panel =new JPanel();
		panel.setBackground(new Color(255,0,0));
		BasicSimpleForm form = new BasicSimpleForm();
		form.showSimpleForm(panel, "Basic" + "1111" + "SimpleForm");
	}
}
