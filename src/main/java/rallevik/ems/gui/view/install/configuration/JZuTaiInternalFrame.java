/*
 * Internal frame whose title follows an OLT node: while a node is set, getTitle returns the node's
 * current toString on every call, so the title tracks changes in the node's text; otherwise the
 * stored title is used.
 */
package rallevik.ems.gui.view.install.configuration;

import javax.swing.JInternalFrame;

import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class JZuTaiInternalFrame extends JInternalFrame{
      private OltNode olt;
	
	 public JZuTaiInternalFrame(String title, boolean resizable,
             boolean closable, boolean maximizable, boolean iconifiable){
		super(title,resizable,closable,maximizable,iconifiable);
	}
	
	
	public JZuTaiInternalFrame(OltNode olt ,boolean resizable,
            boolean closable, boolean maximizable, boolean iconifiable){
		    this(olt.toString(),resizable,closable,maximizable,iconifiable);
		    this.olt = olt;
		
	}
	
	 @Override
	 public String getTitle(){
		 if(this.olt!=null){
			 return this.olt.toString();
		 }else{
			 return super.getTitle();
		 }
	   
	 }

}
