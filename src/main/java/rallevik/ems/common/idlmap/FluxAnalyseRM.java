package rallevik.ems.common.idlmap;

/**
 * Every method returns an error code and delivers its data through valueList_holder. beginTime and
 * endTime are plain ints whose unit is not fixed by this interface.
 */
public interface FluxAnalyseRM 
{
	/**
	 * 获取日流量数据
	 * @param beginTime 起始时间
	 * @param endTime 结束时间
	 * @param valueList_holder 值对列表
	 * @return 错误码
	 */
	public int daily(int beginTime, int endTime, StrNameValueType_ListHolder valueList_holder);
	
	/**
	 * 获取小时流量数据
	 * @param beginTime 起始时间
	 * @param endTime 结束时间
	 * @param valueList_holder 值对列表
	 * @return 错误码
	 */
	public int day(int beginTime, int endTime, StrNameValueType_ListHolder valueList_holder);
	
	/**
	 * 获取周流量数据
	 * @param beginTime 起始时间
	 * @param endTime 结束时间
	 * @param valueList_holder 值对列表
	 * @return 错误码
	 */
	public int weekly(int beginTime, int endTime, StrNameValueType_ListHolder valueList_holder);
	
	/**
	 * 获取月流量数据
	 * @param beginTime 起始时间
	 * @param endTime 结束时间
	 * @param valueList_holder 值对列表
	 * @return 错误码
	 */
	public int month(int beginTime, int endTime, StrNameValueType_ListHolder valueList_holder);
	
	/**
	 * 端口流量数据输入输出
	 * @param index 端口索引
	 * @param oltid 设备id
	 * @param valueList_holder 值对列表
	 * @return 错误码
	 */
	public int getPortFluxifInOutOctetsGap(int index, int oltid, StrNameValueType_ListHolder valueList_holder);

	/**
	 * 获取日流量数据
	 * @param deviceName 设备名称（唯一）
	 * @param dayTime 时间（“20100101”）
	 * @param portIndex 端口索引
	 * @param valueList_holder 值对列表
	 * @return 错误码
	 */
	public int getDayPortFlux(String deviceName, int dayTime, int portIndex, StrNameValueType_ListHolder valueList_holder);
	
	/**
	 * 获取日流量TOP数据
	 * @param deviceName 设备名称（唯一）
	 * @param dayTime 时间（“20100101”）
	 * @param topCount TOP数量
	 * @param sortType 排序类型
	 * @param portIndex 端口索引
	 * @param valueList_holder 值对列表
	 * @return 错误码
	 */
	public int getDayTopPortFlux(String deviceName, int dayTime, int topCount, int sortType, int portIndex, StrNameValueType_ListHolder valueList_holder);
	
	
        /*
            call code
        */


	public final static short FluxAnalyseRM_ACTION_daily = 0;

	/**
	 * Codes 0 to 6 follow the method declaration order and are the operation ids sent on the wire.
	 * Changing one breaks callers that still send the old value.
	 */
	public final static short FluxAnalyseRM_ACTION_day = 1;

	public final static short FluxAnalyseRM_ACTION_weekly = 2;

	public final static short FluxAnalyseRM_ACTION_month = 3;

	public final static short FluxAnalyseRM_ACTION_getPortFluxifInOutOctetsGap = 4;

	public final static short FluxAnalyseRM_ACTION_getDayPortFlux = 5;

	public final static short FluxAnalyseRM_ACTION_getDayTopPortFlux = 6;
}
