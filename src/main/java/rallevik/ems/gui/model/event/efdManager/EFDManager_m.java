/*
 * Singleton client-side model for an EFD service: it activates or deactivates an EFD remotely by
 * name, receives pushed event and alarm batches, and fans them out to registered listeners.
 * Incoming batches are split by invoke id into a bounded event queue and a bounded alarm queue.
 * Two polling threads drain those queues in fixed-size batches and hand each batch to
 * notifyEventToListener, which looks listeners up in EventListenerReposity by event type and
 * source class. A Swing timer counts ticks that remote HealthCheck calls reset; when the count
 * passes a configured limit, the status bar shows a communication fault and a ping-then-relogin
 * attempt is made.
 */
package rallevik.ems.gui.model.event.efdManager;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.commons.utility.sync.SyncHelper;
import com.rallevik.imtp.shared.orb.env.ENV;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.Timer;

import rallevik.ems.common.EventQue;
import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.EFDManager;
import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.EventTypeEnum;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.LoginInfo;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.event.EFDManagerInfo;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.rmbase.event.efdCallBack.EFDCallback_s;
import rallevik.ems.gui.common.rmbase.event.efdManager.EFDManager_c;
import rallevik.ems.gui.common.utility.InvokeIDHelper;
import rallevik.ems.gui.component.alarmCountBar.AlarmCountBar;
import rallevik.ems.gui.mainFrame.Data;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.mainFrame.MainToolBar;
import rallevik.ems.gui.model.common.Messages;
import rallevik.ems.gui.model.common.base.AbstractRM_m;
import rallevik.ems.gui.model.dbmaintain.DBMaintain_m;
import rallevik.ems.gui.view.top.autoTopo.PingDevice;
import rallevik.ems.gui.view.top.mainTop.neMap.NETopologyPanel;
import rallevik.ems.gui.viewcontroller.VCLogin;

/**
 * EFD RM 实现告警管理，告警处理一下功能：<br>
 * 
 * <ul> 
 * <li>接收EFD告警，并推送告警；<br>
 * </ul>
 * 
 */
@SuppressWarnings("all")
public class EFDManager_m extends AbstractRM_m
{
    /**
     * Built during class initialisation; the static icon fields declared further down are still
     * null while this constructor runs, so construction must not touch them.
     */
    private static final EFDManager_m m_instance=new EFDManager_m();
    private EFDManager_m()
    {
        // Instance field initialisers (listener repository, health timer, null alarm bar) run
        // after this super call and before initRM, so initRM's alarm bar assignment is not
        // overwritten.
        super(new EFDManager_c());
        initRM();
    }

    /**
     * Stays null until prepareEFDCallback_i or the outer EventNotify creates it, so setEFDActived
     * and setEFDDeactived need it created first.
     */
    private EFDCallback_i m_efdCallback_i = null;
    
    private void initRM()
    {
    	 // Starts the warning button tooltip in the normal-communication state; the health timer
    	 // and HealthCheck later toggle it.
    	 m_alarmBar = MainToolBar.getMainToolBar().getAlarmCountBar();
    	 m_alarmBar.getWarnAlarmButton().setToolTipText(Messages.getString("Communication.Normal"));
    }

	/**
	 * Constructing the callback already starts both fetch threads through its initRM, and
	 * registerService then exposes it to receive pushes.
	 */
	public void prepareEFDCallback_i() throws Exception
	{
		m_efdCallback_i = new EFDCallback_i();
		m_efdCallback_i.registerService();
	}

    public static EFDManager_m getInstance()
    { 
        return m_instance;
    }

    /**
     * The client's proxy is cast to the EFDManager remote interface; proxy failures propagate to
     * Activate and Deactivate, which catch and log them.
     */
    private EFDManager getProxy() throws Exception
    {
        return (EFDManager)m_RM_c.getProxy();
    }

    private String m_efdName;
    /**
     * Source-class key meaning any class; it matches EventListenerReposity.WILDCARD so both sides
     * address the same bucket.
     */
    public static final String WILDCARD="*";

    public String getEFDName()
    { 
        return m_efdName;
    }

