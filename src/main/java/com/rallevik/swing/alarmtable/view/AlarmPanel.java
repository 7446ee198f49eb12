/*
 * Builds an alarm view: an AlarmDetailTableModel feeds a MultiAlarmTable shown in a scroll pane on
 * the left of a split pane, with a SingleAlarmPanel on the right that follows the table's row
 * selection, and a status bar carrying an AlarmCountBar. Most public methods hand their work
 * straight to the model, and every change event the model fires triggers a recount of the figures
 * shown in the count bar. The maximize button toggles between moving the panel into a full-screen
 * dialog and putting it back into the container it came from; the depend flag switches this to
 * resizing an enclosing dialog instead. The severity selection callbacks set the model's shown
 * severity and queue a count refresh on the event dispatch thread.
 */
package com.rallevik.swing.alarmtable.view;

import com.rallevik.graph.base.ICleanup;
import com.rallevik.swing.alarmtable.Messages;
import com.rallevik.swing.alarmtable.controller.SortedTableHeaderMouseListener;
import com.rallevik.swing.alarmtable.controller.TableActionFactory;
import com.rallevik.swing.alarmtable.model.AlarmDetailTableModel;
import com.rallevik.swing.alarmtable.resource.ResourceManger;
import com.rallevik.swing.alarmtable.util.AlarmTableRenderer;
import com.rallevik.swing.alarmtable.util.Filter;
import com.rallevik.swing.alarmtable.util.SortedTableHeaderCellRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumnModel;

import rallevik.ems.gui.common.config.AlarmCfg;
import rallevik.ems.gui.common.enumerus.AbstractEnum;
import rallevik.ems.gui.common.enumerus.alarm.AlarmLevelEnum;
import rallevik.ems.gui.component.alarmCountBar.AlarmCountBar;
import rallevik.ems.gui.component.toolBar.AlarmToolBarIf;
import rallevik.ems.gui.draw.utility.StatusPanel;

/**
 * 负责告警数据的显示
 *
 * */
public class AlarmPanel extends JPanel implements AlarmToolBarIf,ICleanup {

    JSplitPane jSplitPane = new JSplitPane();

    /**
     * Created in initTable; if jbInit fails before that point it stays null and the methods that
     * delegate to it throw NullPointerException.
     */
    AlarmDetailTableModel tm = null;
    MultiAlarmTable multiAlarmTable = null;

    SingleAlarmPanel singleAlarmPanel = null;

    StatusPanel statusbar = new StatusPanel(2);

    Hashtable hashbutton = new Hashtable();

    /**
     * Only its length is read: refreshButton uses it to bound the per-severity loop and to pick
     * the severity whose count becomes the unconfirmed figure.
     */
    int[] severity_enum = {1, 2, 3, 4};

    /**
     * True while maximized; it is set only at the end of maxWindow and restoreWindow, so an early
     * return from maxWindow leaves it false.
     */
    boolean isMax = false;

    /**
     * Container the panel was in when it was maximized; restoreWindow puts the panel back here.
     */
    Container parent = null;
    /**
     * Outside depend mode, a dialog created on each maximize and disposed on restore; in depend
     * mode, the existing ancestor dialog, which is only resized.
     */
    JDialog dlg = null;
    JPanel jPanel2 = new JPanel();
    JPanel toolPanel = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel_table = new JPanel();

    JButton jButton_MAX = new JButton();

    /**
     * Component hidden while the panel is maximized and shown again on restore; when null, nothing
     * is toggled.
     */
    JComponent parentObj = null;

    public boolean getIsMax() {
        return isMax;
    }

    public JDialog getParentDialog() {
        return dlg;
    }

    public void setBelongParent(JComponent obj) {
        parentObj = obj;
    }

    public JComponent getBelongParent() {
        return parentObj;
    }

    AlarmCountBar alarmCountBar = null;

    JButton jButton_statistic = new JButton();

