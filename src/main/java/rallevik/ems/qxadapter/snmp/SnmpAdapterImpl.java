/*
 * Bridges network-element management requests to SNMP. Each public operation maps an rmid to a MIB
 * class loaded by reflection, turns field names into OIDs, appends the table index, and runs get,
 * bulk, set, create or delete calls through an adaptor built fresh from the device's record.
 * Device records live in the static queues NeInfoQue and NotSnmpNeInfoQue; addOlt, setOltInfo and
 * deleteOlt update them on background threads while the SNMP methods read them. Most operations
 * first ask getOltStatus for the device's login-fail reason and refuse with NoCommunication when
 * it is nonzero. Replies come back as strings in holder objects, and the int result is 0, an
 * EmsError code, or -1 for unexpected exceptions.
 */
package rallevik.ems.qxadapter.snmp;

import com.rallevik.commons.db.DBConnManager;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.StringHelper;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.net.IpAddressConverter;
import com.rallevik.imtp.shared.orb.error.ORBException;
import com.rallevik.protocol.snmp.AbstractSnmpAdaptor;
import com.rallevik.protocol.snmp.AbstractSnmpObject;
import com.rallevik.protocol.snmp.AbstractSnmpTable;
import com.rallevik.protocol.snmp.AbstractTableIndex;
import com.rallevik.protocol.snmp.SnmpException;
import com.rallevik.protocol.snmp.SnmpFactory;
import com.rallevik.protocol.snmp.SnmpV2cAdaptor;

import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.OltObject_ListHolder;
import rallevik.ems.common.idlmap.SnmpOltInfo;
import rallevik.ems.common.idlmap.SnmpOltObject;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.idlmap._DeleteDeviceAlarmStub;
import rallevik.ems.qxadapter.data.NeInfoQue;
import rallevik.ems.qxadapter.data.NotSnmpNeInfoQue;
import rallevik.ems.qxadapter.data.OltObject;
import rallevik.ems.qxadapter.data.QxCfgInfo;
import rallevik.ems.qxadapter.thread.CheckNeStatusThd;

import snmp.SNMPObject;
import snmp.SNMPOctetString;
import snmp.SNMPSequence;
import snmp.SNMPVarBindList;
import snmp.SNMPv1CommunicationInterface;

import uk.co.westhawk.snmp.qxstruct.IDAndIPMap;
import uk.co.westhawk.snmp.qxstruct.IDAndIPObject;
import uk.co.westhawk.snmp.qxstruct.NeLinkCountObject;
import uk.co.westhawk.snmp.qxstruct.NeLinkCountQue;
import uk.co.westhawk.snmp.stack.AsnInteger;
import uk.co.westhawk.snmp.stack.AsnObject;
import uk.co.westhawk.snmp.stack.AsnObjectId;
import uk.co.westhawk.snmp.stack.AsnOctet;
import uk.co.westhawk.snmp.stack.AsnOctets;
import uk.co.westhawk.snmp.stack.AsnUnsInteger;
import uk.co.westhawk.snmp.stack.AsnUnsInteger64;
import uk.co.westhawk.snmp.stack.varbind;

public class SnmpAdapterImpl
{
    /**
     * Shared by all instances; deleteOlt uses it to drop a device's alarms through the remote
     * stub.
     */
    private static final _DeleteDeviceAlarmStub deleteAlarmStub = new _DeleteDeviceAlarmStub();
    /**
     * Binds the stub once, when the class loads. A bind failure is only logged and does not stop
     * the class from loading.
     */
    static
    {
        try
        {
            deleteAlarmStub.bind();
        }
        catch (ORBException ex)
        {
            Debugger.getLogger().logExcept("SnmpAdapterImpl: ", ex);
        }
    }

    /**
     * Normal entry point for a single-row read. It always passes login=false, so the device's
     * login state is checked unless the lone-field exception in the full overload applies.
     */
    public int snmpGet(int oltId, int rmid, StrNameValueType index, String[] fieldnames, StrNameValueTypeHolder getAckData)
    {
        return snmpGet(oltId, rmid, index, fieldnames, getAckData, false);
    }

    /**
     * Reads the given fields of one scalar group or one fully indexed table row into
     * getAckData.value, with names in request order and values at matching positions. Returns 0 on
     * success, NoCommunication when the login-fail reason is nonzero, INDEX_INVALID for a
     * mismatched or partial index, the MIB or field error for an unknown rmid or field name, a
     * mapped SNMP error, or -1 for other exceptions.
     */
    public int snmpGet(int oltId, int rmid, StrNameValueType index, String[] fieldnames, StrNameValueTypeHolder getAckData, boolean login)
    {
        Debugger.getLogger().logDebug("[SnmpAdapter.snmpGet] : === Entering ===");
        // Filled before any check, so every early return still hands the caller the requested
        // names, with a null values array.
        getAckData.value = new StrNameValueType(fieldnames, null);
        // a lone rallevikDevType query is allowed regardless of login state
        if (!login && !(1 == fieldnames.length && fieldnames[0].equals("rallevikDevType")))
        {
            // The login state is not consulted when login is true or when rallevikDevType is queried
            // alone. This is how loginOlt reads a device that has not logged in.
            int status = getOltStatus(oltId);
            if (status != 0)
            {
                Debugger.getLogger().logError("[SnmpAdapter.snmpGet] : olt not logined", status, EmsError.getError(status));
                return EmsError.EmsServerError.NoCommunication;
            }
        }
        // Index names and values are parallel arrays. A mismatch is rejected before any device
        // traffic and before the parameters are logged, because getParametersLogInfo walks both
        // arrays by the length of names.
        if (index.names.length != index.values.length)
        {
            Debugger.getLogger().logError("[SnmpAdapter.snmpGet] : parameters: index is invalid - names' length is " + index.names.length
                + ", values' length is " + index.values.length);
            return EmsError.SNMPError.INDEX_INVALID;
        }
        Debugger.getLogger().logDebug("[SnmpAdapter.snmpGet] : " + getParametersLogInfo(oltId, rmid, index, fieldnames));
        try
        {
            getAckData.value = new StrNameValueType(fieldnames, null);

            // The rmid picks the MIB class whose instance supplies OIDs, value lengths and index
            // handling. An rmid with no class ends the call before any SNMP request is sent.
            String className = getClassNameByRmid(rmid);
            if (className == null)
            {
                Debugger.getLogger().logError("[SnmpAdapter] : rmid=" + rmid + " , cannot find MIB definition");
                return EmsError.SNMPError.SNMP_MIB_NOTDEFINED;
            }
            AbstractSnmpObject obj = (AbstractSnmpObject) Class.forName(className).newInstance();
            // One OID per field name, in the same order, so the values the device returns line up
            // with fieldnames position by position.
            String[] oids = getOidsByFieldname(obj, fieldnames);

            // If any field has no OID in this MIB class, the whole request fails and no partial
            // read is made.
            if (!checkOid(oids))
            {
                return EmsError.SNMPError.SNMP_FIELD_NOT_DEFINED;
            }
            // With no index the OIDs are sent unchanged. loginOlt relies on this when it reads
            // sysServices with empty index arrays.
            if (index.names == null || index.names.length == 0)
            {
                getAckData.value.values = snmpGet(oltId, "", oids);
            }
            else
            {
                // Tables other than rmid 49 build their index with getIndex, while rmid 49 uses
                // getIndexWithout. Both paths refuse an index that would need a bulk walk, because
                // a plain get must address every index column.
                if (rmid != 49)
                {
                    AbstractTableIndex snmpindex = getIndex(obj, index);

                    if (snmpindex.isGetBulk())
                    {
                        Debugger.getLogger().logError("[SnmpAdapter.snmpGet] : index is not full, cannot use snmpGet, use snmpGetBulk instead.");
                        return EmsError.SNMPError.INDEX_INVALID;
                    }
                    // The index string is appended to each column OID. For example, column OID
                    // 1.3.6.1.2.1.2.2.1.8 with index 3 becomes 1.3.6.1.2.1.2.2.1.8.3.
                    getAckData.value.values = snmpGet(oltId, snmpindex.toString(), oids);
                }
                else if (rmid == 49)
                {
                    AbstractTableIndex snmpindex = getIndexWithout(obj, index);

                    if (snmpindex.isGetBulk())
                    {
                        Debugger.getLogger().logError("[SnmpAdapter.snmpGet] : index is not full, cannot use snmpGet, use snmpGetBulk instead.");
                        return EmsError.SNMPError.INDEX_INVALID;
                    }
                    getAckData.value.values = snmpGet(oltId, snmpindex.toString(), oids);
                }
            }
        }
        catch (SnmpException exp)
        {
            // SNMP failures empty the values array and turn the stack's error code into an
            // EmsError code through getSNMPError. The other catch blocks return -1 and leave the
            // values array as it was.
            Debugger.getLogger().logInfo("=========================SnmpException");
            Debugger.getLogger().logError("[SnmpAdapter.snmpGet] : failed. result = " + exp.getErrorCode() + ", " + exp.getMessage());
            getAckData.value.values = new String[0];
            return EmsError.getSNMPError(exp.getErrorCode());
        }
        catch (java.lang.InstantiationException e)
        {
            Debugger.getLogger().logInfo("========================InstantiationException");
            Debugger.getLogger().logExcept("", e);
            return -1; // UnKnow Exception
        }
        catch (Exception e)
        {
            Debugger.getLogger().logInfo("=========================Exception");
            Debugger.getLogger().logExcept("", e);
            return -1; // UnKnow Exception
        }

        Debugger.getLogger().logDebug("[SnmpAdapter.snmpGet] : === Leaving ===");
        return 0;
    }

    /**
     * Bulk walk from caller-supplied OIDs, passing login=false to the full overload.
     */
    public int snmpGetNext(int oltId, int rmid, String[] oids, String[] fieldnames, StrNameValueType_ListHolder getAckData)
    {
        return snmpGetNext(oltId, rmid, oids, fieldnames, getAckData, false);

    }

