/*
 * Keeps up to MAX_IDLE returned connections in a shared list and hands them out again in FIFO
 * order. Each idle connection is checked before reuse and discarded if it is closed or invalid.
 * When the list is empty, a fresh connection comes from DBConnManager. The idle list is the only
 * shared state, and it is guarded by its own monitor.
 */
package com.rallevik.commons.db;

import com.rallevik.commons.utility.debug.Debugger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.LinkedList;

/**
 * 连接池: 归还的连接留作下次使用, 池空时新建连接; 已关闭或失效的连接被丢弃
 */
public class DBConnPoolManager implements DBConnManagerIf {

	/** 池中最多保留的空闲连接数 */
	private static final int MAX_IDLE = 10;

	/** 取出空闲连接时检查其是否可用的超时(秒) */
	private static final int VALID_TIMEOUT = 2;

	private static final DBConnPoolManager instance = new DBConnPoolManager();

	private final LinkedList idle = new LinkedList();

	private DBConnPoolManager() {
	}

	public static DBConnPoolManager getInstance() {
		return instance;
	}

	public Connection getConnection() throws SQLException {
		while (true) {
			Connection conn;
			// The lock covers only the removal, so the validity check, which may wait up to
			// VALID_TIMEOUT seconds, does not block other threads.
			synchronized (idle) {
				if (idle.isEmpty()) {
					break;
				}
				conn = (Connection) idle.removeFirst();
			}
			try {
				// A connection that fails the check, or throws while being checked, is closed. The
				// loop then tries the next idle one.
				if (!conn.isClosed() && conn.isValid(VALID_TIMEOUT)) {
					return conn;
				}
			} catch (SQLException e) {
				Debugger.getLogger().logDebug("DBConnPoolManager::getConnection: drop connection, " + e.getMessage());
			}
			close(conn);
		}
		// This is reached only after the idle list has been drained, so a new physical connection
		// is opened.
		return DBConnManager.getInstance().getConnection();
	}

	public void returnConn(Connection conn) {
		if (conn == null) {
			return;
		}
		try {
			// A closed connection, or one whose state cannot be read, is dropped without being
			// pooled.
			if (conn.isClosed()) {
				return;
			}
		} catch (SQLException e) {
			return;
		}
		synchronized (idle) {
			// With 10 connections already idle, an 11th returned connection is closed instead of
			// kept. It is closed outside the lock.
			if (idle.size() < MAX_IDLE) {
				idle.addLast(conn);
				return;
			}
		}
		close(conn);
	}

	private static void close(Connection conn) {
		try {
			conn.close();
		} catch (SQLException e) {
			Debugger.getLogger().logDebug("DBConnPoolManager::close: " + e.getMessage());
		}
	}
}
