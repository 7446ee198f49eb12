/*
 * CORBA servant for the SnmpAdapter interface: one eagerly built instance whose every operation
 * creates a new SnmpAdapterImpl, passes its arguments on and returns that call's integer status.
 * Query results go back to the remote caller through the holder arguments, which are handed along
 * unchanged.
 */
package rallevik.ems.qxadapter.snmp;

import rallevik.ems.common.idlmap.OltObject_ListHolder;
import rallevik.ems.common.idlmap.SnmpAdapterPOA;
import rallevik.ems.common.idlmap.SnmpOltInfo;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;

public class SnmpAdapter_i extends SnmpAdapterPOA{
	/**
	 * The private constructor and the static field below limit this class to the one instance
	 * returned by getInstance, created when the class loads.
	 */
	private SnmpAdapter_i() {}

	private static SnmpAdapter_i instance = new SnmpAdapter_i();

	public static SnmpAdapter_i getInstance(){
		return instance;
	}

	public int snmpGet(int oltId, int rmid, StrNameValueType index,
			String[] fieldnames, StrNameValueTypeHolder getAckData) {
		return new SnmpAdapterImpl().snmpGet(oltId, rmid, index, fieldnames, getAckData);
	}

	public int snmpSet(int oltId, int rmid, StrNameValueType index,
			StrNameValueType setInfo) {
		return new SnmpAdapterImpl().snmpSet(oltId, rmid, index, setInfo);
	}

	/**
	 * Unlike the other writes, the index here arrives as a plain string rather than a name/value
	 * structure.
	 */
	public int snmpSetTwoTables(int oltId, int rmid, String index,
			StrNameValueType setInfo) {
		return new SnmpAdapterImpl().snmpSetTwoTables(oltId, rmid, index, setInfo);
	}

	public int snmpDelete(int oltId, int rmid, StrNameValueType index) {
		return new SnmpAdapterImpl().snmpDelete(oltId, rmid, index);
	}

	public int snmpDeletePara(int oltId, int rmid, StrNameValueType index,
			StrNameValueType deleteInfo) {
		return new SnmpAdapterImpl().snmpDeletePara(oltId, rmid, index, deleteInfo);
	}

	public int snmpCreate(int oltId, int rmid, StrNameValueType index,
			StrNameValueType createInfo) {
		return new SnmpAdapterImpl().snmpCreate(oltId, rmid, index, createInfo);
	}

	/**
	 * max_rep is not passed on; the same holds for the other bulk and get-next operations below.
	 */
	public int snmpGetBulk(int oltId, int rmid, StrNameValueType index,
			String[] fieldnames, int max_rep, StrNameValueType_ListHolder getAckData) {
		return new SnmpAdapterImpl().snmpGetBulk(oltId, rmid, index, fieldnames, getAckData);
	}

        public int snmpV1GetBulk(int oltId, int rmid, StrNameValueType index,
			String[] fieldnames, int max_rep, StrNameValueType_ListHolder getAckData) {
		return new SnmpAdapterImpl().snmpV1GetBulk(oltId, rmid, index, fieldnames, getAckData);
	}

	public int snmpGetBulkofLLDP(int oltId, int rmid, StrNameValueType index,
			String[] fieldnames, int max_rep, StrNameValueType_ListHolder getAckData) {
		return new SnmpAdapterImpl().snmpGetBulkofLLDP(oltId, rmid, index, fieldnames, getAckData);
	}

	/**
	 * Takes an array of OIDs in place of an index structure.
	 */
	public int snmpGetNext(int oltId, int rmId, String[] oids,
			String[] fieldnames, int max_rep, StrNameValueType_ListHolder getAckData) {
		return new SnmpAdapterImpl().snmpGetNext(oltId, rmId, oids, fieldnames, getAckData);
	}

	/**
	 * OLT management calls, like the SNMP ones, keep no state in this class between calls.
	 */
	public int addOlt(int oltId, SnmpOltInfo olt) {
		return new SnmpAdapterImpl().addOlt(oltId, olt);
	}

	public int deleteOlt(int oltId) {
		return new SnmpAdapterImpl().deleteOlt(oltId);
	}

	public int setOltInfo(int oltId, SnmpOltInfo olt) {
		return new SnmpAdapterImpl().setOltInfo(oltId, olt);
	}

	public int loginOlt(int oltId) {
		 return new SnmpAdapterImpl().loginOlt(oltId);
	}

	/**
	 * The OLT list is returned through oltList, a holder handed straight to the implementation.
	 */
	public int getAllOlts(OltObject_ListHolder oltList) {
		return new SnmpAdapterImpl().getAllOlts(oltList);
	}

	public int snmpGetBulkofDescr4Sicom6000(int oltId, int rmid, StrNameValueType index,
			String[] fieldnames, int max_rep, StrNameValueType_ListHolder getAckData) {
		return new SnmpAdapterImpl().snmpGetBulkofDescr4Sicom6000(oltId, rmid, index, fieldnames, getAckData);
	}
}
