package rallevik.ems.gui.component.snmp;

import com.rallevik.commons.utility.lang.UInteger;

import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.component.textField.NumTextField;

/**
 * A helper text field with snmp field binded.
 */
public class SNMPNumTextField extends NumTextField implements LabelSnmpComponentItf
{
  private String fieldName;
  private UInteger originValue;

  /**
   * 构造函数。
   * @param fieldName: snmp字段名。
   * @param label: label的字符文本值。
   */
  public SNMPNumTextField(String fieldName, String label, long minValue, long maxValue)
  {
    this(fieldName, label, "",minValue,maxValue);
  }

  /**
   * 构造函数。
   * @param fieldName: snmp字段名。
   * @param label: label的字符文本值。
   * @param unit: 以字符串形式显示的数值单位文本。
   */
  public SNMPNumTextField(String fieldName, String label, String unit,long minValue, long maxValue)
  {
    super(label, unit, minValue, maxValue);
    this.fieldName = fieldName;
    // Origin starts as zero rather than null.
    this.originValue = new UInteger(0);
  }

  /**
   * 透明地取出组件值。
   * @return java.lang.Object 取出的属性值。
   */
  public Object getValue ()
  {
    return UInteger.valueOf(super.getText());
  }

  /**
   * 取出属性名。
   * @return java.lang.String 属性名。
   */
  public String getFieldName ()
  {
    return fieldName;
  }

  /**
   * 取出属性原始值。
   * @return java.lang.Object 属性原始值。
   */
  public Object getOriginValue ()
  {
    return this.originValue;
  }

  /**
   * Sets the originValue attribute of this field
   * @param originValue The new originValue value
   */
  public void setOriginValue(Object originValue)
  {
    // Only UInteger or null is accepted; anything else throws ClassCastException.
    this. originValue = (UInteger) originValue;
  }
  
  /**
   * 透明地向组件填入值。
   */
  public void setValue(Object value)
  {
	  // A null value fails instanceof and then throws at toString in the else branch.
	  if(value instanceof UInteger)
	  {
		  super.setText(value.toString());
	  }
	  else
	  {
		  // Other types are parsed through their text and shown in UInteger's own text form.
		  super.setText(UInteger.valueOf(value.toString()).toString());
	  }
  }

  /**
   * 初始化组件的数据。
   */
  public void initData(Object value)
  {
    // The cast in setOriginValue runs first, so a non-UInteger value throws before the text is
    // changed.
    setOriginValue(value);
    setValue(value);
  }
}
