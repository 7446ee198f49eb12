/*
 * Serves PeerDeviceRM requests on the ORB side. dispatch reads an operation id from the
 * RequestIOR, decodes that operation's arguments from ior.in in their fixed wire order, decodes a
 * trailing ENV, and calls the abstract method a subclass supplies. When the ENV asks for a
 * response, it builds a ResponseIOR with the request and communication ids, writes the int status
 * first and any holder output after it, and answers. Unknown ids and any exception raised along
 * the way become an ExceptionIOR with code 260, sent through DispatchIOR.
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
import org.omg.CORBA.StringHolder;


/**
 * Subclasses supply the operation bodies. dispatch calls exactly one of them per request and does
 * all the wire decoding and encoding itself, so implementations only read their arguments and fill
 * holders.
 */
public abstract class PeerDeviceRMPOA extends ORBObject implements PeerDeviceRM  
{  
	

    /**
     * Hands ORBObject the PeerDeviceRM label, which matches the interface whose op ids dispatch
     * switches on.
     */
    public PeerDeviceRMPOA(){
        super("PeerDeviceRM");
    }
    
    
    /**
     * Everything after the op id is read from ior.in in sequence, so within each case the decode
     * calls must follow exactly the order the caller encoded. Reading one argument out of place
     * misaligns every later one, including the ENV.
     */
    public void dispatch(RequestIOR ior){
        try {        
            // Logs entry with the request and op ids. The matching exit log at the end is skipped
            // whenever a case returns early for a one-way call.
            Debugger.getLogger().logDebug("Enter PeerDeviceRMPOA::dispatch: ior["+"reqId = "+ior.getReqId()+" OprId = "+ior.getOprId()+"]");
            
            // The short op id is compared with the PeerDeviceRM constants, so the case labels and
            // the senders' ids must agree. An id with no case falls through to default.
            switch(ior.getOprId()){
                case PeerDeviceRM.PeerDeviceRM_ACTION_getSomeRecords :{	            	
	            	// Every case begins by reading the InvokeId, followed by the dn name path as a
	            	// NameComponent array.
	            	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent[] dn =(NameComponent[])ior.in.decodeORBArray(NameComponent.class); 
					RMFilter detailInfoFilter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
					String[] attrNameList = 
(String[])ior.in.decodeORBArray(String.class); 
					// startIndex and endIndex arrive as two ORBLongs after the attribute list,
					// with start first.
					int startIndex = ior.in.decodeORBLong();
					int endIndex = ior.in.decodeORBLong();
					
                    // The holder starts empty, and whatever getSomeRecords leaves in value is what
                    // the reply encodes.
                    StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
                    // ENV is the last field of every request, so it is decoded after the arguments
                    // and before the call. The outcome of the call therefore cannot change whether
                    // a reply is sent.
                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int ret = getSomeRecords(
								invokeId,
								dn,
								detailInfoFilter,
								attrNameList,
								startIndex,
								endIndex,
								returnValue_holder
								);
                    
                    // A false isResponse marks a one-way call. The operation has still run, but
                    // nothing is sent back and dispatch returns at once.
                    if(!IT_env.isResponse())
                        return;
                    
                    // The reply reuses this request's reqId and commId, which ties it to the
                    // request it answers.
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());
	    			// In every case the status code goes first, before any output value.
	    			respIOR.out.encodeORBLong(ret);
	    			respIOR.out.encodeORBArray(returnValue_holder.value);
	    				    				    			    			    
	    			// answer is called only after the whole reply is encoded. An exception from
	    			// any earlier encode skips it, and the catch sends an ExceptionIOR instead.
	    			respIOR.answer();
                    break;
                }
                // get reads the same arguments as getSomeRecords minus the two indexes, and
                // replies in the same shape.
                case PeerDeviceRM.PeerDeviceRM_ACTION_get :{	            	
	            	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent[] dn =(NameComponent[])ior.in.decodeORBArray(NameComponent.class); 
					RMFilter detailInfoFilter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
					String[] attrNameList = 
(String[])ior.in.decodeORBArray(String.class); 
					
                    StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int ret = get(
								invokeId,
								dn,
								detailInfoFilter,
								attrNameList,
								returnValue_holder
								);
                    
                    if(!IT_env.isResponse())
                        return;
                    
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());
	    			respIOR.out.encodeORBLong(ret);
	    			respIOR.out.encodeORBArray(returnValue_holder.value);
	    				    				    			    			    
	    			respIOR.answer();
                    break;
                }
                case PeerDeviceRM.PeerDeviceRM_ACTION_getMaxValue :{	            	
	            	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent[] dn =(NameComponent[])ior.in.decodeORBArray(NameComponent.class); 
					RMFilter detailInfoFilter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
					// The single attribute name is a plain ORBString, unlike the string array that
					// the row queries take.
					String attrName = ior.in.decodeORBString();
					
                    // StringHolder's default value is null, so if getMaxValue leaves it unset,
                    // null is what goes to encodeORBString.
                    StringHolder returnValue_holder = new StringHolder();
                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int ret = getMaxValue(
								invokeId,
								dn,
								detailInfoFilter,
								attrName,
								returnValue_holder
								);
                    
                    if(!IT_env.isResponse())
                        return;
                    
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());
	    			respIOR.out.encodeORBLong(ret);
	    			respIOR.out.encodeORBString(returnValue_holder.value);
	    				    				    			    			    
	    			respIOR.answer();
                    break;
                }
                // getMinValue decodes and replies exactly like getMaxValue; only the method called
                // differs.
                case PeerDeviceRM.PeerDeviceRM_ACTION_getMinValue :{	            	
	            	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent[] dn =(NameComponent[])ior.in.decodeORBArray(NameComponent.class); 
					RMFilter detailInfoFilter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
					String attrName = ior.in.decodeORBString();
					
                    StringHolder returnValue_holder = new StringHolder();
                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int ret = getMinValue(
								invokeId,
								dn,
								detailInfoFilter,
								attrName,
								returnValue_holder
								);
                    
                    if(!IT_env.isResponse())
                        return;
                    
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());
	    			respIOR.out.encodeORBLong(ret);
	    			respIOR.out.encodeORBString(returnValue_holder.value);
	    				    				    			    			    
