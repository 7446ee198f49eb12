/*
 * Wraps an array of buttons in a border panel as an evenly spaced grid, then hands that panel to
 * LayoutHelper.setActionPanel. Every overload funnels into the three-argument createActionPanel.
 * Overloads without a direction use HORIZONTAL, and overloads without a panel create a new JPanel.
 */
package rallevik.ems.gui.draw.utility;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import rallevik.ems.gui.draw.optswing.OptPanelFactory;

/**
 * <p>Title:ActionPanelHelper</p>
 *
 * <p>Description: action panel tool</p>
 *
 */
public class ActionPanelHelper {
	private ActionPanelHelper() {
	}

	public static JPanel createActionPanel(JPanel panel, JComponent[] buttons) {
		return createActionPanel(panel, buttons,
				ActionPanelDirection.HORIZONTAL);
	}

	/**
	 * 前景按钮
	 * 
	 * @param buttons
	 * @param direction
	 * @return JPanel
	 */
	public static JPanel createActionPanel(JComponent[] buttons,
			ActionPanelDirection direction) {
		JPanel p = new JPanel();
		return createActionPanel(p, buttons, direction);
	}

	public static JPanel createActionPanel(JPanel panel,
			JComponent[] buttons, ActionPanelDirection direction) {
		OptPanelFactory.createBorderPanel(panel);
		// Comparison is by reference, so any other direction, including null, takes the vertical
		// branch. That branch passes the button count instead of 1 and docks the grid north
		// instead of east.
		if (direction == ActionPanelDirection.HORIZONTAL) {
			JPanel commandPanel = LayoutHelper.createEvenGrid(buttons, 1,
					15);

			panel.add(commandPanel, BorderLayout.EAST);

		} else {
			JPanel commandPanel = LayoutHelper
					.createEvenGrid(buttons, buttons.length,
							15);
			panel.add(commandPanel, BorderLayout.NORTH);
		}

		LayoutHelper.setActionPanel(panel);
		return panel;
	}

	/**
	 * 合并新按钮的方式
	 * 
	 * @param buttons
	 * @return JPanel
	 */
	public static JPanel createActionPanel(JComponent[] buttons) {
		JPanel actionPanel = new JPanel();
		return createActionPanel(actionPanel, buttons);
	}

	/**
	 * Wraps the single button in a one-element array, so it gets the default horizontal layout.
	 */
	public static JPanel createActionPanel(JComponent button) {
		JComponent[] buttons = new JComponent[1];
		buttons[0] = button;

		return createActionPanel(buttons);
	}
}
