/*
 * A JSpinner with a title label and a unit label, exposed through OptLabelCompInf and kept enabled
 * in step with the spinner. The default size is 120 pixels wide by the combo box height.
 */
package rallevik.ems.gui.draw.optswing;

import java.awt.Dimension;

import javax.swing.JSpinner;

import rallevik.ems.gui.draw.constant.CompSize;

public class OptSpinner extends JSpinner implements OptLabelCompInf {
	private static final int DEF_WIDTH = 120;
	private static final int DEF_HEIGHT = CompSize.ComboBox.DEF_HEIGHT;
    private OptLabel m_labTitle = new OptLabel();
    private OptLabel m_labUnit = new OptLabel();
	public OptSpinner(){
		super();
		this.setPreferredSize(new Dimension(DEF_WIDTH, DEF_HEIGHT));
	}
	
	public OptSpinner(int width){
		// Only the width is chosen here; the height stays the combo box default.
		this.setPreferredSize(new Dimension(width, DEF_HEIGHT));
	}
	
	public OptSpinner(String name){
	    m_labTitle = new OptLabel(name);
	}
	
	public OptLabel getOptLabel(){ 
	    return m_labTitle;
	}
	
	public OptLabel getOptUnit(){
	    return m_labUnit;
	}
	
	public void setName(String name){
        // Overrides Component.setName, so the text goes to the title label instead of the
        // component's name.
        m_labTitle.setText(name);
    }
     
    public void setUnit(String unit){
        m_labUnit.setText(unit);
    }
    
    @Override
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        // Field initializers run after the JSpinner constructor, so the labels are null during any
        // call made from it.
        if(m_labTitle != null){
            m_labTitle.setEnabled(enabled);
        }
        if(m_labUnit != null){
            m_labUnit.setEnabled(enabled);
        }
    }
}
