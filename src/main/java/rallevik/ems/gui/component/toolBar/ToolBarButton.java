/*
 * Static factories that build the toolbar's toggle, plain and alarm buttons. The overloads without
 * an image directory fill in "toolBar" or "button" and delegate to the fuller forms, so size and
 * tooltip rules live in only a few places. Plain toolbar buttons get a 36x45 preferred size and no
 * border, authority-level buttons a 30x30 size, and alarm buttons are sized exactly to their icon
 * image. Buttons built from a translator element get neither a size nor a tooltip here.
 */
package rallevik.ems.gui.component.toolBar;

import com.rallevik.commons.i18n.TranslatorElement;
import com.rallevik.commons.utility.io.FileHelper;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptToolBar;

public class ToolBarButton {
	private OptToolBar m_toolBar;

	public static JToggleButton createToggleButton(String title,
			String pathname, String iconName) {
		// The path is the configured image root, then the subdirectory, the platform separator and
		// the file name; for "toolBar" and "a.gif" that is root + "toolBar" + separator + "a.gif".
		ImageIcon icon = new ImageIcon(OptGUIConfig.getImagePath() + pathname
				+ FileHelper.getPathSeparator() + iconName);
		JToggleButton jButton = new JToggleButton(icon);
		jButton.setToolTipText(title);
		return jButton;
	}
	
	public static OptButton createButton(String name, String imagePath,
			String iconName, OptActionListener listener, JToolBar toolBar) {
		// With no translator element passed, the tooltip set below carries the name.
		OptButton optButton = new OptButton(null, imagePath, iconName,
				listener, 36);
		optButton
				.setPreferredSize(new Dimension(36, 45));
		optButton.setToolTipText(name);
		optButton.setBorderPainted(false);
		return optButton;
	}
	
	public static OptButton createButton(TranslatorElement tr,
			String imagePath, String iconName, String iconName_P,
			String nodeName, OptActionListener listener, JToolBar toolBar) {
		OptButton optButton;
		// Text comes from the translator element, and the second icon name is handed to OptButton
		// with the first.
		optButton = new OptButton(tr, imagePath, iconName, iconName_P,
				listener, 36);
		optButton.setBorderPainted(false);
		return optButton;
	}
	
	public static OptButton createButton(String name, String iconName,
			OptActionListener listener, JToolBar toolBar) {
		// Defaults the image directory to "toolBar".
		return createButton(name, "toolBar",
				iconName, listener, toolBar);
	}
	
	public static OptButton createButton(TranslatorElement tr, String iconName,
			String iconName_P, String type, OptActionListener listener,
			JToolBar toolBar) {
		// Defaults the image directory to "button".
		return createButton(tr, "button",
				iconName, iconName_P, null, listener, toolBar);
	}
	
	public static OptButton createButton(String name, String imagePath,
			String iconName, OptActionListener listener, JToolBar toolBar,
			String authorityLevel) {
		// Authority-level buttons are smaller (30x30) and, unlike the 36x45 variant, keep their
		// border painted.
		OptButton optButton = new OptButton(null, imagePath, iconName,
				listener, 30,
				authorityLevel);
		optButton
				.setPreferredSize(new Dimension(30, 30));
		optButton.setToolTipText(name);
		return optButton;
	}
	
	public static OptButton createButton(String name, String imagePath,
			String iconName, String iconName_P, OptActionListener listener,
			JToolBar toolBar, String authorityLevel) {
		OptButton optButton = new OptButton(null, imagePath, iconName,
				iconName_P, listener,
				30, authorityLevel);
		optButton
				.setPreferredSize(new Dimension(30, 30));
		optButton.setToolTipText(name);
		return optButton;
	}
	
	public static OptButton createAlarmButton(String name, String imagePath,
			String iconName, OptActionListener listener) {
		OptButton optButton = new OptButton(listener, imagePath, iconName);
		// The icon path is a plain concatenation with no separator added, so imagePath must
		// already end with one.
		ImageIcon image = new ImageIcon(imagePath + iconName);
		optButton.setPreferredSize(new Dimension(image.getIconWidth(), image
				.getIconHeight()));
		// The maximum size is pinned to the icon as well, so a box-laid-out toolbar cannot stretch
		// the button.
		optButton.setMaximumSize(new Dimension(image.getIconWidth(), image
				.getIconHeight()));
		optButton.setToolTipText(name);
		optButton.setBorderPainted(false);
		return optButton;
	}
	
	public static OptButton createAlarmButton(TranslatorElement tr,
			String imagePath, String iconName, String iconName_P,
			OptActionListener listener) {
		OptButton optButton = new OptButton(tr, listener, imagePath, iconName);
		ImageIcon image = new ImageIcon(imagePath + iconName);
		ImageIcon image_P = new ImageIcon(imagePath + iconName_P);
		// The second icon shows while the button is held down, and the text is centred over the
		// icon.
		optButton.setPressedIcon(image_P);
		optButton.setPreferredSize(new Dimension(image.getIconWidth(), image
				.getIconHeight()));
		optButton.setHorizontalTextPosition(SwingConstants.CENTER);
		optButton.setMaximumSize(new Dimension(image.getIconWidth(), image
				.getIconHeight()));
		optButton.setBorderPainted(false);
		return optButton;
	}
	
	public static OptButton createButton(String name, String iconName,
			OptActionListener listener, JToolBar toolBar, String authorityLevel) {
		return createButton(name, "toolBar",
				iconName, listener, toolBar, authorityLevel);
	}
	
	public static OptButton createButton(String name, String iconName,
			String iconName_P, int temp, OptActionListener listener,
			JToolBar toolBar, String authorityLevel) {
		// Defaults the image directory to "toolBar" for the pressed-icon, authority-level form.
		return createButton(name, "toolBar",
				iconName, iconName_P, listener, toolBar, authorityLevel);
	}
}
