/*
 * Carries sixteen string values for one record, each exposed through a getter and setter pair. The
 * accessors store and return the reference unchanged, with no trimming, validation or conversion.
 * No field depends on another, so a record may be filled only in part.
 */
package rallevik.ems.common.utility;

public class BbEntity {
	
	private String rt;   //设备编号	Rt
	private String sr;	 //设备模块	Sr
	private String a1;   //端口子板	A1
	private String ad;   //端口位置	Ad
	private String t1;	 //信息子类型	T1
	private String jf;	 //信息类型	Jf
	private String yr;   //事件编号	Yr
	private String is;   //时间序号	Is
	private String vo;   //语音序号	Vo
	private String op;	 //操作类型	Op
	private String k1;   //控制对象	K1
	private String ab;	 //设备缩写	Ab
	private String sn;	 //设备序号	Sn
	private String cn;	 //命令编号	Cn
	private String la;   //环路号		La
	private String ds;	 //设备描述信息 Ds
	
	/**
	 * Each field starts as null, so the getter of a field that was never set returns null rather
	 * than an empty string.
	 */
	public String getRt() {
		return rt;
	}
	public void setRt(String rt) {
		this.rt = rt;
	}
	public String getSr() {
		return sr;
	}
	public void setSr(String sr) {
		this.sr = sr;
	}
	public String getA1() {
		return a1;
	}
	public void setA1(String a1) {
		this.a1 = a1;
	}
	public String getAd() {
		return ad;
	}
	public void setAd(String ad) {
		this.ad = ad;
	}
	public String getT1() {
		return t1;
	}
	public void setT1(String t1) {
		this.t1 = t1;
	}
	public String getJf() {
		return jf;
	}
	public void setJf(String jf) {
		this.jf = jf;
	}
	public String getYr() {
		return yr;
	}
	public void setYr(String yr) {
		this.yr = yr;
	}
	public String getIs() {
		return is;
	}
	public void setIs(String is) {
		this.is = is;
	}
	public String getVo() {
		return vo;
	}
	public void setVo(String vo) {
		this.vo = vo;
	}
	public String getOp() {
		return op;
	}
	public void setOp(String op) {
		this.op = op;
	}
	public String getK1() {
		return k1;
	}
	public void setK1(String k1) {
		this.k1 = k1;
	}
	public String getAb() {
		return ab;
	}
	public void setAb(String ab) {
		this.ab = ab;
	}
	public String getSn() {
		return sn;
	}
	public void setSn(String sn) {
		this.sn = sn;
	}
	public String getCn() {
		return cn;
	}
	public void setCn(String cn) {
		this.cn = cn;
	}
	public String getLa() {
		return la;
	}
	public void setLa(String la) {
		this.la = la;
	}
	public String getDs() {
		return ds;
	}
	public void setDs(String ds) {
		this.ds = ds;
	}
	
	
	
}
