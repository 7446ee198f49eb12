/*
 * Serves the user-account operations of the management server: login, logout, kick-out, password
 * and status changes, and account creation, update and deletion. Each operation follows the same
 * path. It checks the DN depth, then finds the UserEntity in UserReposity by the login name
 * carried in the last DN component's kind. It writes the change to the database through the shared
 * ObjectManager, updates the in-memory entity, then pushes an EmsEvent and often writes an
 * operation-log line. The database write always comes before the memory update, so a failed write
 * leaves the cached entity unchanged. The lower-case methods near the end pass generic create,
 * get, set and delete requests straight through to the same ObjectManager.
 */
package rallevik.ems.server.user;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.OperateOutHandle;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.lang.UShort;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.utility.ORBParaHelper;

import java.util.Collection;
import java.util.Iterator;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.event.EmsEvent;
import rallevik.ems.common.idlmap.AccountStatusEnum;
import rallevik.ems.common.idlmap.AttrNVStringPair;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.LoginInfo;
import rallevik.ems.common.idlmap.MultiDnNVStringStruct;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.ObjectAttribute;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.common.idlmap.UserAccountInfo;
import rallevik.ems.common.idlmap.UserAccountMgrPOA;
import rallevik.ems.common.idlmap._DeleteAffirmAlarmStub;
import rallevik.ems.common.rminfo.security.NeViewRMInfo;
import rallevik.ems.common.rminfo.security.SubnetViewRMInfo;
import rallevik.ems.common.rminfo.user.UserAccountMgrInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.common.utility.EventHelper;
import rallevik.ems.common.utility.SerialHelper;
import rallevik.ems.server.alarm.AlarmToNcThread;
import rallevik.ems.server.alarm.EmailNcConfig;
import rallevik.ems.server.common.EventGenerator;
import rallevik.ems.server.common.ObjectManager;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ShortHolder;
import org.omg.CORBA.StringHolder;

public class UserAccountMgr_I extends UserAccountMgrPOA{
	
	/**
	 * One ObjectManager bound to UserAccountMgrInfo backs every database read and write here,
	 * including setAttrValue and the generic pass-through methods.
	 */
	private final ObjectManager objManager = new ObjectManager(UserAccountMgrInfo.getInstance ());	
	/**
	 * Single shared instance; the constructor is private, so getInstance is the only way in.
	 */
	private static final UserAccountMgr_I _instance = new UserAccountMgr_I();

	/**
	 * Stub used by DeleteUAM to remove alarms that belong to a deleted user id.
	 */
	private final static _DeleteAffirmAlarmStub _deleteAffirmAlarm = new _DeleteAffirmAlarmStub();
	/**
	 * The account with this user id skips the password-expiry check in checkPasswordExpire.
	 */
	private static final int ADMINUSERID=32001;
	/**
	 * checkMaxLogNum compares against this: a login is refused once this many accounts already
	 * have state 1.
	 */
	private static final int MAXUSERNUM=20;
	
	static {
		// Binding happens once, at class load, so DeleteUAM can call the stub without binding it
		// first.
		_deleteAffirmAlarm.bind();
	}

	private UserAccountMgr_I(){}
	
	public static UserAccountMgr_I getInstance(){
		return _instance;
	}
	
	/**
	 * 验证方法的输入参数合法性，主要判断DN是否为空以及深度是否正确
	 * @param id
	 * @param dn
	 * @return boolean
	 */
	private boolean verifyInputPara(InvokeId id,NameComponent[] dn ){
		// invokeId is not examined. The DN is valid only if it is non-null and its length equals
		// the configured depth. That guarantees dn[dn.length-1] exists for the login-name lookups
		// that follow.
		if(dn == null || dn.length ==0 || dn.length != UserAccountMgrInfo.getInstance ().getDNDepth ())
			return false;
		else
			return true;
	}
	
	public int SetDomainId(InvokeId invokeId, NameComponent[] dn,
			int[] domainIdList) {
		return 0;
	}

	public int SetDescription(InvokeId invokeId, NameComponent[] dn,
			String description) {
		return 0;
	}

	public int SetUserStatus(InvokeId invokeId, NameComponent[] dn,
			AccountStatusEnum accountStatusEnum) {
		// Only status changes reach the database; ACCT_ONLINE is refused because the login state
		// is set by Login, not by a direct status call.
		Debugger.getLogger ().logInfo ("[UserAccountMgr_I.SetUserStatus] : Going into SetUserStatus");
		if(!verifyInputPara (invokeId,dn)){
			Debugger.getLogger ().logError ("[UserAccountMgr_i:SetUserStatus] : parameter error");
			return EmsError.EmsServerError.ParameterError;
		}
		
		if(accountStatusEnum == AccountStatusEnum.ACCT_ONLINE){
			Debugger.getLogger ().logError ("[UserAccountMgr_i:SetUserStatus] : You can't set the Status of User with "+
					"ACCT_LOGGED");
			return EmsError.EmsServerError.ParameterError;
		}
		
		// Accounts are looked up by the last DN component's kind, which holds the login name; the
		// id field is only used in the log text.
		UserEntity user = UserReposity.getUserEntityByLoginName (dn[dn.length -1].kind);
		if(user == null){
			Debugger.getLogger ().logError ("[UserAccountMgr_i:SetUserStatus] : Not Found this User -- "+dn[dn.length -1].id);
			return EmsError.EmsServerError.HAVENOUSER;
		}
			
		// 如果用户输入的状态和本地存储的状态相同，则直接返回用户状态无变化
		if(user.getUserState () == accountStatusEnum.value ()){
			Debugger.getLogger ().logDebug ("[[UserAccountMgr_i:SetUserStatus]] : this user has the same status, no change");
			return 0;
		}
		
		AttrNVStringPair[] nvList = new AttrNVStringPair[1];
		nvList[0] = new AttrNVStringPair();
		nvList[0].attrName = "userAccountStatus";
		nvList[0].attrValue = String.valueOf (accountStatusEnum.value ());
		StrRtnRowValueListHolder rtnRowList = new StrRtnRowValueListHolder();
		// The database is updated first; on failure the cached state and events are left untouched
		// and the error code is passed back.
		int result = setAttrValue (invokeId,dn,nvList,rtnRowList);
		if(result != 0){
			Debugger.getLogger ().logDebug ("[[UserAccountMgr_i:SetUserStatus]] : this.setAttrValue failed, return value is " 
						+result+", reason is "+EmsError.getError (result));			
				return result;
		}
		
		// The cache is updated only after the write succeeds, so Login and checkMaxLogNum see the
		// new state.
		user.setUserState (accountStatusEnum.value ());		
		
		String desc = EventHelper.eventCodeToString (EmsEvent.EventCode.USERACCOUNT_SETUSERSTATUS);
		// The event code is picked from the new state: value 0 gives USERACCOUNT_LOCK, and any
		// other value gives USERACCOUNT_UNLOCK. Both use the same SETUSERSTATUS description text.
		if(user.getUserState () == 0)
			EventGenerator.emsEventPush (invokeId,dn,new ObjectAttribute[0],EmsEvent.EventCode.USERACCOUNT_LOCK, desc);
		else
			EventGenerator.emsEventPush (invokeId,dn,new ObjectAttribute[0],EmsEvent.EventCode.USERACCOUNT_UNLOCK, desc);
		
		return 0;
	}

