/*
 * Writes CRLF-terminated lines to a file opened by name; write and close are synchronized, and
 * both need the writer that only a non-empty name creates.
 */
package rallevik.ems.server.dbagent.backup;

import java.io.FileWriter;

/**
 *
 * <p/>
 * Description:数据库备份文件类
 */
public class DBBackupFile
{
	FileWriter writer;

	public DBBackupFile()
	{
	}

	public DBBackupFile(String fileName) throws Exception {
		if (fileName != null && !"".equals(fileName)) {
			writer = new FileWriter(fileName);
		}
	}
	
	public synchronized void write(String line) throws Exception
	{
		String text = line + "\r\n";
        writer.write(text);
	}
	
	public synchronized void close() throws Exception
	{
		writer.close();
	}
}
