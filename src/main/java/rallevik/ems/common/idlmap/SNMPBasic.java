/*
 * Declares a remote SNMP operation set of fourteen methods, each paired with a short operation
 * code numbered 0 through 13 in declaration order. A dispatcher switches on these codes to choose
 * which method a request invokes, and each method returns an int result. Read operations hand
 * their data back through holder arguments that the callee fills in.
 */
package rallevik.ems.common.idlmap;

/*
    InterfaceDef : SNMPBasic
*/
public interface SNMPBasic
{

    /**
     * These codes are the wire identifiers of the operations, so changing or reusing a value
     * changes which method an incoming request reaches; SNMPTest repeats the same numbers for
     * codes 0 to 13.
     */
    final public short SNMPBasic_ACTION_writeLog = 0;
    final public short SNMPBasic_ACTION_snmpSet = 1;
    final public short SNMPBasic_ACTION_snmpSetAndExport = 2;
    final public short SNMPBasic_ACTION_snmpSetTwoTables = 3;
    final public short SNMPBasic_ACTION_snmpDelete = 4;
    final public short SNMPBasic_ACTION_snmpDeletePara = 5;
    final public short SNMPBasic_ACTION_snmpCreate = 6;
    final public short SNMPBasic_ACTION_snmpGet = 7;
    final public short SNMPBasic_ACTION_snmpGetBulk = 8;
    final public short SNMPBasic_ACTION_snmpGetBulkofDescr4Sicom6000 = 9;
    final public short SNMPBasic_ACTION_snmpV1GetBulk = 10;
    final public short SNMPBasic_ACTION_snmpGetBulkofLLDP = 11;
    final public short SNMPBasic_ACTION_snmpGetNext = 12;
    final public short SNMPBasic_ACTION_snmpGetOneValue = 13;

    public int writeLog(String param_eventInfo);
    /**
     * The write operations share the shape invokeId, oltId, rmid, an index and a payload;
     * snmpSetTwoTables differs only in taking its index as a plain String.
     */
    public int snmpSet(InvokeId param_invokeId, int param_oltId, int param_rmid, StrNameValueType param_index, StrNameValueType param_setInfo);
    public int snmpSetAndExport(InvokeId param_invokeId, int param_oltId, int param_rmid, StrNameValueType param_index, StrNameValueType param_setInfo);
    public int snmpSetTwoTables(InvokeId param_invokeId, int param_oltId, int param_rmid, String param_index, StrNameValueType param_setInfo);
    public int snmpDelete(InvokeId param_invokeId, int param_oltId, int param_rmid, StrNameValueType param_index);
    public int snmpDeletePara(InvokeId param_invokeId, int param_oltId, int param_rmid, StrNameValueType param_index, StrNameValueType param_deleteInfo);
    public int snmpCreate(InvokeId param_invokeId, int param_oltId, int param_rmid, StrNameValueType param_index, StrNameValueType param_createInfo);
    /**
     * snmpGet fills a single StrNameValueType holder, while the bulk and next variants below fill
     * a list holder instead.
     */
    public int snmpGet(InvokeId param_invokeId, int param_oltId, int param_rmid, StrNameValueType param_index, String[] param_fieldnames, StrNameValueTypeHolder param_getAckData_holder);
    public int snmpGetBulk(InvokeId param_invokeId, int param_oltId, int param_rmid, StrNameValueType param_index, String[] param_fieldnames, StrNameValueType_ListHolder param_getAckData_holder);
    public int snmpGetBulkofDescr4Sicom6000(InvokeId param_invokeId, int param_oltId, int param_rmid, StrNameValueType param_index, String[] param_fieldnames, StrNameValueType_ListHolder param_getAckData_holder);
    public int snmpV1GetBulk(InvokeId param_invokeId, int param_oltId, int param_rmid, StrNameValueType param_index, String[] param_fieldnames, StrNameValueType_ListHolder param_getAckData_holder);
    public int snmpGetBulkofLLDP(InvokeId param_invokeId, int param_oltId, int param_rmid, StrNameValueType param_index, String[] param_fieldnames, StrNameValueType_ListHolder param_getAckData_holder);
    /**
     * snmpGetNext takes an array of oids in place of the StrNameValueType index.
     */
    public int snmpGetNext(InvokeId param_invokeId, int param_oltId, int param_rmid, String[] param_oids, String[] param_fieldnames, StrNameValueType_ListHolder param_getAckData_holder);
    /**
     * snmpGetOneValue addresses its target by ip and community strings instead of oltId and rmid,
     * and returns its answer as a string in a standard CORBA StringHolder.
     */
    public int snmpGetOneValue(InvokeId param_invokeId, String param_ip, String param_community, String param_walkoid, int param_type, org.omg.CORBA.StringHolder param_getAckData_holder);

}