    /**
     * Always reports true, so Deactivate always goes on to the remote call.
     */
    public boolean isEFDActived()
    { 
        return true;
    }

    /**
     * Stops both fetch threads' loops and forgets the name.
     */
    private void setEFDDeactived()
    { 
        m_efdCallback_i.stop();
        m_efdName = null;
    }

    /**
     * Records the name and starts a new pair of fetch threads.
     */
    private void setEFDActived(String efdName)
    { 
        m_efdName = efdName;
        m_efdCallback_i.start();
    }

    public void reactiveEFD()
    { 
        // The name is read before setEFDDeactived clears it, so Activate receives the previous
        // name.
        String efdName = m_efdName;

        setEFDDeactived();

        Activate(efdName);
    }

     private EventListenerReposity _listenerList = new EventListenerReposity();

    /**
     * All overloads land in the shared repository; an omitted type defaults to ALLEVENT and an
     * omitted source class to WILDCARD.
     */
    public void addEFDEventListener(IndexType type, String sourceClass, EFDEventNotifyInf listener)
    { 
        _listenerList.add(type, sourceClass, listener);
    }

    public void addEFDEventListener(IndexType type, String[] sourceClasses, EFDEventNotifyInf listener)
    { 
        // A null argument makes the whole call a no-op; each array entry is registered separately,
        // so duplicates within the array are dropped by the repository.
        if (type == null || sourceClasses == null || listener == null)
            return;

        for (int i = 0; i < sourceClasses.length; i++)
            addEFDEventListener(type, sourceClasses[i], listener);
    }

    public void addEFDEventListener(IndexType type, EFDEventNotifyInf listener)
    { 
        _listenerList.add(type, WILDCARD, listener);
    }

    public void addEFDEventListener(String sourceClass, EFDEventNotifyInf listener)
    { 
        _listenerList.add(IndexType.ALLEVENT, sourceClass, listener);
    }

    public void addEFDEventListener(EFDEventNotifyInf listener)
    { 
        _listenerList.add(IndexType.ALLEVENT, WILDCARD, listener);
    }

    public void removeEFDEventListener(EFDEventNotifyInf listener)
    { 
        _listenerList.remove(listener);
    }

    /**
     * Returns the repository's own Vector for that type and class, or null when nothing is
     * registered; a null key short-circuits before the lookup.
     */
    private Vector getListeners(IndexType type, String sr)
    { 
        if (sr == null || type == null)
            return null;

        Vector vector = _listenerList.get(type,sr);

        return vector;
    }

    /**
     * Delivers one event to every listener in the Vector; an exception from one listener is logged
     * and the remaining listeners still receive the event.
     */
    private void fireEvent(EventInfo event, Vector v)
    { 
        if (v == null || event == null)
            return;

        for (Enumeration enums = v.elements(); enums.hasMoreElements();)
        {
            EFDEventNotifyInf listener = (EFDEventNotifyInf) enums.nextElement();

            try
            {
                listener.eventNotify(event);
            }
            catch (Exception ex)
            {
                Debugger.getLogger().logExcept("[EFDManager_m.fireEvent] : fire event[" +
                    "eventsource = " + event.sourceObjectInstance +
                    ", eventtype = " + event.eventType +
                    ", eventcode = " + event.alarmCode +
                    "] exception", ex);
            }
        }
    }

    private void fireEvent(EventInfo[] events, Vector v)
    { 
        // An empty listener Vector or an empty batch skips the per-event loop entirely.
        if (v == null || events == null || events.length == 0 || v.isEmpty())
            return;

        for (int i = 0; i < events.length; i++)
            fireEvent(events[i], v);
    }

