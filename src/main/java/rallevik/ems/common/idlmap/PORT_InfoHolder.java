/*
 * Holds one PORT_Info in a public field, which is null until a caller assigns one.
 */
package rallevik.ems.common.idlmap;

 
public final class PORT_InfoHolder  
{
    public PORT_Info value = null;
    
    public PORT_InfoHolder()
    {
    }
    
    public PORT_InfoHolder(PORT_Info value){
        this.value = value;
    }
}
