package rallevik.ems.gui.model.user.userAccountMgr;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.Timer;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.AccountStatusEnum;
import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.EventTypeEnum;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.LoginInfo;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.ObjectAttribute;
import rallevik.ems.common.idlmap.UserAccountInfo;
import rallevik.ems.common.idlmap._UserAccountMgrStub;
import rallevik.ems.common.rminfo.user.UserAccountMgrInfo;
import rallevik.ems.common.template.topo.AutoTopoPropertiesHelper;
import rallevik.ems.common.template.topo.TopoLinkPropertiesHelper;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.common.utility.EventHelper;
import rallevik.ems.gui.common.config.UserAccountCfg;
import rallevik.ems.gui.common.rmbase.user.uamCallBack.UAMCallback_s;
import rallevik.ems.gui.common.rmbase.user.userAccountMgr.UserAccountMgr_c;
import rallevik.ems.gui.common.utility.InvokeIDHelper;
import rallevik.ems.gui.model.common.base.AbstractRM_m;
import rallevik.ems.gui.model.event.efdManager.EFDEventNotifyInf;
import rallevik.ems.gui.model.event.efdManager.EFDManager_m;
import rallevik.ems.gui.model.event.efdManager.IndexType;
import rallevik.ems.gui.model.event.eventdeal.EventDealIf;

import org.omg.CORBA.ShortHolder;

public class UserAccountMgr_m extends AbstractRM_m {
	private final static UserAccountMgr_m m_instance = new UserAccountMgr_m();
	private UAMCallback_i m_uamCallback_i;

	private final static int ADMINUSERID =32001 ;
	public static TopoLinkPropertiesHelper topoLinkHelper=null;
	public static AutoTopoPropertiesHelper autotopoHelper=null;
	private String _loginUserName;
	private short _currentUserId;
	private int _userLevel;
	private StrategyUserReposity m_UserReposity = new StrategyUserReposityImp();
	private Vector m_listenerList = new Vector(1, 2);

	/**
	 * Receives user account events from the event manager and applies them to the local user
	 * records, then tells the registered UAM listeners.
	 */
	public class UserAccoutListener implements EFDEventNotifyInf {

		/**
		 * Subscribes to events from a single source class, the RM name of the user account
		 * manager.
		 */
		public String[] getSourceClassNames() {
			String[] className = new String[1];
			className[0] = UserAccountMgrInfo.getInstance().getRMName();
			return className;
		}

		/**
		 * Always returns 0, even when the event is null, has an unknown type or fails while being
		 * handled.
		 */
		public int eventNotify(EventInfo eventInfo) {
			Debugger.getLogger().logDebug(
					"[UserAccoutListener::eventNotify] : "
							+ "----------  Recv a EventInfo  ----------");
			if (eventInfo == null) {
				return 0;
			}
			EventDealFactory dealFactory = new EventDealFactory();
			EventDealIf eventDeal = dealFactory.createEventDeal(eventInfo);
			if (eventDeal != null) {
				// Any exception from a handler, such as a missing or unparsable value, is logged
				// here and never reaches the event manager.
				try {
					eventDeal.dealEvent(eventInfo);
				} catch (Exception ex) {
					Debugger.getLogger().logExcept(
							"[UserAccoutListener::eventNotify] : ", ex);
				}
			}
			return 0;
		}

		private class EventDealFactory {

			public EventDealIf createEventDeal(EventInfo eventInfo) {
				EventDealIf m_eventDeal = null;
				// Type 5 creates a user and type 6 deletes one. Type 0 is an attribute change, or
				// an EMS event when it carries an alarm code. Any other type yields null and is
				// only logged.
				switch (eventInfo.eventType) {
				case EventTypeEnum._EVENTTYPE_OBJECTCREATION:
					m_eventDeal = new CreateObjectEventDeal();
					break;
				case EventTypeEnum._EVENTTYPE_OBJECTDELETION:
					m_eventDeal = new DeleteObjectEventDeal();
					break;
				case EventTypeEnum._EVENTTYPE_ATTRIBUTEVALUECHANGE:
					// an attribute change event carrying an alarm code is an EMS event
					if (eventInfo.alarmCode != 0) {
						m_eventDeal = new EMSEventDeal();
						break;
					}

					// Reached only when the alarm code is 0.
					m_eventDeal = new AttributeChangeEventDeal();
					break;
				default:
					Debugger
							.getLogger()
							.logError(
									"[UserAccoutListener::eventNotify] : can't find the EventType, the event Type is "
											+ eventInfo.eventType);
				}

				return m_eventDeal;
			}
		}

		/**
		 * This class can deal with the UserAccount object of crated event.
		 */
		private class CreateObjectEventDeal implements EventDealIf {

