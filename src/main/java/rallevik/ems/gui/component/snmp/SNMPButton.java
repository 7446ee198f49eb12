/*
 * Button type built from a name, with a size setter taking width and height; neither body keeps
 * any state.
 */
package rallevik.ems.gui.component.snmp;

public class SNMPButton
{   
  public SNMPButton(String name)
  {
  }

  public void setSize(int width,int height)
  {

  }
}
