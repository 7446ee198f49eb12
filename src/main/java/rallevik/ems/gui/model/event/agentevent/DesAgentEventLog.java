/*
 * Gives the GUI model access to the agent event log. It counts and pages through stored records
 * through a remote AgentEventLogRM proxy and passes live agent events on to listeners. Queries
 * take an AgentEventQueryCondition, whose RMFilter is sent with the log's DN and a fresh invoke
 * id. Live events arrive through an EFD listener that the constructor registers for the AGENTEVENT
 * index with the key "*". Each event is forwarded as an ADD DataEvent.
 */
package rallevik.ems.gui.model.event.agentevent;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.lang.UShort;
import com.rallevik.imtp.shared.orb.error.ORBException;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.AgentEventLogRM;
import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.rminfo.event.AgentEventLogRMInfo;
import rallevik.ems.gui.common.rmbase.event.AgentEventLogRM_c;
import rallevik.ems.gui.common.utility.InvokeIDHelper;
import rallevik.ems.gui.model.AbstractModelDestination;
import rallevik.ems.gui.model.DataEvent;
import rallevik.ems.gui.model.event.efdManager.EFDEventNotifyInf;
import rallevik.ems.gui.model.event.efdManager.EFDManager_m;
import rallevik.ems.gui.model.event.efdManager.IndexType;

import org.omg.CORBA.IntHolder;

public class DesAgentEventLog extends AbstractModelDestination {
    /**
     * Created when the class loads, so getInstance normally returns this object. The public
     * constructor still allows more instances, and each one registers its own EFD listener.
     */
    private static DesAgentEventLog instance = new DesAgentEventLog();

    private AgentEventLogRM_c proxy = new AgentEventLogRM_c();

    public DesAgentEventLog() {
        super();

        dataEvent = new DataEvent(this);

        EFDManager_m.getInstance().addEFDEventListener(IndexType.AGENTEVENT,
            "*", new EFDEventNotifyL());
    }

    /**
     * Returns null if getting the proxy throws. Callers then hit a NullPointerException inside
     * their own try block, log it, and return -1 or null.
     */
    private AgentEventLogRM getProxy() {
        try {
            return (AgentEventLogRM) proxy.getProxy();
        }
        catch (Exception ex) {
        }
        return null;
    }

    /**
     * Returns the remote call's status, 0 on success, and puts the number of matching records in
     * count. An ORB failure returns that exception's error code, and any other exception returns
     * -1.
     */
    public int getAgentEventCount(AgentEventQueryCondition condition,
            IntHolder count) {
        try {
            int ret = getProxy().getCount(InvokeIDHelper.createInvokeId(),
                AgentEventLogRMInfo.getInstance().getDN(),
                condition.getCondition(), count);

            if (ret != 0) {
                Debugger.getLogger().logError(
                    "[DesAgentEventLog.getAgentEventCount]: getCount() failed",
                    ret, EmsError.getError(ret));
            }
            return ret;
        }
        catch (ORBException e) {
            Debugger.getLogger().logExcept("", e);
            return e.getErroCode();
        }
        catch (Exception e) {
            Debugger.getLogger().logExcept("", e);
        }
        return -1;

    }

    public AgentEventObject[] getSomeAgentEvent(
            AgentEventQueryCondition condition, int startRow, int rowCount) {
        // The order of these names sets the column indexes read below: index 0 is genTime and
        // index 11 is sourceObjectInstan. Adding or moving a field means changing both places.
        String[] fields = new String[] {"genTime", "eventType", "eventCode",
            "deviceId", "subrackId", "SlotId", "Portid", "PortType",
            "EventContent", "EventDescription", "sourceObjectClass",
            "sourceObjectInstan",};
        StrRtnRowValueListHolder records = new StrRtnRowValueListHolder();
        try {
            int ret = getProxy().getSomeRecords(
                InvokeIDHelper.createInvokeId(),
                AgentEventLogRMInfo.getInstance().getDN(),
                condition.getCondition(), fields, startRow, rowCount, records);
            if (ret != 0) {
                Debugger.getLogger().logError(
                    "[DesAgentEventLog.getSomeAgentEvent]: getCount() failed",
                    ret, EmsError.getError(ret));
                return null;
            }
        }
        catch (ORBException e) {
            Debugger.getLogger().logExcept("", e);
            return null;
        }
        catch (Exception e) {
            Debugger.getLogger().logExcept("", e);
            return null;
        }
        // Each row is parsed back into an AgentEventObject, with unsigned columns going through
        // the U* parsers. Integer.parseInt on a non-numeric eventCode cell throws out of this
        // method, because the loop is outside the try.
        AgentEventObject[] objs = new AgentEventObject[records.value.length];
        for (int i = 0; i < records.value.length; i++) {
            objs[i] = new AgentEventObject();
            objs[i].setGenTime(UInteger.parseUInteger(records.value[i][0]));
            objs[i].setEventType(UShort.parseUShort(records.value[i][1]));
            objs[i].setEventCode(Integer.parseInt(records.value[i][2]));
            objs[i].setDeviceId(UInteger.parseUInteger(records.value[i][3]));
            objs[i].setSubrackId(UByte.parseUByte(records.value[i][4]));
            objs[i].setSlotId(UByte.parseUByte(records.value[i][5]));
            objs[i].setPortid(UShort.parseUShort(records.value[i][6]));
            objs[i].setPortType(UShort.parseUShort(records.value[i][7]));

            objs[i].setEventContent(records.value[i][8]);
            objs[i].setEventDescription(records.value[i][9]);
            objs[i].setSourceObjectClass(records.value[i][10]);
            objs[i].setSourceObjectInstan(records.value[i][11]);
        }
        return objs;

    }

    /**
     * Loads nothing in advance and returns 0. Records are fetched when asked for, through the
     * query methods.
     */
    protected int initDatas() {
        return 0;
    }

    public static DesAgentEventLog getInstance() {
        if (null == instance) {
            instance = new DesAgentEventLog();
        }
        return instance;

    }

    /**
     * Runs on each EFD agent event notification and always returns 0. The EventInfo becomes the
     * data of an ADD DataEvent whose source is the outer DesAgentEventLog.
     */
    private class EFDEventNotifyL implements EFDEventNotifyInf {

        public int eventNotify(EventInfo event) {
            doAgentEventInfo(event);
            return 0;
        }

        private void doAgentEventInfo(EventInfo eventInfo) {
            DataEvent event = new DataEvent(DesAgentEventLog.this);
            event.setData(eventInfo);
            event.setType(DataEvent.ADD);
            dataNotify(event);

        }
    }
}
