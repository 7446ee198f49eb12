/*
 * Builds a labelled Swing panel holding a date text field and a time text field, each paired with
 * a scroll bar, and hands all editing logic to a TimeHandler. The constructor that takes a name
 * draws the components and installs placeholder documents; onInit then fills in the present date
 * and time. Mouse and scroll-bar listeners forward events to the handler and log any exception
 * instead of letting it escape. The public getters, checks and comparisons also go through the
 * handler, which parses whatever text the fields hold at that moment.
 */
package rallevik.ems.gui.component.time;

import com.rallevik.commons.utility.debug.Debugger;

import java.awt.Dimension;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

import rallevik.ems.gui.draw.optlistener.OptAdjustmentListener;
import rallevik.ems.gui.draw.optlistener.OptMouseListener;
import rallevik.ems.gui.draw.optlistener.OptMouseMotionListener;
import rallevik.ems.gui.draw.optswing.OptLabel;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.LayoutHelper;

public class TimePanel
{
    private JPanel timePanel;
    private String m_name;

    /**
     * These supply the text field, scroll bar and label that drawPanel fetches.
     */
    private TimeComp m_compDate = new TimeComp("Date", 8);
    private TimeComp m_compTime = new TimeComp("time", 7);

    protected OptTextField m_txtDate;
    protected OptTextField m_txtTime;

    /**
     * Created with this before the constructor body runs. TimeHandler's constructor only stores
     * the reference, so the handler becomes usable once drawPanel has set the text fields.
     */
    private TimeHandler m_handler = new TimeHandler(this);

    /**
     * The listeners are built in field initializers, so they exist by the time the constructor
     * calls drawPanel.
     */
    private DateMouseListener m_dateMouseListener = new DateMouseListener();
    private TimeMouseListener m_timeMouseListener = new TimeMouseListener();
    private DateMouseMotionListener m_dateMouseMotionListener =
            new DateMouseMotionListener();
    private TimeMouseMotionListener m_timeMouseMotionListener =
            new TimeMouseMotionListener();
    private DateAdjustmentListener m_dateAdjustmentListener =
            new DateAdjustmentListener();
    private TimeAdjustmentListener m_timeAdjustmentListener =
            new TimeAdjustmentListener();

    /**
     * The name becomes the text of the panel's label.
     */
    public TimePanel(String name)
    {
        m_name = name;
        drawPanel();
    }

    /**
     * Builds no components, so timePanel and both text fields stay null.
     */
    public TimePanel()
    {
    }

    public JPanel getPanel()
    {
        return timePanel;
    }

    private JPanel drawPanel()
    {
        // Both fields get a placeholder TimeDocument below, so getTimeDocument's cast and the
        // m_step offsets hold before onInit writes real values.
        m_txtDate = m_compDate.getText();
        m_txtTime = m_compTime.getText();

        //*********************************************************date
        m_txtDate.setDocument(new TimeDocument
                              (m_txtDate, "0000 - 00 - 00"));
        m_txtDate.addMouseListener(m_dateMouseListener);
        m_txtDate.addMouseMotionListener(m_dateMouseMotionListener);

        //*********************************************************time
        m_txtTime.setDocument(new TimeDocument
                              (m_txtTime, "00 : 00 : 00"));
        m_txtTime.addMouseListener(m_timeMouseListener);
        m_txtTime.addMouseMotionListener(m_timeMouseMotionListener);

        //*********************************************************date
        JScrollBar dateSB = m_compDate.getScrollBar();
        // Each scroll bar drives the field roll in TimeHandler through its adjustment listener.
        dateSB.addAdjustmentListener(m_dateAdjustmentListener);

        //*********************************************************time
        JScrollBar timeSB = m_compTime.getScrollBar();
        timeSB.addAdjustmentListener(m_timeAdjustmentListener);

        // The date row is laid out first, then the time row.
        TimeComp lapComps[] = new TimeComp[2];
        lapComps[0] = m_compDate;
        lapComps[1] = m_compTime;

        JPanel lapCompsPanel = createTimeLabCompBoxGrid(lapComps);
        OptLabel timeLabel = new OptLabel(m_name);
        JPanel timeLabelPanel = LayoutHelper.createFlowLayoutPanel(
            timeLabel, 1, 0);
        JComponent[] panels = new JComponent[2];
        panels[0] = timeLabelPanel;
        panels[1] = lapCompsPanel;

        // Places the label panel beside the panel of rows.
        timePanel = LayoutHelper.createXBoxGrid(panels, 1, 5);

        return timePanel;
    }

