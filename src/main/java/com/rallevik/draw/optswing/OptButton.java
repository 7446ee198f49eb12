/*
 * A skinned Swing button. Many constructors draw the caption centered over a shared button image,
 * swap in pressed and rollover images, and size the button to that image. The three images are
 * static and load once, from a button folder under the resources path that getResourcePath builds.
 * Each constructor that takes an OptActionListener registers it through init. Most constructors
 * also attach OptButtonHandler for a hand cursor.
 */
package com.rallevik.draw.optswing;

import com.rallevik.commons.utility.io.FileHelper;
import rallevik.ems.gui.draw.constant.CompSize;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optlistener.OptMouseListener;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

public class OptButton extends JButton {
	/**
	 * Default height from CompSize, used by the handler-only constructors that take no height.
	 */
	private static final int DEF_HEIGHT = CompSize.Button.DEF_HEIGHT;

	/**
	 * Folder holding the skin images; it ends with a separator so file names can be appended
	 * directly.
	 */
	private static final String optButtonPath = OptButton.getResourcePath()
			+ "button" + FileHelper.getPathSeparator();

	/**
	 * Normal-state skin shared by every skinned button; its width and height become their
	 * preferred size, so changing the image resizes them all.
	 */
	private static final ImageIcon imageButton = new ImageIcon(optButtonPath
			+ "button.gif");

	private static final ImageIcon imageButton_P = new ImageIcon(
			optButtonPath + "button_P.gif");

	private static final ImageIcon imageButton_O = new ImageIcon(
			optButtonPath + "button_O.gif");

	/**
	 * Builds the path from the JVM working directory (user.dir), so the images depend on where the
	 * program was started; for directory D and separator S it returns D S resources S.
	 */
	public static String getResourcePath() {
		String currentDir = System.getProperty("user.dir")
				+ FileHelper.getPathSeparator();
		String resourcePath = currentDir + "resources"
				+ FileHelper.getPathSeparator();
		return resourcePath;
	}

	public OptButton() {
	}

	public OptButton(String text) {
		super(text, imageButton);
		this.setRolloverEnabled(true);
		// The component name matches the caption, so lookups by name find the button by its text.
		this.setName(text);
		this.setText(text);
		// 当按下的时候显示特定的图片
		this.setPressedIcon(imageButton_P);
		// 当经过的时候显示特定的图片
		this.setRolloverIcon(imageButton_O);
		// Size comes from the skin image, not the text, so the caption never changes the button
		// size.
		this.setPreferredSize(new Dimension(imageButton.getIconWidth(),
				imageButton.getIconHeight()));
		// Draws the text on top of the image instead of beside it, which makes the image act as a
		// background.
		this.setHorizontalTextPosition(SwingConstants.CENTER);
		setBorderPainted(false);
		addMouseListener(new OptButtonHandler());
	}
	
	public OptButton(String text, Icon image) {
		super(text, imageButton);
		this.setRolloverEnabled(true);
		this.setName(text);
		this.setText(text);
		// 当按下的时候显示特定的图片
		this.setPressedIcon(imageButton_P);
		// 当经过的时候显示特定的图片
		this.setRolloverIcon(imageButton_O);
		this.setPreferredSize(new Dimension(imageButton.getIconWidth(),
				imageButton.getIconHeight()));
		this.setHorizontalTextPosition(SwingConstants.CENTER);
		addMouseListener(new OptButtonHandler());
		setBorderPainted(false);
	}
	public OptButton(String text, String authorityLevel) {		
		this(text);
	}
	public OptButton(String text, Icon image, String authorityLevel) {
		super(text, imageButton);
		// 当按下的时候显示特定的图片
		this.setPressedIcon(imageButton_P);
		// 当经过的时候显示特定的图片
		this.setRolloverIcon(imageButton_O);
		this.setPreferredSize(new Dimension(imageButton.getIconWidth(),
				imageButton.getIconHeight()));
		this.setHorizontalTextPosition(SwingConstants.CENTER);
		addMouseListener(new OptButtonHandler());
		setBorderPainted(false);
	}


