/*
 * Holds protocol constants as public static fields set in the static initializer, plus four public
 * short fields per instance with no behavior of their own. IPConf.setIPmodel splits the edition
 * constants into a high byte and a low byte to match reply tokens 14 and 15.
 */
package com.rallevik.ipconf.model;

import org.apache.log4j.Logger;

public class RARPPacket
{
  private static Logger logger = Logger.getLogger(RARPPacket.class
    .getName());

  private static String fileName = "conf/protocol.properties";
  /**
   * None of these fields are final, so any code may reassign them and change what IPConf
   * recognizes.
   */
  public static short RALLEVIK_IPCONFPRO;
  public static short RALLEVIK_EDITION_1_0;
  public static short RALLEVIK_EDITION_1_1;
  public static byte RALLEVIK_REQUEST;
  public static byte RALLEVIK_RESPONSE;
  public static byte RALLEVIK_MODIFY;
  public static byte RALLEVIK_CONFIRM;
  public static byte RALLEVIK_LIGHT_ON;
  public static byte RALLEVIK_LIGHT_OFF;
  public static byte RALLEVIK_ENDSEND;
  public static short RALLEVIK_END;
  public static byte RALLEVIK_REQUESTDATA;
  public short type;
  public short version;
  public short data;
  public short end;

  public static void main(String[] args)
  {
  }

  static
  {
    RALLEVIK_IPCONFPRO = 1571;
    RALLEVIK_EDITION_1_0 = 8960;

    RALLEVIK_EDITION_1_1 = 9216;

    RALLEVIK_REQUEST = 16;
    RALLEVIK_RESPONSE = 32;
    RALLEVIK_MODIFY = 48;
    RALLEVIK_CONFIRM = 64;
    RALLEVIK_LIGHT_ON = 80;
    RALLEVIK_LIGHT_OFF = 96;
    RALLEVIK_ENDSEND = 0;
    RALLEVIK_END = 26248;
    RALLEVIK_REQUESTDATA = 0;
  }
}