	public int SetLoginTimeout(InvokeId invokeId, NameComponent[] dn,
			int loginTimeout) {
		Debugger.getLogger ().logInfo ("[UserAccountMgr_I.SetLoginTimeout] : Going into SetLoginTimeout");
		if(!verifyInputPara (invokeId,dn)){
			Debugger.getLogger ().logError ("[UserAccountMgr_i:SetPassword] : parameter error");
			return EmsError.EmsServerError.ParameterError;
		}
		
		return 0;
	}

	public int SetPSExpiry(InvokeId invokeId, NameComponent[] dn, int psExpiry) {
		Debugger.getLogger ().logInfo ("[UserAccountMgr_I.SetPSExpiry] : Going into SetPSExpiry");
		if(!verifyInputPara (invokeId,dn)){
			Debugger.getLogger ().logError ("[UserAccountMgr_i:SetPassword] : parameter error");
			return EmsError.EmsServerError.ParameterError;
		}
		
		return 0;
	}

	public int SetPassword(InvokeId invokeId, NameComponent[] dn,
			String password, String roleName) {
		Debugger.getLogger ().logInfo ("[UserAccountMgr_I.SetPassword] : Going into SetPassword");
		if(!verifyInputPara (invokeId,dn)){
			Debugger.getLogger ().logError ("[UserAccountMgr_i:SetPassword] : parameter error");
			return EmsError.EmsServerError.ParameterError;
		}
		
		// 判断此用户是否已经存在
		UserEntity user = UserReposity.getUserEntityByLoginName (dn[dn.length-1].kind);
		if(user == null){
			Debugger.getLogger ().logError ("[UserAccountMgr_i:SetPassword] : Not Found this User -- "+dn[dn.length-1].id);
			return EmsError.EmsServerError.HAVENOUSER;
		}
		
		// A locked account (ACCT_LOCKED) cannot have its password changed; the check uses the
		// cached state, not the database.
		if(user.getUserState () ==  AccountStatusEnum.ACCT_LOCKED.value ()){
			Debugger.getLogger ().logError ("[UserAccountMgr_i:SetPassword] : this User -- "+dn[dn.length-1].id + " --- has been locked");
			return EmsError.EmsServerError.USERHASBEENLOCKED;
		}
		
		// 更改数据库
		AttrNVStringPair[] nvList = new AttrNVStringPair[2];
		nvList[0] = new AttrNVStringPair();
		nvList[0].attrName = "userPassword";
		nvList[0].attrValue = password;
		nvList[1] = new AttrNVStringPair();
		nvList[1].attrName = "createtime";
		// createtime is stored in seconds and is reset together with the password.
		// checkPasswordExpire measures expiry from this value, so a password change restarts the
		// expiry period.
		nvList[1].attrValue = String.valueOf (System.currentTimeMillis ()/1000);
		StrRtnRowValueListHolder rtnRow = new StrRtnRowValueListHolder();
		int result = setAttrValue (invokeId,dn,nvList,rtnRow);
		if(result != 0){
			Debugger.getLogger ().logError ("[UserAccountMgr_i:SetPassword] : setAttrValue failed, result is "+result+
						" , reason is "+EmsError.getError (result));
			return result;
		}

		// 修改内存中用户信息
		user.setPassword (password);
		// Uses the same seconds-based value as the database column, so the cache and the database
		// agree on when the expiry period started.
		user.setCreateTime (Integer.parseInt (String.valueOf (System.currentTimeMillis ()/1000)));
		
		// 生成事件
		ObjectAttribute[] attrList = new ObjectAttribute[1];
		attrList[0] = new ObjectAttribute();
		attrList[0].attrName = "userPassword";
		// Both old and new values are masked with "*" so the AV-change event never carries a
		// password.
		attrList[0].attrOldValue = "*";
		attrList[0].attrNewValue = "*";
		EventGenerator.emsEventPushAVChange (invokeId,dn,attrList, "set password", false);
		Debugger.getLogger ().logDebug ("[UserAccountMgr_i:SetPassword] : OK!");
		// The operation log records the acting role name and the target login name taken from the
		// third DN component.
		String event = roleName+"\t"+"更改登录名"+dn[2].kind+"用户的密码.";
		OperateOutHandle.getInstance ().OperateWrite (event);
		return 0;
	}