			public void dealEvent(EventInfo eventInfo) {
				String object = eventInfo.sourceObjectInstance;
				// The login name is the kind of the last DN component (depth - 1), the same
				// component that Login and Logout fill with the login name.
				String name = DNHelper.getKind(object, UserAccountMgrInfo
						.getInstance().getDNDepth() - 1);
				// The record is reloaded before listeners are told, so a listener that looks the
				// user up finds it.
				m_UserReposity.loadUserInfoByLoginName(name);
				notifyCreateUser(name);
			}
		}

		/**
		 * This class can deal with the UserAccount object of delete event.
		 */
		private class DeleteObjectEventDeal implements EventDealIf {

			public void dealEvent(EventInfo eventInfo) {
				String object = eventInfo.sourceObjectInstance;
				String name = DNHelper.getKind(object, UserAccountMgrInfo
						.getInstance().getDNDepth() - 1);
				// The record is removed before listeners are told, so lookups made by listeners no
				// longer find the user.
				m_UserReposity.removeUserByLoginName(name);
				notifyDeleteUser(name);
			}
		}

		/**
		 * This class can deal with the UserAccount object of attribute value
		 * change event.
		 */
		private class AttributeChangeEventDeal implements EventDealIf {

			public void dealEvent(EventInfo eventInfo) {
				String object = eventInfo.sourceObjectInstance;
				String name = DNHelper.getKind(object, UserAccountMgrInfo
						.getInstance().getDNDepth() - 1);
				ObjectAttribute[] attrList = eventInfo.attrList;
				long eventtype = eventInfo.eventType;				
				// Only type 0 events change the stored attributes.
				if (eventtype != 0L) {
					return;
				}
				updateUserInfo(name, attrList);
			}
		}

		/**
		 * This class can deal with ems Event
		 */
		private class EMSEventDeal implements EventDealIf {

			/**
			 * @param eventInfo
			 */
			public void dealEvent(EventInfo eventInfo) {
				String object = eventInfo.sourceObjectInstance;
			
				String name = DNHelper.getKind(object, UserAccountMgrInfo
						.getInstance().getDNDepth() - 1);
				ObjectAttribute[] attrList = eventInfo.attrList;
				long eventCode = eventInfo.alarmCode;


				// Each code sets a user state: 6101 sets 1 and records the login time, 6102 and
				// 6107 set 2, and 6106 sets 0. 6104 and 6105 take the state from the first
				// attribute's new value. Unknown codes are only logged.
				if (eventCode == 6101L) {
					// loginTime is read from the description text and must parse as a long. If it
					// is missing or malformed, the exception is logged by eventNotify and
					// listeners are not told.
					String time = EventHelper.getSegmentValue(
							eventInfo.descInfo, "loginTime");
					updateUserState(name, 1,
							Long.parseLong(time));
					notifyLogin(name);
				} else if (eventCode == 6102L) {
					updateUserState(name, 2, -1);
					notifyLogout(name);
				} else if (eventCode == 6105L) {
					// attrList must hold at least one entry with an integer new value. Otherwise
					// the exception is logged by eventNotify and the state is left unchanged.
					updateUserState(name, Integer
							.parseInt(eventInfo.attrList[0].attrNewValue), -1);
				} else if (eventCode == 6106L) {
					updateUserState(name, 0, -1);
				} else if (eventCode == 6107L) {
					updateUserState(name, 2, -1);
				} else if (eventCode == 6104L) {
					updateUserState(name, Integer
							.parseInt(eventInfo.attrList[0].attrNewValue), -1);
				} else {
					Debugger
							.getLogger()
							.logError(
									"The EventCode can be regonized, EventCode = "
											+ eventCode);
				}
			}
		}
	}

	/**
	 * This class can deal with callBack requests and local objects.
	 */
	public class UAMCallback_i extends UAMCallback_s {

		private int MAX_HEALTH_COUNT = 3;
		private int USER_HEALTH_INTERVAL = 3;
		private int m_healthCount = 0;
		private final Timer m_timer;

		public UAMCallback_i() throws Exception {
			super();
			// Swing Timer delay is in milliseconds: 3 * 1000 = 3000 ms between ticks, and the
			// ticks run on the event dispatch thread.
			m_timer = new Timer(USER_HEALTH_INTERVAL * 1000, new HealthCheckActionListener());
			initRM();
			// prepare the service for rpcserver.
			Debugger.getLogger().logDebug(
					"UAMCallback_i::UAMCallback_i: "
							+ "UAMCallback Service is Ready");
		}

		private void initRM() {
		}

		/**
		 * This function start the timer to check the health.
		 */
		public void start() {
			// The counter is cleared before the timer runs, so a restart begins from zero.
			m_healthCount = 0;
			m_timer.start();
		}

