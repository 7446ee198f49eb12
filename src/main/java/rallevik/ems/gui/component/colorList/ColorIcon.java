/*
 * Paints a fixed 24x12 icon: the current color filled, then a one-pixel black border over it.
 */
package rallevik.ems.gui.component.colorList;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * icon of a color listitem: a small square filled with the item's color.
 */
public class ColorIcon implements Icon {
	private static final int WIDTH = 24;
	private static final int HEIGHT = 12;
	private Color m_color = Color.white;

	public void setColor(Color color) {
		m_color = color;
	}

	public Color getColor() {
		return m_color;
	}

	public int getIconWidth() {
		return WIDTH;
	}

	public int getIconHeight() {
		return HEIGHT;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		g.setColor(m_color);
		g.fillRect(x, y, WIDTH, HEIGHT);
		g.setColor(Color.black);
		// drawRect covers width+1 by height+1 pixels, so WIDTH - 1 and HEIGHT - 1 keep the border
		// inside the area the fill used.
		g.drawRect(x, y, WIDTH - 1, HEIGHT - 1);
	}
}
