/*
 * Narrows an event array to what the current user's domains allow, keeping the input order. A user
 * whose domain map has key 0 sees every event. Otherwise, creation events of the OLT equipment
 * class pass only when the new OLT's domain id is a key in the map. Events on classes whose name
 * starts with that OLT class pass only when DesOlt finds their OLT id. Events of any other class
 * always pass.
 */
package rallevik.ems.gui.common.utility;

import java.util.HashMap;
import java.util.Vector;

import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.EventTypeEnum;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;

public class EFDManagerFilter {
  private EFDManagerFilter() {
  }

  public static EventInfo[] filterEventByUserDomain(EventInfo[] eventInfo) {
    HashMap domainMap = UserAccountMgr_m.getInstance().getCurrentUserInfo().getDomain_list();
    // Key 0 in the domain map stands for all domains, and the same array object is returned.
    if (domainMap.get(new Integer(0)) != null) { //能看到所有域的用户
      return eventInfo;
    }else{
      //只能看到特定域的用户
      Vector v = new Vector();
      for (int i = 0; i < eventInfo.length; i++) {
        if (eventInfo[i].sourceObjectClass.equals(OLTEquipRMInfo.getInstance().getSourceClass()) &&
          eventInfo[i].eventType == EventTypeEnum._EVENTTYPE_OBJECTCREATION
          ) {
          //设备
          OltObject olt = DesOlt.createSingleton().createOltObject(eventInfo[i].sourceObjectInstance);
          if (domainMap.get(new Integer(olt.getDomainId())) != null) {
            v.add(eventInfo[i]);
          }
        }else if (eventInfo[i].sourceObjectClass.startsWith(OLTEquipRMInfo.getInstance().getSourceClass())) {
          //元素
          int oltId = Integer.parseInt(DNHelper.getKind(eventInfo[i].sourceObjectInstance,OLTEquipRMInfo.getInstance().getDNDepth() - 1));
          if (DesOlt.createSingleton().getOltById(oltId) != null) {
            v.add(eventInfo[i]);
          }
        }else{
          v.add(eventInfo[i]);
        }
      }
      return (EventInfo[]) v.toArray(new EventInfo[0]);
    }
  }

}
