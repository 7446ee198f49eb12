/*
 * One no-argument cleanup hook that several classes implement.
 */
package com.rallevik.graph.base;

/**
 * 说明：多个类需要实现的接口
 */
public interface ICleanup {
    public void cleanup();
}
