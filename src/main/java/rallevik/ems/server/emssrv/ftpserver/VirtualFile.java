/*
 * Connects one virtual path to a local File and carries out the FTP file operations on it. These
 * are listing, reading (with optional LF to CRLF translation or a resume offset), writing or
 * appending, the size-limit check, mkdir, delete and rename. The can* methods combine file-system
 * state with the owning FTPUser's access rules. read and write make no access checks of their own.
 */
package rallevik.ems.server.emssrv.ftpserver;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.util.Date;
import java.util.Vector;

import rallevik.ems.server.emssrv.ftpserver.util.match.FileMatchingPattern;

public class VirtualFile extends VirtualObject {

	File file;// 抽象路径

	/**
	 * Holds prefix plus the client path, with '/' separators. This string is used for the access
	 * checks, while the file field uses the platform separator.
	 */
	String path; // abs path

	boolean readOnly;

	FTPUser user;

	FTPServer server;

	VirtualFile(String _path, FTPUser _user, boolean _readOnly, FTPServer ftpServer) {
		path = _path;
		String fname = path.replace('/', File.separatorChar);

		// make bare drive paths ("C:" or "C:\") usable on Windows
		if (File.separatorChar == '\\') {
			// On Windows, "C:" on its own names the drive's current directory, so "C:" and "C:\"
			// are both turned into "C:\." to point at the drive root.
			if (fname.length() == 2 && Character.isLetter(fname.charAt(0)) && fname.charAt(1) == ':') {
				fname = fname + "\\.";
			} else if (fname.length() == 3 && Character.isLetter(fname.charAt(0)) && fname.charAt(1) == ':' && fname.charAt(2) == '\\') {
				fname = fname + ".";
			}
		}

		file = new File(fname);

		readOnly = _readOnly;
		user = _user;
		server = ftpServer;
	}

	public boolean canList() {
		return file.isDirectory() && user.verifyReadAccess(path);
	}

	/**
	 * writes a listing of filenames (for verbose==false) or a
	 * listing in Unix 'ls' format (verbose==true)
	 * 
	 * @param patt a <tt>String</tt> or <tt>null</tt> if the LIST command had
	 *         no argument.
	 */
	public void list(PrintWriter out, String patt, boolean verbose) throws FTPException {

		String[] list;

		// 如果输入为空
		if (patt == null) {
			// File.list returns null when this is not a directory or cannot be read, and in that
			// case nothing is written.
			list = file.list();
		} else {
			Vector vector = new Vector();
			// One pattern may expand to several. Each has its ~ prefix substituted, and all the
			// matches are gathered into one vector.
			String[] pat_list = FileMatchingPattern.expand(patt); // 文件名匹配

			for (int i = 0; i < pat_list.length; ++i) {
				String pattstr = server.homeSubstitution(pat_list[i], user.getName());

				new FileMatchingPattern(pattstr).list(file, vector);
			}

			list = new String[vector.size()];
			vector.copyInto(list);
		}

		if (list == null)
			return;

		for (int i = 0; i < list.length; ++i) {
			if (verbose) {
				File ent;
				// Entries that start with '/' or have a drive letter are used as absolute paths.
				// All others are resolved relative to this directory.
				if (list[i].startsWith("/") || (list[i].length() >= 2 && list[i].charAt(1) == ':'))
					ent = new File(list[i].replace('/', File.separatorChar));
				else
					ent = new File(file, list[i].replace('/', File.separatorChar));

				// Builds a three-character permission string. For example, a readable, writable
				// entry gets "rw-" and a read-only one gets "r--".
				String rw;
				if (ent.canRead()) {
					rw = "r";
				} else {
					rw = "-";
				}

				if (ent.canWrite()) {
					rw += "w-";
				} else {
					rw += "--";
				}

				out.write(formatLsString(ent.isDirectory(), rw, "generic", new Date(ent.lastModified()), ent.length(), list[i]));

				out.write("\r\n");
			} else {
				out.write(list[i]);
				out.write("\r\n");
			}
		}

		out.flush();
	}

	public boolean canRead() {
		return !file.isDirectory() && file.canRead() && user.verifyReadAccess(path);
	}

	/**
	 * copies contents of file to an output stream. Uses mode to apply
	 * transformations.
	 */