    private void notifyEventToListener(EventInfo[] eventInfo)
    { 
        Debugger.getLogger().logDebug("[EFDManager_m.notifyEventToListener] : " +
            "notifyEventToListener called, eventInfo.length = " +
            eventInfo.length);

        if (eventInfo == null || eventInfo.length == 0)
            return;

        Vector v=getListeners(IndexType.ALLEVENT, WILDCARD);
        this.fireEvent(eventInfo,v);
        v=null;

        for (int i = 0; i < eventInfo.length; i++)
        {
            v = getListeners(IndexType.ALLEVENT, eventInfo[i].sourceObjectClass);
            this.fireEvent(eventInfo[i],v);
            v = null;

            // The numeric eventType is converted to EventTypeEnum and then to the IndexType bucket
            // used for type-specific listeners.
            IndexType type=IndexType.getIndexTypeByEventType(EventTypeEnum.from_int(eventInfo[i].eventType));

            v = getListeners(type, WILDCARD);
            this.fireEvent(eventInfo[i], v);
            v = null;

            v = getListeners(type, eventInfo[i].sourceObjectClass);
            this.fireEvent(eventInfo[i], v);
            v = null;
        }
    }

    /**
     * Sends an Activate for the EFD addressed by the configured DN, with its last component's kind
     * set to efdName. A 0 result stores the name and starts the fetch threads; any exception is
     * logged and -1 is returned.
     */
    public int Activate(String efdName)
    { 
        InvokeId invokeId = InvokeIDHelper.createInvokeId();
        NameComponent[] dn=EFDManagerInfo.getInstance().getDN();
        int dnDepth=EFDManagerInfo.getInstance().getDNDepth();
        // Index dnDepth-1 is the last name component; with a depth of 3 this writes dn[2].kind.
        dn[dnDepth-1].kind=efdName;
        int result=-1;

        try
        {
            result = getProxy().Activate(invokeId, dn, ENV.DEFAULT_ENV);
            if (result == 0)
                setEFDActived(efdName);
        }
        catch (Exception exp)
        {
            Debugger.getLogger().logExcept("EFDManager_m::Activate:", exp);
        }

        return result;
    }

    /**
     * Mirror of Activate using the stored name. A 0 result stops the fetch threads and clears the
     * name; otherwise it returns the remote result, or -1 on exception.
     */
    public int Deactivate()
    { 
        if (!isEFDActived())
        {
            Debugger.getLogger().logDebug("EFDManager_m::Deactived: EFD[name=" +
                m_efdName);

            return 0;
        }

        InvokeId invokeId = InvokeIDHelper.createInvokeId();
        NameComponent[] dn=EFDManagerInfo.getInstance().getDN();
        int dnDepth=EFDManagerInfo.getInstance().getDNDepth();
        dn[dnDepth-1].kind=m_efdName;
        int result=-1;

        try
        {
            result = getProxy().Deactivate(invokeId, dn);

            if (result == 0)
                setEFDDeactived();
        }
        catch (Exception exp)
        {
            Debugger.getLogger().logExcept("EFDManager_m::Deactivate:", exp);
        }

        return result;
    }

    /*实现EFDCallback_s*/
  
    private class EFDCallback_i extends EFDCallback_s
    {
		/**
		 * Bounds for configuration: a batch size outside 50..200 falls back to 200, and a queue
		 * capacity outside 1000..4000 falls back to 4000.
		 */
		private final int MAX_EVENT_HANDLE_NUM = 200;
		private final int MIN_EVENT_HANDLE_NUM = 50;
		private final int DFT_EVENT_HANDLE_NUM = 200;
		private final int DFT_EVENT_HANDLE_INTERVAL = 20;
		private final int MAXQUECAPACITY = 4000;
		private final int MINQUECAPACITY = 1000;		
		private final int DEFAULTQUECAPACITY = 4000;
		/**
		 * Total items drained per cycle, split 30% events and 70% alarms.
		 */
		private int eventHandleNum;
		private int eventInterval;
		/**
		 * Total queued items allowed, split 30% to eventQueue and 70% to alarmQueue.
		 */
		private int queCapacity = 0;
        /**
         * Filled by the remote EventNotify call and drained by the fetch threads, only through
         * EventQue's batch add and get.
         */
        private EventQue eventQueue = new EventQue();
        private EventQue alarmQueue = new EventQue();

		EventFetchThread m_EventNotifyThread = null;
		AlarmFetchThread m_AlarmNotifyThread = null;

        /**
         * initRM validates configuration and starts the fetch threads, so the callback is already
         * draining before registerService is called.
         */
        private EFDCallback_i() throws Exception
        {
        	initRM();
            Debugger.getLogger().logDebug("[EFDCallback_i.EFDCallback_i]: EFDCallback Service is Ready");
        }

