/*
 * Ties a drawn element to its DefaultNE network element and to a hotspot point.
 */
package com.rallevik.graph.base;

import com.rallevik.graph.network.DefaultNE;

import java.awt.Point;

/**
 * 表示网元对应的图元需要实现的接口
 */
public interface IElementUI {

    /**
     * 网元定义
     */
    public abstract DefaultNE getElement();

    public abstract Point getHotspot();

}
