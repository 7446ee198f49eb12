/*
 * Shows the network graph in a scroll pane. The constructor wraps the element model's root in a
 * graph model and graph, then jbInit adds drag-to-pan, places the pane and subscribes the graph to
 * model changes. Class-name lists decide what is accepted or rejected, and init connects graph
 * selection to the property table.
 */
package com.rallevik.graph.network;

import com.rallevik.graph.base.IGraphPanel;
import com.rallevik.graph.model.DefaultNEModel;
import com.rallevik.graph.model.MyGraphModel;
import com.rallevik.graph.plugin.basic.PluginUtilFactory;
import com.rallevik.graph.plugin.panel.AbstractPanel;
import com.rallevik.graph.plugin.panel.PropertyTablePanel;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JScrollPane;
import javax.swing.ToolTipManager;

public class GraphPanel extends AbstractPanel implements IGraphPanel {
	public static String ACCEPTCLASSES = "AcceptClasses";

	public static String REJECTCLASSES = "RejectClasses";

	private MyGraphModel graphyModel = null;

	private MyGraph graph = null;

	/**
	 * Screen position and scroll-bar values captured on mouse press, the base for panning while
	 * dragging.
	 */
	int oldX, oldY;
	int startX,startY;

	protected DefaultNEModel neModel = null;

	protected JScrollPane graphPane1 = null;

	protected String[] acceptClass = null;

	protected String[] rejectClass = null;

	public GraphPanel() {
		this(null);
	}

	
    
	public GraphPanel(DefaultNEModel model) {

		try {
			
			this.neModel = model;
			// A null model falls back to the main model held in GlobalContext.
			if (neModel == null) {
				neModel = (DefaultNEModel) GlobalContext
						.get(GlobalContext.MAINNEMODEL);
			}
			graphyModel = new MyGraphModel();

			graphyModel.setRootNe(neModel.getRootNe());
			// The graph model and graph reference each other, so both links are set before jbInit
			// adds listeners.
			graph = new MyGraph(graphyModel, this);
			graphyModel.setGraph(graph);
			this.jbInit();
		} catch (Exception e) {
			// Any failure is printed and the panel stays as far as it was built.
			e.printStackTrace();
		}

	}
	public JScrollPane getGraphPanel(){
		return this.graphPane1;
	}
	public MyGraph getGraph() {
		return graph;
	}
	public void setBackGround(Color color){
		// The color applies only when there is no background image or drawing it is off; null is
		// ignored.
		if(graph.getBkImage()==null || !graph.getDrawBk()){
			if(color!=null)
				graph.setBackground(color);
		}
	}

	private void jbInit() throws Exception {
		// 拖动鼠标平移视图
		this.graph.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent e) {

			}

			public void mousePressed(MouseEvent e) {
				// Screen coordinates keep the offset independent of the graph moving under the
				// pointer as it scrolls.
				oldX=e.getXOnScreen();
				oldY=e.getYOnScreen();
				startX=graphPane1.getHorizontalScrollBar().getValue();
				startY=graphPane1.getVerticalScrollBar().getValue();
				setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}

			public void mouseReleased(MouseEvent e) {
				

			}

			public void mouseEntered(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(MouseEvent e) {
				
			}

		});
		
		this.graph.addMouseMotionListener(new MouseMotionListener() {
		
			public void mouseDragged(MouseEvent e) {
				// Each bar moves by the pointer's screen offset since the press: pressed at x 100
				// with the bar at 40, dragging to x 130 sets it to 70.
				graphPane1.getHorizontalScrollBar().setValue(startX+(e.getXOnScreen()-oldX));
				graphPane1.getVerticalScrollBar().setValue(startY+(e.getYOnScreen()-oldY));
			}

			public void mouseMoved(MouseEvent e) {

			}

		});
		// Created after the listeners, which read it only on mouse events.
		graphPane1 = new JScrollPane(this.graph);

		this.setLayout(new BorderLayout());

		this.add(graphPane1, BorderLayout.CENTER);
		if (neModel != null) {
			neModel.addNEModelListener(this.getGraph());
			graphyModel.setRootNe(neModel.getRootNe());
		}
		// Registration makes Swing ask the graph for tooltips.
		ToolTipManager.sharedInstance().registerComponent(graph);
	}

	public void setBkImage(String fileurl){
		this.graph.setBkImage(fileurl,true);
	}
	
	public void setBkImage(String fileurl,boolean expand){
		this.graph.setBkImage(fileurl,expand);
	}
	public boolean accept(String classname) {
		// A null or empty accept list accepts every class; otherwise only exact matches pass.
		if (acceptClass != null && acceptClass.length > 0) {
			for (int i = 0; i < acceptClass.length; i++) {
				if (classname.equals(acceptClass[i])) {
					return true;
				}
			}
			return false;
		} else {
			return true;
		}
	}

	public boolean reject(String classname) {
		// A null or empty reject list rejects nothing.
		if (rejectClass != null && rejectClass.length > 0) {
			for (int i = 0; i < rejectClass.length; i++) {
				if (classname.equals(rejectClass[i])) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}


	/**
	 * 设置panel，
	 */
	public void init() {
		/**
		 * 初始化属性表
		 */
		Object objPanel = PluginUtilFactory.getInstance().getPluginPanel(
				"MAINPROPERTYPANEL");
		// Without a PropertyTablePanel under that key nothing is connected.
		if (objPanel == null || (!(objPanel instanceof PropertyTablePanel))) {

		}
		else {
		this.graph.addGraphSelectionListener((PropertyTablePanel) objPanel);
		}
	}
}
