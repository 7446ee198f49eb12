/*
 * Server-side skeleton that turns one incoming request into a call on one of the abstract database
 * operations a subclass implements, then writes the reply. dispatch switches on the request's
 * operation id and reads that operation's input arguments from ior.in in a fixed order. Every case
 * ends by reading an ENV, then calls the matching method. Only when the ENV asks for a response
 * does it build a ResponseIOR holding the int result code followed by any out values. Unknown ids,
 * and any exception thrown while decoding, executing or replying, are answered with an
 * ExceptionIOR instead.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.base.ORBObject;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.DispatchIOR;
import com.rallevik.imtp.shared.orb.ior.ExceptionIOR;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;
import com.rallevik.imtp.shared.orb.ior.ResponseIOR;
import com.rallevik.imtp.shared.orb.type.ORBAny;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

/**
 * Subclasses supply the DBAgentRM methods; this class only does the marshalling. It declares no
 * fields, so each dispatch call works only on the request it is given and the servant's own
 * implementation.
 */
public abstract class DBAgentRMPOA extends ORBObject 
    implements DBAgentRM {
    /**
     * Every servant built from this class passes the same fixed name to ORBObject; no constructor
     * here lets a subclass choose another.
     */
    public DBAgentRMPOA (){
        super("DBAgentRM" );
    }
    
    /**
     * Handles one request from start to finish and never throws to its caller, because every
     * failure becomes an exception reply. Each case must read arguments in exactly the order the
     * caller wrote them, since the decode calls take no position and ior.in is read item by item.
     * Reading one item too many or too few shifts every later item, including the ENV, so a later
     * cast or decode can fail and land in the catch block.
     */
    public void dispatch (RequestIOR ior ){
        try{
            // Entry and exit are logged at debug level with reqId and OprId so the two lines for
            // one request can be paired; the exit line is not written when a case returns early
            // because no response was wanted.
            Debugger.getLogger().logDebug("Enter DBAgentRMPOA::dispatch: " +
                "ior[reqId = " + ior.getReqId() +
                " OprId = " + ior.getOprId() + "]");
            // Each case is wrapped in its own block so the repeated local names (invokeId, dn,
            // filter, IT_env, respIOR) do not clash between cases.
            switch(ior.getOprId()){
                case DBAgentRM_ACTION_delete:
                {
                    // Wire order for delete is InvokeId, the dn array, the RMFilter, then ENV. In
                    // every case the ENV is the last item decoded, after all in-arguments.
                    InvokeId invokeId = (InvokeId) ior.in.decodeORBType(
                        InvokeId.class);
                    // dn is decoded with NameComponent.class as the element type, so it arrives as
                    // a NameComponent array; the skeleton passes it on without checking its
                    // length.
                    NameComponent[] dn = 
                        (NameComponent[]) ior.in.decodeORBArray(
                        NameComponent.class);
                    RMFilter filter = (RMFilter) ior.in.decodeORBType(
                        RMFilter.class);
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    // The operation runs before the ENV is checked, so a call that wants no
                    // response still has its full effect; only the reply is suppressed.
                    int result = delete(invokeId, dn, filter);
                    // When the caller expects no reply, the method returns without writing
                    // anything, which also skips the break and the exit debug log at the end.
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    // The reply reuses both the reqId and the commId of the request, tying the
                    // answer to the same request and comm ids the call came in with.
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    // Every reply starts with the int result code; operations with no out
                    // parameter, such as delete, send nothing after it.
                    respIOR.out.encodeORBLong(result);
                    // All values are encoded into respIOR.out before answer() is called, so the
                    // reply carries the complete payload in one send.
                    respIOR.answer();
                    break;
                
                }
                case DBAgentRM_ACTION_getCount:
                {
                    InvokeId invokeId = (InvokeId) ior.in.decodeORBType(
                        InvokeId.class);
                    NameComponent[] dn = 
                        (NameComponent[]) ior.in.decodeORBArray(
                        NameComponent.class);
                    RMFilter filter = (RMFilter) ior.in.decodeORBType(
                        RMFilter.class);
                    // count is an out-only parameter, so its holder is created here instead of
                    // decoded. The implementation fills count_holder.value, and an IntHolder built
                    // with no argument starts at 0.
                    IntHolder count_holder = new IntHolder();
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    // Two results come back: the status in result and the count in count_holder.
                    int result = getCount(invokeId, dn, filter, count_holder);
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    // The count is the second reply field, after the result code; if the
                    // implementation never set it, 0 is sent.
                    respIOR.out.encodeORBLong(count_holder.value);
                    respIOR.answer();
                    break;
                
                }
                case DBAgentRM_ACTION_getCountByGroup:
                {
                    InvokeId invokeId = (InvokeId) ior.in.decodeORBType(
                        InvokeId.class);
                    NameComponent[] dn = 
                        (NameComponent[]) ior.in.decodeORBArray(
                        NameComponent.class);
                    RMFilter filter = (RMFilter) ior.in.decodeORBType(
                        RMFilter.class);
                    // getCountByGroup reads one more in-argument than getCount: the array of
                    // attribute names, decoded right after the filter and before the ENV.
                    String[] attrNameList = (String[]) 
                        ior.in.decodeORBArray(String.class);
                    // The grouped counts come back through this holder, not through the return
                    // value, which stays the status code.
                    StrRtnRowValueListHolder count_holder = 
                        new StrRtnRowValueListHolder();
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = getCountByGroup(invokeId, dn, filter, 
                        attrNameList, count_holder);
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    // Wire order of the reply is the result code, then the holder's array.
                    respIOR.out.encodeORBArray(count_holder.value);
                    respIOR.answer();
                    break;
                
                }
                case DBAgentRM_ACTION_createWithAnyValues:
                {
                    InvokeId invokeId = (InvokeId) ior.in.decodeORBType(
                        InvokeId.class);
                    NameComponent[] dn = 
                        (NameComponent[]) ior.in.decodeORBArray(
                        NameComponent.class);
                    // Same layout as create further down, but the pairs are decoded as AttrNTVPair
                    // instead of AttrNTVStringPair; the two operations differ only in this element
                    // type.
                    AttrNTVPair[] createData = 
                        (AttrNTVPair[]) ior.in.decodeORBArray(AttrNTVPair.class);
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = createWithAnyValues(invokeId, dn, createData);
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                
                }
                case DBAgentRM_ACTION_mCreateIntoAnyTableWithAnyValues:
                {
                    InvokeId invokeId = (InvokeId) ior.in.decodeORBType(
                        InvokeId.class);
                    // No dn is read for this operation; the InvokeId is followed directly by the
                    // MultiDnNTVStruct array and then the ENV.
                    MultiDnNTVStruct[] createData = 
                        (MultiDnNTVStruct[]) ior.in.decodeORBArray(MultiDnNTVStruct.class);
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = mCreateIntoAnyTableWithAnyValues(invokeId, 
                        createData);
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                
                }
                case DBAgentRM_ACTION_mCreateWithAnyValues:
                {
                    InvokeId invokeId = (InvokeId) ior.in.decodeORBType(
                        InvokeId.class);
                    NameComponent[] dn = 
                        (NameComponent[]) ior.in.decodeORBArray(
                        NameComponent.class);
                    // The attribute list is decoded before the value grid, and the grid follows
                    // straight after it.
                    AttrNTPair[] attrList = (AttrNTPair[]) 
                        ior.in.decodeORBArray(AttrNTPair.class);
                    // Passing ORBAny[].class as the element type yields an array whose elements
                    // are themselves ORBAny arrays, which is why the result can be cast to
                    // ORBAny[][].
                    ORBAny[][] createData = (ORBAny[][]) 
                        ior.in.decodeORBArray(ORBAny[].class);
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = mCreateWithAnyValues(invokeId, dn, attrList, 
                        createData);
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                
                }
                case DBAgentRM_ACTION_getWithAnyResults:
                {
                    InvokeId invokeId = (InvokeId) ior.in.decodeORBType(
                        InvokeId.class);
                    NameComponent[] dn = 
                        (NameComponent[]) ior.in.decodeORBArray(
                        NameComponent.class);
                    RMFilter filter = (RMFilter) ior.in.decodeORBType(
                        RMFilter.class);
                    AttrNTPair[] attrList = 
                        (AttrNTPair[]) ior.in.decodeORBArray(
                        AttrNTPair.class);
                    // startPos and length are two consecutive longs read after the attribute list
                    // and passed on untouched; any range check is left to getWithAnyResults.
                    int startPos = ior.in.decodeORBLong();
                    int length = ior.in.decodeORBLong();
                    // The rows are an out-only value, so the holder starts empty and
                    // getWithAnyResults fills it.
                    RtnRowValueListHolder returnValue_holder = 
                        new RtnRowValueListHolder();
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = getWithAnyResults(invokeId, dn, filter, 
                        attrList, startPos, length, returnValue_holder);
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    // Reply order is the result code, then the rows from returnValue_holder.
                    respIOR.out.encodeORBArray(returnValue_holder.value);
                    respIOR.answer();
                    break;
                
                }
                case DBAgentRM_ACTION_setWithAnyValues:
                {
                    InvokeId invokeId = (InvokeId) ior.in.decodeORBType(
                        InvokeId.class);
                    NameComponent[] dn = 
                        (NameComponent[]) ior.in.decodeORBArray(
                        NameComponent.class);
                    RMFilter filter = (RMFilter) ior.in.decodeORBType(
                        RMFilter.class);
                    // The filter comes before the update pairs, the same order as set but with
                    // AttrNTVPair elements.
                    AttrNTVPair[] updateData = 
                        (AttrNTVPair[]) ior.in.decodeORBArray(AttrNTVPair.class);
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = setWithAnyValues(invokeId, dn, filter, 
                        updateData);
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                
                }
                case DBAgentRM_ACTION_setWithAnyValuesAndReturnOriginalValues:
                {
                    InvokeId invokeId = (InvokeId) ior.in.decodeORBType(
                        InvokeId.class);
                    NameComponent[] dn = 
                        (NameComponent[]) ior.in.decodeORBArray(
                        NameComponent.class);
                    RMFilter filter = (RMFilter) ior.in.decodeORBType(
                        RMFilter.class);
                    AttrNTVPair[] updateData = 
                        (AttrNTVPair[]) ior.in.decodeORBArray(AttrNTVPair.class);
                    // Unlike setWithAnyValues, this variant has an out holder, and the rows the
                    // implementation puts in it are written after the result code.
                    RtnRowValueListHolder oldAttrValues_holder = 
                        new RtnRowValueListHolder();
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = setWithAnyValuesAndReturnOriginalValues(
                        invokeId, dn, filter, updateData, oldAttrValues_holder);
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.out.encodeORBArray(oldAttrValues_holder.value);
                    respIOR.answer();
                    break;
                
                }
                case DBAgentRM_ACTION_create:
                {
                    InvokeId invokeId = (InvokeId) ior.in.decodeORBType(
                        InvokeId.class);
                    NameComponent[] dn = 
                        (NameComponent[]) ior.in.decodeORBArray(
                        NameComponent.class);
                    // create takes string-valued pairs; the whole argument list is InvokeId, dn,
                    // the AttrNTVStringPair array, then ENV.
                    AttrNTVStringPair[] createData = 
                        (AttrNTVStringPair[]) ior.in.decodeORBArray(AttrNTVStringPair.class);
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = create(invokeId, dn, createData);
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                
                }
                case DBAgentRM_ACTION_mCreate:
                {
                    InvokeId invokeId = (InvokeId) ior.in.decodeORBType(
                        InvokeId.class);
                    NameComponent[] dn = 
                        (NameComponent[]) ior.in.decodeORBArray(
                        NameComponent.class);
                    AttrNTPair[] attrList = 
                        (AttrNTPair[]) ior.in.decodeORBArray(
                        AttrNTPair.class);
                    // Decoding with String[].class as the element type gives a String[][] grid,
                    // read after attrList.
                    String[][] createData = (String[][]) 
                        ior.in.decodeORBArray(String[].class);
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = mCreate(invokeId, dn, attrList, createData);
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                
                }
                case DBAgentRM_ACTION_mCreateIntoAnyTable:
                {
                    InvokeId invokeId = (InvokeId) ior.in.decodeORBType(
                        InvokeId.class);
                    // Only the InvokeId precedes this array; as with
                    // mCreateIntoAnyTableWithAnyValues no dn is read, but the elements are
                    // MultiDnNTVStringStruct.
                    MultiDnNTVStringStruct[] createData = 
                        (MultiDnNTVStringStruct[]) ior.in.decodeORBArray(
                        MultiDnNTVStringStruct.class);
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = mCreateIntoAnyTable(invokeId, createData);
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                
                }
                case DBAgentRM_ACTION_get:
                {
                    InvokeId invokeId = (InvokeId) ior.in.decodeORBType(
                        InvokeId.class);
                    NameComponent[] dn = 
                        (NameComponent[]) ior.in.decodeORBArray(
                        NameComponent.class);
                    RMFilter filter = (RMFilter) ior.in.decodeORBType(
                        RMFilter.class);
                    AttrNTPair[] attrList = 
                        (AttrNTPair[]) ior.in.decodeORBArray(
                        AttrNTPair.class);
                    // Here the second long is handed over as endPos, whereas getWithAnyResults
                    // receives the same slot as length. The skeleton does no conversion, so each
                    // implementation reads its own pair; for example 10 and 20 reach get as
                    // startPos 10 and endPos 20 unchanged.
                    int startPos = ior.in.decodeORBLong();
                    int endPos = ior.in.decodeORBLong();
                    StrRtnRowValueListHolder returnValue_holder = 
                        new StrRtnRowValueListHolder();
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = get(invokeId, dn, filter, attrList, startPos, 
                        endPos, returnValue_holder);
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.out.encodeORBArray(returnValue_holder.value);
                    respIOR.answer();
                    break;
                
                }
                case DBAgentRM_ACTION_getResultBySQL:
                {
                    InvokeId invokeId = (InvokeId) ior.in.decodeORBType(
                        InvokeId.class);
                    // The SQL text is read as one string and passed to getResultBySQL unchanged;
                    // no dn or filter is decoded for this call.
                    String sqlStr = ior.in.decodeORBString();
                    StrRtnRowValueListHolder returnValue_holder = 
                        new StrRtnRowValueListHolder();
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = getResultBySQL(invokeId, sqlStr, 
                        returnValue_holder);
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.out.encodeORBArray(returnValue_holder.value);
                    respIOR.answer();
                    break;
                
                }
                case DBAgentRM_ACTION_set:
                {
                    InvokeId invokeId = (InvokeId) ior.in.decodeORBType(
                        InvokeId.class);
                    NameComponent[] dn = 
                        (NameComponent[]) ior.in.decodeORBArray(
                        NameComponent.class);
                    RMFilter filter = (RMFilter) ior.in.decodeORBType(
                        RMFilter.class);
                    // set uses the string-valued pair type, in contrast to setWithAnyValues, and
                    // has no out value.
                    AttrNTVStringPair[] updateData = 
                        (AttrNTVStringPair[]) ior.in.decodeORBArray(AttrNTVStringPair.class);
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = set(invokeId, dn, filter, updateData);
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                
                }
                case DBAgentRM_ACTION_setAndReturnOriginalValues:
                {
                    InvokeId invokeId = (InvokeId) ior.in.decodeORBType(
                        InvokeId.class);
                    NameComponent[] dn = 
                        (NameComponent[]) ior.in.decodeORBArray(
                        NameComponent.class);
                    RMFilter filter = (RMFilter) ior.in.decodeORBType(
                        RMFilter.class);
                    AttrNTVStringPair[] updateData = 
                        (AttrNTVStringPair[]) ior.in.decodeORBArray(AttrNTVStringPair.class);
                    // Out-only holder; the values it holds are written after the result code.
                    StrRtnRowValueListHolder oldAttrValues_holder = 
                        new StrRtnRowValueListHolder();
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = setAndReturnOriginalValues(invokeId, dn, 
                        filter, updateData, oldAttrValues_holder);
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.out.encodeORBArray(oldAttrValues_holder.value);
                    respIOR.answer();
                    break;
                
                }
                case DBAgentRM_ACTION_getMaxValue:
                {
                    InvokeId invokeId = (InvokeId) ior.in.decodeORBType(
                        InvokeId.class);
                    NameComponent[] dn = 
                        (NameComponent[]) ior.in.decodeORBArray(
                        NameComponent.class);
                    RMFilter filter = (RMFilter) ior.in.decodeORBType(
                        RMFilter.class);
                    // A single AttrNTPair is decoded with decodeORBType rather than
                    // decodeORBArray, because only one attribute is asked for.
                    AttrNTPair attrName = (AttrNTPair) ior.in.decodeORBType(
                        AttrNTPair.class);
                    // The maximum comes back as a string; a StringHolder built with no argument
                    // holds null, so if the implementation never sets it, null is what reaches
                    // encodeORBString.
                    StringHolder max_holder = new StringHolder();
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = getMaxValue(invokeId, dn, filter, attrName, 
                        max_holder);
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.out.encodeORBString(max_holder.value);
                    respIOR.answer();
                    break;
                
                }
                case DBAgentRM_ACTION_getMinValue:
                {
                    InvokeId invokeId = (InvokeId) ior.in.decodeORBType(
                        InvokeId.class);
                    NameComponent[] dn = 
                        (NameComponent[]) ior.in.decodeORBArray(
                        NameComponent.class);
                    RMFilter filter = (RMFilter) ior.in.decodeORBType(
                        RMFilter.class);
                    AttrNTPair attrName = (AttrNTPair) ior.in.decodeORBType(
                        AttrNTPair.class);
                    // Mirrors getMaxValue, with the result returned through min_holder instead.
                    StringHolder min_holder = new StringHolder();
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = getMinValue(invokeId, dn, filter, attrName, 
                        min_holder);
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.out.encodeORBString(min_holder.value);
                    respIOR.answer();
                    break;
                
                }
                case DBAgentRM_ACTION_callProcedure:
                {
                    InvokeId invokeId = (InvokeId) ior.in.decodeORBType(
                        InvokeId.class);
                    // The procedure name is read first, then the AttrNTVStringPair parameter
                    // array, then ENV; the procedure's return value travels back as one string in
                    // returnValue_holder.
                    String procedureName = ior.in.decodeORBString();
                    AttrNTVStringPair[] parameterList = 
                        (AttrNTVStringPair[]) ior.in.decodeORBArray(AttrNTVStringPair.class);
                    StringHolder returnValue_holder = new StringHolder();
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = callProcedure(invokeId, procedureName, 
                        parameterList, returnValue_holder);
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.out.encodeORBString(returnValue_holder.value);
                    respIOR.answer();
                    break;
                
                }
                case DBAgentRM_ACTION_dropTable:
                {
                    InvokeId invokeId = (InvokeId) ior.in.decodeORBType(
                        InvokeId.class);
                    // Only the table name string follows the InvokeId; the reply carries just the
                    // result code.
                    String tableName = ior.in.decodeORBString();
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = dropTable(invokeId, tableName);
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                
                }
                case DBAgentRM_ACTION_truncateTable:
                {
                    InvokeId invokeId = (InvokeId) ior.in.decodeORBType(
                        InvokeId.class);
                    // Same wire layout as dropTable: InvokeId, table name, ENV.
                    String tableName = ior.in.decodeORBString();
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = truncateTable(invokeId, tableName);
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                
                }
                case DBAgentRM_ACTION_getGroupByDay:
                {
                    // No InvokeId or other in-argument is read here: ENV is the first and only
                    // item decoded, and the implementation only fills strSql_holder.
                    StringHolder strSql_holder = new StringHolder();
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = getGroupByDay(strSql_holder);
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.out.encodeORBString(strSql_holder.value);
                    respIOR.answer();
                    break;
                
                }
                case DBAgentRM_ACTION_getGroupByMonth:
                {
                    // Same shape as getGroupByDay: only the ENV is decoded, and one string comes
                    // back.
                    StringHolder strSql_holder = new StringHolder();
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = getGroupByMonth(strSql_holder);
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.out.encodeORBString(strSql_holder.value);
                    respIOR.answer();
                    break;
                
                }
                case DBAgentRM_ACTION_getGroupByYear:
                {
                    // Same shape as getGroupByDay and getGroupByMonth.
                    StringHolder strSql_holder = new StringHolder();
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = getGroupByYear(strSql_holder);
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.out.encodeORBString(strSql_holder.value);
                    respIOR.answer();
                    break;
                
                }
                case DBAgentRM_ACTION_getONT24HperfSql:
                {
                    // The first item decoded is a plain string, not an InvokeId. whereSql goes in,
                    // and the implementation's string output comes back through strSql_holder.
                    String whereSql = ior.in.decodeORBString();
                    StringHolder strSql_holder = new StringHolder();
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = getONT24HperfSql(whereSql, strSql_holder);
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.out.encodeORBString(strSql_holder.value);
                    respIOR.answer();
                    break;
                
                }
                case DBAgentRM_ACTION_batchExec:
                {
                    InvokeId invokeId = (InvokeId) ior.in.decodeORBType(
                        InvokeId.class);
                    // The whole batch arrives as one String array decoded in a single call; the
                    // reply carries one int result for the batch, not one per statement.
                    String[] sqlBatch = (String[]) 
                        ior.in.decodeORBArray(String.class);
                    ENV IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = batchExec(invokeId, sqlBatch);
                    if(!IT_env.isResponse()){ 
                        return;
                    }
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                        ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                
                }
                default:
                {
                    // unknown operation id: answer with an exception reply
                    ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(),
                        (short) 260, 
                        ior.getCommId());
                    // Sent straight through DispatchIOR instead of respIOR.answer(), and without
                    // looking at any ENV, since nothing has been decoded for an unknown id.
                    DispatchIOR.handleSendIOR(expIOR);
                    break;
                
                }
            }
        }catch(Exception exp){
            // Any exception from decoding, from the subclass method or from building and sending
            // the reply ends up here. The failure is logged together with the request ids.
            Debugger.getLogger().logExcept("DBAgentRMPOA::dispatch: " +
                "ior[reqId = " + ior.getReqId() +
                " OprId = " + ior.getOprId() + "]", exp);
            // The exception reply uses the same code 260 as the default case and is sent whether
            // or not the caller asked for a response, since the ENV may not have been decoded yet.
            ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(),
                (short) 260, ior.getCommId());
            DispatchIOR.handleSendIOR(expIOR);
        }
        // Reached after a normal break or after the catch block, but not after the early returns
        // for calls that wanted no response.
        Debugger.getLogger().logDebug("Exit DBAgentRMPOA::dispatch: " +
            "ior[reqId = " + ior.getReqId() +
            " OprId = " + ior.getOprId() + "]");
    }
}
