/*
 * Client-side model for the alarm manager: it turns requests for current and historical alarms
 * into calls on a remote AlarmMgrRM proxy and turns the returned string rows into AlarmObject
 * arrays. Current alarms come from GetCurAlarmCommon and are kept only when their OLT is known to
 * DesOlt; history comes page by page from getSomeRecords, with getCount giving the total. The
 * affirm and delete methods send ids and source strings of only the alarms whose affirm state
 * matches, together with the user name read when the instance was built. Each remote method
 * returns the server code, an ORBException's code, or -1 for any other exception.
 */
package rallevik.ems.gui.model.alarm;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.lang.UShort;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.util.Vector;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.AlarmMgrRM;
import rallevik.ems.common.idlmap.AlarmMgr_AffirmAlarm_Info;
import rallevik.ems.common.idlmap.AlarmMgr_CurAlarm_CommonInfo;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.macro.AlarmState;
import rallevik.ems.common.rminfo.alarm.AlarmMgrRMInfo;
import rallevik.ems.gui.common.rmbase.alarm.AlarmMgrRM_c;
import rallevik.ems.gui.common.utility.InvokeIDHelper;
import rallevik.ems.gui.model.AbstractModelDestination;
import rallevik.ems.gui.model.ReposityMap;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;

import org.omg.CORBA.IntHolder;

/**
 * <p>Title: DesAlarmMgr.java</p>
 * <p>Description:告警管理目的实体模型</p>
 */
public class DesAlarmMgr extends AbstractModelDestination {
    /**当前登录用户名*/
    private String roleName = UserAccountMgr_m.getInstance().getCurrentUserName();
    
    /**
     * 对象实例
     */
    private static DesAlarmMgr instance;

    /**
     * 私有AlarmMgrRM的代理实例
     */
    private AlarmMgrRM_c proxy = new AlarmMgrRM_c();

    /**
     * 构造函数
     */
    public DesAlarmMgr() {
        // Gives each instance its own ReposityMap in the inherited m_table field.
        m_table = new ReposityMap();
    }

    /**
     * 返回DesAlarmMgr的单实例对象
     * @return DesAlarmMgr实例的引用
     */
    public static DesAlarmMgr getInstance() {
        // Lazily created on the first call and reused afterwards, so roleName keeps the user name
        // current at that first call.
        if (null == instance) {
            instance = new DesAlarmMgr();
        }
        return instance;
    }

