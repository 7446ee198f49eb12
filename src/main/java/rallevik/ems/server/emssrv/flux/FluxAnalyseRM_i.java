/*
 * Answers port-traffic queries for a remote interface based on FluxAnalyseRMPOA, through one
 * instance created when the class loads. Five methods read the newest rows for one interface index
 * and OLT from the dailydata, weekly, monthdata and year tables through DBConnManager. They pair
 * columns 2 to 9 with names and put the rows in the caller's holder. The two day-flux methods
 * first confirm that a per-day .ibx file exists under the working directory, then call
 * MyiBoxDBHelper.init() and query it, labelling each PortFluxEntity with fields. Each method
 * returns the number of rows it put in the holder, or 0 when there are none; the table methods
 * return -1 on any exception.
 */
package rallevik.ems.server.emssrv.flux;

import com.rallevik.commons.db.DBConnManager;
import com.rallevik.commons.utility.io.FileHelper;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.LinkedList;

import rallevik.ems.common.idlmap.FluxAnalyseRMPOA;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;

public class FluxAnalyseRM_i extends FluxAnalyseRMPOA 
{
	/**
	 * Labels paired by position with result columns 2 through 9, so the first label tags column 2
	 * and the eighth tags column 9; reordering them relabels the values the caller receives.
	 */
	public static String[] names = {"ifinoctets", "ifinucastPkts", "ifinnucastPkts", "ifinerrors",
		"ifoutoctets", "ifoutucastPkts", "ifoutnucastPkts", "ifouterrors"};
	/**
	 * Labels paired by position with the seven values built from each PortFluxEntity; the first
	 * and third slots carry the entity's computed in and out speed, not its raw octet counters.
	 */
	public static String[] fields = {"ifinoctets", "ifinerrors",
		"ifoutoctets",  "ifouterrors", "oltid", "ifindex", "collecttime"};
	/**
	 * Working directory plus separator, fixed at class load; every path in checkFileorFolderExists
	 * starts here, so the files are looked up relative to where the process was started.
	 */
	private static final String CurrentDir = System.getProperty("user.dir")
			+ FileHelper.getPathSeparator();
	
	/**
	 * Created eagerly; the private constructor leaves getInstance as the only way to obtain it.
	 */
	private static FluxAnalyseRM_i instance = new FluxAnalyseRM_i();
	private FluxAnalyseRM_i() {
		
	}
	
	public static FluxAnalyseRM_i getInstance() {
		return instance;
	}
	
	/**
	 * Closes in reverse order of opening, and each close has its own catch, so a failure closing
	 * the result set still lets the statement and connection close. Null arguments are skipped,
	 * which lets it run after a failure partway through setup.
	 */
	private static void closeQuietly(ResultSet rs, Statement stmt, Connection conn) {
		try { if (rs != null) rs.close(); } catch (Exception e) { }
		try { if (stmt != null) stmt.close(); } catch (Exception e) { }
		try { if (conn != null) conn.close(); } catch (Exception e) { }
	}
	
