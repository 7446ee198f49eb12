/*
 * Swing form for querying system logs: the user filters by OLT and a start and end date, sees the
 * results in a table, pages through them and exports them to Excel. The getters create widgets
 * lazily, and all widgets share one ActionListener that turns their actions into view events. The
 * constructor registers an AMSysLogQuery view listener to receive those events. Export is the
 * exception: the form handles it itself through ExportSysLogThread. One shared instance is
 * available through getInstance.
 */
package rallevik.ems.gui.view.alarm.faultMgr.event;

import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.utility.TimeHelper;
import com.rallevik.swing.alarmtable.util.UserFileFilter;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableColumn;

import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.draw.optswing.DatePicker;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.optswing.OptTable;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.StatusPanel;
import rallevik.ems.gui.view.EmsGuiViewEvent;

public class SysLogQueryForm extends BasicSimpleForm {

    /**
     * Date-only format used for the default export file name.
     */
    private final static SimpleDateFormat simpledf = new SimpleDateFormat(
            "yyyy-MM-dd"); //$NON-NLS-1$


    /**
     * place() runs first, so the components exist and are laid out before the INIT event is fired;
     * the form is then registered with EmsTool for key-event post-processing.
     */
    public SysLogQueryForm() {
        super();
        place();
        setSize(1024, 600);
        addViewListener(new AMSysLogQuery());
        fireViewEvent(new ViewEvent(this, EmsGuiViewEvent.INIT));
        EmsTool tc = new EmsTool();
        tc.addKeyEventPostProcessor(this);
    }

    private static SysLogQueryForm instance = null;

    /**
     * @return instance
     */
    public static SysLogQueryForm getInstance() {
        if (instance == null) {
            instance = new SysLogQueryForm();
        }
        return instance;
    }

    private javax.swing.JPanel panel_EventLocation = null;

    /**
     * The status bar is attached below the event table in place().
     */
    StatusPanel statusbar = new StatusPanel(2);

    /**
     * One listener serves every button and the OLT combo box, and tells them apart by the event
     * source.
     */
    private ActionListener actionListener = new SysLogQueryListener();

    private OptComboBox cmbOlt;

    private OptComboBox cmbEventObject;

    private OptComboBox cmbEventType;

    private DatePicker dpStartTime;

    private DatePicker dpEndTime;

    private OptTable eventTable;

    private OptButton btnQuery;

    private OptButton btnFirstPage;
    
    private OptButton btnPreviousPage;
    
    private OptButton btnNextPage;
    
    private OptButton btnLastPage;

    private OptButton btnClose;
    
    private OptButton btnExport;


    /**
     * Layout: the north holds the query conditions (OLT location, the two date pickers, then the
     * Query button), the centre holds the scrolled result table, and the south holds the paging,
     * export and close buttons.
     */
    private void place() {//事件查询页面排版

        JPanel panel_EventCondition_TitleFrame = new javax.swing.JPanel(
                new BorderLayout());

        JPanel panel_EventCondition = new JPanel(new BorderLayout());

        panel_EventLocation = LayoutHelper.createTitlePanel(LayoutHelper
                .createLabCompEvenGrid(new OptLabelCompInf[] { getCmbOlt(), null,
                    null }, 1), Messages.getString(
                "EventQueryForm.eventlocation")); //$NON-NLS-1$
        panel_EventCondition.add(panel_EventLocation, BorderLayout.CENTER);

        panel_EventCondition_TitleFrame.add(panel_EventCondition,
                BorderLayout.NORTH);

        JPanel panel_DateTime_TitleFrame = LayoutHelper.createLabCompBoxGrid(
                new OptLabelCompInf[] { getDpStartTime(), getDpEndTime() }, 1);

        panel_DateTime_TitleFrame = LayoutHelper.createTitlePanel(
                panel_DateTime_TitleFrame, Messages
                        .getString("EventQueryForm.datetime")); //$NON-NLS-1$


        JPanel panel_QueryCondition = new JPanel(new BorderLayout());
        panel_QueryCondition.add(panel_EventCondition_TitleFrame,
                BorderLayout.NORTH);
        panel_QueryCondition
                .add(panel_DateTime_TitleFrame, BorderLayout.CENTER);
        panel_QueryCondition.add(createQueryButtonPanel(), BorderLayout.SOUTH);

        this.setLayout(new BorderLayout());

        JPanel panel_QueryCondition_TitleFrame = LayoutHelper.createTitlePanel(
                panel_QueryCondition, Messages
                        .getString("EventQueryForm.Query_Condition")); //$NON-NLS-1$
        this.add(panel_QueryCondition_TitleFrame, BorderLayout.NORTH);

        JPanel panel5 = new JPanel(new BorderLayout());
        panel5.add(new JScrollPane(getEventTable()), BorderLayout.CENTER);

        JPanel panel_QueryResult_TitleFrame = LayoutHelper.createTitlePanel(
                panel5, Messages.getString("EventQueryForm.Query_Result")); //$NON-NLS-1$
        this.add(panel_QueryResult_TitleFrame, BorderLayout.CENTER);
        
        JPanel panel_action = new JPanel(new BorderLayout());
        panel_action.add(ActionPanelHelper.createActionPanel(new JComponent[]{
        		 getBtnFirstPage(),
                 getBtnPreviousPage(),
                 getBtnNextPage(),
                 getBtnLastPage(),
                 getBtnExport(),
                 getBtnClose()
        }), BorderLayout.SOUTH);
        this.add(panel_action, BorderLayout.SOUTH);
        
        statusbar.setStatusBarPostion(getEventTable(), BorderLayout.SOUTH);
        // Export starts disabled, like the four page buttons.
        btnExport.setEnabled(false);
    }

