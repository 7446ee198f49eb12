/*
 * Keeps its TimePanel's date and time text fields in fixed formats and turns them back into
 * numbers. The setters build text from calendar values and install a new TimeDocument each time.
 * The getters cut the digits out of the text at offsets taken from that document's m_step array. A
 * mouse press records a caret offset that the next drag uses to select a whole field. Scroll-bar
 * events then roll the selected field up or down and select it again, and the checks and
 * comparisons rebuild GregorianCalendar values from the parsed fields.
 */
package rallevik.ems.gui.component.time;

import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import rallevik.ems.gui.draw.optswing.OptTextField;

public class TimeHandler
{
    /**
     * Owning panel; it supplies both text fields and, through getTimeDocument, their m_step
     * offsets.
     */
    TimePanel m_master;
    /**
     * Codes returned by judgeObject. The time codes reuse the values 1 to 3, so one result serves
     * either field.
     */
    private final int YEAR = 1;
    private final int MONTH = 2;
    private final int DAY = 3;
    private final int HOUR = 1;
    private final int MINUTE = 2;
    private final int SECOND = 3;

    /**
     * Caret offset saved on a mouse press and read by the drag that follows it.
     */
    private int m_txtStartOffset;
    /**
     * Last scroll-bar value seen for each field, starting at 500; every event compares against it
     * to pick a direction and then overwrites it.
     */
    private int m_dateSBoldOffset = 500;
    private int m_timeSBoldOffset = 500;

    protected TimeHandler(TimePanel master)
    {
        m_master = master;
    }

    /**
     * Fills both fields with the present date and time; TimePanel.onInit calls this.
     */
    protected void init()
    {
        setCurrentDateValue();
        setCurrentTimeValue();
    }

    /**
     * Applies to the date and time fields together.
     */
    protected void setEditable(boolean editable)
    {
        m_master.m_txtDate.setEditable(editable);
        m_master.m_txtTime.setEditable(editable);
    }

    /**
     * Calendar.MONTH counts from 0, so 1 is added to get the month as it appears in the text.
     * Returns the text written into the date field.
     */
    public String setCurrentDateValue()
    {
        Calendar m_calendar = new GregorianCalendar();
        int currentYear = m_calendar.get(Calendar.YEAR);
        int currentMonth = m_calendar.get(Calendar.MONTH) + 1;
        int currentDay = m_calendar.get(Calendar.DATE);

        String currentDate = setDate(currentYear,
                                     currentMonth,
                                     currentDay);
        return currentDate;
    }

    /**
     * HOUR_OF_DAY runs from 0 to 23, so the text shows a 24-hour clock.
     */
    public String setCurrentTimeValue()
    {
        Calendar m_calendar = new GregorianCalendar();
        int currentHour = m_calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = m_calendar.get(Calendar.MINUTE);
        int currentSecond = m_calendar.get(Calendar.SECOND);

        String currentTime = setTime(currentHour, currentMinute,
                                     currentSecond);
        return currentTime;
    }

    /**
     * The year is every character before m_step[0]; parseInt throws NumberFormatException if those
     * characters are not digits.
     */
    protected int getYearValue()
    {
        String strYear = m_master.m_txtDate.getText().substring(0,
            m_master.getTimeDocument(m_master.m_txtDate).m_step[0]);
        int year = Integer.parseInt(strYear);

        return year;
     }

     /**
      * The month is the characters from one past m_step[2] up to m_step[3].
      */
     protected int getMonthValue()
     {
         String strMonth = m_master.m_txtDate.getText().substring(
              m_master.getTimeDocument(m_master.m_txtDate).m_step
              [2] + 1,
              m_master.getTimeDocument(m_master.m_txtDate).m_step
              [3]);
         int month = Integer.parseInt(strMonth);

         return month;
     }

     /**
      * The day is the two characters starting one past m_step[5].
      */
     protected int getDayValue()
     {
         String strDay = m_master.m_txtDate.getText().substring(
              m_master.getTimeDocument(m_master.m_txtDate).m_step
              [5] + 1,
              m_master.getTimeDocument(m_master.m_txtDate).m_step
              [5] + 3);
         int day = Integer.parseInt(strDay);

         return day;
     }

     /**
      * Uses the same layout as the date getters: the hour sits before m_step[0], the minute after
      * m_step[2], and the second is the two characters after m_step[5].
      */
     protected int getHourValue()
     {
         String strHour = m_master.m_txtTime.getText().substring(0,
            m_master.getTimeDocument(m_master.m_txtTime).m_step[0]);
         int hour = Integer.parseInt(strHour);

         return hour;
     }

