/*
 * Joins the label component contract with the common SNMP field contract and adds no members of
 * its own.
 */
package rallevik.ems.gui.common.snmp;

import rallevik.ems.gui.draw.optswing.OptLabelCompInf;

public interface LabelSnmpComponentItf extends OptLabelCompInf,
		CommonSnmpComponentItf
{

}
