/*
 * Contract for supplying a list of IP models through getDevice.
 */
package com.rallevik.ipconf.impl;

import com.rallevik.ipconf.model.IP;

import java.util.List;

public abstract interface GetDeviceInformation
{
  public abstract List<IP> getDevice();
}
