/*
 * Builds and runs the equipment manager's toolbar as one shared instance. drawToolPanel creates
 * the buttons, wires them all to a single listener and places them at fixed indices;
 * setAuthorityLevel can then apply permissions to them. A click travels through ToolBarListener to
 * doToolBar, which matches the event source against the button fields. Most buttons fire an
 * EmsGuiViewEvent with a numeric major code through conn2AM, while the fault manager button opens
 * the fault manager frame for the current OLT directly. The right-click menu comes from
 * EquMgrToolBarPopupMenu, whose items refer back to the public button fields declared here.
 */
package rallevik.ems.gui.view.install.equipmentMgr.mainFrame;

import com.rallevik.commons.authority.AuthorityConfigFactory;
import com.rallevik.commons.utility.io.FileHelper;

import java.awt.event.ActionEvent;

import rallevik.ems.gui.component.AbstractToolBar;
import rallevik.ems.gui.component.toolBar.ToolBarButton;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptPopupMenu;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.EmsGuiViewEvent;
import rallevik.ems.gui.view.alarm.faultMgr.mainFrame.FaultMgrMainFrame;
import rallevik.ems.gui.view.top.item.NodeInfoIf;

/**
 * 设备管理工具栏
 */
public class EquMgrToolBar extends AbstractToolBar
{

    /**
     * Relative folder for the button icons; each createButton call appends a file name, so the
     * close icon resolves to "olt" plus the platform path separator plus "close.gif".
     */
    private static final String BUTTON_PATHNAME = "olt"
            + FileHelper.getPathSeparator();

    /**
     * Created eagerly when the class is initialised, through a constructor that does nothing, so
     * every button field is still null until drawToolPanel runs.
     */
    private static EquMgrToolBar m_mainToolBar = new EquMgrToolBar();

    /**
     * Receives the clicks of every button. createButton replaces it with a fresh instance just
     * before building, so all buttons made in one pass share that single listener.
     */
    private ToolBarListener m_actionListener = new ToolBarListener();

    /**
     * The button fields are public because EquMgrToolBarPopupMenu reads them while building its
     * items; any field that createButton does not assign keeps the default null.
     */
    public OptButton m_btnClose;

    public OptButton m_btnOntEquMgr;

    public OptButton m_btnFaultMgr;

    public OptButton m_btnPMMgr;

    public OptButton m_btnSlot;

    public OptButton m_btnPort;

    public OptButton m_miCardPro;

    public OptButton m_miNeUser;

    public OptButton m_btnSoftware;

    public OptButton m_btnRestart;

    public OptButton m_btnFC;

    public OptButton m_miMibReset;

    public OptButton m_miVLAN;

    public OptButton m_miTrunck;

    public OptButton miPortCos;

    public OptButton miPortStat;

    public OptButton miPortMirror;

    public OptButton m_miACLRate;

    public OptButton m_miCosBase;

    public OptButton m_miBC;

    public OptButton m_miIGMPPro;

    public OptButton m_miGroup;

    public OptButton m_miRingBase;

    public OptButton m_miRingCfg;

    public OptButton m_miRingStat;

    private EquMgrToolBar()
    {
    }

    /**
     * Returns the one shared toolbar, so the popup menu and other callers all see the same button
     * fields that drawToolPanel fills in.
     */
    public static EquMgrToolBar getMainToolBar()
    {
        return m_mainToolBar;
    }