    /**
     * Runs one bulk request from the given OIDs, without appending any index, and wraps each
     * returned row as a StrNameValueType labelled with fieldnames. The oids and fieldnames arrays
     * must match position by position, because the reply is labelled by position only. The MIB
     * class is loaded only to size each row through getFieldValueLength.
     */
    public int snmpGetNext(int oltId, int rmid, String[] oids, String[] fieldnames, StrNameValueType_ListHolder getAckData, boolean login)
    {
        String[] oid;

        Debugger.getLogger().logDebug("[SnmpAdapter.snmpGetNext] : === Entering ===");
        // Starts empty, so a call that fails before the result is built leaves the caller with
        // zero rows.
        getAckData.value = new StrNameValueType[0];
        try
        {
            String className = getClassNameByRmid(rmid);
            if (className == null)
            {
                Debugger.getLogger().logError("[SnmpAdapter] : rmid=" + rmid + " , cannot find MIB definition");
                return EmsError.SNMPError.SNMP_MIB_NOTDEFINED;
            }
            AbstractSnmpObject obj = (AbstractSnmpObject) Class.forName(className).newInstance();
            oid = oids;
            if (!checkOid(oid))
            {
                return EmsError.SNMPError.SNMP_FIELD_NOT_DEFINED;
            }

            String[][] getData = null;

            // 1. get the length of fieldnames
            int length = fieldnames.length * 30;
            // The row-size estimate allows 30 per field plus each field's value length. For three
            // fields of length 4 it is 90 + 12 = 102.
            for (int i = 0; i < fieldnames.length; i++)
            {
                length += obj.getFieldValueLength(fieldnames[i]);
            }
            // Rows per request are 1376 divided by the row estimate, capped at 5. An estimate of
            // 102 gives 13, which is cut to 5; two fields of length 300 give 1376 / 660 = 2.
            int max_rep = 1376 / length;
            if (max_rep > 5)
            {
                max_rep = 5;
            }
            // 2. use getBulk to do real manipulation
            getData = snmpGetNext(oltId, oid, max_rep);

            // 3. introduce info to result and return the results
            getAckData.value = new StrNameValueType[getData.length];
            // Each row from the adaptor becomes one result entry carrying the same field names.
            for (int i = 0; i < getData.length; i++)
            {
                getAckData.value[i] = new StrNameValueType(fieldnames, getData[i]);
            }
        }
        catch (SnmpException exp)
        {
            // Only SNMP failures get a mapped error code; any other exception returns -1 with the
            // empty result set at entry.
            Debugger.getLogger().logError("[SnmpAdapter.snmpGetBulk] : failed. result = " + exp.getErrorCode() + ", " + exp.getMessage());
            getAckData.value = new StrNameValueType[0];
            return EmsError.getSNMPError(exp.getErrorCode());
        }
        catch (java.lang.InstantiationException e)
        {
            Debugger.getLogger().logExcept("", e);
            return -1; // UnKnow Exception
        }
        catch (Exception e)
        {
            Debugger.getLogger().logExcept("", e);
            return -1; // UnKnow Exception
        }
        Debugger.getLogger().logDebug("[SnmpAdapter.snmpGetBulk] : === Leaving ===");
        return 0;
    }

    /**
     * Writes column values into one table row. For the rmids listed below it first tries a plain
     * set that leaves the row status alone. If that fails, it retries with the row-status sequence
     * and returns 0 when the retry succeeds, otherwise the first attempt's error. Every other rmid
     * goes straight to snmpSetWithRowState.
     */
    public int snmpSet(int oltId, int rmid, StrNameValueType index, StrNameValueType setInfo)
    {
        // these tables are first set without touching the row status
        if (rmid == 25
                || rmid == 29
                || rmid == 33
                || rmid == 32
                || rmid == 40
                || rmid == 41
                || rmid == 42)
        {
            int result = snmpSetNoRowState(oltId, rmid, index, setInfo);
            // The retry happens only on a nonzero result, so a successful plain set never writes
            // the row-status column.
            if (result != 0)
            {
                int result1 = snmpSetWithRowState(oltId, rmid, index, setInfo);
                if (result1 == 0)
                {
                    return result1;
                }
            }
            // When both attempts fail, the error from the plain set is reported, not the retry's.
            return result;
        }
        else
        {
            return snmpSetWithRowState(oltId, rmid, index, setInfo);
        }
    }

    /**
     * Sets columns on an index given as a ready-made string, which is appended unchanged to every
     * column OID, so the caller must supply the dotted index already encoded. There is no
     * row-status write and no index-length check, but the login state is still checked.
     */
    public int snmpSetTwoTables(int oltId, int rmid, String index, StrNameValueType setInfo)
    {
        Debugger.getLogger().logDebug("[SnmpAdapter.snmpSet] : === Entering ===");
        int status = getOltStatus(oltId);
        if (status != 0)
        {
            Debugger.getLogger().logError("[SnmpAdapter.snmpSet] : olt not logined", status, EmsError.getError(status));
            return EmsError.EmsServerError.NoCommunication;
        }
        try
        {
            String className = getClassNameByRmid(rmid);
            if (className == null)
            {
                Debugger.getLogger().logError("[SnmpAdapter] : rmid=" + rmid + " , cannot find MIB definition");
                return EmsError.SNMPError.SNMP_MIB_NOTDEFINED;
            }
            AbstractSnmpObject obj = (AbstractSnmpObject) Class.forName(className).newInstance();
            // Field names come from setInfo itself, so its names and values must be parallel for
            // convertStrToAsnObject.
            String[] oids = getOidsByFieldname(obj, setInfo.names);

            if (!checkOid(oids))
            {
                return EmsError.SNMPError.SNMP_FIELD_NOT_DEFINED;
            }
            String[] new_oids = getOidsWithIndex(index, oids);
            // Each string value becomes the ASN type that the MIB class assigns to its field, in
            // the same order as the OIDs.
            AsnObject[] new_var = convertStrToAsnObject(obj, setInfo);

            Debugger.getLogger().logDebug("[SnmpAdapter.snmpSet] : SetInfo: \n" + getLogInfo(new_oids, new_var));

            // All columns are sent together in one snmpSetes call after being logged.
            getSnmpAdaptor(oltId).snmpSetes(new_oids, new_var);
        }
        catch (SnmpException exp)
        {
            // Failures here are logged at debug level only and returned as the mapped EmsError
            // code.
            Debugger.getLogger().logDebug("[SnmpAdapter.snmpSet] : failed. result = " + exp.getErrorCode() + ", " + exp.getMessage());
            return EmsError.getSNMPError(exp.getErrorCode());
        }
        catch (java.lang.InstantiationException e)
        {
            Debugger.getLogger().logExcept("", e);
            return -1; // UnKnow Exception
        }
        catch (Exception e)
        {
            Debugger.getLogger().logExcept("", e);
            return -1; // UnKnow Exception
        }
        Debugger.getLogger().logDebug("[SnmpAdapter.snmpSet] : === Leaving ===");
        return 0;
    }

    /**
     * Sets columns inside a row-status bracket: it writes 1 to the row-status column, then the
     * requested columns, then 4, each as a separate set request. The index must be full. If a
     * later step fails, the mapped error is returned and this method does not undo the writes
     * already made.
     */
    private int snmpSetWithRowState(int oltId, int rmid, StrNameValueType index, StrNameValueType setInfo)
    {
        Debugger.getLogger().logDebug("[SnmpAdapter.snmpSet] : === Entering ===");
        int status = getOltStatus(oltId);
        if (status != 0)
        {
            Debugger.getLogger().logError("[SnmpAdapter.snmpSet] : olt not logined", status, EmsError.getError(status));
            return EmsError.EmsServerError.NoCommunication;
        }
        if (index.names.length != index.values.length)
        {
            Debugger.getLogger().logError("[SnmpAdapter.snmpSet] : parameters: index is invalid - names' length is " + index.names.length
                + ", values' length is " + index.values.length);
            return EmsError.SNMPError.INDEX_INVALID;
        }

        Debugger.getLogger().logDebug("[SnmpAdapter.snmpSet] : " + getParametersLogInfo(oltId, rmid, index, setInfo));

        try
        {
            String className = getClassNameByRmid(rmid);
            if (className == null)
            {
                Debugger.getLogger().logError("[SnmpAdapter] : rmid=" + rmid + " , cannot find MIB definition");
                return EmsError.SNMPError.SNMP_MIB_NOTDEFINED;
            }
            AbstractSnmpObject obj = (AbstractSnmpObject) Class.forName(className).newInstance();
            String[] oids = getOidsByFieldname(obj, setInfo.names);

            if (!checkOid(oids))
            {
                return EmsError.SNMPError.SNMP_FIELD_NOT_DEFINED;
            }
            // A set requires isFull, not merely an index that avoids a bulk walk, so a partial
            // index is refused.
            AbstractTableIndex snmpindex = getIndex(obj, index);

            if (!snmpindex.isFull())
            {
                Debugger.getLogger().logError("[SnmpAdapter.snmpSet] : index is not full, cannot use snmpSet.");
                return EmsError.SNMPError.INDEX_INVALID;
            }
            // SET ROWSTATE STATUS_CREATEANDWAIT 1
            String rowstatus_oid = obj.getOidByFieldName(obj.getRowStatusColumn());
            Debugger.getLogger().logInfo("[SnmpAdapter.snmpSet] : ROWStatus_OID is " + rowstatus_oid);
            // The row-status OID gets the same index as the columns, so the bracket addresses the
            // row being written. The value 1 is written before any column.
            getSnmpAdaptor(oltId).snmpSetes(getOidsWithIndex(snmpindex.toString(), new String[]
            { rowstatus_oid }), new AsnObject[]
            { new AsnInteger(1) });
            // SET OTHER COLUMNS
            String[] new_oids = getOidsWithIndex(snmpindex.toString(), oids);
            AsnObject[] new_var = convertStrToAsnObject(obj, setInfo);

            Debugger.getLogger().logDebug("[SnmpAdapter.snmpSet] : SetInfo: \n" + getLogInfo(new_oids, new_var));

            // Columns are written between the two row-status writes. The closing write of 4 is
            // sent only if this call returns without an exception.
            getSnmpAdaptor(oltId).snmpSetes(new_oids, new_var);
            getSnmpAdaptor(oltId).snmpSetes(getOidsWithIndex(snmpindex.toString(), new String[]
            { rowstatus_oid }), new AsnObject[]
            { new AsnInteger(4) });
        }
        catch (SnmpException exp)
        {
            Debugger.getLogger().logDebug("[SnmpAdapter.snmpSet] : failed. result = " + exp.getErrorCode() + ", " + exp.getMessage());
            return EmsError.getSNMPError(exp.getErrorCode());
        }
        catch (java.lang.InstantiationException e)
        {
            Debugger.getLogger().logExcept("", e);
            return -1; // UnKnow Exception
        }
        catch (Exception e)
        {
            Debugger.getLogger().logExcept("", e);
            return -1; // UnKnow Exception
        }
        Debugger.getLogger().logDebug("[SnmpAdapter.snmpSet] : === Leaving ===");
        return 0;
    }

