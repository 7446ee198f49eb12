/*
 * narrow ignores its argument: it binds the one static stub and returns that same instance to
 * every caller.
 */
package rallevik.ems.common.idlmap;

abstract public class AgentEventLogRMHelper {
  public static _AgentEventLogRMStub value = new rallevik.ems.common.idlmap._AgentEventLogRMStub();

  public static AgentEventLogRM narrow(org.omg.CORBA.Object obj) {
    value.bind();
    return value;
  }

}
