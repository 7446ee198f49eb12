/*
 * A non-modal dialog that asks the user to confirm restarting the device whose NE id is oldId,
 * then advances a three-step progress bar on fixed timers. The Start button runs SetProgress on a
 * new thread so the sleeps do not block the event thread. SetProgress calls doReboot, which asks
 * for confirmation, checks that the device answers an SNMP get, and only then calls DesSlot's
 * rebootCard. The progress after that comes only from the sleeps and never from the device.
 */
package rallevik.ems.gui.draw.utility;

import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.graph.network.AbstractLegend;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.slot.DesSlot;
import rallevik.ems.gui.view.alarm.faultMgr.mainFrame.FaultMgrMainFrame;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.view.config.device.RallevikDeviceFieldsIf;

public class ProgressDlg1 extends JDialog {

	private JLabel progressLabel;
	private JProgressBar progressBar;

	/**
	 * The device's NE id, used both as the SNMP index and as the reboot target.
	 */
	private int theOldId;
	private String strOltName;

	private JButton btnStart;
	private JButton btnClose;

	/**
	 * Constructor
	 */
	public ProgressDlg1(JFrame frame, int oldId, String oltName) {
		// false makes the dialog non-modal, so the rest of the application stays usable during the
		// restart.
		super(frame, false);
		try {
			theOldId = oldId;
			strOltName = oltName;
			jbInit();
			// pack replaces the 400x200 size set in jbInit with the preferred layout size, and
			// CenterWindow then centers using that packed size.
			pack();
			CenterWindow();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private JButton getBtnStart() {
		if (btnStart == null) {
			btnStart = new OptButton(Messages.getString("AboutDlg.buttonOK"), AbstractLegend.getClassIcon("login.confirm"));
			btnStart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Each click starts another thread, so repeated clicks run SetProgress again
					// in parallel.
					new Thread() {
						public void run() {
							SetProgress();
						}
					}.start();
				}
			});
		}
		return btnStart;
	}

	private JButton getBtnClose() {
		if (btnClose == null) {
			btnClose = new OptButton(Messages.getString("ProgressWindow.Cancel"), AbstractLegend.getClassIcon("login.confirm"));
			btnClose.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dispose();
				}
			});
		}
		return btnClose;
	}

	private void jbInit() {
		int WIDTH = 400;
		int HEIGHT = 200;
		this.setSize(WIDTH, HEIGHT);

		this.setTitle(Messages.getString("ProgressDlg1.RestartTitle") + strOltName);

		JPanel progressPanel = new JPanel() {
			public Insets getInsets() {
				// The padding is 40 at the top, 30 on each side and 20 at the bottom around the
				// label and bar.
				return new Insets(40, 30, 20, 30);
			}
		};

		progressPanel.setLayout(new BoxLayout(progressPanel, BoxLayout.Y_AXIS));

		this.getContentPane().add(progressPanel, BorderLayout.CENTER);

		JPanel btnPanel = new JPanel();
		this.getContentPane().add(btnPanel, BorderLayout.SOUTH);

		btnStart = this.getBtnStart();
		btnPanel.add(btnStart, null);

		btnClose = this.getBtnClose();
		btnPanel.add(btnClose, null);

		Dimension labelSize = new Dimension(400, 20);
		progressLabel = new JLabel(Messages.getString("ProgressDlg1.SureRestart"));
		progressLabel.setAlignmentX(0.5F);
		// Fixing the label at 400x20 keeps BoxLayout from changing its height when its text
		// changes.
		progressLabel.setMaximumSize(labelSize);
		progressLabel.setPreferredSize(labelSize);
		progressPanel.add(progressLabel);
		progressPanel.add(Box.createRigidArea(new Dimension(1, 20)));

		progressBar = new JProgressBar();
		progressBar.setStringPainted(true);
		progressLabel.setLabelFor(progressBar);
		progressBar.setAlignmentX(0.5F);
		// The maximum keeps the JProgressBar default until SetProgress sets it to 3.
		progressBar.setMinimum(0);
		progressBar.setValue(0);
		progressPanel.add(progressBar);

		this.setVisible(true);
	}

	public void SetProgress() {
		progressBar.setMinimum(0);
		progressBar.setValue(0);

		// If the user declines or the device cannot be reached, the method returns with the bar
		// still at 0.
		if (!doReboot(theOldId))
			return;

		this.SetThreadSleep(3000);

		// With a maximum of 3, each +1 is one third, so the painted string reads about 33%, 67%
		// and then 100%. The sleeps add up to 22 seconds from confirmation to the completion
		// message.
		progressBar.setMaximum(3);
		progressLabel.setText(Messages.getString("ProgressDlg1.RestartExchangerNow"));
		progressBar.setValue(progressBar.getValue() + 1);

		this.SetThreadSleep(4000);

		progressLabel.setText(Messages.getString("ProgressDlg1.RestartDevice"));
		progressBar.setValue(progressBar.getValue() + 1);

		this.SetThreadSleep(10000);

		progressLabel.setText(Messages.getString("ProgressDlg1.InitExchanger"));
		progressBar.setValue(progressBar.getValue() + 1);

		this.SetThreadSleep(5000);

		progressLabel.setText(Messages.getString("ProgressDlg1.CompleteRestart"));
	}

	public void CenterWindow() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = getSize();

		// The size is clamped to the screen before centering. For example, a 400x200 dialog on a
		// 1920x1080 screen is placed at (760, 440).
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}

		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}

		setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
	}

	/**
	 * Returns false if the sleep is interrupted, but the shown callers ignore the result and carry
	 * on.
	 */
	private boolean SetThreadSleep(int millisec) {
		try {
			Thread.sleep(millisec);
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return false;
	}

	private boolean doReboot(int oltId) {
		int result;
		result = OptOptionPane.showYesNoConfirmDialog(FaultMgrMainFrame.getFrame(), Messages.getString("ProgressDlg1.SureRestart"),
				Messages.getString("ProgressDlg1.RestartDevice "));

		// The reboot goes ahead only when the confirm dialog returns 0.
		if (0 == result) {

			// -------Ping--------
			String[] fieldnames = {RallevikDeviceFieldsIf.rallevikDevIpAddr, RallevikDeviceFieldsIf.rallevikDevIpMask,
					RallevikDeviceFieldsIf.rallevikDevNEId, RallevikDeviceFieldsIf.rallevikDevType, RallevikDeviceFieldsIf.rallevikGetDevMac};
			StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
			// Reads five device fields for the row indexed by the NE id. Any non-zero result is
			// treated as a lost connection, an error message is shown, and nothing is rebooted.
			int result1 = DesSnmpBasic.snmpGet(theOldId, SNMPRMId.OLTEquip, SnmpDataTypeHelper.convertSNMPDataType(getIndex()), fieldnames, getData);

			if (result1 != 0) {// 断开
				OptOptionPane.showMessageDialog(FaultMgrMainFrame.getFrame(), Messages.getString("ProgressDlg1.ConnectionException"),
						Messages.getString("ProgressDlg1.Restart"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
			// -------Ping--------

			DesSlot.createSingleton().rebootCard(oltId, 1);

			return true;

		}

		return false;
	}

	private SNMP_NameValueType getIndex() {
		// Builds the SNMP index from the NE id wrapped as a UInteger.
		return new SNMP_NameValueType(new String[]{RallevikDeviceFieldsIf.rallevikDevNEId}, new Object[]{new UInteger(theOldId)});
	}

	public static void main(String[] args) {
		ProgressDlg1 proDlg = new ProgressDlg1(null, 3, "www");
		proDlg.show();

	}
}
