/*
 * Takes trap events one at a time from RallevikSnmpTrapHandler's queue on its own thread. Each
 * event becomes a single alarm through toAlarm and goes to AlarmMgrRM_I unless WobbllyAlarmHandle
 * flags it. toAlarm matches the varbinds against TrapFactory, finds the sending device by IP
 * through getOltId, and reads slot, port, type, level and clear state from the matched TrapObject.
 * Parse errors and missing varbinds throw, and run logs them before moving on to the next trap.
 */
package rallevik.ems.server.alarm.trap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.net.IpAddressConverter;

import rallevik.ems.common.idlmap.AlarmMgr_AlarmReceive_Info;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.macro.AlarmState;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.server.alarm.AlarmMgrRM_I;
import rallevik.ems.server.common.ObjectManager;

import uk.co.westhawk.snmp.event.TrapEvent;
import uk.co.westhawk.snmp.stack.Pdu;
import uk.co.westhawk.snmp.stack.TrapPduv1;
import uk.co.westhawk.snmp.stack.varbind;

/**
 * 处理RallevikSnmpTrapHandler收到的Trap：按TrapCfg.xml(TrapFactory)的定义转换为告警，
 * 经抖动过滤(WobbllyAlarmHandle)后送入告警管理(AlarmMgrRM_I.alarmReceive)。
 * 告警源为发出Trap的网元(按OLTEquipRM的QxIpAddr查找)；不认识的Trap和网元被丢弃。
 * 定义中index为端口varbind的位置(其OID最后一节加encodeIndex为端口号，-1为设备告警)，slot为槽位，
 * status为状态varbind的位置，其值等于exception时为告警清除，否则为新告警。
 */
public class AlarmDealThread extends Thread
{
    /**
     * Created once per instance and reused for every device lookup in getOltId.
     */
    private final ObjectManager oltManager = new ObjectManager(OLTEquipRMInfo.getInstance());

    public AlarmDealThread()
    {
        super("AlarmDealThread");
    }

    public void run()
    {
        while (true)
        {
            try
            {
                // This blocks on the queue. An InterruptedException only restarts the wait, so
                // interrupting the thread does not end the loop.
                TrapEvent trapEvent = (TrapEvent) RallevikSnmpTrapHandler.alarmQueue.get();
                AlarmMgr_AlarmReceive_Info alarm = toAlarm(trapEvent.getPdu());
                if (alarm == null)
                {
                    continue;
                }
                // The filter and alarmReceive both take arrays, so the single alarm is wrapped in
                // a one-element list.
                AlarmMgr_AlarmReceive_Info[] list = new AlarmMgr_AlarmReceive_Info[] { alarm };
                if (!WobbllyAlarmHandle.isWobblly(list))
                {
                    AlarmMgrRM_I.getInstance().alarmReceive(list);
                }
            }
            catch (InterruptedException ex)
            {
                continue;
            }
            catch (Exception ex)
            {
                // Any other failure, such as a non-numeric slot or a missing varbind reported by
                // valueOf, drops only this trap and the loop continues.
                Debugger.getLogger().logExcept("[AlarmDealThread] : ", ex);
            }
        }
    }

