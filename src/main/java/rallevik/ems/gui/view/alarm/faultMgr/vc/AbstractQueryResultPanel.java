/*
 * Base panel for alarm query results. It builds a titled, scrolling view of the subclass's table
 * with the subclass's action panel below it. A progress panel and a status bar take turns at the
 * bottom of the table area: alter() swaps between them, and setNewValue feeds the progress value.
 * Subclasses supply the table, the action panel and the condition setter.
 */
package rallevik.ems.gui.view.alarm.faultMgr.vc;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

import rallevik.ems.gui.draw.optswing.OptScrollPane;
import rallevik.ems.gui.draw.optswing.OptTable;
import rallevik.ems.gui.draw.utility.IPanelAlterable;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.ProgressPanel;
import rallevik.ems.gui.draw.utility.StatusPanel;
import rallevik.ems.gui.model.alarm.AlarmConditionObject;

public abstract class AbstractQueryResultPanel extends JPanel implements IPanelAlterable {

    /**
     * draw() runs from here, so getM_table() and createActionPanel() are called before any
     * subclass field initializers have run; implementations must build what they return without
     * relying on subclass fields.
     */
    public AbstractQueryResultPanel() {
        super();
        draw();
    }

    StatusPanel statusbar = new StatusPanel(2);
    ProgressPanel pp = new ProgressPanel();
    JPanel tablePanel;

    public StatusPanel getStatusbar() {
        return statusbar;
    }

    private void draw() {
       getM_table().setAutoResizeMode(OptTable.AUTO_RESIZE_NEXT_COLUMN);

        OptScrollPane opt = new OptScrollPane();
        opt.getViewport().add(getM_table(), null);
        opt.getViewport().setOpaque(false);
        opt.setBackground(new Color(255, 255, 255));
        tablePanel = new JPanel(new BorderLayout());
        tablePanel.add(opt, BorderLayout.CENTER);
        pp.setVisible(false);
        // 加入进度条
        pp.setBorder(null);
        // The progress panel and the status bar both go to SOUTH of tablePanel. BorderLayout keeps
        // one component per region, so the status bar added next holds the slot, and both start
        // hidden.
        pp.setStatusBarPostion(tablePanel, BorderLayout.SOUTH);
        statusbar.setVisible(false);
        statusbar.setBorder(null);
        statusbar.setStatusBarPostion(tablePanel, BorderLayout.SOUTH);
        setLayout(new BorderLayout());
        add(LayoutHelper.createTitlePanel(tablePanel, Messages.getString("QueryResult")),null );
        add(createActionPanel(), BorderLayout.SOUTH);
    }


    
    public void setNewValue(int value) {
        pp.setValue(value);

    }

    /**
     * Each call flips the bottom slot. If the progress panel is showing, it is stopped and
     * replaced by the status bar; otherwise the status bar is removed and the progress panel is
     * shown and started.
     */
    public void alter() {
        if (pp.isVisible()) {
            //alter状态：隐藏状态条，显示状态栏
            pp.stop();
            pp.setVisible(false);
            tablePanel.remove(pp);
            tablePanel.updateUI();
            statusbar.setVisible(true);
            statusbar.setStatusBarPostion(tablePanel, BorderLayout.SOUTH);

        } else {
            //alter状态，显示状态条，隐藏状态栏
            statusbar.setVisible(false);
            tablePanel.remove(statusbar);
            tablePanel.updateUI();
            pp.setVisible(true);
            pp.setStatusBarPostion(tablePanel, BorderLayout.SOUTH);
            pp.start();
        }
    }
    

    public abstract OptTable getM_table();

     protected abstract JPanel createActionPanel() ;

     public abstract void setQueryCondition(AlarmConditionObject cond) ;
     private AlarmConditionObject queryCondition = null;
     public AlarmConditionObject getQueryCondition() {
         return queryCondition;
     }
    
}
