/*
 * Box holding one PhyPort_SetWorkTypeInfo in a public, settable field; value starts null.
 */
package rallevik.ems.common.idlmap;

public final class PhyPort_SetWorkTypeInfoHolder {
	public PhyPort_SetWorkTypeInfo value = null;

	public PhyPort_SetWorkTypeInfoHolder() {
	}

	public PhyPort_SetWorkTypeInfoHolder(PhyPort_SetWorkTypeInfo initialValue) {
		value = initialValue;
	}
}
