/*
 * Carries a data change notification: the source, an rmId, a numeric data type and the old and new
 * values. The kind of change is not stored. It is derived from which of the two values is null, so
 * setting either value later also changes what getChangeType reports. The nested constants give
 * switch manager data types numbered upward from 101, kept apart from other types by the base of
 * 100.
 */
package rallevik.ems.gui.common.event;

import java.io.Serializable;
import java.util.EventObject;

public class DataChangeEvent extends EventObject implements Serializable {

    private Object oldData;
    private Object newData;
    /**
     * DataChangeHandler uses this as an Integer key, and also treats -1 as its match-all slot.
     */
    private int dataType;
    private int rmId;

    /**
     * These are what getChangeType returns, not what the constructor takes. They describe the pair
     * of old and new values.
     */
    public final static int CREATE = 0;
    public final static int DELETE = 1;
    public final static int CHANGE = 2;
    public final static int REFRESH = 3;

    private final static int SWITCHMGR_BASE = 100;

    public DataChangeEvent(Object source, int dataType, int rmId,
            Object oldData, Object newData) {
        super(source);
        this.dataType = dataType;
        this.oldData = oldData;
        this.newData = newData;
        this.rmId = rmId;
    }

    /**
     * Leaves both values null, so getChangeType reports REFRESH.
     */
    public DataChangeEvent(Object source, int dataType, int rmId) {
        this(source, dataType, rmId, null, null);
    }

    /**
     * @return Returns the dataType.
     */
    public int getDataType() {
        return dataType;
    }

    /**
     * @param dataType
     *                  The dataType to set.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * @param oldData
     *                  The oldData to set.
     */
    public void setOldData(Object oldData) {
        this.oldData = oldData;
    }

    /**
     * @return Returns the oldData.
     */
    public Object getOldData() {
        return oldData;
    }

    /**
     * @param newData
     *                  The newData to set.
     */
    public void setNewData(Object newData) {
        this.newData = newData;
    }

    /**
     * @return Returns the newData.
     */
    public Object getNewData() {
        return newData;
    }

    public int getRmId() {
        return rmId;
    }

    /**
     * Old null and new non-null gives CREATE, both non-null gives CHANGE, old only gives DELETE,
     * and neither gives REFRESH. For example, an event built with only source, type and rmId is a
     * REFRESH.
     */
    public int getChangeType() {
        if (oldData == null) {
            if (newData == null)
                return REFRESH;
            else
                return CREATE;
        } else {
            if (newData == null)
                return DELETE;
            else
                return CHANGE;
        }
    }
    

    /**
     * Values run from 101 for GLOBALCONF to 110 for IGMPGLOBALCONF, each being SWITCHMGR_BASE plus
     * a fixed offset.
     */
    public static class SwitchMgrDataType 
    {
                /**
                 * 全局配置
                 */
                public final static int GLOBALCONF = SWITCHMGR_BASE + 1;

                /**
                 * 端口配置
                 */
                public final static int PORT = SWITCHMGR_BASE + 2;

                /**
                 * 静态FDB
                 */
                public final static int SWITCHFDB = SWITCHMGR_BASE + 3;

                /**
                 * 静态链路汇聚配置
                 */
                public final static int TRUNK = SWITCHMGR_BASE + 4;

                /**
                 * vlan配置
                 */
                public final static int VLAN = SWITCHMGR_BASE + 5;

                /**
                 * vlan转换配置
                 */
                public final static int VLANTRANSLATE = SWITCHMGR_BASE + 6;
                
                /**
                 * cos与带宽映射
                 */
                public final static int COSBANDWIDTH = SWITCHMGR_BASE + 7;
                /**
                 * STP全局配置
                 */
                public final static int STPGLOBALCONF = SWITCHMGR_BASE + 8;
                
                 /**
                 * STP端口配置
                 */
                public final static int STPPORT = SWITCHMGR_BASE + 9;
                
                /**
                 * IGMP
                 */
                public final static int IGMPGLOBALCONF = SWITCHMGR_BASE + 10;
    }}
