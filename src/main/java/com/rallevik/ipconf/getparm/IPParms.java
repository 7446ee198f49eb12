/*
 * Selects a packet-capture interface through jpcap and hands out a captor and a sender for it. The
 * static port holds the chosen index into the device list and is shared by every instance. getIPs
 * sets that index, and getDevice uses it to pick and cache the device. getCaptor opens this.device
 * lazily, getSender derives from that captor, and getInetAddress reads the same device, so
 * getDevice has to run first to set it.
 */
package com.rallevik.ipconf.getparm;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Properties;

import jpcap.JpcapCaptor;
import jpcap.JpcapSender;
import jpcap.NetworkInterface;

import org.apache.log4j.Logger;

public class IPParms
{
  private static Logger logger = Logger.getLogger(IPParms.class
    .getName());
  private String fileName = "conf/device.properties";
  private NetworkInterface[] devices;
  private NetworkInterface device = null;
  private JpcapCaptor captor;
  private Properties p;
  /**
   * Defaults to 0 from the static block; -1 stops getDevice from choosing a device.
   */
  private static int port;

  public static int getPort()
  {
    return port;
  }

  public static void setPort(int port) {
    IPParms.port = port;
  }

  public NetworkInterface getDevice()
  {
    NetworkInterface[] array;
    if ((port != -1) && 
      (this.device == null)) {
      array = getNetInterface();
      for (int i = 0; i < array.length; i++) {
        logger
          .info("网络接口： " + array[i].description);
      }
      logger.info(" port : " + port);
      System.out.println(" port : " + port);
      // An index beyond the device list throws ArrayIndexOutOfBoundsException. Once a device is
      // cached, later changes to port have no effect.
      this.device = getNetInterface()[port];
    }

    return this.device;
  }

  public JpcapCaptor getCaptor()
  {
    try {
      if (this.captor == null) {
        // Opens with a snapshot length of 2000 bytes, non-promiscuous, and a 1000 ms timeout. On
        // IOException captor stays null, so the next call tries again.
        this.captor = JpcapCaptor.openDevice(this.device, 2000, 
          false, 1000);
      }
      return this.captor;
    } catch (IOException e) {
      logger.error("开启网络接口出错： " + e.getMessage());
      return null;
    }
  }

  public JpcapSender getSender()
  {
    JpcapCaptor c = getCaptor();
    if (c == null) {
      return null;
    }
    JpcapSender sender = c.getJpcapSenderInstance();
    return sender;
  }

  public InetAddress getInetAddress()
  {
    InetAddress srcip = null;

    // Takes the first IPv4 address of the cached device, or null if it has none.
    for (int i = 0; i < this.device.addresses.length; i++) {
      if ((this.device.addresses[i].address instanceof Inet4Address)) {
        srcip = this.device.addresses[i].address;
        break;
      }

    }

    return srcip;
  }

  public NetworkInterface[] getNetInterface()
  {
    // The list is refreshed only while no device is cached; after that the stored array is
    // returned as it is.
    if (this.device == null) {
      this.devices = JpcapCaptor.getDeviceList();
    }
    return this.devices;
  }

  private static String parseByte(byte b) {
    // Sign extension turns negative bytes into long hex strings, but the last two characters are
    // still the byte's digits: (byte)0xAB gives "ffffffab", which is cut to "ab".
    String s = "00" + Integer.toHexString(b);
    return s.substring(s.length() - 2);
  }

  public String[] getNetInterfaceString()
  {
    this.devices = JpcapCaptor.getDeviceList();
    String[] devicesStr = new String[this.devices.length];

    for (int i = 0; i < this.devices.length; i++) {
      byte[] addres = this.devices[i].mac_address;
      StringBuffer sb = new StringBuffer();
      // Six bytes are read. An exception on a shorter array is swallowed, leaving whatever digits
      // were already appended.
      if ((addres != null) && (addres.length > 1))
        try {
          sb.append(parseByte(addres[0])).append(":")
            .append(parseByte(addres[1])).append(":")
            .append(parseByte(addres[2])).append(":")
            .append(parseByte(addres[3])).append(":")
            .append(parseByte(addres[4])).append(":")
            .append(parseByte(addres[5]));
        }
        catch (Exception ex)
        {
        }
      devicesStr[i] = (this.devices[i].description + "(" + sb + ")");
    }
    return devicesStr;
  }

  public String[] getIPs(int id) {
    String[] ips = new String[getNetInterface()[id].addresses.length];
    for (int i = 0; i < getNetInterface()[id].addresses.length; i++) {
      ips[i] = getNetInterface()[id].addresses[i].address
        .getHostAddress();
    }
    // Recording id here lets a later getDevice pick this interface, as long as no device has been
    // cached yet.
    port = id;
    return ips;
  }

  private int getDevicePort() {
    return Integer.parseInt(this.p.getProperty("device.port"));
  }

  public static String getDeviceIp()
  {
    return null;
  }

  public static void main(String[] args)
  {
  }

  static
  {
    port = 0;
  }
}
