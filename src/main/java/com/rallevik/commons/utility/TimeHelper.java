/*
 * Static helpers that get the current time and convert between epoch values, Date and formatted
 * text. They use the default time zone and the two shared patterns. Each call builds its own
 * SimpleDateFormat, so no formatter state is shared between threads.
 */
package com.rallevik.commons.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间的取得与格式转换. 时间文本默认格式为 yyyy-MM-dd HH:mm:ss.
 */
public final class TimeHelper {

	public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static final String DATE_FORMAT = "yyyy-MM-dd";

	private TimeHelper() {
	}

	/**
	 * @return 当前时间, 从1970年1月1日起的秒数
	 */
	public static int getCurrentTimeS() {
		// Millisecond time divided by 1000 drops the fraction, so 1999 ms becomes 1 s.
		return (int) (System.currentTimeMillis() / 1000);
	}

	/**
	 * @return 当前日期, yyyy-MM-dd
	 */
	public static String getCurrentDate() {
		// A new formatter per call is needed because SimpleDateFormat instances are not
		// thread-safe.
		return new SimpleDateFormat(DATE_FORMAT).format(new Date());
	}

	/**
	 * @return 当前时间, yyyy-MM-dd HH:mm:ss
	 */
	public static String getCurrentDateTime() {
		return new SimpleDateFormat(DATE_TIME_FORMAT).format(new Date());
	}

	/**
	 * @param seconds 从1970年1月1日起的秒数
	 * @return yyyy-MM-dd HH:mm:ss 格式的时间
	 */
	public static String generateTimeFromS(long seconds) {
		// For example, 60 seconds becomes 60000 ms, which is then formatted in the default time
		// zone.
		return generateTimeFromMills(seconds * 1000);
	}

	/**
	 * @param mills 从1970年1月1日起的毫秒数
	 * @return yyyy-MM-dd HH:mm:ss 格式的时间
	 */
	public static String generateTimeFromMills(long mills) {
		return convertTimeFormat(mills, DATE_TIME_FORMAT);
	}

	/**
	 * @param mills 从1970年1月1日起的毫秒数
	 * @param format SimpleDateFormat 的格式
	 */
	public static String convertTimeFormat(long mills, String format) {
		return new SimpleDateFormat(format).format(new Date(mills));
	}

	/**
	 * 把 srcFormat 格式的时间文本改写成 destFormat 格式; 只解析文本开头符合 srcFormat 的部分,
	 * 如 "2024-05-06 10:20:30" 按 yyyy-MM 得到 2024年5月
	 * @throws IllegalArgumentException 文本不符合 srcFormat
	 */
	public static String convertTimeFormat(String time, String srcFormat, String destFormat) {
		try {
			return new SimpleDateFormat(destFormat).format(getDateFromStringdate(time, srcFormat));
		} catch (ParseException ex) {
			// The checked ParseException is turned into an unchecked one, so callers need not
			// declare it.
			throw new IllegalArgumentException(ex.getMessage());
		}
	}

	/**
	 * @param time 时间文本
	 * @param format SimpleDateFormat 的格式
	 * @throws ParseException 文本不符合 format
	 */
	public static Date getDateFromStringdate(String time, String format) throws ParseException {
		// SimpleDateFormat is lenient by default, so "2024-13-01" with yyyy-MM-dd rolls over to
		// January 1 of 2025 instead of failing.
		return new SimpleDateFormat(format).parse(time);
	}
}
