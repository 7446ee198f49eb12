/*
 * Single callback that receives an EventObject describing a model change.
 */
package com.rallevik.graph.base;

import java.util.EventListener;
import java.util.EventObject;

/**
 * 说明：网元模型变化的监听接口
 */
public interface INEModelListener extends EventListener {
    public void valueChanged(EventObject e);
}
