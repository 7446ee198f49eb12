/*
 * Deny-list filter: every value passes except the Integers 14131 and 14132.
 */
package rallevik.ems.gui.model.common.filter.cardType;

import java.util.Vector;

import rallevik.ems.gui.model.common.filter.base.AbstractFilter;

/**
* 该过滤器用于过滤SDH器件卡特有的特征。
*/
public class SDHCardFilter extends AbstractFilter{
	protected Vector prepareSupport(){
		return null;
	}
	protected Vector prepareUnsupport(){
		Vector unsupport = new Vector();
		// Matching uses Integer.equals, so callers must pass Integer objects, not other number
		// types.
		unsupport.add(new Integer(14132));
		unsupport.add(new Integer(14131));
		return unsupport;
	}
}