    /**
     * Builds one row per entry, with the component first and its label after it. A null entry gets
     * empty filler panels sized to the previous entry's heights and reuses the previous offset, so
     * the rows keep the same spacing.
     */
    private JPanel createTimeLabCompBoxGrid(TimeComp[] labComps)
    {
        JPanel panel = OptPanelFactory.createXBoxPanel();

        int offset = 0;
        int labHeight = 0;
        int compHeight = 0;
        for (int i=0; i< labComps.length; i++ )
        {
            JComponent[] labels = new JComponent[1];
            JComponent[] comps = new JComponent[1];
            if(labComps[i]!=null)
            {
                labels[0] = labComps[i].getLabel();
                comps[0] = labComps[i];

                Dimension dmLabel = labels[0].getPreferredSize();
                labHeight = (int)dmLabel.getHeight();
                Dimension dmComp = comps[0].getPreferredSize();
                compHeight = (int)dmComp.getHeight();

                // Label height minus component height; half of it is passed twice to
                // createSpacePanel. A label 20 pixels high beside a component 16 high gives offset
                // 4 and padding values of 2.
                offset = labHeight - compHeight;
            }
            else
            {
                labels[0] =  LayoutHelper.createFillPanel(new Dimension(0,
                    labHeight));
                comps[0] =  LayoutHelper.createFillPanel(new Dimension(0,
                    compHeight));
            }
            JPanel labPanel = LayoutHelper.createFlowLayoutPanel(labels, 1, 0,
                10 + offset);
            labPanel = LayoutHelper.createSpacePanel(labPanel, offset / 2, 0,
                                                     offset / 2, 0);
            JPanel compsPanel = LayoutHelper.createXBoxGrid(comps, 1, 0);
            compsPanel = LayoutHelper.createSpacePanel(compsPanel, 0, 0, 0, 5);

            JPanel hPanel = OptPanelFactory.createFlowPanel();
            hPanel.add(compsPanel);
            hPanel.add(labPanel);
            panel.add(hPanel);
        }
        return panel;
    }

    /**
     * Call after construction; replaces the placeholders with the present date and time.
     */
    public void onInit()
    {
        getHandler().init();
    }

    /**
     * The cast holds because every setDocument call here installs a TimeDocument; any other
     * document type would raise ClassCastException.
     */
    protected TimeDocument getTimeDocument(OptTextField m_txt)
    {
        return (TimeDocument)m_txt.getDocument();
    }

    public TimeHandler getHandler()
    {
        return m_handler;
    }

    /**
     * Each getter parses the current text on every call; non-digit text raises
     * NumberFormatException from the handler.
     */
    public int getYear()
    {
        return getHandler().getYearValue();
    }

    public int getMonth()
    {
        return getHandler().getMonthValue();
    }

    public int getDay()
    {
        return getHandler().getDayValue();
    }

    public int getHour()
    {
        return getHandler().getHourValue();
    }

    public int getMinute()
    {
        return getHandler().getMinuteValue();
    }

    public int getSecond()
    {
        return getHandler().getSecondValue();
    }

    public void setEditable(boolean editable)
    {
        getHandler().setEditable(editable);
    }

    public void setCurrentDate()
    {
        getHandler().setCurrentDateValue();
    }

    public void setCurrentTime()
    {
        getHandler().setCurrentTimeValue();
    }

    public boolean checkValidDate()
    {
        return getHandler().checkValidDateValue();
    }

    public boolean checkValidTime()
    {
        return getHandler().checkValidTimeValue();
    }

    /**
     * Returns true only when this panel's moment is strictly earlier than endTime's.
     */
    public boolean compareEndTime(TimePanel endTime)
    {
        return getHandler().compareTimeValue(endTime);
    }

    /**
     * Returns true only when this panel's moment is strictly earlier than the present.
     */
    public boolean compareCurrentTime()
    {
        return getHandler().compareCurrentTimeValue();
    }

    /**
     * Catching every Exception keeps a failure such as a parse error from reaching the Swing event
     * thread; it is logged instead. The other listener classes follow the same pattern.
     */
    private class DateMouseListener extends OptMouseListener
    {
        @Override
        public void mousePressed(MouseEvent e)
        {
            try
            {
                getHandler().mousePressedAction(e, m_txtDate);
            }
            catch(Exception exp)
            {
                Debugger.getLogger().logExcept(
                    "m_dateMouseListenerListener:: mousePressed", exp);
            }
        }
    }

    private class TimeMouseListener extends OptMouseListener
    {
        @Override
        public void mousePressed(MouseEvent e)
        {
            try
            {
                getHandler().mousePressedAction(e, m_txtTime);
            }
            catch(Exception exp)
            {
                Debugger.getLogger().logExcept(
                    "TimeMouseListenerListener:: mousePressed", exp);
            }
        }
    }

    /**
     * A drag completes the field selection that the preceding press started.
     */
    private class DateMouseMotionListener extends OptMouseMotionListener
    {
        @Override
        public void mouseDragged(MouseEvent e)
        {
            try
            {
                getHandler().mouseDraggedAction(e, m_txtDate);
            }
            catch(Exception exp)
            {
                Debugger.getLogger().logExcept(
                    "m_dateMouseListenerListener:: mouseDragged", exp);
            }
        }
    }

    private class TimeMouseMotionListener extends OptMouseMotionListener
    {
        @Override
        public void mouseDragged(MouseEvent e)
        {
            try
            {
                getHandler().mouseDraggedAction(e, m_txtTime);
            }
            catch(Exception exp)
            {
                Debugger.getLogger().logExcept(
                    "TimeMouseMotionListenerListener:: mouseDragged", exp);
            }
        }
    }

    /**
     * Each scroll-bar change rolls whichever date field is currently selected.
     */
    private class DateAdjustmentListener extends OptAdjustmentListener
    {
        @Override
        public void adjustmentValueChanged(AdjustmentEvent e)
        {
            try
            {
                getHandler().dateValueChanged(e);
            }
            catch(Exception exp)
            {
                Debugger.getLogger().logExcept(
                    "DateAdjustmentListener:: adjustmentValue", exp);
            }
        }
    }

    private class TimeAdjustmentListener extends OptAdjustmentListener
    {
        @Override
        public void adjustmentValueChanged(AdjustmentEvent e)
        {
            try
            {
                getHandler().timeValueChanged(e);
            }
            catch(Exception exp)
            {
                Debugger.getLogger().logExcept(
                    "TimeAdjustmentListener:: adjustmentValue", exp);
            }
        }
    }
}
