/*
 * Fills a read-only text area with meter information for one device. refresh first asks
 * AlarmGuidanceRM_m for the address list, then queries each address in turn and writes one
 * "address: info" line per address, or the EmsError text where a call fails. The remote calls run
 * on the calling thread; only the finished text is passed to the Swing thread.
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
 * Shows the information of the meters of a power device (type 2223): the addresses the alarm
 * server knows for the device (AlarmGuidanceRM.getHKPowerBAAddr, separated by ';' or ','), then
 * the information last received from each (getHKPowerBAInfo).
 */
public class HKPowerBAPanel extends JPanel {
	private final JTextArea m_txtInfo = new JTextArea();

	public HKPowerBAPanel() {
		super(new BorderLayout());
		m_txtInfo.setEditable(false);
		m_txtInfo.setLineWrap(true);
		add(new JScrollPane(m_txtInfo), BorderLayout.CENTER);
	}

	public void refresh(OltObject olt) {
		StringBuffer text = new StringBuffer();
		StringHolder addrs = new StringHolder();
		int result = AlarmGuidanceRM_m.getInstance().getHKPowerBAAddr(olt.getIpAddr(), addrs);
		if (result != 0) {
			text.append(EmsError.getError(result));
		} else if (addrs.value != null) {
			// For example, "1;2,,3" splits into "1", "2", an empty entry and "3", and the empty
			// entry is skipped.
			String[] addr = addrs.value.split("[;,]");
			for (int i = 0; i < addr.length; i++) {
				if (addr[i].trim().length() == 0) {
					continue;
				}
				StringHolder info = new StringHolder();
				result = AlarmGuidanceRM_m.getInstance().getHKPowerBAInfo(olt.getIpAddr(), addr[i].trim(), info);
				text.append(addr[i].trim()).append(": ")
						.append(result == 0 ? (info.value == null ? "" : info.value) : EmsError.getError(result))
						.append('\n');
			}
		}
		final String s = text.toString();
		// setText is posted with invokeLater, so refresh may be called from any thread; the text
		// is copied into a final local for the Runnable.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				m_txtInfo.setText(s);
			}
		});
	}
}
