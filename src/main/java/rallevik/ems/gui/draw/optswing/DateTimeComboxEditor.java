/*
 * Provides a combo-box editor that edits a Date through a JSpinner instead of a text field. The
 * constructor uses the type constant to pick a pattern and a spinner model, rounds the model's
 * starting value with getReadDate, and installs a read-only spinner text field that uses that
 * pattern. setItem pushes a Date into both the model and the text field. getItem parses the
 * field's text back with the same SimpleDateFormat, so one pattern governs both directions.
 */
package rallevik.ems.gui.draw.optswing;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerModel;
import javax.swing.plaf.basic.BasicComboBoxEditor;

public class DateTimeComboxEditor extends BasicComboBoxEditor {

    /**
     * Created once in the constructor; setItem formats with it and getItem parses with it.
     */
    SimpleDateFormat dateFormat = null;

    SpinnerModel model = null;

    JSpinner spinner = null;

    DateTimeEditor dateEdit = null;

    public static int DEFAULT = 0;

    public static int DATETIME = 1;

    public static int DAY = 2;

    public static int TIME = 3;

    /**
     * Pattern kept when the type matches no branch; whatever value it ends with is also passed to
     * the spinner editor.
     */
    String strFormat = "yyyy-MM-dd HH:mm:ss";

    public SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    /**
     * Works on a clone so the caller's Date is left unchanged. DAY clears hours, minutes and
     * seconds. DATETIME rounds minutes up to the next quarter hour and clears seconds: at
     * 10:07:42, min is 7 and yu is 7, so minutes become 15, giving 10:15:00; at 10:50 minutes
     * become 60 and the lenient Date setter rolls over to 11:00.
     */
    private Date getReadDate(Date date, int type) {
        Date tmp = (Date) date.clone();
        if (type == DAY) {
            tmp.setHours(0);
            tmp.setMinutes(0);
            tmp.setSeconds(0);
        } else if (type == DATETIME) {
            int min = tmp.getMinutes();
            int yu = min % 15;
            if (yu != 0) {
                tmp.setMinutes(min + 15 - yu);
            }
            tmp.setSeconds(0);
        } else if (type == TIME) {
            tmp.setYear(0);
            tmp.setMonth(0);
            tmp.setDate(0);
            int min = tmp.getMinutes();
            int yu = min % 15;
            if (yu != 0) {
                tmp.setMinutes(min + 15 - yu);
            }
            tmp.setSeconds(0);
        }
        return tmp;
    }

    public DateTimeComboxEditor(int type) {
        if (DATETIME == type) {
            strFormat = "yyyy-MM-dd HH:mm";
            dateFormat = new SimpleDateFormat(strFormat);
            model = new MinuteSpinnerModel();
            Date date = ((MinuteSpinnerModel) model).getDate();
            model.setValue(getReadDate(date, DATETIME));
        } else if (DAY == type) {
            strFormat = "yyyy-MM-dd";
            dateFormat = new SimpleDateFormat(strFormat);
            model = new SpinnerDateModel();
            Date date = ((SpinnerDateModel) model).getDate();
            model.setValue(getReadDate(date, DAY));
        } else if (TIME == type) {
            strFormat = "HH:mm:ss";
            dateFormat = new SimpleDateFormat(strFormat);
            model = new SpinnerDateModel();
            Date date = ((SpinnerDateModel) model).getDate();
            model.setValue(getReadDate(date, DATETIME));
        } else if (4 == type) {
            strFormat = "yyyy-MM-dd HH:mm:ss";
            dateFormat = new SimpleDateFormat(strFormat);
            model = new SpinnerDateModel();
            Date date = ((SpinnerDateModel) model).getDate();
            model.setValue(getReadDate(date, DAY));
        } else {
            dateFormat = new SimpleDateFormat(strFormat);
            model = new SpinnerDateModel();
        }
        // getEditorComponent returns this spinner, so the combo box shows it in place of its
        // default field.
        spinner = new JSpinner(model);
        dateEdit = new DateTimeEditor(spinner, strFormat);
        spinner.setEditor(dateEdit);
        dateEdit.getTextField().setEditable(false);
        dateEdit.getTextField().setBackground(Color.white);
    }

    public DateTimeComboxEditor() {
        this(DEFAULT);
    }

    class DateTimeEditor extends JSpinner.DateEditor {

        public DateTimeEditor(JSpinner spinner, String dateFormat) {
            super(spinner, dateFormat);
        }

    }

    public Component getEditorComponent() {
        return spinner;
    }

    /**
     * Anything other than a Date, null included, is ignored and the previous value stays on
     * screen.
     */
    public void setItem(Object anObject) {
        if (anObject != null && anObject instanceof Date) {
            Date d = (Date) anObject;
            model.setValue(d);
            dateEdit.getTextField().setText(dateFormat.format(d));
            dateEdit.getTextField().selectAll();
        }
    }

    public Object getItem() {
        Date date = null;
        String s = dateEdit.getTextField().getText();
        // An empty field is replaced by a fixed fallback string; if parsing fails, the error is
        // printed and null is returned.
        if (s.equals("")) {
            s = "2005-04-13 00:00:00";
        }
        try {
            date = dateFormat.parse(s);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }
}