     protected int getMinuteValue()
     {
         String strMinute = m_master.m_txtTime.getText().substring(
                 m_master.getTimeDocument(m_master.m_txtTime).m_step
                 [2] + 1,
                 m_master.getTimeDocument(m_master.m_txtTime).m_step
                 [3]);
         int minute = Integer.parseInt(strMinute);

         return minute;
     }

     protected int getSecondValue()
     {
         String strSecond = m_master.m_txtTime.getText().substring(
                 m_master.getTimeDocument(m_master.m_txtTime).m_step
                 [5] + 1,
                 m_master.getTimeDocument(m_master.m_txtTime).m_step
                 [5] + 3);
         int second = Integer.parseInt(strSecond);

         return second;
     }

     /**
      * Pads month and day to two digits and joins the parts with " - ", so year 2024, month 5, day
      * 9 gives "2024 - 05 - 09". Installing a fresh TimeDocument replaces the field's text and its
      * m_step offsets, so any selection must be set again afterwards.
      */
     private String setDate(int year, int month, int day)
     {
         String strYear = Integer.toString(year);

         String strMonth;
         if (month < 10)
             strMonth = "0" + Integer.toString(month);
         else
             strMonth = Integer.toString(month);

         String strDay;
         if (day < 10)
             strDay = "0" + Integer.toString(day);
         else
             strDay = Integer.toString(day);

         String date = strYear + " - " + strMonth + " - " + strDay;
         m_master.m_txtDate.setDocument(new TimeDocument
                                            (m_master.m_txtDate, date));
         return date;
     }

    /**
     * Pads each part to two digits and joins them with " : ", so 7, 3, 45 gives "07 : 03 : 45".
     * Like setDate, it replaces the field's document.
     */
    private String setTime(int hour, int minute, int second)
    {
        String strHour;
        if (hour < 10)
            strHour = "0" + Integer.toString(hour);
        else
            strHour = Integer.toString(hour);

        String strMinute;
        if (minute < 10)
            strMinute = "0" + Integer.toString(minute);
        else
            strMinute = Integer.toString(minute);

        String strSecond;
        if (second < 10)
            strSecond = "0" + Integer.toString(second);
        else
            strSecond = Integer.toString(second);

        String time = strHour + " : " + strMinute + " : " + strSecond;

        m_master.m_txtTime.setDocument(new TimeDocument
                                       (m_master.m_txtTime, time));
        return time;
    }

    /**
     * Rejects years before 1970 and months outside 1 to 12, then checks the day against the length
     * of that month.
     */
    protected boolean checkValidDateValue()
    {
        int m_year = getYearValue();
        int m_month = getMonthValue();
        int m_day = getDayValue();

        if(m_year < 1970)
            return false;
        else if(m_month > 12 || m_month == 0)
            return false;
        else
        {
            // Day 0 of the following (0-based) month is the last day of this month
            Calendar m_calendar = new GregorianCalendar(m_year,
                                                        m_month, 0);
            // Example: month 2 of 2024 builds March 0, which is 29 February, so daysOfM is 29 and
            // day 30 is rejected.
            int daysOfM = m_calendar.get(Calendar.DAY_OF_MONTH);
            if(m_day > daysOfM || m_day == 0)
                return false;
            else
                return true;
        }
    }

    /**
     * Rejects only values above 24 hours, 60 minutes or 60 seconds; anything up to those limits
     * passes.
     */
    protected boolean checkValidTimeValue()
    {
        int m_hour = getHourValue();
        int m_minute = getMinuteValue();
        int m_second = getSecondValue();
        if (m_hour > 24 || m_minute > 60 || m_second > 60)
            return false;
        else
            return true;
    }

    /**
     * Text months count from 1 and Calendar months from 0, hence the minus 1 on both sides.
     * Returns true only when this panel's moment is strictly before endTime's; equal moments give
     * false.
     */
    protected boolean compareTimeValue(TimePanel endTime)
    {
        Calendar start_calendar = new GregorianCalendar(getYearValue(),
                                                        getMonthValue() - 1,
                                                        getDayValue(),
                                                        getHourValue(),
                                                        getMinuteValue(),
                                                        getSecondValue());

        Calendar end_calendar = new GregorianCalendar(endTime.getYear(),
                                                      endTime.getMonth() - 1,
                                                      endTime.getDay(),
                                                      endTime.getHour(),
                                                      endTime.getMinute(),
                                                      endTime.getSecond());
        Date startDate = start_calendar.getTime();
        Date endDate = end_calendar.getTime();

        if(startDate.before(endDate))
            return true;
        else
            return false;
    }

    /**
     * Fills a new, unnamed TimePanel with the present date and time and compares against it. The
     * result is true only when this panel's value lies strictly before that moment, and each call
     * builds a full set of that panel's Swing components.
     */
    protected boolean compareCurrentTimeValue()
    {
        TimePanel currentTimePanel = new TimePanel(null);
        currentTimePanel.setCurrentDate();
        currentTimePanel.setCurrentTime();

        if(!compareTimeValue(currentTimePanel))
            return false;
        else
            return true;
    }

