/*
 * Holds one mutable ObjectAttribute reference, which stays null until the constructor or a caller
 * sets it.
 */
package rallevik.ems.common.idlmap;

public final class ObjectAttributeHolder {

	public ObjectAttribute value = null;

	public ObjectAttributeHolder() {
	}

	public ObjectAttributeHolder(ObjectAttribute initialValue) {
		value = initialValue;
	}
}
