/*
 * Holds the criteria for an alarm query: current alarms or a time range, plus alarm type, level,
 * confirmation state and a subnet/OLT location. It turns them into two forms. toString builds a
 * localized four-line description, and equals compares conditions by that text. getSQLFilter ANDs
 * a location filter, a type filter and a time filter, then renders the result as SQL. A new
 * instance selects all current alarms in every subnet and OLT.
 */
package rallevik.ems.gui.model.alarm;

import com.rallevik.commons.utility.TimeHelper;
import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.commons.utility.db.RelationType;

import java.util.Vector;

import rallevik.ems.common.utility.DBFilterHelper;
import rallevik.ems.gui.common.enumerus.alarm.AlarmAffirmStateEnum;
import rallevik.ems.gui.common.enumerus.alarm.AlarmLevelEnum;
import rallevik.ems.gui.common.template.AlarmTypeObject;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.SubnetObject;

public class AlarmConditionObject {
	// 查询时间开始
	private long startTime;

	// 查询时间结束
	private long endTime;

	// 查询是当前告警还是历史告警
	private boolean currentAlarm;

	// 查询指定的子网与OLT
	private AlarmLocationObject location;

	// 告警类型
	private AlarmTypeObject alarmName;

	// 告警等级
	private AlarmLevelEnum alarmLevel;

	// 告警确认状态
	private AlarmAffirmStateEnum affirmState;

	// 查询指定的OLT
	private OltObject oltObj;

	/**
	 * Defaults leave every selector at its ALL sentinel. startTime and endTime stay 0 until set,
	 * which is harmless because the time filter and the time text ignore them while currentAlarm
	 * is true.
	 */
	public AlarmConditionObject() {
		setCurrentAlarm(true);
		affirmState = AlarmAffirmStateEnum.ALL;
		alarmLevel = AlarmLevelEnum.ALL;
		alarmName = AlarmTypeObject.ALL;
		// 默认查询当前告警
		currentAlarm = true;
		// 默认所有子网和OLT
		location = new AlarmLocationObject(SubnetObject.ALL, OltObject.ALL);
	}

	// 获得查询时间表达式
	private String getAlarmTimeStr() {
		StringBuffer buf = new StringBuffer(Messages
				.getString("AlarmConditionPanel.QueryTime")
				+ " ");

		// Current-alarm queries print one fixed phrase. History queries print "From <start> To
		// <end>", with both times formatted by TimeHelper.
		if (isCurrentAlarm()) {
			buf.append(Messages.getString("AlarmConditionPanel.CurrentAllAlarm"));
		} else {
			buf.append(Messages.getString("AlarmConditionPanel.From")
					+ " "
					+ TimeHelper.generateTimeFromS(getStartTime())
					+ " "
					+ Messages.getString("AlarmConditionPanel.To")
					+ " "
					+ TimeHelper.generateTimeFromS(getEndTime()));
		}

		return buf.toString();
	}

	// 获得类型表达式
	private String getAlarmTypeStr() {
		StringBuffer buf = new StringBuffer();
		buf.append(Messages.getString("AlarmConditionPanel.AlarmType") + " ");

		// The ALL sentinel prints the localized "All" text; any other type prints its own
		// toString.
		if (AlarmTypeObject.ALL.equals(alarmName)) {
			buf.append(Messages.getString("AlarmConditionPanel.All"));
		}

		else if (!AlarmTypeObject.ALL.equals(alarmName)) {
			buf.append(alarmName);
		}
		return buf.toString();
	}

	// 获得状态表达式
	private String getAlarmStateStr() {
		StringBuffer buf = new StringBuffer();
		buf.append(Messages.getString("AlarmConditionPanel.AlarmStatues") + " ");

		// "All" is written only when both level and state are ALL. Otherwise each non-ALL part is
		// appended with no separator, so a specific level with state ALL prints just the level.
		if (AlarmLevelEnum.ALL.equals(alarmLevel)
				&& AlarmAffirmStateEnum.ALL.equals(affirmState)) {
			buf.append(Messages.getString("AlarmConditionPanel.All"));
		}

		else {
			if (!AlarmLevelEnum.ALL.equals(alarmLevel)) {
				buf.append(alarmLevel);
			}
			if (!AlarmAffirmStateEnum.ALL.equals(affirmState)) {
				buf.append(affirmState);
			}
		}

		return buf.toString();
	}

	// 获得指定位置表达式
	private String getAlarmLocationStr() {
		StringBuffer buf = new StringBuffer();
		buf.append(Messages.getString("AlarmConditionPanel.AlarmLocation")
				+ " ");
		buf.append(Messages.getString("AlarmConditionObject.str1") + " ");
		buf.append(getLocation().getSubnet());
		buf.append("—");
		buf.append(Messages.getString("AlarmConditionObject.str2") + " ");
		OltObject olt = getLocation().getOltObject();
		// The NULL OLT sentinel is matched by identity and shows a fixed message. Every other OLT,
		// including ALL, is printed through its toString.
		if (olt == OltObject.NULL) {
			buf.append(Messages.getString("AlarmConditionObject.str3"));
		}

		else {
			buf.append(olt);
		}

		return buf.toString();
	}

