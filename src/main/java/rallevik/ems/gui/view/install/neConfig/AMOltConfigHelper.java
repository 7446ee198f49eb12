/*
 * Static helpers behind the OLT install screens handle deleting an OLT with a confirm dialog and a
 * progress window, opening the two create forms, and handling the view events those forms send.
 * After a successful create, the code reloads devices through the shared query stub and waits for
 * the new device to appear in the real-OLT table. It then pings the device, sends system data read
 * over SNMP back to the server through modifyOlt, and registers the device's addresses in the
 * topology singleton. The query stub is shared by all of these paths and is bound once when the
 * class loads. Server calls return int codes where 0 means success; any other code is passed to
 * the error dialog.
 */
package rallevik.ems.gui.view.install.neConfig;

import com.ibm.jtc.AbstractApplicationMediator;
import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.net.IpAddressConverter;
import com.rallevik.imtp.shared.orb.error.ORBException;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.OLTEquip_SetSysInfo;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.idlmap._QueryAllDevicesStub;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.common.utility.InvokeIDHelper;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.draw.utility.ProgressWindow;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.neConfig.olt.OltCreatePanel;
import rallevik.ems.gui.view.install.neConfig.olt.ViOltCreatePanel;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.autoTopo.AllRealOltCollection;
import rallevik.ems.gui.view.top.autoTopo.AutoTopoSnmp;
import rallevik.ems.gui.view.top.autoTopo.DesAutotopBasic;
import rallevik.ems.gui.view.top.mainTop.neMap.AMNETopology;

/**
 * Holds no instance state, and the private constructor stops instances from being made, so every
 * entry point is static.
 */
public class AMOltConfigHelper {

    private AMOltConfigHelper() {
    }

    /**
     * Used by deleteOlt and both create handlers to make the server reload all devices from the
     * database after a change.
     */
    private final static _QueryAllDevicesStub queryDevices = new _QueryAllDevicesStub();

    static {
        // Bound once at class load. A bind failure is only logged, so the class still loads and
        // later QueryAllDeviceFromDB calls go through the same stub.
        try {
            queryDevices.bind();
        } catch (ORBException ex) {
            Debugger.getLogger().logExcept("SpecifyOltAutoTopoThread: ", ex);
        }
    }

    /**
     * Asks for confirmation, then deletes on a new thread while the progress window runs on the
     * calling thread. The window is parented to panel only when panel is a Frame or Dialog; any
     * other component, including null, gets an unowned window.
     */
    public static void deleteOlt(final OltObject obj, Component panel) throws HeadlessException {
        //确认是否删除OLT
        int result = OptOptionPane.showYesNoConfirmDialog(MainFrame.getFrame(), MessageFormat.format(Messages.getString("AMOltConfigHelper.Areyousuredeleteolt"), obj
                .getName()), Messages.getString("AMOltConfigHelper.confirmDeleteOLT"));

        // Any answer other than Yes returns before anything is deleted.
        if (result != JOptionPane.YES_OPTION) {
            return;
        }

        ProgressWindow tmpprogress = null;
        if (panel instanceof Frame) {
            tmpprogress = new ProgressWindow((Frame) panel);
        } else if (panel instanceof Dialog) {
            tmpprogress = new ProgressWindow((Dialog) panel);
        } else {
            tmpprogress = new ProgressWindow();
        }
        // Final copy so the anonymous thread can reach the window.
        final ProgressWindow progress = tmpprogress;

        //删除OLT时经常会比较长的时间,开线程计算
        new Thread() {

            // Written only on the worker thread, once per run, to hold the dialog text.
            String content = "";

            @Override
            public void run() {
                // Deletes by DN. stopWork follows on both paths, so the progress window is stopped
                // before either result dialog is shown.
                int delresult = DesOlt.createSingleton().deleteOLT(obj.getDn());
                progress.stopWork();
                if (delresult != 0) {
                    // English text joins the two message halves with a space, while other
                    // languages join them directly; for example, halves "A" and "B" give "A B" or
                    // "AB".
                    if (OptGUIConfig.getUILanguage().equals("English")) {
                        content = Messages.getString("AMOltConfigHelper.deleteolterror") + " " + Messages.getString("AMOltConfigHelper.deleteolterror_end");
                    } else {
                        content = Messages.getString("AMOltConfigHelper.deleteolterror") + Messages.getString("AMOltConfigHelper.deleteolterror_end");
                    }
                    OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), content, delresult);
                } else {
                    if (OptGUIConfig.getUILanguage().equals("English")) {
                        content = Messages.getString("AMOltConfigHelper.deleteoltok") + " " + Messages.getString("AMOltConfigHelper.deleteoltok_end");
                    } else {
                        content = Messages.getString("AMOltConfigHelper.deleteoltok") + Messages.getString("AMOltConfigHelper.deleteoltok_end");
                    }
                    OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), content);
                    try {
                        // Waits one second after the success dialog before the topology cleanup
                        // and reload; an interruption is swallowed.
                        Thread.sleep(1000);
                    } catch (Exception ex) {

                    }

