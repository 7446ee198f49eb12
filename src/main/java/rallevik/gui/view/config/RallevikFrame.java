package rallevik.gui.view.config;

import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.frameskelecton.AbstractMultiMgrFrame;

/**
 * Management frame for one OLT, shared through a single static instance.
 */
public class RallevikFrame extends AbstractMultiMgrFrame {
	private static RallevikFrame instance=null;    
	
	/**
	 * Returns the frame built last, or null before the first one.
	 */
	public static RallevikFrame getFrame(){
		return instance;
	}
	
	/** 获取JFRAME */
	public static RallevikFrame getFrame(OltObject olt){
		if(instance==null){
			instance=new RallevikFrame(olt);
		}
		else{
			// Compares by reference, so a different OltObject instance for the same device still
			// closes the old frame and builds a new one.
			if(instance.getOlt()!=olt){
				instance.closeSimpleForm();
				instance=new RallevikFrame(olt);				
			}					
		}
		return instance;
	}	
	
	/**
	 * The new frame becomes the shared instance that getFrame returns.
	 */
	public RallevikFrame(OltObject olt) {
		super(olt);
		instance=this;
		super.setModel(true);
		setSize(1070, 650);	
		//设置快捷键
		EmsTool tc=new EmsTool();
		tc.addKeyEventPostProcessor(this);
	}
	
	public String getFunctionViewName(){
		return rallevikFunctionView.class.getName();
	}
	
	public boolean doFormClose(){
		return true;
	}
}
