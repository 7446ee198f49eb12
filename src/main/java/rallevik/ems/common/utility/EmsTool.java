/*
 * Static helpers that read the operating system directly and never throw. Failures are logged, or
 * turned into an empty string or 0. To stop a process by port, the code first finds the inode of
 * the listening socket in /proc/net. It then scans every /proc/<pid>/fd link for that inode and
 * destroys the process that owns it.
 */
package rallevik.ems.common.utility;

import com.rallevik.commons.utility.debug.Debugger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Optional;

/**
 * 服务器端公用工具：CPU标识、时间串转换、按端口重启进程
 */
public final class EmsTool {

	private EmsTool() {
	}

	/**
	 * 取CPU标识：Windows下为wmic给出的ProcessorId，其他系统取/proc/cpuinfo中的厂商与型号
	 */
	public static String getCpuId() {
		StringBuffer id = new StringBuffer();
		try {
			// A backslash separator is taken as Windows; every other system goes to the /proc
			// branch.
			if (File.separatorChar == '\\') {
				Process p = Runtime.getRuntime().exec("wmic cpu get ProcessorId");
				BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
				String line;
				while ((line = reader.readLine()) != null) {
					line = line.trim();
					// Skips blank lines and the column header that wmic prints first; with several
					// CPUs their ids are joined with no separator.
					if (line.length() > 0 && !line.equals("ProcessorId"))
						id.append(line);
				}
				reader.close();
			} else {
				BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
				String line;
				while ((line = reader.readLine()) != null) {
					// vendor_id comes before model name in each processor block, so the result is
					// the first CPU's vendor text followed directly by its model text. The break
					// stops before later processors repeat them.
					if (line.startsWith("vendor_id") || line.startsWith("model name")) {
						id.append(line.substring(line.indexOf(':') + 1).trim());
						if (line.startsWith("model name"))
							break;
					}
				}
				reader.close();
			}
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("[EmsTool.getCpuId]", ex);
		}
		// Empty when nothing matched or reading failed part way; text read before the failure is
		// kept.
		return id.toString();
	}

	/**
	 * 将"yyyy-MM-dd HH:mm:ss"格式的时间串转换为毫秒数，无法解析时返回0
	 */
	public static long getLongDateTime(String dateTime) {
		try {
			// A new formatter per call means no SimpleDateFormat state is shared between threads.
			// The text is read in the JVM's default time zone, and null input also gives 0.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime).getTime();
		} catch (Exception ex) {
			return 0;
		}
	}

	/**
	 * 终止在本机监听该端口的进程，系统监控进程发现其非正常退出后会重新启动它
	 */
	public static void stopandrestartOneProcess(int port) {
		try {
			String inode = findListenInode(port);
			// null when neither tcp table has a listening entry for this port.
			if (inode == null) {
				Debugger.getLogger().logError("[EmsTool.stopandrestartOneProcess] no process listens on " + port);
				return;
			}
			File[] procs = new File("/proc").listFiles();
			for (int i = 0; procs != null && i < procs.length; i++) {
				// Only numeric entries of /proc are process directories.
				if (!procs[i].getName().matches("\\d+"))
					continue;
				File[] fds = new File(procs[i], "fd").listFiles();
				for (int j = 0; fds != null && j < fds.length; j++) {
					try {
						// Each open socket descriptor is a symlink named socket:[inode], so a
						// match means this process holds the listening socket.
						if (Files.readSymbolicLink(fds[j].toPath()).toString().equals("socket:[" + inode + "]")) {
							Optional handle = ProcessHandle.of(Long.parseLong(procs[i].getName()));
							// The handle is empty when the process has already gone; destroy asks
							// for normal termination.
							if (handle.isPresent())
								((ProcessHandle) handle.get()).destroy();
							Debugger.getLogger().logError("[EmsTool.stopandrestartOneProcess] stopped process "
									+ procs[i].getName() + " on port " + port);
							// Stops at the first owner found, so other processes sharing the
							// socket are left running.
							return;
						}
					} catch (Exception ex) {
						// 无权读取的文件描述符
					}
				}
			}
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("[EmsTool.stopandrestartOneProcess]", ex);
		}
	}

	/** 在/proc/net/tcp与tcp6中查找监听该端口的套接字inode */
	private static String findListenInode(int port) throws Exception {
		String[] tables = {"/proc/net/tcp", "/proc/net/tcp6"};
		// The tables print the local address as hex IP, a colon, then a four-digit uppercase hex
		// port; e.g. port 8080 becomes ":1F90".
		String portHex = String.format(":%04X", port);
		for (int t = 0; t < tables.length; t++) {
			if (!new File(tables[t]).exists())
				continue;
			BufferedReader reader = new BufferedReader(new FileReader(tables[t]));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					String[] f = line.trim().split("\\s+");
					// Field 1 is the local address, field 3 the state (0A is LISTEN) and field 9
					// the inode. The header line never matches, because its field 1 has no ":XXXX"
					// suffix.
					if (f.length > 9 && f[1].endsWith(portHex) && f[3].equals("0A"))
						return f[9];
				}
			} finally {
				reader.close();
			}
		}
		return null;
	}
}
