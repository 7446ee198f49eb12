/*
 * Mutable box that lets a method hand back one Slot_SetExpCardTypeInfo through a parameter; value
 * is null until set.
 */
package rallevik.ems.common.idlmap;

public final class Slot_SetExpCardTypeInfoHolder 
{
	public Slot_SetExpCardTypeInfo value = null;

	public Slot_SetExpCardTypeInfoHolder()
	{
		// Do nothing
	}

	public Slot_SetExpCardTypeInfoHolder(Slot_SetExpCardTypeInfo initialValue)
	{
		value = initialValue;
	}
}
