/*
 * Copies one file's bytes to another through FileChannel.transferTo. The source is opened before
 * the destination and the two are closed in reverse order by nested finally blocks, so the source
 * is still closed when the destination cannot be opened.
 */
package com.rallevik.commons.utility.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * 文件复制
 */
public final class FileUtil {

	private FileUtil() {
	}

	/**
	 * 用 NIO 通道把 src 的内容复制到 dest, dest 已存在时覆盖
	 */
	public static void nioTransferCopy(File src, File dest) throws IOException {
		FileInputStream in = new FileInputStream(src);
		try {
			FileOutputStream out = new FileOutputStream(dest);
			try {
				FileChannel inChannel = in.getChannel();
				FileChannel outChannel = out.getChannel();
				long pos = 0;
				long size = inChannel.size();
				// transferTo may move fewer bytes than asked, so the loop advances pos until the
				// size read at the start is reached; an empty source skips the loop and leaves
				// dest empty.
				while (pos < size) {
					pos += inChannel.transferTo(pos, size - pos, outChannel);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
