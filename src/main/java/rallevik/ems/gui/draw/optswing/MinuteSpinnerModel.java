/*
 * Date spinner model that steps the minute field in quarter-hour slots and steps any other
 * calendar field by one. It starts at the current time rounded up to the next quarter hour with
 * seconds cleared. Both step methods return null when the result would pass the model's end or
 * start bound.
 */
package rallevik.ems.gui.draw.optswing;

import java.util.Calendar;
import java.util.Date;

import javax.swing.SpinnerDateModel;

public class MinuteSpinnerModel extends SpinnerDateModel {

    public MinuteSpinnerModel() {
        setValue(getReadDate(new Date()));
    }

    Date getReadDate(Date date) {
        Date tmp = (Date) date.clone();
        int min = tmp.getMinutes();
        int yu = min % 15;
        if (yu != 0) {
            tmp.setMinutes(min + 15 - yu);
        }
        tmp.setSeconds(0);
        return tmp;
    }

    public static void main(String[] args) {
        new MinuteSpinnerModel();
    }

    public Object getNextValue() {
        Comparable endtmp = getEnd();
        Calendar cal = Calendar.getInstance();
        cal.setTime(getDate());
        int field = getCalendarField();
        if (field == Calendar.MINUTE) {
            int min = cal.getTime().getMinutes();
            // Jumps to the next multiple of 15: minute 7 adds 8 to reach 15, and minute 30 adds 15
            // to reach 45.
            cal.add(Calendar.MINUTE, 15 - (min % 15));
        } else {
            cal.add(field, 1);
        }
        Date next = cal.getTime();
        return (((endtmp != null) && (endtmp.compareTo(next) < 0)) ? null : next);
    }

    public Object getPreviousValue() {
        Comparable start = getStart();
        Calendar cal = Calendar.getInstance();
        cal.setTime(getDate());
        int field = getCalendarField();
        if (field == Calendar.MINUTE) {
            int min = cal.getTime().getMinutes();
            // Drops to the previous multiple of 15: minute 7 goes back 7 to 0, and minute 30 goes
            // back 15 to 15.
            cal.add(Calendar.MINUTE, (min % 15) == 0 ? -15 : -(min % 15));
        } else {
            cal.add(field, -1);
        }
        Date prev = cal.getTime();
        return ((start != null) && (start.compareTo(prev) > 0) ? null : prev);
    }
}
