/*
 * Wraps a DefaultLink as a JGraph edge cell whose user object is that link. The legend comes from
 * the ClassManager singleton during construction and is stored on both the cell and the link.
 * getNE returns the link typed as DefaultNE, and the attach manager is read from the link on each
 * call.
 */
package com.rallevik.graph.ui.view;

import com.rallevik.graph.base.ILegend;
import com.rallevik.graph.base.ILegended;
import com.rallevik.graph.network.AttachManager;
import com.rallevik.graph.network.ClassManager;
import com.rallevik.graph.network.DefaultLink;
import com.rallevik.graph.network.DefaultNE;

import org.jgraph.graph.DefaultEdge;

/**
 * used to <code>ne</code> as links of Ne
*/
public class DefaultLinkCell extends DefaultEdge implements ILegended{
    DefaultLink link = null;
    ILegend legend = null;

    public DefaultLinkCell(DefaultLink link) {
        super(link);
        this.link = link;
        init();
    }

    private void init() {
        // Runs after link is assigned, because setLegend is called on it.
        legend = ClassManager.getInstance().getLegend(this);
        link.setLegend(legend);
    }

    public DefaultNE getNE() {
        return link;
    }
     public ILegend getLegend(){
        return legend ;
     }
    public AttachManager getAttachManager(){
            return link.getAttachManager();
     }
}
