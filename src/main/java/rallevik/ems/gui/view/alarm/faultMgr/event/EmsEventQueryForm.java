/*
 * Builds a Swing form for querying event records by user, device, event class, event object, event
 * code and date range, showing the results in a table with paging buttons and exporting them to a
 * file chosen through an Excel-filtered save dialog. Each component is created lazily by its
 * getter, so place() both creates and lays them out, and later code reaches the same instances
 * through those getters. Queries and paging are not run here: the shared EventQueryListener turns
 * combo and button actions into view events sent through fireViewEvent to the listener added in
 * the constructor. The event class combos refill each other directly in a three-level cascade, and
 * only export is handled locally, by doExport.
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

import rallevik.ems.gui.common.template.event.emsevent.EmsEventClass;
import rallevik.ems.gui.common.template.event.emsevent.EmsEventCodeObject;
import rallevik.ems.gui.common.template.event.emsevent.EmsEventSubClass;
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

public class EmsEventQueryForm extends BasicSimpleForm
{
	/**
	 * Shared formatter for the default export file name; the pattern yields a four-digit year,
	 * two-digit month and two-digit day joined by hyphens.
	 */
	private static final SimpleDateFormat simpledf = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Components must exist before anything reacts to INIT, so place() runs first; the view
	 * listener is added before INIT is fired so that it can receive that first event.
	 */
	public EmsEventQueryForm()
	{
		place();
		setSize(800, 600);		
		addViewListener(new AMEmsEventQuery());
		fireViewEvent(new ViewEvent(this, EmsGuiViewEvent.INIT));
			
		
		//激活复制和键盘
		EmsTool tc = new EmsTool();
		tc.addKeyEventPostProcessor(this);
	}
	private static EmsEventQueryForm instance = null;
	/**
	 * The first call builds the form and caches it; every later call returns that same object, so
	 * combo contents, table rows and button states carry over from one use to the next.
	 */
	public static EmsEventQueryForm getInstance()
	{
		if(instance == null)
		{
			instance = new EmsEventQueryForm();
		}
		return instance;
	}
	
	private JPanel panel_EventLocation = null;
	
	StatusPanel statusbar = new StatusPanel(2);
	

	/**
	 * One listener object serves the device combos and most buttons; EventQueryListener tells them
	 * apart by the event source.
	 */
	private ActionListener actionListener = new EventQueryListener();
	


	private OptComboBox cmbOlt;
	private OptComboBox cmbSlot;
	private OptComboBox cmbPhyPort;
	private OptComboBox cmbOnu;
	private OptComboBox cmbUser;

	private OptComboBox cmbEventMainType;
	private OptComboBox cmbEventObject;
	private OptComboBox cmbEventType;

	

	private DatePicker  dpStartTime;
	private DatePicker  dpEndTime;

	private OptTable    eventTable;	


	private OptButton 	btnQuery;
	private OptButton   btnFirstPage;
	private OptButton   btnPreviousPage;
	private OptButton   btnNextPage;
	private OptButton   btnLastPage;
	private OptButton 	btnClose;
	private OptButton   btnExport;
	


	
	/**
	 * Lays the form out in three BorderLayout regions: query conditions in NORTH, the result table
	 * in CENTER, and the paging, export and close buttons in SOUTH. Calling each getter here is
	 * what creates most of the components.
	 */
	private void place()
	{
		//query condition
        JPanel panel_EventCondition_TitleFrame = new JPanel(new BorderLayout());
        
        JPanel panel_User = LayoutHelper.createLabCompEvenGrid(
        		new OptLabelCompInf[]{
        				getCmbUser()
        			},
        			1
        			);
        panel_User = LayoutHelper.createTitlePanel(panel_User, 
        		Messages.getString("EventQueryForm.user"));

        // The user filter sits at the west of the location filter; this row goes on top of the
        // condition block, with the event type row below it.
        JPanel panel_EventCondition = new JPanel((new BorderLayout()));
        panel_EventCondition.add(panel_User, BorderLayout.WEST);

        panel_EventLocation = LayoutHelper.createTitlePanel(
				LayoutHelper.createLabCompEvenGrid( 
						new OptLabelCompInf[]{
							getCmbOlt(),
							null,
							null
				},1),
				Messages.getString("EventQueryForm.eventlocation")
			);
        panel_EventCondition.add(panel_EventLocation, BorderLayout.CENTER);

        panel_EventCondition_TitleFrame.add(panel_EventCondition, BorderLayout.NORTH);
        
        JPanel panel_EventType = 
        	LayoutHelper.createTitlePanel(
			LayoutHelper.createLabCompBoxGrid( 
					new OptLabelCompInf[]{
						getCmbEventMainType(),
						getCmbEventObject(),
						getCmbEventType()
			},3),
			Messages.getString("EventQueryForm.eventtype")
        );
        panel_EventCondition_TitleFrame.add(panel_EventType, BorderLayout.CENTER);
        
        JPanel panel_DateTime_TitleFrame = LayoutHelper.createLabCompBoxGrid( 
				new OptLabelCompInf[]{
					getDpStartTime(),
					getDpEndTime()
			},1);
        panel_DateTime_TitleFrame = LayoutHelper.createTitlePanel(
        			panel_DateTime_TitleFrame, 
        			Messages.getString("EventQueryForm.datetime")
        			);
        
        // Stacks the condition block: the user, location and type rows first, then the date range,
        // then the query button at the bottom.
        JPanel panel_QueryCondition = new JPanel(new BorderLayout());
        panel_QueryCondition.add(panel_EventCondition_TitleFrame, BorderLayout.NORTH);
        panel_QueryCondition.add(panel_DateTime_TitleFrame, BorderLayout.CENTER);
        panel_QueryCondition.add(createQueryButtonPanel(), BorderLayout.SOUTH);
        
        setLayout(new BorderLayout()); 
        
        JPanel panel_QueryCondition_TitleFrame =	LayoutHelper.createTitlePanel(
				  panel_QueryCondition,
				  Messages.getString("EventQueryForm.Query_Condition"));
        
        add(panel_QueryCondition_TitleFrame, BorderLayout.NORTH);
        
		JPanel panel5 = new JPanel(new BorderLayout()); 			
		panel5.add(new JScrollPane(getEventTable()), BorderLayout.CENTER);

		//────────────────────
		//  处理Center区 
		//───────────────────
        JPanel panel_QueryResult_TitleFrame =
		    LayoutHelper.createTitlePanel(panel5,
		    		Messages.getString("EventQueryForm.Query_Result"));
        
        add(panel_QueryResult_TitleFrame, BorderLayout.CENTER);
        

		JPanel panel_action = new JPanel(new BorderLayout()); 
		panel_action.add(
			ActionPanelHelper.createActionPanel(new JComponent[]{
				getBtnFirstPage(),
				getBtnPreviousPage(),
				getBtnNextPage(),
				getBtnLastPage(),
				getBtnExport(),
				getBtnClose()
				}),  
		    BorderLayout.SOUTH);


		add(panel_action,BorderLayout.SOUTH);
		
		statusbar.setStatusBarPostion(getEventTable(),BorderLayout.SOUTH);

		// The field is read directly here, which only works because getBtnExport() already ran
		// while the action panel was built above; export therefore starts disabled.
		btnExport.setEnabled(false);
	}

	public StatusPanel getStatusBar()
	{
		return statusbar;
	}

	/**
	 * Selections in this combo go through the shared listener and become SEARCHBOX_CHOOSE_OLT view
	 * events; the combo is also enabled or disabled by the event object cascade.
	 */
	public OptComboBox getCmbOlt()
	{
		if(cmbOlt == null)
		{
			cmbOlt = new OptComboBox(Messages.getString("EventQueryForm.Dev"));	
			cmbOlt.addActionListener(actionListener);			
		}
		return cmbOlt;
	}

	public OptComboBox getCmbSlot()
	{
		if(cmbSlot == null)
		{
			cmbSlot = new OptComboBox(Messages.getString("EventQueryForm.slot"));		
			
			cmbSlot.addActionListener(actionListener);			
		}
		return cmbSlot;
	}

	public OptComboBox getCmbPhyPort()
	{
		if(cmbPhyPort == null)
		{
			cmbPhyPort = new OptComboBox(Messages.getString("EventQueryForm.phyport"));	
			
			cmbPhyPort.addActionListener(actionListener);			
		}
		return cmbPhyPort;
	}

	/**
	 * Unlike the device combos, this combo gets no listener, so changing it fires no event.
	 */
	public OptComboBox getCmbUser()
	{
		if(cmbUser == null)
		{
			cmbUser = new OptComboBox(Messages.getString("EventQueryForm.user"));	
		}
		return cmbUser;
	}

	public OptComboBox getCmbOnu()
	{
		if(cmbOnu == null)
		{
			cmbOnu = new OptComboBox(Messages.getString("EventQueryForm.ONU"));	
		}
		return cmbOnu;
	}

	/**
	 * Filled only by the event object listener; it has no listener of its own.
	 */
	public OptComboBox getCmbEventType()
	{
		if(cmbEventType == null)
		{
			cmbEventType = new OptComboBox(Messages.getString("EventQueryForm.eventtype"));
	
		}
		return cmbEventType;
	}
	
	public OptComboBox getCmbEventObject()
	{
		if(cmbEventObject == null)
		{
			cmbEventObject = new OptComboBox(Messages.getString("EventQueryForm.eventobject"));
			// Second cascade step: rebuild the event type list for the chosen object. Because the
			// list is cleared first, choosing the NULL placeholder or nothing leaves the type list
			// empty and the OLT combo's enabled state unchanged; otherwise that state follows the
			// object's maskOlt().
			cmbEventObject.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{				
					//populate cmbEventType
					getCmbEventType().removeAllItems();
					EmsEventSubClass emseventobject = (EmsEventSubClass)getCmbEventObject().getSelectedItem();
					if(emseventobject == EmsEventSubClass.NULL || emseventobject == null)
						return;

					getCmbEventType().insertItems(emseventobject.getAllEventCodeObject());
					// The placeholder goes in front and index 0 is selected, so a fresh object
					// choice means no particular event code; for example, an object with three
					// codes yields four entries with the placeholder selected.
					getCmbEventType().insertItemAt(EmsEventCodeObject.NULL,0);
					getCmbEventType().setSelectedIndex(0);
					
					//enable relate controls
					getCmbOlt().setEnabled(emseventobject.maskOlt());
				}			
			});				
		}
		return cmbEventObject;
	}

	public OptComboBox getCmbEventMainType()
	{
		
		if(cmbEventMainType == null)
		{
			cmbEventMainType = new OptComboBox(Messages.getString("EventQueryForm.sourceclass"));
			// First cascade step: a new class refills the event object list, and selecting an
			// entry there drives the second step.
			cmbEventMainType.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
						
					//populate cmbEventObject
					getCmbEventObject().removeAllItems();
					EmsEventClass eventType = (EmsEventClass)getCmbEventMainType().getSelectedItem();
					if(eventType == null || eventType == EmsEventClass.NULL)
						return;

					getCmbEventObject().addItems(eventType.getEventClassObject());
					// Unlike the type list, the placeholder is appended at the end, so index 0
					// picks the first real object; a class with two objects gives first, second,
					// NULL with the first chosen, and only an empty object list leaves NULL
					// selected.
					getCmbEventObject().addItem(EmsEventSubClass.NULL);
					getCmbEventObject().setSelectedIndex(0);
				}			
			});				
		}
		return cmbEventMainType;
	}


	public DatePicker getDpStartTime()
	{
		if(dpStartTime == null)
		{
			dpStartTime = new DatePicker(Messages.getString("EventQueryForm.starttime"), 
					                     200, 4);
									
		}
		return dpStartTime;
	}

	public DatePicker getDpEndTime()
	{
		if(dpEndTime == null)
		{
			dpEndTime = new DatePicker(Messages.getString("EventQueryForm.endtime"), 200);
		}
		return dpEndTime;
	}

	public OptButton getBtnQuery()
	{
		if(btnQuery == null)
		{
			btnQuery = new OptButton(Messages.getString("EventQueryForm.query"));      
			btnQuery.addActionListener( actionListener );       
		}
		return btnQuery;
	}
	
	/**
	 * The four paging buttons start disabled and all report to the shared listener, which fires
	 * them as numeric view event ids.
	 */
	public OptButton getBtnFirstPage()
	{
		if(btnFirstPage == null)
		{
			btnFirstPage = new OptButton(Messages.getString("EventQueryForm.firstpage"));      
			btnFirstPage.addActionListener(actionListener);      
			btnFirstPage.setEnabled(false); 
		}
		return btnFirstPage;
	}
	
	public OptButton getBtnPreviousPage()
	{
		if(btnPreviousPage == null)
		{
			btnPreviousPage = new OptButton(Messages.getString("EventQueryForm.beforepage"));      
			btnPreviousPage.addActionListener(actionListener);      
			btnPreviousPage.setEnabled(false); 
		}
		return btnPreviousPage;
	}	
	
	public OptButton getBtnNextPage()
	{
		if(btnNextPage == null)
		{
			btnNextPage = new OptButton(Messages.getString("EventQueryForm.nextpage"));      
			btnNextPage.addActionListener( actionListener );    
			btnNextPage.setEnabled(false); 
		}
		return btnNextPage;
	}	
	
	public OptButton getBtnLastPage()
	{
		if(btnLastPage == null)
		{
			btnLastPage = new OptButton(Messages.getString("EventQueryForm.lastpage"));      
			btnLastPage.addActionListener( actionListener );
			btnLastPage.setEnabled(false); 
		}
		return btnLastPage;
	}	
	
	public OptButton getBtnClose()
	{
		if(btnClose == null)
		{
			btnClose = new OptButton(Messages.getString("EventQueryForm.close"));
			btnClose.addActionListener( actionListener );
		}
		return btnClose;
	}	
	
	public OptButton getBtnExport()
	{
		if(btnExport == null)
		{
			btnExport = new OptButton(Messages.getString("EventQueryForm.export"));
			btnExport.addActionListener( actionListener );
		}
		return btnExport;
	}	
	
	
	
	/**
	 * Header texts double as lookup keys: columns are found by their header, so the "obj" column
	 * and the user and content columns are located through these exact strings.
	 */
	String [] columnNames = new String[]{"obj",
			Messages.getString("EventQueryForm.user"),
			Messages.getString("EventQueryForm.eventsource"),
			Messages.getString("EventQueryForm.eventtype"),
			Messages.getString("EventQueryForm.eventcontent"),
			Messages.getString("EventQueryForm.gentime")
	};
	
	
	/**
	 * These indices follow the order of columnNames, and COL_Count 6 is the number of entries.
	 * Once "obj" is removed from the displayed columns, each visible position is one less, so
	 * COL_User 1 is shown first.
	 */
	public static final int COL_Obj = 0;
	public static final int COL_User = 1;
	public static final int COL_Source = 2;
	public static final int COL_Type = 3;
	public static final int COL_Content = 4;
	public static final int COL_Time = 5;
	public static final int COL_Count = 6;

	/**
	 * Finds the column by its localized header, which works only while this lookup and columnNames
	 * use the same message key.
	 */
	public TableColumn getUserColumn()
	{
		return getEventTable().getColumn(Messages.getString("EventQueryForm.user"));
	}

	public TableColumn  getEventContentColumn()
	{
		return getEventTable().getColumn(Messages.getString("EventQueryForm.eventcontent"));
	}
	



	
	/**
	 * Wraps the single query button in an action panel placed at the bottom of the condition
	 * block.
	 */
	private JPanel createQueryButtonPanel()
	{
		JPanel panel = new JPanel(new BorderLayout());
		OptButton [] buttonGroup1 = new OptButton[]{
	            getBtnQuery()
	            };
		return ActionPanelHelper.createActionPanel(buttonGroup1);
	}
	

	/**
	 * The first call builds the table from columnNames, hides "obj" and bounds the user column to
	 * between 50 and 200 wide. getUserColumn() calls back into this getter, but eventTable is
	 * already assigned by then, so that call returns at once instead of recursing.
	 */
	public OptTable getEventTable()
	{
		if(eventTable == null)
		{
			eventTable = new OptTable(columnNames,0,true);
			eventTable.removeColumn(eventTable.getColumn("obj"));
			getUserColumn().setMaxWidth(200);
			getUserColumn().setMinWidth(50);
		}
		return eventTable;
	}

	
	/**
	 * Compares the event source with each cached component by identity, and the first match wins.
	 * Device combos map to SEARCHBOX_CHOOSE events, query to QUERY, the first, previous, next and
	 * last page buttons to 202, 201, 200 and 203, and close to 3; export alone is handled in this
	 * class.
	 */
	private class EventQueryListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			if(e.getSource() == getCmbOlt())
			{
				fireViewEvent(new ViewEvent(EmsEventQueryForm.this, EmsGuiViewEvent.SEARCHBOX_CHOOSE_OLT));	
			}
			else if(e.getSource() == getCmbSlot())
			{
				fireViewEvent(new ViewEvent(EmsEventQueryForm.this, EmsGuiViewEvent.SEARCHBOX_CHOOSE_SLOT));	
			}
			else if(e.getSource() == getCmbPhyPort())
			{
				fireViewEvent(new ViewEvent(EmsEventQueryForm.this, EmsGuiViewEvent.SEARCHBOX_CHOOSE_PORT));	
			}
			else if (e.getSource() == getBtnQuery())
			{
				fireViewEvent(new ViewEvent(EmsEventQueryForm.this, EmsGuiViewEvent.QUERY));
			}                            
			else if(e.getSource() == getBtnFirstPage())
			{
				fireViewEvent(new ViewEvent(EmsEventQueryForm.this, 202));
			}
			else if(e.getSource() == getBtnPreviousPage())
			{
				fireViewEvent(new ViewEvent(EmsEventQueryForm.this, 201));
			}		
			else if(e.getSource() == getBtnNextPage())
			{
				fireViewEvent(new ViewEvent(EmsEventQueryForm.this, 200));
			}		
			else if(e.getSource() == getBtnLastPage())
			{
				fireViewEvent(new ViewEvent(EmsEventQueryForm.this, 203));
			}		
			else if(e.getSource() == getBtnClose())
			{
				fireViewEvent(new ViewEvent(EmsEventQueryForm.this, 3));
			}		
			else if(e.getSource() == getBtnExport())
			{
				doExport();
			}		
		}				
	}


	/**
	 * Tables above 60000 rows get a warning and return before any dialog opens; exactly 60000 rows
	 * is still allowed. Otherwise a save dialog opens with the Excel filter selected and a file
	 * name made of the current date followed by the localized report title.
	 */
	public void doExport()
	{

		int rowCount = getEventTable().getTableModel().getRowCount();
		if(rowCount > 60000)
		{
			OptOptionPane.showMessageDialog(
					this, 
					Messages.getString("EventQueryForm.RowCountTooMany"),
					Messages.getString("Notice"), JOptionPane.WARNING_MESSAGE);
			return;
		}
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
		FileFilter xls = new UserFileFilter("xls", "Excel");
		fileChooser.addChoosableFileFilter(xls);
		fileChooser.setFileFilter(xls);
		// 初始装入文件名
		Date now = new Date();
		String defaultFileName = simpledf.format(now) + Messages.getString("EMSEventReportTitle");
		fileChooser.setSelectedFile(new File(defaultFileName));
		// Passing null as the approve text keeps the save dialog type set above, rather than
		// switching to a custom dialog.
		int returnVal = fileChooser.showDialog(this, null);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			
			String parentPath = fileChooser.getSelectedFile().getParent().toString();
			String fileName = fileChooser.getSelectedFile().getName().toString();
			if (fileChooser.getFileFilter() instanceof UserFileFilter)
				((UserFileFilter)fileChooser.getFileFilter()).getExtension();
			// The start and end times are read from the pickers at export time, so they follow the
			// current picker values, which may differ from the last query. Calling run() directly
			// does the export inside this method, and doExport returns only after it finishes.
			ExportEMSEventThread export = new ExportEMSEventThread(
					"export", this, parentPath, fileName,
					TimeHelper.generateTimeFromS(getDpStartTime().getSelectedDate_Seconds()),
					TimeHelper.generateTimeFromS(getDpEndTime().getSelectedDate_Seconds()));
			export.run();
		}
		
	}
}