	/**
	 * 按钮置灰
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
	}

	/**
	 * Chains to the skinned text constructor, then sets the given character as the keyboard
	 * mnemonic.
	 */
	public OptButton(String name, char accelerator) {
		this(name);
		setMnemonic(accelerator);
	}

	/**
	 * Skinned like the text form but with no hand-cursor handler and with the border still
	 * painted.
	 */
	public OptButton(String title, OptActionListener handler) {
		super(title, imageButton);
		// 当按下的时候显示特定的图片
		this.setPressedIcon(imageButton_P);
		// 当经过的时候显示特定的图片
		this.setRolloverIcon(imageButton_O);
		this.setPreferredSize(new Dimension(imageButton.getIconWidth(),
				imageButton.getIconHeight()));
		this.setHorizontalTextPosition(SwingConstants.CENTER);
		init(handler);
	}

	public OptButton(String title, OptActionListener handler, String authorityLevel) {
		super(title, imageButton);
		// 当按下的时候显示特定的图片
		this.setPressedIcon(imageButton_P);
		// 当经过的时候显示特定的图片
		this.setRolloverIcon(imageButton_O);
		this.setPreferredSize(new Dimension(imageButton.getIconWidth(),
				imageButton.getIconHeight()));
		this.setHorizontalTextPosition(SwingConstants.CENTER);
		init(handler);
	}


	/**
	 * 增加快捷键的接口供调用
	 * 
	 * @param str
	 *            按钮的名称
	 * @param handler
	 *            对应的事件处理
	 * @param key
	 *            快捷键
	 */
	public OptButton(String str, OptActionListener handler, char key) {
		this(str, handler);
		setMnemonic(key);
	}

	/**
	 * canUse is applied after chaining, so passing false makes the button start disabled.
	 */
	public OptButton(String str, OptActionListener handler, boolean canUse) {
		this(str, handler);
		this.setEnabled(canUse);
	}

	public OptButton(String str, OptActionListener handler, boolean canUse, String authorityLevel) {
		this(str, handler, authorityLevel);
		this.setEnabled(canUse);
	}

	public OptButton(String title, OptActionListener handler, int buttonHeigth) {
		// Plain text button without the skin; the preferred size is read after the text is set, so
		// the width fits the caption and only the height is replaced.
		super(title);
		Dimension dm = this.getPreferredSize();
		int w = (int) dm.getWidth();

		this.setPreferredSize(new Dimension(w, buttonHeigth));
		addMouseListener(new OptButtonHandler());
		init(handler);
	}

	public OptButton(OptActionListener handler) {
		// No text or icon is set here, so the width kept is that of an empty button.
		Dimension dm = this.getPreferredSize();
		int w = (int) dm.getWidth();

		this.setPreferredSize(new Dimension(w, DEF_HEIGHT));
		init(handler);
		addMouseListener(new OptButtonHandler());
	}

	public OptButton(OptActionListener handler, int buttonWidth,
			int buttonMaxWidth, int buttonMinWidth) {
		// All three sizes share DEF_HEIGHT, so a layout that honours min and max sizes can vary
		// only the width, between buttonMinWidth and buttonMaxWidth.
		this.setPreferredSize(new Dimension(buttonWidth, DEF_HEIGHT));
		this.setMaximumSize(new Dimension(buttonMaxWidth, DEF_HEIGHT));
		this.setMinimumSize(new Dimension(buttonMinWidth, DEF_HEIGHT));

		init(handler);
		addMouseListener(new OptButtonHandler());
	}

	public OptButton(Icon image, OptActionListener handler) {
		// Icon-only button whose default width fits the icon; the height is forced to DEF_HEIGHT.
		super(image);
		Dimension dm = this.getPreferredSize();
		int w = (int) dm.getWidth();
		this.setPreferredSize(new Dimension(w, DEF_HEIGHT));
		addMouseListener(new OptButtonHandler());
		setBorderPainted(false);
		init(handler);
	}

	public OptButton(Icon img, OptActionListener handler, int buttonWidth,
			int buttonHeight) {
		super(img);

		this.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
		addMouseListener(new OptButtonHandler());
		setBorderPainted(false);
		init(handler);
	}

