/*
 * A JPopupMenu subclass that adds no members of its own.
 */
package rallevik.ems.gui.draw.optswing;

import javax.swing.JPopupMenu;

public class OptPopupMenu extends JPopupMenu{
	
}
