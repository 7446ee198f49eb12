/*
 * Exports the system-log records that match the query form's current filter into one or more .xls
 * workbooks, with up to 10000 rows per file. run() starts a background thread, which builds the
 * query condition from the form's OLT combo box and date pickers and asks DesSysLog for the total
 * count. It then fetches each batch and writes it into a fresh workbook: a title row, the report
 * date and count, the date range and a heading row come before the data. After the loop, a dialog
 * on the form reports either the first write failure or success.
 */
package rallevik.ems.gui.view.alarm.faultMgr.event;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.model.event.emsevent.DesSysLog;
import rallevik.ems.gui.model.event.emsevent.SysLogObject;
import rallevik.ems.gui.model.event.emsevent.SysLogQueryCondition;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.omg.CORBA.IntHolder;

/**
 * It is not a Thread itself: each instance holds the settings of one export, and nothing happens
 * until run() is called.
 */
public class ExportSysLogThread {

    /**
     * Added to every output path, after the segment number when there is one.
     */
    private static final String fileType = ".xls"; //$NON-NLS-1$

    private static final int pageSize = 60000;

    /**
     * Rows fetched per query and written per workbook; it is also the threshold above which output
     * names get a segment number.
     */
    private static final int segmentSize = 10000;

    /**
     * These heading labels are looked up once, when the class loads, and are never reassigned
     * afterwards.
     */
    private static String id = Messages.getString("ID"); //$NON-NLS-1$

    private static String level = Messages.getString("Level"); //$NON-NLS-1$

    private static String ip = Messages.getString("IP"); //$NON-NLS-1$

    private static String message = Messages.getString("Message"); //$NON-NLS-1$

    private static String logtime = Messages.getString("Time"); //$NON-NLS-1$

    private static String code = Messages.getString("Code"); //$NON-NLS-1$

    /**
     * The constructor appends the platform separator, so a file name can be added directly to
     * build a full path.
     */
    private String parentPath;

    private String fileName;

    private SysLogQueryForm tablePanel = null;

    /**
     * Formats the generation time written in row 1 of each workbook; it is static, so every export
     * shares it.
     */
    private final static SimpleDateFormat simple = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    /**
     * The display text of the queried start and end dates, written as-is into row 2 and never
     * parsed.
     */
    private String ldate1;

    private String ldate2;

    /**
     * The name argument is not stored; st1 and st2 become the date-range text in the report
     * header.
     */
    public ExportSysLogThread(String name, SysLogQueryForm tablePanel,
            String parentPath, String fileName, String st1, String st2) {
        this.tablePanel = tablePanel;
        this.parentPath = parentPath + File.separator;
        this.fileName = fileName;
        this.ldate1 = st1;
        this.ldate2 = st2;
    }

    /**
     * Builds the filter when the thread starts, not when the export is set up. The OLT id is set
     * only when the combo box is enabled and holds a real OLT rather than null or OltObject.NULL;
     * otherwise the condition leaves it unset. The picker times are seconds, narrowed to int.
     */
    private SysLogQueryCondition getCondition() {
        SysLogQueryCondition condition = new SysLogQueryCondition();
        Object obj = null;
        if (tablePanel.getCmbOlt().isEnabled()) {
            obj = tablePanel.getCmbOlt().getSelectedItem();
            if (obj != null && obj != OltObject.NULL) {
                condition.setOltId(((OltObject) obj).getId());
            }
        }
        condition.setStartTime((int) tablePanel.getDpStartTime()
                .getSelectedDate_Seconds());
        condition.setEndTime((int) tablePanel.getDpEndTime()
                .getSelectedDate_Seconds());
        return condition;
    }

