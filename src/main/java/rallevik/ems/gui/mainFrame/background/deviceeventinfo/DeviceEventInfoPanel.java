/*
 * Shows device events as numbered plain-text lines in a read-only editor pane inside a scroll
 * pane, and turns mouse gestures into view events for the controller. refresh takes either one
 * EventInfo, which replaces the whole text with a single line, or an EventInfo array, whose lines
 * are appended after the existing text. Each line takes its number from a counter shared by every
 * instance, so numbering runs on across panels and refreshes. The static start flag is read by
 * DeviceEventInfoPopupMenu to decide whether Start or Stop is enabled.
 */
package rallevik.ems.gui.mainFrame.background.deviceeventinfo;

import com.ibm.jtc.AbstractViewController;
import com.ibm.jtc.ViewEvent;

import java.awt.event.MouseEvent;

import javax.swing.JEditorPane;

import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.gui.draw.optlistener.OptMouseListener;
import rallevik.ems.gui.draw.utility.LayoutHelper;

/**
 * <p>
 * Description:日志显示界面
 * </p>
 */

public class DeviceEventInfoPanel extends AbstractViewController
{
    /**
     * Created lazily by getM_testArea, so read it through that getter rather than the field, or it
     * may still be null.
     */
    private JEditorPane m_textArea = null;

    /**
     * Shared by all instances and never reset here; the first formatted message is numbered 0, the
     * next 1, and so on.
     */
    private static int line = 0;

    /**
     * 返回文本域的句柄，首次调用时创建。
     * 
     * @return 文本域句柄。
     */
    public JEditorPane getM_testArea()
    {
        if (m_textArea == null)
        {
            // The "text/plain" content type makes the pane show the text literally, with no markup
            // interpretation.
            m_textArea = new JEditorPane("text/plain", "");
        }
        return m_textArea;
    }

    /**
     * Read by DeviceEventInfoPopupMenu.showMenu: false enables Start and disables Stop, true does
     * the opposite. Nothing in this class changes it.
     */
    protected static boolean m_isStart = false;

    /**
     * 错误显示的缺省构造函数
     */
    public DeviceEventInfoPanel()
    {
        // 自定义组件，在此布局
        drawInfoPanel();

    }

    /**
     * 画出错误信息面板。
     */
    private void drawInfoPanel()
    {
        // 为文本域添加滚动分页
        LayoutHelper.createScrollPanel(this, getM_testArea());
        // Read-only, so the text changes only through refresh.
        getM_testArea().setEditable(false);
    }

    /**
     * 消息与AM通信方法
     * 
     * @param e -
     *        消息源
     */
    private void connToAM(ViewEvent e)
    {
        // The event is re-sourced to this panel before firing, so the receiver sees the panel
        // rather than the inner listener that created it.
        e.setSource(this);
        fireViewEvent(e);
    }

    /**
     * <p>
     * Description:鼠标事件适配器。 说明：此类的意义，如果左键双击，在底部出现一个窗口显示错误细节。 如果右键单击。 触发弹出菜单。
     * </p>
     */
    private class InfoMouseListener extends OptMouseListener
    {
        /**
         * 重载此方法进行鼠标事件触发。 本方法处理鼠标左键或者右键。
         * 
         * @param e
         *        鼠标事件。 说明：此类的意义，如果左键双击，在底部出现一个窗口显示错误细节。 如果右键单击。 触发弹出菜单。
         */
        public void mouseReleased(MouseEvent e)
        {
            // A left double click sends view event 3130 and a right single click sends 217, each
            // carrying the mouse event as data; any other button or click count sends nothing.
            if ((e.getClickCount() == 2) && (e.getButton() == MouseEvent.BUTTON1))
            {
                ViewEvent ve = new ViewEvent(this, 3130);
                ve.setData(e);
                connToAM(ve);
            }
            else if ((e.getClickCount() == 1) && (e.getButton() == MouseEvent.BUTTON3))
            {
                ViewEvent ve = new ViewEvent(this, 217);
                ve.setData(e);
                connToAM(ve);
            }

        }
    }

    private String generateEventMessage(EventInfo eventInfo)
    {
        StringBuffer buf = new StringBuffer();

        // Post-increment: the current counter value is printed and then advanced. The leading
        // newline puts each message on its own line.
        buf.append("\n" + line++ + ":");
        buf.append("EventType = " + eventInfo.eventType + ",");
        buf.append("SouceInstance = " + eventInfo.sourceObjectInstance);
        

        return buf.toString();

    }

    public void refresh(Object obj)
    {
        // A single event replaces the whole text, so earlier lines are dropped.
        if (obj instanceof EventInfo)
        {
            EventInfo info = (EventInfo) obj;
            getM_testArea().setText(generateEventMessage(info));
        }
        // For an array, each element is appended in order; an empty array leaves the text
        // unchanged.
        if (obj instanceof EventInfo[])
        {
            EventInfo[] eventL = (EventInfo[]) obj;
            for (int i = 0; i < eventL.length; i++)
            {
                // The whole string is read back and rewritten for every element, so the cost grows
                // with the text already shown.
                getM_testArea().setText(getM_testArea().getText() + generateEventMessage(eventL[i]));
            }
        }
    }

}
