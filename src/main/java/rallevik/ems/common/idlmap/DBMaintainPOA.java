/*
 * Server-side skeleton for the DBMaintain remote interface: dispatch reads the operation id from
 * an incoming request, decodes that operation's arguments from the request stream, then decodes an
 * ENV record, and calls the matching abstract method that a concrete subclass implements. When the
 * ENV asks for a reply, the int result is encoded first, followed by any out-parameter carried in
 * a holder object, and the reply is sent. Unknown operation ids, and any exception raised while
 * decoding, running or replying, produce an exception reply carrying code 260.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.base.ORBObject;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.DispatchIOR;
import com.rallevik.imtp.shared.orb.ior.ExceptionIOR;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;
import com.rallevik.imtp.shared.orb.ior.ResponseIOR;

import org.omg.CORBA.StringHolder;

/**
 * Abstract because the operation bodies come from a subclass; this class only converts between
 * wire requests and method calls.
 */
public abstract class DBMaintainPOA extends ORBObject implements DBMaintain
{

    /**
     * DBMaintainPOA constructor
     */
    public DBMaintainPOA()
    {
        // Each skeleton hands the base the name of the interface it implements, here matching
        // DBMaintain.
        super("DBMaintain");
    }

    /**
     * Perform an operation request
     */
    public void dispatch(RequestIOR ior)
    {
        // An exception from decoding, from the subclass method or from building the reply lands in
        // the catch below, which still answers the caller with an exception reply.
        try {
            Debugger.getLogger().logDebug("Enter DBMaintainPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");

            // Case labels are the operation id constants from DBMaintain; each case reads the
            // stream in exactly the order the caller wrote it, so adding or reordering a parameter
            // must be mirrored on the sending side.
            switch (ior.getOprId()) {
            case DBMaintain_ACTION_dbBackupRun:
                {
                    // Arguments come off the stream in declaration order: invoke id, backup
                    // settings, then the flag byte.
                    InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                    DBBack_info param = (DBBack_info)ior.in.decodeORBType(DBBack_info.class);
                    // Only a byte of exactly 1 means true; 0, 2 or any other value all decode as
                    // false.
                    boolean isSendQxFlag = (ior.in.decodeORBByte() == 1);

                    // The ENV record follows the arguments and must be read after them, since the
                    // stream is read sequentially.
                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    // The operation runs before the reply flag is checked, so a request that wants
                    // no reply is still carried out.
                    int result = dbBackupRun(invokeId, param, isSendQxFlag);
                    // Returning here skips both the reply and the exit debug log at the end of
                    // dispatch.
                    if (!IT_env.isResponse()) return;

                    // The reply carries the request's own request id and communication id back
                    // with it.
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    // The int return value always goes first in a reply, ahead of any
                    // out-parameter.
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                }
            case DBMaintain_ACTION_dbCleanUpRun:
                {
                    InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                    DBBack_info param = (DBBack_info)ior.in.decodeORBType(DBBack_info.class);
                    // Same wire layout as the backup case: invoke id, settings, then a flag byte
                    // where only 1 is true.
                    boolean isSendQxFlag = (ior.in.decodeORBByte() == 1);

                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int result = dbCleanUpRun(invokeId, param, isSendQxFlag);
                    if (!IT_env.isResponse()) return;

                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                }
            case DBMaintain_ACTION_standby:
                {

                    // No arguments precede the ENV record for this operation and the next three.
                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int result = standby();
                    if (!IT_env.isResponse()) return;

                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                }
            case DBMaintain_ACTION_standbyHis:
                {

                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int result = standbyHis();
                    if (!IT_env.isResponse()) return;

                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                }
            case DBMaintain_ACTION_queryDbBackupThdState:
                {

                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int result = queryDbBackupThdState();
                    if (!IT_env.isResponse()) return;

                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                }
            case DBMaintain_ACTION_queryDbCleanUpThdState:
                {

                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int result = queryDbCleanUpThdState();
                    if (!IT_env.isResponse()) return;

                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                }
            case DBMaintain_ACTION_viewDBFile:
                {
                    // Empty holder that the subclass fills; its array is written after the result
                    // code.
                    FileName_ListHolder fileNames_holder = new FileName_ListHolder();

                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int result = viewDBFile(fileNames_holder);
                    if (!IT_env.isResponse()) return;

                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    // Reply layout for this operation: result code, then the file-name array.
                    respIOR.out.encodeORBArray(fileNames_holder.value);
                    respIOR.answer();
                    break;
                }
            case DBMaintain_ACTION_viewHisDBFile:
                {
                    FileName_ListHolder fileNames_holder = new FileName_ListHolder();

                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int result = viewHisDBFile(fileNames_holder);
                    if (!IT_env.isResponse()) return;

                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.out.encodeORBArray(fileNames_holder.value);
                    respIOR.answer();
                    break;
                }
            case DBMaintain_ACTION_dbRecover:
                {
                    InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                    // The database file name is read as a plain ORB string between the invoke id
                    // and the ENV record.
                    String dbfile = ior.in.decodeORBString();

                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int result = dbRecover(invokeId, dbfile);
                    if (!IT_env.isResponse()) return;

                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                }
            case DBMaintain_ACTION_setDBBackInfo:
                {
                    InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                    DBBack_info param = (DBBack_info)ior.in.decodeORBType(DBBack_info.class);

                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int result = setDBBackInfo(invokeId, param);
                    if (!IT_env.isResponse()) return;

                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                }
            case DBMaintain_ACTION_getDBBackInfo:
                {
                    // This operation takes no input; its settings come back only through this
                    // holder and are encoded as a struct after the result.
                    DBBack_infoHolder param_holder = new DBBack_infoHolder();

                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int result = getDBBackInfo(param_holder);
                    if (!IT_env.isResponse()) return;

                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.out.encodeORBType(param_holder.value);
                    respIOR.answer();
                    break;
                }
            case DBMaintain_ACTION_snmpwalkmapValue:
                {
                    // Four inputs in order: address, community and oid as strings, then the port
                    // as an ORB long.
                    String ip = ior.in.decodeORBString();
                    String community = ior.in.decodeORBString();
                    String oid = ior.in.decodeORBString();
                    int portId = ior.in.decodeORBLong();
                    // Standard CORBA StringHolder; whatever the subclass stores in it is sent back
                    // as a string after the result.
                    StringHolder va_holder = new StringHolder();

                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int result = snmpwalkmapValue(ip, community, oid, portId, va_holder);
                    if (!IT_env.isResponse()) return;

                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.out.encodeORBString(va_holder.value);
                    respIOR.answer();
                    break;
                }
            case DBMaintain_ACTION_getByTable:
                {
                    String table = ior.in.decodeORBString();
                    String filter = ior.in.decodeORBString();
                    // The attribute list arrives as a String array after the table name and filter
                    // strings.
                    String[] attrList = (String[])ior.in.decodeORBArray(String.class);

                    StrRtnRowValueListHolder valueList_holder = new StrRtnRowValueListHolder();

                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int result = getByTable(table, filter, attrList, valueList_holder);
                    if (!IT_env.isResponse()) return;

                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    // Rows go back as one array following the result code.
                    respIOR.out.encodeORBArray(valueList_holder.value);
                    respIOR.answer();
                    break;
                }
            case DBMaintain_ACTION_getcompanyName:
                {
                    // One string in; the name comes back through the holder after the result code.
                    String id = ior.in.decodeORBString();
                    StringHolder name_holder = new StringHolder();

                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int result = getcompanyName(id, name_holder);
                    if (!IT_env.isResponse()) return;

                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.out.encodeORBString(name_holder.value);
                    respIOR.answer();
                    break;
                }
            default:
                {
                    // Any operation id not listed above gets an exception reply with the fixed
                    // code 260, sent directly through DispatchIOR.
                    ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short) 260, ior.getCommId());

                    DispatchIOR.handleSendIOR(expIOR);
                    break;
                }
            }
        } catch(Exception exp) {

            // The request ids are logged with the exception, then the caller is answered with the
            // same code 260 used for unknown operations.
            Debugger.getLogger().logExcept("DBMaintainPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]", exp);

            ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short) 260, ior.getCommId());
            DispatchIOR.handleSendIOR(expIOR);
        }

        // Reached after a sent reply, an unknown-operation reply or a caught exception, but not
        // after the early returns for requests that want no reply.
        Debugger.getLogger().logDebug("Exit DBMaintainPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
    }

}
