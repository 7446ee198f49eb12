/*
 * Wraps a log4j Category behind debug, info, warn and error calls. Each construction converts the
 * relative properties path to the platform separator, prints it to standard output and
 * reconfigures log4j from that file, so the configuration is reloaded for every instance.
 */
package rallevik.ems.server.emssrv.ftpserver.util;

import java.io.File;

import org.apache.log4j.Category;
import org.apache.log4j.PropertyConfigurator;

public class LogUtil {
	

	private String LOG_FILE_PATH = "./resources/config/log.properties";
	
	private Category log;
	
	public LogUtil(String clsName) {
		
		LOG_FILE_PATH = LOG_FILE_PATH.replace('/', File.separatorChar);
		
		if(clsName != null) {
			log = Category.getInstance(clsName);
		}else {
			log = Category.getInstance(getClass().getName());
		}
		
		System.out.println(LOG_FILE_PATH);
		
		PropertyConfigurator.configure(LOG_FILE_PATH);
	}
	
	public void debug(Object os) {
		log.debug(os);
	}
	
	public void error(Object os) {
		log.error(os);
	}
	
	public void info(Object os) {
		log.info(os);
	}
	
	public void warn(Object os) {
		log.warn(os);
	}
}
