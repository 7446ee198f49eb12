/*
 * Shows a dialog for editing the topology graph's background settings in a PropertyTable: grid
 * flag, background colour, background-picture flag, picture layout flag and image path. Each run
 * copies the graph's current values into the scratch element tmpNe, loads the table from it and
 * opens a fresh dialog around the same panel. ButtonListener writes changed values back to the
 * graph on OK or Apply, then saves and reads them back for the main topology or the open subnet.
 * OK also hides the dialog. The dialog is static, so all instances share one, and a locale change
 * disposes it.
 */
package com.rallevik.graph.plugin.addon;

import com.rallevik.commons.i18n.LocaleObserver;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.Messages;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.PropertyTable;
import com.rallevik.graph.plugin.basic.AbstractActionDefault;
import com.rallevik.graph.resource.ResourceManager;
import com.rallevik.graph.ui.view.MyGraph;
import com.rallevik.graph.util.FilePathString;
import com.rallevik.graph.util.NormalDialog;
import com.rallevik.graph.util.OptionPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.top.item.node.SubnetNode;
import rallevik.ems.gui.view.top.mainTop.neMap.NETopologyPanel;

import org.jgraph.graph.GraphConstants;

public class GraphBackProperty extends AbstractActionDefault implements LocaleObserver {

    /**
     * Editing table inside the dialog panel; it is filled from tmpNe and read back by property
     * name.
     */
    PropertyTable table = null;

    /**
     * Content panel handed to every dialog; it is non-null once makeProTable has run, which stops
     * it being built twice.
     */
    JPanel panel = null;

    // 对话框
    private static NormalDialog dialog = null;

    // 管理拓扑视图的图形组件
    MyGraph graph = null;

    // 管理设置的背景属性的临时缓冲，
    DefaultNE tmpNe = new DefaultNE();

    // 对话框上的按钮

    OptButton okButton;

    /**
     * Hides the dialog without applying anything.
     */
    OptButton cancelButton;

    /**
     * Applies and saves like OK but leaves the dialog open.
     */
    OptButton applyButton;

    // 对话框中按钮的响应
    ButtonListener bListner = new ButtonListener();

    // 按钮上的图片
    private static String getImagePath() {

        // Builds the path resources/image/login/confirm.gif under the working directory, using the
        // platform separator.
        String CurrentDir = System.getProperty("user.dir") + FileHelper.getPathSeparator();
        return CurrentDir + "resources" + FileHelper.getPathSeparator() + "image"
                + FileHelper.getPathSeparator() + "login" + FileHelper.getPathSeparator()
                + "confirm.gif";
    }

    /**
     * Loaded once when the class initialises and shared by all three buttons.
     */
    private static ImageIcon image = new ImageIcon(getImagePath());

    /**
     * Builds the panel eagerly and registers for locale changes, so changeLocale can drop the
     * shared dialog.
     */
    public GraphBackProperty() {

        makeProTable();
        OptUI.addObserver(this);
    }

    /**
     * Builds the buttons, table and panel only while panel is null, so repeated calls keep the
     * first instances; button labels come from the message bundle at that moment.
     */
    public void makeProTable() {

        if (panel == null) {
            okButton = new OptButton(Messages.getString("GraphBackProperty.OK"), image); //$NON-NLS-1$
            cancelButton = new OptButton(Messages.getString("GraphBackProperty.Cancel"), image); //$NON-NLS-1$
            applyButton = new OptButton(Messages.getString("GraphBackProperty.Apply"), image); //$NON-NLS-1$

            table = new PropertyTable();

            JScrollPane pane = new JScrollPane();

            pane.getViewport().add(table);
            panel = new JPanel(new BorderLayout());
            panel.add(pane, BorderLayout.CENTER);
            JPanel jp = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            // 避免重复注册监听器
            okButton.removeActionListener(bListner);
            okButton.addActionListener(bListner);

            cancelButton.removeActionListener(bListner);
            cancelButton.addActionListener(bListner);

            applyButton.addActionListener(bListner);

            jp.add(okButton);
            jp.add(applyButton);
            panel.add(jp, BorderLayout.SOUTH);
        }

    }