		private void initRM()
		{
			eventHandleNum=OptGUIConfig.getEventHandleNum();
			// Example: a configured 30 is below 50, so 200 is used; a configured 120 is kept.
			if (( eventHandleNum > MAX_EVENT_HANDLE_NUM) || (eventHandleNum< MIN_EVENT_HANDLE_NUM))
			{
				Debugger.getLogger().logError("[EFDCallback_i.initRM] : EventHandleNum=" + 
					eventHandleNum + "is not correct, set it with default value " + MAX_EVENT_HANDLE_NUM);
				eventHandleNum = DFT_EVENT_HANDLE_NUM;
			}

			// Fixed at 20 and not read from configuration; it is the pause passed to
			// SyncHelper.sleep between polls.
			eventInterval = 20;
	
			// Example: 500 is below 1000, so 4000 is used, giving queue bounds of 1200 events and
			// 2800 alarms.
			queCapacity = OptGUIConfig.getQueCapacity();
			if((queCapacity > MAXQUECAPACITY) || (queCapacity < MINQUECAPACITY))
			{
				Debugger.getLogger().logError("[EFDCallback_i.initRM] : queCapacity="+ 
					queCapacity + "is no cerrect , set it with default value " + DEFAULTQUECAPACITY);
				queCapacity = DEFAULTQUECAPACITY;
			}

			Debugger.getLogger().logDebug("[EFDCallback_i.initRM] : EventHandleNum="+eventHandleNum+", EventInterval="+eventInterval);
			start();
		}

		public void start()
		{
			// Each call creates and starts a fresh pair of threads, and stop signals whichever
			// pair the fields currently hold.
			m_EventNotifyThread = new EventFetchThread("  EventFetchThread");
			m_EventNotifyThread.start();

			m_AlarmNotifyThread = new AlarmFetchThread("  AlarmFetchThread");
			m_AlarmNotifyThread.start();

			// Hints the scheduler to let the new threads run.
			Thread.yield();
		}

		/**
		 * Only clears each thread's loop flag; a thread finishes its current batch and sleep
		 * before exiting, and is not joined.
		 */
		public void stop()
		{
			m_EventNotifyThread.terminateThr();
			m_AlarmNotifyThread.terminateThr();
		}
		
		/**
		 * Returns up to num items taken from the queue by getBatch, or null for a null queue or a
		 * non-positive count.
		 */
		private Vector fetchDatas(EventQue que, int num)
		{
			if((que!=null)&&(num>0))
			{
				return que.getBatch(num);
			}

			return null;
		}

		private void notifyListener(Vector v)
		{
			// The Vector is copied into an EventInfo array, and exceptions from dispatch are
			// logged so the polling thread keeps running.
			EventInfo[] eventInfos = (EventInfo[])v.toArray(new EventInfo[0]);
			
			try
			{
				notifyEventToListener(eventInfos);
				eventInfos = null;
			}
			catch (Exception ex)
			{
				Debugger.getLogger().logExcept("[EFDCallback_i.notifyListener] ", ex);
			}
		}

		private void dealEvent()
		{
			// With the default of 200, each cycle takes at most (int)(0.3*200)=60 events.
			Vector v = fetchDatas(eventQueue, (int)(0.3*eventHandleNum));
			
			if((v==null)||(v.size()==0))
				return;

			Debugger.getLogger().logInfo("[EFDCallback_i.dealEvent] : "
				+ "fetched " + v.size() + " events. [Event Que size = " + eventQueue.size() + "]");

			notifyListener(v);
			return;
		}
		
		private void dealAlarm()
		{
			// With the default of 200, each cycle takes at most (int)(0.7*200)=140 alarms.
			Vector v = fetchDatas(alarmQueue, (int)(0.7*eventHandleNum));
			
			if((v==null)||(v.size()==0))
				return;

			Debugger.getLogger().logInfo("[EFDCallback_i.dealAlarm] : "
				+ "fetched " + v.size() + " alarms. [Alarm Que size = " + alarmQueue.size() + "]");

			notifyListener(v);
			return;
		}

