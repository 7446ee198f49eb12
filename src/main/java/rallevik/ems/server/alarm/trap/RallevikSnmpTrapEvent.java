package rallevik.ems.server.alarm.trap;

import com.rallevik.protocol.snmp.SnmpTrapEvent;

public class RallevikSnmpTrapEvent extends SnmpTrapEvent {

	public int specific;

	/**
	 * New events start with specific at 6, matching RallevikSnmpTrapHandler.specific.
	 */
	public RallevikSnmpTrapEvent() {
		specific = 6;
	}
}