	/**
	 * Reads only the single newest dailydata row (id descending, limit 1), so a one-slot buffer is
	 * enough. It returns 1 or 0. On an exception it returns -1 and leaves getData.value as it was.
	 */
	public int getPortFluxifInOutOctetsGap(int index, int oltid,
			StrNameValueType_ListHolder getData) {
		Connection conn = null;
		Statement stmt = null;
		ResultSet result = null;
		try
		{
			DBConnManager DbConMana = DBConnManager.getInstance();
			conn = DbConMana.getConnection();
			stmt = conn.createStatement();
			String strSql = "select * from dailydata where indexvalue=" + index + " and " +
					"oltid=" + oltid + " order by id desc limit 0,1";
			result = stmt.executeQuery(strSql);	
			StrNameValueType[] data = new StrNameValueType[1];
			int i = 0;
			while(result.next())
			{   
				// JDBC columns are 1-based; column 1 is never read, and columns 2 to 9 line up
				// with the eight entries of names.
				String[] vlaue = {result.getString(2), result.getString(3), result.getString(4),
						result.getString(5), result.getString(6), result.getString(7), 
						result.getString(8), result.getString(9)};
				StrNameValueType nameValue = new StrNameValueType(names, vlaue);
				data[i] = nameValue;
				i++;
			}
			// Trims the buffer to the rows actually read: after 3 rows, a 3-element array is
			// copied into the holder, and after none, an empty array.
			getData.value = new StrNameValueType[i];
			System.arraycopy(data, 0, getData.value, 0, i);
			return i;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return -1;
			
		}
		finally
		{
			closeQuietly(result, stmt, conn);
		}
	}
	/**
	 * Newest twelve dailydata rows, newest first; the twelve-slot buffer matches the limit of 12.
	 */
	public int daily(int index, int oltid, StrNameValueType_ListHolder getData) {
		Connection conn = null;
		Statement stmt = null;
		ResultSet result = null;
		try
        {
            DBConnManager DbConMana = DBConnManager.getInstance();
            conn = DbConMana.getConnection();
            stmt = conn.createStatement();
            String strSql = "select * from dailydata where indexvalue=" + index + " and " +
            		"oltid=" + oltid + " order by id desc limit 0,12";
            result = stmt.executeQuery(strSql);	
            StrNameValueType[] data = new StrNameValueType[12];
            int i = 0;
            while(result.next())
            {   
            	String[] vlaue = {result.getString(2), result.getString(3), result.getString(4),
            			result.getString(5),result.getString(6), result.getString(7), 
            			result.getString(8), result.getString(9)};
            	StrNameValueType nameValue = new StrNameValueType(names, vlaue);
            	data[i] = nameValue;
            	i++;
            }
            getData.value = new StrNameValueType[i];
            System.arraycopy(data, 0, getData.value, 0, i);
			return i;
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        	return -1;
        	
        }
        finally
        {
        	closeQuietly(result, stmt, conn);
        }
	}

	/**
	 * Newest seven rows of the weekly table; the limit of 7 stays within the twelve-slot buffer.
	 */
	public int weekly(int index, int oltid, StrNameValueType_ListHolder getData) {
		Connection conn = null;
		Statement stmt = null;
		ResultSet result = null;
		try
        {
            DBConnManager DbConMana = DBConnManager.getInstance();
            conn = DbConMana.getConnection();
            stmt = conn.createStatement();
            String strSql = "select * from weekly where indexvalue=" + index + " and " +
            		"oltid=" + oltid + " order by id desc limit 0,7";
            result = stmt.executeQuery(strSql);	
            StrNameValueType[] data = new StrNameValueType[12];
            int i = 0;
            while(result.next())
            {   
            	String[] vlaue = {result.getString(2), result.getString(3), result.getString(4),
            			result.getString(5),result.getString(6), result.getString(7), 
            			result.getString(8), result.getString(9)};
            	StrNameValueType nameValue = new StrNameValueType(names, vlaue);
            	data[i] = nameValue;
            	i++;
            }
            getData.value = new StrNameValueType[i];
            System.arraycopy(data, 0, getData.value, 0, i);
			return i;
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        	return -1;
        	
        }
        finally
        {
        	closeQuietly(result, stmt, conn);
        }
	}


	/**
	 * Newest four rows of the monthdata table, held in the same twelve-slot buffer.
	 */
	public int month(int index, int oltid, StrNameValueType_ListHolder getData) {
		Connection conn = null;
		Statement stmt = null;
		ResultSet result = null;
		try
        {
            DBConnManager DbConMana = DBConnManager.getInstance();
            conn = DbConMana.getConnection();
            stmt = conn.createStatement();
            String strSql = "select * from monthdata where indexvalue=" + index + " and " +
            		"oltid=" + oltid + " order by id desc limit 0,4";
            result = stmt.executeQuery(strSql);	
            StrNameValueType[] data = new StrNameValueType[12];
            int i = 0;
            while(result.next())
            {   
            	String[] vlaue = {result.getString(2), result.getString(3), result.getString(4),
            			result.getString(5),result.getString(6), result.getString(7), 
            			result.getString(8), result.getString(9)};
            	StrNameValueType nameValue = new StrNameValueType(names, vlaue);
            	data[i] = nameValue;
            	i++;
            }
            getData.value = new StrNameValueType[i];
            System.arraycopy(data, 0, getData.value, 0, i);
			return i;
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        	return -1;
        	
        }
        finally
        {
        	closeQuietly(result, stmt, conn);
        }
	}

