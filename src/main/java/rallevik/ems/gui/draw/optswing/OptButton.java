/*
 * Builds Swing buttons whose labels and tooltips pass through OptLanguage.convertToLocal. Many
 * text constructors draw the label centred over a shared background image, with separate pressed
 * and rollover images loaded once per class from the login image folder. Other constructors use a
 * caller's icon, an image file under the configured image path, or a fixed height. Most of them
 * add the OptButtonHandler mouse listener and hand the OptActionListener to init. Constructors
 * taking a TranslatorElement keep it in tr and register with OptUI, so changeLocale can re-read
 * the tooltip. getButtonEnabled decides from the current user's level and a per-node power string
 * whether an image button is shown.
 */
package rallevik.ems.gui.draw.optswing;

import com.rallevik.commons.i18n.LocaleObserver;
import com.rallevik.commons.i18n.TranslatorElement;
import com.rallevik.commons.utility.io.FileHelper;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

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

/**
 * 扩展的按钮，能够进行国际化。
 *
 * @see OptActionListener
 */
public class OptButton extends JButton
    implements LocaleObserver
{
    /**
     * Translator for the tooltip; only the constructors that take a TranslatorElement assign it
     * and register this button with OptUI.
     */
    private TranslatorElement tr;

    // 作为本空间的常数
    private static final int DEF_HEIGHT = CompSize.Button.DEF_HEIGHT;
    // 权限
    private int lowestAuthorityLevel = -1;

    /**
     * 构造函数。
     */

    public OptButton()
    {
        super();
    }

    /**
     * 构造函数。
     * @param text 按钮上显示的文字
     */
    public OptButton(String text)
    {
        // The label is shown converted to the current locale; the name keeps the raw text.
        super(OptLanguage.convertToLocal(text), imageButton);

        // Rollover must be enabled for the rollover image set below to appear when the pointer is
        // over the button.
        setRolloverEnabled(true);

        setName(text);
        setText(OptLanguage.convertToLocal(text));
        setPressedIcon(imageButton_P);
        setRolloverIcon(imageButton_O);

        // The preferred size is the background image's own size, so the button is exactly one
        // image and the label is drawn centred over it.
        this.setPreferredSize(new Dimension(imageButton.getIconWidth(), imageButton.getIconHeight()));

        this.setHorizontalTextPosition(SwingConstants.CENTER);
        this.setBorderPainted(false);
        addMouseListener(new OptButtonHandler());
    }

    /**
     * 构造函数。
     * @param text 按钮上显示的文字
     * @param image 图标
     */
    public OptButton(String text, Icon image)
    {
        super(OptLanguage.convertToLocal(text),imageButton);

        setRolloverEnabled(true);

        setName(text);
        setText(OptLanguage.convertToLocal(text));
        setPressedIcon(imageButton_P);
        setRolloverIcon(imageButton_O);

        this.setPreferredSize(new Dimension(imageButton.getIconWidth(), imageButton.getIconHeight()));

        this.setHorizontalTextPosition(SwingConstants.CENTER);
        addMouseListener(new OptButtonHandler());
        setBorderPainted(false);
    }

    /**
     * Builds the same image button as the one-argument constructor, then maps the authority string
     * to a stored level.
     */
    public OptButton(String text, String authorityLevel)
    {
        this(text);
        setAuthorityLevel(authorityLevel);
    }

    public OptButton(String text, Icon image, String authorityLevel)
    {
        super(OptLanguage.convertToLocal(text), imageButton);

        setPressedIcon(imageButton_P);
        setRolloverIcon(imageButton_O);

        this.setPreferredSize(new Dimension(imageButton.getIconWidth(), imageButton.getIconHeight()));

        this.setHorizontalTextPosition(SwingConstants.CENTER);
        addMouseListener(new OptButtonHandler());
        setBorderPainted(false);
        setAuthorityLevel(authorityLevel);
    }

    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
    }
    /**
     * AuthorityHelper turns the string into a numeric level, which is kept in
     * lowestAuthorityLevel. The current enabled state is then passed back through setEnabled, so
     * that any authority check there is applied again.
     */
    public void setAuthorityLevel( String authorityLevel){
        lowestAuthorityLevel = AuthorityHelper.getUserLevel( authorityLevel);
        this.setEnabled( this.isEnabled());
    }
    /**
     * Same mapping as above, but applies the caller's enabled flag instead of the current one.
     */
    public void setAuthorityLevel( String authorityLevel, boolean value){
        lowestAuthorityLevel = AuthorityHelper.getUserLevel( authorityLevel);
        this.setEnabled( value);
    }


    /**
     * 构造函数。
     * @param text 按钮上显示的文字
     * @param mnemonic 按钮的助记符
     */
    public OptButton(String text, char mnemonic)
    {
        // Delegates all look and size setup to the text constructor and only adds the keyboard
        // mnemonic.
        this(text);

        setMnemonic(mnemonic);
    }

    /**
     * 构造函数。
     * @param text 按钮上显示的文字
     * @param listener 消息处理
     */
    public OptButton(String text, OptActionListener listener)
    {
        super(text, imageButton);

        setPressedIcon(imageButton_P);
        setRolloverIcon(imageButton_O);
        this.setPreferredSize(new Dimension(imageButton.getIconWidth(), imageButton.getIconHeight()));

        this.setHorizontalTextPosition(SwingConstants.CENTER);
        init(listener);
    }

    public OptButton(String text, OptActionListener listener, String authorityLevel)
    {
        super(text, imageButton);
        setPressedIcon(imageButton_P);
        setRolloverIcon(imageButton_O);
        this.setPreferredSize(new Dimension(imageButton.getIconWidth(), imageButton.getIconHeight()));

        this.setHorizontalTextPosition(SwingConstants.CENTER);
        init(listener);
    }

    /**
     * 构造函数。
     * @param text 按钮上显示的文字
     * @param listener 消息处理
     * @param mnemonic 按钮的助记符
     */
    public OptButton(String text, OptActionListener listener,  char mnemonic)
    {
        this(text, listener);

        setMnemonic(mnemonic);
    }

    /**
     * 构造函数。
     * @param text 按钮上显示的文字
     * @param listener 消息处理
     * @param enable 是否有效
     */
    public OptButton(String text, OptActionListener listener,
                 boolean enable)
    {
        // The enabled flag is applied last, after the delegated constructor has finished its
        // setup.
        this(text, listener);

        setEnabled(enable);
    }

    public OptButton(String text, OptActionListener listener,
                 boolean enable, String authorityLevel)
    {
        // The delegated constructor does the setup, and the flag passed here decides the final
        // enabled state.
        this(text, listener, authorityLevel);

        setEnabled(enable);
    }

    /**
     * 构造函数。
     * @param text 按钮上显示的文字
     * @param listener 消息处理
     * @param height 高度
     */
    public OptButton(String text, OptActionListener listener, int height)
    {
        // The button is first built from text alone so that Swing computes a width fitting the
        // label. Only the height is then replaced; for example, a computed 80x26 with height 30
        // becomes 80x30.
        super(OptLanguage.convertToLocal(text));

        Dimension dm = this.getPreferredSize();
        int width = (int)(dm.getWidth());
        this.setPreferredSize(new Dimension(width, height));

        addMouseListener(new OptButtonHandler());
        init(listener);
    }

    /**
     * 构造函数。
     * @param listener 消息处理
     */
    public OptButton(OptActionListener listener)
    {
        // The implicit no-argument super call leaves an empty button. Its computed preferred width
        // is kept and the height is forced to DEF_HEIGHT.
        Dimension dm = this.getPreferredSize();

        int width = (int)(dm.getWidth());
        this.setPreferredSize(new Dimension(width, DEF_HEIGHT));

        init(listener);
        addMouseListener(new OptButtonHandler());

    }

    /**
     * 构造函数。
     * @param listener 消息处理
     * @param width 按钮的宽度
     */
    public OptButton(OptActionListener listener, int width, int maxWidth, int minWidth)
    {
        // Preferred, maximum and minimum sizes all share DEF_HEIGHT, so a layout that honours
        // these sizes can only vary the width between minWidth and maxWidth.
        this.setPreferredSize(new Dimension(width, DEF_HEIGHT));
        this.setMaximumSize(new Dimension(maxWidth, DEF_HEIGHT));
        this.setMinimumSize(new Dimension(minWidth, DEF_HEIGHT));

        init(listener);
        addMouseListener(new OptButtonHandler());
    }

    /**
     * 构造函数。
     * @param icon 图标
     * @param listener 消息处理
     */
    public OptButton(Icon icon, OptActionListener listener)
    {
        // Width comes from the icon's computed preferred size; the height is the shared default.
        super(icon);

        Dimension dm = this.getPreferredSize();
        int width = (int)(dm.getWidth());
        this.setPreferredSize(new Dimension(width, DEF_HEIGHT));

        addMouseListener(new OptButtonHandler());
        this.setBorderPainted(false);
        init(listener);
    }

    /**
     * 构造函数。
     * @param icon 图标
     * @param listener 消息处理
     * @param width 按钮的宽度
     */
    public OptButton(Icon icon, OptActionListener listener,
                 int width, int height)
    {
        super(icon);

        this.setPreferredSize(new Dimension(width, height));
        addMouseListener(new OptButtonHandler());
        this.setBorderPainted(false);
        init(listener);
    }

    /**
     * 构造函数。
     * @param icon 图标
     * @param listener 消息处理
     * @param height 按钮的高度
     */
    public OptButton(Icon icon, OptActionListener listener, int height)
    {
        super(icon);

        Dimension dm = this.getPreferredSize();
        int width = (int)(dm.getWidth());
        this.setPreferredSize(new Dimension(width, height));

        addMouseListener(new OptButtonHandler());
        init(listener);
    }

    /**
     * 构造函数。
     * @param text 按钮上显示的文字
     * @param iconName 图标名
     * @param listener 消息处理
     */
    public OptButton(String text, String iconName, OptActionListener listener)
    {
        // The icon file is looked up by appending iconName directly to the configured image path.
        super(OptLanguage.convertToLocal(text),
              new ImageIcon(OptGUIConfig.getImagePath() + iconName));

        Dimension dm = this.getPreferredSize();
        int width = (int)(dm.getWidth());
        this.setPreferredSize(new Dimension(width, DEF_HEIGHT));
        addMouseListener(new OptButtonHandler());

        super.setBorderPainted(false);
        init(listener);
    }

    /**
     * 构造函数。
     * @param text 按钮上显示的文字
     * @param pathname 图标所在文件夹
     * @param iconName 图标名
     * @param listener 消息处理
     */
    public OptButton(String text, String pathname, String iconName, OptActionListener listener)
    {
        // The icon path is the image root, then pathname, then the platform separator, then
        // iconName; for example "tool" and "save.gif" give root + "tool" + separator + "save.gif".
        super(OptLanguage.convertToLocal(text),
              new ImageIcon(OptGUIConfig.getImagePath() + pathname +
                            FileHelper.getPathSeparator() + iconName));
        Dimension dm = this.getPreferredSize();
        int width = (int)(dm.getWidth());
        this.setPreferredSize(new Dimension(width, DEF_HEIGHT));
        addMouseListener(new OptButtonHandler());
        init(listener);
    }

    public OptButton(String text, String pathname, String iconName, String iconName_P, OptActionListener listener)
    {
        super(OptLanguage.convertToLocal(text),
              new ImageIcon(OptGUIConfig.getImagePath() + pathname +
                            FileHelper.getPathSeparator() + iconName));
        // The pressed image lives in the same folder as the normal image.
        this.setPressedIcon( new ImageIcon(OptGUIConfig.getImagePath() + pathname +
                            FileHelper.getPathSeparator() + iconName_P));
        // The size is taken from a second load of the normal image, so the button matches that
        // image's width and height.
        this.setPreferredSize(new Dimension(new ImageIcon(OptGUIConfig.getImagePath() + pathname +
        		                              FileHelper.getPathSeparator() + iconName).getIconWidth(),
        		                              new ImageIcon(OptGUIConfig.getImagePath() + pathname +
                      		                              FileHelper.getPathSeparator() + iconName).getIconHeight()));
        System.out.println();
        this.setHorizontalTextPosition(SwingConstants.CENTER);

        addMouseListener(new OptButtonHandler());
        init(listener);
    }

    public OptButton(OptActionListener listener , String pathname,
            String iconName)
    {
        // pathname and iconName are joined with no separator and no image root, so pathname must
        // already end with a separator.
        super(new ImageIcon(pathname + iconName));
        addMouseListener(new OptButtonHandler());
        init(listener);
    }

    /**
     * The tooltip comes from the translator here and again on each changeLocale call.
     */
    public OptButton(TranslatorElement tr, OptActionListener listener, String pathname, String iconName) {
    	this( listener, pathname, iconName);
        this.tr = tr;
		this.setToolTipText(tr.getString());
	    OptUI.addObserver(this);
    }

    public OptButton(String text, String pathname, String iconName,
    		OptActionListener listener, int maxWidth, int minWidth)
    {
        this(text, pathname, iconName, listener);
        this.setMaximumSize(new Dimension(maxWidth, DEF_HEIGHT));
        this.setMinimumSize(new Dimension(minWidth, DEF_HEIGHT));
    }

    public OptButton(String text, String pathname, String iconName, String iconName_P,
    		OptActionListener listener, int maxWidth, int minWidth)
    {
    	this(text, pathname, iconName, iconName_P, listener);
    	// The maximum size is capped at 36 by 45.
    	this.setMaximumSize( new Dimension( 36, 45));
    }

      public OptButton(String text, String pathname, String iconName,
              OptActionListener listener, int maxWidth)
      {
          // A minimum width of 0 places no lower bound on the width.
          this(text, pathname, iconName, listener, maxWidth, 0);
      }

    public OptButton(String text, String pathname, String iconName, String iconName_P,
            OptActionListener listener, int maxWidth)
    {
    	this(text, pathname, iconName, iconName_P, listener, maxWidth, 0);
    }

    public OptButton(TranslatorElement tr, String pathname, String iconName, String iconName_P,
    		OptActionListener listener, int maxWidth) {
    	// The cast selects the String overload; a bare null would also fit this constructor's
    	// TranslatorElement form and would not compile. The tooltip from tr then gives the button
    	// its only visible wording.
    	this((String)null, pathname, iconName, iconName_P, listener, maxWidth);
        this.tr = tr;
		this.setToolTipText(tr.getString());
	    OptUI.addObserver(this);
    }


    public OptButton(String text, String pathname, String iconName, OptActionListener listener,int maxWidth, String authorityLevel)
    {
        this(text, pathname, iconName, listener, maxWidth, 0);
        this.setAuthorityLevel( authorityLevel);
    }

    public OptButton(String text, String pathname, String iconName, String iconName_P,
    		OptActionListener listener, int maxWidth, String authorityLevel)
    {
        this(text, pathname, iconName, iconName_P, listener, maxWidth, 0);
        this.setAuthorityLevel( authorityLevel);
    }

    /**
     * 构造函数。
     * @param text 按钮上显示的文字
     * @param iconName 图标名
     * @param listener 消息处理
     * @param height 按钮的高度
     */
    public OptButton(String text, String iconName,
                 OptActionListener listener, int height)
    {
        super(OptLanguage.convertToLocal(text),
              new ImageIcon(OptGUIConfig.getImagePath() + iconName));

        Dimension dm = this.getPreferredSize();
        int width = (int)(dm.getWidth());
        this.setPreferredSize(new Dimension(width, height));
        addMouseListener(new OptButtonHandler());
        init(listener);
    }

    /**
     * 构造函数。
     * @param text 按钮上显示的文字
     * @param image 图像标签
     * @param listener 消息处理
     */
    public OptButton(String text, Icon image,OptActionListener listener)
    {
        super(OptLanguage.convertToLocal(text),imageButton);

        setPressedIcon(imageButton_P);
        setRolloverIcon(imageButton_O);

        this.setPreferredSize(new Dimension(imageButton.getIconWidth(), imageButton.getIconHeight()));

        this.setHorizontalTextPosition(SwingConstants.CENTER);

        addMouseListener(new OptButtonHandler());
        setBorderPainted(false);
        init(listener);
    }

    /**
     * Every tooltip, including those from tr and from the image-only constructors, is converted to
     * the current locale here.
     */
    public void setToolTipText(String tip){
        super.setToolTipText( OptLanguage.convertToLocal( tip));
    }

    /**
     * 初始化。
     * @param listener 消息处理
     */
    private void init(OptActionListener listener)
    {
        // Clicks reach the caller's handler only through this registration.
        addActionListener(listener);
    }

    // Inner Classes ///////////////////////////////////////////////////


    /**
     * 事件处理的注册对象。
     *
     * @see OptMouseListener
     */
    private class OptButtonHandler
        extends OptMouseListener
    {
        /**
         * When called while the button is enabled, it switches the cursor to the hand cursor; when
         * disabled, it leaves the cursor unchanged.
         */
        public void MouseEventntered(MouseEvent e)
        {
            if(OptButton.this.isEnabled())
            {
                Cursor cursor = new Cursor(Cursor.HAND_CURSOR);
                OptButton.this.setCursor(cursor);
            }
        }
    }


    /**
     * Static fields are set when the class loads, before any constructor runs, so constructors
     * above can use these images even though they are declared later.
     */
    private static final String optButtonPath = VCLogin.getImagePath() + "button" + FileHelper.getPathSeparator();
    private static final ImageIcon imageButton = new ImageIcon(optButtonPath + "button.gif");
    private static final ImageIcon imageButton_P = new ImageIcon(optButtonPath + "button_P.gif");
    private static final ImageIcon imageButton_O = new ImageIcon(optButtonPath + "button_O.gif");

    /**
     * Gives a plain JButton the same three images and size as the image-backed OptButton. The text
     * is used as given, with no locale conversion, no OptButtonHandler and no change to border
     * painting.
     */
    public static JButton getOptButton(String buttonName)
    {
        JButton tempButton = new JButton(imageButton);

        tempButton.setRolloverEnabled(true);

        tempButton.setName(buttonName);
        tempButton.setText(buttonName);
        tempButton.setPressedIcon(imageButton_P);
        tempButton.setRolloverIcon(imageButton_O);

        tempButton.setPreferredSize(new Dimension(imageButton.getIconWidth(), imageButton.getIconHeight()));

        tempButton.setHorizontalTextPosition(SwingConstants.CENTER);
        return tempButton;
    }

	public OptButton(ImageIcon image, ImageIcon image_P, String name) {
		// The name is first used as text and then cleared below, so only the image shows and the
		// name becomes the tooltip.
		super(name, image);
		this.setPressedIcon(image_P);
		this.setPreferredSize(new Dimension(image.getIconWidth(), image
				.getIconHeight()));
		this.setToolTipText(name);
		this.setText("");
		// Non-opaque, so the image is drawn without a filled rectangle behind it.
		this.setOpaque(false);
		this.setBackground(new Color(233,232,237));
		addMouseListener(new OptButtonHandler());
		setBorderPainted(false);
	}

	/**
	 * 构造函数
	 * @param image 按钮上的图片
	 * @param image_P 按钮处于按下状态时候的图片
	 * @param nodeName 查询节点的名字
	 * @param name 按钮的提示信息 */
	public OptButton(ImageIcon image, ImageIcon image_P, String nodeName, String name) {
		super(name, image);
		this.setPressedIcon(image_P);
		this.setPreferredSize(new Dimension(image.getIconWidth(), image
				.getIconHeight()));
		this.setToolTipText(name);
		this.setText("");
		this.setOpaque(false);
		this.setBackground(new Color(233,232,237));
		addMouseListener(new OptButtonHandler());
		setBorderPainted(false);
		// Unlike the authority methods, this hides the button rather than disabling it, based on
		// the node's power.
		this.setVisible(getButtonEnabled(nodeName));
	}

    public OptButton( ImageIcon imageIcon, ImageIcon imageIcon2, TranslatorElement tr) {
    	// The translated string becomes the tooltip through the three-argument image constructor.
    	this( imageIcon, imageIcon2, tr.getString());
        this.tr = tr;
	    OptUI.addObserver(this);
	}

    public OptButton( ImageIcon imageIcon, ImageIcon imageIcon2, String string, TranslatorElement tr) {
    	this( imageIcon, imageIcon2, string, tr.getString());
        this.tr = tr;
	    OptUI.addObserver(this);
	}

	public OptButton(TranslatorElement tr, ImageIcon classIcon) {
		// The translated text goes through the (String, Icon) constructor, so the background image
		// and size come from there.
		this(tr.getString(), classIcon);
		this.tr = tr;
		OptUI.addObserver(this);
	}

    /**
     * 根据当前用户的级别及节点权限判断按钮是否可用。
     * @param nodeName 查询节点的名字
     * @return 按钮是否可用
     */
    public static boolean getButtonEnabled(String nodeName) {
		// Starts false, so any level not matched below leaves the button hidden.
		boolean flag = false;
		// 得到用户信息
		int temp = UserAccountMgr_m.getInstance().getCurrentUserInfo()
				.getUserLevel();
		// Level 0 always shows the button and level 1 always hides it. Levels 2 and 3 look up the
		// node's power string, and any other level hides it.
		switch (temp) {
		case 0:
			flag = true;
			break;
		case 1:
			flag = false;
			break;
		case 2:
		case 3:
			try {
				LogoCfgHelper lcHelper = new LogoCfgHelper();
				// A new LogoCfgHelper is made on each call, and the node is looked up once per
				// test. A value equal to "true" gives true, any other string gives false.
				if ((null == lcHelper.GetPowerByNode(nodeName))
						&& (!lcHelper.GetPowerByNode(nodeName).equals(""))) {
					flag = true;
				} else if ((lcHelper.GetPowerByNode(nodeName) != "true")
						&& (!lcHelper.GetPowerByNode(nodeName).equals("true"))) {
					flag = false;
				} else {
					flag = true;
				}
			} catch (Exception e) {
				// Any exception from the lookup makes the button visible.
				flag = true;
			}
			break;
		default:
			flag = false;
		}
		return flag;
	}

	/**
	 * Re-reads the translator and sets the tooltip through the override above, which converts it
	 * again.
	 */
	public void changeLocale() {
	    this.setToolTipText( tr.getString());
	}

}
