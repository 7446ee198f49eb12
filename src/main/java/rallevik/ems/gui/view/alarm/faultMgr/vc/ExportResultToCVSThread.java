/*
 * Exports the alarm records behind a query-result panel to files in a chosen folder, one file per
 * segment of up to 50,000 records. run starts a background thread that checks the panel type. For
 * a history-alarm panel it counts the matches (capped), fetches them page by page and streams each
 * page into its own .xlsx workbook. For a current-alarm panel it fetches every record in one call
 * and slices the array into .xls workbooks. run0 writes history records on the caller's thread as
 * tab-separated text instead. All paths report progress to the panel as a percentage, then call
 * alter, repaint and show a message dialog.
 */
package rallevik.ems.gui.view.alarm.faultMgr.vc;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import rallevik.ems.gui.common.enumerus.alarm.AlarmAffirmStateEnum;
import rallevik.ems.gui.common.enumerus.alarm.AlarmClearCaseEnum;
import rallevik.ems.gui.common.enumerus.alarm.AlarmLevelEnum;
import rallevik.ems.gui.common.template.AlarmTypeHelper;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.utility.IPanelAlterable;
import rallevik.ems.gui.model.alarm.AlarmConditionObject;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.alarm.DesAlarmMgr;
import rallevik.ems.gui.model.common.GetResultData;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.streaming.SXSSFRow;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.omg.CORBA.IntHolder;

public class ExportResultToCVSThread {

	private static final String fileType = ".xlsx";

	private static final int pageSize = 50000;

	/**
	 * Records per output file; it is also the page length and the offset step (i*segmentSize) used
	 * when fetching history alarms.
	 */
	private static final int segmentSize = 50000;
	
	/**
	 * Column header labels are read from Messages when the class loads; doLocale reassigns the
	 * ones it lists.
	 */
	private static String id = Messages.getString("Id");

	private static String alarmSource = Messages.getString("Source");

	private static String alarmName = Messages.getString("AlarmName");

	private static String genTime = Messages.getString("AlarmTime");

	private static String disappearTime = Messages.getString("ClearTime");

	private static String affirmState = Messages.getString("AffirmState");
	
	private static String alarmlevel = Messages.getString("AlarmLevel");

	private static String disappearReason = Messages.getString("ClearReason");

	/**
	 * The panel being exported. It is cast to AbstractQueryResultPanel for the query condition,
	 * for repaint and as the dialog owner, and it receives progress values through setNewValue.
	 */
	private IPanelAlterable alterPanel;

	/**
	 * Stored with a trailing separator so that fileName and a suffix can be appended directly.
	 */
	private String parentPath;
	
	private String fileName;
	
	/**
	 * Shared formatter for the export timestamp written in row 1 of every sheet.
	 */
	private static final  SimpleDateFormat simple = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");
	/**
	 * The query start and end texts, written unchanged into row 2 of history sheets only; the
	 * current-alarm sheets have no row 2.
	 */
	private String ldate1;
	private String ldate2;

	/**
	 * Only stores the target folder, base name and date texts; nothing is queried or written until
	 * run or run0 is called.
	 */
	public ExportResultToCVSThread(String name, IPanelAlterable alterPanel,
			String parentPath,String fileName,String st1,String st2) {
		this.alterPanel = alterPanel;
		this.parentPath = parentPath + File.separator;
		this.fileName = fileName;
		this.ldate1 = st1;
		this.ldate2 = st2;
	}

