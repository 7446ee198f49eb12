/*
 * Shows a scrolling two-column table of messages and error codes, plus a progress panel driven by
 * a Swing timer, and runs one reflective method call at a time. invoke claims the running flag
 * under runLock, starts the timer and posts the call to the event thread; any failure there
 * becomes a table row through setMessage. setMessage and clearMessage post their changes to
 * msgDataV with invokeLater, and MsgTableModel reads that list directly. begin advances the block
 * number only after a message has arrived since the previous begin, so messages between two runs
 * share one block number. Rows are capped at MSGDATA_MAX, dropping the oldest first.
 */
package rallevik.ems.gui.view.frameskelecton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import rallevik.ems.common.error.EmsError;

public class MessageView extends AbstractView implements IMessageView {
    /**
     * Text posted as a row with code -1 when invoke is called while another call is still running.
     */
    public static String ERRORMSG_ISRUNNING = Messages
            .getString("EquMgrMessage");

    /**
     * Lets invoke run only one call at a time; it is read and written under runLock.
     */
    private Boolean isRunning = Boolean.FALSE;

    /**
     * Monitor for isRunning; invoke checks and sets the flag inside one synchronized block so two
     * callers cannot both start a call.
     */
    private final Object runLock = new Object();

    /**
     * 消息区域所在的scroll面板
     */
    private JScrollPane scroll;
    /**
     * 标识当前是否为消息块。只有当开始一个动作，或者收到消息时才确定是为不是消息块。只有当前为消息块时，收到下面的begin方法调用才算开始一个新的消息块。
     */
    private boolean messageInBlock = false;
    /**
     * 消息块号码，对于多行输出的消息区域每消息块都只显示一次号码信息，以便区别
     */
    private int messageBlock = 0;
    private JProgressBar progressBar;
    private JPanel progressPanel;

    private JLabel timeLabel;
    private int progressMaxValue = 100;
    private int runningTime = 0;
    /**
     * Each tick adds one to runningTime, shows it in the time label and sets the bar to
     * runningTime % 100, so the bar wraps: tick 250 sets it to 50.
     */
    private Timer timer = new Timer(1, new ActionListener() {
        public void actionPerformed(ActionEvent actionEvent) {
            runningTime++;
            getTimeLabel().setText(String.valueOf(runningTime));
            getProgressBar().setValue(runningTime % 100);
        }
    });

    public MessageView() {
        init();
    }

    private void init() {
        setLayout(new BorderLayout());
        // The scroll pane must exist before any task posted by setMessage runs, since that task
        // reads scroll.
        scroll = new JScrollPane(getTable());
        setBackground(new Color(236, 233, 216));
        add(scroll, BorderLayout.CENTER);
        add(getProgressPanel(), BorderLayout.SOUTH);
    }

    /**
     * Built lazily: the bar fills the centre and the count label with its unit label sits on the
     * east side; the panel starts hidden.
     */
    private JPanel getProgressPanel() {
        if (progressPanel == null) {
            progressPanel = new JPanel(new BorderLayout());
            progressPanel.add(getProgressBar(), BorderLayout.CENTER);

            JPanel timePanel = new JPanel(new BorderLayout());
            timePanel.add(getTimeLabel(), BorderLayout.CENTER);
            timePanel.add(new JLabel("秒"), BorderLayout.EAST);

            progressPanel.add(timePanel, BorderLayout.EAST);
            progressPanel.setVisible(false);
        }
        return progressPanel;
    }

    private JLabel getTimeLabel() {
        if (timeLabel == null) {
            timeLabel = new JLabel("                       ");
            timeLabel.setHorizontalTextPosition(JLabel.CENTER);
        }
        return timeLabel;

    }

    private JProgressBar getProgressBar() {
        if (progressBar == null) {
            progressBar = new JProgressBar(0, progressMaxValue);
        }
        return progressBar;
    }

    public String getName() {
        return Messages.getString("EquMgrMessagesView.InformationDescription");
    }