	public int SetUserName(InvokeId invokeId, NameComponent[] dn,
			String userName) {
		Debugger.getLogger ().logInfo ("[UserAccountMgr_I.SetUserName] : Going into SetUserName");
		if(!verifyInputPara (invokeId,dn)){
			Debugger.getLogger ().logError ("[UserAccountMgr_i:SetUserName] : parameter error");
			return EmsError.EmsServerError.ParameterError;
		}
		
		AttrNVStringPair[] nvList = new AttrNVStringPair[1];
		nvList[0] = new AttrNVStringPair();
		nvList[0].attrName = "userName";
		nvList[0].attrValue = userName;
		StrRtnRowValueListHolder rtnRowList = new StrRtnRowValueListHolder();
		// The original value comes back in rtnRowList and is used below as the event's old value.
		int result = setAttrValue (invokeId,dn,nvList,rtnRowList);
		if(result != 0){
			Debugger.getLogger ().logError ("[UserAccountMgr_I.SetUserName] : setAttrValue failed, result is "+result+
					", reason is "+EmsError.getError (result));
			return result;
		}
		
		ObjectAttribute[] attrList = new ObjectAttribute[1];
		attrList[0] = new ObjectAttribute();
		attrList[0].attrName = "userName";
		// Row 0, column 0 holds the userName value as it was before the update, because nvList has
		// only that one attribute.
		attrList[0].attrOldValue = rtnRowList.value[0][0];
		attrList[0].attrNewValue = userName;
		EventGenerator.emsEventPushAVChange (invokeId,dn,attrList, "set username", false);
		Debugger.getLogger ().logDebug ("[UserAccountMgr_I.SetUserName] : SetUserName OK!");
		
		return 0;
	}

	/**
	 * The DN is only validated here; the account is found by the userId argument, and the DN's
	 * last kind only appears in a log message.
	 */
	public int DeActiveUser(InvokeId invokeId, NameComponent[] dn, short userId) {
		Debugger.getLogger ().logInfo ("[UserAccountMgr_I.DeActiveUser] : Going into DeActiveUser");

		if(!verifyInputPara (invokeId,dn)){
			Debugger.getLogger ().logError ("[UserAccountMgr_i:DeActiveUser] : parameter error");
			return EmsError.EmsServerError.ParameterError;
		}
			
		UserEntity user = (UserEntity) UserReposity.get (new Integer(userId));
		if(user == null){
			Debugger.getLogger ().logError ("[UserAccountMgr_i:DeActiveUser] : Not Found this User, userId = "+userId);
			return EmsError.EmsServerError.HAVENOUSER;
		}
		
		//根据用户状态进行kickout操作
		if(user.getUserState () != 1){
			Debugger.getLogger ().logError ("[UserAccountMgr_i:DeActiveUser] : this user --- "+dn[dn.length -1].kind+" --- is not on line");
		}
		// The session is ended before the database is touched; if kickOut fails, the stored status
		// is left as it was.
		int result = user.kickOut ();
		if(result != 0){
			Debugger.getLogger ().logError ("[UserAccountMgr_i:DeActiveUser] : user.kickOut failed, result is "+
						result + " , reason is "+EmsError.getError (result));
			return result;
		}
		
		AttrNVStringPair[] nvList = new AttrNVStringPair[1];
		nvList[0] = new AttrNVStringPair();
		nvList[0].attrName ="userAccountStatus";
		// After a successful kick-out the stored userAccountStatus becomes 2, and the event below
		// reports the replaced value as its old value.
		nvList[0].attrValue = String.valueOf (2);
		StrRtnRowValueListHolder rtnRow = new StrRtnRowValueListHolder();
		result = setAttrValue (invokeId,dn,nvList,rtnRow);
		if(result != 0){
			Debugger.getLogger ().logError ("[UserAccountMgr_i:DeActiveUser] : this.setAttrValue failed resutl is "
					+ result +", reason is "+EmsError.getError (result));
			return result;
		}
		
		// 生成事件
		ObjectAttribute[] attrList = new ObjectAttribute[1];
		attrList[0] = new ObjectAttribute();
		attrList[0].attrName = "userAccountStatus";
		attrList[0].attrOldValue = rtnRow.value[0][0];
		attrList[0].attrNewValue =String.valueOf (2); 
		String desc = EventHelper.eventCodeToString (EmsEvent.EventCode.USERACCOUNT_KICKOUT);
		EventGenerator.emsEventPush (invokeId,dn,attrList,EmsEvent.EventCode.USERACCOUNT_KICKOUT,desc);
		return 0;
	}

	public int VerifyPassword(InvokeId invokeId, NameComponent[] dn,
			String password) {
		Debugger.getLogger ().logInfo ("[UserAccountMgr_I.VerifyPassword] : Going into VerifyPassword");
		if(!verifyInputPara (invokeId,dn)){
			Debugger.getLogger ().logError ("[UserAccountMgr_i:VerifyPassword] : parameter error");
			return EmsError.EmsServerError.ParameterError;
		}
		
		// 判断此用户是否已经存在
		UserEntity user = UserReposity.getUserEntityByLoginName (dn[dn.length-1].kind);
		
		if(user == null){
			Debugger.getLogger ().logError ("[UserAccountMgr_i:VerifyPassword] : Not Found this User -- "+dn[dn.length-1].id);
			return EmsError.EmsServerError.HAVENOUSER;
		}
		
		// Compares with the cached password, not the database. It returns 0 on a match and
		// USERPASSWORDERROR otherwise; a null cached password would throw here.
		return user.getPassword ().equals (password) ? 
				0 : EmsError.EmsServerError.USERPASSWORDERROR;
	}

