/*
 * Stand-in for the BoxSystem class of the outside embedded database iBoxDB.LocalServer (no
 * registry serves it), written from the project's callers: DBDebug.DeleteDBFiles removes the
 * files of the numbered databases, and refuses while one of them is open.
 */
package iBoxDB.LocalServer;

import java.io.File;

public class BoxSystem {

	public static class DBDebug {

		public static boolean DeleteDBFiles(long[] numbers) {
			return DeleteDBFiles(numbers, DB.rootFolder());
		}

		public static boolean DeleteDBFiles(long[] numbers, String root) {
			synchronized (DB.openFiles) {
				for (int i = 0; i < numbers.length; i++) {
					if (DB.openFiles.contains(DB.dbFile(numbers[i], root).getAbsolutePath())) {
						return false;
					}
				}
				boolean ok = true;
				for (int i = 0; i < numbers.length; i++) {
					File f = DB.dbFile(numbers[i], root);
					if (f.exists() && !f.delete()) {
						ok = false;
					}
				}
				return ok;
			}
		}
	}
}
