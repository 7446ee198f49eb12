package rallevik.ems.gui.component.colorList;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;

import rallevik.ems.gui.draw.optswing.OptLabel;

/**
 * renderer for color listitem.
 */
public class ColorListRenderer extends OptLabel implements ListCellRenderer {
	/**
	 * One icon is shared by all renderers and cells; its color is reset on every call just before
	 * the cell is painted.
	 */
	private static ColorIcon icon = new ColorIcon();
	private Border m_whiteBorder;
	private Border m_emptyBorder;
	/**
	 * Constructor.
	 */
	public ColorListRenderer() {
		// Both borders are 2 pixels wide, so a cell keeps the same size whether selected or not.
		m_whiteBorder = BorderFactory.createLineBorder(Color.white, 2);
		m_emptyBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);
	}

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
		// A null value leaves the icon and text from the previous call in place.
		if (value != null) {
			ColorListItem item = (ColorListItem) value;
			icon.setColor(item.getColor());
			setIcon(icon);
			setText(item.getString());
		}
		if (isSelected)
			setBorder(m_whiteBorder);
		else
			setBorder(m_emptyBorder);
		// The renderer returns itself, so it is reconfigured for each cell.
		return this;
	}
}
