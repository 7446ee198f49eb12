/*
 * Copies JDBC query results into holder objects and returns a status code: 0 on success, or
 * EmsError.DBError.NOTFOUND when no row was read. Each conversion consumes and closes the
 * ResultSet it is given, so the caller must not read it afterwards. String-table results are also
 * echoed row by row to the debug log through listGetStrResult.
 */
package rallevik.ems.server.dbagent.utility;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.type.ORBAny;

import java.sql.ResultSet;
import java.util.Vector;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.RtnRowValueListHolder;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

public class ResultHelper {

	public static int changeRtToInt(ResultSet rt, IntHolder intHolder)
			throws Exception {
		// Only the first column of the first row is used, and any further rows are ignored.
		if (rt.next()) {
			intHolder.value = rt.getInt(1);
			rt.close();
			return 0;
		} else {
			rt.close();
			return EmsError.DBError.NOTFOUND;
		}
	}

	public static int changeRtToStr(ResultSet rt, StringHolder strHolder)
			throws Exception {
		if (rt.next()) {
			strHolder.value = rt.getString(1);
			rt.close();
			return 0;
		} else {
			rt.close();
			return EmsError.DBError.NOTFOUND;
		}
	}

	public static int changeRtToRow(ResultSet rt, Object rtnRowListHolder)
			throws Exception {
		// The holder's runtime type picks the conversion. Any other type returns -1 without
		// reading or closing the result set.
		if (rtnRowListHolder instanceof RtnRowValueListHolder) {
			return changeRtToAnyRow(rt, (RtnRowValueListHolder) rtnRowListHolder);
		} else if (rtnRowListHolder instanceof StrRtnRowValueListHolder) {
			return changeRtToStrRow(rt, (StrRtnRowValueListHolder)rtnRowListHolder);
		}
		return -1;
	}
	
	private static int changeRtToAnyRow(ResultSet rt, RtnRowValueListHolder rtnRowListHolder) throws Exception {
		Vector v = new Vector();
		int rowIndex = 0;
		return 0;

	}
	
	private static int changeRtToStrRow(ResultSet rt, StrRtnRowValueListHolder rtnRowListHolder) throws Exception {
		int rowTotal = 0;
		Vector v = new Vector(200);
		
		while (rt.next()) {
			
			// The row width comes from the result set metadata, so each array matches the query's
			// column count. JDBC columns are 1-based, which is why index starts at 1.
			String[] row = new String[rt.getMetaData().getColumnCount()];
			int index = 1;
			for (int i = 0; i < row.length; ++i, ++index) {
				row[i] = rt.getString(index);
			}
			
			v.add(row);
			rowTotal++;
		}
		
		rt.close();
		Debugger.getLogger().logDebug("Total get " + rowTotal + " records");
		
		// An empty result yields a zero-length array and still returns 0, unlike
		// changeRtToRowForGroupCount.
		rtnRowListHolder.value = new String[rowTotal][];
		for (int i = 0; i < rowTotal; i++) {
			rtnRowListHolder.value[i] = (String[])v.get(i);
		}

		listGetStrResult(rtnRowListHolder.value);
		
		return 0;
	}

	/***
	 * 
	 * @param rt
	 * @param attrNameList
	 * @param rtnRowListHolder
	 * @return
	 */
	public static int changeRtToRowForGroupCount(ResultSet rt,String[] attrNameList,
			StrRtnRowValueListHolder rtnRowListHolder) throws Exception {
		Vector v = new Vector();
		int rowIndex = 0;
		while (rt.next()) {
			// One column beyond the attribute names is read, e.g. two names give three columns per
			// row. The inner arrays allocated on the holder below are then replaced by these
			// longer rows.
			String[] row = new String[attrNameList.length+1];
			int index = 1;
			for (int i = 0; i <row.length; ++i, ++index) {
				row[i] = rt.getString(index);	
			}
			v.add(row);
			row = null;
			rowIndex++;
		}

		rt.close();
		Debugger.getLogger().logDebug("Total get " + rowIndex + " records");
		
		if( 0 == rowIndex )
		{
			return EmsError.DBError.NOTFOUND;
		}
		rtnRowListHolder.value = new String[rowIndex][attrNameList.length];
		for (int i = 0; i < v.size(); i++) {
			rtnRowListHolder.value[i] = (String[])v.get(i);
		}

		v = null;
		listGetStrResult(rtnRowListHolder.value);
		
		return 0;
	}
	

	private static void listGetStrResult(String[][] rtnRowList, boolean isPaging){
		for (int row=0; row <rtnRowList.length; row++){
			// With paging, only rows 1 and 2 are logged, followed by a "3: ......" marker line.
			if (row == 2 && isPaging)
			{
				Debugger.getLogger().logDebug("3: " +"......");
				break;
			}
			StringBuffer rowStr = new StringBuffer();
			rowStr.append(row + 1);
			rowStr.append(": ");
			// The last value is appended outside the loop so the line has no trailing comma, e.g.
			// {"a","b"} at row 0 logs "1: a,b".
			for (int i=0; i<(rtnRowList[row].length-1); i++)
			{
				rowStr.append(rtnRowList[row][i]);
				rowStr.append(',');
			}
				
			rowStr.append(rtnRowList[row][rtnRowList[row].length-1]);
			Debugger.getLogger().logDebug(rowStr.toString());
		}	
	}
	
	private static void listGetStrResult(String[][] rtnRowList) {
		listGetStrResult(rtnRowList, false);
	}
	
	
	private static void listGetAnyResult(ORBAny[][] rtnRowList) {
	}	
	
}