                    // Failures in topology cleanup or in the reload are only logged, because the
                    // delete itself has already succeeded.
                    try {
                        AMNETopology.getInstance().deletemac(obj);
                        queryDevices.QueryAllDeviceFromDB();
                    } catch (Exception e) {
                        Debugger.getLogger().logError("Syn serche device alarm fail");
                    }
                }

            }
        }.start();

        // Called after the worker has been started, on the caller's thread.
        progress.startWork();

    }

    /**
     * Each call builds a fresh create form, sends its view events to am, and shows it over the
     * main frame; doCreateNePanel expects events whose source is this form type.
     */
    public static void showCreateOltPanel(AbstractApplicationMediator am, Component panel) {
        OltCreatePanel createPanel = new OltCreatePanel();
        createPanel.init();
        createPanel.addViewListener(am);
        createPanel.showSimpleForm(MainFrame.getFrame(), Messages.getString("AMOltConfigHelper.CreateOLT"));
    }

    /**
     * Same as showCreateOltPanel but for ViOltCreatePanel, whose events doCreateViNePanel expects.
     */
    public static void showCreateViOltPanel(AbstractApplicationMediator am, Component panel) {
        ViOltCreatePanel createPanel = new ViOltCreatePanel();
        createPanel.init();
        createPanel.addViewListener(am);
        createPanel.showSimpleForm(MainFrame.getFrame(), Messages.getString("AMOltConfigHelper.CreateViOLT"));
    }

    /**
     * 获取 SerialNumber 的索引
     */
    private static SNMP_NameValueType getIndexSerialNumber() {
        // Index for the serial query: rallevikSlotIndex = 1, so only slot 1 is read.
        SNMP_NameValueType indexValue = new SNMP_NameValueType(new String[]{"rallevikSlotIndex"}, new Object[]{new UInteger(1)});

        return indexValue;
    }

    /**
     * Reads rallevikSlotActCardSerialNumber for slot 1. Returns null after showing an error dialog
     * when the get fails or returns no value; callers treat null as no serial.
     */
    private static StrNameValueTypeHolder getSerialNumber(OltObject olt) {
        int result;
        String[] fieldnames;
        StrNameValueTypeHolder getData;

        fieldnames = new String[1];
        fieldnames[0] = "rallevikSlotActCardSerialNumber";
        getData = new StrNameValueTypeHolder();
        // The slot-1 index is converted to the typed form that snmpGet takes, and the value read
        // lands in getData.value.
        result = DesSnmpBasic.snmpGet(olt.getId(), SNMPRMId.Slot, SnmpDataTypeHelper.convertSNMPDataType(getIndexSerialNumber()), fieldnames, getData);
        if (result != 0) {

            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages.getString("Device.QueryInfoFail"), result);

            return null;
        }
        // A zero result with no value still counts as a failure and shows the dialog with code -1.
        if (getData.value == null) {

            OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages.getString("Device.QueryInfoException"), -1);

            return null;
        }
        return getData;
    }

    /**
     * Reads system data from the device over SNMP and sends a filled-in OLTEquip_SetSysInfo to the
     * server. Nothing is sent when no system object ID is read. The hardware-version text comes
     * from one of four branches, chosen by device type or by object ID prefix.
     */
    private static void modifyOlt(OltObject olt) {
        StrNameValueTypeHolder systemData = AutoTopoSnmp.getInstance().getSystemObjectIdandName(olt);
        String systemObjectId = "";
        String name = "";
        String DESCINFO = "";
        String oltmac = "";
        // values holds the object ID, description and name at indexes 0, 1 and 2.
        if (systemData != null && systemData.value.values.length > 1) {
            systemObjectId = systemData.value.values[0];
            DESCINFO = systemData.value.values[1];

            name = systemData.value.values[2];
            // A name containing that text becomes "sw" before it is combined with the IP below.
            if (name.contains("Ruijie")) {
                name = "sw";
            }
        }

        if (!systemObjectId.equals("")) {
            OLTEquip_SetSysInfo setInfo = new OLTEquip_SetSysInfo();

            // Device type 8336 takes its MAC from the first row of a bulk ifPhysAddress read, and
            // a failed read leaves oltmac empty; hWVersion is not set in this branch.
            if (olt.getDeviceType() == 8336) {
                StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
                int result = 1;
                result = DesSnmpBasic.snmpGetBulk(olt.getId(), SNMPRMId.IfTable,
                    new StrNameValueType(new String[0], new String[0]), new String[]{"ifPhysAddress"}, getData);
                //mac地址
                if (result == 0) {
                    StrNameValueType[] data = getData.value;
                    oltmac = data[0].values[0];
                }
            } else if (systemObjectId.startsWith("1.3.6.1.4.1.26067")) {
                // values[2] holds the MAC, and values[3] to values[6] supply the model, serial,
                // hardware-version and software-version parts.
                StrNameValueTypeHolder rallevikData = AutoTopoSnmp.getInstance().getOltDeviceType(olt);
                //设备未返回序列号时使用槽位卡序列号
                StrNameValueTypeHolder serialData = getSerialNumber(olt);
                String serial = "";
                if (serialData != null) {
                    serial = serialData.value.values[0];
                }

                // When getOltDeviceType returns null, this branch sets neither the MAC nor
                // hWVersion.
                if (rallevikData != null) {
                    oltmac = rallevikData.value.values[2];
                    String hwVersion = "";
                    // Each of values[3] to values[6] is skipped when it is null, empty or "No such
                    // object", and the kept parts are joined with commas in a fixed order. For
                    // example, "A", an unusable serial, "H" and "" with slot serial "S1" give
                    // "Model:A,SerialNumber:S1,HwVersion:H".
                    if (rallevikData.value.values[3] != null && !rallevikData.value.values[3].isEmpty()
                        && !rallevikData.value.values[3].equals("No such object")) {
                        hwVersion = "Model:" + rallevikData.value.values[3];
                    }

                    // The slot-card serial stands in only when the device's own serial in
                    // values[4] is unusable.
                    if (rallevikData.value.values[4] != null && !rallevikData.value.values[4].isEmpty()
                        && !rallevikData.value.values[4].equals("No such object")) {
                        if (hwVersion.length() > 0) {
                            hwVersion = hwVersion + "," + "SerialNumber:" + rallevikData.value.values[4];
                        } else {
                            hwVersion = "SerialNumber:" + rallevikData.value.values[4];
                        }
                    } else if (!serial.equals("")) {
                        if (hwVersion.length() > 0) {
                            hwVersion = hwVersion + "," + "SerialNumber:" + serial;
                        } else {
                            hwVersion = "SerialNumber:" + serial;
                        }
                    }

                    if (rallevikData.value.values[5] != null && !rallevikData.value.values[5].isEmpty()
                        && !rallevikData.value.values[5].equals("No such object")) {
                        if (hwVersion.length() > 0) {
                            hwVersion = hwVersion + "," + "HwVersion:" + rallevikData.value.values[5];
                        } else {
                            hwVersion = "HwVersion:" + rallevikData.value.values[5];
                        }
                    }

                    if (rallevikData.value.values[6] != null && !rallevikData.value.values[6].isEmpty()
                        && !rallevikData.value.values[6].equals("No such object")) {
                        if (hwVersion.length() > 0) {
                            hwVersion = hwVersion + "," + "SwVersion:" + rallevikData.value.values[6];
                        } else {
                            hwVersion = "SwVersion:" + rallevikData.value.values[6];
                        }
                    }
                    System.out.println("hwVersion=" + hwVersion);
                    // Text longer than 255 characters is cut to its first 254. With no parts at
                    // all, the description is used instead, with the same cut.
                    if (hwVersion.length() > 0) {
                        if (hwVersion.length() > 255) {
                            setInfo.hWVersion = hwVersion.substring(0, 254);
                        } else {
                            setInfo.hWVersion = hwVersion;
                        }
                    } else {
                        if (DESCINFO.length() > 255) {
                            setInfo.hWVersion = DESCINFO.substring(0, 254);
                        } else {
                            setInfo.hWVersion = DESCINFO;
                        }
                    }
                }

            } else if (systemObjectId.startsWith("1.3.6.1.4.1.2011.2.279.7")) {
                // Devices under this prefix get a fixed version string instead of any value read
                // from the device.
                setInfo.hWVersion = "5.170 V200R021C01SPC200";
            } else {
                // Every other device uses the description, with the same length cut.
                if (DESCINFO.length() > 255) {
                    setInfo.hWVersion = DESCINFO.substring(0, 254);
                } else {
                    setInfo.hWVersion = DESCINFO;
                }

            }

            if (!name.equals("")) {
                name = name + ":" + olt.getIpAddr();
                setInfo.name = name;
            } else {
                setInfo.name = olt.getName();
            }

//mac地址
            if (oltmac.startsWith("0x") || oltmac.startsWith("0X")) {
                // A leading 0x or 0X is dropped, so "0x0011AA" is stored as "0011AA".
                oltmac = oltmac.substring(2);
            }

            setInfo.qxMacAddr = oltmac;

            // Addresses are stored in numeric form, while the port and the communities are copied
            // from the OLT unchanged.
            setInfo.ipAddress = IpAddressConverter.textToNumericFormat(olt.getIpAddr());
            setInfo.deviceType = olt.getDeviceType();
            setInfo.ipMask = IpAddressConverter.textToNumericFormat(olt.getIpMask());
            setInfo.snmpPort = olt.getSnmpPort();
            setInfo.snmpGetCommunity = olt.getSnmpGetCommunity();
            setInfo.snmpSetCommunity = olt.getSnmpSetCommunity();

            DesOlt.createSingleton().setSysInfo(olt, setInfo);
        }

    }

    /**
     * Handles view events from the create form. Major 4 closes the form, major 305 creates the OLT
     * carried in the event data and runs the follow-up steps on success, and other codes are
     * ignored. Any exception in the create path is printed, and the form is left open as it is.
     */
    public static void doCreateNePanel(ViewEvent e, AbstractApplicationMediator am) {
        OltCreatePanel createPanel = (OltCreatePanel) e.getSource();
        String content = "";
        switch (e.getMajor()) {
            case 4: {
                createPanel.closeSimpleForm();
                break;
            }
            case 305: {
                try {
                    OltObject newOlt = (OltObject) e.getData();

                    // Success (0) reloads devices, waits for the device, pings it, updates its
                    // system info and topology, and then asks whether to create another.
                    int result = DesOlt.createSingleton().createOLT((OltObject) e.getData());
                    if (result != 0) {
                        if (OptGUIConfig.getUILanguage().equals("English")) {
                            content = Messages.getString("AMOltConfigHelper.creatolterror") + " " + Messages.getString("AMOltConfigHelper.creatolterror_end");
                        } else {
                            content = Messages.getString("AMOltConfigHelper.creatolterror") + Messages.getString("AMOltConfigHelper.creatolterror_end");
                        }
                        OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), content, result);
                    } else {
                        try {
                            // A reload failure is only logged; the wait below still runs.
                            queryDevices.QueryAllDeviceFromDB();
                        } catch (Exception ex) {
                            Debugger.getLogger().logError("Syn serche device alarm fail");
                        }
                        //等待新设备出现在设备表中
                        OltObject olt = (OltObject) AllRealOltCollection.getAllOltTable().get(newOlt.getIpAddr());
                        // Polls once a second, up to ten times, until the device table holds an
                        // entry keyed by the new OLT's IP; the event thread stays blocked until
                        // then.
                        int tries = 0;
                        // The tries++ < 10 test allows at most ten sleeps, about ten seconds in
                        // total; if the entry is already present, the loop is skipped.
                        while (olt == null && tries++ < 10) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }
                            olt = (OltObject) AllRealOltCollection.getAllOltTable().get(newOlt.getIpAddr());

                        }

                        InvokeId invokeId = InvokeIDHelper.createInvokeId();
                        int pingresult = 0;
                        // Every later topology step depends on this result being 0. A device
                        // still missing from the table is not pinged and takes none of them.
                        pingresult = olt == null ? -1 : DesAutotopBasic.AutotopServerPing(invokeId, newOlt.getIpAddr(), 2000);

                        // Device types 1000, 2223 and 2222 skip the system-info update here and
                        // the MAC lookup after the dialog.
                        if (pingresult == 0 && newOlt.getDeviceType() != 1000 && newOlt.getDeviceType() != 2223 && newOlt.getDeviceType() != 2222) {
                            modifyOlt(olt);
                        }

                        //添加三层设备
                        if (pingresult == 0 && DeviceType.isLayer3DeviceType(newOlt.getDeviceType())) {
                        //查询三层设备所有接口的IP地址,加入到layer3_switch_table中
                        String[] fieldnames = null;

                        // For a layer-3 device type, all interface addresses are read in bulk.
                        StrNameValueType_ListHolder newgetData = new StrNameValueType_ListHolder();
                        fieldnames = new String[]{"ipAdEntAddr"};

                        DesSnmpBasic.snmpGetBulk(olt.getId(), SNMPRMId.ipAddrTable,
                            new StrNameValueType(new String[0], new String[0]), fieldnames, newgetData);
                        // result still holds the create result, which is 0 here, so only whether
                        // the bulk read filled newgetData decides between the per-interface path
                        // and the fallback.
                        if (result == 0 && newgetData.value != null) {
                            for (int i = 0; i < newgetData.value.length; i++) {
                                String ipAdEntAddr = (newgetData.value[i].values[0]).trim();
                                // Addresses starting with "127" are left out; every other address
                                // maps to this OLT in the layer-3 table and is marked as existing.
                                if (!ipAdEntAddr.startsWith("127")) {
                                    AMNETopology.getInstance().getLayer3_switch_table().put(ipAdEntAddr, olt);
                                    AMNETopology.getInstance().getHasExistedIPAddrSet().add(ipAdEntAddr);
                                }

                            }

                        } else {

                            // The fallback registers only the OLT's own IP in both collections.
                            AMNETopology.getInstance().getHasExistedIPAddrSet().add(olt.getIpAddr());
                            AMNETopology.getInstance().getLayer3_switch_table().put(olt.getIpAddr(), olt);

                        }

                    } else {
                        // Devices that are not layer-3, and any device whose ping failed, only
                        // have their IP marked as existing.
                        AMNETopology.getInstance().getHasExistedIPAddrSet().add(newOlt.getIpAddr());
                    }
                    // result is reused for the continue-or-close answer, since the create result
                    // is no longer needed.
                    result = OptOptionPane.showYesNoConfirmDialog(MainFrame.getFrame(), Messages
                        .getString("AMOltConfigHelper.createoltokcontinuecreate_end"), Messages
                        .getString("AMOltConfigHelper.still_createolt_title"));

                    // findmac runs under the same conditions as modifyOlt, after the dialog is
                    // answered and before the form is reused or closed.
                    if (pingresult == 0 && newOlt.getDeviceType() != 1000 && newOlt.getDeviceType() != 2223 && newOlt.getDeviceType() != 2222) {
                            AMNETopology.getInstance().findmac(olt);
                        }

                        // Yes resets the form for another OLT; any other answer closes it.
                        if (result == JOptionPane.YES_OPTION) {
                            createPanel.continueCreatePanel();
                        } else {
                            createPanel.closeSimpleForm();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Handles the same event codes for ViOltCreatePanel, but a successful create only reloads
     * devices and asks whether to continue, with no wait, ping, system-info update or topology
     * registration.
     */
    public static void doCreateViNePanel(ViewEvent e, AbstractApplicationMediator am) {
        ViOltCreatePanel createPanel = (ViOltCreatePanel) e.getSource();
        String content = "";
        switch (e.getMajor()) {
            case 4: {
                createPanel.closeSimpleForm();
                break;
            }
            case 305: {
                try {
                    OltObject newOlt = (OltObject) e.getData();

                    int result = DesOlt.createSingleton().createOLT((OltObject) e.getData());
                    if (result != 0) {
                        if (OptGUIConfig.getUILanguage().equals("English")) {
                            content = Messages.getString("AMOltConfigHelper.creatolterror") + " " + Messages.getString("AMOltConfigHelper.creatolterror_end");
                        } else {
                            content = Messages.getString("AMOltConfigHelper.creatolterror") + Messages.getString("AMOltConfigHelper.creatolterror_end");
                        }
                        OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), content, result);
                    } else {
                        try {
                            queryDevices.QueryAllDeviceFromDB();
                        } catch (Exception ex) {
                            Debugger.getLogger().logError("Syn serche device alarm fail");
                        }
                        result = OptOptionPane.showYesNoConfirmDialog(MainFrame.getFrame(), Messages
                            .getString("AMOltConfigHelper.createoltokcontinuecreate_end"), Messages
                            .getString("AMOltConfigHelper.still_createolt_title"));

                        if (result == JOptionPane.YES_OPTION) {
                            createPanel.continueCreatePanel();
                        } else {
                            createPanel.closeSimpleForm();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }

}
