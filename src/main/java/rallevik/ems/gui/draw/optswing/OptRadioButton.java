/*
 * A JRadioButton whose constructors chain from text alone through listener, initial selection and
 * ButtonGroup, each adding one step to the previous one.
 */
package rallevik.ems.gui.draw.optswing;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import rallevik.ems.gui.draw.UI.OptLanguage;
import rallevik.ems.gui.draw.optlistener.OptActionListener;

public class OptRadioButton extends JRadioButton {
    public OptRadioButton(String text) {
        super(OptLanguage.convertToLocal(text));
    }
    
    public OptRadioButton(String text, OptActionListener listener) {
        this(text);
        // A null listener is skipped, which lets the group-only constructors pass null.
        if (listener !=null)
            addActionListener(listener);
        // Every constructor except the text-only one sets this 5-pixel icon gap.
        setIconTextGap(5);
    }
    
    public OptRadioButton(String text, boolean selected, OptActionListener listener) {
        this(text, listener);
        this.setSelected(selected);
    }
    
    public OptRadioButton(String text, ButtonGroup btGroup, 
            boolean selected, OptActionListener listener) {
        this(text, selected, listener);
        // The group must not be null, because add is called on it directly.
        btGroup.add(this);
    }
    
    public OptRadioButton(String text, ButtonGroup btGroup, OptActionListener listener) {
        this(text, btGroup, false, listener);
    }
    
    public OptRadioButton(String text, ButtonGroup btGroup, boolean selected){
        this(text, btGroup, selected, null);
    }
    
    public OptRadioButton(String text, ButtonGroup btGroup) {
        this(text, btGroup, null);
    }
}
