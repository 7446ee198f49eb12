/*
 * Serves as the Swing container for the tree-map area, laid out as a BorderLayout with a 10-pixel
 * vertical gap. It listens to AMTreeMapPanel for placement requests and adds or removes components
 * accordingly. init must run before anything appears, because it registers this panel as listener
 * and then triggers AMTreeMapPanel.init, whose placement event this class handles. Every container
 * change is deferred to the event dispatch thread.
 */
package rallevik.ems.gui.mainFrame.background.treeMap;

import com.ibm.jtc.AbstractViewController;
import com.ibm.jtc.PlacementEvent;
import com.ibm.jtc.PlacementListener;
import com.ibm.jtc.TopEvent;
import com.ibm.jtc.TopListener;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class TreeMapPanel extends AbstractViewController implements
		PlacementListener, TopListener {

	private static TreeMapPanel treeMapPanel = new TreeMapPanel();
	/**
	 * Cached reference to the AMTreeMapPanel singleton; clearTreamMap resets it to null.
	 */
	AMTreeMapPanel amTreeMapPanel;

	private AMTreeMapPanel getAM() {
		if (amTreeMapPanel == null) {
			amTreeMapPanel = AMTreeMapPanel.getInstance();
		}
		return amTreeMapPanel;
	}
	public void init(){
		getAM().addPlacementListener(this);
		getAM().addTopListener(this);
		getAM().init();
	}
	public void reinit(){
		getAM().reinit();
	}

	private TreeMapPanel() {
		drawMainPanel();

	}

	public static TreeMapPanel getTreeMap() {
		if (treeMapPanel == null) {
			treeMapPanel = new TreeMapPanel();
		}
		return treeMapPanel;
	}
	
	/**
	 * Drops the cached instance so the next getTreeMap builds a fresh panel; the AMTreeMapPanel
	 * singleton itself is not recreated.
	 */
	public static void clearTreamMap() {
		if (treeMapPanel != null) {
			treeMapPanel.amTreeMapPanel = null;
			treeMapPanel = null;
		}
	}

	public JPanel getPanel() {
		return this;
	}

	private JPanel drawMainPanel() {
		this.setLayout(new BorderLayout(0, 10));
		return this;
	}

	public void topEventPerformed(TopEvent topevent) {
	}

	/**
	 * Major code 1 adds the event's component with the event data as its BorderLayout constraint,
	 * for example "Center". Code 3 removes the component, and any other code is ignored.
	 */
	public void placementEventPerformed(PlacementEvent e) {
		final Component c = e.getComponent();
		final Object data = e.getData();
		switch (e.getMajor()) {
		/** A request to add a component into the view. */
		case 1:
			// The change is queued on the event dispatch thread, where Swing containers are
			// changed; validate then repaint shows the new layout.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					getPanel().add(c, (String) data);
					TreeMapPanel.this.validate();
					TreeMapPanel.this.repaint();
				}
			});
			break;
		/** A request to remove a component from the view. */
		case 3:
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					getPanel().remove(c);
					TreeMapPanel.this.validate();
					TreeMapPanel.this.repaint();
				}
			});
			break;
		}
	}

}
