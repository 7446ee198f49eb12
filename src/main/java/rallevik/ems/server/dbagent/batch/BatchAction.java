package rallevik.ems.server.dbagent.batch;

/**
 * 定义批量操作接口BatchAction
 */
public interface BatchAction {
	
	/**
	 * 得到一组SQL语句，以便进行批量一次执行.
	 * @return
	 */
	public String[] packStatement();
}
