/*
 * Holds one PermissionEnum, starting at from_int(0), which is MONITOR unless slot 0 was replaced.
 */
package rallevik.ems.common.idlmap;


public final class PermissionEnumHolder  
{
	public PermissionEnum value = PermissionEnum.from_int(0);
	public PermissionEnumHolder()
	{
	}

	public PermissionEnumHolder(PermissionEnum value){
		this.value = value;
	}
}
