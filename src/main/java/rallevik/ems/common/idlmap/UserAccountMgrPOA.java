/*
 * Serves remote calls on the UserAccountMgr interface. dispatch reads the operation id of an
 * incoming request and decodes that operation's arguments from the request stream in a fixed
 * order. It then calls the matching abstract method, which a concrete subclass implements. When
 * the caller wants a reply, it encodes the integer result, then any out-parameter, into a
 * ResponseIOR bound to the same request and communication ids. Each case decodes the ENV record
 * last, after the regular arguments, so the order here must match the order the sender encodes
 * them. An unknown operation id, or an exception thrown while decoding, invoking or replying, is
 * answered with an ExceptionIOR carrying code 260.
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
import org.omg.CORBA.ShortHolder;
import org.omg.CORBA.StringHolder;

/**
 * Abstract because it implements none of the UserAccountMgr operations itself; a subclass supplies
 * them and inherits dispatch, which turns one wire request into one call on those methods.
 */
public abstract class UserAccountMgrPOA extends ORBObject implements UserAccountMgr {
// constructor
  public UserAccountMgrPOA()
  {
    // This is the only constructor, so every subclass instance hands ORBObject the same fixed
    // interface name string.
    super("UserAccountMgr");
  }

// methods

  /**
   * dispatch()
   * 
   * @param ior
   *          RequestIOR
   */
  public void dispatch(RequestIOR ior)
  {
    // The whole switch sits inside one try, so an exception in any case, even a decoding error
    // halfway through the arguments, ends in the single catch below instead of reaching the caller
    // of dispatch.
    try
    {
      // Entry and exit are logged at debug level with the request and operation ids; cases that
      // return early because no reply is wanted never reach the exit log at the end.
      Debugger.getLogger().logDebug("Enter UserAccountMgrPOA::dispatch: ior[reqId = " +
          ior.getReqId() + " OprId = " + ior.getOprId() + "]");

      // Each case handles one operation id; an id that matches no case falls through to default,
      // which decodes nothing.
      switch (ior.getOprId())
      {
        // getSomeRecords
        case UserAccountMgr_ACTION_getSomeRecords:
        {
          // decode request
          InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);

          // decode MOT
          NameComponent[] mot = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

          // decode filter
          RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);

          // decode attrNamList
          String[] attrNameList = (String[]) ior.in.decodeORBArray(String.class);

          // decode startPos
          int startPos = ior.in.decodeORBLong();

          // decode length
          int length = ior.in.decodeORBLong();

          // invoke method
          StrRtnRowValueListHolder returnValueHolder = new StrRtnRowValueListHolder();
          // ENV is read after all six call arguments (invokeId, mot, filter, attribute names,
          // startPos, length) because it comes last in the request; decoding it earlier would
          // misread argument bytes as the ENV.
          ENV env = (ENV) ior.in.decodeORBType(ENV.class);
          // The implementation fills returnValueHolder, and its value array is what goes back
          // after the result code; startPos and length are passed through with no range check
          // here.
          int result = this.getSomeRecords(invokeId, mot, filter, attrNameList, startPos, length,
              returnValueHolder);

          // The operation has already run by this point, so a request that asks for no response
          // still takes effect; only the reply is skipped.
          if (!env.isResponse())
          {
            // Leaving here means no ResponseIOR is built for this request id and nothing is sent
            // back from dispatch.
            return;
          }

          // send response
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          // encode result
          respIOR.out.encodeORBLong(result);

          // encode returnValueList
          respIOR.out.encodeORBArray(returnValueHolder.value);

          // answer() sends the reply addressed by the request id and comm id taken from the
          // incoming IOR; the layout is the result code first, then the out value, so these two
          // encodes must keep their order.
          respIOR.answer();
        }
          break;

        // get
        case UserAccountMgr_ACTION_get:
        {
          // decode request
          InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);

          // decode MOT
          NameComponent[] mot = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

          // decode filter
          RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);