	public int SetMaxActiveUsers(InvokeId invokeId, NameComponent[] dn,
			short maxActiveUsers) {
		Debugger.getLogger ().logInfo ("[UserAccountMgr_I.SetMaxActiveUsers] : Going into SetMaxActiveUsers");		
		return 0;
	}

	public int GetMaxActiveUsers(InvokeId invokeId, NameComponent[] dn,
			ShortHolder maxActiveUsers) {
		Debugger.getLogger ().logInfo ("[UserAccountMgr_I.GetMaxActiveUsers] : Going into GetMaxActiveUsers");		
		return 0;
	}

	/**
	 * 用户注销
	 */
	public synchronized int Logout(InvokeId invokeId, NameComponent[] dn) {
		// The method is synchronized on the manager, so two logouts never run at the same time.
		Debugger.getLogger ().logInfo ("[UserAccountMgr_I.Logout] : Going into Logout");
		if(!verifyInputPara (invokeId,dn)){
			Debugger.getLogger ().logError ("[UserAccountMgr_i:Logout] : parameter error");
			return EmsError.EmsServerError.ParameterError;
		}
		
		// The entity is found by the caller's invokeId.userId, not by the DN, so a DN naming a
		// different user still logs out the caller.
		UserEntity userEntity = (UserEntity) UserReposity.get (new Integer(invokeId.userId));
		if(userEntity ==null){
			Debugger.getLogger ().logError ("[UserAccoutMgr_I.Logout] : Not Found this user : id = "+invokeId.userId);
			return EmsError.EmsServerError.HAVENOUSER;
		}
		
		// 修改username 为用户 登录名 字段
		NameComponent[] dnLocal = DNHelper.copyDN (dn,dn.length);
		// Works on a copy so the caller's DN array is not changed when its last kind is replaced
		// with the stored login name.
		dnLocal[dn.length -1].kind = userEntity.getLoginName ();	
		userEntity.Logout (invokeId,dnLocal);
		Debugger.getLogger ().logError ("[UserAccoutMgr_I.Logout] : Logout OK");
		return 0;
	}
	
	/**
	 * 检查当前登录用户是否已经达到上限（20个）
	 * @return boolean
	 */
	private boolean checkMaxLogNum (){	
		// Counts the cached accounts whose state is 1. For example, with 19 such accounts num is
		// 19 and the result is true; with 20 it is false and Login refuses the next attempt.
		Collection userList = UserReposity.getAllEntity ();
		Iterator it = userList.iterator ();
		int num = 0;
		while(it.hasNext ()){
			UserEntity user = (UserEntity) it.next ();
			if(user.getUserState () == 1)
				num++;
		}
		return num < MAXUSERNUM;
	}
	
	/**
	 * 验证密码是否过期
	 * 
	 * @param user
	 * 
	 * @return true 没有过期
	 * 			false 已经过期
	 */
	private boolean checkPasswordExpire (UserEntity user){		
		// createTime and now are both in seconds, and the expiry is in days times 86400. For
		// example, createTime 1,000,000 with expiry 30 gives 1,000,000 + 2,592,000 = 3,592,000;
		// once the current second passes that, the result is false. An expiry of 0 never expires.
		if(user.getUserId ()== ADMINUSERID)
			return true;
		if(user.getPasswordExpire ()!=0){
			if(user.getCreateTime ()+user.getPasswordExpire ()*24*60*60 <  System.currentTimeMillis ()/1000)
				return false;	// 已经过期
		}
		return true;
	}
	
	
	/**
	 * 修改用户属性，并返回修改前的原始值
	 * @param invokeId
	 * @param dn
	 * @param nvList
	 * @param rtnRowList
	 * @return
	 */
	private int setAttrValue (InvokeId invokeId,NameComponent[] dn,
				AttrNVStringPair[]nvList,StrRtnRowValueListHolder rtnRowList){			
		// The filter is an empty ORB parameter, so the set is aimed only by the DN. rtnRowList
		// receives the pre-update values in the same column order as nvList.
		RMFilter filter = (RMFilter)ORBParaHelper.createORBPara (RMFilter.class);
		int result = objManager.setAndReturnOriginalValues (invokeId,dn,filter,nvList,rtnRowList);
		return result;
	}
		