    public StatusPanel getStatusBar() {
        return statusbar;
    }
    

    /**
     * Selecting an OLT fires SEARCHBOX_CHOOSE_OLT through the shared listener. ExportSysLogThread
     * reads this box and uses it as a filter only while it is enabled.
     */
    public OptComboBox getCmbOlt() {
        if (cmbOlt == null) {
            cmbOlt = new OptComboBox(Messages.getString("EventQueryForm.Dev")); //$NON-NLS-1$
            cmbOlt.addActionListener(actionListener);
        }
        return cmbOlt;
    }
    
    public DatePicker getDpStartTime() {//开始时间
        if (dpStartTime == null) {
            dpStartTime = new DatePicker(Messages
                    .getString("EventQueryForm.starttime"), //$NON-NLS-1$
                    200, 4);
        }
        return dpStartTime;
    }
    
    public DatePicker getDpEndTime() {//结束时间
        if (dpEndTime == null) {
            dpEndTime = new DatePicker(Messages
                    .getString("EventQueryForm.endtime"), //$NON-NLS-1$
                    200);
        }
        return dpEndTime;
    }
    
    public OptButton getBtnQuery() {//查询按钮
        if (btnQuery == null) {
            btnQuery = new OptButton(Messages.getString("EventQueryForm.query"));
            btnQuery.addActionListener(actionListener);
        }
        return btnQuery;
    }
    //首页
    public OptButton getBtnFirstPage() {
        if (btnFirstPage == null) {
            btnFirstPage = new OptButton(Messages.getString("EventQueryForm.firstpage"));
            btnFirstPage.addActionListener(actionListener);
            btnFirstPage.setEnabled(false);
        }
        return btnFirstPage;
    }
  //上一页
    public OptButton getBtnPreviousPage() {
        if (btnPreviousPage == null) {
            btnPreviousPage = new OptButton(Messages.getString("EventQueryForm.beforepage"));
            btnPreviousPage.addActionListener(actionListener);
            btnPreviousPage.setEnabled(false);
        }
        return btnPreviousPage;
    }
    //下一页
    public OptButton getBtnNextPage() {
        if (btnNextPage == null) {
            btnNextPage = new OptButton(Messages.getString("EventQueryForm.nextpage"));
            btnNextPage.addActionListener(actionListener);
            btnNextPage.setEnabled(false);
        }
        return btnNextPage;
    }
    //尾页
    public OptButton getBtnLastPage() {
        if (btnLastPage == null) {
            btnLastPage = new OptButton(Messages.getString("EventQueryForm.lastpage"));
            btnLastPage.addActionListener(actionListener);
            btnLastPage.setEnabled(false);
        }
        return btnLastPage;
    }
    //关闭
    public OptButton getBtnClose() {
        if (btnClose == null) {
            btnClose = new OptButton(Messages.getString("EventQueryForm.close"));
            btnClose.addActionListener(actionListener);
        }
        return btnClose;
    }
    //导出
    public OptButton getBtnExport() {
        if (btnExport == null) {
            btnExport = new OptButton(Messages.getString("EventQueryForm.export"));
            btnExport.addActionListener(actionListener);
        }
        return btnExport;
    }
    

    /**
     * Six headings in COL_* order. ID stays an untranslated literal because getEventTable looks it
     * up by that exact text to hide it.
     */
    String[] columnNames = new String[] {
    		"ID",
            Messages.getString("LEVEL"),
            Messages.getString("TIME"),
            Messages.getString("IP"),
            Messages.getString("MESSAGE"),
            Messages.getString("CODE") 
    };

    /**
     * Indexes into columnNames. ExportSysLogThread also uses COL_ID to COL_MESSAGE as spreadsheet
     * column indexes, and COL_CODE is not exported.
     */
    public static final int COL_ID = 0;
    public static final int COL_LEVEL = 1;
    public static final int COL_TIME = 2;
    public static final int COL_IP = 3;
    public static final int COL_MESSAGE = 4;
    public static final int COL_CODE = 5;

