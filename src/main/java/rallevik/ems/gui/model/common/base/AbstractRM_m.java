/*
 * Base model that forwards requests to a remote proxy taken from the RM_c it holds; getMO casts
 * that proxy to DBBasic and passes its arguments straight through, returning the remote status.
 */
package rallevik.ems.gui.model.common.base;

import rallevik.ems.common.idlmap.DBBasic;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.RMFilter;
import rallevik.ems.common.idlmap.StrRtnRowValueListHolder;
import rallevik.ems.gui.common.rmbase.common.base.RM_c;

public class AbstractRM_m implements RM_m{
	protected RM_c m_RM_c;
	
	protected AbstractRM_m( RM_c RM_c){
		m_RM_c = RM_c;
	}
	
	protected DBBasic getDBBasic() throws Exception{
		return (DBBasic)m_RM_c.getProxy();
	}
	
	public int getMO(InvokeId invokeId, NameComponent[] dn,String[] attrNameList,RMFilter RMFilter, StrRtnRowValueListHolder getData) throws Exception{
		DBBasic basic = getDBBasic();
		// The proxy takes the filter before the attribute name list, the reverse of getMO's own
		// parameter order; result rows come back in getData.
		int result = basic.get(invokeId,dn, RMFilter, attrNameList, getData);
		return result;
		}
}
