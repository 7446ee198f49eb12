/*
 * Fills the sortable alarm table from alarm objects converted to J_Event rows, either passed in
 * directly or pushed by DesAlarmMonitor once auto-receive is on. Incoming alarms go through the
 * optional filter and the shown-level setting, then addEvent queues the row insert and the
 * per-level count on the Swing event thread. Deletes, level changes and affirmations arrive as
 * AlarmDataEvent types, and dealAlarm dispatches them. The default constructor reads the displayed
 * and full column lists from config files and drops columns that the reflected alarm class has no
 * field for. Level switching and sorting are done while holding DesAlarmMonitor semaphores.
 */
package com.rallevik.swing.alarmtable.model;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.swing.alarmtable.resource.ResourceManger;
import com.rallevik.swing.alarmtable.util.Filter;
import com.rallevik.swing.alarmtable.util.Properties_List;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.SwingUtilities;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.model.AlarmDataEvent;
import rallevik.ems.gui.model.DataEvent;
import rallevik.ems.gui.model.DataObserver;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;

/**
 * 报警详细信息数据器
 */
public class AlarmDetailTableModel extends AbstractSortedTableModel implements
		DataObserver {

 

	/**
	 * When set and enabled, only alarms this filter accepts reach the table through addAlarm,
	 * addAlarmImdiately and dealAlarm.
	 */
	private Filter filter ;
	
	//是否接收自动接收 报警
  
	private boolean isAutoReceiveAlarm = false;
	//用以记录对应级别的报警个数
		int severity_enum[]={1,2,3,4};
		/**
		 * Counts shown alarms per level: level n is kept in slot n-1, so levels 1 to 4 use slots 0
		 * to 3.
		 */
		int severity_int[]={0,0,0,0};
		boolean isEnableFilter = true;
 
     /**
      * -1 shows every level; any other value limits the filtered add paths and the rebuild in
      * setIntShowSeverity to alarms of exactly that level.
      */
     int  intShowSeverity=-1 ;
      
     
 	/**
 	 * lefthash holds the displayed columns and their names; righthash holds the full field set
 	 * passed to J_Event conversion. loadFieldsConfig fills both.
 	 */
 	Properties_List lefthash =new Properties_List();
	Properties_List righthash =new Properties_List(); 
	
	List rightAlarmFileds	=new ArrayList();
	List rightAlarmFileds_cname	=new ArrayList();
	//判断是以字段名命名，还是自定义
String isFieldName="1";
//反射类
String strReflectClass = "rallevik.ems.gui.model.alarm.AlarmObject_Adapter";	  
//设置中文设置
String strDisplayChines = "1";  
public void setIsFieldName(String isFieldName) {
	this.isFieldName = isFieldName;
}
/**
 * semaphore3 is held for the whole rebuild. The early return releases it itself, and exceptions
 * are swallowed so the release at the end is still reached.
 */
public void setIntShowSeverity(int showSeverity) {
 
	DesAlarmMonitor.semaphore3.accquire();
	
	try {
	 if(this.intShowSeverity==showSeverity)
	 {
		 DesAlarmMonitor.semaphore3.release();
		 return;
	 }
	 
	// Example: switching from level 2 to level 3 drops level-2 entries and any entry already shown
	// from tmpEvents, adds every current row, and re-adds only the level-3 entries. With -1 as the
	// old value, tmpEvents is emptied and refilled with all current rows.
	int oldSeverity = this.intShowSeverity;
	this.intShowSeverity = showSeverity;
	  
	// tmpEvents drops the entries of the level shown so far, then takes the rows shown now, and
	// level changes rebuild from that list.
	for(int i=tmpEvents.size()-1;i>=0;i--)
	{
		AbstractAlarm old=(AbstractAlarm)tmpEvents.get(i);
		if(oldSeverity==-1||old.getAlarmLevel()==oldSeverity||getObject(old.getAlarmId())!=null)
		{
			tmpEvents.remove(i);
		}
	}
	// getData is read now, before the queued clear has run.
	tmpEvents.addAll(this.getData());
	// clear and the following addEvent calls are queued with invokeLater, so on the event thread
	// the table is emptied first and then refilled in tmpEvents order.
	clear();
	for(int i=0;i<tmpEvents.size();i++)
	{	
		AbstractAlarm  event=(AbstractAlarm)tmpEvents.get(i);
		
		if(event.getAlarmLevel()==intShowSeverity||intShowSeverity==-1)
		 {
			addEvent(event);
		 }
	}

	}catch(Exception ex)
	{
		
	}
	DesAlarmMonitor.semaphore3.release();

}
/**
 * 获取 是字段名命名 标识
 * @return
 */
public String getIsFieldName() {
	return isFieldName;
}
/**
 * 设置是否接收自动报警
 *  
 */
public  void setAutoReceiveAlarm(boolean isAutoReceiveAlarm) {
	this.isAutoReceiveAlarm=isAutoReceiveAlarm;
	// Registering makes DesAlarmMonitor deliver events to doDataEvent, and unregistering stops
	// them; doDataEvent also checks the flag.
	if(isAutoReceiveAlarm)
	{
		//订阅员注册
		DesAlarmMonitor.getInstance().addObserver(this);
	}else
	{   //退订
		DesAlarmMonitor.getInstance().removeObserver(this);
	}
}
	 public boolean getAutoReceiveAlarm()
	 {
	 	return isAutoReceiveAlarm;
	 }

	//左边面板记录的数据缓存
	 List tmpEvents=new ArrayList();

	

	public AlarmDetailTableModel(List columns, List columns_class) {
		this(columns, null, columns_class);
	}

	/**
	 * 构造器，从配置文件加载所要显示的字段及对应的类型
	 */
	public AlarmDetailTableModel() {

		// The lists are built here and then filled from config. setAllColumn is called only if
		// loading succeeded, so on failure getAllColumn stays null.
		columns = new ArrayList();
		columns_class = new ArrayList();
		columns_Cname = new ArrayList();
		  
		if(loadFieldsConfig())
		{
			setAllColumn(rightAlarmFileds);
			setAllColumn_Cname(rightAlarmFileds_cname);
		}

	}
	 

	/**
	 * 构造器，传入字段名（ 中英文 ）及对应的类型
	 * 
	 * 
	 * @param columns
	 *            : 所要显示的字段名（ 英文名 ） ， 详见client-common包下对应类J_Event.java
	 * @param columns_cname
	 *            ：所要显示的字段名（ 中文名 ）
	 * @param columns_class
	 *            ：字段对应的类型
	 */
	public AlarmDetailTableModel(List columns, List columns_cname,
			List columns_class) {
		super(columns, columns_cname, columns_class);
		 
	}

	/**
	 * 添加报警
	 * 
	 * @param alarmObject
	 */
	public void addAlarm(Object alarmObject) {
		if(alarmObject==null)
		{
			return;
		}
		try
		{
		  		// Without an active filter, every alarm is added whatever intShowSeverity says;
		  		// with one, it must pass the filter and match the shown level.
		  		if (filter == null || !isEnableFilter) {

					J_Event event = J_Event.getEventByAlarmObject(alarmObject,
							getAllColumn(), getAllColumn_Cname(),
							isFieldName);

					addEvent(event);
					
				} else {
				
					//进行过虑
					if(!filter.accept(alarmObject)) 
					{
					  return;
					}
					 
						J_Event event = J_Event.getEventByAlarmObject(alarmObject,
								getAllColumn(), getAllColumn_Cname(),
								isFieldName);
						if(intShowSeverity==-1||event.getAlarmLevel()==intShowSeverity)
						{
							addEvent(event);
						}
				}

		  		}catch(Exception ex)
		  		{
		  			ex.printStackTrace();
		  		}

	 
	}
	
	
	/**
	 * Same selection as addAlarm, but the row is added on the calling thread through
	 * addEventImediately instead of being queued.
	 */
	public void addAlarmImdiately(Object alarmObject) {
		if(alarmObject==null)
		{
			return;
		}
		try
		{
			
			if (filter == null || !isEnableFilter) {

				J_Event event = J_Event.getEventByAlarmObject(alarmObject,
						getAllColumn(), getAllColumn_Cname(),
						isFieldName);
 
				addEventImediately(event);
				return;
				
			} else {
 
				//进行过虑
				if(!filter.accept(alarmObject)) 
				{
				  return;
				}
				
				  
					J_Event event = J_Event.getEventByAlarmObject(alarmObject,
							getAllColumn(), getAllColumn_Cname(),
							isFieldName);
					
					 
					 
					if(intShowSeverity==-1||event.getAlarmLevel()==intShowSeverity)
					{
 						addEventImediately(event);
 						return;
					}
		 
					
				 
			}
				}catch(Exception ex)
				{
					ex.printStackTrace();
				}
	    			
	}
	/**
	 * 批量添加报警
	 * 
	 * @param alarmObjects
	 */
	public void addAlarms(List alarmObjects) {
		for(int i=0;i<alarmObjects.size();i++)
		{
			addAlarm(alarmObjects.get(i));
		}

	}
	public void addEventImediately(AbstractAlarm event) {
		// Counts and adds on the calling thread; level 1 increments slot 0.
		severity_int[event.getAlarmLevel()-1]++;
		add(event.getAlarmId(), event);

	}
	//在事件线程中添加报警
	public void addEvent(AbstractAlarm event) {

		// Levels outside 1 to 4 are dropped before queuing, since they have no slot in
		// severity_int.
		if (!(event.getAlarmLevel() >= 1 && event.getAlarmLevel() <= 4)) {
			return;
		}

		// Running on the Swing event thread keeps counter and table updates in the same order as
		// the other queued tasks.
		Runnable work = new Runnable() {
			public void run() {
				if (event != null && event instanceof AbstractAlarm) {

					severity_int[event.getAlarmLevel() - 1]++;
					add(event.getAlarmId(), event);
				} 
 
			}
		};
		SwingUtilities.invokeLater(work);
	}

	/**
	 * 实现清除操作
	 */
	public void clear() {

		// Counters and rows are reset together in one queued task, after any task already queued.
		Runnable work = new Runnable() {
			public void run() {

	  
				  	severity_int=new int[]{0,0,0,0};
			  	AlarmDetailTableModel.super.clear();
			}
		};
		SwingUtilities.invokeLater(work);

	}
	/***
	 * 删除告警
	 * @param alarm
	 */
	public void deleteAlarm(final AbstractAlarm alarm)
	{
		if (alarm == null || !(alarm instanceof AbstractAlarm)) {
			return;
		}
		Runnable work = new Runnable() {
			public void run() {

		   	
				  	// The level's count goes down by one but never below zero: a count of 0 stays
				  	// 0.
				  	int tmp=severity_int[alarm.getAlarmLevel()-1];
   					if((tmp-1)<0)
				  	{
	  					severity_int[alarm.getAlarmLevel()-1]=0;
				  	}
				  	else
				  	{
	  					severity_int[alarm.getAlarmLevel()-1]=tmp-1;   				
				  	}
 						remove(alarm.getAlarmId());
				
			}
		};
		SwingUtilities.invokeLater(work);
		
		
	}
	/**
	 * 按行号获取 报警数据
	 * @param rowIndex
	 * @return
	 */
	public AbstractAlarm getRowDataByRow(int rowIndex) {
		return (AbstractAlarm)this.getRowObj(rowIndex);
		 
	}
	
	
	/**
	 * 返回默认属性对应的值
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		try
		{
		 
			// The English column name is the field key passed to AbstractAlarm.getValue.
			String	columnName=getColumnEName(columnIndex);
			
		
		
		AbstractAlarm abAlarm = null;
		try
		{
			abAlarm = (AbstractAlarm) this.getRowObj(rowIndex);
		}catch(Exception ex1){
			return new Object();
		}
		
		if (abAlarm == null) {
			return null;
		}
		
		return  abAlarm.getValue(columnName);

		}catch(Exception ex)
		{
			Debugger.getLogger().logExcept("AlarmDetailTableModel.getValueAt", ex);
		}
		
		return null;
	}
	
	/**
	 * 返回对应级别的报警数量 ，用以统计当前级别报警数量
	 * @param severity
	 * @return
	 */
	public int getSeverityAlarmCount(int severity)
	{
		   
	  // severity must be 1 to 4 and maps to slot severity-1.
	  return severity_int[severity-1];
		
		
	}

	/**
	 * 返回默认属性相对应的数据 ，覆盖默认实现 ，从而保证JTable排序的报警一致性
	 */
	protected Object getValueByRowDataAndColumn(Object RowData, int column) {

		// 判断是否为 Event类型
		if (!(RowData instanceof AbstractAlarm)) {

			// 若不是，则返回空对象
			return new Object();
		} else {

		    // Sorting reads values the same way getValueAt does, so the sort order matches what
		    // the cells show.
		    String	columnName=getColumnEName(column);
			return ((AbstractAlarm) RowData).getValue( columnName);
		}

	 
	}

	/**
	 * 设置报警过虑条件
	 * 
	 * @param filter
	 */
	public void setFilter(Filter filter) {
		this.filter = filter;
		// A new filter resets the counters but leaves the current rows in place.
		severity_int = new int[]{0, 0, 0, 0};
	}

	
	/**
	 * 开启报警过虑
	 */
	public void EnableFilter() {
		isEnableFilter = true;
	}

	/**
	 * 判断是否启用过虑
	 * @return
	 */
	public boolean isEnableFilter() {
		return this.isEnableFilter;
	}
	
	/**
	 * 关闭报警过虑
	 */
	public void DisableFilter() {
		isEnableFilter = false;
	}

	
	/**
	 * 返回报警过虑条件
	 * 
	 * @return
	 */
	public Filter getFilter() {
		return filter;
	}

	 

	
	
	/**
	 * 判断每一个 Cell 是否可修改
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return true;
	}

	/**
	 * 数据事件处理
	 */
	public void doDataEvent(DataEvent e) {
		//若不接收自动报警
		if(!isAutoReceiveAlarm)
		{
			return;
		}	
		// Events whose isEvent() is true are ignored; all others are handled as AlarmDataEvent.
		if (e.isEvent()) {
			return;
		}

		dealAlarm((AlarmDataEvent) e);
	}

	private void dealAlarm(AlarmDataEvent alarmDataEvent) {

		// 判断是否存在报警事件
		if (null == alarmDataEvent) {
			return;
		}
		Object obj = alarmDataEvent.getData(); 
		if (null == obj || !(obj instanceof AlarmObject)) { 
			return;
		}
		AlarmObject alarmObj = (AlarmObject) obj; 
		if (filter != null && isEnableFilter) {

			// 判断是否做过虑（级别变更事件不过虑）
			if (alarmDataEvent.getType() != AlarmDataEvent.ALARM_LEVEL_CHANGED){
				if(!filter.accept(alarmObj))
				{
					  return;
				}

			}
			//对等级设置的特殊处理
			if(this.intShowSeverity!=-1&&alarmObj.getAlarmLevel()!=intShowSeverity)
			{
				return;
			}

		}

		J_Event event = J_Event.getEventByAlarmObject((AlarmObject) obj,
				getAllColumn(), getAllColumn_Cname(), isFieldName);

		// 类型 16 的事件不处理
		if (alarmDataEvent.getType() == AlarmDataEvent.ALARM_COUNT_BYNE) {
			return;
		}
		switch (alarmDataEvent.getType()) {

		// 新增报警
		case AlarmDataEvent.NEW_ALARM:

			if (obj instanceof AlarmObject) {
				addEvent(event);
			}

			break;

		// 删除报警
		case AlarmDataEvent.DELETE_ALARM:
			if (obj instanceof AlarmObject) {
				removeEvent(event);

			}
			break;

		// 确认报警
		case AlarmDataEvent.AFFIRM_ALARM:
			if (obj instanceof AlarmObject) {
				affirmEvent(event);
			}
			break; 

		// 报警级别变更
		case AlarmDataEvent.ALARM_LEVEL_CHANGED:
			if (obj instanceof AlarmObject) {

			changAlarmLevel(event);
			}
				break; 
		};

 

	}

	private void changAlarmLevel(J_Event event) {
		 
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {

			 
			// On the event thread the stored row is looked up; if it is absent, the null passed on
			// makes deleteAlarm return at once. The delete and the re-add each queue another task,
			// so they run later in that order.
			Object  obj=getObject(event.getAlarmId());
 			//移除原有报警
 			removeEvent((J_Event)obj);
 			
			if(filter==null||!isEnableFilter||filter.accept(event.userObject))
			{
				addEvent(event);
			}
			
			}
		});
	}

	public void removeEvent(AbstractAlarm event) {
		deleteAlarm(event);

	}
	public void affirmEvent(final J_Event event) {
		try {

			Runnable work = new Runnable() {

				@SuppressWarnings("unchecked")
				public void run() {
					J_Event tmpobj;
					Object obj;
					// All rows are scanned from the bottom; each row with the same id gets the
					// three affirm fields copied and a row-update event.
					for (int i = getRowCount() - 1; i >= 0; i--) {

						tmpobj = (J_Event) getRowObj(i);

						if (tmpobj.getAlarmId().equals(event.getAlarmId())) {
						 
							tmpobj.setValue("AffirmTime",event.getValue("AffirmTime")); 
							tmpobj.setValue("AffirmState", event.getValue("AffirmState"));
							obj = event.getValue("UserIdAffirmer");
							tmpobj.setValue("UserIdAffirmer", obj);
							fireTableRowsUpdated(i, i);
					 
						}
					}

				}
			};

			SwingUtilities.invokeLater(work);

		} catch (Exception err) {
			Debugger.getLogger().logExcept("affirmAlarm err=", err);
		}

	}

	 

	/**
	 * 加载配置文件
	 */
	private boolean loadFieldsConfig() {
		  	
		FileInputStream file= null;
		try {
			String strRes= ResourceManger.getConfigPath();
			Debugger.getLogger().logDebug("cfg path = "+ strRes);
			  // The UI language selects between the Chinese and the _en pair of field files.
			  if(OptGUIConfig.getUILanguage().equals("Chinese"))
			  {
			  	file = new FileInputStream(strRes+"leftfields.cfg");
				lefthash.load(file);
				file.close();
				
				  	file = new FileInputStream(strRes+"rightfields.cfg");
					righthash.load(file);
					file.close();

			  }
			  else
			  {
			  	file = new FileInputStream(strRes+"leftfields_en.cfg");
				lefthash.load(file);
				file.close();
				
				  	file = new FileInputStream(strRes+"rightfields_en.cfg");
					righthash.load(file);
					file.close();

			  }
			

		 	Properties hash = new Properties();

			  file = new FileInputStream(strRes+"alarmobject.cfg");
			 hash.load(file); 

				  
			  file.close();
			 // Each alarmobject.cfg key replaces its default only when it is present.
			 if(hash.getProperty("isFieldName")!=null)
			 {
				 isFieldName = hash.getProperty("isFieldName");
			 }
					 
			  if(hash.getProperty("reflectclass")!=null)
			  {
					strReflectClass= hash.getProperty("reflectclass");  
			  }
			  if(hash.getProperty("isDisplayChines")!=null)
			  {
					strDisplayChines = hash.getProperty("isDisplayChines");  
			  }
			

				 	// Displayed columns are the left file's keys, and each display name is that
				 	// key's value, so the two lists stay aligned by index.
				 	columns.addAll(lefthash.keySet());
			
				for(int i=0;i<columns.size();i++)
				{
					columns_Cname.add(lefthash.getProperty(columns.get(i).toString()));
				
				}
			 
					// The full column set and its names come from the right file in the same way.
					rightAlarmFileds.addAll(righthash.keySet());
				for(int i=0;i<rightAlarmFileds.size();i++)
					{
					rightAlarmFileds_cname.add(righthash.getProperty(rightAlarmFileds.get(i).toString()));
					}

				// This must run after columns is filled, because it checks and prunes that list.
				getColumn_class_type();
 			
			    return true;

		} catch (IOException ex) {
			ex.printStackTrace();
			// On a read failure this returns false, and the lists may be left partly filled.
			return false;
		}
		

	}
	private void getColumn_class_type() { 
 
		Object ReflectClass = null;
		try {
			// If the class cannot be loaded or instantiated, columns_class stays empty and columns
			// are left as loaded.
			ReflectClass = Class.forName(strReflectClass).newInstance();
		} catch (Exception ex1) { 
			ex1.printStackTrace();
			return;
		}

		//记录需删除的临时下标
		int tt =columns.size();
		// dele marks columns with no declared field. Example: for columns [A,B,C] with B missing,
		// dele is [0,1,0], columns_class gets the types of A and C, and B is then removed.
		int dele[]=new int[tt ];
		for (int i = 0; i < tt; i++) {

			try {

				Field field = ReflectClass.getClass().getDeclaredField(
						columns.get(i).toString());
				columns_class.add(field.getType());

			} catch (Exception ex) {

				dele[i] = 1;
				ex.printStackTrace();

			}

		}
		// Removal runs from the end so the earlier indexes in columns and columns_Cname stay
		// valid.
		for (int i = tt- 1; i >= 0; i--) {

			if (dele[i] == 1) {
				columns.remove(i);
				columns_Cname.remove(i);
			}

		}
	}

	
	public void sortByColumn(int columnIndex, int sortDirection)
	{
     	// The sort runs while semaphore2 is held; exceptions are printed so the release is always
     	// reached.
     	DesAlarmMonitor.semaphore2.accquire();
		try {
			super.sortByColumn(columnIndex, sortDirection);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
     	DesAlarmMonitor.semaphore2.release();
		
	}
}
