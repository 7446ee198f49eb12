/*
 * Contract for a popup menu that is bound to a Node and then shown at an x, y position over a
 * component.
 */
package rallevik.ems.gui.view.top.mainTop.neMap.popupmenu;

import javax.swing.JComponent;

import rallevik.ems.gui.view.top.item.node.Node;

public interface EquipMentPopuMenu {
    public void show(JComponent inv,int x, int y);
    public void setNode(Node node);
}
