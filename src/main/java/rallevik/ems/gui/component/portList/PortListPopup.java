/*
 * Shows the ports of the combo box's selected PortListArray as a grid of clickable labels, eight
 * label widths to a row. show() rebuilds the grid each time it opens, making one JPortListLabel
 * per Port. Each label changes the flag of its Port object, which is the same object the
 * PortListArray holds, so clicks change the array directly. The popup also listens on every label
 * and, on release, repaints the combo box and fires its action event. show() must run before any
 * click, because it sets portListArray and portListPanel.
 */
package rallevik.ems.gui.component.portList;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * portlist popup.
 */
public class PortListPopup extends BasicComboPopup implements MouseListener {
	private PortListArray portListArray;
	private JPanel portListPanel;

	/**
	 * Constructor.
	 * @param combo the combox
	 */
	public PortListPopup(JComboBox combo) {
		super(combo);
		// Closes the popup when it loses focus.
		addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
			}
			/**
			 * hide the popup when focus is lost.
			 * @param e FocusEvent
			 */
			public void focusLost(FocusEvent e) {
				hide();
			}
		});
	}

	/**
	 * @see javax.swing.plaf.basic.BasicComboPopup#show()
	 */
	public void show() {
		this.removeAll();
		// The PortListPicker constructor adds its PortListArray as the combo box's only item and
		// selects it; if nothing is selected, the popup stays empty and hidden.
		portListArray = (PortListArray) comboBox.getSelectedItem();
		if (portListArray == null)
			return;
		// Ceiling division of the port count by eight: 24 ports give (23)/8+1 = 3 rows, and 16
		// ports give 2.
		int rowCount = (portListArray.getTotalCount() - 1) / 8 + 1;
		int width = comboBox.getWidth();
		int height = comboBox.getHeight() * rowCount;
		// Each row has eight cells of one combo-box height each; a combo box 200 wide gives
		// 25-pixel cells, so a three-member trunk label is 75 wide.
		int labelWidth = width / 8;
		int labelHeight = height / rowCount;
		// With zero gaps, FlowLayout wraps the labels at the panel width, so eight single-port
		// widths fill a row.
		portListPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		Port[] ports = portListArray.getAllPorts();
		JPortListLabel label;
		for (int i = 0; i < ports.length; i++) {
			label = new JPortListLabel(ports[i]);
			if (ports[i].isTrunk()) {
				label.setPreferredSize(new Dimension(labelWidth
						* ports[i].getMeberLength(), labelHeight));
			} else {
				label.setPreferredSize(new Dimension(labelWidth, labelHeight));
			}
			portListPanel.add(label);
		}
		setLayout(new BorderLayout());
		add(portListPanel, BorderLayout.CENTER);
		setPreferredSize(new Dimension(width + 2, height + 2));
		// Only the location is used from here; the size was already set above from the port grid.
		Point location = getPopupLocation();
		show(comboBox, location.x, location.y);
	}
	/**
	 * get the popup position.
	 * @return the position
	 */
	private Point getPopupLocation() {
		Dimension popupSize = comboBox.getSize();
		Insets insets = getInsets();
		// reduce the width of the scrollpane by the insets so that the popup
		// is the same width as the combo box.
		popupSize.setSize(popupSize.width - (insets.right + insets.left),
				getPopupHeightForRowCount(comboBox.getMaximumRowCount()));
		// y is the combo box's height, so the popup opens just below it.
		Rectangle popupBounds = computePopupBounds(0, comboBox.getBounds().height,
				popupSize.width, popupSize.height);
		Dimension scrollSize = popupBounds.getSize();
		Point popupLocation = popupBounds.getLocation();

		scroller.setMaximumSize(scrollSize);
		scroller.setPreferredSize(scrollSize);
		scroller.setMinimumSize(scrollSize);
				list.revalidate();
		return popupLocation;

	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	/**
	 * Repainting lets the combo box show the new selection text from PortListArray.toString(); the
	 * cast requires the combo box to be a PortListPicker.
	 */
	public void mouseReleased(MouseEvent e) {
		comboBox.repaint();
		((PortListPicker) comboBox).fireActionEvent();
	}

	/**
	 * mouseEntered.
	 * @param e MouseEvent
	 */
	public void mouseEntered(MouseEvent e) {
	}

	/**
	 * mouseExited.
	 * @param e MouseEvent
	 */
	public void mouseExited(MouseEvent e) {
	}

	/**
	 * clear all component selected.
	 */
	private void clearAllSelectedLabel() {
		// Used in single-select mode: resets every label to the unselected colours, then clears
		// PORT_SELECTED in the array, so the clicked port can become the only selection.
		Component[] labelList = portListPanel.getComponents();
		JPortListLabel label;
		for (int i = 0; i < labelList.length; i++) {
			label = (JPortListLabel) labelList[i];
			label.setOpaque(true);
			label.setBackground(UIManager.getColor("ComboBox.background"));
			label.setForeground(UIManager.getColor("ComboBox.foreground"));
		}
		portListArray.clearSelectedPort();
	}

	/**
	 * label for one port.
	 */
	class JPortListLabel extends JLabel implements MouseListener {
		/**
		 * The same Port object stored in the PortListArray map, because getAllPorts returns the
		 * map's values.
		 */
		private Port port;

		/**
		 * Constructor.
		 * @param port Port
		 */
		public JPortListLabel(Port port) {
			this.port = port;

			this.setHorizontalAlignment(JLabel.CENTER);
			this.setVerticalAlignment(JLabel.CENTER);
			
			// Invalid ports get no text, and because the switch below has no case for -1 they keep
			// the label's default look.
			if (port.getValue() != PortListArray.PORT_INVALID) {
				setText(port.toString());
			}
			addMouseListener(this);
			addMouseListener(PortListPopup.this);
			
			setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
			switch(port.getValue())
			{
			// 0 and 1 are PORT_UNSELECTED and PORT_SELECTED.
			case 0:
				setOpaque(true);
				setBackground(UIManager.getColor("ComboBox.background"));
				setForeground(UIManager.getColor("ComboBox.foreground"));

				break;
			case 1:
				setOpaque(true);
				setBackground(UIManager.getColor("ComboBox.selectionBackground"));
				setForeground(UIManager.getColor("ComboBox.selectionForeground"));
				
				break;
				
			}
		}

		/**
		 * mouseClicked.
		 * @param e MouseEvent
		 */
		public void mouseClicked(MouseEvent e) {
		}

		/**
		 * mousePressed.
		 * @param e MouseEvent
		 */
		public void mousePressed(MouseEvent e) {
		}

		/**
		 * mouseReleased.
		 * @param e MouseEvent
		 */
		public void mouseReleased(MouseEvent e) {
			// Invalid ports ignore clicks. An unselected port becomes selected, and a selected one
			// becomes unselected.
			switch (port.getValue()) {
			case PortListArray.PORT_INVALID :
				break;
			case PortListArray.PORT_UNSELECTED :
				if (!((PortListPicker) comboBox).isMultSelectEnable()) {
					clearAllSelectedLabel();
				}
				port.setValue(PortListArray.PORT_SELECTED);
				setBackground(UIManager.getColor("ComboBox.selectionBackground"));
				setForeground(UIManager.getColor("ComboBox.selectionForeground"));
				break;
			case PortListArray.PORT_SELECTED :
				port.setValue(PortListArray.PORT_UNSELECTED);
				setBackground(UIManager.getColor("ComboBox.background"));
				setForeground(UIManager.getColor("ComboBox.foreground"));	
				break;
			}
		}

		/**
		 * mouseEntered.
		 * @param e MouseEvent
		 */
		public void mouseEntered(MouseEvent e) {
		}

		/**
		 * mouseExited.
		 * @param e MouseEvent
		 */
		public void mouseExited(MouseEvent e) {
		}
	}
}
