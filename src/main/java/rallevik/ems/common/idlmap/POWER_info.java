/*
 * Carries a power reading over the ORB wire as nine strings, so numeric-looking values such as
 * portid, lightPower and collectTime travel as text and are never parsed here. encode and decode
 * walk the fields in the same fixed order, and getTypeName returns the literal type label.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;


public class POWER_info implements ORBType
{
	
	public String dn;
	public String ipaddr;
	public String netype;
	public String portid;
	public String status;
	public String lightPower;
	public String luminousPower;
	public String collectTime;
	public String timeSpan;
	public POWER_info() 
	    {
	    }
    
		/**
		 * Stores the nine arguments as given without any checks, so any of them may be null.
		 */
		public POWER_info( String dn, String ipaddr, String netype, String portid,String status, String lightPower, String luminousPower,String collectTime, String timeSpan)
		{
			this.dn=dn;
			this.ipaddr=ipaddr;
			this.netype=netype;
			this.portid=portid;
			this.status=status;
			this.lightPower=lightPower;
			this.luminousPower=luminousPower;
			this.collectTime=collectTime;
			this.timeSpan=timeSpan;
		}	
		
		public String getTypeName()
		{
			return "POWER_info";
		}
	
		/**
		 * Reads all nine strings in sequence into this instance, replacing any earlier values. The
		 * order dn, ipaddr, netype, portid, status, lightPower, luminousPower, collectTime,
		 * timeSpan must match encode exactly.
		 */
		public void decode(BufInputStream dataInput)
		{
			this.dn=ORBString._decode(dataInput);
			this.ipaddr=ORBString._decode(dataInput);	
			this.netype=ORBString._decode(dataInput);
			this.portid=ORBString._decode(dataInput);	
			this.status=ORBString._decode(dataInput);	
			this.lightPower=ORBString._decode(dataInput);	
			this.luminousPower=ORBString._decode(dataInput);	
			this.collectTime=ORBString._decode(dataInput);	
			this.timeSpan=ORBString._decode(dataInput);				
		}
	
		public void encode(BufOutputStream out)
		{
			ORBString._encode(out,dn);
			ORBString._encode(out,ipaddr);
			ORBString._encode(out,netype);
			ORBString._encode(out,portid);
			ORBString._encode(out,status);
			ORBString._encode(out,lightPower);
			ORBString._encode(out,luminousPower);
			ORBString._encode(out,collectTime);
			ORBString._encode(out,timeSpan);
		}
   
	}
