/*
 * Describes one change of graph cells: a type code from 1 to 5 for add, group add, removal, link
 * add or update. It also carries the changed cells, the model and any extra objects.
 */
package com.rallevik.graph.base;

import org.jgraph.graph.GraphCell;

/**
 * 功能:图元变化事件接口IObjectChange
 * 结果:图元变化事件接口IObjectChange
 *
 */
public interface IObjectChange {

    final static public int OBJECT_ADD = 1;

    final static public int OBJECT_GROUP_ADD = 2;

    final static public int OBJECT_REMOVED = 3;

    final static public int OBJECT_LINK_ADD = 4;

    final static public int OBJECT_UPDATE = 5;

    public int getChangeType();

    public GraphCell[] getChangeCells();

    public INEModel getNEModel();

    public Object[] getOthers();

}
