/*
 * Server-side skeleton for SNMPBasic. dispatch reads the operation code from an incoming request
 * and decodes that operation's arguments from the request stream. It then calls the matching
 * abstract method that a subclass implements. When the request's ENV asks for a response, it
 * encodes the int result, followed by any out-parameter data, into a ResponseIOR and sends it with
 * answer. An unknown code, or any exception thrown while decoding, running or replying, produces
 * an ExceptionIOR with code 260 for the same request. In every case the arguments are decoded in
 * caller order, and ENV is read last.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.DispatchIOR;
import com.rallevik.imtp.shared.orb.ior.ExceptionIOR;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;
import com.rallevik.imtp.shared.orb.ior.ResponseIOR;

abstract public class SNMPBasicPOA
    extends com.rallevik.imtp.shared.orb.base.ORBObject
    implements rallevik.ems.common.idlmap.SNMPBasic
{
    public SNMPBasicPOA()
    {
        // Passes the interface name to the ORBObject base constructor.
        super("SNMPBasic");
    }

    /**
     * Handles one request from decode to reply. A one-way request leaves through a return inside
     * the try block, so for those requests the exit debug line at the end is never written.
     */
    public void dispatch(RequestIOR param_ior)
    {
        try
        {
            com.rallevik.commons.utility.debug.Debugger.getLogger().logDebug("Enter SNMPBasicPOA::dispatch: ior[reqId = " + param_ior.getReqId() + " OprId = " + param_ior.getOprId() + "]");
            // Each case label must equal the operation code the caller sent for that method, and
            // each case consumes exactly that operation's arguments from param_ior.in.
            switch (param_ior.getOprId())
            {
                case SNMPBasic_ACTION_writeLog:
                {

                    // writeLog carries only the event string, so ENV comes directly after it on
                    // the wire.
                    String param_eventInfo = param_ior.in.decodeORBString();

                    // ENV comes after the arguments and supplies the response flag that is tested
                    // after the call.
                    ENV IT_env = (ENV) param_ior.in.decodeORBType(ENV.class);

                    // The operation runs before the response flag is checked, so one-way requests
                    // still execute it and its result is simply dropped.
                    int ret = writeLog(param_eventInfo);
                    
                    // A request that does not want a reply ends here; no ResponseIOR is built and
                    // nothing is sent back.
                    if (!IT_env.isResponse())
                        return;

                    // The reply reuses the request's reqId and commId, so the caller can match it
                    // to the request it sent.
                    ResponseIOR resp_ior = new ResponseIOR(param_ior.getReqId(), param_ior.getCommId());

                    resp_ior.out.encodeORBLong(ret);

                    resp_ior.answer();

                    break;
                }
                   case SNMPBasic_ACTION_snmpSet:
                {

                    // Each snmp* case starts by decoding invokeId; all of them except
                    // snmpGetOneValue follow it with oltId and rmid as ORB longs, in that order.
                    InvokeId param_invokeId = (InvokeId) param_ior.in.decodeORBType(InvokeId.class);
                    int param_oltId = param_ior.in.decodeORBLong();
                    int param_rmid = param_ior.in.decodeORBLong();
                    // index and setInfo have the same type and are told apart only by position, so
                    // swapping these two decodes would pass each value to the other parameter
                    // without any error.
                    StrNameValueType param_index = (StrNameValueType) param_ior.in.decodeORBType(StrNameValueType.class);
                    StrNameValueType param_setInfo = (StrNameValueType) param_ior.in.decodeORBType(StrNameValueType.class);

                    ENV IT_env = (ENV) param_ior.in.decodeORBType(ENV.class);

                    int ret = snmpSet(param_invokeId, param_oltId, param_rmid, param_index, param_setInfo);
                    
                    if (!IT_env.isResponse())
                        return;

                    ResponseIOR resp_ior = new ResponseIOR(param_ior.getReqId(), param_ior.getCommId());

                    // Write operations reply with the int result alone; no out data follows it.
                    resp_ior.out.encodeORBLong(ret);


                    resp_ior.answer();

                    break;
                }
                   case SNMPBasic_ACTION_snmpSetAndExport:
                {

                    // snmpSetAndExport uses exactly the snmpSet argument layout and reply; only
                    // the invoked method differs.
                    InvokeId param_invokeId = (InvokeId) param_ior.in.decodeORBType(InvokeId.class);
                    int param_oltId = param_ior.in.decodeORBLong();
                    int param_rmid = param_ior.in.decodeORBLong();
                    StrNameValueType param_index = (StrNameValueType) param_ior.in.decodeORBType(StrNameValueType.class);
                    StrNameValueType param_setInfo = (StrNameValueType) param_ior.in.decodeORBType(StrNameValueType.class);

                    ENV IT_env = (ENV) param_ior.in.decodeORBType(ENV.class);

                    int ret = snmpSetAndExport(param_invokeId, param_oltId, param_rmid, param_index, param_setInfo);

                    if (!IT_env.isResponse())
                        return;

                    ResponseIOR resp_ior = new ResponseIOR(param_ior.getReqId(), param_ior.getCommId());

                    resp_ior.out.encodeORBLong(ret);


                    resp_ior.answer();

                    break;
                }
                   case SNMPBasic_ACTION_snmpSetTwoTables:
                {

                    InvokeId param_invokeId = (InvokeId) param_ior.in.decodeORBType(InvokeId.class);
                    int param_oltId = param_ior.in.decodeORBLong();
                    int param_rmid = param_ior.in.decodeORBLong();
                    // Here the index is decoded as a plain ORB string rather than a
                    // StrNameValueType, so the caller must encode a string at this position.
                    String param_index = param_ior.in.decodeORBString();
                    StrNameValueType param_setInfo = (StrNameValueType) param_ior.in.decodeORBType(StrNameValueType.class);

                    ENV IT_env = (ENV) param_ior.in.decodeORBType(ENV.class);

                    int ret = snmpSetTwoTables(param_invokeId, param_oltId, param_rmid, param_index, param_setInfo);

                    if (!IT_env.isResponse())
                        return;

                    ResponseIOR resp_ior = new ResponseIOR(param_ior.getReqId(), param_ior.getCommId());

                    resp_ior.out.encodeORBLong(ret);


                    resp_ior.answer();

                    break;
                }
                   case SNMPBasic_ACTION_snmpDelete:
                {

                    InvokeId param_invokeId = (InvokeId) param_ior.in.decodeORBType(InvokeId.class);
                    int param_oltId = param_ior.in.decodeORBLong();
                    int param_rmid = param_ior.in.decodeORBLong();
                    // snmpDelete has no payload after the index, so ENV is decoded directly after
                    // it.
                    StrNameValueType param_index = (StrNameValueType) param_ior.in.decodeORBType(StrNameValueType.class);

                    ENV IT_env = (ENV) param_ior.in.decodeORBType(ENV.class);

                    int ret = snmpDelete(param_invokeId, param_oltId, param_rmid, param_index);

                    if (!IT_env.isResponse())
                        return;

                    ResponseIOR resp_ior = new ResponseIOR(param_ior.getReqId(), param_ior.getCommId());

                    resp_ior.out.encodeORBLong(ret);


                    resp_ior.answer();

                    break;
                }
                   case SNMPBasic_ACTION_snmpDeletePara:
                {

                    InvokeId param_invokeId = (InvokeId) param_ior.in.decodeORBType(InvokeId.class);
                    int param_oltId = param_ior.in.decodeORBLong();
                    int param_rmid = param_ior.in.decodeORBLong();
                    StrNameValueType param_index = (StrNameValueType) param_ior.in.decodeORBType(StrNameValueType.class);
                    // deleteInfo takes the second StrNameValueType slot that setInfo fills for
                    // snmpSet.
                    StrNameValueType param_deleteInfo = (StrNameValueType) param_ior.in.decodeORBType(StrNameValueType.class);

                    ENV IT_env = (ENV) param_ior.in.decodeORBType(ENV.class);

                    int ret = snmpDeletePara(param_invokeId, param_oltId, param_rmid, param_index, param_deleteInfo);

                    if (!IT_env.isResponse())
                        return;

                    ResponseIOR resp_ior = new ResponseIOR(param_ior.getReqId(), param_ior.getCommId());

                    resp_ior.out.encodeORBLong(ret);


                    resp_ior.answer();

                    break;
                }
                   case SNMPBasic_ACTION_snmpCreate:
                {

                    InvokeId param_invokeId = (InvokeId) param_ior.in.decodeORBType(InvokeId.class);
                    int param_oltId = param_ior.in.decodeORBLong();
                    int param_rmid = param_ior.in.decodeORBLong();
                    StrNameValueType param_index = (StrNameValueType) param_ior.in.decodeORBType(StrNameValueType.class);
                    // createInfo fills the same second StrNameValueType slot, giving snmpCreate
                    // the snmpSet layout.
                    StrNameValueType param_createInfo = (StrNameValueType) param_ior.in.decodeORBType(StrNameValueType.class);

                    ENV IT_env = (ENV) param_ior.in.decodeORBType(ENV.class);

                    int ret = snmpCreate(param_invokeId, param_oltId, param_rmid, param_index, param_createInfo);

                    if (!IT_env.isResponse())
                        return;

                    ResponseIOR resp_ior = new ResponseIOR(param_ior.getReqId(), param_ior.getCommId());

                    resp_ior.out.encodeORBLong(ret);


                    resp_ior.answer();

                    break;
                }
                   case SNMPBasic_ACTION_snmpGet:
                {

                    InvokeId param_invokeId = (InvokeId) param_ior.in.decodeORBType(InvokeId.class);
                    int param_oltId = param_ior.in.decodeORBLong();
                    int param_rmid = param_ior.in.decodeORBLong();
                    StrNameValueType param_index = (StrNameValueType) param_ior.in.decodeORBType(StrNameValueType.class);

                    // fieldnames arrives as an ORB array with String as the element type.
                    java.lang.String[] param_fieldnames = (java.lang.String[]) param_ior.in.decodeORBArray(String.class);

                    // The holder reads nothing from the stream and starts empty; snmpGet is
                    // expected to set value, and whatever value holds after the call is what gets
                    // encoded.
                    StrNameValueTypeHolder param_getAckData_holder = new StrNameValueTypeHolder();
     
                    // Because creating the holder consumed no input, ENV is still the next item
                    // after fieldnames.
                    ENV IT_env = (ENV) param_ior.in.decodeORBType(ENV.class);

                    int ret = snmpGet(param_invokeId, param_oltId, param_rmid, param_index, param_fieldnames, param_getAckData_holder);

                    if (!IT_env.isResponse())
                        return;

                    ResponseIOR resp_ior = new ResponseIOR(param_ior.getReqId(), param_ior.getCommId());

                    resp_ior.out.encodeORBLong(ret);

                    // The out data follows the result in the reply, here a single
                    // StrNameValueType.
                    resp_ior.out.encodeORBType(param_getAckData_holder.value);

                    resp_ior.answer();

                    break;
                }
                   case SNMPBasic_ACTION_snmpGetBulk:
                {

                    InvokeId param_invokeId = (InvokeId) param_ior.in.decodeORBType(InvokeId.class);
                    int param_oltId = param_ior.in.decodeORBLong();
                    int param_rmid = param_ior.in.decodeORBLong();
                    StrNameValueType param_index = (StrNameValueType) param_ior.in.decodeORBType(StrNameValueType.class);

                    java.lang.String[] param_fieldnames = (java.lang.String[]) param_ior.in.decodeORBArray(String.class);

                    // Bulk reads use a list holder whose value is sent as an ORB array after the
                    // result.
                    StrNameValueType_ListHolder param_getAckData_holder = new StrNameValueType_ListHolder();
     
                    ENV IT_env = (ENV) param_ior.in.decodeORBType(ENV.class);

                    int ret = snmpGetBulk(param_invokeId, param_oltId, param_rmid, param_index, param_fieldnames, param_getAckData_holder);

                    if (!IT_env.isResponse())
                        return;

                    ResponseIOR resp_ior = new ResponseIOR(param_ior.getReqId(), param_ior.getCommId());

                    resp_ior.out.encodeORBLong(ret);

                    // The array written here is whatever the implementation left in the holder's
                    // value.
                    resp_ior.out.encodeORBArray(param_getAckData_holder.value);

                    resp_ior.answer();

                    break;
                }
                   case SNMPBasic_ACTION_snmpGetBulkofDescr4Sicom6000:
                {

                    // This case and the next two use exactly the snmpGetBulk decode and reply
                    // sequence; they differ only in which method is called.
                    InvokeId param_invokeId = (InvokeId) param_ior.in.decodeORBType(InvokeId.class);
                    int param_oltId = param_ior.in.decodeORBLong();
                    int param_rmid = param_ior.in.decodeORBLong();
                    StrNameValueType param_index = (StrNameValueType) param_ior.in.decodeORBType(StrNameValueType.class);

                    java.lang.String[] param_fieldnames = (java.lang.String[]) param_ior.in.decodeORBArray(String.class);

                    StrNameValueType_ListHolder param_getAckData_holder = new StrNameValueType_ListHolder();
     
                    ENV IT_env = (ENV) param_ior.in.decodeORBType(ENV.class);

                    int ret = snmpGetBulkofDescr4Sicom6000(param_invokeId, param_oltId, param_rmid, param_index, param_fieldnames, param_getAckData_holder);

                    if (!IT_env.isResponse())
                        return;

                    ResponseIOR resp_ior = new ResponseIOR(param_ior.getReqId(), param_ior.getCommId());

                    resp_ior.out.encodeORBLong(ret);

                    resp_ior.out.encodeORBArray(param_getAckData_holder.value);

                    resp_ior.answer();

                    break;
                }
                   case SNMPBasic_ACTION_snmpV1GetBulk:
                {

                    // snmpV1GetBulk shares that bulk layout: StrNameValueType index, fieldnames
                    // array, list holder, then ENV.
                    InvokeId param_invokeId = (InvokeId) param_ior.in.decodeORBType(InvokeId.class);
                    int param_oltId = param_ior.in.decodeORBLong();
                    int param_rmid = param_ior.in.decodeORBLong();
                    StrNameValueType param_index = (StrNameValueType) param_ior.in.decodeORBType(StrNameValueType.class);

                    java.lang.String[] param_fieldnames = (java.lang.String[]) param_ior.in.decodeORBArray(String.class);

                    StrNameValueType_ListHolder param_getAckData_holder = new StrNameValueType_ListHolder();
     
                    ENV IT_env = (ENV) param_ior.in.decodeORBType(ENV.class);

                    int ret = snmpV1GetBulk(param_invokeId, param_oltId, param_rmid, param_index, param_fieldnames, param_getAckData_holder);

                    if (!IT_env.isResponse())
                        return;

                    ResponseIOR resp_ior = new ResponseIOR(param_ior.getReqId(), param_ior.getCommId());

                    resp_ior.out.encodeORBLong(ret);

                    resp_ior.out.encodeORBArray(param_getAckData_holder.value);

                    resp_ior.answer();

                    break;
                }
                   case SNMPBasic_ACTION_snmpGetBulkofLLDP:
                {

                    // snmpGetBulkofLLDP follows the same bulk layout, with the result and an ORB
                    // array in the reply.
                    InvokeId param_invokeId = (InvokeId) param_ior.in.decodeORBType(InvokeId.class);
                    int param_oltId = param_ior.in.decodeORBLong();
                    int param_rmid = param_ior.in.decodeORBLong();
                    StrNameValueType param_index = (StrNameValueType) param_ior.in.decodeORBType(StrNameValueType.class);

                    java.lang.String[] param_fieldnames = (java.lang.String[]) param_ior.in.decodeORBArray(String.class);

                    StrNameValueType_ListHolder param_getAckData_holder = new StrNameValueType_ListHolder();
     
                    ENV IT_env = (ENV) param_ior.in.decodeORBType(ENV.class);

                    int ret = snmpGetBulkofLLDP(param_invokeId, param_oltId, param_rmid, param_index, param_fieldnames, param_getAckData_holder);

                    if (!IT_env.isResponse())
                        return;

                    ResponseIOR resp_ior = new ResponseIOR(param_ior.getReqId(), param_ior.getCommId());

                    resp_ior.out.encodeORBLong(ret);

                    resp_ior.out.encodeORBArray(param_getAckData_holder.value);

                    resp_ior.answer();

                    break;
                }
                   case SNMPBasic_ACTION_snmpGetNext:
                {

                    InvokeId param_invokeId = (InvokeId) param_ior.in.decodeORBType(InvokeId.class);
                    int param_oltId = param_ior.in.decodeORBLong();
                    int param_rmid = param_ior.in.decodeORBLong();

                    // snmpGetNext replaces the index object with an oids string array, which is
                    // decoded before fieldnames; both arrays use the same String element decoding.
                    java.lang.String[] param_oids = (java.lang.String[]) param_ior.in.decodeORBArray(String.class);

                    java.lang.String[] param_fieldnames = (java.lang.String[]) param_ior.in.decodeORBArray(String.class);

                    StrNameValueType_ListHolder param_getAckData_holder = new StrNameValueType_ListHolder();
     
                    ENV IT_env = (ENV) param_ior.in.decodeORBType(ENV.class);

                    int ret = snmpGetNext(param_invokeId, param_oltId, param_rmid, param_oids, param_fieldnames, param_getAckData_holder);

                    if (!IT_env.isResponse())
                        return;

                    ResponseIOR resp_ior = new ResponseIOR(param_ior.getReqId(), param_ior.getCommId());

                    resp_ior.out.encodeORBLong(ret);

                    // The reply has the same shape as the bulk cases: the int result, then the
                    // list holder's array.
                    resp_ior.out.encodeORBArray(param_getAckData_holder.value);

                    resp_ior.answer();

                    break;
                }
                   case SNMPBasic_ACTION_snmpGetOneValue:
                {

                    // snmpGetOneValue decodes invokeId followed by three strings and an ORB long
                    // type, with no oltId or rmid.
                    InvokeId param_invokeId = (InvokeId) param_ior.in.decodeORBType(InvokeId.class);
                    String param_ip = param_ior.in.decodeORBString();
                    String param_community = param_ior.in.decodeORBString();
                    String param_walkoid = param_ior.in.decodeORBString();
                    int param_type = param_ior.in.decodeORBLong();

                    // The answer comes back in a standard CORBA StringHolder, and its value is
                    // written as an ORB string after the result.
                    org.omg.CORBA.StringHolder param_getAckData_holder = new org.omg.CORBA.StringHolder();

                    ENV IT_env = (ENV) param_ior.in.decodeORBType(ENV.class);

                    int ret = snmpGetOneValue(param_invokeId, param_ip, param_community, param_walkoid, param_type, param_getAckData_holder);

                    if (!IT_env.isResponse())
                        return;

                    ResponseIOR resp_ior = new ResponseIOR(param_ior.getReqId(), param_ior.getCommId());

                    resp_ior.out.encodeORBLong(ret);

                    resp_ior.out.encodeORBString(param_getAckData_holder.value);

                    resp_ior.answer();

                    break;
                }
                default:
                {
                    // An operation code outside 0 to 13 runs no method and gets an ExceptionIOR
                    // with code 260, sent through DispatchIOR instead of answer.
                    ExceptionIOR exp_ior = new ExceptionIOR(param_ior.getReqId(), (short) 260, param_ior.getCommId());
                    DispatchIOR.handleSendIOR(exp_ior);
                    break;
                }              
            }   
        }
        catch(Exception exp)
        {
             // Any exception from decoding, from the operation, or from building or sending the
             // reply is logged with the request's ids. It is then answered with the same code-260
             // ExceptionIOR that an unknown operation receives.
             com.rallevik.commons.utility.debug.Debugger.getLogger().logExcept("SNMPBasicPOA::dispatch: ior[reqId = " + param_ior.getReqId() + " OprId = " + param_ior.getOprId() + "]", exp);
             ExceptionIOR exp_ior = new ExceptionIOR(param_ior.getReqId(), (short) 260, param_ior.getCommId());
             DispatchIOR.handleSendIOR(exp_ior);
        }
        // Reached after a break or after the catch block, but not after the one-way returns inside
        // the switch.
        com.rallevik.commons.utility.debug.Debugger.getLogger().logDebug("Exit SNMPBasicPOA::dispatch: ior[reqId = " + param_ior.getReqId() + " OprId = " + param_ior.getOprId() + "]");

    }


}
