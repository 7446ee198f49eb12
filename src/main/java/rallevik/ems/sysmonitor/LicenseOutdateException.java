/*
 * Thrown by checkLicenseFile when the decoded trial hour counter has already reached maxs.
 */
package rallevik.ems.sysmonitor;

public class LicenseOutdateException extends Exception {
	public LicenseOutdateException() {
		super();
	}
	public LicenseOutdateException(String message) {
		super(message);
	}
}