	/**
	 * Reads the newest twelve rows of the year table, not a daily table, for the given index and
	 * OLT.
	 */
	public int day(int index, int oltid, StrNameValueType_ListHolder getData) {
		Connection conn = null;
		Statement stmt = null;
		ResultSet result = null;
		try
        {
            DBConnManager DbConMana = DBConnManager.getInstance();
            conn = DbConMana.getConnection();
            stmt = conn.createStatement();
            String strSql = "select * from year where indexvalue=" + index + " and " +
            		"oltid=" + oltid + " order by id desc limit 0,12";
            result = stmt.executeQuery(strSql);	
            StrNameValueType[] data = new StrNameValueType[12];
            int i = 0;
            while(result.next())
            {   
            	String[] vlaue = {result.getString(2), result.getString(3), result.getString(4),
            			result.getString(5),result.getString(6), result.getString(7), 
            			result.getString(8), result.getString(9)};
            	StrNameValueType nameValue = new StrNameValueType(names, vlaue);
            	data[i] = nameValue;
            	i++;
            }
            getData.value = new StrNameValueType[i];
            System.arraycopy(data, 0, getData.value, 0, i);
			return i;
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        	return -1;
        	
        }
        finally
        {
        	closeQuietly(result, stmt, conn);
        }
	}

