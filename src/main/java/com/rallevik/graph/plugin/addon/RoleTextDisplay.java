/*
 * Maps an element's role property to its display text through RoleColorText, and returns null when
 * no text should show.
 */
package com.rallevik.graph.plugin.addon;

import com.rallevik.graph.base.IPropertyValue;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.util.RoleColorText;

/**
 * Gives the balloon text of an element's role (R for root, BR for backup root). Normal and
 * initial roles show nothing.
 */
public class RoleTextDisplay implements IPropertyValue {

    /**
     * The name of the element property that holds the role, set once by the constructor.
     */
    String roleName = null;

    /**
     * @param roleName
     *            角色所对应的网元属性名
     */
    public RoleTextDisplay(String roleName) {
        this.roleName = roleName;
    }

    public Object getValue(Object[] obj) {
        // At least two arguments are needed, with an element first; any other input gives null.
        if (obj != null && obj.length > 1 && obj[0] instanceof DefaultNE) {
            DefaultNE ne = (DefaultNE) obj[0];
            RoleColorText role = RoleColorText.getRoleSeverity(ne.getProperty(this.roleName));
            // A null result from getRoleSeverity and the normal role both produce no text.
            if (role == null || role.equals(RoleColorText.NORMAL_ROLE))
                return null;
            return role.text;
        }
        return null;
    }
}