    /**
     * Returns the field whose exact span matches the current selection. Any other selection, such
     * as part of a field or none at all, gives 0.
     */
    private int judgeObject(OptTextField m_txt)
    {
        int startX = m_txt.getSelectionStart();
        int endX = m_txt.getSelectionEnd();
        int step1 = m_master.getTimeDocument(m_txt).m_step[0];
        int step2 = m_master.getTimeDocument(m_txt).m_step[1];
        int step3 = m_master.getTimeDocument(m_txt).m_step[2];
        int step4 = m_master.getTimeDocument(m_txt).m_step[3];
        int step5 = m_master.getTimeDocument(m_txt).m_step[4];
        int step6 = m_master.getTimeDocument(m_txt).m_step[5];

        if(startX == 0 && endX == step1)
            return YEAR;
        else
            if(startX == step3 + 1 && endX == step4)
                return MONTH;
            else
                if(startX == step6 + 1 && endX == step6 + 3)
                    return DAY;
        return 0;
    }

    private void getValueSelected(OptTextField m_txt, int startX, int EndX)
    {   
        m_txt.setSelectionStart(startX);
        m_txt.setSelectionEnd(EndX);
    }

    protected void mousePressedAction(MouseEvent e, OptTextField m_txt)
    {
        m_txtStartOffset = m_txt.getCaretPosition();
    }

    /**
     * Snaps the selection to the field where the press began. Offsets 0 to m_step[1] select the
     * first field, m_step[2] to m_step[4] the second, and m_step[5] up to three past it the third.
     * Every test runs, so when more than one range holds, the later selection wins.
     */
    protected void mouseDraggedAction(MouseEvent e, OptTextField m_txt)
    {
        int step1 = m_master.getTimeDocument(m_txt).m_step[0];
        int step2 = m_master.getTimeDocument(m_txt).m_step[1];
        int step3 = m_master.getTimeDocument(m_txt).m_step[2];
        int step4 = m_master.getTimeDocument(m_txt).m_step[3];
        int step5 = m_master.getTimeDocument(m_txt).m_step[4];
        int step6 = m_master.getTimeDocument(m_txt).m_step[5];

        if(m_txtStartOffset >= 0 && m_txtStartOffset <= step2)
            getValueSelected(m_txt, 0, step1);
        if(m_txtStartOffset >= step3 && m_txtStartOffset <= step5)
            getValueSelected(m_txt, step3 + 1, step4);
        if(m_txtStartOffset >= step6 && m_txtStartOffset < step6 + 4)
            getValueSelected(m_txt, step6 + 1, step6 + 3);
    }

    /**
     * Rolls the selected date field one step in the direction the scroll bar moved and writes the
     * result back.
     */
    protected void dateValueChanged(AdjustmentEvent e)
    {
        int m_year = getYearValue();
        int m_month = getMonthValue();
        int m_day = getDayValue();

        int item = judgeObject(m_master.m_txtDate);
        int dateSBnewOffset = e.getValue();
        // A scroll value higher than last time rolls down and a lower one rolls up; an equal value
        // leaves up as true.
        boolean up = true;
        if(dateSBnewOffset > m_dateSBoldOffset)
            up = false;
        else
            if(dateSBnewOffset < m_dateSBoldOffset)
                up = true;

        if (item == YEAR)
        {
            // Calendar.roll changes one field without carrying into the others, so rolling the
            // year leaves month and day as they were.
            Calendar m_calendar = new GregorianCalendar(m_year, getCalendarDate(m_month), m_day);
            m_calendar.roll(Calendar.YEAR, up);
            int newYear = m_calendar.get(Calendar.YEAR);

            setDate(newYear, m_month, m_day);
            // setDate replaced the document and its selection, so the year span is selected again;
            // this lets judgeObject match it on the next scroll event.
            getValueSelected(m_master.m_txtDate, 0,
                             m_master.getTimeDocument(m_master.m_txtDate).m_step
                             [0]);
        }
        else if (item == MONTH)
        {
            // Passes the text month as a 0-based index and reads the rolled index back as the new
            // text month; day 1 keeps short months from spilling over. For example, 05 is index 5,
            // rolled up to 6 and shown as 06. 11 rolled up gives index 0, which becomes 12. 12 is
            // index 12, which the lenient calendar turns into January of the next year, so rolling
            // up gives 01.
            Calendar m_calendar = new GregorianCalendar(m_year, m_month, 1);
            m_calendar.roll(Calendar.MONTH, up);
            int newMonth = m_calendar.get(Calendar.MONTH);
            if(newMonth == 0)
                newMonth = 12;

            setDate(m_year, newMonth, m_day);
            getValueSelected(m_master.m_txtDate,
                             m_master.getTimeDocument(m_master.m_txtDate).m_step
                             [2] + 1,
                             m_master.getTimeDocument(m_master.m_txtDate).m_step
                             [3]);
        }
        else if (item == DAY)
        {
            Calendar m_calendar = new GregorianCalendar(m_year,
                                                        getCalendarDate(m_month),
                                                        m_day);
            // Rolling the date wraps inside the month, so 30 April rolled up becomes 1, not 1 May.
            m_calendar.roll(Calendar.DATE, up);
            int newDay = m_calendar.get(Calendar.DAY_OF_MONTH);

            setDate(m_year, m_month, newDay);
            getValueSelected(m_master.m_txtDate,
                             m_master.getTimeDocument(m_master.m_txtDate).m_step
                             [5] + 1,
                             m_master.getTimeDocument(m_master.m_txtDate).m_step
                             [5] + 3);
        }

        // Stored after handling so the next event is compared with this one.
        m_dateSBoldOffset = dateSBnewOffset;
    }

