/*
 * Maps each incoming EMSEventLogRM request onto the matching abstract interface method and writes
 * back its results. dispatch switches on the operation id, using the values 0 to 6 from
 * EMSEventLogRM, and decodes that operation's arguments from ior.in in order, always finishing
 * with an ENV. It then calls the subclass's implementation. A ResponseIOR holding the result code
 * and any output holder value is sent only when ENV.isResponse() is true. Unknown ids and all
 * exceptions lead to an ExceptionIOR with code 260 through DispatchIOR.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.base.ORBObject;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.DispatchIOR;
import com.rallevik.imtp.shared.orb.ior.ExceptionIOR;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;
import com.rallevik.imtp.shared.orb.ior.ResponseIOR;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

/**
 * A subclass must implement every EMSEventLogRM operation; this class contributes only the
 * decoding and reply logic in dispatch.
 */
public abstract class EMSEventLogRMPOA
	    extends ORBObject
	    implements rallevik.ems.common.idlmap.EMSEventLogRM
	{
	    public EMSEventLogRMPOA() {
	        // The interface name goes to the ORBObject base; dispatch does not use it.
	        super("EMSEventLogRM");
	    }
	    
	    /**
	     * Everything from the first decode to answer() sits inside one try, so any failure along
	     * the way ends in an ExceptionIOR.
	     */
	    public void dispatch(RequestIOR ior) {
	    	try {
	    		Debugger.getLogger().logDebug("Enter EMSEventLogRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
	            // Cases use the qualified EMSEventLogRM constants. For example, a request whose
	            // OprId is 2 lands in the getMaxValue branch, and one with 6 in EMSEventLogCreate.
	            switch (ior.getOprId()) {
	            case EMSEventLogRM.EMSEventLogRM_ACTION_getSomeRecords: {
	                // Input Parameters
	                InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
	                // Fields are consumed sequentially from ior.in, so the order invokeId, dn,
	                // filter, attrNameList, startPos, length, ENV must match how the request was
	                // written.
	                NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
	                RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
	                String[] attrNameList = (String[]) ior.in.decodeORBArray(String.class);
	                int startPos = ior.in.decodeORBLong();
	                int length = ior.in.decodeORBLong();
	                // Ouput Parameters
	                StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
	                // ENV is always the last field read, after every argument; the output holder
	                // is created locally and never decoded.
	                ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
	                // invoke the specified method
	                int result = getSomeRecords(invokeId, dn, filter, attrNameList, startPos, length, returnValue_holder);
	                // A one-way call still runs the implementation but returns here without a
	                // reply, which also bypasses the exit debug log.
	                if (!(IT_env.isResponse())) { return; }
	                // The reply is addressed with the request's own reqId and commId.
	                ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
	                // Result code first, then the holder's row array; the reader must follow that
	                // order.
	                respIOR.out.encodeORBLong(result);
	                respIOR.out.encodeORBArray(returnValue_holder.value);
	                respIOR.answer();
	                break;
	            }
	            // Same inputs as getSomeRecords, without the paging ints.
	            case EMSEventLogRM.EMSEventLogRM_ACTION_get: {
	                // Input Parameters
	                InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
	                NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
	                RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
	                String[] attrNameList = (String[]) ior.in.decodeORBArray(String.class);
	                // Ouput Parameters
	                StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
	                ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
	                // invoke the specified method
	                int result = get(invokeId, dn, filter, attrNameList, returnValue_holder);
	                if (!(IT_env.isResponse())) { return; }
	                ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
	                respIOR.out.encodeORBLong(result);
	                respIOR.out.encodeORBArray(returnValue_holder.value);
	                respIOR.answer();
	                break;
	            }
	            // A single attribute name string goes in, and a single string comes back in
	            // max_holder after the result code.
	            case EMSEventLogRM.EMSEventLogRM_ACTION_getMaxValue: {
	                // Input Parameters
	                InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
	                NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
	                RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
	                String attrName = ior.in.decodeORBString();
	                // Ouput Parameters
	                StringHolder max_holder = new StringHolder();
	                ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
	                // invoke the specified method
	                int result = getMaxValue(invokeId, dn, filter, attrName, max_holder);
	                if (!(IT_env.isResponse())) { return; }
	                ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
	                respIOR.out.encodeORBLong(result);
	                respIOR.out.encodeORBString(max_holder.value);
	                respIOR.answer();
	                break;
	            }
	            case EMSEventLogRM.EMSEventLogRM_ACTION_getMinValue: {
	                // Input Parameters
	                InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
	                NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
	                RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
	                String attrName = ior.in.decodeORBString();
	                // Ouput Parameters
	                StringHolder min_holder = new StringHolder();
	                ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
	                // invoke the specified method
	                int result = getMinValue(invokeId, dn, filter, attrName, min_holder);
	                if (!(IT_env.isResponse())) { return; }
	                ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
	                respIOR.out.encodeORBLong(result);
	                respIOR.out.encodeORBString(min_holder.value);
	                respIOR.answer();
	                break;
	            }
	            case EMSEventLogRM.EMSEventLogRM_ACTION_getCount: {
	                // Input Parameters
	                InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
	                NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
	                RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);

	                // Ouput Parameters
	                IntHolder count_holder = new IntHolder();
	                ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
	                // invoke the specified method
	                int result = getCount(invokeId, dn, filter, count_holder);
	                if (!(IT_env.isResponse())) { return; }
	                ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
	                respIOR.out.encodeORBLong(result);
	                // The count is encoded as a second int right after the result code.
	                respIOR.out.encodeORBLong(count_holder.value);
	                respIOR.answer();
	                break;
	            }
	            // The output is a row-list holder, encoded as an array just like get's result.
	            case EMSEventLogRM.EMSEventLogRM_ACTION_getCountByGroup: {
	                // Input Parameters
	                InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
	                NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
	                RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
	                String[] attrNameList = (String[]) ior.in.decodeORBArray(String.class);
	                // Ouput Parameters
	                StrRtnRowValueListHolder count_holder = new StrRtnRowValueListHolder();
	                ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
	                // invoke the specified method
	                int result = getCountByGroup(invokeId, dn, filter, attrNameList, count_holder);
	                if (!(IT_env.isResponse())) { return; }
	                ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
	                respIOR.out.encodeORBLong(result);
	                respIOR.out.encodeORBArray(count_holder.value);
	                respIOR.answer();
	                break;
	            }
	            case EMSEventLogRM.EMSEventLogRM_ACTION_EMSEventLogCreate: {
	                // Input Parameters
	                InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
	                NameComponent[] dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
	                // After dn comes an array of EventInfo records to be created, then ENV; the
	                // reply carries only the result code.
	                EventInfo[] createInfo = (EventInfo[]) ior.in.decodeORBArray(EventInfo.class);
	                ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
	                // invoke the specified method
	                int result = EMSEventLogCreate(invokeId, dn, createInfo);
	                if (!(IT_env.isResponse())) { return; }
	                ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
	                respIOR.out.encodeORBLong(result);
	                respIOR.answer();
	                break;
	            }
	            // An id outside 0 to 6 invokes nothing and is refused through
	            // DispatchIOR.handleSendIOR with code 260.
	            default: {
	                ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short) 260, ior.getCommId());
	                DispatchIOR.handleSendIOR(expIOR);
	                break;
	            }
	            }
	        }
	        catch (Exception exp) {
	        	// Logs the exception with the request and operation ids, then replies with the
	        	// same code 260 used for an unknown operation.
	        	Debugger.getLogger().logExcept("EMSEventLogRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]", exp);
	            ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short) 260, ior.getCommId());
	            DispatchIOR.handleSendIOR(expIOR);
	        }
	        // Written after a reply, a refusal or a caught exception, but skipped by the one-way
	        // early returns.
	        Debugger.getLogger().logDebug("Exit EMSEventLogRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
	    }
	}
