/*
 * Toggles a KOM600 marking on a link in a topology graph, but only when the link passed in the
 * action arguments is the graph's selected cell. The link's ODNLinkObject decides the direction: a
 * device type of 1 or more clears the marking, and a lower value sets it. Each direction updates
 * three things in turn: the balloons attached to the link, the line type stored through
 * DesODNLink, and the line type on the node info written back to the link.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.plugin.basic.AbstractActionDefault;
import com.rallevik.graph.ui.view.MyGraph;
import com.rallevik.graph.util.AlarmBalloon;
import com.rallevik.graph.util.BalloonOnLine;

import java.awt.Color;
import java.awt.event.ActionEvent;

import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.model.install.odnlink.DesODNLink;
import rallevik.ems.gui.model.install.odnlink.ODNLinkObject;
import rallevik.ems.gui.view.top.item.link.Link;

public class AddKomGraph extends AbstractActionDefault
{

	private static final long serialVersionUID = 1L;

	public AddKomGraph()
    {
        super();
    }

    /* (non-Javadoc)
     * @see com.rallevik.graph.plugin.basic.AbstractActionDefault#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e)
    {
      
    	Object[] args = getArgs();
        // args[0] must be the MyGraph and args[1] the Link; with fewer than two arguments or other
        // types, nothing happens.
        if (args.length > 1)
        {	
           Object obj0 = args[0];
           Object obj1 = args[1];
           if ((obj1 instanceof Link) && (obj0 instanceof MyGraph))
            {
                MyGraph graph = (MyGraph)obj0;
                Link link = (Link)obj1;
                Object cell = graph.getFtGraphModel().getCellOfNE(link);
                Object object1 = graph.getSelectionCell();
                // A link whose model cell is not the currently selected cell is ignored.
                if (cell != null && cell.equals(object1))
                {	
                	
                	ODNLinkObject linkObj = (ODNLinkObject)link.getNodeInfo();
                	if(linkObj.getDeviceType()>=1){
                		 // Expects the first two attachments to be BalloonOnLine objects; they are
                		 // saved here because the loop below may remove every attachment.
                		 BalloonOnLine ballOne=(BalloonOnLine) link.getAttachments().get(0);
                		 BalloonOnLine ballTwo=(BalloonOnLine) link.getAttachments().get(1);
                		for(int i=0;i<link.getAttachments().size();i++){
                			Object object =link.getAttachments().get(i);
                			// Only the first AlarmBalloon found counts: it leads to clearing all
                			// attachments and storing line type "0", and then the loop stops.
                			if (object instanceof AlarmBalloon)
                            {	
                               AlarmBalloon alarmBall = (AlarmBalloon)object;
                               alarmBall.setText("");
                               alarmBall.setColor(Color.red);
                               link.addAttachment(alarmBall);        	
                              
                               
                               link.removeAllAttachment();
                                
                                DesODNLink.getInstance().changeLineType(DNHelper.stringToDN(linkObj.getDn()), "0");
                                break;
                            }
                		}
                		// The two saved balloons are passed to addAttachment whether or not an
                		// alarm balloon was found.
                		link.addAttachment(ballOne);
                		link.addAttachment(ballTwo);
                		
                		linkObj.setLineType(0);
						link.setNodeInfo(linkObj);
						
						return;
                	}else{
                		// Device type below 1: attach a red balloon labelled KOM600, then record
                		// line type "1" both through DesODNLink and on the node info.
                		AlarmBalloon alarmBall = new AlarmBalloon();
                		alarmBall.setText("KOM600");
                		alarmBall.setColor(Color.red);
                	 	link.addAttachment(alarmBall); 
                	 	
                	 	DesODNLink.getInstance().changeLineType(DNHelper.stringToDN(linkObj.getDn()), "1");
						linkObj.setLineType(1);
						// Writing the object back is what makes the link carry the new line type.
						link.setNodeInfo(linkObj);
                	}
                	
                }
            }
            
        }
    }

    public static void main(String[] args)
    {
    }
}
