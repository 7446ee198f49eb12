/*
 * Topology panel for the OLT view: its graph gets SubnetNode as the rejected class and OltNode and
 * Link as the accepted classes.
 */
package rallevik.ems.gui.view.top.mainTop.neMap;

import com.rallevik.graph.model.DefaultNEModel;

import rallevik.ems.gui.view.top.item.link.Link;
import rallevik.ems.gui.view.top.item.node.SubnetNode;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class OltTopoPanel extends AbstractTopoPanel {

    public OltTopoPanel() {
        this(null, null );
    }


    /**
     * Both arguments are ignored; the base panel always receives a null model.
     */
    private OltTopoPanel(DefaultNEModel neMode, String subnetDn ) {
    	super(null );

        String accept[]={SubnetNode.className};
        String reject[]={OltNode.className, Link.className };
        getGraph().setRejectClass( accept );
        getGraph().setAcceptClass( reject );

    }

}
