package rallevik.ems.gui.view.frameskelecton;

/**
 * 添加, 删除, 更改类数据的操作视图 <br>
 * <br>
 * 
 */
public interface IProcessView {

    /**
     * 查看,添加界面,设置数据
     * 
     * @param data
     */
    public void setData(Object data);
}
