/*
 * Tracks alarm counts for one network element, split into new and acknowledged counts per severity
 * level, and publishes a summary onto the element or its tree node. Two maps keyed by severity
 * hold the counts, and the setters and decrease methods drop a key once its count reaches zero, so
 * an absent key reads as zero. Levels run from 1 (critical) to 4 (warning), so the smallest key
 * present is the worst severity. Changing counts does not refresh the published summary:
 * UpdateAlarmSeverity or UpdateAlarmSeverity_node must be called afterwards, while getToolTip
 * reads the maps directly.
 */
package com.rallevik.graph.network;

import com.rallevik.graph.ui.view.FtTreeNode;
import com.rallevik.graph.util.AlarmColorText;
import com.rallevik.graph.util.Messages;

import java.awt.Color;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class NeAlarmSeverity {
	public static final int _SEVERITY_CRITICAL = 1;

	public static final int _SEVERITY_MAJOR = 2;

	public static final int _SEVERITY_MINOR = 3;

	public static final int _SEVERITY_WARNING = 4;

	public static final Color DEFAULT_CRITICAL_COLOR = Color.red;

	public static final Color DEFAULT_MAJOR_COLOR = Color.orange;

	public static final Color DEFAULT_JUNIOR_COLOR = Color.yellow;

	public static final Color DEFAULT_WARNING_COLOR = new Color(0, 204, 255);

	/**
	 * New alarm count per severity. Hashtable accepts no null keys or values, so severity and
	 * count must be non-null whenever an entry is stored.
	 */
	public Map<Integer, Integer> perSeverityMap;

	/**
	 * Acknowledged alarm count per severity, kept apart from the new counts; acknowledging in this
	 * class never moves entries out of perSeverityMap.
	 */
	public Map<Integer, Integer> perAckSeverityMap;

	DefaultNE ne;

	FtTreeNode neTreeNode;

	public NeAlarmSeverity(DefaultNE ne) {
		this.perSeverityMap = new Hashtable<Integer, Integer>();
		this.perAckSeverityMap = new Hashtable<Integer, Integer>();
		this.ne = ne;
	}

	public DefaultNE getDefaultNE() {
		return ne;
	}

	/**
	 * Also keeps the node for UpdateAlarmSeverity_node; the node's user object must be a DefaultNE
	 * or the cast throws.
	 */
	public NeAlarmSeverity(FtTreeNode treenode) {
		this.perSeverityMap = new Hashtable<Integer, Integer>();
		this.perAckSeverityMap = new Hashtable<Integer, Integer>();
		this.neTreeNode = treenode;
		this.ne = (DefaultNE) treenode.getUserObject();
	}

	/**
	 * Counts only new alarms; acknowledged ones are left out.
	 */
	public int getTotalCount() {
		return getTotalNewCount();
	}

	public synchronized int getTotalNewCount() {
		int totalCount = 0;
		for (Iterator iterator = perSeverityMap.values().iterator(); iterator
				.hasNext();)
			totalCount += ((Integer) iterator.next()).intValue();

		return totalCount;
	}

	public synchronized int getTotalAckCount() {
		int totalCount = 0;
		for (Iterator iterator = perAckSeverityMap.values().iterator(); iterator
				.hasNext();)
			totalCount += ((Integer) iterator.next()).intValue();

		return totalCount;
	}

	/**
	 * Returns null both for a null severity and for a severity with no entry; callers read that as
	 * zero.
	 */
	public synchronized Integer getSeverityCount(Object severity) {
		try {
			if (severity == null)
				return null;
			Object result = perSeverityMap.get(severity);
			if (result == null) {
				return null;
			} else {
				return (Integer) result;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public synchronized Integer getAckSeverityCount(Object severity) {
		try {
			if (severity == null)
				return null;
			Object result = perAckSeverityMap.get(severity);
			if (result == null) {
				return null;
			} else {
				return (Integer) result;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * True when new alarms exist at two or more distinct severities.
	 */
	public boolean hasLowSeverity() {
		if (perSeverityMap.size() > 1)
			return true;
		else
			return false;
	}

	/**
	 * A null or zero count removes the key instead of storing it, so every stored count stays
	 * non-zero.
	 */
	public synchronized void setSeverityCount(Integer severity, Integer count) {
		if (count != null && !count.equals(new Integer(0)))
			perSeverityMap.put(severity, count);
		else
			perSeverityMap.remove(severity);
	}

	public synchronized void setAckSeverityCount(Integer severity, Integer count) {
		if (count != null && !count.equals(new Integer(0)))
			perAckSeverityMap.put(severity, count);
		else
			perAckSeverityMap.remove(severity);
	}

	/**
	 * The smallest key is the worst severity: with counts {2:3, 4:1}, SEVERITY becomes 2 and
	 * ALARMCOUNT 4. With no new alarms both properties are cleared, even if acknowledged alarms
	 * remain.
	 */
	public synchronized void UpdateAlarmSeverity() {
		Integer[] severities = null;
		Object key = null;
		severities = perSeverityMap.keySet().toArray(new Integer[0]);
		if (severities == null || severities.length == 0) {
			ne.setProperty("SEVERITY", null);
			ne.setProperty("ALARMCOUNT", null);
		} else {
			key = Collections.min(Arrays.asList(severities));
			ne.setProperty("SEVERITY", key);
			ne.setProperty("ALARMCOUNT", new Integer(getTotalNewCount()));
		}
	}

	/**
	 * Same summary written to the tree node, so the instance must have been built from a tree
	 * node; otherwise neTreeNode is null.
	 */
	public synchronized void UpdateAlarmSeverity_node() {
		Integer[] severities = null;
		Object key = null;
		severities = perSeverityMap.keySet().toArray(new Integer[0]);
		if (severities == null || severities.length == 0) {
			neTreeNode.setProperty("SEVERITY", null);
			neTreeNode.setProperty("ALARMCOUNT", null);
		} else {
			key = Collections.min(Arrays.asList(severities));
			neTreeNode.setProperty("SEVERITY", key);
			neTreeNode.setProperty("ALARMCOUNT", new Integer(getTotalNewCount()));
		}
	}

	/**
	 * One line per severity from critical to warning, with 0 for missing counts, then the
	 * acknowledged total and the new total, joined by <br>. For critical 2, minor 1 and one
	 * acknowledged alarm the numbers are 2, 0, 1, 0, then 1 and 3.
	 */
	public String getToolTip() {
		if (ne == null) {
			return null;
		}
		if (perAckSeverityMap.isEmpty() && perSeverityMap.isEmpty()) {
			return null;
		}
		Object result = getSeverityCount(AlarmColorText.CRITICAL_ALARM.value);
		String toolTip = new StringBuilder(AlarmColorText.CRITICAL_ALARM.name)
				.append(":").append(result == null ? "0" : result).append(
						"<br>").toString();
		result = getSeverityCount(AlarmColorText.MAJOR_ALARM.value);
		toolTip = new StringBuilder(toolTip).append(
				AlarmColorText.MAJOR_ALARM.name).append(":").append(
				result == null ? "0" : result).append("<br>").toString();
		result = getSeverityCount(AlarmColorText.MINOR_ALARM.value);
		toolTip = new StringBuilder(toolTip).append(
				AlarmColorText.MINOR_ALARM.name).append(":").append(
				result == null ? "0" : result).append("<br>").toString();
		result = getSeverityCount(AlarmColorText.WARNING_ALARM.value);
		toolTip = new StringBuilder(toolTip).append(
				AlarmColorText.WARNING_ALARM.name).append(":").append(
				result == null ? "0" : result).append("<br>").toString();
		int totalCountAck = getTotalAckCount();
		toolTip = new StringBuilder(toolTip).append(
				Messages.getString("NeAlarmSeverity.AlarmSure")).append(
				totalCountAck).append("<br>").toString();

		toolTip = new StringBuilder(toolTip).append(
				Messages.getString("NeAlarmSeverity.AlarmNum")).append(
				getTotalNewCount()).toString();
		return toolTip;
	}

	/**
	 * No zero check here, unlike the setters: adding 0 for an absent severity stores a 0 entry
	 * that the Update methods still treat as present.
	 */
	public synchronized void IncreaseSeverityCount(Integer severity,
			Integer count) {
		Integer result = getSeverityCount(severity);
		if (result == null)
			perSeverityMap.put(severity, new Integer(count.intValue()));
		else
			perSeverityMap.put(severity, new Integer(count.intValue()
					+ result.intValue()));
	}

	/**
	 * Clamps at zero and drops the entry rather than keeping 0, so stored 3 minus 5 removes the
	 * key; an absent severity is left untouched.
	 */
	public synchronized void DecreaseSeverityCount(Integer severity,
			Integer count) {
		Integer result = getSeverityCount(severity);
		if (result == null) {
			return;
		} else {
			int newCount = result.intValue() - count.intValue();
			if (newCount < 0)
				newCount = 0;
			if (newCount > 0)
				perSeverityMap.put(severity, new Integer(newCount));
			else
				perSeverityMap.remove(severity);
			return;
		}
	}

	public synchronized void addAcknowledgedAlarm(Integer severity,
			Integer count) {
		Integer result = getAckSeverityCount(severity);
		if (result == null)
			perAckSeverityMap.put(severity, count);
		else
			perAckSeverityMap.put(severity, new Integer(count.intValue()
					+ result.intValue()));
	}

	public synchronized void removeAcknowledgedAlarm(Integer key, Integer alarm) {
		Integer result = getAckSeverityCount(key);
		if (result == null) {
			return;
		} else {
			int i = result.intValue() - alarm.intValue();
			if (i < 0)
				i = 0;
			if (i > 0)
				perAckSeverityMap.put(key, new Integer(i));
			else
				perAckSeverityMap.remove(key);
			return;
		}
	}

	/**
	 * A zero count is ignored; any other count is added to the acknowledged map only, leaving the
	 * new count for that severity as it was.
	 */
	public synchronized void AckAlarm(Integer key, Integer alarm) {

		if (alarm.equals(new Integer(0)))
			return;
		addAcknowledgedAlarm(key, alarm);
	}

	/**
	 * Clears SEVERITY and ALARMCOUNT on the element, not on the tree node.
	 */
	public synchronized void clearAlarm() {
		perSeverityMap.clear();
		perAckSeverityMap.clear();
		UpdateAlarmSeverity();
	}
}