		/**
		 * Admits a batch only if it fits whole. For example, a queue size of 1150 plus 100 new
		 * items exceeds a bound of 1200, so the entire batch is refused and never split. An empty
		 * or null batch is refused too.
		 */
		private boolean checkCapacity(Object[] list, EventQue que, int num)
		{
			if((list==null)||(list.length==0))
				return false;

			if((que.size()+list.length) > num)
				return false;

			return true;
		}

		private void pushAlarm(EventInfo[] eventInfo)
		{
			if((eventInfo==null)||(eventInfo.length==0))
			{
				Debugger.getLogger().logError("[EFDCallback_i.pushAlarm] : "
					+ "params error. eventInfo is null or length is 0");
				return;
			}

			// The alarm bound is 70% of capacity, 2800 with the default of 4000; a refused batch
			// is dropped after logging.
			if(checkCapacity(eventInfo, alarmQueue, (int)(0.7*queCapacity)))
			{
				alarmQueue.addBatch(eventInfo);
			}
			else
			{
				Debugger.getLogger().logError("[EFDCallback_i.pushEvent] : "
					+ "The Alarm Que is full, discard these Event");
			}

			return;
		}

		private void pushEvent(EventInfo[] eventInfo)
		{
			if((eventInfo==null)||(eventInfo.length==0))
			{
				Debugger.getLogger().logError("[EFDCallback_i.pushEvent] : "
					+ "params error. eventInfo is null or length is 0");
				return;
			}

			// The event bound is 30% of capacity, 1200 with the default of 4000.
			if(checkCapacity(eventInfo, eventQueue, (int)(0.3*queCapacity)))
			{
				eventQueue.addBatch(eventInfo);
			}
			else
			{
				Debugger.getLogger().logError("[EFDCallback_i.pushEvent] : "
					+ "The Event Que is full, discard these Event");
			}

			return;
		}
		
		/**
		 * Remote heartbeat: resetting the counter keeps the timer from declaring a fault. If the
		 * status text contains a hyphen, it is rebuilt from its first two hyphen-separated parts
		 * plus the normal-communication message. The warning button is restored only if it
		 * currently shows the exception tooltip. A number of 0 terminates the process with exit
		 * code 3005.
		 */
		public int HealthCheck(InvokeId invokeId,int number) {
			EFDManager_m.this.m_healthCount=0;
			String text=MainFrame.getFrame().getAM().getVcStatusPanel().getStatusPaneText();
			
			if(text.contains("-")){
			    MainFrame.getFrame().getAM().getVcStatusPanel().setStatusPaneText(text.split("-")[0]+"-"+text.split("-")[1]+"-"+Messages.getString("Communication.Normal"));
				if(EFDManager_m.this.m_alarmBar.getWarnAlarmButton().getToolTipText().equals(Messages.getString("Communication.Exception"))){
					EFDManager_m.this.m_alarmBar.getWarnAlarmButton().setToolTipText(Messages.getString("Communication.Normal"));
					EFDManager_m.this.m_alarmBar.getWarnAlarmButton().setIcon(imageButton);
					EFDManager_m.this.m_alarmBar.getWarnAlarmButton().setRolloverIcon(imageButton);
				}  
			}
			if(number==0){
				System.exit(3005);
			}
			return 0;
		}

        /**
         * Invoke id 0 marks an ordinary event batch and any other id an alarm batch. Both kinds
         * are only queued here, and the call always answers 0, leaving delivery to the fetch
         * threads.
         */
        public int EventNotify(InvokeId invokeId, EventInfo[] eventInfo)
        {
        	if(invokeId.invokeId==0)
        	{
                Debugger.getLogger().logInfo("[EFDCallback_i.EventNotify] : "
					+ "---- Recv " + eventInfo.length + " Events ----");
				pushEvent(eventInfo);
        	}
        	else
        	{
                Debugger.getLogger().logInfo("[EFDCallback_i.EventNotify] : "
					+ "---- Recv " + eventInfo.length + " Alarms ----");
				pushAlarm(eventInfo);
			}

            return 0;
        }

