/*
 * Wraps a native ping from a JNI library that is loaded when the class initialises; isReachable is
 * true only when the native call returns 1, and an exception counts as false.
 */
package rallevik.ems.gui.view.top.autoTopo;

public class JRallevikPing{
	static
	{
		String object = "JKylandping";
		System.loadLibrary(object);
	}
	
    private native static int ping(String host, int timeout) throws Exception;
	
	
	
	public static boolean isReachable(String host, int timeout)
	{
		boolean flag = false;
		try
		{
			boolean flag2 = false;
			if((ping(host,  timeout))==1)
				flag2 = true;
			flag = flag2;
		}catch(Exception ex){
			flag = false;
			return flag;
		}
		return flag;
	}
	

}
