/*
 * Keeps one user's server-side session: account identity, two bounded queues of pending events and
 * alarms, and a callback stub to the user's client. pushEvent and pushAlarm fill the queues. The
 * dispatch threads started by startEventDispatchThrea and startAlarmDispatchThrea wake every 20
 * ms, take a batch and send it through the stub. The health thread pings the client every 3 s and
 * logs the user out after too many consecutive failures. Logout and EmsLogout clear the queues,
 * stop the workers, record state 2 through the object manager and push an event. Each worker loop
 * runs while its volatile flag is true, and the flag setters hold the entity lock.
 */
package rallevik.ems.server.user;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.error.ORBException;
import com.rallevik.imtp.shared.orb.utility.ORBParaHelper;

import java.util.Vector;

import rallevik.ems.common.EventQue;
import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.event.EmsEvent;
import rallevik.ems.common.idlmap.AttrNVStringPair;
import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.ObjectAttribute;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap._EFDCallbackStub;
import rallevik.ems.common.rminfo.user.UserAccountMgrInfo;
import rallevik.ems.common.utility.EmsServerCfgInfo;
import rallevik.ems.common.utility.EventHelper;
import rallevik.ems.server.common.EventGenerator;
import rallevik.ems.server.common.ObjectManager;

/**
 * <p>Description: 用户基本信息类，包含EFDCALLBACK信息，Userid LoginName信息</p>
 */
public class UserEntity {

    // 密码到期时间
    private long passwordExpire;

    /**
     * EFD是否已经登陆了
     */
    private boolean _active;
    /**
     * 用户对象的状态量
     */
    private int _userState;
    private String _loginname;
    private String _name;
    private String _password;
    /**
     * Communication id the callback stub is bound to; the shorter constructors leave it at -1
     * until setCommId.
     */
    private int _commId;
    private int _userId;

    /**
     * Loop flags read by the three worker threads without locking; volatile makes a false written
     * by a stop method visible, so a loop exits after its current sleep and pass.
     */
    private volatile boolean _eventThreadState;
    private volatile boolean _alarmThreadState;
    private volatile boolean _helthCheckThreadState;


    /**
     * 用户的创建时间
     */
    private int _createtime;

    /**
     * Each queue is drained by its own dispatch thread, and the check methods keep its size below
     * QUECAPACITY.
     */
    private EventQue _eventQue;
    private EventQue _alarmQue;

    private static final int QUECAPACITY = 3000;
    private static final int MAXNUM_ONCE = 200;
    /**
     * Pause in milliseconds between batch fetches in both dispatch loops.
     */
    private static final int INTERVAL_FETCH = 20;

    private static final int MAX_HEALTH_COUNT = 10;
    /**
     * Pause in milliseconds between heartbeats in the health loop.
     */
    private static final int HEALTHCHECK_INTERVAL = 3000;

    private static final int ADMINUSERID = 32001;

    /**
     * Created and bound on first use by getEfdCallBack; setCommId binds it again.
     */
    private _EFDCallbackStub _efdCallBack;

    public UserEntity() {
        // Empty entity: no comm id or user id, empty name and password, and user state 2, the
        // value Logout also sets.
        this(-1, -1, "", "", 2);
    }

    public UserEntity(int userId, String loginname, String password) {
        this(-1, userId, loginname, password, 2);
    }

    /**
     * userSate becomes the initial user state; both queues start empty and all three loop flags
     * are off, so no thread runs until a start method is called.
     */
    public UserEntity(int commId, int userId, String loginname, String password, int userSate) {
        _eventQue = new EventQue();
        _alarmQue = new EventQue();
        _active = false;
        _userState = userSate;
        _commId = commId;
        _userId = userId;
        _loginname = loginname;
        _password = password;
        _eventThreadState = false;
        _alarmThreadState = false;
        _helthCheckThreadState = false;
    }

    public String getLoginName() {
        return _loginname;
    }


    public String getPassword() {
        return _password;
    }

    public void setPassword(String password) {
        synchronized (this) {
            _password = password;
        }
    }

