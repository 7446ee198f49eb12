/*
 * Abstract view for creating one SNMP table row; subclasses supply the components, grid rows,
 * index and create field names, and an index check. getContentComponent builds the
 * name-to-component map that process, refresh, setData and initComboBoxItems read, so it must run
 * before any of them. Once validation passes, process sends an snmpCreate with the index and
 * create values. On success it fires a data-changed event carrying all component values plus the
 * subclass defaults.
 */
package rallevik.ems.gui.view.snmp;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpComponentHelper;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.component.snmp.SNMPComboBox;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.view.frameskelecton.AbstractProcessView;

/**
 * rmId is passed to snmpCreate and to the data-changed event. It selects which SNMP table the row
 * is created in.
 */
public abstract class SNMPCreatePanel extends AbstractProcessView {
	protected int rmId;
	private int oltId;
	
	public SNMPCreatePanel(int rmId){
		this.rmId = rmId;
		this.setPreferredSize(new Dimension(1000, 600));
	}
	
	private SNMP_NameValueType superIndex = new SNMP_NameValueType();
	private JToolBar toolbar;
	protected LabelSnmpComponentItf[] components;
	private int compRow;
	protected HashMap compMap;
	
    /**
     * Only stores these values; nothing in this class reads superIndex or this oltId again.
     */
    public void setDataIndex(int oltId, String[] names, Object[] values)
    {
        this.oltId = oltId;
        superIndex.names = names;
        superIndex.values = values;
    }
    
    protected JToolBar getToolBar(){
    	if(toolbar == null)
    		toolbar = new JToolBar();
    	return toolbar;
    }
    
	public Icon getIcon() {		
		return null;
	}

	abstract public String getName();

	abstract protected LabelSnmpComponentItf[] getAllComponents();
	abstract protected int getComponentsRow();

	/**
	 * Fills components, compRow and compMap here, so the map does not exist until the content is
	 * built.
	 */
	protected JComponent getContentComponent() {
        setComponents(getAllComponents(), getComponentsRow());
        JPanel mainPanel = LayoutHelper.createLabCompBoxGrid(components, compRow);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(mainPanel, BorderLayout.NORTH);
        mainPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        return LayoutHelper.createTitlePanel(panel, "");
	}

	abstract protected boolean isIndexValid();
	
	protected boolean checkParamValid(){
		return true;
	}
	
