/*
 * Writes a log4j properties file that sends INFO and above to a temporary file, loads it through
 * Debugger.setDebugger, logs at three levels and reads the file back. The pattern prints level,
 * caller class and message. The check therefore also proves that Debugger reports the calling
 * class rather than its own.
 */
package com.rallevik.commons.utility.debug;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.apache.log4j.LogManager;
import org.junit.Test;

/**
 * A process start (Main, QxAdapterSrv ...) loads its log4j properties with setDebugger; the lines
 * then land where that file says, at its level, naming the calling class.
 */
public class DebuggerTest {

	@Test
	public void logsGoWhereThePropertiesSay() throws Exception {
		File log = File.createTempFile("ems", ".log");
		File props = File.createTempFile("log", ".properties");
		FileOutputStream out = new FileOutputStream(props);
		// The bytes are ISO-8859-1, the encoding Properties.load reads from a stream. Backslashes
		// in a Windows path would be read as escapes, so they become forward slashes.
		out.write(("log4j.rootLogger=INFO, F\n"
				+ "log4j.appender.F=org.apache.log4j.FileAppender\n"
				+ "log4j.appender.F.File=" + log.getPath().replace('\\', '/') + "\n"
				+ "log4j.appender.F.layout=org.apache.log4j.PatternLayout\n"
				+ "log4j.appender.F.layout.ConversionPattern=%p %C %m%n\n").getBytes("ISO-8859-1"));
		out.close();
		try {
			Debugger.setDebugger(props.getPath());
			Debugger.getLogger().logDebug("below the level");
			Debugger.getLogger().logError("QxAdapter: ", 3011, "no link");
			Debugger.getLogger().logExcept("bind failed", new IllegalStateException("boom"));
			String text = new String(Files.readAllBytes(log.toPath()), "ISO-8859-1");
			// The prefix already ends in a space, so two spaces come before error(3011).
			assertTrue(text, text.contains("ERROR " + DebuggerTest.class.getName() + " QxAdapter:  error(3011): no link"));
			assertTrue(text, text.contains("IllegalStateException: boom"));
			assertTrue(text, !text.contains("below the level"));
		} finally {
			// Resetting detaches the file appender, so later logging does not go to the deleted
			// file.
			LogManager.resetConfiguration();
			log.delete();
			props.delete();
		}
	}
}