    public void setCreateTime(int createTime) {
        _createtime = createTime;
    }

    public int getCreateTime() {
        return _createtime;
    }

    public int getUserId() {
        return _userId;
    }

    public void setCommId(int commId) {
        synchronized (this) {
            _commId = commId;
            // If no stub exists yet, getEfdCallBack creates one bound to the new id, and this call
            // binds it a second time.
            getEfdCallBack().bind(_commId);
        }
    }



    public synchronized void setActive(boolean bFlag) {
        _active = bFlag;
    }


    public synchronized void startHealthCheck() {
        // The flag is set before the thread starts, so the loop does not exit on its first check.
        setHealthCheckThreadState(true);
        _healThread = new Thread() {
            public void run() {
                helthCheck();
            }
        };
        _healThread.start();

    }

    public synchronized void startEventDispatchThrea() {
        setEventThreadState(true);
        _eventDispatchThread = new Thread() {
            public void run() {
                fetchEvent();
            }
        };
        _eventDispatchThread.start();
    }

    /**
     * Clears the flag, then waits for the dispatch thread to finish its current sleep and batch.
     * The field is nulled only after the join returns; an interruption leaves it set.
     */
    private synchronized void stopEventDisptchThread() {
        setEventThreadState(false);
        try {
            if (_eventDispatchThread != null) {
                _eventDispatchThread.join();
                _eventDispatchThread = null;

            }
        } catch (InterruptedException ex) {
        }
    }

    public synchronized void startAlarmDispatchThrea() {
        setAlarmThreadState(true);
        _alarmDispatchThread = new Thread() {
            public void run() {
                fetchAlarm();
            }
        };
        _alarmDispatchThread.start();
    }

    private synchronized void stopAlarmDisptchThread() {
        setAlarmThreadState(false);
        try {
            if (_alarmDispatchThread != null) {
                _alarmDispatchThread.join();
                _alarmDispatchThread = null;
            }
        } catch (InterruptedException ex) {
        }
    }

    /**
     * Only clears the flag; the health thread is not joined and exits after its current sleep and
     * heartbeat.
     */
    private synchronized void stopHealthCheck() {
        setHealthCheckThreadState(false);
    }

    public synchronized void setEventThreadState(boolean flag) {
        _eventThreadState = flag;
    }

    public synchronized void setAlarmThreadState(boolean flag) {
        _alarmThreadState = flag;
    }

    public synchronized void setHealthCheckThreadState(boolean flag) {
        _helthCheckThreadState = flag;

    }

    /**
     * Sends HealthCheck with a default InvokeId and second argument 0, where the periodic
     * heartbeat uses 1. Returns 0 on success, the ORB error code from an ORBException, or -1 for
     * any other exception.
     */
    public int kickOut() {
        int ret = 0;

        InvokeId invokeId = new InvokeId();
        try {
            getEfdCallBack().HealthCheck(invokeId, 0);
        } catch (ORBException ex) {
            Debugger.getLogger().logExcept("[UserEntity.kickOut]", ex);
            ret = ex.getErroCode();
        } catch (Exception ex) {
            Debugger.getLogger().logExcept("[UserEntity.kickOut]", ex);
            ret = -1;
        }
        return ret;

    }

    /**
     * Lazily creates the stub and binds it to whatever comm id is current at that moment.
     */
    private _EFDCallbackStub getEfdCallBack() {
        if (null == _efdCallBack) {
            _efdCallBack = new _EFDCallbackStub();
            _efdCallBack.bind(_commId);
        }
        return _efdCallBack;
    }

    /**
     * One heartbeat: returns 0 when the HealthCheck call returns normally, -1 when it throws, with
     * the exception logged.
     */
    private int dealHealthCheck() {
        int ret = 0;

        Debugger.getLogger().logDebug("[UserEntity.dealHealthCheck] : User -- " + getLoginName());

        InvokeId invokeId = new InvokeId();
        invokeId.invokeId = 0;
        invokeId.trxId = 0;
        invokeId.userId = 0;

        try {
            getEfdCallBack().HealthCheck(invokeId, 1);
        } catch (Exception ex) {
            ret = -1;
            Debugger.getLogger().logExcept("[UserEntity.dealHealthCheck] : User -- " + getLoginName() + " , ", ex);
        }

        return ret;
    }

