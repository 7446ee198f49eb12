/*
 * Declares the event log remote interface: it adds one creation operation to the query operations
 * inherited from GenericRM.
 */
package rallevik.ems.common.idlmap;

public interface AgentEventLogRM 
  extends GenericRM
{
  /**
   * Operation codes carried in each request; AgentEventLogRMPOA.dispatch switches on them, so 0 to
   * 5 select the inherited queries and 6 selects AgentEventLogCreate.
   */
  public static final short AgentEventLogRM_ACTION_getSomeRecords = 0;
  public static final short AgentEventLogRM_ACTION_get = 1;
  public static final short AgentEventLogRM_ACTION_getMaxValue = 2;
  public static final short AgentEventLogRM_ACTION_getMinValue = 3;
  public static final short AgentEventLogRM_ACTION_getCount = 4;
  public static final short AgentEventLogRM_ACTION_getCountByGroup = 5;
  public static final short AgentEventLogRM_ACTION_AgentEventLogCreate = 6;
  
  /**
   Description: 事件下载接口
   
   @parameter invokeId
   @parameter dn[0] MD(domain)
   @parameter dn[1] ME(ACP)
   @parameter createInfo 创建参数集
   @return 错误码
  */
  int AgentEventLogCreate(rallevik.ems.common.idlmap.InvokeId invokeId, rallevik.ems.common.idlmap.NameComponent[] dn, rallevik.ems.common.idlmap.EventInfo[] createInfo);
}
