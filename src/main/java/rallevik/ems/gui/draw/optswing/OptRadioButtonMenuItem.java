/*
 * A radio-button menu item that joins a ButtonGroup, takes an optional listener and uses a plain
 * 12-point dialog font. The TranslatorElement constructor keeps the element and registers with
 * OptUI, so changeLocale can reset the text from it.
 */
package rallevik.ems.gui.draw.optswing;

import com.rallevik.commons.i18n.LocaleObserver;
import com.rallevik.commons.i18n.TranslatorElement;

import java.awt.Font;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButtonMenuItem;

import rallevik.ems.gui.draw.UI.OptLanguage;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optlistener.OptActionListener;

public class OptRadioButtonMenuItem extends JRadioButtonMenuItem implements LocaleObserver {

    private TranslatorElement tr;

    public OptRadioButtonMenuItem(String text, 
            ButtonGroup btGroup, boolean selected, OptActionListener listener) {
        super(OptLanguage.convertToLocal(text), selected);
        // The group must not be null, because add is called on it directly.
        btGroup.add(this);
        if (listener != null)
            addActionListener(listener);
        setFont(new Font("dialog", Font.PLAIN, 12));//$NON-NLS-1$
    }
    
    public OptRadioButtonMenuItem(String text, ButtonGroup btGroup, OptActionListener listener) {
        this(text, btGroup, false, listener);
    }
    
    public OptRadioButtonMenuItem(TranslatorElement tr, ButtonGroup lockConfigMenuGroup, boolean selected, OptActionListener listener){
        this(tr.getString(),lockConfigMenuGroup,selected,listener);
        this.tr=tr;
        OptUI.addObserver(this);
    }

    @Override
    public void changeLocale() {
        // Reads tr, which only the TranslatorElement constructor assigns.
        this.setText(tr.getString());
    }
}
