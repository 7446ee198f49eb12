/*
 * Radio button tied to one integer. getValue reports that integer while selected and -1 otherwise,
 * and setValue selects the button only when given its own integer.
 */
package rallevik.ems.gui.component.snmp;

import rallevik.ems.gui.draw.optswing.OptRadioButton;

public class SNMPRadioButton extends OptRadioButton
{
  int selectedValue;

  public SNMPRadioButton(String text, int selectedValue)
  {
    super(text);
    this.selectedValue = selectedValue;
  }

  public int getValue()
  {
    return this.isSelected() ? selectedValue : -1;
  }

  public void setValue(int value)
  {
    this.setSelected(value == selectedValue);
  }

  public int getSelectedValue()
  {
    return this.selectedValue;
  }

}
