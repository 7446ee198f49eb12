/*
 * Builds RelatedMO_Index values and database filters from them, and runs a delete through a list
 * of ItfAutoMODelete handlers. A field set to -1 means the field is not given. getIndex sets every
 * field below the supplied ones to -1, and the getDBFilter helpers skip any -1 value. A filter
 * therefore only narrows on the fields a caller actually set. mo_delete hands one index to each
 * handler in array order and stops at the first nonzero code.
 */
package rallevik.ems.server.common.modelete;

import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.commons.utility.db.RelationType;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.lang.UShort;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.ItfAutoMODelete;
import rallevik.ems.common.idlmap.RelatedMO_Index;

public class AutoMODeleteHelper {
    /**
     * Copies the four location fields from the arguments and sets every other field to -1, so
     * port, rmId, vpi, vci and both maxima are left unset.
     */
    public static RelatedMO_Index getIndex(int oltId, byte slotId, byte ponIfId, byte onuId) {
        RelatedMO_Index index = new RelatedMO_Index();

        index.oltId = oltId;
        index.slotId = slotId;
        index.ponIfId = ponIfId;
        index.onuId = onuId;

        index.portType = (byte) -1;
        index.portId = (byte) -1;

        index.rmId = -1;
        index.vpi = -1;
        index.vci = -1;

        index.maxPortId = (byte) -1;
        index.maxVpi = (byte) -1;

        return index;
    }

    /**
     * Index for a whole OLT: the slot and every lower field are -1.
     */
    public static RelatedMO_Index getIndex(int oltId) {
        return getIndex(oltId, (byte) -1);
    }

    /**
     * Index for one slot: ponIfId and onuId are passed as -1.
     */
    public static RelatedMO_Index getIndex(int oltId, byte slotId) {
        return getIndex(oltId, slotId, (byte) -1, (byte) -1);
    }

    /**
     * Logs the index, then calls each handler's auto_mo_delete in array order. The first nonzero
     * code is logged with its error text and returned at once, so later handlers are not called.
     * An empty array returns 0.
     */
    public static int mo_delete(InvokeId invokeId, ItfAutoMODelete[] itfs, RelatedMO_Index index) {
        Debugger.getLogger().logDebug("[AutoMODeleteHelper.mo_delete] : === Entering ===");

        String logStr = new StringBuffer().append("oltId=" + index.oltId).append(", slotId=" + index.slotId)
                .append(", ponIfId=" + index.ponIfId).append(", onuId=" + index.onuId).append(", rmId=" + index.rmId)
                .append(", portType=" + index.portType).append(", portId=" + index.portId)
                .append(", maxPortId=" + index.maxPortId).append(", vpi=" + index.vpi).append(", vci=" + index.vci)
                .append(", maxVpi=" + index.maxVpi).toString();

        Debugger.getLogger().logDebug("[AutoMODeleteHelper.mo_delete] : index is " + logStr);

        int result = 0;
        for (int i = 0; i < itfs.length; i++) {
            result = itfs[i].auto_mo_delete(invokeId, index);

            if (result != 0) {
                Debugger.getLogger().logError("[AutoMODeleteHelper.mo_delete] : auto_mo_delete failed", result,
                        EmsError.getError(result));

                return result;
            }
        }

        Debugger.getLogger().logDebug("[AutoMODeleteHelper.mo_delete] : === Leaving ===");

        return 0;
    }

    /**
     * Adds an equality condition on attrName, ANDed onto dbFilter, or returned alone when dbFilter
     * is null. A value of -1 returns dbFilter unchanged; a byte holding 0xFF equals -1 and so is
     * never filtered on.
     */
    public static DBFilter getDBFilter_B(DBFilter dbFilter, byte value, String attrName) {
        if (value == -1) {
            return dbFilter;
        }

        DBFilter dbFilterTemp = new DBFilter(attrName, UByte.toString(value));
        if (dbFilter == null) {
            return dbFilterTemp;
        }

        return new DBFilter(dbFilter, dbFilterTemp, RelationType.AND);
    }

    /**
     * Same rules as getDBFilter_B for int values: -1 adds no condition.
     */
    public static DBFilter getDBFilter_L(DBFilter dbFilter, int value, String attrName) {
        if (value == -1) {
            return dbFilter;
        }

        DBFilter dbFilterTemp = new DBFilter(attrName, UInteger.toString(value));
        if (dbFilter == null) {
            return dbFilterTemp;
        }

        return new DBFilter(dbFilter, dbFilterTemp, RelationType.AND);
    }

    /**
     * Same pattern for short values.
     */
    public static DBFilter getDBFilter_W(DBFilter dbFilter, short value, String attrName) {
        if (value == -1) {
            return dbFilter;
        }

        DBFilter dbFilterTemp = new DBFilter(attrName, UShort.toString(value));
        if (dbFilter == null) {
            return dbFilterTemp;
        }

        return new DBFilter(dbFilter, dbFilterTemp, RelationType.AND);
    }

    /**
     * A min of -1 adds nothing. If max is not -1, it adds a range: min 2 and max 5 give attr
     * NOTLESSTHAN 2 AND attr NOTMORETHAN 5. If max is -1, it adds attr equal to min. The new
     * condition is ANDed onto dbFilter, or stands alone when dbFilter is null.
     */
    public static DBFilter getDBFilter(DBFilter dbFilter, short min, short max, String attrName) {
        if (min == -1) {
            return dbFilter;
        } else {
            if (max != -1) {
                DBFilter dbFilterTemp = new DBFilter(attrName, UShort.toString(min), RelationType.NOTLESSTHAN);
                dbFilterTemp = new DBFilter(dbFilterTemp,
                        new DBFilter(attrName, UShort.toString(max), RelationType.NOTMORETHAN), RelationType.AND);
                if (dbFilter == null) {
                    dbFilter = dbFilterTemp;
                } else {
                    dbFilter = new DBFilter(dbFilter, dbFilterTemp, RelationType.AND);
                }
            } else {
                DBFilter dbFilterTemp = new DBFilter(attrName, UShort.toString(min));
                if (dbFilter == null) {
                    dbFilter = dbFilterTemp;
                } else {
                    dbFilter = new DBFilter(dbFilter, dbFilterTemp, RelationType.AND);
                }
            }
        }
        return dbFilter;
    }
}
