/*
 * Identifies an ONU by slot, PON interface and ONU id, with equality and hashing built on all
 * three fields.
 */
package rallevik.ems.server.alarm.object;

public class OntOrientedObject {

	private byte slotId;
	private short ponIfId;
	private short onuId;

	public short getOnuId() {
		return onuId;
	}

	public short getPonIfId() {
		return ponIfId;
	}

	public byte getSlotId() {
		return slotId;
	}

	public void setSlotId(byte slotId) {
		this.slotId = slotId;
	}

	public void setPonIfId(short ponIfId) {
		this.ponIfId = ponIfId;
	}

	public void setOnuId(short onuId) {
		this.onuId = onuId;
	}

	/**
	 * Any argument that is not an OntOrientedObject, including null, raises
	 * IllegalArgumentException instead of returning false.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof OntOrientedObject) {
			return equalWith((OntOrientedObject) obj);
		} else {
			throw new IllegalArgumentException();
		}
	}

	private boolean equalWith(OntOrientedObject obj) {
		return obj.getOnuId() == this.onuId && obj.getPonIfId() == this.ponIfId
				&& obj.getSlotId() == this.slotId;
	}

	/**
	 * Example: slot 1, PON 2 and ONU 3 give ((17·37+1)·37+2)·37+3 = 862547.
	 */
	public int hashCode() {
		int result = 17;
		result = 37 * result + this.slotId;
		result = 37 * result + this.ponIfId;
		result = 37 * result + this.onuId;
		return result;
	}

}
