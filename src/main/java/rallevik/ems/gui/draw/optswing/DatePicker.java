/*
 * Editable combo box whose dropdown is a month calendar instead of a list. updateUI replaces the
 * Metal, Motif or Windows combo UI with a subclass whose createPopup returns DatePopup. The popup
 * keeps its own Calendar, which show syncs from the editor's Date, the year and month arrows move,
 * and updatePopup renders as a 6×7 grid of JDayLable cells. Picking a day or the current-time
 * footer normalizes the date with getReadDate, writes it into the combo and its editor, and closes
 * the popup. The editor type, fixed at construction, sets both the text format and how getReadDate
 * trims the time.
 */
package rallevik.ems.gui.draw.optswing;

import com.sun.java.swing.plaf.motif.MotifComboBoxUI;
import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

/**
 * Combo box whose popup shows the month view of a calendar for picking a date.
 */

public class DatePicker extends OptComboBox implements Serializable {
    // Date/time format taken from the editor
    public SimpleDateFormat dateFormat = null;

    // Month date format, i.e. 2001-11
    public SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");

    // Day date format, i.e. 1, 2
    public SimpleDateFormat dayFormat = new SimpleDateFormat("d");
    /**
     * Editor type passed to DateTimeComboxEditor. getReadDate compares it with DAY and DATETIME,
     * and any other value leaves dates untouched.
     */
    int type = DateTimeComboxEditor.DEFAULT;

    /**
     * Delegates to the three-argument constructor with the DEFAULT editor type.
     */
    public DatePicker(String text, int pixcel) {
        this(text, pixcel, DateTimeComboxEditor.DEFAULT);
    }

    /**
     * Create today's date combobox.
     */
    public DatePicker(String text, int pixcel, int type) {
        // JComboBox constructors call updateUI, so a DatePopup can already be built here, before
        // this class's field initializers run. Nothing on the popup's construction path may read
        // dateFormat, monthFormat, dayFormat or type.
        super(text, pixcel);
        this.type = type;
        setEditable(true);
        DateTimeComboxEditor comEditor = new DateTimeComboxEditor(type);
        // dateFormat must be taken from the editor before the setSelectedItem below, which formats
        // with it. As a result, the first selection is a formatted String, not a Date; with
        // DATETIME, a start at 10:52 shows as 11:00.
        dateFormat = comEditor.getDateFormat();
        setEditor(comEditor);
        setSelectedItem(dateFormat.format(getReadDate(new Date())));
    }

    /**
     * Returning null makes Swing show no tooltip for the combo itself.
     */
    @Override
    public String getToolTipText() {
        return null;
    }

    /**
     * Get the selected date.
     */
    public Date getSelectedDate() {
        try {
            // This works only while the editor item is a Date, as the popup handlers leave it. Any
            // exception, such as a ClassCastException on a String item, returns the current time
            // instead.
            return (Date)getEditor().getItem();
        } catch (Exception ex) {
            return new Date();
        }
    }

