/*
 * Builds the toolbar buttons that act on a topology graph panel. Each getter makes a new button,
 * with icons from ResourceManager and labels from Messages, and ties it to an action object built
 * around the given GraphPanel. Callers get a fresh button on every call, and nothing is shared
 * between the getters. The init hook required by IContextInit does no work.
 */
package rallevik.ems.gui.addon;

import com.rallevik.graph.base.IContextInit;
import com.rallevik.graph.network.GraphPanel;
import com.rallevik.graph.resource.ResourceManager;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JToggleButton;

import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptToggleButton;

public class MainTopPanelActionPanel_Init implements IContextInit {

	public void init() {

	}

	/**
	 * Builds a toggle button whose action is constructed with the panel. The label is passed to
	 * the constructor as a TranslatorElement, but the text is then cleared, so only the icon
	 * shows.
	 */
	public JToggleButton getChangeLine(GraphPanel graphPanel) {
		JToggleButton jButtonUserDefine = new OptToggleButton(ResourceManager
				.getImageIcon("./tool/line.gif"), Messages.getString("EquMgrBtn1", 0));
		jButtonUserDefine.setPressedIcon(ResourceManager
				.getImageIcon("./tool/line_P.gif"));
		// Sizing the button to its icon's width and height keeps the layout from padding it out.
		// This only works once the icon is set, which the constructor does above.
		jButtonUserDefine.setPreferredSize(new Dimension(jButtonUserDefine
				.getIcon().getIconWidth(), jButtonUserDefine.getIcon()
				.getIconHeight()));
		jButtonUserDefine.setText("");
		jButtonUserDefine.setBorderPainted(false);
		jButtonUserDefine.setBackground(new Color(233, 232, 237));
		jButtonUserDefine.setOpaque(false);
		// Whether the button is shown depends on the "line" switch read through OptButton. A
		// hidden button is still built and wired, so it can be revealed later without rebuilding
		// it.
		jButtonUserDefine.setVisible(OptButton.getButtonEnabled("line")); 
		jButtonUserDefine.addActionListener(new AddLinkLineAction(graphPanel));
		return jButtonUserDefine;
	}

	/**
	 * The save, layout, circular and square getters all follow one pattern: an OptButton gets a
	 * normal icon, a pressed icon and a label key, plus one action constructed with the panel.
	 */
	public JButton getSaveTopo(GraphPanel graphPanel) {
		OptButton jButton_SaveTopo = new OptButton(ResourceManager
				.getImageIcon("./tool/save.gif"), ResourceManager
				.getImageIcon("./tool/save_P.gif"), Messages.getString("EquMgrBtn2", 0));
		jButton_SaveTopo.addActionListener(new SaveTopo(graphPanel));
		return jButton_SaveTopo;
	}

	public JButton getlayout(GraphPanel graphPanel) {
		OptButton jButton_layout = new OptButton(ResourceManager
				.getImageIcon("./tool/layout.gif"), ResourceManager
				.getImageIcon("./tool/layout_P.gif"), Messages.getString("EquMgrBtn3", 0));
		jButton_layout.addActionListener(new AutoLayoutTopo(graphPanel));
		return jButton_layout;
	}

	public JButton getCircularout(GraphPanel graphPanel) {
		OptButton jButton_Circular = new OptButton(ResourceManager
				.getImageIcon("./tool/Circular.gif"), ResourceManager
				.getImageIcon("./tool/Circular_P.gif"), Messages.getString("EquMgrBtn5", 0));
		jButton_Circular.addActionListener(new AutoCircularTopo(graphPanel));
		return jButton_Circular;
	}

	public JButton getAutoSquare(GraphPanel graphPanel) {
		OptButton jButton_Square = new OptButton(ResourceManager
				.getImageIcon("./tool/Square.gif"), ResourceManager
				.getImageIcon("./tool/Square_P.gif"), Messages.getString("EquMgrBtn6", 0));
		jButton_Square.addActionListener(new AutoSquareTopo(graphPanel));
		return jButton_Square;
	}

	/**
	 * Unlike the other buttons, this one is a plain JButton. It is fixed at 25 by 25 pixels by
	 * setting the same size as its maximum, minimum and preferred size, and its tooltip is
	 * resolved to a String right away rather than wrapped in a TranslatorElement.
	 */
	public JButton getLocateNeButton(GraphPanel graphPanel) {
		JButton jButton_LocateNe;
		jButton_LocateNe = new JButton();
		jButton_LocateNe.setMaximumSize(new java.awt.Dimension(25, 25));
		jButton_LocateNe.setMinimumSize(new java.awt.Dimension(25, 25));
		jButton_LocateNe.setPreferredSize(new java.awt.Dimension(25, 25));
		jButton_LocateNe.setToolTipText(Messages.getString("EquMgrBtn4"));
		jButton_LocateNe.setText("");
		jButton_LocateNe
				.setIcon(ResourceManager.getImageIcon("./tool/dingwei.gif"));

		jButton_LocateNe.addActionListener(new LocateNE(graphPanel));
		return jButton_LocateNe;
	}

}
