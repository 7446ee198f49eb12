/*
 * Callback contract for event delivery and health checks, with codes 0 and 1 used by
 * EFDCallbackPOA's dispatch.
 */
package rallevik.ems.common.idlmap;

public interface EFDCallback
{
	public final static short EFDCallback_ACTION_EventNotify = 0;

	public final static short EFDCallback_ACTION_HealthCheck = 1;

	int EventNotify(InvokeId invokeId, EventInfo eventInfo[]);
	int HealthCheck(InvokeId invokeId, int number);
}
