/*
 * A check-box table over a TwoColumnTBModel whose rows describe OltObject devices. Every add
 * method puts a Boolean in column 0, the OltObject in column 1 and its IP address in column 2;
 * they differ in the remaining columns, which hold a device type, a file name built from the IP,
 * or a passed-in address string. A right click opens a one-item menu that calls reverse, which
 * sets every check box to the same new value.
 */
package rallevik.gui.view.config.management;

import com.rallevik.swing.alarmtable.model.TwoColumnTBModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import rallevik.ems.common.template.DeviceTypeHelper;
import rallevik.ems.gui.draw.optlistener.OptMouseListener;
import rallevik.ems.gui.draw.optswing.OptMenuItem;
import rallevik.ems.gui.draw.optswing.OptPopupMenu;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;

public class FtpTable extends JTable {

	private TwoColumnTBModel model;
	/**
	 * Records the value the last reverse wrote to every row; it starts true, so the first reverse
	 * clears all boxes and the menu first offers select_none.
	 */
	private boolean isSelectAll = true;

	public FtpTable(String[] columns) {
		super(new TwoColumnTBModel(columns));
		model = (TwoColumnTBModel) getModel();

		addMouseListener(new TableMouseListener());
	}

	/**
	 * Takes the count once and removes row 0 that many times, since each removal shifts the
	 * remaining rows up.
	 */
	public void removeAllRecords() {
		int sum = model.getRowCount();
		for (int i = 0; i < sum; i++)
			model.removeRow(0);
	}

	public void addRow(OltObject olt) {
		Object[] ojbs = new Object[4];
		ojbs[0] = Boolean.TRUE;
		ojbs[1] = olt;
		ojbs[2] = olt.getIpAddr();
		ojbs[3] = DeviceTypeHelper.getDeviceType(olt.getDeviceType());
		model.addRow(ojbs);
	}

	public void addRowExport(OltObject olt, String sip) {
		Object[] ojbs = new Object[5];
		ojbs[0] = Boolean.TRUE;
		ojbs[1] = olt;
		ojbs[2] = olt.getIpAddr();
		ojbs[3] = DeviceTypeHelper.getDeviceType(olt.getDeviceType());
		ojbs[4] = sip;
		model.addRow(ojbs);
	}

	public void addRow1(OltObject olt) {
		Object[] ojbs = new Object[4];
		ojbs[0] = Boolean.FALSE;
		ojbs[1] = olt;
		ojbs[2] = olt.getIpAddr();
		ojbs[3] = olt.getIpAddr() + ".txt";		
		model.addRow(ojbs);
	}

	public void addRowImport(OltObject olt, String sip) {
		Object[] ojbs = new Object[6];
		ojbs[0] = Boolean.FALSE;
		ojbs[1] = olt;
		ojbs[2] = olt.getIpAddr();
		ojbs[3] = olt.getIpAddr() + ".txt";
		ojbs[4] = DeviceTypeHelper.getDeviceType(olt.getDeviceType());
		ojbs[5] = sip;
		model.addRow(ojbs);
	}

	public void addRow2(OltObject olt) {
		Object[] ojbs = new Object[4];
		ojbs[0] = Boolean.FALSE;
		ojbs[1] = olt;
		ojbs[2] = olt.getIpAddr();
		ojbs[3] = DeviceTypeHelper.getDeviceType(olt.getDeviceType());
		model.addRow(ojbs);
	}

	public void addRowUpdate(OltObject olt, String sip) {
		Object[] ojbs = new Object[6];
		ojbs[0] = Boolean.FALSE;
		ojbs[1] = olt;
		ojbs[2] = olt.getIpAddr();
		// Index 3 is left null; the device type goes in index 4 and sip in index 5.
		ojbs[4] = DeviceTypeHelper.getDeviceType(olt.getDeviceType());
		ojbs[5] = sip;
		model.addRow(ojbs);
	}

	/**
	 * Flips isSelectAll first, then writes the new value to column 0 of every current row; rows
	 * added later keep the value their add method gave them.
	 */
	public void reverse() {
		isSelectAll = !isSelectAll;
		if (isSelectAll) {
			for (int i = 0; i < model.getRowCount(); i++)
				model.setValueAt(Boolean.TRUE, i, 0);
		} else {
			for (int i = 0; i < model.getRowCount(); i++)
				model.setValueAt(Boolean.FALSE, i, 0);
		}
	}

	private class TableMouseListener extends OptMouseListener {

		public void mouseClicked(MouseEvent e) {
			// Only a right click shows the menu; its label names what the next reverse will do.
			if (!SwingUtilities.isRightMouseButton(e))
				return;

			OptMenuItem menuItem_1;
			if (isSelectAll)
				menuItem_1 = new OptMenuItem(Messages.getString("select_none"));
			else
				menuItem_1 = new OptMenuItem(Messages.getString("select_all"));

			menuItem_1.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					reverse();
				}
			});

			OptPopupMenu pop = new OptPopupMenu();
			pop.add(menuItem_1);
			pop.show(FtpTable.this, e.getX(), e.getY());
		}
	}

}
