/*
 * Shows the current alarms that match a query condition in a sortable table and lets the user
 * confirm them, open their details or export them. setQueryCondition stores the condition and runs
 * doQuery, which fetches alarms from DesAlarmMgr and fills the table. Each row keeps its
 * AlarmObject in a hidden last model column, and the selection, confirm, update and delete code
 * reads it from there. The confirm button starts disabled and is enabled by the table's selection
 * listener. doBtnConfirm sends unconfirmed alarms to the server and then updates matching rows
 * through affirm_alarm and modifyRow_affirm.
 */
package rallevik.ems.gui.view.alarm.faultMgr.vc;

import com.rallevik.commons.authority.AuthorityConfigFactory;
import com.rallevik.commons.utility.TimeHelper;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.network.AbstractLegend;
import com.rallevik.graph.util.FileChooserFilter;
import com.rallevik.swing.alarmtable.util.SortedTableHeaderCellRenderer;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumnModel;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.macro.AlarmAffirmState;
import rallevik.ems.gui.common.enumerus.alarm.AlarmAffirmStateEnum;
import rallevik.ems.gui.common.enumerus.alarm.AlarmLevelEnum;
import rallevik.ems.gui.common.template.AlarmTypeHelper;
import rallevik.ems.gui.common.utility.InvokeIDHelper;
import rallevik.ems.gui.draw.optlistener.OptMouseListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.optswing.OptTable;
import rallevik.ems.gui.draw.optswing.OptTableSortModel;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.model.alarm.AlarmConditionObject;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.alarm.DesAlarmMgr;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.view.alarm.faultMgr.mainFrame.FaultMgrMainFrame;

/**
 * 显示当前告警查询结果
 */
public class CurAlarmResultPanel extends AbstractQueryResultPanel
{
	/**
	 * Built lazily by getM_table; every other method reaches it through that getter or after it
	 * has run.
	 */
	private OptTable m_table;
	/**
	 * Model column indices; COL_COUNT must equal the number of COL_ constants, since getM_table
	 * sizes the header array with it and doQuery fills the model cells at indices 0 to 6 in the
	 * same order.
	 */
	private final byte	COL_COUNT	= 7;
	private final byte	COL_Id		= 0;
	private final byte	COL_Source	= 1;
	private final byte	COL_AlarmName	= 2;
	// 告警级别
	private final byte	COL_AlarmLevel	= 3;
	private final byte	COL_GenTime	= 4;
	// 确认状态
	private final byte	COL_Affirm	= 5;
	// 表格背后装载的告警对象
	private final byte	COL_Obj		= 6;
	
	/**
	 * Gives the yyyy-MM-dd date prefix of the default export file name.
	 */
	private static final SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");	
	
	private OptButton  m_btnQuery	= null;
	private OptButton  m_btnConfirm;
	private OptButton  m_btnDelete	= null;
	private OptButton  m_btnSynAlarm= null;
	private OptButton  btnExport=null;
	/**
	 * Set only by setQueryCondition; doExport reads its start and end times, so it must be set
	 * before an export.
	 */
	private AlarmConditionObject  queryCondition;
	
	private void doExport()
	{
			// The size check uses the model row count, so it counts every row loaded by the last
			// query.
			int rowCount = m_table.getTableModel().getRowCount();
			// More than 500000 rows only shows a warning and exports nothing; exactly 500000 is
			// still allowed.
			if (rowCount > 500000)
			{
					OptOptionPane.showMessageDialog(this,
		                    rallevik.ems.gui.view.alarm.faultMgr.event.Messages.getString("EventQueryForm.RowCountTooMany"),
		                    rallevik.ems.gui.view.alarm.faultMgr.event.Messages.getString("Notice"),
		     				JOptionPane.WARNING_MESSAGE);
					return;
			}
			final JFileChooser fileChooser = new JFileChooser();
			fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
			FileChooserFilter fileFilter=new FileChooserFilter();
			fileFilter.addExtension("xls");
			fileFilter.setDescription("Excel File");
			fileChooser.setFileFilter(fileFilter);

			String defaultFileName;
			final Date now = new Date();
			// The suggested name is the current date followed by two localized title strings, with
			// no extension added here.
			defaultFileName = simple.format(now)+Messages.getString("CurActive")+ Messages.getString("Report.AlarmReportTitle");
			fileChooser.setSelectedFile(new File(defaultFileName));
			final int returnVal = fileChooser.showDialog(this, null);
			if (returnVal == JFileChooser.APPROVE_OPTION)
			{
	           // The chosen folder and bare file name are passed separately to the export worker,
	           // along with the query's time range converted by TimeHelper.
	           final String parentPath = fileChooser.getSelectedFile().getParent().toString();
	           final String fileName = fileChooser.getSelectedFile().getName().toString();
				alter();
	           final ExportResultToCVSThread exportToCVS =
	                   new ExportResultToCVSThread("exportToCVS", this, parentPath, fileName, TimeHelper.generateTimeFromS(queryCondition.getStartTime()), TimeHelper.generateTimeFromS(queryCondition.getEndTime()));
	           // The export runs on its own thread, so doExport returns without waiting for it.
	           exportToCVS.run();
			}
	}
	
