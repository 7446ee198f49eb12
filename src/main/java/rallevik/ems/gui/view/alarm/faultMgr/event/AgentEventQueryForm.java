/*
 * Builds a Swing form for querying agent events: a query-condition area with event class and code
 * combos, device, slot and port combos, start and end date pickers and a query button, then a
 * result table and a bottom bar with paging, export and close buttons. Widgets are created lazily
 * by their getters, so place(), the listeners and outside callers all share one instance of each.
 * Most user actions do no work here: EventQueryListener turns them into ViewEvents fired to the
 * view listeners, and the constructor registers an AMAgentEventQuery listener before firing INIT.
 * Export is the exception; doExport handles it directly, writing an .xls file through
 * ExportAgentEventThread.
 */
package rallevik.ems.gui.view.alarm.faultMgr.event;

import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.utility.TimeHelper;
import com.rallevik.swing.alarmtable.util.UserFileFilter;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableColumn;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.template.event.agentevent.AgentEventClassObject;
import rallevik.ems.gui.common.template.event.agentevent.AgentEventCodeObject;
import rallevik.ems.gui.common.template.event.agentevent.AgentEventHelper;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.draw.UI.OptUI;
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

public class AgentEventQueryForm extends BasicSimpleForm
{
	public AgentEventQueryForm()
	{
		// Field initializers (statusbar, actionListener, columnNames) run right after super(), so
		// they are ready before place() calls the getters that use them.
		super();
		// place() lays out every widget before the listener is added, and the listener is added
		// before INIT is fired so that it receives that event.
		place();
		setSize(800, 550);
		addViewListener(new AMAgentEventQuery());
		fireViewEvent(new ViewEvent(this, EmsGuiViewEvent.INIT));
		EmsTool tc = new EmsTool();
		tc.addKeyEventPostProcessor(this);
	}
	
	/**
	 * getInstance creates the form on its first call and returns the same form on later calls; the
	 * public constructor still builds separate forms, as main does.
	 */
	private static AgentEventQueryForm instance = null;
	public static AgentEventQueryForm getInstance()
	{
		if(instance == null)
		{
			instance = new AgentEventQueryForm();
		}
		return instance;
	}
	
	private JPanel	panel_EventLocation = null;
    private StatusPanel statusbar = new StatusPanel(2);
	/**
	 * One listener is shared by the device, slot and port combos and by every button;
	 * EventQueryListener tells the sources apart by identity.
	 */
	private ActionListener	actionListener = new EventQueryListener();

    private OptComboBox cmbOlt;
    private OptComboBox cmbSlot;
    private OptComboBox cmbPhyPort;

	private OptComboBox			cmbEventObject;
	private OptComboBox			cmbEventCode;

	private DatePicker			dpStartTime;
	private DatePicker			dpEndTime;

	// table
	private OptTable			eventTable;

	// button
	private OptButton	btnQuery;
	private OptButton 	btnFirstPage;
	private OptButton 	btnPreviousPage;
	private OptButton 	btnNextPage;
	private OptButton 	btnLastPage;
	private OptButton	btnClose;
	private OptButton	btnExport;

