package rallevik.ems.gui.draw.utility;

/**
 * <p>Title: IPanelAlterable</p>
 *
 * <p>Description: Update panel data</p>
 *
 */
public interface IPanelAlterable {

    /**
     * Update panel data
     */
    public void alter();

    public void setNewValue(int value);
}