    public Icon getIcon() {
        return null;
    }

    public boolean grantClose() {
        /* 消息视图不能关闭 */
        return false;
    }

    /**
     * Resets the bar and the counter before the timer starts, so a new run counts from zero.
     */
    private void startRun() {
        getProgressBar().setValue(0);
        runningTime = 0;
        getProgressPanel().setVisible(false);
        timer.start();
    }

    /**
     * Fills the bar to progressMaxValue and stops the timer; invoke's finally block queues this on
     * the event thread.
     */
    private void stopRun() {
        getProgressBar().setValue(progressMaxValue);
        timer.stop();
        getProgressPanel().setVisible(false);
    }

    public void invoke(final Object object, final String methodName) {
        invoke(object, methodName, new Object[0]);
    }

    /**
     * Lookup uses each argument's runtime class, so the target must be public and declare exactly
     * those classes: a method taking an interface or primitive is not found, and a null argument
     * throws NullPointerException; both end up as a message row. With no args the no-parameter
     * method is looked up.
     */
    public void invoke(final Object object, final String methodName,
                       final Object[] args) {
        // A second call while the flag is set posts ERRORMSG_ISRUNNING and returns without
        // touching the timer.
        synchronized (runLock) {
            if (isRunning.booleanValue()) {
                setMessage(-1, ERRORMSG_ISRUNNING);
                return;
            }
            isRunning = Boolean.TRUE;
        }
        // startRun runs on the caller's thread; the reflective call itself runs later on the event
        // thread.
        startRun();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Opens a new message block if messages arrived since the last begin.
                begin();

                try {
                    synchronized (runLock) {
                        isRunning = Boolean.TRUE;
                    }

                    Class[] argsC = new Class[args.length];
                    for (int i = 0; i < args.length; i++) {
                        argsC[i] = args[i].getClass();
                    }
                    Method method = object.getClass().getMethod(methodName,
                            argsC);
                    method.invoke(object, args);

                } catch (Exception ex) {
                    ex.printStackTrace();
                    // For exceptions thrown by the target method, the target exception's message
                    // is shown instead of the reflection wrapper's.
                    Throwable cause = (ex instanceof InvocationTargetException)
                            ? ((InvocationTargetException) ex).getTargetException()
                            : ex;
                    setMessage(cause.getMessage());

                } finally {
                    // Clearing the flag in finally lets the next invoke run even after a failure;
                    // stopRun is queued behind any rows posted during the call.
                    synchronized (runLock) {
                        isRunning = Boolean.FALSE;
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                stopRun();
                            }

                        });
                    }
                }
            }
        });
    }

    public boolean isRunning() {
        synchronized (runLock) {
            return isRunning.booleanValue();
        }
    }

    /**
     * Code 0 means no code: the row's second column stays empty and its text is drawn black.
     */
    public void setMessage(String msg) {
        setMessage(0, msg);
    }

    public void setMessage(final int errorCode, final String msg) {

        // Set on the caller's thread at once, so a begin that runs before the posted row is added
        // still counts this message.
        messageInBlock = true;

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Keeps at most MSGDATA_MAX rows: with 100 rows, the oldest is removed and its
                // deletion fired before the new row is added, leaving 100.
                if (msgDataV.size() >= MSGDATA_MAX) {
                    msgDataV.remove(0);
                    ((MsgTableModel) getTable().getModel()).fireTableRowsDeleted(
                            0, 0);
                }
                // Codes 0 and -1 keep the text as given; any other code appends a localized
                // separator and EmsError's text, e.g. code 5 gives msg + separator + getError(5).
                if (errorCode != 0 && errorCode != -1) {
                    msgDataV
                            .add(new MsgData(messageBlock, errorCode, msg
                                    + Messages
                                    .getString("EquMgrMessageView")
                                    + EmsError
                                    .getError(errorCode)));
                } else {
                    msgDataV.add(new MsgData(messageBlock, errorCode, msg));
                }

                // Index of the row just added; the new row is then selected and the view scrolled
                // to the bottom.
                int row = msgDataV.size() - 1;

                ((MsgTableModel) getTable().getModel())
                        .fireTableRowsInserted(row, row);
                if (row >= 0) {
                    getTable().getSelectionModel().setSelectionInterval(row, row);
                }

                System.out.println(scroll.getVerticalScrollBar()
                        .getMaximum());
                // Setting the extent to 0 first lets setValue reach the full maximum, so the
                // scroll lands past the last row.
                scroll.getVerticalScrollBar().getModel().setExtent(0);
                scroll.getVerticalScrollBar().setValue(
                        scroll.getVerticalScrollBar().getMaximum());
                System.out.println(scroll.getVerticalScrollBar().getValue() + " " + scroll.getVerticalScrollBar().getMaximum() + " " + scroll.getVerticalScrollBar().getModel().getExtent());
            }

        });
    }

    /**
     * Unlike the popup's clear item, this also resets the block number and block flag, so the next
     * message starts again at block 0.
     */
    public void clearMessage() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                msgDataV.clear();
                ((MsgTableModel) getTable().getModel()).fireTableDataChanged();

                messageInBlock = false;
                messageBlock = 0;
            }

        });
    }

    /**
     * One table row: its block number, error code and text; toString gives the text, which the
     * column-0 renderer displays.
     */
    private class MsgData {
        private int messageBlock;
        private int errorCode;
        private String message;

        public MsgData(int messageBlock, int errorCode, String message) {
            this.messageBlock = messageBlock;
            this.errorCode = errorCode;
            this.message = message;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public int getMessageBlock() {
            return messageBlock;
        }

        public String getMessage() {
            return message;
        }

        public String toString() {
            return message;
        }

    }

    /**
     * Row list shared by the model, setMessage, clearMessage and the popup menu; each change is
     * made on the event thread and followed by a table-model event.
     */
    private Vector msgDataV = new Vector();
    private int MSGDATA_MAX = 100;
    private JTable msgTable;

    /**
     * Built once: column 1 (error code) is kept narrow, both columns share one renderer, and each
     * header gets its own button renderer.
     */
    private JTable getTable() {
        if (msgTable == null) {
            msgTable = new JTable(new MsgTableModel());

            msgTable.setRowHeight(20);
            msgTable.getColumnModel().getColumn(1).setPreferredWidth(80);
            msgTable.getColumnModel().getColumn(1).setMaxWidth(100);
            MsgTableCellRenderer renderer = new MsgTableCellRenderer();
            msgTable.getColumnModel().getColumn(0).setCellRenderer(renderer);
            msgTable.getColumnModel().getColumn(1).setCellRenderer(renderer);
            TableColumnModel tcm = msgTable.getColumnModel();
            for (int i = 0; i < tcm.getColumnCount(); i++) {
                tcm
                        .getColumn(i)
                        .setHeaderRenderer(new MsgTableHeaderCellRenderer());
            }

            // The popup is checked on press, release and click because platforms differ in which
            // of these events is the popup trigger.
            msgTable.addMouseListener(new MouseListener() {
                public void mouseClicked(MouseEvent e) {
                    if (e.isPopupTrigger()) {
                        getPopupMenu().show(getTable(), e.getX(),
                                e.getY());
                    }
                }

                public void mousePressed(MouseEvent e) {
                    if (e.isPopupTrigger()) {
                        getPopupMenu().show(getTable(), e.getX(),
                                e.getY());
                    }
                }

                public void mouseReleased(MouseEvent e) {
                    if (e.isPopupTrigger()) {
                        getPopupMenu().show(getTable(), e.getX(), e.getY());
                    }
                }

                public void mouseEntered(MouseEvent e) {
                }

                public void mouseExited(MouseEvent e) {
                }

            });
        }
        return msgTable;
    }

    /**
     * Builds a new menu on each call; its one item empties msgDataV and refreshes the table,
     * leaving the block counter and block flag untouched.
     */
    public JPopupMenu getPopupMenu() {
        JPopupMenu menu = new JPopupMenu();
        JMenuItem item = new JMenuItem(Messages
                .getString("EquMgrMessageClear"));
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                msgDataV.clear();
                ((MsgTableModel) getTable().getModel()).fireTableDataChanged();

            }

        });
        menu.add(item);
        return menu;
    }

    /**
     * Reads msgDataV directly; column 0 returns the MsgData object and column 1 the error code or
     * null.
     */
    private class MsgTableModel extends AbstractTableModel {
        String[] titles = {
                Messages
                        .getString("EquMgrMessagesView.InformationName"),
                Messages.getString("EquMgrMessagesView.ErrorCode")};

        Class[] types = {MsgData.class, String.class};

        /**
         * When the vertical scrollbar's maximum differs from its visible extent, one extra empty
         * row is reported past the data; getValueAt and getMsgData return null for it.
         */
        public int getRowCount() {
            if (scroll != null
                    && (scroll.getVerticalScrollBar().getMaximum() != scroll
                    .getVerticalScrollBar().getModel().getExtent())) {
                return msgDataV.size() + 1;
            }
            return msgDataV.size();
        }

        public int getColumnCount() {
            return titles.length;
        }

        public String getColumnName(int col) {
            return titles[col];
        }

        public Class getColumnClass(int col) {
            return types[col];
        }

        public MsgData getMsgData(int row) {
            if (row < msgDataV.size()) {
                return (MsgData) msgDataV.get(row);
            } else {
                return null;
            }
        }

        public Object getValueAt(int row, int col) {
            // Also covers the extra row added by getRowCount.
            if (row > msgDataV.size() - 1) {
                // 多余出的一行没有数据，显示为空
                return null;
            }

            switch (col) {
                case 0 :
                    return msgDataV.get(row);
                case 1 :
                    int errorCode = ((MsgData) msgDataV.get(row)).getErrorCode();
                    // Code 0 gives an empty cell, which the renderer reads as no error.
                    if (errorCode == 0) {
                        return null;
                    } else {
                        return new Integer(errorCode);
                    }
                default :
                    return null;
            }
        }

    }

    /**
     * Paints each cell on a fixed background unless selected; rows whose code column is non-null,
     * including -1, are drawn red.
     */
    private class MsgTableCellRenderer extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected, boolean hasFocus, int row, int col) {
            Component comp = super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, col);
            ((MsgTableModel) table.getModel()).getMsgData(row);

            // Set Color
            setBackground(new Color(236, 233, 216));
            if (isSelected) {
                setBackground(table.getSelectionBackground());
            } else if (table.getValueAt(row, 1) != null) {
                setForeground(Color.RED);
            } else {
                setForeground(Color.BLACK);
            }
            return comp;

        }

    }

    //view的Title的Renderer
    private class MsgTableHeaderCellRenderer extends JButton
            implements
            TableCellRenderer {

        Font font = new Font("Dialog", Font.PLAIN, 12);
        private Insets insets = new Insets(0, 0, 0, 0);

        public MsgTableHeaderCellRenderer() {
            super();
        }

        /**
         * One button instance is reused for every header cell; each call sizes it to the column's
         * current width and 20 pixels high and sets the column title, left-aligned.
         */
        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected, boolean hasFocus, int row, int column) {
            int cellWidth = table.getColumnModel().getColumn(column).getWidth();
            setPreferredSize(new Dimension(cellWidth, 20));
            setText(table.getColumnName(column));
            setFont(font);
            setMargin(insets);
            setBorderPainted(true);
            setHorizontalAlignment(SwingConstants.LEFT);
            setBackground(new Color(236, 233, 216));
            setForeground(new Color(0, 0, 0));
            return this;
        }
    }

    /**
     * Two begins with no message between them leave messageBlock unchanged; a message followed by
     * begin moves it from 0 to 1.
     */
    public void begin() {
        if (!messageInBlock) {
            return;
        }
        messageBlock++;
        messageInBlock = false;
    }

}