    /**
     * Same checks and column write as snmpSetWithRowState, but with no row-status write. The
     * row-status OID is looked up only for the log line. snmpSet tries this first for its listed
     * rmids.
     */
    private int snmpSetNoRowState(int oltId, int rmid, StrNameValueType index, StrNameValueType setInfo)
    {
        Debugger.getLogger().logDebug("[SnmpAdapter.snmpSet] : === Entering ===");
        int status = getOltStatus(oltId);
        if (status != 0)
        {
            Debugger.getLogger().logError("[SnmpAdapter.snmpSet] : olt not logined", status, EmsError.getError(status));
            return EmsError.EmsServerError.NoCommunication;
        }
        if (index.names.length != index.values.length)
        {
            Debugger.getLogger().logError("[SnmpAdapter.snmpSet] : parameters: index is invalid - names' length is " + index.names.length
                + ", values' length is " + index.values.length);
            return EmsError.SNMPError.INDEX_INVALID;
        }
        Debugger.getLogger().logDebug("[SnmpAdapter.snmpSet] : " + getParametersLogInfo(oltId, rmid, index, setInfo));

        try
        {
            String className = getClassNameByRmid(rmid);
            if (className == null)
            {
                Debugger.getLogger().logError("[SnmpAdapter] : rmid=" + rmid + " , cannot find MIB definition");
                return EmsError.SNMPError.SNMP_MIB_NOTDEFINED;
            }
            AbstractSnmpObject obj = (AbstractSnmpObject) Class.forName(className).newInstance();
            String[] oids = getOidsByFieldname(obj, setInfo.names);

            if (!checkOid(oids))
            {
                return EmsError.SNMPError.SNMP_FIELD_NOT_DEFINED;
            }
            AbstractTableIndex snmpindex = getIndex(obj, index);

            if (!snmpindex.isFull())
            {
                Debugger.getLogger().logError("[SnmpAdapter.snmpSet] : index is not full, cannot use snmpSet.");
                return EmsError.SNMPError.INDEX_INVALID;
            }
            String rowstatus_oid = obj.getOidByFieldName(obj.getRowStatusColumn());
            Debugger.getLogger().logInfo("[SnmpAdapter.snmpSet] : ROWStatus_OID is " + rowstatus_oid);
            // SET OTHER COLUMNS
            String[] new_oids = getOidsWithIndex(snmpindex.toString(), oids);
            AsnObject[] new_var = convertStrToAsnObject(obj, setInfo);

            Debugger.getLogger().logDebug("[SnmpAdapter.snmpSet] : SetInfo: \n" + getLogInfo(new_oids, new_var));

            // One set request carries all columns.
            getSnmpAdaptor(oltId).snmpSetes(new_oids, new_var);
        }
        catch (SnmpException exp)
        {
            Debugger.getLogger().logDebug("[SnmpAdapter.snmpSet] : failed. result = " + exp.getErrorCode() + ", " + exp.getMessage());
            return EmsError.getSNMPError(exp.getErrorCode());
        }
        catch (java.lang.InstantiationException e)
        {
            Debugger.getLogger().logExcept("", e);
            return -1; // UnKnow Exception
        }
        catch (Exception e)
        {
            Debugger.getLogger().logExcept("", e);
            return -1; // UnKnow Exception
        }
        Debugger.getLogger().logDebug("[SnmpAdapter.snmpSet] : === Leaving ===");
        return 0;
    }

    /**
     * Removes one table row with a single set that writes 6 to its row-status column. The MIB
     * object is cast to AbstractSnmpTable, so an rmid whose class is not a table ends in the
     * generic catch with -1.
     */
    public int snmpDelete(int oltId, int rmid, StrNameValueType index)
    {
        Debugger.getLogger().logDebug("[SnmpAdapter.snmpDelete] : === Entering ===");
        int status = getOltStatus(oltId);
        if (status != 0)
        {
            Debugger.getLogger().logError("[SnmpAdapter.snmpDelete] : olt not logined", status, EmsError.getError(status));
            return EmsError.EmsServerError.NoCommunication;
        }
        if (index.names.length != index.values.length)
        {
            Debugger.getLogger().logError("[SnmpAdapter.snmpDelete] : parameters: index is invalid - names' length is " + index.names.length
                + ", values' length is " + index.values.length);
            return EmsError.SNMPError.INDEX_INVALID;
        }
        Debugger.getLogger().logDebug("[SnmpAdapter.snmpDelete] : " + getParametersLogInfo(oltId, rmid, index));
        try
        {
            String className = getClassNameByRmid(rmid);
            if (className == null)
            {
                Debugger.getLogger().logError("[SnmpAdapter] : rmid=" + rmid + " , cannot find MIB definition");
                return EmsError.SNMPError.SNMP_MIB_NOTDEFINED;
            }
            AbstractSnmpObject obj = (AbstractSnmpObject) Class.forName(className).newInstance();
            AbstractTableIndex snmpindex = getIndex(obj, index);

            if (!snmpindex.isFull())
            {
                Debugger.getLogger().logError("[SnmpAdapter.snmpDelete] : index is not full, cannot use snmpDelete.");
                return EmsError.SNMPError.INDEX_INVALID;
            }
            // SET ROWSTATE STATUS_DESTROY 6
            String oid = getRowStatusOid((AbstractSnmpTable) obj);
            // The full index follows the row-status OID after a dot, just as getOidsWithIndex
            // builds it for one OID.
            oid += "." + snmpindex.toString();
            Debugger.getLogger().logInfo("[SnmpAdapter.snmpCreate] : ROWStatus_OID is " + oid);
            // Only the row-status column is written; no other column of the row is touched.
            getSnmpAdaptor(oltId).snmpSet(oid, new AsnInteger(6));
        }
        catch (SnmpException exp)
        {
            Debugger.getLogger().logError("[SnmpAdapter.snmpDelete] : failed. result = " + exp.getErrorCode() + ", " + exp.getMessage());
            return EmsError.getSNMPError(exp.getErrorCode());
        }
        catch (java.lang.InstantiationException e)
        {
            Debugger.getLogger().logExcept("", e);
            return -1; // UnKnow Exception
        }
        catch (Exception e)
        {
            Debugger.getLogger().logExcept("", e);
            return -1; // UnKnow Exception
        }
        Debugger.getLogger().logDebug("[SnmpAdapter.snmpDelete] : === Leaving ===");
        return 0;
    }

    /**
     * Writes the given columns of a fully indexed row, then writes 6 to its row-status column, as
     * two set requests. If the column write throws, the row-status write is not sent.
     */
    public int snmpDeletePara(int oltId, int rmid, StrNameValueType index, StrNameValueType deleteInfo)
    {
        Debugger.getLogger().logDebug("[SnmpAdapter.snmpDeletePara] : === Entering ===");
        int status = getOltStatus(oltId);
        if (status != 0)
        {
            Debugger.getLogger().logError("[SnmpAdapter.snmpDeletePara] : olt not logined", status, EmsError.getError(status));
            return EmsError.EmsServerError.NoCommunication;
        }
        if (index.names.length != index.values.length)
        {
            Debugger.getLogger().logError("[SnmpAdapter.snmpDeletePara] : parameters: index is invalid - names' length is "
                + index.names.length + ", values' length is " + index.values.length);
            return EmsError.SNMPError.INDEX_INVALID;
        }
        Debugger.getLogger().logDebug("[SnmpAdapter.snmpDeletePara] : " + getParametersLogInfo(oltId, rmid, index, deleteInfo));
        try
        {
            String className = getClassNameByRmid(rmid);
            if (className == null)
            {
                Debugger.getLogger().logError("[SnmpAdapter] : rmid=" + rmid + " , cannot find MIB definition");
                return EmsError.SNMPError.SNMP_MIB_NOTDEFINED;
            }
            AbstractSnmpObject obj = (AbstractSnmpObject) Class.forName(className).newInstance();
            String[] oids = getOidsByFieldname(obj, deleteInfo.names);

            if (!checkOid(oids))
            {
                return EmsError.SNMPError.SNMP_FIELD_NOT_DEFINED;
            }
            AbstractTableIndex snmpindex = getIndex(obj, index);

            if (!snmpindex.isFull())
            {
                Debugger.getLogger().logError("[SnmpAdapter.snmpDeletePara] : index is not full, cannot use snmpSet.");
                return EmsError.SNMPError.INDEX_INVALID;
            }
            // Looked up before the column write so the final row-status write uses the same
            // indexed row.
            String rowstatus_oid = obj.getOidByFieldName(obj.getRowStatusColumn());
            Debugger.getLogger().logInfo("[SnmpAdapter.snmpDeletePara] : ROWStatus_OID is " + rowstatus_oid);

            // SET OTHER COLUMNS
            String[] new_oids = getOidsWithIndex(snmpindex.toString(), oids);
            AsnObject[] new_var = convertStrToAsnObject(obj, deleteInfo);

            Debugger.getLogger().logDebug("[SnmpAdapter.snmpDeletePara] : SetInfo: \n" + getLogInfo(new_oids, new_var));

            getSnmpAdaptor(oltId).snmpSetes(new_oids, new_var);
            // SET ROWSTATE STATUS_DESTROY 6
            getSnmpAdaptor(oltId).snmpSetes(getOidsWithIndex(snmpindex.toString(), new String[]
            { rowstatus_oid }), new AsnObject[]
            { new AsnInteger(6) });
        }
        catch (SnmpException exp)
        {
            Debugger.getLogger().logError("[SnmpAdapter.snmpDeletePara] : failed. result = " + exp.getErrorCode() + ", " + exp.getMessage());
            return EmsError.getSNMPError(exp.getErrorCode());
        }
        catch (java.lang.InstantiationException e)
        {
            Debugger.getLogger().logExcept("", e);
            return -1; // UnKnow Exception
        }
        catch (Exception e)
        {
            Debugger.getLogger().logExcept("", e);
            return -1; // UnKnow Exception
        }
        Debugger.getLogger().logDebug("[SnmpAdapter.snmpDeletePara] : === Leaving ===");
        return 0;
    }

    /**
     * Creates a table row by writing 1 to the row-status column, then any initial column values,
     * then 4. An empty createInfo goes straight from 1 to 4. The MIB class must be a table with a
     * defined row-status column; otherwise SNMP_NO_ROWSTATUS or -1 is returned before anything is
     * sent.
     */
    public int snmpCreate(int oltId, int rmid, StrNameValueType index, StrNameValueType createInfo)
    {
        Debugger.getLogger().logDebug("[SnmpAdapter.snmpCreate] : === Entering ===");
        int status = getOltStatus(oltId);
        if (status != 0)
        {
            Debugger.getLogger().logError("[SnmpAdapter.snmpCreate] : olt not logined", status, EmsError.getError(status));
            return EmsError.EmsServerError.NoCommunication;
        }
        if (index.names.length != index.values.length)
        {
            Debugger.getLogger().logError("[SnmpAdapter.snmpCreate] : parameters: index is invalid - names' length is " + index.names.length
                + ", values' length is " + index.values.length);
            return EmsError.SNMPError.INDEX_INVALID;
        }
        Debugger.getLogger().logDebug("[SnmpAdapter.snmpCreate] : " + getParametersLogInfo(oltId, rmid, index, createInfo));
        try
        {
            String className = getClassNameByRmid(rmid);
            if (className == null)
            {
                Debugger.getLogger().logError("[SnmpAdapter] : rmid=" + rmid + " , cannot find MIB definition");
                return EmsError.SNMPError.SNMP_MIB_NOTDEFINED;
            }
            AbstractSnmpObject obj = (AbstractSnmpObject) Class.forName(className).newInstance();
            AbstractTableIndex snmpindex = getIndex(obj, index);

            if (!snmpindex.isFull())
            {
                Debugger.getLogger().logError("[SnmpAdapter.snmpCreate] : index is not full, cannot use snmpCreate.");
                return EmsError.SNMPError.INDEX_INVALID;
            }
            // SET ROWSTATE STATUS_CREATEANDWAIT 1
            String rowstatus_oid = obj.getOidByFieldName(((AbstractSnmpTable) obj).getRowStatusColumn());
            // Without a row-status OID the creation cannot be bracketed, so nothing is sent.
            if (rowstatus_oid == null || rowstatus_oid.equals(""))
            {
                Debugger.getLogger().logError("[SnmpAdapter.snmpCreate] : MIB not define rowstatus, cannot use snmpCreate.");
                return EmsError.SNMPError.SNMP_NO_ROWSTATUS;
            }
            Debugger.getLogger().logInfo("[SnmpAdapter.snmpCreate] : ROWStatus_OID is " + rowstatus_oid);
            getSnmpAdaptor(oltId).snmpSetes(getOidsWithIndex(snmpindex.toString(), new String[]
            { rowstatus_oid }), new AsnObject[]
            { new AsnInteger(1) });

            // The field-name check comes after the write of 1, so an unknown field returns
            // SNMP_FIELD_NOT_DEFINED after that first write has already been made.
            if (createInfo.names.length != 0)
            {
                // SET OTHER COLUMNS
                String[] oids = getOidsByFieldname(obj, createInfo.names);

                if (!checkOid(oids))
                {
                    return EmsError.SNMPError.SNMP_FIELD_NOT_DEFINED;
                }
                String[] new_oids = getOidsWithIndex(snmpindex.toString(), oids);
                AsnObject[] new_var = convertStrToAsnObject(obj, createInfo);

                Debugger.getLogger().logDebug("[SnmpAdapter.snmpCreate] : CreateInfo: \n" + getLogInfo(new_oids, new_var));

                getSnmpAdaptor(oltId).snmpSetes(new_oids, new_var);

            }
            // Sent whether or not any columns were written.
            getSnmpAdaptor(oltId).snmpSetes(getOidsWithIndex(snmpindex.toString(), new String[]
            { rowstatus_oid }), new AsnObject[]
            { new AsnInteger(4) });
        }
        catch (SnmpException exp)
        {
            Debugger.getLogger().logError("[SnmpAdapter.snmpCreate] : failed. result = " + exp.getErrorCode() + ", " + exp.getMessage());
            return EmsError.getSNMPError(exp.getErrorCode());
        }
        catch (java.lang.InstantiationException e)
        {
            Debugger.getLogger().logExcept("", e);
            return -1; // UnKnow Exception
        }
        catch (Exception e)
        {
            Debugger.getLogger().logExcept("", e);
            return -1; // UnKnow Exception
        }
        Debugger.getLogger().logDebug("[SnmpAdapter.snmpCreate] : === Leaving ===");
        return 0;
    }

