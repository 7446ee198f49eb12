/*
 * Contract that takes a list of IP models through setIPConf.
 */
package com.rallevik.ipconf.impl;

import com.rallevik.ipconf.model.IP;

import java.util.ArrayList;

public abstract interface SendModifyInfo
{
  public abstract void setIPConf(ArrayList<IP> paramArrayList);
}
