/*
 * Turns raw interface counter readings for one port into per-sample gaps and writes them to the
 * database through a stored procedure. process passes values[1] to values[8] of a row, four
 * inbound then four outbound counters, to the matching setters, which set each gap, and then calls
 * save. All instances share one static connection and callable statement opened at class load, so
 * save locks on the class and rebuilds that pair when a call fails.
 */
package rallevik.ems.server.emssrv.flux;

import com.rallevik.commons.db.DBConnManager;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Statement;

import rallevik.ems.common.idlmap.StrNameValueType;

public class PortFlux{
	private int oltId;//olt标识
	private int indexValue;//index标识
	/**
	 * Reference readings: each is replaced only when a reading arrives that is not greater than
	 * it, so from zero a first reading of 100 and a second of 150 give gaps of 100 and then 150.
	 */
	private long ifInOctets;
	private long ifInUcastPkts;
	private long ifInNucastPkts;
	private long ifInErrors;
	
	private long ifOutOctets;
	private long ifOutUcastPkts;
	private long ifOutNucastPkts;
	private long ifOutErrors;
	private long ifInOctetsGap;
	private long ifInUcastPktsGap;
	private long ifInNucastPktsGap;
	private long ifInErrorsGap;
	
	private long ifOutOctetsGap;
	private long ifOutUcastPktsGap;
	private long ifOutNucastPktsGap;
	private long ifOutErrorsGap;
	
	public String getIfInOctetsGap() {
		return String.valueOf(this.ifInOctetsGap);
	}
	public String getIfOutOctetsGap() {
		return String.valueOf(this.ifOutOctetsGap);
	}
	//近近作简单的网元输入流速度计算
	public PortFlux(int oltId,int index){
		this.oltId=oltId;
		this.indexValue=index;
	}
	/**
	 * Key used by PortFluxReposirity: oltId and index joined by "-", e.g. oltId 12 and index 5
	 * give "12-5".
	 */
	public String getIndexValue() {
		return String.valueOf(oltId)+"-"+String.valueOf(indexValue);
	}
	/**
	 * A reading above the reference sets the gap to their difference and leaves the reference as
	 * is; otherwise the reading becomes the reference and the gap is zero, e.g. reference 500 and
	 * reading 200 give reference 200, gap 0. The seven setters below follow the same rule.
	 */
	public void ifInOctets(long value){
		if(value>this.ifInOctets){
			this.ifInOctetsGap=value-ifInOctets;
		}
		else {
			this.ifInOctets=value;
			this.ifInOctetsGap=0;
		}
	}
	public void ifInUcastPkts(long value){
		if(value>this.ifInUcastPkts){
			this.ifInUcastPktsGap=value-ifInUcastPkts;
		}
		else {
			this.ifInUcastPkts=value;
			this.ifInUcastPktsGap=0;
		}
	}
	public void ifInNucastPkts(long value){
		if(value>this.ifInNucastPkts)
		{
			this.ifInNucastPktsGap=value-ifInNucastPkts;
		}
		else {
			this.ifInNucastPkts=value;
			this.ifInNucastPktsGap=0;
		}
	}
	public void ifInErrors(long value){
		if(value>this.ifInErrors)
		{
			this.ifInErrorsGap=value-ifInErrors;
		}else {
			this.ifInErrors=value;
			this.ifInErrorsGap=0;
		}
	}
	public void ifOutOctets(long value){
		if(value>this.ifOutOctets)
		{
			this.ifOutOctetsGap=value-ifOutOctets;
		}else {
			this.ifOutOctets=value;
			this.ifOutOctetsGap=0;
		}
	}
	public void ifOutUcastPkts(long value){
		if(value>this.ifOutUcastPkts){
			this.ifOutUcastPktsGap=value-ifOutUcastPkts;
		}else {
			this.ifOutUcastPkts=value;
			this.ifOutUcastPktsGap=0;
		}
	}
	public void ifOutNucastPkts(long value){
		if(value>this.ifOutNucastPkts)
		{
			this.ifOutNucastPktsGap=value-ifOutNucastPkts;
		}else {
			this.ifOutNucastPkts=value;
			this.ifOutNucastPktsGap=0;
		}
	}
	public void ifOutErrors(long value){
		if(value>this.ifOutErrors){
			this.ifOutErrorsGap=value-ifOutErrors;
		}else {
			this.ifOutErrors=value;
			this.ifOutErrorsGap=0;
		}
	}
	/**
	 * values[0] is not read; a non-numeric entry or fewer than nine entries throw before save
	 * runs, so nothing is written, though counters parsed earlier in the row are already updated.
	 */
	public void process(StrNameValueType value){
		this.ifInOctets(	Long.parseLong(value.values[1]));
		this.ifInUcastPkts(	Long.parseLong(value.values[2]));
		this.ifInNucastPkts(Long.parseLong(value.values[3]));
		this.ifInErrors(	Long.parseLong(value.values[4]));
		
		this.ifOutOctets(	Long.parseLong(value.values[5]));
		this.ifOutUcastPkts(Long.parseLong(value.values[6]));
		this.ifOutNucastPkts(Long.parseLong(value.values[7]));
		this.ifOutErrors(Long.parseLong(value.values[8]));
		this.save();
	}
	 private static DBConnManager DbConMana = null;
	 private static Connection con = null;
	 private static CallableStatement cs = null;
	 private static Statement st=null;
	 static{
		 // On failure the trace is printed and cs stays null; the first save then throws, and its
		 // catch block makes the connection.
		 try{
				DbConMana =  DBConnManager.getInstance();
				con = DbConMana.getConnection();
				cs =con.prepareCall("{call Proc_InsertFluxData(?,?,?,?,?,?,?,?,?,?)}");
		 }catch(Exception e){
			 e.printStackTrace();
		 }
	 }
	public void save(){
	  // cs is shared by every instance, so without this lock parameters from two ports could
	  // interleave.
	  synchronized(PortFlux.class){
		
		try {
		    // The division applies before the cast, so each gap is stored in whole units of 1024,
		    // e.g. 5000 becomes 4.
		    cs.setInt(1,(int)(ifInOctetsGap/1024));
		    cs.setInt(2,(int)(ifInUcastPktsGap/1024));
		    cs.setInt(3,(int)(ifInNucastPktsGap/1024));
		    cs.setInt(4,(int)(ifInErrorsGap/1024));
		    cs.setInt(5,(int)(ifOutOctetsGap/1024));
		    cs.setInt(6,(int)(ifOutUcastPktsGap/1024));
		    cs.setInt(7,(int)(ifOutNucastPktsGap/1024));
		    cs.setInt(8,(int)(ifOutErrorsGap/1024));
		    // Parameter 9 is the raw index and 10 the oltId, not the combined key from
		    // getIndexValue.
		    cs.setInt(9,this.indexValue);
		    cs.setInt(10,this.oltId);
		    cs.execute();
		}catch(Exception e) {
			// 连接失效时重新建立连接和存储过程调用
			try
			{
				// The failing sample is not sent again; only the next save uses the new statement,
				// and errors while reconnecting are dropped.
				DbConMana =  DBConnManager.getInstance();
				con = DbConMana.getConnection();
				cs =con.prepareCall("{call Proc_InsertFluxData(?,?,?,?,?,?,?,?,?,?)}");
			}catch(Exception dd)
			{
				
			}
			
			
	   }
	  }
		
	}
}