		/**
		 * This function stop the timer to check the health.
		 */
		public void stop() {
			m_timer.stop();
			m_healthCount = 0;
		}

		private class HealthCheckActionListener implements ActionListener {

			public void actionPerformed(ActionEvent e) {
			}

		}

		private void notifyKickoutToListener() {
			for (int i = 0; i < m_listenerList.size(); i++) {
				UAMNotifyInf listener = (UAMNotifyInf) m_listenerList.get(i);
				listener.kickout(_loginUserName, _currentUserId);
			}
		}

		/**
		 * Any health check from the server clears the counter. A number of 0 kicks the current
		 * user out.
		 */
		public int HealthCheck(InvokeId invokeId, int number) {
			m_healthCount = 0;
			if (number == 0) {
				Debugger.getLogger().logInfo(
						"UserAccountMgr::HealthCheck: "
								+ "User[user=" + _loginUserName + ", userId="
								+ _currentUserId + "] is Kick out");
				// Listeners are told before the current user is cleared, so they still receive the
				// login name and id. Swapping these two calls would hand them null and 0.
				notifyKickoutToListener();
				setUserLogout();
			}
			return 0;
		}
	}

	/**
	 * Visibility is private, because the class is singleton.
	 */
	private UserAccountMgr_m() {
		// Runs once, when the class is loaded, because the instance is created eagerly in a static
		// field. Construction therefore also registers the event listener.
		super(new UserAccountMgr_c());
		initRM();
	}

	/**
	 * @return Return the instance.
	 */
	public static UserAccountMgr_m getInstance() {
		return m_instance;
	}

	/**
	 * Return the user infomation of the current user account.
	 * 
	 * @return Return the user infomation of the current user account.
	 */
	public UserObject getCurrentUserInfo() {
		return m_UserReposity.getUserInfoByLoginName(_loginUserName);
	}

	/**
	 * Initialization RM.
	 */
	private void initRM() {
		// Each call adds a new event listener. Calling it again would deliver every event twice.
		this._loginUserName = null;
		this._currentUserId = 0;
		EFDManager_m.getInstance().addEFDEventListener(IndexType.EMSEVENT,
				UserAccountMgrInfo.getInstance().getSourceClass(),
				new UserAccoutListener());
	}

	/**
	 * Load the data.
	 * 
	 * @return If success to load the data,return zero.
	 */
	public int loadDatas() {
		m_UserReposity.loadUserList();
		// Call only after a successful Login. The level is read from the record of the current
		// login name in the freshly loaded list.
		_userLevel = getCurrentUserInfo().getUserLevel();
		return 0;
	}

	/**
	 * Return a proxy of _UserAccountMgrStub.
	 * 
	 * @exception Exception
	 *                load proxy fail.
	 * @return Return a proxy of _UserAccountMgrStub.
	 */
	private _UserAccountMgrStub getProxy() throws Exception {
		return (_UserAccountMgrStub) m_RM_c.getProxy();
	}

	/**
	 * Before call the function Login(), should call the function to register
	 * the server.
	 * 
	 * @exception Exception.
	 */
	public void prepareUAMCallback_i() throws Exception {
		// Must run before Login, so the server can reach this client through the callback.
		m_uamCallback_i = new UAMCallback_i();
		m_uamCallback_i.registerService();
	}

	/**
	 * Determine the Account is a Super User or not?
	 * 
	 * @param userId
	 * @return Return ture if the user is super user.
	 */
	public boolean isSuperUser(int userId) {
		// The id is widened from short to int before comparing. 32001 is within short range (max
		// 32767), so a short id can match.
		return ADMINUSERID == userId;
	}

	/**
	 * Determine current Account is a Super User or not?
	 * 
	 * @return Return ture if the user is super user.
	 */
	public boolean isSuperUser() {
		return isSuperUser(this.getCurrentUserId());
	}

	/**
	 * Determine the Account with the given login name is a Super User or not?
	 * 
	 * @param loginName
	 * 
	 * @return Return ture if the user is super user.
	 */
	public boolean isSuperUser(String loginName) {
		UserObject obj = getUserInfoByLoginName(loginName);
		if(obj == null)
		{
			return false;
		}
		return this.isSuperUser(obj.getUserId());
	}
	
	/**
	 * 
	 * @param name
	 * @return
	 */
	public int getUsrIdByName(String name) {
		return m_UserReposity.getUsrIdByLoginName(name);
	}

	/**
	 * Return account name list.
	 * 
	 * @return String array.
	 */
	public String[] getLoginNameList() {
		return m_UserReposity.getLoginNameList();
	}