	/**
	 * Runs the weekly-table query for index 1 and OLT 14 with limit 12 and fills a local holder
	 * that is then dropped; only a stack trace is printed, and only on error.
	 */
	public static void main(String[] arg)
	{
		try
        {
            DBConnManager DbConMana = DBConnManager.getInstance();
            Connection conn = DbConMana.getConnection();
            Statement stmt = conn.createStatement();
            String strSql = "select * from weekly where indexvalue=1 and oltid=14 order by id desc limit 0,12";
            ResultSet result = stmt.executeQuery(strSql);	
            StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
            StrNameValueType[] data = new StrNameValueType[12];
            int i = 0;
            while(result.next())
            {   
            	String[] vlaue = {result.getString(2), result.getString(3), result.getString(4),
            			result.getString(5),result.getString(6), result.getString(7), 
            			result.getString(8), result.getString(9)};
            	StrNameValueType nameValue = new StrNameValueType(names, vlaue);
            	data[i] = nameValue;
            	i++;
            }
            getData.value = new StrNameValueType[i];
            System.arraycopy(data, 0, getData.value, 0, i);
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
	}

	/**
	 * Expects year, month and day separated by hyphens, each parsed as an int, so leading zeros
	 * vanish: month "03" and day "05" give folder "3" and file "db5.ibx". Fewer than three parts
	 * throws ArrayIndexOutOfBoundsException and a non-numeric part throws NumberFormatException;
	 * neither is caught here or by the two callers. Returns 1 only when the year folder, month
	 * folder and file all exist, and 0 at the first missing one.
	 */
	public int checkFileorFolderExists(String date)
	{
		String[] datearray = date.split("-");
		int year = Integer.valueOf(datearray[0]);
		String month = datearray[1];
		int imonth = Integer.valueOf(month);
		String thedate = datearray[2];
		int idate = Integer.valueOf(thedate);
		
		String filename = "db" + idate;
		
		//检查年份是否存在
		String yfolder = CurrentDir + "perfdata" 
				+ FileHelper.getPathSeparator() + "fluxdata" 
				+ FileHelper.getPathSeparator() + year;
		File file = new File(yfolder);
		if(!file.exists())
		{
			return 0;
		}

		//检查月份是否存在
		String mfolder = CurrentDir + "perfdata" 
		+ FileHelper.getPathSeparator() + "fluxdata" 
		+ FileHelper.getPathSeparator() + year
		+ FileHelper.getPathSeparator() + imonth;
		file = new File(mfolder);
		if(!file.exists())
		{
			return 0;
		}
		
		// Full path is CurrentDir/perfdata/fluxdata/<year>/<month>/db<day>.ibx.
		String dbfilename = mfolder + FileHelper.getPathSeparator() 
				+ filename + ".ibx";
		file = new File(dbfilename);
		if(!file.exists())
		{
			return 0;
		}
		return 1;
	}
	
/**
 * Returns 0 without touching the holder when that day's file is missing, and also when the query
 * yields nothing.
 */
public int getDayPortFlux(String date, int index, int oltid, StrNameValueType_ListHolder getAckData){
		
		int fileexitsted = checkFileorFolderExists(date);
		if(fileexitsted == 0)
		{
			return 0;
		}
		MyiBoxDBHelper.getInstance().init();

		LinkedList<PortFluxEntity> list = null;
		// The two-argument QueryData is used when oltid is 0, or when index is 0 for a given OLT;
		// the index is passed only when both are nonzero.
		if(oltid == 0)
		{
			list = MyiBoxDBHelper.getInstance().QueryData(date, oltid);
		}
		else
		{
			if(index == 0)
			{
				list = MyiBoxDBHelper.getInstance().QueryData(date, oltid);
			}
			else
			{
				list = MyiBoxDBHelper.getInstance().QueryData(date, oltid, index);
			}
			
		}
		if(list != null && list.size() > 0)
		{
			// The loop runs once per entity, so i ends equal to list.size() and the return value
			// is the row count.
			StrNameValueType[] data = new StrNameValueType[list.size()];
			getAckData.value = new StrNameValueType[list.size()];
			int i = 0;
			for(PortFluxEntity entity : list)
			{
				String[] vlaue = {entity.getInspeed() + "", entity.getIfinerrors() + "", entity.getOutspeed()+ "",
						entity.getIfouterrors() + "",entity.getOltid() + "", entity.getIfindex() + "", 
						entity.getCollecttime() + ""};
            	StrNameValueType nameValue = new StrNameValueType(fields, vlaue);
            	data[i] = nameValue;
            	i++;
			}
        	getAckData.value = new StrNameValueType[list.size()];
        	System.arraycopy(data, 0, getAckData.value, 0, list.size());
			return i;
		}
		return 0;
	}	
	
	/**
	 * Same flow as getDayPortFlux, but passes fluxindex, oltid, ifindex and topnum to GetTopNData
	 * and keeps the order in which the helper returns the entities.
	 */
	public int getDayTopPortFlux(String date, int ifindex, int oltid, int fluxindex, 
			int topnum, StrNameValueType_ListHolder getAckData)
	{
		int fileexitsted = checkFileorFolderExists(date);
		if(fileexitsted == 0)
		{
			return 0;
		}
		MyiBoxDBHelper.getInstance().init();
		
		LinkedList<PortFluxEntity> list = null;
		list = MyiBoxDBHelper.getInstance().GetTopNData(date, fluxindex, oltid, ifindex, topnum);
		if(list != null && list.size() > 0)
		{
			StrNameValueType[] data = new StrNameValueType[list.size()];
			getAckData.value = new StrNameValueType[list.size()];
			int i = 0;
			for(PortFluxEntity entity : list)
			{
				String[] vlaue = {entity.getInspeed() + "", entity.getIfinerrors() + "", entity.getOutspeed()+ "",
						entity.getIfouterrors() + "",entity.getOltid() + "", entity.getIfindex() + "", 
						entity.getCollecttime() + ""};
            	StrNameValueType nameValue = new StrNameValueType(fields, vlaue);
            	data[i] = nameValue;
            	i++;
			}
        	getAckData.value = new StrNameValueType[list.size()];
        	System.arraycopy(data, 0, getAckData.value, 0, list.size());
			return i;
		}	
		return 0;
	}
}
