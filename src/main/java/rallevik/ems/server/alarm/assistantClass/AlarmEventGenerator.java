/*
 * Builds EventInfo records for alarm lifecycle changes and system limits and hands them to
 * EventGenerator. Alarm-based events share getEventInfo, which copies event type, source,
 * generation time, severity and code from an AlarmObject. They differ only in their attribute
 * list, whose AlarmState is 1 on creation, 4 on a level change, 2 on clearing, 3 on affirming a
 * current alarm and 8 on affirming a historical one. Attribute values become strings through
 * getAttribute overloads picked by each value's static type. Creation and clearing are also
 * forwarded to OPC through EventGenerator.
 */
package rallevik.ems.server.alarm.assistantClass;

import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.lang.UShort;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.util.Vector;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.EventTypeEnum;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.ObjectAttribute;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.SnmpAlarmTrapStruct;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap._OPCAdapterStub;
import rallevik.ems.common.macro.AlarmAffirmState;
import rallevik.ems.common.rminfo.AbstractRMInfo;
import rallevik.ems.common.rminfo.alarm.AlarmAttrRMInfo;
import rallevik.ems.common.rminfo.alarm.AlarmMgrRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.server.alarm.AlarmMgrRM_I;
import rallevik.ems.server.alarm.object.AlarmObject;
import rallevik.ems.server.common.EventGenerator;

public class AlarmEventGenerator
{
	public AlarmEventGenerator(){}
	
	/**
	 * Pushes a one-element event carrying alarm id, state 1 and node type, then forwards the same
	 * alarm to OPC.
	 */
	public void alarmCreatEvent(AlarmObject alarm)
	{
		Debugger.getLogger().logDebug("[AlarmEventGenerator.alarmCreatEvent] : alarmPush");
		EventInfo[] eventInfo=new EventInfo[1];
		ObjectAttribute[] attrList=
			{
				getAttribute_AlarmId(alarm),
				getAttribute_AlarmState(1),
				getAttribute_NodeType(alarm)
			};
		eventInfo[0]=getEventInfo(alarm,attrList);
		
		EventGenerator.eventPushAlarm(eventInfo);
		
		//创建告警推送到OPC
		EventGenerator.PushAlarmToOPC(alarm);
	}
	/**
	 * PushAlarmToOPC
	 * 将指定告警推送到OPC适配器
	 * @param alarm 指定的AlarmObject
	 */
	private void PushAlarmToOPC(AlarmObject alarm) {
	    try {
	        // A new stub is created and bound on every call; an ORBException from bind or
	        // alarmTrap is logged and not rethrown.
	        _OPCAdapterStub opcStub = new _OPCAdapterStub();
	        opcStub.bind();

	        SnmpAlarmTrapStruct snmpStruct = new SnmpAlarmTrapStruct();

	        snmpStruct.rallevikAlarmDeviceId = alarm.getOltId();
	        snmpStruct.rallevikAlarmSlotId = alarm.getSlotid();
	        snmpStruct.rallevikAlarmPortID = alarm.getPortid();
	        snmpStruct.rallevikAlarmType = alarm.getAlarmType();
	        snmpStruct.rallevikAlarmGrade = alarm.getAlarmLevel();
	        snmpStruct.rallevikAlarmClrClause = alarm.getClearReason();
	        // The trap state is 1 when the clear reason is 0, and 0 for any other reason.
	        if (0 == alarm.getClearReason()) {
	            snmpStruct.rallevikAlarmState = 1;
	        }
	        else {
	            snmpStruct.rallevikAlarmState = 0;
	        }
	        // Clear reason 4 is sent as 2. The state above was already derived from the original
	        // reason, so reason 4 gives state 0 and clause 2.
	        if (snmpStruct.rallevikAlarmClrClause == 4) {
	            snmpStruct.rallevikAlarmClrClause = 2;
	        }
	        opcStub.alarmTrap(snmpStruct);
	    } 
	    catch (ORBException ORBe) {
	        Debugger.getLogger().logExcept("[AlarmEventGenerator.PushAlarmToOPC] Exception ", ORBe);
	    }
	}
	
