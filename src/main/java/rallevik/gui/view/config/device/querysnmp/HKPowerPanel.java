/*
 * Shows one device's power information, fetched from the alarm server through AlarmGuidanceRM_m,
 * in a read-only text area that wraps its lines. refresh makes the remote call on the calling
 * thread and turns the result code into either the returned text or an error message. It then
 * hands that text to the Swing event thread for display.
 */
package rallevik.gui.view.config.device.querysnmp;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.omg.CORBA.StringHolder;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.gui.model.alarm.AlarmGuidanceRM_m;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;

/**
 * Shows the power information of a power device (type 2222) as the alarm server last received it
 * from the device (AlarmGuidanceRM.getHKPowerInfo).
 */
public class HKPowerPanel extends JPanel {
	private final JTextArea m_txtInfo = new JTextArea();

	public HKPowerPanel() {
		super(new BorderLayout());
		m_txtInfo.setEditable(false);
		m_txtInfo.setLineWrap(true);
		add(new JScrollPane(m_txtInfo), BorderLayout.CENTER);
	}

	/**
	 * Reads the device's information from the server and shows it; an error shows its text.
	 */
	public void refresh(OltObject olt) {
		// The remote call fills this holder as an out parameter. Its value counts only when the
		// call returns 0.
		StringHolder info = new StringHolder();
		int result = AlarmGuidanceRM_m.getInstance().getHKPowerInfo(olt.getIpAddr(), info);
		// On success a null value shows as empty text. Any other result code is shown through
		// EmsError's message for that code.
		final String text = result == 0 ? (info.value == null ? "" : info.value) : EmsError.getError(result);
		// setText runs on the event thread through invokeLater, so refresh can be called from a
		// worker thread. text is final so the anonymous Runnable can capture it.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				m_txtInfo.setText(text);
			}
		});
	}
}
