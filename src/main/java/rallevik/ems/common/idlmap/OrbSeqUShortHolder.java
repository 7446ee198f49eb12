/*
 * Holds a short array in one public field that callers read and assign directly, with no copying.
 */
package rallevik.ems.common.idlmap;


public final class OrbSeqUShortHolder  
{
	public short[] value;
	public OrbSeqUShortHolder()
	{
	}

	public OrbSeqUShortHolder(short[] value){
		this.value = value;
	}
	public void logDetail(){
		
	}
	public int compareTo(Object obj){
		return 0;
	}
}
