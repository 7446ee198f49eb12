/*
 * Header renderer that draws every column title as a flat, left-aligned JButton at the column's
 * current width and a fixed height. An optional ascending or descending icon is set on it from
 * outside.
 */
package com.rallevik.swing.alarmtable.util;

import com.rallevik.swing.alarmtable.resource.ResourceManger;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * 用于绘制可排序的表头，
 * 通过定制表头的绘制工作来 实现对不同列的可排序，
 * 并支持在用户选择某个列时，在表头显示排序标记用于说明排序的类型。
 */

public class SortedTableHeaderCellRenderer extends JButton implements TableCellRenderer {
  //表头高度
  int tableHeaderHeight = 20;
  Font font = new Font("Dialog", Font.PLAIN, 12);
  //按升排序图标
  ImageIcon ascImageIcon = ResourceManger.getImageIcon("ascend.gif");
  //按降排序图标
  ImageIcon desImageIcon = ResourceManger.getImageIcon("descend.gif");

  private static Insets insets = new Insets(0, 0, 0, 0);
  public SortedTableHeaderCellRenderer() {

  }

  /**
   * Only the height is fixed here; the width always follows the column at paint time.
   */
  public SortedTableHeaderCellRenderer(int height) {
     this.tableHeaderHeight = height;
  }
  //设置当前表头显示的图标为按升排序的图标
  public void setAscendIcon() {this.setIcon(ascImageIcon);}
  //设置当前表头显示的图标为按降排序的图标
  public void setDescendIcon() {this.setIcon(desImageIcon);}
  //设置当前表头显示的图标为空,即没有图标显示
  public void removeIcon() {this.setIcon(null); }
  /**
   * 实现TableCellRenderer 中getTableCellRendererComponent函数，定制表头的渲染模式。
   */
  public Component getTableCellRendererComponent(JTable table,
						 Object value, boolean isSelected,
						 boolean hasFocus, int row, int column) {
    // One button instance is reused for every header cell, so sizing and text are reset on each
    // call. The icon is not reset, so whatever setAscendIcon, setDescendIcon or removeIcon last
    // set shows on every column painted by this instance.
    int width = table.getColumnModel().getColumn(column).getWidth();
    this.setPreferredSize(new Dimension(width, tableHeaderHeight));
    this.setText(table.getColumnName(column));
    this.setFont(font);
    this.setMargin(insets);
    this.setBorderPainted(false);
    this.setHorizontalAlignment(SwingConstants.LEFT);
    this.setBackground(new Color(243, 242, 250));
    this.setForeground(new Color(0, 0, 0));
    return this;
  }
}
