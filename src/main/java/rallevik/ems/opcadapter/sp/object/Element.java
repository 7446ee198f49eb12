/*
 * accept double-dispatches to the matching Creator overload; clone is made public.
 */
package rallevik.ems.opcadapter.sp.object;

import rallevik.ems.opcadapter.sp.creator.Creator;

public interface Element extends Cloneable{
	void accept(Creator creator) throws Exception;
	Object clone();
}
