/*
 * Appends timestamped operation lines to log/operate.log under the working directory through one
 * eagerly created shared instance. Each call opens, writes and closes the file, and I/O errors are
 * logged through Debugger instead of being thrown.
 */
package com.rallevik.commons.utility.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.rallevik.commons.utility.debug.Debugger;

/**
 * 操作日志输出: 每条操作记录加上时间追加到当前目录下 log/operate.log
 */
public final class OperateOutHandle {

	private static final OperateOutHandle instance = new OperateOutHandle();

	/**
	 * The path is fixed from user.dir once, when the instance is built, so a later change of that
	 * property has no effect.
	 */
	private final File file = new File(System.getProperty("user.dir") + FileHelper.getPathSeparator() + "log"
			+ FileHelper.getPathSeparator() + "operate.log");

	private OperateOutHandle() {
	}

	public static OperateOutHandle getInstance() {
		return instance;
	}

	/**
	 * 追加一条操作记录
	 * @param operate 操作内容, 如 "用户名\t操作说明"
	 */
	public synchronized void OperateWrite(String operate) {
		// The method is synchronized, so lines from concurrent callers in this process never
		// interleave.
		try {
			// The result of mkdirs is ignored; if the directory can't be made, opening the stream
			// fails and the error is logged below.
			file.getParentFile().mkdirs();
			// Passing true opens the file in append mode, so earlier records are kept.
			Writer out = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
			try {
				out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\t" + operate
						+ System.getProperty("line.separator"));
			} finally {
				out.close();
			}
		} catch (IOException ex) {
			Debugger.getLogger().logExcept("OperateOutHandle::OperateWrite: ", ex);
		}
	}
}
