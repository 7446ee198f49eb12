/*
 * Base for popup menu actions on an alarm table. Subclasses implement actionPerformed and reach
 * the table through getTable, which is set by the constructor or by setTable.
 */
package com.rallevik.swing.alarmtable.controller;

import com.rallevik.swing.alarmtable.view.AlarmTableView;

import javax.swing.AbstractAction;

public abstract class TableAction extends AbstractAction {

// 用户干预表格行为
  private AlarmTableView table = null;
  
  /**
   * The no-argument form lets the factory create subclasses by reflection and then call setTable.
   */
  public TableAction() {
		super();
	}
 
  public TableAction(String name, AlarmTableView table) {
  	this(name,null,table);
  }  
  
  /**
   * table 用户干预表格行为
   * iconName 未使用
   */
  public TableAction(String name,String iconName,AlarmTableView table) {
    super(name);
    setTable(table);
  }

  public AlarmTableView getTable() {
    return table;
  }

  public void setTable( AlarmTableView table) {
    this.table= table;
  }
}
