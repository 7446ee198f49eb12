/*
 * A JList whose item methods delegate to an OptListModel; getListModel casts the current model, so
 * the model must stay an OptListModel. The lookup helpers scan a snapshot taken from getAllItems.
 */
package rallevik.ems.gui.draw.optswing;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

public class OptList
    extends JList {

  public OptList(OptListModel listModel) {
    super(listModel);
  }

  public OptList() {
    this(new OptListModel());
  }

  public OptListModel getListModel() {
    return (OptListModel) getModel();
  }

  public void setSingleSelectionMode(boolean single) {
    if (single) {
      this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    } else {
      this.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }
  }

  public void clear() {
    getListModel().clear();
  }

  public void addAllItems(Object[] objs) {
    clear();
    getListModel().insertItems(objs);
  }

  public void addItem(Object obj) {
    getListModel().addElement(obj);
  }

  public void addItem(Object[] objs) {
    getListModel().addElement(objs);
  }

  public void insertItemAt(Object obj, int position) {
    getListModel().insertElementAt(obj, position);
  }

  public void removeItem(Object obj) {
    getListModel().removeElement(obj);
  }

  public Object[] getAllItems() {
    return getListModel().getAllItems();
  }

  public Object getItemAt(int position) {
    return getListModel().getElementAt(position);
  }

  /**
   * Each item is cast to String, so the list must hold only strings here, and the argument must
   * not be null since equals is called on it.
   */
  public boolean isInList(String str) {
    Object[] items = getAllItems();
    for (int i = 0; i < items.length; i++) {
      String item = (String) items[i];
      if (str.equals(item)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Matches by identity only, so an equal but distinct object is not found.
   */
  public boolean isInList(Object obj) {
    Object[] items = getAllItems();
    for (int i = 0; i < items.length; i++) {
      Object item = items[i];
      if (obj == item) {
        return true;
      }
    }
    return false;
  }

  public void setSelectedItem(Object obj) {
    setSelectedValue(obj, true);
  }

  /**
   * With three items, index 0 moves to 1, index 2 stays at 2, and no selection (-1) selects index
   * 0; an empty list clears the selection with -1.
   */
  public void setNextItemSelected() {
    int index = getSelectedIndex();
    if (getAllItems().length != 0) {
      if (getAllItems().length != (index + 1)) {
        setSelectedIndex(index + 1);
      } else {
        setSelectedIndex(index);
      }
    } else {
      setSelectedIndex( -1);
    }
  }

  /**
   * For each item in array order, removes it from the source model and appends it to the target
   * model; both lists must use OptListModel.
   */
  public static void moveElements(Object[] items, OptList listBasic,
                                  OptList listTarget) {
    OptListModel listBasicModel = (OptListModel) listBasic.getModel();
    OptListModel listTargetModel = (OptListModel) listTarget.getModel();
    for (int i = 0; i < items.length; i++) {
      listBasicModel.removeElement(items[i]);
      listTargetModel.addElement(items[i]);
    }
  }

  public static void main(String[] arg) {
    OptList optList = new OptList();
    JFrame fr = new JFrame();
    fr.getContentPane().add(optList);
    fr.setVisible(true);
    // Inserting c at position 1 places it between A and B.
    optList.addItem("A");
    optList.addItem("B");
    optList.insertItemAt("c", 1);
  }
}
