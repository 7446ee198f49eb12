package com.rallevik.graph.base;

import java.util.EventListener;
import java.util.EventObject;

/**
 * 说明：IGraphCellListener
 */

public interface IGraphCellListener extends EventListener {
    /**
     * The method name starts with a capital letter, and implementers must match it exactly.
     */
    public void GraphCellChanged(EventObject e);
}
