/*
 * A JMenu whose caption is passed through OptLanguage.convertToLocal and whose enabled state is
 * gated by an authority level checked with AuthorityHelper. Constructors that take a
 * TranslatorElement keep it and register the menu with OptUI, so changeLocale can reload the
 * caption from it later.
 */
package rallevik.ems.gui.draw.optswing;

import com.rallevik.commons.i18n.LocaleObserver;
import com.rallevik.commons.i18n.TranslatorElement;

import javax.swing.JMenu;

import rallevik.ems.gui.common.utility.AuthorityHelper;
import rallevik.ems.gui.draw.UI.OptLanguage;
import rallevik.ems.gui.draw.UI.OptUI;

public class OptMenu extends JMenu implements LocaleObserver{
    private TranslatorElement tr;
    
    public OptMenu(String text) {
        super(OptLanguage.convertToLocal(text));
    }

    public OptMenu(String text,boolean enabled){
        super(OptLanguage.convertToLocal(text));
        this.setEnabled(enabled);
    }
    
    public OptMenu(String text,String authorityLevel){
        this(text);
        this.setAuthorityLevel(authorityLevel);
    }
    
    public OptMenu(TranslatorElement tr,String authorityLevel){
        this(tr.getString(),authorityLevel);
        this.tr=tr;
        OptUI.addObserver(this);
    }
    
    public OptMenu(TranslatorElement tr){
        this(tr.getString());
        this.tr=tr;
        OptUI.addObserver(this);
    }
    
    private int lowestAuthorityLevel = -1;

    @Override
    public void setEnabled(boolean enabled) {
        // The menu is enabled only when the caller asks for it and hasAuthority accepts
        // lowestAuthorityLevel. Passing true cannot override a failed check.
        super.setEnabled(enabled && AuthorityHelper.hasAuthority(lowestAuthorityLevel));
    }
            
    private void setAuthorityLevel(String authorityLevel) {
        lowestAuthorityLevel = AuthorityHelper.getUserLevel(authorityLevel);
        // Reapplies the current state under the new level, so a menu that is already disabled
        // stays disabled.
        setEnabled(isEnabled());
    }

    @Override
    public void changeLocale() {
        this.setText(tr.getString());
    }
}