	/**
	 * According to different user status the method return different icon..
	 * 
	 * @param usr
	 * @return
	 */
	private Icon getUserIcon(UserObject usr) {
		// State 0 is shown as locked, 1 as online and 2 as offline. Any other state throws.
		if (usr.getUserState() == 0) {
			return UserAccountCfg.LOCKED_IMAGE;
		} else if (usr.getUserState() == 2) {
			return UserAccountCfg.OFFLINE_IMAGE;
		} else if (usr.getUserState() == 1) {
			return UserAccountCfg.ONLINE_IMAGE;
		}
		throw new RuntimeException(
				"[UserAccountMgr.getUserIcon] : error User State");
	}

	/**
	 * Return all user records.
	 * 
	 * @return return a user record array.
	 */
	public UserObject[] getAllUserRecords() {
		return m_UserReposity.getAllUsrInfo();
	}

	/**
	 * Return a userobject by specified account username.
	 * 
	 * @param name
	 *            account username.
	 * @return Return a useraccountinfo.
	 */
	public UserObject getUserObjByName(String name) {
		if (name == null) {
			return null;
		}
		UserObject usrInfo = getUserInfoByLoginName(name);
		if (usrInfo == null) {
			return null;
		}

		return usrInfo;
	}

	/**
	 * Return a userobject by specified account userid.
	 * 
	 * @param userId
	 *            account userid.
	 * @return Return a userobject.
	 */
	public UserObject getUserObjById(int userId) {

		UserObject usrInfo = m_UserReposity.getUserInfoByUserId(userId);
		return usrInfo;
	}

	/**
	 * Return all of on line account name.
	 * 
	 * @return String array of on line account name.
	 */
	public String[] getOnLineUsrName() {
		UserObject[] usrInfo = m_UserReposity.getAllUsrInfo();
		// Returns null when the repository has no array, and an empty array when nobody is online.
		if (usrInfo == null) {
			return null;
		}
		Vector result = new Vector(usrInfo.length);
		if (usrInfo != null) {
			for (int i = 0; i < usrInfo.length; i++) {
				// State 1 is the state shown as online by getUserIcon.
				if (usrInfo[i].getUserState() == 1) {
					result.add(usrInfo[i].getLoginName());
				}
			}
		}
		return (String[]) result.toArray(new String[0]);
	}

	/**
	 * According to the specified account username the method return a
	 * useraccountinfo.
	 * 
	 * @param loginUserName
	 *            account username.
	 * @return Return a useraccountinfo.
	 */
	public UserObject getUserInfoByLoginName(String loginUserName) {
		return m_UserReposity.getUserInfoByLoginName(loginUserName);

	}

	public void loadUserInfoByName(String loginUserName) {
		m_UserReposity.loadUserInfoByLoginName(loginUserName);
	}

	/**
	 * Determine account has login or not.
	 * 
	 * @param loginUserName
	 * @return Return ture if account has login.
	 */
	public boolean isLogin(String loginUserName) {
		UserObject obj = this.getUserInfoByLoginName(loginUserName);
		if(obj == null)
		{
			return false;
		}
		return obj.isLogin();
	}

	/**
	 * Return logined account name.
	 * 
	 * @return Return logined account name.
	 */
	public String getCurrentUserName() {
		return _loginUserName;
	}

	/**
	 * Return logined account userid.
	 * 
	 * @return Return logined account userid.
	 */
	public short getCurrentUserId() {
		return _currentUserId;
	}

	/**
	 * Return the account level.
	 * 
	 * @return Return the account level.
	 */
	public int getUserLevel() {
		return _userLevel;
	}

	/**
	 * This function call by login() method ,and records current info.
	 * 
	 * @param loginUserName
	 *            .
	 * @param loginUserId
	 *            .
	 */
	private void setUserLogin(String loginUserName, short loginUserId) {
		this._loginUserName = loginUserName;
		this._currentUserId = loginUserId;
	}

	/**
	 * This method call when the logout() is invoked. Clear current record.
	 */
	private void setUserLogout() {
		this._loginUserName = null;
		this._currentUserId = 0;
	}

	/**
	 * Add UAMNotifyInf listener to _listenerList. while user create account
	 * successful ,delete account successful or update account successful will
	 * notify its listener defined in the listener list.
	 * 
	 * @param listener
	 */
	public void addUAMListener(UAMNotifyInf listener) {
		m_listenerList.add(listener);
	}

	/**
	 * Remove the listener.
	 * 
	 * @param listener
	 */
	public void removeUAMListener(UAMNotifyInf listener) {
		m_listenerList.remove(listener);
	}

