/*
 * A menu bar that paints a background image from resources/image/menubar under the working
 * directory, stretched to the bar's current width and height.
 */
package rallevik.ems.gui.draw.optswing;

import com.rallevik.commons.utility.io.FileHelper;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

public class OptMenuBar extends JMenuBar {
	private static final String 
		CurrentDir = 
			System.getProperty("user.dir") + FileHelper.getPathSeparator();  //$NON-NLS-1$
	private static final String ImageDir = CurrentDir
										   + "resources"   //$NON-NLS-1$
										   + FileHelper.getPathSeparator()
										   + "image"   //$NON-NLS-1$
										   + FileHelper.getPathSeparator()
										   + "menubar"     //$NON-NLS-1$
										   + FileHelper.getPathSeparator();
	
	@Override
	protected void paintComponent(Graphics g) {
		// The path depends on the directory the program was started in, because it is built from
		// user.dir.
		ImageIcon icon = new ImageIcon(ImageDir + "MenuBarBackground.gif");   //$NON-NLS-1$
		Image img = icon.getImage();  
		g.drawImage(img, 0, 0, getWidth(), getHeight(), this);
	}
}