    /**
     * Requests a batch of num items while holding the queue's monitor; callers treat a null result
     * the same as an empty one.
     */
    private Vector fetchData(EventQue que, int num) {
        Vector t = null;
        synchronized (que) {
            t = que.getBatch(num);
        }
        return t;
    }

    /**
     * flag travels in invokeId.invokeId: 0 for events, 1 for alarms. A send failure is only
     * logged, and the batch already taken from the queue is not put back.
     */
    private void notifyGUI(Vector eventInfo, int flag) {
        InvokeId invokeId = new InvokeId();
        invokeId.invokeId = flag;
        invokeId.trxId = 0;
        invokeId.userId = 0;
        ENV env = new ENV();
        env.isResponse = 1;
        try {
            getEfdCallBack().EventNotify(invokeId, (EventInfo[]) eventInfo.toArray(new EventInfo[0]), env);
        } catch (Exception ex) {
            Debugger.getLogger().logExcept("[UserEntity.notifyGUI] : ", ex);
        }
    }

    private void dealEvent() {
        // Requests 60 events per pass, against 140 alarms per pass in dealAlarm.
        Vector eventInfo = fetchData(_eventQue, 60);
        if (eventInfo == null || eventInfo.size() == 0) {
            return;
        }

        notifyGUI(eventInfo, 0);

    }

    private void dealAlarm() {
        Vector alarmInfo = fetchData(_alarmQue, 140);
        if (alarmInfo == null || alarmInfo.size() == 0) {
            return;
        }

        notifyGUI(alarmInfo, 1);
    }

    /**
     * Accepts a non-empty batch only if it fits whole. With 2950 alarms queued, a batch of 49
     * passes (2999 < 3000) but a batch of 50 is rejected. A rejected batch is dropped entirely
     * rather than trimmed.
     */
    private boolean checkAlarmCapacity(Vector v) {
        boolean ret = false;
        if (v == null || v.size() == 0) {
            return false;
        }

        // To make sure the capacity is not flown
        if ((v.size() + _alarmQue.size()) >= QUECAPACITY) {
            Debugger.getLogger().logError("[UserEntity.checkAlarmCapacity] : " +
                                          "Alarm Que is full, discard these Alarm");
            ret = false;
        } else {
            ret = true;
        }

        return ret;

    }

    /**
     * Same rule as checkAlarmCapacity, applied to the event queue; null or empty input returns
     * false, so nothing is added.
     */
    private boolean checkEventCapacity(Vector v) {
        boolean ret = false;
        if (v == null || v.size() == 0) {
            return false;
        }

        // To make sure the capacity is not flown
        if ((v.size() + _eventQue.size()) >= QUECAPACITY) {
            Debugger.getLogger().logError("[UserEntity.checkEventCapacity] : " +
                                          "Event Que is full, discard these Events");
            ret = false;
        } else {
            ret = true;
        }

        return ret;
    }

    /**
     * Adds the batch only when checkEventCapacity accepts it; otherwise the batch is discarded
     * after the error log.
     */
    public void pushEvent(Vector v) {
        if (checkEventCapacity(v)) {
            _eventQue.addBatch(v);
        }
    }

    public void pushAlarm(Vector v) {
        if (checkAlarmCapacity(v)) {
            _alarmQue.addBatch(v);
        }
    }

    /**
     * To Fetch Event
     */
    private void fetchEvent() {
        // The loop ends only when the flag is cleared; an interrupt during the sleep is logged and
        // the loop carries on.
        while (_eventThreadState) {
            try {
                Thread.sleep(INTERVAL_FETCH);
                dealEvent();
            } catch (InterruptedException ex) {
                Debugger.getLogger().logExcept("[UserEntity.fetchEvent] : ", ex);
            }
        }
        Debugger.getLogger().logDebug("[UserEntity.fetchEvent] : fetchEvent exit");
    }

