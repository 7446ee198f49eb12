/*
 * A scroll pane that paints only a red outline along its bounds in place of the usual background.
 */
package rallevik.ems.gui.draw.optswing;

import java.awt.Color;
import java.awt.Graphics;

public class OptScrollPaneImage extends OptScrollPane{
	String imagePath = ""; //$NON-NLS-1$

	@Override
	protected void paintComponent(Graphics g) {
		g.setColor(new Color(255,0,0));
		
		g.drawRect(0, 0, this.getWidth(), this.getHeight());
		
	}
	
}
