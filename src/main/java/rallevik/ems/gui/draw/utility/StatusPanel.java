/*
 * Builds a status bar of nPane equally wide text labels, followed by optional user components, all
 * in one left-flowing panel. Text reaches a pane through setStatusText, which looks the label up
 * by index and also makes the bar visible, since the bar starts hidden. A resize listener
 * recomputes the label widths from the panel width minus the visible user components, so adding or
 * removing components changes the panes' share. setStatusBarPostion inserts the bar beside a
 * frame, panel, split pane, button, table or dialog, wrapping the target in a new BorderLayout
 * panel where needed, and the close button hides the bar again.
 */
package rallevik.ems.gui.draw.utility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import rallevik.ems.gui.draw.optswing.OptButton;

public class StatusPanel extends JPanel {

	Border border1;

	Border border2;

	/**
	 * One JLabel per pane, in pane order; the indexes given to getLabel and setStatusText refer to
	 * this list.
	 */
	List listLable = new ArrayList();

	/**
	 * Components added with addUserObject, shown after the pane labels; their visible widths are
	 * subtracted from the labels' share on resize.
	 */
	List listComponent = new ArrayList();

	/**
	 * Number of pane labels, at least 1.
	 */
	int nPane = 1;

	/**
	 * Left-aligned flow with no gaps, holding the pane labels followed by the user components.
	 */
	JPanel allPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

	BorderLayout borderLayout1 = new BorderLayout();

	JButton jButton_CLOSE = null;

	/**
	 * Horizontal alignment applied to every pane label.
	 */
	int constraints = SwingConstants.LEFT;

	Component component1;

	boolean hasBorder = false;

	public StatusPanel(String strText) {
		this(strText, SwingConstants.LEFT, 1, false);
	}

