/*
 * Assembles a SELECT statement from a table name, an optional column list and an optional
 * condition, inserting each of them as it is.
 */
package com.rallevik.commons.utility.db;

/**
 * SQL 语句的拼装
 */
public final class SQLHelper {

	private SQLHelper() {
	}

	/**
	 * @param table 表名
	 * @param filter WHERE 子句(不含 WHERE), null 或空串表示全部行
	 * @param attrList 列名, null 或空数组表示全部列
	 * @return 如 SELECT a, b FROM t WHERE a = 1
	 */
	public static String getSqlSelectStr(String table, String filter, String[] attrList) {
		StringBuffer sql = new StringBuffer("SELECT ");
		if (attrList == null || attrList.length == 0) {
			sql.append('*');
		} else {
			// {"a", "b"} becomes "a, b".
			for (int i = 0; i < attrList.length; i++) {
				if (i > 0) {
					sql.append(", ");
				}
				sql.append(attrList[i]);
			}
		}
		sql.append(" FROM ").append(table);
		// A filter made only of whitespace counts as empty, so no WHERE is added.
		if (filter != null && filter.trim().length() > 0) {
			sql.append(" WHERE ").append(filter);
		}
		return sql.toString();
	}
}
