/*
 * Process-wide holder of one Log and one Asserter. Logging is set up once at startup through
 * setDebugger.
 */
package com.rallevik.commons.utility.debug;

import java.io.File;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.PropertyConfigurator;

/**
 * 调试入口: 进程启动时用 setDebugger 装入 log4j 配置, 之后各处通过 getLogger 写日志,
 * 通过 getAsserter 做断言检查
 */
public final class Debugger {

	private static final Log logger = new Log();

	private static final Asserter asserter = new Asserter();

	private Debugger() {
	}

	/**
	 * 装入 log4j 1.2 的 properties 配置文件; 文件不存在时日志输出到控制台
	 * @param propertiesFile 配置文件路径
	 */
	public static void setDebugger(String propertiesFile) {
		// A null path or a path that is not a file falls back to the console setup. The fallback
		// is logged after configuring, so the message itself is shown.
		if (propertiesFile != null && new File(propertiesFile).isFile()) {
			PropertyConfigurator.configure(propertiesFile);
		} else {
			BasicConfigurator.configure();
			logger.logError("Debugger::setDebugger: " + propertiesFile + " not found, log to console");
		}
	}

	public static Log getLogger() {
		return logger;
	}

	public static Asserter getAsserter() {
		return asserter;
	}
}
