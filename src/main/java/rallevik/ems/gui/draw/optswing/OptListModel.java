/*
 * Adds bulk append to DefaultListModel: array elements are added in order with one add event each,
 * and getAllItems returns a snapshot array.
 */
package rallevik.ems.gui.draw.optswing;

import javax.swing.DefaultListModel;

public class OptListModel
    extends DefaultListModel {

  public OptListModel() {
    super();
  }

  public void addElement(Object[] objs) {
    for (int i = 0; i < objs.length; i++) {
      addElement(objs[i]);
    }
  }

  public void insertItems(Object[] objs) {
    addElement(objs);
  }

  public Object[] getAllItems() {
    return toArray();
  }
}
