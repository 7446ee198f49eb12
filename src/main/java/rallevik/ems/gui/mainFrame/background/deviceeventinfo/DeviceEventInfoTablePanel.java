/*
 * Shows device events in a table, newest first. A hidden column holds the raw EventInfo, and
 * visible columns show source, type, content and generation time. The constructor runs drawPanel,
 * then createTable, then getTable, so the table exists before addNewEvent is called. addNewEvent
 * builds each row on the Swing event thread and inserts it at the top; once the model holds more
 * than 500 rows it is emptied first. Source and type text come from DeviceEventTranslateHelper
 * given an AgentEventObject wrapper, and content is left empty for events recognised as
 * flash-repair records.
 */
package rallevik.ems.gui.mainFrame.background.deviceeventinfo;

import com.rallevik.commons.utility.TimeHelper;
import com.rallevik.commons.utility.lang.StringHelper;
import com.rallevik.commons.utility.lang.UInteger;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;

import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.gui.common.utility.DeviceEventTranslateHelper;
import rallevik.ems.gui.component.tablecelleidtor.LogTableRenderer;
import rallevik.ems.gui.component.tablecelleidtor.SortedTableHeaderCellRenderer;
import rallevik.ems.gui.draw.optlistener.OptMouseListener;
import rallevik.ems.gui.draw.optswing.OptScrollPane;
import rallevik.ems.gui.draw.optswing.OptTable;
import rallevik.ems.gui.draw.optswing.OptTableSortModel;
import rallevik.ems.gui.mainFrame.background.AbstractTablePanel;
import rallevik.ems.gui.model.event.agentevent.AgentEventObject;
import rallevik.ems.gui.view.TableHelper;

/**
 * <p>Description:日志表格Panel</p>
 */



public class DeviceEventInfoTablePanel extends AbstractTablePanel
{
	/**
	 * Built lazily by getTable. addNewEvent reads the field directly and relies on the constructor
	 * having already built it.
	 */
	private OptTable table;

	/**
	 * Headers come from the eventInfo package's Messages, and their order must match the COL_
	 * constants. The first header is blank because column 0 is hidden.
	 */
	private String[] fields={
					"",
					rallevik.ems.gui.mainFrame.background.eventInfo.Messages.getString("EventInfoTablePanel.EventSource"),
					rallevik.ems.gui.mainFrame.background.eventInfo.Messages.getString("EventInfoTablePanel.EventType"),
					rallevik.ems.gui.mainFrame.background.eventInfo.Messages.getString("EventInfoTablePanel.EventContent"),
					rallevik.ems.gui.mainFrame.background.eventInfo.Messages.getString("EventInfoTablePanel.GenerateTime")};
	
	/**
	 * Indexes into each row array. COL_TOTAL is the row length and must equal fields.length, which
	 * is 5.
	 */
	private final int COL_OBJ = 0;
	private final int COL_EventSource = 1;
	private final int COL_EventType = 2;
	private final int COL_EventContent = 3;
	private final int COL_GenTime = 4;
	private final int COL_TOTAL = 5;
	
	public DeviceEventInfoTablePanel()
	{
		super();
		drawPanel();
	}

	protected OptTable getTable()
	{
		// Built only once; later calls return the same table with its renderers already set.
		if (null == table) {

			table = new OptTable(
			fields,
			0,
			false,
			new OptMouseListener());
			
			table.setOpaque(false);
			table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

			// Every column gets its own LogTableRenderer instance.
			for (int i = 0; i < table.getColumnCount(); i++){
				table.getColumnModel().getColumn(i).
								setCellRenderer(new LogTableRenderer(0));
			}

			table.setShowGrid(false);
			table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			table.setOpaque(false);

			TableColumnModel columnModel = table.getColumnModel();

			// Every column header gets the sort-aware header renderer.
			for(int i = 0 ; i < columnModel.getColumnCount(); i++){
				columnModel.getColumn(i).setHeaderRenderer(new SortedTableHeaderCellRenderer());
			}
			
			// Column 0 keeps the EventInfo object in the model without showing it.
			TableHelper.hideColumn(table, 0);

		}
		return table;
	}

	/**
	 * Empties the table through the inherited clearAllRecordes.
	 */
	public void init()
	{
		//clear content
		clearAllRecordes();
	}

	public void addNewEvent(final EventInfo event){
		// The model is fetched on the calling thread, so the table must already exist at this
		// point.
		final OptTableSortModel model = table.getTableModel();
		
		// The insert is queued on the Swing event dispatch thread, so this method can be called
		// from other threads. packRow also runs on that thread.
		SwingUtilities.invokeLater(new Runnable(){

				public void run(){
					// The check runs before the insert. At 501 rows every row is cleared and the
					// new one added, leaving 1 row, so the table never holds more than 501 rows.
					if(model.getRowCount() > 500){
						model.setRowCount(0);
					}
						int index = 0;
						// Inserting at index 0 keeps the newest event on top.
						model.insertRow(index,packRow(event));
				}
		});
	}

	private Object[] packRow(EventInfo event){
		// The wrapper is used only for the source and type lookups; the content lookup takes the
		// raw event.
		AgentEventObject eventobj = new AgentEventObject(event);
		Object[] data = new Object[COL_TOTAL];
	
		data[COL_OBJ] = event;	
		
		data[COL_EventSource] = DeviceEventTranslateHelper.parseSource(eventobj);
		data[COL_EventType] = DeviceEventTranslateHelper.parseEventType(eventobj);

		// 闪存修复信息记录，不显示内容
		boolean isFlashEvent = false;
		// An event is treated as a flash-repair record when it is not saved, has exactly one
		// attribute, and that attribute's name parses as a hex string. The parsed bytes are
		// discarded; only whether parsing succeeds matters.
		if (!event.isSave && event.attrList.length == 1)
		{
			try
			{
				StringHelper.hexString2ByteArray(event.attrList[0].attrName);
				isFlashEvent = true;
			}
			catch (Exception ex)
			{
				// Any exception from the parse marks the event as a normal one, so its content is
				// shown.
				; // 出现异常，说明不是闪存日志事件
			}
		}
		

		if (!isFlashEvent)
		{
			// For flash-repair records the content cell stays null, so it shows empty.
			data[COL_EventContent] = DeviceEventTranslateHelper.parseContent(event);
		}
		
		// The signed int beginTime is reinterpreted as unsigned before it is formatted, so values
		// with the top bit set become large positive times instead of negative ones.
		data[COL_GenTime] = TimeHelper.generateTimeFromS(UInteger.IntToUInt(event.beginTime));

		return data;
	}

	private void drawPanel()
	{
		this.setLayout(new BorderLayout());

		// Added with no constraint, so BorderLayout places the scroll pane in the centre and it
		// fills the panel.
		add(createTable());
	}

	private OptScrollPane createTable()
	{
		OptScrollPane optStable = new OptScrollPane();
		optStable.getViewport().add(getTable(), null);
		// Because the viewport and the table are non-opaque, this background colour shows through
		// behind the rows.
		optStable.setBackground(new Color(60, 70, 84));
		optStable.getViewport().setOpaque(false);
		return optStable;
	}

	
}