    /**
     * Builds one padded log line per OID. The value array is read at the same positions, so it
     * needs at least as many entries as oid.
     */
    private String getLogInfo(String oid[], Object[] value)
    {
        StringBuffer buf = new StringBuffer();

        for (int i = 0; i < oid.length; i++)
        {
            buf.append("                                                              oid=").append(oid[i]).append(", value=").append("\"")
                .append(value[i]).append("\"\n");
        }
        return buf.toString();
    }

    /**
     * Formats varbinds for logging, with the first line unpadded and the rest padded. It reads
     * var[0] unconditionally, so it needs a nonempty array.
     */
    private String getLogInfo(varbind var[])
    {
        StringBuffer buf = new StringBuffer();

        buf.append("oid=").append(var[0].getOid()).append(", value=").append("\"").append(var[0].getValue()).append("\"\n");
        for (int i = 1; i < var.length; i++)
        {
            buf.append("                                                              oid=").append(var[i].getOid()).append(", value=")
                .append("\"").append(var[i].getValue()).append("\"\n");
        }
        return buf.toString();
    }

    /**
     * Lists the requested OIDs, one padded line each, for the request side of a get.
     */
    private String getLogInfo(String oid[])
    {
        StringBuffer buf = new StringBuffer();

        for (int i = 0; i < oid.length; i++)
        {
            buf.append("                                                              oid=").append(oid[i]).append("\n");
        }
        return buf.toString();
    }

    /**
     * Builds the one-line parameter summary for reads. index.names and index.values are walked
     * together by the length of names, which is why callers check that the lengths match first.
     */
    private String getParametersLogInfo(int oltId, int rmid, StrNameValueType index, String getField[])
    {
        StringBuffer buf = new StringBuffer("parameters: ");

        buf.append("oltid=").append(oltId);
        buf.append(", rmId=").append(rmid);

        buf.append(", index=[");
        for (int i = 0; i < index.names.length; i++)
        {
            buf.append(index.names[i]).append('=').append(index.values[i]).append(',');
        }

        buf.append("], fieldName=[");
        for (int i = 0; i < getField.length; i++)
        {
            buf.append(getField[i]).append(',');
        }

        buf.append(']');
        return buf.toString();
    }

    /**
     * Summary for writes. values.names and values.values are also walked together by the length of
     * names.
     */
    private String getParametersLogInfo(int oltId, int rmid, StrNameValueType index, StrNameValueType values)
    {
        StringBuffer buf = new StringBuffer("parameters: ");

        buf.append("oltid=").append(oltId);
        buf.append(", rmId=").append(rmid);

        buf.append(", index=[");
        for (int i = 0; i < index.names.length; i++)
        {
            buf.append(index.names[i]).append('=').append(index.values[i]).append(',');
        }

        buf.append("], values=[");
        for (int i = 0; i < values.names.length; i++)
        {
            buf.append(values.names[i]).append('=').append(values.values[i]).append(',');
        }

        buf.append(']');
        return buf.toString();
    }

    /**
     * Summary for deletes, which carry only an index.
     */
    private String getParametersLogInfo(int oltId, int rmid, StrNameValueType index)
    {
        StringBuffer buf = new StringBuffer("parameters: ");

        buf.append("oltid=").append(oltId);
        buf.append(", rmId=").append(rmid);

        buf.append(", index=[");
        for (int i = 0; i < index.names.length; i++)
        {
            buf.append(index.names[i]).append('=').append(index.values[i]).append(',');
        }

        buf.append(']');
        return buf.toString();
    }

    /**
     * Reads table rows into getAckData.value. A partial index leads to a bulk walk sized by the
     * same 1376-based estimate as snmpGetNext; a full index leads to a single get wrapped as one
     * row. An unknown device returns OltNotExistError before the holder is touched. After a
     * successful read of certain tables, setCount is called on the device's link-count entry.
     */
    public int snmpGetBulk(int oltId, int rmid, StrNameValueType index, String[] fieldnames, StrNameValueType_ListHolder getAckData)
    {
        Debugger.getLogger().logDebug("[SnmpAdapter.snmpGetBulk] : === Entering ===");
        // Here the adaptor only tests that the device exists; the reads go through new adaptors
        // from getSnmpAdaptor.
        AbstractSnmpAdaptor adapter = getSnmpAdaptor(oltId);
        if (adapter == null) // if cannot find device
        {
            return EmsError.EmsServerError.OltNotExistError;
        }
        getAckData.value = new StrNameValueType[0];
        // these tables are read without checking the login state
        if (44 == rmid || 4 == rmid || 26 == rmid)
        {
        }
        else
        {
            // Only rmids 44, 4 and 26 skip this check. logoutOlt uses 43, so its call is checked.
            int status = getOltStatus(oltId);
            if (status != 0)
            {
                Debugger.getLogger().logError("[SnmpAdapter.snmpGetBulk] : olt= " + oltId + " not logined", status, EmsError.getError(status));
                return EmsError.EmsServerError.NoCommunication;
            }
        }
        if (index.names.length != index.values.length)
        {
            Debugger.getLogger().logError("[SnmpAdapter.snmpGetBulk] : parameters: index is invalid - names' length is " + index.names.length
                + ", values' length is " + index.values.length);
            return EmsError.SNMPError.INDEX_INVALID;
        }
        Debugger.getLogger().logDebug("[SnmpAdapter.snmpGetBulk] : " + getParametersLogInfo(oltId, rmid, index, fieldnames));
        try
        {
            String className = getClassNameByRmid(rmid);
            if (className == null)
            {

                Debugger.getLogger().logError("[SnmpAdapter] : rmid=" + rmid + " , cannot find MIB definition");
                return EmsError.SNMPError.SNMP_MIB_NOTDEFINED;
            }
            AbstractSnmpObject obj = (AbstractSnmpObject) Class.forName(className).newInstance();
            String[] oid = getOidsByFieldname(obj, fieldnames);

            if (!checkOid(oid))
            {
                return EmsError.SNMPError.SNMP_FIELD_NOT_DEFINED;
            }
            if (rmid != 49)
            {
                AbstractTableIndex snmpindex = getIndex(obj, index);
                String[][] getData = null;

                // isGetBulk means the index leaves trailing columns open, so the rows are walked
                // instead of read directly.
                if (snmpindex.isGetBulk())
                {
                    // 1. get the length of fieldnames
                    int length = fieldnames.length * 30;
                    for (int i = 0; i < fieldnames.length; i++)
                    {
                        length += obj.getFieldValueLength(fieldnames[i]);
                    }
                    // Same row-count rule as snmpGetNext: 1376 divided by the estimate, with at
                    // most 5 rows per request.
                    int max_rep = 1376 / length;
                    if (max_rep > 5)
                    {
                        max_rep = 5;
                    }
                    // 2. use getBulk to do real manipulation
                    getData = snmpGetBulk(oltId, snmpindex.toString(), oid, max_rep);
                    // For rmid 26 only, prints the row count to standard output; the result is
                    // unchanged.
                    if (rmid == 26)
                    {
                        System.out.println("901 getData.length=" + getData.length);
                    }
                }
                else
                {
                    // A full index gives exactly one row. It is read with snmpGet, which throws on
                    // an empty reply rather than returning zero rows.
                    getData = new String[][]
                    { snmpGet(oltId, snmpindex.toString(), oid) };
                }
                // The private snmpGetBulk returns null on any exception, and that is reported here
                // as -1.
                if (getData == null)
                {
                    return -1; // UnKnow Exception
                }
                // 3. introduce info to result and return the results
                getAckData.value = new StrNameValueType[getData.length];
                for (int i = 0; i < getData.length; i++)
                {
                    getAckData.value[i] = new StrNameValueType(fieldnames, getData[i]);
                }
            }
            else if (rmid == 49)
            {
                // rmid 49 follows the same flow, with the index built by getIndexWithout.
                AbstractTableIndex snmpindex = getIndexWithout(obj, index);
                String[][] getData = null;

                if (snmpindex.isGetBulk())
                {
                    // 1. get the length of fieldnames
                    int length = fieldnames.length * 30;
                    for (int i = 0; i < fieldnames.length; i++)
                    {
                        length += obj.getFieldValueLength(fieldnames[i]);
                    }
                    int max_rep = 1376 / length;
                    if (max_rep > 5)
                    {
                        max_rep = 5;
                    }
                    // 2. use getBulk to do real manipulation
                    getData = snmpGetBulk(oltId, snmpindex.toString(), oid, max_rep);
                }
                else
                {
                    getData = new String[][]
                    { snmpGet(oltId, snmpindex.toString(), oid) };
                }
                // 3. introduce info to result and return the results
                getAckData.value = new StrNameValueType[getData.length];
                for (int i = 0; i < getData.length; i++)
                {
                    getAckData.value[i] = new StrNameValueType(fieldnames, getData[i]);
                }
            }
        }
        catch (SnmpException exp)
        {
            // SNMP errors are logged with their stack trace and returned as -1, not mapped through
            // getSNMPError as in the other methods.
            Debugger.getLogger().logExcept("", exp);
            return -1; // UnKnow Exception
        }
        catch (java.lang.InstantiationException e)
        {
            Debugger.getLogger().logExcept("", e);
            return -1; // UnKnow Exception
        }
        catch (Exception e)
        {
            Debugger.getLogger().logExcept("", e);
            return -1; // UnKnow Exception
        }
        Debugger.getLogger().logDebug("[SnmpAdapter.snmpGetBulk] : === Leaving ===");

        // Reached only after a successful read. A two-field read of rmid 2, or any read of rmid 44
        // or 24, calls setCount on the device's NeLinkCountQue entry when one exists.
        if (2 == rmid && 2 == fieldnames.length)
        {
            if (NeLinkCountQue.get(oltId) != null)
            {
                NeLinkCountQue.get(oltId).setCount();
            }
        }

        if (44 == rmid||24 == rmid)
        {
            if (NeLinkCountQue.get(oltId) != null)
                NeLinkCountQue.get(oltId).setCount();
        }

        return 0;
    }