    /**
     * 把一个Trap转换为告警；没有匹配的定义或找不到网元时返回null
     */
    AlarmMgr_AlarmReceive_Info toAlarm(Pdu pdu) throws Exception
    {
        varbind[] vars = getVarbinds(pdu);
        if (vars == null || vars.length == 0)
        {
            // v1 generic traps such as coldStart carry no alarm varbinds
            return null;
        }
        TrapObject def = TrapFactory.contain(vars);
        if (def == null)
        {
            Debugger.getLogger().logInfo("[AlarmDealThread] : no TrapCfg definition matches " + pdu);
            return null;
        }
        // For SNMPv1 the agent address carried inside the PDU is used before the packet's source
        // host, so a relayed trap is still tied to the device named in the PDU. Other versions
        // have no such field and use the source host.
        String host = (pdu instanceof TrapPduv1 && ((TrapPduv1) pdu).getIpAddress() != null)
                ? IpAddressConverter.numericArrayToTextFormat(((TrapPduv1) pdu).getIpAddress())
                : pdu.getContext().getHost();
        int oltId = getOltId(host);
        if (oltId < 0)
        {
            Debugger.getLogger().logInfo("[AlarmDealThread] : trap from unknown device " + host);
            return null;
        }

        AlarmMgr_AlarmReceive_Info alarm = new AlarmMgr_AlarmReceive_Info();
        alarm.oltId = oltId;
        alarm.slotId = (byte) Integer.parseInt(def.getSlot().trim());
        alarm.portId = 0;
        // Example: index 2 selects vars[2]. If its OID ends in .5 and encodeIndex is 100, portId
        // becomes 105. An index outside the varbind range leaves portId at 0.
        int index = Integer.parseInt(def.getIndex().trim());
        if (index >= 0 && index < vars.length)
        {
            String oid = vars[index].getOid().toString();
            alarm.portId = def.getEncodeIndex() + Integer.parseInt(oid.substring(oid.lastIndexOf('.') + 1));
        }
        // A parse flag of 1 reads the value from the first varbind whose OID starts with the
        // configured prefix. Any other flag uses the fixed number stored in the definition.
        alarm.alarmType = def.getParseAlarmType() == 1 ? Integer.parseInt(valueOf(vars, def.getAlarmTypeOid())) : def.getAlarmType();
        // The level is narrowed to byte, so a parsed value of 200 is stored as -56.
        alarm.alarmLevel = (byte) (def.getParseAlarmLevel() == 1 ? Integer.parseInt(valueOf(vars, def.getAlarmLevelOid()))
                : def.getAlarmLevel());
        int status = Integer.parseInt(def.getStatus().trim());
        // The comparison uses the trimmed text and is case-sensitive. A status position outside
        // the varbinds makes clear false, so such a definition only ever raises new alarms.
        boolean clear = status >= 0 && status < vars.length
                && vars[status].getValue().toString().trim().equals(def.getExceptionValue());
        // Times are seconds since the epoch taken on receipt, not read from the trap. A clear sets
        // clearTime to the same instant as genTime.
        int now = (int) (System.currentTimeMillis() / 1000);
        alarm.genTime = now;
        alarm.alarmState = (byte) (clear ? AlarmState.HIS_ALARM : AlarmState.NEW_ALARM);
        alarm.clearTime = clear ? now : 0;
        alarm.clearReason = 0;
        return alarm;
    }

    private static varbind[] getVarbinds(Pdu pdu)
    {
        try
        {
            // Response varbinds are tried first. If they are empty or the call throws, the request
            // varbinds are returned instead, and toAlarm handles them being null or empty.
            varbind[] vars = pdu.getResponseVarbinds();
            if (vars != null && vars.length > 0)
            {
                return vars;
            }
        }
        catch (Exception ex)
        {
        }
        return pdu.getRequestVarbinds();
    }

    /** 取OID以prefix开始的第一个varbind的值 */
    private static String valueOf(varbind[] vars, String prefix)
    {
        for (int i = 0; i < vars.length; i++)
        {
            if (vars[i].getOid().toString().startsWith(prefix))
            {
                return vars[i].getValue().toString().trim();
            }
        }
        throw new IllegalArgumentException("no varbind " + prefix);
    }

    /** 按IP地址查找网元编号，找不到时返回-1 */
    private int getOltId(String host)
    {
        StrRtnRowValueListHolder rows = new StrRtnRowValueListHolder();
        // QxIpAddr holds the address as an unsigned decimal number, so the text host is converted
        // the same way before it is used in the filter.
        String ip = UInteger.toString(IpAddressConverter.textToNumericFormat(host));
        int result = oltManager.get(new InvokeId(), OLTEquipRMInfo.getInstance().getDN(), new RMFilter("QxIpAddr=" + ip, ""),
                new String[] { "dn" }, 0, 0, rows);
        if (result != 0 || rows.value == null || rows.value.length == 0)
        {
            return -1;
        }
        // If several rows share the IP, the first one returned is used.
        return Integer.parseInt(OLTEquipRMInfo.getOLTIdStr(rows.value[0][0]));
    }
}