	/**
	 * @param nPane
	 *            需要分开的窗格数
	 */
	public StatusPanel(String strText, int alignment, int nPane,
			boolean hasBorder) {
		try {
			constraints = alignment;

			// A zero or negative pane count becomes 1, so at least one label always exists.
			if (nPane <= 0)
				nPane = 1;
			this.nPane = nPane;

			this.hasBorder = hasBorder;

			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public StatusPanel() {
		this("", SwingConstants.LEFT, 1, false); //$NON-NLS-1$
	}

	public StatusPanel(boolean hasBorder) {
		this("", SwingConstants.LEFT, 1, hasBorder); //$NON-NLS-1$
	}

	public StatusPanel(int nPane, boolean hasBorder) {
		this("", SwingConstants.LEFT, nPane, hasBorder); //$NON-NLS-1$
	}

	public StatusPanel(int nPane) {
		this("", SwingConstants.LEFT, nPane, false); //$NON-NLS-1$
	}

	private void setText(int nPaneIndex, String strStatus) {
		JLabel paneLabel = (JLabel) listLable.get(nPaneIndex);
		paneLabel.setText(strStatus);
	}

	void jbInit() throws Exception {

		border1 = new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(
				148, 145, 140));
		border2 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,
				Color.white, Color.white, new Color(103, 101, 98), new Color(
						148, 145, 140));
		allPanel.setPreferredSize(new Dimension(25, 33));

		this.setLayout(borderLayout1);

		// The close button's action hides the whole bar through the adapter class.
		jButton_CLOSE = OptButton.getOptButton(Messages
				.getString("StatusPanel.jButton_CLOSE")); //$NON-NLS-1$
		jButton_CLOSE.setBorder(BorderFactory.createEtchedBorder());

		jButton_CLOSE.setMinimumSize(new Dimension(17, 17));
		jButton_CLOSE.setPreferredSize(new Dimension(17, 17));
		jButton_CLOSE.setMaximumSize(new Dimension(17, 17));

		jButton_CLOSE
				.setToolTipText(Messages.getString("StatusPanel.jButton_CLOSE")); //$NON-NLS-1$

		jButton_CLOSE.setFocusPainted(true);
		jButton_CLOSE.setText("x"); //$NON-NLS-1$
		jButton_CLOSE
				.addActionListener(new StatusPanel_jButton_CLOSE_actionAdapter(
						this));

		for (int i = 0; i < nPane; i++) {
			JLabel paneLabel = new JLabel(""); //$NON-NLS-1$

			paneLabel.setHorizontalAlignment(constraints);
			// Pane borders are drawn only when there is more than one pane.
			if (nPane != 1)
				paneLabel.setBorder(border2);

			listLable.add(paneLabel);

			allPanel.add(paneLabel);
		}

		add(allPanel, BorderLayout.CENTER);

		// On resize the labels split evenly the width left after the visible user components and 4
		// pixels. Example: a panel 600 wide with one visible component 100 wide and 2 panes gives
		// each label (600 - 100 - 4) / 2 = 248.
		this.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				int userObjectWidth = 0;
				for (int i = 0; i < listComponent.size(); i++) {
					JComponent jPanel = (JComponent) listComponent.get(i);
					if (jPanel.isVisible())
						userObjectWidth += jPanel.getPreferredSize().getWidth();
				}
				for (int i = 0; i < listLable.size(); i++) {
					JLabel paneLabel = (JLabel) listLable.get(i);
					paneLabel.setSize(new Dimension((allPanel.getWidth()
							- userObjectWidth - 4)
							/ nPane, allPanel.getHeight()));
					paneLabel.setPreferredSize(new Dimension((allPanel.getWidth()
							- userObjectWidth - 4)
							/ nPane, allPanel.getHeight()));
					paneLabel.updateUI();
				}
			}
		});

		// The bar starts hidden, and the first setStatusText call shows it.
		this.setVisible(false);
	}

	/**
	 * 删除
	 * @param component
	 */
	public void removeUserObject(JComponent component) {
		// Removed from both the list and the panel, so the resize listener no longer counts it.
		listComponent.remove(component);
		allPanel.remove(component);
		allPanel.doLayout();
	}
	
	/**
	 * 添加
	 * @param component
	 */
	public void addUserObject(JComponent component) {
		// User components go after the pane labels in the flow and are counted in the resize
		// width.
		listComponent.add(component);
		allPanel.add(component);
		allPanel.doLayout();
	}

	/**
	 * 删除
	 */
	public void removeUserObject(int nPaneIndex) {
		// The index counts user components, not panes, and an index past the end is ignored.
		if (listComponent.size() <= nPaneIndex)
			return;

		Object obj = listComponent.get(nPaneIndex);

		removeUserObject((JComponent) obj);
	}

	/**
	 * 取
	 */
	public JComponent getUserObject(int nPaneIndex) {
		// Returns null for an index past the end of the user components.
		if (listComponent.size() <= nPaneIndex)
			return null;

		Object obj = listComponent.get(nPaneIndex);

		if (obj == null)
			return null;

		return (JComponent) obj;
	}

	public synchronized void setStatusText(int Total) {
		// Writes a record count into pane 0, using the localized Total and records words.
		setStatusText(Messages.getString("StatusPanel.Total") + " " + Total + " " + Messages.getString("StatusPanel.records")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	public void setStatusText(String strText) {
		setStatusText(0, strText);
	}

	public JLabel getLabel(int nPaneIndex) {
		// Returns null for an index at or past the pane count.
		if (nPane <= nPaneIndex)
			return null;

		Object obj = listLable.get(nPaneIndex);

		if (obj == null)
			return null;

		return (JLabel) obj;
	}

	public void setStatusText(int nPaneIndex, int page, int TotalPage) {
		// With a nonzero page total the current page is added; with zero, only the total is shown.
		if (TotalPage != 0)
			setStatusText(nPaneIndex, Messages.getString("StatusPanel.Total") + " " + TotalPage + " " + Messages.getString("StatusPanel.Page") + "  " + Messages.getString("StatusPanel.currentPage") + " " + page + " ");	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
		else
			setStatusText(nPaneIndex, Messages.getString("StatusPanel.Total") + " " + TotalPage + " " + Messages.getString("StatusPanel.Page")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	public void setStatusText(int nPaneIndex, int Total) {
		setStatusText(nPaneIndex, Messages.getString("StatusPanel.Total") + " " + Total + " " + Messages.getString("StatusPanel.records")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	public void setStatusText(int nPaneIndex, String strText) {
		// The bar is shown before the index check, so an invalid index still makes it visible
		// without changing any text.
		this.setVisible(true);

		JLabel jb = getLabel(nPaneIndex);

		if (jb == null)
			return;

		// The full text goes to the tooltip, and the label gets one space on each side.
		jb.setToolTipText(strText);
		jb.setText(" " + strText + " "); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Inserts the bar beside the given target according to its type, with constraints as the
	 * BorderLayout position; null does nothing, as does any type not handled below.
	 */
	public void setStatusBarPostion(Object parentPanel, Object constraints) {

		if (parentPanel == null)
			return;

		boolean hasReg = false;

		// 如果是一个frame
		Container newPanel = null;//如果是frame

		// For a frame, the bar is added to the content pane.
		if (parentPanel instanceof javax.swing.JFrame) {
			newPanel = ((JFrame) parentPanel).getContentPane();

			JFrame tmFrame = (JFrame) parentPanel;

			newPanel.add(this, constraints);
			newPanel.doLayout();
		} else if (parentPanel instanceof javax.swing.JPanel) {
			// 如果是一个panel的话
			JPanel jp = (JPanel) parentPanel;

			Container jpPar = jp.getParent();

			// A panel with no parent takes the bar itself. Otherwise the panel and the bar are
			// wrapped in a new BorderLayout panel, which is added to the old parent; adding the
			// panel to the wrapper takes it out of its old parent, since an AWT component has one
			// parent.
			if (jpPar == null)
				jp.add(this, constraints);
			else {
				newPanel = new JPanel(new BorderLayout());
				newPanel.add(jp, BorderLayout.CENTER);
				newPanel.add(this, constraints);

				jpPar.add(newPanel);
			}

		} else if (parentPanel instanceof javax.swing.JSplitPane) {
			JSplitPane jp = (JSplitPane) parentPanel;

			Container jpPar = jp.getParent();

			// Same wrapping as for a panel, except that the split pane is removed from its parent
			// explicitly.
			if (jpPar == null)
				jp.add(this, constraints);
			else {
				newPanel = new JPanel(new BorderLayout());
				newPanel.add(jp, BorderLayout.CENTER);
				newPanel.add(this, constraints);
				jpPar.remove(jp);

				jpPar.add(newPanel);
			}

		} else if (parentPanel instanceof javax.swing.JButton) {

			// For a button, the bar is placed in the button's container.
			newPanel = ((JButton) parentPanel).getParent();

			// North or south wraps that container with the bar in a new panel. West removes every
			// child, adds the bar first and re-adds the rest in their old order. Any other
			// position adds the bar directly.
			if (constraints == BorderLayout.SOUTH
					|| constraints == BorderLayout.NORTH) {
				Container newContainer = new JPanel(new BorderLayout());

				Container parentP = newPanel.getParent();

				newContainer.add(newPanel, BorderLayout.CENTER);
				newContainer.add(this, constraints);

				parentP.add(newContainer);
			} else if (constraints == BorderLayout.WEST) {
				// 把状态栏放到最前面，再把原有组件依次加回
				Component[] comps=newPanel.getComponents();
				newPanel.removeAll();
				newPanel.add(this);
                
				for(int i=0;i<comps.length;i++){
					newPanel.add(comps[i]);
				}
				
			} else {
				newPanel.add(this, constraints);
			}
		} else if (parentPanel instanceof javax.swing.JTable) {
			newPanel = new JPanel(new BorderLayout());

			JTable jp = (JTable) parentPanel;

			Container parentP = jp.getParent();

			// A table inside a scroll pane is reached through its viewport, so the wrapper takes
			// the scroll pane rather than the bare table.
			if (parentP instanceof JViewport) {
				parentP = parentP.getParent();
			}

			Container parentPP = parentP.getParent();

			newPanel.add(parentP, BorderLayout.CENTER);
			newPanel.add(this, constraints);

			parentPP.add(newPanel);
		} else if (parentPanel instanceof javax.swing.JDialog) {
			newPanel = new JPanel(new BorderLayout());

			JDialog jp = (JDialog) parentPanel;

			Container parentP = jp.getContentPane();
			// For a dialog, the bar goes into the content pane at the given position.
			parentP.add(this, constraints);
		}

	}

	/**
	 * Close button handler: hides the bar until the next setStatusText call.
	 */
	void jButton_CLOSE_actionPerformed(ActionEvent e) {
		this.setVisible(false);
	}

}
