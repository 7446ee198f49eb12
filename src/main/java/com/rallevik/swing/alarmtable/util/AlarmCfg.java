/*
 * Holds the alarm colours as mutable statics and fills them from the DEFAULT_ constants when the
 * class loads. It maps numeric severities to those colours and also exposes sound settings and a
 * severity-keyed icon lookup, all behind a single shared instance.
 */
package com.rallevik.swing.alarmtable.util;

import java.awt.Color;
import java.util.Hashtable;

import javax.swing.Icon;

import rallevik.ems.common.idlmap.severityEnum;

public class AlarmCfg {
	private static AlarmCfg m_singleton = new AlarmCfg();

	/**
	 * 创建单例模式
	 * 
	 * @return AlarmCfg
	 */
	public static AlarmCfg createSingleton() {
		return m_singleton;
	}

	public void loadDatas() {

	}

	public static Color TOTAL_COLOR;
	public static Color LOCK_COLOR;
	public static Color UNACK_COLOR;
	public static Color CRITICAL_COLOR;
	public static Color MAJOR_COLOR;
	public static Color JUNIOR_COLOR;
	public static Color WARNING_COLOR;

	// 默认颜色
	public static final Color DEFAULT_TOTAL_COLOR = Color.WHITE;
	public static final Color DEFAULT_LOCK_COLOR = Color.GREEN;
	public static final Color DEFAULT_UNACK_COLOR = Color.PINK;
	public static final Color DEFAULT_CRITICAL_COLOR = new Color(126, 16, 16);
	public static final Color DEFAULT_MAJOR_COLOR = new Color(143, 112, 0);
	public static final Color DEFAULT_JUNIOR_COLOR = Color.YELLOW;
	public static final Color DEFAULT_WARNING_COLOR =new Color(0, 204, 255);
	static {
		getAlarmColor();
	}
	// 使用默认颜色初始化各告警颜色
	private static void getAlarmColor() {
		TOTAL_COLOR = DEFAULT_TOTAL_COLOR;
		LOCK_COLOR = DEFAULT_LOCK_COLOR;
		UNACK_COLOR = DEFAULT_UNACK_COLOR;
		CRITICAL_COLOR = DEFAULT_CRITICAL_COLOR;
		MAJOR_COLOR = DEFAULT_MAJOR_COLOR;
		JUNIOR_COLOR = DEFAULT_JUNIOR_COLOR;
		WARNING_COLOR = DEFAULT_WARNING_COLOR;
	}

	/**
	 * Severities 1 to 4 pick critical, major, junior and warning in turn. For example, 3 gives
	 * JUNIOR_COLOR, which is yellow unless reassigned; anything else, including 0 or 5, gives
	 * white.
	 */
	public static Color getColorBySeverity(int severity) {
		switch (severity) {
		case 1:
			return CRITICAL_COLOR;
		case 2:
			return MAJOR_COLOR;
		case 3:
			return JUNIOR_COLOR;
		case 4:
			return WARNING_COLOR;
		default:
			return Color.WHITE;
		}
	}

	
	
	// 声音资源定义
	public static String CRITICAL_SOUND = null;
	public static String MAJOR_SOUND = null;
	public static String JUNIOR_SOUND = null;
	public static String WARNING_SOUND = null;
	public static boolean m_isSoundOpen = true;
	// 图像缓冲池
	private final static Hashtable iamgeMap = new Hashtable();

	/***************************************************************************
	 * 根据告警级别返回其对应的图像
	 * 
	 * @param sever
	 *            告警级别
	 * @return 图像对象
	 */
	public static Icon getAlarmImage(severityEnum sever) {
		// Hashtable lookup keyed by the enum value; a key with no entry yields null, and a null
		// severity throws from the Hashtable.
		return (Icon) iamgeMap.get(sever);
	}
}
