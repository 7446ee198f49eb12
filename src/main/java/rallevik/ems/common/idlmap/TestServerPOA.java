/*
 * Server-side skeleton for TestServer. dispatch decodes an OptIDL_TestStructInfo and then the ENV,
 * and calls the subclass's TestStruct. If ENV asks for a response, it sends back the short result
 * followed by the output struct. Unknown ids and any exception get an ExceptionIOR with code 260.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.base.ORBObject;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.DispatchIOR;
import com.rallevik.imtp.shared.orb.ior.ExceptionIOR;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;
import com.rallevik.imtp.shared.orb.ior.ResponseIOR;

public abstract class TestServerPOA 
	extends ORBObject
	implements TestServer
{
		
	public TestServerPOA()
	{
		super("TestServer");
	}
	
	//Method
	public void dispatch( RequestIOR ior)
	{
		try 
		{
 
			Debugger.getLogger().logDebug("Enter TestServerPOA::dispatch: ior[reqId = " 
				+ ior.getReqId() + " OprId = " 
				+ ior.getOprId() + "]");

			switch ( ior.getOprId() )
			{
				case TestServer_ACTION_TestStruct:
				{	
					// The input struct precedes the ENV on the wire; decoding them in the other
					// order would misread both.
					OptIDL_TestStructInfo in_para = (OptIDL_TestStructInfo)ior.in.decodeORBType(OptIDL_TestStructInfo.class);
				
					OptIDL_TestStructInfoHolder out_para_holder = new OptIDL_TestStructInfoHolder();
			
					//call server
					ENV IT_env=(ENV)ior.in.decodeORBType(ENV.class);
					// TestStruct returns a short, which is why the reply below uses
					// encodeORBShort. Changing the return type means changing both places
					// together.
					short result = TestStruct( in_para, out_para_holder);
					
					// When no response is requested, the method returns after TestStruct has run,
					// skipping the reply and the exit log.
					if(!IT_env.isResponse())
						return;
				
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId() , ior.getCommId() );
					respIOR.out.encodeORBShort(result);
					// Encodes whatever TestStruct left in the holder's value.
					respIOR.out.encodeORBType( out_para_holder.value );

					respIOR.answer();
					
					break;
				}
					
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
			Debugger.getLogger().logExcept("TestServerPOA::dispatch: ior[reqId = " + ior.getReqId() + 
											" OprId = " + ior.getOprId() + 
											"]",exp); 				
				ExceptionIOR expIOR = new ExceptionIOR( ior.getReqId(), 
														(short) 260,
														ior.getCommId() );	
				DispatchIOR.handleSendIOR( expIOR );
		}

		Debugger.getLogger().logDebug("Exit TestServerPOA::dispatch: ior[reqId = " 
			+ ior.getReqId() + " OprId = " 
			+ ior.getOprId() + "]");
	}
}
