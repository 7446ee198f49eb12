/*
 * Keeps event log records through an ObjectManager bound to the EMS event log resource info.
 * EMSEventLogCreate reads the current largest eventId, numbers the incoming events after it,
 * flattens each EventInfo into a row of nine string columns and writes all rows in one mCreate
 * call. The other methods pass their arguments straight through to the same manager. A shared
 * instance is built when the class loads, but the constructor is public, so other code can hold
 * its own instances with their own managers.
 */
package rallevik.ems.server.user;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.AttrNVStringPair;
import rallevik.ems.common.idlmap.EMSEventLogRMPOA;
import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.rminfo.event.EMSEventLogRMInfo;
import rallevik.ems.common.utility.SerialHelper;
import rallevik.ems.server.common.ObjectManager;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

/**
 * EMSEventLogRM持久层实现
 */
public class EMSEventLogRM_i extends EMSEventLogRMPOA {

    private final ObjectManager objManager = new ObjectManager(EMSEventLogRMInfo.getInstance());

    /**
     * Eager singleton, created during class initialisation; EventPushIf_i builds a separate
     * instance rather than using this one.
     */
    private static EMSEventLogRM_i instance = new EMSEventLogRM_i();

    public static EMSEventLogRM_i getInstance() {
        return instance;
    }

    public int EMSEventLogCreate(InvokeId invokeId, NameComponent[] dn, EventInfo[] eventInfo) {
        // A null dn or an empty event array writes nothing and returns 0.
        if (dn == null || eventInfo.length == 0) {
            return 0;
        }

        IntHolder maxSerialNo = new IntHolder();
        // The maximum is looked up under the event log's own DN, not the dn argument; a nonzero
        // code is logged and returned before any row is built.
        int result = SerialHelper.getMaxSerialNo(invokeId, EMSEventLogRMInfo.getInstance().getDN(), "eventId",
                maxSerialNo);
        if (result != 0) {
            Debugger.getLogger().logError("[EMSEventLogRM_i:EMSEventLogCreate] : get maxEventId failed", result,
                    EmsError.getError(result));
            return result;
        }

        // For example, if the largest stored eventId is 41, three events get ids 42, 43 and 44
        // through the post-increment below.
        int eventId = maxSerialNo.value + 1;

        /*
        eventId:接口中没有
        loggingTime:系统当前时间
        genTime:故障发生时间
        userId:attrTaskProcessInfo.invokerId
        eventCode:事件码 attrTaskProcessInfo.alarmCode
        eventType:告警类型 attrTaskProcessInfo.eventType
        sourceObjectInstan:源管理对象类型+源管理对象标识 attrTaskProcessInfo.sourceObjectInstance
        sourceInstanPlus:源管理对象重要增加名值对 attrTaskProcessInfo.sourceObjectInstancePlus
        attributeValueList:事件期望改变的名值对列表 attrTaskProcessInfo.attrList
        */
        String[] attrNameList = { "eventId", "loggingTime", "genTime", "userId", "eventCode", "eventType",
                "sourceObjectInstan", "sourceInstanPlus", "attributeValueList" };
        // Each row's column order must match attrNameList, which has COLUMN entries.
        String[][] createData = new String[eventInfo.length][COLUMN];
        for (int j = 0; j < eventInfo.length; j++) {
            createData[j][0] = UInteger.toString(eventId++);
            // Seconds since the epoch, read separately for each row.
            createData[j][1] = String.valueOf(System.currentTimeMillis() / 1000);
            createData[j][2] = String.valueOf(eventInfo[j].beginTime);
            createData[j][3] = String.valueOf(eventInfo[j].invokerId);
            createData[j][4] = String.valueOf(eventInfo[j].alarmCode);
            createData[j][5] = String.valueOf(eventInfo[j].eventType);
            createData[j][6] = String.valueOf(eventInfo[j].sourceObjectInstance);

            // Each pair is written as name,new,old with a comma after every value, so one pair (a,
            // 1, 0) gives "a,1,0," and an empty list gives an empty string.
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < eventInfo[j].sourceObjectInstancePlus.length; i++) {
                buffer.append(eventInfo[j].sourceObjectInstancePlus[i].attrName + ",");
                buffer.append(eventInfo[j].sourceObjectInstancePlus[i].attrNewValue + ",");
                buffer.append(eventInfo[j].sourceObjectInstancePlus[i].attrOldValue + ",");
            }
            createData[j][7] = buffer.toString();

            // The buffer is cleared so the attribute list column does not carry over the previous
            // column's text.
            buffer.delete(0, buffer.length());
            for (int i = 0; i < eventInfo[j].attrList.length; i++) {
                buffer.append(eventInfo[j].attrList[i].attrName + ",");
                buffer.append(eventInfo[j].attrList[i].attrNewValue + ",");
                buffer.append(eventInfo[j].attrList[i].attrOldValue + ",");
            }
            createData[j][8] = buffer.toString();

        }
        return objManager.mCreate(invokeId, dn, attrNameList, createData);
    }

    /**
     * Must equal the length of attrNameList in EMSEventLogCreate.
     */
    private final static int COLUMN = 9;

    public int create(InvokeId invokeId, NameComponent[] dn, AttrNVStringPair[] attrs) {
        return objManager.create(invokeId, dn, attrs);
    }

    public int mCreate(InvokeId invokeId, NameComponent[] dn, String[] attrNames, String[][] data) {
        return objManager.mCreate(invokeId, dn, attrNames, data);
    }

    public int get(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrNames,
            StrRtnRowValueListHolder rowValues) {
        // Passes 0 for both start position and length, where getSomeRecords passes the caller's
        // paging values.
        return objManager.get(invokeId, dn, filter, attrNames, 0, 0, rowValues);
    }

    public int getSomeRecords(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrNames, int startPos,
            int length, StrRtnRowValueListHolder rowValues) {
        return objManager.get(invokeId, dn, filter, attrNames, startPos, length, rowValues);
    }

    public int getCount(InvokeId invokeId, NameComponent[] dn, RMFilter filter, IntHolder count) {
        return objManager.getCount(invokeId, dn, filter, count);
    }

    public int getCountByGroup(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String[] attrNameList,
            StrRtnRowValueListHolder rtnRowList) {
        return objManager.getCountByGroup(invokeId, dn, filter, attrNameList, rtnRowList);
    }

    public int getMaxValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String attrName,
            StringHolder maxValue) {
        return objManager.getMaxValue(invokeId, dn, filter, attrName, maxValue);
    }

    public int getMinValue(InvokeId invokeId, NameComponent[] dn, RMFilter filter, String attrName,
            StringHolder minValue) {
        return objManager.getMinValue(invokeId, dn, filter, attrName, minValue);
    }
}
