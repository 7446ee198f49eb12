/*
 * A check box that shows, and can toggle, whether one button sits on a toolbar. Each box knows the
 * toolbar, the button and the button's logical position among all possible tools. setSelect copies
 * the toolbar's state into the check mark, and setToolBar pushes the check mark back, adding or
 * removing the button at the index given by how many lower logical positions are currently
 * present. In separator mode the toolbar alternates buttons and insert panels, so indexes are
 * doubled.
 */
package rallevik.ems.gui.component.toolBar;

import java.util.Vector;

import javax.swing.JPanel;

import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptCheckBox;
import rallevik.ems.gui.draw.optswing.OptToolBar;
import rallevik.ems.gui.draw.utility.LayoutHelper;

public class ToolBarCheckBox extends OptCheckBox {
	private OptToolBar m_toolBar;
	private OptButton m_toolButton;
	private int m_position;
	private boolean m_isSeparator = false;
	private JPanel insert = LayoutHelper.createHFillPanel(10);

	public ToolBarCheckBox(String text, OptToolBar toolBar,
			OptButton toolButton, int position) {
		super(text);
		m_toolBar = toolBar;
		m_toolButton = toolButton;
		m_position = position;
	}

	public ToolBarCheckBox(String text, OptToolBar toolBar,
			OptButton toolButton, int position, boolean separator) {
		this(text, toolBar, toolButton, position);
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
	 * Counts the logical positions below m_position that appear in the toolbar's tool vector; with
	 * m_position 4 and a vector {0, 2, 5} the result is 2, so the button belongs at index 2.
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
		// Acts only when the check mark and the toolbar disagree, so repeated calls do not add or
		// remove the button twice.
		if (isSelected() && !m_toolBar.isOnToolBar(m_toolButton)) {
			if (m_isSeparator) {
				// Buttons sit at even indexes with inserts between them; for barPosition 2 with 3
				// components, an insert goes at 3, the button at 4, and no trailing insert is
				// added because the count is then 5.
				if (m_toolBar.getComponentCount() == 2 * barPosition - 1)
					m_toolBar.addInsertAt(2 * barPosition - 1);
				m_toolBar.addTool(m_toolButton, 2 * barPosition, m_position);
				if (m_toolBar.getComponentCount() != 2 * barPosition + 1)
					m_toolBar.addInsertAt(2 * barPosition + 1);
			} else {
				m_toolBar.addTool(m_toolButton, barPosition, m_position);
			}
		} else if (!isSelected() && m_toolBar.isOnToolBar(m_toolButton)) {
			if (m_isSeparator) {
				// Removes the button, then the insert that has shifted into its index, unless the
				// button was the last component.
				m_toolBar.removeTool(2 * barPosition, m_position);
				if (m_toolBar.getComponentCount() != 2 * barPosition)
					m_toolBar.removeTool(2 * barPosition);
			} else {
				m_toolBar.removeTool(barPosition, m_position);
			}
			// Redraws the toolbar after a removal.
			m_toolBar.updateUI();
		}
	}
}
