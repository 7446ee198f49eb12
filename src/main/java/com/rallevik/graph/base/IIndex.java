package com.rallevik.graph.base;

/**
 * 说明：多个类需要实现的接口
 */
public interface IIndex {
    /**
     * This is the implementer's serial number; IShelfItem inherits it.
     */
    public int getSerial();
}
