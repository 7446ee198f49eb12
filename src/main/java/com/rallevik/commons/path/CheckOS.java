/*
 * Maps the os.name system property to a small integer code by its prefix.
 */
package com.rallevik.commons.path;

/**
 * 判断当前操作系统
 */
public final class CheckOS {

	private CheckOS() {
	}

	/**
	 * @return 0: Windows; 1: Solaris; 2: 其他系统(Linux 等)
	 */
	public static int getOS() {
		String os = System.getProperty("os.name", "");
		// "Windows 10" gives 0 and "SunOS" gives 1. "Linux", or a missing property read as "",
		// gives 2.
		return os.startsWith("Windows") ? 0 : os.startsWith("SunOS") ? 1 : 2;
	}
}
