/*
 * Shows one port traffic row in text fields that carry fixed Chinese labels, each field bound by
 * name to a RallevikPortPerfFieldsIf column. The two layout arrays place the same components over
 * three rows. Each getter builds its field on the first call and caches it, so both arrays share
 * the same instances.
 */
package rallevik.gui.view.config.port;

import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.view.config.SNMPSetPanelWithSlot;

/**
 * <p>Description:端口流量 </p>
 */

public class RallevikPortPerfProcessor extends SNMPSetPanelWithSlot {

    /**
     * Cached components, null until their getter first runs.
     */
    private LabelSnmpComponentItf TxtSlotId;
    private LabelSnmpComponentItf TxtPortId;
    private LabelSnmpComponentItf TxtSendBytes;
    private LabelSnmpComponentItf TxtSendPks;
    private LabelSnmpComponentItf TxtRcvBytes;
    private LabelSnmpComponentItf TxtRcvPks;
    private LabelSnmpComponentItf TxtCrc;
    private LabelSnmpComponentItf Unsize;

  /**
   * Both arrays have nine entries, so the three-row layout keeps the same size with or without the
   * slot. Here the slot field takes position 0 and the port field position 3.
   */
  protected LabelSnmpComponentItf[] getAllComponentsWithSlot() {
  return new LabelSnmpComponentItf [] {
          getTxtSlotId(), getTxtSendBytes(), getTxtRcvBytes(),
          getTxtPortId(), getTxtSendPks(), getTxtRcvPks(),
          null, getTxtCrc(), getUnsize()};
  }

  protected LabelSnmpComponentItf []getAllComponentsNoSlot() {
    // Without the slot, the port field moves to position 0, and nulls fill positions 3 and 6.
    return new LabelSnmpComponentItf [] {getTxtPortId(),getTxtSendBytes(), getTxtRcvBytes(),
           null,getTxtSendPks(),getTxtRcvPks(), null,getTxtCrc(),getUnsize()};
  }

    protected int getComponentsRowWithSlot() {
        return 3;
    }

    protected int getComponentsRowNoSlot() {
        return 3;
    }
    /**
     * Labels here are literal text rather than Messages keys, unlike the mirror panels.
     */
    private LabelSnmpComponentItf getTxtSlotId() {
        if (TxtSlotId == null) {
            TxtSlotId = new SNMPStrTextField(RallevikPortPerfFieldsIf.RALLEVIK_SLOT_INDEX,
                                            "槽位", false);
        }
        return TxtSlotId;
    }
    private LabelSnmpComponentItf getTxtPortId() {
        if (TxtPortId == null) {
            TxtPortId = new SNMPStrTextField(RallevikPortPerfFieldsIf.RALLEVIK_PORT_INDEX,
                                            "端口", false);
        }
        return TxtPortId;
    }
    /**
     * Both layouts put the byte counters before the packet counters, matching FIELDNAMES order
     * rather than declaration order.
     */
    private LabelSnmpComponentItf getTxtSendBytes() {
        if (TxtSendBytes == null) {
            TxtSendBytes = new SNMPStrTextField(RallevikPortPerfFieldsIf.RALLEVIK_PORT_SndBytes
                                            , "发送字节数", false);
        }
        return TxtSendBytes;
    }

    private LabelSnmpComponentItf getTxtSendPks() {
        if (TxtSendPks == null) {
            TxtSendPks = new SNMPStrTextField(RallevikPortPerfFieldsIf.RALLEVIK_PORT_SndPkts
                                            , "发送数据包数", false);
        }
        return TxtSendPks;
    }

    private LabelSnmpComponentItf getTxtRcvBytes() {
        if (TxtRcvBytes == null) {
            TxtRcvBytes = new SNMPStrTextField(RallevikPortPerfFieldsIf.RALLEVIK_PORT_RcvBytes
                                            , "接收字节数", false);
        }
        return TxtRcvBytes;
    }

    private LabelSnmpComponentItf getTxtRcvPks() {
        if (TxtRcvPks == null) {
            TxtRcvPks = new SNMPStrTextField(RallevikPortPerfFieldsIf.RALLEVIK_PORT_RcvPkts
                                            , "接收数据包数", false);
        }
        return TxtRcvPks;
    }
    private LabelSnmpComponentItf getTxtCrc() {
        if (TxtCrc == null) {
            TxtCrc = new SNMPStrTextField(RallevikPortPerfFieldsIf.RALLEVIK_PORT_CrcPkts
                                            , "CRC错误数", false);
        }
        return TxtCrc;
    }
    /**
     * Labelled as the count of packets under 64 bytes, and bound to the UnSizePkts column.
     */
    private LabelSnmpComponentItf getUnsize() {
        if (Unsize == null) {
            Unsize = new SNMPStrTextField(RallevikPortPerfFieldsIf.RALLEVIK_PORT_UnSizePkts
                                             , "小于64bytes报文数", false);
        }
        return Unsize;
    }


      /**
       * A fixed text, while RallevikPortPerfBrowser.getName reads its title from Messages.
       */
      public String getName() {
          return "端口流量";
      }
      /**
       * Same value as RallevikPortPerfBrowser.getRmId; note the different capitalisation of the two
       * names.
       */
      protected int getRMId() {
        return SNMPRMId.PortPerf;
    }

}
