/*
 * Decides whether an action key is allowed for a role, using its list as an allow list when
 * authority is true and as a deny list otherwise.
 */
package com.rallevik.swing.alarmtable.controller;

import java.util.List;

class ActionRoleRule
{
	boolean authority= true;
  List actions= null ;
  String roleName="";

  public ActionRoleRule(String roleName, List actions, String authority)
  {
  	this.roleName= roleName;
    this.actions = actions;
    // Only the text "true", in any case, gives true; an empty, null or other value gives false.
    this.authority = (new Boolean(authority)).booleanValue();
  }

  public boolean isActionIN(Object actionName)
  {
  	// With no list, every action gets the plain authority value.
  	if ( actions == null)
  		return authority;
  	boolean isIn = actions.contains(actionName);
  	if (authority)
  		return isIn;
  	return !isIn;
  }

}
