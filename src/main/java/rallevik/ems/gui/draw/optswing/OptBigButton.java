/*
 * Image-backed JButton with many constructors that combine localized text, shared or
 * caller-supplied icons, fixed sizes, an action listener, an authority level and an
 * OptButtonHandler mouse listener. Many text constructors pass the text through
 * OptLanguage.convertToLocal. When they use the shared big-button images, they size the button to
 * that image, center the text over it and turn off the border. Constructors that take a
 * TranslatorElement register the button with OptUI, so changeLocale can refresh its tooltip later.
 * getButtonEnabled decides visibility from the current user's level and, for some levels, from a
 * per-node setting read through LogoCfgHelper.
 */
package rallevik.ems.gui.draw.optswing;

import com.rallevik.commons.i18n.LocaleObserver;
import com.rallevik.commons.i18n.TranslatorElement;
import com.rallevik.commons.utility.io.FileHelper;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.utility.AuthorityHelper;
import rallevik.ems.gui.draw.UI.OptLanguage;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.constant.CompSize;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optlistener.OptMouseListener;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.view.LogoCfgHelper;
import rallevik.ems.gui.viewcontroller.VCLogin;

public class OptBigButton extends JButton implements LocaleObserver {
	/**
	 * Set only by the TranslatorElement constructors, each before registering with OptUI;
	 * changeLocale reads it, so any registered button has it set.
	 */
	private TranslatorElement tr;

	// 按钮的默认高度
	private static final int DEF_HEIGHT = CompSize.Button.DEF_HEIGHT;

	/**
	 * Holds -1 until a setAuthorityLevel call replaces it with the level AuthorityHelper derives
	 * from the given string.
	 */
	private int lowestAuthorityLevel = -1;

	/**
	 * Built once at class load from VCLogin.getImagePath(), so the three shared icons below all
	 * come from the same button folder.
	 */
	private static final String optButtonPath = VCLogin.getImagePath() + "button"
	      + FileHelper.getPathSeparator();

	/**
	 * Shared by every button with the default look; its width and height become those buttons'
	 * preferred size, and the two images below serve as their pressed and rollover icons.
	 */
	private static final ImageIcon imageButton = new ImageIcon(optButtonPath + "buttonBig.gif");

	private static final ImageIcon imageButton_P = new ImageIcon(optButtonPath + "buttonBig_P.gif");

	private static final ImageIcon imageButton_O = new ImageIcon(optButtonPath + "buttonBig_O.gif");

	/**
	 * 无参构造方法
	 */
	public OptBigButton() {
		super();
	}

	// 构造button
	public OptBigButton(String text) {
		// The displayed text is localized while setName keeps the raw string, so anything that
		// looks the button up by name must use the untranslated value.
		super(OptLanguage.convertToLocal(text), imageButton);
		setRolloverEnabled(true);
		setName(text);
		setText(OptLanguage.convertToLocal(text));
		setPressedIcon(imageButton_P);
		setRolloverIcon(imageButton_O);
		// Preferred size equals the background image, so layouts that honor it do not widen the
		// button for longer text.
		setPreferredSize(new Dimension(imageButton.getIconWidth(), imageButton.getIconHeight()));// 设置大小；
		// Centering the text over the icon makes the image act as the button's background.
		setHorizontalTextPosition(AbstractButton.CENTER);
		setBorderPainted(false);
		this.addMouseListener(new OptButtonHandler());
	}

	public OptBigButton(String text, Icon image) {
		// Same setup as the text-only constructor, except that the caller's icon is the normal
		// image; the pressed and rollover images and the size still come from the shared
		// big-button set.
		super(OptLanguage.convertToLocal(text), image);
		setRolloverEnabled(true);
		setName(text);
		setText(OptLanguage.convertToLocal(text));
		setPressedIcon(imageButton_P);
		setRolloverIcon(imageButton_O);
		setPreferredSize(new Dimension(imageButton.getIconWidth(), imageButton.getIconHeight()));// 设置大小；
		setHorizontalTextPosition(AbstractButton.CENTER);
		this.addMouseListener(new OptButtonHandler());
		setBorderPainted(false);
	}

	public OptBigButton(String text, String authorityLevel) {
		this(text);
		setAuthorityLevel(authorityLevel);
	}

