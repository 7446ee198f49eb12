/*
 * Static helpers over java.io.File for the path separator, existence checks, copying one file into
 * a directory and listing file names. copy creates the target directory first and then hands the
 * byte copy to FileUtil.nioTransferCopy, so any failure reaches the caller as an IOException.
 */
package com.rallevik.commons.utility.io;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件与路径的常用操作
 */
public final class FileHelper {

	private FileHelper() {
	}

	/**
	 * @return 本系统的路径分隔符
	 */
	public static String getPathSeparator() {
		return File.separator;
	}

	/**
	 * @param fileName 文件或目录路径
	 * @return 是否存在
	 */
	public static boolean isExist(String fileName) {
		// A null name yields false instead of the NullPointerException the File constructor would
		// throw.
		return fileName != null && new File(fileName).exists();
	}

	/**
	 * 把文件复制到目录下, 文件名不变
	 * @param srcFile 源文件
	 * @param destDir 目标目录, 不存在时创建
	 */
	public static void copy(String srcFile, String destDir) throws IOException {
		File src = new File(srcFile);
		File dir = new File(destDir);
		// exists is checked first because mkdirs returns false for a directory that is already
		// there, and that case would otherwise be reported as a failure.
		if (!dir.exists() && !dir.mkdirs()) {
			throw new IOException("FileHelper::copy: can't create " + destDir);
		}
		FileUtil.nioTransferCopy(src, new File(dir, src.getName()));
	}

	/**
	 * 列出目录下名字以 suffix 结尾的文件
	 * @param path 目录
	 * @param suffix 文件名后缀, "" 表示全部
	 * @return 文件名(不含路径), 目录不存在时为 null
	 */
	public static String[] getFileOfPath(String path, String suffix) {
		// listFiles gives null when the path is not a directory or cannot be read, and that null
		// is passed on rather than an empty array.
		File[] files = new File(path).listFiles();
		if (files == null) {
			return null;
		}
		List names = new ArrayList();
		for (int i = 0; i < files.length; i++) {
			// Subdirectories are skipped, and an empty suffix matches every file because every
			// name ends with "".
			if (files[i].isFile() && files[i].getName().endsWith(suffix)) {
				names.add(files[i].getName());
			}
		}
		return (String[]) names.toArray(new String[names.size()]);
	}
}
