/*
 * Wraps one data object as a picker cell with a changeable flag; subclasses supply the key used to
 * look it up and its row title, and the cell's text is the wrapped object's toString.
 */
package rallevik.gui.common.listpicker;

/**
 * list item的封装
 */
public abstract class AbstractListArrayItem
{
    /**
     * Starts at 0, the value of AbstractListArray.UNSELECTED, so a new item counts as unselected.
     */
    private byte flag;
    private Object data;

    /**
     * 包装数据对象
     * 
     * @param data
     */
    public AbstractListArrayItem(Object data)
    {
        super();
        this.data = data;
    }

    public String toString()
    {
        return data.toString();
    }

    /**
     * 用于唯一标识当前项
     * 
     * @return
     */
    public abstract int getKey();

    /**
     * 取得节点标记
     * 
     * @return
     */
    public byte getFlag()
    {
        return flag;
    }

    /**
     * 设置节点标记
     * 
     * @param flag
     */
    public void setFlag(byte flag)
    {
        this.flag = flag;
    }

    /**
     * 取得包装的数据
     * 
     * @return
     */
    public Object getData()
    {
        return data;
    }

    /**
     * 取得当前项的提示文本
     * 
     * @return
     */
    public String getToolTipText()
    {
        return "";
    }

    /**
     * 取得所处的行的标题
     * 
     * @return
     */
    public abstract String getRowTitle();
}
