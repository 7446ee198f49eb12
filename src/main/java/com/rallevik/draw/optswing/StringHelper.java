/*
 * Static helpers for strings and bytes: splitting by a literal delimiter or a fixed width,
 * joining, hex encoding and decoding of byte arrays, padding, binary rendering, big-endian packing
 * of ints, and IP text through IpAddressConverter. The methods keep no state and mostly stand
 * alone. A few build on each other: byteArray2HexString relies on byte2HexString,
 * intArray2HexString chains intArray2byteArray into byteArray2HexString, and byte2BinaryString
 * pads through fillupString.
 */
package com.rallevik.draw.optswing;

import com.rallevik.base.ArrayHelper;
import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.commons.utility.net.IpAddressConverter;

import java.util.Vector;

public final class StringHelper
{
  private StringHelper()
  {
  }

  /**
   * Splits source on every occurrence of the literal token and keeps empty pieces: "a,,b" with ","
   * yields "a", "", "b", and "a," yields "a", "". Returns null for a null source, a null or empty
   * token, or any exception during scanning.
   */
  public static String[] token(String source, String token)
  {
    if (source == null)
      return null;
    if ((token == null) || (token.length() == 0))
      return null;

    Vector target = new Vector();
    String[] parts;
    int begin = 0;
    int index = 0;
    // The loop ends once indexOf returns -1, after the remainder from begin has been added as the
    // last piece.
    while (index >= 0)
    {
      try
      {
        index = source.indexOf(token, begin);

        if (index >= 0)
        {
          target.add(source.substring(begin, index));
          begin = index + token.length();
        }
        else
        {
          target.add(source.substring(begin));
        }
      }
      catch (Exception exp)
      {
        return null;
      }
    }

    parts = (String[])ArrayHelper.vectorToArray(target);

    return parts;
  }

  /**
   * Joins the non-empty elements with token between them and skips null or empty ones. The
   * separator is appended after each element before the last, so a null or empty last element
   * leaves a trailing token: {"a","b",""} with "-" gives "a-b-". A null token joins with no
   * separators.
   */
  public static String catString(String[] array, String token)
  {
    StringBuffer result = new StringBuffer();

    if ((array == null) || (array.length == 0))
      return result.toString();

    for (int i = 0; i < (array.length - 1); i++) {
      if ((array[i] == null) || (array[i].equals("")))
        continue;
      result.append(array[i]);
      if (token != null)
        result.append(token);
    }

    if ((array[(array.length - 1)] == null) || (array[(array.length - 1)].equals("")))
    {
      return result.toString();
    }

    result.append(array[(array.length - 1)]);

    return result.toString();
  }

  public static String byteArray2HexString(byte[] array)
  {
    return byteArray2HexString(array, "");
  }

  /**
   * Each byte becomes two lowercase hex digits, joined by strSplit: {0x0A, (byte)0xFF} with ":"
   * gives "0a:ff". The array must not be null.
   */
  public static String byteArray2HexString(byte[] array, String strSplit) {
    StringBuffer src = new StringBuffer();

    for (int i = 0; i < array.length; i++) {
      String tmp = byte2HexString(array[i]);
      if (i != array.length - 1)
        src.append(tmp + strSplit);
      else {
        src.append(tmp);
      }
    }

    return src.toString().trim();
  }

  private static String byte2HexString(byte value) {
    // A one-digit hex result is left-padded with "0" so each byte contributes exactly two
    // characters.
    String tmp = Integer.toHexString(UByte.byteToUByte(value));
    if (tmp.length() == 1)
      tmp = "0" + tmp;
    return tmp;
  }

  /**
   * Decodes from the right end, two characters at a time, so an odd-length string gives its
   * leading character a byte of its own: "abc" becomes {0x0a, (byte)0xbc}. Empty input gives an
   * empty array.
   */
  public static byte[] hexString2ByteArray(String src)
  {
    if (src.length() == 0)
      return new byte[0];
    int pos = src.length();
    byte[] result = new byte[(src.length() + 1) / 2];

    for (int i = 0; i < result.length; i++) {
      pos = src.length() - i * 2;
      int start = pos - 2 < 0 ? 0 : pos - 2;
      int end = src.length() - i * 2;
      result[(result.length - i - 1)] = (byte)Integer.valueOf(src.substring(start, end), 16).intValue();
    }

    return result;
  }

  /**
   * Decodes pairs from the left into buf and stops at buf.length: "0a0b0c" into a two-byte buf
   * writes 0x0a and 0x0b. The input needs an even length, because the last pair of an odd string
   * runs past its end.
   */
  public static void hexString2ByteArray(String src, byte[] buf)
  {
    int length = (src.length() + 1) / 2;
    if (length == 0)
      return;
    if (length > buf.length)
      length = buf.length;

    for (int i = 0; i < length; i++) {
      buf[i] = (byte)Integer.valueOf(src.substring(i * 2, (i + 1) * 2), 16).intValue();
    }
  }

  /**
   * Reads fixed positions: the two leading characters are skipped, then each byte is the two hex
   * digits at offset i*3+2, with one separator character after each pair. "0x41:42" holds (7-1)/3
   * = 2 bytes, read from "41" and "42".
   */
  public static byte[] hexString2ByteArray(String src, char split)
  {
    int length = (src.length() - 2 + 1) / 3;
    if (length == 0)
      return new byte[0];

    byte[] buf = new byte[length];

    for (int i = 0; i < length; i++) {
      buf[i] = (byte)Integer.valueOf(src.substring(i * 3 + 2, i * 3 + 4), 16).intValue();
    }

    return buf;
  }

