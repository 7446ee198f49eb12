/*
 * Builds SQL text for the DN-based database interface. The id of the last DN component is the
 * table, a dn column condition is derived from the kinds, and RMFilter adds a raw WHERE clause and
 * an ORDER BY. Attribute lists arrive as name/type pairs or as value-carrying pairs, and getName,
 * getType and getValue read them. Statements either embed quoted literals through toLiteral or use
 * ? placeholders, which prepareSqlStatement fills in the same order. Empty values of non-string
 * types become NULL, and booleans become 1 or 0.
 */
package rallevik.ems.server.dbagent.utility;

import com.rallevik.commons.utility.debug.Debugger;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.AttrNTPair;
import rallevik.ems.common.idlmap.AttrNTVPair;
import rallevik.ems.common.idlmap.AttrNTVStringPair;
import rallevik.ems.common.idlmap.AttrTypeEnum;
import rallevik.ems.common.idlmap.MultiDnNTVStringStruct;
import rallevik.ems.common.idlmap.MultiDnNTVStruct;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.utility.DNHelper;

/**
 * 根据DN和RMFilter生成SQL语句
 * <br>表名为DN最后一级的id; DN最后一级的kind不为空时按dn列限定记录, kind中的"*"为通配符.
 * <br>RMFilter.dbFilter为WHERE条件, RMFilter.dbOrder为ORDER BY的列.
 */
public class SQLHelper {

	private static final String DN_COLUMN = "dn";

	private static final String WILDCARD = "*";

	private SQLHelper() {
	}

	/** DN最后一级的id即为表名 */
	public static String getTableName(NameComponent[] dn) {
		// The DN must be non-empty; an empty array throws here.
		return dn[dn.length - 1].id;
	}