	/**
 	 * 用户登录
 	 */
 	public int Login(InvokeId invokeId, NameComponent[] dn,
 			LoginInfo loginInfo, ShortHolder userIdHolder, ENV IT_env) {
 		// The checks run in a fixed order: existence, password, already logged in, locked,
 		// expired, then the login limit. Every refusal except the login limit also pushes an
 		// illegal-login event carrying the error code.
 		Debugger.getLogger ().logInfo ("[UserAccountMgr_I.Login] : Going into Login");
 		if(!verifyInputPara (invokeId,dn)){
 			Debugger.getLogger ().logError ("[UserAccountMgr_i:Login] : parameter error");
 			return EmsError.EmsServerError.ParameterError;
 		}
 		
 		//判断此用户是否存在
 		UserEntity user = UserReposity.getUserEntityByLoginName (dn[dn.length -1].kind);
 		if(user == null){
 			Debugger.getLogger ().logError ("[UserAccoutMgr_I.Login] : Not Found this user : "+dn[dn.length -1].kind);
 			int result = EmsError.EmsServerError.HAVENOUSER;
 			illegalLoginEventPush (invokeId,dn,result);
 			return result;
 		}
 		
 		// 判断密码是否正确
 		if(!user.getPassword ().equals (loginInfo.userPassword)){
 			Debugger.getLogger ().logError ("[UserAccoutMgr_I.Login] : password is no correct for the user : "+dn[dn.length -1].kind);
 			int result = EmsError.EmsServerError.PASSWORDERROR;				// 密码不匹配，返回password错误码
 			illegalLoginEventPush (invokeId,dn,result);
 			return result;
 		}		
 		
 		// 检测此用户是否已经登录过系统
 		if(user.getUserState () == 1){
 			Debugger.getLogger ().logError ("[UserAccoutMgr_I.Login] : This User --"+
 					loginInfo.userLoginName+"--- Has Logged in");
 			int result = EmsError.EmsServerError.USERHASLOGIN;
 			illegalLoginEventPush (invokeId,dn,result);
 			return result;
 		}
 		
 		// 检测用户是否被锁
 		if(user.getUserState () == 0){
 			Debugger.getLogger ().logError ("[UserAccoutMgr_I.Login] : This User --"+
 					loginInfo.userLoginName+"--- Has been Locked");
 			int result = EmsError.EmsServerError.USERHASBEENLOCKED;
 			illegalLoginEventPush (invokeId,dn,result);
 			return result;
 		}

 		// 验证密码是否过期
 		if(!checkPasswordExpire (user)){	
 			Debugger.getLogger ().logError ("[UserAccoutMgr_I.Login] : Password is Expired");
 			int result = EmsError.EmsServerError.PASSWORDEXPIRED;
 			illegalLoginEventPush (invokeId,dn,result);
 			return result;
 		}
 		
 		// 检测系统中已经达到上限的登录用户
 		if(!checkMaxLogNum ()){
 			Debugger.getLogger ().logError ("[UserAccoutMgr_I.Login] : Go Beyond the Max Number of User login");
 			int result = EmsError.EmsServerError.BEYONDMAXUSERENUM;
 			return result;
 		}

 		
 		// The database write and all cache changes for the session happen while holding the
 		// entity's lock. setUserState, setActive, setCommId and startHealthCheck therefore apply
 		// together with respect to other code that synchronizes on the same entity.
 		synchronized (user) {
			//将用户信息写入数据库
			int result = user.setLogInState (invokeId,dn,1);	
			if(result != 0){
				Debugger.getLogger ().logError ("[UserAccoutMgr_I.Login] : setLogInState failed",result,EmsError.getError (result));
				return result;
			}
			
			String event = loginInfo.userLoginName+"\t"+"登录系统.";
			OperateOutHandle.getInstance ().OperateWrite (event);
			// 修改内存中用户信息，让其他用户无法在登录本用户，并加入自动探测功能
			user.setUserState (1);
			user.setActive (true);
			// The caller's ORB communication id from IT_env is recorded on the entity;
			// startHealthCheck then begins monitoring this session.
			user.setCommId (IT_env.commId);
			user.startHealthCheck ();
		}
 		// 生成事件
 		userIdHolder.value = (short) user.getUserId ();
 		StringBuffer des = new StringBuffer();
 		des.append (EventHelper.eventCodeToString (EmsEvent.EventCode.USERACCOUNT_LOGIN));
 		des.append (":");
 		des.append (EventHelper.loginTimeToString (System.currentTimeMillis ()));
 		invokeId.userId = (short) user.getUserId ();
 		EventGenerator.emsEventPush (invokeId,dn,EmsEvent.EventCode.USERACCOUNT_LOGIN,des.toString ());
 		Debugger.getLogger ().logDebug ("[UserAccoutMgr_I.Login] : User Login OK, UserId = "+user.getUserId ());
 		return 0;
 	}
	
	/**
	 * 非法登录事件推送
	 * @param invokeId
	 * @param dn
	 * @param errorno
	 */
	private void illegalLoginEventPush (InvokeId invokeId,NameComponent[] dn,int errorno){
		// Builds a one-attribute list whose new value is the error code as text, for example
		// "PASSWORDERROR"'s numeric code, so listeners can tell why the login was refused.
		ObjectAttribute[] attrList =new ObjectAttribute[]{
					new ObjectAttribute(0,"","",String.valueOf (errorno))
				};
		EventGenerator.emsEventPush (invokeId,dn,attrList,EmsEvent.EventCode.USERACCOUNT_ILLEGAL_LOGIN);
	}

