/*
 * Static helpers over the OLT entities held by the DesOlt singleton. One builds an IP-keyed table
 * of every OLT, one builds the same table limited to a subnet, and one derives the next device id
 * from the largest existing id. Each call reads the current entity collection again, and no state
 * is kept between calls.
 */
package rallevik.ems.gui.view.top.autoTopo;

import java.util.Collection;
import java.util.Hashtable;

import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;

public class AllRealOltCollection {
    // 用于计算OLT设备Id的基数值,保证设备Id不为0
    public static final int basicID = 1;

    /**
     * 此函数用于获取所有Olt设备，将这些设备放在一个Hashtable中，以便算法调用。返回Hashtable
     * 实现方法：取得Olt集合后，转化为数组格式，通过循环，将数组中的OLT
     * 以IP地址为键加入到Hashtable中，并将Hashtable返回。
     */
    public static Hashtable getAllOltTable() {
        /**
         * 所有Olt元组的集合.
         */
        Hashtable<String, OltObject> allOltTable = new Hashtable<>();
        Collection col = DesOlt.createSingleton().getAllEntity();
        Object[] oltTotal = col.toArray();
        OltObject olt = null;
        for (int i = 0; i < oltTotal.length; i++) {
            olt = (OltObject) (oltTotal[i]);
            // Every OLT is keyed by getIpAddr, so if two OLTs share an IP only the later one is
            // kept. Hashtable rejects null keys, so an OLT with no IP makes put throw
            // NullPointerException.
            allOltTable.put(olt.getIpAddr(), olt);
        }
        return allOltTable;
    }
    
    /**
     * 此函数用于获取某一子网下的所有Olt设备，将这些设备放在一个Hashtable中，以便算法调用。返回Hashtable
     * 实现方法：取得Olt集合后，转化为数组格式，通过循环，将数组中属于该子网的OLT
     * 以IP地址为键加入到Hashtable中，并将Hashtable返回。
     */
    public static Hashtable getAllOltTable(String subnetId) {
        /**
         * 所有Olt元组的集合.
         */
        Hashtable allOltTable = new Hashtable();
        Collection col = DesOlt.createSingleton().getAllEntity();
        Object[] oltTotal = col.toArray();
        OltObject olt = null;
        for (int i = 0; i < oltTotal.length; i++) {
            olt = (OltObject) (oltTotal[i]);
            // An OLT is kept only when its getSubnetIdList() equals the given subnetId under
            // equals. The same key rules as the full table apply.
            if(olt.getSubnetIdList().equals(subnetId)) {
            	allOltTable.put(olt.getIpAddr(), olt);
            }
        }
        return allOltTable;
    }

    /**
     * 依据设备Id的最大值生成网管内部判断设备为新设备的判断依据。
     * 实现方法：循环遍历所有的olt元素，求得OLT的id最大值并加上基数值（新设备和原有设备id不能相重合），
     * 当没有任何设备时，返回基数值
     */
    public static int getMaxOltId() {
        Collection col = DesOlt.createSingleton().getAllEntity();
        // A null or empty collection returns basicID, which is 1.
        if (col == null || col.size() == 0) {
            return AllRealOltCollection.basicID;
        }
        Object[] oltTotal = col.toArray();
        OltObject olt = null;
        // Because the search starts from 0, negative ids never become the maximum. If every id is
        // negative, the result is basicID.
        int id = 0;
        for (int i = 0; i < oltTotal.length; i++) {
            olt = (OltObject) (oltTotal[i]);
            int oltId = olt.getId();
            if (id <= oltId) {
                id = oltId;
            }
        }
        // Example: ids 3, 7 and 5 give 7 + 1 = 8, which is one more than every existing id.
        return id + AllRealOltCollection.basicID;
    }
}
