/*
 * Pairs a parent object with the collection of its children for the tree. Both are stored as
 * passed, and the getters return these same references, nulls included.
 */
package rallevik.ems.gui.mainFrame.tree;

import java.util.Collection;

public class BeanTreeInfo {
    private Object parent;

    private Collection childrens;

    public BeanTreeInfo(Object parent, Collection childrens) {
        this.parent = parent;
        this.childrens = childrens;
    }

    /**
     * @return Returns the m_parent.
     */
    public final Object getM_parent() {
        return parent;
    }

    /**
     * @return Returns the m_childrens.
     */
    public final Collection getM_childrens() {
        return childrens;
    }
}
