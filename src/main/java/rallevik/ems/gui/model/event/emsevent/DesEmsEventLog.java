/*
 * Gives the GUI access to the EMS event log: it asks a remote log resource for record counts and
 * pages of records, and forwards live EMS events to model listeners. The constructor registers a
 * listener with EFDManager_m for the EMSEVENT category, so the first getInstance call starts the
 * forwarding. Each notification becomes an ADD DataEvent passed to dataNotify. The query methods
 * get the proxy anew on each call and report failure through a return code or null instead of
 * throwing.
 */
package rallevik.ems.gui.model.event.emsevent;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.error.ORBException;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.EMSEventLogRM;
import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.rminfo.event.EMSEventLogRMInfo;
import rallevik.ems.gui.common.rmbase.event.EmsEventLogRM_c;
import rallevik.ems.gui.common.utility.InvokeIDHelper;
import rallevik.ems.gui.model.AbstractModelDestination;
import rallevik.ems.gui.model.DataEvent;
import rallevik.ems.gui.model.event.efdManager.EFDEventNotifyInf;
import rallevik.ems.gui.model.event.efdManager.EFDManager_m;
import rallevik.ems.gui.model.event.efdManager.IndexType;

import org.omg.CORBA.IntHolder;

/**
 * ems事件管理
 *
 */
public class DesEmsEventLog extends AbstractModelDestination
{
	private EmsEventLogRM_c proxy = new EmsEventLogRM_c();
	
	private DesEmsEventLog()
	{
	    //监听Ems事件
	    EFDManager_m.getInstance().addEFDEventListener(IndexType.EMSEVENT,"*",new EFDEventNotifyL());
	}
	
	
	private static DesEmsEventLog instance;
	/**
	 * Created on first call, which is also when the EFD listener is registered.
	 */
	public static DesEmsEventLog getInstance()
	{
	    if (instance == null)
	    {
	       instance = new DesEmsEventLog();
	    }
	    return instance;
	}
	
    private EMSEventLogRM getProxy()
    {
       // Any failure here yields null; the callers then throw NullPointerException inside their
       // try blocks, and their generic catch turns it into -1 or null.
       try {
            return (rallevik.ems.common.idlmap.EMSEventLogRM)(proxy.getProxy());
        } catch (Exception e) {
            return null;
        }
    }
    
    
    
    public int getEmsEventCount(EmsEventQueryCondition condition,IntHolder countHolder)
    {
    	
    	try
    	{
    		// Returns 0 on success, the server's non-zero code, the ORB error code, or -1 for any
    		// other exception; the count itself arrives in countHolder.
    		int result = getProxy().getCount(
    										InvokeIDHelper.createInvokeId(),
    										EMSEventLogRMInfo.getInstance().getDN(),
    										condition.getRMFilter(),
    										countHolder); 
    		
    		// A non-zero result is logged but still returned to the caller.
    		if(result != 0)
    		{
    		   Debugger.getLogger().logError(
    		           "[DesEmsEventLog.getEmsEventCount]: getCount() failed",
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
     * 返回根据startRow 和rowCount 的过滤条件查询的结果；
     * @param condition 过滤条件
     * @param startRow  起始行数；
     * @param rowCount  查询返回的行数；
     * @return
     */
    public EmsEventObject[] getSomeEmsEvent(EmsEventQueryCondition condition,int startRow,int rowCount)
    {
    	// The order of these names fixes the column indexes read in the loop below, so the two
    	// must change together.
    	String[] fields = {"sourceObjectInstan","eventCode","eventType","attributeValueList","genTime","userId","sourceInstanPlus"};
    	StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
    	try
    	{
    		int result = getProxy().getSomeRecords(
							    				InvokeIDHelper.createInvokeId(),
							    				EMSEventLogRMInfo.getInstance().getDN(),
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
    			// Null means the query failed, while a successful query with no rows gives an
    			// empty array.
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
    	
    	// This conversion runs outside the try, so a non-numeric eventCode, eventType, genTime or
    	// userId column throws NumberFormatException to the caller.
    	EmsEventObject[]  objs = new EmsEventObject[records.value.length];
        for (int i = 0 ; i < records.value.length; i++)
        {
        	objs[i] = new EmsEventObject();
        	objs[i].setSource(records.value[i][0]);
        	objs[i].setEventCode(Integer.parseInt(records.value[i][1]));
        	objs[i].setEventType(Integer.parseInt(records.value[i][2]));
        	objs[i].setContent(records.value[i][3]);
        	objs[i].setTime(Integer.parseInt(records.value[i][4]));
        	objs[i].setUserId(Integer.parseInt(records.value[i][5]));
        	objs[i].setSourcePlus(records.value[i][6]);
         }
    	return objs;
    }	
    		
    /**
     * 监听EMS事件，传出EMSEVENT
     *
     */
    private class EFDEventNotifyL implements EFDEventNotifyInf
    {
      public int eventNotify(EventInfo eventInfo)
      {
    		//通知EMS事件
    	 	doEMSEventInfo(eventInfo);
    		// Always reports 0 to the EFD manager.
    		return 0;
      }
    }
    
    private void doEMSEventInfo(EventInfo eventInfo)
    {
    	// Listeners receive the raw EventInfo and can build an EmsEventObject from it through its
    	// EventInfo constructor.
    	DataEvent dataEvent = new DataEvent(this);
	    dataEvent.setData(eventInfo);
	    dataEvent.setType(DataEvent.ADD);
	    dataNotify(dataEvent);
    }
    
    protected int initDatas(){
        // No data is preloaded; records are fetched only through the query methods.
        return 0;
    }
}
