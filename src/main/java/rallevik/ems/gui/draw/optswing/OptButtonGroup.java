package rallevik.ems.gui.draw.optswing;

import javax.swing.ButtonGroup;

/*
 * ButtonGroup是类似单选框的多件集合。属于扩展控件系列类。对其不扩展。
 *
 */
public class OptButtonGroup extends ButtonGroup
{
    /**
     * 构造函数。
     */
    public OptButtonGroup()
    {
    }
}