    private void fetchAlarm() {
        while (_alarmThreadState) {
            try {
                Thread.sleep(INTERVAL_FETCH);
                dealAlarm();
            } catch (InterruptedException ex) {
                Debugger.getLogger().logExcept("[UserEntity.fetchAlarm] : ", ex);
            }
        }

        Debugger.getLogger().logDebug("[UserEntity.fetchAlarm] : fetchAlarm exit");
    }

    private void helthCheck() {
        // Counts consecutive failed heartbeats; any successful one resets it to 0.
        int hearnum = 0;
        // The limit defaults to 10 and is replaced by the configured heart number when it parses
        // as an integer; any lookup or parse failure keeps 10.
        int MaxHeartNum = 10;
        try {
            String strheartNum = EmsServerCfgInfo.getHeartNum();
            MaxHeartNum = Integer.valueOf(strheartNum).intValue();
        } catch (Exception ex) {
        }

        while (_helthCheckThreadState) {
            try {
                // With the default limit of 10, logout happens on the 11th consecutive failure,
                // about 33 s after the client stops answering (11 sleeps of 3000 ms, plus call
                // times).
                Thread.sleep(HEALTHCHECK_INTERVAL);
                if (dealHealthCheck() == 0) {
                    hearnum = 0;
                } else {
                    hearnum++;
                    // too many failed heartbeats: log the user out
                    if (hearnum > MaxHeartNum) {
                        // Builds the logout arguments for this user: the user id narrowed to
                        // short, and the manager's DN with the kind of its last component set to
                        // the login name.
                        InvokeId id = (InvokeId) ORBParaHelper.createORBPara(InvokeId.class);
                        id.userId = (short) getUserId();
                        NameComponent[] dn = UserAccountMgrInfo.getInstance().getDN();
                        dn[dn.length - 1].kind = this.getLoginName();

                        // Logout clears the health flag, so this loop exits after the current pass
                        // instead of logging out again.
                        Logout(id, dn);
                    }
                }
            } catch (InterruptedException ex) {
            }
        }

        Debugger.getLogger().logDebug("[UserEntity.helthCheck] : helthCheck exit");
    }

    public int Logout(InvokeId invokeId, NameComponent[] dn) {

        // Order: mark inactive and clear both queues, join the event and alarm threads, clear the
        // health flag, then record state 2. A failure in setLogInState is only logged; the method
        // still pushes USERACCOUNT_LOGOUT and returns 0.
        Debugger.getLogger().logInfo("[UserEntity.Logout] : Going into Logout");

        this.setActive(false);
        clearQue();

        stopEventDisptchThread();
        stopAlarmDisptchThread();
        stopHealthCheck();

        this.setUserState(2);
        try {
            int result = setLogInState(invokeId, dn, 2);
            if (result != 0)
                Debugger.getLogger().logError("[UserEntity.Logout] : setLogInState failed", result,
                                              EmsError.getError(result));
        } catch (Exception e) {
            Debugger.getLogger().logExcept("[UserEntity.Logout] : setLogInState() fail", e);
        }

        Debugger.getLogger().logError("[UserEntity.Logout] : Logout OK");

        ObjectAttribute[] attrList = new ObjectAttribute[1];
        attrList[0] = new ObjectAttribute();
        attrList[0].attrName = "userAccountStatus";
        attrList[0].attrNewValue = String.valueOf(2);
        attrList[0].attrOldValue = String.valueOf(1);
        EventHelper.eventCodeToString(EmsEvent.EventCode.USERACCOUNT_LOGOUT);
        EventGenerator.emsEventPush(invokeId, dn, EmsEvent.EventCode.USERACCOUNT_LOGOUT);
        return 0;
    }

