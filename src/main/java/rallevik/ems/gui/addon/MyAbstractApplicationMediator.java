/*
 * Passes view events to creation helpers based on the type of panel that raised them, through one
 * lazily created shared mediator.
 */
package rallevik.ems.gui.addon;

import com.ibm.jtc.AbstractApplicationMediator;
import com.ibm.jtc.ViewEvent;

import rallevik.ems.gui.view.install.neConfig.AMOltConfigHelper;
import rallevik.ems.gui.view.install.neConfig.olt.OltCreatePanel;
import rallevik.ems.gui.view.install.neConfig.olt.ViOltCreatePanel;

class MyAbstractApplicationMediator extends AbstractApplicationMediator {
	
	private static MyAbstractApplicationMediator am = null;
	
	/**
	 * The instance is created on first call, and later calls return that same object.
	 */
	public static MyAbstractApplicationMediator getInstance(){
		if(am==null)
		{
			am = new MyAbstractApplicationMediator();
		}
		return am;
	}
	
	/**
	 * Events from any source other than the two create panels are ignored.
	 */
	public void processViewEvent(ViewEvent ve) {
		Object obj = ve.getSource();
		if(obj instanceof OltCreatePanel){
			AMOltConfigHelper.doCreateNePanel(ve, this);
		}else if(obj instanceof ViOltCreatePanel){
			AMOltConfigHelper.doCreateViNePanel(ve, this);
		}
	}
	
}
