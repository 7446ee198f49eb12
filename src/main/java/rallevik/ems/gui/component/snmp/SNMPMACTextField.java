package rallevik.ems.gui.component.snmp;

import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.draw.optswing.OptTextField;

/**
 * A helper text field with snmp field binded.
 */
public class SNMPMACTextField extends OptTextField implements LabelSnmpComponentItf
{
  private String fieldName;
  private Object originValue;

  /**
   * 构造函数。
   * @param fieldname: snmp字段名。
   * @param label: label的字符文本值。
   */
  public SNMPMACTextField(String fieldname, String label, boolean editable)
  {
    super(label, 20, editable);
    this.fieldName=fieldname;
  }

  /**
   * 透明地取出组件值。
   * @return java.lang.Object 取出的属性值。
   */
  public Object getValue ()
  {
    String strMac = "";
    
    return strMac;
  }

  /**
   * 取出属性名。
   * @return java.lang.String 属性名。
   */
  public String getFieldName ()
  {
    return this.fieldName;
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
    this.originValue = originValue;
  }


  /**
   * 透明地向组件填入值。
   */
  public void setValue(Object value)
  {
    // A null value throws here. The value's text must have at least two leading characters for
    // getMacStr to drop.
    String hexStrMac = value.toString();
    String strMacAddress = getMacStr(hexStrMac);
    super.setText(strMacAddress);
  }
  
	// 去掉前两个字符（"0x"），并把':'换成'-'
	public String getMacStr(String hexStr)
	{
		String strTmp = null;
		// Example: "0x00:11:22:33:44:55" becomes "00-11-22-33-44-55". Input shorter than two
		// characters throws StringIndexOutOfBoundsException.
		strTmp = hexStr.substring(2, hexStr.length());
		strTmp = strTmp.replace(':', '-');
		return (strTmp);
	}

  /**
   * 初始化组件的数据。
   */
  public void initData(Object value)
  {
    // Origin keeps the raw value; only the shown text is converted.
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
