/*
 * Server-side dispatch for the event push interface. Each incoming request is routed by its
 * operation id to one of three abstract handlers that a subclass supplies, and each handler takes
 * an invoke id and an array of events. For a known operation the arguments are decoded from the
 * request stream in wire order and the handler runs. Its int result is sent back only when the
 * request's trailing ENV block asks for a response. An unknown operation id, or any exception
 * raised while decoding or handling, produces an exception reply carrying code 260 instead.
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
 * Server-side skeleton for the event push interface.
 */
public abstract class EventPushIfPOA extends ORBObject implements EventPushIf
{
    public EventPushIfPOA() 
    {
        // Hands the interface name "EventPushIf" to the ORBObject base constructor.
        super ("EventPushIf");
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
            Debugger.getLogger().logDebug("Enter EventPushIfPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");               
                
            // The case labels are the EventPushIf_ACTION_ call codes, so a new operation needs
            // both a constant and a case here.
            switch(ior.getOprId()) 
            {
                case EventPushIf_ACTION_EMSEventPush:
                {
                    // Arguments are read in the order the caller wrote them: invoke id, then the
                    // event array, then the ENV block. Reordering these reads would misparse the
                    // stream.
                    InvokeId        invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                    EventInfo[]     eventInfo = (EventInfo[])((Object[])ior.in.decodeORBArray(EventInfo.class));

                    ENV           IT_env = (ENV)ior.in.decodeORBType(ENV.class);

                    // deal with
                    int result = EMSEventPush(invokeId, eventInfo);

                   // A one-way request ends here with no reply. Because this returns from inside
                   // the try, the exit debug line at the end of the method is not logged for it.
                   if(!IT_env.isResponse())
                        return;

                    // give the response
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());

                    //the basic type
                    respIOR.out.encodeORBLong(result);
                    
                    respIOR.answer();
                }
                break;
                case EventPushIf_ACTION_AgentEventPush:
                {
                    InvokeId        invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                    EventInfo[]     eventInfo = (EventInfo[])((Object[])ior.in.decodeORBArray(EventInfo.class));

                    ENV           IT_env = (ENV)ior.in.decodeORBType(ENV.class);

                    // deal with
                    int result = AgentEventPush(invokeId, eventInfo);

                   if(!IT_env.isResponse())
                        return;

                    // give the response
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());

                    //the basic type
                    respIOR.out.encodeORBLong(result);
                    
                    respIOR.answer();
                }
                break;
                case EventPushIf_ACTION_AlarmPush:
                {
                    InvokeId        invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                    EventInfo[]     eventInfo = (EventInfo[])((Object[])ior.in.decodeORBArray(EventInfo.class));

                    ENV           IT_env = (ENV)ior.in.decodeORBType(ENV.class);

                    // deal with
                    int result = AlarmPush(invokeId, eventInfo);

                   if(!IT_env.isResponse())
                        return;

                    // give the response
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());

                    //the basic type
                    respIOR.out.encodeORBLong(result);
                    
                    respIOR.answer();
                }
                break;
                default:
                {
                    // Any operation id outside the three constants gets the same code-260
                    // exception reply that the catch block below sends.
                    ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short) 260, ior.getCommId());
                    DispatchIOR.handleSendIOR(expIOR);                    
                }           
            }
        } 
        catch(Exception exp) 
        {
		    // Catches failures from decoding as well as from the subclass handler. The handler's
		    // result is then discarded and an exception reply is sent instead.
		    Debugger.getLogger().logExcept("EventPushIfPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]", exp);               

            // give the exception
            ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short) 260, ior.getCommId());
            DispatchIOR.handleSendIOR(expIOR);       
        }

		// Reached after a reply, an exception reply or a caught failure, but not after the one-way
		// early return.
		Debugger.getLogger().logDebug("Exit EventPushIfPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");               
    }
}