    /**
     * Any failure to obtain the proxy yields null; callers then throw NullPointerException inside
     * their try, which their generic catch turns into -1.
     */
    private AlarmMgrRM getProxy() {
        try {
            return (AlarmMgrRM) proxy.getProxy();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Loads nothing and reports 0.
     */
    @Override
    protected int initDatas() {
    	return 0;
    }
    
    /**
     * 获取告警信息，返回符合条件信息 
     * 
     * @param condition -- 告警查询条件
     * @return  返回按照条件获取当前告警包装信息
     */
    public GetResultData getCurAlarm(AlarmConditionObject condition) {
        try {
            InvokeId invokeId = InvokeIDHelper.createInvokeId();
            StrRtnRowValueListHolder returnValue = new StrRtnRowValueListHolder();
            
            AlarmMgr_CurAlarm_CommonInfo getInfo = new AlarmMgr_CurAlarm_CommonInfo();
            // The order of these columns fixes the row indices parsed below (0 alarmId ... 10
            // UserIdAffirmer); reordering or adding a column means changing every index in the
            // loop.
            getInfo.columns = new String[] { "alarmId",
                "OltId", "SlotId", "MonitorEntityId", "AlarmType", "AlarmLevel",
                "AlarmKind", "GenTime","AffirmState","AffirmTime","UserIdAffirmer"};
            getInfo.filter = condition.getSQLFilter();		//SQL查询条件

            // A non-zero code is logged and returned with null data, so callers must check the
            // code before using the data.
            int result = getProxy().GetCurAlarmCommon(invokeId, getInfo, returnValue);
            if (result != 0) {
                Debugger.getLogger().logError("DesAlarmMgr.getCurrentAlarm : get() failed",
                                          result, EmsError.getError(result));
                return new GetResultData(result, null);
            }
            
            Vector vec = new Vector();
            AlarmObject almAttrObject = null;
            AlarmObject[] almAttrObjectGroup = null;
            OltObject olt = null;
            for (int i = 0; i < returnValue.value.length; i++) {
                // Column 1 holds the OLT id; rows whose OLT is not found by DesOlt are dropped, so
                // with 5 rows of which 2 name an unknown OLT, only 3 objects are returned.
                olt = DesOlt.createSingleton().getOltById(UInteger.parseUInteger(returnValue.value[i][1]));
                if (olt != null) {
                    almAttrObject = new AlarmObject();
                    //alarmId
                    almAttrObject.setAlarmId(UInteger.parseUInteger(returnValue.value[i][0]));
                    almAttrObject.setOltId(UInteger.parseUInteger(returnValue.value[i][1]));
                    almAttrObject.setSlotId(UByte.parseUByte(returnValue.value[i][2]));
                    // The MonitorEntityId column is stored as the port id.
                    almAttrObject.setPortId(UInteger.parseUInteger(returnValue.value[i][3]));
                    almAttrObject.setAlarmType(UInteger.parseUInteger(returnValue.value[i][4]));
                    almAttrObject.setAlarmLevel(UByte.parseUByte(returnValue.value[i][5]));
                    almAttrObject.setAlarmKind(UByte.parseUByte(returnValue.value[i][6]));
                    // A non-numeric time makes Long.parseLong throw NumberFormatException, which
                    // the generic catch turns into -1 with no partial results.
                    almAttrObject.setGenTime(Long.parseLong(returnValue.value[i][7]));
                    almAttrObject.setAffirmState(UByte.parseUByte(returnValue.value[i][8]));
                    almAttrObject.setAffirmTime(Long.parseLong(returnValue.value[i][9]));
                    almAttrObject.setUserIdAffirmer(UShort.parseUShort(returnValue.value[i][10]));
                    vec.add(almAttrObject);
                }
            }
            // Yields a typed empty array, still with code 0, when no row survives the OLT check.
            almAttrObjectGroup = (AlarmObject[]) vec.toArray(new AlarmObject[0]);
            return new GetResultData(result, almAttrObjectGroup);
        } catch (ORBException ex) {
            Debugger.getLogger().logExcept("DesAlarmMgr.getCurrentAlarm", ex);
            // The ORB error code is passed back in place of a server result.
            return new GetResultData(ex.getErroCode(), null);
        } catch (Exception ex) {
            Debugger.getLogger().logExcept("DesAlarmMgr.getCurrentAlarm", ex);
            return new GetResultData(-1, null);
        }
    }
    
    /**
     *  确认当前告警 
     * 
     * @param amMgrObjs   当前告警信息对象
     * @return   返回确认结果
     */
    public int AffirmCurAlarm(AlarmObject[] amMgrObjs) {
        // Builds the source string of each alarm from a scratch copy holding only id, type, OLT,
        // slot and port, so getSource sees just those fields; alarmSource[i] belongs to
        // amMgrObjs[i]. A null array throws NullPointerException here, outside the try, so it
        // reaches the caller.
        String[] alarmSource = new String[amMgrObjs.length];//告警来源
        for(int i = 0; i < amMgrObjs.length; i++) {
            AlarmObject ao = new AlarmObject();
            ao.setAlarmId(amMgrObjs[i].getAlarmId());
            ao.setAlarmType(amMgrObjs[i].getAlarmType());
            ao.setOltId(amMgrObjs[i].getOltId());
            ao.setSlotId(amMgrObjs[i].getSlotId());
            ao.setPortId(amMgrObjs[i].getPortId());
            alarmSource[i] = ao.getSource();
        }
        Vector v = new Vector();
        Vector s = new Vector();
        // Keeps only alarms with affirm state 0, adding alarm and source in the same step so the
        // two vectors stay aligned; states [0, 2, 0] keep entries 0 and 2.
        for( int i = 0; i < amMgrObjs.length; i++) {
        	if(amMgrObjs[i].getAffirmState() == 0) {
        		v.add(amMgrObjs[i]);
        		s.add(alarmSource[i]);
        	}
        }
        alarmSource = (String[])s.toArray(new String[0]);
        int[] alarmId = new int[v.size()];
        // When nothing qualifies, including an empty input, 0 is returned without a remote call,
        // which looks the same as success.
        if(alarmId.length == 0) 
        	return 0;
        amMgrObjs = (AlarmObject[])v.toArray(new AlarmObject[0]);
        // alarmId[k] and alarmSource[k] describe the same alarm because both come from the aligned
        // vectors.
        for(int i = 0; i < amMgrObjs.length; i++) 
        	alarmId[i] = amMgrObjs[i].getAlarmId();
        try {
            // The user name captured in roleName is sent as the actor of the affirmation.
            int result = getProxy().AffirmCurAlarmCommon(InvokeIDHelper.createInvokeId(), alarmId, alarmSource, roleName );
            if (result != 0) {
                Debugger.getLogger().logError("DesAlarmMgr.AffirmCurAlarm : failed",
                                              result, EmsError.getError(result));
            }
            return result;
        } catch (ORBException ex) {
            Debugger.getLogger().logExcept("DesAlarmMgr.AffirmCurAlarm", ex);
            return ex.getErroCode();
        } catch (Exception ex) {
            Debugger.getLogger().logExcept("DesAlarmMgr.AffirmCurAlarm", ex);
            return -1;
        }
    }
    
    /**
     * 删除当前告警
     * @param amMgrObjs   告警信息
     * @return   返回结果
     */
    public int DeleteCurAlarm(AlarmObject[] amMgrObjs) {
        // Same source-string construction as in AffirmCurAlarm, index-aligned with the input
        // array.
        String[] alarmSource = new String[amMgrObjs.length];//告警来源
        for(int i = 0; i < amMgrObjs.length; i++) {
            AlarmObject ao = new AlarmObject();
            ao.setAlarmId(amMgrObjs[i].getAlarmId());
            ao.setAlarmType(amMgrObjs[i].getAlarmType());
            ao.setOltId(amMgrObjs[i].getOltId());
            ao.setSlotId(amMgrObjs[i].getSlotId());
            ao.setPortId(amMgrObjs[i].getPortId());
            alarmSource[i] = ao.getSource();
        }
        Vector v = new Vector();
        Vector s = new Vector();
        for( int i = 0; i < amMgrObjs.length; i++) {
        	// Only alarms with affirm state 2 are sent for deletion; all others are silently
        	// skipped.
        	if(amMgrObjs[i].getAffirmState() == 2) {
        		v.add(amMgrObjs[i]);
        		s.add(alarmSource[i]);
        	}
        }
        alarmSource = (String[])s.toArray(new String[0]);
        int[] alarmId = new int[v.size()];
        // No qualifying alarm means 0 and no remote call.
        if(alarmId.length == 0) 
        	return 0;
        amMgrObjs = (AlarmObject[])v.toArray(new AlarmObject[0]);
        for(int i = 0; i < amMgrObjs.length; i++) 
        	alarmId[i] = amMgrObjs[i].getAlarmId();
        try {
            // The user name in roleName is sent along with the aligned id and source arrays.
            int result = getProxy().DeleteCurAlarmCommon(InvokeIDHelper.createInvokeId(), alarmId, alarmSource, roleName);
            if (result != 0) {
                Debugger.getLogger().logError("DesAlarmMgr.AffirmCurAlarm : failed",
                                              result, EmsError.getError(result));
            }
            return result;
        } catch (ORBException ex) {
            Debugger.getLogger().logExcept("DesAlarmMgr.AffirmCurAlarm", ex);
            return ex.getErroCode();
        } catch (Exception ex) {
            Debugger.getLogger().logExcept("DesAlarmMgr.AffirmCurAlarm", ex);
            return -1;
        }
    }
    
    /**
     * 删除当前告警
     * @param amMgrObjs   当前告警信息对象
     * @return          返回结果
     */
    public int DeleteCurAlarm0(AlarmObject[] amMgrObjs) {
        // Works like DeleteCurAlarm and calls the same DeleteCurAlarmCommon, but selects alarms
        // with affirm state 0 instead of 2.
        String[] alarmSource = new String[amMgrObjs.length];//告警来源
        for(int i = 0; i < amMgrObjs.length; i++) {
            AlarmObject ao = new AlarmObject();
            ao.setAlarmId(amMgrObjs[i].getAlarmId());
            ao.setAlarmType(amMgrObjs[i].getAlarmType());
            ao.setOltId(amMgrObjs[i].getOltId());
            ao.setSlotId(amMgrObjs[i].getSlotId());
            ao.setPortId(amMgrObjs[i].getPortId());
            alarmSource[i] = ao.getSource();
        }
        Vector v = new Vector();
        Vector s = new Vector();
        for( int i = 0; i < amMgrObjs.length; i++) {
        	// Selection on state 0 mirrors AffirmCurAlarm; the chosen alarm and its source are
        	// added together to keep indices aligned.
        	if(amMgrObjs[i].getAffirmState() == 0) {
        		v.add(amMgrObjs[i]);
        		s.add(alarmSource[i]);
        	}
        }
        alarmSource = (String[])s.toArray(new String[0]);
        int[] alarmId = new int[v.size()];
        // An empty selection returns 0 without contacting the server.
        if(alarmId.length == 0) 
        	return 0;
        amMgrObjs = (AlarmObject[])v.toArray(new AlarmObject[0]);
        for(int i = 0; i < amMgrObjs.length; i++) 
        	alarmId[i] = amMgrObjs[i].getAlarmId();
        try {
           int result = getProxy().DeleteCurAlarmCommon(InvokeIDHelper.createInvokeId(), alarmId, alarmSource, roleName);
            if (result != 0) {
                Debugger.getLogger().logError("DesAlarmMgr.AffirmCurAlarm : failed",
                                              result, EmsError.getError(result));
            }
            return result;
        } catch (ORBException ex) {
            Debugger.getLogger().logExcept("DesAlarmMgr.AffirmCurAlarm", ex);
            return ex.getErroCode();
        } catch (Exception ex) {
            Debugger.getLogger().logExcept("DesAlarmMgr.AffirmCurAlarm", ex);
            return -1;
        }
    }
    
    /**
     * 获取符合条件的历史告警信息
     * @param condition   告警查询条件
     * @param startPos  记录查询开始行
     * @param stopPos	记录查询结束行
     * @return 	返回告警包装信息对象
     */
    public GetResultData getHisAlarm(AlarmConditionObject condition, int startPos, int stopPos){
        try {
            InvokeId invokeId = InvokeIDHelper.createInvokeId();
            // The DN from AlarmMgrRMInfo names the resource whose records are read;
            // getHisAlarmCount uses the same DN so count and pages refer to the same records.
            NameComponent[] alarmId = AlarmMgrRMInfo.getInstance().getDN();
            // The filter pairs the SQL condition with "GenTime" here, while getHisAlarmCount
            // passes an empty string as the second argument.
            RMFilter rmFilter = new RMFilter(condition.getSQLFilter(), "GenTime");
            StrRtnRowValueListHolder returnValue = new StrRtnRowValueListHolder();

            // Index order for the parse below is 0 alarmId to 14 NodeType; note AlarmKind (5)
            // comes before AlarmLevel (6) here, the reverse of getCurAlarm, and PONIfId fills the
            // port id.
            String stringArray[] = {"alarmId",
                                    "OltId", "SlotId", "PONIfId", "AlarmType",
                                    "AlarmKind", "AlarmLevel", "AffirmState",
                                    "GenTime", "ClearTime", "AffirmTime",
                                    "UserIdClear",
                                    "UserIdAffirmer",
                                    "ReasonForClear",
                                    "NodeType"};

            // startPos and stopPos are passed through unchanged; how they bound the page is
            // decided by the server.
            int result = getProxy().getSomeRecords(invokeId, alarmId, rmFilter,
                                                      stringArray, startPos ,
                                                      stopPos, returnValue);

            if (result != 0) {
                Debugger.getLogger().logError("DesAlarmMgr.getHisAlarm :getSomeRecords() failed", result, EmsError.getError(result));
                return new GetResultData(result, null);
            }
            
            // Unlike getCurAlarm there is no OLT check, so exactly one object is built per
            // returned row.
            AlarmObject[] almAttrObjectGroup = new AlarmObject[returnValue.value.length];
            for(int i = 0; i < returnValue.value.length; i++){
                almAttrObjectGroup[i] = new AlarmObject();
                //alarmId
                almAttrObjectGroup[i].setAlarmId(UInteger.parseUInteger(returnValue.value[i][0]));
                almAttrObjectGroup[i].setOltId(UInteger.parseUInteger(returnValue.value[i][1]));
                almAttrObjectGroup[i].setSlotId(UByte.parseUByte(returnValue.value[i][2]));
                almAttrObjectGroup[i].setPortId(UInteger.parseUInteger(returnValue.value[i][3]));
                almAttrObjectGroup[i].setAlarmType(UInteger.parseUInteger(returnValue.value[i][4]));
                almAttrObjectGroup[i].setAlarmKind(UByte.parseUByte(returnValue.value[i][5]));
                almAttrObjectGroup[i].setAlarmLevel(UByte.parseUByte(returnValue.value[i][6]));
                almAttrObjectGroup[i].setAffirmState(UByte.parseUByte(returnValue.value[i][7]));
                
                almAttrObjectGroup[i].setGenTime(Long.parseLong(returnValue.value[i][8]));
                // A non-numeric ClearTime or other time column aborts the whole page with -1 via
                // the generic catch.
                almAttrObjectGroup[i].setClearTime(Long.parseLong(returnValue.value[i][9]));
                almAttrObjectGroup[i].setAffirmTime(Long.parseLong(returnValue.value[i][10]));
                
                almAttrObjectGroup[i].setUserIdClear(UShort.parseUShort(returnValue.value[i][11]));
                almAttrObjectGroup[i].setUserIdAffirmer(UShort.parseUShort(returnValue.value[i][12]));
                almAttrObjectGroup[i].setReasonForClear(UByte.parseUByte(returnValue.value[i][13]));
                // The state is not among the columns, so every parsed row is marked as a
                // historical alarm here.
                almAttrObjectGroup[i].setAlarmState((byte)AlarmState.HIS_ALARM);
                almAttrObjectGroup[i].setNodeType(UByte.parseUByte(returnValue.value[i][14]));
            }
            // Success always carries code 0, with an empty array when the page has no rows.
            return new GetResultData(0, almAttrObjectGroup);
        }
        catch (ORBException ex) {
            Debugger.getLogger().logExcept("DesAlarmMgr.getHisAlarm ", ex);
            return new GetResultData(ex.getErroCode(), null);
        } catch (Exception ex) {
            Debugger.getLogger().logExcept("DesAlarmMgr.getHisAlarm", ex);
            return new GetResultData(-1, null);
        }
    }
    
    /**
     * 获取历史告警的记录个数
     * @param condition   告警查询条件
     * @return 	返回告警包装信息对象
     */
    public GetResultData getHisAlarmCount(AlarmConditionObject condition){
        int result = 100;
        try {            
            IntHolder intHolder = new IntHolder();
            // Uses only the SQL condition; no sort or paging applies to a count.
            RMFilter rMFilter = new RMFilter(condition.getSQLFilter(),"");
            result = getProxy().getCount(InvokeIDHelper.createInvokeId(), AlarmMgrRMInfo.getInstance().getDN(), rMFilter, intHolder);
            if (result != 0) {
                Debugger.getLogger().logError("DesAlarmMgr.getHisAlarmCount : failed", result, EmsError.getError(result));
                return new GetResultData(result, null);
            }
            // The data is the IntHolder itself, so callers read the total from its value field.
            return new GetResultData(0, intHolder);
        } catch (ORBException ex) {
            Debugger.getLogger().logExcept("DesAlarmMgr.getHisAlarmCount", ex);
            return new GetResultData(ex.getErroCode(), null);
        } catch (Exception ex) {
            Debugger.getLogger().logExcept("DesAlarmMgr.getHisAlarmCount", ex);
            return new GetResultData(-1, null);
        }
    }
    
    /**
     * 对历史告警进行确认
     * @param amMgrObject   告警信息对象
     * @return  返回结果
     */
    public int AffirmHisAlarm(AlarmObject[] amMgrObject){
        // Every given alarm is sent regardless of its affirm state, carrying only id, OLT, slot
        // and port; an empty array still makes the remote call, and a null array throws here
        // outside the try.
        AlarmMgr_AffirmAlarm_Info[] affHisInfo = new AlarmMgr_AffirmAlarm_Info[amMgrObject.length];
        for(int i = 0; i < amMgrObject.length; i++){
            affHisInfo[i] = new AlarmMgr_AffirmAlarm_Info();
            affHisInfo[i].alarmId = amMgrObject[i].getAlarmId();
            affHisInfo[i].oltId = amMgrObject[i].getOltId();
            affHisInfo[i].slotId = amMgrObject[i].getSlotId();
            affHisInfo[i].portId = amMgrObject[i].getPortId();
        }
        try {
             // Unlike the current-alarm methods, no user name or source string is sent.
             int result = getProxy().AffirmHisAlarm(InvokeIDHelper.createInvokeId(), affHisInfo);
            if (result != 0) {
                Debugger.getLogger().logError("DesAlarmMgr.AffirmHisAlarm :AffirmHisAlarm() failed",result, EmsError.getError(result));
            }   
            // Non-zero server codes are logged and still returned to the caller unchanged.
            return result;
        }  catch (ORBException ex) {
            Debugger.getLogger().logExcept("DesAlarmMgr.AffirmHisAlarm", ex);
            return ex.getErroCode();
        } catch (Exception ex) {
            Debugger.getLogger().logExcept("DesAlarmMgr.AffirmHisAlarm", ex);
            return -1;
        }
    }

}