    // 初始化属性结构
    void initNe() {

        // The graph is read from the first argument on every run, so the listener writes to the
        // graph the action was last invoked with; clearing the properties first drops values left
        // from an earlier run.
        graph = (MyGraph) getArgs()[0];
        tmpNe.getProperties().clear();

        // $+数字 为属性的编号，代表了在表中从上到下的顺序
        tmpNe.setProperty(Messages.getString("GraphBackProperty.String1") + "$@" + 0, //$NON-NLS-1$ //$NON-NLS-2$
                new Boolean(graph.getDrawGrid()), false);
        tmpNe.setProperty(Messages.getString("GraphBackProperty.String2") + "$@" + 1, //$NON-NLS-1$ //$NON-NLS-2$
                graph.getBackground(), false);
        tmpNe.setProperty(Messages.getString("GraphBackProperty.String3") + "$@" + 2, //$NON-NLS-1$ //$NON-NLS-2$
                new Boolean(graph.getDrawBk()), false);
        tmpNe.setProperty(Messages.getString("GraphBackProperty.String4") + "$@" + 3, //$NON-NLS-1$ //$NON-NLS-2$
                new Boolean(graph.getPicDeploy()), false);
        // The image path is wrapped with the graph's expand flag in a FilePathString, which the
        // listener later casts back to read that flag.
        tmpNe.setProperty(Messages.getString("GraphBackProperty.String5") + "$@" + 4, //$NON-NLS-1$ //$NON-NLS-2$
                new FilePathString(graph.getBkImageFilePath(), graph.getExpand()), false);

        // Default attributes are dropped before the table is loaded, and loading must come last so
        // the table sees the finished property set.
        tmpNe.removeDefaultAttr();
        table.setToolTipText(Messages.getString("GraphBackProperty.String9")); //$NON-NLS-1$
        table.initTable(tmpNe);

    }

    /**
     * Refreshes the table from the graph, then opens a new 320 by 216 dialog on the shared panel;
     * an existing dialog is disposed first rather than reused.
     */
    public void actionPerformed(ActionEvent e) {
        // 对tmpNe进行初始化工作

        initNe();
        if (dialog == null) {

            dialog = NormalDialog.ShowDialog(getParentFrame(), panel, Messages
                    .getString("GraphBackProperty.String6"), new Dimension(320, 216)); //$NON-NLS-1$
            dialog.setVisible(true);
        } else {
            dialog.dispose();
            dialog = NormalDialog.ShowDialog(getParentFrame(), panel, Messages
                    .getString("GraphBackProperty.String6"), new Dimension(320, 216)); //$NON-NLS-1$
            dialog.setVisible(true);

        }
    }

