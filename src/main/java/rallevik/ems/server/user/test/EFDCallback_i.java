/*
 * Test callback servant for the EFDCallback CORBA interface that logs how many events each
 * EventNotify call delivers and answers both calls with 0.
 */
package rallevik.ems.server.user.test;

import com.rallevik.commons.utility.debug.Debugger;

import rallevik.ems.common.idlmap.EFDCallbackPOA;
import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.InvokeId;

public class EFDCallback_i extends EFDCallbackPOA {

	public EFDCallback_i() {
		super();
	}

	public int EventNotify(InvokeId invokeId,
			EventInfo[] eventInfoList) {
		// eventInfoList must be non-null, since its length is read directly.
		Debugger.getLogger().logDebug("[EFDCallback_i.EventNotify] : ---  Going into EventNotify , Receive " + eventInfoList.length + " Event ----");

		return 0;

	}

	public int HealthCheck(InvokeId invokeId,
			int time) {
		return 0;
	}
}
