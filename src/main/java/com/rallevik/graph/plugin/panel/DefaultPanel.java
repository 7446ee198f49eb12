/*
 * A plugin panel that shows the getPopMenu menu where it is right-clicked. The listener is
 * attached only in init, so a panel that is only constructed shows no menu, and calling init twice
 * attaches two listeners and shows the menu twice.
 */
package com.rallevik.graph.plugin.panel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class DefaultPanel extends AbstractPanel
{
  public DefaultPanel()
  {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void init()
  {
    this.addMouseListener(new DefaultMouseAdapter());
  }

  private void jbInit() throws Exception
  {
  }

  class DefaultMouseAdapter extends MouseAdapter
  {
      public void mouseClicked(MouseEvent e)
      {
          if(SwingUtilities.isRightMouseButton(e)){
              JPopupMenu pop=getPopMenu();
              if(pop!=null)
                  pop.show(e.getComponent(),e.getX(),e.getY());
          }
      }
  }
}
