package rallevik.ems.gui.component.snmp;

import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptComboBox;

/**
 * A helper combo box with snmp field binded.
 */
public class SNMPComboBox extends OptComboBox implements LabelSnmpComponentItf
{
  private String fieldName;
  private Object originValue;

  /**
   * 构造函数。
   * @param fieldName: snmp字段名。
   * @param label: label的字符文本值。
   */
  public SNMPComboBox(String fieldName, String label)
  {
    // Delegates with an empty unit text.
    this(fieldName, label, "");
  }

  /**
   * 构造函数。
   * @param fieldName: snmp字段名。
   * @param label: label的字符文本值。
   */
  public SNMPComboBox(String fieldName, String label,
                      OptActionListener listener)
  {
    this(fieldName, label, "", listener);
  }

  /**
   * 构造函数。
   * @param fieldName: snmp字段名。
   * @param label: label的字符文本值。
   * @param unit: 以字符串形式显示的数值单位文本。
   */
  public SNMPComboBox(String fieldName, String label,
                      String unit, OptActionListener listener)
  {
    this(fieldName, label, "");
    // The listener is attached after construction, so nothing done in the base constructor reaches
    // it.
    this.addActionListener(listener);
  }

  /**
   * 构造函数。
   * @param fieldName: snmp字段名。
   * @param label: label的字符文本值。
   * @param unit: 以字符串形式显示的数值单位文本。
   */
  public SNMPComboBox(String fieldName, String label, String unit)
  {
    super(label, unit);
    this.fieldName = fieldName;
    // Stays null until initData or setOriginValue is called.
    this.originValue = null;
  }

  /**
   * 透明地取出组件输入的值。
   */
  @Override
  public Object getValue()
  {
    return super.getSelectedItem();
  }

  /**
   * 取出属性名。
   */
  @Override
  public String getFieldName()
  {
    return fieldName;
  }

  /**
   * 取出属性原始值。
   */
  @Override
  public Object getOriginValue()
  {
    return originValue;
  }

  /**
   * 设置参数的原始值。
   */
  @Override
  public void setOriginValue(Object originValue)
  {
    this.originValue = originValue;
  }

  /**
   * 透明地向组件填入值。
   */
  @Override
  public void setValue(Object value)
  {
    super.setSelectedItem(value);
  }

  /**
   * 初始化组件的数据。
   */
  @Override
  public void initData(Object value)
  {
    // Origin is stored before the value is shown; both then refer to the same object.
    setOriginValue(value);
    setValue(value);
  }

    /**
     * 判断组件输入内容的合法性。
     */
    @Override
  public boolean isCompValid()
  {
    // No check is made: every selection, including none, counts as valid.
    return true;
  }
}
