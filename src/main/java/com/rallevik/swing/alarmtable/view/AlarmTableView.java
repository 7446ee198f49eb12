/*
 * Abstract JTable base for the alarm tables: cells are read-only and all painted by one shared
 * AlarmTableRenderer, tooltips show the hovered cell's value as HTML, and a right click builds a
 * popup menu through TableActionFactory and shows it at the click point. Subclasses supply the
 * data model, the filter and the lookups that turn selected rows into objects.
 */
package com.rallevik.swing.alarmtable.view;

import com.rallevik.swing.alarmtable.model.AbstractAlarm;
import com.rallevik.swing.alarmtable.model.AlarmDetailTableModel;
import com.rallevik.swing.alarmtable.util.AlarmTableRenderer;
import com.rallevik.swing.alarmtable.util.Filter;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import rallevik.ems.gui.draw.utility.StatusPanel;

/**
 * 表视图,提供给外界的抽象接口
 *
 * */
public abstract class AlarmTableView extends JTable {

  AlarmTableRenderer render = new AlarmTableRenderer();

  protected JPopupMenu popupMenu = null;

  public AlarmTableView(TableModel dm) {
    super(dm);
    this.initInteractor();
    // These settings change the ToolTipManager shared instance, so they apply to every component
    // in the application: tooltips appear after 10 ms and stay for 5000 ms.
    ToolTipManager.sharedInstance().setInitialDelay(10);
    ToolTipManager.sharedInstance().setDismissDelay(5000);
  }

  public abstract com.rallevik.swing.alarmtable.model.AbstractAlarm getSelectedObject();

  public abstract java.util.Collection getSelectedObjects();

  public abstract java.util.Collection getSelectedUserObjects();

  public StatusPanel getStatusPanel() {
    return null;
  }

  public abstract AlarmDetailTableModel getDataModel();

  public abstract Filter getFilter();

  public JPopupMenu  getPopupMenu() {
    return this.popupMenu;
  }

  private void setPopupMenu(JPopupMenu popupMenu) {
    this.popupMenu = popupMenu;
  }

  protected AlarmTableView getTable() {
    return this;
  }

  private String getAlarmInfo(){
    int[] selectedIndics = this.getSelectedRows();
    if (selectedIndics != null && selectedIndics.length == 1) {
         AbstractAlarm obj = getTable().getDataModel().getRowDataByRow(selectedIndics[0]);
         return obj.getSummary();
    }else
      return "";
  }
  /**
   * The X position gives a view column, which is converted to a model index, while the row from
   * rowAtPoint is used as it is. Below the last row the row is -1 and a fixed hint about the
   * right-click menu is returned; a null value gives no tooltip, and any exception while reading
   * the value also yields no tooltip.
   */
  public String getToolTipText(MouseEvent event) {
    int ncol = getColumnModel().getColumnIndexAtX(event.getX());
    ncol = convertColumnIndexToModel(ncol);
    int nrow = rowAtPoint(event.getPoint());
    if (nrow < 0)
    {
    	  return "右键进行相关操作";	
    }   
    try {
        Object obj = getTable().getDataModel().getValueAt(nrow, ncol);
        if (obj == null) {
          return null;
        }else{
        	// The html tags make Swing render the tooltip text as HTML.
        	String strSum = "<html><body><table><p>"+obj.toString()+"</p></table></body></html>";
        	return strSum;
        }
      }
      catch (Exception ex) {
        return null;
      }
  }

  /**
   * Called on every right click, so the factory builds a new menu for this table each time.
   */
  private void initPopupMenu() {
    this.popupMenu = com.rallevik.swing.alarmtable.controller.TableActionFactory.getInstance().
        createPopupMenu(this);
  }

  /**
   * Every cell in every column gets this same renderer instance, whatever renderers are set on the
   * columns.
   */
  public TableCellRenderer getCellRenderer(int row, int column) {
    return render;
  }

  public boolean isCellEditable(int row, int column) {
    return false;
  }

  private void initInteractor() {
    this.addMouseListener(new tableClickEvent());
  }

  /**
   * Registered in the constructor; AlarmPanel also finds these listeners by type to forward clicks
   * from its scroll pane.
   */
  class tableClickEvent extends MouseAdapter {
    public void mouseClicked(MouseEvent e) {
      if (SwingUtilities.isRightMouseButton(e)) { // Mouse right button pushed.
        initPopupMenu();
        popupMenu.show(getTable(), e.getX(), e.getY());
      }
    }
  }

}
