/*
 * Check box labelled with the text of the given OltObject, which it keeps so that an alarm search
 * can read back the chosen device.
 */
package com.rallevik.swing.alarmtable.view;

import rallevik.ems.gui.draw.optswing.OptCheckBox;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;

/**
 * 用于告警搜索选择设备
 * */
public class OLTCheckBox extends OptCheckBox {

  OltObject olt = null;

  public OLTCheckBox(OltObject olt) {
    super(olt.toString(), true);
    this.olt = olt;
  }

  public OltObject getOlt() {
    return olt;
  }
}
