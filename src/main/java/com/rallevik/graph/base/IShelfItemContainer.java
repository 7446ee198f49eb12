/*
 * Slot-indexed container of IFTObject items. It can set, get, find and remove items by slot, with
 * an optional float reference when setting or listing. It also gives each slot's span, the slot
 * count, and a direction for all slots or for one slot.
 */
package com.rallevik.graph.base;

import java.util.List;

/**
 * <pre>
 * 说明：
 * 定义容器节点的接口
 * </pre>
 */
public interface IShelfItemContainer {

    public void setItem(int slot, IFTObject item);

    public void setItem(int slot, IFTObject item, float reference);

    public IFTObject getItem(int slot);

    public List getItems();

    public List getItems(int slot, float reference);

    public int findItem(IFTObject item);

    public boolean removeItem(IFTObject item);

    public void removeAllItems();

    public float getItemSpan(int slot);

    public int getSlotCount();

    public void setDirection(int direction);

    public void setDirection(int slot, int direction);
}