	/** 以逗号连接列名 */
	public static String getColumnNamesStr(String[] columns) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < columns.length; i++) {
			if (i > 0)
				buf.append(",");
			buf.append(columns[i]);
		}
		return buf.toString();
	}

	/** DN中的dn列条件, 最后一级kind为空时返回null */
	private static String getDnCondition(NameComponent[] dn) {
		String kind = dn[dn.length - 1].kind;
		if (kind == null || kind.length() == 0)
			return null;
		// Example: kinds {"*","*"} give no condition at all. One concrete kind gives dn='...', or
		// dn LIKE with each '*' turned into '%' when a '*' remains in the DN text.
		if (isAllWildcard(dn))
			return null;
		String dnStr = DNHelper.DNToString(dn);
		if (dnStr.indexOf(WILDCARD) < 0)
			return DN_COLUMN + "=" + quote(dnStr);
		return DN_COLUMN + " LIKE " + quote(dnStr.replace(WILDCARD, "%"));
	}

	/** 所有非空kind都为"*"时不加限定 */
	private static boolean isAllWildcard(NameComponent[] dn) {
		for (int i = 0; i < dn.length; i++) {
			String kind = dn[i].kind;
			if (kind != null && kind.length() > 0 && !kind.equals(WILDCARD))
				return false;
		}
		return true;
	}

	private static String getWhereStr(NameComponent[] dn, RMFilter filter) {
		String dnCond = dn == null ? null : getDnCondition(dn);
		// dbFilter is inserted as given, only trimmed.
		String cond = (filter == null || filter.dbFilter == null) ? "" : filter.dbFilter.trim();
		// The filter is put in parentheses so an OR inside it cannot escape the dn condition. A dn
		// condition plus "a=1 OR b=2" gives WHERE dn='x' AND (a=1 OR b=2).
		if (dnCond != null && cond.length() > 0)
			return " WHERE " + dnCond + " AND (" + cond + ")";
		if (dnCond != null)
			return " WHERE " + dnCond;
		if (cond.length() > 0)
			return " WHERE " + cond;
		return "";
	}

	private static String getOrderStr(RMFilter filter) {
		// Emptiness is checked on the trimmed text, but dbOrder is appended untrimmed.
		if (filter == null || filter.dbOrder == null || filter.dbOrder.trim().length() == 0)
			return "";
		return " ORDER BY " + filter.dbOrder;
	}

	private static String getNamesStr(AttrNTPair[] attrs) {
		// An empty or null attribute list selects every column with *.
		if (attrs == null || attrs.length == 0)
			return "*";
		String[] names = new String[attrs.length];
		for (int i = 0; i < attrs.length; i++)
			names[i] = attrs[i].attrName;
		return getColumnNamesStr(names);
	}

	public static String getSqlSelectStr(NameComponent[] dn, RMFilter filter, AttrNTPair[] attrs) {
		return "SELECT " + getNamesStr(attrs) + " FROM " + getTableName(dn) + getWhereStr(dn, filter)
				+ getOrderStr(filter);
	}

	/**
	 * The table and filter are used as given, with no dn condition and no quoting.
	 */
	public static String getSqlSelectStr(String table, String filter, String[] attrList) {
		String cols = (attrList == null || attrList.length == 0) ? "*" : getColumnNamesStr(attrList);
		String sql = "SELECT " + cols + " FROM " + table;
		if (filter != null && filter.trim().length() > 0)
			sql += " WHERE " + filter;
		return sql;
	}

	public static String getSqlSelectCountStr(NameComponent[] dn, RMFilter filter) {
		return "SELECT COUNT(*) FROM " + getTableName(dn) + getWhereStr(dn, filter);
	}

	public static String getSqlSelectCountByGroupStr(NameComponent[] dn, RMFilter filter, String[] attrNameList) {
		String cols = getColumnNamesStr(attrNameList);
		// The same column list goes into SELECT and GROUP BY: {a,b} gives SELECT a,b,COUNT(*) ...
		// GROUP BY a,b, and any ordering follows the grouping.
		return "SELECT " + cols + ",COUNT(*) FROM " + getTableName(dn) + getWhereStr(dn, filter)
				+ " GROUP BY " + cols + getOrderStr(filter);
	}

	public static String getSqlSelectMaxStr(NameComponent[] dn, RMFilter filter, AttrNTPair attr) {
		return "SELECT MAX(" + attr.attrName + ") FROM " + getTableName(dn) + getWhereStr(dn, filter);
	}

	public static String getSqlSelectMinStr(NameComponent[] dn, RMFilter filter, AttrNTPair attr) {
		return "SELECT MIN(" + attr.attrName + ") FROM " + getTableName(dn) + getWhereStr(dn, filter);
	}

	public static String getSqlDeleteStr(NameComponent[] dn, RMFilter filter) {
		return "DELETE FROM " + getTableName(dn) + getWhereStr(dn, filter);
	}

	public static String getSqlTruncateStr(String tableName) {
		return "TRUNCATE TABLE " + tableName;
	}

	public static String getSqlDropTblStr(String tableName) {
		return "DROP TABLE " + tableName;
	}

	/** 存储过程调用语句, 参数按字符串常量写入 */
	public static String getSqlProcedureStr(String procedureName, AttrNTVStringPair[] parameterList) {
		// This produces JDBC escape syntax such as {call p('1','x')}. A null or empty parameter
		// list gives {call p()}, and numeric parameters are quoted too.
		StringBuffer buf = new StringBuffer("{call ");
		buf.append(procedureName).append("(");
		for (int i = 0; parameterList != null && i < parameterList.length; i++) {
			if (i > 0)
				buf.append(",");
			buf.append(toLiteral(parameterList[i].attrType, parameterList[i].attrValue));
		}
		buf.append(")}");
		return buf.toString();
	}

	/** 由属性名/类型/值对得到属性名/类型对 */
	public static AttrNTPair[] changeNTVLToNTL(Object[] data) {
		// Values are dropped; only the name and type are kept, in the same order.
		AttrNTPair[] ntList = new AttrNTPair[data.length];
		for (int i = 0; i < data.length; i++)
			ntList[i] = new AttrNTPair(getName(data[i]), getType(data[i]));
		return ntList;
	}

	public static String getSqlUpdatePreparedStr(NameComponent[] dn, RMFilter filter, Object[] data) {
		StringBuffer buf = new StringBuffer("UPDATE ");
		buf.append(getTableName(dn)).append(" SET ");
		// Columns become name=? in data order, and the WHERE part adds no placeholders. So
		// prepareSqlStatement(pstmt, data) binds parameter i+1 to data[i].
		for (int i = 0; i < data.length; i++) {
			if (i > 0)
				buf.append(",");
			buf.append(getName(data[i])).append("=?");
		}
		buf.append(getWhereStr(dn, filter));
		return buf.toString();
	}

	public static String getSqlUpdateStr(NameComponent[] dn, RMFilter filter, Object[] data) {
		StringBuffer buf = new StringBuffer("UPDATE ");
		buf.append(getTableName(dn)).append(" SET ");
		for (int i = 0; i < data.length; i++) {
			if (i > 0)
				buf.append(",");
			buf.append(getName(data[i])).append("=").append(toLiteral(getType(data[i]), getValue(data[i])));
		}
		buf.append(getWhereStr(dn, filter));
		return buf.toString();
	}

	/** data为属性名/类型(/值)对数组, 生成带?的INSERT语句 */
	public static String getSqlInsertPreparedStr(NameComponent[] dn, Object[] data) {
		StringBuffer buf = new StringBuffer("INSERT INTO ");
		buf.append(getTableName(dn)).append("(");
		StringBuffer values = new StringBuffer();
		// Each name gets one ? in data order, which matches the indexes prepareSqlStatement binds.
		for (int i = 0; i < data.length; i++) {
			if (i > 0) {
				buf.append(",");
				values.append(",");
			}
			buf.append(getName(data[i]));
			values.append("?");
		}
		buf.append(") VALUES(").append(values).append(")");
		return buf.toString();
	}

	public static String getSqlInsertStr(NameComponent[] dn, Object[] data) {
		String[] values = new String[data.length];
		for (int i = 0; i < data.length; i++)
			values[i] = getValue(data[i]);
		return getInsertStr(dn, data, values);
	}

	public static String getSqlInsertStr(NameComponent[] dn, AttrNTPair[] attrNtList, Object[] row) {
		String[] values = new String[row.length];
		// Row values are turned to text with toString. getInsertStr reads them by attribute
		// position, so row needs at least as many entries as attrNtList.
		for (int i = 0; i < row.length; i++)
			values[i] = row[i] == null ? null : row[i].toString();
		return getInsertStr(dn, attrNtList, values);
	}

	/** createData为MultiDnNTVStringStruct或MultiDnNTVStruct */
	public static String getSqlInsertStr(Object createData) {
		if (createData instanceof MultiDnNTVStringStruct) {
			MultiDnNTVStringStruct s = (MultiDnNTVStringStruct) createData;
			return getSqlInsertStr(s.dn, s.attrNTVList);
		}
		// Any object that is not a MultiDnNTVStringStruct is cast to MultiDnNTVStruct, so any
		// other type throws ClassCastException.
		MultiDnNTVStruct s = (MultiDnNTVStruct) createData;
		return getSqlInsertStr(s.dn, s.attrNTVList);
	}

	private static String getInsertStr(NameComponent[] dn, Object[] names, String[] values) {
		StringBuffer buf = new StringBuffer("INSERT INTO ");
		buf.append(getTableName(dn)).append("(");
		StringBuffer vals = new StringBuffer();
		for (int i = 0; i < names.length; i++) {
			if (i > 0) {
				buf.append(",");
				vals.append(",");
			}
			buf.append(getName(names[i]));
			vals.append(toLiteral(getType(names[i]), values[i]));
		}
		buf.append(") VALUES(").append(vals).append(")");
		return buf.toString();
	}

	/** 按属性值对数组设置PreparedStatement参数, 成功返回0 */
	public static int prepareSqlStatement(PreparedStatement pstmt, Object[] data) {
		try {
			for (int i = 0; i < data.length; i++)
				setParameter(pstmt, i + 1, getType(data[i]), getValue(data[i]));
			return 0;
		} catch (SQLException ex) {
			Debugger.getLogger().logExcept("[SQLHelper.prepareSqlStatement] : SQLException:", ex);
			return EmsError.DBError.SQLERROR;
		}
	}

	/** 按属性名/类型数组和一行属性值设置PreparedStatement参数, 成功返回0 */
	public static int prepareSqlStatement(PreparedStatement pstmt, AttrNTPair[] attrNtList, Object[] row) {
		// The counts are checked before any binding, so a mismatched row returns ParameterError
		// without touching the statement.
		if (row == null || row.length != attrNtList.length) {
			Debugger.getLogger().logError("[SQLHelper.prepareSqlStatement] : value count does not match attribute count");
			return EmsError.EmsServerError.ParameterError;
		}
		try {
			for (int i = 0; i < row.length; i++)
				setParameter(pstmt, i + 1, attrNtList[i].attrType, row[i] == null ? null : row[i].toString());
			return 0;
		} catch (SQLException ex) {
			Debugger.getLogger().logExcept("[SQLHelper.prepareSqlStatement] : SQLException:", ex);
			return EmsError.DBError.SQLERROR;
		}
	}

	private static void setParameter(PreparedStatement pstmt, int index, AttrTypeEnum type, String value)
			throws SQLException {
		if (isString(type)) {
			// String types never bind SQL NULL; a null value is bound as an empty string.
			pstmt.setString(index, value == null ? "" : value);
		} else if (value == null || value.trim().length() == 0) {
			// An empty non-string value binds NULL typed as BIGINT, whatever the column's real
			// type.
			pstmt.setNull(index, Types.BIGINT);
		} else {
			// Numbers are bound as text, so the driver or database does the conversion.
			pstmt.setString(index, numberValue(type, value));
		}
	}

	private static boolean isString(AttrTypeEnum type) {
		// A null type counts as a string.
		return type == null || type.value() == AttrTypeEnum._ATTR_TYPE_STRING;
	}

	/** 布尔值存为1/0, 其他数值原样 */
	private static String numberValue(AttrTypeEnum type, String value) {
		String v = value.trim();
		if (type.value() == AttrTypeEnum._ATTR_TYPE_BOOL)
			return (v.equalsIgnoreCase("true") || v.equals("1")) ? "1" : "0";
		return v;
	}

	private static String toLiteral(AttrTypeEnum type, String value) {
		if (!isString(type) && (value == null || value.trim().length() == 0))
			return "NULL";
		// Numbers are quoted as well, so 5 is written as '5'.
		if (!isString(type))
			return quote(numberValue(type, value));
		return quote(value == null ? "" : value);
	}

	private static String quote(String value) {
		// Example: a'b\c becomes 'a''b\\c'.
		return "'" + value.replace("\\", "\\\\").replace("'", "''") + "'";
	}

	private static String getName(Object pair) {
		// AttrNTVStringPair is tested before AttrNTVPair. Anything else is cast to AttrNTPair and
		// throws if it is not one; getType follows the same order.
		if (pair instanceof AttrNTVStringPair)
			return ((AttrNTVStringPair) pair).attrName;
		if (pair instanceof AttrNTVPair)
			return ((AttrNTVPair) pair).attrName;
		return ((AttrNTPair) pair).attrName;
	}

	private static AttrTypeEnum getType(Object pair) {
		if (pair instanceof AttrNTVStringPair)
			return ((AttrNTVStringPair) pair).attrType;
		if (pair instanceof AttrNTVPair)
			return ((AttrNTVPair) pair).attrType;
		return ((AttrNTPair) pair).attrType;
	}

	private static String getValue(Object pair) {
		if (pair instanceof AttrNTVStringPair)
			return ((AttrNTVStringPair) pair).attrValue;
		if (pair instanceof AttrNTVPair) {
			Object v = ((AttrNTVPair) pair).attrValue;
			return v == null ? null : v.toString();
		}
		// An AttrNTPair carries no value, so it yields null.
		return null;
	}
}
