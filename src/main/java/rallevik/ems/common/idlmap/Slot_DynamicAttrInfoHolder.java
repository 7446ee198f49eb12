/*
 * Mutable box that lets a method hand back one Slot_DynamicAttrInfo through a parameter; value is
 * null until set.
 */
package rallevik.ems.common.idlmap;

public final class Slot_DynamicAttrInfoHolder 
{
	public Slot_DynamicAttrInfo value = null;

	public Slot_DynamicAttrInfoHolder()
	{
		// Do nothing
	}

	public Slot_DynamicAttrInfoHolder(Slot_DynamicAttrInfo initialValue)
	{
		value = initialValue;
	}
}