	public OptBigButton(String text, Icon image, String authorityLevel) {
		super(OptLanguage.convertToLocal(text), image);
		setPressedIcon(imageButton_P);
		setRolloverIcon(imageButton_O);
		setPreferredSize(new Dimension(imageButton.getIconWidth(), imageButton.getIconHeight()));// 设置大小；
		setHorizontalTextPosition(AbstractButton.CENTER);
		this.addMouseListener(new OptButtonHandler());
		setBorderPainted(false);
		setAuthorityLevel(authorityLevel);
	}

	public void setEnabled(boolean enable) {
		super.setEnabled(enable);
	}

	/**
	 * Records the level from AuthorityHelper and reapplies the current enabled state; the
	 * two-argument form below sets the enabled state from its flag instead.
	 */
	public void setAuthorityLevel(String authorityLevel) {
		lowestAuthorityLevel = AuthorityHelper.getUserLevel(authorityLevel);
		setEnabled(this.isEnabled());
	}

	public void setAuthorityLevel(String authorityLevel, boolean b) {
		lowestAuthorityLevel = AuthorityHelper.getUserLevel(authorityLevel);
		setEnabled(b);
	}

	// 构造button
	public OptBigButton(String text, char mnemonic) {
		this(text);
		setMnemonic(mnemonic);

	}

	// 构造button
	public OptBigButton(String text, OptActionListener listener) {
		// Here the text is used as given, without convertToLocal, and no rollover flag or mouse
		// handler is set.
		super(text, imageButton);
		setPressedIcon(imageButton_P);
		setRolloverIcon(imageButton_O);
		setPreferredSize(new Dimension(imageButton.getIconWidth(), imageButton.getIconHeight()));// 设置大小；
		setHorizontalTextPosition(AbstractButton.CENTER);
		init(listener);
	}

	public OptBigButton(String text, OptActionListener listener, String authorityLevel) {
		super(text, imageButton);
		setPressedIcon(imageButton_P);
		setRolloverIcon(imageButton_O);
		setPreferredSize(new Dimension(imageButton.getIconWidth(), imageButton.getIconHeight()));// 设置大小；
		setHorizontalTextPosition(AbstractButton.CENTER);
		init(listener);
	}

	// 构造button
	public OptBigButton(String text, OptActionListener listener, char mnemonic) {
		this(text, listener);
		setMnemonic(mnemonic);

	}

	// 构造button
	public OptBigButton(String text, OptActionListener listener, boolean enable) {
		// Delegates to the listener constructor, then applies the caller's enabled flag.
		this(text, listener);
		setEnabled(enable);
	}

	// 构造button
	public OptBigButton(String text, OptActionListener listener, boolean enable,
	    String authorityLevel) {
		this(text, listener, authorityLevel);
		setEnabled(enable);
	}

	// 构造button
	public OptBigButton(String text, OptActionListener listener, int height) {
		// Only the height is fixed; the width is the preferred width Swing computed for the
		// localized text before the override.
		super(OptLanguage.convertToLocal(text));
		Dimension dm = getPreferredSize();
		int width = (int) dm.getWidth();
		setPreferredSize(new Dimension(width, height));
		this.addMouseListener(new OptButtonHandler());
		init(listener);
	}

	// 构造button
	public OptBigButton(OptActionListener listener) {
		// With no text or icon, the computed width is that of an empty button, and the height is
		// forced to DEF_HEIGHT from CompSize.
		Dimension dm = getPreferredSize();
		int width = (int) dm.getWidth();
		setPreferredSize(new Dimension(width, DEF_HEIGHT));
		init(listener);
		this.addMouseListener(new OptButtonHandler());
	}

	// 构造button
	public OptBigButton(OptActionListener listener, int width, int maxWidth, int minWidth) {
		// All three sizes share DEF_HEIGHT and only the widths come from the caller, so layouts
		// that honor minimum and maximum sizes can stretch the button only horizontally.
		setPreferredSize(new Dimension(width, DEF_HEIGHT));
		setMaximumSize(new Dimension(maxWidth, DEF_HEIGHT));
		setMinimumSize(new Dimension(minWidth, DEF_HEIGHT));
		init(listener);
		this.addMouseListener(new OptButtonHandler());
	}

