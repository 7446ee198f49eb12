/*
 * Plain holder for one port's flux record: oltid, ifindex, in and out octet and error counters,
 * their speeds and a collection time, each read and written through its own getter and setter. ID
 * is public and set only by the second constructor or directly; it has a getter but no setter.
 */
package rallevik.ems.server.emssrv.flux;

//近近作简单的网元输入流速度计算
public class PortFluxEntity {
	public long ID;
 	private int oltid;//olt标识
	private int ifindex;//index标识
	
	private long ifinoctets;
	private long inspeed;
	private long ifoutoctets;
	private long outspeed;
	
	private long ifinerrors;
	private long inerrorsspeed;
	private long ifouterrors;
	private long outerrorsspeed;
	private long collecttime;
	/**
	 * Leaves ID and every counter at zero.
	 */
	public PortFluxEntity()
	{
		
	}
	public PortFluxEntity(long ID)
	{
		this.ID=ID;
	}
	 /**
	  * A non-static inner class, so an instance of any subclass needs an enclosing PortFluxEntity;
	  * its ID field is separate from the outer ID.
	  */
	 public abstract class IDClass
	 {
	 	 public long ID;
	 }
	public int getOltid() {
		return oltid;
	}
	public void setOltid(int oltid) {
		this.oltid = oltid;
	}
	
	public int getIfindex() {
		return ifindex;
	}
	public void setIfindex(int ifindex) {
		this.ifindex = ifindex;
	}
	public long getInspeed() {
		return inspeed;
	}
	public void setInspeed(long inspeed) {
		this.inspeed = inspeed;
	}
	public long getOutspeed() {
		return outspeed;
	}
	public void setOutspeed(long outspeed) {
		this.outspeed = outspeed;
	}
	
	public long getInerrorsspeed() {
		return inerrorsspeed;
	}
	public void setInerrorsspeed(long inerrorsspeed) {
		this.inerrorsspeed = inerrorsspeed;
	}
	public long getOuterrorsspeed() {
		return outerrorsspeed;
	}
	public void setOuterrorsspeed(long outerrorsspeed) {
		this.outerrorsspeed = outerrorsspeed;
	}
	public long getID() {
		return ID;
	}
	public long getIfinoctets() {
		return ifinoctets;
	}
	public void setIfinoctets(long ifinoctets) {
		this.ifinoctets = ifinoctets;
	}
	public long getIfoutoctets() {
		return ifoutoctets;
	}
	public void setIfoutoctets(long ifoutoctets) {
		this.ifoutoctets = ifoutoctets;
	}
	public long getIfinerrors() {
		return ifinerrors;
	}
	public void setIfinerrors(long ifinerrors) {
		this.ifinerrors = ifinerrors;
	}
	public long getIfouterrors() {
		return ifouterrors;
	}
	public void setIfouterrors(long ifouterrors) {
		this.ifouterrors = ifouterrors;
	}
	public long getCollecttime() {
		return collecttime;
	}
	public void setCollecttime(long collecttime) {
		this.collecttime = collecttime;
	}
}
