/*
 * Sets the contract for models that register DataObserver instances and send each DataEvent to
 * them.
 */
package rallevik.ems.gui.model;

public interface DataObserverable {
    public void addObserver(DataObserver obj);
    public void removeObserver(DataObserver obj);
    public void dataNotify(DataEvent e);
}
