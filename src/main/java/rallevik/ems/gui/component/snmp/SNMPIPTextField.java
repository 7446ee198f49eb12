/*
 * Binds an IP address text field to a named SNMP field. Reading the value builds a new
 * IPAddressObject from the current text each time. Writing a value expects an IPAddressObject and
 * shows its toString. initData stores the value as the origin first and then displays it.
 */
package rallevik.ems.gui.component.snmp;

import com.rallevik.net.IPAddressObject;

import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.component.textField.IPTextField;

public class SNMPIPTextField extends IPTextField implements LabelSnmpComponentItf
{
  private String fieldName;
  private IPAddressObject originValue;

  public SNMPIPTextField(String fieldname, String label, boolean editable)
  {
    super(label,editable);
    this.fieldName=fieldname;
  }

  /**
   * 透明地取出组件输入的值。
   */
  @Override
  public Object getValue()
  {
    return new IPAddressObject(this.getText());
  }

  /**
   * 取出属性名。
   */
  @Override
  public String getFieldName()
  {
    return this.fieldName;
  }

  /**
   * 取出属性原始值。
   */
  @Override
  public Object getOriginValue()
  {
    return this.originValue;
  }

  /**
   * 设置参数的原始值。
   */
  @Override
  public void setOriginValue(Object originValue)
  {
    // A non-IPAddressObject argument throws ClassCastException here, while null is stored as is.
    this.originValue = (IPAddressObject)originValue;
  }

  /**
   * 透明地向组件填入值。
   */
  @Override
  public void setValue(Object value)
  {
    // A null value passes the cast but throws NullPointerException on toString.
    super.setText(((IPAddressObject)value).toString());
  }

  /**
   * 初始化组件的数据。
   */
  @Override
  public void initData(Object value)
  {
    this.setOriginValue(value);
    this.setValue(value);
  }

}
