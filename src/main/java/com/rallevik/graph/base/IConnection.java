/*
 * Describes a link between two cells by its source and target ends, whether it is directed, and
 * how links compare equal.
 */
package com.rallevik.graph.base;

/**
 * 说明：IConnection定义了Cell之间的链接接口
 */
public interface IConnection {

    //查找链接的方向
    public static final int FROM_TARGET = 1, FROM_SOURCE = 1 << 1, FROM_ALL = 1 | FROM_SOURCE;

    Object getSource();

    Object getTarget();

    boolean isDirection();

    boolean equals(Object obj);
}
