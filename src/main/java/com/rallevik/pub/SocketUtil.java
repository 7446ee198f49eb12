/*
 * Static helpers for a client TCP socket: open it, send one Java-serialized object, and close it
 * while ignoring errors.
 */
package com.rallevik.pub;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * TCP 套接字的建立, 对象发送与关闭
 */
public final class SocketUtil {

	private SocketUtil() {
	}

	public static Socket createSocket(String host, int port) throws IOException {
		return new Socket(host, port);
	}

	/**
	 * 以 Java 序列化把对象写到套接字并刷新
	 */
	public static void writeObject(Socket socket, Object obj) throws IOException {
		// A new stream is made on each call, so a fresh stream header is written before each
		// object.
		ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
		out.writeObject(obj);
		out.flush();
	}

	/**
	 * 关闭套接字, 关闭时的异常被忽略
	 */
	public static void closeSocket(Socket socket) {
		try {
			socket.close();
		} catch (IOException e) {
		}
	}
}
