/*
 * Oracle form of DBAgentImpl. It pages selects through a rownum window and builds year, month and
 * day grouping keys by joining YEAR, MONTH and DAY of TO_DATE_STRING(gentime) with ||. No padding
 * is applied, so month 3 stays "3", unlike the padded MySQL keys. It also builds a daily sum query
 * over PERF15MINRM, and each result is handed back through the value field of the holder.
 */
package rallevik.ems.server.dbagent;

import com.rallevik.commons.utility.debug.Debugger;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.AttrNTPair;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.server.dbagent.utility.SQLHelper;

import org.omg.CORBA.StringHolder;

public class DBAgentImpl_Oracle extends DBAgentImpl{
	@Override
	protected int getMO(InvokeId invokeId, NameComponent[] dn, RMFilter rmf, AttrNTPair[] strings, int startPos, int length,
			Object holder) {

        // A nonzero start with a length of 0 is rejected; start 0 with length 0 returns the full
        // unpaged select.
        if (startPos != 0 && length == 0) {
            Debugger.getLogger().logError("[DBAgentImpl.get] : startPos!=0, length=0. Exit.");
            return EmsError.EmsServerError.ParameterError;
        }

        String sqlStr = SQLHelper.getSqlSelectStr(dn, rmf, strings);

        if (length != 0) {
            // Converts the zero-based startPos to Oracle's one-based rownum; startPos 20 with
            // length 10 becomes start 21 and end 30.
            ++startPos;
            int endPos = startPos + length - 1;
            // rownum is assigned in the middle select and filtered outside it, because a rownum
            // lower bound tested in the query that assigns rownum never matches.
            sqlStr = "SELECT * FROM (SELECT temp.*, rownum num FROM (" + sqlStr  + ")temp) "
                + "WHERE num <= " + endPos + " AND num >= " + startPos;
        }
		return get(invokeId, sqlStr, holder);
	}
	
	@Override
	public int getGroupByMonth(StringHolder sqlHolder) {
		if (sqlHolder == null) {
			sqlHolder = new StringHolder();
		}
		sqlHolder.value = "YEAR(TO_DATE_STRING(gentime))||'-'||MONTH(TO_DATE_STRING(gentime)) ";
		return 0;
	}

	@Override
	public int getGroupByDay(StringHolder sqlHolder) {
		if (sqlHolder == null) {
			sqlHolder = new StringHolder();
		}
		sqlHolder.value = "YEAR(TO_DATE_STRING(gentime))||'-'||MONTH(TO_DATE_STRING(gentime))||'-'|| DAY(TO_DATE_STRING(gentime)) ";
		return 0;
	}

	@Override
	public int getGroupByYear(StringHolder sqlHolder) {
		if (sqlHolder == null) {
			sqlHolder = new StringHolder();
		}
		sqlHolder.value = "YEAR(TO_DATE_STRING(gentime)) ";
		return 0;
	}

	@Override
	public int getONT24HperfSql(String whereSql, StringHolder sqlHolder) {
		if (sqlHolder == null) {
			sqlHolder = new StringHolder();
		}
		// Uses the same sums and grouping as the MySQL query, but the first column has no alias
		// and the day key is unpadded. whereSql is inserted as is after WHERE.
		sqlHolder.value = "SELECT ( YEAR(TO_DATE_STRING(PERFTIME))||'-'||MONTH(TO_DATE_STRING(PERFTIME))||'-'|| DAY(TO_DATE_STRING(PERFTIME))) "
				+ ", PERFTYPE1,sum(PERFVALUE1),PERFTYPE2,sum(PERFVALUE2),"
				+ "PERFTYPE3,sum(PERFVALUE3),PERFTYPE4,sum(PERFVALUE4),"
				+ "PERFTYPE5,sum(PERFVALUE5),PERFTYPE6,sum(PERFVALUE6),"
				+ "PERFTYPE7,sum(PERFVALUE7),PERFTYPE8,sum(PERFVALUE8),"
				+ "PERFTYPE9,sum(PERFVALUE9),PERFTYPE10,sum(PERFVALUE10),"
				+ "PERFTYPE11,sum(PERFVALUE11),PERFTYPE12,sum(PERFVALUE12),"
				+ "PERFTYPE13,sum(PERFVALUE13),PERFTYPE14,sum(PERFVALUE14),"
				+ "PERFTYPE15,sum(PERFVALUE15),PERFTYPE16,sum(PERFVALUE16)  "
				+ "  FROM PERF15MINRM     WHERE " 
				+ whereSql 
				+ " group by ( YEAR(TO_DATE_STRING(PERFTIME))||'-'||MONTH(TO_DATE_STRING(PERFTIME))||'-'|| DAY(TO_DATE_STRING(PERFTIME)))"
				+ ",PERFTYPE1"
				+ ",PERFTYPE2"
				+ ",PERFTYPE3"
				+ ",PERFTYPE4"
				+ ",PERFTYPE5"
				+ ",PERFTYPE6"
				+ ",PERFTYPE7"
				+ ",PERFTYPE8"
				+ ",PERFTYPE9"
				+ ",PERFTYPE10"
				+ ",PERFTYPE11"
				+ ",PERFTYPE12"
				+ ",PERFTYPE13"
				+ ",PERFTYPE14"
				+ ",PERFTYPE15"
				+ ",PERFTYPE16";

		return 0;
	}

}