	public void read(OutputStream out, int mode, long offset) throws IOException, FTPException {

		byte[] buffer = new byte[8192];

		// Offset 0 streams the file from the start and applies the mode. Any other offset seeks
		// there and copies raw bytes, so the mode is ignored when a transfer is resumed.
		if (offset == 0) {

			FileInputStream in = new FileInputStream(file);

			if (mode == 0) {
				// write output with LF translated to CR LF.

				// used to check for preceeding \r
				boolean flagCR = false;

				out = new BufferedOutputStream(out);

				int r;

				while ((r = in.read(buffer)) > 0) {

					int start = 0;
					for (int i = 0; i < r; ++i) {

						int c = buffer[i];

						// Trace for "a\nb": write "a" and then '\r', and leave start on the '\n',
						// so the output is "a\r\nb". A '\n' that already follows '\r' is left
						// alone, and flagCR carries across reads. A '\n' at the first byte of a
						// read is written unchanged.
						if (c == '\n' && !flagCR && i >= 1) {
							out.write(buffer, start, i - start);
							out.write('\r');
							start = i;
						}

						flagCR = c == '\r';
					}

					if (start < r) {
						out.write(buffer, start, r - start);
					}

				}

			} else {
				// no conversion needed
				int r;

				while ((r = in.read(buffer)) > 0) {
					out.write(buffer, 0, r);
				}
			}

			out.flush();

			in.close();
		} else {
			RandomAccessFile in = new RandomAccessFile(file, "r");

			in.seek(offset);

			int r;

			while ((r = in.read(buffer)) > 0) {
				out.write(buffer, 0, r);
			}

			out.flush();

			in.close();
		}

	}

	public boolean canWrite() {
		// A plain file can only be created or written if its parent directory exists.
		if (!file.isDirectory()) {
			File parent = new File(file.getParent());
			if (!parent.exists())
				return false;
		}
		// Writable only if this object is not read-only, the file is new or already writable, and
		// the user's home rule allows the path.
		return !readOnly && (!file.exists() || file.canWrite()) && user.verifyWriteAccess(path);
	}

	public boolean isSizeLimit() {

		// A size of 0 means unlimited. For example, with size 1000, a home tree of 900 bytes and
		// this file at 200 bytes, 1000 < 1100, so the limit is hit.
		if (user.size == 0)
			return false;

		return user.size < totalFileSize(user.getHomePath()) + file.length();
	}

	/**
	 * 
	 * writes the contents read from an input stream to the file. A negative
	 * offset appends, a positive one writes from that position.
	 */
	public void write(InputStream in, int mode, long offset) throws IOException, FTPException {

		byte[] buffer = new byte[8192];

		// A negative offset appends and 0 truncates. A positive offset seeks and overwrites in
		// place without truncating the rest.
		boolean append = offset < 0;

		if (offset > 0) {
			RandomAccessFile out = new RandomAccessFile(file, "rw");
			out.seek(offset);

			int r;
			while ((r = in.read(buffer)) > 0) {
				out.write(buffer, 0, r);
			}

			out.close();
		} else {
			// The mode is ignored, so uploads are always stored byte for byte.
			FileOutputStream out = new FileOutputStream(file.getAbsolutePath(), append);

			int r;
			while ((r = in.read(buffer)) > 0) {
				out.write(buffer, 0, r);
			}

			out.close();
		}

	}

	public Reader getAnnotationReader() {

		// The annotation is read from a ".annot" file inside this directory. The method returns
		// null if that file is missing or cannot be read.
		File annot = new File(file, ".annot");

		if (annot.canRead()) {

			try {
				return new FileReader(annot);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

		}

		return null;

	}

	public long size() throws FTPException {
		return file.length();
	}

	public long lastModified() throws FTPException {
		return file.lastModified();
	}

	public String getMimeType() {
		return getMimeType(file.getName());
	}

	public void mkdir() throws FTPException {
		if (!file.mkdir())
			throw new FTPException("'" + file.getName() + "': cannot create.");
	}

	public void delete() throws FTPException {
		if (!file.delete())
			throw new FTPException("'" + file.getName() + "': cannot delete.");
	}

	public void renameTo(VirtualObject dest) throws FTPException {
		if (dest instanceof VirtualFile) {

			// Only another VirtualFile can be a destination. A false result from File.renameTo
			// becomes an FTPException.
			if (!file.renameTo(((VirtualFile) dest).file))
				throw new FTPException("'" + file.getName() + "': cannot rename.");

		} else {
			throw new FTPException("Cannot rename File to " + dest.getClass().getName() + ".");
		}
	}

	public long totalFileSize(File file) {
		// Sums file lengths recursively. Directories whose listing fails count as 0.
		if (file.isFile())
			return file.length();
		File[] subFiles = file.listFiles();
		if (subFiles == null)
			return 0;
		long size = 0;
		int len = subFiles.length;
		for (int i = 0; i < len; i++)
			size += totalFileSize(subFiles[i]);
		return size;
	}

	public long totalFileSize(String filePath) {
		File file = new File(filePath);
		return totalFileSize(file);
	}
}// VirtualFile