    /**
     * Walks a MIB subtree through a standalone SNMP library session instead of an adaptor: version
     * value 1, the given community, a 5000 ms socket timeout, and the host resolved from
     * ipAddress. Octet strings come back as hex text from toHexString, everything else from
     * toString. A timeout returns null. Another exception returns whatever array was built so far,
     * or null if none was. The session is closed on every path.
     */
    public static String[] snmpwalk(String ipAddress, java.lang.String community, String oid)
    {
        int version = 1;
        String protocol = "udp";
        String port = "161";
        String[] returnValueStrings = null;
        SNMPv1CommunicationInterface comInterface = null;
        try
        {
            InetAddress hostAddress = InetAddress.getByName(ipAddress);

            comInterface = new SNMPv1CommunicationInterface(version, hostAddress, community);
            comInterface.setSocketTimeout(5000);
            SNMPVarBindList tableVars = comInterface.retrieveMIBTable(oid);
            // 复制结果，去掉OID，只返回值
            returnValueStrings = new String[tableVars.size()];
            for (int i = 0; i < tableVars.size(); i++)
            {
                // Each table entry is a pair sequence, with the OID at position 0 and the value at
                // position 1.
                SNMPSequence pair = (SNMPSequence) tableVars.getSNMPObjectAt(i);
                SNMPObject snmpValue = pair.getSNMPObjectAt(1);
                String typesString = snmpValue.getClass().getName();
                // The type is matched by exact class name, so a subclass of SNMPOctetString would
                // fall through to toString.
                if (typesString.equals("snmp.SNMPOctetString"))
                {
                    String value = snmpValue.toString();
                    SNMPOctetString tt = (SNMPOctetString) snmpValue;
                    String temp = tt.toHexString();
                    returnValueStrings[i] = temp;
                }
                else
                {
                    returnValueStrings[i] = snmpValue.toString();
                }
            }
        }
        catch (SocketTimeoutException e)
        {
            System.out.println("走访IP为" + ipAddress + ",OID为" + oid + "时超时!");
            returnValueStrings = null;
        }
        catch (Exception e)
        {
            System.out.println("SNMP走访节点时发生错误");
        }
        finally
        {
            if (comInterface != null)
            {
                try
                {
                    comInterface.closeConnection();
                }
                catch (SocketException e)
                {
                    comInterface = null;
                }
            }
        }
        return returnValueStrings;
    }

    /**
     * Same walk and failure handling as snmpwalk, but every value, octet strings included, comes
     * back through toString.
     */
    public static String[] snmpwalk1(String ipAddress, java.lang.String community, String oid)
    {
        int version = 1;
        String protocol = "udp";
        String port = "161";
        String[] returnValueStrings = null;
        SNMPv1CommunicationInterface comInterface = null;
        try
        {
            InetAddress hostAddress = InetAddress.getByName(ipAddress);

            comInterface = new SNMPv1CommunicationInterface(version, hostAddress, community);
            comInterface.setSocketTimeout(5000);
            SNMPVarBindList tableVars = comInterface.retrieveMIBTable(oid);
            // 复制结果，去掉OID，只返回值
            returnValueStrings = new String[tableVars.size()];
            for (int i = 0; i < tableVars.size(); i++)
            {
                SNMPSequence pair = (SNMPSequence) tableVars.getSNMPObjectAt(i);
                SNMPObject snmpValue = pair.getSNMPObjectAt(1);
                String typesString = snmpValue.getClass().getName();
                returnValueStrings[i] = snmpValue.toString();
            }
        }
        catch (SocketTimeoutException e)
        {
            System.out.println("走访IP为" + ipAddress + ",OID为" + oid + "时超时!");
            returnValueStrings = null;
        }
        catch (Exception e)
        {
            System.out.println("SNMP走访节点时发生错误");
        }
        finally
        {
            if (comInterface != null)
            {
                try
                {
                    comInterface.closeConnection();
                }
                catch (SocketException e)
                {
                    comInterface = null;
                }
            }
        }
        return returnValueStrings;
    }

    /**
     * Reads four columns by walking each one separately with snmpwalk1, using the adaptor's get
     * community and target host, then zips the four value arrays row by row. fieldnames must hold
     * at least four entries; when the first starts with 1.3.6.1.4.1, the first four are used as
     * OIDs directly. The index argument and the login state are not consulted.
     */
    public int snmpGetBulkofLLDP(int oltId, int rmid, StrNameValueType index, String[] fieldnames, StrNameValueType_ListHolder getAckData)
    {
        Debugger.getLogger().logDebug("[SnmpAdapter.snmpGetBulk] : === Entering ===");
        AbstractSnmpAdaptor adapter = getSnmpAdaptor(oltId);
        if (adapter == null) // if cannot find device
        {
            return EmsError.EmsServerError.OltNotExistError;
        }
        String community = adapter.getCommunityGet();
        String ipstr = adapter.getTargetHost();
        getAckData.value = new StrNameValueType[0];
        try
        {
            String className = getClassNameByRmid(rmid);
            if (className == null)
            {
                Debugger.getLogger().logError("[SnmpAdapter] : rmid=" + rmid + " , cannot find MIB definition");
                return EmsError.SNMPError.SNMP_MIB_NOTDEFINED;
            }
            AbstractSnmpObject obj = (AbstractSnmpObject) Class.forName(className).newInstance();
            // fieldnames may already be raw enterprise OIDs
            String oid[] = new String[4];
            if (fieldnames[0].startsWith("1.3.6.1.4.1"))
            {
                oid[0] = fieldnames[0];
                oid[1] = fieldnames[1];
                oid[2] = fieldnames[2];
                oid[3] = fieldnames[3];
            }
            else
            {
                oid = getOidsByFieldname(obj, fieldnames);
            }
            String[] str1array = snmpwalk1(ipstr, community, oid[0]);
            String[] str2array = snmpwalk1(ipstr, community, oid[1]);
            String[] str3array = snmpwalk1(ipstr, community, oid[2]);
            String[] str4array = snmpwalk1(ipstr, community, oid[3]);
            // The row count comes from the first column's walk, so each other walk must return at
            // least as many values. A null walk result ends in the generic catch with -1.
            getAckData.value = new StrNameValueType[str1array.length];
            for (int i = 0; i < str1array.length; i++)
            {

                getAckData.value[i] = new StrNameValueType(new String[]
                { fieldnames[0], fieldnames[1], fieldnames[2], fieldnames[3], }, new String[]
                { str1array[i], str2array[i], str3array[i], str4array[i] });
            }
        }
        catch (SnmpException exp)
        {
            Debugger.getLogger().logError("[SnmpAdapter.snmpGetBulk] : failed. result = " + exp.getErrorCode() + ", " + exp.getMessage());
            getAckData.value = new StrNameValueType[0];
            return EmsError.getSNMPError(exp.getErrorCode());
        }
        catch (java.lang.InstantiationException e)
        {
            Debugger.getLogger().logExcept("", e);
            return -1; // UnKnow Exception
        }
        catch (Exception e)
        {
            Debugger.getLogger().logExcept("", e);
            return -1; // UnKnow Exception
        }
        return 0;
    }

    /**
     * Collects one description per port by stepping with get-next through the column named by the
     * second field, storing values under port numbers counted from 1. The first get-next starts at
     * the column itself, and each later one starts at the column plus the loop counter. The loop
     * stops at the first reply outside the ifDescr subtree. An SNMP error in either step returns
     * SNMP_ERR_TIMEOUT.
     */
    public int snmpGetBulkofDescr4Sicom6000(int oltId, int rmid, StrNameValueType index, String[] fieldnames, StrNameValueType_ListHolder getAckData)
    {
        AbstractSnmpAdaptor adapter = getSnmpAdaptor(oltId);
        if (adapter == null) // if cannot find device
        {
            return EmsError.EmsServerError.OltNotExistError;
        }
        try
        {
            String className = getClassNameByRmid(rmid);
            if (className == null)
            {
                Debugger.getLogger().logError("[SnmpAdapter] : rmid=" + rmid + " , cannot find MIB definition");
                return EmsError.SNMPError.SNMP_MIB_NOTDEFINED;
            }
            AbstractSnmpObject obj = (AbstractSnmpObject) Class.forName(className).newInstance();
            String[] oid = getOidsByFieldname(obj, fieldnames);
            varbind var = null;
            // Keys come from the loop counter plus one, not from the reply OIDs. The start call
            // fills key 1, then get-next from .1 fills key 2, and so on, so keys match the
            // device's numbering only when its indexes run 1, 2, 3 without gaps.
            Hashtable statusMap = new Hashtable();
            int portIndex = 1;
            String basicOid = oid[1] + ".";
            try
            {
                var = adapter.snmpGetNext(oid[1]);
                statusMap.put(portIndex, var.getValue().toString());
            }
            catch (SnmpException e)
            {
                return EmsError.SNMPError.SNMP_ERR_TIMEOUT;
            }
            while (true)
            {
                try
                {
                    var = adapter.snmpGetNext(basicOid + portIndex);
                    if (var.getOid().toString().startsWith("1.3.6.1.2.1.2.2.1.2"))// ifDescr
                    {
                        statusMap.put(portIndex + 1, var.getValue().toString());
                    }
                    else
                    {
                        break;
                    }
                }
                catch (SnmpException e)
                {
                    return EmsError.SNMPError.SNMP_ERR_TIMEOUT;
                }
                finally
                {
                    // Runs after every step, including the one that breaks out or returns, so the
                    // adaptor is freed and the counter advances each time.
                    adapter.free();
                    portIndex += 1;
                }
            }
            // Rows come out in the Hashtable's key iteration order, which Hashtable does not
            // define. Each row holds the port number and its description under the first two field
            // names.
            getAckData.value = new StrNameValueType[statusMap.size()];
            Set keySet = statusMap.keySet();
            Iterator it = keySet.iterator();
            int i = 0;
            while (it.hasNext())
            {
                int portId = ((Integer) it.next()).intValue();
                String Descr = statusMap.get(portId).toString();
                getAckData.value[i] = new StrNameValueType(new String[]
                { fieldnames[0], fieldnames[1] }, new String[]
                { String.valueOf(portId), Descr });
                i = i + 1;
            }
        }
        catch (SnmpException exp)
        {
            Debugger.getLogger().logExcept("", exp);
            return -1; // UnKnow Exception
        }
        catch (java.lang.InstantiationException e)
        {
            Debugger.getLogger().logExcept("", e);
            return -1; // UnKnow Exception
        }
        catch (Exception e)
        {
            Debugger.getLogger().logExcept("", e);
            return -1; // UnKnow Exception
        }
        return 0;
    }

