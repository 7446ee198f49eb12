/*
 * Button whose text follows locale changes: when built from a TranslatorElement it registers with
 * OptUI, and changeLocale re-reads its text.
 */
package rallevik.ems.gui.view.top.mainTop.neMap;

import com.rallevik.commons.i18n.LocaleObserver;
import com.rallevik.commons.i18n.TranslatorElement;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import rallevik.ems.gui.draw.UI.OptUI;

public class JTopoButton extends JButton implements LocaleObserver {

    private TranslatorElement tr;

    public JTopoButton(String string, ImageIcon imageIcon) {
        super(string, imageIcon);
    }

    public JTopoButton(TranslatorElement tr, ImageIcon imageIcon) {
        // Only this constructor sets tr and registers the observer; a button made from a plain
        // string keeps tr null.
        this(tr.getString(), imageIcon);
        this.tr = tr;
        OptUI.addObserver(this);
    }

    public void changeLocale() {
        setText(tr.getString());
    }
}