	/**
	 * Builds the event through the overload below, then attaches the given attribute list, so it
	 * carries both the location fields and the changed attributes.
	 */
	public EventInfo createAlarmAttrEvent(
			InvokeId invokeId,
			int evtType,	// 事件类型
			int evtCode,	// 事件码
			NameComponent[] dn,
			byte slotId,
			byte ponIfId,
			byte onuId,
			short portType,
			short portId,
			short vpi,
			short vci,
			byte rmId,
			short alarmType,
			ObjectAttribute[] attrList)
		{
			EventInfo eventInfo=createAlarmAttrEvent(invokeId,evtType,evtCode,dn,slotId,ponIfId,onuId,portType,
					portId,vpi,vci,rmId,alarmType);
			eventInfo.attrList=attrList;
			return eventInfo;
		}
		/**
		 * @param invokeId
		 * @param dn
		 * @param rmId
		 * @param alarmType
		 * @return 告警属性事件
		 */
		public EventInfo createAlarmAttrEvent(
			InvokeId invokeId,
			int evtType,	// 事件类型
			int evtCode,	// 事件码
			NameComponent[] dn,
			byte slotId,
			byte ponIfId,
			byte onuId,
			short portType,
			short portId,
			short vpi,
			short vci,
			byte rmId,
			short alarmType)
		{
			// Unlike the alarm-based events, this one is stamped with the current time in whole
			// seconds, sets isEvent and isSave to true, and records the invoking user id.
			EventInfo evtInfo=new EventInfo();
			evtInfo.eventType = (short) evtType;
			evtInfo.alarmCode = evtCode;
			evtInfo.invokerId=invokeId.userId;
			evtInfo.isEffectService=false;
			evtInfo.sourceObjectClass=AlarmAttrRMInfo.getInstance().getSourceClass();
			evtInfo.sourceObjectInstance=DNHelper.DNToString(dn);
			evtInfo.beginTime=(int)(System.currentTimeMillis()/1000);
			evtInfo.isEvent=true;
			evtInfo.isSave=true;			
			// The nine location values go into sourceObjectInstancePlus in this fixed order with
			// empty third fields. Each is rendered by the UByte or UShort helper that matches its
			// parameter width.
			Vector sourcePlusV=new Vector();
			sourcePlusV.add(new ObjectAttribute(0,"SlotId","",UByte.toString(slotId)));
			sourcePlusV.add(new ObjectAttribute(0,"PONIfId","",UByte.toString(ponIfId)));
			sourcePlusV.add(new ObjectAttribute(0,"ONUId","",UByte.toString(onuId)));
			sourcePlusV.add(new ObjectAttribute(0,"PortType","",UShort.toString(portType)));
			sourcePlusV.add(new ObjectAttribute(0,"PortId","",UShort.toString(portId)));
			sourcePlusV.add(new ObjectAttribute(0,"VPI","",UShort.toString(vpi)));
			sourcePlusV.add(new ObjectAttribute(0,"VCI","",UShort.toString(vci)));			
			sourcePlusV.add(new ObjectAttribute(0,"RMid","",UByte.toString(rmId)));
			sourcePlusV.add(new ObjectAttribute(0,"AlarmType","",UShort.toString(alarmType)));
			evtInfo.sourceObjectInstancePlus=(ObjectAttribute[])sourcePlusV.toArray(new ObjectAttribute[0]);
			return evtInfo;
		}
		
