/*
 * Wraps a SubnetInfo so that a call can return it through a parameter.
 */
package rallevik.ems.common.idlmap;

public final class SubnetInfoHolder {
	public SubnetInfo value = null;

	public SubnetInfoHolder() {
	}

	public SubnetInfoHolder(SubnetInfo initialValue) {
		this.value = initialValue;
	}

}