    public long getSelectedDate_Seconds() {
        try {
            // Converts to epoch seconds by integer division, so 1999 ms gives 1. On any failure,
            // including a null item, it prints the stack trace and returns 0.
            return ((Date)getEditor().getItem()).getTime() / 1000;
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Set the selected date.
     */
    public void setSelectedDate(Date date) {
        // A null date throws a NullPointerException at this clone.
        date = (Date) (date.clone());
        Date tmp = getReadDate(date);
        // Clears the list so it holds only this one normalized Date, which then becomes the
        // selection.
        removeAllItems();
        addItem(tmp);
        super.setSelectedItem(tmp);
    }

    /**
     * Set the selected date.
     */
    public void setSelectedDate(long seconds) {
        // Multiplies seconds into milliseconds in long arithmetic. Normalizing here and again in
        // setSelectedDate(Date) changes nothing the second time, because a trimmed time is already
        // midnight, or already on a 15-minute mark with zero seconds.
        Date date = new Date(seconds * 1000);
        date = getReadDate(date);
        setSelectedDate(date);
    }

    @Override
    public void updateUI() {
        // Asks the current look and feel for its combo UI. For Metal, Motif and Windows it
        // substitutes a subclass that changes only createPopup; any other look and feel keeps its
        // ordinary list popup.
        ComboBoxUI cui = (ComboBoxUI) UIManager.getUI(this);
        if (cui instanceof MetalComboBoxUI) {
            cui = new MetalDateComboBoxUI();
        } else {
            if (cui instanceof MotifComboBoxUI) {
                cui = new MotifDateComboBoxUI();
            } else if (cui instanceof WindowsComboBoxUI) {
                cui = new WindowsDateComboBoxUI();
            }
        }
        setUI(cui);
    }

    /**
     * A new MetalComboBoxUI that creates our custom popup.
     */
    class MetalDateComboBoxUI extends MetalComboBoxUI {
        @Override
        protected ComboPopup createPopup() {
            // comboBox is the field BasicComboBoxUI sets during installUI before calling
            // createPopup, so the popup is bound to this DatePicker.
            return new DatePopup(comboBox);
        }
    }

    class WindowsDateComboBoxUI extends WindowsComboBoxUI {
        @Override
        protected ComboPopup createPopup() {
            return new DatePopup(comboBox);
        }
    }

    class MotifDateComboBoxUI extends MotifComboBoxUI {
        @Override
        protected ComboPopup createPopup() {
            return new DatePopup(comboBox);
        }
    }

    // Copy of the date with the time cleared (DAY) or rounded up to the next quarter hour (DATETIME)
    Date getReadDate(Date date) {
        // Works on a copy, so the caller's Date is never changed.
        Date tmp = (Date) date.clone();
        // DAY moves the time to midnight of the same day.
        if (type == DateTimeComboxEditor.DAY) {
            tmp.setHours(0);
            tmp.setMinutes(0);
            tmp.setSeconds(0);
        } else if (type == DateTimeComboxEditor.DATETIME) {
            int min = tmp.getMinutes();
            // DATETIME rounds minutes up to the next quarter hour and drops the seconds. For
            // example, 10:07 gives yu 7 and minutes 15; 10:52 gives minutes 60, which Date carries
            // into 11:00; 10:45 is left unchanged.
            int yu = min % 15;
            if (yu != 0) {
                tmp.setMinutes((min + 15) - yu);
            }
            tmp.setSeconds(0);
        }
        return tmp;
    }

    /**
     * Our custom popup.
     */
    private class DatePopup extends BasicComboPopup {
        // Calendar shown by the popup
        protected Calendar calendar;

        // Month label text and panel for days of month
        protected JLabel monthLabel;
        protected JPanel days = null;

        /**
         * Footer label showing the current time; clicking it selects the current time.
         */
        JLabel lbToday = null;

        // Selected and unselected colors for the days
        protected Color selectedBackground;
        protected Color selectedForeground;
        protected Color background;
        protected Color foreground;
        /**
         * Loaded from a relative file name; paint draws it only on today's cell.
         */
        ImageIcon todayIcon = new ImageIcon("today.gif");

        public DatePopup(JComboBox combo) {
            super(combo);
            // Holds both the month on display and the chosen date. show resets it from the combo,
            // and the arrow labels and day clicks change it.
            calendar = Calendar.getInstance();

            // Set the default selected and unselected colors
            background = UIManager.getColor("ComboBox.background");
            // Grid colors come from the look and feel's ComboBox keys; the selection pair is used
            // for the hover highlight and the selected-day border.
            foreground = UIManager.getColor("ComboBox.foreground");
            selectedBackground = UIManager.getColor("ComboBox.selectionBackground");
            selectedForeground = UIManager.getColor("ComboBox.selectionForeground");
            // Builds the layout once; later, updatePopup refreshes only the month label, the
            // footer text and the day cells.
            initializePopup();
        }

        protected void initializePopup() {
            JPanel header = new JPanel();
            header.setLayout(new BoxLayout(header, BoxLayout.X_AXIS));
            header.setBackground(new Color(0, 0, 128));
            header.setForeground(Color.white);
            header.setPreferredSize(new Dimension(1, 25));

            // Header row: year and month arrows at each end, with the month label centred between
            // two glues.
            JLabel label = createUpdateButton(Calendar.YEAR, -1);
            label.setText("<<");
            label.setToolTipText(Messages.getString("DataPicker.LastYear"));
            header.add(Box.createHorizontalStrut(12));
            header.add(label);

            header.add(Box.createHorizontalStrut(12));

            label = createUpdateButton(Calendar.MONTH, -1);
            label.setText("< ");
            label.setToolTipText(Messages.getString("DataPicker.LastMonth"));
            header.add(label);

            monthLabel = new JLabel("", SwingConstants.CENTER);
            monthLabel.setBackground(new Color(0, 0, 128));
            monthLabel.setForeground(Color.white);

            header.add(Box.createHorizontalGlue());
            header.add(monthLabel);
            header.add(Box.createHorizontalGlue());

            label = createUpdateButton(Calendar.MONTH, 1);
            label.setText(" >");
            label.setToolTipText(Messages.getString("DataPicker.NextMonth"));
            header.add(label);

            label = createUpdateButton(Calendar.YEAR, 1);
            label.setText(">>");
            label.setToolTipText(Messages.getString("DataPicker.NextYear"));
            header.add(Box.createHorizontalStrut(12));
            header.add(label);

            header.add(Box.createHorizontalStrut(12));

            JPanel pWeeks = new JPanel(new GridLayout(0, 7));
            pWeeks.setBackground(background);

            pWeeks.setOpaque(true);

            // Weekday headings use the short names at indices 1 to 7, which Calendar numbers
            // Sunday through Saturday; index 0 is skipped. This Sunday-first order matches the
            // offset used in updatePopup.
            DateFormatSymbols sy = new DateFormatSymbols(Locale.getDefault());
            String[] strWeeks = sy.getShortWeekdays();
            for (int i = 1; i <= 7; i++) {
                label = new JLabel();
                label.setHorizontalAlignment(SwingConstants.CENTER);
                label.setForeground(foreground);
                label.setText(strWeeks[i]);
                pWeeks.add(label);
            }

            // Create a panel for the days of month
            days = new JPanel(new GridLayout(0, 7));
            days.setBorder(new TopBottomLineBorder(Color.black));
            days.setBackground(background);

            days.setOpaque(true);

            // days panel use to set top and bottom line border
            JPanel pCenter = new JPanel(new BorderLayout());
            pCenter.setBackground(background);
            pCenter.setOpaque(true);
            pCenter.add(pWeeks, BorderLayout.NORTH);
            pCenter.add(days, BorderLayout.CENTER);

            // The text is rewritten in every updatePopup, so it shows the time of the latest show
            // or navigation.
            lbToday = new JLabel(Messages.getString("DataPicker.Now") + ": " + new SimpleDateFormat().format(new Date(System.currentTimeMillis())));
            lbToday.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    // Writes the normalized current time as a String selection first, then sets it
                    // on the editor as a Date, the form getSelectedDate casts.
                    Date date = getReadDate(new Date());
                    calendar.setTime(date);
                    comboBox.setSelectedItem(dateFormat.format(date));

                    comboBox.getEditor().setItem(date);
                    comboBox.setPopupVisible(false);
                }

                @Override
                public void mouseEntered(MouseEvent e) {
                    // isEnabled here refers to the popup's own enabled state.
                    if (isEnabled()) {
                        lbToday.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    }
                }

                @Override
                public void mouseExited(MouseEvent e) {
                    if (isEnabled()) {
                        lbToday.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    }
                }
            });
            lbToday.setIcon(todayIcon);
            lbToday.setHorizontalAlignment(SwingConstants.LEFT);

            JPanel pSouth = new JPanel(new BorderLayout());
            pSouth.setBackground(background);
            pSouth.setForeground(foreground);
            pSouth.add(lbToday, BorderLayout.CENTER);

            // Add the components to the popup
            setForeground(foreground);
            setBackground(background);
            setBorder(BorderFactory.createLineBorder(Color.black));
            setLayout(new BorderLayout());
            // removeAll drops the list scroller that BasicComboPopup added in its constructor,
            // leaving only this calendar layout.
            removeAll();
            add("North", header);
            add("Center", pCenter);

            add("South", pSouth);
        }

