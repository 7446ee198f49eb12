/*
 * Server-side skeleton for QxAdapter. dispatch reads the operation id, decodes that operation's
 * in-parameters from ior.in in declaration order, then reads the ENV trailer and calls the
 * abstract method that a subclass implements. It then writes the int result, followed by any
 * out-parameter, into a ResponseIOR. Out-parameters are passed as fresh holders for the
 * implementation to fill. Unknown ids and any exception produce an ExceptionIOR with code 260 for
 * the same request.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.base.ORBObject;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.DispatchIOR;
import com.rallevik.imtp.shared.orb.ior.ExceptionIOR;
import com.rallevik.imtp.shared.orb.ior.RequestIOR;
import com.rallevik.imtp.shared.orb.ior.ResponseIOR;

import org.omg.CORBA.IntHolder;

/**
 *<P>
 * The skeleton of interface QxAdapter.
 */
public abstract class QxAdapterPOA extends ORBObject implements QxAdapter
{
	/** the constructor of POA class */
	public QxAdapterPOA()
	{
		super("QxAdapter");
	}
	
	/** the implement of service method dispatch */
	public void dispatch(RequestIOR ior)
	{
		try
		{
			Debugger.getLogger().logDebug("Enter QxAdapterPOA::dispatch: "
				+ "ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
			switch(ior.getOprId())
			{
				case QxAdapter_ACTION_Send:
				{
					// The read order here, struct then tv then ENV, must match the order the
					// caller encoded them in, or the stream is misread.
					rallevik.ems.common.idlmap.QxInfoStruct inputInfo = (rallevik.ems.common.idlmap.QxInfoStruct)ior.in.decodeORBType(rallevik.ems.common.idlmap.QxInfoStruct.class);
					int tv = ior.in.decodeORBLong();
					// The holder starts with a null value, and its value is encoded into the reply
					// after the result, so the implementation must set it.
					rallevik.ems.common.idlmap.QxInfoStructHolder outputInfo_holder = new rallevik.ems.common.idlmap.QxInfoStructHolder();
					ENV IT_env = (ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class);
					int result = Send(inputInfo,tv,outputInfo_holder);
					// When ENV asks for no response, returning here means no reply is sent and the
					// exit debug line is skipped.
					if(!IT_env.isResponse()) return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());
					// encode the parameters
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBType(outputInfo_holder.value);
					respIOR.answer();
				}
				break;
				case QxAdapter_ACTION_SendBatch:
				{
					// The batch input is decoded as an array of QxInfoStruct. The reply mirrors it
					// by encoding the holder's array after the result.
					rallevik.ems.common.idlmap.QxInfoStruct[] inputInfo = (rallevik.ems.common.idlmap.QxInfoStruct[])ior.in.decodeORBArray(rallevik.ems.common.idlmap.QxInfoStruct.class);
					int tv = ior.in.decodeORBLong();
					rallevik.ems.common.idlmap.QxInfoStruct_ListHolder outputInfo_holder = new rallevik.ems.common.idlmap.QxInfoStruct_ListHolder();
					ENV IT_env = (ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class);
					int result = SendBatch(inputInfo,tv,outputInfo_holder);
					if(!IT_env.isResponse()) return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());
					// encode the parameters
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBArray(outputInfo_holder.value);
					respIOR.answer();
				}
				break;
				case QxAdapter_ACTION_loginOLT:
				{
					int oltId = ior.in.decodeORBLong();
					// These are decoded as two ORB longs and a short to match loginOLT's int, int,
					// short parameters. The local names differ from the interface names, but the
					// values are passed by position.
					int qxIpAttr = ior.in.decodeORBLong();
					short deviceType = ior.in.decodeORBShort();
					ENV IT_env = (ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class);
					int result = loginOLT(oltId,qxIpAttr,deviceType);
					if(!IT_env.isResponse()) return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());
					// encode the parameters
					respIOR.out.encodeORBLong(result);
					respIOR.answer();
				}
				break;
				case QxAdapter_ACTION_logoutOLT:
				{
					int oltId = ior.in.decodeORBLong();
					ENV IT_env = (ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class);
					int result = logoutOLT(oltId);
					if(!IT_env.isResponse()) return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());
					// encode the parameters
					respIOR.out.encodeORBLong(result);
					respIOR.answer();
				}
				break;
				case QxAdapter_ACTION_getLoginFailReason:
				{
					int oltId = ior.in.decodeORBLong();
					// The reply carries two ints: the method result first, then the reason placed
					// in the IntHolder, both encoded as ORB longs.
					IntHolder loginFailReason_holder = new IntHolder();
					ENV IT_env = (ENV)ior.in.decodeORBType(com.rallevik.imtp.shared.orb.env.ENV.class);
					int result = getLoginFailReason(oltId,loginFailReason_holder);
					if(!IT_env.isResponse()) return;
					ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());
					// encode the parameters
					respIOR.out.encodeORBLong(result);
					respIOR.out.encodeORBLong(loginFailReason_holder.value);
					respIOR.answer();
				}
				break;
				default:
				{
					// Ids outside 0 to 4 end up here and get exception code 260 without any
					// parameters being read.
					ExceptionIOR expIOR = new ExceptionIOR
						(ior.getReqId(), (short) 260,ior.getCommId());
					DispatchIOR.handleSendIOR(expIOR);
				}
				break;
			}
		}
		catch(Exception exp)
		{
			// Exceptions from decoding, from the subclass implementation or from encoding the
			// reply all end here and are logged and answered the same way.
			Debugger.getLogger().logExcept("QxAdapterPOA::dispatch: "
				+ "ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]", exp);
			ExceptionIOR expIOR = new ExceptionIOR
				(ior.getReqId(), (short) 260,ior.getCommId());
			DispatchIOR.handleSendIOR(expIOR);
		}
		Debugger.getLogger().logDebug("Exit QxAdapterPOA::dispatch: "
			+ "ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
	}
}