	/**
	 * oldUInfo is read by position: index 0 is the login name, 1 the user name, 2 the level, 3 the
	 * password expiry in days, and 4 the description. It is used only for the operation-log lines.
	 */
	public int SetUAM(InvokeId invokeId, NameComponent[] dn,
			UserAccountInfo userAccountInfo,String[] oldUInfo,String roleName) {
		Debugger.getLogger ().logInfo ("[UserAccountMgr_I.SetUAM] : Going into SetUAM");
		if(!verifyInputPara (invokeId,dn)){
			Debugger.getLogger ().logError ("[UserAccountMgr_i:SetUAM] : parameter error");
			return EmsError.EmsServerError.ParameterError;
		}
		
		// 获得需要set的user
		UserEntity user = UserReposity.getUserEntityByLoginName (dn[dn.length -1].kind);
		if(user ==null){
			Debugger.getLogger ().logInfo ("[UserAccountMgr_I.SetUAM] : not found this user "+dn[dn.length -1].kind);
			return EmsError.EmsServerError.HAVENOUSER;
		}
		//log
		String event = null;
		
		
		//按照userinfo给出的内容更新数据库
		AttrNVStringPair[] nvList = new AttrNVStringPair[4];
		nvList[0] = new AttrNVStringPair();
		nvList[0].attrName = "userName";
		nvList[0].attrValue = userAccountInfo.userName;
		nvList[1] = new AttrNVStringPair();
		nvList[1].attrName = "userDescription";
		nvList[1].attrValue = userAccountInfo.userDescription;
		nvList[2] = new AttrNVStringPair();
		nvList[2].attrName = "userLevel";
		nvList[2].attrValue = String.valueOf (userAccountInfo.userLevel.value ());
		nvList[3] = new AttrNVStringPair();
		nvList[3].attrName = "userPasswordExpiry";
		nvList[3].attrValue = String.valueOf (userAccountInfo.userPasswordExpiry);
		StrRtnRowValueListHolder rtnRow = new StrRtnRowValueListHolder();
		// Four columns are updated in one call; rtnRow returns their prior values in nvList order,
		// which the event code below relies on.
		int result = setAttrValue (invokeId,dn,nvList,rtnRow);
		if(result != 0){
			Debugger.getLogger ().logError ("[UserAccountMgr_I.SetUAM] : objManager.set faile, result is "+result+
						" , reseaon is "+EmsError.getError (result));
			return result;
		}
		//log
		try {
			if(!oldUInfo[1].equals (userAccountInfo.userName)){
				event =roleName+"\t"+"登录名"+oldUInfo[0]+"的用户名"+oldUInfo[1]+"更改为"+userAccountInfo.userName+".";
				OperateOutHandle.getInstance ().OperateWrite (event);
			}
			if(Integer.parseInt (oldUInfo[2])!= userAccountInfo.userLevel.value ()){
				String oldRight=null;
				String right = null;
				// Levels 0 to 3 map to administrators, maintainer, operator and monitor for the
				// log text; any other value logs as null.
				switch(Integer.parseInt (oldUInfo[2])){
					case 0:
						oldRight="administrators";
						break;
					case 1:
						oldRight="maintainer";
						break;
					case 2:
						oldRight="operator";
						break;
					case 3:
						oldRight="monitor";
						break;
					default:
						oldRight=null;
						break;
				}
				switch(userAccountInfo.userLevel.value ()){
				case 0:
					right="administrators";
					break;
				case 1:
					right="maintainer";
					break;
				case 2:
					right="operator";
					break;
				case 3:
					right="monitor";
					break;
				default:
					right=null;
					break;
				}
				event =roleName+"\t"+"登录名"+oldUInfo[0]+"的用户权限"+oldRight+"更改为"+right+".";
				OperateOutHandle.getInstance ().OperateWrite (event);
			}
			if(Integer.parseInt (oldUInfo[3])!=userAccountInfo.userPasswordExpiry){
				event =roleName+"\t"+"登录名"+oldUInfo[0]+"的用户密码有效期"+oldUInfo[3]+"天改为"+userAccountInfo.userPasswordExpiry+"天.";
				OperateOutHandle.getInstance ().OperateWrite (event);
			}
			String newDesc = userAccountInfo.userDescription;
			String oldDesc = oldUInfo[4];
			if(!oldDesc.equals (newDesc)){
				// An empty or null description is written to the log as the text "null" so the
				// change is still readable; a null oldDesc would already have thrown at the equals
				// call above.
				if(null==oldDesc||oldDesc.equals ("")){
					oldDesc = "null";
				}
				if(null==newDesc||newDesc.equals ("")){
					newDesc = "null";
				}
				event =roleName+"\t"+"登录名"+oldUInfo[0]+"的用户描述"+oldDesc+"改为"+newDesc+".";
				OperateOutHandle.getInstance ().OperateWrite (event);
			}
		} catch (Exception e) {
			e.printStackTrace ();
		}
		nvList = null;
		
		
		//修改内存中userentity user实体修改信息
		user.setPasswordExpire (userAccountInfo.userPasswordExpiry);
		
		
		//生成事件
		ObjectAttribute[] attrList = new ObjectAttribute[4];
		attrList[0] = new ObjectAttribute();
		attrList[0].attrName = "userName";
		attrList[0].attrNewValue = userAccountInfo.userName;
		// Columns 0 to 3 of the returned row line up with nvList: userName, userDescription,
		// userLevel, userPasswordExpiry.
		attrList[0].attrOldValue = rtnRow.value[0][0];
		attrList[1] = new ObjectAttribute();
		attrList[1].attrName = "userDescription";
		attrList[1].attrNewValue= userAccountInfo.userDescription;
		attrList[1].attrOldValue =rtnRow.value[0][1];
		attrList[2] = new ObjectAttribute();
		attrList[2].attrName = "userLevel";
		attrList[2].attrNewValue = String.valueOf (userAccountInfo.userLevel.value ());
		attrList[2].attrOldValue = rtnRow.value[0][2];
		attrList[3] = new ObjectAttribute();
		attrList[3].attrName = "userPasswordExpiry";
		attrList[3].attrNewValue =String.valueOf (userAccountInfo.userPasswordExpiry); 
		attrList[3].attrOldValue = rtnRow.value[0][3];
		
		EventGenerator.emsEventPushAVChange (invokeId,dn,attrList,"set user",false);
		Debugger.getLogger ().logInfo ("[UserAccountMgr_I.SetUAM] : SetUAM OK");
		try{
			// Keeps the alarm-notification user map in step with the new description; any failure
			// here is ignored and the method still returns 0.
			AlarmToNcThread.getUsermap ().put (userAccountInfo.userLoginName, userAccountInfo.userDescription);
		}catch(Exception ee){
			
		}
		return 0;
	}

