/*
 * Holds the alarm server's settings as static fields with built-in defaults, read through static
 * getters and changed by a few setters. loadDatas passes the AlarmSrv.xml path under the
 * configured directory, together with this class, to ConfigFileHelper.parserConstantDef, then runs
 * checkConfigFile so out-of-range numbers fall back to defaults. Callers should run loadDatas
 * before reading the getters; until then they return the defaults declared below. The singleton
 * instance carries no state of its own, since every field is static.
 */
package rallevik.ems.server.alarm;

import com.rallevik.commons.utility.io.ConfigFileHelper;

import rallevik.ems.common.utility.ConfigFilePath;

public class AlarmCfgInfo {
	private static AlarmCfgInfo instance = new AlarmCfgInfo();

	public static AlarmCfgInfo getInstance()
	{
		return instance;
	}

	public static void main(String[] args)
	{
		loadDatas();

	}

	public static String getLogFileName()
	{
		return LogFileName;
	}

	public static byte getLogLevel()
	{
		return LogLevel;
	}

	public static int getLogLineNum()
	{
		return LogLineNum;
	}
	
	public static int getSleepTime()
	{
		return SleepTime;
	}

	public static int getContinueDownCount()
	{
		return ContinueDownCount;
	}

	public static int getQueryCircleTime()
	{
		return QueryCircleTime;
	}

	/**
	 * Returns false only when the parse throws, because checkConfigFile always returns true; in
	 * that case the stack trace is printed and the range checks are skipped.
	 */
	public static boolean loadDatas()
	{
		try
		{
			System.out.println(ConfigFilePath.getConfigFilePath());
			ConfigFileHelper.parserConstantDef(ConfigFilePath.getConfigFilePath() + "AlarmSrv.xml", AlarmCfgInfo.class);
			return checkConfigFile();
		}
		catch (Exception exp)
		{
			exp.printStackTrace();
			return false;
		}
	}

	private static boolean checkConfigFile()
	{
		// MaxCurAlarmNumPerOLT is forced to 512 whatever the file held, and no setter changes it
		// afterwards.
		MaxCurAlarmNumPerOLT = 512;

		// Each check replaces a value outside its inclusive range with its default. For example, a
		// SleepTime of 120 fails 50..100 and becomes 50, while 75 is kept. LogLevel, LogFileName
		// and the alarm and QOS totals are not checked.
		if (LogLineNum < 1000 || LogLineNum > 3000)
			LogLineNum = 2000;

		if (SleepTime < 50 || SleepTime > 100)
		{
			SleepTime = 50;
		}
		
		if (ContinueDownCount < 1 || ContinueDownCount > 100)
		{
			ContinueDownCount = 3;
		}

		if (QueryCircleTime < 1000 || QueryCircleTime > 30000)
		{
			QueryCircleTime = 10000;
		}
		
		if(CpuLongUtilPercent<1||CpuLongUtilPercent>100)
		{
			CpuLongUtilPercent=80;
		}
		
		if(MemUtilPercent<1||MemUtilPercent>100)
		{
			MemUtilPercent=80;
		}
		if(MemAlarmGrade<1||MemAlarmGrade>4)
		{
			MemAlarmGrade=3;
		}
		if(CpuAlarmGrade<1||CpuAlarmGrade>4)
		{
			CpuAlarmGrade=3;
		}

		return true;
	}

	public static int getHisAlarmCreateLoopTime() {
		return HisAlarmCreateLoopTime;
	}

	public static int getMaxHisAlarmCreatePerTime() {
		return MaxHisAlarmCreatePerTime;
	}
	
	public static int getMaxCurAlarmNumPerOLT()
	{
		return MaxCurAlarmNumPerOLT;
	}
	public static int getMaxCurAlarmNumTotal() {
		return MaxCurAlarmNumTotal;
	}
	
	public static int getMaxCurQOSNumTotal() {
		return MaxCurQOSNumTotal;
	}

	private static byte LogLevel = 1;

	private static int LogLineNum = 2000;

	private static String LogFileName = "AlarmSrv.log";
	private static int MaxCurQOSNumTotal = 2048;
	private static int MaxHisAlarmCreatePerTime = 100;

	private static int HisAlarmCreateLoopTime = 1000;

	private static int MaxCurAlarmNumTotal = 4096;

	private static int MaxCurAlarmNumPerOLT = 512;

	private static int SleepTime = 50;

	private static int ContinueDownCount = 3;

	private static int QueryCircleTime = 10000;

	private static int CpuLongUtilPercent=80;//cpu占用率长期高于80
	
	private static int MemUtilPercent = 80;// 内存使用率超过80
	private static int CpuAlarmGrade = 3;

	public static int getCpuAlarmGrade() {
		return CpuAlarmGrade;
	}

	/**
	 * Setters skip the range checks applied in checkConfigFile.
	 */
	public static void setCpuAlarmGrade(int cpuAlarmGrade) {
		CpuAlarmGrade = cpuAlarmGrade;
	}

	public static int getMemAlarmGrade() {
		return MemAlarmGrade;
	}

	public static void setMemAlarmGrade(int memAlarmGrade) {
		MemAlarmGrade = memAlarmGrade;
	}

	private static int MemAlarmGrade = 3;
	
	public static int getCpuLongUtilPercent() {
		return CpuLongUtilPercent;
	}

	public static void setCpuLongUtilPercent(int cpuLongUtilPercent) {
		CpuLongUtilPercent = cpuLongUtilPercent;
	}

	public static int getMemUtilPercent() {
		return MemUtilPercent;
	}

	public static void setMemUtilPercent(int memUtilPercent) {
		MemUtilPercent = memUtilPercent;
	}

	private AlarmCfgInfo() {
	}
}
