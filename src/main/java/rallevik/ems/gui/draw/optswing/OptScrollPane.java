/*
 * A JScrollPane subclass whose constructors pass straight through to JScrollPane's own.
 */
package rallevik.ems.gui.draw.optswing;

import java.awt.Component;

import javax.swing.JScrollPane;

public class OptScrollPane extends JScrollPane{
    public OptScrollPane (){
        super();
    }
    public OptScrollPane(Component view) {
        super(view);
    }
}
