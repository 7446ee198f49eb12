package org.jgraph.example;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.event.UndoableEditEvent;

import org.jgraph.JGraph;
import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultPort;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphUndoManager;

/**
 * Large Example
 */
public class HugeGraphTest extends GraphEd
{

	/**
	 * Builds 5000 vertices chained by 4999 edges and inserts them with one call.
	 */
	public static void main(String[] args)
	{
		JFrame frame = new JFrame("Large Graph Test");
		frame.getContentPane().add(new HugeGraphTest());
		frame.setSize(520, 390);
		frame.setVisible(true);
	}

	public HugeGraphTest()
	{
		getContentPane().setLayout(new BorderLayout());

		//Construct Model and Graph
		GraphEd.MyModel model = new GraphEd.MyModel();
		graph = new GraphEd.MyGraph(model);
		// Keeps the thousands of inserted cells from all becoming selected after the insert.
		graph.getGraphLayoutCache().setSelectsAllInsertedCells(false);

		// Use a undo manager to collect all undoable-edits
		undoManager = new GraphUndoManager()
		{

			// Override Superclass
			public void undoableEditHappened(UndoableEditEvent e) {
				// First Invoke Superclass
				super.undoableEditHappened(e);
				// Then Update Undo/Redo Buttons
				updateHistoryButtons();
			}
		};

		// Add the listener.  
		graph.getModel().addUndoableEditListener(undoManager);

		// Add a Graph SelectionListener.  
		graph.getSelectionModel().addGraphSelectionListener(this);

		// Add a Keyboard Handler.  
		graph.addKeyListener(this);

		// Add the Components.
		getContentPane().add(createToolBar(), BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(graph), BorderLayout.CENTER);

		// Runs after the undo and selection listeners are added, so the insert reaches them.
		insertInitialCells(graph);
	}

	public void insertInitialCells(JGraph graph)
	{
		// Port of the previous cell, target of the next edge
		DefaultPort lastPort = null;
		
		// Create a Cell Hierarchy
		graph.setCloneable(true);
		graph.setInvokesStopCellEditing(true);
		graph.setJumpToDefaultPort(true);
		// Vertices sit at even indices and the edge to the previous vertex at the next odd index,
		// e.g. vertex 2 at cells[2] and its edge at cells[3].
		DefaultGraphCell[] cells = new DefaultGraphCell[10000];
		// Shared connection set for all edges
		ConnectionSet cs = new ConnectionSet();

		// Create a Shared Map for Nested Hashtables
		Map nested = new Hashtable();

		for (int i = 0; i < 10000; i+=2)
		{
			DefaultGraphCell cell = new DefaultGraphCell(new Integer(i).toString());

			// Create Nested Map (from Cells to Attributes)
			Map attributes = new Hashtable();
			nested.put(cell, attributes);

			// Create Vertex Attributes
			Rectangle2D bounds;
			// Since i is even, each row holds 50 vertices 256 apart, e.g. i=102 gives
			// x=20+128*2=276, y=20+32*1=52.
			if (i != 0)
				bounds = new Rectangle2D.Double(20 + 128 * (i % 100), 20 + 32 * (i / 100), 100, 20);
			else
				bounds = new Rectangle2D.Double(20, 20, 100, 20);
			GraphConstants.setBounds(attributes, bounds);
			GraphConstants.setBorderColor(attributes, Color.black);
			GraphConstants.setBackground(attributes, Color.yellow);
			nested.put(cell, attributes);

			DefaultPort port = new DefaultPort();
			cell.add(port);
			port.setParent(cell);

			cells[i] = cell;

			if (lastPort != null)
			{
				DefaultEdge edge = new DefaultEdge();
				// Each edge runs from the new vertex back to the previous one; the connection set
				// records the same ends for the insert.
				edge.setSource(port);
				edge.setTarget(lastPort);

				// Add Connection
				Map edgeAttrib = new Hashtable();
				nested.put(edge, edgeAttrib);

				int arrow = 1;
				GraphConstants.setLineEnd(edgeAttrib, arrow);
				GraphConstants.setEndFill(edgeAttrib, true);
				cs.connect(edge, port, lastPort);
				cells[i+1] = edge;
			}
			lastPort = port;
		}
		// Cells, attributes and connections go in as one call, so the whole chain is laid out and
		// connected at once.
		graph.getGraphLayoutCache().insert(cells, nested, cs, null, null);
	}
}
