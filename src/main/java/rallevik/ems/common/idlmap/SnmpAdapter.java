/*
 * Declares the operations for reading and changing device data over SNMP and for managing the set
 * of OLT entries, each paired with a short action code. The constants, implicitly static as
 * interface fields, run from 0 to 15 in the same order as the sixteen methods are declared. Each
 * SNMP call addresses a device by oltId and rmid and returns an int. Most take the index as
 * name/value pairs. Read results come back through StrNameValueTypeHolder or
 * StrNameValueType_ListHolder parameters rather than through the return value.
 */
package rallevik.ems.common.idlmap;

public interface SnmpAdapter
{
	
	// ------------------ ACTION CODES ------------------
	public final short SnmpAdapter_ACTION_snmpGet				    =  0;
	public final short SnmpAdapter_ACTION_snmpGetBulk			    =  1;
	public final short SnmpAdapter_ACTION_snmpGetBulkofDescr4Sicom6000= 2;
	public final short SnmpAdapter_ACTION_snmpV1GetBulk     =  3;
	public final short SnmpAdapter_ACTION_snmpGetBulkofLLDP		    =  4;
	public final short SnmpAdapter_ACTION_snmpGetNext			    =  5;
	public final short SnmpAdapter_ACTION_snmpSet			            =  6;
	public final short SnmpAdapter_ACTION_snmpSetTwoTables              =  7;
	public final short SnmpAdapter_ACTION_snmpDelete    = 8;
	public final short SnmpAdapter_ACTION_snmpDeletePara =9;
	public final short SnmpAdapter_ACTION_snmpCreate            =  10;
	public final short SnmpAdapter_ACTION_addOlt                =  11;
	public final short SnmpAdapter_ACTION_deleteOlt             =  12;
	public final short SnmpAdapter_ACTION_setOltInfo            =  13;
	public final short SnmpAdapter_ACTION_loginOlt              =  14;
	public final short SnmpAdapter_ACTION_getAllOlts            =  15;
	// ------------------ OPERATIONS ------------------

	/**
	 * 通过Get方式向设备查询
	 *
	 */
	public int snmpGet(int oltId, int rmid, StrNameValueType index, String[] fieldnames, StrNameValueTypeHolder result);

	/**
	 *  通过GetBulk方式向设备查询oid
	 *
	 */
	public int snmpGetBulk (int oltId, int rmid, StrNameValueType index, String[] fieldnames, int maxRepetition, StrNameValueType_ListHolder result);
	/**
	 * These three take exactly snmpGetBulk's parameter list and carry their own action codes, 2, 3
	 * and 4. Their rows come back the same way, in the list holder.
	 */
	public int snmpGetBulkofDescr4Sicom6000 (int oltId, int rmid, StrNameValueType index, String[] fieldnames, int maxRepetition, StrNameValueType_ListHolder result);
	public int snmpV1GetBulk (int oltId, int rmid, StrNameValueType index, String[] fieldnames, int maxRepetition, StrNameValueType_ListHolder result);
	public int snmpGetBulkofLLDP(int oltId, int rmid, StrNameValueType index, String[] fieldnames, int maxRepetition, StrNameValueType_ListHolder result);

	/**
	 *  SnmpGetNext
	 *  
	 */
	 public int snmpGetNext(int oltId, int rmid, String[] oids, String[] fieldnames, int maxRepetition, StrNameValueType_ListHolder result);

	/**
	 * Set method
	 * 
	 */
	public int snmpSet(int oltId, int rmid, StrNameValueType index, StrNameValueType setInfo);

	/**
	 * index is a plain String here, where the other set calls take a second StrNameValueType.
	 */
	public int snmpSetTwoTables(int oltId, int rmid, String index, StrNameValueType setInfo);

	/**
	 * The only SNMP call with no second argument after the index; it identifies what to remove
	 * through the index alone.
	 */
	public int snmpDelete(int oltId, int rmid, StrNameValueType index);

    /**
     * Unlike snmpDelete, this takes a second StrNameValueType next to the index, describing what
     * to delete.
     */
    public int snmpDeletePara(int oltId, int rmid, StrNameValueType index, StrNameValueType deleteInfo);

	public int snmpCreate(int oltId, int rmid, StrNameValueType index, StrNameValueType createInfo);

	/**
	 * The OLT management calls key on oltId alone, without rmid. addOlt and setOltInfo take the
	 * same SnmpOltInfo shape.
	 */
	public int addOlt(int oltId, SnmpOltInfo oltInfo);

	public int deleteOlt(int oltId);

	public int setOltInfo(int oltId, SnmpOltInfo oltInfo);

	public int loginOlt(int oltId);

	/**
	 * The only operation with no oltId; the list comes back through oltsHolder.
	 */
	public int getAllOlts(OltObject_ListHolder oltsHolder);

}
