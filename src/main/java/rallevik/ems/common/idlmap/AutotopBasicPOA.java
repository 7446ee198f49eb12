/*
 * Server-side skeleton that turns incoming AutotopBasic requests into calls on the abstract
 * methods a subclass implements. dispatch reads the operation id and then decodes that operation's
 * arguments from the request stream in the caller's order. It reads an ENV record last, invokes
 * the method, and returns if ENV asks for no response. Otherwise it encodes the int result,
 * followed by any holder output, into a ResponseIOR that carries the request and communication
 * ids. An unknown id and any exception both answer with an ExceptionIOR that carries code 260.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.base.ORBObject;
import com.rallevik.imtp.shared.orb.ior.DispatchIOR;
import com.rallevik.imtp.shared.orb.ior.ResponseIOR;

import org.omg.CORBA.StringHolder;

/**
 * Abstract: a concrete servant extends this class and supplies the ten AutotopBasic operations
 * that dispatch calls.
 */
public abstract class AutotopBasicPOA extends ORBObject implements rallevik.ems.common.idlmap.AutotopBasic
{
    public AutotopBasicPOA()
    {
        // Passes the name AutotopBasic to ORBObject.
        super("AutotopBasic");
    }

    /**
     * Handles one request from end to end. It sends the reply itself, through ResponseIOR.answer
     * or DispatchIOR.handleSendIOR, and returns nothing.
     */
    public void dispatch(com.rallevik.imtp.shared.orb.ior.RequestIOR ior)
    {
        try
        {
            Debugger.getLogger().logDebug("Enter AutotopBasicPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() +"]");
            // Case labels are the AutotopBasic action codes, so the operation id in the request
            // picks the branch. Each branch has its own block, so the local names can repeat
            // across cases.
            switch(ior.getOprId())
            {
            case AutotopBasic_ACTION_AutotopGetBuld:
            {
                // The holder starts empty. The implementation fills value, and that array is then
                // written into the reply.
                OrbSeqStringHolder getAckData_holder = new OrbSeqStringHolder();
                // ENV is read after the operation's own arguments in every case. This operation
                // has no arguments, so ENV is the only item read.
                com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class);
                // The method runs even when the caller wants no reply, because isResponse is
                // checked only afterwards.
                int result = AutotopGetBuld(getAckData_holder);
                if(!IT_env.isResponse())
                {
                    // One-way call: no reply is sent. Returning here also skips the exit debug log
                    // at the end of dispatch.
                    return;
                }
                // The reply carries the request id and communication id of the incoming request.
                com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(),ior.getCommId());
                // Reply layout: the int result first, then the holder array. The reader must
                // decode them in this order.
                respIOR.out.encodeORBLong(result);
                respIOR.out.encodeORBArray(getAckData_holder.value);                
                respIOR.answer();
                break;
            }
            // Same wire shape as AutotopGetBuld: no arguments, ENV only, and a reply of the result
            // followed by the string array.
            case AutotopBasic_ACTION_AutotopSetStart:
            {
                OrbSeqStringHolder getAckData_holder = new OrbSeqStringHolder();
                com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class);
                int result = AutotopSetStart(getAckData_holder);
                if(!IT_env.isResponse())
                {
                    return;
                }
                com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(),ior.getCommId());
                respIOR.out.encodeORBLong(result);
                respIOR.out.encodeORBArray(getAckData_holder.value);                
                respIOR.answer();
                break;
            }
            // Same wire shape as the two cases above, calling AutotopSetEnd instead.
            case AutotopBasic_ACTION_AutotopSetEnd:
            {
                OrbSeqStringHolder getAckData_holder = new OrbSeqStringHolder();
                com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class);
                int result = AutotopSetEnd(getAckData_holder);
                if(!IT_env.isResponse())
                {
                    return;
                }
                com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(),ior.getCommId());
                respIOR.out.encodeORBLong(result);
                respIOR.out.encodeORBArray(getAckData_holder.value);                
                respIOR.answer();
                break;
            }

            // Decodes invokeId, ip and timeout in that order before ENV. The reply holds only the
            // int result, because this operation has no holder.
            case AutotopBasic_ACTION_AutotopServerPing:
            {
                rallevik.ems.common.idlmap.InvokeId invokeId = (rallevik.ems.common.idlmap.InvokeId)ior.in.decodeORBType(rallevik.ems.common.idlmap.InvokeId.class);
                String ip = ior.in.decodeORBString();
                int timeout = ior.in.decodeORBLong();
                com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class);
                int result = AutotopServerPing(invokeId,ip,timeout);
                if(!IT_env.isResponse())
                {
                    return;
                }
                com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(),ior.getCommId());
                respIOR.out.encodeORBLong(result);
                respIOR.answer();
                break;
            }

            // Read order is InvokeId, nelist, snstype, timeout as a long, then ENV. The group list
            // from the holder follows the int result in the reply.
            case AutotopBasic_ACTION_AutotopServerPingGroup:
            {
                rallevik.ems.common.idlmap.InvokeId invokeId = (rallevik.ems.common.idlmap.InvokeId)ior.in.decodeORBType(rallevik.ems.common.idlmap.InvokeId.class);
                String nelist = ior.in.decodeORBString();
                String snstype = ior.in.decodeORBString();
                int timeout = ior.in.decodeORBLong();
                rallevik.ems.common.idlmap.ServerPingGroup_Info_ListHolder getAckData_holder = new rallevik.ems.common.idlmap.ServerPingGroup_Info_ListHolder();
                com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class);
                int result = AutotopServerPingGroup(invokeId,nelist,snstype,timeout,getAckData_holder);
                if(!IT_env.isResponse())
                {
                    return;
                }
                com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(),ior.getCommId());
                respIOR.out.encodeORBLong(result);
                respIOR.out.encodeORBArray(getAckData_holder.value);                
                respIOR.answer();
                break;
            }      
            
            // Four strings follow the InvokeId: ip, community, oid and value. As with the single
            // ping, only the int result is returned.
            case AutotopBasic_ACTION_AutotopsnmpSet:
            {
                InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                String ip = ior.in.decodeORBString();
                String strRWCommunity = ior.in.decodeORBString();
                String oid = ior.in.decodeORBString();
                String strValue = ior.in.decodeORBString();
                com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class);
                int result = AutotopsnmpSet(invokeId,ip,strRWCommunity,oid,strValue);
                if(!IT_env.isResponse())
                {
                    return;
                }
                com.rallevik.imtp.shared.orb.ior.ResponseIOR respIOR = new com.rallevik.imtp.shared.orb.ior.ResponseIOR(ior.getReqId(),ior.getCommId());
                respIOR.out.encodeORBLong(result);
                respIOR.answer();
                break;
            }

            // Reads three strings after the InvokeId. The ServerWalk_Info list returned through
            // the holder is encoded after the result.
            case AutotopBasic_ACTION_ServerWalk:
            {
                InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                String ip = ior.in.decodeORBString();
                String strRWCommunity = ior.in.decodeORBString();
                String oid = ior.in.decodeORBString();
                ServerWalk_Info_ListHolder getAckData_holder = new ServerWalk_Info_ListHolder();
                com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class);
                int result = ServerWalk(invokeId,ip,strRWCommunity,oid,getAckData_holder);
                if(!IT_env.isResponse())
                {
                    return;
                }
                ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());
                respIOR.out.encodeORBLong(result);
                respIOR.out.encodeORBArray(getAckData_holder.value);                
                respIOR.answer();
                break;
            }

            // Same wire layout as ServerWalk. Only the holder type differs, and with it the
            // element type of the returned array.
            case AutotopBasic_ACTION_ServerWalks:
            {
                InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                String ip = ior.in.decodeORBString();
                String strRWCommunity = ior.in.decodeORBString();
                String oid = ior.in.decodeORBString();
                StrNameValueType_ListHolder getAckData_holder = new StrNameValueType_ListHolder();
                com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class);
                int result = ServerWalks(invokeId,ip,strRWCommunity,oid,getAckData_holder);
                if(!IT_env.isResponse())
                {
                    return;
                }
                ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());
                respIOR.out.encodeORBLong(result);
                respIOR.out.encodeORBArray(getAckData_holder.value);
                respIOR.answer();
                break;
            }
            
            
            // The two longs after oid are passed, in order, as the number and port parameters of
            // CommonSnmpTableWalk, whatever the local names say.
            case AutotopBasic_ACTION_CommonSnmpTableWalk:
            {
                InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                String ip = ior.in.decodeORBString();
                String strRWCommunity = ior.in.decodeORBString();
                String oid = ior.in.decodeORBString();
                int itemNum=ior.in.decodeORBLong();
                int itype=ior.in.decodeORBLong();
                StrNameValueType_ListHolder getAckData_holder = new StrNameValueType_ListHolder();
                com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class);
                int result = CommonSnmpTableWalk(invokeId,ip,strRWCommunity,oid,itemNum,itype,getAckData_holder);
                if(!IT_env.isResponse())
                {
                    return;
                }
                ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());
                respIOR.out.encodeORBLong(result);
                respIOR.out.encodeORBArray(getAckData_holder.value);
                respIOR.answer();
                break;
            }
            
            // Reads spline as a fifth string, then one long that is passed as port. The reply
            // carries the result and a single string instead of an array.
            case AutotopBasic_ACTION_CommonSnmpTableGetOneValue:
            {
                InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                String ip = ior.in.decodeORBString();
                String strRWCommunity = ior.in.decodeORBString();
                String oid = ior.in.decodeORBString();
                String spline=ior.in.decodeORBString();
                int itype=ior.in.decodeORBLong();
                StringHolder value_holder = new StringHolder();
                com.rallevik.imtp.shared.orb.env.ENV IT_env = (com.rallevik.imtp.shared.orb.env.ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class);
                int result = CommonSnmpTableGetOneValue(invokeId,ip,strRWCommunity,oid,spline,itype,value_holder);
                if(!IT_env.isResponse())
                {
                    return;
                }
                ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());
                respIOR.out.encodeORBLong(result);
                respIOR.out.encodeORBString(value_holder.value);
                respIOR.answer();
                break;
            }

            // An operation id outside 0 to 9 reads nothing more and answers with exception code
            // 260 through DispatchIOR.
            default:
            {
                com.rallevik.imtp.shared.orb.ior.ExceptionIOR expIOR = new com.rallevik.imtp.shared.orb.ior.ExceptionIOR(ior.getReqId(), (short) 260,ior.getCommId());
                DispatchIOR.handleSendIOR(expIOR);
            }
            }
        }
        catch(Exception exp)
        {
            // Any exception thrown while decoding, running the method or answering ends up here.
            // It is logged with the request and operation ids, then reported with the same code
            // 260 as an unknown id.
            Debugger.getLogger().logExcept("AutotopBasicPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() +"]",exp);
            com.rallevik.imtp.shared.orb.ior.ExceptionIOR expIOR = new com.rallevik.imtp.shared.orb.ior.ExceptionIOR(ior.getReqId(), (short) 260,ior.getCommId());
            DispatchIOR.handleSendIOR(expIOR);
        }
        // Reached after a reply, an exception report or the default branch, but not after a
        // one-way return.
        Debugger.getLogger().logDebug("Exit AutotopBasicPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() +"]");
    }
}
