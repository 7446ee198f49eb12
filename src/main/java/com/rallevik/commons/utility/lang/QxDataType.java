package com.rallevik.commons.utility.lang;

/**
 * 与网元之间按Qx协议传送的数据结构, 以字节流(TCP流)形式编解码
 */
public interface QxDataType extends Comparable {

	/**
	 * @return 结构的字节流形式
	 */
	byte[] convToTcpStream();

	/**
	 * 从字节流读出结构的各字段
	 */
	void convFromTcpStream(byte[] buffer);

	/**
	 * 把各字段写入日志
	 */
	void logDetail();
}
