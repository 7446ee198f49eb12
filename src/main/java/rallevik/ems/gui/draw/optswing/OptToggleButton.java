package rallevik.ems.gui.draw.optswing;

import com.rallevik.commons.i18n.LocaleObserver;
import com.rallevik.commons.i18n.TranslatorElement;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.UI.OptLanguage;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.constant.CompSize;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optlistener.OptMouseListener;

/**
 * Toggle button whose border shows its selection state. Tooltips are localized through
 * OptLanguage.
 */
public class OptToggleButton extends JToggleButton implements LocaleObserver {

    private static final int DEF_HEIGHT = CompSize.Button.DEF_HEIGHT;

    /**
     * 带图标的按钮
     *
     * @param text     按钮文本
     * @param iconName 图标文件名
     * @param selected 按钮是否选中
     * @param listener 侦听器
     * @param height   按钮高度
     */
    public OptToggleButton(String text, String iconName, boolean selected,
                           OptActionListener listener, int height) {
        // iconName is appended directly to the image path from OptGUIConfig.
        super(OptLanguage.convertToLocal(text), new ImageIcon(OptGUIConfig
                .getImagePath()
                + iconName), selected);

        // The width keeps the preferred size for the text and icon. Only the height is forced.
        Dimension dm = this.getPreferredSize();
        int width = (int) dm.getWidth();
        setPreferredSize(new Dimension(width, height));

        this.addMouseListener(new OptToggleButtonHandler());

        if (listener != null) {
            this.addActionListener(listener);
        }
    }

    /**
     * 带图标的按钮
     *
     * @param text     按钮文本
     * @param iconName 图标文件名
     * @param selected 按钮是否选中
     * @param listener 侦听器
     */
    public OptToggleButton(String text, String iconName, boolean selected,
                           OptActionListener listener) {
        this(text, iconName, selected, listener, DEF_HEIGHT);
    }

    /**
     * 带图标的按钮
     *
     * @param text     按钮文本
     * @param iconName 图标文件名
     * @param listener 侦听器
     * @param height   按钮高度
     */
    public OptToggleButton(String text, String iconName,
                           OptActionListener listener, int height) {
        this(text, iconName, false, listener, height);
    }

    /**
     * 带图标的按钮
     *
     * @param text     按钮文本
     * @param iconName 图标文件名
     * @param listener 侦听器
     */
    public OptToggleButton(String text, String iconName,
                           OptActionListener listener) {
        this(text, iconName, false, listener, DEF_HEIGHT);
    }

    /**
     * 不带图标的按钮
     *
     * @param text   按钮文本
     * @param height 按钮高度
     */
    public OptToggleButton(String text, int height) {
        // Text is passed as given here, not through convertToLocal as in the icon constructors.
        super(text);

        Dimension dm = this.getPreferredSize();
        int width = (int) dm.getWidth();
        setPreferredSize(new Dimension(width, height));

        this.addMouseListener(new OptToggleButtonHandler());
    }

    /**
     * 不带图标的按钮
     *
     * @param text     按钮文本
     * @param listener 侦听器
     * @param height   按钮高度
     */
    public OptToggleButton(String text, OptActionListener listener, int height) {
        this(text, height);
        if (listener != null) {
            this.addActionListener(listener);
        }
    }

    /**
     * 不带图标的按钮
     *
     * @param text     按钮文本
     * @param selected 按钮是否选中
     * @param listener 侦听器
     * @param height   按钮高度
     */
    public OptToggleButton(String text, boolean selected,
                           OptActionListener listener, int height) {
        this(text, listener, height);
        // Goes through the override below, so the border matching the selection state is applied.
        this.setSelected(selected);
    }

    /**
     * 不带图标的按钮
     *
     * @param text     按钮文本
     * @param selected 按钮是否选中
     * @param listener 侦听器
     */
    public OptToggleButton(String text, boolean selected,
                           OptActionListener listener) {
        this(text, selected, listener, DEF_HEIGHT);
    }

    /**
     * 不带图标的按钮
     *
     * @param text     按钮文本
     * @param listener 侦听器
     */
    public OptToggleButton(String text, OptActionListener listener) {
        this(text, false, listener);
    }

    /**
     * 不带图标的按钮
     *
     * @param text 按钮文本
     */
    public OptToggleButton(String text) {
        this(text, false, null);
    }

    /**
     * 只带图标的按钮
     *
     * @param imageIcon 图标
     * @param string    提示文本
     */
    public OptToggleButton(ImageIcon imageIcon, String string) {
        // Icon-only buttons get no forced height and no mouse handler.
        super(imageIcon);
        setToolTipText(string);
    }

    private TranslatorElement tr;

    /**
     * Only this constructor sets tr and registers with OptUI, so only these buttons refresh their
     * tooltip when the locale changes.
     */
    public OptToggleButton(ImageIcon imageIcon, TranslatorElement tr) {
        this(imageIcon, tr.getString());
        this.tr = tr;
        OptUI.addObserver(this);
    }

    public void setToolTipText(String tip) {
        super.setToolTipText(OptLanguage.convertToLocal(tip));
    }

    /**
     * Border width follows the state on every call: 3 when selected, 1 otherwise.
     */
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        if (selected) {
            setBorder(OptBorder.createBorder(3));
        } else {
            setBorder(OptBorder.createBorder(1));
        }
    }

    private class OptToggleButtonHandler extends OptMouseListener {
        public void MouseEventntered(MouseEvent e) {
            // The hand cursor is set only while the button is unselected.
            if (!isSelected()) {
                setCursor(new Cursor(Cursor.HAND_CURSOR));
            }
        }
    }

    /**
     * Relies on tr, which only the TranslatorElement constructor sets.
     */
    @Override
    public void changeLocale() {
        setToolTipText(tr.getString());
    }
}
