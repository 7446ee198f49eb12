/*
 * Writes text lines to a file opened for overwrite, each followed by "\n" and encoded with the
 * platform default charset; write and close are synchronized per instance.
 */
package rallevik.ems.server.dbagent.utility;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class DBAgentFile {

	private String fileName;
	private OutputStream outputStream;
	
	public DBAgentFile(){
		
	}
	
	public DBAgentFile(String fileName)throws Exception {
		if (null == fileName) {
			return;
		}
		outputStream = new FileOutputStream(fileName, false);
	}
	
	public synchronized void write(String line)throws Exception {
		String str = line + "\n";
		outputStream.write(str.getBytes());
	}
	
	public synchronized void close()throws Exception {
		outputStream.close();
	}
}