    /**
     * Returns at once: all querying, file writing and the final dialog happen on the new thread,
     * so the files may not exist yet when this returns.
     */
    public void run() {
        new Thread(new Runnable() {
            public void run() {
                int index = 0;
                SysLogQueryCondition condition = getCondition();
                IntHolder rowCount = new IntHolder();
                // The IntHolder is filled by this call, and its count fixes both the number of
                // passes and the cap on rows written.
                DesSysLog.getInstance().getSysLogCount(condition, rowCount);
                int recordCount = rowCount.value;

                int segmentCount = 0;
                // For example, 25000 records give segmentCount 2, so the inclusive loop below runs
                // passes 0, 1 and 2 at offsets 0, 10000 and 20000, and the last pass holds 5000
                // rows.
                segmentCount = recordCount / segmentSize;

                FileOutputStream fos = null;
                // Holds the first write error; it stops the loop and selects the error dialog
                // instead of the success notice.
                IOException failure = null;

                for (int i = 0; i <= segmentCount; i++) {
                    // Each segment gets its own workbook and styles, so every file carries the
                    // full title and header block.
                    HSSFWorkbook workbook = new HSSFWorkbook();
                    HSSFSheet sheet = workbook.createSheet(Messages
                            .getString("Report.Sheet")); //$NON-NLS-1$    
                    HSSFRow row0 = sheet.createRow(0);
                    row0.setHeightInPoints((short) 24);
                    // The title in row 0 spans columns 0 to 4, the five columns that carry data.
                    sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 4));
                    HSSFCell titlecell = row0.createCell(0);
                    titlecell.setCellType(HSSFCell.CELL_TYPE_STRING);
                    /* 设置内容 */
                    titlecell.setCellValue(Messages.getString("SysLog")); //$NON-NLS-1$
                    HSSFFont font = workbook.createFont();
                    font.setFontHeightInPoints((short) 20);
                    font.setFontName("Courier New"); //$NON-NLS-1$
                    font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
                    font.setItalic(true);
                    HSSFCellStyle cellStyle = workbook.createCellStyle();
                    cellStyle.setFont(font);
                    cellStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
                    cellStyle.setWrapText(true);
                    // A thin-bordered, centred, wrapping style used only for data cells; header
                    // rows 1 to 3 keep the default style.
                    HSSFCellStyle cellvalueStyle = workbook.createCellStyle();
                    cellvalueStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
                    cellvalueStyle.setWrapText(true);
                    cellvalueStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
                    cellvalueStyle.setBottomBorderColor((short) 8);
                    cellvalueStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
                    cellvalueStyle.setLeftBorderColor((short) 8);
                    cellvalueStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
                    cellvalueStyle.setRightBorderColor((short) 8);
                    cellvalueStyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
                    cellvalueStyle.setTopBorderColor((short) 8);
                    titlecell.setCellStyle(cellStyle);

                    HSSFRow row1 = sheet.createRow(1);

                    HSSFCell dtcell = row1.createCell(0);
                    dtcell.setCellType(HSSFCell.CELL_TYPE_STRING);
                    dtcell.setCellValue(Messages.getString("Report.Date")); //$NON-NLS-1$    

                    Date now = new Date();
                    /* 设置内容 */
                    HSSFCell datetimecell = row1.createCell(1);
                    datetimecell.setCellType(HSSFCell.CELL_TYPE_STRING);
                    datetimecell.setCellValue(simple.format(now));

                    HSSFCell numcell = row1.createCell(2);
                    numcell.setCellType(HSSFCell.CELL_TYPE_STRING);
                    numcell.setCellValue(Messages.getString("Report.AlarmNumber")); //$NON-NLS-1$
                    HSSFCell numvaluecell = row1.createCell(3);
                    numvaluecell.setCellType(HSSFCell.CELL_TYPE_STRING);
                    // This is the full matching count, repeated in every segment file, not the
                    // number of rows in this file.
                    numvaluecell.setCellValue("" + recordCount); //$NON-NLS-1$
                    /* 设置内容 */
                    HSSFRow row2 = sheet.createRow(2);
                    HSSFCell dt1cell = row2.createCell(0);
                    dt1cell.setCellType(HSSFCell.CELL_TYPE_STRING);
                    dt1cell.setCellValue(Messages
                            .getString("Report.AlarmStartDate")); //$NON-NLS-1$ 

                    HSSFCell dt1valuecell = row2.createCell(1);
                    dt1valuecell.setCellType(HSSFCell.CELL_TYPE_STRING);
                    dt1valuecell.setCellValue(ldate1);

                    HSSFCell dt2cell = row2.createCell(2);
                    dt2cell.setCellType(HSSFCell.CELL_TYPE_STRING);
                    dt2cell.setCellValue(Messages.getString("Report.AlarmEndDate")); //$NON-NLS-1$ 

                    HSSFCell dt2valuecell = row2.createCell(3);
                    dt2valuecell.setCellType(HSSFCell.CELL_TYPE_STRING);
                    dt2valuecell.setCellValue(ldate2);
                    // 配置报表头标题
                    HSSFRow row = sheet.createRow(3);
                    HSSFCell source = row.createCell(0, HSSFCell.CELL_TYPE_NUMERIC);
                    source.setCellValue(id);
                    HSSFCell slevel = row.createCell(1, HSSFCell.CELL_TYPE_STRING);
                    slevel.setCellValue(level);
                    HSSFCell genT = row.createCell(2, HSSFCell.CELL_TYPE_STRING);
                    genT.setCellValue(logtime);
                    HSSFCell sip = row.createCell(3, HSSFCell.CELL_TYPE_STRING);
                    sip.setCellValue(ip);
                    HSSFCell smessage = row.createCell(4, HSSFCell.CELL_TYPE_STRING);
                    smessage.setCellValue(message);
                    // The fetch offset is i * segmentSize, so pass 2 asks for rows from 20000
                    // onwards.
                    SysLogObject objs[] = DesSysLog.getInstance()
                            .getSomeSysLog(condition, i * segmentSize,
                                    segmentSize);
                    // An empty batch skips both the data rows and the file write for this pass.
                    if (objs.length > 0) {
                        for (int j = 0; j < objs.length; j++) {
                            // index counts rows across all passes, so once it passes the count
                            // taken at the start, further rows are dropped; records added after
                            // counting never push the total written above recordCount.
                            if (++index > recordCount)
                                break;
                            // The j + 4 offset keeps data below the four header rows, so a full
                            // segment fills rows 4 to 10003.
                            HSSFRow r = sheet.createRow(j + 4);
                            r.setHeightInPoints((short) 24);
                            // Data cells are placed by the query form's column constants, so the
                            // sheet's column order follows COL_ID through COL_MESSAGE (0 to 4).
                            HSSFCell c1 = r
                                    .createCell(SysLogQueryForm.COL_ID, HSSFCell.CELL_TYPE_STRING);
                            c1.setCellValue(objs[j].getId());
                            c1.setCellStyle(cellvalueStyle);
                            HSSFCell c2 = r.createCell(SysLogQueryForm.COL_LEVEL,
                                    HSSFCell.CELL_TYPE_STRING);
                            c2.setCellStyle(cellvalueStyle);
                            c2.setCellValue(objs[j].getLevel());
                            HSSFCell c3 = r
                                    .createCell(SysLogQueryForm.COL_TIME, HSSFCell.CELL_TYPE_STRING);
                            c3.setCellValue(objs[j].getTime());
                            HSSFCell c4 = r
                                    .createCell(SysLogQueryForm.COL_IP, HSSFCell.CELL_TYPE_STRING);
                            c4.setCellValue(objs[j].getIp());
                            HSSFCell c5 = r.createCell(SysLogQueryForm.COL_MESSAGE,
                                    HSSFCell.CELL_TYPE_STRING);
                            c5.setCellValue(objs[j].getMessage());
                            c3.setCellStyle(cellvalueStyle);
                            c4.setCellStyle(cellvalueStyle);
                            c5.setCellStyle(cellvalueStyle);
                        }

                        // Column 3 (IP) is sized to its content. The others get fixed widths in
                        // POI units of 1/256 of a character: 100 * 26.0 = 2600 is about ten
                        // characters, and 100 * 90.0 = 9000 about thirty-five.
                        sheet.autoSizeColumn(3);
                        sheet.setColumnWidth(0, (int) (100 * 26.0d));
                        sheet.setColumnWidth(1, (int) (100 * 26.0d));
                        sheet.setColumnWidth(2, (int) (100 * 35.0d));
                        sheet.setColumnWidth(4, (int) (100 * 90.0d));
                        sheet.getPrintSetup().setLandscape(true);

                        try {
                            // For example, the name log with 25000 records gives log1.xls,
                            // log2.xls and log3.xls in parentPath, while 8000 records give
                            // log.xls.
                            String absalutePath;
                            // one numbered file per segment when the records span several segments
                            if (recordCount > segmentSize)
                                absalutePath = parentPath + fileName
                                        + String.valueOf(i + 1)
                                        + fileType;
                            else
                                absalutePath = parentPath + fileName + fileType;
                            // A failed write is printed and ends the export; the remaining
                            // segments are not written.
                            fos = new FileOutputStream(absalutePath);
                            workbook.write(fos);
                            // Each segment's stream is closed right after writing, before the next
                            // workbook is built.
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            failure = e;
                            break;
                        }
                    }
                }
                try {
                    // If workbook.write threw, fos is still open and is closed here; otherwise it
                    // is the last stream, already closed in the loop. The thread then waits one
                    // second before the dialog.
                    if (fos != null) {
                        fos.close();
                        fos.flush();
                        Thread.sleep(1000);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A failed write shows the error. Otherwise the notice is shown, including for
                // zero records, where no file is written.
                if (failure != null) {
                    // The dialog shows the exception's toString, which is its class name and
                    // message.
                    OptOptionPane.showMessageDialog(tablePanel, failure.toString(),
                            Messages.getString("Notice"), //$NON-NLS-1$
                            JOptionPane.ERROR_MESSAGE);
                    return;
                }
                OptOptionPane.showMessageDialog(tablePanel, Messages
                                .getString("EventQueryForm.ExportSuccess"), //$NON-NLS-1$
                        Messages.getString("Notice"), //$NON-NLS-1$
                        JOptionPane.INFORMATION_MESSAGE);
            }
        }).start();
    }

    public static void doLocale() {
    }

}
