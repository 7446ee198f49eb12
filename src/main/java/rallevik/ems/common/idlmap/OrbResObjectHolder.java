/*
 * Holds one mutable OrbResObject reference, null until assigned.
 */
package rallevik.ems.common.idlmap;

public final class OrbResObjectHolder {

	public OrbResObject value = null;

	public OrbResObjectHolder() {
	}

	public OrbResObjectHolder(OrbResObject initialValue) {
		value = initialValue;
	}

}
