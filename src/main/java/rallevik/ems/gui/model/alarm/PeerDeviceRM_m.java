/*
 * Client-side singleton for peer device records held by the server and reached through a
 * PeerDeviceRM proxy. getAllPeerDevices reads every record into PeerDeviceObject values and also
 * rebuilds the static map from switch ip and port to device name. The constructor runs it once,
 * and each successful create or delete runs it again. Every write passes a fresh invoke id and the
 * user name captured when the instance was built. Methods return 0 on success, the server's error
 * code, or -1 on null input or any exception.
 */
package rallevik.ems.gui.model.alarm;

import com.rallevik.commons.utility.debug.Debugger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.PeerDeviceInfo;
import rallevik.ems.common.idlmap.PeerDeviceRM;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.rminfo.alarm.PeerDeviceRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.common.rmbase.alarm.PeerDeviceRM_c;
import rallevik.ems.gui.common.utility.InvokeIDHelper;
import rallevik.ems.gui.model.PeerDeviceObject;
import rallevik.ems.gui.model.common.base.AbstractRM_m;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;

public class PeerDeviceRM_m extends AbstractRM_m {
  private static PeerDeviceRM_m dbm;

  /**
   * Keys join switch ip and switch port with "-", and values are device names; for example ip "A",
   * port "3" and name "P1" store "A-3" mapped to "P1". ConcurrentHashMap rejects null values, so a
   * record with no name makes the put throw.
   */
  public static Map ipslotportpeerdeviceMap = new ConcurrentHashMap();

  public static Map getIpslotportpeerdeviceMap() {
    return ipslotportpeerdeviceMap;
  }

  /**
   * Read once when the singleton is built, after the superclass constructor and before
   * getAllPeerDevices. A later change of the current user is not picked up.
   */
  String roleName = UserAccountMgr_m.getInstance().getCurrentUserName();

  private PeerDeviceRM_m() {
    super(new PeerDeviceRM_c());
    // Fills the lookup map before getInstance hands out the object.
    getAllPeerDevices();
  }

  public static PeerDeviceRM_m getInstance() {
    if (dbm == null) {
      dbm = new PeerDeviceRM_m();
    }
    return dbm;
  }

  private PeerDeviceRM getProxy() throws Exception {
    return (PeerDeviceRM) (m_RM_c.getProxy());

  }

  /**
   * Queries every record under the peer device DN with an empty filter; each row comes back in
   * attrList order: Dn, Id, name, ip, port. The map is cleared first, so after a failed query it
   * stays empty and an empty array is returned. A non-numeric Id makes Integer.valueOf throw
   * NumberFormatException outside the try.
   */
  public PeerDeviceObject[] getAllPeerDevices() {
	  ipslotportpeerdeviceMap.clear();
    NameComponent[] dn = PeerDeviceRMInfo.getInstance().getDN();
    String[] attrList = {
        "Dn", "Id", "PeerDeviceName", "SwitchIp", "SwitchPort"};

    StrRtnRowValueListHolder getData = new StrRtnRowValueListHolder();
    try {
      int result = 0;
      result = getProxy().get(InvokeIDHelper.createInvokeId(), dn,
                              new RMFilter("", ""), attrList, getData);
      if (result != 0) {
        Debugger.getLogger().logError(
            "[getAllPeerDevices] get records from db error, reuslt = " +
            result + ", Cause is " +
            EmsError.getError(result));
        return new PeerDeviceObject[0];
      }
    }
    catch (Exception ex) {
      Debugger.getLogger().logExcept("", ex);
      return new PeerDeviceObject[0];
    }

    String[][] objs = new String[getData.value.length][5];
    for (int i = 0; i < objs.length; i++) {
      objs[i][0] = getData.value[i][0];
      objs[i][1] = getData.value[i][1];
      objs[i][2] = getData.value[i][2];
      objs[i][3] = getData.value[i][3];
      objs[i][4] = getData.value[i][4];

    }
    PeerDeviceObject[] pdobjs = new PeerDeviceObject[getData.value.length];
    for (int i = 0; i < pdobjs.length; i++) {
      pdobjs[i] = new PeerDeviceObject();
      pdobjs[i].setDn(getData.value[i][0]);
      pdobjs[i].setId(Integer.valueOf(getData.value[i][1]));
      pdobjs[i].setPeerdevicename(getData.value[i][2]);
      pdobjs[i].setSwitchip(getData.value[i][3]);
      pdobjs[i].setSwitchport(getData.value[i][4]);
      ipslotportpeerdeviceMap.put(pdobjs[i].getSwitchip()+"-"+pdobjs[i].getSwitchport(),pdobjs[i].getPeerdevicename());
    }
    return pdobjs;
  }

