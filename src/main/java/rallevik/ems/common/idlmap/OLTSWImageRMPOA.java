/*
 * Receives requests for the software image operations and routes each one by operation id to the
 * matching abstract method, which a subclass supplies. dispatch reads each operation's arguments
 * off the request stream, runs the method, and writes the integer result, plus any output list,
 * into a response. An unknown operation id, or any exception raised while decoding, running or
 * answering, is reported back as an exception reply carrying code 260.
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
 * Servant base-class for OLTSWImageRM.
 * */
public abstract class OLTSWImageRMPOA extends ORBObject implements OLTSWImageRM {

    /** Constructor */
    public OLTSWImageRMPOA() {
        super("OLTSWImageRM");
    } // end of OLTSWImageRMPOA

    /** Overrider abstract dispatch */
    public void dispatch(RequestIOR ior) {
        // Decoding, running and answering all sit inside one try, so a failure at any step ends in
        // an exception reply instead of escaping dispatch.
        try {
            Debugger.getLogger().logDebug("Enter " + "OLTSWImageRMPOA" + "::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId()  + "]");
            // Ids 0 to 3 are the OLTSWImageRM_ACTION constants; any other id falls through to
            // default.
            switch (ior.getOprId()) {
                case OLTSWImageRM.OLTSWImageRM_ACTION_getSWImageInfo:
                {
	// Arguments are read in the order the caller wrote them: invokeId, then the rmName array, then
	// the ENV trailer. Changing this order would misread the stream.
	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
	NameComponent[] rmName = ((NameComponent[])ior.in.decodeORBArray(NameComponent.class));
	// The holder starts empty and the subclass fills it; whatever it holds after the call is sent
	// back as the output list.
	OLTSWImage_Get_AckInfo_ListHolder actionAck_ListHolder = new OLTSWImage_Get_AckInfo_ListHolder();
	ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
	int ret = getSWImageInfo(
                                    invokeId
                                    , rmName 
                                    , actionAck_ListHolder 
                                    ); 
	// When the caller asked for no response, dispatch returns here, after the operation has run,
	// and the Exit debug line is not written.
	if (!IT_env.isResponse())
		return;
	ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
	// The reply puts the int result first and the output array second, so the receiver must decode
	// them in that order.
	respIOR.out.encodeORBLong(ret); // return
	respIOR.out.encodeORBArray(actionAck_ListHolder.value);
	respIOR.answer();
                } // end of case OLTSWImageRM_ACTION_getSWImageInfo
		        break;
                case OLTSWImageRM.OLTSWImageRM_ACTION_getAllSWImageVersion:
                {
	// This operation has no rmName, so only invokeId comes before the ENV trailer.
	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
	OLTSWImage_AvailableVersion_ListHolder actionAck_ListHolder = new OLTSWImage_AvailableVersion_ListHolder();
	ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
	int ret = getAllSWImageVersion(
                                    invokeId
                                    , actionAck_ListHolder 
                                    ); 
	if (!IT_env.isResponse())
		return;
	ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
	respIOR.out.encodeORBLong(ret); // return
	respIOR.out.encodeORBArray(actionAck_ListHolder.value);
	respIOR.answer();
                } // end of case OLTSWImageRM_ACTION_getAllSWImageVersion
		        break;
                case OLTSWImageRM.OLTSWImageRM_ACTION_activateImage:
                {
	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
	NameComponent[] rmName = ((NameComponent[])ior.in.decodeORBArray(NameComponent.class));
	ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
	int ret = activateImage(
                                    invokeId
                                    , rmName 
                                    ); 
	if (!IT_env.isResponse())
		return;
	ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
	// activateImage and commitImage have no output holder, so their replies carry only the result
	// code.
	respIOR.out.encodeORBLong(ret); // return
	respIOR.answer();
                } // end of case OLTSWImageRM_ACTION_activateImage
		        break;
                case OLTSWImageRM.OLTSWImageRM_ACTION_commitImage:
                {
	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
	NameComponent[] rmName = ((NameComponent[])ior.in.decodeORBArray(NameComponent.class));
	ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
	int ret = commitImage(
                                    invokeId
                                    , rmName 
                                    ); 
	if (!IT_env.isResponse())
		return;
	ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
	respIOR.out.encodeORBLong(ret); // return
	respIOR.answer();
                } // end of case OLTSWImageRM_ACTION_commitImage
		        break;
                default:
                {
					// An unrecognised id is answered rather than ignored. The exception reply
					// reuses the request and communication ids so the caller can match it to its
					// call.
					ExceptionIOR expIOR = new ExceptionIOR(
							ior.getReqId()
							, (short) 260
							, ior.getCommId());
                    DispatchIOR.handleSendIOR(expIOR);
                }
            }
        } catch (Exception exp) {
            // The exception is logged with the request and operation ids before the failure reply
            // is sent.
            Debugger.getLogger().logExcept("" + "OLTSWImageRMPOA" + "::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]", exp);
			ExceptionIOR expIOR = new ExceptionIOR(
				ior.getReqId()
				, (short) 260
				, ior.getCommId());
            DispatchIOR.handleSendIOR(expIOR);
        }
        Debugger.getLogger().logDebug("Exit " + "OLTSWImageRMPOA" + "::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId()  + "]");
    } // end of dispatch
} // end of OLTSWImageRMPOA
