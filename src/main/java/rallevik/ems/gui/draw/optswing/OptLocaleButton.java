/*
 * A button labelled from a TranslatorElement that registers with OptUI, so changeLocale reloads
 * its text.
 */
package rallevik.ems.gui.draw.optswing;

import com.rallevik.commons.i18n.TranslatorElement;

import javax.swing.ImageIcon;

import rallevik.ems.gui.draw.UI.OptUI;

public class OptLocaleButton extends OptButton{

  private TranslatorElement tr;

  public OptLocaleButton(TranslatorElement tr, ImageIcon classIcon){
    super(tr.getString(),classIcon);
    this.tr = tr;
    OptUI.addObserver(this);
  }

  public OptLocaleButton(TranslatorElement tr, ImageIcon classIcon,
                         String authorityLevel){
    super(tr.getString(), classIcon, authorityLevel);
    this.tr = tr;
    OptUI.addObserver(this);
  }

  public void changeLocale(){
    setText(tr.getString());
    // The tooltip is replaced with the translated text only when a non-empty one is already set.
    if (getToolTipText() != null && !getToolTipText().equals("")){
      setToolTipText(tr.getString());
    }
  }
}
