/*
 * Holds a sortable column's name, its display name and a value as a plain mutable holder with no
 * behaviour beyond getting and setting.
 */
package com.rallevik.swing.alarmtable.util;

/**
 * 定义正在排序显示的列的结构类，
 * 其中存储了当前正在排序的列的列名和值
 */

public class JFieldAndValue {
    /**
     * 存储列的中文名称  如：告警描述，告警网元
     */
    private String fieldCName = null;
    /**
     * 存储表示列的名称  如：网元ID，OLT_ID,用于控制排序的列的名称
     */
    private String fieldName = null;
    /**
     * 存储列的值
     */
    private Object fieldValue = null;

    /**
     * Leaves fieldCName null, and no setter exists for it, so only the three-argument constructor
     * ever supplies a display name.
     */
    public JFieldAndValue(String name,Object value) {
      this.fieldName = name;
      this.fieldValue = value;
    }

    public JFieldAndValue(String name,String fieldCName,Object value) {
        this.fieldName = name;
        this.fieldValue = value;
        this.fieldCName = fieldCName;
      }
    /**
    * get函数，获取列名称
    * @return String
    */
    public String getFieldName(){
      return fieldName;
    }
    /**
     * get函数，获取列的中文名称
     * @return String
     */
    public String getFieldCName(){
        return fieldCName;
    }
    /**
     * get函数，获取列的值
     * @return Object
     */
    public Object getFieldValue(){
      return fieldValue;
    }

    /**
     * 用于重置列的名称
     * @param filedName String
     */
    public void setFieldName(String filedName){
      // Renames only fieldName; the display name and the value stay as they were.
      this.fieldName = filedName;
    }

    public void setFieldValue(Object value){
      this.fieldValue = value;
    }

}
