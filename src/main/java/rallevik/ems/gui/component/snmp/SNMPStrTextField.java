/*
 * Binds a plain text field to a named SNMP field and passes values through as strings. getValue
 * returns the current text, and setValue shows a value's toString. A null given to setValue or
 * setOriginValue is ignored, so the shown text or stored origin stays as it was. initData stores
 * the origin before displaying the value, and isCompValid accepts any input.
 */
package rallevik.ems.gui.component.snmp;

import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.draw.optswing.OptTextField;

/**
 * A helper text field with snmp field binded.
 */
public class SNMPStrTextField extends OptTextField implements
                                                LabelSnmpComponentItf
{
  private String fieldName;
  private String originValue;

  public SNMPStrTextField(String fieldName, String label, int maxLength,
                          boolean isEditable)
  {
    super(label, maxLength, isEditable);
    this.fieldName = fieldName;
  }

  public SNMPStrTextField(String fieldName, String label, int minLength,
                          int maxLength, boolean isEditable)
  {
    super(label, minLength, maxLength, isEditable, "null");
    this.fieldName = fieldName;
  }

  public SNMPStrTextField(String fieldName, String label)
  {
    // Forms without a length pass 0 as the maximum length and route through the four-argument
    // constructor.
    this(fieldName, label, 0, true);
  }

  public SNMPStrTextField(String fieldName, String label, boolean isEditable)
  {
    this(fieldName, label, 0, isEditable);
  }

  public SNMPStrTextField(String fieldName, String label, int maxLength)
  {
    this(fieldName, label, maxLength, true);
  }

  public SNMPStrTextField(String fieldName, String label, int minLength,
                          int maxLength)
  {
    this(fieldName, label, minLength, maxLength, true);
  }

  public SNMPStrTextField(String fieldName, String label,
                          String unit)
  {
    // Forms taking a unit end in the unit constructor below rather than the length-based ones.
    this(fieldName, label, unit, true);
  }

  /**
   * 构造函数。
   * @param fieldName: snmp字段名。
   * @param label: label的字符文本值。
   */
  public SNMPStrTextField(String fieldName, String label,
                          String unit, boolean isEditable)
  {
    super(label, unit, 10, isEditable);
    this.fieldName = fieldName;
    // Only this constructor sets the origin to ""; the length-based chains leave it null until
    // setOriginValue is called.
    this.originValue = "";
  }

  /**
   * 透明地取出组件值。
   * @return java.lang.Object 取出的属性值。
   */
  public Object getValue()
  {
    return super.getText();
  }

  /**
   * 取出属性名。
   * @return java.lang.String 属性名。
   */
  public String getFieldName()
  {
    return fieldName;
  }

  /**
   * 取出属性原始值。
   * @return java.lang.Object 属性原始值。
   */
  public Object getOriginValue()
  {
    return this.originValue;
  }

  /**
   * Sets the originValue attribute of this field
   * @param originValue The new originValue value
   */
  public void setOriginValue(Object originValue)
  {
    // A null origin is skipped, so a call with null keeps whatever origin was stored before.
    if(originValue != null)
    {
      this.originValue = originValue.toString();
    }
  }

  /**
   * 透明地向组件填入值。
   */
  public void setValue(Object value)
  {
    if(value != null)
    {
      super.setText(value.toString());
      // Selecting the empty range at position 0 leaves no text highlighted after the new value is
      // set.
      super.select(0,0);
    }
  }

  /**
   * 初始化组件的数据。
   */
  public void initData(Object value)
  {
    setOriginValue(value);
    setValue(value);
  }
  
  /**
   * 判断组件输入值是否合法，供编辑状态判断用。
   * 对默认编辑域均判为合法，重写isCompValid()供特殊情况使用。
   */
  public boolean isCompValid()
  {
    return true;
  }
}