          // decode attrNamList
          String[] attrNameList = (String[]) ior.in.decodeORBArray(String.class);

          // invoke method
          StrRtnRowValueListHolder returnValueHolder = new StrRtnRowValueListHolder();

          // get has the same leading arguments as getSomeRecords but no startPos or length, so ENV
          // follows directly after the attribute name list.
          ENV env = (ENV) ior.in.decodeORBType(ENV.class);
          // The reply has the same shape as for getSomeRecords: result code, then the row list
          // left in returnValueHolder.
          int result = this.get(invokeId, mot, filter, attrNameList, returnValueHolder);

          if (!env.isResponse())
          {
            return;
          }

          // send response
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          // encode result
          respIOR.out.encodeORBLong(result);

          // encode returnValueList
          respIOR.out.encodeORBArray(returnValueHolder.value);

          respIOR.answer();
        }
          break;

        // getMaxValue
        case UserAccountMgr_ACTION_getMaxValue:
        {
          // decode request
          InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);

          // decode MOT
          NameComponent[] mot = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

          // decode filter
          RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);

          // decode attributeName
          String attrName = ior.in.decodeORBString();

          // invoke method
          StringHolder maxHolder = new StringHolder();
          // Unlike get, a single attribute name string is decoded here rather than a list, and ENV
          // follows it.
          ENV env = (ENV) ior.in.decodeORBType(ENV.class);
          // maxHolder starts as an empty StringHolder; whatever string the implementation stores
          // in it is written with encodeORBString after the result code.
          int result = this.getMaxValue(invokeId, mot, filter, attrName, maxHolder);

          if (!env.isResponse())
          {
            return;
          }

          // send response
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          // encode result
          respIOR.out.encodeORBLong(result);

          // encode max value
          respIOR.out.encodeORBString(maxHolder.value);

          respIOR.answer();
        }
          break;

        // getMinValue
        case UserAccountMgr_ACTION_getMinValue:
        {
          // decode request
          InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);

          // decode MOT
          NameComponent[] mot = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

          // decode filter
          RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);

          // decode attributeName
          String attrName = ior.in.decodeORBString();

          // invoke method
          StringHolder minHolder = new StringHolder();

          // Same wire layout as getMaxValue: invokeId, mot, filter, one attribute name, then ENV;
          // the reply is the result code followed by one string.
          ENV env = (ENV) ior.in.decodeORBType(ENV.class);
          int result = this.getMinValue(invokeId, mot, filter, attrName, minHolder);

          if (!env.isResponse())
          {
            return;
          }

          // send response
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          // encode result
          respIOR.out.encodeORBLong(result);

          // encode min value
          respIOR.out.encodeORBString(minHolder.value);

          respIOR.answer();
        }
          break;

        // getCount
        case UserAccountMgr_ACTION_getCount:
        {
          // decode request
          InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);

          // decode MOT
          NameComponent[] mot = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

          // decode filter
          RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);

          // invoke method
          IntHolder countHolder = new IntHolder();

          // getCount decodes no attribute name at all; ENV comes straight after the filter.
          ENV env = (ENV) ior.in.decodeORBType(ENV.class);
          // countHolder is an IntHolder, whose value starts at 0, so 0 is sent as the count if the
          // implementation never sets it.
          int result = this.getCount(invokeId, mot, filter, countHolder);

          if (!env.isResponse())
          {
            return;
          }

          // send response
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          // encode result
          respIOR.out.encodeORBLong(result);

          // encode count
          respIOR.out.encodeORBLong(countHolder.value);

          respIOR.answer();
        }
          break;

        // getCountByGroup
        case UserAccountMgr_ACTION_getCountByGroup:
        {
          // decode request
          InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);

          // decode MOT
          NameComponent[] mot = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

          // decode filter
          RMFilter filter = (RMFilter) ior.in.decodeORBType(RMFilter.class);

          // decode attrNamList
          String[] attrNameList = (String[]) ior.in.decodeORBArray(String.class);

          // invoke method
          StrRtnRowValueListHolder countHolder = new StrRtnRowValueListHolder();

          // Although named a count, this operation returns rows rather than a single integer.
          ENV env = (ENV) ior.in.decodeORBType(ENV.class);
          // The grouped counts come back in a StrRtnRowValueListHolder and are encoded as an
          // array, the same way getSomeRecords returns its rows.
          int result = this.getCountByGroup(invokeId, mot, filter, attrNameList, countHolder);

          if (!env.isResponse())
          {
            return;
          }

          // send response
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          // encode result
          respIOR.out.encodeORBLong(result);

          // encode returnValueList
          respIOR.out.encodeORBArray(countHolder.value);

          respIOR.answer();
        }
          break;

        // CreateUAM
        case UserAccountMgr_ACTION_CreateUAM:
        {
          // decode request
          InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);

          // decode MOT
          NameComponent[] mot = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

          // decode UserAccountInfo
          UserAccountInfo actionInfo = (UserAccountInfo) ior.in.decodeORBType(UserAccountInfo.class);

          // decode roleName
          String roleName = ior.in.decodeORBString();

          // invoke method
          ENV env = (ENV) ior.in.decodeORBType(ENV.class);
          // Arguments arrive in the order invokeId, mot, UserAccountInfo, roleName, with ENV read
          // last before the call.
          int result = this.CreateUAM(invokeId, mot, actionInfo, roleName);

          if (!env.isResponse())
          {
            return;
          }

          // send response
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          // encode result
          respIOR.out.encodeORBLong(result);

          // From CreateUAM onward, all cases except Login and GetMaxActiveUsers reply with the
          // result code alone, since they have no out-parameter.
          respIOR.answer();
        }
          break;

        // DeleteUAM
        case UserAccountMgr_ACTION_DeleteUAM:
        {
          // decode request
          InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);

          // decode MOT
          NameComponent[] mot = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

          // decode roleName
          String roleName = ior.in.decodeORBString();

          // invoke method
          ENV env = (ENV) ior.in.decodeORBType(ENV.class);
          // Unlike CreateUAM, no UserAccountInfo is decoded; only the role name follows mot.
          int result = this.DeleteUAM(invokeId, mot, roleName);

          if (!env.isResponse())
          {
            return;
          }

          // send response
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          // encode result
          respIOR.out.encodeORBLong(result);

          respIOR.answer();
        }
          break;

        // SetUAM
        case UserAccountMgr_ACTION_SetUAM:
        {
          // decode request
          InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);

          // decode MOT
          NameComponent[] mot = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

          // decode actionInfo
          UserAccountInfo actionInfo = (UserAccountInfo) ior.in.decodeORBType(UserAccountInfo.class);

          // decode oldUInfo
          String[] oldUInfo = (String[]) ior.in.decodeORBArray(String.class);

          // decode roleName
          String roleName = ior.in.decodeORBString();

          // invoke method
          ENV env = (ENV) ior.in.decodeORBType(ENV.class);
          // oldUInfo, a string array, sits between the new UserAccountInfo and roleName in the
          // request, so these three decodes must keep this order.
          int result = this.SetUAM(invokeId, mot, actionInfo, oldUInfo, roleName);

          if (!env.isResponse())
          {
            return;
          }

          // send response
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          // encode result
          respIOR.out.encodeORBLong(result);

          respIOR.answer();
        }
          break;

        // Login
        case UserAccountMgr_ACTION_Login:
        {
          // decode request
          InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);

          // decode MOT
          NameComponent[] mot = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

          // decode LoginInfo
          LoginInfo actionInfo = (LoginInfo) ior.in.decodeORBType(LoginInfo.class);

          // holder for the returned userId
          ShortHolder userIdHolder = new ShortHolder();
          // As elsewhere, ENV is read after the arguments, but for Login the ENV object is also
          // passed into the implementation as an argument.
          ENV env = (ENV) ior.in.decodeORBType(ENV.class);
          // Copies the request's comm id into env before Login runs, so Login sees the same comm
          // id that the reply below is addressed with.
          env.commId = ior.getCommId();

          // invoke method
          int result = this.Login(invokeId, mot, actionInfo, userIdHolder, env);

          // Because env is checked only after Login returns, whatever state Login leaves in it is
          // what this test sees.
          if (!env.isResponse())
          {
            return;
          }

          // send response
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          // encode result
          respIOR.out.encodeORBLong(result);

          // encode userId
          respIOR.out.encodeORBShort(userIdHolder.value);

          // The reply is the result code followed by the short userId from userIdHolder, which is
          // 0 if Login never sets it.
          respIOR.answer();
        }
          break;

        // Logout
        case UserAccountMgr_ACTION_Logout:
        {
          // decode request
          InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);

          // decode MOT
          NameComponent[] mot = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

          // invoke method
          ENV env = (ENV) ior.in.decodeORBType(ENV.class);
          // Logout takes only invokeId and mot; ENV is decoded but, unlike in Login, not passed
          // on.
          int result = this.Logout(invokeId, mot);

          if (!env.isResponse())
          {
            return;
          }

          // send response
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          // encode result
          respIOR.out.encodeORBLong(result);

          respIOR.answer();
        }
          break;

        // GetMaxActiveUsers
        case UserAccountMgr_ACTION_GetMaxActiveUsers:
        {
          // decode request
          InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);

          // decode MOT
          NameComponent[] mot = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

          // holder for the returned number
          ShortHolder numberHolder = new ShortHolder();
          // numberHolder is a ShortHolder starting at 0, and its value is sent back as a short
          // after the result code.
          ENV env = (ENV) ior.in.decodeORBType(ENV.class);

          // invoke method
          int result = this.GetMaxActiveUsers(invokeId, mot, numberHolder);

          if (!env.isResponse())
          {
            return;
          }

          // send response
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          // encode result
          respIOR.out.encodeORBLong(result);

          // encode number
          respIOR.out.encodeORBShort(numberHolder.value);

          // Reply layout: 32-bit result, then the 16-bit number.
          respIOR.answer();
        }
          break;

        // SetMaxActiveUsers
        case UserAccountMgr_ACTION_SetMaxActiveUsers:
        {
          // decode request
          InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);

          // decode MOT
          NameComponent[] mot = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

          // decode number
          short number = ior.in.decodeORBShort();

          // invoke method
          ENV env = (ENV) ior.in.decodeORBType(ENV.class);
          // number is read as an ORB short, the same width that GetMaxActiveUsers returns, so
          // values above 32767 cannot be carried.
          int result = this.SetMaxActiveUsers(invokeId, mot, number);

          if (!env.isResponse())
          {
            return;
          }

          // send response
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          // encode result
          respIOR.out.encodeORBLong(result);

          respIOR.answer();
        }
          break;

        // VerifyPassword
        case UserAccountMgr_ACTION_VerifyPassword:
        {
          // decode request
          InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);

          // decode MOT
          NameComponent[] mot = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

          // decode password
          String password = ior.in.decodeORBString();

          // invoke method
          ENV env = (ENV) ior.in.decodeORBType(ENV.class);
          // The password string is passed through as decoded; the outcome is reported only through
          // the integer result.
          int result = this.VerifyPassword(invokeId, mot, password);

          if (!env.isResponse())
          {
            return;
          }

          // send response
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          // encode result
          respIOR.out.encodeORBLong(result);

          respIOR.answer();
        }
          break;

        // DeActiveUser
        case UserAccountMgr_ACTION_DeActiveUser:
        {
          // decode request
          InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);

          // decode MOT
          NameComponent[] mot = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

          // decode userId
          short userId = ior.in.decodeORBShort();

          // invoke method
          ENV env = (ENV) ior.in.decodeORBType(ENV.class);
          // The user is chosen by a short userId, the same width that Login puts in its reply.
          int result = this.DeActiveUser(invokeId, mot, userId);

          if (!env.isResponse())
          {
            return;
          }

          // send response
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          // encode result
          respIOR.out.encodeORBLong(result);

          respIOR.answer();
        }
          break;

        // SetUserName
        case UserAccountMgr_ACTION_SetUserName:
        {
          // decode request
          InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);

          // decode MOT
          NameComponent[] mot = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

          // decode userName
          String userName = ior.in.decodeORBString();

          // invoke method
          ENV env = (ENV) ior.in.decodeORBType(ENV.class);
          int result = this.SetUserName(invokeId, mot, userName);

          if (!env.isResponse())
          {
            return;
          }

          // send response
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          // encode result
          respIOR.out.encodeORBLong(result);

          respIOR.answer();
        }
          break;

        // SetPassword
        case UserAccountMgr_ACTION_SetPassword:
        {
          // decode request
          InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);

          // decode MOT
          NameComponent[] mot = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

          // decode password
          String password = ior.in.decodeORBString();

          // decode roleName
          String roleName = ior.in.decodeORBString();

          // invoke method
          ENV env = (ENV) ior.in.decodeORBType(ENV.class);
          // password and roleName are both strings read one after the other; swapping the two
          // decodes would silently exchange them, since their wire types are identical.
          int result = this.SetPassword(invokeId, mot, password, roleName);

          if (!env.isResponse())
          {
            return;
          }

          // send response
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          // encode result
          respIOR.out.encodeORBLong(result);

          respIOR.answer();
        }
          break;

        // SetPSExpiry
        case UserAccountMgr_ACTION_SetPSExpiry:
        {
          // decode request
          InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);

          // decode MOT
          NameComponent[] mot = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

          // decode psExpiry
          int psExpiry = ior.in.decodeORBLong();

          // invoke method
          ENV env = (ENV) ior.in.decodeORBType(ENV.class);
          // psExpiry arrives as an ORB long, a 32-bit int, and is passed on without any check on
          // its value.
          int result = this.SetPSExpiry(invokeId, mot, psExpiry);

          if (!env.isResponse())
          {
            return;
          }

          // send response
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          // encode result
          respIOR.out.encodeORBLong(result);

          respIOR.answer();
        }
          break;

        // SetLoginTimeout
        case UserAccountMgr_ACTION_SetLoginTimeout:
        {
          // decode request
          InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);

          // decode MOT
          NameComponent[] mot = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

          // decode timeout
          int timeout = ior.in.decodeORBLong();

          // invoke method
          ENV env = (ENV) ior.in.decodeORBType(ENV.class);
          // Same layout as SetPSExpiry: invokeId, mot, one 32-bit value, then ENV.
          int result = this.SetLoginTimeout(invokeId, mot, timeout);

          if (!env.isResponse())
          {
            return;
          }

          // send response
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          // encode result
          respIOR.out.encodeORBLong(result);

          respIOR.answer();
        }
          break;

        // SetUserStatus
        case UserAccountMgr_ACTION_SetUserStatus:
        {
          // decode request
          InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);

          // decode MOT
          NameComponent[] mot = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

          // decode status
          AccountStatusEnum status = AccountStatusEnum.from_int(ior.in.decodeORBLong());

          // invoke method
          ENV env = (ENV) ior.in.decodeORBType(ENV.class);
          // status was already converted from its integer form by AccountStatusEnum.from_int
          // before ENV was read; if that conversion throws, the catch block replies with code 260
          // and SetUserStatus is never called.
          int result = this.SetUserStatus(invokeId, mot, status);

          if (!env.isResponse())
          {
            return;
          }

          // send response
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          // encode result
          respIOR.out.encodeORBLong(result);

          respIOR.answer();
        }
          break;

        // SetDescription
        case UserAccountMgr_ACTION_SetDescription:
        {
          // decode request
          InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);

          // decode MOT
          NameComponent[] mot = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

          // decode description
          String description = ior.in.decodeORBString();

          // invoke method
          ENV env = (ENV) ior.in.decodeORBType(ENV.class);
          int result = this.SetDescription(invokeId, mot, description);

          if (!env.isResponse())
          {
            return;
          }

          // send response
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          // encode result
          respIOR.out.encodeORBLong(result);

          respIOR.answer();
        }
          break;

        // SetDomainId
        case UserAccountMgr_ACTION_SetDomainId:
        {
          // decode request
          InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);

          // decode MOT
          NameComponent[] mot = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

          // decode domainIdList
          int[] domainIdList = (int[]) ior.in.decodeORBArray(int.class);

          // invoke method
          ENV env = (ENV) ior.in.decodeORBType(ENV.class);
          // domainIdList is decoded as a primitive int array by passing int.class to
          // decodeORBArray.
          int result = this.SetDomainId(invokeId, mot, domainIdList);

          if (!env.isResponse())
          {
            return;
          }

          // send response
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          // encode result
          respIOR.out.encodeORBLong(result);

          respIOR.answer();
        }
          break;

        // StartEfd
        case UserAccountMgr_ACTION_StartEfd:
        {
          // decode request
          InvokeId invokeId = (InvokeId) ior.in.decodeORBType(InvokeId.class);

          // decode mot
          NameComponent[] mot = (NameComponent[]) ior.in.decodeORBArray(NameComponent.class);

          // invoke method
          ENV env = (ENV) ior.in.decodeORBType(ENV.class);
          // Like Logout, StartEfd takes only invokeId and mot.
          int result = this.StartEfd(invokeId, mot);

          if (!env.isResponse())
          {
            return;
          }

          // send response
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          // encode result
          respIOR.out.encodeORBLong(result);

          respIOR.answer();
        }
          break;

        // writeLog
        case UserAccountMgr_ACTION_writeLog:
        {
          // decode log
          String log = ior.in.decodeORBString();

          // invoke method
          ENV env = (ENV) ior.in.decodeORBType(ENV.class);
          // writeLog is the only case that reads no invokeId or mot: the request holds just the
          // log string followed by ENV.
          int result = this.writeLog(log);

          if (!env.isResponse())
          {
            return;
          }

          // send response
          ResponseIOR respIOR = new ResponseIOR(ior.getReqId(), ior.getCommId());
          // encode result
          respIOR.out.encodeORBLong(result);

          respIOR.answer();
        }
          break;

        // raise exception
        default:
          // An operation id with no case gets an ExceptionIOR with the same code 260 and comm id
          // as the catch block; its arguments are never decoded.
          ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short) 260, ior.getCommId());
          // Exceptions go out through DispatchIOR.handleSendIOR, whereas normal replies are sent
          // by ResponseIOR.answer().
          DispatchIOR.handleSendIOR(expIOR);
      }
    }
    catch (Exception exp)
    {
      // The request and operation ids are logged along with the exception, so the failure can be
      // matched to the request that caused it.
      Debugger.getLogger().logExcept(
          "UserAccountMgrPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " +
              ior.getOprId() + "]", exp);

      // The sender gets code 260 here whether the failure came from decoding, from the
      // implementation method or from building the reply.
      ExceptionIOR expIOR = new ExceptionIOR(ior.getReqId(), (short) 260, ior.getCommId());
      DispatchIOR.handleSendIOR(expIOR);
    }

    // Reached after a break, after the default branch or after the catch; the early returns for
    // requests that want no response skip it.
    Debugger.getLogger().logDebug("Exit UserAccountMgrPOA::dispatch: ior[reqId = " + ior.getReqId() + " OprId = " +
              ior.getOprId() + "]");
  }
}