    /**
     * Builds each button from a localized label key, an icon path under BUTTON_PATHNAME, the
     * shared listener and the underlying tool bar; the index each button occupies is decided
     * afterwards by drawToolPanel.
     */
    private void createButton()
    {
        {
            m_actionListener = new ToolBarListener();
            m_btnClose = ToolBarButton.createButton(
                    Messages.getString("EquMgrToolBar.Close"), BUTTON_PATHNAME
                            + "close.gif", m_actionListener, getToolBar());

            m_btnFaultMgr = ToolBarButton.createButton(
                    Messages.getString("EquMgrToolBar.FaultManager"),
                    BUTTON_PATHNAME + "faultMgr.gif", m_actionListener,
                    getToolBar());
            m_btnSlot = ToolBarButton.createButton(
                    Messages.getString("EquMgrToolBar.Slot"), BUTTON_PATHNAME
                            + "slot.gif", m_actionListener, getToolBar());

            m_btnPort = ToolBarButton.createButton(
                    Messages.getString("EquMgrToolBar.Port"), BUTTON_PATHNAME
                            + "port.gif", m_actionListener, getToolBar());

            m_btnSoftware = ToolBarButton.createButton(
                    Messages.getString("EquMgrToolBar.Software"),
                    BUTTON_PATHNAME + "software.gif", m_actionListener,
                    getToolBar());
            miPortStat = ToolBarButton.createButton(Messages
                    .getString("EquMgrToolBar.miPortStat"), BUTTON_PATHNAME
                    + "portflow.gif", m_actionListener, getToolBar());

            m_miVLAN = ToolBarButton.createButton(Messages
                    .getString("EquMgrToolBar.m_miVLAN"), BUTTON_PATHNAME
                    + "vlan.gif", m_actionListener, getToolBar());
            m_miTrunck = ToolBarButton.createButton(Messages
                    .getString("EquMgrToolBar.m_miTrunck"), BUTTON_PATHNAME
                    + "trunk.gif", m_actionListener, getToolBar());
            miPortCos = ToolBarButton.createButton(Messages
                    .getString("EquMgrToolBar.miPortCos"), BUTTON_PATHNAME
                    + "portcos.gif", m_actionListener, getToolBar());
            miPortMirror = ToolBarButton.createButton(Messages
                    .getString("EquMgrToolBar.miPortMirror"), BUTTON_PATHNAME
                    + "portmirror.gif", m_actionListener, getToolBar());
            m_miACLRate = ToolBarButton
                    .createButton(Messages
                            .getString("EquMgrToolBar.m_miACLRate"),
                            BUTTON_PATHNAME + "acl.gif", m_actionListener,
                            getToolBar());
            m_miCosBase = ToolBarButton.createButton(Messages
                    .getString("EquMgrToolBar.m_miCosBase"), BUTTON_PATHNAME
                    + "qos.gif", m_actionListener, getToolBar());
            m_miBC = ToolBarButton.createButton(Messages
                    .getString("EquMgrToolBar.m_miBC"), BUTTON_PATHNAME
                    + "broadcast.gif", m_actionListener, getToolBar());
            m_miIGMPPro = ToolBarButton.createButton(Messages
                    .getString("EquMgrToolBar.m_miIGMPPro"), BUTTON_PATHNAME
                    + "igmppro.gif", m_actionListener, getToolBar());
            m_miGroup = ToolBarButton.createButton(Messages
                    .getString("EquMgrToolBar.m_miGroup"), BUTTON_PATHNAME
                    + "mutilgroud.gif", m_actionListener, getToolBar());
            m_miRingBase = ToolBarButton.createButton(Messages
                    .getString("EquMgrToolBar.m_miRingBase"), BUTTON_PATHNAME
                    + "ringprotocol.gif", m_actionListener, getToolBar());
            m_miRingCfg = ToolBarButton.createButton(Messages
                    .getString("EquMgrToolBar.m_miRingCfg"), BUTTON_PATHNAME
                    + "ringconfig.gif", m_actionListener, getToolBar());
            m_miRingStat = ToolBarButton.createButton(Messages
                    .getString("EquMgrToolBar.m_miRingStat"), BUTTON_PATHNAME
                    + "ringstatus.gif", m_actionListener, getToolBar());
        }
    }

    /**
     * Hands out the popup menu singleton. Its items capture the button fields when
     * EquMgrToolBarPopupMenu is first initialised, so drawToolPanel should have run before the
     * first call here.
     */
    public OptPopupMenu getToolBarPopupMenu()
    {
        return EquMgrToolBarPopupMenu.getMenu();
    }

