/*
 * Describes one device panel: a 1018 by 144 canvas, a background image under the image directory,
 * and a port group of 16 TX ports sized 35 by 24, numbered from 1 and laid out from (-6,23).
 */
package rallevik.ems.gui.view.install.configuration.sicom3024;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractPortGroup;

import java.awt.Point;

import rallevik.ems.gui.view.install.configuration.AbstractConfiguration;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class Sicom302416T1MConfiguration extends AbstractConfiguration {
		
  private AbstractPortGroup portGroup=new Sicom302416T1MPortGroup("port group",16,35,24,1,new Point(-6,23));
  private int X_DIMENSION = 1018;
  private int Y_DIMENSION = 144;
  
  /**
   * This is a field initializer, so getImagePath() runs only after the superclass constructor has
   * returned.
   */
  private String bkImagePath=getImagePath() + FileHelper.getPathSeparator() + "background" + FileHelper.getPathSeparator() + "302416Tcbg.gif";

  public Sicom302416T1MConfiguration(OltNode olt){
    super(olt);
  }
  
  public String getBkImagePath() {
    return bkImagePath;
  }

  
  public AbstractPortGroup getPortGroup() {
    return portGroup;
  }

  
  public int getHigh() {
    return Y_DIMENSION;
  }

 
  public int getWide() {
    return X_DIMENSION;
  }

}