	/**
	 * Checks run in order: component validity, index uniqueness, then checkParamValid. The first
	 * failure returns -1, and the two component checks also post a message.
	 */
	protected int process() {
        if(!SnmpComponentHelper.checkValid(components)){
            openMessageView().setMessage(getName() + "：参数不正确");
            return -1;
        }else if(!isIndexValid()){
            openMessageView().setMessage(getName() + "： 索引不唯一");
            return -1;
        }else if(!checkParamValid()){
        	return -1;
        }
        openMessageView().setMessage(getName() + "开始...");

        String[] indexFieldNames = getIndexFields();
        // index fields without a component default to "1"
        Object[] indexFieldValues = new Object[indexFieldNames.length];
        // For example, index fields {"a","b"} where only "b" has a component give values {"1",
        // value of b}. The MAC group index field is replaced by the subclass's convertStrToInt
        // result.
        for(int i = 0; i < indexFieldNames.length; i++){
            Object comp = compMap.get(indexFieldNames[i]);
            if(comp == null){
                indexFieldValues[i] = "1";
            }else{
                indexFieldValues[i] = ((LabelSnmpComponentItf)comp).getValue();
                if(((LabelSnmpComponentItf)comp).getFieldName().equals("rallevikIgspStGroupMacIndex")){
                    indexFieldValues[i] = convertStrToInt();              	
                }
            }
        }
        StrNameValueType snmpIndex = SnmpDataTypeHelper.convertSNMPDataType(
        		new SNMP_NameValueType(indexFieldNames, indexFieldValues));
        
        String[] createDataFieldNames = getCreateFields();
        Object[] createDataFieldValues = new Object[createDataFieldNames.length];
        for(int i = 0; i < createDataFieldNames.length; i++){
            // Unlike index fields, every create field must have a component; a name missing from
            // compMap makes this cast-and-call throw.
            createDataFieldValues[i] = ((LabelSnmpComponentItf)compMap.get(createDataFieldNames[i])).getValue();
        }
        StrNameValueType snmpCreateInfo = SnmpDataTypeHelper.convertSNMPDataType(
                new SNMP_NameValueType(createDataFieldNames, createDataFieldValues));
                
        int result = 0;
        result = DesSnmpBasic.snmpCreate(getOltId(), rmId, snmpIndex, snmpCreateInfo);
        
        // A non-zero result from snmpCreate is shown and returned as is, and no event is fired.
        if(result != 0){
            openMessageView().setMessage(result, getName() + "失败");
            return result;
        }
        
        SNMP_NameValueType createInfo = SnmpComponentHelper.getSNMPCompData(components);
        SNMP_NameValueType defaultInfo = getDefaultCreateInfo();
        // Event data is all component values followed by the defaults. For example, 3 component
        // entries plus 2 defaults give 5 slots, with the defaults at positions 3 and 4.
        SNMP_NameValueType allInfo = new SNMP_NameValueType(
        		new String[createInfo.names.length + defaultInfo.names.length], 
        		new Object[createInfo.names.length + defaultInfo.names.length]);
        System.arraycopy(createInfo.names, 0, allInfo.names, 0, createInfo.names.length);
        System.arraycopy(createInfo.values, 0, allInfo.values, 0, createInfo.values.length);
        System.arraycopy(defaultInfo.names, 0, allInfo.names, createInfo.names.length, defaultInfo.names.length);
        System.arraycopy(defaultInfo.values, 0, allInfo.values, createInfo.values.length, defaultInfo.values.length);
        SNMP_DataChangedEvent event = new SNMP_DataChangedEvent(this, 0, rmId, 
        		new SNMP_NameValueType(snmpIndex.names, snmpIndex.values), allInfo);
        fireDataChanged(event);
        openMessageView().setMessage(getName() + "成功");
		
		return 0;
	}
	
	public abstract String[] getIndexFields();
	public abstract String[] getCreateFields();
		
	/**
	 * Same map-building rule as SNMPComponentsGroup: null entries skipped, a later duplicate name
	 * wins.
	 */
	private void setComponents(LabelSnmpComponentItf[] components, int row){
		this.components = components;
		this.compRow = row;
		compMap = new HashMap();
        compMap.clear();
        for (int i = 0; i < components.length; i++){
            if(components[i] != null){
                compMap.put(components[i].getFieldName(), components[i]);
            }
        }
	}
	
	public void setSuperIndex(SNMP_NameValueType superIndex){
		this.superIndex = superIndex;
	}
	
    /**
     * The try wraps the whole loop, so the first unknown name throws and the remaining names are
     * not applied.
     */
    public void setData(Object obj)
    {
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
     * Requires exactly one value per component; names must be at least as long as values.
     */
    public void refresh(String[] names, Object[] values)throws Exception{
        if(values.length != components.length)
                throw new Exception("");
        for(int i=0; i<values.length; i++)
                refreshOneComp(names[i], values[i]);
    }

    /**
     * Unlike the group version, an unknown name is an error here, and only the current value is
     * set, not the origin value.
     */
    private void refreshOneComp(String name, Object value) throws Exception{
            Object obj = compMap.get(name);
            if(obj == null)
                    throw new Exception("Cant't find component for " + name);
            ((LabelSnmpComponentItf)obj).setValue(value);
    }
    
	public void initComponents(){}
	
    /**
     * Fails when no component has this name or when it is not an SNMPComboBox; otherwise the combo
     * box's items are replaced.
     */
    public void initComboBoxItems(String name, Object[] items) throws Exception{
		Object obj = compMap.get(name);
		if(obj == null)
			throw new Exception("");
		if(obj instanceof SNMPComboBox){
			((SNMPComboBox)obj).clearAndAddItems(items);
		}else
			throw new Exception("");    	
    }
    
	/**
	 * Extra name/value pairs appended to the event data after a successful create; empty by
	 * default.
	 */
	protected SNMP_NameValueType getDefaultCreateInfo(){
		return new SNMP_NameValueType();
	};
    
    public abstract int convertStrToInt();
    
}
