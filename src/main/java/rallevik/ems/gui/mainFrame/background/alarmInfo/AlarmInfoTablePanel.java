/*
 * Shows alarm events in a table with the newest on top, and keeps the events themselves in
 * alarmHolder so rows can be rebuilt when the language changes. addNewAlarmEvent drops
 * confirmation events, null data and alarms of type 1, then schedules work on the Swing event
 * thread that packs the event into a row with toInfo, records it and inserts it at row 0.
 * alarmHolder is in arrival order while the table is reversed, so table row r matches holder index
 * size-1-r. The delete menu and localeAddData both rely on that mapping.
 */
package rallevik.ems.gui.mainFrame.background.alarmInfo;

import com.rallevik.commons.i18n.LocaleObserver;
import com.rallevik.commons.i18n.TranslatorElement;
import com.rallevik.commons.utility.TimeHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;

import rallevik.ems.gui.common.enumerus.alarm.AlarmEventEnum;
import rallevik.ems.gui.common.enumerus.alarm.AlarmLevelEnum;
import rallevik.ems.gui.common.template.AlarmTypeHelper;
import rallevik.ems.gui.component.tablecelleidtor.AlarmTableRenderer;
import rallevik.ems.gui.component.tablecelleidtor.SortedTableHeaderCellRenderer;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optlistener.OptMouseListener;
import rallevik.ems.gui.draw.optswing.LocaleOptTable;
import rallevik.ems.gui.draw.optswing.OptMenuItem;
import rallevik.ems.gui.draw.optswing.OptPopupMenu;
import rallevik.ems.gui.draw.optswing.OptScrollPane;
import rallevik.ems.gui.draw.optswing.OptTable;
import rallevik.ems.gui.draw.optswing.OptTableSortModel;
import rallevik.ems.gui.mainFrame.background.AbstractTablePanel;
import rallevik.ems.gui.model.AlarmDataEvent;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;

/**
 * <pre>
 * 报警信息显示表
 * </pre>
 */
public class AlarmInfoTablePanel extends AbstractTablePanel implements LocaleObserver{
	
	/** 告警持有集合（用于切换语言时使用） */
	private final ArrayList alarmHolder = new ArrayList();
	
	/**
	 * The same model as table.getTableModel(), cached in the constructor after getTable has built
	 * the table; addNewAlarmEvent uses it on the event thread.
	 */
	final OptTableSortModel model;

    private LocaleOptTable table;
    
    /**
     * Column 0 holds the AlarmObject itself; getTable removes its view column, so the object stays
     * in the model without being shown.
     */
    public static final int COL_OBJ = 0;

    public static final int COL_SRINSTANCE = 3;
    
    public static final int COL_SEVERITY = 5;

    public static final int COL_ALARMCODE = 4;

    public static final int COL_GENTIME = 2;

    public static final int COL_CLEARTIME = 6;
    
    public static final int COL_ALARMSTATE = 1;
    
    /**
     * Length of each row array and header array; the COL_ indices used in getTable and toInfo all
     * fall in 0 to 5.
     */
    public static final int NUMBER_COL = 6;
    
    /**
     * 构造一个默认的AlarmInfoTablePanel实例。
     */
    public AlarmInfoTablePanel( ) {

        // Must run first: it reaches getTable through createTable, which creates table, and the
        // line after next reads table.
        drawAlarmPanel( );
        // Registers for locale changes, which arrive through changeLocale.
        OptUI.addObserver( this );
        model = table.getTableModel( );
    }
    