  /**
   * Decodes a colon-separated sample through the split-aware overload and prints it as text in the
   * platform default charset.
   */
  public static void main(String[] args) {
    try {
      byte[] byte1 = { -1, 1, 1, 3 };
      new String(byte1);
      String str = "0x43:68:6F:6E:67:78:69:6E:20:43:72:65:61:74:69:76:65:20:42:75:69:6C:64:69:6E:67:2C:4E:6F:2E:31:38:20:53:68:69:78:69:6E:67:20:45:61:73:74:20:53:74:72:65:65:74:2E:20:53:68:69:6A:69:6E:67:73:68:61:6E:20:44:69:73:74:72:69:63:74:2C:20:42:65:69:6A:69:6E:67:20:31:30:30:30:30:36:2C:50:2E:52:2E:43:68:69:6E:61:20:0A";
      byte[] buf = hexString2ByteArray(str, ':');
      System.out.println(new String(buf));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Cuts src into chunks of items characters, and the last chunk may be shorter: "abcde" with 2
   * gives "ab", "cd", "e". items must be positive, since zero throws ArithmeticException in the
   * length computation.
   */
  public static String[] split(String src, int items)
  {
    if (src.length() == 0)
      return new String[0];
    String[] result = new String[(src.length() + items - 1) / items];

    for (int i = 0; i < result.length; i++) {
      int start = 0 + i * items;
      int end = start + items > src.length() ? src.length() : start + items;
      result[i] = src.substring(start, end);
    }

    return result;
  }

  /**
   * Left-pads the hex form to at least four digits: 10 gives "000a", while 0x12345 stays "12345".
   */
  public static String int2HexString(int n) {
    String a = Integer.toHexString(n);
    if (a.length() != 4) {
      int tmp = 4 - a.length();
      for (int i = 0; i < tmp; i++) {
        a = "0" + a;
      }
    }
    return a;
  }

  /**
   * The byte is widened with sign extension before conversion, so (byte)0x0F gives "0f" but
   * (byte)0xF0 gives "fffffff0".
   */
  public static String int2HexString(byte n) {
    String a = Integer.toHexString(n);
    if (a.length() < 2) {
      int tmp = 2 - a.length();
      for (int i = 0; i < tmp; i++) {
        a = "0" + a;
      }
    }
    return a;
  }

  /**
   * Pads with chrPad up to destLength, in front when isBefore is true and behind otherwise. A
   * source that is already that long or longer comes back unchanged.
   */
  public static String fillupString(String source, int destLength, char chrPad, boolean isBefore)
  {
    StringBuffer padString = new StringBuffer();

    if (source.length() >= destLength) {
      return source;
    }

    for (int i = 0; i < destLength - source.length(); i++)
    {
      padString.append(chrPad);
    }

    if (isBefore) {
      return padString.toString() + source;
    }
    return source + padString.toString();
  }

  /**
   * Pads the sign-extended 32-bit binary form to 32 digits and keeps the last eight, which are the
   * byte's own bits: 5 gives "00000101" and -1 gives "11111111".
   */
  public static String byte2BinaryString(byte value)
  {
    String result = "";

    result = Integer.toBinaryString(value);

    result = fillupString(result, 32, '0', true);

    return result.substring(24);
  }

  /**
   * Packs the ints big-endian and joins the bytes with colons: {0x01020304} gives "01:02:03:04".
   */
  public static String intArray2HexString(int[] ints)
    throws Exception
  {
    byte[] bytes = intArray2byteArray(ints);
    String str = byteArray2HexString(bytes, ":");
    return str;
  }

  /**
   * Each int becomes four bytes, most significant first.
   */
  public static byte[] intArray2byteArray(int[] ints) {
    byte[] bytes = new byte[4 * ints.length];
    for (int i = 0; i < ints.length; i++) {
      bytes[(i * 4)] = (byte)((ints[i] & 0xFF000000) >> 24);
      bytes[(i * 4 + 1)] = (byte)((ints[i] & 0xFF0000) >> 16);
      bytes[(i * 4 + 2)] = (byte)((ints[i] & 0xFF00) >> 8);
      bytes[(i * 4 + 3)] = (byte)(ints[i] & 0xFF); } return bytes;
  }

  public static int[] String2intArray(String src) {
    // The bytes come from getBytes in the platform default charset and then go through
    // byteArray2intArray.
    return byteArray2intArray(src.getBytes());
  }

  /**
   * Rebuilds ints from groups of four bytes, most significant first, and drops leftover bytes past
   * a multiple of four. Masking each shifted byte stops sign extension, so {0, 0, 1, (byte)0xFF}
   * gives 511 rather than -1.
   */
  public static int[] byteArray2intArray(byte[] bytes) {
    int[] ints = new int[bytes.length / 4];
    for (int i = 0; i < ints.length; i++) {
      ints[i] = (bytes[(i * 4)] << 24 & 0xFF000000 | bytes[(i * 4 + 1)] << 16 & 0xFF0000 | bytes[(i * 4 + 2)] << 8 & 0xFF00 | bytes[(i * 4 + 3)] & 0xFF);
    }

    return ints;
  }

  public static String getstrIPByInt(int address) {
    byte[] IP = null;
    String strIP = null;
    IP = IpAddressConverter.numericToNumericArrayFormat(address);
    strIP = IpAddressConverter.numericArrayToTextFormat(IP);
    return strIP;
  }

  /**
   * Clamps a negative beginIndex to 0 and clamps length to what remains: ("hello", 3, 10) gives
   * "lo". A beginIndex past the end or a negative length still throws from substring.
   */
  public static String subString(String src, int beginIndex, int length) {
    if (beginIndex < 0)
      beginIndex = 0;
    if (length > src.length() - beginIndex)
      length = src.length() - beginIndex;
    return src.substring(beginIndex, beginIndex + length);
  }
}
