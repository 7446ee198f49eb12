/*
 * Runs against a live MySQL database. Checks that the agent factory chose the MySQL implementation
 * and that a pooled connection runs a query whose filter carries a quote. Also checks that the
 * pool hands back a returned connection but replaces one its user closed.
 */
package com.rallevik.commons.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.rallevik.commons.utility.db.DBFilter;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

import rallevik.ems.server.dbagent.DBAgentFactory;
import rallevik.ems.server.dbagent.DBAgentImpl_Mysql;

/**
 * The DB agent picks its SQL dialect from resources/config/db/DB.properties and borrows its
 * connections from the pool (needs the database of scripts/start-services.sh).
 */
public class DBConnPoolManagerTest {

	@Test
	public void agentGetsMysqlAndPooledConnections() throws Exception {
		assertTrue(DBAgentFactory.getDBAgentImpl() instanceof DBAgentImpl_Mysql);

		DBConnManagerIf pool = DBConnPoolManager.getInstance();
		Connection conn = pool.getConnection();
		Statement st = conn.createStatement();
		// The inner literal doubles the quote, so the row holds O'Neil. The row is found only if
		// DBFilter escapes the quote the same way in its comparison text.
		ResultSet rs = st.executeQuery("SELECT x FROM (SELECT 'O''Neil' AS x) t WHERE "
				+ new DBFilter("x", "O'Neil").getSqlFilter());
		assertTrue(rs.next());
		assertEquals("O'Neil", rs.getString(1));
		st.close();
		pool.returnConn(conn);
		// Only one connection is idle at this point, so getting the same object back shows that
		// returned connections are reused rather than reopened.
		assertSame(conn, pool.getConnection());

		// a connection its user closed is not handed out again
		conn.close();
		pool.returnConn(conn);
		Connection next = pool.getConnection();
		assertNotSame(conn, next);
		// isValid takes its timeout in seconds, so the replacement must answer within two.
		assertTrue(next.isValid(2));
		// Returned so the pool keeps a working connection for later use.
		pool.returnConn(next);
	}
}
