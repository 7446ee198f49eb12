/*
 * Collects the settings of an event-history query through setters and turns them into an RMFilter
 * when getRMFilter is called. Every clause is ANDed onto a genTime range. The clauses are an exact
 * event code or an event-class code range, an optional user, and an optional device whose
 * sourceObjectInstan must equal the device DN string or start with it plus a colon. A final LIKE
 * clause is added for classes whose display text contains oltswimage. Fields left at -1 or null
 * add no clause, and nothing is built until getRMFilter runs, so setters may be called in any
 * order.
 */
package rallevik.ems.gui.model.event.emsevent;

import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.commons.utility.db.RelationType;

import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.install.olt.OLTSWImageRMInfo;
import rallevik.ems.common.rminfo.install.olt.PhyPortRMInfo;
import rallevik.ems.common.rminfo.install.olt.SlotRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.common.template.event.emsevent.EmsEventSubClass;

/**
 * <p>Description: 查询事件历史的条件</p>
 */

public class EmsEventQueryCondition {

  /** 用户ID */
  private int userId = -1;

  /** 事件类型 */
  private EmsEventSubClass eventClass = null;

  /** 事件代码 */
  private int eventcode = -1;

  /** OLT的id，-1为所有OLT */
  private int oltId = -1;

  /** 槽位ID，-1为不限 */
  private byte slotId = -1;

  /** 端口ID，-1为不限 */
  private int portId = -1;

  /** ONU的id，-1为所有ONU */
  private int onuId = -1;

  /** 开始时间（秒数） */
  private int startTime;

  /** 结束时间（秒数） */
  private int endTime;

  /**
   * 设置用户ID
   * @param userId 用户ID
   */
  public void setUserId(int userId) {
    this.userId = userId;
  }

  /**
   * 设置事件代码
   * @param type 事件代码
   */
  public void setEventCode(int type){
    eventcode = type;
  }

  /**
   * 设置OLT的id，-1为所有OLT
   * @param oltId OLT的id，-1为所有OLT
   */
  public void setOltId(int oltId) {
    this.oltId = oltId;
  }

  /**
   * 设置槽位ID
   * @param slotId 槽位ID
   */
  public void setSlotId(byte slotId) {
    // Kept as a byte, so the unlimited marker is byte -1, which is what the check in
    // getEmsEventCondition compares against.
    this.slotId = slotId;

  }

  /**
   * 设置ONU的id，-1为所有ONU
   */
  public void setOnuId(int onuId) {
    this.onuId = onuId;
  }

  /**
   * In seconds, like endTime; neither is range-checked against the other.
   */
  public void setStartTime(int startTime) {
    this.startTime = startTime;
  }

  public void setEndTime(int endTime) {
    this.endTime = endTime;
  }

  /**
   * 设置端口ID
   * @param portId 端口ID
   */
  public void setPortId(int portId){
    this.portId = portId;
  }


  /**
   * 返回RMF格式的条件
   */
  public RMFilter getRMFilter() {
    return getEmsEventCondition();
  }

  /**
   *
   * @return RMFilter getEmsEventCondition
   */
  private RMFilter getEmsEventCondition() {

    // Both bounds are inclusive. If the time setters are never called, both stay 0 and only rows
    // with genTime 0 pass.
    DBFilter dbFilter = new DBFilter(new DBFilter("genTime", startTime,
            RelationType.NOTLESSTHAN),
            new DBFilter("genTime", endTime, RelationType.NOTMORETHAN),
            RelationType.AND);

    // An explicit event code takes precedence over the class. For example, eventcode 5 with a
    // class also set yields only eventCode = 5 and no class range.
    if (eventcode != -1) {//当指定事件代码时
    dbFilter = new DBFilter(dbFilter,
            new DBFilter("eventCode", eventcode),
            RelationType.AND);
   } else if (eventClass != null) {
     // The class range is half-open: with base 1000 and max 2000, codes 1000 to 1999 match and
     // 2000 does not.
     dbFilter = new DBFilter(dbFilter,
             new DBFilter("eventCode", eventClass.getBaseEventCode(),
                          RelationType.NOTLESSTHAN),
             RelationType.AND);
     dbFilter = new DBFilter(dbFilter,
             new DBFilter("eventCode", eventClass.getMaxEventCode(),
                          RelationType.LESSTHAN),
             RelationType.AND);
   }

    // -1 means any user; any other value, including 0, adds an equality clause.
    if (userId != -1) {
      dbFilter = new DBFilter(dbFilter,
              new DBFilter("userId", userId, RelationType.EQUAL),
              RelationType.AND);
    }

    NameComponent[] device_DN = null;
    // Only the most specific location is used: a port wins over a slot, and a slot over an OLT.
    // With portId 3 and slotId 2 the port DN is built from oltId, slotId and portId together, even
    // if oltId is still -1.
    if (portId != -1) {

      device_DN = PhyPortRMInfo.getInstance().getDN(oltId, slotId, portId);
    }
    else if (slotId != -1) {

      device_DN = SlotRMInfo.getInstance().getDN(oltId, slotId);
    }
    else if (oltId != -1) {

      OLTEquipRMInfo.getInstance();

      device_DN = OLTEquipRMInfo.getDN(oltId);
    }

    // With no port, slot or OLT set, device_DN stays null and events from every source pass.
    if (device_DN != null) {

      DBFilter dbFilter1 = new DBFilter("sourceObjectInstan",DNHelper.DNToString(device_DN),RelationType.EQUAL);
      // The LIKE pattern adds a colon and the % wildcard, so for DN string D both D and D:x match,
      // while Dx does not.
      DBFilter dbFilter2 = new DBFilter("sourceObjectInstan",DNHelper.DNToString(device_DN)+":%",RelationType.LIKE);
      dbFilter = new DBFilter(dbFilter, new DBFilter(dbFilter1,dbFilter2,RelationType.OR),
              RelationType.AND);


    }



    // This check is independent of the code clauses above, so it also applies when eventcode is
    // set; indexOf makes the match on the display text case-sensitive.
    if (eventClass != null) {
      if (eventClass.getDisplay().indexOf("oltswimage") >= 0) {
        dbFilter = new DBFilter(dbFilter,
           new DBFilter("sourceObjectInstan","%"+OLTSWImageRMInfo.getInstance().getRMName() + "%",RelationType.LIKE),
           RelationType.AND);
        }
    }


    // The DBFilter tree is turned into a SQL filter string only here, and genTime is passed as the
    // second RMFilter argument.
    return new RMFilter(dbFilter.getSqlFilter(), "genTime");
  }

  /**
   * 设置事件类型
   */
  public void setEventClass(EmsEventSubClass eventClass) {
    this.eventClass = eventClass;
  }

}
