/*
 * Data model of network elements and their connections. It can add, look up and remove elements by
 * object or ID, and query or remove connections by element with an int connection type. It also
 * gives source or target ends by direction, replaces old values when an element's value changes,
 * and registers INEModelListener callbacks.
 */
package com.rallevik.graph.base;

import com.rallevik.graph.network.DefaultNE;

import java.util.Collection;
import java.util.List;

/**
 * 说明：网元对象及其连接的数据模型
 */
public interface INEModel {

    /**
     * @return NEobject例如界面上的　图标　ＳＵＢＮＥＴＷＯＲＫ对象
     */
    public Collection getAllObjs();

    public void addNEObj(DefaultNE ne);

    public Object getNEObj(Object obj);

    public void removeNEObj(DefaultNE ne);

    public void removeObjByID(Object id);

    public boolean contains(DefaultNE obj);

    public List getAllConnectObjs();

    public List getConnectionByNE(Object obj, int connType);

    public void removeConnectionByNE(Object obj, int connType);

    /**
     * Returns an array of linked ends for the object, chosen by the int direction argument.
     */
    public Object[] getSourceOrTarget(Object obj, int direction);

    //自动把旧ＮＥ换成新的ＮＥ，这样在删除等与控制有关的操作时，能够通过新的对象进行　只要设备上报有名字变化时，在这个地方统一进行处理　，最大限度地省掉在其他代码里查询这个名字　这一步骤
    //比如传递口令绑定等
    public Object ObjValueChanged(Object oldObj, Object oldV, Object newV);

    /**
     * Listeners added here receive valueChanged calls with an EventObject.
     */
    public void addNEModelListener(INEModelListener modelListener);

    public void removeNEModelListener(INEModelListener modelListener);
}