    /**
     * Uses the same stepping scheme as the description walk, through an adaptor built with
     * getSnmpV1Version, and collects ifOperStatus values as integers. The counter starts at 0, so
     * get-next from column.0 returns the first entry, which is stored under key 1. An SNMP error
     * prints a stack trace and returns SNMP_ERR_TIMEOUT. A value that is not a decimal integer
     * ends in the generic catch with -1.
     */
    public int snmpV1GetBulk(int oltId, int rmid, StrNameValueType index, String[] fieldnames, StrNameValueType_ListHolder getAckData)
    {
        AbstractSnmpAdaptor adapter = getSnmpV1Adaptor(oltId);
        try
        {
            String className = getClassNameByRmid(rmid);
            if (className == null)
            {
                Debugger.getLogger().logError("[SnmpAdapter] : rmid=" + rmid + " , cannot find MIB definition");
                return EmsError.SNMPError.SNMP_MIB_NOTDEFINED;
            }
            AbstractSnmpObject obj = (AbstractSnmpObject) Class.forName(className).newInstance();
            String[] oid = getOidsByFieldname(obj, fieldnames);
            varbind var = null;
            Hashtable statusMap = new Hashtable();
            int portIndex = 0;
            String basicOid = oid[1] + ".";
            while (true)
            {
                try
                {
                    var = adapter.snmpGetNext(basicOid + portIndex);
                    if (var.getOid().toString().startsWith("1.3.6.1.2.1.2.2.1.8"))// ifOperStatus
                    {
                        statusMap.put(portIndex + 1, Integer.valueOf(var.getValue().toString()));
                    }
                    else
                    {
                        break;
                    }
                }
                catch (SnmpException e)
                {
                    e.printStackTrace();
                    return EmsError.SNMPError.SNMP_ERR_TIMEOUT;
                }
                finally
                {
                    adapter.free();
                    portIndex += 1;
                }
            }
            getAckData.value = new StrNameValueType[statusMap.size()];
            Set keySet = statusMap.keySet();
            Iterator it = keySet.iterator();
            int i = 0;
            while (it.hasNext())
            {
                int portId = ((Integer) it.next()).intValue();
                int status = ((Integer) statusMap.get(portId)).intValue();
                getAckData.value[i] = new StrNameValueType(new String[]
                { fieldnames[0], fieldnames[1] }, new String[]
                { String.valueOf(portId), String.valueOf(status) });
                i = i + 1;
            }
        }
        catch (SnmpException exp)
        {
            Debugger.getLogger().logError("[SnmpAdapter.snmpGetBulk] : failed. result = " + exp.getErrorCode() + ", " + exp.getMessage());
            getAckData.value = new StrNameValueType[0];
            return EmsError.getSNMPError(exp.getErrorCode());
        }
        catch (java.lang.InstantiationException e)
        {
            Debugger.getLogger().logExcept("", e);
            return -1; // UnKnow Exception
        }
        catch (Exception e)
        {
            Debugger.getLogger().logExcept("", e);
            return -1; // UnKnow Exception
        }
        return 0;
    }

    /**
     * Reads one varbind per OID after appending the index. When sysServices, 1.3.6.1.2.1.1.7.0, is
     * the first OID, the call uses an adaptor built with the device id, accepts an empty reply and
     * skips reply logging. For any other first OID, an empty reply throws SNMP_GET_NO_DATA.
     */
    private String[] snmpGet(int oltid, String indexStr, String[] oids) throws SnmpException
    {
        String[] new_oids = getOidsWithIndex(indexStr, oids);

        Debugger.getLogger().logDebug("[SnmpAdapter.snmpGet] : getOIDs：\n" + getLogInfo(new_oids));
        varbind var[] = null;
        // sysServices is read through an adaptor bound to the device id
        if ("1.3.6.1.2.1.1.7.0".equals(oids[0])) 
         {
             AbstractSnmpAdaptor adapter = getSnmpAdaptorwithid(oltid);
             var = adapter.snmpGetes(new_oids);
         }
         else
         {
             var = getSnmpAdaptor(oltid).snmpGetes(new_oids);
         }
        if (var.length == 0 && !"1.3.6.1.2.1.1.7.0".equals(oids[0]))
        {
            throw new SnmpException(EmsError.SNMPError.SNMP_GET_NO_DATA);
        }
        // Skipping the log for sysServices also keeps an empty reply away from
        // getLogInfo(varbind[]), which reads var[0].
        if (!"1.3.6.1.2.1.1.7.0".equals(oids[0]))
        {
            Debugger.getLogger().logDebug("[SnmpAdapter.snmpGet] : getAckInfo：");
            Debugger.getLogger().logDebug(getLogInfo(var));
        }
        return convertGetResult(var);

    }

    /**
     * Bulk request from raw OIDs for snmpGetNext. The adaptor is cast to SnmpV2cAdaptor, so the
     * factory must return that type for version byte 1; exceptions pass up to the caller.
     */
    private String[][] snmpGetNext(int oltid, String[] oids, int max_rep) throws SnmpException
    {
        Debugger.getLogger().logDebug("[SnmpAdapter.snmpGet] : getOIDs：\n" + getLogInfo(oids));

        varbind var[][] = ((SnmpV2cAdaptor) getSnmpAdaptor(oltid)).snmpGetBulk(oids, max_rep);
        return convertGetResult(var);
    }

    /**
     * Bulk walk after appending the index to each column, logging every returned row. Any
     * exception, SNMP or otherwise, is swallowed and null is returned.
     */
    private String[][] snmpGetBulk(int oltid, String indexStr, String[] oids, int max_rep) throws SnmpException
    {
        String[] new_oids = getOidsWithIndex(indexStr, oids);
        varbind var[][] = null;
        try
        {

            var = ((SnmpV2cAdaptor) getSnmpAdaptor(oltid)).snmpGetBulk(new_oids, max_rep);
            Debugger.getLogger().logDebug("[SnmpAdapter.snmpGetBulk] : total get " + var.length + " records：");
            for (int i = 0; i < var.length; i++)
            {
                Debugger.getLogger().logDebug(getLogInfo(var[i]));
            }
            return convertGetResult(var);
        }
        catch (Exception snmpex)
        {
            return null;
        }
    }

    /**
     * Converts bulk rows to strings. Every row is sized to the width of the first row, so all rows
     * must carry that many varbinds. Values come from toString, except octet strings under three
     * enterprise column prefixes, which get the same four-byte hex treatment as in the single-row
     * converter.
     */
    private String[][] convertGetResult(varbind[][] var)
    {
        String strVar[][] = new String[var.length][];

        for (int i = 0; i < strVar.length; i++)
        {
            strVar[i] = new String[var[0].length];
            for (int j = 0; j < strVar[i].length; j++)
            {
                strVar[i][j] = var[i][j].getValue().toString();
                // The match uses contains, so any OID that holds one of these strings, including
                // deeper sub-identifiers, takes the conversion below; it rebuilds octets only.
                if (var[i][j].getValue() instanceof AsnOctets && (var[i][j].getOid().toString().contains("1.3.6.1.4.1.26067.1.9.1.13")
                    || var[i][j].getOid().toString().contains("1.3.6.1.4.1.26067.1.9.1.17")
                    || var[i][j].getOid().toString().contains("1.3.6.1.4.1.26067.1.15.1.1.1.1.3")))
                {
                    // value is the string of the whole varbind, not just its value; its last four
                    // characters are what get converted below.
                    String value = var[i][j].toString();
                    if (var[i][j].getValue().toString().equals(""))
                    {
                        strVar[i][j] = "";
                    }
                    else if (var[i][j].getValue().toString().startsWith("0x"))
                    {
                        strVar[i][j] = var[i][j].getValue().toString();
                        System.out.println("1349 strVar[i][j]=" + strVar[i][j]);
                    }
                    else
                    {
                        // If those last four characters have byte values 10, 0, 0 and 1, the
                        // result is 0x0a:00:00:01. Any error, such as a string shorter than four
                        // characters, leaves an empty string.
                        int length = value.length();
                        String newvalue = value.substring((length - 4));
                        byte bytesarray[] = newvalue.getBytes();
                        strVar[i][j] = "0x";
                        try
                        {
                            String ip1 = bytesarray[0] + "";
                            ip1 = toHex(ip1);
                            String ip2 = bytesarray[1] + "";
                            ip2 = toHex(ip2);
                            String ip3 = bytesarray[2] + "";
                            ip3 = toHex(ip3);
                            String ip4 = bytesarray[3] + "";
                            ip4 = toHex(ip4);
                            strVar[i][j] = "0x" + ip1 + ":" + ip2 + ":" + ip3 + ":" + ip4;
                        }
                        catch (Exception ex)
                        {
                            strVar[i][j] = "";
                            ex.printStackTrace();
                        }

                    }
                }
            }
        }
        return strVar;
    }

    /**
     * Turns a decimal string into lowercase hex and pads single-digit results with a leading zero:
     * "10" gives "0a" and "200" gives "c8". A non-numeric string throws NumberFormatException to
     * the caller.
     */
    public static String toHex(String str) throws Exception
    {
        int value = Integer.valueOf(str).intValue();
        if (value < 16)
            return "0" + Integer.toHexString(value);
        else
            return Integer.toHexString(value);
    }