    /**
     * Handles the dialog buttons. OK and Apply take the same path, which compares each table value
     * with the graph and sets only those that differ.
     */
    class ButtonListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == applyButton || e.getSource() == okButton) {
                // Takes down any active cell editor before values are read from the table.
                table.removeEditor();
                // Values are looked up by the plain message text, without the "$@" order suffix
                // used when tmpNe was filled.
                Color bkcolor = (Color) table.getPropertyValue(Messages.getString("GraphBackProperty.String2")); //$NON-NLS-1$
                if (bkcolor != null && !bkcolor.equals(graph.getBackground())) {
                    graph.setBackground(bkcolor);
                }
                Object bkpic = table.getPropertyValue(Messages.getString("GraphBackProperty.String3")); //$NON-NLS-1$

                if (bkpic != null && !bkpic.equals(graph.getDrawBk())) {
                    graph.setDrawBk(((Boolean) bkpic).booleanValue());
                }
                Object picDeploy = table.getPropertyValue(Messages.getString("GraphBackProperty.String4")); //$NON-NLS-1$
                if (picDeploy != null && !picDeploy.equals(graph.getPicDeploy()))
                    graph.setPicDeploy(((Boolean) picDeploy).booleanValue());
                Object bkpicpath = table.getPropertyValue(Messages.getString("GraphBackProperty.String5")); //$NON-NLS-1$
                // The path is compared as text with the graph's current image path, so an
                // unchanged path skips the image checks.
                if (bkpicpath != null && !bkpicpath.toString().equals(graph.getBkImageFilePath())) {
                    // 检查图片文件是否存在，或是否为真正的路径
                    if (ResourceManager.getImageIcon(bkpicpath.toString()) == null) {
                        // A missing or unreadable image clears the graph's background image;
                        // returning here skips the remaining settings and the save, and leaves the
                        // dialog open even for OK.
                        graph.setBkImage("", true); //$NON-NLS-1$
                        OptionPane.showConfirmDialog(table.getRootPane(), Messages
                                .getString("GraphBackProperty.String10")); //$NON-NLS-1$
                        return;
                    } else if (ResourceManager.getImageIcon(bkpicpath.toString()).getIconHeight() <= 0) {
                        graph.setBkImage("", true); //$NON-NLS-1$
                        OptionPane.showConfirmDialog(table.getRootPane(), Messages
                                .getString("GraphBackProperty.String11")); //$NON-NLS-1$
                        return;
                    }
                    // The cast relies on the value being the FilePathString that initNe put into
                    // tmpNe.
                    graph.setBkImage(bkpicpath.toString(), ((FilePathString) bkpicpath).getExpand());
                    graph.setExpand(false);
                }

                // Collects cell attributes; the line colour set below reaches the cells only
                // through the layout-cache edit that runs when the label flag changes.
                Map map = new HashMap();

                // 设置连接线的颜色
                Object lineColor = table.getPropertyValue("线色"); //$NON-NLS-1$
                // A null value means the table holds no such entry, and the graph is left
                // unchanged.
                if (lineColor != null && !lineColor.equals(graph.getLineColor())) {
                    graph.setLineColor(lineColor);
                    GraphConstants.setLineColor(map, (Color) lineColor);
                }

                // 设置网元的标签
                Object neLable = table.getPropertyValue("网元标签"); //$NON-NLS-1$
                if (neLable != null && ((Boolean) neLable).booleanValue() != graph.getDrawNeLabel()) {
                    graph.setDrawNeLable(((Boolean) neLable).booleanValue());
                    // Edits all root cells through the layout cache with the collected attributes.
                    graph.getGraphLayoutCache().edit(graph.getRoots(), map);
                }

                // 设置连接的标签
                Object connLable = table.getPropertyValue("连接标签"); //$NON-NLS-1$
                if (connLable != null
                        && ((Boolean) connLable).booleanValue() != graph.getDrawLineLabel()) {
                    graph.setDrawLineLable(((Boolean) connLable).booleanValue());
                }
                Object grid = table.getPropertyValue(Messages.getString("GraphBackProperty.String1")); //$NON-NLS-1$
                // The Boolean is compared by value with the graph's current flag before being set.
                if (grid != null && ((Boolean) grid).booleanValue() != graph.getDrawGrid())
                    graph.setDrawGrid((Boolean) grid);
                // 保存属性
                // 根据是否为下层拓扑图来判定，是保存和读取主拓扑
                // 还是子拓扑的属性信息
                String subnetName = NETopologyPanel.getInstance().getCurrentSubnetName();

                // The current subnet name decides where the settings are stored: "mainTopo" saves
                // under the main topology, and any other name saves under the open subnet's id
                // plus "-Topology", so id 12 gives "12-Topology".
                if (subnetName.equals("mainTopo")) //$NON-NLS-1$
                {
                    graph.saveBackProperty();
                    graph.readBackProperty();
                } else {
                    // Expects the open subnet to be a SubnetNode whose node info is a
                    // SubnetObject; other types make the casts throw.
                    SubnetNode subnetNode = (SubnetNode) NETopologyPanel.getInstance()
                            .getOpenSubnet();
                    SubnetObject subnetObject = (SubnetObject) subnetNode.getNodeInfo();
                    subnetName = subnetObject.getId() + "-Topology"; //$NON-NLS-1$
                    graph.saveBackProperty(subnetName);
                    graph.readBackProperty(subnetName);
                }

                // 如果是点了确认按钮 对话框隐藏
                if (e.getSource() == okButton) {
                    dialog.setVisible(false);
                }
            } else if (e.getSource() == cancelButton) {

                // Cancel only hides the dialog; edits left in the table are overwritten from the
                // graph the next time the action runs.
                dialog.setVisible(false);
            }
        }
    }

    /**
     * Opens the dialog for an empty MyGraph with a null event, which actionPerformed never reads.
     */
    public static void main(String[] args) {
        GraphBackProperty bk = new GraphBackProperty();
        bk.setArgs(new Object[] { new MyGraph(null) });
        bk.actionPerformed(null);
    }

    /**
     * The field keeps the disposed dialog, so the next run disposes it again and builds a new one.
     */
    public void changeLocale() {
        if (dialog != null) {
            dialog.dispose();
        }

    }
}
