package rallevik.ems.common.idlmap;

/**
 * Adapter Interface
 * */
public interface OPCAdapter {

    /**
     * OperationId
	 */
	public static final short OPCAdapter_ACTION_alarmTrap = 0;	//:operation alarmTrap: int(void) (in:alarmTrap) ;

    /**
     * OP适配的告警上报.
     * <table border="1" cellpadding="1" cellspacing="0">
     * <thead><tr bgcolor="#ccccff"><th align=left>Parameter
     * </th><th align=left>Description</th></tr></thead>
     * 
	 *    @param alarmTrap 
     *   	告警上报内容
     * 
     * @return int result code
     */
	public int alarmTrap(
     rallevik.ems.common.idlmap.SnmpAlarmTrapStruct alarmTrap);
} // end of OPCAdapter
