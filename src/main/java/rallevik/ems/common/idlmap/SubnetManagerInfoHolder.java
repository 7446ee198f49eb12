/*
 * Wraps a SubnetManagerInfo so that a call can return it through a parameter; value starts as
 * null.
 */
package rallevik.ems.common.idlmap;

public final class SubnetManagerInfoHolder {
	public SubnetManagerInfo value = null;

	public SubnetManagerInfoHolder() {
	}

	public SubnetManagerInfoHolder(SubnetManagerInfo initialValue) {
		this.value = initialValue;
	}

}