	// 构造button
	public OptBigButton(Icon icon, OptActionListener listener) {
		super(icon);
		Dimension dm = getPreferredSize();
		int width = (int) dm.getWidth();
		setPreferredSize(new Dimension(width, DEF_HEIGHT));
		this.addMouseListener(new OptButtonHandler());
		setBorderPainted(false);
		init(listener);

	}

	// 构造button
	public OptBigButton(Icon icon, OptActionListener listener, int width, int height) {
		super(icon);
		setPreferredSize(new Dimension(width, height));
		this.addMouseListener(new OptButtonHandler());
		setBorderPainted(false);
		init(listener);
	}

	// 构造button
	public OptBigButton(Icon icon, OptActionListener listener, int height) {
		super(icon);
		Dimension dm = getPreferredSize();
		int width = (int) dm.getWidth();
		setPreferredSize(new Dimension(width, height));
		this.addMouseListener(new OptButtonHandler());
		init(listener);
	}

	// 构造button
	public OptBigButton(String text, String iconName, OptActionListener listener) {
		// iconName is resolved against OptGUIConfig.getImagePath(), not the VCLogin folder used
		// for the shared images.
		super(OptLanguage.convertToLocal(text), new ImageIcon(OptGUIConfig.getImagePath() + iconName));
		Dimension dm = getPreferredSize();
		int width = (int) dm.getWidth();
		setPreferredSize(new Dimension(width, DEF_HEIGHT));
		this.addMouseListener(new OptButtonHandler());
		super.setBorderPainted(false);
		init(listener);
	}

	// 构造button
	public OptBigButton(String text, String pathname, String iconName, OptActionListener listener) {
		// pathname is a subfolder of the configured image directory, joined to iconName with
		// FileHelper's path separator.
		super(OptLanguage.convertToLocal(text), new ImageIcon(OptGUIConfig.getImagePath() + pathname
		                                                      + FileHelper.getPathSeparator() + iconName));
		Dimension dm = getPreferredSize();
		int width = (int) dm.getWidth();
		setPreferredSize(new Dimension(width, DEF_HEIGHT));
		this.addMouseListener(new OptButtonHandler());
		init(listener);
	}

	// 构造button
	public OptBigButton(String text, String pathname, String iconName, String iconName_P,
	    OptActionListener listener) {
		super(OptLanguage.convertToLocal(text), new ImageIcon(OptGUIConfig.getImagePath() + pathname
		                                                      + FileHelper.getPathSeparator() + iconName));
		setPressedIcon(new ImageIcon(OptGUIConfig.getImagePath() + pathname + FileHelper.getPathSeparator()
		                             + iconName_P));
		// Preferred size comes from a fresh load of the normal icon, so the button matches that
		// image's pixel size.
		setPreferredSize(new Dimension(new ImageIcon(OptGUIConfig.getImagePath() + pathname
		                                             + FileHelper.getPathSeparator() + iconName).getIconWidth(), new ImageIcon(
		    OptGUIConfig.getImagePath() + pathname + FileHelper.getPathSeparator() + iconName)
		                               .getIconHeight()));
		System.out.println();
		setHorizontalTextPosition(AbstractButton.CENTER);
		this.addMouseListener(new OptButtonHandler());
		init(listener);
	}

	/**
	 * 创建一个按钮（图标按钮）。
	 */
	public OptBigButton(OptActionListener listener, String pathname, String iconName) {
		// pathname and iconName are concatenated directly, with no base directory and no
		// separator, so pathname must already end with a separator.
		super(new ImageIcon(pathname + iconName));
		this.addMouseListener(new OptButtonHandler());
		init(listener);
	}

	/**
	 * 创建一个支持国际化的按钮。
	 */
	public OptBigButton(TranslatorElement tr, OptActionListener listener, String pathname,
	    String iconName) {
		// tr must be non-null: its text becomes the tooltip right away, and the button is
		// registered so changeLocale can refresh that tooltip.
		this(listener, pathname, iconName);
		this.tr = tr;
		this.setToolTipText(tr.getString());
		OptUI.addObserver(this);
	}

	// 构造button
	public OptBigButton(String text, String pathname, String iconName, OptActionListener listener,
	    int maxWidth, int minWidth) {
		// Delegates, then limits minimum and maximum to DEF_HEIGHT with the caller's widths; the
		// shorter overloads pass 0 as minWidth.
		this(text, pathname, iconName, listener);
		setMaximumSize(new Dimension(maxWidth, DEF_HEIGHT));
		setMinimumSize(new Dimension(minWidth, DEF_HEIGHT));
	}

