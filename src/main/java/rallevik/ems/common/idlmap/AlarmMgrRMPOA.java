/*
 * Server-side skeleton for AlarmMgrRM. dispatch reads the operation id of one incoming RequestIOR,
 * decodes that operation's arguments from the request stream, calls the matching AlarmMgrRM
 * method, and writes the int result and any out value into a ResponseIOR. The class is abstract,
 * so a subclass supplies the operation bodies while all wire decoding and encoding stays here.
 * Each case reads an ENV value after its arguments and replies only when that ENV asks for a
 * response. Unknown operation ids and exceptions both end in an ExceptionIOR with code 260.
 */
package rallevik.ems.common.idlmap;

/**
 * Declared abstract because it implements AlarmMgrRM without defining its operations; a concrete
 * subclass provides them and inherits dispatch.
 */
public abstract class AlarmMgrRMPOA extends com.rallevik.imtp.shared.orb.base.ORBObject
		implements AlarmMgrRM { 
	/**
	 *	construction, initialization
	 */
	public AlarmMgrRMPOA() {
		// Hands the fixed name "AlarmMgrRM" to the ORBObject superclass, matching the interface
		// this class implements.
		super("AlarmMgrRM");
	}
	
	/**
	 * Handles one request from start to finish and returns nothing. Its only output is a reply, an
	 * exception reply, or nothing at all for a one-way request. In each operation the decode calls
	 * must follow exactly the order in which the caller encoded the arguments, because ior.in is
	 * read in sequence. Reading one field out of order would misalign every later value, including
	 * the trailing ENV.
	 */
	public void dispatch(com.rallevik.imtp.shared.orb.ior.RequestIOR ior) { 
		try {
			// The entry and exit debug lines carry reqId and OprId so a request can be followed
			// through the log. The exit line is skipped when a case returns early.
			com.rallevik.commons.utility.debug.Debugger.getLogger().logDebug("Enter AlarmMgrRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
			// Operation ids are the AlarmMgrRM_ACTION_ constants from the implemented interface.
			// Each case has its own block so the repeated local names such as invokeId and IT_env
			// do not clash.
			switch (ior.getOprId()) {
				//	getSomeRecords
				case AlarmMgrRM_ACTION_getSomeRecords:
				{
					// Wire order for getSomeRecords is InvokeId, the NameComponent array dn,
					// RMFilter, the string array of attribute names, then startPos and length as
					// ORB longs, then ENV.
					rallevik.ems.common.idlmap.InvokeId invokeId = (rallevik.ems.common.idlmap.InvokeId)ior.in.decodeORBType(rallevik.ems.common.idlmap.InvokeId.class);
					rallevik.ems.common.idlmap.NameComponent[] dn = (rallevik.ems.common.idlmap.NameComponent[])ior.in.decodeORBArray(rallevik.ems.common.idlmap.NameComponent.class);
					rallevik.ems.common.idlmap.RMFilter filter = (rallevik.ems.common.idlmap.RMFilter)ior.in.decodeORBType(rallevik.ems.common.idlmap.RMFilter.class);
					String[] attrNameList = (String[])ior.in.decodeORBArray(String.class);
					// startPos and length are read as Java ints and handed to getSomeRecords as
					// they are; this class applies no bounds to them.
					int startPos = ior.in.decodeORBLong();
					int length = ior.in.decodeORBLong();
					// The holder starts empty and acts as an out parameter. getSomeRecords stores
					// its rows in returnValue_holder.value, which is encoded after the result.
					rallevik.ems.common.idlmap.StrRtnRowValueListHolder returnValue_holder = new rallevik.ems.common.idlmap.StrRtnRowValueListHolder();
					// ENV is the last item in every request body here, and it is read before the
					// operation runs.
					com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class); 
					// The int result goes back as the first reply field; its meaning is defined by
					// the implementation.
					int result = getSomeRecords(invokeId,dn,filter,attrNameList,startPos,length,returnValue_holder);
					// A one-way request (isResponse false) returns here after the operation has
					// already run, without building a reply and without writing the exit debug
					// line.
					if (!IT_env.isResponse())
						return;
					// The reply reuses the request's reqId and commId so the caller can match it
					// to its pending request.
					com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(), ior.getCommId());
					// The reply layout mirrors the call: result first, then the out value. A
					// client reading the reply must decode in this same order.
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBArray(returnValue_holder.value);
					// answer() sends the reply; nothing is written to respIOR after it.
					respIOR.answer();
				}
				break; 
	
	
				//	get
				case AlarmMgrRM_ACTION_get:
				{
					// get takes the same leading arguments as getSomeRecords but has no startPos
					// or length, so its request holds two fewer longs before the ENV.
					rallevik.ems.common.idlmap.InvokeId invokeId = (rallevik.ems.common.idlmap.InvokeId)ior.in.decodeORBType(rallevik.ems.common.idlmap.InvokeId.class);
					rallevik.ems.common.idlmap.NameComponent[] dn = (rallevik.ems.common.idlmap.NameComponent[])ior.in.decodeORBArray(rallevik.ems.common.idlmap.NameComponent.class);
					rallevik.ems.common.idlmap.RMFilter filter = (rallevik.ems.common.idlmap.RMFilter)ior.in.decodeORBType(rallevik.ems.common.idlmap.RMFilter.class);
					String[] attrNameList = (String[])ior.in.decodeORBArray(String.class);
					rallevik.ems.common.idlmap.StrRtnRowValueListHolder returnValue_holder = new rallevik.ems.common.idlmap.StrRtnRowValueListHolder();
					com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class); 
					int result = get(invokeId,dn,filter,attrNameList,returnValue_holder);
					if (!IT_env.isResponse())
						return;
					com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBArray(returnValue_holder.value);
					respIOR.answer();
				}
				break; 
	
	
				//	getMaxValue
				case AlarmMgrRM_ACTION_getMaxValue:
				{
					rallevik.ems.common.idlmap.InvokeId invokeId = (rallevik.ems.common.idlmap.InvokeId)ior.in.decodeORBType(rallevik.ems.common.idlmap.InvokeId.class);
					rallevik.ems.common.idlmap.NameComponent[] dn = (rallevik.ems.common.idlmap.NameComponent[])ior.in.decodeORBArray(rallevik.ems.common.idlmap.NameComponent.class);
					rallevik.ems.common.idlmap.RMFilter filter = (rallevik.ems.common.idlmap.RMFilter)ior.in.decodeORBType(rallevik.ems.common.idlmap.RMFilter.class);
					String attrName = ior.in.decodeORBString();
					// getMaxValue returns one string through a StringHolder, so the reply is the
					// int result followed by a single encoded string rather than an array.
					org.omg.CORBA.StringHolder max_holder = new org.omg.CORBA.StringHolder();
					com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class); 
					int result = getMaxValue(invokeId,dn,filter,attrName,max_holder);
					if (!IT_env.isResponse())
						return;
					com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBString(max_holder.value);
					respIOR.answer();
				}
				break; 
	
	
				//	getMinValue
				case AlarmMgrRM_ACTION_getMinValue:
				{
					rallevik.ems.common.idlmap.InvokeId invokeId = (rallevik.ems.common.idlmap.InvokeId)ior.in.decodeORBType(rallevik.ems.common.idlmap.InvokeId.class);
					rallevik.ems.common.idlmap.NameComponent[] dn = (rallevik.ems.common.idlmap.NameComponent[])ior.in.decodeORBArray(rallevik.ems.common.idlmap.NameComponent.class);
					rallevik.ems.common.idlmap.RMFilter filter = (rallevik.ems.common.idlmap.RMFilter)ior.in.decodeORBType(rallevik.ems.common.idlmap.RMFilter.class);
					String attrName = ior.in.decodeORBString();
					// getMinValue has the same wire shape as getMaxValue; only the method called
					// differs.
					org.omg.CORBA.StringHolder min_holder = new org.omg.CORBA.StringHolder();
					com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class); 
					int result = getMinValue(invokeId,dn,filter,attrName,min_holder);
					if (!IT_env.isResponse())
						return;
					com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBString(min_holder.value);
					respIOR.answer();
				}
				break; 
	
	
				//	getCount
				case AlarmMgrRM_ACTION_getCount:
				{
					rallevik.ems.common.idlmap.InvokeId invokeId = (rallevik.ems.common.idlmap.InvokeId)ior.in.decodeORBType(rallevik.ems.common.idlmap.InvokeId.class);
					rallevik.ems.common.idlmap.NameComponent[] dn = (rallevik.ems.common.idlmap.NameComponent[])ior.in.decodeORBArray(rallevik.ems.common.idlmap.NameComponent.class);
					rallevik.ems.common.idlmap.RMFilter filter = (rallevik.ems.common.idlmap.RMFilter)ior.in.decodeORBType(rallevik.ems.common.idlmap.RMFilter.class);
					// A full getCount exchange works like this. The request is InvokeId, dn,
					// RMFilter, ENV. The reply is two ORB longs: the result, then
					// count_holder.value, which stays 0 if the implementation never sets it.
					org.omg.CORBA.IntHolder count_holder = new org.omg.CORBA.IntHolder();
					com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class); 
					int result = getCount(invokeId,dn,filter,count_holder);
					if (!IT_env.isResponse())
						return;
					com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBLong(count_holder.value);
					respIOR.answer();
				}
				break; 
	
	
				//	getCountByGroup
				case AlarmMgrRM_ACTION_getCountByGroup:
				{
					rallevik.ems.common.idlmap.InvokeId invokeId = (rallevik.ems.common.idlmap.InvokeId)ior.in.decodeORBType(rallevik.ems.common.idlmap.InvokeId.class);
					rallevik.ems.common.idlmap.NameComponent[] dn = (rallevik.ems.common.idlmap.NameComponent[])ior.in.decodeORBArray(rallevik.ems.common.idlmap.NameComponent.class);
					rallevik.ems.common.idlmap.RMFilter filter = (rallevik.ems.common.idlmap.RMFilter)ior.in.decodeORBType(rallevik.ems.common.idlmap.RMFilter.class);
					String[] attrNameList = (String[])ior.in.decodeORBArray(String.class);
					// Here count_holder is a row-value list holder, so this reply ends with an
					// encoded array rather than a single long as in getCount.
					rallevik.ems.common.idlmap.StrRtnRowValueListHolder count_holder = new rallevik.ems.common.idlmap.StrRtnRowValueListHolder();
					com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class); 
					int result = getCountByGroup(invokeId,dn,filter,attrNameList,count_holder);
					if (!IT_env.isResponse())
						return;
					com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBArray(count_holder.value);
					respIOR.answer();
				}
				break; 
	
	
				//	alarmReceive
				case AlarmMgrRM_ACTION_alarmReceive:
				{
					// alarmReceive carries no InvokeId. The request body is only the
					// AlarmMgr_AlarmReceive_Info array and the ENV, and the reply holds just the
					// result.
					rallevik.ems.common.idlmap.AlarmMgr_AlarmReceive_Info[] alarmInfo_List = (rallevik.ems.common.idlmap.AlarmMgr_AlarmReceive_Info[])ior.in.decodeORBArray(rallevik.ems.common.idlmap.AlarmMgr_AlarmReceive_Info.class);
					com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class); 
					int result = alarmReceive(alarmInfo_List);
					if (!IT_env.isResponse())
						return;
					com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.answer();
				}
				break; 
	
	
				//	GetCurAlarmCommon
				case AlarmMgrRM_ACTION_GetCurAlarmCommon:
				{
					rallevik.ems.common.idlmap.InvokeId invokeId = (rallevik.ems.common.idlmap.InvokeId)ior.in.decodeORBType(rallevik.ems.common.idlmap.InvokeId.class);
					rallevik.ems.common.idlmap.AlarmMgr_CurAlarm_CommonInfo getCurAlarmInfo = (rallevik.ems.common.idlmap.AlarmMgr_CurAlarm_CommonInfo)ior.in.decodeORBType(rallevik.ems.common.idlmap.AlarmMgr_CurAlarm_CommonInfo.class);
					rallevik.ems.common.idlmap.StrRtnRowValueListHolder returnValue_holder = new rallevik.ems.common.idlmap.StrRtnRowValueListHolder();
					com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class); 
					int result = GetCurAlarmCommon(invokeId,getCurAlarmInfo,returnValue_holder);
					if (!IT_env.isResponse())
						return;
					com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBArray(returnValue_holder.value);
					respIOR.answer();
				}
				break; 
	
	
				//	GetOltCurAlarmCount
				case AlarmMgrRM_ACTION_GetOltCurAlarmCount:
				{
					// GetOltCurAlarmCount takes a single ORB long and uses no holder; its return
					// value is the whole reply.
					int oltId = ior.in.decodeORBLong();
					com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class); 
					int result = GetOltCurAlarmCount(oltId);
					if (!IT_env.isResponse())
						return;
					com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.answer();
				}
				break; 
	
	
				//	AffirmCurAlarmCommon
				case AlarmMgrRM_ACTION_AffirmCurAlarmCommon:
				{
					// AffirmCurAlarmCommon and DeleteCurAlarmCommon share one request layout:
					// InvokeId, the int array alarmIdList, the string array alarmSource, the
					// string roltName, then ENV. Both reply with the result only.
					rallevik.ems.common.idlmap.InvokeId invokeId = (rallevik.ems.common.idlmap.InvokeId)ior.in.decodeORBType(rallevik.ems.common.idlmap.InvokeId.class);
					int[] alarmIdList = (int[])ior.in.decodeORBArray(int.class);
					String[] alarmSource = (String[])ior.in.decodeORBArray(String.class);
					String roltName = ior.in.decodeORBString();
					com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class); 
					int result = AffirmCurAlarmCommon(invokeId,alarmIdList,alarmSource,roltName);
					if (!IT_env.isResponse())
						return;
					com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.answer();
				}
				break; 
	
	
				//	DeleteCurAlarmCommon
				case AlarmMgrRM_ACTION_DeleteCurAlarmCommon:
				{
					rallevik.ems.common.idlmap.InvokeId invokeId = (rallevik.ems.common.idlmap.InvokeId)ior.in.decodeORBType(rallevik.ems.common.idlmap.InvokeId.class);
					int[] alarmIdList = (int[])ior.in.decodeORBArray(int.class);
					String[] alarmSource = (String[])ior.in.decodeORBArray(String.class);
					String roltName = ior.in.decodeORBString();
					com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class); 
					int result = DeleteCurAlarmCommon(invokeId,alarmIdList,alarmSource,roltName);
					if (!IT_env.isResponse())
						return;
					com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.answer();
				}
				break; 
	
	
				//	AffirmHisAlarm
				case AlarmMgrRM_ACTION_AffirmHisAlarm:
				{
					// AffirmHisAlarm reads an array of AlarmMgr_AffirmAlarm_Info after the
					// InvokeId; each element carries oltId, slotId, portId and alarmId.
					rallevik.ems.common.idlmap.InvokeId invokeId = (rallevik.ems.common.idlmap.InvokeId)ior.in.decodeORBType(rallevik.ems.common.idlmap.InvokeId.class);
					rallevik.ems.common.idlmap.AlarmMgr_AffirmAlarm_Info[] affirmHisAlarm_Info = (rallevik.ems.common.idlmap.AlarmMgr_AffirmAlarm_Info[])ior.in.decodeORBArray(rallevik.ems.common.idlmap.AlarmMgr_AffirmAlarm_Info.class);
					com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class); 
					int result = AffirmHisAlarm(invokeId,affirmHisAlarm_Info);
					if (!IT_env.isResponse())
						return;
					com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(result);
					respIOR.answer();
				}
				break; 
	
	
				default: 
				{
					// An unmatched operation id decodes nothing and calls no AlarmMgrRM method. It
					// gets an exception reply with code 260, sent through
					// DispatchIOR.handleSendIOR rather than answer().
					com.rallevik.imtp.shared.orb.ior.ExceptionIOR expIOR = new com.rallevik.imtp.shared.orb.ior.ExceptionIOR(ior.getReqId(), (short) 260, ior.getCommId());
					com.rallevik.imtp.shared.orb.ior.DispatchIOR.handleSendIOR(expIOR);
				}
				break;
			}
			

		} catch(Exception exp) {
			// Any Exception thrown while decoding, running the operation or encoding the reply
			// lands here. It is logged with the request ids and turned into the same code-260
			// exception reply, without consulting the request's ENV.
			com.rallevik.commons.utility.debug.Debugger.getLogger().logExcept("AlarmMgrRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]", exp);
			com.rallevik.imtp.shared.orb.ior.ExceptionIOR expIOR = new com.rallevik.imtp.shared.orb.ior.ExceptionIOR(ior.getReqId(), (short) 260, ior.getCommId());
			com.rallevik.imtp.shared.orb.ior.DispatchIOR.handleSendIOR(expIOR);
		}
		// Reached after a normal reply, an unknown-id reply or a handled exception, but not after
		// a one-way early return.
		com.rallevik.commons.utility.debug.Debugger.getLogger().logDebug("Exit AlarmMgrRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
	} 
}
