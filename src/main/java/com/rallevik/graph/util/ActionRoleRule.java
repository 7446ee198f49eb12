/*
 * Checks an action against a role's action list, which either allows only the listed actions or
 * denies only them, depending on a flag parsed from a string.
 */
package com.rallevik.graph.util;

import java.util.List;

public class ActionRoleRule {
    boolean authority = true;
    List actions = null;
    String roleName = "";
    
    public ActionRoleRule(String roleName,List actions,String strAuthority){
        this.roleName = roleName;
        this.actions = actions;
        // Boolean.valueOf gives true only for "true" in any letter case, so null or any other text
        // makes the list a deny list.
        authority = Boolean.valueOf(strAuthority).booleanValue();
    }
    
    /**
     * With flag "true" and list [a], a passes and b fails; with "false" the results flip; a null
     * list returns the flag alone.
     */
    public boolean isActionIN(Object actionName) {
        if (actions == null) return authority;
        boolean isIn = actions.contains(actionName);
        
        if (authority) {
            return isIn;
        } else {
            return !isIn;
        }
        
    }
    
    
}
