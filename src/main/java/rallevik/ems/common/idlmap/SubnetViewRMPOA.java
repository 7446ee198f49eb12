/*
 * Server-side skeleton for SubnetViewRM: a concrete subclass supplies the operation bodies, and
 * dispatch turns each incoming RequestIOR into one call on them. For each known operation id,
 * dispatch reads the arguments from ior.in in the order the caller wrote them and then reads a
 * trailing ENV. It then invokes the method and, only when the ENV asks for a response, sends a
 * ResponseIOR with the int status followed by any out value. Unknown ids, and any exception during
 * decoding, the call or the reply, are answered with an ExceptionIOR carrying code 260.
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

public abstract class SubnetViewRMPOA extends ORBObject
    implements SubnetViewRM
{

    /**
     * Passes the interface name to the ORBObject base.
     */
    public SubnetViewRMPOA()
    {
        super("SubnetViewRM");
    }

    /**
     * The target method is called directly from dispatch; each case block declares its own locals,
     * so repeated names such as _parm_invokeId do not clash.
     */
    public void dispatch(RequestIOR ior)
    {
        try {
			Debugger.getLogger().logDebug("Enter SubnetViewRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
			// Case order does not matter; each label is a SubnetViewRM_ACTION constant, with ids 0
			// to 5 going to the inherited query methods and 6 to 10 to the subnet view methods.
			switch(ior.getOprId())
			{
			case SubnetViewRM_ACTION_createSubnetView:
				{
					InvokeId _parm_invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent _parm_dn[] = null;
					_parm_dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
					SubnetViewInfo _parm_actionInfo = (SubnetViewInfo)ior.in.decodeORBType(SubnetViewInfo.class);
					// The ENV follows all in-arguments on the wire, so it must be read last;
					// reading it earlier would shift every later field.
					ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
					int _returnValue;
					_returnValue = createSubnetView(_parm_invokeId, _parm_dn, _parm_actionInfo);
					// A request whose ENV asks for no response returns here with no reply, which
					// also skips the exit debug log at the end of dispatch.
					if(!IT_env.isResponse())
						return;
					// Reuses the request and communication ids so the caller can match this reply
					// to its request.
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(_returnValue);
					respIOR.answer();
				}
				break;
			
			// Paged read: startPos and length are decoded as plain ints and passed on unchanged to
			// getSomeRecords; the rows come back through the holder's array, written after the
			// status.
			case SubnetViewRM_ACTION_getSomeRecords:
				{
					InvokeId _parm_invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent _parm_dn[] = null;
					_parm_dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
					RMFilter _parm_filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
					String _parm_attrNameList[] = null;
					_parm_attrNameList = (String[])ior.in.decodeORBArray(String.class);
					int _parm_startPos;
					_parm_startPos = ior.in.decodeORBLong();
					int _parm_length;
					_parm_length = ior.in.decodeORBLong();
					// Out-parameter holders start empty because the request carries no value for
					// them; their value is encoded after the status code.
					StrRtnRowValueListHolder _parm_returnValue_holder = new StrRtnRowValueListHolder();
					ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
					int _returnValue;
					_returnValue = getSomeRecords(_parm_invokeId, _parm_dn, _parm_filter, _parm_attrNameList, _parm_startPos, _parm_length, _parm_returnValue_holder);
					if(!IT_env.isResponse())
						return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(_returnValue);
					respIOR.out.encodeORBArray(_parm_returnValue_holder.value);
					respIOR.answer();
				}
				break;
			
			// Same as getSomeRecords, without the start position and length.
			case SubnetViewRM_ACTION_get:
				{
					InvokeId _parm_invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent _parm_dn[] = null;
					_parm_dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
					RMFilter _parm_filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
					String _parm_attrNameList[] = null;
					_parm_attrNameList = (String[])ior.in.decodeORBArray(String.class);
					StrRtnRowValueListHolder _parm_returnValue_holder = new StrRtnRowValueListHolder();
					ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
					int _returnValue;
					_returnValue = get(_parm_invokeId, _parm_dn, _parm_filter, _parm_attrNameList, _parm_returnValue_holder);
					if(!IT_env.isResponse())
						return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(_returnValue);
					respIOR.out.encodeORBArray(_parm_returnValue_holder.value);
					respIOR.answer();
				}
				break;
			
			// Unlike the query cases, the reply carries only the return value, with no
			// out-parameter.
			case SubnetViewRM_ACTION_getSubnetViewIdBySubnet:
				{
					InvokeId _parm_invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent _parm_subnetDn[] = null;
					_parm_subnetDn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
					String _parm_aimDn = null;
					_parm_aimDn = ior.in.decodeORBString();
					ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
					int _returnValue;
					_returnValue = getSubnetViewIdBySubnet(_parm_invokeId, _parm_subnetDn, _parm_aimDn);
					if(!IT_env.isResponse())
						return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(_returnValue);
					respIOR.answer();
				}
				break;
			
			case SubnetViewRM_ACTION_getCount:
				{
					InvokeId _parm_invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent _parm_dn[] = null;
					_parm_dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
					RMFilter _parm_filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
					// The org.omg.CORBA.IntHolder receives the count; the reply holds the status
					// and then the count, both as ORBLong.
					IntHolder _parm_ret_holder = new IntHolder();
					ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
					int _returnValue;
					_returnValue = getCount(_parm_invokeId, _parm_dn, _parm_filter, _parm_ret_holder);
					if(!IT_env.isResponse())
						return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(_returnValue);
					respIOR.out.encodeORBLong(_parm_ret_holder.value);
					respIOR.answer();
				}
				break;
			
			// Grouped counts come back as rows in a StrRtnRowValueListHolder, encoded as an array
			// after the status.
			case SubnetViewRM_ACTION_getCountByGroup:
				{
					InvokeId _parm_invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent _parm_dn[] = null;
					_parm_dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
					RMFilter _parm_filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
					String _parm_attrNameList[] = null;
					_parm_attrNameList = (String[])ior.in.decodeORBArray(String.class);
					StrRtnRowValueListHolder _parm_ret_holder = new StrRtnRowValueListHolder();
					ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
					int _returnValue;
					_returnValue = getCountByGroup(_parm_invokeId, _parm_dn, _parm_filter, _parm_attrNameList, _parm_ret_holder);
					if(!IT_env.isResponse())
						return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(_returnValue);
					respIOR.out.encodeORBArray(_parm_ret_holder.value);
					respIOR.answer();
				}
				break;
			
			// attrName is a single string, and the maximum travels back as a string through a
			// StringHolder.
			case SubnetViewRM_ACTION_getMaxValue:
				{
					InvokeId _parm_invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent _parm_dn[] = null;
					_parm_dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
					RMFilter _parm_filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
					String _parm_attrName = null;
					_parm_attrName = ior.in.decodeORBString();
					StringHolder _parm_max_holder = new StringHolder();
					ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
					int _returnValue;
					_returnValue = getMaxValue(_parm_invokeId, _parm_dn, _parm_filter, _parm_attrName, _parm_max_holder);
					if(!IT_env.isResponse())
						return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(_returnValue);
					respIOR.out.encodeORBString(_parm_max_holder.value);
					respIOR.answer();
				}
				break;
			
			// Mirror of getMaxValue, with the minimum in the holder.
			case SubnetViewRM_ACTION_getMinValue:
				{
					InvokeId _parm_invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent _parm_dn[] = null;
					_parm_dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
					RMFilter _parm_filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
					String _parm_attrName = null;
					_parm_attrName = ior.in.decodeORBString();
					StringHolder _parm_min_holder = new StringHolder();
					ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
					int _returnValue;
					_returnValue = getMinValue(_parm_invokeId, _parm_dn, _parm_filter, _parm_attrName, _parm_min_holder);
					if(!IT_env.isResponse())
						return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(_returnValue);
					respIOR.out.encodeORBString(_parm_min_holder.value);
					respIOR.answer();
				}
				break;
			
			// Takes an array of SubnetViewInfo records, whereas createSubnetView takes a single
			// one; the reply is the status only.
			case SubnetViewRM_ACTION_updateSubnetView:
				{
					InvokeId _parm_invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent _parm_targetDn[] = null;
					_parm_targetDn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
					SubnetViewInfo _parm_actionInfo[] = null;
					_parm_actionInfo = (SubnetViewInfo[])ior.in.decodeORBArray(SubnetViewInfo.class);
					ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
					int _returnValue;
					_returnValue = updateSubnetView(_parm_invokeId, _parm_targetDn, _parm_actionInfo);
					if(!IT_env.isResponse())
						return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(_returnValue);
					respIOR.answer();
				}
				break;
			
			// Only the target name is read before the ENV, and the reply is the status alone.
			case SubnetViewRM_ACTION_deleteSubnetView:
				{
					InvokeId _parm_invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent _parm_targetDn[] = null;
					_parm_targetDn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
					ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
					int _returnValue;
					_returnValue = deleteSubnetView(_parm_invokeId, _parm_targetDn);
					if(!IT_env.isResponse())
						return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(_returnValue);
					respIOR.answer();
				}
				break;
			
			// Reads the subnet name and then the aimDn string, matching the argument order of
			// deleteSubnetViewBySubnet.
			case SubnetViewRM_ACTION_deleteSubnetViewBySubnet:
				{
					InvokeId _parm_invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent _parm_subnetDn[] = null;
					_parm_subnetDn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
					String _parm_aimDn = null;
					_parm_aimDn = ior.in.decodeORBString();
					ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
					int _returnValue;
					_returnValue = deleteSubnetViewBySubnet(_parm_invokeId, _parm_subnetDn, _parm_aimDn);
					if(!IT_env.isResponse())
						return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
					respIOR.out.encodeORBLong(_returnValue);
					respIOR.answer();
				}
				break;
			
			// An operation id outside 0 to 10 gets an ExceptionIOR with code 260, sent through
			// DispatchIOR instead of a reply.
			default:
				{
					ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short)260, ior.getCommId());
					DispatchIOR.handleSendIOR(expIOR);
				}
				break;
			}
		}
		catch (Exception exp) {
			// Any exception from decoding, the call or encoding lands here; it is logged with the
			// request and operation ids and answered with the same code-260 ExceptionIOR as an
			// unknown id.
			Debugger.getLogger().logExcept("SubnetViewRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]", exp);
			ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short)260, ior.getCommId());
			DispatchIOR.handleSendIOR(expIOR);
		}
		// Reached after a reply, an exception reply or the default case, but not when a
		// no-response request returns early.
		Debugger.getLogger().logDebug("Exit SubnetViewRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
	}
}
