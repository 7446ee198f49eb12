/*
 * Server-side dispatch for FTP server run control. The operation id of each request selects one of
 * four abstract methods that a subclass implements: start, stop, restart or query run status.
 * Every operation decodes an invoke id and then the ENV block, and calls its handler. When ENV
 * asks for a response, it replies with the handler's int result encoded as an ORB long. The status
 * query also returns the status value the handler placed in an out holder, written after the
 * result. An unrecognised operation id, or any exception in decoding or handling, yields an
 * exception reply with code 260.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.base.ORBObject;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.DispatchIOR;
import com.rallevik.imtp.shared.orb.ior.ExceptionIOR;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;
import com.rallevik.imtp.shared.orb.ior.ResponseIOR;

/**
 * FTPServerManager
 * This interface defines the ftp server run control. 
 * 
 */
public abstract class FTPServerManagerPOA extends ORBObject implements FTPServerManager
{
    public FTPServerManagerPOA() 
    {
        // Hands the interface name "FTPServerManager" to the ORBObject base constructor.
        super ("FTPServerManager");
    }

   /**
    *处理客户端发送的报文
    * deal the packet which sent by client
    *
    *@param ior
    */
    public void dispatch(RequestIOR ior) 
    {
        try
        {
            Debugger.getLogger().logDebug("Enter FTPServerManagerPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");               
                
            switch(ior.getOprId()) 
            {
                case FTPServerManager_ACTION_startServer:
                {
                    // The invoke id comes before ENV on the wire, so it must be decoded first.
                    InvokeId        invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);

                    ENV           IT_env = (ENV)ior.in.decodeORBType(ENV.class);

                    // deal with
                    int result = startServer(invokeId);

                   // No response requested: the method returns without replying, which also skips
                   // the exit log at the end.
                   if(!IT_env.isResponse())
                        return;

                    // give the response
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());

                    //the basic type
                    respIOR.out.encodeORBLong(result);
                    
                    respIOR.answer();
                }
                break;
                case FTPServerManager_ACTION_stopServer:
                {
                    InvokeId        invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);

                    ENV           IT_env = (ENV)ior.in.decodeORBType(ENV.class);

                    // deal with
                    int result = stopServer(invokeId);

                   if(!IT_env.isResponse())
                        return;

                    // give the response
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());

                    //the basic type
                    respIOR.out.encodeORBLong(result);
                    
                    respIOR.answer();
                }
                break;
                case FTPServerManager_ACTION_restartServer:
                {
                    InvokeId        invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);

                    ENV           IT_env = (ENV)ior.in.decodeORBType(ENV.class);

                    // deal with
                    int result = restartServer(invokeId);

                   if(!IT_env.isResponse())
                        return;

                    // give the response
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());

                    //the basic type
                    respIOR.out.encodeORBLong(result);
                    
                    respIOR.answer();
                }
                break;
                case FTPServerManager_ACTION_queryRunStatus:
                {
                    InvokeId        invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);

                    // The holder is an out parameter and is never read from the request. Whatever
                    // value the handler leaves in it is what gets encoded in the reply.
                    FtpServerRunStatus_InfoHolder   runInfo_holder = new FtpServerRunStatus_InfoHolder();

                    ENV           IT_env = (ENV)ior.in.decodeORBType(ENV.class);

                    // deal with
                    int result = queryRunStatus(invokeId, runInfo_holder);

                   if(!IT_env.isResponse())
                        return;

                    // give the response
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());

                    //the basic type
                    respIOR.out.encodeORBLong(result);
                    // The status value follows the result code in the reply, so a reader of the
                    // response must take them in that order.
                    respIOR.out.encodeORBType(runInfo_holder.value);
                    
                    respIOR.answer();
                }
                break;
                default:
                {
                    // Operation ids outside the four constants get the same code-260 exception
                    // reply that the catch block sends.
                    ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short) 260, ior.getCommId());
                    DispatchIOR.handleSendIOR(expIOR);                    
                }           
            }
        } 
        catch(Exception exp) 
        {
		    // Covers decode errors and exceptions thrown by the subclass handler. In either case
		    // an exception reply is sent rather than a result.
		    Debugger.getLogger().logExcept("FTPServerManagerPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]", exp);               

            // give the exception
            ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short) 260, ior.getCommId());
            DispatchIOR.handleSendIOR(expIOR);       
        }

		// Logged after a reply or an exception reply, but not after a one-way early return.
		Debugger.getLogger().logDebug("Exit FTPServerManagerPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");               
    }
}
