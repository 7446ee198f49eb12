/*
 * Table cell renderer that left-aligns cell content and otherwise behaves like
 * DefaultTableCellRenderer.
 */
package rallevik.ems.gui.draw.optswing;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class IntegerRenderer extends DefaultTableCellRenderer {
	public IntegerRenderer() {
		super();
		this.setHorizontalAlignment(SwingConstants.LEFT);
	}
}
