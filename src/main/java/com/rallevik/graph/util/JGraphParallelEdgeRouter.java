/*
 * Keeps one ParallelEdgeRouter in sharedInstance, so every edge view that needs parallel edges
 * spread apart can use the same router object.
 */
package com.rallevik.graph.util;

import org.jgraph.util.ParallelEdgeRouter;

/**
 * Spreads edges that join the same two cells so that they do not lie on top of each other. The
 * routing itself is jgraph's ParallelEdgeRouter; this gives the graph one shared instance.
 */
public class JGraphParallelEdgeRouter extends ParallelEdgeRouter {

    public static final JGraphParallelEdgeRouter sharedInstance = new JGraphParallelEdgeRouter();

}
