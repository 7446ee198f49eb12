/*
 * Turns numeric agent event codes into display text. The static initializer fills one shared map,
 * keyed by boxed code, with text fetched through Messages for each code registered from
 * AgentEventCode, and from_int reads that map. Codes fall into four blocks, each counted from its
 * own base, and only codes listed in the initializer resolve to text.
 */
package rallevik.ems.common.event;

import java.util.HashMap;

public class AgentEvent {
    /**
     * Raw map from Integer code to String text, written only while the class initializes, through
     * addEntity, and read afterwards by from_int.
     */
    private static final HashMap map = new HashMap();

    static {
        // Each text is fetched once, during class initialization, so from_int returns it as it was
        // then. A missing key stores the '!key!' form that Messages returns, not null.
        addEntity(AgentEventCode.SYSTEM_SRV_DB, Messages
                .getString("EventCode.DatSer")); //$NON-NLS-1$
        addEntity(AgentEventCode.SYSTEM_SRV_CONFIG, Messages
                .getString("EventCode.ConSer")); //$NON-NLS-1$
        addEntity(AgentEventCode.SYSTEM_SRV_EVENT, Messages
                .getString("EventCode.EveSer")); //$NON-NLS-1$
        addEntity(AgentEventCode.SYSTEM_SRV_ALARM, Messages
                .getString("EventCode.AlaSer")); //$NON-NLS-1$
        addEntity(AgentEventCode.SYSTEM_SRV_COMMUNICATION, Messages
                .getString("EventCode.ComSer")); //$NON-NLS-1$
        addEntity(AgentEventCode.SYSTEM_SRV_PERF, Messages
                .getString("EventCode.ProSer")); //$NON-NLS-1$
        addEntity(AgentEventCode.SYSTEM_SRV_OPC, Messages
                .getString("EventCode.OpcSer")); //$NON-NLS-1$
        addEntity(AgentEventCode.SYSTEM_SRV_CSM, Messages
                .getString("EventCode.StaCSMSer")); //$NON-NLS-1$
        addEntity(AgentEventCode.SYSTEM_SRV_CSM_CONNECT, Messages
                .getString("EventCode.ConCSMSer")); //$NON-NLS-1$
        addEntity(AgentEventCode.SYSTEM_SRV_CSM_STOP, Messages
                .getString("EventCode.StoCSMSer")); //$NON-NLS-1$
        addEntity(AgentEventCode.SYSTEM_SRV_CSM_CUT, Messages
                .getString("EventCode.CutCSMSer")); //$NON-NLS-1$
        addEntity(AgentEventCode.SYSTEM_SRV_FTP, Messages
                .getString("EventCode.FtpSer")); //$NON-NLS-1$

        /* SYSTEM_SAFETY_LOG_BASE=40992 */
        addEntity(AgentEventCode.SYSTEM_SAFETY_USER_LOGIN_SUCCES, Messages
                .getString("EventCode.LogSuc")); //$NON-NLS-1$
        addEntity(AgentEventCode.SYSTEM_SAFETY_USER_LOGIN_FAILURE, Messages
                .getString("EventCode.LogFai")); //$NON-NLS-1$
        addEntity(AgentEventCode.SYSTEM_SAFETY_USER_LOGOUT, Messages
                .getString("EventCode.UseQui")); //$NON-NLS-1$

        /* NMS_MANAGEMENT_BASE=41008 */
        addEntity(AgentEventCode.OLT_LOGIN, Messages
                .getString("AgentEvent.EventCode.OLT_LOGIN")); //$NON-NLS-1$
        addEntity(AgentEventCode.OLT_LOGOUT, Messages
                .getString("AgentEvent.EventCode.OLT_LOGOUT")); //$NON-NLS-1$
        addEntity(AgentEventCode.NE_UPDATE_CONFIG, Messages
                .getString("EventCode.ConUp")); //$NON-NLS-1$
        addEntity(AgentEventCode.NE_UPDATE_SOFTWARE, Messages
                .getString("EventCode.SofUp")); //$NON-NLS-1$
        addEntity(AgentEventCode.OLT_ROLECHANGE, Messages
                .getString("AgentEvent.EventCode.OLT_ROLECHANGE")); //$NON-NLS-1$
        addEntity(AgentEventCode.OLT_BPORTROLECHANGE, Messages
                .getString("AgentEvent.EventCode.OLT_BPORTROLECHANGE")); //$NON-NLS-1$

        /* SYSTEM_MAINTAIN_LOG_BASE=41024 */
        addEntity(AgentEventCode.SYSTEM_PROGRAM_RUN_DB_BACKUP, Messages
                .getString("EventCode.AutoDatBac")); //$NON-NLS-1$
        addEntity(AgentEventCode.SYSTEM_PROGRAM_RUN_DB_RESTORE, Messages
                .getString("EventCode.DatRes")); //$NON-NLS-1$
        addEntity(AgentEventCode.SYSTEM_PROGRAM_RUN_DB_CLEARUP, Messages
                .getString("EventCode.AutoClearUp")); //$NON-NLS-1$

    }

