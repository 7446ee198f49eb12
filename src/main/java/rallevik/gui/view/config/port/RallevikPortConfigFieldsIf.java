package rallevik.gui.view.config.port;

public interface RallevikPortConfigFieldsIf {
	String RALLEVIK_SLOT_INDEX = "rallevikPortSlotIndex";
	String RALLEVIK_PORT_INDEX = "rallevikPortIfindex";//端口
	String RALLEVIK_PORT_AUTO = "rallevikPortAuto";//自动配置
	String RALLEVIK_PORT_SPEED = "rallevikPortSpeed";// 端口速率
	String RALLEVIK_PORT_DUPLEX = "rallevikPortDuplex";//工作模式
	String RALLEVIK_PORT_ADSTATUS = "rallevikPortAdStatus";//管理状态
	String RALLEVIK_PORT_OPSTATUS = "rallevikPortOpStatus";//端口状态
	String RALLEVIK_PORT_TYPE = "rallevikPortType";
	String RALLEVIK_PORT_FCAD = "rallevikFlowControl";
	/**
	 * The order is positional: RallevikPortConfigBrowser reads data.values[i] by these places.
	 * Reordering changes which value lands in which column.
	 */
	String[] FIELDNAMES = { RALLEVIK_SLOT_INDEX,// 槽位号
			RALLEVIK_PORT_INDEX, // 端口号
			RALLEVIK_PORT_AUTO, 
			RALLEVIK_PORT_SPEED,
			RALLEVIK_PORT_DUPLEX, // 工作模式
			RALLEVIK_PORT_ADSTATUS, // 管理状态
			RALLEVIK_PORT_OPSTATUS,// 端口状态
			RALLEVIK_PORT_FCAD,//flow control
			};


	/**
	 * A row is keyed by slot plus ifindex.
	 */
	String[] INDEXNAMES = { RALLEVIK_SLOT_INDEX, RALLEVIK_PORT_INDEX };
}
