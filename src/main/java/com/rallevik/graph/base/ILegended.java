package com.rallevik.graph.base;

import com.rallevik.graph.network.AttachManager;
import com.rallevik.graph.network.DefaultNE;

/**
 * This links a view object to its legend, its DefaultNE and the AttachManager holding its
 * attachments.
 */
public interface ILegended {
    /**
     * 取得图形说明对象
     * @return 取得此对象的图形说明对象
     */
    public ILegend getLegend();

    /**
     * 取得相关的数据对象
     * @return 取得相关的数据对象
     */
    public abstract DefaultNE getNE();

    /**
     * 获得包含 与这个对象相关的所有附件的管理者
     * 交由外部判断是否消除
     * @return  与这个对象相关的所有附件的管理者
     */
    public abstract AttachManager getAttachManager();

}
