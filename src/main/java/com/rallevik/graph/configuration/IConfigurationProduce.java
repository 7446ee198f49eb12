/*
 * Contract for a configuration view held in an internal frame, plus the standard SNMP
 * interface-table column names and the operational status values UP = 1 and DOWN = 2.
 */
package com.rallevik.graph.configuration;

import javax.swing.JInternalFrame;

public interface IConfigurationProduce
{
	
	public static String index = "ifIndex";
	public static String operStatus = "ifOperStatus";
	public static String description = "ifDescr";
	public static int UP = 1;
	public static int DOWN = 2;
	public void init();
	public void show();
	public void refresh();
	public boolean isDisplay();
	public JInternalFrame getJif();
}
