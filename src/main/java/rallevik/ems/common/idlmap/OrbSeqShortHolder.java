/*
 * Holds a short array in one public field that callers read and assign directly.
 */
package rallevik.ems.common.idlmap;


public final class OrbSeqShortHolder  
{
	public short[] value;
	public OrbSeqShortHolder()
	{
	}

	public OrbSeqShortHolder(short[] value){
		this.value = value;
	}
	public void logDetail(){
		
	}
	public int compareTo(Object obj){
		return 0;
	}
}
