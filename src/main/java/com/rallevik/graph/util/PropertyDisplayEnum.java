/*
 * Maps a named property's raw values to display values. The mapping comes either from a lookup
 * table filled by addValueDisplay or from an IPropertyValue calculator given at construction.
 * getValueDisplay picks one source in a fixed order and falls back to the raw value whenever that
 * source yields null.
 */
package com.rallevik.graph.util;

import com.rallevik.graph.base.IPropertyValue;
import com.rallevik.graph.network.DefaultNE;

import java.util.HashMap;
import java.util.Map;

/**
 * 属性显示枚举
 *
 */
public class PropertyDisplayEnum  {
    private String strPropertyName  =   "";
    private String strBunddleName   =   "";
    public static String ORIGINAL_VALUE = "orig_value";
    /**
     * Keys are raw values and values are their display forms; matching follows the keys' own
     * equals and hashCode.
     */
    protected Map hash = new HashMap();

    protected IPropertyValue calculateValue = null;
    public PropertyDisplayEnum(String strPropertyName,String strBunddleName,IPropertyValue calculateValue) {
        this.strPropertyName =   strPropertyName;
        this.strBunddleName  =  strBunddleName;
        this.calculateValue = calculateValue;
    }
    public IPropertyValue getIProperty(){
        return this.calculateValue;
    }
    public PropertyDisplayEnum(String strPropertyName,String strBunddleName) {
        this(strPropertyName,strBunddleName,null);
    }
    public String getPropertyName(){
        return this.strPropertyName;
    }
    public String getBunddleName(){
        return this.strBunddleName;
    }
    /**
     * 增加属性值的显示转换方式
     * @param objValue 原属性值
     * @param objDisplay 显示的新属性
     */
    public void addValueDisplay(Object objValue,Object objDisplay){
        // Null keys or values are ignored, so a stored entry never maps to null; adding an
        // existing key replaces its earlier display value.
        if (objValue == null || objDisplay == null){
            return;
        }
        this.hash.put(objValue,objDisplay);
    }
    /**
     * 删除属性值显示转换方式
     * @param objValue 原属性值
     */
    public void removeValueDisplay(Object objValue){
        this.hash.remove(objValue);
    }
    /**
     * 得到属性转换之后的显示值
     * @param ne 网元对象
     * @param objValue 原属性值
     * @return 显示值,无法转换时返回原属性值
     */
    public Object getValueDisplay(Object ne,Object objValue){
        // Precedence: a calculator wins whenever one is set, receiving the first argument and the
        // raw value as a two-element array. Otherwise an empty table means the property named
        // strPropertyName is read from the first argument, which must then be a DefaultNE or the
        // cast throws ClassCastException. For example, a table holding 1 to "Up" turns 1 into
        // "Up", and turns 2, which has no entry, back into 2.
        Object display = null;
        if( this.calculateValue == null){
            //如果没有转换方式,则直接从对象内部取值
            if (this.hash.isEmpty()){
                display = ((DefaultNE)ne).getProperty(this.strPropertyName);
            }else{
                //如果有属性转换方式
                display = this.hash.get(objValue);
            }
        }else{
            //如果有转换方式
            display  = this.calculateValue.getValue(new Object[]{ne,objValue});
        }
        //属性值不能被翻译时使用原值
        if (display == null){
            display = objValue;
        }
        return display;
    }
}
