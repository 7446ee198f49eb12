/*
 * Abstract view for editing one existing SNMP row; subclasses provide the components, grid rows
 * and the resource id. The constructor groups the components in an SNMPComponentsGroup. setData
 * loads current values into them, and setIndex supplies the device id and row index. process then
 * sends only the changed components in one snmpSet and fires a data-changed event with those
 * values.
 */
package rallevik.ems.gui.view.snmp;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.CommonSnmpComponentItf;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpComponentHelper;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.view.frameskelecton.AbstractProcessView;

public abstract class SNMPSetPanel extends AbstractProcessView
{
    /**
     * Stays 0 until setIndex is called, and is passed as the device id to snmpSet.
     */
    private int oltId;

    /**
     * The component group is built from getAllComponents during construction. getContentComponent
     * calls getAllComponents again to lay out the grid.
     */
    public SNMPSetPanel(){
    	setComponents(getAllComponents());
        this.setPreferredSize(new Dimension(1000, 600));
    }
    
    private SNMP_NameValueType index= new SNMP_NameValueType();
    private JToolBar toolbar;
    private SNMPComponentsGroup compGroup;

    protected JToolBar getToolBar(){
    	if(toolbar == null)
    		toolbar = new JToolBar();
    	return toolbar;
    }
    
    public Icon getIcon()
    {
        return null;
    }

    public abstract String getName();

    protected abstract LabelSnmpComponentItf[] getAllComponents();
    protected abstract int getComponentsRow();

    protected JComponent getContentComponent(){
        JPanel mainPanel = LayoutHelper.createLabCompBoxGrid(getAllComponents(), getComponentsRow());
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(mainPanel, BorderLayout.NORTH);
        mainPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        return LayoutHelper.createTitlePanel(panel, "");
    }

    protected boolean checkParamValid(){
    	return true;
    }
    
    /**
     * First validates all components and runs checkParamValid. Then it gathers the components
     * whose value has changed and converts those values and the index to StrNameValueType. Finally
     * it issues the set.
     */
    protected int process(){
        if(!SnmpComponentHelper.checkValid(compGroup.getAllComponents())){
            openMessageView().setMessage(getName() + ": " +
                    Messages.getString("rallevikSetHandlerProcess.ParameterError"));
            return -1;
        }else if(!checkParamValid()){
        	return -1;
        }
        
        //Check changed Comps
        CommonSnmpComponentItf[] changedComps = SnmpComponentHelper.getChangedComp(compGroup.getAllComponents());
        // With nothing changed, it returns success without contacting the device or posting a
        // message.
        if(changedComps.length == 0){
            return 0;
        }
        
        openMessageView().setMessage(getName() + Messages.getString("rallevikSetHandlerProcess.Start") + "...");

        SNMP_NameValueType setInfo = SnmpComponentHelper.getSNMPCompData(changedComps);
        StrNameValueType StrSnmpSetInfo = SnmpDataTypeHelper.convertSNMPDataType(setInfo);  
        StrNameValueType snmpIndex = SnmpDataTypeHelper.convertSNMPDataType(index);

        int result = 0;
        result = DesSnmpBasic.snmpSet(this.oltId, getRMId(), snmpIndex, StrSnmpSetInfo);
        // On failure, the changed values are not saved into the components and no event is fired.
        if(result != 0){
            openMessageView().setMessage(result, getName() + 
                    Messages.getString("rallevikSetHandlerProcess.Failure"));
            return result;
        }
        
        // Runs only after a successful set, so a failed set leaves the components still marked as
        // changed and a retry resends them.
        SnmpComponentHelper.saveCompChange(changedComps);
        // The event carries the row index and only the changed name/value pairs, not every
        // component value.
        SNMP_DataChangedEvent event = new SNMP_DataChangedEvent(this, 2, 
                getRMId(), index, setInfo);
        fireDataChanged(event);
        openMessageView().setMessage(getName() + 
                Messages.getString("rallevikDeleteHandlerProcess.success"));
        return 0;
    }
    
    abstract protected int getRMId();

    private void setComponents(LabelSnmpComponentItf[] components){
        compGroup = new SNMPComponentsGroup(components);
    }

    /**
     * Must be called before process; otherwise an empty index and device id 0 are sent.
     */
    public void setIndex(int oltId, SNMP_NameValueType index){
		this.oltId = oltId;
        this.index = index; 
    }
    
    public SNMP_NameValueType getIndex(){
    	return this.index;
    }
    
    public void setData(Object obj){
    	compGroup.setData(obj);
    }
    
    public void initComponents(SNMP_NameValueType index, SNMP_NameValueType data){}
}