    /**
     * 关闭EMS时使用的用户登出方法
     * @param invokeId InvokeId
     * @param dn NameComponent[]
     * @return int
     */
    public int EmsLogout(InvokeId invokeId, NameComponent[] dn) {

        // Same sequence as Logout except that it pushes SERVER_EXIT instead of USERACCOUNT_LOGOUT;
        // the log texts still carry the Logout tag.
        Debugger.getLogger().logInfo("[UserEntity.Logout] : Going into Logout");

        this.setActive(false);
        clearQue();

        stopEventDisptchThread();
        stopAlarmDisptchThread();
        stopHealthCheck();

        this.setUserState(2);
        try {
            int result = setLogInState(invokeId, dn, 2);
            if (result != 0)
                Debugger.getLogger().logError("[UserEntity.Logout] : setLogInState failed", result,
                                              EmsError.getError(result));
        } catch (Exception e) {
            Debugger.getLogger().logExcept("[UserEntity.Logout] : setLogInState() fail", e);
        }

        Debugger.getLogger().logError("[UserEntity.Logout] : Logout OK");

        ObjectAttribute[] attrList = new ObjectAttribute[1];
        attrList[0] = new ObjectAttribute();
        attrList[0].attrName = "userAccountStatus";
        attrList[0].attrNewValue = String.valueOf(2);
        attrList[0].attrOldValue = String.valueOf(1);
        EventHelper.eventCodeToString(EmsEvent.EventCode.SERVER_EXIT);
        EventGenerator.emsEventPush( invokeId, dn, EmsEvent.EventCode.SERVER_EXIT);
        return 0;
    }

    /**
     * 关闭EMS
     * 用用户LoginName标识方法
     * @param name String
     */
    public void closeEms(String name) {
        // The DN's last kind comes from the name argument, not from this entity's login name,
        // before EmsLogout runs.
        InvokeId id = (InvokeId) ORBParaHelper.createORBPara(InvokeId.class);
        id.userId = (short) getUserId();
        NameComponent[] dn = UserAccountMgrInfo.getInstance().getDN();
        dn[dn.length - 1].kind = name;

        this.EmsLogout(id, dn);
    }

    /**
     * Writes userAccountStatus = state through a new ObjectManager for the user account manager,
     * with an empty filter. Returns 0, or the non-zero set result unchanged after logging it.
     */
    public int setLogInState(InvokeId invokeId, NameComponent[] dn, int state) {
        AttrNVStringPair[] nvList = new AttrNVStringPair[1];
        nvList[0] = new AttrNVStringPair();
        nvList[0].attrName = "userAccountStatus";
        nvList[0].attrValue = String.valueOf(state);

        ObjectManager objManager = new ObjectManager(UserAccountMgrInfo.getInstance());
        int result = objManager.set(invokeId, dn, new RMFilter(), nvList);

        if (result != 0) {
            Debugger.getLogger().logError(
                    "[UserAccountMgr_I.setLogInState] : objManager.set failed, result is " +
                    result);
            return result;
        }
        return 0;
    }

    public void setUserState(int flag) {
        _userState = flag;
    }

    public boolean isEfdAcitved() {
        return _active;
    }

    public int getUserState() {
        return _userState;
    }

    /**
     * 按指定时间到应该修改密码提示设置
     * @return long
     */
    public long getPasswordExpire() {
        return passwordExpire;
    }

    /**
     * 按指定时间到应该修改密码提示设置
     * @param passwordExpire long
     */
    public void setPasswordExpire(long passwordExpire) {
        this.passwordExpire = passwordExpire;
    }

    /**
     * Called from both logout paths; any queued items are dropped, not sent.
     */
    private void clearQue() {
        _eventQue.clearQue();
        _alarmQue.clearQue();
    }

    private void prtInfo(Object obj) {
        Vector v = (Vector) obj;
        for (int i = 0; i < v.size(); i++) {
            System.out.println((String) v.get(i));
        }
    }

    private void createDatas() {
        Vector v = new Vector(100, 2);
        for (int i = 0; i < 100; i++) {
            v.add("EVentInfo : " + i);
        }

        _eventQue.addBatch(v);
    }

    /**
     * Worker threads. The stop methods join and null the event and alarm threads, while the health
     * thread field is only replaced when health checking restarts.
     */
    private Thread _healThread = null;
    private Thread _eventDispatchThread = null;
    private Thread _alarmDispatchThread = null;
}
