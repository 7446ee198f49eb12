/*
 * Lets a call return an array of SubnetInfo records through a parameter; value starts as null.
 */
package rallevik.ems.common.idlmap;

public final class SubnetInfoListHolder {
	public SubnetInfo value[] = null;

	public SubnetInfoListHolder() {
	}

	public SubnetInfoListHolder(SubnetInfo[] initialValue) {
		this.value = initialValue;
	}

	public void logDetail() {
	}

	public int compareTo(Object obj) {
		return 0;
	}

}
