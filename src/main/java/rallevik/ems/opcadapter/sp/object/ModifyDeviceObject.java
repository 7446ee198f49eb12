/*
 * Carries an OLT rename request as an Element. Its accept method passes it to Creator.create, and
 * the compiler picks the overload from the ModifyDeviceObject type.
 */
package rallevik.ems.opcadapter.sp.object;

import rallevik.ems.opcadapter.sp.creator.Creator;

/**
 * Rename of an OLT: the OLT named oldName gets newName.
 */
public class ModifyDeviceObject implements Element{
	private String oldName;
	private String newName;
	
	public ModifyDeviceObject(String oldName, String newName) {
		this.oldName = oldName;
		this.newName = newName;
	}
	
	@Override
	public void accept(Creator creator) throws Exception {
		creator.create(this);
	}
	
	public String getOldName() {
		return oldName;
	}
	
	public String getNewName() {
		return newName;
	}
	
	@Override
	public Object clone() {
		try {
			// Object.clone makes a shallow copy that shares both name strings; if that call
			// throws, null is returned.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
	}
}