    /** 
     * 直接处理来自外部的动作，这个方法要在后终线程中调用，不能阻塞，否则将阻塞整个后台任务
     * @param e
     */
    public void addNewAlarmEvent( final AlarmDataEvent e ) {
    	if ( e.getType( ) == AlarmDataEvent.AFFIRM_ALARM ) {
			//不处理确认告警事件
			return;
    	}
		//保存告警对象
    	AlarmObject ao = (AlarmObject) e.getData( );
		if ( ao == null ) {
			return;
		}
		if ( 1 == ao.getAlarmType( ) ) {
			//不显示系统消息，系统信息全部显示在系统信息面板
			return;
		}
		//直接显示在表格
    	javax.swing.SwingUtilities.invokeLater( new Runnable( ) {
			// The size check runs before the insert, so 501 rows stay until the next event
			// arrives; that event clears everything and becomes the only row.
			public void run( ) {
				//如果大于500行，清除前面的行,先清空所有记录
				if ( model.getRowCount( ) > 500 ) {
					// The model and alarmHolder are emptied together so the row-to-holder mapping
					// stays valid; any exception from removeAllRecordes is caught and dropped.
					model.setRowCount( 0 );
					try {
						alarmHolder.clear( );
						table.removeAllRecordes( );
					}catch ( Exception ex ){}
				}
				// Row 0 puts the newest event on top; packRow appends the same event to
				// alarmHolder at the same moment.
				model.insertRow( 0, packRow( e ) );
			}
		} );
	}
    
    /**
     * 保存告警事件并生成一行数据
     * @param e
     * @return
     */
    private synchronized Object[] packRow( AlarmDataEvent e ) {
    	// Synchronized on this, the same lock localeAddData and the base class row methods take.
    	alarmHolder.add( e );
    	return toInfo( e ); 
    }
    
    /**
     * 查阅告警对象字符串描述
     * @param e
     * @return
     */
    private String getDesc ( AlarmDataEvent e ) {
    	// Builds a one-line summary: time and event kind, source, alarm type and level, then
    	// fields that depend on the kind, ending in a newline.
    	AlarmObject alarmObject = (AlarmObject) e.getData( );
    	StringBuffer buf = new StringBuffer( );
    	switch ( e.getType( ) ) {
        case AlarmDataEvent.NEW_ALARM: {
        	buf.append( alarmObject.getGenTime( ) ).append( ": " );
        	buf.append( AlarmEventEnum.NEW_ALARM );
        	break;
        }
        case AlarmDataEvent.DELETE_ALARM: {
        	buf.append( alarmObject.getClearTime( ) ).append( ": " );
        	buf.append( AlarmEventEnum.DEL_ALARM );
        	break;
        }
        case AlarmDataEvent.AFFIRM_ALARM: {
        	buf.append( alarmObject.getAffirmTime( ) ).append( ": " );
        	buf.append( AlarmEventEnum.AFFIRM_ALARM );
        	break;
        }
        case AlarmDataEvent.ALARM_LEVEL_CHANGED: {
        	buf.append( TimeHelper.getCurrentDate() ).append( ": " );
        	buf.append( AlarmEventEnum.ALARM_LEVEL_CHANGE );
        }
        }
    	buf.append( ";" );
    	buf.append( Messages.getString( "AlarmInfoTablePanel.AlarmSource" ) +":" ).append( alarmObject.getSource( ) );
    	buf.append( "; " );
    	// Every kind except a new alarm looks up the type code one higher; e.g. type 4 on a delete
    	// event shows the text for code 5.
    	if( e.getType( ) == AlarmDataEvent.NEW_ALARM)
    		buf.append(AlarmTypeHelper.getAlarmTypeByTypeCode(alarmObject.getAlarmType()));
    	else
    		buf.append(AlarmTypeHelper.getAlarmTypeByTypeCode(alarmObject.getAlarmType()+1));
    	buf.append( "; " ).append( AlarmLevelEnum.from_int( alarmObject.getAlarmLevel( ) ) );
    	switch ( e.getType( ) ) {
        case AlarmDataEvent.NEW_ALARM: {
        	break;
        }
        case AlarmDataEvent.DELETE_ALARM: {
        	buf.append( "; " );
        	buf.append( Messages.getString( "AlarmInfoTablePanel.GenerateTime" )+":" ).append( alarmObject.getGenTime( ) );
        	buf.append( "; " );
        	break;
        }
        case AlarmDataEvent.AFFIRM_ALARM: {
        	buf.append( "; " );
        	buf.append( Messages.getString( "AlarmInfoTablePanel.GenerateTime" )+":" ).append( alarmObject.getGenTime( ) );
        	buf.append( "; " );
        	// The confirming user is resolved from the affirmer id through UserAccountMgr_m.
        	buf.append( Messages.getString( "AlarmInfoTablePanel.AffirmPerson" ) ).append( UserAccountMgr_m.getInstance( ).getUserObjById( alarmObject.getUserIdAffirmer( ) ) );
        	break;
        }
        case AlarmDataEvent.ALARM_LEVEL_CHANGED:{
        	buf.append( "; " );
        	buf.append( Messages.getString( "AlarmInfoTablePanel.GenerateTime" )+":" ).append( alarmObject.getGenTime( ) );
        	buf.append( "; " );
        	// The previous level comes from the event's minor value, not from the alarm object.
        	buf.append( Messages.getString( "AlarmInfoTablePanel.OldAlarmLevel" )).append( AlarmLevelEnum.from_int( e.getMinor( ) ) );
        	break;
        }
        }
    	buf.append( "\n" );
    	return buf.toString( );
    }

