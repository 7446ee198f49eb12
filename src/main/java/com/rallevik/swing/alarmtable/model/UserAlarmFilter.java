/*
 * Checks an alarm against the chosen conditions in a fixed order (kind, level, device, confirm
 * state, node type) and rejects it at the first that fails. The conditions are set through the
 * setters and addOlt and are read on every accept call. A disabled filter accepts everything, even
 * objects that are not AlarmObject.
 */
package com.rallevik.swing.alarmtable.model;

import com.rallevik.swing.alarmtable.util.Filter;

import java.util.ArrayList;
import java.util.List;

import rallevik.ems.gui.model.alarm.AlarmObject;

/**
 * 用户设置的报警过滤条件: 报警类别、报警级别、设备、确认状态和告警节点类型。
 * An unset condition (null kinds or levels, no devices) lets every alarm through. Kinds and levels
 * use the positional form of the filter dialog: slot i holds i+1 when that kind or level is
 * chosen, else 0.
 */
public class UserAlarmFilter implements Filter {

	/** 只显示设备(模块或卡)的告警 */
	public static final int ONLY_OLT_ALARM = 1;

	/** 显示设备和ODN节点的告警 */
	public static final int OLT_ONT_ALARM = 2;

	private byte[] alarmKind = null;

	private byte[] alarmSeverity = null;

	/** 设备id, 以字符串保存 */
	private List olts = new ArrayList();

	private boolean enableFilter = true;

	/** 1 只显示已确认, 2 只显示未确认, 3 都显示 */
	private short alarmConfirm = 3;

	private int ontFilterType = OLT_ONT_ALARM;

	public boolean accept(Object obj) {
		if (!enableFilter) {
			return true;
		}
		if (!(obj instanceof AlarmObject)) {
			return false;
		}
		AlarmObject alarm = (AlarmObject) obj;
		if (!contains(alarmKind, alarm.getAlarmKind())) {
			return false;
		}
		if (!contains(alarmSeverity, alarm.getAlarmLevel())) {
			return false;
		}
		// Device ids are compared as text, so addOlt must get the same form as
		// String.valueOf(getOltId()), e.g. "12".
		if (!olts.isEmpty() && !olts.contains(String.valueOf(alarm.getOltId()))) {
			return false;
		}
		// Any positive affirm state counts as confirmed.
		boolean affirmed = alarm.getAffirmState() > 0;
		if (alarmConfirm == 1 && !affirmed) {
			return false;
		}
		if (alarmConfirm == 2 && affirmed) {
			return false;
		}
		// With ONLY_OLT_ALARM, only node type 0 passes; every other node type is rejected.
		if (ontFilterType == ONLY_OLT_ALARM && alarm.getNodeType() != 0) {
			return false;
		}
		return true;
	}

	private static boolean contains(byte[] chosen, byte value) {
		if (chosen == null) {
			return true;
		}
		for (int i = 0; i < chosen.length; i++) {
			// Zero slots never match, so {1, 0, 3} accepts values 1 and 3 and rejects 2, and an
			// all-zero array rejects every alarm.
			if (chosen[i] != 0 && chosen[i] == value) {
				return true;
			}
		}
		return false;
	}

	public byte[] getAlarmKind() {
		return alarmKind;
	}

	public void setAlarmKind(byte[] alarmKind) {
		this.alarmKind = alarmKind;
	}

	public byte[] getAlarmSeverity() {
		return alarmSeverity;
	}

	public void setAlarmSeverity(byte[] alarmSeverity) {
		this.alarmSeverity = alarmSeverity;
	}

	public List getOlts() {
		// Returns the live list, so changes made through it take effect at once.
		return olts;
	}

	public void addOlt(String oltId) {
		if (oltId != null && !olts.contains(oltId)) {
			olts.add(oltId);
		}
	}

	public boolean getEnableFilter() {
		return enableFilter;
	}

	public void setEnableFilter(boolean enableFilter) {
		this.enableFilter = enableFilter;
	}

	public short getAlarmConfirm() {
		return alarmConfirm;
	}

	public void setAlarmConfirm(short alarmConfirm) {
		// Values other than 1 and 2 act like 3.
		this.alarmConfirm = alarmConfirm;
	}

	public int getONTFilterType() {
		return ontFilterType;
	}

	public void setONTFilterType(int type) {
		this.ontFilterType = type;
	}
}
