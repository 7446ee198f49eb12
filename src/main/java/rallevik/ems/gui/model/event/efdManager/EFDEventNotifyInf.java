/*
 * Receives one dispatched EFD event per call; the dispatcher ignores the returned int.
 */
package rallevik.ems.gui.model.event.efdManager;

import rallevik.ems.common.idlmap.EventInfo;

public interface EFDEventNotifyInf
{
	public int eventNotify(EventInfo eventInfo);
}
