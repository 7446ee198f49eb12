/*
 * Supplies an empty BorderLayout view controller that hands itself back as its own panel.
 */
package rallevik.ems.gui.view.install.equipmentMgr.background.page.cm;

import com.ibm.jtc.AbstractViewController;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class EquMgrCMPanel extends AbstractViewController
{
	
	public EquMgrCMPanel()
	{
		drowMainPanel();
	}
	
	
	
	
	public JPanel getPanel()
	{
		return this;
	}
	
	
	
	private void drowMainPanel()
	{
		setLayout(new BorderLayout());
	}
	
}