        /**
         * 从事件队列中批量取出事件并通知监听者的线程
         */
        private class EventFetchThread extends Thread
        {
            public EventFetchThread(String name)
            {
                super(name);
            }

            /**
             * Cleared by terminateThr; the loop checks it once per drain-and-sleep cycle.
             */
            private boolean bFlag=true;

            public void terminateThr()
            {
                bFlag=false;
            }

            /**
             * Loops draining up to the event share of the batch size and then sleeping
             * eventInterval, until terminateThr is called.
             */
            public void run()
            {
                Debugger.getLogger().logInfo("EFDCallback_i::EventFetchThread::run: Thread is Started");

                while(bFlag)
                {
                    dealEvent();
                    SyncHelper.sleep(eventInterval);
                }
            }
        }

        /**
         * 从告警队列中批量取出告警并通知监听者的线程
         */
        private class AlarmFetchThread extends Thread
        {
            private boolean bFlag=true;

            public AlarmFetchThread(String name)
            {
                super(name);
            }

            public void terminateThr()
            {
                bFlag=false;
            }

            /**
             * Same loop as EventFetchThread, but it drains alarmQueue.
             */
            public void run()
            {
                Debugger.getLogger().logInfo("EFDCallback_i::EventFetchThread::run: Thread is Started");

                while(bFlag)
                {
                    dealAlarm();
                    SyncHelper.sleep(eventInterval);
                }
            }
        }
    }//end of class efdCallback_i
    
    /**
     * Incremented by the timer on every tick and reset to 0 by each remote HealthCheck; a fault is
     * declared when it exceeds MAX_HEALTH_COUNT.
     */
    private int m_healthCount=0;
    /**
     * Read from configuration once, when the singleton is built.
     */
    private final int MAX_HEALTH_COUNT=OptGUIConfig.getHeartNum();
    private final int EVENT_HEALTH_INTERVAL=3000;
	/**
	 * Fires every 3000 ms once startHealthCheck is called; Swing timers run the listener on the
	 * event dispatch thread.
	 */
	private final Timer m_timer=new Timer(EVENT_HEALTH_INTERVAL,new HealthCheckActionListener());	
	public void startHealthCheck()
	{
		m_timer.start();
	}
	
