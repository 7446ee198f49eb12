/*
 * A JLabel with constructors for text, alignment and an icon from the configured image folder. The
 * TranslatorElement constructor also registers the label with OptUI, so changeLocale reloads the
 * translated text.
 */
package rallevik.ems.gui.draw.optswing;

import com.rallevik.commons.i18n.LocaleObserver;
import com.rallevik.commons.i18n.TranslatorElement;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.UI.OptUI;

public class OptLabel extends JLabel implements LocaleObserver{

  public OptLabel() {
    super();
  }

  public OptLabel(String text) {
    super(text);
  }

  public OptLabel(String text, int horizontalAlignment) {
    super(text, horizontalAlignment);
  }

  public OptLabel(String text, String iconName, int horizontalAlignment) {
    super(text, new ImageIcon(OptGUIConfig.getImagePath() + iconName),
          horizontalAlignment);
  }

  private TranslatorElement tr;

  public OptLabel(TranslatorElement tr){
    this(tr.getString());
    this.tr = tr;
    OptUI.addObserver(this);
  }
  public void setToolTipText(String tip) {
    super.setToolTipText(tip);
  }

  /**
   * Reads tr, which only the TranslatorElement constructor sets, so it is meant for labels built
   * that way.
   */
  public void changeLocale(){
    setText(tr.getString());
  }

}