	    			respIOR.answer();
                    break;
                }
                case PeerDeviceRM.PeerDeviceRM_ACTION_getCount :{	            	
	            	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent[] dn =(NameComponent[])ior.in.decodeORBArray(NameComponent.class); 
					RMFilter detailInfoFilter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
					
                    // IntHolder starts at 0, so the reply carries a count of 0 if getCount never
                    // sets it.
                    IntHolder returnValue_holder = new IntHolder();
                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int ret = getCount(
								invokeId,
								dn,
								detailInfoFilter,
								returnValue_holder
								);
                    
                    if(!IT_env.isResponse())
                        return;
                    
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());
	    			respIOR.out.encodeORBLong(ret);
	    			// The count is written as a second ORBLong right after the status.
	    			respIOR.out.encodeORBLong(returnValue_holder.value);
	    				    				    			    			    
	    			respIOR.answer();
                    break;
                }
                // getCountByGroup takes the same arguments as get and replies with a row list in
                // the same holder type.
                case PeerDeviceRM.PeerDeviceRM_ACTION_getCountByGroup :{	            	
	            	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent[] dn =(NameComponent[])ior.in.decodeORBArray(NameComponent.class); 
					RMFilter detailInfoFilter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
					String[] attrNameList = 
(String[])ior.in.decodeORBArray(String.class); 
					
                    StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int ret = getCountByGroup(
								invokeId,
								dn,
								detailInfoFilter,
								attrNameList,
								returnValue_holder
								);
                    
                    if(!IT_env.isResponse())
                        return;
                    
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());
	    			respIOR.out.encodeORBLong(ret);
	    			respIOR.out.encodeORBArray(returnValue_holder.value);
	    				    				    			    			    
	    			respIOR.answer();
                    break;
                }
                // The create, delete and set cases reply with the status alone, because they have
                // no holder output.
                case PeerDeviceRM.PeerDeviceRM_ACTION_createPeerDevice :{	            	
	            	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent[] dn =(NameComponent[])ior.in.decodeORBArray(NameComponent.class); 
					PeerDeviceInfo peerDeviceInfo = (PeerDeviceInfo)ior.in.decodeORBType(PeerDeviceInfo.class);
					// For create and set, roleName follows the PeerDeviceInfo on the wire.
					String roleName = ior.in.decodeORBString();
					
                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int ret = createPeerDevice(
								invokeId,
								dn,
								peerDeviceInfo,
								roleName
								);
                    
                    if(!IT_env.isResponse())
                        return;
                    
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());
	    			respIOR.out.encodeORBLong(ret);
	    				    				    			    			    
	    			respIOR.answer();
                    break;
                }
                case PeerDeviceRM.PeerDeviceRM_ACTION_deletePeerDevice :{	            	
	            	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent[] dn =(NameComponent[])ior.in.decodeORBArray(NameComponent.class); 
					// delete sends roleName before peerDeviceName, both as ORBString, and takes no
					// PeerDeviceInfo.
					String roleName = ior.in.decodeORBString();
					String peerDeviceName = ior.in.decodeORBString();
					
                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int ret = deletePeerDevice(
								invokeId,
								dn,
								roleName,
								peerDeviceName
								);
                    
                    if(!IT_env.isResponse())
                        return;
                    
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());
	    			respIOR.out.encodeORBLong(ret);
	    				    				    			    			    
	    			respIOR.answer();
                    break;
                }
                case PeerDeviceRM.PeerDeviceRM_ACTION_setPeerDevice :{	            	
	            	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent[] dn =(NameComponent[])ior.in.decodeORBArray(NameComponent.class); 
					PeerDeviceInfo peerDeviceInfo = (PeerDeviceInfo)ior.in.decodeORBType(PeerDeviceInfo.class);
					String roleName = ior.in.decodeORBString();
					
                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int ret = setPeerDevice(
								invokeId,
								dn,
								peerDeviceInfo,
								roleName
								);
                    
                    if(!IT_env.isResponse())
                        return;
                    
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());
	    			respIOR.out.encodeORBLong(ret);
	    				    				    			    			    
	    			respIOR.answer();
                    break;
                }
                case PeerDeviceRM.PeerDeviceRM_ACTION_getPeerDevice :{	            	
	            	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent[] dn =(NameComponent[])ior.in.decodeORBArray(NameComponent.class); 
					
                    // The holder's value starts null, and encodeORBType writes whatever
                    // getPeerDevice leaves there.
                    PeerDeviceInfoHolder peerDeviceInfo_holder = new PeerDeviceInfoHolder();
                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int ret = getPeerDevice(
								invokeId,
								dn,
								peerDeviceInfo_holder
								);
                    
                    if(!IT_env.isResponse())
                        return;
                    
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());
	    			respIOR.out.encodeORBLong(ret);
	    			respIOR.out.encodeORBType(peerDeviceInfo_holder.value);
	    				    				    			    			    
	    			respIOR.answer();
                    break;
                }
                case PeerDeviceRM.PeerDeviceRM_ACTION_getAllPeerDevices :{	            	
	            	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
					NameComponent[] dn =(NameComponent[])ior.in.decodeORBArray(NameComponent.class); 
					
                    // The holder's value starts null, and getAllPeerDevices supplies the array
                    // that is encoded after the status.
                    PeerDeviceInfoListHolder peerdevices_holder = new PeerDeviceInfoListHolder();
                    ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    int ret = getAllPeerDevices(
								invokeId,
								dn,
								peerdevices_holder
								);
                    
                    if(!IT_env.isResponse())
                        return;
                    
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),ior.getCommId());
	    			respIOR.out.encodeORBLong(ret);
	    			respIOR.out.encodeORBArray(peerdevices_holder.value);
	    				    				    			    			    
	    			respIOR.answer();
                    break;
                }          
                default: {
                	// An op id with no case reads no arguments. It gets the same ExceptionIOR code
                	// 260 as the catch, sent through DispatchIOR rather than answered as a
                	// ResponseIOR.
                	ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(),(short) 260,ior.getCommId()); 
                	DispatchIOR.handleSendIOR(expIOR); 
                	break;
                }
            }
        }
	    catch(Exception exp){
	        // Any exception from decoding, from the operation itself or from reply encoding lands
	        // here. It is logged with both ids and reported back as an ExceptionIOR with code 260.
	        Debugger.getLogger().logExcept("PeerDeviceRMPOA::dispatch: ior["+"reqId = "+ior.getReqId()+" OprId = "+ior.getOprId()+"]" ,exp);
		    ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(),(short) 260,ior.getCommId());
		    DispatchIOR.handleSendIOR(expIOR);
		}
        
        // Reached after normal completion, after the default case and after the catch, but not
        // after an early return for a one-way call.
        Debugger.getLogger().logDebug("Exit PeerDeviceRMPOA::dispatch: ior["+"reqId = "+ior.getReqId()+" OprId = "+ior.getOprId()+"]" );
    }
    }
