package rallevik.ems.gui.component.colorList;

import java.awt.Color;

import rallevik.ems.gui.draw.optswing.OptComboBox;

/**
 * 一个项目.
 */
public class ColorListItem {
	/** color. */
	private Color m_color;
	/** the string. */
	private String m_string;

	/**
	 * Constructor.
	 * @param color color
	 * @param colorName the color name
	 */
	public ColorListItem(Color color, String colorName) {
		// The color is kept as given and never copied; getColorPosition matches it by equality.
		m_color = color;
		m_string = colorName;
	}

	/**
	 * Returns the color.
	 * @return the color
	 */
	public Color getColor() {
		return m_color;
	}

	

	/**
	 * Returns the string.
	 * @return the string
	 */
	public String getString() {
		return m_string;
	}

	/**
	 * Returns the color list item position if color selected.
	 * @param cmb OptComboBox
	 * @param color the color
	 * @return the position if selected,else return -1
	 */
	public static int getColorPosition(OptComboBox cmb,Color color) {
		// -1 is returned when no item matches, including for an empty combo box.
		int position = -1;
		Object[] items = cmb.getAllItems();
		for (int i = 0; i < items.length; i++) {
			// Every item in the combo box must be a ColorListItem, or this cast throws.
			ColorListItem item = (ColorListItem) items[i];
			// Compares by equality, so an equal color from another object also matches.
			if (item.getColor() == color || (color != null && color.equals(item.getColor()))) {
				position = i;
				break;
			}
		}
		return position;
	}

	/**
	 * set the selected color.
	 * @param cmb OptComboBox
	 * @param color the color
	 */
	public static void setSelectedItem(OptComboBox cmb,Color color)
	{
		// When the color is not found, -1 is passed on as the index.
		int position = getColorPosition(cmb,color);
		cmb.setSelectedIndex(position);
	}
}
