/*
 * Writes the rows of a flux table to an xlsx file with Apache POI's streaming SXSSF workbook. It
 * writes one header row of seven localized column names, then one string cell for each table
 * value. The class does not extend Thread, so run does its work on the caller's thread, including
 * the success dialog at the end. The constructor only stores the table and the target path; run
 * reads the table model, writes the file and closes the stream.
 */
package rallevik.ems.gui.view.flux;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;

import rallevik.ems.gui.draw.optswing.LocaleOptTable;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.optswing.OptTableSortModel;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.xssf.streaming.SXSSFRow;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/*
 * 导出端口流量当前数据或历史数据
 */
public class ExportFluxDataThread{
	private static final String fileType = ".xls";
	private static final int pageSize = 60000;
	private static final int segmentSize = 10000;
	/**
	 * The header labels are read once, when the class loads, so a later locale change does not
	 * alter them.
	 */
	private static String device = Messages.getString("Device");
	private static String ifIndex = Messages.getString("ifIndex");
	private static String ifInOctets = Messages.getString("ifInOctets");
	private static String ifInErrors = Messages.getString("ifInErrors");
	private static String ifOutOctets = Messages.getString("ifOutOctets");
	private static String ifOutErrors = Messages.getString("ifOutErrors");
	private static String collectTime = Messages.getString("collectTime");
	/**
     * 当前目录
     */
	private String parentPath;
    /**
     * 报表名称
     */
	private String fileName;
    private LocaleOptTable m_table = null;
    private static final SimpleDateFormat simple = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
    private String ldate1;
    private String ldate2;
    public ExportFluxDataThread(String name, LocaleOptTable m_table, String parentPath, String fileName) {

    	this.m_table = m_table;
    	// The separator is appended here so that run can join the directory and the file name
    	// directly; fileName must already carry its extension, since none is added.
    	this.parentPath = parentPath + File.separator;
    	this.fileName = fileName;
	}
       public void run() {
	    	int index =0;
	    	String filepath = this.parentPath+this.fileName;
	    	int recordCount = m_table.getRowCount();
	    	// Caps the export at 1,000,000 data rows, which together with the header stays under
	    	// the 1,048,576-row limit of an xlsx sheet; for example, a 1,200,000-row table yields
	    	// only its first 1,000,000 rows.
	    	if(recordCount>=1000000){
	    		recordCount = 1000000;
	    	}
	    	long startTime = System.currentTimeMillis();
	    	XSSFWorkbook  workbook = null;
	    	SXSSFWorkbook sxssfWorkbook = null;
	    	BufferedOutputStream outputStream = null;

	    	try{
		    	workbook = new XSSFWorkbook();
		    	// The streaming workbook keeps a window of 100 rows in memory and flushes older
		    	// rows to temporary files, so large exports do not hold every row on the heap.
		    	sxssfWorkbook = new SXSSFWorkbook(workbook,100); // create xlsx workbook
		    	SXSSFSheet sheet = sxssfWorkbook.createSheet("sheet");

				SXSSFRow row = sheet.createRow(0);// 创建表头行
		        row.setHeightInPoints(20);

		        CellStyle cellvalueStyle = sxssfWorkbook.createCellStyle();
		        cellvalueStyle.setAlignment(CellStyle.ALIGN_CENTER);
		        cellvalueStyle.setWrapText(true);
		        cellvalueStyle.setBorderBottom(CellStyle.BORDER_THIN);
		        cellvalueStyle.setBottomBorderColor(IndexedColors.BLACK.getIndex());
		        cellvalueStyle.setBorderLeft(CellStyle.BORDER_THIN);
		        cellvalueStyle.setLeftBorderColor(IndexedColors.BLACK.getIndex());
		        cellvalueStyle.setBorderRight(CellStyle.BORDER_THIN);
		        cellvalueStyle.setRightBorderColor(IndexedColors.BLACK.getIndex());
		        cellvalueStyle.setBorderTop(CellStyle.BORDER_THIN);
		        cellvalueStyle.setTopBorderColor(IndexedColors.BLACK.getIndex());

				Cell name = row.createCell(0);
		        name.setCellType(Cell.CELL_TYPE_STRING);
				name.setCellValue(ExportFluxDataThread.device );

				Cell ifindex = row.createCell(1,Cell.CELL_TYPE_STRING);
				ifindex.setCellValue(ExportFluxDataThread.ifIndex);

				Cell inoctets = row.createCell(2,Cell.CELL_TYPE_STRING);
				inoctets.setCellValue(ExportFluxDataThread.ifInOctets);

				Cell inerrors = row.createCell(3,Cell.CELL_TYPE_STRING);
				inerrors.setCellValue(ExportFluxDataThread.ifInErrors);

				Cell outoctets = row.createCell(4,Cell.CELL_TYPE_STRING);
				outoctets.setCellValue(ExportFluxDataThread.ifOutOctets);

				Cell outerrors = row.createCell(5,Cell.CELL_TYPE_STRING);
				outerrors.setCellValue(ExportFluxDataThread.ifOutErrors);

				Cell ctime = row.createCell(6,Cell.CELL_TYPE_STRING);
				ctime.setCellValue(ExportFluxDataThread.collectTime);

		    	OptTableSortModel model = m_table.getTableModel();
		    	// Data row i goes to sheet row i + 1 because row 0 is the header. Values come from
		    	// the table model in model order, and their seven columns must match the header
		    	// order. A null value makes toString throw NullPointerException, which the
		    	// IOException handler below does not catch.
		    	for(int i=0;i<recordCount;i++){
		    		SXSSFRow r = sheet.createRow(i+1);// 创建第i行
		    		r.setHeightInPoints(20);
		    		for(int j=0;j<7;j++){
		    			Cell tmpcell = r.createCell(j,Cell.CELL_TYPE_STRING);
		    			tmpcell.setCellValue(model.getValueAt(i,j).toString()) ;
		    		}
		    	}

		        // Widths are in units of 1/256 of a character, so 7000 is about 27 characters for
		        // the device column.
		        sheet.setColumnWidth(0, 7000);
		        sheet.setColumnWidth(1, 3000);
		        sheet.setColumnWidth(2, 4000);
		        sheet.setColumnWidth(3, 4500);
		        sheet.setColumnWidth(4, 4000);
		        sheet.setColumnWidth(5, 4500);
		        sheet.setColumnWidth(6, 6000);
		    	outputStream= new BufferedOutputStream(
						new FileOutputStream(filepath));
				// The dialog appears only after the workbook has been written and flushed; on an
				// IOException the trace is printed and no dialog is shown.
				sxssfWorkbook.write(outputStream);
				outputStream.flush();
				sxssfWorkbook = null;
	            OptOptionPane
                .showMessageDialog(
                        m_table.getParent(),
                        filepath + " " + rallevik.ems.gui.view.alarm.faultMgr.event.Messages
                                .getString("EventQueryForm.ExportSuccess"),
                    		rallevik.ems.gui.view.alarm.faultMgr.event.Messages
                                .getString("Notice"),
                        JOptionPane.INFORMATION_MESSAGE);
		    	} catch (IOException e) {
					e.printStackTrace();
		    	} finally{
		    		// The stream is closed here whether or not writing succeeded.
		    		try{
		    			if (outputStream != null) {
		    				outputStream.close();
		    			}
		    		} catch (IOException e) {
						e.printStackTrace();
		    		}
		    	}
	        long endTime = System.currentTimeMillis();
	        // Prints the time the export took, in milliseconds.
	        System.out.println(endTime - startTime);

    }

	public static void doLocale(){
	}

}
