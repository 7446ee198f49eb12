package com.rallevik.commons.db;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * JDBC 连接的取得与归还
 */
public interface DBConnManagerIf {

	/**
	 * @return 一个可用的连接, 用完后交给 returnConn
	 * @throws SQLException 连不上数据库时
	 */
	Connection getConnection() throws SQLException;

	/**
	 * 归还 getConnection 得到的连接
	 * @param conn 连接, null 时什么也不做
	 */
	void returnConn(Connection conn);
}
