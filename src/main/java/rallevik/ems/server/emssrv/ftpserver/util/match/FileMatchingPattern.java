package rallevik.ems.server.emssrv.ftpserver.util.match;

import java.io.File;
import java.util.Vector;

/**
 * Does glob-style matching of paths, given a pattern.  If the pattern looks like
 * /aaaa/bbbb/cccc or c:/aaaa, matching starts at that root.  Otherwise, it starts
 * at the folder given to list().  Components are separated by forward slashes.<p>
 *
 * Each component of the pattern is separately processed when list() is called.
 * Matching paths are returned in the supplied Vector.<p>
 */

public class FileMatchingPattern
{
   private FileMatchingFilter[] patt;

   private String absolute;       // absolute pathname ("/" or "c:\")

   /**
    * Splits a pattern with forward slashes into one filter per component.
    */
   public FileMatchingPattern(String pattern)
   {
      int st = 0, nd;
      Vector vec = new Vector();
      if(pattern.startsWith("/"))
         absolute = File.separator;
      else if(pattern.length()>=2 && pattern.charAt(1) == ':') {
         absolute = pattern.substring(0,2) + File.separator;
         pattern = pattern.substring(2);
      }
      // Skips the slash that follows the root, e.g. c:/x/y on Windows gives root c:\ and
      // components x and y.
      if(absolute != null) {
         st = 1;
      }
      do {
         nd = pattern.indexOf("/", st);
         int last = nd;
         if(last < 0)
            last = pattern.length();
         vec.addElement(new FileMatchingFilter(pattern.substring(st, last)));
         st = nd + 1;
      } while(nd >= 0);
      patt = new FileMatchingFilter[vec.size()];
      vec.copyInto(patt);
   }

   /**
    * Lists all paths matching the pattern.
    *
    * @param dir the folder to start from for relative patterns.
    * @param flist a Vector; all paths that match the pattern are added.
    */
   public void list(File dir, Vector flist)
   {   
      if(absolute != null) {
         // start with absolute path
         dir = new File(absolute);
         // Collected paths start with the root written with forward slashes.
         list(dir, 0, flist, absolute.replace(File.separatorChar, '/'));
      }
      else {
         list(dir, 0, flist, "");
      }
   }

   private void list(File dir, int midx, Vector flist, String acc)
   {
      // File.list returns null when dir cannot be listed as a folder. The component is then tried
      // as an exact name.
      String[] dirlist = dir.list(patt[midx]);
      if(dirlist == null) {
         // dir could not be listed: try the component as a literal name
         String name = new String(patt[midx].patt);
         File test = new File(dir, name);
         if(!test.exists())
            return;
         dirlist = new String[1];
         dirlist[0] = name;
      }
      midx++;
      if(midx == patt.length) {
         // all components matched and ended: recursion done
         for(int i=0; i<dirlist.length; i++)
            flist.addElement(acc + dirlist[i]);
      }
      else {
         // still matching: descend into each match
         for(int i=0; i<dirlist.length; i++) {
            list(new File(dir,dirlist[i]), midx, flist, acc + dirlist[i] + "/");
         }
      }
   }

   /**
    * Expands the given pattern string so that {a,b,c} directives become, in 
    * the returned array, patterns unique to |a| |b| and |c|.
    */
   public static String[] expand(String patt)
   {
      // Without a brace, the pattern comes back unchanged as the only element.
      int index = patt.indexOf('{');
      if(index < 0) {
         String[] result = { patt };
         return(result);
      }
      else {
         Vector acc = new Vector();
         expandAcc(patt, acc);
         String[] result = new String[acc.size()];
         acc.copyInto(result);
         return(result);
      }
   }

   /**
    * Expands the first brace group, and each result still holding a brace recurses, e.g.
    * x{a,b{1,2}} gives xa, xb1 and xb2.
    */
   private static void expandAcc(String patt, Vector acc)
   {
      int i, index;
      int c;
      char[] arr = patt.toCharArray();
      // find brace
      index = patt.indexOf('{');
      c = 0;
      String exp, ext;
      ext = new String(arr, 0, index);
      Vector ins = new Vector();
      int st = index + 1;
      for(i=st; i<arr.length && c >= 0; i++) {
         // Inside a nested group only its closing brace counts, so nested commas stay in the
         // current element.
         if(c > 0) {
            if(arr[i] == '}')
               c--;
         }
         else {
            switch(arr[i]) {
            case '{':               // nested open brace
               c++;
               break;
            case '}':               // closing brace
               c--;
               ins.addElement(new String(arr, st, i - st));
               break;
            case ',':               // produce one element
               ins.addElement(new String(arr, st, i - st));
               st = i + 1;
               break;
            }
         }
      }
      // The loop stopped one past the closing brace, so this is the text after the group. Any
      // braces in it are expanded by the recursion below.
      exp = new String(arr, i, arr.length - i);
      for(i=0; i<ins.size(); i++) {
         String sub = ext + ((String) ins.elementAt(i)) + exp;
         if(sub.indexOf('{') >= 0)
            expandAcc(sub, acc);   // continue following the threads
         else
            acc.addElement(sub);
      }
   }
}
