/*
 * Builds check-box menu items whose text comes from OptLanguage.convertToLocal, or from a
 * TranslatorElement. The TranslatorElement constructor stores the translator and registers with
 * OptUI, so changeLocale can reset the text. It also sets a fixed plain 12-point dialog font.
 */
package rallevik.ems.gui.draw.optswing;

import com.rallevik.commons.i18n.LocaleObserver;
import com.rallevik.commons.i18n.TranslatorElement;

import java.awt.Font;

import javax.swing.JCheckBoxMenuItem;

import rallevik.ems.gui.draw.UI.OptLanguage;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optlistener.OptActionListener;

/*
 * OptCheckBoxMenuItem类也就是菜单上的复选框，支持多语言。
 */

public class OptCheckBoxMenuItem extends JCheckBoxMenuItem
	implements LocaleObserver
{
	private TranslatorElement tr;
	public OptCheckBoxMenuItem(TranslatorElement tr, boolean selected,
			OptActionListener listener) {
		this(tr.getString(), selected, listener);
		this.tr = tr;
		OptUI.addObserver( this);
		// Only items made from a translator get this font; the String constructors keep the
		// default.
		this.setFont(new Font("dialog",0,12));
	}
    public OptCheckBoxMenuItem(String text, boolean selected,
                          OptActionListener listener)
    {
        super(OptLanguage.convertToLocal(text), selected);
        addActionListener(listener);
    }

    /**
     * 构造函数。
     * @param text 条目上显示的文字
     * @param listener 事件监听器
     */
    public OptCheckBoxMenuItem(String text, OptActionListener listener)
    {
        this(text, false, listener);
    }

	public void changeLocale() {
	    // The new text is taken straight from tr, without the OptLanguage conversion the
	    // constructor applies.
	    this.setText(tr.getString());
	}



}
