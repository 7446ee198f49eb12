/*
 * Checked exception with a fixed default message, or one given by the caller.
 */
package rallevik.ems.gui.view.install.configuration;

public class NoDeviceTypeException extends Exception{
	private static String msg = "No such Device";
	public NoDeviceTypeException() {
		super(msg);
	}
	
	public NoDeviceTypeException(String message){
		super(message);
	}
}
