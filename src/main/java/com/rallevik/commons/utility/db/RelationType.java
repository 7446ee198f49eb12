/*
 * Fixed set of relation instances with a private constructor. Each instance carries the SQL
 * operator text that DBFilter inserts through toString. Callers compare relations by identity, as
 * DBFilter does with ==.
 */
package com.rallevik.commons.utility.db;

/**
 * DBFilter 中的关系: 比较(属性与值之间)或逻辑(两个过滤器之间)
 */
public final class RelationType {

	public static final RelationType EQUAL = new RelationType("=");

	public static final RelationType LESSTHAN = new RelationType("<");

	public static final RelationType MORETHAN = new RelationType(">");

	/** 不小于, 即 >= */
	public static final RelationType NOTLESSTHAN = new RelationType(">=");

	/** 不大于, 即 <= */
	public static final RelationType NOTMORETHAN = new RelationType("<=");

	/** 值中的 % 与 _ 是通配符, * 等同于 % */
	public static final RelationType LIKE = new RelationType("LIKE");

	public static final RelationType AND = new RelationType("AND");

	public static final RelationType OR = new RelationType("OR");

	private final String sqlOperator;

	/**
	 * The constructor is private, so the constants declared here are the only instances, and ==
	 * comparison between them is reliable.
	 */
	private RelationType(String sqlOperator) {
		this.sqlOperator = sqlOperator;
	}

	/**
	 * @return SQL 中的运算符, 如 "&gt;=", "LIKE", "AND"
	 */
	public String toString() {
		return sqlOperator;
	}
}