	/**
	 * Notify the listener that account has logout.
	 */
	private void notifyLogoutToListener() {
		// Listeners receive the current name and id, so call this before they are cleared.
		for (int i = 0; i < m_listenerList.size(); i++) {
			UAMNotifyInf listener = (UAMNotifyInf) m_listenerList.get(i);
			listener.logout(_loginUserName, _currentUserId);
		}
	}

	/**
	 * notify the listeners that a useraccount is created.
	 * 
	 * @param name
	 */
	private void notifyCreateUser(String name) {

		for (int i = 0; i < m_listenerList.size(); i++) {
			UAMNotifyInf listener = (UAMNotifyInf) m_listenerList.get(i);
			listener.createUser(name);
		}
	}

	/**
	 * notify the listeners that a useraccount is deleted.
	 * 
	 * @param name
	 */
	private void notifyDeleteUser(String name) {

		for (int i = 0; i < m_listenerList.size(); i++) {
			UAMNotifyInf listener = (UAMNotifyInf) m_listenerList.get(i);
			listener.deleteUAM(name);
		}
	}

	/**
	 * notify the listeners that a useraccount is login.
	 * 
	 * @param name
	 */
	private void notifyLogin(String name) {
		for (int i = 0; i < m_listenerList.size(); i++) {
			UAMNotifyInf listener = (UAMNotifyInf) m_listenerList.get(i);
			listener.login(name);
		}
	}

	/**
	 * notify the listeners that a useraccount is logout.
	 * 
	 * @param name
	 */
	private void notifyLogout(String name) {
		for (int i = 0; i < m_listenerList.size(); i++) {
			UAMNotifyInf listener = (UAMNotifyInf) m_listenerList.get(i);
			// Logouts reported by events always pass id 0.
			listener.logout(name, Short.parseShort("0"));
		}
	}

	/**
	 * notify the listeners state change of the specified useraccount.
	 * 
	 * @param usr
	 */
	private void notifyStateChange(UserObject usr) {
		for (int i = 0; i < m_listenerList.size(); i++) {
			UAMNotifyInf listener = (UAMNotifyInf) m_listenerList.get(i);
			listener.stateChange(usr);
		}
	}

	/**
	 * When deal light event,the method can change the state of a user and
	 * notify the listeners.
	 * 
	 * @param name
	 *            : String,the name of the user.
	 * @param value
	 *            : int,the state value of the user.
	 */
	private void updateUserState(String name, int value, long time) {
		// Unknown names are ignored and no listener is told. Every state change except the one
		// from a login event passes -1 as the time, which overwrites the stored login time.
		UserObject usrInfo = this.getUserInfoByLoginName(name);
		if (usrInfo != null) {
			usrInfo.setUserState(value);
			usrInfo.setLogInTime(time);
			this.notifyStateChange(usrInfo);
		}
	}

	/**
	 * When deal attribute change event,the method can change the attribute of
	 * the specified user.
	 * 
	 * @param name
	 *            : String,the name of the user.
	 * @param nvPairList
	 *            : ObjectAttribute[],contain the attribute will be changed.
	 */
	private void updateUserInfo(String name, ObjectAttribute[] nvPairList) {
		UserObject usrInfo = this.getUserInfoByLoginName(name);
		if (usrInfo != null) {
			// The name, password expiry and description are overwritten with whatever the event
			// yields for them. The level changes only when the event carries userLevel.
			usrInfo.setUserName(EventHelper.getAttrNewValue("userName",
					nvPairList));
			usrInfo.setPwdPeriod(EventHelper.getAttrNewValue(
					"userPasswordExpiry", nvPairList));
			usrInfo.setDescription(EventHelper.getAttrNewValue(
					"userDescription", nvPairList));

			String level = EventHelper.getAttrNewValue("userLevel", nvPairList);
			if(level!=null)usrInfo.setUserLevel(Integer.parseInt(level));
		}
		this.notifyStateChange(usrInfo);
	}

