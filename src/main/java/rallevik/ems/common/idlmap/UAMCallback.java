/*
 * Callback interface with one operation, HealthCheck (id 0), which takes an InvokeId and a port.
 */
package rallevik.ems.common.idlmap;

public interface UAMCallback
{ 
 
 // Operation IDs 
 static final short UAMCallback_ACTION_HealthCheck	= 0;
	public int HealthCheck( InvokeId invokeId,
									int port);


}