	private OptButton getBtnExport()
	{
		if (null == btnExport)
		{
			btnExport = new OptButton(Messages.getString("AlarmConditionPanel.Export"), AbstractLegend
					.getClassIcon("login.confirm"));
			btnExport.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(final ActionEvent actionEvent)
				{
					doExport();
				}
			});
		}
		return btnExport;
	}

	
	@Override
	protected JPanel createActionPanel()
	{
	        JPanel panel = ActionPanelHelper.createActionPanel(new JComponent[]
	        { 
	        	getM_btnConfirm(),
	        	getBtnExport() 
	        } );
	        return panel;
	}
	/**
	 * Lazily creates the confirm button with the permission looked up under AlarmQueryPanel and
	 * "confirm".
	 */
	private OptButton getM_btnConfirm()
	{
		if(null==m_btnConfirm)
		{
			m_btnConfirm = new OptButton(Messages.getString("AlarmConfirm"), AbstractLegend
				.getClassIcon("login.confirm"), AuthorityConfigFactory
				.getAuthority(AlarmQueryPanel.class,
				"confirm"));
			m_btnConfirm.setEnabled(false);
			// The field is assigned before this call, so the getter returns the new button instead
			// of building a second one.
			getM_btnConfirm().addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					doBtnConfirm();
				}
			});
		}
		return m_btnConfirm;
	}
	/**
	 * Built the same way as the confirm button but under the "synchronization" permission;
	 * createActionPanel does not place it.
	 */
	private OptButton getM_btnSynAlarm()
	{
		if(null==m_btnSynAlarm)
		{
			m_btnSynAlarm = new OptButton(Messages.getString("Alarm_synchronization"), AbstractLegend
				.getClassIcon("login.confirm"), AuthorityConfigFactory
				.getAuthority(AlarmQueryPanel.class,
				"synchronization"));
			getM_btnSynAlarm().addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					doBtnSynAlarm();
				}
			});
		}
		return m_btnSynAlarm;
	}	
	/**
	 * 创建查询结果表
	 */
	public OptTable getM_table()
	{
		if(null==this.m_table)
		{
				// Header names are placed by the COL_ constants; the OBJ header is a placeholder
				// for the column that is hidden below.
				String[] m_colNames = new String[COL_COUNT];
				m_colNames[COL_Id]		=	Messages.getString("Id");
				m_colNames[COL_Source]		=	Messages.getString("Source");
				m_colNames[COL_AlarmName]	=	Messages.getString("AlarmName");
				m_colNames[COL_AlarmLevel]	=	Messages.getString("AlarmLevel");
				m_colNames[COL_GenTime]	=	Messages.getString("AlarmTime");
				m_colNames[COL_Affirm]	=	Messages.getString("AffirmState");
				m_colNames[COL_Obj]	=	"OBJ";
				// 生成表格
				this.m_table = new OptTable(m_colNames, 0, true, new TableMouseListener());
				// 表头
				TableColumnModel	tableModel	= m_table.getColumnModel();
				// Every model column, OBJ included, gets the sorting header renderer before OBJ is
				// removed from the view.
				int columnCount	= tableModel.getColumnCount();
				for(int i=0; i<columnCount; i++)
					tableModel.getColumn(i).setHeaderRenderer(new SortedTableHeaderCellRenderer());

				// 不显示OBJ对象
				m_table.removeColumn(m_table.getColumnModel().getColumn(COL_Obj));
				// After OBJ, the last column, is removed, view indices 0 to 5 still equal the
				// model indices, so the COL_ constants stay valid for widths here.
				TableColumnModel tcm = this.m_table.getColumnModel();
				// 设置宽度
				tcm.getColumn(COL_Id).setPreferredWidth(8);
				tcm.getColumn(COL_Source).setPreferredWidth(180);
				tcm.getColumn(COL_AlarmName).setPreferredWidth(120);
				tcm.getColumn(COL_GenTime).setPreferredWidth(100);	
				tcm.getColumn(COL_Affirm).setPreferredWidth(12);		
				// 设置线格
				this.m_table.setShowHorizontalLines(false);
				// 设置线格颜色
				this.m_table.setGridColor(new Color(221,221,221));
				
				// 设置前景色
				for(int i=0; i<this.m_table.getColumnCount(); i++)
				{
					// Each visible column gets a renderer constructed with the index of the hidden
					// object column.
					this.m_table.getColumnModel().getColumn(i).setCellRenderer(new AlarmTableRenderer(COL_Obj));
				}
				// Keeps the confirm button in step with the selection: no selected rows disables
				// it, and a settled selection enables it only if some selected alarm is
				// unconfirmed.
				this.m_table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		 		{
		 			public void	valueChanged(ListSelectionEvent	e)
		 			{
						if(getM_table().getSelectedRowCount() <= 0)
						{
		 				getM_btnConfirm().setEnabled(false);
		 			}
						else if(!e.getValueIsAdjusting())
		 				{

						int[]	rows	= m_table.getSelectedRows();
		 					// Starts disabled and turns on at the first unconfirmed alarm, e.g.
		 					// selected states affirmed then unaffirmed enable it on the second row
		 					// and stop the loop.
		 					getM_btnConfirm().setEnabled(false);
		 					for(int i=0; i<rows.length; i++)
						{
   							// The alarm object is read from the model's hidden column, using the
   							// selected row index.
   							AlarmObject	obj	= (AlarmObject)m_table.getModel().getValueAt(rows[i],	COL_Obj);
							if(obj.getAffirmState() == AlarmAffirmState.UN_AFFIRMED)
		 					{
		 						getM_btnConfirm().setEnabled(true);
		 						return;
		 					}
		 				}
		 			}
		 		 }
		 		
		 		});
}
		return m_table;
	}
	/**
	 * 取得所有选择的告警对象
	 */
		private	AlarmObject[] getSelected()
	{
		// Returns one alarm per selected row, in the order of the selected indices, or an empty
		// array when nothing is selected.
		int[] rows = getM_table().getSelectedRows();
		if(rows == null) return null;

		AlarmObject[]	amMgrObjs = new AlarmObject[rows.length];

		for(int i=0; i<rows.length; i++)
		{
			amMgrObjs[i] = (AlarmObject)getM_table().getTableModel().getValueAt(rows[i], COL_Obj);
		}
		return amMgrObjs;
	}

	/*
	 * 取得所选择的未确认告警对象
	 */
	private	AlarmObject[] getSelected_unconfirmed()
	{
		// Like getSelected but keeps only alarms whose state is UN_AFFIRMED, so the result may be
		// empty even with rows selected.
		int[] rows = getM_table().getSelectedRows();
		if(rows == null) return null;

		List	list = new ArrayList();

		for(int i=0; i<rows.length; i++)
		{
		 	AlarmObject	obj	= (AlarmObject)getM_table().getTableModel().getValueAt(rows[i],	COL_Obj);
			if(obj.getAffirmState() == AlarmAffirmState.UN_AFFIRMED)
			{
 			list.add(obj);
		}
		}
			
		AlarmObject[]	arm	= new AlarmObject[list.size()];
		for(int i=0; i<list.size(); i++)
			arm[i]	= (AlarmObject)list.get(i);
			
		return arm;
	}
	//表格行双击之后,打开对话框显示告警详细信息
	private class TableMouseListener	extends	OptMouseListener
	{
		
		/**
		 * A left double click opens the detail form for the first selected alarm only.
		 */
		public	void mouseClicked(MouseEvent e)
		{
			try{
				if(e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2)
				{
					
					AlarmObject[] objs=getSelected();
					if(objs != null && objs.length > 0)
					{
						AlarmDetailPanel detailPanel = new AlarmDetailPanel(objs[0]);
						detailPanel.showSimpleForm(FaultMgrMainFrame.getFrame(), Messages.getString("AlarmDetails"));
					}
				}
			}
			catch(Exception exp)
			{
				// Exceptions and Errors are both logged and swallowed, so a failure while opening
				// details stays inside this handler.
				Debugger.getLogger().logExcept("NEConfigTableMouseListener:: Select Row ", exp);
			}
			catch(Error err)
			{
				Debugger.getLogger().logError("NEConfigTableMouseListener:: Select Row ", err);
			}
		}
	}
	
	private	void doBtnConfirm()
	{
		// Only unconfirmed alarms are sent, so confirming a mix of rows leaves the already
		// confirmed ones alone.
		AlarmObject[] obj=getSelected_unconfirmed();
		if(obj.length!=0)
		{
			int	result = 0;
			// A server result of 0 means success; only then are the table rows updated locally and
			// the button disabled again.
			if ((result=DesAlarmMgr.getInstance().AffirmCurAlarm(obj)) == 0)
			{
				for(int i=0;i<obj.length;i++)
				//调用affirm_alarm函数修改列表项
				affirm_alarm(getM_table(), obj[i]);
			OptionPaneHelper.showMessageDialog(FaultMgrMainFrame.getFrame(), Messages.getString("Alarm_Confirm_Ok"));
				getM_btnConfirm().setEnabled(false);
			}
			else
			{
					// On failure the raw result code is handed to the error dialog and no row is
					// changed.
					statusbar.setStatusText(Messages.getString("Alarm_Confirm_Failed_alarmid_"));
				OptionPaneHelper.showErrorDialog(FaultMgrMainFrame.getFrame(), Messages.getString("Alarm_Confirm_Failed_alarmid_"), result);
			}
		}
		else
		{
			// With no unconfirmed alarm selected, success is reported without calling the server.
			statusbar.setStatusText(Messages.getString("Alarm_Confirm_Ok"));
			OptionPaneHelper.showMessageDialog(FaultMgrMainFrame.getFrame(), Messages.getString("Alarm_Confirm_Ok"));
		}
	}
	//同步告警
	private	void doBtnSynAlarm()
	{
	}
	/**
	 * Stamps the alarm as confirmed by the current user, then copies those fields into the
	 * matching table row; a null alarm is ignored.
	 */
	public void	affirm_alarm(JTable	table,AlarmObject alarmObject)
	{
		if(alarmObject == null)
		{
			return;
		}
		alarmObject.setUserIdAffirmer(InvokeIDHelper.createInvokeId().userId);

		alarmObject.setAffirmState((byte)AlarmAffirmState.AFFIRMED_BY_USER);
		// The confirm time is stored as whole seconds since the epoch, e.g. 5250 ms becomes 5.
		alarmObject.setAffirmTime((int)( System.currentTimeMillis()/1000));
		
		if(modifyRow_affirm(alarmObject, ((OptTable)table).getTableModel()) == 0)
		{
			statusbar.setStatusText(Messages.getString("Alarm_Confirm_Ok"));
			Debugger.getLogger().logDebug("affirm_alarm succeed alarmid="+alarmObject.getAlarmId());
		}
		else
		{
			statusbar.setStatusText(Messages.getString("Alarm_Confirm_Failed_alarmid_")+"="+alarmObject.getAlarmId());
			OptionPaneHelper.showErrorDialog(FaultMgrMainFrame.getFrame(), Messages.getString("Alarm_Confirm_Failed_alarmid_")+"="+alarmObject.getAlarmId(), -1);
			Debugger.getLogger().logDebug("affirm_alarm failed alarmid="+alarmObject.getAlarmId());
		}
	}
	/**
	 * Scans rows from last to first and updates only the first row with the same alarm id; returns
	 * 0 on a match and -1 when none matches or an exception is thrown.
	 */
	public int modifyRow_affirm(AlarmObject obj, OptTableSortModel tableModel)
	{
		try {
			for (int i = tableModel.getRowCount() - 1; i >= 0; --i)
			{
				AlarmObject tmpobj = (AlarmObject) tableModel.getValueAt(i, COL_Obj);
				if ( tmpobj.getAlarmId() == obj.getAlarmId())
				{ 
					// The stored row object receives the confirm time, state and user, and the
					// visible state cell is rewritten so the display matches.
					tmpobj.setAffirmTime(obj.getAffirmTime_int());
					tmpobj.setAffirmState(obj.getAffirmState());
					tmpobj.setUserIdAffirmer(obj.getUserIdAffirmer());
					
					tableModel.setValueAt(AlarmAffirmStateEnum.from_int(obj.getAffirmState()),i, COL_Affirm);
					return 0;
				}
			}
			return -1;
		} catch (Exception err) {
			Debugger.getLogger().logExcept("Alarm_Details:delRow err=", err);
			return -1;
		}
	}
	/**
	 * 删除实时告警表中告警对象/消失的当前告警
	 */
	public void delete_alarm(JTable table,AlarmObject alarmObject)
	{
		if(alarmObject == null)
		{
			return;
		}
		
		// Only logs the outcome; a return of -1 means the cleared alarm was not in the table.
		if(delRow(alarmObject,	((OptTable)table).getTableModel()) == 0)
			Debugger.getLogger().logDebug("Alarm_Details:delete_alarm 告警删除成功 alarmid="+alarmObject.getAlarmId()+" 消失原因"+alarmObject.getReasonForClear());
		else
		{
			Debugger.getLogger().logDebug("Alarm_Details:delete_alarm 所消失的告警在界面中不存在 alarmid="+alarmObject.getAlarmId());	
		}
	}
	/**
	 * Removes the first row, from the end, whose alarm id matches; 0 means removed and -1 means
	 * not found or failed.
	 */
	public int	delRow(AlarmObject obj,	OptTableSortModel tableModel)
	{
		try {
			// The scan and removal run while holding the model's lock, so other code synchronized
			// on the same model cannot change rows in between.
			synchronized (tableModel)
			{
				int	nRowCount = tableModel.getRowCount();
				for (int i = nRowCount-1; i >= 0; --i)
				{
					AlarmObject tmpobj = (AlarmObject) tableModel.getValueAt(i, COL_Obj);
					if ( tmpobj.getAlarmId() == obj.getAlarmId())
					{ 
				  	int	row	= i;

				  	tableModel.removeRow(row);
				  	return 0;
				}
		   	}
	      	return -1;
			}
		} 
		catch (Exception err)
		{
			Debugger.getLogger().logExcept("Alarm_Details:delRow err=", err);
		}
		
		  return -1;
	}
	
	private void doQuery()
	{
		// Runs the query with the stored condition; a nonzero result is an error code turned into
		// text by EmsError.
		GetResultData result=DesAlarmMgr.getInstance().getCurAlarm(getQueryCondition());
		if(result.getResult()!=0)
		{
					statusbar.setStatusText(Messages.getString("AlarmQueryFailed_ReasonIs") + EmsError.getError(result.getResult()));
					// On failure the table is emptied so stale rows from an earlier query are not
					// shown.
					getM_table().getTableModel().setDataVector(new Object[0]);
					return;
		}
		
		AlarmObject[] alarms = (AlarmObject[])result.getData();
		// The status bar receives the number of alarms returned.
		statusbar.setStatusText(0, alarms.length);
		
		Object[][] data = new Object[alarms.length][];
		for(int i=0; i<alarms.length; i++)
		{
			data[i] = new Object[9];
			
			// Cells follow the COL_ indices, with the AlarmObject itself in cell 6 for the hidden
			// column.
			data[i][0] = new Integer(alarms[i].getAlarmId());
			data[i][1] = alarms[i].getSource();
			data[i][2] = AlarmTypeHelper.from_int(alarms[i].getAlarmType());
			data[i][3] = AlarmLevelEnum.from_int(alarms[i].getAlarmLevel());
			
			data[i][4] = alarms[i].getGenTime();
			data[i][5] = AlarmAffirmStateEnum.from_int(alarms[i].getAffirmState());
			data[i][6] = alarms[i];
		}
		// Replaces the whole table content in one call rather than adding rows one at a time.
		getM_table().getTableModel().setDataVector(data);

	}
		@Override
	public void setQueryCondition(AlarmConditionObject queryCondition)
	{
		// Storing a condition immediately reruns the query, so each call refreshes the table.
		this.queryCondition = queryCondition;
		doQuery();
	}
	@Override
	public AlarmConditionObject getQueryCondition()
	{
		return queryCondition;
	}
}
