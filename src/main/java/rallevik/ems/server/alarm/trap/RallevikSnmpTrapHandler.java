/*
 * Receives SNMP trap events and passes them on through a static queue. handleTrapEvent drops null
 * events, logs the PDU message type and puts the raw TrapEvent into alarmQueue. The constructor
 * also starts an AlarmDealThread. getInstance lazily builds one shared handler, which the trap
 * listeners use as their callback, and getGenTrapEvent turns a generic-trap number into a typed
 * event.
 */
package rallevik.ems.server.alarm.trap;

import com.rallevik.commons.utility.datastruct.Queue;
import com.rallevik.protocol.snmp.SnmpTrapHandler;

import uk.co.westhawk.snmp.event.TrapEvent;

public class RallevikSnmpTrapHandler implements SnmpTrapHandler
{

    public static final String up = "up";
    public static final String down = "down";
    public static final String coldStart = "coldStart";
    public static final String warmStart = "warmStart";
    public static final String linkDown = "linkDown";
    public static final String linkUp = "linkUp";
    public static final String authentificationFailure = "authentificationFailure";
    public static final String egpNeighborLoss = "egpNeighborLoss";
    public static final String enterpriseSpecific = "enterpriseSpecific";
    /**
     * Generic-trap number for enterprise-specific traps, the case 6 branch of getGenTrapEvent;
     * RallevikSnmpTrapEvent also starts its specific field at this value.
     */
    public static final int specific = 6;

    public final static String snmpTrapOID   = "1.3.6.1.6.3.1.1.4.1";
    public final static String ALARMOID      = "1.3.6.1.4.1.26067.1.12.1";

    /**
     * 构造函数，启动告警处理线程.
     */
    public RallevikSnmpTrapHandler()
    {
        // Each construction starts its own AlarmDealThread.
        new AlarmDealThread().start();
    }

    private String ipRecved = "";

    /**
     * The alarm queue.
     */
    public static Queue alarmQueue = new Queue();

    /** The handler. */
	private static SnmpTrapHandler instance;


    /**
     * Gets th handler.
     * @return the handler
     */
	public static SnmpTrapHandler getInstance()
	{
        // Created on the first call and reused after that, so every caller shares one handler and
        // the one thread it started.
        if (instance == null)
		{
            instance = new RallevikSnmpTrapHandler();
        }

        return instance;
    }

	/**
	 * 处理Trap事件.
	 * @param trapEvent the trap event
	 */
	public void handleTrapEvent(TrapEvent trapEvent)
	{

        if (trapEvent == null) return;

        System.out.println("RallevikSnmpTrapHandler handleTrapEvent alarmQueue.put=" + trapEvent.getPdu().getMsgType() );
        // The raw event is queued unparsed; alarmQueue is static, so all handler instances feed
        // the same queue.
        alarmQueue.put(trapEvent);

    }

    /**
     * Maps a generic-trap number to event fields: 0 gives Status/coldStart with severity 1, and 1
     * gives Status/warmStart with severity 2. 2 and 3 give Status with severity 3, 4 and 5 give
     * Error with severity 3, and 6 gives Other with severity 3. Any other number, such as -1 or 7,
     * falls to the default Other/snmpTrap with severity 3.
     */
    private RallevikSnmpTrapEvent getGenTrapEvent(int genTrap)
    {
        RallevikSnmpTrapEvent event = new RallevikSnmpTrapEvent();
        switch (genTrap)
        {
        case 0: //coldStart
            event.setType("Status");
            event.setDescription(coldStart);
            event.setSeverity(1);
            break;

        case 1: //warmStart
            event.setType("Status");
            event.setDescription(warmStart);
            event.setSeverity(2);
            break;

        case 2: //linkDown
            event.setType("Status");
            event.setDescription(linkDown);
            event.setSeverity(3);
            break;

        case 3: //linkUp
            event.setType("Status");
            event.setDescription(linkUp);
            event.setSeverity(3);
            break;

        case 4: //anthenticationFailure
            event.setType("Error");
            event.setDescription("anthenticationFailure");
            event.setSeverity(3);
            break;

        case 5: //egpNeighborLoss
            event.setType("Error");
            event.setDescription(egpNeighborLoss);
            event.setSeverity(3);
            break;

        case 6: //enterpriseSpecific
            event.setType("Other");
            event.setDescription("enterpriseSpesific");
            event.setSeverity(3);
            break;

        default:
            event.setType("Other");
            event.setDescription("snmpTrap");
            event.setSeverity(3);
            break;
        }

        return event;
    }

}//~ ClassEnd