	// 获得表达式
	public String toString() {
		StringBuffer buf = new StringBuffer();
		// Parts are joined by newlines with none after the last; equals depends on this exact
		// text.
		buf.append(getAlarmTimeStr()).append("\n");
		buf.append(getAlarmTypeStr()).append("\n");
		buf.append(getAlarmStateStr()).append("\n");
		buf.append(getAlarmLocationStr());

		return buf.toString();
	}

	public void setLocation(AlarmLocationObject location) {
		this.location = location;
	}

	public void setAlarmLevel(AlarmLevelEnum alarmLevel) {
		this.alarmLevel = alarmLevel;
	}

	public void setAlarmName(AlarmTypeObject alarmName) {
		this.alarmName = alarmName;
	}

	public void setAffirmState(AlarmAffirmStateEnum affirmState) {
		this.affirmState = affirmState;
	}

	public AlarmAffirmStateEnum getAffirmState() {
		return affirmState;
	}

	public AlarmTypeObject getAlarmName() {
		return alarmName;
	}

	public AlarmLevelEnum getAlarmLevel() {
		return alarmLevel;
	}

	/**
	 * Equality compares only the rendered description. Two history queries that differ only in
	 * oltObj compare equal. So do two current-alarm queries with different start times, because
	 * neither value appears in the text.
	 */
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof AlarmConditionObject)) {
			return false;
		}

		return toString().equals(obj.toString());

	}

	/**
	 * A constant hash keeps hashCode consistent with the text-based equals, at the cost of every
	 * instance sharing one hash bucket.
	 */
	public int hashCode() {
		return 0;
	}

	public boolean isCurrentAlarm() {
		return currentAlarm;
	}

	public long getEndTime() {
		return endTime;
	}

	public long getStartTime() {
		return startTime;
	}

	public OltObject getOltObj() {
		return oltObj;
	}

	public AlarmLocationObject getLocation() {
		return location;
	}

	public void setCurrentAlarm(boolean currentAlarm) {
		this.currentAlarm = currentAlarm;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setOltObj(OltObject oltObj) {
		this.oltObj = oltObj;
	}

	private DBFilter getAlarmTypeFilter() {
		String[] names = { "AlarmLevel", "AffirmState", "AlarmType" };

		// Values pair by position with the column names. A field at its ALL sentinel becomes -1;
		// otherwise the value is the level's or state's getValue, or the type's getAlarmType code.
		int[] values = {
				AlarmLevelEnum.ALL.equals(alarmLevel) ? -1 : alarmLevel
						.getValue(),
				AlarmAffirmStateEnum.ALL.equals(affirmState) ? -1 : affirmState
						.getValue(),
				AlarmTypeObject.ALL.equals(alarmName) ? -1 : alarmName
						.getAlarmType() };

		return DBFilterHelper.getDBFilter(names, values);
	}

	private DBFilter getAlarmTimeFilter() {
		// Current alarms get no time bound, and a null filter is returned.
		if (currentAlarm) {
			return null;
		}

		// Both bounds are strict, GenTime > start AND GenTime < end, so alarms generated exactly
		// at either endpoint are excluded.
		DBFilter startTimeFilter = new DBFilter("GenTime", startTime,
				RelationType.MORETHAN);
		DBFilter endTimeFilter = new DBFilter("GenTime", endTime,
				RelationType.LESSTHAN);
		return new DBFilter(startTimeFilter, endTimeFilter, RelationType.AND);
	}

	private DBFilter getAlarmLocationFilter() {
		DBFilter oltFilter = null;
		SubnetObject t_subnetObject = getLocation().getSubnet();
		OltObject t_oltObject = getLocation().getOltObject();
		// Sentinels are compared by identity. ALL/ALL means no restriction (null), and a specific
		// OLT always yields a single OltId match. In that case the subnet is ignored, even when it
		// is a specific one.
		if (t_subnetObject == SubnetObject.ALL) {
			if (t_oltObject == OltObject.ALL) {
				return null;
			}
			oltFilter = new DBFilter("OltId", t_oltObject.getId());
			return oltFilter;

		} else {
			if (t_oltObject == OltObject.ALL) {
				// 子网下所有OLT按OltId取或
				GetResultData result = DesOlt.createSingleton().getOltObjects_from_Memory(t_subnetObject);
				Vector v = (Vector)result.getData();
				OltObject[] oltobjs = new OltObject[v.size()];
				DBFilter[] oltFilters = new DBFilter[v.size()];
				for(int i=0;i<v.size();i++ ){
					oltobjs[i] = (OltObject) v.elementAt(i);	
					oltFilters[i]= new DBFilter("OltId",oltobjs[i].getId());
				}
				return DBFilterHelper.getDBFilter(oltFilters, RelationType.OR);
			} else {
				oltFilter = new DBFilter("OltId", t_oltObject.getId());
				return oltFilter;
			}
		}

	}

	public String getSQLFilter() {
		// The location and time filters may be null. All three are combined with AND before
		// DBFilterHelper converts them to SQL text.
		DBFilter filter = DBFilterHelper.getDBFilter(new DBFilter[] {
				getAlarmLocationFilter(), getAlarmTypeFilter(),
				getAlarmTimeFilter() }, RelationType.AND);

		return DBFilterHelper.getSQLFilter(filter);
	}
}
