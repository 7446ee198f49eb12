/*
 * Holds one POWER_info in a public field, which is null until a caller assigns one.
 */
package rallevik.ems.common.idlmap;

 
public final class POWER_infoHolder  
{
    public POWER_info value = null;
    
    public POWER_infoHolder()
    {
    }
    
    public POWER_infoHolder(POWER_info value){
        this.value = value;
    }
}
