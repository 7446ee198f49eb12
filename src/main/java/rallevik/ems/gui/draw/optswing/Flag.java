/*
 * Wraps one int with get and set, so a listener in an anonymous class can change a value that the
 * enclosing code still holds.
 */
package rallevik.ems.gui.draw.optswing;

/**
 * A mutable int holder: the answer that a dialog's listeners set and the dialog returns.
 */
public class Flag {

  private int value;

  public Flag(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public void setValue(int value) {
    this.value = value;
  }
}
