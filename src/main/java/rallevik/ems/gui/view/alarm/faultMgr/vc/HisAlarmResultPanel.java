/*
 * Shows historical alarms that match a query condition, one page at a time, with buttons for
 * paging, confirming and exporting. Setting a condition runs doQuery, which asks DesAlarmMgr for
 * the total count, works out the page count and loads the first page. Each paging button then
 * fetches one 20-row slice by start offset and rebuilds the table. CurrentPage, totalPage and
 * resultCount are shared by every paging handler and by updateBtnStutas, which decides from them
 * which buttons are enabled. Each row keeps its AlarmObject in a hidden model column, and
 * selection, confirmation and detail viewing read it back from there.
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.macro.AlarmAffirmState;
import rallevik.ems.gui.common.enumerus.alarm.AlarmAffirmStateEnum;
import rallevik.ems.gui.common.enumerus.alarm.AlarmClearCaseEnum;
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

import org.omg.CORBA.IntHolder;

/** 
 * @ClassName: HisAlarmResultPanel 
 * @Description: 历史告警查询结果
 */
public class HisAlarmResultPanel extends AbstractQueryResultPanel
{
	/**
	 * Page size; every query asks for this many rows and all page arithmetic divides by it.
	 */
	private final int RowsOfPage = 20;
	/**
	 * The page being shown, counted from 1; 0 means there are no results or the query failed,
	 * which disables every paging button.
	 */
	private int CurrentPage = 1;
	private int totalPage = 1;
	private int resultCount = 0;
	private OptTable m_table;
	/**
	 * Width of each row array built in refreshTable; the COL_ indexes below are model column
	 * indexes, not view indexes.
	 */
	private final byte COL_Count = 9;
	private final byte COL_Id = 0;
	private final byte COL_Source = 1;
	private final byte COL_AlarmName = 2;
	private final byte COL_GenTime = 3;
	private final byte COL_ClearTime = 4;
	private final byte COL_Affirm = 5;
	private final byte COL_DeleteReason = 6;
	/**
	 * Model column holding the AlarmObject itself; it is taken out of the view but kept in the
	 * model, so code reads it with getValueAt(row, COL_Obj).
	 */
	private final byte COL_Obj = 7;
	/**
	 * Formats the date prefix of the default export file name.
	 */
	private static final SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");

	private OptButton m_btnQuery;
	private OptButton m_btnConfirm;
	private OptButton m_btnFirstPage;
	private OptButton m_btnFormerPage;
	private OptButton m_btnNextPage;
	private OptButton m_btnLastPage;
	private OptButton btnExport;
	
	/**
	 * Current query; null until setQueryCondition is called, and doQuery returns at once while it
	 * is null.
	 */
	private AlarmConditionObject queryCondition;
	
