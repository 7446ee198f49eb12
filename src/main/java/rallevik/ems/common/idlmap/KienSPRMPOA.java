/*
 * Turns an incoming request into a call on one of three connection operations (open a TCP
 * connection, close one, push a command string) and sends the integer result back when the caller
 * asks for a reply. The concrete subclass supplies the operation methods; this abstract class does
 * not define them. dispatch reads the arguments from the request stream in a fixed order, with the
 * ENV block last. Unknown operation ids and any exception produce an ExceptionIOR with code 260 in
 * place of a ResponseIOR.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.DispatchIOR;
import com.rallevik.imtp.shared.orb.ior.ExceptionIOR;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;
import com.rallevik.imtp.shared.orb.ior.ResponseIOR;

public abstract class KienSPRMPOA extends com.rallevik.imtp.shared.orb.base.ORBObject implements KienSPRM
{
	public KienSPRMPOA()
	{
		super("KienSPRM");
	}
    /**
     * Decoding must follow the caller's encoding order exactly, since the stream has no field
     * tags. For example, OpenTCPConnection reads a string, then a long, then ENV.
     */
    public void dispatch(RequestIOR ior)
    {
    	try
    	{
    		Debugger.getLogger().logDebug("Enter KienSPRMPOA::dispatch: ior[reqId = "+ior.getReqId()+" OprId = "+ior.getOprId()+"]");

    		ENV IT_env = null;
    		ResponseIOR respIOR = null;
    		int result = -1;

    		switch (ior.getOprId())
    		{
    			case KienSPRM_ACTION_OpenTCPConnection:
    				{
    					String ip = ior.in.decodeORBString();
    					int port = ior.in.decodeORBLong();
    					IT_env = (ENV)ior.in.decodeORBType(ENV.class);

    					result = this.OpenTCPConnection(ip,port);
    					// A request whose ENV says no response is one-way, so the method returns
    					// without sending anything. Returning here also skips the exit debug log
    					// at the end.
    					if(!IT_env.isResponse()) return;
    					respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
    					respIOR.out.encodeORBLong(result);
    				  	respIOR.answer();
    					break;
    				}
    			case KienSPRM_ACTION_CloseTCPConnnection:
    				{
    					String ip = ior.in.decodeORBString();
    					IT_env = (ENV)ior.in.decodeORBType(ENV.class);

    					result = this.CloseTCPConnnection(ip);
    					if(!IT_env.isResponse()) return;
    					respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
    					respIOR.out.encodeORBLong(result);
    				  	respIOR.answer();
    					break;
    				}
    			case KienSPRM_ACTION_PushComm:
    				{
    					String comm = ior.in.decodeORBString();
    					IT_env = (ENV)ior.in.decodeORBType(ENV.class);

    					result = this.PushComm(comm);
    					if(!IT_env.isResponse()) return;
    					respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
    					respIOR.out.encodeORBLong(result);
    				  	respIOR.answer();
    					break;
    				}
    			default:
    				{
    			    	// Operation ids outside the three cases still get an answer, so the caller
    			    	// is not left waiting on a reply.
    			    	ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short) 260,ior.getCommId());
    			    	DispatchIOR.handleSendIOR(expIOR);
    					break;
    				}
    		}
    	}
    	catch(Exception exp)
    	{
    		Debugger.getLogger().logExcept("KienSPRMPOA::dispatch: ior[reqId = "+ior.getReqId()+" OprId = "+ior.getOprId()+"]",exp);
	    	// A decode failure or an exception from an operation method is reported to the caller
	    	// with the same code 260 as an unknown operation.
	    	ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(),(short) 260,ior.getCommId());
	    	DispatchIOR.handleSendIOR(expIOR);
    	}

    	Debugger.getLogger().logDebug("Exit KienSPRMPOA::dispatch: ior[reqId = "+ior.getReqId()+" OprId = "+ior.getOprId()+"]");
    }
}
