/*
 * Mutable box that lets a method hand back one Slot_GetSlot_AckInfo through a parameter; value is
 * null until set.
 */
package rallevik.ems.common.idlmap;

public final class Slot_GetSlot_AckInfoHolder 
{
	public Slot_GetSlot_AckInfo value = null;

	public Slot_GetSlot_AckInfoHolder()
	{
		// Do nothing
	}

	public Slot_GetSlot_AckInfoHolder(Slot_GetSlot_AckInfo initialValue)
	{
		value = initialValue;
	}
}
