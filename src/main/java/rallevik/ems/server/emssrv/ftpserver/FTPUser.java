/*
 * Holds one account: its name, password, home directory, file-system prefix, home-only flag and
 * size limit. It checks login passwords and turns a client path into a VirtualFile under prefix.
 * When home-only is set, it also confines reads and writes to prefix plus home. The fields are
 * package-private so that FTPServer.setUserStrings can fill them directly.
 */
package rallevik.ems.server.emssrv.ftpserver;

import java.io.Serializable;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.StringTokenizer;

public class FTPUser implements Serializable {

	String name;

	String password;

	String home;

	boolean homeOnly;

	/**
	 * Prepended to every client path to reach the local file system. FTPServer sets it to
	 * FTPConfig.ftpRoot, or to "ftp" for the anonymous account.
	 */
	String prefix = "";

	/**
	 * Compared against File.length() sums in VirtualFile.isSizeLimit, so it uses the same unit.
	 * The value 0 means no limit.
	 */
	long size = 0;

	public FTPUser() {

	}

	public FTPUser(String _name, String _password, String _home, boolean homeOnlyAccess) {
		name = _name;
		password = _password;
		home = _home;
		homeOnly = homeOnlyAccess;
	}

	public void setPrefix(String prefixString) {
		this.prefix = prefixString;
	}

	public String getPrefix() {
		return prefix;
	}

	public final String getName() {
		return name;
	}

	public String getHome() {
		return home;
	}

	/**
	 * Returns home as the success value, or null on failure. The challenge argument is not used.
	 * For example, with stored password "abc", both "abc" and "-abc" are accepted.
	 */
	public String verifyPassword(String pass, String challenge) {
		// a password prefixed with '-' is also accepted
		if (password.equals(pass) || pass.startsWith("-") && password.equals(pass.substring(1))) {
			return home;
		} else {
			return null;
		}
	}

	public VirtualObject produceObject(String path, FTPServer server) throws FTPException {

		// Rejects paths that climb above their starting point. For example, "a/../../b" goes to
		// depth 1, then 0, then -1 and is rejected, while "a/./b/.." is allowed.
		if (path.startsWith("/..") || leavesRoot(path))
			throw new FTPException("Invalid access: " + path);
		return new VirtualFile(prefix + path, this, false, server);
	}

	private static boolean leavesRoot(String path) {
		int depth = 0;
		// Both '/' and '\' count as separators, so backslash segments are counted too.
		StringTokenizer tok = new StringTokenizer(path, "/\\");
		while (tok.hasMoreTokens()) {
			String seg = tok.nextToken();
			if (seg.equals("..")) {
				if (--depth < 0)
					return true;
			} else if (!seg.equals(".")) {
				depth++;
			}
		}
		return false;
	}

	/**
	 * Verifies if access to a file is authorized.
	 * 
	 * Checks: 1. If file lies within home
	 */

	public boolean verifyReadAccess(String path) {

		return verifyWriteAccess(path);
	}

	public boolean verifyWriteAccess(String path) {

		if (homeOnly) {
			try {
				// The path passed in already contains the prefix. Normalizing resolves ".." before
				// the comparison, and Path.startsWith compares whole name elements, so "/data2"
				// does not count as inside "/data". Relative paths are resolved against the
				// working directory.
				Path target = Paths.get(path).toAbsolutePath().normalize();
				Path homePath = Paths.get(prefix + home).toAbsolutePath().normalize();
				return target.startsWith(homePath);
			} catch (InvalidPathException e) {
				return false;
			}
		}

		return true;
	}

	boolean getHomeOnlyAccess() {
		return homeOnly;
	}

	String getPassword() {
		return password;
	}

	public boolean isHomeOnly() {
		return homeOnly;
	}

	public void setHomeOnly(boolean homeOnly) {
		this.homeOnly = homeOnly;
	}

	public long getSize() {
		return size;
	}

	/**
	 * The int argument is widened into the long field.
	 */
	public void setSize(int size) {
		this.size = size;
	}
	

	public String getHomePath() {
		return prefix + home;
	}
}
