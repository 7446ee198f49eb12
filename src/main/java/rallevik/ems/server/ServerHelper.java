/*
 * Registers a named process with a monitor through a remote stub: bind the stub, send the name,
 * and treat any nonzero reply as failure.
 */
package rallevik.ems.server;

import com.rallevik.commons.utility.debug.Debugger;

import rallevik.ems.common.idlmap._ProcessRegeditRMStub;

public class ServerHelper {

	private ServerHelper(){
		
	}
	
	public static void regeditToMonitor(String processName) throws Exception{
		Debugger.getLogger().logDebug(" Begin regist "+processName);
		_ProcessRegeditRMStub processRegedit=new _ProcessRegeditRMStub();
		processRegedit.bind();
		int result=processRegedit.regeditToMonitor(processName);
		// Zero is the only success code; any other reply becomes an exception.
		if (result!=0) {
			throw new Exception("[dbagentsrv] : Regedit to monitor failed!");
		}
		Debugger.getLogger().logDebug("regist ["+processName+"] OK ");
	}
}
