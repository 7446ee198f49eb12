/*
 * Receives decoded requests for AlarmCfgRM operations and routes each one, by operation code, to
 * the matching method a concrete subclass implements. For each call it reads the arguments from
 * the request stream in a fixed order, ending with an ENV block, and then invokes the method. Only
 * if ENV asks for a response does it write the int result, and any out value, into a ResponseIOR.
 * That reply carries the request's reqId and commId. An unknown code or any exception instead
 * produces an ExceptionIOR with code 260.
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
 * Abstract because every AlarmCfgRM method is left to a subclass; this class supplies only the
 * argument decoding and reply encoding.
 */
public abstract class AlarmCfgRMPOA extends ORBObject
        implements AlarmCfgRM {
    /**
     * Passes the fixed name AlarmCfgRM to the ORBObject constructor.
     */
    public AlarmCfgRMPOA( ) {
        super("AlarmCfgRM");
    }

    /**
     * Handles one request end to end and returns nothing. The sender learns the outcome only from
     * a ResponseIOR, from an ExceptionIOR, or, for a one-way call that succeeds, gets no reply at
     * all.
     */
    public void dispatch(RequestIOR requestIOR) {
        try {
            Debugger.getLogger().logDebug("Enter AlarmCfgRMPOA::dispatch: ior[reqId = " + requestIOR.getReqId() + " OprId = " + requestIOR.getOprId() + "]");

            // Each case must read arguments in the exact order and types the caller wrote them,
            // because the stream carries no field names. A mismatch shifts everything read after
            // it.
            switch(requestIOR.getOprId()) {
               // Paged read: startPos and recCount arrive as ORB longs, which are Java ints, and
               // are passed through unchanged.
               case AlarmCfgRM_ACTION_getSomeRecords:{
                   InvokeId invoke = (InvokeId)requestIOR.in.decodeORBType(InvokeId.class);
                   NameComponent[] dn = (NameComponent[])requestIOR.in.decodeORBArray(NameComponent.class);
                   RMFilter filter = (RMFilter)requestIOR.in.decodeORBType(RMFilter.class);
                   String[] attrNameList = (String[])requestIOR.in.decodeORBArray(String.class);
                   int startPos = requestIOR.in.decodeORBLong();
                   int recCount = requestIOR.in.decodeORBLong();
                   // Starts with no value; whatever the method leaves in value is what gets
                   // encoded as the row array.
                   StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
                   // ENV is always read last, after the operation's own arguments, so it has to
                   // sit at the end of the request body.
                   ENV oe = (ENV)requestIOR.in.decodeORBType(ENV.class);
                   int _result = this.getSomeRecords(invoke, dn, filter, attrNameList, startPos, recCount, returnValue_holder);
                   // On a one-way call the method has already run; the early return only skips the
                   // reply. Because it leaves dispatch at once, it also skips the Exit debug log
                   // at the end.
                   if (!oe.isResponse()) {
                       return;
                   }
                   // The reply reuses the request's reqId and commId, so it is addressed to this
                   // same request. The result code is written first, followed by the out value.
                   ResponseIOR responseIOR = new ResponseIOR(requestIOR.getReqId(), requestIOR.getCommId());
                   responseIOR.out.encodeORBLong(_result);
                   responseIOR.out.encodeORBArray(returnValue_holder.value);
                   responseIOR.answer();
                   break;
                }

                // Same layout as getSomeRecords without the two paging longs.
                case AlarmCfgRM_ACTION_get:{
                   InvokeId invoke = (InvokeId)requestIOR.in.decodeORBType(InvokeId.class);
                   NameComponent[] dn = (NameComponent[])requestIOR.in.decodeORBArray(NameComponent.class);
                   RMFilter filter = (RMFilter)requestIOR.in.decodeORBType(RMFilter.class);
                   String[] attrNameList = (String[])requestIOR.in.decodeORBArray(String.class);
                   StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
                   ENV oe = (ENV)requestIOR.in.decodeORBType(ENV.class);
                   int _result = this.get(invoke, dn, filter, attrNameList, returnValue_holder);
                   if (!oe.isResponse()) {
                       return;
                   }
                   ResponseIOR responseIOR = new ResponseIOR(requestIOR.getReqId(), requestIOR.getCommId());
                   responseIOR.out.encodeORBLong(_result);
                   responseIOR.out.encodeORBArray(returnValue_holder.value);
                   responseIOR.answer();
                   break;
                }

                // getMaxValue, and getMinValue in the next case, take one attribute name as a
                // string. They return the extreme value as a string through a StringHolder,
                // written with encodeORBString.
                case AlarmCfgRM_ACTION_getMaxValue:{
                   InvokeId invoke = (InvokeId)requestIOR.in.decodeORBType(InvokeId.class);
                   NameComponent[] dn = (NameComponent[])requestIOR.in.decodeORBArray(NameComponent.class);
                   RMFilter filter = (RMFilter)requestIOR.in.decodeORBType(RMFilter.class);
                   String attrName = requestIOR.in.decodeORBString();
                   StringHolder max_holder = new StringHolder();
                   ENV oe = (ENV)requestIOR.in.decodeORBType(ENV.class);
                   int _result = this.getMaxValue(invoke, dn, filter, attrName, max_holder);
                   if (!oe.isResponse()) {
                       return;
                   }
                   ResponseIOR responseIOR = new ResponseIOR(requestIOR.getReqId(), requestIOR.getCommId());
                   responseIOR.out.encodeORBLong(_result);
                   responseIOR.out.encodeORBString(max_holder.value);
                   responseIOR.answer();
                   break;
                }

                case AlarmCfgRM_ACTION_getMinValue:{
                   InvokeId invoke = (InvokeId)requestIOR.in.decodeORBType(InvokeId.class);
                   NameComponent[] dn = (NameComponent[])requestIOR.in.decodeORBArray(NameComponent.class);
                   RMFilter filter = (RMFilter)requestIOR.in.decodeORBType(RMFilter.class);
                   String attrName = requestIOR.in.decodeORBString();
                   StringHolder min_holder = new StringHolder();
                   ENV oe = (ENV)requestIOR.in.decodeORBType(ENV.class);
                   int _result = this.getMinValue(invoke, dn, filter, attrName, min_holder);
                   if (!oe.isResponse()) {
                       return;
                   }
                   ResponseIOR responseIOR = new ResponseIOR(requestIOR.getReqId(), requestIOR.getCommId());
                   responseIOR.out.encodeORBLong(_result);
                   responseIOR.out.encodeORBString(min_holder.value);
                   responseIOR.answer();
                   break;
                }

                // The count comes back through an IntHolder and is written as a second ORB long.
                // For example, a result of 0 with a count of 12 is encoded as the long 0 followed
                // by the long 12.
                case AlarmCfgRM_ACTION_getCount:{
                   InvokeId invoke = (InvokeId)requestIOR.in.decodeORBType(InvokeId.class);
                   NameComponent[] dn = (NameComponent[])requestIOR.in.decodeORBArray(NameComponent.class);
                   RMFilter filter = (RMFilter)requestIOR.in.decodeORBType(RMFilter.class);
                   IntHolder count_holder = new IntHolder();
                   ENV oe = (ENV)requestIOR.in.decodeORBType(ENV.class);
                   int _result = this.getCount(invoke, dn, filter, count_holder);
                   if (!oe.isResponse()) {
                       return;
                   }
                   ResponseIOR responseIOR = new ResponseIOR(requestIOR.getReqId(), requestIOR.getCommId());
                   responseIOR.out.encodeORBLong(_result);
                   responseIOR.out.encodeORBLong(count_holder.value);
                   responseIOR.answer();
                   break;
                }

                // Grouped counts come back as rows in a StrRtnRowValueListHolder and are encoded
                // as an array, not as a single long.
                case AlarmCfgRM_ACTION_getCountByGroup:{
                   InvokeId invoke = (InvokeId)requestIOR.in.decodeORBType(InvokeId.class);
                   NameComponent[] dn = (NameComponent[])requestIOR.in.decodeORBArray(NameComponent.class);
                   RMFilter filter = (RMFilter)requestIOR.in.decodeORBType(RMFilter.class);
                   String[] attrNameList = (String[])requestIOR.in.decodeORBArray(String.class);
                   StrRtnRowValueListHolder count_holder = new StrRtnRowValueListHolder();
                   ENV oe = (ENV)requestIOR.in.decodeORBType(ENV.class);
                   int _result = this.getCountByGroup(invoke, dn, filter, attrNameList, count_holder);
                   if (!oe.isResponse()) {
                       return;
                   }
                   ResponseIOR responseIOR = new ResponseIOR(requestIOR.getReqId(), requestIOR.getCommId());
                   responseIOR.out.encodeORBLong(_result);
                   responseIOR.out.encodeORBArray(count_holder.value);
                   responseIOR.answer();
                   break;
                }

                // Takes a RelatedMO_Index instead of a dn, and the reply carries only the result
                // code.
                case AlarmCfgRM_ACTION_auto_mo_delete:{
                   InvokeId invoke = (InvokeId)requestIOR.in.decodeORBType(InvokeId.class);
                   RelatedMO_Index index = (RelatedMO_Index)requestIOR.in.decodeORBType(RelatedMO_Index.class);
                   ENV oe = (ENV)requestIOR.in.decodeORBType(ENV.class);
                   int _result = this.auto_mo_delete(invoke, index);
                   if (!oe.isResponse()) {
                       return;
                   }
                   ResponseIOR responseIOR = new ResponseIOR(requestIOR.getReqId(), requestIOR.getCommId());
                   responseIOR.out.encodeORBLong(_result);
                   responseIOR.answer();
                   break;
                }

                // createAlarmCfg and deleteAlarmCfg each take only a dn and reply with the result
                // code alone.
                case AlarmCfgRM_ACTION_createAlarmCfg:{
                   InvokeId invoke = (InvokeId)requestIOR.in.decodeORBType(InvokeId.class);
                   NameComponent[] dn = (NameComponent[])requestIOR.in.decodeORBArray(NameComponent.class);
                   ENV oe = (ENV)requestIOR.in.decodeORBType(ENV.class);
                   int _result = this.createAlarmCfg(invoke, dn);
                   if (!oe.isResponse()) {
                       return;
                   }
                   ResponseIOR responseIOR = new ResponseIOR(requestIOR.getReqId(), requestIOR.getCommId());
                   responseIOR.out.encodeORBLong(_result);
                   responseIOR.answer();
                   break;
                }

                case AlarmCfgRM_ACTION_deleteAlarmCfg:{
                   InvokeId invoke = (InvokeId)requestIOR.in.decodeORBType(InvokeId.class);
                   NameComponent[] dn = (NameComponent[])requestIOR.in.decodeORBArray(NameComponent.class);
                   ENV oe = (ENV)requestIOR.in.decodeORBType(ENV.class);
                   int _result = this.deleteAlarmCfg(invoke, dn);
                   if (!oe.isResponse()) {
                       return;
                   }
                   ResponseIOR responseIOR = new ResponseIOR(requestIOR.getReqId(), requestIOR.getCommId());
                   responseIOR.out.encodeORBLong(_result);
                   responseIOR.answer();
                   break;
                }

                // The log state is read as one ORB byte and passed on unchanged; the reply has
                // only the result code.
                case AlarmCfgRM_ACTION_NeLogSwitch:{
                   InvokeId invoke = (InvokeId)requestIOR.in.decodeORBType(InvokeId.class);
                   NameComponent[] dn = (NameComponent[])requestIOR.in.decodeORBArray(NameComponent.class);
                   byte state = requestIOR.in.decodeORBByte();
                   ENV oe = (ENV)requestIOR.in.decodeORBType(ENV.class);
                   int _result = this.NeLogSwitch(invoke, dn, state);
                   if (!oe.isResponse()) {
                       return;
                   }
                   ResponseIOR responseIOR = new ResponseIOR(requestIOR.getReqId(), requestIOR.getCommId());
                   responseIOR.out.encodeORBLong(_result);
                   responseIOR.answer();
                   break;
                }

                // Same argument layout as NeLogSwitch, with the byte passed as the QoS report
                // flag.
                case AlarmCfgRM_ACTION_setQosReportFlag:{
                   InvokeId invoke = (InvokeId)requestIOR.in.decodeORBType(InvokeId.class);
                   NameComponent[] dn = (NameComponent[])requestIOR.in.decodeORBArray(NameComponent.class);
                   byte state = requestIOR.in.decodeORBByte();
                   ENV oe = (ENV)requestIOR.in.decodeORBType(ENV.class);
                   int _result = this.setQosReportFlag(invoke, dn, state);
                   if (!oe.isResponse()) {
                       return;
                   }
                   ResponseIOR responseIOR = new ResponseIOR(requestIOR.getReqId(), requestIOR.getCommId());
                   responseIOR.out.encodeORBLong(_result);
                   responseIOR.answer();
                   break;
                }

                // Any code outside 0 to 10 gets an ExceptionIOR with code 260, sent through
                // DispatchIOR rather than answered as a ResponseIOR.
                default:
                   ExceptionIOR exceptionIOR = new ExceptionIOR(requestIOR.getReqId(), (short) 260, requestIOR.getCommId());
                   DispatchIOR.handleSendIOR(exceptionIOR);
                   break;
                }

          }catch (Exception exp) {
                 // Catches failures from decoding, from the subclass method or from building the
                 // reply, logs them with the request ids and sends the same 260 ExceptionIOR. This
                 // happens even for a one-way call whose method threw, since the ENV check is
                 // never reached.
                 Debugger.getLogger().logExcept("AlarmCfgRMPOA::dispatch: ior[reqId = " + requestIOR.getReqId() + " OprId = " + requestIOR.getOprId() + "]", exp);

                 ExceptionIOR exceptionIOR = new ExceptionIOR(requestIOR.getReqId(), (short) 260, requestIOR.getCommId());
                 DispatchIOR.handleSendIOR(exceptionIOR);
           }
             // Reached after a case that breaks or after the catch block, but not after a one-way
             // early return.
             Debugger.getLogger().logDebug("Exit AlarmCfgRMPOA::dispatch: ior[reqId = " + requestIOR.getReqId() + " OprId = " + requestIOR.getOprId() + "]");
    }
}
