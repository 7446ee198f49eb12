/*
 * Holds a String array in one public field that callers read and assign directly.
 */
package rallevik.ems.common.idlmap;


public final class OrbSeqStringHolder  
{
	public String[] value;
	public OrbSeqStringHolder()
	{
	}

	public OrbSeqStringHolder(String[] value){
		this.value = value;
	}
	public void logDetail(){
		
	}
	public int compareTo(Object obj){
		return 0;
	}
}