	// 构造button
	public OptBigButton(String text, String pathname, String iconName, String iconName_P,
	    OptActionListener listener, int maxWidth, int minWidth) {
		this(text, pathname, iconName, iconName_P, listener);

		setMaximumSize(new Dimension(36, 45));
	}

	// 构造button
	public OptBigButton(String text, String pathname, String iconName, OptActionListener listener,
	    int maxWidth) {
		this(text, pathname, iconName, listener, maxWidth, 0);
	}

	// 构造button
	public OptBigButton(String text, String pathname, String iconName, String iconName_P,
	    OptActionListener listener, int maxWidth) {
		this(text, pathname, iconName, iconName_P, listener, maxWidth, 0);
	}

	/**
	 * 创建一个支持国际化的按钮。
	 */
	public OptBigButton(TranslatorElement tr, String pathname, String iconName, String iconName_P,
	    OptActionListener listener, int maxWidth) {
		// The cast to String is required because a bare null would match both this overload
		// shape's String and TranslatorElement versions; the translation is then applied as the
		// tooltip.
		this((String) null, pathname, iconName, iconName_P, listener, maxWidth);
		this.tr = tr;
		this.setToolTipText(tr.getString());
		OptUI.addObserver(this);
	}

	// 构造button
	public OptBigButton(String text, String pathname, String iconName, OptActionListener listener,
	    int maxWidth, String authorityLevel) {
		this(text, pathname, iconName, listener, maxWidth, 0);
		setAuthorityLevel(authorityLevel);
	}

	// 构造button
	public OptBigButton(String text, String pathname, String iconName, String iconName_P,
	    OptActionListener listener, int maxWidth, String authorityLevel) {
		this(text, pathname, iconName, iconName_P, listener, maxWidth, 0);
		setAuthorityLevel(authorityLevel);
	}

	// 构造button
	public OptBigButton(String text, String iconName, OptActionListener listener, int height) {
		// Like the iconName constructor, but with a caller-chosen height, and setBorderPainted is
		// not called.
		super(OptLanguage.convertToLocal(text), new ImageIcon(OptGUIConfig.getImagePath() + iconName));
		Dimension dm = getPreferredSize();
		int width = (int) dm.getWidth();
		setPreferredSize(new Dimension(width, height));
		this.addMouseListener(new OptButtonHandler());
		init(listener);
	}

	// 构造button
	public OptBigButton(String text, Icon image, OptActionListener listener) {
		// Uses the caller's icon as the normal image while keeping the shared pressed and rollover
		// images and the shared image size.
		super(OptLanguage.convertToLocal(text), image);
		setPressedIcon(imageButton_P);
		setRolloverIcon(imageButton_O);
		setPreferredSize(new Dimension(imageButton.getIconWidth(), imageButton.getIconHeight()));// 设置大小；
		setHorizontalTextPosition(AbstractButton.CENTER);
		this.addMouseListener(new OptButtonHandler());
		setBorderPainted(false);
		init(listener);
	}

	/**
	 * Every tooltip set on this button, including those from constructors and changeLocale, goes
	 * through OptLanguage.convertToLocal before reaching Swing.
	 */
	public void setToolTipText(String tip) {
		super.setToolTipText(OptLanguage.convertToLocal(tip));
	}

	/**
	 * 初始化。
	 */
	private void init(OptActionListener listener) {
		// Constructors pass their OptActionListener through here; AbstractButton.addActionListener
		// ignores a null listener.
		this.addActionListener(listener);
	}

	/**
	 * 按钮的鼠标处理类。
	 */
	private class OptButtonHandler extends OptMouseListener {
		public void MouseEventntered(MouseEvent e) {

			if (OptBigButton.this.isEnabled()) {
				OptBigButton.this.setCursor(new Cursor(Cursor.HAND_CURSOR));
			}
		}
	}

