/*
 * Reads the system log from a remote log resource, returning a record count or a page of records
 * converted into SysLogObject instances. It is a lazily created singleton that registers no
 * listeners. Each query gets the proxy through getProxy and calls it with a fresh invoke id, the
 * resource DN and the condition's filter. Failure comes back as an error code or null, not as an
 * exception.
 */
package rallevik.ems.gui.model.event.emsevent;

import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.commons.utility.db.RelationType;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.error.ORBException;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap.SysLogRM;
import rallevik.ems.common.rminfo.event.SysLogRMInfo;
import rallevik.ems.gui.common.rmbase.event.SysLogRM_c;
import rallevik.ems.gui.common.utility.InvokeIDHelper;
import rallevik.ems.gui.model.AbstractModelDestination;

import org.omg.CORBA.IntHolder;

/**
 * 日志管理
 *
 */
public class DesSysLog extends AbstractModelDestination
{
	private SysLogRM_c proxy = new SysLogRM_c();
	private DesSysLog()
	{
	}
	
	
	private static DesSysLog instance;
	public static DesSysLog getInstance()
	{
	    if (instance == null)
	    {
	       instance = new DesSysLog();
	    }
	    return instance;
	}
	
    private SysLogRM getProxy()
    {
       try {
            // Any failure gives null, which makes the caller's call throw NullPointerException;
            // the caller's generic catch then returns -1 or null.
            return (rallevik.ems.common.idlmap.SysLogRM)(proxy.getProxy());
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * 获取日志总数
     * @param condition
     * @param countHolder
     * @return
     */
    public int getSysLogCount(SysLogQueryCondition condition,IntHolder countHolder)
    {
    	// Returns 0 on success, the server's non-zero code after logging it, the ORB error code,
    	// or -1 for any other exception; the count is delivered through countHolder.
    	try
    	{
    		int result = getProxy().getCount(
    		        						InvokeIDHelper.createInvokeId(), 
    		                                SysLogRMInfo.getInstance().getDN(),
    		        						condition.getRMFilter(), 
    		        						countHolder); 
    		if(result != 0)
    		{
    		   Debugger.getLogger().logError(
    		           "[DesSysLog.getEmsEventCount]: getCount() failed",
    		           result,
    		           EmsError.getError(result));
    		}
    		return result;
    	}
    	catch(ORBException orbEx )
 	    {
    	   Debugger.getLogger().logExcept("", orbEx);
           return orbEx.getErroCode();
    	}
    	catch(Exception ex){
    	    //调用失败，记个错误日志
            Debugger.getLogger().logExcept("", ex);
    	    return -1;
    	}
    }

    /**
     * 按生成时间范围构造日志过滤条件
     * @param startTime
     * @param endTime
     * @return
     */
    private RMFilter getSysLogCondition(long startTime,long endTime)
	{
    	// Both bounds are inclusive: with start 100 and end 200, rows stamped 100 and 200 match
    	// while 99 and 201 do not.
    	DBFilter dbFilter = new DBFilter(
    			new DBFilter("GENERATETIME",startTime,RelationType.NOTLESSTHAN ),
    			new DBFilter("GENERATETIME",endTime,RelationType.NOTMORETHAN),
    			RelationType.AND);
        return new RMFilter(dbFilter.getSqlFilter(),"GENERATETIME");
	}

    /**
     * 返回根据startRow 和rowCount 的过滤条件查询的结果；
     * @param startRow  起始行数；
     * @param rowCount  查询返回的行数；
     * @param condition 过滤条件
     * @return
     */
    public SysLogObject[] getSomeSysLog(SysLogQueryCondition condition,int startRow,int rowCount)
    {
    	// Column indexes in the loop below follow this order; only MESSAGEID at index 0 is parsed
    	// as a number.
    	String[] fields = {"MESSAGEID","SERIOUS_LEVEL","GENERATETIME","IP","MESSAGE","SYSLOGCODE"}; 
    	StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
    	try
    	{
    		int result = getProxy().getSomeRecords(
							    				InvokeIDHelper.createInvokeId(),
							    				SysLogRMInfo.getInstance().getDN(),
							    				condition.getRMFilter(),
							    				fields,
							    				startRow,
							    				rowCount,
							    				records);
    		
    		if(result != 0)
    		{
    			Debugger.getLogger().logError(
    					"[DesEmsEventLog.getEmsEventCount]: getCount() failed",
    					result,
    					EmsError.getError(result));
    			// Null signals failure; a query that succeeds with no rows yields an empty array.
    			return null;
    		}
    	}
    	catch(ORBException orbEx )
    	{
    		Debugger.getLogger().logExcept("", orbEx);
    		return null;
    	}
    	catch(Exception ex){
    	    //调用失败，记个错误日志
            Debugger.getLogger().logExcept("", ex);
    		return null;
    	}
    	
    	// Runs outside the try, so a non-numeric MESSAGEID throws NumberFormatException to the
    	// caller.
    	SysLogObject[]  objs = new SysLogObject[records.value.length];
    	for (int i = 0 ; i < records.value.length; i++)
    	{
    		objs[i] = new SysLogObject();
    		objs[i].setId(Integer.parseInt(records.value[i][0]));
    		objs[i].setLevel(records.value[i][1]);
    		objs[i].setTime(records.value[i][2]);
    		objs[i].setIp(records.value[i][3]);
    		objs[i].setMessage(records.value[i][4]);
    		objs[i].setCode(records.value[i][5]);
    	}
    	return objs;
    }	
    


    protected int initDatas() {
        // Nothing is preloaded; log records are fetched on demand.
        return 0;
    }



}
