/*
 * Mutable box that lets a method hand back one Slot_SetExpCardAttrInfo through a parameter; value
 * is null until set.
 */
package rallevik.ems.common.idlmap;

public final class Slot_SetExpCardAttrInfoHolder 
{
	public Slot_SetExpCardAttrInfo value = null;

	public Slot_SetExpCardAttrInfoHolder()
	{
		// Do nothing
	}

	public Slot_SetExpCardAttrInfoHolder(Slot_SetExpCardAttrInfo initialValue)
	{
		value = initialValue;
	}
}
