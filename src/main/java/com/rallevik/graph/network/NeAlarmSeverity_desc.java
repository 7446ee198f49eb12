/*
 * Tracks new and acknowledged alarm counts per severity for one network element and publishes the
 * worst severity and the new-alarm total onto it as properties. Unlike NeAlarmSeverity,
 * acknowledging moves alarms out of the new-count map into the acknowledged one, and both
 * getTotalCount and the tooltip total add the two maps together. Keys are dropped once their count
 * reaches zero, so an absent key means zero, and the smallest key present is the worst severity.
 * Callers must call UpdateAlarmSeverity after changing counts for the element's properties to
 * follow.
 */
package com.rallevik.graph.network;

import com.rallevik.graph.util.AlarmColorText;

import java.awt.Color;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class NeAlarmSeverity_desc {
	public static final int _SEVERITY_CRITICAL = 1;

	public static final int _SEVERITY_MAJOR = 2;

	public static final int _SEVERITY_MINOR = 3;

	public static final int _SEVERITY_WARNING = 4;

	public static final Color DEFAULT_CRITICAL_COLOR = Color.red;

	public static final Color DEFAULT_MAJOR_COLOR = Color.orange;

	public static final Color DEFAULT_JUNIOR_COLOR = Color.yellow;

	public static final Color DEFAULT_WARNING_COLOR = Color.blue;

	Map<Integer,Integer> perSeverityMap;

	/**
	 * Raw map of acknowledged counts; values are cast to Integer when read, so only Integer values
	 * may be stored.
	 */
	Map perAckSeverityMap;

	DefaultNE ne;

	public NeAlarmSeverity_desc(DefaultNE ne) {
		perSeverityMap = new Hashtable<Integer,Integer>();
		perAckSeverityMap = new Hashtable();
		this.ne = ne;
	}

	/**
	 * Sum of new and acknowledged alarms.
	 */
	public int getTotalCount() {
		return getTotalNewCount() + getTotalAckCount();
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

	public synchronized Integer getSeverityCount(Object severity) {
		try {
			
			if( severity == null )
				return null;
			Object result = perSeverityMap.get(severity);
			if(result == null)
				return null;
			else
				return (Integer)result;			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;		
	}

	/**
	 * A non-Integer value in the raw map makes the cast throw; the exception is printed and null
	 * is returned.
	 */
	public synchronized Integer getAckSeverityCount(Object severity) {
		try {
			if( severity == null )
				return null;
			Object result = perAckSeverityMap.get(severity);
			if(result == null)
				return null;
			else
				return (Integer)result;			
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
	 * A null or zero count removes the key, so stored counts are never zero.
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
	 * With counts {1:2, 3:5}, SEVERITY becomes 1 and ALARMCOUNT 7; acknowledged alarms count
	 * toward neither, and an empty new map clears both properties.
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
	 * Lists critical to warning counts (0 when missing), then "acked:" with the acknowledged total
	 * and "total:" with new plus acknowledged, separated by <br>; null when there is no element or
	 * no counts at all.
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
		toolTip = new StringBuilder(toolTip).append("acked:").append(
				totalCountAck).append("<br>").toString();
		toolTip = new StringBuilder(toolTip).append("total:").append(
				getTotalNewCount() + totalCountAck).toString();
		return toolTip;
	}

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
	 * Clamps at zero and removes the key instead of keeping 0; an absent severity is left
	 * untouched.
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
				perAckSeverityMap.put( key, new Integer(i));
			else
				perAckSeverityMap.remove(key);
			return;
		}
	}

	/**
	 * Moves up to the given number of alarms of one severity from new to acknowledged. With 5 new
	 * at severity 2, acknowledging 3 leaves 2 new and adds 3 acknowledged; acknowledging 7 adds
	 * only the 5 that exist and removes the key. Nothing happens when the severity has no new
	 * alarms or the count is 0, and the element's properties are not refreshed here.
	 */
	public synchronized void AckAlarm(Integer key, Integer alarm) {
		Integer result = getSeverityCount(key);
		if(result == null || result.equals(new Integer(0)) || alarm.equals(new Integer(0)))
			return;
		int i = 0;
		i = result.intValue() - alarm.intValue();
		if(i < 0)
			i = 0;
		// After the clamp this branch covers acknowledging all of the stored count or more.
		if(i <= 0) {
			addAcknowledgedAlarm(key, result);
			perSeverityMap.remove(key);
		} else {
			addAcknowledgedAlarm(key,alarm);
			perSeverityMap.put(key, new Integer(i));
		}
	}

	public synchronized void clearAlarm() {
		perSeverityMap.clear();
		perAckSeverityMap.clear();
		UpdateAlarmSeverity();
	}
}
