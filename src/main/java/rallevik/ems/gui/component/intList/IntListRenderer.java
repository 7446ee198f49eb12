package rallevik.ems.gui.component.intList;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import rallevik.ems.gui.draw.optswing.OptLabel;

/**
 * renderer for int listitem.
 */
public class IntListRenderer extends OptLabel implements ListCellRenderer {
	/**
	 * Returns the listcell render component.
	 * @param list list
	 * @param value the value object
	 * @param index the index of the cell
	 * @param isSelected is selected?
	 * @param cellHasFocus has focus?
	 */
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		if (value != null) {
			IntListItem item = (IntListItem) value;
			setText(item.getName());
		} else {
			// A null value clears the text so the previous cell's name does not stay.
			setText("");
		}
		if (isSelected) {
			// Selected cells are opaque with a fixed light blue; unselected cells are transparent
			// so the list background shows through.
			setOpaque(true);
			setBackground(new Color(204, 204, 255));
		} else {
			setOpaque(false);
		}

		return this;
	}

}
