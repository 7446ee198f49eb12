/*
 * Splits a syslog PRI value into facility (the bits above the low three) and severity (the low
 * three bits); for example, PRI 165 gives 20 and 5.
 */
package rallevik.ems.server.syslog;

/**
 * Syslog PRI code (RFC 3164): PRI = facility * 8 + severity.
 */
public final class SyslogDefs
{
	private SyslogDefs()
	{
	}

	public static int extractFacility(int priCode)
	{
		return priCode >> 3;
	}

	public static int extractPriority(int priCode)
	{
		return priCode & 0x07;
	}
}
