/*
 * Swing tree node holding a user object; the one-argument constructor always allows children.
 */
package rallevik.ems.gui.draw.optswing;

import javax.swing.tree.DefaultMutableTreeNode;

public class OptTreeNode extends DefaultMutableTreeNode {

    public OptTreeNode(Object userObject) {
        this(userObject, true);
    }

    public OptTreeNode(Object userObject, boolean isAllowChildren) {
        super(userObject, isAllowChildren);
    }

}
