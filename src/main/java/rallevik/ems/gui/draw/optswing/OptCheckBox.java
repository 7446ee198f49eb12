/*
 * Builds check boxes whose label and tooltip go through OptLanguage.convertToLocal, with an
 * optional action listener. The constructors chain into the three-argument one, and some add an
 * authority level. setEnabled combines the requested state with AuthorityHelper.hasAuthority on
 * the stored level, so a user without enough authority never gets an enabled box.
 * setAuthorityLevel stores the level and then applies either the current or a given state through
 * that check.
 */
package rallevik.ems.gui.draw.optswing;

import javax.swing.JCheckBox;

import rallevik.ems.gui.common.utility.AuthorityHelper;
import rallevik.ems.gui.draw.UI.OptLanguage;
import rallevik.ems.gui.draw.optlistener.OptActionListener;

/**
 * 这个类代表一个经过多语言处理之后的复选框控件。
 *
 */
public class OptCheckBox extends JCheckBox
{
    // Constructors ////////////////////////////////////////////////////
    private int lowestAuthorityLevel = -1; // 权限

    /**
     * 构造函数。
     * @param text 标签文字
     * @param selected 是否处于选中状态
     * @param listener 事件监听器
     */
    public OptCheckBox( String text, boolean selected, OptActionListener listener)
    {
        super( OptLanguage.convertToLocal(text), selected);
        // A null listener is skipped, which the shorter constructors rely on because they pass
        // null.
        if( listener != null){
            addActionListener(listener);
        }
        // Five pixels between the box and its label.
        setIconTextGap(5);
    }

    public OptCheckBox( String text, boolean selected, OptActionListener listener, String authorityLevel){
        this( text, selected, listener);
        this.setAuthorityLevel( authorityLevel);
    }

    /**
     * 构造函数。
     * @param text 标签文字
     * @param selected 是否处于选中状态
     */
    public OptCheckBox( String text, boolean selected)
    {
        this( text, selected, null);
    }

    /**
     * 构造函数。
     * @param text 标签文字
     * @param listener 事件监听器
     */
    public OptCheckBox( String text, OptActionListener listener)
    {
        this( text, false, listener);
    }

    public OptCheckBox( String text, OptActionListener listener, String authorityLevel){
        this( text, false, listener);
        this.setAuthorityLevel( authorityLevel);
    }

    /**
     * 构造函数。
     * @param text 标签文字
     */
    public OptCheckBox( String text)
    {
        this( text, null);
    }

    /**
     * 本控件根据权限控制是否Enable
     */
    public void setEnabled(boolean enabled){
        // Both conditions must hold. Before setAuthorityLevel is called, the check uses the
        // initial level of -1.
        super.setEnabled( enabled && AuthorityHelper.hasAuthority( lowestAuthorityLevel));
    }
    public void setAuthorityLevel( String authorityLevel){
        lowestAuthorityLevel = AuthorityHelper.getUserLevel( authorityLevel);
        // If the box is already disabled, this re-applies false and cannot enable it again; use
        // the two-argument form to set the wanted state.
        this.setEnabled( this.isEnabled()); // 改变一下本控件的权限
    }
    public void setAuthorityLevel( String authorityLevel, boolean value){
        lowestAuthorityLevel = AuthorityHelper.getUserLevel( authorityLevel);
        this.setEnabled( value); // 改变一下本控件的权限
    }

    public void setToolTipText(String tip){
        super.setToolTipText( OptLanguage.convertToLocal( tip));
    }
}