		/**
		 * 告警级别改变事件
		 * @param alarm AlarmObject
		 * @param oltAlarmLevel byte
		 */
		public void alarmLevelChangeEvent(AlarmObject alarm,byte oltAlarmLevel)
		{
			Debugger.getLogger().logDebug("[AlarmEventGenerator.alarmLevelChangeEvent] : alarmPush");
			EventInfo[] eventInfo=new EventInfo[1];
			// The level attribute takes the byte passed by the caller, while alarmSeverity set in
			// getEventInfo still comes from alarm.getAlarmLevel().
			ObjectAttribute[] attrList=
				{
					getAttribute_AlarmId(alarm),
					getAttribute_AlarmState(4),
					getAttribute_AlarmLevel(oltAlarmLevel),
					getAttribute_NodeType(alarm)
				};
			eventInfo[0]=getEventInfo(alarm,attrList);
			EventGenerator.eventPushAlarm(eventInfo);
		}
		
		public void alarmDisappearEvent(AlarmObject alarm)
		{
			// Wraps the single alarm so that both paths build the same attribute set.
			alarmDisappearEvent(new AlarmObject[] {alarm});
		}
		
		public void alarmDisappearEvent(AlarmObject[] alarm)
		{
			Debugger.getLogger().logDebug("[AlarmEventGenerator.alarmDisappearEvent] : alarmPush");
			// One event is built per alarm, and each alarm is sent to OPC as soon as its event
			// exists. The whole array is then pushed in one call after the loop, so an empty input
			// pushes an empty batch.
			EventInfo[] evt=new EventInfo[alarm.length];
			for(int i=0;i<evt.length;i++)
			{
				ObjectAttribute[] attrList=
					{
						getAttribute_AlarmId(alarm[i]),
						getAttribute_AlarmState(2),
						getAttribute_ClearReason(alarm[i]),
						getAttribute_AffirmState(alarm[i]),
						getAttribute_AffirmTime(alarm[i]),
						getAttribute_AffirmUser(alarm[i]),						
						getAttribute_ClearTime(alarm[i]),
						getAttribute_ClearUserId(alarm[i]),
						getAttribute_NodeType(alarm[i])
					};
				evt[i]=getEventInfo(alarm[i],attrList);
				
				//告警清除推送到OPC
				EventGenerator.PushAlarmToOPC(alarm[i]);
			}
			EventGenerator.eventPushAlarm(evt);
		}
		
		public void affirmCurAlarmEvent(AlarmObject alarm)
		{
			Debugger.getLogger().logDebug("[AlarmEventGenerator.affirmCurAlarmEvent] : alarmPush");
			EventInfo[] eventInfo=new EventInfo[1];
			ObjectAttribute[] attrList=
				{
					getAttribute_AlarmId(alarm),
					getAttribute_AlarmState(3),
					getAttribute_AffirmState(alarm),
					getAttribute_AffirmTime(alarm),
					getAttribute_AffirmUser(alarm),
					getAttribute_NodeType(alarm)
				};			
			eventInfo[0]=getEventInfo(alarm,attrList);
			EventGenerator.eventPushAlarm(eventInfo);
		}
		
