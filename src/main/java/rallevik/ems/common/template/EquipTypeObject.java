/*
 * Holds one equipment type code, its slot descriptions and a slot count stored as a byte.
 */
package rallevik.ems.common.template;

public class EquipTypeObject {
	private int equipType;
	private SlotTypeObject[] slotType;
	private byte slotNum;

	public EquipTypeObject() {
		// no op
	}

	public int getEquipType() {
		return equipType;
	}

	public byte getSlotNum() {
		return slotNum;
	}

	public SlotTypeObject[] getSlotType() {
		return slotType;
	}
}