	/**
	 * Builds the table on the first call and returns the same instance afterwards, so the
	 * selection listener is attached only once.
	 */
	public OptTable getM_table()
	{
		if (null == m_table)
		{
			String[] m_colNames = new String[]{
					Messages.getString("Id"), //$NON-NLS-1$
					Messages.getString("Source"), //$NON-NLS-1$
					Messages.getString("AlarmName"), //$NON-NLS-1$
					Messages.getString("AlarmTime"), //$NON-NLS-1$
					Messages.getString("ClearTime"), //$NON-NLS-1$
					Messages.getString("AffirmState"), //$NON-NLS-1$
					Messages.getString("ClearReason"), //$NON-NLS-1$
					"OBJ" };

			m_table = new OptTable(m_colNames, 0, true, new TableMouseListener());
			TableColumnModel columnModel = m_table.getColumnModel(); // 获得当前对象的列容器模型
			// Header renderers are set on all eight columns before OBJ is removed from the view.
			for(int i = 0 ; i < columnModel.getColumnCount() ; ++i)
			{ // 遍历列容器模型
				columnModel.getColumn(i).setHeaderRenderer(
						new SortedTableHeaderCellRenderer()); // 为列设置表头单元渲染器
			}
			// Removes the object column from the view only; the model still holds it at index 7.
			m_table.removeColumn(m_table.getColumnModel().getColumn(COL_Obj));
			// These indexes are the view columns 0 through 6 that remain after OBJ is removed.
			m_table.getColumnModel().getColumn(0).setPreferredWidth(8);
			m_table.getColumnModel().getColumn(1).setPreferredWidth(180);
			m_table.getColumnModel().getColumn(2).setPreferredWidth(120);
			m_table.getColumnModel().getColumn(3).setPreferredWidth(100);
			m_table.getColumnModel().getColumn(4).setPreferredWidth(100);
			m_table.getColumnModel().getColumn(5).setPreferredWidth(35);
			m_table.getColumnModel().getColumn(6).setPreferredWidth(70);
			m_table.setShowHorizontalLines(false);
			m_table.setGridColor(new java.awt.Color(0xDD, 0xDD, 0xDD));
			for (int i = 0 ; i < m_table.getColumnCount() ; ++i)
			{
				TableColumn column = m_table.getColumnModel().getColumn(i);
				// Every visible column gets the same renderer, which is told where the AlarmObject
				// sits in the model.
				column.setCellRenderer(new AlarmTableRenderer(COL_Obj));
			}
			m_table.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
			      public void valueChanged(ListSelectionEvent e){
			    	  // An empty selection disables confirmation outright.
			    	  if(getM_table().getSelectedRowCount()<=0){
			    		  getM_btnConfirm().setEnabled(false);
			    	  }else{
			    		  // Once the selection settles, Confirm is disabled first and turned back
			    		  // on as soon as one selected alarm is unaffirmed; if none is, it stays
			    		  // disabled.
			    		  if(!e.getValueIsAdjusting()){			    			    
			    			 int[] rows= m_table.getSelectedRows();
					    	  getM_btnConfirm().setEnabled(false);
			    			  for(int i=0;i< rows.length;i++){
		    	    		      AlarmObject obj=(AlarmObject)m_table.getModel().getValueAt(rows[i], COL_Obj);
		    	    		      if(obj.getAffirmState()== AlarmAffirmState.UN_AFFIRMED){
		    	    		    	  getM_btnConfirm().setEnabled(true);
		    	    		    	  return;
		    	    		      }
		    	    		  }
			    		  }
			    	  }
			      }
			});
		}
		return m_table;
	}

	/**
	 * Creates the confirm button on first use; it starts disabled until the selection listener
	 * finds an unaffirmed row, and it carries the authority entry looked up for this class under
	 * "confirm".
	 */
	public OptButton getM_btnConfirm()
	{
		if (null == m_btnConfirm)
		{			
			m_btnConfirm = new OptButton(Messages.getString("AlarmConfirm"), //$NON-NLS-1$
					AbstractLegend.getClassIcon("login.confirm"),AuthorityConfigFactory.getAuthority(HisAlarmResultPanel.class,"confirm")
					);
			m_btnConfirm.setEnabled(false);
			getM_btnConfirm().addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent actionEvent)
				{					
					doBtnConfirm();
				}
			});
		}
		return m_btnConfirm;
	}
		

	/**
	 * Created on first use like the other paging buttons, so its listener is attached only once.
	 */
	public OptButton getM_btnFirstPage()
	{
		if (null == m_btnFirstPage)
		{
			m_btnFirstPage = new OptButton(Messages.getString("First_Page"), //$NON-NLS-1$
					AbstractLegend.getClassIcon("login.confirm"));
			getM_btnFirstPage().addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent actionEvent)
				{
					doBtnFristPage();
				}
			});
		}
		return m_btnFirstPage;
	}
		

	public OptButton getM_btnPreviousPage()
	{
		if (null == m_btnFormerPage)
		{
			m_btnFormerPage = new OptButton(Messages.getString("Previous_Page")); //$NON-NLS-1$
			getM_btnPreviousPage().addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent actionEvent)
				{				
					doBtnPreviousPage();
				}
			});
		}
		return m_btnFormerPage;
	}
		

	public OptButton getM_btnNextPage()
	{
		if (null == m_btnNextPage)
		{
			m_btnNextPage = new OptButton(Messages.getString("Next_Page")); //$NON-NLS-1$
			getM_btnNextPage().addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent actionEvent)
				{
					doBtnNextPage();
				}
			});
		}
		return m_btnNextPage;
	}
		

	public OptButton getM_btnLastPage()
	{
		if (null == m_btnLastPage)
		{
			m_btnLastPage = new OptButton(Messages.getString("Last_Page")); //$NON-NLS-1$
			getM_btnLastPage().addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent actionEvent)
				{
					doBtnLastPage();
				}
			});
		}
		return m_btnLastPage;
	}
	
	/**
	 * Affirms only the selected alarms that are still unaffirmed; if none remain, the user is told
	 * they are already confirmed and no request is sent.
	 */
	private void doBtnConfirm()
	{					 
	   AlarmObject[] obj=getSelected_unconfirmed();		   
	   if(obj.length==0){
	     statusbar.setStatusText(0,Messages.getString("The_selected_records_has_been_confirmed")); //$NON-NLS-1$
	     OptionPaneHelper.showMessageDialog(FaultMgrMainFrame.getFrame(),Messages.getString("The_selected_records_has_been_confirmed")); //$NON-NLS-1$
	     return;
	   }
	   int result=0;			   
	   // A result of 0 from AffirmHisAlarm means success; any other code is passed to the error
	   // dialog.
	   if((result =DesAlarmMgr.getInstance().AffirmHisAlarm(obj))==0){					   				  
		   statusbar.setStatusText(0,Messages.getString("The_selected_records_has_been_confirmed")); //$NON-NLS-1$
		   OptionPaneHelper.showMessageDialog(FaultMgrMainFrame.getFrame(),Messages.getString("The_selected_records_has_been_confirmed")); //$NON-NLS-1$
	        getM_btnConfirm().setEnabled(false);				  	          
			// Updates the rows already shown instead of querying again, so the current page stays
			// as it is.
			for(int i=0;i< obj.length;i++){	
				 refrashTable(getM_table(),obj[i]);
			}		
	   }else{
		  statusbar.setStatusText(0,Messages.getString("Alarm_Confirm_Failed_alarmid_")); //$NON-NLS-1$
		  OptionPaneHelper.showErrorDialog(FaultMgrMainFrame.getFrame(),Messages.getString("Alarm_Confirm_Failed_alarmid_"),result);
	   }			   				
	}
	
	/**
	 * Marks the given object as affirmed by the current user, with the affirm time in whole
	 * seconds since the epoch, then copies those values to the matching table row.
	 */
	private void refrashTable(OptTable table,AlarmObject alarmObject)
	{
		alarmObject.setUserIdAffirmer(InvokeIDHelper.createInvokeId().userId);
		alarmObject.setAffirmState((byte)AlarmAffirmState.AFFIRMED_BY_USER);
		alarmObject.setAffirmTime((int)(System.currentTimeMillis() / 1000));
		modifyRow_affirm(alarmObject,table.getTableModel());
	}
	
	/**
	 * Scans rows from last to first for one with the same alarm id, copies the affirm time, state
	 * and affirmer into that row's object and rewrites its affirm cell. Returns 0 on the first
	 * match, and -1 when no row matches or an exception is logged.
	 */
	public int modifyRow_affirm(AlarmObject obj, OptTableSortModel tableModel)
	{
		try{
			AlarmObject tmpobj=null;
			for(int i=tableModel.getRowCount()-1;i>=0;i--){
				tmpobj=(AlarmObject)tableModel.getValueAt(i, COL_Obj);
				if(tmpobj.getAlarmId()==obj.getAlarmId()){
					tmpobj.setAffirmTime(obj.getAffirmTime_int());					
					tmpobj.setAffirmState(obj.getAffirmState());
					tmpobj.setUserIdAffirmer(obj.getUserIdAffirmer());
					tableModel.setValueAt(AlarmAffirmStateEnum.from_int(obj.getAffirmState()), i, COL_Affirm);
					 return 0;
				}
			}
		}catch(Exception err){
			Debugger.getLogger().logExcept("Alarm_Details:delRow err=",err);
		}
		return -1;
	}

	/**
	 * Loads rows 0 to 19 and moves to page 1 only on success; a failed query resets every counter
	 * through doQueryFailed.
	 */
	private void doBtnFristPage()
	{
		int result = queryAlarm(queryCondition,0,RowsOfPage);
		if(result != 0)
		{
			doQueryFailed(result);
		}
		else
		{
			CurrentPage = 1;
			updateBtnStutas();
			statusbar.setStatusText(0, resultCount);
			statusbar.setStatusText(1, CurrentPage, totalPage);
		}
	}

	private void doBtnPreviousPage()
	{
		// Start offset of the page before the current one: from page 3 it is (3 - 2) * 20 = 20.
		int startPos = (CurrentPage -2)*RowsOfPage;
		int result = queryAlarm(queryCondition,startPos,RowsOfPage);
		if(result != 0)
		{
			doQueryFailed(result);
		}
		else
		{
			// The page counter changes only after the fetch succeeds.
			CurrentPage -=1;
			updateBtnStutas();
			statusbar.setStatusText(0, resultCount);
			statusbar.setStatusText(1, CurrentPage, totalPage);
		}
	}

	private void doBtnNextPage()
	{
		// The current page times the page size is the first row of the next page: from page 2 it
		// is 2 * 20 = 40.
		int startPos = CurrentPage*RowsOfPage;
		int result = queryAlarm(queryCondition,startPos,RowsOfPage);
		if(result != 0)
		{
			doQueryFailed(result);
		}
		else
		{
			CurrentPage +=1;
			updateBtnStutas();
			statusbar.setStatusText(0, resultCount);
			statusbar.setStatusText(1, CurrentPage, totalPage);
		}
	}

	private void doBtnLastPage()
	{
		//最后一页的查询起始位置是用总量减去最后一页的实际数除余数;当余数为0时就为数量减去每页行数
		int startPos = (resultCount%RowsOfPage)==0?(resultCount-RowsOfPage):(resultCount-(resultCount%RowsOfPage));

		// Example: 45 results give 45 % 20 = 5 and a start of 40, while 40 results give a
		// remainder of 0 and a start of 40 - 20 = 20.
		int result = queryAlarm(queryCondition,startPos,RowsOfPage);
		if(result != 0)
		{
			doQueryFailed(result);
		}
		else
		{
			// Consistent with the start offset above, because doQuery computed totalPage from the
			// same resultCount.
			CurrentPage = totalPage;
			updateBtnStutas();
			statusbar.setStatusText(0, resultCount);
			statusbar.setStatusText(1, CurrentPage, totalPage);
		}
	}

	/**
	 * Fetches one slice and rebuilds the table only when the result code is 0; on failure the
	 * table is left as it was and the code is returned for the caller to handle.
	 */
	private int queryAlarm(AlarmConditionObject condition,int startPos,int rows)
	{
		GetResultData result = DesAlarmMgr.getInstance().getHisAlarm(condition,startPos,rows);
		if(result.getResult() == 0)
		{
			AlarmObject[] alarmMgrResult = (AlarmObject[])result.getData();
			refreshTable(alarmMgrResult);
		}
		return result.getResult();
	}
	
	
	/**
	 * The checks are independent: with a single page both pairs end up disabled, and on page 2 of
	 * 3 all four are enabled.
	 */
	private void updateBtnStutas()
	{
	    //当前页为0时,表示无记录,所以翻页按钮都不能用
		if(CurrentPage == 0)
		{
			getM_btnFirstPage().setEnabled(false);
			getM_btnPreviousPage().setEnabled(false);
			getM_btnLastPage().setEnabled(false);
			getM_btnNextPage().setEnabled(false);
		}
		else
		{
			if(CurrentPage == 1)
			{
				getM_btnFirstPage().setEnabled(false);
				getM_btnPreviousPage().setEnabled(false);
			}
			if(CurrentPage == totalPage)
			{
				getM_btnLastPage().setEnabled(false);
				getM_btnNextPage().setEnabled(false);
			}
			if(CurrentPage > 1)
			{
				getM_btnPreviousPage().setEnabled(true);
				getM_btnFirstPage().setEnabled(true);
			}
			if(CurrentPage < totalPage)
			{
				getM_btnLastPage().setEnabled(true);
				getM_btnNextPage().setEnabled(true);
			}
		}
	}

	/**
	 * Returns the AlarmObject behind each selected row, in selection order; an empty selection
	 * gives an empty array.
	 */
	private AlarmObject[] getSelected(){
		int[] rows = getM_table().getSelectedRows();
		if(rows==null)
			return null;
		AlarmObject[] amMgrObjs = new AlarmObject[rows.length];
		for(int i=0;i< rows.length;i++){
			amMgrObjs[i] = (AlarmObject)getM_table().getTableModel().getValueAt(rows[i], COL_Obj);
		}
		return amMgrObjs;
	}
	
	private class TableMouseListener extends OptMouseListener{
		public void mouseClicked(MouseEvent e){
			try
			{
				if(e.getButton()== MouseEvent.BUTTON1){//单击鼠标的左键
					// Only a left double-click opens details, and only for the first selected
					// alarm.
					if(e.getClickCount()==2){
						AlarmObject[] objs = getSelected();
						if(objs!=null&&objs.length>0){
							AlarmObject obj = objs[0];	
							AlarmDetailPanel detailPanel = new AlarmDetailPanel(obj);
							detailPanel.showSimpleForm(
									HisAlarmResultPanel.this.getRootPane(),
									Messages.getString("AlarmDetails"));
						}			
					}
				}					
		    }
			catch(Exception exp)
			{
				// Both exceptions and Errors from opening the detail panel are logged here instead
				// of leaving the listener.
				Debugger.getLogger().logExcept("NEConfigTableMouseListener:: Select Row ", exp);
			}
			catch(Error err)
			{
				Debugger.getLogger().logError("NEConfigTableMouseListener:: Select Row ", err);
			}
		}		
	}
	
	/**
	 * Counts the matches, then works out the page count and loads page 1. CurrentPage is reset to
	 * 0 first, so it stays 0 if the count fails or finds nothing.
	 */
	private void doQuery()
	{
		if(queryCondition == null)
		{
			return;
		}
		CurrentPage = 0;
		GetResultData result = DesAlarmMgr.getInstance().getHisAlarmCount(getQueryCondition());
		if(result.getResult() != 0)
		{
			doQueryFailed(result.getResult());
			return;
		}
		// The count is read from the IntHolder carried in the result's data.
		resultCount = ((IntHolder)DesAlarmMgr.getInstance().getHisAlarmCount(getQueryCondition()).getData()).value;
		if(resultCount > 0)
		{
			// Export is offered only when the query matched at least one alarm.
			getBtnExport().setEnabled(true);
		}
		else
		{
			getBtnExport().setEnabled(false);
		}
		// Rounds the page count up: 45 results give 45 / 20 + 1 = 3 pages, 40 give exactly 2, and
		// 0 give 0.
		totalPage = resultCount/RowsOfPage + ((resultCount%RowsOfPage)==0?0:1);
		if(totalPage == 0)
		{
			// With no results the table is cleared and the zero counts are shown, while
			// updateBtnStutas disables all paging buttons because CurrentPage is 0.
			refreshTable(new AlarmObject[0]);
			updateBtnStutas();
			statusbar.setStatusText(0, resultCount);
			statusbar.setStatusText(1, CurrentPage, totalPage);
		}
		else
		{
			doBtnFristPage();
		}
	}
	
	/**
	 * Resets the counts and paging to the empty state, shows the error text for the code, clears
	 * the page field of the status bar and empties the table.
	 */
	private void doQueryFailed(int result)
	{
		resultCount = 0;
		totalPage = 0;
		CurrentPage = 0;
		updateBtnStutas();

		statusbar.setStatusText(Messages.getString("AlarmQueryFailed_ReasonIs") + EmsError.getError(result)); //$NON-NLS-1$
		statusbar.setStatusText(1, ""); //$NON-NLS-1$
		refreshTable(new AlarmObject[0]);
	}
	
	/**
	 * Replaces the whole model from the array, so rows from the previous page are dropped; each
	 * row keeps its source object in COL_Obj for later reads.
	 */
	private void refreshTable(AlarmObject[] alarms)
	{
		Object[][] data = new Object[alarms .length][];
		for (int i = 0 ; i < alarms .length ; i ++)
		{
			data[i] = new Object[COL_Count];
			data[i][COL_Id] = new Integer(alarms[i].getAlarmId());		
			data[i][COL_Source] = alarms[i].getSource();
			data[i][COL_AlarmName] = AlarmTypeHelper.from_int(alarms[i].getAlarmType());
			data[i][COL_GenTime] = alarms[i].getGenTime();
			data[i][COL_ClearTime] = alarms[i].getClearTime();
			data[i][COL_Affirm] = AlarmAffirmStateEnum.from_int(alarms[i].getAffirmState());
			data[i][COL_DeleteReason] = AlarmClearCaseEnum.from_int(alarms[i].getReasonForClear());
			data[i][COL_Obj] = alarms[i];
		}
		getM_table().getTableModel().setDataVector(data);
	}
	
	
	
	/**
	 * Like getSelected, but keeps only alarms whose state is UN_AFFIRMED; the result can be an
	 * empty array.
	 */
	private AlarmObject[] getSelected_unconfirmed(){
		int[] rows = getM_table().getSelectedRows();
		if(rows==null)
			return null;
		List list= new ArrayList();
		for(int i=0;i< rows.length;i++){
			AlarmObject obj=(AlarmObject)getM_table().getTableModel().getValueAt(rows[i], COL_Obj);
			if(obj.getAffirmState()==AlarmAffirmState.UN_AFFIRMED)
				list.add(obj);
		}
		AlarmObject[] arm = new AlarmObject[list.size()];
		for(int i=0;i< list.size();i++){
			arm[i] = (AlarmObject)list.get(i);
		}
		return arm;
	}

	/**
	 * Setting a condition runs a new query at once and shows its first page.
	 */
	public void setQueryCondition(AlarmConditionObject queryCondition)
	{
		this.queryCondition = queryCondition;
		doQuery();
	}
	
    public AlarmConditionObject getQueryCondition()
    {
    	return queryCondition;
    }	

    
    /**
     * 创建操作面板。
     */
	protected JPanel createActionPanel() {
		// The buttons appear in this order, with Next placed before Previous.
		JPanel panel = ActionPanelHelper.createActionPanel(new JComponent[]{
					getM_btnFirstPage(),				
					getM_btnNextPage(),	
					getM_btnPreviousPage(),
					getM_btnLastPage(),
					getM_btnConfirm(),
					getBtnExport()
				});
		return panel;
	}
    
	/**
	 * Created on first use; doQuery enables or disables it depending on whether any alarm matched.
	 */
	private OptButton getBtnExport()
	{
		if (null == btnExport)
		{
			btnExport = new OptButton(Messages.getString("AlarmConditionPanel.Export"), //$NON-NLS-1$
					AbstractLegend.getClassIcon("login.confirm"));
			btnExport.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent actionEvent)
				{
					doExport();
				}
			});
		}
		return btnExport;
	}
	
	private void doExport()
	{
		// The limit is checked against the rows currently held in the table model.
		int rowCount = m_table.getTableModel().getRowCount();
		if(rowCount > 500000)
		{
			//行数太多不允许输出
			OptOptionPane.showMessageDialog(this,
						rallevik.ems.gui.view.alarm.faultMgr.event.Messages.getString("EventQueryForm.RowCountTooMany"),rallevik.ems.gui.view.alarm.faultMgr.event.Messages.getString("Notice"), //$NON-NLS-1$ //$NON-NLS-2$
						JOptionPane.WARNING_MESSAGE);
			return;
		}else
		{
			JFileChooser fileChooser = new JFileChooser();
			fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
			FileChooserFilter fileFilter = new FileChooserFilter();
			fileFilter.addExtension("xlsx");
			fileFilter.setDescription("Excel File");
			fileChooser.setFileFilter(fileFilter);
            Date now = new Date();
            // The default name is today's date in yyyy-MM-dd form followed by the localized report
            // title.
            String defaultFileName =simple.format(now)+Messages.getString("Report.AlarmReportTitle");
			fileChooser.setSelectedFile(new File(defaultFileName));
			int returnVal = fileChooser.showDialog(this,null);
			if (returnVal == JFileChooser.APPROVE_OPTION)
			{
				// The chosen file is split into its directory and its name for the export worker.
				String parentPath = fileChooser.getSelectedFile().getParent()
				.toString();// 文件夹路径
				String fileName = fileChooser.getSelectedFile().getName()
				.toString();
				alter();

				ExportResultToCVSThread exportToCVS = new ExportResultToCVSThread(
						"exportToCVS", this, parentPath, fileName,
						TimeHelper.generateTimeFromS(queryCondition.getStartTime()),TimeHelper.generateTimeFromS(queryCondition.getEndTime()));
				// run() is called directly, so the export work executes within this call.
				exportToCVS.run();
			}
		}
	}
	
}
