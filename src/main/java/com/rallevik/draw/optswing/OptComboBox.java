/*
 * A combo box that carries its own title label and optional unit label, exposed through
 * OptLabelCompInf so form code can place them. Every constructor ends in the (String, int) one. It
 * creates the title label, sets the preferred size and keeps the tooltip equal to the selected
 * item on each action event. setVisible and setEnabled pass their state on to the labels.
 */
package com.rallevik.draw.optswing;

import rallevik.ems.gui.draw.constant.CompSize;
import rallevik.ems.gui.draw.optlistener.OptActionListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JComboBox;

public class OptComboBox extends JComboBox implements OptLabelCompInf {
	private static final int DEF_WIDTH = 120;
	private static final int DEF_HEIGHT = CompSize.ComboBox.DEF_HEIGHT;
	//标题标签
	private OptLabel m_labTitle;
	//单位标签
	private OptLabel m_labUnit;

	/**
	 * Chains with an empty title, then replaces the default height; a null handler is skipped.
	 */
	private OptComboBox(OptActionListener handler, int width, int heigth) {
		this("", width);
		if (handler != null) {
			addActionListener(handler);
		}
		this.setPreferredSize(new Dimension(width, heigth));
	}

	public void setVisible(boolean b) {
		super.setVisible(b);
		getOptLabel().setVisible(b);
		if (getOptUnit() != null) {
			getOptUnit().setVisible(b);
		}

	}

	/**
	 * The capital G means this does not override setBackground; only this method also colors the
	 * labels, and it makes them opaque so the color shows.
	 */
	public void setBackGround(Color color) {
		super.setBackground(color);
		m_labTitle.setOpaque(true);
		m_labTitle.setBackground(color);
		if (getOptUnit() != null) {
			m_labUnit.setOpaque(true);
			m_labUnit.setBackground(color);
		}
	}

	public OptComboBox(OptActionListener handler, int width) {
		this(handler, width, DEF_HEIGHT);
	}

	public OptComboBox(String title, int width) {
		this.setPreferredSize(new Dimension(width, DEF_HEIGHT));
		m_labTitle = new OptLabel(title);
		
		this.addActionListener(new OptActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				//提示文本同步显示为当前选中项
				OptComboBox.this.setToolTipText(OptComboBox.this
						.getSelectedItem() == null ? "" : OptComboBox.this
						.getSelectedItem().toString());
				
			}
			
		});
	}

	/**
	 * 组件是否可以操作
	 */
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		if (m_labTitle != null) {
			m_labTitle.setEnabled(b);
		}
		if (m_labUnit != null) {
			m_labUnit.setEnabled(b);
		}
	}

	public OptComboBox(String title) {
		this(title, null, DEF_WIDTH);
	}

	public OptComboBox(String title, String unit) {
		this(title, DEF_WIDTH);
		if (unit != null)
			m_labUnit = new OptLabel(unit);
	}

	/**
	 * Replaces the empty-titled label made by the chained constructor.
	 */
	public OptComboBox(String title, OptActionListener handler, int width) {
		this(handler, width);
		m_labTitle = new OptLabel(title);

	}

	public OptComboBox(String title, OptActionListener handler, int width,
			boolean isVisiable) {
		this(title, handler, width);
		setEnabled(isVisiable);
	}

	public OptComboBox(String title, OptActionListener handler) {
		this(title, handler, DEF_WIDTH);
	}

	//得到标题标签
	public OptLabel getOptLabel() {
		return m_labTitle;
	}
	//设置名称
	public void setName(String str) {
		// Sets only the title label's text; super is not called, so getName keeps its old value.
		getOptLabel().setText(str);
	}

	public OptLabel getOptUnit() {
		return m_labUnit;
	}

	public Object[] getAllItems() {
		// Snapshot of the items in order; an empty box gives an empty array.
		int sum = this.getItemCount();
		Object[] allItem = new Object[sum];
		for (int i = 0; i < sum; i++) {		
			allItem[i] = this.getItemAt(i);
		}
		return allItem;
	}
	
	public void insertItems(Object obj[]){
		insertItems(obj, 0);
	}
	
	public void insertItems(Object obj[],int index){
		// Starting at obj[index], each element goes in at the position equal to its own array
		// index, so elements before index are skipped.
		int sum = obj.length;
		for (int i = index; i < sum; i++) {		
			this.insertItemAt(obj[i], i);
		}
	}
	
	public void addItems(Object obj[]){
		int sum = obj.length;
		for (int i = 0; i < sum; i++) {		
			this.addItem(obj[i]);
		}		
	}

	public void clearAndAddItems(Object obj[]){
		this.removeAllItems();
		this.addItems(obj);
	}

	public void clearAndAddItems(Vector co) {
		this.clearAndAddItems(co.toArray());
	}
	
	public boolean isInBox(Object obj){
		// A null item matches only null; otherwise identity or equals decides, so a box holding
		// "A" reports a distinct new String("A") as present.
		Object cur[] = this.getAllItems();
		for (int i = 0; i < cur.length; i++) {
			Object temp = cur[i];
			if (temp == null) {
				if (obj == null)
					return true;
			} else {
				if(temp == obj || temp.equals(obj))
					return true;
			}
		}
		return false;
	}

}
