/*
 * Adds or removes the card at a slot index within an INEModel. Both calls return a boolean result.
 */
package com.rallevik.graph.base;

import com.rallevik.graph.network.ShelfItem;

/**
  * <pre>给一个机框增加一个板卡,原则上只为机框准备 板卡移动或移除事件响应</pre>
  * @see com.rallevik.graph.network.ShelfItem
  */
public interface IShelf {

    public boolean removeCard(int slotIndex, INEModel model);

    public boolean addCard(int slotIndex, ShelfItem card, INEModel model);
}