		public void affirmHisAlarmEvent(InvokeId invokeId,int alarmId, int affirmTime)
		{
			Debugger.getLogger().logDebug("[AlarmEventGenerator.affirmHisAlarmEvent] : alarmPush");
			// 首先根据AlarmId 找到OltId/SlotId/PortId
			NameComponent[] dn = AlarmMgrRMInfo.getInstance().getDN();
			DBFilter dbFilter = new DBFilter("alarmId", UInteger.toString(alarmId));
			RMFilter rmFilter = new RMFilter(dbFilter.getSqlFilter(), "");
			String[] fields = new String[]{"OltId",
					"SlotId", "PONIfId",
					"GenTime", 
					"ClearTime",
					"ReasonForClear"};
			StrRtnRowValueListHolder rvListHolder = new StrRtnRowValueListHolder();
			// Looks the alarm up by id in the alarm manager and reads only row 0. A nonzero return
			// is logged and ends the method without pushing any event.
			int ret = AlarmMgrRM_I.getInstance().get(invokeId, dn, rmFilter, fields, rvListHolder);
			if (ret != 0)
			{
				Debugger.getLogger().logError("[AlarmEventGenerator:affirmHisAlarmEvent] :get failed", ret, EmsError.getError(ret));
				return;
			}
			int oltId = Integer.parseInt(rvListHolder.value[0][0]);
			int slotId = Integer.parseInt(rvListHolder.value[0][1]);
			// The port id handed to AlarmEventHelper is read from the PONIfId column, which is
			// index 2 in fields.
			int portId = Integer.parseInt(rvListHolder.value[0][2]);
			EventInfo[] eventInfo=new EventInfo[1];
			eventInfo[0] = new EventInfo();
			eventInfo[0].eventType = (short) EventTypeEnum.EVENTTYPE_COMMUNICATIONSALARM.value();
			eventInfo[0].invokerId = 0;
			eventInfo[0].isEffectService = false;
			eventInfo[0].sourceObjectClass = AlarmEventHelper.getSourceClass(
					oltId, slotId, portId);
			eventInfo[0].sourceObjectInstance = AlarmEventHelper.
					getSourceInstance(oltId, slotId, portId);
			// 默认创建告警的时间
			eventInfo[0].beginTime = UInteger.parseUInteger(rvListHolder.value[0][3]);

			// Severity and code are zero and isEvent and isSave are false. beginTime is the stored
			// GenTime, and the attributes carry state 8 with the caller's affirm time and user id.
			eventInfo[0].alarmSeverity = (short)0;
			eventInfo[0].alarmCode = 0;
			eventInfo[0].isEvent = false;
			eventInfo[0].isSave = false;		
			eventInfo[0].attrList=new ObjectAttribute[]
				{
					getAttribute("AlarmState",8),
					getAttribute("alarmId",alarmId),
					getAttribute("AffirmState",AlarmAffirmState.AFFIRMED_BY_USER),
					getAttribute("AffirmTime",affirmTime),
					getAttribute("UserIdAffirmer", invokeId.userId)
				};
			EventGenerator.eventPushAlarm(eventInfo);
		}
		
		/**
		 * 当系统中告警数达到上限时发出
		 */
		public void AlarmCountUtmost(final NameComponent[] dn)
		{
			// A system event with alarmCode 2, sent through eventPush rather than eventPushAlarm.
			// beginTime is 0 and isSave is false.
			EventInfo[] evt=new EventInfo[1];
			evt[0]=new EventInfo();
			evt[0].eventType=(short)EventTypeEnum.EVENTTYPE_SYSTEMEVENT.value();
			evt[0].invokerId=0;
			evt[0].isEffectService=false;
			evt[0].sourceObjectClass=DNHelper.getSourceClass(dn);
			evt[0].sourceObjectInstance=DNHelper.DNToString(dn);
			evt[0].beginTime = 0;
			evt[0].alarmSeverity=0;
			evt[0].alarmCode=2;   //告警数达到上限
			evt[0].isEvent = true;
			evt[0].isSave=false;
			
			EventGenerator.eventPush(evt);
		}
		/**
		 * 当数据库记录数达到上限时发出
		 * @param rmInfo 发起此事件的记录管理对象的信息
		 */
		public void dataBaseRecordUtmostEvent(AbstractRMInfo rmInfo)
		{
			// Same shape as AlarmCountUtmost, but with alarmCode 3 and the source built from the
			// record manager's DN.
			EventInfo[] evt=new EventInfo[1];
			evt[0]=new EventInfo();
			evt[0].eventType=(short)EventTypeEnum.EVENTTYPE_SYSTEMEVENT.value();
			evt[0].invokerId=0;
			evt[0].isEffectService=false;
			evt[0].sourceObjectClass=DNHelper.getSourceClass(rmInfo.getDN());
			evt[0].sourceObjectInstance=DNHelper.DNToString(rmInfo.getDN());
			evt[0].beginTime=0;
			evt[0].alarmSeverity=0;
			evt[0].alarmCode=3;  //数据库记录达到上限
			evt[0].isEvent = true;
			evt[0].isSave=false;
			
			EventGenerator.eventPush(evt);
		}

