/*
 * Builds one shared context menu with Start, Stop, Clear and parameter-settings items, labelled
 * from Messages. showMenu enables exactly one of Start or Stop according to
 * DeviceEventInfoPanel.m_isStart, then pops the menu up at the given point. All items share one
 * listener. It logs a debug line and tells the items apart by reference, but the Start, Stop and
 * Clear branches take no action and the parameter item has no branch.
 */
package rallevik.ems.gui.mainFrame.background.deviceeventinfo;

import com.rallevik.commons.utility.debug.Debugger;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptMenuItem;
import rallevik.ems.gui.draw.optswing.OptPopupMenu;

/**
 * <p>
 * Description:日志/错误弹出菜单
 * </p>
 */

public class DeviceEventInfoPopupMenu extends OptPopupMenu
{ // // 菜单创建
    /**
     * Declared before the item fields because instance initializers run in source order. If it
     * came after them, each item would be built with a null listener.
     */
    private EventInfoPopupMenuListener m_menuListener = new EventInfoPopupMenuListener();

    // 构造开始菜单项
    private final OptMenuItem m_miStart = new OptMenuItem(Messages.getString("EventInfoPopupMenu.Start"), m_menuListener);

    // 构造停止菜单项
    private final OptMenuItem m_miStop = new OptMenuItem(Messages.getString("EventInfoPopupMenu.Stop"), m_menuListener);

    // 构造清除菜单项
    private final OptMenuItem m_miClear = new OptMenuItem(Messages.getString("EventInfoPopupMenu.Clear"), m_menuListener);

    // // 构造参数设置菜单项
    private final OptMenuItem m_miPar = new OptMenuItem(Messages.getString("EventInfoPopupMenu.Parameter_Config"), m_menuListener);

    /**
     * Created when the class loads, so the menu labels are looked up at that moment. getMenu
     * always returns this instance, but the public constructor can still build others.
     */
    private static DeviceEventInfoPopupMenu popupMenu = new DeviceEventInfoPopupMenu();

    /**
     * 构造函数
     */
    public DeviceEventInfoPopupMenu()
    {
        // 添加菜单
        drawMenu();

    }

    public static DeviceEventInfoPopupMenu getMenu()
    {
        return popupMenu;
    }

    /**
     * 添加菜单
     */
    private void drawMenu()
    {
        // 添加开始菜单项
        add(m_miStart);
        // 添加停止菜单项
        add(m_miStop);
        // Separators split the menu into three groups: Start/Stop, Clear, and parameter settings.
        addSeparator();
        // 添加清除
        add(m_miClear);
        addSeparator();
        // 添加参数设置菜单项
        add(m_miPar);
    }

    /**
     * 显示上下文菜单
     * 
     * @param comp
     *        上下文菜单所在的组件
     * @param x
     *        上下文菜单的x坐标
     * @param y
     *        上下文菜单的y坐标
     */
    public void showMenu(Component comp, int x, int y)
    {
        // The flag is read each time the menu opens, so the enabled state always follows its
        // current value.
        if (!DeviceEventInfoPanel.m_isStart)
        {
            m_miStart.setEnabled(true);
            m_miStop.setEnabled(false);
        }

        else
        {
            m_miStart.setEnabled(false);
            m_miStop.setEnabled(true);
        }
        // Pops the menu up at (x, y) in the coordinate space of comp.
        this.show(comp, x, y);
    }

    /**
     * <p>
     * Description: 接受菜单的监听器
     * </p>
     */
    private class EventInfoPopupMenuListener extends OptActionListener
    {
        public void actionPerformed(ActionEvent e)
        {

            Debugger.getLogger().logDebug("MenuHandler::actionPerformed: Enter");
            // Items are matched by identity against the fields. A source that is none of them,
            // including the parameter item, matches no branch and does nothing after the log line.
            JMenuItem menuSelected = (JMenuItem) e.getSource();
            if (menuSelected == m_miStart)
            {
                // 可以触发start事件，但没有实现
            }
            else if (menuSelected == m_miStop)
            {
                // 可以触发stop事件，但没有实现
            }
            else if (menuSelected == m_miClear)
            {
                // 可以触发clear事件，但没有实现

            }

        }

    }

}
