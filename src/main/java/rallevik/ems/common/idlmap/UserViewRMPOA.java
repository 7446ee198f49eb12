/*
 * Routes incoming ORB requests for the UserViewRM operations to the implementing subclass and
 * sends back their results. dispatch switches on the request's operation id and decodes that
 * operation's arguments from the request stream in a fixed order, followed by an ENV record. It
 * then calls the matching UserViewRM method. When the ENV asks for a response, it encodes the int
 * or short return value, plus any out-parameter holder, into a ResponseIOR tied to the same
 * request and communication ids. Unknown operation ids, and any exception raised while decoding,
 * executing or replying, produce an ExceptionIOR with code 260 instead.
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
 * Abstract because the operations themselves come from UserViewRM; a concrete servant subclasses
 * this and supplies only their bodies.
 */
public abstract class UserViewRMPOA extends ORBObject implements UserViewRM {
  public UserViewRMPOA() {
    // Registers the servant with the ORBObject base under the name UserViewRM.
    super("UserViewRM");
  }

  /**
   * Handles one request end to end; nothing is returned, so all results leave through
   * ResponseIOR.answer or DispatchIOR.handleSendIOR.
   */
  public void dispatch(RequestIOR ior) {
    try {
      Debugger.getLogger().logDebug("Enter UserViewRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");

      // Each case reads exactly the fields its operation's caller wrote, in the same order;
      // reading one out of order or skipping one would misalign every later field, including the
      // trailing ENV.
      switch (ior.getOprId()) {
      case UserViewRM_ACTION_getSomeRecords: {
        InvokeId opParam0 = (InvokeId) ior.in.decodeORBType(InvokeId.class);
        NameComponent[] opParam1 = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);
        RMFilter opParam2 = (RMFilter) ior.in.decodeORBType(RMFilter.class);
        String[] opParam3 = (String[]) ior.in.decodeORBArray(String.class);
        int opParam4 = ior.in.decodeORBLong();
        int opParam5 = ior.in.decodeORBLong();
        // Out parameter: a fresh holder is made here rather than read from the stream, and the
        // implementation fills its value for the reply.
        StrRtnRowValueListHolder opParam6 = new StrRtnRowValueListHolder();

        // ENV is decoded after the arguments because it follows them in the request stream.
        ENV env = (ENV) ior.in.decodeORBType(ENV.class);

        // The operation runs before the response flag is checked, so one-way requests still
        // execute; only the reply is skipped.
        int opRet = getSomeRecords(opParam0, opParam1, opParam2, opParam3, opParam4, opParam5, opParam6);                                                                                                 
        
        // Returning here also skips the exit debug log at the end of dispatch.
        if (!env.isResponse()) {
          return;
        }

        ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
        // The reply carries the return value first, then the holder's value; the caller must
        // decode them in this order.
        respIOR.out.encodeORBLong(opRet);
        respIOR.out.encodeORBArray(opParam6.value);
        respIOR.answer();
        break;
      }
      case UserViewRM_ACTION_get: {
        InvokeId opParam0 = (InvokeId) ior.in.decodeORBType(InvokeId.class);
        NameComponent[] opParam1 = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

        RMFilter opParam2 = (RMFilter) ior.in.decodeORBType(RMFilter.class);
        String[] opParam3 = (String[]) ior.in.decodeORBArray(String.class);
        StrRtnRowValueListHolder opParam4 = new StrRtnRowValueListHolder();
        ENV env = (ENV) ior.in.decodeORBType(ENV.class);

        int opRet = get(opParam0, opParam1, opParam2, opParam3, opParam4);
        if (!env.isResponse()) {
          return;
        }

        ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
        respIOR.out.encodeORBLong(opRet);
        respIOR.out.encodeORBArray(opParam4.value);
        respIOR.answer();
        break;
      }
      case UserViewRM_ACTION_getMaxValue: {
        InvokeId opParam0 = (InvokeId) ior.in.decodeORBType(InvokeId.class);
        NameComponent[] opParam1 = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

        RMFilter opParam2 = (RMFilter) ior.in.decodeORBType(RMFilter.class);
        // Unlike the row queries, getMaxValue takes a single string argument rather than a string
        // array, and its out value is one string carried in a StringHolder.
        String opParam3 = ior.in.decodeORBString();
        StringHolder opParam4 = new StringHolder();
        ENV env = (ENV) ior.in.decodeORBType(ENV.class);

        int opRet = getMaxValue(opParam0, opParam1, opParam2, opParam3, opParam4);
        if (!env.isResponse()) {
          return;
        }

        ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
        respIOR.out.encodeORBLong(opRet);
        respIOR.out.encodeORBString(opParam4.value);
        respIOR.answer();
        break;
      }
      case UserViewRM_ACTION_getMinValue: {
        InvokeId opParam0 = (InvokeId) ior.in.decodeORBType(InvokeId.class);
        NameComponent[] opParam1 = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

        RMFilter opParam2 = (RMFilter) ior.in.decodeORBType(RMFilter.class);
        String opParam3 = ior.in.decodeORBString();
        StringHolder opParam4 = new StringHolder();
        ENV env = (ENV) ior.in.decodeORBType(ENV.class);

        int opRet = getMinValue(opParam0, opParam1, opParam2, opParam3, opParam4);
        if (!env.isResponse()) {
          return;
        }

        ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
        respIOR.out.encodeORBLong(opRet);
        respIOR.out.encodeORBString(opParam4.value);
        respIOR.answer();
        break;
      }
      case UserViewRM_ACTION_getCount: {
        InvokeId opParam0 = (InvokeId) ior.in.decodeORBType(InvokeId.class);
        NameComponent[] opParam1 = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

        RMFilter opParam2 = (RMFilter) ior.in.decodeORBType(RMFilter.class);
        // getCount's out value is an int, so its reply carries two ORB longs: the status first,
        // then the count.
        IntHolder opParam3 = new IntHolder();
        ENV env = (ENV) ior.in.decodeORBType(ENV.class);

        int opRet = getCount(opParam0, opParam1, opParam2, opParam3);
        if (!env.isResponse()) {
          return;
        }

        ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
        respIOR.out.encodeORBLong(opRet);
        respIOR.out.encodeORBLong(opParam3.value);
        respIOR.answer();
        break;
      }
      case UserViewRM_ACTION_getCountByGroup: {
        InvokeId opParam0 = (InvokeId) ior.in.decodeORBType(InvokeId.class);
        NameComponent[] opParam1 = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

        RMFilter opParam2 = (RMFilter) ior.in.decodeORBType(RMFilter.class);
        String[] opParam3 = (String[]) ior.in.decodeORBArray(String.class);
        StrRtnRowValueListHolder opParam4 = new StrRtnRowValueListHolder();
        ENV env = (ENV) ior.in.decodeORBType(ENV.class);

        int opRet = getCountByGroup(opParam0, opParam1, opParam2, opParam3, opParam4);
        if (!env.isResponse()) {
          return;
        }

        ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
        respIOR.out.encodeORBLong(opRet);
        respIOR.out.encodeORBArray(opParam4.value);
        respIOR.answer();
        break;
      }
      case UserViewRM_ACTION_CreateUserView: {
        InvokeId opParam0 = (InvokeId) ior.in.decodeORBType(InvokeId.class);
        NameComponent[] opParam1 = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

        CreateUserViewInfo[] opParam2 = (CreateUserViewInfo[]) ior.in.decodeORBArray(
            CreateUserViewInfo.class);

        ENV env = (ENV) ior.in.decodeORBType(ENV.class);

        // CreateUserView and DeleteUserView return a short and have no out parameter, so their
        // reply carries only that short.
        short opRet = CreateUserView(opParam0, opParam1, opParam2);
        if (!env.isResponse()) {
          return;
        }

        ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
        respIOR.out.encodeORBShort(opRet);
        respIOR.answer();
        break;
      }
      case UserViewRM_ACTION_DeleteUserView: {
        InvokeId opParam0 = (InvokeId) ior.in.decodeORBType(InvokeId.class);
        NameComponent[] opParam1 = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

        ENV env = (ENV) ior.in.decodeORBType(ENV.class);

        short opRet = DeleteUserView(opParam0, opParam1);
        if (!env.isResponse()) {
          return;
        }

        ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
        respIOR.out.encodeORBShort(opRet);
        respIOR.answer();
        break;
      }
      default: {
        // An operation id with no case gets an exception reply with code 260 instead of a
        // response, keyed to the same request and communication ids.
        ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(),
                                               (short) 260,
                                               ior.getCommId());
        DispatchIOR.handleSendIOR(expIOR);
        break;
      }

      }
    } catch (Exception exp) {
      // Any exception from decoding, from the operation or from building the reply is logged with
      // the request and operation ids. It is then answered with the same code 260 exception reply,
      // so the caller receives an exception reply rather than a response.
      Debugger.getLogger().logExcept("UserViewRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]", exp);
      ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(),
                                             (short) 260,
                                             ior.getCommId());
      DispatchIOR.handleSendIOR(expIOR);
    }
    // Reached after a sent reply, after the default case and after the catch, but not after the
    // early returns for requests that want no response.
    Debugger.getLogger().logDebug("Exit UserViewRMPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " + ior.getOprId() + "]");
  }
}
