/*
 * Writes every message to the log4j root logger at a fixed level. It passes its own class name, so
 * the reported caller location is the code that called Log.
 */
package com.rallevik.commons.utility.debug;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * 日志输出, 转交 log4j 的根 Logger; 日志的级别、格式和输出位置由 Debugger.setDebugger 装入的配置决定
 */
public class Log {

	/** 让 log4j 的位置信息(%C %L)指向调用者而不是本类 */
	private static final String FQCN = Log.class.getName();

	/**
	 * Everything goes to the root logger, so per-class logger settings never apply to these
	 * messages.
	 */
	private final Logger logger = Logger.getRootLogger();

	public void logDebug(String msg) {
		logger.log(FQCN, Level.DEBUG, msg, null);
	}

	public void logInfo(String msg) {
		logger.log(FQCN, Level.INFO, msg, null);
	}

	public void logError(String msg) {
		logger.log(FQCN, Level.ERROR, msg, null);
	}

	public void logError(String msg, Throwable t) {
		logger.log(FQCN, Level.ERROR, msg, t);
	}

	/**
	 * 记录返回错误码的操作
	 * @param msg 说明
	 * @param errorCode 错误码
	 * @param errorDesc 错误码的描述
	 */
	public void logError(String msg, int errorCode, String errorDesc) {
		// msg "open", code 5 and desc "busy" give "open error(5): busy".
		logger.log(FQCN, Level.ERROR, msg + " error(" + errorCode + "): " + errorDesc, null);
	}

	public void logExcept(String msg, Throwable t) {
		logger.log(FQCN, Level.ERROR, msg, t);
	}

	/**
	 * 以十六进制输出一段内存, 每行16字节
	 * @param data 数据
	 * @param offset 起始位置
	 * @param len 长度
	 */
	public void dumpMem(byte[] data, int offset, int len) {
		// When debug is off, the hex string is never built, which saves the formatting work.
		if (!logger.isDebugEnabled()) {
			return;
		}
		StringBuffer buf = new StringBuffer("dump " + len + " bytes:");
		for (int i = 0; i < len; i++) {
			// Index 0 starts the first line, and a line break is added before every 16th byte.
			if (i % 16 == 0) {
				buf.append(System.getProperty("line.separator"));
			}
			// The mask makes the byte unsigned, so -1 prints as "ff". Reading beyond data.length
			// throws ArrayIndexOutOfBoundsException.
			int b = data[offset + i] & 0xFF;
			buf.append(Character.forDigit(b >> 4, 16)).append(Character.forDigit(b & 0x0F, 16)).append(' ');
		}
		logger.log(FQCN, Level.DEBUG, buf.toString(), null);
	}
}
