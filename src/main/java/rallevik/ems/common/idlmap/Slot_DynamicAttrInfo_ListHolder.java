/*
 * Mutable box that lets a method hand back an array of Slot_DynamicAttrInfo entries through a
 * parameter; value stays null until the constructor or a caller sets it.
 */
package rallevik.ems.common.idlmap;

public final class Slot_DynamicAttrInfo_ListHolder
{
	public Slot_DynamicAttrInfo[] value = null;

	public Slot_DynamicAttrInfo_ListHolder()
	{
		// Do nothing
	}

	public Slot_DynamicAttrInfo_ListHolder(Slot_DynamicAttrInfo[] initialValue)
	{
		value = initialValue;
	}

	public void logDetail()
	{
	}

	public int compareTo(Object obj)
	{
		return 0;
	}

}