    protected OptTable getTable( ) {
        // Created on the first call, which comes from the constructor through createTable; later
        // calls return the same table.
        if ( null == table ) {
                // Headers are TranslatorElement objects bound to the bundle, so the table can
                // translate them again later; the int argument to Messages.getString has no
                // effect.
                TranslatorElement[] fields = new TranslatorElement[NUMBER_COL];
                fields[COL_OBJ] = Messages.getString( "AlarmInfoTablePanel.OBJ", 0 );
                fields[COL_GENTIME] = Messages.getString( "AlarmInfoTablePanel.GenerateTime", 0 );
                fields[COL_SRINSTANCE] = Messages.getString( "AlarmInfoTablePanel.AlarmSource", 0 );
                fields[COL_SEVERITY] = Messages.getString( "AlarmInfoTablePanel.Severity", 0 );
                fields[COL_ALARMCODE] = Messages.getString( "AlarmInfoTablePanel.AlarmCode", 0 );
                fields[COL_ALARMSTATE] = Messages.getString( "AlarmInfoTablePanel.AlarmState", 0 );
                table = new LocaleOptTable( fields, 10, false, new TableMouseListener( ) );
			table.setOpaque( false );
            table.setAutoResizeMode( OptTable.AUTO_RESIZE_ALL_COLUMNS );
            //对每列进行数据对齐
			for(int i = 0;i<table.getColumnCount( );i++){
				//设置表格的内容渲染器
				table.getColumnModel().getColumn(i).setCellRenderer(new AlarmTableRenderer( 0 ));
			}
            
			// Looks the column up by its bundle key and removes it from the view only; the model
			// keeps index 0, so toInfo still writes the AlarmObject there.
			table.removeColumn( table.getColumn( "AlarmInfoTablePanel.OBJ" ) );
			table.setShowGrid( false );
			table.setAutoResizeMode( OptTable.AUTO_RESIZE_ALL_COLUMNS );
			table.setOpaque( false );
			
			//设置渲染器
			TableColumnModel columnModel = table.getColumnModel();
			// Runs after the removal, so only the five visible columns get the header renderer.
			for(int i=0;i<columnModel.getColumnCount();i++){
				columnModel.getColumn(i) .setHeaderRenderer(new SortedTableHeaderCellRenderer());
			}
			
        }
        return table;
    }
    
    

    /**
     * Empties the table through the base class under the panel lock; alarmHolder is not cleared
     * here.
     */
    public void init( ) {
    	clearAllRecordes( );
    }

    private void drawAlarmPanel( ) {
          setLayout( new BorderLayout( ) );  
        add( createTable( ) );

    }

    private OptScrollPane createTable( ) {
        OptScrollPane optStable = new OptScrollPane( );
        optStable.getViewport( ).add( getTable( ), null );
        optStable.setBackground( new Color( 60, 70, 84 ) );
        // A non-opaque viewport lets the pane's background color show around the non-opaque table.
        optStable.getViewport( ).setOpaque( false );
        
        return optStable;
    }

