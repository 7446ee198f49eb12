/*
 * Base panel for subclasses: a text field with a vertical scroll bar on its right, the scroll bar
 * ranging from 0 to 1000, starting at 500, with a visible amount of 1. The title label is created
 * but not added to the panel. Subclasses reach all three parts through the protected getters.
 */
package rallevik.ems.gui.component.time;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollBar;

import rallevik.ems.gui.draw.constant.CompSize;
import rallevik.ems.gui.draw.optswing.OptLabel;
import rallevik.ems.gui.draw.optswing.OptTextField;

public class TimeComp extends JPanel {

	private JScrollBar m_sb = new JScrollBar(JScrollBar.VERTICAL, 500, 0, 0, 1000);

	private OptTextField m_txtConent;
	private OptLabel m_labTitle;

	/**
	 * @param label
	 *            title <br>
	 * @param columnNum
	 *            column number of text field
	 */
	protected TimeComp(String label, int columnNum) {
		m_txtConent = new OptTextField(label, columnNum);
		m_labTitle = new OptLabel(label);
		m_sb.setVisibleAmount(1);
		// The -2 gap overlaps the scroll bar onto the text field by two pixels. The height is then
		// pinned to the standard text field height, while the width keeps the layout's value.
		this.setLayout(new BorderLayout(-2, 0));
		this.add(m_txtConent, BorderLayout.CENTER);
		this.add(m_sb, BorderLayout.EAST);
		this.setPreferredSize(new Dimension((int) this.getPreferredSize().getWidth(), CompSize.TextField.DEF_HEIGHT));
	}

	protected OptLabel getLabel() {
		return m_labTitle;
	}

	protected OptTextField getText() {
		return m_txtConent;
	}

	protected JScrollBar getScrollBar() {
		return m_sb;
	}

}