	/**
	 * Returns at once. The query, file writing, progress updates and final dialog all happen on
	 * the new thread.
	 */
	public void run() {
		new Thread (new Runnable() {
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				
				// Counts records handled across all segments; it drives both the record cap check
				// and the progress steps.
				int index = 0;
				// The same condition object is used for the count and for every page fetch, so all
				// pages come from one query.
				AlarmConditionObject queryCondition = ((AbstractQueryResultPanel) alterPanel).getQueryCondition();
				if (alterPanel instanceof HisAlarmResultPanel) {
				
					// The history count arrives wrapped in an IntHolder inside the GetResultData.
					int recordCount = 	((IntHolder) DesAlarmMgr.getInstance().getHisAlarmCount(queryCondition).getData()).value;
					// cap the number of exported history records
					if(recordCount>=500000){
						recordCount=500000;
					}
					int segmentCount=0;
					// Records per one percent of progress. For example, 120,000 records give
					// 1,200. Below 100 records this is 0, so no intermediate progress is sent.
					int percent = recordCount / 100;
					int percentvalue = 0;
					// The loop runs segmentCount + 1 times. For 120,000 records this gives 2, so
					// pages start at offsets 0, 50,000 and 100,000.
					segmentCount=recordCount / segmentSize;
					FileOutputStream fos = null;	
					String error = null;
					XSSFWorkbook workbook = null;
					SXSSFWorkbook sxssfWorkbook = null;
					BufferedOutputStream outputStream = null;	
					
					for(int i=0;i<=segmentCount;i++){
						
						// Every segment gets a fresh workbook, because each one is written to its
						// own file.
						workbook = new XSSFWorkbook();
						// The streaming wrapper keeps only the last 100 rows in memory and flushes
						// older rows to temporary storage, so a 50,000-row sheet is never held
						// whole.
						sxssfWorkbook = new SXSSFWorkbook(workbook,100);
						// The sheet name is prefixed with the zero-based segment number.
						SXSSFSheet sheet = sxssfWorkbook.createSheet(i+Messages.getString("Report.Sheet"));
						
						SXSSFRow row0=sheet.createRow(0);
						row0.setHeightInPoints(24);
						// The title row spans columns 0 to 6, matching the seven data columns.
						sheet.addMergedRegion(new CellRangeAddress(0,0,0,6));
						
						Font font = sxssfWorkbook.createFont();
						font.setFontHeightInPoints((short) 20);
						font.setFontName("Arial");
						font.setBoldweight(Font.BOLDWEIGHT_BOLD);
						font.setItalic(true);
						
						CellStyle cellStyle = sxssfWorkbook.createCellStyle();
						cellStyle.setFont(font);
						cellStyle.setAlignment(CellStyle.ALIGN_CENTER);
						cellStyle.setWrapText(true);
						cellStyle.setBorderBottom(CellStyle.BORDER_THIN);
						cellStyle.setBottomBorderColor(IndexedColors.BLACK.getIndex());//边框为黑色
						cellStyle.setBorderLeft(CellStyle.BORDER_THIN);
						cellStyle.setLeftBorderColor(IndexedColors.BLACK.getIndex());//边框为黑色
						cellStyle.setBorderRight(CellStyle.BORDER_THIN);
						cellStyle.setRightBorderColor(IndexedColors.BLACK.getIndex());//边框为黑色
						cellStyle.setBorderTop(CellStyle.BORDER_THIN);
						cellStyle.setTopBorderColor(IndexedColors.BLACK.getIndex());//边框为黑色
						
						 // Styles belong to a workbook in POI, so this centred, wrapped,
						 // black-bordered style is rebuilt for each new workbook and used for the
						 // title, header and data cells.
						 CellStyle cellvalueStyle = sxssfWorkbook.createCellStyle();
						 cellvalueStyle.setAlignment(CellStyle.ALIGN_CENTER);
						 cellvalueStyle.setWrapText(true);
						 cellvalueStyle.setBorderBottom(CellStyle.BORDER_THIN);
						 cellvalueStyle.setBottomBorderColor(IndexedColors.BLACK.getIndex());//边框为黑色
						 cellvalueStyle.setBorderLeft(CellStyle.BORDER_THIN);
						 cellvalueStyle.setLeftBorderColor(IndexedColors.BLACK.getIndex());//边框为黑色
						 cellvalueStyle.setBorderRight(CellStyle.BORDER_THIN);
						 cellvalueStyle.setRightBorderColor(IndexedColors.BLACK.getIndex());//边框为黑色
						 cellvalueStyle.setBorderTop(CellStyle.BORDER_THIN);
						 cellvalueStyle.setTopBorderColor(IndexedColors.BLACK.getIndex());//边框为黑色
						
						Cell titlecell = row0.createCell(0);
						titlecell.setCellValue(Messages.getString("Report.AlarmReportTitle"));
						titlecell.setCellStyle(cellvalueStyle);
						
						// Row 1 holds the export time and the total record count.
						Row  row1 = sheet.createRow(1);
						row1.setHeightInPoints(24);
						
						Cell dtcell= row1.createCell(0);
						dtcell.setCellType(HSSFCell.CELL_TYPE_STRING);
						dtcell.setCellValue(Messages.getString("Report.Date"));
						dtcell.setCellStyle(cellvalueStyle);
						
						Date now= new Date( );
						Cell datetimecell= row1.createCell(1);
						datetimecell.setCellType(HSSFCell.CELL_TYPE_STRING);
						datetimecell.setCellValue(simple.format(now) );
						datetimecell.setCellStyle(cellvalueStyle);
						
						
						Cell numcell= row1.createCell(2);
						numcell.setCellType(HSSFCell.CELL_TYPE_STRING);
						numcell.setCellValue(Messages.getString("Report.AlarmNumber"));
						numcell.setCellStyle(cellvalueStyle);
						
						
						Cell numvaluecell= row1.createCell(3);
						numvaluecell.setCellType(HSSFCell.CELL_TYPE_STRING);
						// This is the capped total for the whole export, not the number of rows in
						// this segment's file.
						numvaluecell.setCellValue(String.valueOf(recordCount));
						numvaluecell.setCellStyle(cellvalueStyle);
						
						Row  row2 = sheet.createRow(2);
						row2.setHeightInPoints(24);
						
						Cell dt1cell= row2.createCell(0);
						dt1cell.setCellType(HSSFCell.CELL_TYPE_STRING);
						dt1cell.setCellValue(Messages.getString("Report.AlarmStartDate"));
						dt1cell.setCellStyle(cellvalueStyle);
						
						Cell dt1valuecell= row2.createCell(1);
						dt1valuecell.setCellType(HSSFCell.CELL_TYPE_STRING);
						dt1valuecell.setCellValue(ldate1);
						dt1valuecell.setCellStyle(cellvalueStyle);
						
						Cell dt2cell= row2.createCell(2);
						dt2cell.setCellType(HSSFCell.CELL_TYPE_STRING);
						dt2cell.setCellValue(Messages.getString("Report.AlarmEndDate"));
						dt2cell.setCellStyle(cellvalueStyle);
						
						Cell dt2valuecell= row2.createCell(3);
						dt2valuecell.setCellType(HSSFCell.CELL_TYPE_STRING);
						dt2valuecell.setCellValue(ldate2);
						dt2valuecell.setCellStyle(cellvalueStyle);
										 
						// Row 3 holds the column headers, so data rows start at row 4.
						Row  row = sheet.createRow(3);
						row.setHeightInPoints(24);
						
						Cell alarmid = row.createCell(0);
						alarmid.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
						alarmid.setCellValue(id);
						alarmid.setCellStyle(cellvalueStyle);
						
						// The second argument is POI's cell type code: 1 means string and 0 means
						// numeric.
						Cell source = row.createCell(1,1);
						source.setCellValue(alarmSource);
						source.setCellStyle(cellvalueStyle);
					
						Cell name = row.createCell(2,1);
						name.setCellValue(alarmName);
						name.setCellStyle(cellvalueStyle);
						
						Cell genT = row.createCell(3,1);
						genT.setCellValue(genTime);
						genT.setCellStyle(cellvalueStyle);
						
						Cell disT = row.createCell(4,1);
						disT.setCellValue(disappearTime);
						disT.setCellStyle(cellvalueStyle);
						
						Cell sta = row.createCell(5,1);
						sta.setCellValue(affirmState);
						sta.setCellStyle(cellvalueStyle);
						
						Cell reason = row.createCell(6,1);
						reason.setCellValue(disappearReason);
						reason.setCellStyle(cellvalueStyle);
						
						// Fetches one page at offset i*segmentSize. If the result code is
						// non-zero, this segment writes no file and records no error.
						GetResultData result = DesAlarmMgr.getInstance().getHisAlarm(queryCondition,i*segmentSize, segmentSize);
						AlarmObject[] alarmMgrResult = null;
						if (result.getResult() == 0) {
							alarmMgrResult = (AlarmObject[]) result.getData();
							for (int j = 0; j < alarmMgrResult.length;j++) {
								// Stops once the capped count is reached, so records beyond
								// 500,000 are never written even if a page returns them.
								if (++index > recordCount) {
									break;
								}
								// Because of short-circuit evaluation, percentvalue is incremented
								// only at each percent boundary, and it stays below 100 until the
								// end. With percent = 1,200, index 2,400 sends 2.
								if(percent!=0&&index%percent==0&&++percentvalue<100){
									alterPanel.setNewValue(percentvalue);
								}
							   // j restarts at 0 for each page, so every file's data begins at row
							   // 4.
							   Row r= sheet.createRow(j+4);
							   r.setHeightInPoints(24);
							   Cell c1 = r.createCell(0,0);
							   c1.setCellValue(alarmMgrResult[j].getAlarmId());
							   c1.setCellStyle(cellvalueStyle);
							   Cell c2 = r.createCell(1,1);
							   c2.setCellStyle(cellvalueStyle);
							   c2.setCellValue(alarmMgrResult[j].getSource());
							   Cell c3 =r.createCell(2,1);
							   // Alarm type, affirm state and clear reason codes are turned into
							   // display names before writing.
							   c3.setCellValue(AlarmTypeHelper.getAlarmTypeByTypeCode(alarmMgrResult[j].getAlarmType()).toString() );
							   Cell c4 = r.createCell(3,1);
							   c4.setCellValue(alarmMgrResult[j].getGenTime());
							   Cell c5 = r.createCell(4,1);
							   c5.setCellValue(alarmMgrResult[j].getClearTime());
							   Cell c6 = r.createCell(5,1);
							   c6.setCellValue(AlarmAffirmStateEnum.from_int(alarmMgrResult[j].getAffirmState()).getName());
							   Cell c7 = r.createCell(6,1);
							   c7.setCellValue(AlarmClearCaseEnum.from_int(alarmMgrResult[j].getReasonForClear()).getName());
								c3.setCellStyle(cellvalueStyle);
								c4.setCellStyle(cellvalueStyle);
								c5.setCellStyle(cellvalueStyle);
								c6.setCellStyle(cellvalueStyle);
								c7.setCellStyle(cellvalueStyle);
							}
							// Widths are given in 1/256 of a character. The two time columns are
							// sized to their contents, and the others get fixed widths.
							sheet.autoSizeColumn(3);
							sheet.autoSizeColumn(4);
							sheet.setColumnWidth(0, 2600); 
							sheet.setColumnWidth(1, 7000);							
							sheet.setColumnWidth(2, 3500);	
							sheet.setColumnWidth(5, 4000);	
							sheet.setColumnWidth(6, 3500);	
							sheet.getPrintSetup().setLandscape(true);;
							try {	
								String absalutePath;
								// With several segments, files are numbered from 1 (for example
								// name1.xlsx, name2.xlsx); a single segment uses the plain name.
								if (segmentCount>0) {
									absalutePath = parentPath + fileName
											+String.valueOf(i + 1)
											+fileType;
								}else{
									absalutePath = parentPath + fileName
									+ fileType;
								}			
								// The stream is closed in finally for every segment. A failed
								// write is printed and reported at the end, and the export moves
								// on to the next segment.
								outputStream = new BufferedOutputStream(new FileOutputStream(absalutePath));							
								sxssfWorkbook.write(outputStream);
								outputStream.flush();
								sxssfWorkbook=null;			
							} catch (IOException e) {
								e.printStackTrace();
								// Only the last failure's text is kept, and it is shown once after
								// all segments have been handled.
								error = e.toString();
							} finally{
								if(outputStream != null){
									try {
										outputStream.close();										
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
						}
					}	
									
					// Progress is forced to 100 only here, after every segment has been processed.
					alterPanel.setNewValue(100);			
					alterPanel.alter();
					((AbstractQueryResultPanel) alterPanel).repaint();		
					// The error dialog passes 0 and the success dialog passes 1 as the last
					// argument.
					if (error != null)
						OptOptionPane.showMessageDialog((AbstractQueryResultPanel) alterPanel,
								error, Messages.getString("Notice"), 0);
					else
					OptOptionPane.showMessageDialog(
							(AbstractQueryResultPanel) alterPanel, Messages
									.getString("AlarmConditionPanel.ExportSuccess"), //$NON-NLS-1$
							Messages.getString("Notice"),
							1);
					
				} else if (alterPanel instanceof CurAlarmResultPanel) {
					 
					// Current alarms come back in one array, with no count query and no cap; the
					// array length is the record count.
					GetResultData data= DesAlarmMgr.getInstance().getCurAlarm(queryCondition);
					AlarmObject[] alarmMgrResult = (AlarmObject[]) data.getData();
					int recordCount = alarmMgrResult.length;
					int segmentCount=0;
					int percent = recordCount / 100;
					int percentvalue = 0;
					segmentCount=recordCount / segmentSize;
					FileOutputStream fos = null;	
					String error = null;
					for(int i=0;i<=segmentCount;i++){
						// An HSSF workbook produces .xls, whose 65,536-row sheet limit fits a
						// 50,000-record segment plus 4 header rows.
						HSSFWorkbook workbook = new HSSFWorkbook();
						HSSFSheet sheet = workbook.createSheet(Messages.getString("CurActive")+Messages.getString("Report.Sheet"));
						HSSFRow row0=sheet.createRow(0);
						row0.setHeightInPoints(24);
						// The merge spans columns 0 to 7.
						sheet.addMergedRegion(new CellRangeAddress(0,0,0,7));
						HSSFCell titlecell = row0.createCell(0);
						titlecell.setCellType(HSSFCell.CELL_TYPE_STRING);
						titlecell.setCellValue(Messages.getString("CurActive")+Messages.getString("Report.AlarmReportTitle"));
						HSSFFont font = workbook.createFont();
						font.setFontHeightInPoints((short) 20);
						font.setFontName("Courier New");
						font.setBoldweight(Font.BOLDWEIGHT_BOLD);
						font.setItalic(true);
						// In this branch the 20-point bold italic style is the one set on the
						// title cell.
						HSSFCellStyle cellStyle = workbook.createCellStyle();
						cellStyle.setFont(font);
						cellStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
						cellStyle.setWrapText(true);
						
						HSSFCellStyle cellvalueStyle = workbook.createCellStyle();
						cellvalueStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
						cellvalueStyle.setWrapText(true);
						cellvalueStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
						cellvalueStyle.setBottomBorderColor(IndexedColors.BLACK.getIndex());//边框为黑色
						cellvalueStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
						cellvalueStyle.setLeftBorderColor(IndexedColors.BLACK.getIndex());//边框为黑色
						cellvalueStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
						cellvalueStyle.setRightBorderColor(IndexedColors.BLACK.getIndex());//边框为黑色
						cellvalueStyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
						cellvalueStyle.setTopBorderColor(IndexedColors.BLACK.getIndex());//边框为黑色
						
						titlecell.setCellStyle(cellStyle); 
						// Only the date and count rows precede the headers here, so row 2 stays
						// empty.
						HSSFRow  row1 = sheet.createRow(1);
						
						HSSFCell dtcell= row1.createCell(0);
						dtcell.setCellType(HSSFCell.CELL_TYPE_STRING);
						dtcell.setCellValue(Messages.getString("Report.Date"));
						
						Date now= new Date( );  						
						HSSFCell datetimecell= row1.createCell(1);
						datetimecell.setCellType(HSSFCell.CELL_TYPE_STRING);
						datetimecell.setCellValue(simple.format(now) );
						
						HSSFCell numcell= row1.createCell(2);
						numcell.setCellType(HSSFCell.CELL_TYPE_STRING);
						numcell.setCellValue(Messages.getString("Report.AlarmNumber"));
						
						HSSFCell numvaluecell= row1.createCell(3);
						numvaluecell.setCellType(HSSFCell.CELL_TYPE_STRING);
						numvaluecell.setCellValue(String.valueOf(recordCount)); 
						
						
						// Current alarms have six columns: level replaces clear time and clear
						// reason. The row-1 and header cells in this branch get no style.
						HSSFRow  row = sheet.createRow(3);
											
						HSSFCell alarmid = row.createCell(0);
						alarmid.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
						alarmid.setCellValue(id);
						
						HSSFCell source = row.createCell(1,1);
						source.setCellValue(alarmSource);
						
						HSSFCell name = row.createCell(2,1);
						name.setCellValue(alarmName);
						
						HSSFCell grade = row.createCell(3,1);
						grade.setCellValue(alarmlevel);
						
						HSSFCell genT = row.createCell(4,1);
						genT.setCellValue(genTime);
						
						HSSFCell sta = row.createCell(5,1);
						sta.setCellValue(affirmState);

						// The array was already read above. Segmentation here is done by indexing
						// into it rather than by paging the query.
						if (data.getResult() == 0) {
							alarmMgrResult = (AlarmObject[]) data.getData();
							
							// j walks the global array positions of segment i. For 120,000
							// records, segment 2 covers 100,000 to 119,999.
							for (int j = i * segmentSize; j < alarmMgrResult.length && j < (i + 1) * segmentSize;j++) {
								if (++index > recordCount) {
									break;
								}
							
								if(percent!=0&&index%percent==0&&++percentvalue<100){
									alterPanel.setNewValue(percentvalue);
								}
							   // Subtracting the segment start maps global position 100,000 to row
							   // 4 of the third file.
							   HSSFRow r= sheet.createRow(j - i * segmentSize + 4);
							   r.setHeightInPoints(24);
							   HSSFCell c1 = r.createCell(0,0);
							   c1.setCellValue(alarmMgrResult[j].getAlarmId());
							   c1.setCellStyle(cellvalueStyle);
							   HSSFCell c2 = r.createCell(1,1);
							   c2.setCellStyle(cellvalueStyle);
							   c2.setCellValue(alarmMgrResult[j].getSource());
							   HSSFCell c3 =r.createCell(2,1);
							   c3.setCellValue(AlarmTypeHelper.getAlarmTypeByTypeCode(alarmMgrResult[j].getAlarmType()).toString() );
							   HSSFCell c4 = r.createCell(3,1);
							   // The level code is turned into its enum name.
							   c4.setCellValue(AlarmLevelEnum.from_int(alarmMgrResult[j].getAlarmLevel()).getName());
							   HSSFCell c5 = r.createCell(4,1);
							   c5.setCellValue(alarmMgrResult[j].getGenTime());
							   HSSFCell c6 = r.createCell(5,1);
							   c6.setCellValue(AlarmAffirmStateEnum.from_int(alarmMgrResult[j].getAffirmState()).getName());
					
								c3.setCellStyle(cellvalueStyle);
								c4.setCellStyle(cellvalueStyle);
								c5.setCellStyle(cellvalueStyle);
								c6.setCellStyle(cellvalueStyle);
							}
							sheet.autoSizeColumn(4);
							sheet.setColumnWidth(0, 2600); 
							sheet.setColumnWidth(1, 7000);							
							sheet.setColumnWidth(2, 3500);	
							sheet.setColumnWidth(3, 3500);	
							sheet.setColumnWidth(5, 4000);	
							sheet.getPrintSetup().setLandscape(true);;
							try {										
								String absalutePath;
								// The naming rule matches the history branch, but with the .xls
								// extension.
								if (segmentCount>0) {
									absalutePath = parentPath + fileName
											+ String.valueOf(i + 1)
											+ ".xls";
								}else{
									absalutePath = parentPath + fileName
										+".xls";
								}	
									// Each segment's stream is opened and closed inside this try.
									// fos still refers to the last one after the loop.
									fos = new FileOutputStream(absalutePath);	
									workbook.write(fos);
									fos.close();
									
							} catch (IOException e) {
								e.printStackTrace();
								error = e.toString();
							} 
						}	
					}	
						
					alterPanel.setNewValue(100);
					// fos was already closed in the loop; closing a FileOutputStream again has no
					// effect. The thread then pauses one second before updating the panel.
					try {
						if(fos!=null){
							fos.close();
							fos.flush();
							Thread.sleep(1000);						
						}
					} catch (IOException e) {
						e.printStackTrace();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					alterPanel.alter();
					((AbstractQueryResultPanel) alterPanel).repaint();	
					if (error != null)
						OptOptionPane.showMessageDialog((AbstractQueryResultPanel) alterPanel,
								error, Messages.getString("Notice"), 0);
					else
					OptOptionPane.showMessageDialog(
							(AbstractQueryResultPanel) alterPanel, Messages
									.getString("AlarmConditionPanel.ExportSuccess"), //$NON-NLS-1$
							Messages.getString("Notice"),
							1);
				}
			}
		}).start();
	}

	/**
	 * Writes history alarms as tab-separated text on the caller's thread, with no record cap. It
	 * shows a dialog only when an error occurred.
	 */
	public void run0() {
		int index = 0;
		AlarmConditionObject queryCondition = ((AbstractQueryResultPanel) alterPanel).getQueryCondition();
		// Same count, percent and segment arithmetic as the history branch of run, but without the
		// 500,000 cap.
		int recordCount = 	((IntHolder) DesAlarmMgr.getInstance().getHisAlarmCount(queryCondition).getData()).value;
		int segmentCount=0;
		int percent = recordCount / 100;
		int percentvalue = 0;
		segmentCount=recordCount / segmentSize;
		FileOutputStream fos = null;
		String error = null;
		try {
			// The first file has no number suffix. The header line is written in the platform
			// default charset, with a trailing tab and CRLF.
			fos = new FileOutputStream(parentPath + fileName
					+ ".txt");	
			fos.write((id+"\t"+ alarmSource+ "\t"+ alarmName + "\t"			
					+ genTime+ "\t"+ disappearTime+ "\t"+ affirmState 
					+ "\t"+ disappearReason+"\t"+"\r\n").getBytes());
		} catch (IOException e) {
			error = e.toString();
		}
		// Pages are fetched in segments as in run, but file switching is driven by index rather
		// than by segment number.
		for(int i=0;i<=segmentCount;i++){
			GetResultData result = DesAlarmMgr.getInstance().getHisAlarm(queryCondition,i*segmentSize, segmentSize);
			AlarmObject[] alarmMgrResult = null;
			if (result.getResult() == 0) {
				alarmMgrResult = (AlarmObject[]) result.getData();
				for (int j = 0; j < alarmMgrResult.length;j++) {
					if (++index > recordCount) {
						break;
					}					
					if(percent!=0&&index%percent==0&&++percentvalue<100){
						alterPanel.setNewValue(percentvalue);
					}	
					// start a new file at every segment boundary
					if((index-1)%segmentSize ==0&& (index-1)!=0){
						try {
							if(fos!=null){
								fos.close();
								fos.flush();
							}
							// index / segmentSize numbers the follow-on files. Index 50,001 opens
							// name1.txt and 100,001 opens name2.txt, while records 1 to 50,000
							// stay in name.txt.
							String absalutePath = parentPath + fileName
									+String.valueOf(index / segmentSize)+".txt";
							fos = new FileOutputStream(absalutePath);
							fos.write((id+"\t"+ alarmSource+ "\t"+ alarmName + "\t"			
									+ genTime+ "\t"+ disappearTime+ "\t"+ affirmState 
									+ "\t"+ disappearReason+"\t"+"\r\n").getBytes());
						}catch (IOException e) {
							error = e.toString();
						}
					}
					try {
						// One record per line in header column order, ending with a tab before
						// CRLF. The enums are appended through toString rather than getName.
						StringBuffer alarmInfo = new StringBuffer();
						alarmInfo.append(alarmMgrResult[j].getAlarmId());
						alarmInfo.append("\t");
						alarmInfo.append(alarmMgrResult[j].getSource());
						alarmInfo.append("\t");
						alarmInfo.append(AlarmTypeHelper.getAlarmTypeByTypeCode(alarmMgrResult[j].getAlarmType()));
						alarmInfo.append("\t");
						alarmInfo.append(alarmMgrResult[j].getGenTime());
						alarmInfo.append("\t");
						alarmInfo.append(alarmMgrResult[j].getClearTime());
						alarmInfo.append("\t");
						alarmInfo.append(AlarmAffirmStateEnum.from_int(alarmMgrResult[j].getAffirmState()));
						alarmInfo.append("\t");
						alarmInfo.append(AlarmClearCaseEnum.from_int(alarmMgrResult[j].getReasonForClear()));
						alarmInfo.append("\t");
						
						fos.write((alarmInfo.toString() +"\r\n").getBytes());
					} catch (Exception e) {
						// Any exception while building or writing a line, including a null stream
						// after a failed open, drops just that record and continues.
						continue;
					}					
				}
			}
		}	
							
		// Progress jumps to 100 after all pages, then the last stream is closed and the thread
		// waits one second.
		alterPanel.setNewValue(100);
		try {
			if(fos!=null){
				fos.close();
				fos.flush();
				Thread.sleep(1000);						
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		// Unlike run, no success dialog follows; only a recorded error is shown.
		alterPanel.alter();
		((AbstractQueryResultPanel) alterPanel).repaint();		
		if (error != null)
			OptOptionPane.showMessageDialog((AbstractQueryResultPanel) alterPanel,
					error, Messages.getString("Notice"), 0);
	}
	
	/**
	 * Call after a locale change so that later exports use the current header texts. alarmlevel is
	 * not reassigned here and keeps the text read at class load.
	 */
	public static void doLocale()
	{
		id = Messages.getString("Id");

		alarmSource = Messages.getString("Source");

		alarmName = Messages.getString("AlarmName");

		genTime = Messages.getString("AlarmTime");

		disappearTime = Messages.getString("ClearTime");

		affirmState = Messages.getString("AffirmState");

		disappearReason = Messages.getString("ClearReason");
	}
}