	public int DeleteUAM(InvokeId invokeId, NameComponent[] dn, String roleName) {
		Debugger.getLogger ().logInfo ("[UserAccountMgr_I.DeleteUAM] : Going into DeleteUAM");
		if(!verifyInputPara (invokeId,dn)){
			Debugger.getLogger ().logError ("[UserAccountMgr_i:DeleteUAM] : parameter error");
			return EmsError.EmsServerError.ParameterError;
		}
		
		// 获得需要删除的用户，并检测此用户是否已经进入在线状态
		UserEntity user = UserReposity.getUserEntityByLoginName (dn[dn.length -1].kind);
		if(user ==null){				// 用户不存在
			Debugger.getLogger ().logInfo ("[UserAccountMgr_I.DeleteUAM] : not found this user "+dn[dn.length -1].kind);
			return EmsError.EmsServerError.HAVENOUSER;
		}
		// An account with a live session (state 1) cannot be deleted.
		if(user.getUserState () == 1){		// 用户已经处于在线状态
			Debugger.getLogger ().logError ("[UserAccountMgr_I.DeleteUAM] : user "+user.getLoginName ()+
					" is on Line now, you can't delete it");
			return EmsError.EmsServerError.USERHASLOGIN;
		}
		// The login name is kept here because the entity is removed from the repository before the
		// email and user-map cleanup at the end.
		String userloginname = user.getLoginName ();
		
		// 删除user对应的NeView
		NameComponent[] neViewDn = NeViewRMInfo.getInstance ().getDN (
				UInteger.toString (user.getUserId ()),"*","*");
		// The "*" wildcards select every NeView owned by this user id. This runs before the
		// account row is deleted, and a failure stops the deletion with nothing else removed.
		int result = NeViewRM_I.getInstance ().DeleteNeView (invokeId,neViewDn,"*");
		if(result != 0){
			Debugger.getLogger ().logError ("[UserAccountMgr_I.DeleteUAM] : delete neView failed",result,EmsError.getError (result));
			return result;
		}
		
		// 删除user对应的SubnetView
		NameComponent[] subnetViewDn = SubnetViewRMInfo.getInstance ().getDN (
				UInteger.toString (user.getUserId ()), "*");
		// If this step fails, the NeViews deleted above are not restored.
		int result0 = SubnetViewRM_i.getInstance ().deleteSubnetView (invokeId, subnetViewDn);
		if(result0 != 0){
			Debugger.getLogger ().logError ("[UserAccountMgr_I.DeleteUAM] : delete subnetView failed",
					result0,EmsError.getError (result0));
			return result0;
		}
		
		
		// An empty filter, so the row is chosen only by the DN.
		RMFilter filter = new RMFilter("","");	
		result = objManager.delete (invokeId,dn,filter);
		if(result != 0){
			Debugger.getLogger ().logError ("[UserAccountMgr_I.DeleteUAM] : mo_delete failed",result,EmsError.getError (result));
			return result;
		}
		
		//log
		String event = roleName+"\t"+"删除登录名"+dn[dn.length -1].kind+"用户.";
		OperateOutHandle.getInstance ().OperateWrite (event);
		
		// 删除相关的内存信息
		UserReposity.delete (new Integer(user.getUserId ()));
		
		EventGenerator.emsEventPushObjectDelete (invokeId,dn,EmsEvent.EventCode.USERACCOUNT_DELETE,null,true);
		Debugger.getLogger ().logInfo ("[UserAccountMgr_I.DeleteUAM] : DeleteUAM OK");
		//delete Alarm
		_deleteAffirmAlarm.DeleteAlarmByUserID (user.getUserId ());
		//config email alarm
		try {
			// Failures in the email configuration or user-map cleanup are ignored; the account is
			// already gone by this point.
			EmailNcConfig.getInstance ().deluser (userloginname);
				AlarmToNcThread.getUsermap ().remove (userloginname);
		} catch (Exception ee) {
		
		}
				
		return 0;
	}

	public int CreateUAM(InvokeId invokeId, NameComponent[] dn,
			UserAccountInfo useraccount,String roleName) {
		Debugger.getLogger ().logInfo ("[UserAccountMgr_I.CreateUAM] : Going into CreateUAM");
		if(!verifyInputPara (invokeId,dn)){
			Debugger.getLogger ().logError ("[UserAccountMgr_i:CreateUAM] : parameter error");
			return EmsError.EmsServerError.ParameterError;
		}
		// 判断此用户是否已经存在
		Collection userL = UserReposity.getAllEntity ();
		Iterator it = userL.iterator ();
		while(it.hasNext ()){
			UserEntity usr = (UserEntity)it.next ();
			if(usr.getLoginName ().equals (dn[dn.length -1].kind)){
				Debugger.getLogger ().logError ("[UserAccountMgr_i:CreateUAM] : This user existed Already, userName is "+dn[dn.length -1].kind);
				return EmsError.EmsServerError.USEREXISTEDALREADY;
			}
		}
		
		ShortHolder userId = new ShortHolder();
		// A new userId is taken from the serial helper for the manager's DN and is used both in
		// the row and as the repository key.
		int result = SerialHelper.getNewSerialNo (invokeId,UserAccountMgrInfo.getInstance ().getDN (),
					"userId",userId);
		if(result != 0){
			Debugger.getLogger ().logError ("[UserAccountMgr_i:CreateUAM] : get UserId failed",result,EmsError.getError (result));
			return result;
		}
		
		// Positions in this array matter: index 4 is userPasswordExpiry and index 9 is createtime,
		// and both are read back below. Reordering the entries would break the cache setup.
		AttrNVStringPair[] createData = new AttrNVStringPair[]{
				new AttrNVStringPair("dn",DNHelper.DNToString (dn)),
				new AttrNVStringPair("userName",useraccount.userName),
				new AttrNVStringPair("userLoginName",useraccount.userLoginName),
				new AttrNVStringPair("userPassword",useraccount.userPassword),
				new AttrNVStringPair("userPasswordExpiry",
						String.valueOf (useraccount.userPasswordExpiry)),
				new AttrNVStringPair("userPasswordSetTim",
						String.valueOf (useraccount.userPasswordSetTime)),
				new AttrNVStringPair("userDescription",useraccount.userDescription),
				new AttrNVStringPair("userId",UShort.toString (userId.value)),
				new AttrNVStringPair("userLevel",
						String.valueOf (useraccount.userLevel.value ())),
				new AttrNVStringPair("createtime",
						String.valueOf (System.currentTimeMillis ()/1000)),
				new AttrNVStringPair("domainIdList",
						","+String.valueOf (useraccount.domainId)+",")
		};
		
		result = objManager.create (invokeId,dn,createData);
		if(result != 0){
			Debugger.getLogger ().logError ("[UserAccountMgr_I.CreateUAM] : objManager.create failed",
						result,EmsError.getError (result));
			return result;
		}
		//add log
		String event = roleName+"\t"+"添加用户"+useraccount.userName+"，登录名称为："+useraccount.userLoginName;
		OperateOutHandle.getInstance ().OperateWrite (event);
		//添加内存实体缓冲信息，以便在用户登录时使用。
		UserEntity user = new UserEntity(userId.value,useraccount.userLoginName,useraccount.userPassword);
		// Expiry and createtime are parsed back from the strings just written, so the cache and
		// the database get identical values.
		user.setPasswordExpire (Long.parseLong (createData[4].attrValue));
		user.setCreateTime (Integer.parseInt (createData[9].attrValue));
		UserReposity.add (new Integer(userId.value),user);
		// 生成事件
		EventGenerator.emsEventPushObjectCreation (invokeId,dn,EmsEvent.EventCode.USERACCOUNT_CREATE,null,true);
		
		Debugger.getLogger ().logInfo ("[UserAccountMgr_I.CreateUAM] : === CreateUAM OK ===");
		try{
			AlarmToNcThread.getUsermap ().put (useraccount.userLoginName, useraccount.userDescription);
		}catch(Exception ee){
			
		}
		return 0;
	}