    /**
     * Builds a new two-item popup on each right click; other buttons return at once.
     */
    private class TableMouseListener extends OptMouseListener {
        public void mouseClicked( MouseEvent e ) {
            if ( ( SwingUtilities.isRightMouseButton( e ) == false ) ) {
                return;
            }
            OptMenuItem menuItem_1 = new OptMenuItem( Messages.getString( "AlarmInfo.deleteSelected" ) );
            OptMenuItem menuItem_2 = new OptMenuItem( Messages.getString( "AlarmInfo.deleteAll" ) );
            menuItem_1.addActionListener( new ActionListener( ) {
                public void actionPerformed( ActionEvent e ) {
                    int[] indexs = table.getSelectedRows( );
                    // Walks the selection from last to first so earlier removals do not shift the
                    // indices still pending; e.g. with rows 1 and 3 selected, row 3 goes first,
                    // then row 1.
                    for ( int i = indexs.length - 1; i >= 0; i-- ) {
                         table.getTableModel( ).removeRow( indexs[i] );
                         // Maps row r to holder index size-1-r, read before this holder removal;
                         // e.g. 4 events and row 3 give index 0, then with 3 left, row 1 gives
                         // index 1, the same event the table showed there.
                         alarmHolder.remove( alarmHolder.size( ) - 1 - indexs[i] );
                    }
                }
            } );
            menuItem_2.addActionListener( new ActionListener( ) {
                public void actionPerformed( ActionEvent e ) {
                     table.removeAllRecordes( );
                     alarmHolder.clear( );
                }
            } );
            OptPopupMenu pop = new OptPopupMenu( );
            pop.add( menuItem_1 );
            pop.add( menuItem_2 );
            // Opened at the click position, relative to the table.
            pop.show( getTable( ), e.getX( ), e.getY( ) );

        }
    }

	public void changeLocale() {
		localeAddData();
	}
	
	/**
	 * 重新加载语言。
	 */
	private synchronized void localeAddData(){
		// With no held events the table is left untouched.
		if(alarmHolder.isEmpty()) return;
		table.removeAllRecordes();
		for(int i=0;i<alarmHolder.size();i++){
			// Inserting each held event at row 0 in arrival order leaves the newest on top, the
			// same order addNewAlarmEvent produces; the row text is rebuilt by toInfo.
			table.getTableModel().insertRow(0, toInfo((AlarmDataEvent)alarmHolder.get(i)));
		}
	}
	
	/**
	 * 封装为数据
	 * @param e
	 * @return
	 */
	private Object[] toInfo( AlarmDataEvent e ) {
		// Fills one row indexed by the COL_ constants; the time column takes the generation, clear
		// or affirm time, or the current time for a level change, depending on the event kind.
		AlarmObject ao = (AlarmObject) e.getData( );
		Object[] data = new Object[NUMBER_COL];
		data[COL_OBJ] = ao;
		switch ( e.getType( ) ) {
        case AlarmDataEvent.NEW_ALARM: {
        	data[COL_GENTIME] = ao.getGenTime( );
        	data[COL_ALARMSTATE] = AlarmEventEnum.NEW_ALARM;
        	break;
        }
        case AlarmDataEvent.DELETE_ALARM: {
        	data[COL_GENTIME] = ao.getClearTime( );
        	data[COL_ALARMSTATE] = AlarmEventEnum.DEL_ALARM;
        	break;
        }
        case AlarmDataEvent.AFFIRM_ALARM: {
        	data[COL_GENTIME] = ao.getAffirmTime( );
        	data[COL_ALARMSTATE] = AlarmEventEnum.AFFIRM_ALARM;
        	break;
        }
        case AlarmDataEvent.ALARM_LEVEL_CHANGED: {
        	data[COL_GENTIME] = TimeHelper.getCurrentDate();
        	data[COL_ALARMSTATE] = AlarmEventEnum.ALARM_LEVEL_CHANGE;
        }
        }
		data[COL_SRINSTANCE] = ao.getSource( );
		// Same rule as getDesc: every kind except a new alarm uses the type code plus one.
		if( e.getType( ) == AlarmDataEvent.NEW_ALARM)
    		data[COL_ALARMCODE] = AlarmTypeHelper.getAlarmTypeByTypeCode(ao.getAlarmType());
    	else
    		data[COL_ALARMCODE] = AlarmTypeHelper.getAlarmTypeByTypeCode(ao.getAlarmType()+1);
		data[COL_SEVERITY] = AlarmLevelEnum.from_int( ao.getAlarmLevel( ) );
		return data;
	}
}
