/*
 * Box holding one PhyPortInfo in a public, settable field; value starts null.
 */
package rallevik.ems.common.idlmap;

public final class PhyPortInfoHolder {
	public PhyPortInfo value = null;

	public PhyPortInfoHolder() {
	}

	public PhyPortInfoHolder(PhyPortInfo initialValue) {
		value = initialValue;
	}
}
