/*
 * Logs a failed condition at error level and returns normally.
 */
package com.rallevik.commons.utility.debug;

/**
 * 断言检查: 条件不成立时记录错误日志, 不中断调用者
 */
public class Asserter {

	public void check(boolean condition) {
		check(condition, "assertion failed");
	}

	public void check(boolean condition, String msg) {
		if (!condition) {
			// The new Throwable makes the log show the stack at the point where the check failed.
			Debugger.getLogger().logError("Asserter::check: " + msg, new Throwable("assertion failed"));
		}
	}
}
