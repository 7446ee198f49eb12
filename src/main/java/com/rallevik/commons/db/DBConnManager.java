/*
 * Hands out JDBC connections without any reuse. Each getConnection opens a new connection through
 * the shared DBConnectionHelper, and returnConn simply closes it. The pool manager also falls back
 * on this class when it has no idle connection.
 */
package com.rallevik.commons.db;

import com.rallevik.commons.utility.debug.Debugger;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * 不缓存的连接管理: 每次取得一个新连接, 归还时关闭
 */
public class DBConnManager implements DBConnManagerIf {

	private static final DBConnManager instance = new DBConnManager();

	private DBConnManager() {
	}

	public static DBConnManager getInstance() {
		return instance;
	}

	public Connection getConnection() throws SQLException {
		try {
			// Reading the configuration can fail with IOException. It is wrapped so callers only
			// need to handle SQLException.
			return DBConnectionHelper.getInstance().getConnection();
		} catch (IOException e) {
			throw new SQLException("DBConnManager::getConnection: " + e.getMessage());
		}
	}

	public void returnConn(Connection conn) {
		if (conn == null) {
			return;
		}
		try {
			// A close failure is logged and swallowed, so returnConn never throws.
			conn.close();
		} catch (SQLException e) {
			Debugger.getLogger().logError("DBConnManager::returnConn: " + e.getMessage());
		}
	}
}
