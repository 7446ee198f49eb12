/*
 * A JMenuItem with two separate limits on enabling: a numeric permission compared in
 * checkPermission, and an authority level that setEnabled always ANDs with
 * AuthorityHelper.hasAuthority. Several constructors chain through the text-and-listener or
 * text-only forms, which set a light grey background and ask for enabled; the accelerator forms
 * then add a Ctrl shortcut. Constructors taking a TranslatorElement keep it and register with
 * OptUI, so changeLocale can reload the text.
 */
package rallevik.ems.gui.draw.optswing;

import com.rallevik.commons.i18n.LocaleObserver;
import com.rallevik.commons.i18n.TranslatorElement;

import java.awt.Color;
import java.awt.Event;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import rallevik.ems.gui.common.utility.AuthorityHelper;
import rallevik.ems.gui.draw.UI.OptLanguage;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optlistener.OptActionListener;

public class OptMenuItem extends JMenuItem implements LocaleObserver{

    /**
     * Minimum permission that checkPermission requires. It stays 0 unless a permission constructor
     * sets it.
     */
    private int m_permission = 0;
    private TranslatorElement tr;

    public OptMenuItem(String text, OptActionListener listener, int permission) {
        super(OptLanguage.convertToLocal(text));
        addActionListener(listener);
        m_permission = permission;
    }
    
    public OptMenuItem(String text, OptActionListener listener,int permission, char accelerator) {
    	this(text, listener, permission);
        // The char widens to the int key-code overload of KeyStroke.getKeyStroke, so 'S' (83) maps
        // to VK_S with Ctrl held.
        setAccelerator(KeyStroke.getKeyStroke(accelerator, Event.CTRL_MASK));
    }
    
    public OptMenuItem(String text, OptActionListener listener) {
    	this(text, listener, 0);
    	setBackground(new Color(223,223,223));
    	this.setEnabled(true);
    }
    
    public OptMenuItem(String text){
    	super(OptLanguage.convertToLocal(text));
    	setBackground(new Color(223,223,223));
    	m_permission = 0;
    	this.setEnabled(true);
    }
    
	public OptMenuItem(String text,String authorityLevel) {
        this(text);
        this.setAuthorityLevel(authorityLevel);
    }
	
    private int lowestAuthorityLevel = -1;

    @Override
    public void setEnabled(boolean enabled) {
        // Enabled only if requested and hasAuthority accepts lowestAuthorityLevel, so
        // checkPermission and the constructors' setEnabled(true) can still be refused here.
        super.setEnabled(enabled && AuthorityHelper.hasAuthority(lowestAuthorityLevel));
    }
            
    public void setAuthorityLevel(String authorityLevel) {
        lowestAuthorityLevel = AuthorityHelper.getUserLevel(authorityLevel);
        // Reapplies the present state under the new level, so an item that is already disabled
        // stays disabled.
        setEnabled(isEnabled());
    }
    
    public void setAuthorityLevel(String authorityLevel, boolean value) {
        lowestAuthorityLevel = AuthorityHelper.getUserLevel(authorityLevel);
        // Unlike the one-argument form, this applies the given value, so it can re-enable the item
        // when the authority check passes.
        setEnabled(value);
    }
    
    public OptMenuItem(String text, OptActionListener listener, String authorityLevel) {
    	this(text, listener, 0);
    	setBackground(new Color(223,223,223));
    	this.setAuthorityLevel(authorityLevel);
    }
    
    public OptMenuItem(TranslatorElement tr, OptActionListener listener, String authorityLevel){
    	this(tr.getString(),listener,authorityLevel);
    	this.tr=tr;
    	OptUI.addObserver(this);
    }
    
    public OptMenuItem(String text, OptActionListener listener, char accelerator) {
    	this(text, listener);
        setAccelerator(KeyStroke.getKeyStroke(accelerator, Event.CTRL_MASK));
    }
    
    public OptMenuItem(String text, OptActionListener listener, char accelerator, String authorityLevel) {
    	this(text, listener);
        setAccelerator(KeyStroke.getKeyStroke(accelerator, Event.CTRL_MASK));
        this.setAuthorityLevel(authorityLevel);
    }
    
    public OptMenuItem(String text, char accelerator) {
    	this(text);
        setAccelerator(KeyStroke.getKeyStroke(accelerator, Event.CTRL_MASK));
    }

    public OptMenuItem(TranslatorElement tr,OptActionListener listener,char permission){
    	// The char is widened to its code, so '1' becomes permission 49, not 1.
    	this(tr.getString(),listener, (int) permission);
    	this.tr=tr;
    	OptUI.addObserver(this);
    }
    
    public OptMenuItem(TranslatorElement tr,OptActionListener listener){
    	this(tr.getString(),listener);
    	this.tr=tr;
    	OptUI.addObserver(this);
    }
    public OptMenuItem(TranslatorElement tr){
    	this(tr.getString());
    	this.tr=tr;
    	OptUI.addObserver(this);
    }
    
    public void setAccelerator(char accelerator) {
    	setAccelerator(KeyStroke.getKeyStroke(accelerator, Event.CTRL_MASK));
	}
    
    public void checkPermission(int currentPermission){
        // For example, with m_permission 2 the item is enabled at a current permission of 2 or 3
        // and disabled at 1. In every case setEnabled still applies the authority check.
        if (currentPermission >= m_permission) {
            this.setEnabled(true);
        } else {
            this.setEnabled(false);
        }
    }

    @Override
    public void changeLocale() {
        this.setText(tr.getString());
    }
}
