/*
 * Box holding one PhyPort_Attr in a public, settable field; value starts null.
 */
package rallevik.ems.common.idlmap;

public final class PhyPort_AttrHolder {
	public PhyPort_Attr value = null;

	public PhyPort_AttrHolder() {
	}

	public PhyPort_AttrHolder(PhyPort_Attr initialValue) {
		value = initialValue;
	}
}