	/**
	 * There is no verifyInputPara call here, so dn must be non-null and non-empty or the lookup
	 * below throws.
	 */
	public int StartEfd(InvokeId invokeId, NameComponent[] dn) {
		Debugger.getLogger ().logInfo ("[UserAccountMgr_I.StartEfd] : === ENTERING ===");
		UserEntity user = UserReposity.getUserEntityByLoginName (dn[dn.length -1].kind);
		if(user ==null){
			Debugger.getLogger ().logError ("[UserAccoutMgr_I.Login] : Not Found this user : "+dn[dn.length -1].kind);
			return EmsError.EmsServerError.HAVENOUSER;
		}			
		
		// Starts the user's event dispatch thread and alarm dispatch thread. Returns HAVENOUSER
		// instead if no cached account matches the DN's last kind.
		user.startEventDispatchThrea ();
		user.startAlarmDispatchThrea ();
		Debugger.getLogger ().logInfo ("[UserAccountMgr_I.StartEfd] : === LEAVING ===");
		return 0;
	}

	public int create(InvokeId invokeId, NameComponent[] dn,
			AttrNVStringPair[] nvList) {
		return objManager.create (invokeId,dn,nvList);
		
	}
	
	public int mCreate(InvokeId invokeId, NameComponent[] dn,
			String[] attrNames, String[][] values) {
		return objManager.mCreate (invokeId,dn,attrNames,values);
		
	}

	public int mCreateIntoAnyTable(InvokeId invokeId,
			MultiDnNVStringStruct[] multiDnNvList) {
		return objManager.mCreateIntoAnyTable (invokeId,multiDnNvList);
	}

	public int get(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
			String[] attrNames, StrRtnRowValueListHolder rtnRowList) {
		// Passes 0 and 0 as start position and length; getSomeRecords is the variant that lets the
		// caller choose them.
		return objManager.get (invokeId,dn,filter,attrNames,0,0,rtnRowList);
	}
	
	public int getSomeRecords(InvokeId invokeId,NameComponent[] dn,
			RMFilter filter,String[] attrNames,int startPos,int length,
			StrRtnRowValueListHolder rtnRowList) {
		return objManager.get (invokeId,dn,filter,attrNames,startPos,length,rtnRowList);
	}

	public int getCount(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
			IntHolder count) {
		return objManager.getCount (invokeId,dn,filter,count);
	}

	public int getCountByGroup(InvokeId invokeId, NameComponent[] dn,
			RMFilter filter, String[] attrNameList,
			StrRtnRowValueListHolder rtnRowList) {
		return objManager.getCountByGroup (invokeId,dn,filter,attrNameList,rtnRowList);
	}

	public int getMaxValue(InvokeId invokeId, NameComponent[] dn,
			RMFilter filter, String attrName, StringHolder maxValue) {
		return objManager.getMaxValue (invokeId,dn,filter,attrName,maxValue);
	}

	public int getMinValue(InvokeId invokeId, NameComponent[] dn,
			RMFilter filter, String attrName, StringHolder minValue) {
		return objManager.getMinValue (invokeId,dn,filter,attrName,minValue);
	}

	public int delete(InvokeId invokeId, NameComponent[] dn, RMFilter filter) {
		return objManager.delete (invokeId,dn,filter);
	}

	public int set(InvokeId invokeId, NameComponent[] dn, RMFilter filter,
			AttrNVStringPair[] nvList) {
		return objManager.set (invokeId,dn,filter,nvList);
	}

	public int setAndReturnOriginalValues(InvokeId invokeId,
			NameComponent[] dn, RMFilter filter, AttrNVStringPair[] nvList,
			StrRtnRowValueListHolder rtnRowList) {
		return objManager.setAndReturnOriginalValues (invokeId,dn,filter,nvList,rtnRowList);
	}

	public int writeLog(String log) {
		// Appends the caller's text to the operation log unchanged and always reports 0.
		OperateOutHandle.getInstance ().OperateWrite (log);
		return 0;
	}

}