	public void stopHealthCheck()
	{
		m_timer.stop();
	}
	
	
	private class HealthCheckActionListener implements ActionListener
	{
		/**
		 * Each tick counts one missed heartbeat. Once too many are missed, the UI is switched to
		 * the exception state. If the server then answers a ping, the user is logged in again with
		 * the stored credentials and the topology view is reloaded.
		 */
		public void actionPerformed(java.awt.event.ActionEvent e)
		{

			Debugger.getLogger().logDebug("EFDCallback_i::HealthCheckActionListener::actionPerformed: It is Timer");
			String text=MainFrame.getFrame().getAM().getVcStatusPanel().getStatusPaneText();
			// Assumes the status text is hyphen-separated with the server address as its second
			// part; that part is the ping target.
			String serverip=text.split("-")[1];
			
			EFDManager_m.this.m_healthCount++;
			// The alarm bar is fetched here if it is not yet set.
			if(EFDManager_m.this.m_alarmBar==null){
				EFDManager_m.this.m_alarmBar = MainToolBar.getMainToolBar().getAlarmCountBar();
			}
			if(EFDManager_m.this.m_healthCount>EFDManager_m.this.MAX_HEALTH_COUNT)
			{
				Debugger.getLogger().logError("EFDCallback_i::HealthCheckActionListener::actionPerformed: EFD[name" +
					EFDManager_m.this.getEFDName() + "] Health Check Fail");
				Debugger.getLogger().logError("[EFDManger_m:HealthCheckActionListener:actionPerformed]", 3005, EmsError.getError(3005));
				MainFrame.getFrame().getAM().getVcStatusPanel().setStatusPaneText(text.split("-")[0]+"-"+text.split("-")[1]+"-"+Messages.getString("Communication.Exception"));
				EFDManager_m.this.m_alarmBar.getWarnAlarmButton().setToolTipText(Messages.getString("Communication.Exception"));
				EFDManager_m.this.m_alarmBar.getWarnAlarmButton().setIcon(imagePButton);
				EFDManager_m.this.m_alarmBar.getWarnAlarmButton().setRolloverIcon(imagePButton);
			    // Subtracting 2 makes the next fault fire two ticks later, unless a HealthCheck
			    // resets the counter first. With a limit of 5, tick 6 faults and drops the count
			    // to 4; ticks 7 and 8 reach 5 and 6, and tick 8 faults again.
			    EFDManager_m.this.m_healthCount=EFDManager_m.this.m_healthCount-2;
				LoginInfo info=MainFrame.getFrame().getAM().getLogininfo();
				String name=info.userLoginName;
				
				// The reconnect runs only when the ping answers; otherwise this tick only logs,
				// and the next attempt comes with the next fault.
				if(PingDevice.pingDevice(serverip, 1000)){
					System.out.println("server ping success");
					Data localData = new Data();
					
					// Credentials and the server name from the current session are packed into the
					// Data passed to the login view's event.
					localData.put("guest", info.userLoginName);
				    localData.put("password", info.userPassword);
					localData.put("serverName", MainFrame.getFrame().getServername());
					boolean openmainflag=false;
					// Remembers whether the main network was shown, so the same view is restored
					// after reloading.
					if(NETopologyPanel.getInstance().getCurrentSubnetDn().equals("mainNet")){
						openmainflag=true;
					}
					NETopologyPanel.getInstance().getOpenSubnet();
					try
					{
					    DBMaintain_m.getInstance().reLogin1();  //登录
						MainFrame.getFrame().getAM().getVcLogin().myfireEvent(localData);
					    // Pauses 2000 ms, then proceeds only if loginflag is set; otherwise it
					    // returns with the exception state still shown.
					    Thread.sleep(2000);
						if(!MainFrame.getFrame().getAM().loginflag){
							return;
						}
						// After a successful login, model data are reloaded before the topology
						// view is refreshed and the normal state is restored.
						MainFrame.getFrame().getAM().loadRMDatas();
						
						if(openmainflag)
							NETopologyPanel.getInstance().getOltTopoPanel().getBtnmajorTopu().doClick();
						else
							NETopologyPanel.getInstance().getOltTopoPanel().doRefresh();
						
						MainFrame.getFrame().getAM().getVcStatusPanel().setStatusPaneText(text.split("-")[0]+"-"+text.split("-")[1]+"-"+Messages.getString("Communication.Normal"));
						EFDManager_m.this.m_alarmBar.getWarnAlarmButton().setToolTipText(Messages.getString("Communication.Normal"));
						EFDManager_m.this.m_alarmBar.getWarnAlarmButton().setIcon(imageButton);
						EFDManager_m.this.m_alarmBar.getWarnAlarmButton().setRolloverIcon(imageButton);
					}
					catch(Exception ee){
						ee.printStackTrace();	
					}
					System.out.println("after login server");
					return;
				}
				else{
					System.out.println("server ping failure");
				}
			}
		}
	}
	
    /**
     * Icons for the warning button: imagePButton marks the communication exception state and
     * imageButton the normal state.
     */
    private static final String optButtonPath=VCLogin.getImagePath()+"button"+FileHelper.getPathSeparator();
	/**
	 * Assigned after m_instance in static initialisation order, and used only from callbacks that
	 * run later.
	 */
	static final ImageIcon imagePButton = new ImageIcon(optButtonPath+"WarnAlarm_P.gif");
	static final ImageIcon imageButton = new ImageIcon(optButtonPath+"WarnAlarm.gif");
    private AlarmCountBar m_alarmBar=null;
    JDialog dialog=null;

	private int timmer = 0;

    /**
     * Creates the callback on first use, which starts its fetch threads, then hands the batch to
     * it for queueing.
     */
    public int EventNotify(InvokeId invokeId, EventInfo[] eventInfo)
    {
        if(m_efdCallback_i==null)
        {
        	try{
	        	prepareEFDCallback_i();   
	        }
	        catch(Exception e)
	        {

	        }
        }

        return m_efdCallback_i.EventNotify(invokeId, eventInfo);
    }
}
