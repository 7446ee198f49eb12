/*
 * Gives each communication or power subsystem a display name and a one-byte code, from 0x01 to
 * 0x17 across 23 constants. A static reverse lookup turns a code back into its name. The setters
 * change the shared enum constants, so lookups made after a change see the new values.
 */
package rallevik.ems.server.hslsendframe;

public enum SubsysCode{

	TRASSYS("传输系统",(byte)0x01),
	PUBPHONESYS("公务电话系统",(byte)0x02),
	SPEPHONESYS("专用电话系统",(byte)0x03),
	CLICKSYS("时钟系统",(byte)0x04),
	SOUNDSYS("集中录音系统",(byte)0x05),
	MONITORSYS("视频监控系统",(byte)0x06),
	BROADCASTSYS("广播系统",(byte)0x07),
	SPEUNLESSSYS1("专用无线通信系统1",(byte)0x08),
	SPEUNLESSSYS2("专用无线通信系统2",(byte)0x09),
	PASSENGERINFOSYS1("乘客信息系统1",(byte)0x0A),
	PASSENGERINFOSYS2("乘客信息系统2",(byte)0x0B),
	UPSSYS("UPS系统",(byte)0x0C),
	GGDSYS("配电柜系统",(byte)0x0D),    
	HIGHOPENSYS("高开系统",(byte)0x0E),
	BATTERYSYS("蓄电池系统",(byte)0x0F),
	HIGHMERMORYSYS("车地无线高速转储系统",(byte)0x10),
	LTESYSA("LTE车地无线系统（A网）",(byte)0x11),
	LTESYSB("LTE车地无线系统（B网）",(byte)0x12),
	NETMANAGESYS("A网工业以太网交换机网管",(byte)0x13),
	SECNETMANAGESYS("二次开发网管",(byte)0x14),
	TAUNETMAAGESYSA("TAU网管A网",(byte)0x15),
	TAUNETMAAGESYSB("TAU网管B网",(byte)0x16),
	SOUNDVIDEOTERMINAL("录音录像终端",(byte)0x17);

	private String sysname;  //系统名称
	private byte syscode;    //系统码

	private SubsysCode(String sysname,byte syscode){
		this.sysname = sysname;
		this.syscode = syscode;
	}

	public String getSysname() {
		return sysname;
	}

	public void setSysname(String sysname) {
		this.sysname = sysname;
	}

	public byte getSyscode() {
		return syscode;
	}

	/**
	 * Changing a code here changes what getSysname(byte) matches, and two constants could end up
	 * sharing a code.
	 */
	public void setSyscode(byte syscode) {
		this.syscode = syscode;
	}
	
	 /**
	  * Scans in declaration order and returns the first match, so 0x0A gives PASSENGERINFOSYS1's
	  * name. The value 0x00, negative bytes and anything above 0x17 return null.
	  */
	 public static String getSysname(byte syscode) {
		 for (SubsysCode subsyscode : SubsysCode.values()) {
			 if (subsyscode.getSyscode()==syscode) {
				return subsyscode.sysname;
			}
		 }	  
		 return null;
	  
	 }
	

}
