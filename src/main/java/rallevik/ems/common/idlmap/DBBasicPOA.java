/*
 * Server-side base class that turns an incoming request into a call on the abstract DBBasic
 * methods a subclass supplies. dispatch reads the operation id and decodes the arguments from the
 * request stream in the order the client wrote them. It then decodes a trailing ENV, calls the
 * method, and, only when the ENV asks for a response, writes the int result followed by the
 * holder's value into a ResponseIOR and answers. An unknown operation id and any exception both
 * lead to an ExceptionIOR with code 0x0104, which is sent through DispatchIOR.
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
 * Subclasses implement only the six query methods; this class does all the decoding and replying
 * for them.
 */
public abstract class DBBasicPOA extends ORBObject implements DBBasic
{
        public DBBasicPOA() {
                super("DBBasic");
        }

        /**
         * Handles one request from start to finish. The whole body runs inside one try, so a
         * failure in decoding, in the method call or in encoding leads to the same exception
         * reply.
         */
        public void dispatch(RequestIOR ior) {
                try {
                    Debugger.getLogger().logDebug("Enter DBBasicPOA::dispatch: ior[reqId = "+ior.getReqId()+" OprId = "+ior.getOprId()+ "]");
                    int result;
                    // The case labels are the DBBasic ACTION constants, so an id sent by the
                    // client selects the method declared with the same id.
                    switch(ior.getOprId())
                        {
                        case (DBBasic.DBBasic_ACTION_getSomeRecords):
                                {
                                            // Decoding order is invokeId, dn, filter,
                                            // attrNameList, startPos, length, and it must match
                                            // what the client encoded; swapping two reads would
                                            // misparse every later field.
                                            InvokeId invokeId =(InvokeId) ior.in.decodeORBType(InvokeId.class);
                                            NameComponent[] dn =(NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
                                            RMFilter filter =(RMFilter) ior.in.decodeORBType(RMFilter.class);
                                            String[] attrNameList =(String[]) ior.in.decodeORBArray(String.class);
                                            int startPos =ior.in.decodeORBLong();
                                            int length =ior.in.decodeORBLong();
                                            // The holder starts empty; whatever the method leaves
                                            // in value is what gets encoded into the reply.
                                            StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();                                    
                                            // ENV comes after all the arguments in the stream, so
                                            // it can only be read once they have been consumed.
                                            ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                                            result = getSomeRecords(invokeId, dn,filter, attrNameList,startPos, length,  returnValue_holder);
                                            // A request that wants no response returns here, after
                                            // the method has already run. This return also skips
                                            // the exit log at the end of dispatch.
                                            if ( ! IT_env.isResponse() )
                                                {
                                                    return;
                                                }
                                            // The reply carries the request id and the comm id
                                            // taken from the request, which lets the caller match
                                            // it to its call.
                                            ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                                            // The result code is written first and the output
                                            // value second; the client must read them in that
                                            // order.
                                            respIOR.out.encodeORBLong(result);
                                            respIOR.out.encodeORBArray(returnValue_holder.value);
                                            respIOR.answer();
                                            break;
                                }
                        // Same flow as getSomeRecords, but without the startPos and length fields
                        // in the stream.
                        case (DBBasic.DBBasic_ACTION_get):
                                {
                                            InvokeId invokeId =(InvokeId) ior.in.decodeORBType(InvokeId.class);
                                            NameComponent[] dn =(NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
                                            RMFilter filter =(RMFilter) ior.in.decodeORBType(RMFilter.class);
                                            String[] attrNameList =(String[]) ior.in.decodeORBArray(String.class);
                                            StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();                                    
                                            ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                                            result = get(invokeId, dn,filter, attrNameList,  returnValue_holder);
                                            if ( ! IT_env.isResponse() )
                                                {
                                                    return;
                                                }
                                            ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                                            respIOR.out.encodeORBLong(result);
                                            respIOR.out.encodeORBArray(returnValue_holder.value);
                                            respIOR.answer();
                                            break;
                                }
                        // attrName is decoded as a single string, not an array, and the output
                        // goes back through a StringHolder.
                        case (DBBasic.DBBasic_ACTION_getMaxValue):
                                {
                                            InvokeId invokeId =(InvokeId) ior.in.decodeORBType(InvokeId.class);
                                            NameComponent[] dn =(NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
                                            RMFilter filter =(RMFilter) ior.in.decodeORBType(RMFilter.class);
                                            String attrName =ior.in.decodeORBString();
                                            StringHolder max_holder = new StringHolder();                                    
                                            ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                                            result = getMaxValue(invokeId, dn,filter, attrName,  max_holder);
                                            if ( ! IT_env.isResponse() )
                                                {
                                                    return;
                                                }
                                            ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                                            respIOR.out.encodeORBLong(result);
                                            // The reply carries the string the method stored in
                                            // max_holder.value.
                                            respIOR.out.encodeORBString(max_holder.value);
                                            respIOR.answer();
                                            break;
                                }
                        // Mirrors getMaxValue; only the method called and the name of the holder
                        // differ.
                        case (DBBasic.DBBasic_ACTION_getMinValue):
                                {
                                            InvokeId invokeId =(InvokeId) ior.in.decodeORBType(InvokeId.class);
                                            NameComponent[] dn =(NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
                                            RMFilter filter =(RMFilter) ior.in.decodeORBType(RMFilter.class);
                                            String attrName =ior.in.decodeORBString();
                                            StringHolder min_holder = new StringHolder();                                    
                                            ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                                            result = getMinValue(invokeId, dn,filter, attrName,  min_holder);
                                            if ( ! IT_env.isResponse() )
                                                {
                                                    return;
                                                }
                                            ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                                            respIOR.out.encodeORBLong(result);
                                            respIOR.out.encodeORBString(min_holder.value);
                                            respIOR.answer();
                                            break;
                                }
                        // No attribute field is read here; the stream holds only invokeId, dn,
                        // filter and ENV.
                        case (DBBasic.DBBasic_ACTION_getCount):
                                {
                                            InvokeId invokeId =(InvokeId) ior.in.decodeORBType(InvokeId.class);
                                            NameComponent[] dn =(NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
                                            RMFilter filter =(RMFilter) ior.in.decodeORBType(RMFilter.class);
                                            IntHolder count_holder = new IntHolder();                                    
                                            ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                                            result = getCount(invokeId, dn,filter,  count_holder);
                                            if ( ! IT_env.isResponse() )
                                                {
                                                    return;
                                                }
                                            ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                                            respIOR.out.encodeORBLong(result);
                                            // The count is sent as an ORBLong, in the same way as
                                            // the result code.
                                            respIOR.out.encodeORBLong(count_holder.value);
                                            respIOR.answer();
                                            break;
                                }
                        // Although the holder is named count_holder, it is a
                        // StrRtnRowValueListHolder, so the reply carries an array of rows, not a
                        // single int.
                        case (DBBasic.DBBasic_ACTION_getCountByGroup):
                                {
                                            InvokeId invokeId =(InvokeId) ior.in.decodeORBType(InvokeId.class);
                                            NameComponent[] dn =(NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
                                            RMFilter filter =(RMFilter) ior.in.decodeORBType(RMFilter.class);
                                            String[] attrNameList =(String[]) ior.in.decodeORBArray(String.class);
                                            StrRtnRowValueListHolder count_holder = new StrRtnRowValueListHolder();                                    
                                            ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                                            result = getCountByGroup(invokeId, dn,filter, attrNameList,  count_holder);
                                            if ( ! IT_env.isResponse() )
                                                {
                                                    return;
                                                }
                                            ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                                            respIOR.out.encodeORBLong(result);
                                            respIOR.out.encodeORBArray(count_holder.value);
                                            respIOR.answer();
                                            break;
                                }
                        // An unrecognised id decodes nothing further and calls no method; the
                        // caller gets an exception reply in place of a response.
                        default:
                                {
                                    ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short)0x0104, ior.getCommId());
                                    DispatchIOR.handleSendIOR(expIOR);
                                    break;
                                }
                        }
                }
                catch(Exception exp) {
                        Debugger.getLogger().logExcept("DBBasicPOA::dispatch: ior[reqId = "+ior.getReqId()+" OprId = "+ior.getOprId()+ "]", exp);
                        ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short)0x0104, ior.getCommId());
                        DispatchIOR.handleSendIOR(expIOR);
                }
                // Reached after a normal break or after the catch, but not after a no-response
                // return.
                Debugger.getLogger().logDebug("Exit DBBasicPOA::dispatch: ior[reqId = "+ior.getReqId()+" OprId = "+ior.getOprId()+ "]");
        }
}
