/*
 * Checks how DBFilterHelper and DBFilter turn column names and values into WHERE text: skipped
 * values, quoting, numeric comparison, LIKE, and nested AND/OR groups. Also checks that SQLHelper
 * adds a WHERE only for a non-empty filter.
 */
package com.rallevik.commons.utility.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import rallevik.ems.common.utility.DBFilterHelper;

/**
 * Query screens and servers build their WHERE clauses as DBFilters and hand the text to the DB
 * agent (RMFilter.dbFilter).
 */
public class DBFilterTest {

	@Test
	public void filtersBecomeWhereClauses() {
		// A string value of -1 drops its column, b here, and the rest are joined with AND. The
		// quote in O'Neil is doubled.
		assertEquals("(a = '1' AND c = 'O''Neil')", DBFilterHelper.getSQLFilter(DBFilterHelper.getDBFilter(
				new String[] {"a", "b", "c"}, new String[] {"1", "-1", "O'Neil"})));
		// For ints only -1 drops a column, so -2 is kept. Numbers are written without quotes.
		assertEquals("(oltId = 3 AND slotId = -2)", DBFilterHelper.getDBFilter(
				new String[] {"oltId", "portId", "slotId"}, new int[] {3, -1, -2}).getSqlFilter());
		// When every value is -1 there is no filter at all, null rather than empty text.
		assertNull(DBFilterHelper.getDBFilter(new String[] {"a"}, new int[] {-1}));

		DBFilter time = new DBFilter(new DBFilter("genTime", 10, RelationType.NOTLESSTHAN),
				new DBFilter("genTime", 20, RelationType.LESSTHAN), RelationType.AND);
		// generateDBFilter chains the array left to right, nesting each earlier pair in
		// parentheses. The * of the LIKE value becomes %.
		DBFilter[] ids = {new DBFilter("alarmId", 1), new DBFilter("alarmId", 2), new DBFilter("Dn", "*", RelationType.LIKE)};
		assertEquals("((genTime >= 10 AND genTime < 20) AND ((alarmId = 1 OR alarmId = 2) OR Dn LIKE '%'))",
				new DBFilter(time, DBFilter.generateDBFilter(ids, RelationType.OR), RelationType.AND).getSqlFilter());
	}

	@Test
	public void selectTakesTheFilterAsGiven() {
		// An empty filter gives no WHERE keyword.
		assertEquals("SELECT a, b FROM companyinfo", SQLHelper.getSqlSelectStr("companyinfo", "", new String[] {"a", "b"}));
		assertEquals("SELECT a FROM t WHERE a = 1", SQLHelper.getSqlSelectStr("t", "a = 1", new String[] {"a"}));
	}
}
