/*
 * Holds an int array in one public field that callers read and assign directly, with no copying.
 */
package rallevik.ems.common.idlmap;


public final class OrbSeqULongHolder  
{
	public int[] value;
	public OrbSeqULongHolder()
	{
	}

	public OrbSeqULongHolder(int[] value){
		this.value = value;
	}
	public void logDetail(){
		
	}
	public int compareTo(Object obj){
		return 0;
	}
}
