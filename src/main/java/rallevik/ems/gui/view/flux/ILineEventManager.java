/*
 * Declares callbacks for adding and removing a line.
 */
package rallevik.ems.gui.view.flux;

public interface ILineEventManager {
	void addLine();
	void removeLine();

}
