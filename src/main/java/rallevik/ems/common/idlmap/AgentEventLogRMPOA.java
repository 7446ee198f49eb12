/*
 * Receives requests for the event log interface and routes each to the matching abstract operation
 * that a subclass implements. dispatch reads the operation id, decodes that operation's arguments
 * and then an ENV record from the request stream in a fixed order, and calls the operation. When
 * the ENV asks for a response, it encodes the integer result followed by any out value into a
 * ResponseIOR. Unknown ids and any exception produce an ExceptionIOR with code 260 instead.
 */
package rallevik.ems.common.idlmap;

/**
 * Left abstract: no AgentEventLogRM or GenericRM operation is implemented here, so a concrete
 * servant subclass supplies them and inherits dispatch.
 */
public abstract class AgentEventLogRMPOA 
    extends com.rallevik.imtp.shared.orb.base.ORBObject
    implements rallevik.ems.common.idlmap.AgentEventLogRM
{

    public AgentEventLogRMPOA()
    {
    	super("AgentEventLogRM");
    }


    public void dispatch(com.rallevik.imtp.shared.orb.ior.RequestIOR IT_ior)
    {
    	// Holds the operation's status code, written into the reply before any out value.
    	int returnValue;

		try {
			// Entry and exit messages share the reqId/OprId text so one request can be followed
			// through the log.
			com.rallevik.commons.utility.debug.Debugger.getLogger().logDebug("Enter AgentEventLogRMPOA::dispatch: ior[reqId = " + IT_ior.getReqId() + " OprId = " + IT_ior.getOprId() + "]");

	    	// Each case reads its arguments in exactly the order the caller wrote them, because
	    	// the stream is sequential; swapping two decode calls would misread every value after
	    	// them.
	    	switch(IT_ior.getOprId()) {
				case AgentEventLogRM_ACTION_getSomeRecords: {
					com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR;

					rallevik.ems.common.idlmap.InvokeId invokeId;
					invokeId = (rallevik.ems.common.idlmap.InvokeId)IT_ior.in.decodeORBType(rallevik.ems.common.idlmap.InvokeId.class);
					rallevik.ems.common.idlmap.NameComponent[] dn;
					dn = (rallevik.ems.common.idlmap.NameComponent[])IT_ior.in.decodeORBArray(rallevik.ems.common.idlmap.NameComponent.class);
					rallevik.ems.common.idlmap.RMFilter filter;
					filter = (rallevik.ems.common.idlmap.RMFilter)IT_ior.in.decodeORBType(rallevik.ems.common.idlmap.RMFilter.class);
					String[] attrNameList;
					attrNameList = (String[])IT_ior.in.decodeORBArray(java.lang.String.class);
					int startPos;
					// startPos and length are read as 32-bit IDL long values and handed to
					// getSomeRecords as they arrive.
					startPos = IT_ior.in.decodeORBLong();
					int length;
					length = IT_ior.in.decodeORBLong();
					// Out parameter: created empty so getSomeRecords can fill its value, which is
					// encoded after the status code.
					rallevik.ems.common.idlmap.StrRtnRowValueListHolder returnValue_holder = new rallevik.ems.common.idlmap.StrRtnRowValueListHolder();



					// The ENV block follows the operation arguments in the stream, so it is
					// decoded last, yet before the call, since its flag decides whether a reply is
					// sent.
					com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)IT_ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class);

					// Only a status code is returned; result rows travel through the holder.
					returnValue = getSomeRecords(invokeId, dn, filter, attrNameList, startPos, length, returnValue_holder);

					// One-way request: no reply is built, and returning here also skips the exit
					// debug message at the end of dispatch.
					if(!IT_env.isResponse()) return;
					// The reply carries the request's reqId and commId, tying it to this call.
					respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(IT_ior.getReqId(), IT_ior.getCommId());

					// Reply layout is status first, then the out value; the caller must decode in
					// that order.
					respIOR.out.encodeORBLong(returnValue);

					respIOR.out.encodeORBArray(returnValue_holder.value);

					respIOR.answer();
					break;
				}
				case AgentEventLogRM_ACTION_get: {
					com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR;

					rallevik.ems.common.idlmap.InvokeId invokeId;
					invokeId = (rallevik.ems.common.idlmap.InvokeId)IT_ior.in.decodeORBType(rallevik.ems.common.idlmap.InvokeId.class);
					rallevik.ems.common.idlmap.NameComponent[] dn;
					dn = (rallevik.ems.common.idlmap.NameComponent[])IT_ior.in.decodeORBArray(rallevik.ems.common.idlmap.NameComponent.class);
					rallevik.ems.common.idlmap.RMFilter filter;
					filter = (rallevik.ems.common.idlmap.RMFilter)IT_ior.in.decodeORBType(rallevik.ems.common.idlmap.RMFilter.class);
					String[] attrNameList;
					attrNameList = (String[])IT_ior.in.decodeORBArray(java.lang.String.class);
					rallevik.ems.common.idlmap.StrRtnRowValueListHolder returnValue_holder = new rallevik.ems.common.idlmap.StrRtnRowValueListHolder();



					com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)IT_ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class);

					// Same as getSomeRecords without startPos and length, so no paging arguments
					// are in the stream.
					returnValue = get(invokeId, dn, filter, attrNameList, returnValue_holder);

					if(!IT_env.isResponse()) return;
					respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(IT_ior.getReqId(), IT_ior.getCommId());

					respIOR.out.encodeORBLong(returnValue);

					respIOR.out.encodeORBArray(returnValue_holder.value);

					respIOR.answer();
					break;
				}
				case AgentEventLogRM_ACTION_getMaxValue: {
					com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR;

					rallevik.ems.common.idlmap.InvokeId invokeId;
					invokeId = (rallevik.ems.common.idlmap.InvokeId)IT_ior.in.decodeORBType(rallevik.ems.common.idlmap.InvokeId.class);
					rallevik.ems.common.idlmap.NameComponent[] dn;
					dn = (rallevik.ems.common.idlmap.NameComponent[])IT_ior.in.decodeORBArray(rallevik.ems.common.idlmap.NameComponent.class);
					rallevik.ems.common.idlmap.RMFilter filter;
					filter = (rallevik.ems.common.idlmap.RMFilter)IT_ior.in.decodeORBType(rallevik.ems.common.idlmap.RMFilter.class);
					String attrName;
					// getMaxValue and getMinValue take a single attribute name, a string rather
					// than an array.
					attrName = IT_ior.in.decodeORBString();
					// Receives the maximum as a string, whatever the attribute's type, and is
					// encoded with encodeORBString in the reply.
					org.omg.CORBA.StringHolder max_holder = new org.omg.CORBA.StringHolder();



					com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)IT_ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class);

					returnValue = getMaxValue(invokeId, dn, filter, attrName, max_holder);

					if(!IT_env.isResponse()) return;
					respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(IT_ior.getReqId(), IT_ior.getCommId());

					respIOR.out.encodeORBLong(returnValue);

					respIOR.out.encodeORBString(max_holder.value);

					respIOR.answer();
					break;
				}
				case AgentEventLogRM_ACTION_getMinValue: {
					com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR;

					rallevik.ems.common.idlmap.InvokeId invokeId;
					invokeId = (rallevik.ems.common.idlmap.InvokeId)IT_ior.in.decodeORBType(rallevik.ems.common.idlmap.InvokeId.class);
					rallevik.ems.common.idlmap.NameComponent[] dn;
					dn = (rallevik.ems.common.idlmap.NameComponent[])IT_ior.in.decodeORBArray(rallevik.ems.common.idlmap.NameComponent.class);
					rallevik.ems.common.idlmap.RMFilter filter;
					filter = (rallevik.ems.common.idlmap.RMFilter)IT_ior.in.decodeORBType(rallevik.ems.common.idlmap.RMFilter.class);
					String attrName;
					attrName = IT_ior.in.decodeORBString();
					org.omg.CORBA.StringHolder min_holder = new org.omg.CORBA.StringHolder();



					com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)IT_ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class);

					returnValue = getMinValue(invokeId, dn, filter, attrName, min_holder);

					if(!IT_env.isResponse()) return;
					respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(IT_ior.getReqId(), IT_ior.getCommId());

					respIOR.out.encodeORBLong(returnValue);

					respIOR.out.encodeORBString(min_holder.value);

					respIOR.answer();
					break;
				}
				case AgentEventLogRM_ACTION_getCount: {
					com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR;

					rallevik.ems.common.idlmap.InvokeId invokeId;
					invokeId = (rallevik.ems.common.idlmap.InvokeId)IT_ior.in.decodeORBType(rallevik.ems.common.idlmap.InvokeId.class);
					rallevik.ems.common.idlmap.NameComponent[] dn;
					dn = (rallevik.ems.common.idlmap.NameComponent[])IT_ior.in.decodeORBArray(rallevik.ems.common.idlmap.NameComponent.class);
					rallevik.ems.common.idlmap.RMFilter filter;
					filter = (rallevik.ems.common.idlmap.RMFilter)IT_ior.in.decodeORBType(rallevik.ems.common.idlmap.RMFilter.class);
					// getCount takes no attribute list; the count comes back through this
					// IntHolder.
					org.omg.CORBA.IntHolder count_holder = new org.omg.CORBA.IntHolder();



					com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)IT_ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class);

					returnValue = getCount(invokeId, dn, filter, count_holder);

					if(!IT_env.isResponse()) return;
					respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(IT_ior.getReqId(), IT_ior.getCommId());

					respIOR.out.encodeORBLong(returnValue);

					// The count is written with encodeORBLong, the same 32-bit encoding as the
					// status code.
					respIOR.out.encodeORBLong(count_holder.value);

					respIOR.answer();
					break;
				}
				case AgentEventLogRM_ACTION_getCountByGroup: {
					com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR;

					rallevik.ems.common.idlmap.InvokeId invokeId;
					invokeId = (rallevik.ems.common.idlmap.InvokeId)IT_ior.in.decodeORBType(rallevik.ems.common.idlmap.InvokeId.class);
					rallevik.ems.common.idlmap.NameComponent[] dn;
					dn = (rallevik.ems.common.idlmap.NameComponent[])IT_ior.in.decodeORBArray(rallevik.ems.common.idlmap.NameComponent.class);
					rallevik.ems.common.idlmap.RMFilter filter;
					filter = (rallevik.ems.common.idlmap.RMFilter)IT_ior.in.decodeORBType(rallevik.ems.common.idlmap.RMFilter.class);
					String[] attrNameList;
					attrNameList = (String[])IT_ior.in.decodeORBArray(java.lang.String.class);
					// Uses the same row list holder type as getSomeRecords, so the grouped result
					// is encoded as an array of rows.
					rallevik.ems.common.idlmap.StrRtnRowValueListHolder count_holder = new rallevik.ems.common.idlmap.StrRtnRowValueListHolder();



					com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)IT_ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class);

					returnValue = getCountByGroup(invokeId, dn, filter, attrNameList, count_holder);

					if(!IT_env.isResponse()) return;
					respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(IT_ior.getReqId(), IT_ior.getCommId());

					respIOR.out.encodeORBLong(returnValue);

					respIOR.out.encodeORBArray(count_holder.value);

					respIOR.answer();
					break;
				}
				// Creation has no out parameter: the reply contains only the status code.
				case AgentEventLogRM_ACTION_AgentEventLogCreate: {
					com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR;

					rallevik.ems.common.idlmap.InvokeId invokeId;
					invokeId = (rallevik.ems.common.idlmap.InvokeId)IT_ior.in.decodeORBType(rallevik.ems.common.idlmap.InvokeId.class);
					rallevik.ems.common.idlmap.NameComponent[] dn;
					dn = (rallevik.ems.common.idlmap.NameComponent[])IT_ior.in.decodeORBArray(rallevik.ems.common.idlmap.NameComponent.class);
					rallevik.ems.common.idlmap.EventInfo[] createInfo;
					// createInfo arrives as an array, so one request can carry many EventInfo
					// records.
					createInfo = (rallevik.ems.common.idlmap.EventInfo[])IT_ior.in.decodeORBArray(rallevik.ems.common.idlmap.EventInfo.class);


					com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)IT_ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class);

					returnValue = AgentEventLogCreate(invokeId, dn, createInfo);

					if(!IT_env.isResponse()) return;
					respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(IT_ior.getReqId(), IT_ior.getCommId());

					respIOR.out.encodeORBLong(returnValue);

					respIOR.answer();
					break;
				}
		        // Reached for any operation id outside 0 to 6; replies with an exception at once,
		        // without reading the request body.
		        default: {
					// oprId match fail
					com.rallevik.imtp.shared.orb.ior.ExceptionIOR expIOR = new com.rallevik.imtp.shared.orb.ior.ExceptionIOR(IT_ior.getReqId(), (short) 260, IT_ior.getCommId());

		            // The exception reply goes through DispatchIOR.handleSendIOR rather than
		            // answer(), unlike the normal replies.
		            com.rallevik.imtp.shared.orb.ior.DispatchIOR.handleSendIOR(expIOR);
					break;
		        }
	    	}
	    	
		} catch (Exception exp) {
			// Any exception from decoding or from the called operation lands here and is logged
			// with the request ids.
			com.rallevik.commons.utility.debug.Debugger.getLogger().logExcept("AgentEventLogRMPOA::dispatch: ior[reqId = " + IT_ior.getReqId() + " OprId = " + IT_ior.getOprId() + "]", exp);
        	// This exception reply is sent even for one-way requests, since the ENV flag may not
        	// have been decoded when the failure occurred.
        	com.rallevik.imtp.shared.orb.ior.ExceptionIOR expIOR = new com.rallevik.imtp.shared.orb.ior.ExceptionIOR(IT_ior.getReqId(), (short) 260, IT_ior.getCommId());
        	com.rallevik.imtp.shared.orb.ior.DispatchIOR.handleSendIOR(expIOR);
        }
    	// Runs after normal replies, the default branch and the catch path, but not after the
    	// early one-way returns.
    	com.rallevik.commons.utility.debug.Debugger.getLogger().logDebug("Exit AgentEventLogRMPOA::dispatch: ior[reqId = " + IT_ior.getReqId() + " OprId = " + IT_ior.getOprId() + "]");
    }

}