    /**
     *  Creates the buttons and adds them to this toolbar.
     */
    @Override
    public void drawToolPanel()
    {
        // The buttons must exist before they are placed. The index given to addTool is the same
        // index the popup menu passes for the matching item, for example 16 for the software
        // button and 15 for the VLAN button.
        createButton();
        getToolBar().addTool(m_btnClose, 0);
        getToolBar().addTool(m_btnFaultMgr, 1);
        getToolBar().addTool(m_btnPort, 2);
        getToolBar().addTool(miPortCos, 3);
        getToolBar().addTool(miPortStat, 4);
        getToolBar().addTool(miPortMirror, 5);
        getToolBar().addTool(m_miCosBase, 6);
        getToolBar().addTool(m_miACLRate, 7);
        getToolBar().addTool(m_miBC, 8);
        getToolBar().addTool(m_miIGMPPro, 9);
        getToolBar().addTool(m_miGroup, 10);
        getToolBar().addTool(m_miRingBase, 11);
        getToolBar().addTool(m_miRingCfg, 12);
        getToolBar().addTool(m_miRingStat, 13);
        getToolBar().addTool(m_miTrunck, 14);
        getToolBar().addTool(m_miVLAN, 15);
        getToolBar().addTool(m_btnSoftware, 16);
        setPerferToolWidth();
    }

    /**
     * 以指定的主类型发出视图事件
     * 
     * @param major
     */
    private void conn2AM(int major)
    {
        // Every event from this toolbar carries the toolbar itself as its source, plus the major
        // code chosen in doToolBar; for example, a click on the port button sends major 5108.
        EmsGuiViewEvent ve = new EmsGuiViewEvent();
        ve.setSource(this);
        ve.setMajor(major);

        fireViewEvent(ve);
    }

    private void doToolBar(ActionEvent e)
    {
        EquMgrMainFrame.getFrame().getNodeInfo();

        // The first group of tests is an else-if chain, and the later buttons are tested with
        // separate ifs. Each created button is a distinct object, so one event still matches at
        // most one branch; a close click, for instance, fires only major 3.
        if (e.getSource() == m_btnClose)
        {
            conn2AM(3);
        }
        else if (e.getSource() == m_btnSlot)
        {
            conn2AM(5107);
        }
        else if (e.getSource() == m_btnPort)
        {
            conn2AM(5108);
        }
        else if (e.getSource() == m_btnFaultMgr)
        {
            // The fault manager does not go through a view event. The current OLT node's id is
            // looked up in the DesOlt singleton, and the resulting OltObject is handed to the
            // fault manager frame.
            NodeInfoIf ne = EquMgrMainFrame.getFrame().getCurrentOltNode();
            OltObject olt = DesOlt.createSingleton().getOltById(ne.getId());
            FaultMgrMainFrame.getFrame().showNewFrame(olt);
        }
        else if (e.getSource() == m_btnSoftware)
        {
            conn2AM(5109);
        }
        else if (e.getSource() == m_btnRestart)
        {
            conn2AM(5110);
        }
        else if (e.getSource() == m_btnFC)
        {
            conn2AM(5111);
        }
        // From here on, each button is checked with its own if and maps to one major code from
        // 5136 to 5148.
        if (e.getSource() == miPortCos)
        {
            conn2AM(5136);
        }
        if (e.getSource() == miPortStat)
        {
            conn2AM(5137);
        }
        if (e.getSource() == miPortMirror)
        {
            conn2AM(5138);
        }
        if (e.getSource() == m_miCosBase)
        {
            conn2AM(5139);
        }
        if (e.getSource() == m_miACLRate)
        {
            conn2AM(5140);
        }
        if (e.getSource() == m_miBC)
        {
            conn2AM(5141);
        }
        if (e.getSource() == m_miIGMPPro)
        {
            conn2AM(5142);
        }
        if (e.getSource() == m_miGroup)
        {
            conn2AM(5143);
        }
        if (e.getSource() == m_miRingBase)
        {
            conn2AM(5144);
        }
        if (e.getSource() == m_miRingCfg)
        {
            conn2AM(5145);
        }
        if (e.getSource() == m_miRingStat)
        {
            conn2AM(5146);
        }
        if (e.getSource() == m_miTrunck)
        {
            conn2AM(5147);
        }
        if (e.getSource() == m_miVLAN)
        {
            conn2AM(5148);
        }
    }

