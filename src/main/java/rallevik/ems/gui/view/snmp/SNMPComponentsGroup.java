/*
 * Keeps a set of labelled SNMP components together with a lookup from each component's field name
 * to the component. It pushes name/value data into the components that match. Names with no
 * component are skipped quietly.
 */
package rallevik.ems.gui.view.snmp;

import java.util.HashMap;

import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;

public class SNMPComponentsGroup {
	private LabelSnmpComponentItf[] components;
	private HashMap compMap;
	
	public SNMPComponentsGroup(){
	}
	
	public SNMPComponentsGroup(LabelSnmpComponentItf[] components){
		setComponents(components);
	}
	
	/**
	 * Rebuilds the lookup from scratch on each call, so components from an earlier array are
	 * dropped. Null slots are skipped. A repeated field name keeps the component that comes later
	 * in the array.
	 */
	public void setComponents(LabelSnmpComponentItf[] components){
		this.components = components;
		compMap = new HashMap();
        compMap.clear();
        for (int i = 0; i < components.length; i++){
            if(components[i] != null){
                compMap.put(components[i].getFieldName(), components[i]);
            }
        }
	}
	
	public LabelSnmpComponentItf[] getAllComponents(){
		return this.components;
	}

    public void setData(Object obj)
    {
        // Input that is not an SNMP_NameValueType is ignored. Within the loop, names and values
        // are paired by position, so values must be at least as long as names.
        if(! (obj instanceof SNMP_NameValueType))
            return;
        try
        {
            SNMP_NameValueType data = (SNMP_NameValueType)obj;
            for(int i=0; i<data.names.length; i++)
                refreshOneComp(data.names[i], data.values[i]);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }        
    }
    
    /**
     * A name with no matching component is ignored. A matching component gets its origin value set
     * first and then its current value, both to the same object.
     */
    private void refreshOneComp(String name, Object value) throws Exception{
        Object obj = compMap.get(name);
        if(obj == null)
                return;
        ((LabelSnmpComponentItf)obj).setOriginValue(value);
        ((LabelSnmpComponentItf)obj).setValue(value);
    }
	
}
