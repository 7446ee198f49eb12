/*
 * Runs each demo program against a fresh DefaultNEModel and TopoPanel and checks which elements
 * end up as cells in the panel's graph. setUp registers the model as the main model and the one
 * panel under both panel names, so whatever a demo draws lands in this panel. named finds an
 * element of the model by name, and shown tells whether the graph holds a cell for it.
 */
package com.rallevik.graph.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rallevik.graph.model.DefaultNEModel;
import com.rallevik.graph.model.MyGraphModel;
import com.rallevik.graph.network.Card;
import com.rallevik.graph.network.DefaultLink;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.Shelf;
import com.rallevik.graph.network.TopoPanel;
import com.rallevik.graph.plugin.basic.PluginUtilFactory;
import com.rallevik.graph.ui.GlobalContext;

import java.util.Iterator;

import org.junit.Before;
import org.junit.Test;

/**
 * What the library's demo programs show, built into the running model and panel as they do when
 * started inside the application (no window of their own).
 */
public class DemoModelsTest {

	private DefaultNEModel model;

	private TopoPanel panel;

	@Before
	public void setUp() {
		model = new DefaultNEModel();
		GlobalContext.put(GlobalContext.MAINNEMODEL, model);
		panel = new TopoPanel(model);
		// Both names map to the same panel, so a demo drawing on either is seen in panel.
		PluginUtilFactory.getInstance().putPanel("MAINGRAPHPANEL", panel);
		PluginUtilFactory.getInstance().putPanel("PONPANEL", panel);
	}

	private DefaultNE named(String name) {
		// Linear search over all model objects; the first element with that name wins, and null
		// means there is none.
		for (Iterator it = model.getAllObjs().iterator(); it.hasNext();) {
			DefaultNE ne = (DefaultNE) it.next();
			if (name.equals(ne.getName()))
				return ne;
		}
		return null;
	}

	private boolean shown(DefaultNE ne) {
		// False for null, so a name missing from the model reads as not shown.
		return ne != null && panel.getGraph().getFtGraphModel().getCellOfNE(ne) != null;
	}

	@Test
	public void nodeDemoShowsTwoElements() {
		new TestNode().test();
		// Two roots: the two elements and nothing else.
		assertEquals(2, panel.getGraph().getModel().getRootCount());
		assertTrue(shown(named("test1")));
		assertTrue(shown(named("test2")));
	}

	@Test
	public void oltDemoShowsTheOltSplitterAndOnts() {
		new TestOltPanel().test();
		// Five root cells in all for the OLT, the splitter and the ONTs.
		assertEquals(5, panel.getGraph().getModel().getRootCount());
		assertTrue(shown(named("olt12")));
		assertTrue(shown(named("ont2")));
	}

	@Test
	public void topologyDemoShowsTopLevelElementsTheirLinksAndShownChildren() {
		new TestTopoPanel().test();
		MyGraphModel graphModel = panel.getGraph().getFtGraphModel();
		assertTrue(shown(named("子网")));
		assertTrue(shown(named("组")));
		assertTrue(shown(named("test1")));
		assertTrue(shown(named("test4")));
		assertTrue(shown(named("parent")));
		// shown with its parent
		assertTrue(shown(named("child")));
		// inside test4 and the shelf of test1: only after drilling down
		assertTrue(!shown(named("test41")));
		assertTrue(!shown(named("机框2")));
		// Counts the link objects of the model that have a cell in the graph, that is, the links
		// shown.
		int links = 0;
		for (Iterator it = model.getAllObjs().iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof DefaultLink && graphModel.getCellOfNE(obj) != null)
				links++;
		}
		assertEquals(10, links);
	}

	@Test
	public void shelfDemoPutsCardsIntoEveryOtherSlot() {
		new TestShelf().test();
		DefaultNE shelfNe = named("机架1");
		assertTrue(shelfNe instanceof Shelf);
		Shelf shelf = (Shelf) shelfNe;
		// Odd slots 1, 3, 5, 7, 9 and 11 hold cards that are also in the model; slot 2 is checked
		// to be empty.
		for (int i = 1; i < 13; i += 2) {
			assertNotNull(shelf.getCard(i));
			assertTrue(model.contains((Card) shelf.getCard(i)));
		}
		assertNull(shelf.getCard(2));
	}

	@Test
	public void cardRemovedFromTheDemoShelfLeavesItsSlot() {
		new TestShelf().test();
		Shelf shelf = (Shelf) named("机架1");
		// put in without a model, as Shelf.addCard(int, Card) does
		Card card = new Card();
		// Slot 2 is free, so adding succeeds; removing with the model must also detach the card
		// from the shelf.
		assertTrue(shelf.addCard(2, card));
		assertTrue(shelf.removeCard(2, model));
		assertNull(card.getParent());
	}
}
