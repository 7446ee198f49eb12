/*
 * A tabbed pane that uses the middle font and passes every title given to add(String, JComponent)
 * through OptLanguage.convertToLocal.
 */
package rallevik.ems.gui.draw.optswing;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import rallevik.ems.gui.draw.UI.OptFont;
import rallevik.ems.gui.draw.UI.OptLanguage;

public class OptTabbedPane extends JTabbedPane
{
	public OptTabbedPane()
	{
		super();
		setFont(OptFont.getMiddleFont());
	}

	public void add(String title, JComponent comp)
	{
		super.add(OptLanguage.convertToLocal(title), comp);
	}
}
