/*
 * Tree view controller that subclasses must make able to return a network element by its dn.
 */
package rallevik.ems.gui.view;

import com.ibm.jtc.AbstractViewController;
import com.rallevik.graph.base.ITreePanel;
import com.rallevik.graph.network.DefaultNE;

public abstract class AbstractTreePanel extends AbstractViewController implements ITreePanel {

	public abstract DefaultNE getItemByDn(String dn);

}