		private EventInfo getEventInfo(AlarmObject alarm,ObjectAttribute[] attrList)
		{
			// Common body of the alarm events. Event type, source class and source instance come
			// from AlarmEventHelper, and severity is the alarm level cast to short. isEvent and
			// isSave stay false, and the invoker id is 0.
			EventInfo evtInfo=new EventInfo();
			evtInfo.eventType=AlarmEventHelper.getEventType(alarm);
			evtInfo.invokerId=0;
			evtInfo.isEffectService=false;
			evtInfo.sourceObjectClass=AlarmEventHelper.getSourceClass(alarm);
			evtInfo.sourceObjectInstance=AlarmEventHelper.getSourceInstance(alarm);
			evtInfo.beginTime=alarm.getGenTime();
			evtInfo.alarmSeverity=(short)alarm.getAlarmLevel();
			evtInfo.alarmCode=alarm.getAlarmType();
			evtInfo.alarmKind=alarm.getAlarmkind();
			evtInfo.isEvent=false;
			evtInfo.isSave=false;
			evtInfo.attrList=attrList;
			return evtInfo;
		}

		private ObjectAttribute getAttribute_AlarmId(AlarmObject alarm)
		{
			return getAttribute("alarmId",alarm.getAlarmId());
		}

		/**
		 * Takes an int, so the state codes 1, 2, 3, 4 and 8 always go through the int overload of
		 * getAttribute.
		 */
		private ObjectAttribute getAttribute_AlarmState(int alarmEventCode)
		{
			return getAttribute("AlarmState",alarmEventCode);
		}

		private ObjectAttribute getAttribute_ClearReason(AlarmObject alarm)
		{
			return getAttribute("ReasonForClear",alarm.getClearReason());
		}

		private ObjectAttribute getAttribute_AlarmLevel(byte alarmLevel)
		{
			return getAttribute("AlarmLevel",alarmLevel);
		}

		private ObjectAttribute getAttribute_ClearTime(AlarmObject alarm)
		{
			return getAttribute("ClearTime",alarm.getClearTime());
		}

		private ObjectAttribute getAttribute_ClearUserId(AlarmObject alarm)
		{
			return getAttribute("UserIdClear",alarm.getClearUserId());
		}

		private ObjectAttribute getAttribute_AffirmState(AlarmObject alarm)
		{
			return getAttribute("AffirmState",alarm.getAfirmstate());
		}

		private ObjectAttribute getAttribute_AffirmTime(AlarmObject alarm)
		{
			return getAttribute("AffirmTime",alarm.getAffirmTime());
		}

		private ObjectAttribute getAttribute_AffirmUser(AlarmObject alarm)
		{
			return getAttribute("UserIdAffirmer",alarm.getAffirmUserId());
		}

		/**
		 * The three getAttribute overloads differ only in the helper that renders the value. Which
		 * one runs depends on the compile-time type of the argument, so changing a getter's return
		 * type on AlarmObject changes how its attribute is formatted.
		 */
		private ObjectAttribute getAttribute(String attrName,byte attrValue)
		{
			ObjectAttribute attribute=new ObjectAttribute();
			attribute.attrName=attrName;
			attribute.attrNewValue=UByte.toString(attrValue);
			return attribute;
		}

		private ObjectAttribute getAttribute(String attrName,short attrValue)
		{
			ObjectAttribute attribute=new ObjectAttribute();
			attribute.attrName=attrName;
			attribute.attrNewValue=UShort.toString(attrValue);
			return attribute;
		}

		private ObjectAttribute getAttribute_NodeType(AlarmObject alarm)
		{
			return getAttribute("NodeType",alarm.getNodeType());
		}

		private ObjectAttribute getAttribute(String attrName,int attrValue)
		{
			// Only the name and new value are set; every other field keeps what the no-argument
			// constructor gives it.
			ObjectAttribute attribute=new ObjectAttribute();
			attribute.attrName=attrName;
			attribute.attrNewValue=UInteger.toString(attrValue);
			return attribute;
		}
}
