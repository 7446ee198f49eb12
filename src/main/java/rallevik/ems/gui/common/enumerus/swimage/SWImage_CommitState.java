/*
 * Commit state of a software image, COMMITTED coded 1 and UNCOMMITTED 0, with labels from the
 * swimage bundle; the map declared first is handed to both constructors so from_int and getALL see
 * both values.
 */
package rallevik.ems.gui.common.enumerus.swimage;

import java.util.HashMap;
import java.util.Map;

import rallevik.ems.gui.common.enumerus.AbstractEnum;

public class SWImage_CommitState extends AbstractEnum
{
	private static Map map = new HashMap();

	private SWImage_CommitState(int value, String name)
	{
		super(value, name, map);
	}

	public static AbstractEnum from_int(int num)
	{
		return from_int(num, map);
	}

	public static AbstractEnum[] getALL()
	{
		return getALL(map);
	}

	public static SWImage_CommitState COMMITTED = new SWImage_CommitState(1, Messages.getString("SWImage_CommitState.committed"));

	public static SWImage_CommitState UNCOMMITTED = new SWImage_CommitState(0, Messages.getString("SWImage_CommitState.uncommitted"));
}
