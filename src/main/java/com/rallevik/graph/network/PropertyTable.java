/*
 * Two-column JTable that lists a DefaultNE's properties as name and value rows, with only the
 * value column editable. initTable copies the element's property map into the model, orders the
 * rows by an index embedded in each key, and stores the element so setPropertyValue can write
 * changes to both the model and the element. For each cell, getCellRenderer and getCellEditor pick
 * a component by the value's runtime class: an exact entry in renderMap or editorMap first, then
 * any registered supertype, then JTable's default. Shared combo components are refilled from the
 * cell's FtEnum every time they are fetched.
 */
package com.rallevik.graph.network;

import com.rallevik.graph.Messages;
import com.rallevik.graph.ui.editor.BooleanEditor;
import com.rallevik.graph.ui.editor.ComboEditor;
import com.rallevik.graph.ui.editor.DateTimeEditor;
import com.rallevik.graph.ui.editor.DoubleEditor;
import com.rallevik.graph.ui.editor.FilePathEditor;
import com.rallevik.graph.ui.editor.FloatEditor;
import com.rallevik.graph.ui.editor.FontColorEditor;
import com.rallevik.graph.ui.editor.IntegerEditor;
import com.rallevik.graph.ui.editor.StringEditor;
import com.rallevik.graph.ui.render.BooleanRenderer;
import com.rallevik.graph.ui.render.ColorRenderer;
import com.rallevik.graph.ui.render.ComboRenderer;
import com.rallevik.graph.ui.render.DateTimeRenderer;
import com.rallevik.graph.ui.render.FilePathStringRender;
import com.rallevik.graph.ui.render.FontRenderer;
import com.rallevik.graph.ui.render.IconRenderer;
import com.rallevik.graph.ui.render.NumberRenderer;
import com.rallevik.graph.util.FilePathString;
import com.rallevik.graph.util.FtEnum;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class PropertyTable extends JTable {
  /**
   * Maps a value class to its renderer, and one instance serves every cell of that class.
   */
  Map renderMap = new HashMap();
  Map editorMap = new HashMap();
  DefaultTableModel model;
  /**
   * Null until initTable receives a non-null element, and setPropertyValue calls into it, so
   * initTable must run first.
   */
  DefaultNE ne=null;//属性对应的网元对象

  public PropertyTable() {
    Vector v = new Vector();
    v.addElement(Messages.getString("GraphBackProperty.String7"));
    v.addElement(Messages.getString("GraphBackProperty.String8"));

    model = new MyDefaultTableModel(v,0);
    setModel(model);
    initDefaultRenderAndEditor();

    setRowHeight(25);

    // getCellRenderer and getCellEditor pass the view column straight to the model, which only
    // lines up while the columns keep their order.
    getTableHeader().setReorderingAllowed(false);
  }


  /**
   * get一个网元属性
   * @param name
   * @return
   */
  public Object getPropertyValue(Object name) {
    // Scans column 0 from the top and returns the value of the first row whose name is equal. Null
    // comes back both when nothing matches and when the matching property holds null.
    if(name==null) return null;
    int row=model.getRowCount();
    for(int i=0; i<row; i++) {
      Object oldname=model.getValueAt(i,0);
      if(name.equals(oldname)) {
        return model.getValueAt(i,1);
      }
    }
    return null;
  }

  /**
   * 设置网元属性
   * @param name Object 属性名
   * @param value Object 属性值
   */
  public void setPropertyValue(Object name, Object value) {
    // Every row with an equal name is updated, and the element is told once per match. With no
    // match nothing changes. name must be non-null whenever rows exist, and ne must be set before
    // any row matches.
    int row=model.getRowCount();
    for(int i=0; i<row; i++) {
      Object oldname=model.getValueAt(i,0);
      if(name.equals(oldname)) {
        model.setValueAt(value,i,1);

        ne.setProperty(name,value);
      }
    }
  }

	/**
	 * 为某类对象注册Renderer
	 * @param cellclass Class
	 * @param render TableCellRenderer
	 */
	public void registerRender(Class cellclass,TableCellRenderer render)
	{
		// Replaces any renderer already registered for that class; the change applies the next
		// time a cell is painted, because lookup happens on each call.
		renderMap.put(cellclass,render);
	}

  /**
   * 为某类对象注册Editor
   * @param cellclass Class
   * @param editor TableCellEditor
   */
  public void registerEditor(Class cellclass,TableCellEditor editor)
  {
    editorMap.put(cellclass,editor);
  }

  /**
   * 初始化对应默认类型的Render和Editor
   */
  private void initDefaultRenderAndEditor()
  {
    // String gets an editor below but no renderer entry.
    renderMap.put(Boolean.class,new BooleanRenderer());
    renderMap.put(Color.class,new ColorRenderer());
    renderMap.put(Font.class,new FontRenderer());
    renderMap.put(Date.class,new DateTimeRenderer());
    renderMap.put(Double.class,new NumberRenderer());
    renderMap.put(Float.class,new NumberRenderer());
    renderMap.put(Integer.class,new NumberRenderer());
    renderMap.put(Image.class,new IconRenderer());
    renderMap.put(ImageIcon.class,new IconRenderer());
    renderMap.put(Icon.class,new IconRenderer());
    renderMap.put(FtEnum.class,new ComboRenderer());
    renderMap.put(FilePathString.class,new FilePathStringRender());

    editorMap.put(Boolean.class,new BooleanEditor());
    editorMap.put(Color.class,new FontColorEditor(this));
    editorMap.put(Font.class,new FontColorEditor(this));
    editorMap.put(Date.class,new DateTimeEditor());
    editorMap.put(Double.class,new DoubleEditor());
    editorMap.put(Float.class,new FloatEditor());
    editorMap.put(Integer.class,new IntegerEditor());
    editorMap.put(String.class,new StringEditor());
    editorMap.put(FtEnum.class,new ComboEditor());
    editorMap.put(FilePathString.class,new FilePathEditor(this));
  }

  /**
   * 获取这个对象的最近的容器中注册的类名
   * @param map Map
   * @param obj Object
   * @return Class
   */
  public Class getChildClass(Map map,Object obj)
  {
    // Returns the first key, in HashMap iteration order, that the object is an instance of, or
    // null if none matches. That order is unspecified, so a value matching several keys, such as
    // an ImageIcon subclass matching both ImageIcon and Icon, may get either one.
    Set set = map.keySet();
    Iterator itre = set.iterator();
    Class cl;
    while(itre.hasNext()){
      cl=(Class)itre.next();
      if(cl.isInstance(obj))
        return cl;
    }
    return null;
  }

  public TableCellRenderer getCellRenderer(int row, int column) {
    Object render;
    Object obj=model.getValueAt(row,column);
    // A null value uses the table's default renderer.
    if(obj==null)return super.getCellRenderer(row, column);

    // Exact class first, so a registered class wins over its supertypes.
    render=renderMap.get(obj.getClass());
    if(render==null)
    {
      Object cl=getChildClass(renderMap,obj);//通过子类找其父类是否已经有render的定义;
      if(cl!=null) render=renderMap.get(cl);
    }
    if(render!=null) {
      // One ComboRenderer serves every FtEnum cell, so before painting its items are rebuilt from
      // this cell's choices and the cell's value is selected. The value must be an FtEnum whenever
      // this renderer is picked.
      if(render instanceof ComboRenderer){
        JComboBox box=(JComboBox)render;
        box.removeAllItems();
        FtEnum enums=(FtEnum)obj;
        Object[] objs=enums.getValues();
        for(int i=0;i<objs.length;i++){
          Object item=objs[i];
          box.addItem(item);
        }
        box.setSelectedItem(obj);
      }
      return (TableCellRenderer)render;
    }else
      return super.getCellRenderer(row, column);
  }

  public TableCellEditor getCellEditor(int row, int column) {
    Object editor;
    Object obj=model.getValueAt(row,column);
    // Unlike rendering, a null value gets no editor at all, so that cell cannot be edited.
    if(obj==null)return null;

    editor=editorMap.get(obj.getClass());
    if(editor==null)
    {
      Object cl=getChildClass(editorMap,obj);//通过子类找其父类是否已经有editor的定义
      if(cl!=null) editor=editorMap.get(cl);
    }
    if(editor!=null) {
      // The shared ComboEditor's list is refilled with this value's choices, with no item selected
      // here. A FilePathEditor is given this value's expand setting before each edit, which
      // assumes the value is a FilePathString.
      if(editor instanceof ComboEditor){
        JComboBox box=(JComboBox)((ComboEditor)editor).getComponent();
        box.removeAllItems();
        FtEnum enums=(FtEnum)obj;
        Object[] objs=enums.getValues();
        for(int i=0;i<objs.length;i++){
          Object item=objs[i];
          box.addItem(item);
        }
      }else if(editor instanceof FilePathEditor){
        ((FilePathEditor)editor).setExpand(((FilePathString)obj).getExpand());
      }
      return (TableCellEditor)editor;
    }else
      return super.getCellEditor(row, column);
  }

  /**
   * 把NE对象中properties内容显示到属性表格中
   * @param ne DefaultNE
   */
  public void initTable(DefaultNE ne) {
    // A null element leaves both the rows and the stored element unchanged.
    if(ne==null) return;
	this.ne=ne;

    Map attributes=ne.getProperties();
    Object[] keys=attributes.keySet().toArray();
    model.setRowCount(0);
    int tmp=0;
    Object[] objstmp=new Object[keys.length];
    for(int i=0;i<keys.length;i++){
      int index=i;
      // A key of the form name$@N shows as name in row slot N; for example, keys Speed$@1 and
      // Name$@0 give the rows Name, Speed. Keys without the marker, or with it at position 0, keep
      // their place in key-set order. A later key that claims the same slot overwrites the earlier
      // one. N must parse as an int from 0 to the key count minus one.
      tmp=keys[i].toString().indexOf("$@");
      Object key=keys[i];
      if(tmp>0){
        key=keys[i].toString().substring(0,tmp);
        tmp=Integer.valueOf(keys[i].toString().substring(tmp+2)).intValue();
      }else{
        tmp=i;
      }
      // The value is fetched with the full key, marker included.
      Object value=attributes.get(keys[i]);
      Object[] objs={key,value};
      objstmp[tmp]=objs;//根据key把属性排序
    }
    // Slots left empty because marked indexes skipped them are ignored.
    for(int j=0;j<objstmp.length;j++){
      Object[] tmpt=(Object[])objstmp[j];
      if(tmpt!=null&&tmpt.length>0){
        model.addRow(tmpt);
      }
    }
  }
  /**
   * Model that locks column 0, the property names, and leaves the value column editable.
   */
  class MyDefaultTableModel extends DefaultTableModel {

    public MyDefaultTableModel(Vector vector, int rowCount) {
      super(vector, rowCount);
    }

    public boolean isCellEditable(int row,
                                  int col) {
      if (col==0)
        return false;
      else
        return true;
    }

  }
}
