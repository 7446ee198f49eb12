package rallevik.ems.server.emssrv.ftpserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * This is the base class for all server side objects.  A typical FTP client
 * will often request object sizes, modification dates, and will sometimes
 * request folder and file listings.<p>
 */

public class VirtualObject
{
   /** Utility. */
   static String[] uniformMonth = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
   /**
    * Only subclasses create instances. The base answers every can...() query with false and
    * refuses mkdir, delete and rename.
    */
   protected VirtualObject()
   {
   }

   /**
    * If this object can be listed, return true and implement list()
    */
   public boolean canList()
   {
      return false;
   }

   /**
    * If this is a folder, write the listing of this folder to out
    */
   public void list(PrintWriter out, String patt, boolean verbose) throws FTPException
   {
      throw new FTPException("list: not implemented");
   }

   /**
    * If this object can be read, return true and implement read().
    */
   public boolean canRead()
   {
      return false;
   }

   /**
    * Read bytes from the object into the given stream.
    */
   public void read(OutputStream outbos, int bs, long offset) throws IOException, FTPException
   {
   }

   /**
    * If this object can have bytes written to it, return true and implement
    * write()
    */
   public boolean canWrite()
   {
      return false;
   }

   /**
    * True if a filesize limit exists (instead of timing out).
    */
   public boolean isSizeLimit()
   {
      return false;
   }

   /**
    * Write bytes from the given stream into the object.
    */
   public void write(InputStream in, int bs, long offset) throws IOException, FTPException
   {
   }

   /**
    * What is the size of this object?
    */
   public long size() throws FTPException
   {
      return 0L;
   }

   /**
    * What is the last modified time of this object?
    */
   public long lastModified() throws FTPException
   {
      return System.currentTimeMillis();
   }

   /**
    * For HTTP:  return the mime type of this object.
    */
   public String getMimeType()
   {
      return "unknown/unknown";
   }

   /**
    * Not required, but can return the HTML description of this file/folder
    */
   public Reader getAnnotationReader()
   {
      return null;
   }

   /**
    * Creates this object as a folder
    */
   public void mkdir() throws FTPException
   {
      throw new FTPException(getClass().getName()+": mkdir not implemented");
   }

   /**
    * Deletes this file or folder
    */
   public void delete() throws FTPException
   {
      throw new FTPException(getClass().getName()+": delete not implemented");
   }

   /**
    * Renames this file or folder
    */
   public void renameTo(VirtualObject dest) throws FTPException
   {
      throw new FTPException(getClass().getName()+": rename not implemented");
   }

   /**
    * Creates a "ls" string.  This is usually the output of a format in
    * a VirtualObject that implements list.
    *
    * @param dir true if a directory
    * @param rw [r-][w-][x-]
    * @param user actual user name
    * @param date as either a long or as a Date: the last-modified date.
    * @param size the size of the file
    * @param name file/directory name
    */
   public static String formatLsString(boolean dir, String rw, String user, Object date, long size, String name)
   {
      StringBuffer usr = new StringBuffer();
      if(user==null)
         user = "unknown";
      // The owner is right-aligned in 20 columns. A longer name is not cut, because a negative pad
      // count skips the loop.
      int p = 20 - user.length();
      for(int i=0; i<p; i++)
         usr.append(' ');
      usr.append(user);
      StringBuffer sz = new StringBuffer();
      String sl = Long.toString(size);
      // The size is right-aligned in 14 columns, e.g. 1234 becomes ten spaces followed by 1234.
      p = 14 - sl.length();
      for(int i=0; i<p; i++)
         sz.append(' ');
      sz.append(sl);
      Calendar cal = Calendar.getInstance();
      // A minimum of two digits keeps day, hour and minute at a fixed width, e.g. 3 prints as 03.
      NumberFormat twoDigitFormat = NumberFormat.getInstance();
      twoDigitFormat.setGroupingUsed(false);
      twoDigitFormat.setMinimumIntegerDigits(2);
      // A Date is used as is and a Long is taken as epoch milliseconds. Anything else, null
      // included, falls back to the current time.
      if(!(date instanceof Date)) {
         if(date instanceof Long)
            date = new Date(((Long)date).longValue());
         else
            date = new Date();
      }
      cal.setTime((Date)date);
      String dateBuf;
      // 28512000000 ms is 330 × 86400000. A future date gives a negative difference, so it shows
      // the time-of-day form.
      long diff = System.currentTimeMillis() - ((Date) date).getTime();
      if(diff > 28512000000L)   // older than 330 days: show the year, e.g. Jan 03  2000
         dateBuf = uniformMonth[cal.get(Calendar.MONTH)] + ' ' + twoDigitFormat.format(cal.get(Calendar.DAY_OF_MONTH)) + "  " + cal.get(Calendar.YEAR);
      else
         dateBuf = uniformMonth[cal.get(Calendar.MONTH)] + ' ' + twoDigitFormat.format(cal.get(Calendar.DAY_OF_MONTH)) + ' ' + twoDigitFormat.format(cal.get(Calendar.HOUR_OF_DAY)) + ':' + twoDigitFormat.format(cal.get(Calendar.MINUTE));
      // The same rw triple is repeated for owner, group and other. The link count is 3 for folders
      // and 1 for files, e.g. a folder with "rw-" gives "drw-rw-rw-  3".
      String res = (dir?"d":"-")+rw+rw+rw+"  "+(dir?"3 ":"1 ")+usr+' '+sz+' '+dateBuf+' '+name;
      return res;
   }

   /**
    * Returns the MIME type for a file name, with specialization
    */
   public static String getMimeType(String n)
   {
      // Lowercasing makes the suffix test case-insensitive, so FILE.PS is postscript. A null name
      // throws.
      n = n.toLowerCase();
      if(n.endsWith(".ps"))
         return "application/postscript";
      if(n.endsWith(".pcl"))
         return "application/x-pcl";
      if(n.endsWith(".tif") || n.endsWith(".tiff") || n.endsWith(".etx"))
         return "image/tiff";
      else if(n.endsWith(".gif"))
         return "image/gif";
      else if(n.endsWith(".jpg") || n.endsWith(".jpeg"))
         return "image/jpeg";
      else if(n.endsWith(".htm") || n.endsWith(".html"))
         return "text/html";
      else {
         // Besides .txt, only a name with no dot anywhere counts as plain text. Any other unknown
         // suffix is binary.
         if(n.endsWith(".txt") || n.indexOf('.') < 0)
            return "text/plain";
         return "application/octet-stream";
      }
   }

}