    /**
     * Found by the translated MESSAGE heading, so it must match the matching entry in columnNames.
     */
    public TableColumn getEventContentColumn() {
        return getEventTable().getColumn(Messages.getString("MESSAGE")); //$NON-NLS-1$
    }
    
    /**
     * Wraps just the Query button, which sits in the south of the query-condition panel.
     */
    private JPanel createQueryButtonPanel() {
        JPanel panel_QueryButton = new JPanel(new BorderLayout());
        OptButton[] buttonGroup1 = new OptButton[] { getBtnQuery() };
        return ActionPanelHelper.createActionPanel(buttonGroup1);
    }

    public OptTable getEventTable() {
        if (eventTable == null) {
            eventTable = new OptTable(columnNames,0,true);
            // The ID column is removed from the view right after the table is built, so it never
            // shows among the visible columns.
            eventTable.removeColumn(eventTable.getColumn("ID")); //$NON-NLS-1$
        }
        return eventTable;
    }

    private class SysLogQueryListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // The getters return the widgets already created, so these identity checks match the
            // components this listener was attached to.
            if (e.getSource() == getCmbOlt()) {
                fireViewEvent(new ViewEvent(SysLogQueryForm.this,
                                            EmsGuiViewEvent.SEARCHBOX_CHOOSE_OLT));
            } else if (e.getSource() == getBtnQuery()) {
                fireViewEvent(new ViewEvent(SysLogQueryForm.this,
                                            EmsGuiViewEvent.QUERY));
            } else if (e.getSource() == getBtnFirstPage()) {
                fireViewEvent(new ViewEvent(SysLogQueryForm.this,
                        202));
            } else if (e.getSource() == getBtnPreviousPage()) {
                fireViewEvent(new ViewEvent(SysLogQueryForm.this,
                        201));
            } else if (e.getSource() == getBtnNextPage()) {
                fireViewEvent(new ViewEvent(SysLogQueryForm.this,
                        200));
            } else if (e.getSource() == getBtnLastPage()) {
                fireViewEvent(new ViewEvent(SysLogQueryForm.this,
                        203));
            } else if (e.getSource() == getBtnClose()) {
                // Close is forwarded as view event code 3.
                fireViewEvent(new ViewEvent(SysLogQueryForm.this,
                                            3));
            } else if (e.getSource() == getBtnExport()) {
                // Export is handled directly in the form rather than sent as a view event.
                doExport();
            }
    }
}

	/**
	 * Warns and stops when the table holds more than 60000 rows. Otherwise it asks for a save
	 * location, offering an Excel filter and a default name of today's yyyy-MM-dd date plus the
	 * translated SysLog text, then starts the export.
	 */
	public void doExport(){
		
		// The limit is checked against the rows now in the table model, while the export re-counts
		// matching records with its own query, so the number of rows written can differ.
		int rowCount = getEventTable().getTableModel().getRowCount();
		if (rowCount >  60000) {
			OptOptionPane.showMessageDialog(SysLogQueryForm.this ,
				Messages.getString("EventQueryForm.RowCountTooMany"), //$NON-NLS-1$
				Messages.getString("Notice"), //$NON-NLS-1$
				JOptionPane.WARNING_MESSAGE);
			return ;
		}
		JFileChooser fileChooser = new JFileChooser();

		fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);

		FileFilter filter1 = new UserFileFilter("xls", "Excel"); //$NON-NLS-1$
		fileChooser.addChoosableFileFilter(filter1);
		fileChooser.setFileFilter(filter1);

		Date now = new Date();

		String defaultFileName = simpledf.format(now) + Messages.getString("SysLog"); //$NON-NLS-1$;

		fileChooser.setSelectedFile(new File(defaultFileName));

		// Any result other than approve, such as cancel, leaves the method without exporting.
		int returnVal = fileChooser.showDialog(this, null);

		if (returnVal == (JFileChooser.APPROVE_OPTION)) {
			// The chosen file is split into a directory and a name; ExportSysLogThread rejoins
			// them with a separator and adds .xls and any segment number itself.
			String parentPath = fileChooser.getSelectedFile().getParent()
					.toString();
			String fileName = fileChooser.getSelectedFile().getName()
					.toString();
			if (fileChooser.getFileFilter() instanceof UserFileFilter) {
				((UserFileFilter) fileChooser
						.getFileFilter()).getExtension();
			}

			// The start and end dates are the pickers' seconds turned into text by TimeHelper for
			// the report header; the query itself reads the pickers again when the thread starts.
			ExportSysLogThread export = new ExportSysLogThread(
					"export", this, parentPath, fileName, TimeHelper.generateTimeFromS(getDpStartTime().getSelectedDate_Seconds()),  TimeHelper.generateTimeFromS(getDpEndTime().getSelectedDate_Seconds())); //$NON-NLS-1$
			// run() only launches a background thread, so this returns before any file is written,
			// and the result arrives later as a dialog.
			export.run();
		}
	}
}
