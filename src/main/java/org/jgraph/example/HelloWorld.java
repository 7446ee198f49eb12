/*
 * Builds and shows a small JGraph scene. First it inserts two plain cells joined by two edges,
 * then three network-element vertices and one link cell, each carrying a red text balloon, and
 * puts the graph in a frame under a "line" button. main only constructs the object and calls init.
 * The init method works on the static model and graph, so every instance draws into the same
 * graph. createVertex and createLink wrap DefaultNE and DefaultLink model objects in view cells
 * that init then wires together.
 */
package org.jgraph.example;

import com.rallevik.graph.base.IFTObject;
import com.rallevik.graph.network.DefaultLink;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.ui.view.DefaultLinkCell;
import com.rallevik.graph.ui.view.DefaultNECell;
import com.rallevik.graph.util.AlarmBalloon;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.jgraph.JGraph;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.DefaultPort;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphModel;

public class HelloWorld
{	
	/**
	 * Slots 0 to 2 hold the vertices from createVertex and slot 3 holds the link, so the array is
	 * inserted in one call at the end of init.
	 */
	DefaultGraphCell[] cells = new DefaultGraphCell[4];
	DefaultLinkCell edge = null;
	/**
	 * Static, so the model and the graph that displays it are shared by all HelloWorld instances.
	 */
	public static GraphModel model = new DefaultGraphModel();
	public static JGraph graph = new JGraph(model);
	
	public HelloWorld()
	{
	}
	
	static ImageIcon icon = null;
	public static void main(String[] args)
	{
		HelloWorld hello = new HelloWorld();
		hello.init();
	}
	public void init()
	{
		icon = new ImageIcon("E:\\1.gif");
		graph.setCloneable(true);
		graph.setInvokesStopCellEditing(true);
		graph.setJumpToDefaultPort(true);
	
		DefaultGraphCell cella = new DefaultGraphCell("a");
		DefaultGraphCell cellb = new DefaultGraphCell("b");
		
		DefaultEdge edge1 = new DefaultEdge("edge1");
		DefaultEdge edge2 = new DefaultEdge("edge2");
		
		// Each cell gets its own port as a child, and the port's parent is set back to the cell so
		// the two stay consistent.
		DefaultPort port = new DefaultPort();
		cella.add(port);
		port.setParent(cella);
		
		DefaultPort port1 = new DefaultPort();
		cellb.add(port1);
		port1.setParent(cellb);
		
		// These edges take the cells themselves as source and target, not their ports.
		edge1.setSource(cella);
		edge1.setTarget(cellb);
		edge2.setSource(cella);
		edge2.setTarget(cellb);
		graph.getGraphLayoutCache().insert(new Object[]{cella, cellb, edge1, edge2});
		
		DefaultNE ne3 = new DefaultNE();
		cells[1] = createVertex(ne3,"hello", 20, 20, 40, 20,Color.blue,false);
		
		DefaultNE ne1 = new DefaultNE();
		cells[0] = createVertex(ne1,"World", 140, 140, 40, 20,Color.red,false);

		DefaultNE ne2 = new DefaultNE();
		cells[2] = createVertex(ne2,"World11", 440, 340, 40, 20,Color.ORANGE,false);
		
		// The link's model endpoints are ne1 and ne2, while its view endpoints are set separately
		// to the first children of cells[0] ("World") and cells[1] ("hello"), which are the ports
		// that createVertex added.
		edge = createLink(ne1,ne2);
		edge.setSource(cells[0].getChildAt(0));
		edge.setTarget(cells[1].getChildAt(0));
		cells[3] = edge;
		
		int arrow = 1;

		// The end decoration and its fill are written into the link cell's own attribute map
		// before it is inserted.
		GraphConstants.setLineEnd(edge.getAttributes(), arrow);
		GraphConstants.setEndFill(edge.getAttributes(), true);
		

		graph.getGraphLayoutCache().insert(cells);
		
		JFrame frame = new JFrame();
		
		frame.getContentPane().add(new JScrollPane(graph));
		JButton button = new JButton("line");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		button.addActionListener(new testActionList());
		// The content pane uses BorderLayout, so the button goes at the top and the scroll pane,
		// added without a constraint, fills the centre.
		frame.getContentPane().add(button,"North");
		frame.pack();
		frame.setVisible(true);
	}
	class testActionList implements ActionListener
	{

		public void actionPerformed(ActionEvent e)
		{
			
		}
		
	}
	public static DefaultLinkCell createLink(IFTObject from, IFTObject to)
	{
		DefaultLink link = new DefaultLink(from, to); 
		AlarmBalloon alarmBall = new AlarmBalloon();
		alarmBall.setText("C5+");
		alarmBall.setColor(Color.red);
		link.addAttachment(alarmBall);
		DefaultLinkCell edge=new DefaultLinkCell(link);
		return edge;
	}

	/**
	 * Names the element, attaches a red balloon to it, and wraps it in a cell whose only child is
	 * a new port. init depends on that port being child 0.
	 */
	public static DefaultNECell createVertex(DefaultNE ne,String name, double x, double y,
			double w, double h, Color bg, boolean raised)
	{
		ne.setName(name);
		AlarmBalloon alarmBall = new AlarmBalloon();
		alarmBall.setText("C5+");
		alarmBall.setColor(Color.red);
		ne.addAttachment(alarmBall);
		System.out.println(ne.hashCode());
		DefaultNECell cell = new DefaultNECell(ne);
		DefaultPort port = new DefaultPort();
		cell.add(port);
		port.setParent(cell);
		return cell;
	}
}
