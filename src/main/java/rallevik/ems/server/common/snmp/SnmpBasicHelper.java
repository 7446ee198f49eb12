/*
 * Wraps SNMP operations on the device named by oltId and mirrors set, delete and create into the
 * database through ObjectManager, so device and stored rows change together. Each method calls the
 * shared adapter from SnmpInterface first and touches the database only when that call returns 0.
 * Any nonzero code from either step is returned unchanged, and any exception becomes -1. That
 * includes a null adapter from a failed bind, which ends in -1 as well. Get and bulk get only
 * query the device and leave their replies in the caller's holder.
 */
package rallevik.ems.server.common.snmp;

import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.commons.utility.db.RelationType;

import rallevik.ems.common.idlmap.AttrNVStringPair;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.rminfo.AbstractRMInfo;
import rallevik.ems.common.utility.DBFilterHelper;
import rallevik.ems.server.common.ObjectManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;


public class SnmpBasicHelper {

    private static final Log log = LogFactory.getLog(SnmpBasicHelper.class);

    /**
     * Writes to the device, then updates the database rows that match both the index fields and
     * oltId.
     */
    public static int snmpSet(InvokeId invokeId, AbstractRMInfo rmInfo, int oltId, int rmid,
                              StrNameValueType index, StrNameValueType setInfo) {
        log.debug("[SnmpAdapter.snmpSet] : === Entering ===");
        try {
            int result = 0;
            result = SnmpInterface.getSnmp().snmpSet(oltId, rmid, index, setInfo);
            if (result != 0) {
                log.error("");
                return result;
            }
            DBFilter dbfilter = DBFilterHelper.getDBFilter(index.names, index.values);

            // ANDing oltId onto the index filter keeps rows with the same index on other devices
            // untouched; for example, with oltId 7 only rows whose oltId is 7 and whose index
            // fields equal the given values are updated.
            dbfilter = new DBFilter(new DBFilter("oltId", oltId), dbfilter, RelationType.AND);
            RMFilter rmf = new RMFilter(dbfilter.getSqlFilter(), "");

            // setInfo names and values are paired by position, so values must be at least as long
            // as names.
            AttrNVStringPair[] dbSetInfo = new AttrNVStringPair[setInfo.names.length];
            for (int i = 0; i < dbSetInfo.length; i++) {
                dbSetInfo[i] = new AttrNVStringPair(setInfo.names[i], setInfo.values[i]);
            }
            // This runs only after the device accepted the change; if it fails, its code is
            // returned and the device change stays in place.
            result = new ObjectManager(rmInfo)
                    .set(invokeId, rmInfo.getDN(), rmf, dbSetInfo);
            if (result != 0) {
                log.error("");
                return result;
            }

        } catch (Exception ex) {
            log.fatal(ex);
            return -1;
        }

        log.debug("[SnmpAdapter.snmpSet] : === Leaving ===");
        return 0;
    }

    /**
     * Deletes on the device first, then deletes the database rows picked by the same
     * oltId-plus-index filter that snmpSet uses.
     */
    public static int snmpDelete(InvokeId invokeId, AbstractRMInfo rmInfo, int oltId, int rmid,
                                 StrNameValueType index) {
        log.debug("[SnmpAdapter.snmpDelete] : === Entering ===");
        try {
            int result = 0;
            result = SnmpInterface.getSnmp().snmpDelete(oltId, rmid, index);
            if (result != 0) {
                log.error("");
                return result;
            }
            DBFilter dbfilter = DBFilterHelper.getDBFilter(index.names, index.values);
            dbfilter = new DBFilter(new DBFilter("oltId", oltId), dbfilter, RelationType.AND);
            RMFilter rmf = new RMFilter(dbfilter.getSqlFilter(), "");
            result = new ObjectManager(rmInfo).delete(invokeId, rmInfo.getDN(), rmf);
            if (result != 0) {
                log.error("");
                return result;
            }

        } catch (Exception ex) {
            log.fatal(ex);
            return -1;
        }

        log.debug("[SnmpAdapter.snmpDelete] : === Leaving ===");
        return 0;
    }

    /**
     * Creates on the device, then inserts one database row that holds both the index fields and
     * the created fields.
     */
    public static int snmpCreate(InvokeId invokeId, AbstractRMInfo rmInfo, int oltId, int rmid,
                                 StrNameValueType index, StrNameValueType createInfo) {
        log.debug("[SnmpAdapter.snmpCreate] : === Entering ===");
        try {
            int result = 0;
            result = SnmpInterface.getSnmp().snmpCreate(oltId, rmid, index, createInfo);
            if (result != 0) {
                log.error("");
                return result;
            }
            // The row is laid out with the index pairs first, followed by the create pairs; with 2
            // index fields and 3 create fields the array has 5 slots, and the create fields start
            // at slot 2.
            AttrNVStringPair[] dbCreateInfo = new AttrNVStringPair[createInfo.names.length + index.names.length];
            for (int i = 0; i < index.names.length; i++) {
                dbCreateInfo[i] = new AttrNVStringPair(index.names[i], index.values[i]);
            }
            for (int i = 0; i < createInfo.names.length; i++) {
                dbCreateInfo[i + index.names.length] = new AttrNVStringPair(createInfo.names[i], createInfo.values[i]);

            }
            result = new ObjectManager(rmInfo).create(invokeId, rmInfo.getDN(), dbCreateInfo);
            if (result != 0) {
                log.error("");
                return result;
            }

        } catch (Exception ex) {
            log.fatal(ex);
            return -1;
        }
        log.debug("[SnmpAdapter.snmpCreate] : === Leaving ===");
        return 0;
    }

    /**
     * The database is not touched here; results reach the caller only through getAckData.
     */
    public static int snmpGet(InvokeId invokeId, AbstractRMInfo rmInfo, int oltId, int rmid, StrNameValueType index,
                              String[] getFields, StrNameValueTypeHolder getAckData) {
        log.debug("[SnmpAdapter.snmpCreate] : === Entering ===");
        try {
            int result = 0;
            result = SnmpInterface.getSnmp().snmpGet(oltId, rmid, index, getFields, getAckData);
            if (result != 0) {
                log.error("");
                return result;
            }


        } catch (Exception ex) {
            log.fatal(ex);
            return -1;
        }
        log.debug("[SnmpAdapter.snmpCreate] : === Leaving ===");
        return 0;
    }


    public static int snmpGetBulk(InvokeId invokeId, AbstractRMInfo rmInfo, int oltId, int rmid, StrNameValueType index,
                                  String[] getFields, StrNameValueType_ListHolder getAckData) {
        log.debug("[SnmpAdapter.snmpCreate] : === Entering ===");
        try {
            int result = 0;
            // Passes a fixed 10 to the adapter alongside the requested fields, and the replies are
            // filled into the list holder.
            result = SnmpInterface.getSnmp().snmpGetBulk(oltId, rmid, index, getFields, 10, getAckData);
            if (result != 0) {
                log.error("");
                return result;
            }


        } catch (Exception ex) {
            log.fatal(ex);
            return -1;
        }
        log.debug("[SnmpAdapter.snmpCreate] : === Leaving ===");
        return 0;
    }


}
