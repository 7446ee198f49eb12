/*
 * Builds the RMFilter for a system-log query: an inclusive LOGTIME range from startTime to
 * endTime, and, when an OLT is chosen, a clause on the IP column. The OLT's IP address is looked
 * up through DesOlt when getRMFilter runs, not when setOltId is called.
 */
package rallevik.ems.gui.model.event.emsevent;

import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.commons.utility.db.RelationType;

import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;

/**
 * <p>Description: 查询系统日志的条件</p>
 */

public class SysLogQueryCondition {

  /** OLT的id，-1为所有OLT */
  private int oltId = -1;

  /** 开始时间（秒数） */
  private int startTime;

  /** 结束时间（秒数） */
  private int endTime;

  /**
   * 设置OLT的id，-1为所有OLT
   */
  public void setOltId(int oltId) {
    this.oltId = oltId;
  }

  public void setStartTime(int startTime) {
    this.startTime = startTime;
  }

  /**
   * 设置结束时间
   */
  public void setEndTime(int endTime) {
    this.endTime = endTime;
  }

  /**
   * 返回RMF格式的条件
   */
  public RMFilter getRMFilter() {
    return getSysLogCondition();
  }

  /**
   *
   * @return RMFilter getSysLogCondition
   */
  private RMFilter getSysLogCondition() {

    DBFilter dbFilter = new DBFilter(new DBFilter("LOGTIME", startTime,
        RelationType.NOTLESSTHAN),
                                     new DBFilter("LOGTIME", endTime,
                                                  RelationType.NOTMORETHAN),
                                     RelationType.AND);

    // Empty means no IP filter; it stays empty when oltId is -1.
    String ip = "";

    if (oltId != -1) {

      ip = DesOlt.createSingleton().getOltById(oltId).getIpAddr();
    }

    // An OLT whose stored address is empty also adds no IP clause, so logs from every source pass.
    if (ip.length() > 0) {

      DBFilter dbFilter1 = new DBFilter("IP", ip, RelationType.EQUAL);
      // For address A, both A and A:x match, through the exact test or the colon-plus-wildcard
      // LIKE.
      DBFilter dbFilter2 = new DBFilter("IP", ip + ":%", RelationType.LIKE);

      dbFilter = new DBFilter(dbFilter, new DBFilter(dbFilter1, dbFilter2,
          RelationType.OR),
                              RelationType.AND);
    }

    return new RMFilter(dbFilter.getSqlFilter(), "LOGTIME");
  }

}
