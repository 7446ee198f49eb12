/*
 * Turns a device reply, given as space-separated hex tokens, into an IP model. setIPmodel first
 * detects the format. Versions 1.0 and 1.1 need more than 60 tokens and the matching RARPPacket
 * edition value in tokens 14 and 15, and version 0.1 needs exactly 42 tokens. The 1.x formats are
 * read as tag, length and value fields in a fixed order, while 0.1 is read from fixed positions.
 * tagAt returns "" past the end, so a missing trailing field is skipped, and truncated or
 * unrecognized input yields null.
 */
package com.rallevik.ipconf.model;

import rallevik.ems.common.event.Messages;

import org.apache.log4j.Logger;

public class IPConf
{
  private static Logger logger = Logger.getLogger(IPConf.class
    .getName());
  private static String fileName = "conf/protocol.properties";

  /**
   * Localized text from Messages under "Nonsupport", placed in every field the detected format
   * does not carry.
   */
  public static String NONSPT = Messages.getString("Nonsupport");

  // Parses a space-separated hex dump of a device reply into an IP model.
  public IP setIPmodel(String result) {
    // Tokens are compared in the form Integer.toHexString produces, with no leading zeros. A limit
    // of 0 drops trailing empty strings.
    String[] model = result.split(" ", 0);
    int index = 14;
    String version = "";

    // Version 1.0 needs token 14 to equal the high byte (>> 8) and token 15 the low byte (& 0xFF)
    // of RALLEVIK_EDITION_1_0, both written in hex.
    if ((model.length > 60) && 
      (model[index].equals(Integer.toHexString(RARPPacket.RALLEVIK_EDITION_1_0 >> 8))) && 
      (model[(index + 1)].equals(Integer.toHexString(RARPPacket.RALLEVIK_EDITION_1_0 & 0xFF))))
    {
      version = "1.0";
    }
    else if ((model.length > 60) && 
      (model[index].equals(Integer.toHexString(RARPPacket.RALLEVIK_EDITION_1_1 >> 8))) && 
      (model[(index + 1)].equals(String.valueOf(RARPPacket.RALLEVIK_EDITION_1_1 & 0xFF))))
    {
      version = "1.1";
    }
    else if (model.length == 42)
    {
      version = "0.1";
    }

    // Skips the edition bytes. Tokens 16 and 17 must then be "0" and "20", where 0x20 equals
    // RARPPacket.RALLEVIK_RESPONSE; otherwise null is returned.
    if (version.contains("1.")) {
      index += 2;

      if (model[(index++)].equals("0")) {
        if (model[(index++)].equals("20")) {
          IP ipmodel = new IP();

          int len = 0;
          // Tokens 18 and 19 are kept together, separated by a space, as the confirm value.
          String verification = model[(index++)] + " " + 
            model[(index++)];
          String mac = "";
          if (model[(index++)].equals("20")) {
            // len is the position of the length token plus its hex value L, so the loop plus the
            // final read take exactly L values. With the length token at p and L = 6, values p+1
            // to p+6 are read. Returning null when len reaches model.length keeps the last read
            // inside the array.
            len = index + Integer.parseInt(model[(index++)], 16);
            if ((len >= model.length) || (index >= model.length)) {
              return null;
            }
            while (index < len) {
              // One-digit MAC tokens are padded, so "6" becomes "06".
              if (model[index].length() == 1) {
                model[index] = ("0" + model[index]);
              }
              mac = mac + model[(index++)] + ":";
            }
            if (model[index].length() == 1) {
              model[index] = ("0" + model[index]);
            }
            mac = mac + model[(index++)];
          }
          String ip = "";
          // Each tag check consumes one token even when it does not match, so a mismatch shifts
          // where the following tags are looked for.
          if (tagAt(model, index++).equals("14")) {
            if (index >= model.length) {
              return null;
            }
            len = index + Integer.parseInt(model[(index++)], 16);
            if ((len >= model.length) || (index >= model.length)) {
              return null;
            }
            while (index < len) {
              ip = ip + Integer.parseInt(model[(index++)], 
                16) + ".";
            }
            ip = ip + Integer.parseInt(model[(index++)], 16);
          }
          String mask = "";
          if (tagAt(model, index++).equals("24")) {
            if (index >= model.length) {
              return null;
            }
            len = index + Integer.parseInt(model[(index++)], 16);
            if ((len >= model.length) || (index >= model.length)) {
              return null;
            }
            while (index < len) {
              mask = mask + Integer.parseInt(model[(index++)], 
                16) + ".";
            }
            mask = mask + Integer.parseInt(model[(index++)], 16);
          }
          String gateway = "";
          if (tagAt(model, index++).equals("34")) {
            if (index >= model.length) {
              return null;
            }
            len = index + Integer.parseInt(model[(index++)], 16);
            if ((len >= model.length) || (index >= model.length)) {
              return null;
            }
            while (index < len) {
              gateway = gateway + 
                Integer.parseInt(model[(index++)], 16) + ".";
            }
            gateway = gateway + Integer.parseInt(model[(index++)], 
              16);
          }
          String desc = "";
          if (tagAt(model, index++).equals("30")) {
            if (index >= model.length) {
              return null;
            }
            len = index + Integer.parseInt(model[(index++)], 16);
            if ((len >= model.length) || (index >= model.length)) {
              return null;
            }
            while (index < len) {
              // Each description value is a single character given by its hex code.
              desc = desc + 
                (char)Integer.parseInt(model[(index++)], 16);
            }
            desc = desc + (char)Integer.parseInt(model[(index++)], 
              16);
          }

          // Only version 1.1 reads a disturbance field, tagged "40".
          if ((version == "1.1") && (tagAt(model, index++).equals("40"))) {
            String disturbance = "";
            if (index >= model.length) {
              return null;
            }
            len = index + Integer.parseInt(model[(index++)], 16);
            if ((len >= model.length) || (index >= model.length)) {
              return null;
            }
            while (index < len) {
              disturbance = disturbance + 
                (char)Integer.parseInt(model[(index++)], 
                16);
            }
            disturbance = disturbance + 
              (char)Integer.parseInt(model[(index++)], 16);
            ipmodel.setDisturb(disturbance);
          }

          ipmodel.setConfirm(verification);
          ipmodel.setOldDesc(desc);
          ipmodel.setNewDesc(desc);
          // For version 1.0 the new description, username and password are set to NONSPT, while
          // the old description keeps the parsed text.
          if (version == "1.0") {
            ipmodel.setNewDesc(NONSPT);
            ipmodel.setUsername(NONSPT);
            ipmodel.setPassword(NONSPT);
          }

          ipmodel.setOldIP(ip);
          ipmodel.setOldMask(mask);
          ipmodel.setOldGateway(gateway);

          ipmodel.setMac(mac);
          ipmodel.setVersion(version);

          return ipmodel;
        }
      }
    }
    else if (version.contains("0.")) {
      // Format 0.1 uses fixed positions: tokens 22 to 27 form the MAC joined by colons, then
      // tokens 28 to 31 form the IP. The 42-token check keeps these reads inside the array.
      index += 8;
      IP ipmodel = new IP();

      int len = 0;
      String mac = "";
      len = 27;
      while (index < len) {
        if (model[index].length() == 1) {
          model[index] = ("0" + model[index]);
        }
        mac = mac + model[(index++)] + ":";
      }
      if (model[index].length() == 1) {
        model[index] = ("0" + model[index]);
      }
      mac = mac + model[(index++)];
      System.out.println("mac=" + mac);
      String ip = "";
      len = index + 3;
      while (index < len) {
        ip = ip + Integer.parseInt(model[(index++)], 16) + ".";
      }
      ip = ip + Integer.parseInt(model[(index++)], 16);
      System.out.println("setIPmodel ip=" + ip);
      ipmodel.setOldDesc(NONSPT);
      ipmodel.setNewDesc(NONSPT);
      ipmodel.setUsername(NONSPT);
      ipmodel.setPassword(NONSPT);
      ipmodel.setOldIP(ip);
      ipmodel.setNewIP(NONSPT);
      ipmodel.setNewGateway(NONSPT);
      ipmodel.setNewMask(NONSPT);

      ipmodel.setOldMask(NONSPT);
      ipmodel.setOldGateway(NONSPT);

      ipmodel.setMac(mac);
      ipmodel.setVersion(version);

      return ipmodel;
    }

    // Also reached when no format was recognized.
    return null;
  }

  private static String tagAt(String[] model, int index) {
    return index < model.length ? model[index] : "";
  }

  public static void main(String[] args)
  {
    IPConf ipc = new IPConf();
    String ss = "0 1c 25 be a0 fa 0 72 74 17 51 75 8 6 23 0 0 20 b6 cf 30 6 0 72 74 17 51 75 14 4 c0 a8 b7 59 20 6 53 57 49 54 43 48 0 0 66 88 0 0";
    // Runs a sample reply through setIPmodel and discards the result.
    ipc.setIPmodel(ss);
  }
}
