/*
 * Frame holding the TopN tabs: a port-flux tab only when the server performance setting is "1",
 * followed by the current-alarm and history-alarm tabs. A change listener refreshes the
 * current-alarm panel each time its tab is selected, so its charts are queried again on every
 * visit.
 */
package rallevik.ems.gui.view.flux;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import rallevik.ems.common.utility.EmsServerCfgInfo;
import rallevik.ems.gui.draw.optswing.OptDesktopPane;
import rallevik.ems.gui.draw.optswing.OptTabbedPane;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.gui.view.config.RallevikFrame;

public class DataTopNFrame extends RallevikFrame {
    private OptTabbedPane tabbedPane;
    MultiPortFluxAnalyse panel2;
    CurrentAlarmTopNPanel p2;
    HistoryAlarmTopNPanel p3;

    public void jTabbedPanestateChanged(javax.swing.event.ChangeEvent evt) {
        System.out.println("tabbedPane.getSelectedIndex()="
                + tabbedPane.getSelectedIndex());
        // The current-alarm tab's index depends on whether the port-flux tab precedes it. With the
        // setting "1" the tabs are port flux 0, current alarm 1 and history 2; otherwise current
        // alarm is 0.
        if (tabbedPane.getSelectedIndex() == (EmsServerCfgInfo.getPerformance().equals("1") ? 1 : 0)) {
            p2.refreshPanel();
        }
    }

    public DataTopNFrame(OltObject oltObject) {
        super(new OltObject());
        removeAll();
        this.tabbedPane = new OptTabbedPane();
        p2 = new CurrentAlarmTopNPanel();
        p3 = new HistoryAlarmTopNPanel();
        if (EmsServerCfgInfo.getPerformance().equals("1"))
            this.tabbedPane.add(
                    Messages.getString("DataTopNFrame.PortFluxTopNPanel"),
                    new PortFluxTopNPanel());
        this.tabbedPane
                .add(Messages.getString("DataTopNFrame.CurrentAlarmTopNPanel"),
                        p2);
        this.tabbedPane
                .add(Messages.getString("DataTopNFrame.HistoryAlarmTopNPanel"),
                        p3);
        this.tabbedPane.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jTabbedPanestateChanged(evt);
            }
        });
        this.tabbedPane.setBackground(Color.white);
        add(this.tabbedPane);
        OptDesktopPane desktop = MainFrame.getFrame().getAM().getDesktop();
        Dimension desktopSize = desktop.getSize();
        // The frame takes the desktop's width and is 120 pixels taller than the desktop.
        setSize(desktopSize.width,
                desktopSize.height + 120);
        setBackground(Color.white);
    }

    public synchronized void closeSimpleForm() {

        super.closeSimpleForm();
    }

    public boolean doFormClose() {
        return true;
    }
}
