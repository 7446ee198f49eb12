package rallevik.ems.common.model;

public class PowerData {
	
	/**
	 * oltid, lcollecttime and ID are public fields. Writing them directly skips the setters.
	 */
	public long oltid;
	/**
	 * A numeric collect time held alongside the text collectTime; nothing in this class keeps the
	 * two in step.
	 */
	public long lcollecttime;
	
	/**
	 * 
	 * 主键
	 */
	public long ID;
	/**
	 * 
	 * dn
	 */
	private String dn;
	/**
	 * 
	 * IP
	 */
    private String ipAddress;
	/**
	 * 
	 * 节点类型
	 */
	private String neType;
	/**
	 * 
	 * 端口ID
	 */
	private String portId;
	/**
	 * 
	 * 发光功率（dBm）
	 */
	private double lightPower;
	/**
	 * 
	 * 收光功率（dBm）
	 */
	private double luminousPower;
	/**
	 * 
	 * 采集时间（年-月-日 时：分：秒）
	 */
	private String collectTime;
	
	private String status;
	
	/**
	 * Collect time given as a period, kept separately from collectTime.
	 */
	private String timeSpan;

	
	
	
	
	
	/**
	 * ID stays 0 until it is set through the other constructor or the public field.
	 */
	public PowerData() {
		super();
	}

	//声明主键
	public PowerData(long ID) {
		super();
		// ID has no setter. This constructor or a direct field write is the only way to give it a
		// value.
		this.ID = ID;
	}

	public long getOltid() {
		return oltid;
	}

	public void setOltid(long oltid) {
		this.oltid = oltid;
	}

	public long getLcollecttime() {
		return lcollecttime;
	}

	public void setLcollecttime(long lcollecttime) {
		this.lcollecttime = lcollecttime;
	}





	/**
	 * 获取主键,ID
	 * 
	 * @return ID
	 */
	
	//获取主键
	public long getID() {
		return ID;
	}

	/**
	 * 获取dn
	 * 
	 * @return dn
	 */
	public String getDn() {
		return dn;
	}

	/**
	 * 设置dn
	 * 
	 * @param dn
	 *            dn
	 */
	public void setDn(String dn) {
		this.dn = dn;
	}

	/**
	 * 获取IP地址
	 * 
	 * @return ipAddress IP地址
	 */
	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * 设置IP地址
	 * 
	 * @param ipAddress
	 *            IP地址
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	
	
	/**
	 * 获取节点类型
	 * 
	 * @return neType 节点类型
	 */
	public String getNeType() {
		return neType;
	}

	/**
	 * 设置节点类型
	 * 
	 * @param neType
	 *            节点类型
	 */
	public void setNeType(String neType) {
		this.neType = neType;
	}
	
	/**
	 * 获取端口ID
	 * 
	 * @return portId 端口ID
	 */
	public String getPortId() {
		return portId;
	}

	/**
	 * 设置端口ID
	 * 
	 * @param portId
	 *            端口ID
	 */
	public void setPortId(String portId) {
		this.portId = portId;
	}

	/**
	 * 获取发光功率（dBm）
	 * 
	 * @return lightPower 发光功率（dBm）
	 */
	public double getLightPower() {
		return lightPower;
	}

	/**
	 * 设置
	 * 
	 * @param lightPower
	 *            发光功率（dBm）
	 */
	public void setLightPower(double lightPower) {
		this.lightPower = lightPower;
	}

	/**
	 * 获取收光功率（dBm）
	 * 
	 * @return luminousPower 收光功率（dBm）
	 */
	public double getLuminousPower() {
		return luminousPower;
	}

	/**
	 * 设置
	 * 
	 * @param luminousPower
	 *            收光功率（dBm）
	 */
	public void setLuminousPower(double luminousPower) {
		this.luminousPower = luminousPower;
	}

	/**
	 * 获取采集时间（年-月-日 时：分：秒）
	 * 
	 * @return collectTime 采集时间（年-月-日 时：分：秒）
	 */
	public String getCollectTime() {
		return collectTime;
	}
	

	/**
	 * 设置
	 * 
	 * @param collectTime
	 *            采集时间（年-月-日 时：分：秒）
	 */
	public void setCollectTime(String collectTime) {
		this.collectTime = collectTime;
	}
	
	
	
	/**
	 * 获取ONU状态
	 * 
	 * @return status ONU状态
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * 设置
	 * 
	 * @param status ONU状态
	 * 
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	
	
	/**
	 * 获取采集时间（XX时间段）
	 * 
	 * @return timeSpan 采集时间（XX时间段）
	 * 
	 */
	public String getTimeSpan() {
		return timeSpan;
	}

	/**
	 * 设置
	 * 
	 * @param timeSpan 采集时间（XX时间段）
	 * 
	 */
	public void setTimeSpan(String timeSpan) {
		this.timeSpan = timeSpan;
	}	
	
	
	/**
	 * A non-static inner class, so any subclass instance needs an enclosing PowerData. Its ID is a
	 * separate field from PowerData.ID.
	 */
	public abstract class IDClass{
		public long ID;
	}

}