	// add this panels to this
	private void place()
	{
		// title
		// "Query Condition"
		// 1. Event Condition

		JPanel	panel_EventCondition_TitleFrame = new JPanel(new BorderLayout());
		// Event-type box goes NORTH and the location box CENTER of
		// panel_EventCondition_TitleFrame, which is then stacked above the date range and query
		// button.
		JPanel 	panel_EventCondition = new JPanel(new BorderLayout());
		// for title , JPanel, location, event type
		{
			JPanel	panel_EventType_1 = 
				LayoutHelper.createLabCompBoxGrid(new OptLabelCompInf[] { getCmbEventObject(), getCmbEventCode() }, 1);
			panel_EventCondition.add(LayoutHelper.createTitlePanel(
				panel_EventType_1, 
				Messages.getString("EventQueryForm.eventtype")), BorderLayout.CENTER);
		}
		panel_EventCondition_TitleFrame.add(panel_EventCondition, BorderLayout.NORTH);

		// for title , JPanel, location, olt slot port 
		{
			// The location title panel is kept in a field, unlike the other title panels, which
			// are local to place().
			panel_EventLocation =
				LayoutHelper.createTitlePanel(
					LayoutHelper.createLabCompEvenGrid(
						new OptLabelCompInf[] { getCmbOlt(), getCmbSlot(), getCmbPhyPort() }, 1), 
						Messages.getString("EventQueryForm.eventlocation")); 
			panel_EventCondition_TitleFrame.add(panel_EventLocation, BorderLayout.CENTER);
		}
		
		// 2. DateTime
		{
			JPanel panel_DateTime_TitleFrame = 
				LayoutHelper.createLabCompBoxGrid(new OptLabelCompInf[] { getDpStartTime(), getDpEndTime() }, 1);
			panel_DateTime_TitleFrame = LayoutHelper.createTitlePanel(
				panel_DateTime_TitleFrame, 
				Messages.getString("EventQueryForm.datetime"));
			JPanel panel_QueryCondition = new JPanel(new BorderLayout());
			panel_QueryCondition.add(panel_EventCondition_TitleFrame, BorderLayout.NORTH);
			panel_QueryCondition.add(panel_DateTime_TitleFrame, BorderLayout.CENTER);
			panel_QueryCondition.add(createQueryButtonPanel(), BorderLayout.SOUTH);
			
			// The form's layout must be BorderLayout before the NORTH, CENTER and SOUTH adds
			// below, since those constraints only apply to that layout.
			setLayout(new BorderLayout());
			
			JPanel	panel_QueryCondition_TitleFrame = 
				LayoutHelper.createTitlePanel(panel_QueryCondition, Messages.getString("EventQueryForm.Query_Condition"));
			add(panel_QueryCondition_TitleFrame, BorderLayout.NORTH);
		}
		
		JPanel panel5 = new JPanel(new BorderLayout());
		{
			panel5.add(new JScrollPane(getEventTable()), BorderLayout.CENTER);
		}
		JPanel	panel_QueryResult_TitleFrame = 
			LayoutHelper.createTitlePanel(panel5, 
			Messages.getString("EventQueryForm.Query_Result"));
		add(panel_QueryResult_TitleFrame, BorderLayout.CENTER);

		{
		JPanel panel_action = new JPanel(new BorderLayout());
		// Calling the paging, export and close getters here is what creates those buttons on first
		// layout.
		panel_action.add(ActionPanelHelper.createActionPanel(new JComponent[]{
					getBtnFirstPage(), getBtnPreviousPage(), getBtnNextPage(),
                    getBtnLastPage(), getBtnExport(), getBtnClose()}), BorderLayout.SOUTH);
		add(panel_action, BorderLayout.SOUTH);
        statusbar.setStatusBarPostion(getEventTable() , BorderLayout.SOUTH);			
		}
		// Reads the btnExport field directly, so it must stay after the getBtnExport() call above;
		// moved earlier, the field would still be null.
		btnExport.setEnabled(false);		
	}
	public StatusPanel getStatusBar()
    {
		return statusbar;	
    }
	public OptComboBox getCmbOlt()
	{
		if (cmbOlt == null)
		{
			cmbOlt = new OptComboBox(Messages.getString("EventQueryForm.Device")); 
			cmbOlt.addActionListener(actionListener);
		}

		return cmbOlt;
	}
	
	public OptComboBox getCmbSlot()
	{
		if (cmbSlot == null)
		{
			cmbSlot = new OptComboBox(Messages.getString("EventQueryForm.Slot")); 
			cmbSlot.addActionListener(actionListener);
		}
		
		return cmbSlot;
	}
	