	/**
	 * This bash interface logs the user in.
	 * 
	 * @param loginInfo
	 * @return Return 0 if Login() success else return erro code.
	 */
	public int Login(LoginInfo loginInfo) {
		Debugger.getLogger().logDebug(
				"[UserAccountMgr_m.Login] : "
						+ "Going into Login");
		// create invokeid
		InvokeId invokeId = InvokeIDHelper.createInvokeId();
		// get DN;
		NameComponent[] dn = UserAccountMgrInfo.getInstance().getDN();
		// set DN.
		int dnDepth = UserAccountMgrInfo.getInstance().getDNDepth();
		// The last DN component names the target account. Every request below sets it the same way
		// before calling the proxy.
		dn[dnDepth - 1].kind = loginInfo.userLoginName;
		// create short holder.
		ShortHolder userId = new ShortHolder();
		int result = 0;

		try {
			// get proxy and invoke local proxy's function.
			result = getProxy().Login(invokeId, dn, loginInfo, userId,
					ENV.DEFAULT_ENV);
			// store the login info.
			if (result == 0) {
				// The current user is recorded only on result 0. On failure the previous values
				// stay.
				this.setUserLogin(loginInfo.userLoginName, userId.value);
			}
		} catch (ORBException exp) {
			Debugger.getLogger().logExcept(
					"[UserAccountMgr_m.Login] : ", exp);
			// ORB failures return the server's error code. Other failures return -1. Both stop the
			// communicator, and a failure to stop it is only printed.
			result = exp.getErroCode();
			try {
				getProxy().stopCommunicator();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} catch (Exception exp) {
			Debugger.getLogger().logExcept("UserAccountMgr::Login:", exp);
			try {
				getProxy().stopCommunicator();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			result = -1;
		}

		Debugger.getLogger().logDebug(
				"[UserAccountMgr_m.Login] : "
						+ "=== LEAVING ===");

		return result;
	}

	/**
	 * This bash interface can be called explicitly.
	 * 
	 * @return Return 0 if Logout() success else return erro code.
	 */
	public int Logout() {
		// When the current user is not marked as logged in locally, this returns 0 without
		// contacting the server and without clearing the current user.
		if (!this.isLogin(this._loginUserName)) {
			return 0;
		}
		InvokeId invokeId = InvokeIDHelper.createInvokeId();

		NameComponent[] dn = UserAccountMgrInfo.getInstance().getDN();
		int dnDepth = UserAccountMgrInfo.getInstance().getDNDepth();
		dn[dnDepth - 1].kind = this._loginUserName;
		int result = -1;
		try {
			result = getProxy().Logout(invokeId, dn);
			if (result == 0) {
				// The local login is cleared only when the server accepts the logout.
				this.setUserLogout();
			}
		} catch (Exception exp) {
			Debugger.getLogger().logExcept("[UserAccountMgr.Logout] : ", exp);
			
		}
		Debugger.getLogger().logDebug(
				"[UserAccountMgr_m.Logout] : "
						+ "Logout OK");
		return result;
	}

	/**
	 * This bash interface can be called explicitly.
	 * 
	 * @return If StartEfd() success return 0 else return erro code.
	 */
	public int startEFD() {
		InvokeId invokeId = InvokeIDHelper.createInvokeId();

		NameComponent[] dn = UserAccountMgrInfo.getInstance().getDN();
		int dnDepth = UserAccountMgrInfo.getInstance().getDNDepth();
		// Uses the current login name, so it must follow a successful Login.
		dn[dnDepth - 1].kind = this._loginUserName;
		int result = -1;
		try {
			result = getProxy().StartEfd(invokeId, dn);
		} catch (Exception exp) {
			Debugger.getLogger().logExcept("[UserAccountMgr.startEFD] : ", exp);

		}
		Debugger.getLogger().logDebug(
				"[UserAccountMgr_m.startEFD] : "
						+ "startEFD OK");
		return result;
	}

	/**
	 * This bash interface can be called when create user account.
	 * 
	 * @param info
	 * @return Return 0 if CreateUAM() success else return erro code.
	 */
	public int CreateUAM(UserAccountInfo info) {
		Debugger.getLogger().logDebug(
				"[UserAccountMgr_m.CreateUAM] : "
						+ "Going into CreateUAM");
		int result = 0;
		InvokeId invokeId = InvokeIDHelper.createInvokeId();
		NameComponent[] dn = UserAccountMgrInfo.getInstance().getDN();
		dn[dn.length - 1].kind = info.userLoginName;
		
		// The current login name goes to the server as the role name. It is null when nobody is
		// logged in.
		String roleName = this.getCurrentUserName();
		
		try {
			result = getProxy().CreateUAM(invokeId, dn, info, roleName);
		} catch (ORBException exp) {
			Debugger.getLogger().logExcept("[UserAccountMgr_m.CreateUAM] : ",
					exp);
			result = exp.getErroCode();
		} catch (Exception exp) {
			Debugger.getLogger().logExcept(
					"[UserAccountMgr_m::CreateUAM] : "
							+ "Catch Exception", exp);
			result = -1;
		}
		Debugger
				.getLogger()
				.logDebug(
						"[UserAccountMgr_m.CreateUAM] CreateUAM OK");
		return result;
	}

	/**
	 * This bash interface can be called when delete the specified user account.
	 * 
	 * @param userName
	 * @return Return 0 if DeleteUAM() success else return erro code.
	 */
	public int DeleteUAM(String userName) {
		Debugger.getLogger().logDebug(
				"[UserAccountMgr_m.DeleteUAM] : "
						+ "Going into DeleteUAM");
		int result = 0;
		InvokeId invokeId = InvokeIDHelper.createInvokeId();
		NameComponent[] dn = UserAccountMgrInfo.getInstance().getDN();
		dn[dn.length - 1].kind = userName;
		String roleName = getCurrentUserName();
		try {
			result = getProxy().DeleteUAM(invokeId, dn,roleName);
		} catch (ORBException exp) {
			Debugger.getLogger().logExcept(
					"[UserAccountMgr_m.DeleteUAM] : ", exp);
			result = exp.getErroCode();
		} catch (Exception exp) {
			Debugger.getLogger().logExcept(
					"[UserAccountMgr_m.DeleteUAM] : ", exp);
			result = -1;
		}

		Debugger
				.getLogger()
				.logDebug(
						"[UserAccountMgr_m.DeleteUAM] : "
								+ "DeleteUAM OK");
		return result;
	}

	/**
	 * This bash interface can be called when deactive the specified user
	 * account.
	 * 
	 * @param name
	 * @return Return 0 if DeActivateUAM() success else return erro code.
	 */
	public int deactiveUser(String name) {
		Debugger.getLogger().logDebug(
				"[UserAccountMgr_m.deactiveUser] : "
						+ "Going into DeleteUAM");
		// Null or empty names return -1 before any request is built.
		if (name == null || name.equals("")) {
			return -1;
		}
		int result = 0;
		InvokeId invokeId = InvokeIDHelper.createInvokeId();
		NameComponent[] dn = UserAccountMgrInfo.getInstance().getDN();
		dn[dn.length - 1].kind = name;
		try {
			// A repository id of -1 means the name is unknown, and the method returns -1 without a
			// server call.
			short id = (short) this.getUsrIdByName(name);
			if (id == -1) {
				Debugger
						.getLogger()
						.logError(
								"[UserAccountMgr_m.deactiveUser] : get UserId failed, return -1");
				return -1;

			}
			result = getProxy().DeActiveUser(invokeId, dn, id);
		} catch (ORBException exp) {
			Debugger.getLogger().logExcept(
					"[UserAccountMgr_m.deactiveUser] : ", exp);
			result = exp.getErroCode();
		} catch (Exception exp) {
			Debugger.getLogger().logExcept(
					"[UserAccountMgr_m.deactiveUser] : ", exp);
			result = -1;
		}

		// Nonzero results are logged with their text from EmsError and returned unchanged.
		if (result != 0) {
			Debugger.getLogger().logError(
				"[UserAccountMgr_m.deactiveUser] : "
					+ "getProxy().DeActiveUser failed, result is" + result
					+ ", reason is " + EmsError.getError(result));
			return result;
		}
		return 0;
	}

	/**
	 * This bash interface can be called when modify the specified userAccount.
	 * 
	 * @param info
	 * @return Return 0 if ModifyUAM() success else return erro code.
	 */
	public int setUAM(UserAccountInfo info) {		
		Debugger.getLogger().logDebug(
				"Going into UserAccountMgr_m::setUAM");
		String roleName=getCurrentUserName();
		UserObject oldUserInfo=getUserObjByName(info.userLoginName);		
		try{
			System.out.println("info.userName = "+info.userName);
			System.out.println("info.userLevel = "+info.userLevel);
			System.out.println("info.userPasswordExpiry = "+String.valueOf(info.userPasswordExpiry));
			System.out.println("info.userDescription = "+info.userDescription);
		}catch(Exception e){
			e.printStackTrace();
		}
	    // The old values go to the server in this order: login name, user name, level, password
	    // period, description. They come from the local record, so the record must exist.
	    String [] oldUInfo={	oldUserInfo.getLoginName(),
	    						oldUserInfo.getUserName(),
								String.valueOf(oldUserInfo.getUserLevel()),								
								oldUserInfo.getPwePeriod(),
								oldUserInfo.getDescription()								
							};
		InvokeId invokeId = InvokeIDHelper.createInvokeId();
		NameComponent[] dn = UserAccountMgrInfo.getInstance().getDN();
		dn[dn.length - 1].kind = info.userLoginName;
		int result = -1;
		try {
			// On success the server result is returned here, and the leaving log line below is
			// written only on failure.
			result = getProxy().SetUAM(invokeId, dn, info, oldUInfo, roleName);
			return result;
		} catch (ORBException exp) {
			Debugger.getLogger().logExcept(
					"[UserAccountMgr_m.setUAM] : ", exp);
			result = exp.getErroCode();
		} catch (Exception exp) {
			Debugger.getLogger().logExcept("", exp);
		}
		Debugger.getLogger().logDebug(
				"Leaving from UserAccountMgr_m::setUAM");
		return result;
	}

	/**
	 * This bash interface can be called when varify password of the user
	 * account.
	 * 
	 * @param userName
	 * @param passWord
	 * @return Return 0 if VerifyPassword() success else return erro code.
	 */
	public int veryfyPassword(String userName, String passWord) {
		Debugger.getLogger().logDebug(
				"[UserAccountMgr_m.veryfyPassword] : "
						+ "Going into veryfyPassword");
		InvokeId invokeId = InvokeIDHelper.createInvokeId();
		NameComponent[] dn = UserAccountMgrInfo.getInstance().getDN();
		dn[dn.length - 1].kind = userName;
		int result = -1;
		try {
			// The server result is returned as-is. ORB failures return their error code, and other
			// failures return -1.
			result = getProxy().VerifyPassword(invokeId, dn, passWord);
			return result;
		} catch (ORBException exp) {
			Debugger.getLogger().logExcept(
					"[UserAccountMgr_m.veryfyPassword] : ", exp);
			result = exp.getErroCode();
			Debugger
					.getLogger()
					.logDebug(
							"[UserAccountMgr_m.veryfyPassword] : "
									+ "veryfyPassword OK");
		} catch (Exception exp) {
			Debugger.getLogger().logExcept(
					"[UserAccountMgr_m.veryfyPassword] : ", exp);
			return -1;
		}

		return result;

	}

	/**
	 * This bash interface can be called when changing password of the user
	 * account.
	 * 
	 * @param userName
	 * @param passWord
	 * @return Return 0 if SetPassword() success else return erro code.
	 */
	public int changePW(String userName, String passWord) {
		Debugger.getLogger().logDebug(
				"[UserAccountMgr_m.changePW] : "
						+ "Going into changePW");
		InvokeId invokeId = InvokeIDHelper.createInvokeId();
		NameComponent[] dn = UserAccountMgrInfo.getInstance().getDN();
		dn[dn.length - 1].kind = userName;
		int result = -1;
		String roleName = getCurrentUserName();
		try {
			// ORB failures return the server's error code, other failures return -1, and the
			// success log line is written only when no exception occurs.
			result = getProxy().SetPassword(invokeId, dn, passWord,roleName);
		} catch (ORBException exp) {
			Debugger.getLogger().logExcept(
					"[UserAccountMgr_m.changePW] : ", exp);
			result = exp.getErroCode();
			return result;
		} catch (Exception exp) {
			Debugger.getLogger().logExcept(
					"[UserAccountMgr_m.changePW] : ", exp);
			return -1;
		}
		Debugger
				.getLogger()
				.logDebug(
						"[UserAccountMgr_m.veryfyPassword] : "
								+ "changePW OK");
		return result;

	}

	/**
	 * This bash interface can be called when setting the user status.
	 * 
	 * @param usrAccount
	 * @param status
	 * @return Return 0 if SetUserStatus() success else return erro code.
	 */
	public int setUserStatus(String usrAccount, AccountStatusEnum status) {
		Debugger.getLogger().logDebug(
				"[UserAccountMgr_m.setUserStatus] : "
						+ "Going into setUserStatus");
		// Null or empty accounts and ACCT_ONLINE are refused with 3004 before any server call.
		if (usrAccount == null || usrAccount.equals("")
				|| status == AccountStatusEnum.ACCT_ONLINE) {
			Debugger
					.getLogger()
					.logError(
							"[UserAccountMgr_m.setUserStatus] : "
									+ "Parameter Error");
			return 3004;
		}
		InvokeId invokeId = InvokeIDHelper.createInvokeId();
		NameComponent[] dn = UserAccountMgrInfo.getInstance().getDN();
		dn[dn.length - 1].kind = usrAccount;
		int result = -1;

		try {
			result = getProxy().SetUserStatus(invokeId, dn, status);
		} catch (ORBException exp) {
			Debugger.getLogger().logExcept(
					"[UserAccountMgr_m.setUserStatus] : ", exp);
			result = exp.getErroCode();
		} catch (Exception exp) {
			Debugger.getLogger().logExcept(
					"[UserAccountMgr_m.setUserStatus] : ", exp);
			result = -1;
		}
		Debugger
				.getLogger()
				.logDebug(
						"[UserAccountMgr_m.setUserStatus] : "
								+ "Leaving from setUserStatus");
		return result;

	}

	/**
	 * This function passes the given log to the userManagerRM.writeLog.
	 * 
	 * @param strLog
	 *            : String.
	 */

	public void writeLog(String strLog) {
		try {
			// Failures are only printed. The caller gets no result.
			getProxy().writeLog(strLog);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
