/*
 * Adds every given button to the Swing group, so selecting one deselects the rest. It maps between
 * the selection and an int value by scanning the buttons in order. originalValue is separate:
 * selection changes never update it, and it holds what setOriginalValue last stored, -1 at first.
 */
package rallevik.ems.gui.component.snmp;

import javax.swing.ButtonGroup;

/**
 * A group of SNMPRadioButtons standing for one SNMP value: the value of the selected button.
 */
public class SNMPButtonGroup extends ButtonGroup
{
  private final SNMPRadioButton[] buttons;

  private int originalValue = -1;

  public SNMPButtonGroup(SNMPRadioButton[] buttons)
  {
    super();
    this.buttons = buttons;
    for (int i = 0; i < buttons.length; i++)
    {
      add(buttons[i]);
    }
  }

  /**
   * The selected button's value, -1 when none is selected.
   */
  public int getValue()
  {
    for (int i = 0; i < buttons.length; i++)
    {
      if (buttons[i].isSelected())
      {
        return buttons[i].getSelectedValue();
      }
    }
    // A button whose own value is -1 cannot be told apart from no selection.
    return -1;
  }

  /**
   * Selects the button of this value; a value no button has clears the selection.
   */
  public void setValue(int value)
  {
    for (int i = 0; i < buttons.length; i++)
    {
      // When several buttons share a value, the first one in the array is selected.
      if (buttons[i].getSelectedValue() == value)
      {
        buttons[i].setSelected(true);
        return;
      }
    }
    clearSelection();
  }

  public int getOriginalValue()
  {
    return originalValue;
  }

  public void setOriginalValue(int originalValue)
  {
    this.originalValue = originalValue;
  }
}