    /**
     * Uses the same scheme as dateValueChanged, applied to hour, minute and second.
     */
    protected void timeValueChanged(AdjustmentEvent e)
    {
        int m_year = getYearValue();
        int m_month = getMonthValue();
        int m_day = getDayValue();
        int m_hour = getHourValue();
        int m_minute = getMinuteValue();
        int m_second = getSecondValue();

        // Only the rolled time field is read back from this calendar; the date values just give it
        // a starting point.
        Calendar m_calendar = new GregorianCalendar(m_year, m_month, m_day,
                                                    m_hour, m_minute, m_second);
        int item = judgeObject(m_master.m_txtTime);
        int timeSBnewOffset = e.getValue();
        boolean up = true;
        if(timeSBnewOffset > m_timeSBoldOffset)
            up = false;
        else
            if(timeSBnewOffset < m_timeSBoldOffset)
                up = true;

        if (item == HOUR)
        {
            // HOUR_OF_DAY wraps within 0 to 23, so 23 rolled up gives 0 while the date text stays
            // unchanged.
            m_calendar.roll(Calendar.HOUR_OF_DAY, up);
            int newHour = m_calendar.get(Calendar.HOUR_OF_DAY);

            setTime(newHour, m_minute, m_second);
            getValueSelected(m_master.m_txtTime, 0,
                             m_master.getTimeDocument(m_master.m_txtTime).m_step
                             [0]);
        }
        else if (item == MINUTE)
        {
            // 59 minutes rolled up becomes 0 and the hour stays the same; seconds wrap the same
            // way below.
            m_calendar.roll(Calendar.MINUTE, up);
            int newMinute = m_calendar.get(Calendar.MINUTE);

            setTime(m_hour, newMinute, m_second);
            getValueSelected(m_master.m_txtTime,
                             m_master.getTimeDocument(m_master.m_txtTime).m_step
                             [2] + 1,
                             m_master.getTimeDocument(m_master.m_txtTime).m_step
                             [3]);
        }
        else if (item == SECOND)
        {
            m_calendar.roll(Calendar.SECOND, up);
            int newSecond = m_calendar.get(Calendar.SECOND);

            setTime(m_hour, m_minute, newSecond);
            getValueSelected(m_master.m_txtTime,
                             m_master.getTimeDocument(m_master.m_txtTime).m_step
                             [5] + 1,
                             m_master.getTimeDocument(m_master.m_txtTime).m_step
                             [5] + 3);
        }

        // Saved so the next time-bar event picks its direction against this value.
        m_timeSBoldOffset = timeSBnewOffset;

    }

    /**
     * Maps a 1-based month to Calendar's constant; any value outside 1 to 12 falls back to
     * January.
     */
    private int getCalendarDate(int m_month)
    {
        int month;

        switch(m_month)
        {
        case 1:month = Calendar.JANUARY;break;
        case 2:month = Calendar.FEBRUARY;break;
        case 3:month = Calendar.MARCH;break;
        case 4:month = Calendar.APRIL;break;
        case 5:month = Calendar.MAY;break;
        case 6:month = Calendar.JUNE;break;
        case 7:month = Calendar.JULY;break;
        case 8:month = Calendar.AUGUST;break;
        case 9:month = Calendar.SEPTEMBER;break;
        case 10:month = Calendar.OCTOBER;break;
        case 11:month = Calendar.NOVEMBER;break;
        case 12:month = Calendar.DECEMBER;break;
        default:month = Calendar.JANUARY;
        }

        return month;
    }
}
