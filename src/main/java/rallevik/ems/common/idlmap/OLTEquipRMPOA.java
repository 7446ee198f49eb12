/*
 * Server-side dispatcher for the OLTEquipRM interface. It takes a RequestIOR, selects the
 * operation by its numeric id, and reads that operation's arguments from the request stream in
 * wire order. It then calls the matching operation method, which this abstract class leaves to a
 * subclass. If the caller's ENV asks for a reply, it writes the int status and any out value into
 * a ResponseIOR and sends it with answer(). Unknown ids and exceptions produce an ExceptionIOR
 * with code 260. Ids 0 to 5 and 16 return an out value; the rest reply with the status alone.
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
 * The operation methods called from dispatch are not defined in this class, so only a subclass
 * that supplies them can be instantiated.
 */
public abstract class OLTEquipRMPOA extends ORBObject implements OLTEquipRM {

    public OLTEquipRMPOA() {
        super("OLTEquipRM");
    }

    /**
     * Handles one request from start to finish: decode, invoke, optionally reply, with a debug log
     * on entry. Exceptions are converted into an ExceptionIOR for the caller rather than thrown.
     * The exit log at the end runs only after a break or a handled exception.
     */
    public void dispatch(RequestIOR ior) {
        try {
            Debugger.
                getLogger().logDebug("Enter OLTEquipRMPOA::dispatch: ior[reqId = " +
                                     ior.getReqId() + " OprId = " + ior.getOprId() +
                                     "]");
            // The operation id decides both which arguments are read from ior.in and which method
            // is called; ids 0 to 17 have cases, and anything else falls to default.
            switch (ior.getOprId()) {
                // Operation 0 reads a filter, an attribute name list and two ints, startPos then
                // length, after the common invokeId and dn. It passes them to getSomeRecords, and
                // the rows come back through the holder.
                case (0): {
                    InvokeId invokeId;
                    NameComponent[] dn;
                    RMFilter filter;
                    String[] attrNameList;
                    int startPos;
                    int length;
                    StrRtnRowValueListHolder returnValue_holder;
                    ENV IT_env;
                    // Each decode consumes the next bytes of ior.in, so fields must be read in
                    // exactly this sequence; reading dn before invokeId, for example, would
                    // misparse every later field.
                    invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
                    dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.
                                   class);
                    filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
                    attrNameList = (String[]) ior.in.decodeORBArray(String.class);
                    startPos = ior.in.decodeORBLong();
                    length = ior.in.decodeORBLong();
                    // The holder starts empty and is filled by getSomeRecords; its value is what
                    // gets encoded after the status.
                    returnValue_holder = new StrRtnRowValueListHolder();
                    // ENV is the last item in every request body here, so it is decoded after all
                    // arguments even though it is only consulted after the call.
                    IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    // The operation runs before the reply check, so it executes whether or not the
                    // caller wants a response.
                    int result = getSomeRecords(invokeId, dn, filter,
                                                attrNameList, startPos, length,
                                                returnValue_holder);
                    // A request whose ENV reports no response ends here: nothing is sent back, and
                    // the exit debug log is not reached.
                    if (!IT_env.isResponse())
                        return;
                    // The reply carries the request's reqId and commId.
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                            ior.getCommId());
                    // Reply layout is the int status first, then the row list; anything reading
                    // this reply has to consume them in that same order.
                    respIOR.out.encodeORBLong(result);
                    respIOR.out.encodeORBArray(returnValue_holder.value);
                    respIOR.answer();
                    break;
                }
                // Operation 1 has the same layout as operation 0 without startPos and length, and
                // calls get, returning rows through the holder.
                case (1): {
                    InvokeId invokeId;
                    NameComponent[] dn;
                    RMFilter filter;
                    String[] attrNameList;
                    StrRtnRowValueListHolder returnValue_holder;
                    ENV IT_env;
                    invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
                    dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.
                                   class);
                    filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
                    attrNameList = (String[]) ior.in.decodeORBArray(String.class);
                    returnValue_holder = new StrRtnRowValueListHolder();
                    IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = get(invokeId, dn, filter, attrNameList,
                                     returnValue_holder);
                    if (!IT_env.isResponse())
                        return;
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                            ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.out.encodeORBArray(returnValue_holder.value);
                    respIOR.answer();
                    break;
                }
                // Operations 2 and 3 mirror each other: each reads a single attribute name and
                // returns one string through a StringHolder, from getMaxValue here and getMinValue
                // below. The holder value stays null unless the operation sets it.
                case (2): {
                    InvokeId invokeId;
                    NameComponent[] dn;
                    RMFilter filter;
                    String attrName;
                    StringHolder max_holder;
                    ENV IT_env;
                    invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
                    dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.
                                   class);
                    filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
                    attrName = ior.in.decodeORBString();
                    max_holder = new StringHolder();
                    IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = getMaxValue(invokeId, dn, filter,
                                             attrName, max_holder);
                    if (!IT_env.isResponse())
                        return;
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                            ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.out.encodeORBString(max_holder.value);
                    respIOR.answer();
                    break;
                }
                case (3): {
                    InvokeId invokeId;
                    NameComponent[] dn;
                    RMFilter filter;
                    String attrName;
                    StringHolder min_holder;
                    ENV IT_env;
                    invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
                    dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.
                                   class);
                    filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
                    attrName = ior.in.decodeORBString();
                    min_holder = new StringHolder();
                    IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = getMinValue(invokeId, dn, filter,
                                             attrName, min_holder);
                    if (!IT_env.isResponse())
                        return;
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                            ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.out.encodeORBString(min_holder.value);
                    respIOR.answer();
                    break;
                }
                // Operation 4 reads no attribute names. Its reply is two ORB longs, the status and
                // then count_holder.value, which remains 0 if getCount leaves it unset.
                case (4): {
                    InvokeId invokeId;
                    NameComponent[] dn;
                    RMFilter filter;
                    IntHolder count_holder;
                    ENV IT_env;
                    invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
                    dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.
                                   class);
                    filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
                    count_holder = new IntHolder();
                    IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = getCount(invokeId, dn, filter, count_holder);
                    if (!IT_env.isResponse())
                        return;
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                            ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.out.encodeORBLong(count_holder.value);
                    respIOR.answer();
                    break;
                }
                // Operation 5 takes an attribute name list and returns rows; count_holder here is
                // a StrRtnRowValueListHolder, like the holders of operations 0 and 1.
                case (5): {
                    InvokeId invokeId;
                    NameComponent[] dn;
                    RMFilter filter;
                    String[] attrNameList;
                    StrRtnRowValueListHolder count_holder;
                    ENV IT_env;
                    invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
                    dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.
                                   class);
                    filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);
                    attrNameList = (String[]) ior.in.decodeORBArray(String.class);
                    count_holder = new StrRtnRowValueListHolder();
                    IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = getCountByGroup(invokeId, dn, filter,
                                                 attrNameList, count_holder);
                    if (!IT_env.isResponse())
                        return;
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                            ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.out.encodeORBArray(count_holder.value);
                    respIOR.answer();
                    break;
                }
                // Operation 6 reads a whole OLTEquip_CreateInfo struct followed by a roltName
                // string, and replies with the status only.
                case (6): {
                    InvokeId invokeId;
                    NameComponent[] dn;
                    OLTEquip_CreateInfo createInfo;
                    String roltName;
                    ENV IT_env;
                    invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
                    dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.
                                   class);
                    createInfo = (OLTEquip_CreateInfo) ior.in.
                                 decodeORBType(OLTEquip_CreateInfo.class);
                    roltName = ior.in.decodeORBString();
                    IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = createOLTEquip(invokeId, dn,
                                                createInfo, roltName);
                    if (!IT_env.isResponse())
                        return;
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                            ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                }
                // Operation 7 reads two strings in order, roltName then delOltName; swapping them
                // on either side would hand deleteOLTEquip the names in the wrong roles.
                case (7): {
                    InvokeId invokeId;
                    NameComponent[] dn;
                    String roltName;
                    String delOltName;
                    ENV IT_env;
                    invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
                    dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.
                                   class);
                    roltName = ior.in.decodeORBString();
                    delOltName = ior.in.decodeORBString();
                    IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = deleteOLTEquip(invokeId, dn, roltName,
                                                delOltName);
                    if (!IT_env.isResponse())
                        return;
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                            ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                }
               // Operation 8 reads an OLTEquip_SetIpAddressInfo struct, address and mask, and
               // passes it to setIpAddress.
               case (8): {
                    InvokeId invokeId;
                    NameComponent[] dn;
                    OLTEquip_SetIpAddressInfo ipAddressInfo;
                    ENV IT_env;
                    invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
                    dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.
                                   class);
                    ipAddressInfo = (OLTEquip_SetIpAddressInfo) ior.in.
                                    decodeORBType(OLTEquip_SetIpAddressInfo.class);
                    IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = setIpAddress(invokeId, dn, ipAddressInfo);
                    if (!IT_env.isResponse())
                        return;
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                            ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                }
                // Operation 9 reads an OLTEquip_SetSysInfo struct, then an oldOltInfo string
                // array, then roltName, and hands all three to setSysInfo.
                case (9): {
                    InvokeId invokeId;
                    NameComponent[] dn;
                    OLTEquip_SetSysInfo sysInfoList;
                    String[] oldOltInfo;
                    String roltName;
                    ENV IT_env;


                    invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
                    dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.
									 class);
                    sysInfoList = (OLTEquip_SetSysInfo) ior.in.
                        decodeORBType(OLTEquip_SetSysInfo.class);
                    oldOltInfo = (String[]) ior.in.decodeORBArray(String.class);
                    roltName = ior.in.decodeORBString();
                    IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = setSysInfo(invokeId, dn, sysInfoList, oldOltInfo, roltName);
                    if (!IT_env.isResponse())
                        return;
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
										ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();

                    break;
                }

                // Operation 10 reads one string and passes it to setOLTName.
                case (10): {
                    InvokeId invokeId;
                    NameComponent[] dn;
                    String oltName;
                    ENV IT_env;
                    invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
                    dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.
								     class);
                    oltName = ior.in.decodeORBString();
                    IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = setOLTName(invokeId, dn, oltName);
                    if (!IT_env.isResponse())
                        return;
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
							  ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                }
                // Operation 11 reads two strings, rootOltName before rootNewName, for setRootName.
                case (11): {
                    InvokeId invokeId;
                    NameComponent[] dn;
                    String rootOltName;
                    String rootNewName;
                    ENV IT_env;


                    invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
                    dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.
									 class);
                    rootOltName = ior.in.decodeORBString();
                    rootNewName = ior.in.decodeORBString();
                    IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = setRootName(invokeId, dn, rootOltName, rootNewName);
                    if (!IT_env.isResponse())
                        return;
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
							  ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();

                    break;
                }
                // Operation 12 reads the flag as a bare ORB byte, not as an
                // OLTEquip_SetAutoLogFlagInfo struct, and passes it to logState_Change.
                case (12): {
			InvokeId invokeId;
                    NameComponent[] dn;
                    byte autoLogFlag;
                    ENV IT_env;
                    invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
                    dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.
								     class);
                    autoLogFlag = ior.in.decodeORBByte();
                    IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = logState_Change(invokeId, dn, autoLogFlag);
                    if (!IT_env.isResponse())
                        return;
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
							  ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();

                    break;
                }
                   
                // Operation 13 has no arguments: the body holds only the ENV, and qxAdapterStart
                // is called with nothing from the request.
                case (13): {
                    ENV IT_env;
                    IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = qxAdapterStart();
                    if (!IT_env.isResponse())
                        return;
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                            ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                }
                // Operation 14 reads subnetIdList as one string rather than an array and passes it
                // to setSubnet.
                case (14): {
                    InvokeId invokeId;
                    NameComponent[] dn;
                    String subnetIdList;                    
                    ENV IT_env;                    
                    invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
                    dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.
                                   class);
                    subnetIdList = ior.in.decodeORBString();
                    IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = setSubnet(invokeId, dn, subnetIdList
                                                );
                    if (!IT_env.isResponse())
                        return;
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                            ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                }
                // Operation 15 reads loginFailReason as an ORB long into a Java int for
                // setLoginFailReason.
                case (15): {
                    InvokeId invokeId;
                    NameComponent[] dn;
                    int loginFailReason;                    
                    ENV IT_env;                    
                    invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
                    dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.
                                   class);
                    loginFailReason = ior.in.decodeORBLong();
                    IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = setLoginFailReason(invokeId, dn, loginFailReason
                                                );
                    if (!IT_env.isResponse())
                        return;
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                            ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();
                    break;
                }
                // Operation 16 is the only id above 5 whose reply carries an out value: the
                // status, then the loginFailReason int, which is 0 if the operation leaves the
                // holder untouched.
                case (16): {                    
                    InvokeId invokeId;
                    NameComponent[] dn;
                    IntHolder loginFailReason_holder;
                    ENV IT_env;
                    invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
                    dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.
                                   class);
                    loginFailReason_holder = new IntHolder();
                    IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = getLoginFailReason(invokeId, dn, loginFailReason_holder
                                                );
                    if (!IT_env.isResponse())
                        return;
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
                            ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.out.encodeORBLong(loginFailReason_holder.value);
                    respIOR.answer();
                    break;
                }
                // Operation 17 reads an OLTEquip_SetEquipmentInfo struct and calls setEquipmentId
                // with it.
                case (17): {
                    InvokeId invokeId;
                    NameComponent[] dn;
                    OLTEquip_SetEquipmentInfo equipmentInfo;
                    ENV IT_env;


                    invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);
                    dn = (NameComponent[]) ior.in.decodeORBArray(NameComponent.
									 class);
                    equipmentInfo = (OLTEquip_SetEquipmentInfo) ior.in.
                        decodeORBType(OLTEquip_SetEquipmentInfo.class);
                    IT_env = (ENV) ior.in.decodeORBType(ENV.class);
                    int result = setEquipmentId(invokeId, dn, equipmentInfo);
                    if (!IT_env.isResponse())
                        return;
                    ResponseIOR respIOR = new ResponseIOR(ior.getReqId(),
										ior.getCommId());
                    respIOR.out.encodeORBLong(result);
                    respIOR.answer();

                    break;
                }
                   
                // An id outside 0 to 17 calls no operation; an ExceptionIOR with code 260 for this
                // reqId and commId is sent through DispatchIOR.handleSendIOR instead of answer().
                default: {
                    ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(),
                            (short) 260, ior.getCommId());
                    DispatchIOR.handleSendIOR(expIOR);
                    break;
                }
            }
        } catch (Exception exp) {
            // An exception from decoding, from the operation or from building the reply is logged
            // with the request ids and then reported back with the same code 260 used for unknown
            // ids.
            Debugger.getLogger().logExcept(
                    "OLTEquipRMPOA::dispatch: ior[reqId = " +
                    ior.getReqId() + " OprId = " + ior.getOprId() + "]", exp);
            ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(),
                    (short) 260, ior.getCommId());
            DispatchIOR.handleSendIOR(expIOR);
        }

        Debugger.getLogger().logDebug(
                "Exit OLTEquipRMPOA::dispatch: ior[reqId = " +
                ior.getReqId() + " OprId = " + ior.getOprId() + "]");

    }

}
