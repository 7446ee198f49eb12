/*
 * Topology panel for the subnet view: its graph gets no rejected classes and SubnetNode, OltNode
 * and Link as accepted classes. The no-argument constructor passes a null NE model.
 */
package rallevik.ems.gui.view.top.mainTop.neMap;

import com.rallevik.graph.model.DefaultNEModel;

import rallevik.ems.gui.view.top.item.link.Link;
import rallevik.ems.gui.view.top.item.node.SubnetNode;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class SubnetTopoPanel extends AbstractTopoPanel {



    public SubnetTopoPanel( DefaultNEModel neMode ) {
    	super(neMode );

        String accept[]={};
        String reject[]={SubnetNode.className, OltNode.className, Link.className };
        getGraph().setRejectClass( accept );
        getGraph().setAcceptClass( reject );
    }

    public SubnetTopoPanel(){
    	this( null );
    }

}
