/*
 * Keeps a synchronized map from each object's ID to the graph cell that shows it, and uses that
 * map to filter inserts so that one ID gets at most one cell through insert. insert keeps only
 * roots that implement ILegended and whose NE ID is not yet in the map, registers each one, then
 * hands the survivors to DefaultGraphModel.insert. The lookup and register methods cast their
 * argument to IFTObject (containNe to DefaultNE) and key by getID(), so a wrong type throws
 * ClassCastException.
 */
package com.rallevik.graph.model;

import com.rallevik.graph.base.IFTObject;
import com.rallevik.graph.base.ILegended;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.NeCellFactory;
import com.rallevik.graph.ui.view.MyGraph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.undo.UndoableEdit;

import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.ParentMap;

public class MyGraphModel extends DefaultGraphModel {

    private String[] acceptClass = null;
    private String[] rejectClass = null;
    private String rootNeClass = "DefaultNE";
    private DefaultNE rootNe = DefaultNE.ROOTNE;
    MyGraph graph = null;
    /**
     * Keyed by getID() rather than by the object itself, so two distinct objects with equal IDs
     * share one entry.
     */
    protected Map allObjs_Cell = Collections.synchronizedMap(new HashMap());

    /**
     * Returns null both for a null argument and for an ID with no registered cell.
     */
    public synchronized Object getCellOfNE(Object ftObject) {
        if (ftObject == null) {
            return null;
        }
        Object cell = allObjs_Cell.get(((IFTObject) ftObject).getID());
        return cell;
    }

    /**
     * Replaces any cell already registered under the same ID; the object itself is not stored,
     * only its ID.
     */
    public synchronized void putCellOfNE(Object ftObject, Object cell) {
        allObjs_Cell.remove(((IFTObject) ftObject).getID());
        allObjs_Cell.put(((IFTObject) ftObject).getID(), cell);
    }

    public synchronized void removeCellOfNE(Object ftObject) {
        allObjs_Cell.remove(((IFTObject) ftObject).getID());
    }

    public synchronized void removeCellByNEID(Object neid) {
        allObjs_Cell.remove(neid);
    }

    public void setRootNeClass(String neClass) {
        this.rootNeClass = neClass;
    }

    public String getRootNeClass() {
        return rootNeClass;
    }

    public void setRootNe(DefaultNE rootNe) {
        this.rootNe = rootNe;
    }

    public void setGraph(MyGraph graph) {
        this.graph = graph;
    }

    public DefaultNE getRootNe() {
        return rootNe;
    }

    /**
     * True only when a cell is registered under the NE's ID, whether added by insert or by
     * putCellOfNE.
     */
    public boolean containNe(Object ne) {
        return allObjs_Cell.containsKey(((DefaultNE) ne).getID());
    }

    public void addGroup(DefaultNE parentNe) {
        // The array is sized from getChildCount(), so the enumeration is expected to yield exactly
        // that many children; more would overrun the array.
        DefaultNE[] nes = new DefaultNE[parentNe.getChildCount()];
        Enumeration enu = parentNe.children();
        for (int i = 0; enu.hasMoreElements(); ++i) {
            nes[i] = (DefaultNE) enu.nextElement();
        }
        addGroup(parentNe, nes);
    }

    public void addGroup(IFTObject parent, IFTObject[] ftObjects) {
        // Null, empty and single-element arrays return at once.
        if (ftObjects == null || ftObjects.length <= 1) {
            return;
        } else {
            List list = new ArrayList();
            DefaultGraphCell cell;
            for (int i = 0; i < ftObjects.length; ++i) {
                // Asks NeCellFactory for a cell for each object and skips objects for which it
                // returns null.
                cell = NeCellFactory.getNeCell(this, ftObjects[i]);
                if (cell == null) {
                    continue;

                }
                list.add(cell);
            }
        }
    }

    // Only legended cells whose NE is not yet registered are inserted.
    public void insert(Object[] roots, Map attributes, ConnectionSet cs,
                       ParentMap pm, UndoableEdit[] edits) {
        // Roots that are not ILegended are dropped silently. Each accepted root is registered
        // before the next is checked, so duplicates within one call are filtered too: roots
        // [a(ne1), b(ne1), c(plain)] insert only a.
        Vector validRoots = new Vector();
        for (int i = 0; i < roots.length; ++i) {
            if (roots[i] instanceof ILegended) {
                if (containNe( ( (ILegended) roots[i]).getNE())) {
                    continue;
                }
                else {
                    putCellOfNE( ( (ILegended) roots[i]).getNE(), roots[i]);
                    validRoots.add(roots[i]);
                }
            }
        }
        // Only the filtered roots reach the superclass; attributes, connection set, parent map and
        // edits are passed unchanged.
        super.insert(validRoots.toArray(new Object[] {}), attributes, cs, pm,
                     edits);
    }
}
