/*
 * Server-side dispatcher for the ODNLinkRM operations: dispatch reads the operation code from a
 * RequestIOR, decodes that operation's arguments from ior.in, calls the matching ODNLinkRM method
 * (not defined in this abstract class) and, when the request's ENV asks for a reply, writes the
 * int result plus any out values into a ResponseIOR and sends it. Query operations return data
 * through holder objects filled by the called method, while the change operations reply with the
 * result code alone. An unknown operation code, or any exception raised while handling a request,
 * sends an ExceptionIOR with code 260 instead of a normal reply.
 */
package rallevik.ems.common.idlmap;

public abstract class ODNLinkRMPOA extends com.rallevik.imtp.shared.orb.base.ORBObject implements rallevik.ems.common.idlmap.ODNLinkRM
{

/**
 * 以接口的ORB名字构造对象。
 */
public ODNLinkRMPOA()
{
	super("ODNLinkRM");
}

/**
 * 业务消息分发处理，根据操作码<code>ior</code>中的oprId，来确定具体的操作，从而进行不同的处理。
 * @param ior 请求IOR
 */
public void dispatch(com.rallevik.imtp.shared.orb.ior.RequestIOR ior)
{
	// Everything inside the try, from argument decoding through answer(), is covered by one catch,
	// so a decode failure on a malformed request is reported to the caller as an ExceptionIOR
	// rather than thrown out of dispatch.
	try
	{
		com.rallevik.commons.utility.debug.Debugger.getLogger().logDebug("Enter ODNLinkRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
		// The cases use the operation-code constants inherited from the ODNLinkRM interface; any
		// code with no case falls to default.
		switch(ior.getOprId())
		{
			case ODNLinkRM_ACTION_getSomeRecords:
			{
				// Arguments are read from ior.in strictly in sequence, so the order of these
				// decode calls must match the order in which the caller encoded them; swapping two
				// lines would misread that field and every later one.
				rallevik.ems.common.idlmap. InvokeId invokeId = (rallevik.ems.common.idlmap. InvokeId)ior.in.decodeORBType( rallevik.ems.common.idlmap. InvokeId.class);
				rallevik.ems.common.idlmap. NameComponent[] subManagedObjectDN = (rallevik.ems.common.idlmap. NameComponent[])ior.in.decodeORBArray( rallevik.ems.common.idlmap. NameComponent.class);
				rallevik.ems.common.idlmap. RMFilter filter = (rallevik.ems.common.idlmap. RMFilter)ior.in.decodeORBType( rallevik.ems.common.idlmap. RMFilter.class);
				java.lang.String[] attrNameList = (java.lang.String[])ior.in.decodeORBArray(java.lang.String.class);
				// startPos and length are read as ORB longs into Java ints and passed through
				// unchanged; their range is not checked here.
				int startPos = ior.in.decodeORBLong();
				int length = ior.in.decodeORBLong();
				// The holder starts empty and is filled by getSomeRecords as an out parameter; its
				// value is what gets encoded in the reply.
				StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
				// The ENV record is the last field of each request here, read after the operation
				// arguments; it only decides whether a reply is sent, not whether the operation
				// runs.
				com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType( com.rallevik.imtp.shared.orb.env.ENV.class);
								// The operation runs before the reply check, so it executes even
								// for requests that want no answer.
								int result = getSomeRecords(invokeId, subManagedObjectDN, filter, attrNameList, startPos, length, returnValue_holder);
				// Returning here leaves dispatch before the exit log at the end, so a request
				// without a reply logs only its entry.
				if( ! IT_env.isResponse())
				{
					//无需应答时直接返回。
					return;
				}
				// The reply is addressed with the request's reqId and commId so the caller can
				// match it to this request.
				com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(), ior.getCommId());
				// The reply body is the int result first, then the out values in parameter order;
				// for getSomeRecords that is the result followed by the record array.
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBArray(returnValue_holder.value);
				// answer() sends the encoded reply; break then skips the remaining cases and
				// reaches the exit log.
				respIOR.answer();
				break;
			}
			case ODNLinkRM_ACTION_get:
			{
				rallevik.ems.common.idlmap. InvokeId invokeId = (rallevik.ems.common.idlmap. InvokeId)ior.in.decodeORBType( rallevik.ems.common.idlmap. InvokeId.class);
				rallevik.ems.common.idlmap. NameComponent[] subManagedObjectDN = (rallevik.ems.common.idlmap. NameComponent[])ior.in.decodeORBArray( rallevik.ems.common.idlmap. NameComponent.class);
				rallevik.ems.common.idlmap. RMFilter filter = (rallevik.ems.common.idlmap. RMFilter)ior.in.decodeORBType( rallevik.ems.common.idlmap. RMFilter.class);
				java.lang.String[] attrNameList = (java.lang.String[])ior.in.decodeORBArray(java.lang.String.class);
				StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
				// get decodes the same fields as getSomeRecords without startPos and length, and
				// its reply has the same layout.
				com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType( com.rallevik.imtp.shared.orb.env.ENV.class);
								int result = get(invokeId, subManagedObjectDN, filter, attrNameList, returnValue_holder);
				if( ! IT_env.isResponse())
				{
					return;
				}
				com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBArray(returnValue_holder.value);
				respIOR.answer();
				break;
			}
			case ODNLinkRM_ACTION_getMaxValue:
			{
				rallevik.ems.common.idlmap. InvokeId invokeId = (rallevik.ems.common.idlmap. InvokeId)ior.in.decodeORBType( rallevik.ems.common.idlmap. InvokeId.class);
				rallevik.ems.common.idlmap. NameComponent[] subManagedObjectDN = (rallevik.ems.common.idlmap. NameComponent[])ior.in.decodeORBArray( rallevik.ems.common.idlmap. NameComponent.class);
				rallevik.ems.common.idlmap. RMFilter filter = (rallevik.ems.common.idlmap. RMFilter)ior.in.decodeORBType( rallevik.ems.common.idlmap. RMFilter.class);
				java.lang.String attrName = ior.in.decodeORBString();
				// getMaxValue returns the maximum as a string through this StringHolder, so the
				// reply carries the result and then one ORB string.
				org.omg.CORBA.StringHolder max_holder = new org.omg.CORBA.StringHolder();
				com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType( com.rallevik.imtp.shared.orb.env.ENV.class);
								int result = getMaxValue(invokeId, subManagedObjectDN, filter, attrName, max_holder);
				if( ! IT_env.isResponse())
				{
					return;
				}
				com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBString(max_holder.value);
				respIOR.answer();
				break;
			}
			case ODNLinkRM_ACTION_getMinValue:
			{
				rallevik.ems.common.idlmap. InvokeId invokeId = (rallevik.ems.common.idlmap. InvokeId)ior.in.decodeORBType( rallevik.ems.common.idlmap. InvokeId.class);
				rallevik.ems.common.idlmap. NameComponent[] subManagedObjectDN = (rallevik.ems.common.idlmap. NameComponent[])ior.in.decodeORBArray( rallevik.ems.common.idlmap. NameComponent.class);
				rallevik.ems.common.idlmap. RMFilter filter = (rallevik.ems.common.idlmap. RMFilter)ior.in.decodeORBType( rallevik.ems.common.idlmap. RMFilter.class);
				java.lang.String attrName = ior.in.decodeORBString();
				org.omg.CORBA.StringHolder min_holder = new org.omg.CORBA.StringHolder();
				com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType( com.rallevik.imtp.shared.orb.env.ENV.class);
								int result = getMinValue(invokeId, subManagedObjectDN, filter, attrName, min_holder);
				if( ! IT_env.isResponse())
				{
					return;
				}
				com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				// Same layout as getMaxValue: the result, then the minimum as one string.
				respIOR.out.encodeORBString(min_holder.value);
				respIOR.answer();
				break;
			}
			case ODNLinkRM_ACTION_getCount:
			{
				rallevik.ems.common.idlmap. InvokeId invokeId = (rallevik.ems.common.idlmap. InvokeId)ior.in.decodeORBType( rallevik.ems.common.idlmap. InvokeId.class);
				rallevik.ems.common.idlmap. NameComponent[] subManagedObjectDN = (rallevik.ems.common.idlmap. NameComponent[])ior.in.decodeORBArray( rallevik.ems.common.idlmap. NameComponent.class);
				rallevik.ems.common.idlmap. RMFilter filter = (rallevik.ems.common.idlmap. RMFilter)ior.in.decodeORBType( rallevik.ems.common.idlmap. RMFilter.class);
				// getCount writes the count into this IntHolder; for a request that wants a reply,
				// the reply stream is two ORB longs, the result followed by count_holder.value.
				org.omg.CORBA.IntHolder count_holder = new org.omg.CORBA.IntHolder();
				com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType( com.rallevik.imtp.shared.orb.env.ENV.class);
								int result = getCount(invokeId, subManagedObjectDN, filter, count_holder);
				if( ! IT_env.isResponse())
				{
					return;
				}
				com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBLong(count_holder.value);
				respIOR.answer();
				break;
			}
			case ODNLinkRM_ACTION_getCountByGroup:
			{
				rallevik.ems.common.idlmap. InvokeId invokeId = (rallevik.ems.common.idlmap. InvokeId)ior.in.decodeORBType( rallevik.ems.common.idlmap. InvokeId.class);
				rallevik.ems.common.idlmap. NameComponent[] subManagedObjectDN = (rallevik.ems.common.idlmap. NameComponent[])ior.in.decodeORBArray( rallevik.ems.common.idlmap. NameComponent.class);
				rallevik.ems.common.idlmap. RMFilter filter = (rallevik.ems.common.idlmap. RMFilter)ior.in.decodeORBType( rallevik.ems.common.idlmap. RMFilter.class);
				java.lang.String[] attrNameList = (java.lang.String[])ior.in.decodeORBArray(java.lang.String.class);
				// Despite its name, count_holder is a StrRtnRowValueListHolder, so the grouped
				// counts go back as an array, like the records of get.
				StrRtnRowValueListHolder count_holder = new StrRtnRowValueListHolder();
				com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType( com.rallevik.imtp.shared.orb.env.ENV.class);
								int result = getCountByGroup(invokeId, subManagedObjectDN, filter, attrNameList, count_holder);
				if( ! IT_env.isResponse())
				{
					return;
				}
				com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.out.encodeORBArray(count_holder.value);
				respIOR.answer();
				break;
			}
			case ODNLinkRM_ACTION_auto_mo_delete:
			{
				rallevik.ems.common.idlmap. InvokeId invokeId = (rallevik.ems.common.idlmap. InvokeId)ior.in.decodeORBType( rallevik.ems.common.idlmap. InvokeId.class);
				// auto_mo_delete takes only the invokeId and a RelatedMO_Index struct, and its
				// reply holds just the result code.
				rallevik.ems.common.idlmap. RelatedMO_Index index = (rallevik.ems.common.idlmap. RelatedMO_Index)ior.in.decodeORBType( rallevik.ems.common.idlmap. RelatedMO_Index.class);
								com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType( com.rallevik.imtp.shared.orb.env.ENV.class);
								int result = auto_mo_delete(invokeId, index);
				if( ! IT_env.isResponse())
				{
					return;
				}
				com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			case ODNLinkRM_ACTION_CreateODNLink:
			{
				rallevik.ems.common.idlmap. InvokeId invokeId = (rallevik.ems.common.idlmap. InvokeId)ior.in.decodeORBType( rallevik.ems.common.idlmap. InvokeId.class);
				rallevik.ems.common.idlmap. NameComponent[] subManagedObjectDN = (rallevik.ems.common.idlmap. NameComponent[])ior.in.decodeORBArray( rallevik.ems.common.idlmap. NameComponent.class);
				// createInfo is one struct read with decodeORBType, followed by two separate
				// strings, linkInfo and roleName.
				rallevik.ems.common.idlmap. ODNLinkRM_CreateODNLink createInfo = ( rallevik.ems.common.idlmap. ODNLinkRM_CreateODNLink)ior.in.decodeORBType( rallevik.ems.common.idlmap. ODNLinkRM_CreateODNLink.class);
				java.lang.String linkInfo = ior.in.decodeORBString();
				java.lang.String roleName = ior.in.decodeORBString();
				com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType( com.rallevik.imtp.shared.orb.env.ENV.class);
								// CreateODNLink, ChangeEastPort, deleteODNLink and ChangeLineType
								// have no out parameters, so their replies carry only the result.
								int result = CreateODNLink(invokeId, subManagedObjectDN, createInfo, linkInfo, roleName);
				if( ! IT_env.isResponse())
				{
					return;
				}
				com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			case ODNLinkRM_ACTION_ChangeEastPort:
			{
				rallevik.ems.common.idlmap. InvokeId invokeId = (rallevik.ems.common.idlmap. InvokeId)ior.in.decodeORBType( rallevik.ems.common.idlmap. InvokeId.class);
				rallevik.ems.common.idlmap. NameComponent[] subManagedObjectDN = (rallevik.ems.common.idlmap. NameComponent[])ior.in.decodeORBArray( rallevik.ems.common.idlmap. NameComponent.class);
				java.lang.String destEast = ior.in.decodeORBString();
								com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType( com.rallevik.imtp.shared.orb.env.ENV.class);
								int result = ChangeEastPort(invokeId, subManagedObjectDN, destEast);
				if( ! IT_env.isResponse())
				{
					return;
				}
				com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			case ODNLinkRM_ACTION_deleteODNLink:
			{
				rallevik.ems.common.idlmap. InvokeId invokeId = (rallevik.ems.common.idlmap. InvokeId)ior.in.decodeORBType( rallevik.ems.common.idlmap. InvokeId.class);
				rallevik.ems.common.idlmap. NameComponent[] subManagedObjectDN = (rallevik.ems.common.idlmap. NameComponent[])ior.in.decodeORBArray( rallevik.ems.common.idlmap. NameComponent.class);
				java.lang.String linkInfo = ior.in.decodeORBString();
				java.lang.String roleName = ior.in.decodeORBString();
				com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType( com.rallevik.imtp.shared.orb.env.ENV.class);
								int result = deleteODNLink(invokeId, subManagedObjectDN, linkInfo, roleName);
				if( ! IT_env.isResponse())
				{
					return;
				}
				com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			case ODNLinkRM_ACTION_ChangeLineType:
			{
				rallevik.ems.common.idlmap. InvokeId invokeId = (rallevik.ems.common.idlmap. InvokeId)ior.in.decodeORBType( rallevik.ems.common.idlmap. InvokeId.class);
				rallevik.ems.common.idlmap. NameComponent[] subManagedObjectDN = (rallevik.ems.common.idlmap. NameComponent[])ior.in.decodeORBArray( rallevik.ems.common.idlmap. NameComponent.class);
				// ChangeLineType takes the line type as a string here, while
				// ODNLinkRM_CreateODNLink carries LineType as a short.
				java.lang.String linkType = ior.in.decodeORBString();
								com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType( com.rallevik.imtp.shared.orb.env.ENV.class);
								int result = ChangeLineType(invokeId, subManagedObjectDN, linkType);
				if( ! IT_env.isResponse())
				{
					return;
				}
				com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(), ior.getCommId());
				respIOR.out.encodeORBLong(result);
				respIOR.answer();
				break;
			}
			default:
			{
				// An operation code with no case gets an ExceptionIOR with code 260, sent through
				// DispatchIOR.handleSendIOR instead of ResponseIOR.answer; nothing is decoded from
				// ior.in first.
				com.rallevik.imtp.shared.orb.ior.ExceptionIOR expIOR = new com.rallevik.imtp.shared.orb.ior.ExceptionIOR(ior.getReqId(), (short) 260,	ior.getCommId());
			    com.rallevik.imtp.shared.orb.ior.DispatchIOR.handleSendIOR(expIOR);
				break;
			}
		}
	}
	catch(java.lang.Exception exp)
	{
		// The log line records reqId and OprId with the exception before the caller is sent the
		// same code-260 ExceptionIOR that an unknown operation gets.
		com.rallevik.commons.utility.debug.Debugger.getLogger().logExcept("ODNLinkRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]", exp);
		com.rallevik.imtp.shared.orb.ior.ExceptionIOR expIOR = new com.rallevik.imtp.shared.orb.ior.ExceptionIOR(ior.getReqId(), (short) 260,	ior.getCommId());
		com.rallevik.imtp.shared.orb.ior.DispatchIOR.handleSendIOR(expIOR);
	}
	// Reached after a break or after the catch block, but not after the early returns taken when
	// no reply is wanted.
	com.rallevik.commons.utility.debug.Debugger.getLogger().logDebug("Exit ODNLinkRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
}




}