	/**
	 * 返回一个新式按钮
	 */
	public static JButton getOptButton(String buttonName) {
		// Static factory for a plain JButton with the shared big-button images and size; its text
		// is the raw name, not localized, and no listener is attached.
		JButton tempButton = new JButton(imageButton);
		tempButton.setRolloverEnabled(true);
		tempButton.setName(buttonName);
		tempButton.setText(buttonName);
		tempButton.setPressedIcon(imageButton_P);
		tempButton.setRolloverIcon(imageButton_O);
		tempButton.setPreferredSize(new Dimension(imageButton.getIconWidth(), imageButton.getIconHeight()));// 设置大小；
		tempButton.setHorizontalTextPosition(AbstractButton.CENTER);
		return tempButton;
	}

	/**
	 * Icon-only button: the name is first set as the tooltip, then setText clears the label, so
	 * only image and image_P show.
	 */
	public OptBigButton(ImageIcon image, ImageIcon image_P, String name) {
		super(name, image);
		setPressedIcon(image_P);
		setPreferredSize(new Dimension(image.getIconWidth(), image.getIconHeight()));// 设置大小；
		setToolTipText(name);
		setText("");
		this.setOpaque(false);
		this.setBackground(new Color(233, 232, 237));
		this.addMouseListener(new OptButtonHandler());
		setBorderPainted(false);
	}
	public OptBigButton(ImageIcon image, ImageIcon image_P, String nodeName,String name) {
		super(name, image);
		setPressedIcon(image_P);
		setPreferredSize(new Dimension(image.getIconWidth(), image.getIconHeight()));// 设置大小；
		setToolTipText(name);
		setText("");
		this.setOpaque(false);
		this.setBackground(new Color(233, 232, 237));
		this.addMouseListener(new OptButtonHandler());
		setBorderPainted(false);
		// The current user's access to nodeName, as decided by getButtonEnabled, controls
		// visibility rather than the enabled state.
		this.setVisible(getButtonEnabled(nodeName));
		
	}

	/**
	 * 创建一个支持国际化的按钮。
	 */
	public OptBigButton(ImageIcon imageIcon, ImageIcon imageIcon2, TranslatorElement tr) {
		this(imageIcon, imageIcon, tr.getString());
		this.tr = tr;
		OptUI.addObserver(this);
	}
	
	
	public OptBigButton(ImageIcon imageIcon,ImageIcon imageIcon2,String string,TranslatorElement tr){
		
		// Delegates with the translated string as the tooltip, then keeps tr and registers so
		// changeLocale can refresh it.
		this(imageIcon,imageIcon2,string,tr.getString());
		this.tr = tr;
		OptUI.addObserver(this);
	}

		public OptBigButton(TranslatorElement tr, ImageIcon classIcon) {
		// Delegates to the text-and-icon constructor, so the translated string also becomes the
		// label and name; changeLocale later updates only the tooltip, not the label.
		this(tr.getString(), classIcon);
		this.tr = tr;
		OptUI.addObserver(this);
	}

	/**
	 * Decides by the current user's level: 0 shows the button, 1 and any level outside 0 to 3 hide
	 * it, and 2 or 3 defer to the node's setting, where the text true shows it and any other value
	 * hides it.
	 */
	public static boolean getButtonEnabled(String nodeName){
		boolean flag = false;
		// Reads the level from the account manager singleton, so a current user must be set before
		// this runs or before a button that calls it is built.
		int temp = UserAccountMgr_m.getInstance().getCurrentUserInfo().getUserLevel();
		switch(temp){
		case 0:
			flag = true;
			break;
		case 1:
			flag = false;
			break;
		case 2:
		case 3:
			try{
				LogoCfgHelper lcHelper = new LogoCfgHelper();
				if(null == lcHelper.GetPowerByNode(nodeName) && !lcHelper.GetPowerByNode(nodeName).equals("")){
					flag = true;
				}
				else if(lcHelper.GetPowerByNode(nodeName) == "true" || lcHelper.GetPowerByNode(nodeName).equals("true")){
					flag = true;
				}
				else{
					flag = false;
				}
			}
			catch(Exception e){
				// Any exception while reading the node setting leaves the button visible.
				flag = true;
			}
			break;
		default:
			flag = false;
		}
		return flag;
	}
		
	/**
	 * implements the LocaleObserver.
	 */
	public void changeLocale() {
		// Called through OptUI after a locale change; it rereads tr, which each registering
		// constructor sets before calling addObserver.
		this.setToolTipText(tr.getString());
	}
}