	public OptComboBox getCmbPhyPort()
	{
		if (cmbPhyPort == null)
		{
			cmbPhyPort = new OptComboBox(Messages.getString("EventQueryForm.Port"));
			cmbPhyPort.addActionListener(actionListener);
		}

		return cmbPhyPort;
	}
	
	public OptComboBox getCmbEventCode()
	{
		if (cmbEventCode == null)
		{
			cmbEventCode = new OptComboBox(Messages.getString("EventQueryForm.EventTypes"));
		}

		return cmbEventCode;
	}
	
	public OptComboBox getCmbEventObject()
	{
		if (cmbEventObject == null)
		{
			cmbEventObject = new OptComboBox(Messages.getString("EventQueryForm.sourceclass"));
			cmbEventObject.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent e){
						// A null selection, as while the combo is being refilled, is ignored.
						AgentEventClassObject agenteventobject = 
							(AgentEventClassObject) getCmbEventObject().getSelectedItem();
						if( agenteventobject == null )
							return ;
						else if( agenteventobject.equals( AgentEventClassObject.NULL ) )
						{
							// Selecting the NULL class leaves only the NULL code, selected, and
							// does not change whether the device, slot and port combos are
							// enabled.
							getCmbEventCode().removeAllItems();
							getCmbEventCode().addItem(AgentEventCodeObject.NULL);
							getCmbEventCode().setSelectedIndex(0);
						}
						else
						{
							// For a real class the code list is rebuilt as NULL followed by every
							// code that AgentEventHelper gives for the class key.
							getCmbEventCode().removeAllItems();
							getCmbEventCode().addItem(AgentEventCodeObject.NULL);
							getCmbEventCode().addItems(
								AgentEventHelper.from_key(agenteventobject.key).getAllEventCodeObject());							
							// Each location combo is enabled or disabled from the matching flag on
							// the selected class.
							getCmbOlt().setEnabled(agenteventobject.olt);
							getCmbSlot().setEnabled(agenteventobject.slot);
							getCmbPhyPort().setEnabled(agenteventobject.port);
						}
					}
				}
			);
		}
		
		return cmbEventObject;
	}

	public DatePicker getDpStartTime()
	{
		if (dpStartTime == null)
		{
			dpStartTime = new DatePicker(Messages.getString("EventQueryForm.starttime"), 200, 4);
		}
		return dpStartTime;
	}

	public DatePicker getDpEndTime()
	{
		if (dpEndTime == null)
		{
			dpEndTime = new DatePicker(Messages.getString("EventQueryForm.endtime"), 200);
		}
		return dpEndTime;
	}

	public OptButton getBtnQuery()
	{
		if (btnQuery == null)
		{
			// First called from createQueryButtonPanel during place().
			btnQuery = new OptButton(Messages.getString("EventQueryForm.query"));
			btnQuery.addActionListener(actionListener);
		}
		return btnQuery;
	}	
	
	public OptButton getBtnFirstPage()
	{
		if (btnFirstPage == null)
		{
			btnFirstPage = new OptButton(Messages.getString("EventQueryForm.firstpage"));
			btnFirstPage.addActionListener(actionListener);
			// Paging buttons start disabled; nothing in this form enables them.
			btnFirstPage.setEnabled(false);
		}
		return btnFirstPage;
	}
	
	public OptButton getBtnPreviousPage()
	{		
		if (btnPreviousPage == null)
		{
			btnPreviousPage = new OptButton(Messages.getString("EventQueryForm.beforepage"));
			btnPreviousPage.addActionListener(actionListener);
			btnPreviousPage.setEnabled(false);
		}
		return btnPreviousPage;
	}
	
	public OptButton getBtnNextPage()
	{
		if (btnNextPage == null)
		{
			btnNextPage = new OptButton(Messages.getString("EventQueryForm.nextpage"));
			btnNextPage.addActionListener(actionListener);
			btnNextPage.setEnabled(false);
		}
		return btnNextPage;
	}
	
	public OptButton getBtnLastPage()
	{
		if (btnLastPage == null)
		{
			btnLastPage = new OptButton(Messages.getString("EventQueryForm.lastpage"));
			btnLastPage.addActionListener(actionListener);
			btnLastPage.setEnabled(false);
		}
		return btnLastPage;
	}
	
	public OptButton getBtnClose()
	{
		if( btnClose == null )
		{
			btnClose = new OptButton( Messages.getString("EventQueryForm.close") );
			btnClose.addActionListener(actionListener);
		}
		
		return btnClose;
	}

	public OptButton getBtnExport()
	{
		if( btnExport == null )
		{
			btnExport = new OptButton(Messages.getString("EventQueryForm.export"));
			btnExport.addActionListener( actionListener );
		}
		
		return btnExport;
	}

	// Table
	String[]	columnNames = 
	{
		"obj", 
		Messages.getString("EventQueryForm.eventsource"), 
		Messages.getString("EventQueryForm.eventtype"), 
		Messages.getString("EventQueryForm.eventcontent"), 
		Messages.getString("EventQueryForm.gentime"), 
	};
	
	/**
	 * Column indexes follow the order of columnNames, so COL_Obj is 0, COL_Time is 4 and COL_Count
	 * is 5, the number of columns.
	 */
	public static final int COL_Obj 		= 0;
	public static final int COL_Source 		= COL_Obj + 1;
	public static final int COL_Type 		= COL_Source + 1;
	public static final int COL_Content		= COL_Type + 1;
	public static final int COL_Time		= COL_Content + 1;
	public static final int COL_Count 		= COL_Time + 1;

    public TableColumn getEventContentColumn()
    {
        // Finds the column by its header, which works because the header is the same message
        // string put into columnNames.
        return getEventTable().getColumn(Messages.getString("EventQueryForm.eventcontent"));
    }

	private JPanel createQueryButtonPanel()
	{
		JPanel panel = new JPanel(new BorderLayout());
		
		OptButton[]	buttonGroup1 = new OptButton[]{ getBtnQuery() };
		// Returns an action panel that holds only the query button.
		return ActionPanelHelper.createActionPanel(buttonGroup1);
	}
	
	public OptTable getEventTable()
	{
		if (eventTable == null) {
			// Starts with zero rows; the table uses the five columnNames headers.
			eventTable = new OptTable(columnNames, 0, true);
			// The "obj" column is taken out of the visible table by its identifier, leaving four
			// columns on screen.
			eventTable.removeColumn(eventTable.getColumn("obj"));//remove obj column
		}
		return eventTable;
	}
	
	/**
	 * actionListener
	 * =====================
	 */
	private class EventQueryListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// Identity checks work because each getter returns the cached widget that the listener
			// was attached to.
			if (e.getSource() == getCmbOlt())
			{
				fireViewEvent(new ViewEvent(AgentEventQueryForm.this, EmsGuiViewEvent.SEARCHBOX_CHOOSE_OLT));
			}
			else if (e.getSource() == getCmbSlot())
			{
				fireViewEvent(new ViewEvent(AgentEventQueryForm.this, EmsGuiViewEvent.SEARCHBOX_CHOOSE_SLOT));
			}
			else if (e.getSource() == getCmbPhyPort())
			{
				fireViewEvent(new ViewEvent(AgentEventQueryForm.this, EmsGuiViewEvent.SEARCHBOX_CHOOSE_PORT));
			}
			else if (e.getSource() == getBtnQuery())
			{
				fireViewEvent(new ViewEvent(AgentEventQueryForm.this, EmsGuiViewEvent.QUERY));
			}
			else if (e.getSource() == getBtnFirstPage())
			{
				// The four paging buttons each fire their own numeric event id, and close fires id
				// 3; these are passed to the view listeners as they stand.
				fireViewEvent(new ViewEvent(AgentEventQueryForm.this, 202));
			}
			else if (e.getSource() == getBtnPreviousPage())
			{
				fireViewEvent(new ViewEvent(AgentEventQueryForm.this, 201));
			}
			else if (e.getSource() == getBtnNextPage())
			{
				fireViewEvent(new ViewEvent(AgentEventQueryForm.this, 200));	
			}
			else if (e.getSource() == getBtnLastPage())
			{
				fireViewEvent(new ViewEvent(AgentEventQueryForm.this, 203));
			}
			else if (e.getSource() == getBtnClose())
			{
				fireViewEvent(new ViewEvent(AgentEventQueryForm.this, 3));
			}	
            else if (e.getSource() == getBtnExport())
            {
				// Export does not go through a view event; it is handled in this form.
				doExport();
            }
		}
	}
    /**
     * Used only to build the date prefix of the default export file name.
     */
    private static final SimpleDateFormat simpledf = new SimpleDateFormat("yyyy-MM-dd");          
	public void doExport()
	{					
		int rowCount;
		rowCount = getEventTable().getTableModel().getRowCount();					
		// More than 60000 rows stops the export with a notice; exactly 60000 still goes ahead.
		if(rowCount > 60000){//too many rows to export
		    OptOptionPane.showMessageDialog(this,Messages.getString("EventQueryForm.RowCountTooMany"),
					Messages.getString("Notice"),2);
			return;
		}			
		JFileChooser fileChooser=new JFileChooser();				
		fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
		// The xls filter is added and preselected, so the dialog opens filtered to Excel files.
		FileFilter filter1 = new UserFileFilter("xls", "Excel");
		fileChooser.addChoosableFileFilter(filter1);
		fileChooser.setFileFilter(filter1);
		Date now = new Date();						
		// The default name is the current date in yyyy-MM-dd form followed directly by the report
		// title string, with no separator.
		String 	defaultFileName = simpledf.format(now)+Messages.getString("AgentEventReportTitle");
		fileChooser.setSelectedFile(new File(defaultFileName));
		// A null approve-button text lets the chooser use its own label for the save dialog type
		// set above.
		int returnVal=fileChooser.showDialog(this,null);	
		if(returnVal==JFileChooser.APPROVE_OPTION){									
			// The chosen file is split into its directory and its name, which are passed
			// separately to the export.
			String parentPath =fileChooser.getSelectedFile().getParent().toString();
			String fileName=	fileChooser.getSelectedFile().getName().toString();										
			String fileType = (fileChooser.getFileFilter() instanceof UserFileFilter)
					? ((UserFileFilter)fileChooser.getFileFilter()).getExtension() : null;
			// The export covers the range set in the two date pickers, each converted from seconds
			// through TimeHelper.
			ExportAgentEventThread export = new ExportAgentEventThread("export",this,parentPath, fileName,
					TimeHelper.generateTimeFromS(getDpStartTime().getSelectedDate_Seconds()),
					TimeHelper.generateTimeFromS(getDpEndTime().getSelectedDate_Seconds()));
			// run() is called directly, so the export finishes inside this call on the thread that
			// handled the click.
			export.run();																
		}
	}		
	/**
	 * Runs the form alone in a frame, for trying it out without the rest of the application.
	 */
	public static void main( String[] arg) {		
		try {
			// Config and event data load first; the event class and code combos are filled from
			// AgentEventHelper data, and an IOException ends main before any window is built.
			OptGUIConfig.load();
			AgentEventHelper.loadDatas();
		} catch (IOException ex) {
			ex.printStackTrace();
			return ;
		}
		
		// The look and feel is set before any widget is created, so the whole form uses it.
		OptUI.setUI();
		JFrame	fram = new JFrame();
		fram.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		fram.setTitle(Messages.getString("Agent Event Query"));
		// The form is built with new rather than getInstance, so the shared instance stays unset.
		fram.getContentPane().add(new AgentEventQueryForm());
		fram.pack();
		fram.setVisible(true);
	}
}