	public OptButton(Icon image, OptActionListener handler, int buttonHeight) {
		super(image);
		Dimension dm = this.getPreferredSize();
		int w = (int) dm.getWidth();

		this.setPreferredSize(new Dimension(w, buttonHeight));
		addMouseListener(new OptButtonHandler());
		init(handler);

	}

	public OptButton(OptActionListener handler, String iconPath, String icon) {
		// The two strings are joined with no separator, so iconPath must end with one.
		super(new ImageIcon(iconPath + icon));
		addMouseListener(new OptButtonHandler());
		init(handler);
	}

	public OptButton(String title, String icon, OptActionListener handler,
			int buttonHeight) {
		super(title);
		Dimension dm = this.getPreferredSize();
		int w = (int) dm.getWidth();

		this.setPreferredSize(new Dimension(w, buttonHeight));
		addMouseListener(new OptButtonHandler());
		init(handler);

	}
	
	public OptButton(String title, Icon image, OptActionListener handler) {
		// Combines the skinned text setup with the hidden border, the hand cursor and the action
		// listener.
		super(title, imageButton);
		// 当按下的时候显示特定的图片
		this.setPressedIcon(imageButton_P);
		// 当经过的时候显示特定的图片
		this.setRolloverIcon(imageButton_O);
		this.setPreferredSize(new Dimension(imageButton.getIconWidth(),
				imageButton.getIconHeight()));
		this.setHorizontalTextPosition(SwingConstants.CENTER);
		addMouseListener(new OptButtonHandler());
		setBorderPainted(false);
		init(handler);
	}

	/**
	 * 设置button的tooltip信息。
	 */
	public void setToolTipText(String strTipText) {
		super.setToolTipText(strTipText);
	}

	private void init(OptActionListener handler) {
		addActionListener(handler);
	}

	/**
	 * Shows a hand cursor on entry while enabled; no exit handler is needed, since a component's
	 * cursor shows only while the pointer is over it.
	 */
	private class OptButtonHandler extends OptMouseListener {
		public void mouseEntered(MouseEvent e) {
			if (isEnabled())
				setCursor(new Cursor(Cursor.HAND_CURSOR));
		}
	}

	public static JButton getOptButton(String name) {
		// Returns a plain JButton with the same skin, name and text, but with no hand-cursor
		// handler and with the border left painted.
		JButton jbutton = new JButton(imageButton);
		jbutton.setRolloverEnabled(true);
		jbutton.setName(name);
		jbutton.setText(name);
		// 当按下的时候显示特定的图片
		jbutton.setPressedIcon(imageButton_P);
		// 当经过的时候显示特定的图片
		jbutton.setRolloverIcon(imageButton_O);
		jbutton.setPreferredSize(new Dimension(imageButton.getIconWidth(),
				imageButton.getIconHeight()));
		jbutton.setHorizontalTextPosition(SwingConstants.CENTER);
		return jbutton;
	}

	/**
	 * 增加带工具提示的按钮
	 * */
	public OptButton(ImageIcon image, ImageIcon pressImage, String toolTipName) {
		// The text passed to super is cleared a few lines down, so the name appears only as the
		// tooltip; the size follows the given image.
		super(toolTipName, image);
		// 当按下的时候显示特定的图片
		this.setPressedIcon(pressImage);
		this.setPreferredSize(new Dimension(image.getIconWidth(), image
				.getIconHeight()));
		this.setToolTipText(toolTipName);
		this.setText("");
		setOpaque(false);
		setBackground(new Color(233, 232, 237));
		addMouseListener(new OptButtonHandler());
		setBorderPainted(false);
	}

	/**
	 * 增加带工具提示的按钮
	 * */
	public OptButton(ImageIcon image, ImageIcon pressImage, String nodeName,
			String toolTipName) {
		super(toolTipName, image);
		// 当按下的时候显示特定的图片
		this.setPressedIcon(pressImage);
		this.setPreferredSize(new Dimension(image.getIconWidth(), image
				.getIconHeight()));
		this.setToolTipText(toolTipName);
		this.setText("");
		setOpaque(false);
		setBackground(new Color(233, 232, 237));
		addMouseListener(new OptButtonHandler());
		setBorderPainted(false);
	}
}
