/*
 * Server-side skeleton for TestQx. Since TestQx declares no operations, dispatch has only the
 * default branch, so every request gets an ExceptionIOR with code 260 through DispatchIOR. If
 * anything fails, the catch logs it and sends the same reply.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.base.ORBObject;
import com.rallevik.imtp.shared.orb.ior.DispatchIOR;
import com.rallevik.imtp.shared.orb.ior.ExceptionIOR;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;

public abstract class TestQxPOA 
	extends ORBObject
	implements TestQx
{
		
	public TestQxPOA()
	{
		super("TestQx");
	}
	
	//Method
	public void dispatch( RequestIOR ior)
	{
		// Entry logging is inside the try, so a failure while reading the ids for the message also
		// leads to the exception reply.
		try 
		{
 
			Debugger.getLogger().logDebug("Enter TestQxPOA::dispatch: ior[reqId = " 
				+ ior.getReqId() + " OprId = " 
				+ ior.getOprId() + "]");

			switch ( ior.getOprId() )
			{

				default: 
				{
					// Unknown operation. Send back exception IOR

					ExceptionIOR expIOR = new ExceptionIOR( ior.getReqId() ,
															(short) 260,
															ior.getCommId() );
					DispatchIOR.handleSendIOR( expIOR );	
					break;
				}
			}				
		}
		catch (Exception exp) 
		{
			Debugger.getLogger().logExcept("TestQxPOA::dispatch: ior[reqId = " + ior.getReqId() + 
											" OprId = " + ior.getOprId() + 
											"]",exp); 				
				ExceptionIOR expIOR = new ExceptionIOR( ior.getReqId(), 
														(short) 260,
														ior.getCommId() );	
				DispatchIOR.handleSendIOR( expIOR );
		}

		// No branch returns early, so this exit log follows every dispatch that completes.
		Debugger.getLogger().logDebug("Exit TestQxPOA::dispatch: ior[reqId = " 
			+ ior.getReqId() + " OprId = " 
			+ ior.getOprId() + "]");
	}
}