    /**
     * Blocks start at 40960, 40992, 41008 and 41024, and each public code is its block's base plus
     * a small offset.
     */
    public static class AgentEventCode {
        /* SYSTEM_RUN_LOG_BASE=40960 */
        public static final int SYSTEM_RUN_LOG_BASE = 40960;
        /* SYSTEM_SRV_LOG_BASE=40960 */
        private static final int SYSTEM_SRV_LOG_BASE = 40960;
        /**
         * Equals SYSTEM_RUN_LOG_BASE, 40960, because both bases hold that value.
         */
        public static final int SYSTEM_SRV_DB = SYSTEM_SRV_LOG_BASE + 0;
        public static final int SYSTEM_SRV_CONFIG = SYSTEM_SRV_LOG_BASE + 1;
        public static final int SYSTEM_SRV_EVENT = SYSTEM_SRV_LOG_BASE + 2;
        public static final int SYSTEM_SRV_ALARM = SYSTEM_SRV_LOG_BASE + 3;
        public static final int SYSTEM_SRV_COMMUNICATION = SYSTEM_SRV_LOG_BASE + 4;
        public static final int SYSTEM_SRV_PERF = SYSTEM_SRV_LOG_BASE + 5;
        public static final int SYSTEM_SRV_OPC = SYSTEM_SRV_LOG_BASE + 6;
        public static final int SYSTEM_SRV_CSM = SYSTEM_SRV_LOG_BASE + 7;
        public static final int SYSTEM_SRV_CSM_CONNECT = SYSTEM_SRV_LOG_BASE + 8;
        public static final int SYSTEM_SRV_CSM_STOP = SYSTEM_SRV_LOG_BASE + 9;
        /**
         * Base plus 16 gives 40976, so 40970 to 40975 are not registered, and from_int on them
         * gives the unknown-event text.
         */
        public static final int SYSTEM_SRV_CSM_CUT = SYSTEM_SRV_LOG_BASE + 16;
        public static final int SYSTEM_SRV_FTP = SYSTEM_SRV_LOG_BASE + 17;

        /* SYSTEM_SAFETY_LOG_BASE=40992 */
        private static final int SYSTEM_SAFETY_LOG_BASE = 40992;
        /**
         * Offsets start at 1 and skip 3, so 40992 and 40995 map to no text.
         */
        public static final int SYSTEM_SAFETY_USER_LOGIN_SUCCES = SYSTEM_SAFETY_LOG_BASE + 1;
        public static final int SYSTEM_SAFETY_USER_LOGIN_FAILURE = SYSTEM_SAFETY_LOG_BASE + 2;
        public static final int SYSTEM_SAFETY_USER_LOGOUT = SYSTEM_SAFETY_LOG_BASE + 4;

        /* NMS_MANAGEMENT_BASE=41008 */
        private static final int NMS_MANAGEMENT_BASE = 41008;
        /**
         * Example: 41008 + 1 = 41009.
         */
        public static final int OLT_LOGIN = NMS_MANAGEMENT_BASE + 1;
        public static final int OLT_LOGOUT = NMS_MANAGEMENT_BASE + 2;
        public static final int NE_UPDATE_CONFIG = NMS_MANAGEMENT_BASE + 3;
        public static final int NE_UPDATE_SOFTWARE = NMS_MANAGEMENT_BASE + 4;
        public static final int OLT_ROLECHANGE = NMS_MANAGEMENT_BASE + 5;
        public static final int OLT_BPORTROLECHANGE = NMS_MANAGEMENT_BASE + 6;

        /* SYSTEM_MAINTAIN_LOG_BASE=41024 */
        private static final int SYSTEM_MAINTAIN_LOG_BASE = 41024;
        public static final int SYSTEM_PROGRAM_RUN_DB_BACKUP = SYSTEM_MAINTAIN_LOG_BASE + 1;
        public static final int SYSTEM_PROGRAM_RUN_DB_RESTORE = SYSTEM_MAINTAIN_LOG_BASE + 2;
        public static final int SYSTEM_PROGRAM_RUN_DB_CLEARUP = SYSTEM_MAINTAIN_LOG_BASE + 3;

    }

    /**
     * Looks up the boxed code. A null result means the code was never registered, and the caller
     * gets a fallback that includes the number, so this never returns null. Example: 41011 finds
     * NE_UPDATE_CONFIG (41008 + 3), while 40995 yields "UnKnown Event(event code = 40995)".
     */
    public static String from_int(int eventCode) {
        String msg = (String) map.get(new Integer(eventCode));
        if (msg == null)
            return "UnKnown Event(event code = " + eventCode + ")";
        else
            return msg;
    }

    /**
     * Boxes the code so it matches the Integer keys that from_int builds. Registering the same
     * code twice would replace the earlier text.
     */
    private static void addEntity(int errno, Object obj) {
        map.put(new Integer(errno), obj);
    }
}
