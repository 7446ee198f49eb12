/*
 * Server-side skeleton for SlotRM: a concrete subclass supplies the operations, and dispatch turns
 * each incoming request into one call. For each request it reads the operation id and decodes the
 * arguments from the request stream in a fixed order. It then reads a trailing ENV record and
 * calls the matching abstract method, passing fresh holders for any out values. If the ENV asks
 * for a response, it encodes the int result followed by any holder value and sends it. Unknown
 * ids, and any exception thrown along the way, are answered with an exception reply instead.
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

public abstract class SlotRMPOA extends ORBObject implements SlotRM
{
    public SlotRMPOA()
    {
        // Passes the interface name SlotRM to the ORBObject base constructor.
        super("SlotRM");
    }

    /**
     * Handles one request from start to finish and returns nothing; the outcome reaches the caller
     * only through the reply it sends, or not at all for a one-way call.
     */
    @Override
	public void dispatch(RequestIOR ior)
    {
        try
        {
            Debugger.getLogger().logDebug("Enter SlotRMPOA::dispatch: ior["+"reqId = "+ior.getReqId()+" OprId = "+ior.getOprId()+"]");
            
            // Each case reads the arguments in the exact order the caller wrote them, then the ENV
            // record after them. The stream is sequential, so reading a field early or skipping
            // one shifts every later read.
            switch(ior.getOprId())
            {
                case SlotRM_ACTION_getSomeRecords:
                {
                	// Paging query: startPos and length arrive as two ORB longs after the
                	// attribute list, and the rows come back from returnValue_holder after the
                	// result code.
                	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                	NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
                	RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
                	String[] attrNameList = (String[])ior.in.decodeORBArray(String.class);
                	int startPos = ior.in.decodeORBLong();
                	int length = ior.in.decodeORBLong();
                    StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
                	// ENV is decoded only after all the arguments, so for every operation it must
                	// be the last field the caller writes.
                	ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                    // The implementation is called before the response flag is checked, so it runs
                    // even for calls that expect no reply.
                    int result_0 = getSomeRecords(invokeId, dn, filter, attrNameList, startPos, length, returnValue_holder);
                    // A one-way call returns here without a reply, which also skips the exit log
                    // line at the end of the method.
                    if(IT_env.isResponse() == false)
                    	return;
                	// Copying the request and communication ids ties the reply to this request.
                	ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                	// Reply layout is the int result code first, then the out value; the caller
                	// must read them in that order.
                	respIOR.out.encodeORBLong(result_0);
                	respIOR.out.encodeORBArray(returnValue_holder.value);
                	respIOR.answer();
                	break;
                }
                // Same layout as getSomeRecords without startPos and length, so the two requests
                // differ by two longs on the wire.
                case SlotRM_ACTION_get:
                {
                	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                	NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
                	RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
                	String[] attrNameList = (String[])ior.in.decodeORBArray(String.class);
                	StrRtnRowValueListHolder returnValue_holder = new StrRtnRowValueListHolder();
                	ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                	int result_0 = get(invokeId, dn, filter, attrNameList, returnValue_holder);
                    if(IT_env.isResponse() == false)
                    	return;
                	ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                	respIOR.out.encodeORBLong(result_0);
                	respIOR.out.encodeORBArray(returnValue_holder.value);
                	respIOR.answer();
                	break;
                }
                // Takes a single attribute name as an ORB string and returns one string value from
                // max_holder; getMinValue below uses the identical layout.
                case SlotRM_ACTION_getMaxValue:
                {
                	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                	NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
                	RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
                	String attrName = ior.in.decodeORBString();
                	StringHolder max_holder = new StringHolder();
                	ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                	int result_0 = getMaxValue(invokeId, dn, filter, attrName, max_holder);
                    if(IT_env.isResponse() == false)
                    	return;
                	ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                	respIOR.out.encodeORBLong(result_0);
                	respIOR.out.encodeORBString(max_holder.value);
                	respIOR.answer();
                	break;
                }
                // Mirror of getMaxValue; only the called method and the holder differ.
                case SlotRM_ACTION_getMinValue:
                {
                	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                	NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
                	RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
                	String attrName = ior.in.decodeORBString();
                	StringHolder min_holder = new StringHolder();
                	ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                	int result_0 = getMinValue(invokeId, dn, filter, attrName, min_holder);
                    if(IT_env.isResponse() == false)
                    	return;
                	ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                	respIOR.out.encodeORBLong(result_0);
                	respIOR.out.encodeORBString(min_holder.value);
                	respIOR.answer();
                	break;
                }
                // The count travels back as an ORB long after the result code, read from the CORBA
                // IntHolder that the implementation fills.
                case SlotRM_ACTION_getCount:
                {
                	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                	NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
                	RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
                	IntHolder count_holder = new IntHolder();
                	ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                	int result_0 = getCount(invokeId, dn, filter, count_holder);
                    if(IT_env.isResponse() == false)
                    	return;
                	ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                	respIOR.out.encodeORBLong(result_0);
                	respIOR.out.encodeORBLong(count_holder.value);
                	respIOR.answer();
                	break;
                }
                // Grouped counts reuse the row-list holder type from getSomeRecords, so the reply
                // carries an array like a query result rather than a single number.
                case SlotRM_ACTION_getCountByGroup:
                {
                	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                	NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
                	RMFilter filter = (RMFilter)ior.in.decodeORBType(RMFilter.class);
                	String[] attrNameList = (String[])ior.in.decodeORBArray(String.class);
                	StrRtnRowValueListHolder count_holder = new StrRtnRowValueListHolder();
                	ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                	int result_0 = getCountByGroup(invokeId, dn, filter, attrNameList, count_holder);
                    if(IT_env.isResponse() == false)
                    	return;
                	ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                	respIOR.out.encodeORBLong(result_0);
                	respIOR.out.encodeORBArray(count_holder.value);
                	respIOR.answer();
                	break;
                }
                // This is the only operation with no dn argument: the target is given by a
                // RelatedMO_Index, and the reply holds just the result code.
                case SlotRM_ACTION_auto_mo_delete:
                {
                	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                	RelatedMO_Index index = (RelatedMO_Index)ior.in.decodeORBType(RelatedMO_Index.class);
                	ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                	int result_0 = auto_mo_delete(invokeId, index);
                    if(IT_env.isResponse() == false)
                    	return;
                	ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                	respIOR.out.encodeORBLong(result_0);
                	respIOR.answer();
                	break;
                }
                // Set operations decode one action-info record after dn and reply with the result
                // code alone.
                case SlotRM_ACTION_setExpCardType:
                {
                	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                	NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
                	Slot_SetExpCardTypeInfo actionInfo = (Slot_SetExpCardTypeInfo)ior.in.decodeORBType(Slot_SetExpCardTypeInfo.class);
                	ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                	int result_0 = setExpCardType(invokeId, dn, actionInfo);
                    if(IT_env.isResponse() == false)
                    	return;
                	ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                	respIOR.out.encodeORBLong(result_0);
                	respIOR.answer();
                	break;
                }
                // Same layout as setExpCardType, but with a Slot_SetExpCardAttrInfo record.
                case SlotRM_ACTION_setExpCardAttr:
                {
                	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                	NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
                	Slot_SetExpCardAttrInfo actionInfo = (Slot_SetExpCardAttrInfo)ior.in.decodeORBType(Slot_SetExpCardAttrInfo.class);
                	ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                	int result_0 = setExpCardAttr(invokeId, dn, actionInfo);
                    if(IT_env.isResponse() == false)
                    	return;
                	ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                	respIOR.out.encodeORBLong(result_0);
                	respIOR.answer();
                	break;
                }
                // No input beyond the target dn; the slot records come back as an array taken from
                // the holder.
                case SlotRM_ACTION_getSlotInfo:
                {
                	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                	NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
                	Slot_GetSlot_AckInfo_ListHolder actionAckInfo_holder = new Slot_GetSlot_AckInfo_ListHolder();
                	ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                	int result_0 = getSlotInfo(invokeId, dn, actionAckInfo_holder);
                    if(IT_env.isResponse() == false)
                    	return;
                	ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                	respIOR.out.encodeORBLong(result_0);
                	respIOR.out.encodeORBArray(actionAckInfo_holder.value);
                	respIOR.answer();
                	break;
                }
                // The switch setting is a single raw byte, decoded with decodeORBByte and passed
                // through unchanged.
                case SlotRM_ACTION_setSwitch:
                {
                	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                	NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
                	byte bridgedorIPInd = ior.in.decodeORBByte();
                	ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                	int result_0 = setSwitch(invokeId, dn, bridgedorIPInd);
                    if(IT_env.isResponse() == false)
                    	return;
                	ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                	respIOR.out.encodeORBLong(result_0);
                	respIOR.answer();
                	break;
                }
                // Same shape as getSlotInfo, returning Slot_DynamicAttrInfo records instead.
                case SlotRM_ACTION_getDynamicAttr:
                {
                	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                	NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
                	Slot_DynamicAttrInfo_ListHolder actionAckInfo_holder = new Slot_DynamicAttrInfo_ListHolder();
                	ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                	int result_0 = getDynamicAttr(invokeId, dn, actionAckInfo_holder);
                    if(IT_env.isResponse() == false)
                    	return;
                	ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                	respIOR.out.encodeORBLong(result_0);
                	respIOR.out.encodeORBArray(actionAckInfo_holder.value);
                	respIOR.answer();
                	break;
                }
                // reboot and test take only the invoke id and dn, and answer with the result code
                // alone.
                case SlotRM_ACTION_reboot:
                {
                	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                	NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
                	ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                	int result_0 = reboot(invokeId, dn);
                    if(IT_env.isResponse() == false)
                    	return;
                	ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                	respIOR.out.encodeORBLong(result_0);
                	respIOR.answer();
                	break;
                }
                case SlotRM_ACTION_test:
                {
                	InvokeId invokeId = (InvokeId)ior.in.decodeORBType(InvokeId.class);
                	NameComponent[] dn = (NameComponent[])ior.in.decodeORBArray(NameComponent.class);
                	ENV IT_env = (ENV)ior.in.decodeORBType(ENV.class);
                	int result_0 = test(invokeId, dn);
                    if(IT_env.isResponse() == false)
                    	return;
                	ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
                	respIOR.out.encodeORBLong(result_0);
                	respIOR.answer();
                	break;
                }
                // An unrecognised operation id gets an exception reply with code 260, sent through
                // DispatchIOR rather than a ResponseIOR. The argument stream is left unread and no
                // ENV is decoded, so this reply goes out even to callers that wanted none.
                default:
                {
                    ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short) 260, ior.getCommId());
                    DispatchIOR.handleSendIOR(expIOR);
                }
            }
        }
        catch(Exception exp)
        {
            // Any exception from decoding, the implementation or encoding lands here. After
            // logging, an exception reply with the same code 260 is sent without checking the ENV
            // flag, which may not have been read yet.
            Debugger.getLogger().logExcept("SlotRMPOA::dispatch: ior["+"reqId = "+ior.getReqId()+" OprId = "+ior.getOprId()+"]", exp);
            ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short) 260, ior.getCommId());
            DispatchIOR.handleSendIOR(expIOR);
        }
        // Reached after a reply, an unknown id or a caught exception, but not after a one-way
        // call's early return.
        Debugger.getLogger().logDebug("Exit SlotRMPOA::dispatch: ior["+"reqId = "+ior.getReqId()+" OprId = "+ior.getOprId()+"]");
    }
}
