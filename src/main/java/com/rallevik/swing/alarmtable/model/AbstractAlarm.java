package com.rallevik.swing.alarmtable.model;

/**
 * Row contract for the alarm tables: getAlarmId is the row key, and getValue supplies each cell by
 * field name.
 */
public interface AbstractAlarm {

	/**
	 * 返回报警级别值
	 * 
	 * @return
	 */
	public byte getAlarmLevel();
	
	/***
	 * 获取报警摘要信息
	 * @return 摘要信息
	 */
	public String getSummary();
	/***
	 * 获取报警编号
	 * @return 报警编号Object
	 */
	public Object getAlarmId();
	/***
	 * 根据字段名，获取字段值
	 * @param fieldName 字段名称
	 * @return 字段对应值
	 */
	public Object getValue(String fieldName);
	
	/**
	 * 判断状态是否相等
	 * @param object
	 * @return
	 */
	public boolean equals(Object object);
}
