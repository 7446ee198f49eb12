/*
 * Describes one slot: its id, the card type codes it accepts and an auto-install card type code.
 * The two object getters resolve these codes through CardTypeHelper.
 */
package rallevik.ems.common.template;

public class SlotTypeObject {
    private byte slotId;
    private short[] cardTypes;
    private short autoInstall;
    public static SlotTypeObject NULL = new SlotTypeObject((byte) 0, new short[0], (short) 0);

    public SlotTypeObject(byte slotId, short[] cardTypes, short autoInstall) {
        this.slotId = slotId;
        this.cardTypes = cardTypes;
        this.autoInstall = autoInstall;
    }

    public SlotTypeObject() {

    }

    public byte getSlotId() {
        return slotId;
    }

    public short[] getCardTypes() {
        return cardTypes;
    }

    public short getAutoInstall() {
        return autoInstall;
    }

    public CardTypeObject[] getCardTypeObjects() {
        // The result keeps the length and order of cardTypes, and codes not found in CardType.xml
        // appear as CardTypeObject.NULL.
        CardTypeObject[] cardTypeObjects=new CardTypeObject[this.getCardTypes().length];

        for (int i = 0; i < cardTypeObjects.length; i++) {
            cardTypeObjects[i] = CardTypeHelper.getCardTypeObject(this.
                getCardTypes()[i]);
        }
        return cardTypeObjects;
    }
	public CardTypeObject getAutoIstCardTypeObj(){
		// An autoInstall of 0 resolves to whatever card type 0 maps to, or to NULL if there is
		// none.
		return CardTypeHelper.getCardTypeObject(this.getAutoInstall());
	}
}
