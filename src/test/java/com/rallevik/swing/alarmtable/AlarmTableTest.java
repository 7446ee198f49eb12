/*
 * Covers three parts of the alarm list. UserAlarmFilter decides which alarms pass by level, kind,
 * device and confirm state. AlarmDetailTableModel turns the alarms that pass into rows keyed by
 * alarm id, and SingleEventModel shows one row as name and value pairs. Properties_List loads a
 * field file and keeps its keys in file order.
 */
package com.rallevik.swing.alarmtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rallevik.swing.alarmtable.model.AlarmDetailTableModel;
import com.rallevik.swing.alarmtable.model.J_Event;
import com.rallevik.swing.alarmtable.model.SingleEventModel;
import com.rallevik.swing.alarmtable.model.UserAlarmFilter;
import com.rallevik.swing.alarmtable.util.Properties_List;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import rallevik.ems.gui.model.alarm.AlarmObject;

/**
 * The alarm list: which alarms a user's filter lets through, how an alarm becomes a row, and the
 * field files that give the columns in their order.
 */
public class AlarmTableTest {

	/**
	 * Level, kind and confirm state are cut to bytes, as AlarmObject stores them.
	 */
	private static AlarmObject alarm(int id, int olt, int level, int kind, int affirm) {
		AlarmObject obj = new AlarmObject();
		obj.setAlarmId(id);
		obj.setOltId(olt);
		obj.setAlarmLevel((byte) level);
		obj.setAlarmKind((byte) kind);
		obj.setAffirmState((byte) affirm);
		return obj;
	}

	@Test
	public void filterKeepsTheChosenLevelsKindsDevicesAndConfirmState() {
		UserAlarmFilter filter = new UserAlarmFilter();
		// nothing chosen: everything passes
		assertTrue(filter.accept(alarm(1, 7, 4, 5, 1)));

		// Nonzero entries are the chosen values: levels 1 and 3, kinds 1 and 2; confirm 2 keeps
		// alarms whose affirm state is 0.
		filter.setAlarmSeverity(new byte[] { 1, 0, 3, 0 });
		filter.setAlarmKind(new byte[] { 1, 2, 0, 0, 0 });
		filter.addOlt("7");
		filter.setAlarmConfirm((short) 2);
		assertTrue(filter.accept(alarm(1, 7, 3, 2, 0)));
		// The alarms that fail: alarm 2 on level 2, alarm 3 on kind 3, alarm 4 on device 8 and
		// alarm 5 on affirm state 1.
		assertFalse(filter.accept(alarm(2, 7, 2, 2, 0)));
		assertFalse(filter.accept(alarm(3, 7, 1, 3, 0)));
		assertFalse(filter.accept(alarm(4, 8, 1, 1, 0)));
		assertFalse(filter.accept(alarm(5, 7, 1, 1, 1)));

		// Confirm 1 flips the rule: alarm 5 with affirm state 1 now passes and alarm 1 with state
		// 0 fails.
		filter.setAlarmConfirm((short) 1);
		assertTrue(filter.accept(alarm(5, 7, 1, 1, 1)));
		assertFalse(filter.accept(alarm(1, 7, 3, 2, 0)));

		// Turning the filter off passes alarm 4 even though its level, kind and device were all
		// left unchosen.
		filter.setEnableFilter(false);
		assertTrue(filter.accept(alarm(4, 8, 2, 4, 0)));
	}

	@Test
	public void filteredAlarmsBecomeRowsWithTheirFieldValues() {
		// Field names and display names are parallel lists: AlarmId shows as Id, OltId as Device.
		List columns = new ArrayList(Arrays.asList(new Object[] { "AlarmId", "OltId" }));
		List names = new ArrayList(Arrays.asList(new Object[] { "Id", "Device" }));
		List classes = new ArrayList(Arrays.asList(new Object[] { Integer.class, Integer.class }));
		AlarmDetailTableModel model = new AlarmDetailTableModel(columns, names, classes);
		model.setAllColumn(columns);
		model.setAllColumn_Cname(names);
		UserAlarmFilter filter = new UserAlarmFilter();
		filter.addOlt("3");
		// Only device 3 passes, so alarm 11 on device 4 never becomes a row.
		model.setFilter(filter);

		model.addAlarmImdiately(alarm(10, 3, 2, 1, 0));
		model.addAlarmImdiately(alarm(11, 4, 1, 1, 0));
		model.addAlarmImdiately(alarm(12, 3, 4, 1, 0));
		assertEquals(2, model.getRowCount());
		// Counts cover rows only: level 2 comes from alarm 10, and the only level-1 alarm was
		// filtered out.
		assertEquals(1, model.getSeverityAlarmCount(2));
		assertEquals(0, model.getSeverityAlarmCount(1));
		J_Event row = (J_Event) model.getRowObj(0);
		assertEquals(new Integer(3), row.getValue("OltId"));
		assertEquals(row.getValue("AlarmId"), model.getValueAt(0, 0));

		SingleEventModel single = new SingleEventModel();
		// The single view turns the row around: one line per column, with the display name in
		// column 0 and the value in column 1.
		single.setAlarm(row);
		assertEquals(2, single.getRowCount());
		assertEquals("Device", single.getValueAt(1, 0));
		assertEquals(new Integer(3), single.getValueAt(1, 1));
	}

	@Test
	public void anAlarmReportedAgainKeepsOneRow() {
		List columns = new ArrayList(Arrays.asList(new Object[] { "AlarmId" }));
		// The same list serves as names, display names and classes, since only the row count is
		// checked here.
		AlarmDetailTableModel model = new AlarmDetailTableModel(columns, columns, columns);
		model.setAllColumn(columns);
		model.setAllColumn_Cname(columns);
		model.addAlarmImdiately(alarm(10, 3, 2, 1, 0));
		// Same id with a new affirm state: the row is replaced, not added, so the id is the row
		// key.
		model.addAlarmImdiately(alarm(10, 3, 2, 1, 1));
		assertEquals(1, model.getRowCount());
	}

	@Test
	public void fieldFilesKeepTheirOrder() throws Exception {
		// keySet must give the keys in the order the file lists them, which the assertion below
		// checks.
		Properties_List fields = new Properties_List();
		fields.load(new ByteArrayInputStream("GenTime=Time\nAlarmLevel=Level\nOltId=Device\nAlarmKind=Kind\n"
				.getBytes("ISO-8859-1")));
		assertEquals(Arrays.asList(new Object[] { "GenTime", "AlarmLevel", "OltId", "AlarmKind" }),
				new ArrayList(fields.keySet()));
		assertEquals("Device", fields.getProperty("OltId"));
	}
}
