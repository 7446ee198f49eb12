/*
 * Mutable box that lets a method hand back an array of Slot_GetSlot_AckInfo entries through a
 * parameter; value stays null until the constructor or a caller sets it.
 */
package rallevik.ems.common.idlmap;

public final class Slot_GetSlot_AckInfo_ListHolder
{
	public Slot_GetSlot_AckInfo[] value = null;

	public Slot_GetSlot_AckInfo_ListHolder()
	{
		// Do nothing
	}

	public Slot_GetSlot_AckInfo_ListHolder(Slot_GetSlot_AckInfo[] initialValue)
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
