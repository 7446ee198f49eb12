/*
 * Box holding one PhyPort_CreateInfo in a public, settable field; value starts null.
 */
package rallevik.ems.common.idlmap;

public final class PhyPort_CreateInfoHolder {
	public PhyPort_CreateInfo value = null;

	public PhyPort_CreateInfoHolder() {
	}

	public PhyPort_CreateInfoHolder(PhyPort_CreateInfo initialValue) {
		value = initialValue;
	}
}