  /**
   * Expects at least three entries: name, switch ip and switch port; a shorter array throws
   * ArrayIndexOutOfBoundsException before the remote call.
   */
  public int createPeerDevice(String[] peerdevicedata) {
    int result = 0;
    NameComponent[] dn = PeerDeviceRMInfo.getInstance().getDN();
    if (peerdevicedata == null) {
      return -1;
    }
    PeerDeviceInfo info = new PeerDeviceInfo();
    info.peerdevicename = peerdevicedata[0];
    info.switchip = peerdevicedata[1];
    info.switchport = peerdevicedata[2];
    try {
      result = getProxy().createPeerDevice(InvokeIDHelper.createInvokeId(), dn,
                                           info, roleName);
    }
    catch (Exception ex) {
      Debugger.getLogger().logExcept(
          "createSubnet", ex);
      result = -1;
    }
    if (result == 0) {
      getAllPeerDevices();
    }
    return result;
  }

  /**
   * Only the name, switch ip and switch port are sent; the object's dn and id are not.
   */
  public int createPeerDevice(PeerDeviceObject peerdevice) {
    int result = 0;
    NameComponent[] dn = PeerDeviceRMInfo.getInstance().getDN();
    if (peerdevice == null) {
      return -1;
    }
    PeerDeviceInfo info = new PeerDeviceInfo();
    info.peerdevicename = peerdevice.getPeerdevicename();
    info.switchip = peerdevice.getSwitchip();
    info.switchport = peerdevice.getSwitchport();
    try {
      result = getProxy().createPeerDevice(InvokeIDHelper.createInvokeId(), dn,
                                           info, roleName);
    }
    catch (Exception ex) {
      Debugger.getLogger().logExcept(
          "createSubnet", ex);
      result = -1;
    }
    if (result == 0) {
      getAllPeerDevices();
    }
    return result;
  }

  /**
   * Runs a full server query on every call, which also rebuilds the map. It is true only for an
   * exact, case-sensitive name match, and a null name gives false.
   */
  public boolean IsExit(String name) {
    PeerDeviceObject[] objects = this.getAllPeerDevices();
    if (name != null)
      for (int i = 0; i < objects.length; i++) {
        if (name.equals(objects[i].getPeerdevicename()))
          return true;
      }
    return false;
  }

  /**
   * A null or empty dn returns -1 without calling the server; otherwise the string is parsed by
   * DNHelper.
   */
  public int deletePeerDevice(String dn) {
    int result = 0;
    if (dn == null || dn.equals("")) {
      return -1;
    }
    try {
      result = this.getProxy().deletePeerDevice(InvokeIDHelper.createInvokeId(),
                                                DNHelper.stringToDN(dn),
                                                roleName, "");
    }
    catch (Exception ex) {
      Debugger.getLogger().logExcept("", ex);
      result = -1;
    }
    if (result == 0) {
      getAllPeerDevices();
    }

    return result;
  }

  /**
   * Expects five entries in getAllPeerDevices column order. A non-numeric id throws
   * NumberFormatException before the try. The map is not rebuilt here, so it shows the change only
   * after getAllPeerDevices runs again.
   */
  public int setPeerDevice(String[] objs) {
    int result = 0;
    if (objs == null) {
      return -1;
    }
    PeerDeviceInfo info = new PeerDeviceInfo();
    info.dn = objs[0];
    info.id = Integer.valueOf(objs[1]);
    info.peerdevicename = objs[2];
    info.switchip = objs[3];
    info.switchport = objs[4];
    try {
      result = getProxy().setPeerDevice(InvokeIDHelper.createInvokeId(),
                                        DNHelper.stringToDN(info.dn), info,
                                        roleName);
    }
    catch (Exception ex) {
      Debugger.getLogger().logExcept("", ex);
      result = -1;
    }
    return result;

  }

}
