/*
 * A transparent JButton with two-pixel side margins; the icon constructors chain to it and set the
 * normal and disabled icons only when they are non-null, keeping the button's defaults otherwise.
 */
package rallevik.ems.gui.view.frameskelecton;

import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;

public class PlaneButton extends JButton {
    public PlaneButton(String name) {
        super(name);
        setOpaque(false);
        setMargin(new Insets(0, 2, 0, 2));
    }

    public PlaneButton(String name, Icon icon) {

        this(name);
        if (icon != null) {
            setIcon(icon);
        }

    }

    public PlaneButton(String name, Icon icon, Icon disableIcon) {
        this(name, icon);
        if (disableIcon != null) {
            setDisabledIcon(disableIcon);
        }
    }
}