        @Override
        public void show() {
            // Set the selected date in the calendar
            Date date = getSelectedDate();
            // Order matters: the calendar is synced to the editor's date, and the grid is rebuilt
            // and packed, before the popup becomes visible.
            calendar.setTime(date);

            // Fill the days of month panel
            updatePopup();
            super.show();
        }

        // Used to create buttons and labels that can modify
        // the calendar and update the popup
        protected JLabel createUpdateButton(final int field, final int amount) {
            JLabel label = new JLabel();
            // On hover, a line border replaces the empty one; the empty border has the same
            // insets, so the text does not shift.
            final Border selectedBorder = new LineBorder(Color.black);
            final Border unselectedBorder = new EmptyBorder(selectedBorder.getBorderInsets(new JLabel()));
            label.setBorder(unselectedBorder);
            label.setBackground(new Color(0, 0, 128));
            label.setForeground(Color.white);
            label.setRequestFocusEnabled(false);

            label.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseReleased(MouseEvent e) {
                    // Calendar.add clamps a day that does not exist, so going one month back from
                    // March 31 lands on the last day of February.
                    calendar.add(field, amount);
                    updatePopup();
                }

                @Override
                public void mouseEntered(MouseEvent e) {
                    label.setBorder(selectedBorder);
                }

                @Override
                public void mouseExited(MouseEvent e) {
                    label.setBorder(unselectedBorder);
                }
            });

            return label;
        }

        // Fill the days of the month panel with the correct days
        protected void updatePopup() {

            // Refreshes the footer clock on every navigation as well as on show.
            lbToday.setText(Messages.getString("DataPicker.Now") + ": " + new SimpleDateFormat().format(new Date()));

            // Update the month label
            monthLabel.setText(monthFormat.format(calendar.getTime()));

            // Reset days
            days.removeAll();

            // Create a clone of the calendar
            Calendar setupCalendar = (Calendar) calendar.clone();

            // Set the calendar day to the first day of the
            // current month
            setupCalendar.set(Calendar.DATE, 1);

            // Calculate first day of the month offset
            int first = setupCalendar.get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Stepping back that many days,
            // then adding one before each cell, starts the grid on the Sunday on or before the
            // 1st. For example, a 1st on a Wednesday gives first 4, so cells 0 to 2 hold the
            // previous month and cell 3 holds the 1st.
            setupCalendar.add(Calendar.DAY_OF_MONTH, -first);

            JLabel label = null;
            String txt = "";

            // Now fill the days
            int flag = 0;
            // 42 cells make six weeks, enough for up to six leading days plus 31 days of the
            // month.
            for (int i = 0; i < 42; i++) {
                setupCalendar.add(Calendar.DAY_OF_MONTH, 1);
                txt = dayFormat.format(setupCalendar.getTime());
                // Each getTime call returns a new Date, so every cell owns its date. Because the
                // cells are reached by whole-day steps, each keeps the calendar's time of day.
                label = new JDayLable(setupCalendar.getTime(), txt);
                days.add(label);
                // flag counts the "1" labels seen so far: 0 before this month's 1st, 1 through its
                // last day, and 2 from the next month's 1st on. Only this month's cells stay
                // enabled; dayFormat "d" has no leading zero, so the 1st formats as "1".
                if (txt.equals("1")) {
                    flag++;
                }
                if (flag != 1) {
                    label.setEnabled(false);
                }
            }

            // Repaint the month panel and pack the popup
            days.repaint();
            // pack resizes the popup to fit the rebuilt grid.
            pack();
        }

        class TopBottomLineBorder extends AbstractBorder {
            private Color m_lineColor;

            public TopBottomLineBorder(Color c) {
                m_lineColor = c;
            }

            @Override
            public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
                g.setColor(m_lineColor);
                g.drawLine(0, 0, c.getWidth(), 0);
                g.drawLine(0, c.getHeight() - 1, c.getWidth(), c.getHeight() - 1);
            }
        }

        // =========================================================
        // Our inner class JDayLable to represent each individual day
        // =========================================================
        class JDayLable extends JLabel implements MouseListener {
            /**
             * The date this cell selects, carrying the displayed calendar's time of day.
             */
            Date date;
            Image img;
            boolean isToday = false;
            public JDayLable(Date date, String num) {
                setHorizontalAlignment(SwingConstants.CENTER);
                setForeground(foreground);
                setPreferredSize(new Dimension(40, 20));
                setToolTipText(dateFormat.format(date));
                addMouseListener(this);
                this.date = date;
                setText(num);
                Date d = new Date();
                // A cell counts as today when its date and now format to the same text, so with a
                // date-only format any time on that day matches.
                isToday = num.length() < 3 && dateFormat.format(date).equals(dateFormat.format(d));
                // Only the cell for the calendar's current day is exactly equal, because every
                // cell shares the calendar's time of day; that cell gets the border.
                if (calendar.getTime().equals(date)) {
                    setBorder(new LineBorder(selectedBackground, 1));
                }

            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                // Hover colors are reset only on enabled cells, but the selection below runs on
                // any cell, so a day from a neighbouring month can be picked too.
                if (isEnabled()) {
                    setOpaque(false);
                    setBackground(background);
                    setForeground(foreground);
                }

                // Set the calendar to the selected date and
                // set the combo box text to reflect this
                calendar.setTime(getReadDate(date));
                // The editor text is set first, then the String selection, and finally the editor
                // item as a Date so that getSelectedDate can cast it.
                if (comboBox.isEditable() && comboBox.getEditor() != null) {
                    comboBox.configureEditor(comboBox.getEditor(), dateFormat.format(calendar.getTime()));
                }
                comboBox.setSelectedItem(dateFormat.format(calendar.getTime()));

                comboBox.getEditor().setItem(calendar.getTime());

                // Close the popup
                comboBox.setPopupVisible(false);
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                if (isEnabled()) {
                    setOpaque(true);
                    setBackground(selectedBackground);
                    setForeground(selectedForeground);
                }
            }

            @Override
            public void mouseExited(MouseEvent e) {
                if (isEnabled()) {
                    setOpaque(false);
                    setBackground(background);
                    setForeground(foreground);
                }
            }

            @Override
            public void paint(Graphics g) {
                super.paint(g);
                // Centres the icon on the cell; for example, a 40×20 cell and a 16×16 icon give x
                // 12 and y 2. Disabled cells from other months never show it.
                if (isToday && todayIcon != null && isEnabled()) {
                    int x = (this.getWidth() - todayIcon.getIconWidth()) / 2;
                    int y = (this.getHeight() - todayIcon.getIconHeight()) / 2;

                    todayIcon.paintIcon(this, g, x, y);
                }

            }
        }
    }

    public static void main(String[] args) {
    }
}
