/*
 * A combo box with its own title label and optional unit label, kept in step with the box for
 * visibility, enabled state and background. Every public constructor ends in one that creates the
 * title label and a listener copying the selected item's text into the tooltip. The listener-based
 * constructors go through a private one that starts with an empty title and then replace that
 * title. The item helpers wrap the JComboBox item methods.
 */
package rallevik.ems.gui.draw.optswing;

import com.rallevik.commons.i18n.TranslatorElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JComboBox;

import rallevik.ems.gui.draw.constant.CompSize;
import rallevik.ems.gui.draw.optlistener.OptActionListener;

public class OptComboBox
    extends JComboBox
    implements OptLabelCompInf {

  /**
   * Chains to the (String, int) constructor to get the empty title and the tooltip listener, adds
   * the caller's listener when it is not null, then overrides the preferred size with the given
   * height.
   */
  private OptComboBox(final OptActionListener listener, final int width,
                      final int height) {
    this("", width);
    if (listener != null) {
      addActionListener(listener);
    }
    this.setPreferredSize(new Dimension(width, height));
  }

  public OptComboBox(final OptActionListener listener, final int width) {
    this(listener, width, m_defHeight);
  }

  private static final int m_defWidth = 120;

  private static final int m_defHeight = CompSize.ComboBox.DEF_HEIGHT;

  public void setVisible(boolean visiable) {
    super.setVisible(visiable);
    getOptLabel().setVisible(visiable);
    if (getOptUnit() != null) {
      getOptUnit().setVisible(visiable);
    }
  }

  /**
   * Separate from setBackground: it colours the box and makes the labels opaque so the same colour
   * shows behind them, while calling setBackground alone leaves the labels untouched.
   */
  public void setBackGround(Color color) {
    super.setBackground(color);
    m_labTitle.setOpaque(true);
    m_labTitle.setBackground(color);
    if (getOptUnit() != null) {
      m_labUnit.setOpaque(true);
      m_labUnit.setBackground(color);
    }

  }

  private OptLabel m_labTitle;

  private OptLabel m_labUnit;

  public OptComboBox(final String label, final int width) {
    this.setPreferredSize(new Dimension(width, m_defHeight));
    m_labTitle = new OptLabel(label);
    addActionListener(new OptActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        // Runs on every action event, including selection changes; an empty selection gives an
        // empty tooltip instead of dereferencing null.
        OptComboBox.this.setToolTipText( (OptComboBox.this.getSelectedItem() == null) ?
                                    "" :
                                    OptComboBox.this.getSelectedItem().toString());
      }
    });
  }

  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    if (m_labTitle != null) {
      m_labTitle.setEnabled(enabled);
    }
    if (m_labUnit != null) {
      m_labUnit.setEnabled(enabled);
    }
  }

  public OptComboBox(String label) {
    this(label, null, m_defWidth);
  }

  public OptComboBox(String label, String unit) {
    this(label, m_defWidth);
    if (unit != null) {
      m_labUnit = new OptLabel(unit);
    }
  }

  public OptComboBox(final String label, OptActionListener listener,
                     final int width) {
    this(listener, width);
    m_labTitle = new OptLabel(label);
  }

  public OptComboBox(final String label, OptActionListener listener,
                     final int width, boolean enabled) {
    this(label, listener, width);
    this.setEnabled(enabled);
  }

  public OptComboBox(String label, OptActionListener listener) {
    this(label, listener, m_defWidth);
  }

  public OptComboBox(TranslatorElement tr, int width) {
    this.setPreferredSize(new Dimension(width, m_defHeight));
    m_labTitle = new OptLabel(tr);
    addActionListener(new OptActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        OptComboBox.this.setToolTipText( (OptComboBox.this.getSelectedItem() == null) ?
                                    "" :
                                    OptComboBox.this.getSelectedItem().toString());
      }
    });
  }

  public OptLabel getOptLabel() {
    return m_labTitle;
  }

  /**
   * Sets the title label's text instead of the component name; super.setName is not called, so
   * getName stays unchanged.
   */
  public void setName(String name) {
    getOptLabel().setText(name);
  }

  public OptLabel getOptUnit() {
    return m_labUnit;
  }

  public Object[] getAllItems() {
    int count = getItemCount();
    Object[] items = new Object[count];
    for (int i = 0; i < count; i++) {
      items[i] = getItemAt(i);
    }
    return items;
  }

  public void insertItems(Object[] items) {
    insertItems(items, 0);
  }

  /**
   * The start index is used both into the array and as the box position: for start 1 and three
   * items, items[1] goes to position 1 and items[2] to position 2, while items[0] is skipped.
   */
  public void insertItems(Object[] items, int start) {
    int count = items.length;
    for (int i = start; i < count; i++) {
      insertItemAt(items[i], i);
    }
  }

  public void addItems(Object[] items) {

    int count = items.length;
    for (int i = 0; i < count; i++) {
      this.addItem(items[i]);
    }

  }

  public void clearAndAddItems(Object[] items) {
    this.removeAllItems();
    addItems(items);
  }

  public void clearAndAddItems(Vector itemVector) {
    clearAndAddItems(itemVector.toArray());
  }

  /**
   * Null entries match only a null argument; otherwise a match is identity or the stored item's
   * equals, so the item's class decides equality.
   */
  public boolean isInBox(Object obj) {
    Object[] items = getAllItems();
    for (int i = 0; i < items.length; i++) {
      Object item = items[i];
      if (item == null) {
        if (obj == null) {
          return true;
        }
      } else {
        if (item == obj || item.equals(obj)) {
          return true;
        }
      }
    }
    return false;
  }

}
