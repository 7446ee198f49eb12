/*
 * Server-side skeleton for NeViewRM. dispatch reads the operation id of each incoming request and
 * decodes that operation's arguments from ior.in in a fixed order. It then calls the matching
 * abstract method, which a concrete subclass implements. When the trailing ENV asks for a
 * response, it writes the int status and then any out value into a ResponseIOR tied to the same
 * request and communication ids. Unknown ids, and any exception raised while decoding or inside
 * the implementation, are answered with an ExceptionIOR carrying code 260.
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
 * Abstract because the NeViewRM operations are left to a subclass; this class only supplies the
 * wire-level routing in dispatch.
 */
public abstract class NeViewRMPOA extends ORBObject implements NeViewRM {

    public NeViewRMPOA() {
        super("NeViewRM");
    }

    /**
     * Handles one request from start to finish. In each case the reads from ior.in must follow the
     * exact order the caller wrote the arguments, with ENV always read last. Reading one field out
     * of order would misparse every field after it.
     */
    public void dispatch(RequestIOR ior) {
        try {
            Debugger.getLogger().logDebug("Enter NeViewRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " +
                    ior.getOprId() + "]");
            // Locals declared in earlier cases (invokeId, dn, filter, retData_holder, IT_env,
            // IT_return, respIOR, filteredAttr, result_holder) share the switch block's scope, so
            // later cases reuse them by plain assignment. Moving or deleting a case that holds a
            // declaration breaks compilation of the cases after it.
            switch (ior.getOprId()) {
                case NeViewRM_ACTION_getSomeRecords:
                    // InvokeId is always read first. For getSomeRecords the full order is
                    // InvokeId, DN array, RMFilter, attribute-name array, the two scope ints and
                    // then ENV.
                    InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                    NameComponent dn[] = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
                    RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
                    String filteredAttrList[] = (String[])ior.in.decodeORBArray(String.class);
                    int scopeStart = ior.in.decodeORBLong();
                    int scopeEnd = ior.in.decodeORBLong();
                    // The holder is created empty and handed to the implementation to fill; its
                    // value is encoded after the status in the reply.
                    StrRtnRowValueListHolder retData_holder = new StrRtnRowValueListHolder();
                    // ENV is decoded after the arguments but before the call, so the
                    // implementation runs whether or not the caller wants a reply.
                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int IT_return = getSomeRecords(invokeId, dn, filter, filteredAttrList, scopeStart, scopeEnd, retData_holder);
                    // When the caller asked for no response, the method returns here without
                    // building a ResponseIOR, and also without reaching the exit debug log at the
                    // end.
                    if(!IT_env.isResponse()){
                      return;
                    }
                    // The reply reuses the request id and communication id so it can be matched to
                    // this request. The status int is written before the out data, which is the
                    // order the caller has to read them in.
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(IT_return);
                    respIOR.out.encodeORBArray(retData_holder.value);
                    respIOR.answer();
                    break;
                // Same layout as getSomeRecords, minus the two scope ints.
                case NeViewRM_ACTION_get:
                    invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                    dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
                    filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
                    filteredAttrList = (String[])ior.in.decodeORBArray(String.class);
                    retData_holder = new StrRtnRowValueListHolder();
                    IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    IT_return = get(invokeId, dn, filter, filteredAttrList, retData_holder);
                    if(!IT_env.isResponse()){
                      return;
                    }
                    respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(IT_return);
                    respIOR.out.encodeORBArray(retData_holder.value);
                    respIOR.answer();
                    break;
                // getMaxValue and getMinValue take a single attribute name as a string instead of
                // a list, and reply with one string value through a StringHolder.
                case NeViewRM_ACTION_getMaxValue:
                    invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                    dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
                    filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
                    String filteredAttr = ior.in.decodeORBString();
                    StringHolder result_holder = new StringHolder();
                    IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    IT_return = getMaxValue(invokeId, dn, filter, filteredAttr, result_holder);
                    if(!IT_env.isResponse()){
                      return;
                    }
                    respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(IT_return);
                    respIOR.out.encodeORBString(result_holder.value);
                    respIOR.answer();
                    break;
                case NeViewRM_ACTION_getMinValue:
                    invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                    dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
                    filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
                    filteredAttr = ior.in.decodeORBString();
                    result_holder = new StringHolder();
                    IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    IT_return = getMinValue(invokeId, dn, filter, filteredAttr, result_holder);
                    if(!IT_env.isResponse()){
                      return;
                    }
                    respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(IT_return);
                    respIOR.out.encodeORBString(result_holder.value);
                    respIOR.answer();
                    break;
                // getCount reads only InvokeId, DN and filter, and replies with the status
                // followed by the count as a second int.
                case NeViewRM_ACTION_getCount:
                    invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                    dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
                    filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
                    IntHolder count_holder = new IntHolder();
                    IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    IT_return = getCount(invokeId, dn, filter, count_holder);
                    if(!IT_env.isResponse()){
                      return;
                    }
                    respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(IT_return);
                    respIOR.out.encodeORBLong(count_holder.value);
                    respIOR.answer();
                    break;
                // Same argument and reply layout as get; only the called method differs.
                case NeViewRM_ACTION_getCountByGroup:
                    invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                    dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
                    filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
                    filteredAttrList = (String[])ior.in.decodeORBArray(String.class);
                    retData_holder = new StrRtnRowValueListHolder();
                    IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    IT_return = getCountByGroup(invokeId, dn, filter, filteredAttrList, retData_holder);
                    if(!IT_env.isResponse()){
                      return;
                    }
                    respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(IT_return);
                    respIOR.out.encodeORBArray(retData_holder.value);
                    respIOR.answer();
                    break;
                // The auto-delete operation has no DN: it reads InvokeId and a RelatedMO_Index,
                // and its reply carries only the status int.
                case NeViewRM_ACTION_auto_mo_delete:
                    invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                    rallevik.ems.common.idlmap.RelatedMO_Index old_list = (rallevik.ems.common.idlmap.RelatedMO_Index)ior.in.decodeORBType(rallevik.ems.common.idlmap.RelatedMO_Index.class);
                    IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    IT_return = auto_mo_delete(invokeId, old_list);
                    if(!IT_env.isResponse()){
                      return;
                    }
                    respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(IT_return);
                    respIOR.answer();
                    break;
                // CreateNeView, DeleteNeView and updateNeView all reply with the status int alone,
                // so their outcome travels only through that return code.
                case NeViewRM_ACTION_CreateNeView:
                    invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                    dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
                    rallevik.ems.common.idlmap.CreateNeViewInfo actionInfo = (rallevik.ems.common.idlmap.CreateNeViewInfo)ior.in.decodeORBType(rallevik.ems.common.idlmap.CreateNeViewInfo.class);
                    IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    IT_return = CreateNeView(invokeId, dn, actionInfo);
                    if(!IT_env.isResponse()){
                      return;
                    }
                    respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(IT_return);
                    respIOR.answer();
                    break;
                case NeViewRM_ACTION_DeleteNeView:
                    invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                    dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
                    // The string decoded here is passed to DeleteNeView as its aimDn parameter.
                    String impl_tid = ior.in.decodeORBString();
                    IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    IT_return = DeleteNeView(invokeId, dn, impl_tid);
                    if(!IT_env.isResponse()){
                      return;
                    }
                    respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(IT_return);
                    respIOR.answer();
                    break;
                case NeViewRM_ACTION_updateNeView:
                    invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                    dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
                    // updateNeView receives an array of CreateNeViewInfo, so one call can carry
                    // several view entries; the decoded array goes straight to the implementation.
                    rallevik.ems.common.idlmap.CreateNeViewInfo updeteList[] = (rallevik.ems.common.idlmap.CreateNeViewInfo[])ior.in.decodeORBArray(rallevik.ems.common.idlmap.CreateNeViewInfo.class);
                    IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    IT_return = updateNeView(invokeId, dn, updeteList);
                    if(!IT_env.isResponse()){
                      return;
                    }
                    respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(IT_return);
                    respIOR.answer();
                    break;
                // Any operation id outside 0 to 9 gets an exception reply. That reply is sent
                // whether or not the caller wanted a response, since ENV is never decoded on this
                // path.
                default:
                    ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short) 260, ior.getCommId());
                    DispatchIOR.handleSendIOR(expIOR);
            }

        } catch (Exception exp) {
            // Any exception from decoding, from the implementation or from writing the reply lands
            // here. It is logged with the request and operation ids and answered with the same
            // code-260 exception reply as an unknown operation, again without checking ENV.
            Debugger.getLogger().logExcept("NeViewRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " +
                    ior.getOprId() + "]", exp);
            ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short) 260, ior.getCommId());
            DispatchIOR.handleSendIOR(expIOR);
        }
        // Reached after a normal reply or an exception reply, but never after the early returns
        // for calls that want no response.
        Debugger.getLogger().logDebug("Exit NeViewRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " +
        ior.getOprId() + "]");
    }

}
