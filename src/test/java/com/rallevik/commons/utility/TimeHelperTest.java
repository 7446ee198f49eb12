/*
 * Checks TimeHelper's pattern-to-pattern rewriting of time text and its parsing of a date into a
 * Date. Also checks its formatting of milliseconds or seconds since the epoch as local time text.
 */
package com.rallevik.commons.utility;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;

/**
 * The time texts of the backup jobs: BackupDB names files after the current time rewritten from
 * yyyy-MM-dd HH:mm:ss, BackupDC takes the month folder from the head of the same text, and
 * DataBackupManager reads a file's date back.
 */
public class TimeHelperTest {

	@Test
	public void backupNamesAndFolders() throws Exception {
		String now = "2024-05-06 10:20:30";
		assertEquals("2024-05-06 10-20-30", TimeHelper.convertTimeFormat(now, "yyyy-MM-dd HH:mm:ss",
				"yyyy-MM-dd HH-mm-ss"));
		// The yyyy-MM pattern reads only the head of the text and ignores the rest, leaving the
		// year and month.
		assertEquals("2024-05", TimeHelper.convertTimeFormat(now, "yyyy-MM", "yyyy-MM"));

		long mills = TimeHelper.getDateFromStringdate("2024-05-06", "yyyy-MM-dd").getTime();
		assertEquals("2024-05-06 00:00:00", TimeHelper.generateTimeFromMills(mills));
		int offset = TimeZone.getDefault().getOffset(0);
		// generateTimeFromS formats in the local zone, so the zone's offset at the epoch is taken
		// off first. At UTC+8 the offset is 28800000 ms and the argument is 100 - 28800 = -28700.
		// The local time is then 100 s after midnight, 00:01:40.
		assertEquals("1970-01-01 00:01:40", TimeHelper.generateTimeFromS(100 - offset / 1000));
	}
}
