/*
 * Contract for models that read managed-object attributes by distinguished name into a holder,
 * returning an int status.
 */
package rallevik.ems.gui.model.common.base;

import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;

public interface RM_m{
	public int getMO(InvokeId invokeId, NameComponent[] dn,String[] attrNameList,RMFilter RMFilter, StrRtnRowValueListHolder getData) throws Exception;
}