    /**
     * Forwards every toolbar button click to doToolBar, so all dispatch on the event source
     * happens in one method.
     */
    private class ToolBarListener extends OptActionListener
    {

        @Override
        public void actionPerformed(ActionEvent e)
        {
            doToolBar(e);
        }
    }

    /**
     * Each button takes its authority level from the EquMgrMenu entry named by the string key, so
     * it follows the same permission setting as that menu entry; the fault manager button takes
     * the "faultMgr" key of the main toolbar's fault manager button. This must run after
     * drawToolPanel, because it reads the button fields.
     */
    public void setAuthorityLevel()
    {
        // Every permission is read from EquMgrMenu.class by a string key that need not match the
        // button's own name. For example, the VLAN button uses m_miDataSync and the trunk button
        // uses m_miSynOltTime, the same pairings the popup menu gives its data sync and date time
        // items.
        m_btnClose.setAuthorityLevel(AuthorityConfigFactory.getAuthority(
                EquMgrMenu.class, "m_miClose"), true);
        m_btnSlot.setAuthorityLevel(AuthorityConfigFactory.getAuthority(
                EquMgrMenu.class, "m_miSlot"), true);
        m_btnPort.setAuthorityLevel(AuthorityConfigFactory.getAuthority(
                EquMgrMenu.class, "m_miPort"), true);
        m_btnSoftware.setAuthorityLevel(AuthorityConfigFactory.getAuthority(
                EquMgrMenu.class, "m_miSoftware"), true);
        m_btnFaultMgr.setAuthorityLevel(AuthorityConfigFactory.getAuthority(
                EquMgrMenu.class, "faultMgr"), true);
        miPortCos.setAuthorityLevel(AuthorityConfigFactory.getAuthority(
                EquMgrMenu.class, "miEthServices"), true);
        miPortMirror.setAuthorityLevel(AuthorityConfigFactory.getAuthority(
                EquMgrMenu.class, "miTDMServices"), true);
        miPortStat.setAuthorityLevel(AuthorityConfigFactory.getAuthority(
                EquMgrMenu.class, "miPortStat"), true);
        m_miACLRate.setAuthorityLevel(AuthorityConfigFactory.getAuthority(
                EquMgrMenu.class, "miQueryAAL1Pro"), true);
        m_miCosBase.setAuthorityLevel(AuthorityConfigFactory.getAuthority(
                EquMgrMenu.class, "miQueryAAL5Pro"), true);
        m_miBC.setAuthorityLevel(AuthorityConfigFactory.getAuthority(
                EquMgrMenu.class, "miQueryCESPro"), true);
        m_miIGMPPro.setAuthorityLevel(AuthorityConfigFactory.getAuthority(
                EquMgrMenu.class, "miQueryT_CONT"), true);
        m_miGroup.setAuthorityLevel(AuthorityConfigFactory.getAuthority(
                EquMgrMenu.class, "miQueryUBRPlus"), true);
        m_miRingBase.setAuthorityLevel(AuthorityConfigFactory.getAuthority(
                EquMgrMenu.class, "miQueryCBR"), true);
        m_miRingCfg.setAuthorityLevel(AuthorityConfigFactory.getAuthority(
                EquMgrMenu.class, "miConfigMacBrgProfile"), true);
        m_miRingStat.setAuthorityLevel(AuthorityConfigFactory.getAuthority(
                EquMgrMenu.class, "miQueryMACBrgPort"), true);
        m_miVLAN.setAuthorityLevel(AuthorityConfigFactory.getAuthority(
                EquMgrMenu.class, "m_miDataSync"), true);
        m_miTrunck.setAuthorityLevel(AuthorityConfigFactory.getAuthority(
                EquMgrMenu.class, "m_miSynOltTime"), true);
    }
}
