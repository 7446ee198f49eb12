/*
 * Replaces the option pane's look with a plain vertical stack: installUI stores the pane, gives it
 * a top-to-bottom BoxLayout, then adds an empty message panel, an optional separator and an empty
 * button panel in that order, and uninstallUI removes them again.
 */
package rallevik.ems.gui.draw.UI;

import java.awt.Container;
import java.awt.LayoutManager;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicOptionPaneUI;

import rallevik.ems.gui.draw.optswing.OptionPane;

public class DefineOptionPaneUI extends BasicOptionPaneUI {

    public DefineOptionPaneUI(){
        super();
    }

    public static final int MinimumWidth  = 262;

    public static final int MinimumHeight = 90;

    protected OptionPane optionPane;

    /**
     * Swing's UI lookup calls this static factory, so each pane gets its own delegate with its own
     * optionPane field.
     */
    public static ComponentUI createUI(JComponent x) {
        return new DefineOptionPaneUI();
    }

    @Override
    public void installUI(JComponent c) {
        // The cast throws ClassCastException for any component that is not an OptionPane, and it
        // must come before createLayoutManager, which reads this field.
        optionPane = (OptionPane)c;

        optionPane.setLayout(createLayoutManager());
        installComponents();
    }

    @Override
    public void uninstallUI(JComponent c) {
        c.removeAll();
        c.setLayout(null);
        optionPane = null;
    }

    @Override
    protected void installComponents() {
        optionPane.add(createMessageArea());
        // A separator is added only when createSeparator returns non-null.
        Container separator = createSeparator();
        if (separator != null) {
            optionPane.add(separator);
        }
        optionPane.add(createButtonArea());
        optionPane.applyComponentOrientation(optionPane.getComponentOrientation());
    }

    @Override
    protected Container createMessageArea()    {
        JPanel top = new JPanel();
        return top;
    }

    @Override
    protected Container createButtonArea() {
        JPanel bottom =  new JPanel();
        return bottom;
    }


    @Override
    protected LayoutManager createLayoutManager() {
        return new BoxLayout(optionPane,BoxLayout.Y_AXIS);
    }

}