    JScrollPane scrolTb = null;
    /**
     * When true, the table is registered with TableActionFactory, and maximize and restore resize
     * the surrounding dialog rather than moving the panel.
     */
    boolean depend = false;
    /**
     * Any exception from building the UI is printed and swallowed, which can leave a partly built
     * panel.
     */
    public AlarmPanel(boolean depend) {
    	this.depend = depend;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public AlarmPanel(){
    	this(false);
    }
    
    /**
     * Stores the role list through a static TableActionFactory call under CURRENTROLES; jbInit
     * feeds it the roles read from GlobalContext.
     */
    public void setRolse(List roles) {
        TableActionFactory.set(TableActionFactory.CURRENTROLES, roles);
    }

    public AlarmTableView getMultiAlarmTable() {
        return this.multiAlarmTable;
    }

    public SingleAlarmPanel getSingleAlarmPanel() {
        return this.singleAlarmPanel;
    }

    public void addAlarm(Object alarmObject) {
        tm.addAlarm(alarmObject);
    }

    public void addAlarms(java.util.List alarmObjects) {
        tm.addAlarms(alarmObjects);
    }

    public void clearAlarm() {
        tm.clear();
    }

    public void setFilter(Filter filter) {
        tm.setFilter(filter);
    }

    public void EnableFilter() {
        tm.EnableFilter();
    }

    public void DisableFilter() {
        tm.DisableFilter();
    }

    public Filter getFilter() {
        return tm.getFilter();
    }

    public AlarmDetailTableModel getTableModel() {
        return tm;
    }

    public void setAutoReceiveAlarmOn() {
        tm.setAutoReceiveAlarm(true);
    }

    public void setAutoReceiveAlarmOff() {
        tm.setAutoReceiveAlarm(false);
    }

    /**
     * Order matters: the model exists before the table that wraps it, and the SingleAlarmPanel is
     * built from the finished table before being attached as its selection listener, so selecting
     * a row updates the detail side.
     */
    private void initTable() {

        tm = new AlarmDetailTableModel();

        multiAlarmTable = new MultiAlarmTable(tm);

        if (this.depend){
        	// The key is "ALARMTABLE" plus the table's hashCode, giving each panel's table its own
        	// entry.
        	com.rallevik.swing.alarmtable.controller.TableActionFactory.getInstance().putPanel("ALARMTABLE" + multiAlarmTable.hashCode(),multiAlarmTable);
        }
        tm.addTableModelListener(new myTableModelListener());

        SortedTableHeaderMouseListener sthml = new SortedTableHeaderMouseListener(multiAlarmTable);

        multiAlarmTable.getTableHeader().addMouseListener(sthml);

        TableColumnModel columnModel = multiAlarmTable.getColumnModel();

        for (int i = 0; i < columnModel.getColumnCount(); i++)
            columnModel.getColumn(i).setHeaderRenderer(new SortedTableHeaderCellRenderer());


        for (int i = 0; i < multiAlarmTable.getColumnCount(); i++) {
            multiAlarmTable.getColumnModel().getColumn(i).setCellRenderer(new AlarmTableRenderer(0));
        }
        multiAlarmTable.setRowHeight(20);
        multiAlarmTable.setShowHorizontalLines(false);
        multiAlarmTable.setGridColor(new Color(221, 221, 221));

        singleAlarmPanel = new SingleAlarmPanel(multiAlarmTable);

        multiAlarmTable.getSelectionModel().addListSelectionListener(singleAlarmPanel);


    }

    /**
     * Roles reach the factory before the table is created; the remaining steps lay out components
     * around the already built table and detail panel.
     */
    private void jbInit() throws Exception {


        setRolse((java.util.List) com.rallevik.graph.ui.GlobalContext.get(com.rallevik.graph.ui.GlobalContext.CURRENTROLES));
        initTable();

        scrolTb = new JScrollPane();

        toolPanel.setLayout(flowLayout1);
        toolPanel.setMaximumSize(new Dimension(32767, 32767));
        toolPanel.setMinimumSize(new Dimension(327, 35));
        jPanel2.setLayout(borderLayout1);
        jButton_MAX.setMinimumSize(new Dimension(45, 25));
        jButton_MAX.setMaximumSize(new Dimension(19, 19));
        jButton_MAX.setMinimumSize(new Dimension(19, 19));
        jButton_MAX.setOpaque(true);
        jButton_MAX.setPreferredSize(new Dimension(19, 19));
        jButton_MAX.setToolTipText("最大化");
        jButton_MAX.setMnemonic('M');
        jButton_MAX.addActionListener(new AlarmPanel_jButton_MAX_actionAdapter(this));
        jSplitPane.setDoubleBuffered(false);
        // These string constraints match JSplitPane.LEFT and RIGHT, placing the table on the left
        // and the detail panel on the right.
        jSplitPane.add(scrolTb, "left");
        jSplitPane.add(singleAlarmPanel, "right");

        // 左右分布
        jSplitPane.setContinuousLayout(true);
        jSplitPane.setDividerSize(6);
        jSplitPane.setOneTouchExpandable(true);
        // The divider starts 900 pixels from the left; a resize weight of 1.0 gives all gained or
        // lost width to the table side, so the detail panel keeps its width.
        jSplitPane.setDividerLocation(900);
        jSplitPane.setResizeWeight(1.0);

        this.setLayout(new BorderLayout());
        this.add(jSplitPane, BorderLayout.CENTER);


        // Clicks on the scroll pane outside the table rows are passed only to the table's
        // tableClickEvent listeners, so a right click in the empty area still opens the table's
        // popup menu.
        scrolTb.addMouseListener(new MouseAdapter(){
          public void mouseClicked(MouseEvent e){
        	  MouseListener[] multen=multiAlarmTable.getMouseListeners();
        	  for(int i=0;i<multen.length;i++){
        		  if(multen[i] instanceof AlarmTableView.tableClickEvent){
        			  multen[i].mouseClicked(e);  
        		  }
        	  }
          }
        });
        scrolTb.getViewport().add(multiAlarmTable, null);
        scrolTb.setBackground(new Color(255, 255, 255));
        // A non-opaque viewport lets the white scroll pane background show below a table with few
        // rows.
        scrolTb.getViewport().setOpaque(false);

        jPanel2.add(jPanel_table, BorderLayout.EAST);
        statusbar.setStatusBarPostion(multiAlarmTable, "South");
        this.add(jPanel2, java.awt.BorderLayout.NORTH);

        //statistic
        jButton_statistic.setIcon(ResourceManger.getImageIcon("statistic.gif"));

        jButton_MAX.setIcon(ResourceManger.getImageIcon("max.gif"));

        jPanel2.add(toolPanel, BorderLayout.CENTER);
        this.createSeverityButton();
        statusbar.setVisible(true);
    }

    public JPanel getToolPanel() {
        return this.toolPanel;
    }

    /**
     * The count bar is the status bar's first user object; setSeverityButtonOn and
     * setSeverityButtonOff reach it by index 0, so nothing may be added to the status bar before
     * it.
     */
    private void createSeverityButton() {
        alarmCountBar = new AlarmCountBar(this, true);
        alarmCountBar.setEnabled(false);

        statusbar.addUserObject(alarmCountBar);
    }

    public AlarmCountBar getAlarmCountBar() {
        return alarmCountBar;
    }

    public void setSeverityButtonOn() {
        statusbar.getUserObject(0).setVisible(true);
        statusbar.doLayout();
    }

    public void setSeverityButtonOff() {
        statusbar.getUserObject(0).setVisible(false);
        statusbar.doLayout();
    }

    public StatusPanel getStatusPanel() {
        return statusbar;
    }

    public JSplitPane getSplitPanel() {
        return jSplitPane;
    }

    private JButton createButton(AlarmLevelEnum alarmClass) {
        Object obj = hashbutton.get(alarmClass);
        JButton button = null;
        if (obj == null) {
            button = new JButton(" ");
            button.setPreferredSize(new Dimension(50, 17));
            button.setMaximumSize(new Dimension(550, 17));
            button.setToolTipText(alarmClass.getName() + ":" + button.getText());

            try {
                button.setBackground(AlarmCfg.getColorBySeverity(alarmClass.getValue()));
            } catch (Exception ex) {
                button.setBackground(AlarmTableRenderer.ALARM_CLASS_Colors[alarmClass.getValue()]);
            }
            hashbutton.put(alarmClass, button);
        } else
            button = (JButton) obj;
        return button;
    }

    public Object getButtonByAlarmLevel(AbstractEnum alarmClass) {
        return hashbutton.get(alarmClass);
    }

    /**
     * Single-severity refresh: clears all bar text, fills only the chosen severity, blanks the
     * total button and shows the model's current row count in status slot 0. For example,
     * onSelectMajorAlarm ends here with severity 2, so only the major count is shown.
     */
    private void refreshButton(int severity) {
        alarmCountBar.clearBarText();
        alarmCountBar.setAlarm(severity, tm.getSeverityAlarmCount(severity));
        alarmCountBar.getTotalButton().setText(null);
        statusbar.setStatusText(0, tm.getRowCount());
    }

    /**
     * Full refresh: with four entries in severity_enum the loop runs i = 0..2 and sets severities
     * 1 to 3, the total is the model's row count, and the count for severity 4 (the array length)
     * is passed as the unconfirmed figure.
     */
    private void refreshButton() {
        for (int i = 0; i < severity_enum.length - 1; i++) {
            alarmCountBar.setAlarm(i + 1, tm.getSeverityAlarmCount(i + 1));
        }
        alarmCountBar.setTotalAlarm(tm.getRowCount());
        alarmCountBar.setUnConfirmAlarm(tm.getSeverityAlarmCount(severity_enum.length));
        statusbar.setStatusText(0, tm.getRowCount());
    }

    class myTableModelListener implements TableModelListener {

        public void tableChanged(TableModelEvent e) {
            refreshButton();
        }
    }

    void jButton_MAX_actionPerformed(ActionEvent e) {
        if (!isMax)
            maxWindow();
        else
            restoreWindow();
    }

    /**
     * Reverses maxWindow and relies on dlg, and outside depend mode on parent, having been set by
     * an earlier maximize.
     */
    void restoreWindow() {
    	if(this.depend){
    		// Depend mode leaves the panel inside its dialog and docks that dialog as a strip 400
    		// pixels tall at y = 400, spanning the screen width.
    		dlg.setBounds(0,400,Toolkit.getDefaultToolkit().getScreenSize().width,400);
    		jButton_MAX.setToolTipText("最大化");
            isMax = false;
            return;
    	}
        requestFocus();
        // Re-adding the panel to its old parent takes it out of the dialog's content pane, since a
        // Swing component has only one parent; a tabbed pane gets it back as a new tab titled from
        // Messages, and that tab is then selected.
        if (parent instanceof JTabbedPane) {
            ((JTabbedPane) parent).add(Messages.getString("AlarmList"), this);
            parent.doLayout();
            ((JTabbedPane) parent).setSelectedComponent(this);
        } else {
            parent.add(this);
            parent.doLayout();
        }
        // The dialog is discarded here; the next maximize builds a new one.
        dlg.dispose();

        if (getBelongParent() != null) {
            getBelongParent().setVisible(true);
        }
        // Hides the count bar that maxWindow showed.
        setSeverityButtonOff();
        jButton_MAX.setToolTipText("最大化");
        isMax = false;
    }

    //最大化窗口
    void maxWindow() {
        // Captured before the panel is moved so that restoreWindow knows where to return it.
        parent = getParent();

        if (!this.depend){
        	dlg = new JDialog(rallevik.ems.gui.mainFrame.MainFrame.getFrame());
        	dlg.setTitle("最大化窗口");
        	// Adding the panel to the content pane removes it from its current parent.
        	dlg.getContentPane().add(this);
        	// The width is the full screen width and the height is the screen height minus 30
        	// pixels, placed at the top-left corner.
        	dlg.setSize(Toolkit.getDefaultToolkit().getScreenSize().width,Toolkit.getDefaultToolkit().getScreenSize().height - 30);
        	dlg.setLocation(0, 0);
        	// Closing the dialog from its window controls goes through restoreWindow, so the panel
        	// returns to its parent instead of being closed with the dialog.
        	dlg.addWindowListener(new WindowAdapter(){
        		public void windowClosing(WindowEvent e){
        			restoreWindow();
        		}
        	});
        }else{
        	// Depend mode reuses the nearest JDialog ancestor; without one the method returns with
        	// nothing changed and isMax still false.
        	dlg = (JDialog)SwingUtilities.getAncestorOfClass(JDialog.class,this);
        	if(dlg == null)
        		return;
        	dlg.setSize(Toolkit.getDefaultToolkit().getScreenSize().width,Toolkit.getDefaultToolkit().getScreenSize().height - 30);
        	dlg.setLocation(0, 0);
        	dlg.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        }
        dlg.setVisible(true);
        if (!this.depend){
        	setSeverityButtonOn();
        }
        jButton_MAX.setToolTipText("最小化");
        isMax = true;
        if (getBelongParent() != null) {
            getBelongParent().setVisible(false);
        }
    }

    /**
     * Sets the model to show severity 1, then queues refreshButton(1) on the event dispatch
     * thread; onSelectMajorAlarm, onSelectJunAlarm and onSelectWarnAlarm do the same for 2, 3 and
     * 4.
     */
    public void onSelectCritAlarm() {
        tm.setIntShowSeverity(1);
        Runnable work = new Runnable() {
            public void run() {
                refreshButton(1);
            }
        };
        SwingUtilities.invokeLater(work);
    }

    public void onSelectMajorAlarm() {
        tm.setIntShowSeverity(2);
        Runnable work = new Runnable() {
            public void run() {
                refreshButton(2);
            }
        };
        SwingUtilities.invokeLater(work);
    }

    public void onSelectJunAlarm() {
        tm.setIntShowSeverity(3);
        Runnable work = new Runnable() {
            public void run() {
                refreshButton(3);
            }
        };
        SwingUtilities.invokeLater(work);
    }

    public void onSelectWarnAlarm() {
        tm.setIntShowSeverity(4);
        Runnable work = new Runnable() {
            public void run() {
                refreshButton(4);
            }
        };
        SwingUtilities.invokeLater(work);
    }

    public void onSelectLockAlarm() {

    }

    public void onSelectUnAckAlarm() {

    }

    public void onSelectTotal() {
        // Passes -1 as the shown severity, and the queued call runs the full refreshButton rather
        // than the single-severity one.
        tm.setIntShowSeverity(-1);
        Runnable work = new Runnable() {
            public void run() {
                refreshButton();
            }
        };
        SwingUtilities.invokeLater(work);

    }

	@Override
	public void cleanup() {
		// Only stops automatic alarm receipt in the model; the table, its listeners and any dialog
		// stay in place.
		tm.setAutoReceiveAlarm(false);
	}



}
