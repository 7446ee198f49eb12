/*
 * Callbacks that receive an admin domain's DN string when that domain is created, deleted or
 * changed.
 */
package rallevik.ems.gui.model.security;

public interface AdminDomainNotifyIf {

	public void createAdminDomain(String adminDnStr);
	public void deleteAdminDoamin(String adminDnStr);
	public void attributeChangeDoamin(String adminDnStr);
}
