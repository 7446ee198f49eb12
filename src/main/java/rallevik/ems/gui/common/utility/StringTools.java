/*
 * Checks input-field strings for blankness and length, compares strings, and splits file names
 * into extension and base name.
 */
package rallevik.ems.gui.common.utility;

import com.rallevik.commons.utility.io.FileHelper;

import java.io.File;
import java.util.StringTokenizer;

/**
 * 针对输入框字符串的一些工具类
 */
public class StringTools {

    /**
    * 用于检查输入的字符串是否合法
    * EMPTY STRING: return 1
    * TOO SHORT   : return 2
    * TOO LONG    : return 3
    * CORRECT     ; return 0
    */
    public static int checkString(String str, int minSize, int maxSize) {
      String trimStr = new String();
      // StringTokenizer splits on default whitespace, so joining its tokens drops every space, tab
      // and line break.
      StringTokenizer strTokenizer = new StringTokenizer(str);
      // 去掉str里所有的空白字符，再放进trimStr里面
      while (strTokenizer.hasMoreTokens()) {
        trimStr += strTokenizer.nextToken();
      }
      // Blankness is judged on the stripped text but length on the original. So "  ab " with
      // minSize 6 gives 2 (length 5), and "   " gives 1 whatever the bounds.
      if (trimStr.equals("")) { // 空字符串
        return 1;
      }
      if (str.length() < minSize) { // 太短字符串
        return 2;
      }
      if (str.length() > maxSize) { // 太长字符串
        return 3;
      }
      return 0; // 长度正确
    }

    public static int checkString(char[] str, int minSize, int maxSize) {
      return checkString(new String(str), minSize, maxSize);
    }

    /**
     * 取出str1, 和str2进行比较，当前只是简单地判断两个字符串是否相同
     */
     public static boolean compareString(String str1, String str2) {
      // str1 must not be null; a null str2 simply gives false.
      if (str1.equals(str2)) {
        return true;
      } else {
        return false;
      }
     }

    public static boolean compareString(char[] str1, char[] str2) {
      return compareString(new String(str1), new String(str2));
    }

    /**
     * 根据文件来得到文件的拓展名
     * @param f File
     * @return String
     */
    public static String getSuffix(File f) {
        String s = f.getPath();
        String suffix = null;
        int i = s.lastIndexOf(".");
        // A dot at index 0 or as the last character gives null; "Data.XML" gives "xml".
        if (i > 0 && i < s.length() - 1) {
            suffix = s.substring(i + 1).toLowerCase();
        }
        return suffix;
    }

  public static String getMainContent(String str){
    int i = str.lastIndexOf(FileHelper.getPathSeparator());
    int j = str.lastIndexOf(".");
    // Takes the text between the last separator and the last dot. With no separator, i is -1 and
    // the text starts at 0; a string with no dot makes substring throw.
    String subString = str.substring(i+1,j);
    return subString;
  }
}
