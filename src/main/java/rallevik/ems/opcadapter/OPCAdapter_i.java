/*
 * Turns alarm traps into framed alarm messages for UDPAlarmSndQueue. alarmTrap resolves the device
 * ID to an OLT and builds a source string from the OLT's IP plus a slot, port, ring or power
 * suffix chosen by alarm type. It then sends comma-separated name=value pairs with a send time,
 * UTF-8 encoded. alarmTrap0 skips the lookup and sends the raw device and port numbers instead.
 * Both drop the alarm silently once the queue holds 10000 messages, and both always return 0.
 */
package rallevik.ems.opcadapter;

import com.rallevik.commons.utility.TimeHelper;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.net.IpAddressConverter;

import java.io.UnsupportedEncodingException;

import rallevik.ems.common.idlmap.OPCAdapterPOA;
import rallevik.ems.common.idlmap.OPCInfoHead;
import rallevik.ems.common.idlmap.OPCInfoStruct;
import rallevik.ems.common.idlmap.SnmpAlarmTrapStruct;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.utility.PhyPortIdHelper;
import rallevik.ems.opcadapter.sp.common.Util;
import rallevik.ems.qxadapter.data.OltObject;

public class OPCAdapter_i extends OPCAdapterPOA{
    /**
     * Created eagerly, so getInstance needs no locking.
     */
    private static OPCAdapter_i instance = new OPCAdapter_i();

    public static OPCAdapter_i getInstance()
    {
        return instance;
    }

    public int alarmTrap(SnmpAlarmTrapStruct alarm) {
        // The size check comes before any other work, so a full queue costs only one size call per
        // alarm.
        if(UDPAlarmSndQueue.getSize()<10000)
        {
            //取出告警信息中的设备ID和端口号
            int oltId = alarm.rallevikAlarmDeviceId;
            OltObject olt = Util.getOltsmap().get(oltId);

            // Alarms from devices missing from Util's OLT map are dropped here; getSource repeats
            // the same lookup.
            if(olt==null)
                return 0;

            int port = alarm.rallevikAlarmPortID;


             //获取设备告警源
            String alarmsource = getSource(oltId,
                                            alarm.rallevikAlarmSlotId, 
                                            alarm.rallevikAlarmPortID,alarm.rallevikAlarmType);
            if (alarmsource.equals("")) {
                return 0;
            }
             //填充并转换推向告警监视子系统的告警信息
            StrNameValueType nv = new StrNameValueType(new String[] {
                "rallevikAlarmSource",
                "rallevikAlarmType",
                "rallevikAlarmState",
                "rallevikAlarmGrade",
                "rallevikAlarmClrClause"
            },
            new String[]{
                alarmsource,
                Integer.toString(alarm.rallevikAlarmType),
                Integer.toString(alarm.rallevikAlarmState),
                Integer.toString(alarm.rallevikAlarmGrade),
                Integer.toString(alarm.rallevikAlarmClrClause)
            });

             StringBuffer buf = new StringBuffer();
             buf.append(nv.names[0]).append('=').append(nv.values[0]);
            for(int j=1;j<nv.values.length;j++)
                buf.append(',').append(nv.names[j]).append('=').append(nv.values[j]);
             //发送告警的时间
            long  time = System.currentTimeMillis()/1000;
            String strTime = TimeHelper.generateTimeFromS(time);
            buf.append(',').append("rallevikAlarmTime").append('=').
                   append(strTime);
            try {
                // dwLength is set from the encoded byte array, not the string, because the frame
                // length is counted in bytes, as recvBody reads it. Characters outside ASCII take
                // more than one byte in UTF-8.
                byte [] msgBody = buf.toString().getBytes("UTF-8");

                // Every header field is the same for all alarms except dwDstAddr, which carries
                // the device ID, and dwLength.
                OPCInfoHead head = new OPCInfoHead();
                head.bActionId = 0x03;
                head.bOption = 0x00;
                head.bRMid = 0x18;
                head.dwDstAddr = alarm.rallevikAlarmDeviceId;
                head.dwSerialNo = 0;
                head.dwLength = msgBody.length;
                OPCInfoStruct msg = new OPCInfoStruct(head, msgBody);
                UDPAlarmSndQueue.putMsg(msg);
                Debugger.getLogger().logError("EMS Report Alarm: " + buf.toString());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            };

        }
             return 0;
    }

