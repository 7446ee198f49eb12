/*
 * Holds one CreateUserViewInfo, null until it is set, so it can be returned through a parameter.
 */
package rallevik.ems.common.idlmap;

public final class CreateUserViewInfoHolder {
	public rallevik.ems.common.idlmap.CreateUserViewInfo value = null;
	
	public CreateUserViewInfoHolder() {
	}
	
	public CreateUserViewInfoHolder(rallevik.ems.common.idlmap.CreateUserViewInfo initialValue) {
		value = initialValue;
	}
}
