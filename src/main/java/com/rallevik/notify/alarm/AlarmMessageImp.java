/*
 * Immutable alarm message whose four fields are set once in the constructor and sent through Java
 * serialization. serialVersionUID fixes the class version in the stream, so sender and receiver
 * must agree on it.
 */
package com.rallevik.notify.alarm;

/**
 * 告警消息: 标题, 消息类型, 内容与收件地址
 */
public class AlarmMessageImp implements AlarmMessage {

	private static final long serialVersionUID = 1L;

	private final String title;

	private final int type;

	private final String content;

	private final String address;

	public AlarmMessageImp(String title, int type, String content, String address) {
		this.title = title;
		this.type = type;
		this.content = content;
		this.address = address;
	}
}
