/*
 * As in AgentEventLogRMHelper, narrow disregards obj and hands back the single static stub after
 * calling bind on it.
 */
package rallevik.ems.common.idlmap;

abstract public class AlarmAttrRMHelper {
  public static _AlarmAttrRMStub value = new rallevik.ems.common.idlmap._AlarmAttrRMStub();

  public static AlarmAttrRM narrow(org.omg.CORBA.Object obj) {
    value.bind();
    return value;
  }

}