    /**
     * Converts a single reply to one string per varbind. Octet strings under the three enterprise
     * column prefixes, matched with contains, are handled as in the bulk converter: an empty value
     * stays empty, a value starting with 0x is kept, and otherwise the last four characters of the
     * varbind's string become a colon-separated hex value. Other values are formatted by their ASN
     * type.
     */
    private String[] convertGetResult(varbind[] var)
    {
        String strVar[] = new String[var.length];

        for (int i = 0; i < strVar.length; i++)
        {
            if (var[i].getValue() instanceof AsnOctets && (var[i].getOid().toString().contains("1.3.6.1.4.1.26067.1.9.1.13")
                || (var[i].getOid().toString().contains("1.3.6.1.4.1.26067.1.9.1.17"))
                || (var[i].getOid().toString().contains("1.3.6.1.4.1.26067.1.15.1.1.1.1.3"))))
            {
                String value = var[i].toString();
                if (var[i].getValue().toString().equals(""))
                {
                    strVar[i] = "";
                }
                else if (var[i].getValue().toString().startsWith("0x"))
                {
                    strVar[i] = var[i].getValue().toString();
                }
                else
                {
                    int length = value.length();
                    String newvalue = value.substring((length - 4));
                    byte bytesarray[] = newvalue.getBytes();

                    try
                    {
                        String ip1 = bytesarray[0] + "";
                        ip1 = toHex(ip1);
                        String ip2 = bytesarray[1] + "";
                        ip2 = toHex(ip2);
                        String ip3 = bytesarray[2] + "";
                        ip3 = toHex(ip3);
                        String ip4 = bytesarray[3] + "";
                        ip4 = toHex(ip4);
                        strVar[i] = "0x" + ip1 + ":" + ip2 + ":" + ip3 + ":" + ip4;
                    }
                    catch (Exception ex)
                    {
                        strVar[i] = "";
                        ex.printStackTrace();
                    }

                }
            }
            else
            {
                // Types are checked in this order: integers go through UInteger.toString, both
                // unsigned types through Long.toString, object ids as their dotted value, and
                // anything else through toString.
                if (var[i].getValue() instanceof AsnInteger)
                {
                    strVar[i] = UInteger.toString(((AsnInteger) var[i].getValue()).getValue());
                }
                else if (var[i].getValue() instanceof AsnUnsInteger)
                {
                    strVar[i] = Long.toString(((AsnUnsInteger) var[i].getValue()).getValue());
                }
                else if (var[i].getValue() instanceof AsnUnsInteger64)
                {
                    strVar[i] = Long.toString(((AsnUnsInteger64) var[i].getValue()).getValue());
                }
                else if (var[i].getValue() instanceof AsnObjectId)
                {
                    strVar[i] = ((AsnObjectId) var[i].getValue()).getValue();
                }
                else if (var[i].getValue() instanceof AsnOctet)
                {
                    strVar[i] = ((AsnOctet) var[i].getValue()).toString();
                }
                else if (var[i].getValue() instanceof AsnOctets)
                {
                    strVar[i] = ((AsnOctets) var[i].getValue()).toString();
                }
                else
                {
                    strVar[i] = var[i].getValue().toString();
                }
            }
        }

        return strVar;
    }

    /**
     * Builds one ASN value per name through the MIB object's getAsnVar. The values array must be
     * at least as long as names.
     */
    private AsnObject[] convertStrToAsnObject(AbstractSnmpObject obj, StrNameValueType strVar)
    {
        AsnObject[] new_var = new AsnObject[strVar.names.length];

        for (int i = 0; i < new_var.length; i++)
        {
            new_var[i] = obj.getAsnVar(strVar.names[i], strVar.values[i]);
        }
        return new_var;
    }

    /**
     * Builds an adaptor for a device on every call. It uses the record from NeInfoQue when there
     * is one, otherwise the one from NotSnmpNeInfoQue, and returns null when neither queue knows
     * the id. The host comes from the stored integer address, the port and both communities from
     * the record, and the timeout from QxCfgInfo. A caller that chains a call on a null result
     * ends in its generic catch with -1.
     */
    private AbstractSnmpAdaptor getSnmpAdaptor(int oltId)
    {
        OltObject olt = NeInfoQue.get(oltId);
        OltObject olt1 = NotSnmpNeInfoQue.get(oltId);
        String hostName;
        int port;

        if (olt == null && olt1 == null)
        {
            Debugger.getLogger().logError("[SnmpAdapterImpl] : cannot find olt (oltId = " + oltId + ")");
            return null;
        }
        // The non-SNMP record is used only when the SNMP queue has no entry for this id.
        if (olt == null && olt1 != null)
            olt = olt1;
        
        hostName = IpAddressConverter.from_int(olt.getIpAddr());
        port = olt.getSnmpPort();

        Debugger.getLogger().logDebug("设备[" + oltId + "]: " + "ipAddress=" + hostName + " port=" + port + " snmpGetCommunity="
            + olt.getSnmpGetCommunity() + " snmpSetCommunity=" + olt.getSnmpSetCommunity());

        // getSnmpVersion supplies version byte 1, and the bulk helpers cast the result to
        // SnmpV2cAdaptor.
        AbstractSnmpAdaptor adapter = SnmpFactory.createSnmpAdaptor(getSnmpVersion(), hostName, port, QxCfgInfo.getSnmpTimeout());
        adapter.setCommunityGet(olt.getSnmpGetCommunity());
        adapter.setCommunitySet(olt.getSnmpSetCommunity());
        return adapter;
    }

    /**
     * Same lookup as getSnmpAdaptor, but the factory also receives the device id as a string.
     * snmpGet uses it only for the sysServices read.
     */
    private AbstractSnmpAdaptor getSnmpAdaptorwithid(int oltId)
    {
        OltObject olt = NeInfoQue.get(oltId);
        OltObject olt1 = NotSnmpNeInfoQue.get(oltId);
        String hostName;
        int port;

        if (olt == null && olt1 == null)
        {
            Debugger.getLogger().logError("[SnmpAdapterImpl] : cannot find olt (oltId = " + oltId + ")");
            return null;
        }
        if (olt == null && olt1 != null)
            olt = olt1;

        hostName = IpAddressConverter.from_int(olt.getIpAddr());
        port = olt.getSnmpPort();

        Debugger.getLogger().logDebug("设备[" + oltId + "]: " + "ipAddress=" + hostName + " port=" + port + " snmpGetCommunity="
            + olt.getSnmpGetCommunity() + " snmpSetCommunity=" + olt.getSnmpSetCommunity());

        AbstractSnmpAdaptor adapter = SnmpFactory.createSnmpAdaptorwithid(getSnmpVersion(), hostName, port, QxCfgInfo.getSnmpTimeout(), String
            .valueOf(oltId));
        adapter.setCommunityGet(olt.getSnmpGetCommunity());
        adapter.setCommunitySet(olt.getSnmpSetCommunity());
        return adapter;
    }

    /**
     * Same lookup as getSnmpAdaptor, with version byte 0 from getSnmpV1Version. Only snmpV1GetBulk
     * uses it.
     */
    private AbstractSnmpAdaptor getSnmpV1Adaptor(int oltId)
    {
        OltObject olt = NeInfoQue.get(oltId);
        OltObject olt1 = NotSnmpNeInfoQue.get(oltId);
        String hostName;
        int port;

        if (olt == null && olt1 == null)
        {
            Debugger.getLogger().logError("[SnmpAdapterImpl] : cannot find olt (oltId = " + oltId + ")");
            return null;
        }
        if (olt == null && olt1 != null)
            olt = olt1;
        hostName = IpAddressConverter.from_int(olt.getIpAddr());
        port = olt.getSnmpPort();

        Debugger.getLogger().logDebug("设备[" + oltId + "]: " + "ipAddress=" + hostName + " port=" + port + " snmpGetCommunity="
            + olt.getSnmpGetCommunity() + " snmpSetCommunity=" + olt.getSnmpSetCommunity());

        AbstractSnmpAdaptor adapter = SnmpFactory.createSnmpAdaptor(getSnmpV1Version(), hostName, port, QxCfgInfo.getSnmpTimeout());
        adapter.setCommunityGet(olt.getSnmpGetCommunity());
        adapter.setCommunitySet(olt.getSnmpSetCommunity());
        return adapter;
    }

    /**
     * Falls back to the standard SNMP port 161 when the device is not in NeInfoQue.
     */
    @SuppressWarnings("unused")
    private int getPort(int oltId)
    {
        OltObject olt = NeInfoQue.get(oltId);
        if (olt != null)
        {
            return olt.getSnmpPort();
        }
        return 161;
    }

    /**
     * Looks only in NeInfoQue, so a device held only in NotSnmpNeInfoQue yields null.
     */
    @SuppressWarnings("unused")
    private OltObject getOlt(int oltId)
    {
        OltObject olt = NeInfoQue.get(oltId);
        if (olt != null)
        {
            return olt;
        }
        Debugger.getLogger().logError("[SnmpAdapterImpl] : cannot find olt (oltId = " + oltId + ")");
        return null;
    }

    /**
     * Version byte passed to SnmpFactory for every adaptor except the one built by
     * getSnmpV1Adaptor.
     */
    private byte getSnmpVersion()
    {
        return 1;
    }

    private byte getSnmpV1Version()
    {
        return 0;
    }

    /**
     * Returns OIDs in fieldnames order. Whatever getOidByFieldName returns for an unknown name is
     * kept as is, and checkOid then rejects it if it is null or empty.
     */
    private String[] getOidsByFieldname(AbstractSnmpObject snmpObj, String[] fieldnames)
    {
        String[] oids = new String[fieldnames.length];
        for (int i = 0; i < oids.length; i++)
        {
            oids[i] = snmpObj.getOidByFieldName(fieldnames[i]);
        }

        return oids;
    }

    /**
     * True only when every OID is non-null and non-empty. An empty array passes.
     */
    private boolean checkOid(String[] oid)
    {
        for (int i = 0; i < oid.length; i++)
        {
            if (oid[i] == null || oid[i].equals(""))
                return false;
        }
        return true;
    }

    /**
     * Delegates the rmid-to-MIB-class lookup. Each caller handles a null result as
     * SNMP_MIB_NOTDEFINED.
     */
    private String getClassNameByRmid(int rmid) throws Exception
    {
        return RallevikRMId.getMibClassName(rmid);
    }

    /**
     * Used by snmpDelete; the other row-status paths inline the same lookup.
     */
    private String getRowStatusOid(AbstractSnmpTable snmpTable)
    {
        return snmpTable.getOidByFieldName(snmpTable.getRowStatusColumn());
    }

    /**
     * Non-table MIB objects get an index built from empty arrays, so any index values supplied for
     * them are ignored.
     */
    private AbstractTableIndex getIndex(AbstractSnmpObject snmpObj, StrNameValueType index) throws SnmpException
    {
        if (snmpObj instanceof AbstractSnmpTable)
        {
            return ((AbstractSnmpTable) snmpObj).getIndex(index.names, index.values);
        }
        return new AbstractTableIndex(new String[0], new String[0], new String[0]);

    }

    /**
     * Table variant used only for rmid 49, passing false as the third argument of getIndexWithout.
     */
    private AbstractTableIndex getIndexWithout(AbstractSnmpObject snmpObj, StrNameValueType index) throws SnmpException
    {
        if (snmpObj instanceof AbstractSnmpTable)
        {
            return ((AbstractSnmpTable) snmpObj).getIndexWithout(index.names, index.values, false);
        }
        return new AbstractTableIndex(new String[0], new String[0], new String[0]);
    }

    /**
     * Appends a dot and the index to each OID; for a null or empty index it returns a copy of the
     * array. For example, "1.3.6.1.2.1.2.2.1.8" with index "1.2" becomes
     * "1.3.6.1.2.1.2.2.1.8.1.2".
     */
    private String[] getOidsWithIndex(String entryIndex, String[] oid)
    {
        if (entryIndex == null || entryIndex.equals(""))
        {
            return oid.clone();
        }
        String[] new_oids = new String[oid.length];

        for (int i = 0; i < new_oids.length; i++)
        {
            new_oids[i] = oid[i] + "." + entryIndex;
        }
        return new_oids;
    }

