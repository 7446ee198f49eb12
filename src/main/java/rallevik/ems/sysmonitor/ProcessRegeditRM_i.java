/*
 * POA-based singleton that forwards regeditToMonitor calls to the ProcessRegeditRM returned by
 * SysMonitorImpl.getInstance(), fetched once when the singleton is built.
 */
package rallevik.ems.sysmonitor;

import rallevik.ems.common.idlmap.ProcessRegeditRM;
import rallevik.ems.common.idlmap.ProcessRegeditRMPOA;

public class ProcessRegeditRM_i extends ProcessRegeditRMPOA {
    private ProcessRegeditRM regediter = SysMonitorImpl.getInstance();    

    private static ProcessRegeditRM_i _instance = new ProcessRegeditRM_i();

    private ProcessRegeditRM_i() {
        
    }
    
    public static ProcessRegeditRM_i getInstance() {
        return _instance;
    }
    
    public static void main(String[] args) {
        new ProcessRegeditRM_i();
    }

    public int regeditToMonitor(java.lang.String procName) {
        // Returns the delegate's result unchanged.
        return regediter.regeditToMonitor(procName);
    }
}
