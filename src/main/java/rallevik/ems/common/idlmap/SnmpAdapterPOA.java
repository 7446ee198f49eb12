/*
 * A server-side skeleton for the SnmpAdapter remote interface: dispatch takes one incoming
 * RequestIOR, picks the operation by its operation id, and reads that operation's arguments from
 * the request stream in a fixed order. It then calls the matching interface method, which a
 * concrete subclass must supply. If the decoded ENV asks for a reply, it sends back a ResponseIOR
 * carrying the int return code and then any out value. An unknown operation id, or any exception
 * thrown along the way, instead sends an ExceptionIOR with the same code to the caller.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.base.ORBObject;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.DispatchIOR;
import com.rallevik.imtp.shared.orb.ior.ExceptionIOR;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;
import com.rallevik.imtp.shared.orb.ior.ResponseIOR;

/** 
 * 导出接口服务器端的骨架
 **/

public abstract class SnmpAdapterPOA extends ORBObject implements SnmpAdapter {

  /*
   * 构造函数
   */
  public SnmpAdapterPOA() {
  // Every instance of every subclass passes the same name to ORBObject, so the base object is
  // registered under one name however many implementations exist.
  super("SnmpAdapter");}

  /*
   * 消息调度: 按操作号解码参数, 调用实现, 需要时回送应答
   */
  public void dispatch(final RequestIOR ior) {
    // One try block covers decoding, the call into the implementation and the encoding of the
    // reply, so a failure at any of these steps ends in the catch block's exception reply.
    try {
      Debugger.getLogger().logDebug("Enter SnmpAdapterPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
      // Each case declares its locals inside its own braces, so the same IT_ names can be reused
      // from case to case without clashing.
      switch (ior.getOprId()) {
      case SnmpAdapter_ACTION_snmpGet: {int IT_in_oltId;
      int IT_in_rmid;
      rallevik.ems.common.idlmap.StrNameValueType IT_in_index;
      java.lang.String[] IT_in_fieldnames; 
      rallevik.ems.common.idlmap.StrNameValueTypeHolder IT_out_getAckData_holder;
      ENV IT_env;
      int IT_ret;
      // Arguments must be read in exactly the order the client wrote them (oltId, rmid, index
      // struct, field-name array, then ENV); reordering any decode call would shift every later
      // value in the stream.
      IT_in_oltId = ior.in.decodeORBLong();
      IT_in_rmid = ior.in.decodeORBLong();
      IT_in_index = (rallevik.ems.common.idlmap.StrNameValueType) ior.in.decodeORBType(rallevik.ems.common.idlmap.StrNameValueType.class);
      IT_in_fieldnames = (java.lang.String[])ior.in.decodeORBArray(java.lang.String.class);
      // The holder starts empty, and the implementation is expected to put its result into
      // holder.value, which is encoded after the return code.
      IT_out_getAckData_holder = new StrNameValueTypeHolder();
      // ENV is always the last item read, after all in-parameters, in every case of this switch.
      IT_env = (ENV) ior.in.decodeORBType(ENV.class);
      IT_ret = snmpGet(IT_in_oltId, IT_in_rmid, IT_in_index, IT_in_fieldnames, IT_out_getAckData_holder);
      // When the caller asked for no response, the method returns at once without sending
      // anything. That return also skips the exit debug log at the end of dispatch.
      if (!IT_env.isResponse()) {
          return;
      }
      {
          // The reply reuses the request's id and communication id so the sender can match it to
          // the call it made.
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          // The return code is always written first and the out data second, so the client has to
          // decode the reply in that same order.
          respIOR.out.encodeORBLong(IT_ret);
          respIOR.out.encodeORBType(IT_out_getAckData_holder.value);
          respIOR.answer();
      }
        break; }
      case SnmpAdapter_ACTION_snmpGetBulk: {int IT_in_oltId;
      int IT_in_rmid;
      rallevik.ems.common.idlmap.StrNameValueType IT_in_index;
      java.lang.String[] IT_in_fieldnames; 
      int IT_in_max_rep; rallevik.ems.common.idlmap.StrNameValueType_ListHolder IT_out_getAckData_holder;
      ENV IT_env;
      int IT_ret;
      IT_in_oltId = ior.in.decodeORBLong();
      IT_in_rmid = ior.in.decodeORBLong();
      IT_in_index = (rallevik.ems.common.idlmap.StrNameValueType) ior.in.decodeORBType(rallevik.ems.common.idlmap.StrNameValueType.class);
      IT_in_fieldnames = (java.lang.String[])ior.in.decodeORBArray(java.lang.String.class);
      // The bulk variants read one more int, max_rep, between the field names and ENV, and they
      // return a list holder instead of a single struct.
      IT_in_max_rep = ior.in.decodeORBLong();
      IT_out_getAckData_holder = new StrNameValueType_ListHolder();
      IT_env = (ENV) ior.in.decodeORBType(ENV.class);
      IT_ret = snmpGetBulk(IT_in_oltId, IT_in_rmid, IT_in_index, IT_in_fieldnames, IT_in_max_rep, IT_out_getAckData_holder);
      if (!IT_env.isResponse()) {
          return;
      }
      {
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          respIOR.out.encodeORBLong(IT_ret);
          // The out value here is an array of StrNameValueType, so it is written with
          // encodeORBArray rather than encodeORBType.
          respIOR.out.encodeORBArray (IT_out_getAckData_holder.value);
          respIOR.answer();
      }
        break; }
      // This case has the same wire layout as snmpGetBulk (oltId, rmid, index, fieldnames,
      // max_rep, ENV in; return code and struct array out) and differs only in the method it
      // calls.
      case SnmpAdapter_ACTION_snmpGetBulkofDescr4Sicom6000: {int IT_in_oltId;
      int IT_in_rmid;
      rallevik.ems.common.idlmap.StrNameValueType IT_in_index;
      java.lang.String[] IT_in_fieldnames; 
      int IT_in_max_rep; rallevik.ems.common.idlmap.StrNameValueType_ListHolder IT_out_getAckData_holder;
      ENV IT_env;
      int IT_ret;
      IT_in_oltId = ior.in.decodeORBLong();
      IT_in_rmid = ior.in.decodeORBLong();
      IT_in_index = (rallevik.ems.common.idlmap.StrNameValueType) ior.in.decodeORBType(rallevik.ems.common.idlmap.StrNameValueType.class);
      IT_in_fieldnames = (java.lang.String[])ior.in.decodeORBArray(java.lang.String.class);
      IT_in_max_rep = ior.in.decodeORBLong();
      IT_out_getAckData_holder = new StrNameValueType_ListHolder();
      IT_env = (ENV) ior.in.decodeORBType(ENV.class);
      IT_ret = snmpGetBulkofDescr4Sicom6000(IT_in_oltId, IT_in_rmid, IT_in_index, IT_in_fieldnames, IT_in_max_rep, IT_out_getAckData_holder);
      if (!IT_env.isResponse()) {
          return;
      }
      {
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          respIOR.out.encodeORBLong(IT_ret);
          respIOR.out.encodeORBArray(IT_out_getAckData_holder.value);
          respIOR.answer();
      }
        break; }
      // The wire layout matches snmpGetBulk, and only the called method differs.
      case SnmpAdapter_ACTION_snmpV1GetBulk: {int IT_in_oltId;
      int IT_in_rmid;
      rallevik.ems.common.idlmap.StrNameValueType IT_in_index;
      java.lang.String[] IT_in_fieldnames; 
      int IT_in_max_rep; rallevik.ems.common.idlmap.StrNameValueType_ListHolder IT_out_getAckData_holder;
      ENV IT_env;
      int IT_ret;
      IT_in_oltId = ior.in.decodeORBLong();
      IT_in_rmid = ior.in.decodeORBLong();
      IT_in_index = (rallevik.ems.common.idlmap.StrNameValueType) ior.in.decodeORBType(rallevik.ems.common.idlmap.StrNameValueType.class);
      IT_in_fieldnames = (java.lang.String[])ior.in.decodeORBArray(java.lang.String.class);
      IT_in_max_rep = ior.in.decodeORBLong();
      IT_out_getAckData_holder = new StrNameValueType_ListHolder();
      IT_env = (ENV) ior.in.decodeORBType(ENV.class);
      IT_ret = snmpV1GetBulk(IT_in_oltId, IT_in_rmid, IT_in_index, IT_in_fieldnames, IT_in_max_rep, IT_out_getAckData_holder);
      if (!IT_env.isResponse()) {
          return;
      }
      {
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          respIOR.out.encodeORBLong(IT_ret);
          respIOR.out.encodeORBArray(IT_out_getAckData_holder.value);
          respIOR.answer();
      }
        break; }
      // The wire layout again matches snmpGetBulk, and only the called method differs.
      case SnmpAdapter_ACTION_snmpGetBulkofLLDP: {int IT_in_oltId;
      int IT_in_rmid;
      rallevik.ems.common.idlmap.StrNameValueType IT_in_index;
      java.lang.String[] IT_in_fieldnames; 
      int IT_in_max_rep; rallevik.ems.common.idlmap.StrNameValueType_ListHolder IT_out_getAckData_holder;
      ENV IT_env;
      int IT_ret;
      IT_in_oltId = ior.in.decodeORBLong();
      IT_in_rmid = ior.in.decodeORBLong();
      IT_in_index = (rallevik.ems.common.idlmap.StrNameValueType) ior.in.decodeORBType(rallevik.ems.common.idlmap.StrNameValueType.class);
      IT_in_fieldnames = (java.lang.String[])ior.in.decodeORBArray(java.lang.String.class);
      IT_in_max_rep = ior.in.decodeORBLong();
      IT_out_getAckData_holder = new StrNameValueType_ListHolder();
      IT_env = (ENV) ior.in.decodeORBType(ENV.class);
      IT_ret = snmpGetBulkofLLDP(IT_in_oltId, IT_in_rmid, IT_in_index, IT_in_fieldnames, IT_in_max_rep, IT_out_getAckData_holder);
      if (!IT_env.isResponse()) {
          return;
      }
      {
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          respIOR.out.encodeORBLong(IT_ret);
          respIOR.out.encodeORBArray(IT_out_getAckData_holder.value);
          respIOR.answer();
      }
        break; }
      case SnmpAdapter_ACTION_snmpGetNext: {int IT_in_oltId;
      int IT_in_rmid;
      java.lang.String[] IT_in_oids; 
      java.lang.String[] IT_in_fieldnames; 
      int IT_in_max_rep; rallevik.ems.common.idlmap.StrNameValueType_ListHolder IT_out_getAckData_holder;
      ENV IT_env;
      int IT_ret;
      IT_in_oltId = ior.in.decodeORBLong();
      IT_in_rmid = ior.in.decodeORBLong();
      // Unlike the bulk cases, snmpGetNext takes a string array of OIDs instead of an index
      // struct, then the field names and max_rep.
      IT_in_oids = (java.lang.String[])ior.in.decodeORBArray(java.lang.String.class);
      IT_in_fieldnames = (java.lang.String[])ior.in.decodeORBArray(java.lang.String.class);
      IT_in_max_rep = ior.in.decodeORBLong();
      IT_out_getAckData_holder = new StrNameValueType_ListHolder();
      IT_env = (ENV) ior.in.decodeORBType(ENV.class);
      IT_ret = snmpGetNext(IT_in_oltId, IT_in_rmid, IT_in_oids, IT_in_fieldnames, IT_in_max_rep, IT_out_getAckData_holder);
      if (!IT_env.isResponse()) {
          return;
      }
      {
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          respIOR.out.encodeORBLong(IT_ret);
          respIOR.out.encodeORBArray(IT_out_getAckData_holder.value);
          respIOR.answer();
      }
        break; }
      // snmpSet reads two StrNameValueType structs, index first and data second, and sends back
      // only the return code, with no out value.
      case SnmpAdapter_ACTION_snmpSet: {int IT_in_oltId;
      int IT_in_rmid;
      rallevik.ems.common.idlmap.StrNameValueType IT_in_idx;
      rallevik.ems.common.idlmap.StrNameValueType IT_in_data;
      ENV IT_env;
      int IT_ret;
      IT_in_oltId = ior.in.decodeORBLong();
      IT_in_rmid = ior.in.decodeORBLong();
      IT_in_idx = (rallevik.ems.common.idlmap.StrNameValueType) ior.in.decodeORBType(rallevik.ems.common.idlmap.StrNameValueType.class);
      IT_in_data = (rallevik.ems.common.idlmap.StrNameValueType) ior.in.decodeORBType(rallevik.ems.common.idlmap.StrNameValueType.class);
      IT_env = (ENV) ior.in.decodeORBType(ENV.class);
      IT_ret = snmpSet(IT_in_oltId, IT_in_rmid, IT_in_idx, IT_in_data);
      if (!IT_env.isResponse()) {
          return;
      }
      {
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          respIOR.out.encodeORBLong(IT_ret);
          respIOR.answer();
      }
        break; }
      case SnmpAdapter_ACTION_snmpSetTwoTables: {int IT_in_oltId;
      int IT_in_rmid;
      java.lang.String IT_in_idx;
      rallevik.ems.common.idlmap.StrNameValueType IT_in_data;
      ENV IT_env;
      int IT_ret;
      IT_in_oltId = ior.in.decodeORBLong();
      IT_in_rmid = ior.in.decodeORBLong();
      // Here the index is a single string read with decodeORBString, not a StrNameValueType struct
      // as in snmpSet, so clients must encode it as a plain string.
      IT_in_idx = ior.in.decodeORBString();
      IT_in_data = (rallevik.ems.common.idlmap.StrNameValueType) ior.in.decodeORBType(rallevik.ems.common.idlmap.StrNameValueType.class);
      IT_env = (ENV) ior.in.decodeORBType(ENV.class);
      IT_ret = snmpSetTwoTables(IT_in_oltId, IT_in_rmid, IT_in_idx, IT_in_data);
      if (!IT_env.isResponse()) {
          return;
      }
      {
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          respIOR.out.encodeORBLong(IT_ret);
          respIOR.answer();
      }
        break; }
      // snmpDelete needs only the index struct after oltId and rmid, and replies with the return
      // code alone.
      case SnmpAdapter_ACTION_snmpDelete: {int IT_in_oltId;
      int IT_in_rmid;
      rallevik.ems.common.idlmap.StrNameValueType IT_in_idx;
      ENV IT_env;
      int IT_ret;
      IT_in_oltId = ior.in.decodeORBLong();
      IT_in_rmid = ior.in.decodeORBLong();
      IT_in_idx = (rallevik.ems.common.idlmap.StrNameValueType) ior.in.decodeORBType(rallevik.ems.common.idlmap.StrNameValueType.class);
      IT_env = (ENV) ior.in.decodeORBType(ENV.class);
      IT_ret = snmpDelete(IT_in_oltId, IT_in_rmid, IT_in_idx);
      if (!IT_env.isResponse()) {
          return;
      }
      {
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          respIOR.out.encodeORBLong(IT_ret);
          respIOR.answer();
      }
        break; }
      // The layout is the same as snmpSet: two structs, index then data, and a reply holding only
      // the return code.
      case SnmpAdapter_ACTION_snmpDeletePara: {int IT_in_oltId;
      int IT_in_rmid;
      rallevik.ems.common.idlmap.StrNameValueType IT_in_idx;
      rallevik.ems.common.idlmap.StrNameValueType IT_in_data;
      ENV IT_env;
      int IT_ret;
      IT_in_oltId = ior.in.decodeORBLong();
      IT_in_rmid = ior.in.decodeORBLong();
      IT_in_idx = (rallevik.ems.common.idlmap.StrNameValueType) ior.in.decodeORBType(rallevik.ems.common.idlmap.StrNameValueType.class);
      IT_in_data = (rallevik.ems.common.idlmap.StrNameValueType) ior.in.decodeORBType(rallevik.ems.common.idlmap.StrNameValueType.class);
      IT_env = (ENV) ior.in.decodeORBType(ENV.class);
      IT_ret = snmpDeletePara(IT_in_oltId, IT_in_rmid, IT_in_idx, IT_in_data);
      if (!IT_env.isResponse()) {
          return;
      }
      {
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          respIOR.out.encodeORBLong(IT_ret);
          respIOR.answer();
      }
        break; }
      // The layout is again the same as snmpSet, with the second struct passed as info.
      case SnmpAdapter_ACTION_snmpCreate: {int IT_in_oltId;
      int IT_in_rmid;
      rallevik.ems.common.idlmap.StrNameValueType IT_in_idx;
      rallevik.ems.common.idlmap.StrNameValueType IT_in_info;
      ENV IT_env;
      int IT_ret;
      IT_in_oltId = ior.in.decodeORBLong();
      IT_in_rmid = ior.in.decodeORBLong();
      IT_in_idx = (rallevik.ems.common.idlmap.StrNameValueType) ior.in.decodeORBType(rallevik.ems.common.idlmap.StrNameValueType.class);
      IT_in_info = (rallevik.ems.common.idlmap.StrNameValueType) ior.in.decodeORBType(rallevik.ems.common.idlmap.StrNameValueType.class);
      IT_env = (ENV) ior.in.decodeORBType(ENV.class);
      IT_ret = snmpCreate(IT_in_oltId, IT_in_rmid, IT_in_idx, IT_in_info);
      if (!IT_env.isResponse()) {
          return;
      }
      {
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          respIOR.out.encodeORBLong(IT_ret);
          respIOR.answer();
      }
        break; }
      // The OLT-management cases carry no rmid: addOlt reads oltId, then a SnmpOltInfo struct,
      // then ENV.
      case SnmpAdapter_ACTION_addOlt: {int IT_in_oltId;
      rallevik.ems.common.idlmap.SnmpOltInfo IT_in_olt;
      ENV IT_env;
      int IT_ret;
      IT_in_oltId = ior.in.decodeORBLong();
      IT_in_olt = (rallevik.ems.common.idlmap.SnmpOltInfo) ior.in.decodeORBType(rallevik.ems.common.idlmap.SnmpOltInfo.class);
      IT_env = (ENV) ior.in.decodeORBType(ENV.class);
      IT_ret = addOlt (IT_in_oltId, IT_in_olt);
      if (!IT_env.isResponse()) {
          return;
      }
      {
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          respIOR.out.encodeORBLong(IT_ret);
          respIOR.answer();
      }
        break; }
      // deleteOlt reads only oltId before ENV.
      case SnmpAdapter_ACTION_deleteOlt: {int IT_in_oltId;
      ENV IT_env;
      int IT_ret;
      IT_in_oltId = ior.in.decodeORBLong();
      IT_env = (ENV) ior.in.decodeORBType(ENV.class);
      IT_ret = deleteOlt (IT_in_oltId);
      if (!IT_env.isResponse()) {
          return;
      }
      {
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          respIOR.out.encodeORBLong(IT_ret);
          respIOR.answer();
      }
        break; }
      // setOltInfo has the same wire layout as addOlt: oltId, then a SnmpOltInfo struct, then ENV.
      case SnmpAdapter_ACTION_setOltInfo: {int IT_in_oltId;
      rallevik.ems.common.idlmap.SnmpOltInfo IT_in_olt;
      ENV IT_env;
      int IT_ret;
      IT_in_oltId = ior.in.decodeORBLong();
      IT_in_olt = (rallevik.ems.common.idlmap.SnmpOltInfo) ior.in.decodeORBType(rallevik.ems.common.idlmap.SnmpOltInfo.class);
      IT_env = (ENV) ior.in.decodeORBType(ENV.class);
      IT_ret = setOltInfo (IT_in_oltId, IT_in_olt);
      if (!IT_env.isResponse()) {
          return;
      }
      {
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          respIOR.out.encodeORBLong(IT_ret);
          respIOR.answer();
      }
        break; }
      // loginOlt, like deleteOlt, reads only oltId before ENV.
      case SnmpAdapter_ACTION_loginOlt: {int IT_in_oltId;
      ENV IT_env;
      int IT_ret;
      IT_in_oltId = ior.in.decodeORBLong();
      IT_env = (ENV) ior.in.decodeORBType(ENV.class);
      IT_ret = loginOlt (IT_in_oltId);
      if (!IT_env.isResponse()) {
          return;
      }
      {
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          respIOR.out.encodeORBLong(IT_ret);
          respIOR.answer();
      }
        break; }
      // getAllOlts has no in-parameters, so ENV is the only thing read from the request. The reply
      // carries the return code and the OltObject array placed in the holder.
      case SnmpAdapter_ACTION_getAllOlts: {rallevik.ems.common.idlmap.OltObject_ListHolder IT_out_olts_holder;
      ENV IT_env;
      int IT_ret;
      IT_out_olts_holder = new OltObject_ListHolder();
      IT_env = (ENV) ior.in.decodeORBType(ENV.class);
      IT_ret = getAllOlts (IT_out_olts_holder);
      if (!IT_env.isResponse()) {
          return;
      }
      {
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          respIOR.out.encodeORBLong(IT_ret);
          respIOR.out.encodeORBArray(IT_out_olts_holder.value);
          respIOR.answer();
      }
        break; }
    
      default:
        // An operation id that matches no case is answered at once with an ExceptionIOR sent
        // through DispatchIOR, without the error log used in the catch block.
        ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short)0x0104, ior.getCommId());
        DispatchIOR.handleSendIOR(expIOR);
      }
    }
    
    catch (Exception exp) {
      // The exception reply is sent whatever ENV holds, so a caller that asked for no response
      // still gets one if decoding, the implementation or the encoding throws. Before sending, the
      // log records the request id and operation id.
      Debugger.getLogger().logExcept("SnmpAdapterPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]", exp);
      final ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short)0x0104, ior.getCommId());
      DispatchIOR.handleSendIOR(expIOR);
    }
    // This exit log is written after a normal reply, after the default branch or after the catch
    // block, but never after the early no-response returns.
    Debugger.getLogger().logDebug("Exit SnmpAdapterPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
  }

}