    /**
     * Runs a bulk read, a scalar read and a set against device id 1, prints only the last result,
     * then exits the JVM.
     */
    public static void main(String[] args)
    {
        int result = 0;
        StrNameValueType_ListHolder getbulkData = new StrNameValueType_ListHolder();

        result = new SnmpAdapterImpl().snmpGetBulk(1, 2,// ponIfTable
            new StrNameValueType(new String[]
            { "slot" }, new String[]
            { "1" }), new String[]
        { "slot", "ponIfID", "ponIfAdminStatus" }, getbulkData);

        StrNameValueTypeHolder getData = new StrNameValueTypeHolder();

        result = new SnmpAdapterImpl().snmpGet(1, 1, new StrNameValueType(new String[0], new String[0]), new String[]
        { "netElementID", "deviceType", "service" }, getData);

        result = new SnmpAdapterImpl().snmpSet(1, 2,// ponIfTable
            new StrNameValueType(new String[]
            { "slot", "ponIfID" }, new String[]
            { "1", "1" }), new StrNameValueType(new String[]
        { "ponIfAdminStatus" }, new String[]
        { "2" }));

        System.out.println("result = " + result);

        System.exit(0);
    }

    /**
     * Copies every device in NeInfoQue, but none from the non-SNMP queue, into transfer objects,
     * narrowing the login time to int. Sets oltList.value and returns the number of devices.
     */
    public int getAllOlts(OltObject_ListHolder oltList)
    {
        OltObject olts[] = (OltObject[]) NeInfoQue.getValue().toArray(new OltObject[0]);
        SnmpOltObject snmpOlts[] = new SnmpOltObject[olts.length];

        for (int i = 0; i < olts.length; i++)
        {
            snmpOlts[i] = new SnmpOltObject();
            snmpOlts[i].id = olts[i].id;
            snmpOlts[i].ipAddr = olts[i].ipAddr;
            snmpOlts[i].addrType = (int) olts[i].addrType;
            snmpOlts[i].loginTime = (int) olts[i].getLoginTime();
            snmpOlts[i].snmpPort = olts[i].snmpPort;
            snmpOlts[i].loginFailReason = olts[i].getLoginFailReason();
            snmpOlts[i].snmpGetCommunity = olts[i].getSnmpGetCommunity();
            snmpOlts[i].snmpSetCommunity = olts[i].getSnmpSetCommunity();
        }

        oltList.value = snmpOlts;
        return snmpOlts.length;
    }

    /**
     * Logs a device in by reading sysServices from rmid 43 with login=true, which skips the
     * login-state check. The result code is returned and the value read is dropped.
     */
    public int loginOlt(int oltId)
    {
        StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
        int result = snmpGet(oltId, 43, new StrNameValueType(new String[0], new String[0]), new String[]
        { "sysServices" }, getData, true);
        return result;
    }

    /**
     * Reads sysServices through snmpGetBulk, which checks the login state for rmid 43. The rows
     * are discarded and only the result code is returned.
     */
    public int logoutOlt(int oltId)
    {
        int result = snmpGetBulk(oltId, 43, new StrNameValueType(new String[0], new String[0]), new String[]
        { "sysServices" }, new StrNameValueType_ListHolder());
        return result;
    }

    /**
     * Removes a device on a background thread and returns 0 at once, before any removal has
     * happened. Devices in NeInfoQue of type 1000, 6000 or 3012 stay in that queue; others are
     * removed from it, from NeLinkCountQue, from IDAndIPMap and from the alarm recovery table. The
     * device is also removed from NotSnmpNeInfoQue and its alarms are dropped through the stub. A
     * further thread deletes its database alarm rows after 2000 ms.
     */
    public int deleteOlt(final int oltId)
    {
        new Thread()
        {
            public void run()
            {
                OltObject olt = NeInfoQue.get(oltId);
                if (olt != null)
                {
                    if (olt.getDeviceType() != 1000 && olt.getDeviceType() != 6000 && olt.getDeviceType() != 3012)
                    {
                        NeInfoQue.delete(oltId);

                        NeLinkCountQue.delete(olt.id);
                        try
                        {
                            String strIP = StringHelper.getstrIPByInt(olt.ipAddr);
                            // An exception while removing the map entry is printed and does not
                            // stop the rest of the cleanup.
                            IDAndIPMap.getInstance().deleteOjbectByObject(new IDAndIPObject(new Integer(oltId), strIP));
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        CheckNeStatusThd.deleteAlarmTableByOltID(oltId);
                    }
                }
                OltObject olt1 = NotSnmpNeInfoQue.get(oltId);
                if (olt1 != null)
                {
                    NotSnmpNeInfoQue.delete(oltId);
                }
                deleteAlarmStub.DeleteAlarmByDeviceID(oltId);
                new Thread(new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            // The 2000 ms wait and the database delete run on their own thread, so
                            // the outer thread ends without waiting. Failures here are dropped
                            // silently.
                            Thread.sleep(2000);
                            deleteOltAlarmByID(oltId);
                        }
                        catch (Exception e)
                        {
                        }
                    }
                }).start();

            }
        }.start();
        return 0;
    }

    /**
     * Registers a device on a background thread and returns 0 at once. Type 2032 is stored
     * nowhere. The listed types go to NotSnmpNeInfoQue only. Every other type goes to NeInfoQue
     * and also gets a NeLinkCountQue entry and an IDAndIPMap entry keyed by its text address.
     */
    public int addOlt(final int oltId, final SnmpOltInfo oltInfo)
    {
        new Thread()
        {
            public void run()
            {
                OltObject olt = new OltObject();
                olt.id = oltId;
                olt.ipAddr = oltInfo.ipAddress;
                olt.setSnmpPort(oltInfo.snmpPort);
                olt.setSnmpGetCommunity(oltInfo.snmpGetCommunity);
                olt.setSnmpSetCommunity(oltInfo.snmpSetCommunity);
                olt.setDeviceType(oltInfo.DeviceType);
                if (oltInfo.DeviceType == 2032)
                {
                    return;
                }
                if (oltInfo.DeviceType == 1000 || oltInfo.DeviceType == 2000 || oltInfo.DeviceType == 6000 || oltInfo.DeviceType == 3012
                    || oltInfo.DeviceType == 393226 || oltInfo.DeviceType == 62240
                    || oltInfo.DeviceType == 6224 || oltInfo.DeviceType == 6424 || oltInfo.DeviceType == 6248
                    || oltInfo.DeviceType == 3840 || oltInfo.DeviceType == 6596 || oltInfo.DeviceType == 750214
                    || oltInfo.DeviceType == 753020 || oltInfo.DeviceType == 8336 || oltInfo.DeviceType == 2222
                    || oltInfo.DeviceType == 2223 || oltInfo.DeviceType == 99999 || oltInfo.DeviceType == 5000)
                {

                    NotSnmpNeInfoQue.insert(olt);
                }
                else
                {
                    NeInfoQue.insert(olt);
                    System.out.println("addOlt QxCfgInfo.getSnmpDownCount()=" + QxCfgInfo.getSnmpDownCount());
                    // Both count arguments start at QxCfgInfo.getContinueDownCount().
                    NeLinkCountQue.insert(new NeLinkCountObject(oltId, QxCfgInfo.getContinueDownCount(), QxCfgInfo.getContinueDownCount()));
                    String strIP = StringHelper.getstrIPByInt(oltInfo.ipAddress);
                    IDAndIPMap.getInstance().putIDAndMapObject(new IDAndIPObject(new Integer(oltId), strIP));
                }
            }
        }.start();
        return 0;
    }

    /**
     * Updates or adds a device on a background thread and returns 0 at once. Only NeInfoQue is
     * searched, so a device held in NotSnmpNeInfoQue counts as unknown here and goes through
     * addOlt again.
     */
    public int setOltInfo(final int oltId, final SnmpOltInfo oltInfo)
    {
        new Thread()
        {
            public void run()
            {
                OltObject olt = NeInfoQue.get(oltId);
                if (olt == null)
                {
                    // Both branches call addOlt, which starts yet another thread and itself sorts
                    // the device into a queue by type.
                    if (1000 == oltInfo.DeviceType || oltInfo.DeviceType == 2000 || oltInfo.DeviceType == 6000 || oltInfo.DeviceType == 3012
                        || oltInfo.DeviceType == 393226 || oltInfo.DeviceType == 62240
                        || oltInfo.DeviceType == 6224 || oltInfo.DeviceType == 6424 || oltInfo.DeviceType == 6248
                        || oltInfo.DeviceType == 3840 || oltInfo.DeviceType == 6596 || oltInfo.DeviceType == 2222
                        || oltInfo.DeviceType == 2223 || oltInfo.DeviceType == 99999 || oltInfo.DeviceType == 8336
                        || oltInfo.DeviceType == 750214 || oltInfo.DeviceType == 753020 || oltInfo.DeviceType == 5000)
                    {
                        addOlt(oltId, oltInfo);
                    }
                    else
                    {
                        addOlt(oltId, oltInfo);
                    }
                }
                else
                {
                    // For a known device, only IP, port and both communities are copied, and only
                    // when one of them differs. The device type is not updated.
                    if (olt.getIpAddr() != oltInfo.ipAddress || olt.getSnmpPort() != oltInfo.snmpPort
                        || !olt.getSnmpGetCommunity().equals(oltInfo.snmpGetCommunity)
                        || !olt.getSnmpSetCommunity().equals(oltInfo.snmpSetCommunity))
                    {
                        System.out.println("-------------------ipaddr-----------------" + oltInfo.ipAddress);
                        olt.ipAddr = oltInfo.ipAddress;
                        olt.setSnmpPort(oltInfo.snmpPort);
                        olt.setSnmpGetCommunity(oltInfo.snmpGetCommunity);
                        olt.setSnmpSetCommunity(oltInfo.snmpSetCommunity);
                        CheckNeStatusThd.deleteAlarmTableByOltID(olt.id); // 清除对应设备的告警恢复列表
                    }
                }
            }
        }.start();
        return 0;
    }

    // ////////////////////////////// private ///////////////////

    private int getOltStatus(int oltId)
    {
        // Returns the device's login-fail reason, where 0 lets a request through. A device missing
        // from NeInfoQue also returns 0, so requests for non-SNMP or unknown ids pass this check
        // and fail or succeed later at the adaptor.
        OltObject olt = NeInfoQue.get(oltId);
        if (olt == null)
        {
            Debugger.getLogger().logError("[SnmpAdapterImpl] : cannot find olt (oltId = " + oltId + ")");
            return 0;
        }
        return olt.getLoginFailReason();
    }

    /**
     * Deletes the device's rows from the alarmmgrrm table through a connection from DBConnManager.
     * Every exception, during the delete and during closing, is swallowed, and the method returns
     * whatever Statement.execute returned.
     */
    private boolean deleteOltAlarmByID(int nDeviceID)
    {
        Connection con = null;
        Statement st = null;
        boolean isDeleteSuccess = false;
        try
        {
            DBConnManager DbConMana = DBConnManager.getInstance();

            con = DbConMana.getConnection();

            st = con.createStatement();
            isDeleteSuccess = st.execute("delete  FROM alarmmgrrm where OltId = " + nDeviceID);
        }
        catch (Exception e)
        {
        }
        finally
        {
            try
            {
                st.close();
                con.close();
            }
            catch (Exception e1)
            {
            }
        }

        return isDeleteSuccess;

    }

}
