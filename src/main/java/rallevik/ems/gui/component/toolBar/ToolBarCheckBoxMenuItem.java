/*
 * Menu-item counterpart of the toolbar check box: it holds a toolbar, a button and the button's
 * logical position. It syncs its check mark from the toolbar when it is built. setToolBar then
 * adds or removes the button at an index derived from how many lower logical positions are
 * present, doubling indexes in separator mode so buttons and insert panels alternate.
 */
package rallevik.ems.gui.component.toolBar;

import java.util.Vector;

import javax.swing.JPanel;

import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptCheckBoxMenuItem;
import rallevik.ems.gui.draw.optswing.OptToolBar;
import rallevik.ems.gui.draw.utility.LayoutHelper;

public class ToolBarCheckBoxMenuItem extends OptCheckBoxMenuItem {
	private OptToolBar m_toolBar;
	private OptButton m_toolButton;
	private int m_position;
	private boolean m_isSeparator = false;
	private JPanel insert = LayoutHelper.createHFillPanel(10);

	public ToolBarCheckBoxMenuItem(String text, OptActionListener listener,
			OptToolBar toolBar, OptButton toolButton, int position) {
		super(text, listener);
		m_toolBar = toolBar;
		m_toolButton = toolButton;
		m_position = position;
		// The check mark matches the toolbar from the moment the item is built.
		setSelect();
	}

	public ToolBarCheckBoxMenuItem(String text, OptActionListener listener,
			OptToolBar toolBar, OptButton toolButton, int position,
			boolean separator) {
		this(text, listener, toolBar, toolButton, position);
		// Set after the delegated constructor, which is fine because setSelect does not read this
		// flag.
		m_isSeparator = separator;
	}

	public OptToolBar getToolBar() {
		return m_toolBar;
	}

	public OptButton getToolButton() {
		return m_toolButton;
	}

	public int getPosition() {
		return m_position;
	}

	public void setSelect() {
		if (m_toolBar.isOnToolBar(m_toolButton))
			setSelected(true);
		else
			setSelected(false);
	}

	/**
	 * Counts how many logical positions below m_position are in the tool vector; with m_position 3
	 * and a vector {1, 2} the button goes at index 2.
	 */
	private int getToolBarPosition() {
		int position = 0;
		for (int i = 0; i < m_position; i++) {
			boolean found = false;
			Vector v = m_toolBar.getToolVector();
			for (int j = 0; j < v.size() && !found; j++) {
				Integer ele = (Integer) v.elementAt(j);
				if (i == ele.intValue()) {
					position++;
					found = true;
				}
			}
		}
		return position;
	}

	public void setToolBar() {
		int barPosition = getToolBarPosition();
		// Acts on the check mark alone, without testing whether the button is already on the
		// toolbar.
		if (isSelected()) {
			if (m_isSeparator) {
				// A leading insert is added when fewer than 2*barPosition components exist; for
				// barPosition 2 with 3 components it goes at index 3, before the button at 4.
				if (m_toolBar.getComponentCount() < 2 * barPosition)
					m_toolBar.addInsertAt(2 * barPosition - 1);
				m_toolBar.addTool(m_toolButton, 2 * barPosition, m_position);
				if (m_toolBar.getComponentCount() != 2 * barPosition + 1)
					m_toolBar.addInsertAt(2 * barPosition + 1);
			} else {
				m_toolBar.addTool(m_toolButton, barPosition, m_position);
			}
		} else {
			if (m_isSeparator) {
				m_toolBar.removeTool(2 * barPosition, m_position);
				// After the button goes, the insert that shifted into its index is removed too,
				// unless the button was last.
				if (m_toolBar.getComponentCount() != 2 * barPosition)
					m_toolBar.removeTool(2 * barPosition);
			} else {
				m_toolBar.removeTool(barPosition, m_position);
			}
			m_toolBar.updateUI();
		}
	}
}
