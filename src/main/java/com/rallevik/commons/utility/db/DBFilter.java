/*
 * Builds a SQL condition string once, in the constructor, and keeps it unchanged. Leaf filters
 * compare a column with a quoted text or a bare number. Combining filters wraps both sides in
 * parentheses, and generateDBFilter folds an array into one left-nested filter.
 */
package com.rallevik.commons.utility.db;

/**
 * 数据库查询的过滤条件: 一个属性与一个值的比较, 或两个过滤器的与/或组合.
 * getSqlFilter 给出 SQL 的 WHERE 子句(不含 WHERE), 如
 * new DBFilter(new DBFilter("A", "B"), new DBFilter("C", 1), RelationType.AND) 得到 (A = 'B' AND C = 1)
 */
public class DBFilter {

	private final String sqlFilter;

	/**
	 * 属性等于文本值
	 */
	public DBFilter(String attrName, String value) {
		this(attrName, value, RelationType.EQUAL);
	}

	/**
	 * 属性与文本值比较; 值作为 SQL 字符串常量写入, 其中的单引号被转义
	 */
	public DBFilter(String attrName, String value, RelationType relation) {
		if (relation == RelationType.LIKE) {
			// Only '*' is translated, so "ab*" becomes 'ab%'.
			value = value.replace('*', '%');
		}
		// The relation's toString supplies the SQL operator, for example name LIKE 'ab%'.
		sqlFilter = attrName + " " + relation + " " + quote(value);
	}

	/**
	 * 属性等于数值
	 */
	public DBFilter(String attrName, long value) {
		this(attrName, value, RelationType.EQUAL);
	}

	/**
	 * 属性与数值比较
	 */
	public DBFilter(String attrName, long value, RelationType relation) {
		// Numbers are written without quotes, for example C > 5.
		sqlFilter = attrName + " " + relation + " " + value;
	}

	/**
	 * 两个过滤器按 RelationType.AND 或 RelationType.OR 组合
	 */
	public DBFilter(DBFilter left, DBFilter right, RelationType relation) {
		// The parentheses keep each pair grouped when AND and OR are mixed in nested filters.
		sqlFilter = "(" + left.getSqlFilter() + " " + relation + " " + right.getSqlFilter() + ")";
	}

	/**
	 * 把一组过滤器从左到右按同一关系组合起来
	 * @return 组合后的过滤器; 数组为 null 或为空时为 null
	 */
	public static DBFilter generateDBFilter(DBFilter[] filters, RelationType relation) {
		if (filters == null || filters.length == 0) {
			return null;
		}
		DBFilter result = filters[0];
		for (int i = 1; i < filters.length; i++) {
			// Three filters f1, f2 and f3 with OR give ((f1 OR f2) OR f3). A single filter is
			// returned as it is.
			result = new DBFilter(result, filters[i], relation);
		}
		return result;
	}

	/**
	 * @return SQL 的 WHERE 子句, 不含 WHERE
	 */
	public String getSqlFilter() {
		return sqlFilter;
	}

	private static String quote(String value) {
		StringBuffer buf = new StringBuffer("'");
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Doubling the quote turns O'Brien into 'O''Brien'.
			if (c == '\'') {
				buf.append('\'');
			}
			buf.append(c);
		}
		return buf.append('\'').toString();
	}
}
