/*
 * Status strip with one label on its west side. The label is created on first access with a
 * default message, and refresh replaces that text only when given a String; other objects change
 * nothing.
 */
package rallevik.ems.gui.view.security.emsUser.userPanel;

import com.ibm.jtc.AbstractViewController;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import rallevik.ems.gui.draw.optswing.OptLabel;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.utility.LayoutHelper;

/*用户安全的状态面板*/
public class VcStatusPanel extends AbstractViewController {
	
	public VcStatusPanel(){
		drawStatusPanel();
	};
	
	/**
	 * drawStatusPanel also goes through this getter, so refresh updates the label already on
	 * screen.
	 */
	public OptLabel getLabelStatus(){
		if (null == labelStatus) {
			labelStatus = new OptLabel();
			labelStatus.setText(Messages.getString("VcStatusPanel.AaaaaaaaA"));
		}
		return labelStatus;
	}
	
	public void refresh(Object obj){		
		if(obj instanceof String){
			getLabelStatus().setText((String)obj);
		}		
	}
	
	private void drawStatusPanel(){
		
		OptPanelFactory.createBorderPanel(this);
		JPanel labelPanel = LayoutHelper.createStatusPanel(getLabelStatus());
		this.add(labelPanel,BorderLayout.WEST);
		LayoutHelper.createSpacePanel(this, 5, 5, 5, 0);
		
	}
	
	private OptLabel labelStatus = null;
}
