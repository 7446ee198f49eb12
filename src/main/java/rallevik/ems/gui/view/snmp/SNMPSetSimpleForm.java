/*
 * Abstract dialog form for changing one SNMP row: subclasses provide the components and grid rows,
 * and the constructor lays them out above OK and Close buttons. setDataIndex or setIndex supply
 * the row index, and setData loads the current values. OK runs doSNMPSet, which sends only the
 * changed values in one snmpSet and reports the outcome in a dialog. Close closes the form.
 */
package rallevik.ems.gui.view.snmp;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.gui.common.snmp.CommonSnmpComponentItf;
import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpComponentHelper;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.install.DesSnmpBasic;

public abstract class SNMPSetSimpleForm extends BasicSimpleForm{

	private int rmId;
	private int oltId;
	/**
	 * drawPanel runs before rmId is assigned; the layout does not read rmId.
	 */
	public SNMPSetSimpleForm(int rmId){
		drawPanel();
		this.rmId = rmId;
	}
	
    /**
     * Starts as an empty name/value set, so a set sent before the index is provided carries no
     * index values.
     */
    private SNMP_NameValueType index = new SNMP_NameValueType();
	
    /**
     * Reuses the existing index object and replaces its arrays. Unlike setIndex, it does not push
     * the index values into the components.
     */
    public void setDataIndex(int oltId, String[] names, Object[] values)
    {
    	this.oltId = oltId;
    	index.names = names;
    	index.values = values;
    }
    
	private void drawPanel(){
    	OptPanelFactory.createBorderPanel(this);
    	add(getContentComponent(), BorderLayout.CENTER);
    	add(getActionPanel(), BorderLayout.SOUTH);
	}
	
	abstract protected LabelSnmpComponentItf[] getAllComponents();
	abstract protected int getComponentsRow();

	/**
	 * Building the content also creates compGroup, so the group exists once the constructor has
	 * returned.
	 */
	protected JComponent getContentComponent(){
		setComponents(getAllComponents());
        JPanel mainPanel = LayoutHelper.createLabCompBoxGrid(getAllComponents(), getComponentsRow());
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(mainPanel, BorderLayout.NORTH);
        mainPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        return LayoutHelper.createTitlePanel(panel, "");
	}
	
	private OptButton m_btnOk = new OptButton("确定");
	private OptButton m_btnCancel = new OptButton("关闭");
	private SNMPComponentsGroup compGroup;
	
	/**
	 * Both buttons share one listener, which tells them apart by event source.
	 */
	private JPanel getActionPanel() {
		OptActionListener listener = new MyActionListener();
    	m_btnOk.addActionListener(listener);
    	m_btnCancel.addActionListener(listener);
    	
    	OptButton[] buttons = {m_btnOk,m_btnCancel};
		return ActionPanelHelper.createActionPanel(buttons);
	}
    
	private class MyActionListener extends OptActionListener{
		public void actionPerformed(ActionEvent e){
			if(e.getSource() == m_btnOk )
				doSNMPSet();
			else if(e.getSource() == m_btnCancel){
		        closeSimpleForm();
			}
		}
	}

	/**
	 * Validation failures return -1 without a dialog. A form with nothing changed returns 0 and
	 * stays open.
	 */
	protected int doSNMPSet(){
        if(!SnmpComponentHelper.checkValid(compGroup.getAllComponents())){
            return -1;
        }
        
        //Check changed Comps
        CommonSnmpComponentItf[] changedComps = SnmpComponentHelper.getChangedComp(compGroup.getAllComponents());
        if(changedComps.length == 0){
            return 0;
        }
        
        SNMP_NameValueType setInfo = SnmpComponentHelper.getSNMPCompData(changedComps);
        StrNameValueType StrSnmpSetInfo = SnmpDataTypeHelper.convertSNMPDataType(setInfo);  
        StrNameValueType snmpIndex = SnmpDataTypeHelper.convertSNMPDataType(index);

        int result = 0;
        result = DesSnmpBasic.snmpSet(this.oltId, rmId, snmpIndex, StrSnmpSetInfo);
        // On failure, an error dialog shows the result code and the form stays open for a retry.
        if(result != 0){
			OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), getName() + " 失败!", result);
            return result;
        }
        // Only a successful set shows the success dialog and closes the form. Changed values are
        // not saved back into the components here.
        OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), getName() + "成功");
        closeSimpleForm();
        return 0;
    }    
	
	protected int getRMId(){
		return rmId;
	}
	
    private void setComponents(LabelSnmpComponentItf[] components){
        compGroup = new SNMPComponentsGroup(components);
    }
 
    /**
     * Also feeds the index name/value pairs into components of the same name. This keeps index
     * fields shown in the form in step, and index names with no component are ignored.
     */
    public void setIndex(SNMP_NameValueType index){
		this.index = index;
		compGroup.setData(index);
    }
    
    public void setData(Object obj){
    	compGroup.setData(obj);
    }
    
	public void initComponents(SNMP_NameValueType index, SNMP_NameValueType data){}
}