    public static String getSource(int oltId, byte slotId, int portId, int alarmType) {
        StringBuffer buffer = new StringBuffer();

        OltObject olt = Util.getOltsmap().get(oltId);
        if (olt == null) {
            return "";
        }

        String ip = IpAddressConverter.numericToTextFormat(olt.getIpAddr());

        buffer.append(ip); 
        //端口管理告警
        if(alarmType == 0x8001 ||
           alarmType == 0x8002 ||
           alarmType == 0x1850 ||
           alarmType == 0xe007 ||
           alarmType == 0xe008 ||
           alarmType == 0xe009 ||
           alarmType == 0xe00a)
        {
             // slotId is a signed byte, so a slot value above 127 prints as a negative number.
             buffer.append(",Port" + slotId);
            // Ports 1 to 255 are written as plain numbers; any value outside that range is
            // formatted by PhyPortIdHelper.
            if (portId > 0 && portId < 256) {
                String portstr=Integer.toString(portId);
                buffer.append("/" + portstr);
            } 
            else {
                buffer.append("/" + PhyPortIdHelper.toString(portId));
            }
        }
        //端口统计告警
        if(alarmType >= 0x8003 && alarmType <=0x800a)
        {
                 buffer.append(",Port" + slotId);
            if (portId > 0 && portId < 256) {
                String portstr = Integer.toString(portId);
                buffer.append("/" + portstr);
            } 
            else {
                buffer.append("/" + PhyPortIdHelper.toString(portId));
            }
        }
        //环网相关
        if(alarmType == 0x9001 ||
           alarmType == 0x9002)
        {
              // Ring and DRP suffixes are added only for a non-zero port ID, and power suffixes
              // only for a non-zero slot.
              if(portId!=0)
                  buffer.append(",Ring_"+portId);
        }
        if(alarmType == 0x9003 ||
           alarmType == 0x9004)
        {
              if(portId!=0)
                  buffer.append(",Ring_"+portId);
        }
        if(alarmType == 0x9005 ||
           alarmType == 0x9006)
        {
              if(portId!=0)
                  buffer.append(",DRP_"+portId);
        }
        //电源模块告警
        if(alarmType == 0xC001 ||
           alarmType == 0xC002)
        {
              if(slotId!=0)
                  buffer.append(",Power_"+slotId);
        }
        //温度告警
        if(alarmType <= 0xA004 &&
            alarmType >= 0xA001)
        {
              buffer.append(",HighTemp");
        }
        //流量告警
        if(alarmType == 0x8005 || 
                alarmType == 0x8006)
        {
                    buffer.append(",InputRate");
        }
        if(alarmType == 0x8007 ||
                alarmType == 0x8008)
        {
            buffer.append(",OutputRate");
        }
        if(alarmType == 0x8009||
                alarmType == 0x800a)
        {
            buffer.append(",CRC");
        }
        //低温
        if(alarmType <= 0xb004 &&
            alarmType >= 0xb001)        
        {
              buffer.append(",LowTemp");
        }
        //电源
        if(alarmType == 0xe005||
                alarmType == 0xe006)
        {
            buffer.append(",Power");
        }
        //开关电源告警上报
        if(alarmType == 0xc003||
                alarmType==0xc004)
        {
            if(slotId!=0)
                buffer.append(",Power_"+slotId);
        }
        return buffer.toString();
    }
    /**
     * Uses the same header and queue limit as alarmTrap, but does no OLT lookup. The body carries
     * the raw device and port IDs, and getBytes uses the platform default charset, so dwLength is
     * the byte count in that charset.
     */
    public int alarmTrap0(SnmpAlarmTrapStruct alarm) {
        if(UDPAlarmSndQueue.getSize()<10000)
        {

             StrNameValueType nv = new StrNameValueType(new String[] {
                "rallevikAlarmDeviceId",
                "rallevikAlarmPortID",
                "rallevikAlarmType",
                "rallevikAlarmState",
                "rallevikAlarmGrade",
                "rallevikAlarmClrClause"
            },
            new String[] {
                Integer.toString(alarm.rallevikAlarmDeviceId),
                Integer.toString(alarm.rallevikAlarmPortID),
                Integer.toString(alarm.rallevikAlarmType),
                Integer.toString(alarm.rallevikAlarmState),
                Integer.toString(alarm.rallevikAlarmGrade),
                Integer.toString(alarm.rallevikAlarmClrClause)
            });

             StringBuffer buf = new StringBuffer();
             buf.append(nv.names[0]).append('=').append(nv.values[0]);
            for(int j=1;j<nv.values.length;j++)
                buf.append(',').append(nv.names[j]).append('=').append(nv.values[j]);
             //发送告警的时间
            long  time = System.currentTimeMillis()/1000;
            String strTime = TimeHelper.generateTimeFromS(time);
            buf.append(',').append("rallevikAlarmTime").append('=').
                   append(strTime);

            byte [] msgBody = buf.toString().getBytes();

            OPCInfoHead head = new OPCInfoHead();
                head.bActionId = 0x03;
                head.bOption = 0x00;
                head.bRMid = 0x18;
                head.dwDstAddr = alarm.rallevikAlarmDeviceId;
                head.dwSerialNo = 0;
                head.dwLength = msgBody.length;
                OPCInfoStruct msg = new OPCInfoStruct(head, msgBody);
                UDPAlarmSndQueue.putMsg(msg);
            Debugger.getLogger().logError("EMS Report Alarm: " + buf.toString());
        }
             return 0;
    }
}
