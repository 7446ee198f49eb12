/*
 * Exports the EMS events that match the query form's current selections into one or more Excel
 * .xls workbooks, on a background thread. The constructor stores the form, the target directory,
 * the file base name and the two date strings shown in the header. run() starts a thread that
 * builds the condition with getCondition, including user, event class and event code filters, then
 * gets the total count. It pages through the log in blocks of segmentSize, writing one five-column
 * workbook per non-empty block, with numbered file names when there is more than one block. A
 * write error does not stop later blocks; the final dialog shows the last error's text or success,
 * and doLocale refreshes the shared column labels.
 */
package rallevik.ems.gui.view.alarm.faultMgr.event;

import com.rallevik.commons.utility.TimeHelper;
import com.rallevik.commons.utility.lang.UInteger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

import rallevik.ems.gui.common.template.event.emsevent.EmsEventClass;
import rallevik.ems.gui.common.template.event.emsevent.EmsEventCodeObject;
import rallevik.ems.gui.common.template.event.emsevent.EmsEventSubClass;
import rallevik.ems.gui.common.utility.EmsEventTranslateHelper;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.model.event.emsevent.DesEmsEventLog;
import rallevik.ems.gui.model.event.emsevent.EmsEventObject;
import rallevik.ems.gui.model.event.emsevent.EmsEventQueryCondition;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.ems.gui.model.install.slot.SlotObject;
import rallevik.ems.gui.model.user.userAccountMgr.UserObject;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.omg.CORBA.IntHolder;

public class ExportEMSEventThread {
	
	/*私有常量部分------------------------------------------------------------------*/ 
	private static final String fileType=".xls";
	private static final int pageSize=60000;
	
	/**
	 * Maximum number of records per workbook; it is also the page size and the offset step used
	 * when querying the log.
	 */
	private static final int segmentSize=10000; 
	
	/**
	 * Static, non-final header labels read from Messages; doLocale overwrites them, and the change
	 * applies to every export that starts afterwards.
	 */
	private static String user=Messages.getString("User");
	private static String eventsource=Messages.getString("Source");
	private static String eventtype=Messages.getString("Type");
	private static String eventcontent=Messages.getString("Content");
	private static String eventtime=Messages.getString("Time");
	
	
	/**
	 * Directory path with a separator appended by the constructor, ready for concatenating file
	 * names.
	 */
	private String parentPath;
	private String fileName;
	
	/**
	 * 告警查询窗体面板
	 */
	private EmsEventQueryForm tablePanel = null;
	
	/**
	 * Formats the generation time shown in header row 1 as year-month-day hours:minutes:seconds.
	 */
	private static final SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");;
	
	/**
	 * 开始日期
	 */
	private String ldate1;
	
	/**
	 * 结束日期
	 */
	private String ldate2;

	
	/**
	 * 构造函数
	 *
	 */
	public ExportEMSEventThread(String name,EmsEventQueryForm tablePanel,String parentPath,String fileName,String st1,String st2){
		this.tablePanel=tablePanel;
		this.parentPath=parentPath+File.separator;
		this.fileName=fileName;
		// These date strings only appear in header row 2; the queried range comes from the form's
		// date pickers.
		ldate1 = st1;
		ldate2 = st2;
	}
	
	
	/***
	 * 获取查询条件
	 */
	private EmsEventQueryCondition getCondition(){
		
		// Runs on the export thread; each enabled combo adds its filter unless the selection is
		// null or that combo's placeholder.
		EmsEventQueryCondition condition = new EmsEventQueryCondition();
        //source
        Object obj = null;
        if (this.tablePanel.getCmbOlt().isEnabled()){
            obj = this.tablePanel.getCmbOlt().getSelectedItem();
            if((obj != null) && (obj != OltObject.NULL))
            	condition.setOltId(((OltObject)obj).getId());
        }
        if (this.tablePanel.getCmbSlot().isEnabled()){
            obj = this.tablePanel.getCmbSlot().getSelectedItem();
            // Only null or SlotObject.ALL leaves the slot unset here; any other item, including
            // other placeholders, is cast and narrowed to byte.
            if((obj != null) && (obj != SlotObject.ALL)) 
                condition.setSlotId((byte)((SlotObject)obj).getId());
        }
        if (this.tablePanel.getCmbPhyPort().isEnabled()){
            obj = this.tablePanel.getCmbPhyPort().getSelectedItem();
            // The port filter sets just the port id, not a port type.
            if((obj != null) && (obj != PortObject.ALL)) 
               condition.setPortId(((PortObject)obj).getId());
        }
        condition.setStartTime((int) this.tablePanel.getDpStartTime().getSelectedDate_Seconds());
        condition.setEndTime((int) this.tablePanel.getDpEndTime().getSelectedDate_Seconds());
        
        obj = this.tablePanel.getCmbUser().getSelectedItem();
        // A chosen user limits the export to that user's events.
        if((obj != null) && (obj != UserObject.NULL)) 
            condition.setUserId(((UserObject)obj).getUserId());
        
        obj = this.tablePanel.getCmbEventMainType().getSelectedItem();
		// Without a main event type, the condition is returned with no class or code filter,
		// whatever the sub-class and code combos show.
		if ((obj == null) || (obj == EmsEventClass.NULL)) 
        	return condition;
		EmsEventClass mainType = (EmsEventClass) obj;
		obj = this.tablePanel.getCmbEventObject().getSelectedItem();
        // A chosen sub-class is used directly; otherwise AMEmsEventQuery.wholeClass builds the
        // class filter from the main type alone.
        if((obj != null) && (obj != EmsEventSubClass.NULL)) {
        	condition.setEventClass((EmsEventSubClass) obj);
        } 
        else 
        	condition.setEventClass(AMEmsEventQuery.wholeClass(mainType));
        obj = this.tablePanel.getCmbEventType().getSelectedItem();
        // Without a chosen code, -1 is passed as the code value.
        if((obj != null) && (obj != EmsEventCodeObject.NULL)) 
        	condition.setEventCode(((EmsEventCodeObject)obj).geteventcode());
        else
        	condition.setEventCode(-1);
        
		return condition;
	}
	
	
	public void run(){
		
		Thread thread=new Thread(new Runnable(){
			public void run(){
				
				// Running count of written records; the inner loop stops once it exceeds
				// recordCount, capping the export at the count taken before paging.
				int index=0;
				//查询条件
				EmsEventQueryCondition condition=getCondition();
				// 事件记录数目
				IntHolder rowCount = new IntHolder();
				// The count arrives in rowCount.value.
				DesEmsEventLog.getInstance().getEmsEventCount(condition,rowCount);
					
				int recordCount=rowCount.value;
				
				int segmentCount=0;
				// Integer division: 15000 records give 1, so blocks at offsets 0 and 10000 are
				// written to name1.xls and name2.xls; 9999 records give 0 and a single name.xls.
				segmentCount = recordCount/segmentSize;
				
				FileOutputStream fos = null;
				// Holds the text of the most recent write failure; later blocks are still written,
				// so only the last error is reported.
				String error = null;
				
				//分段生成文件，每个文件最多10000条记录
				for(int i=0;i<=segmentCount;i++){
					
					// A fresh workbook per block, with header rows 0 to 3 and data from row 4.
					HSSFWorkbook workbook=new HSSFWorkbook();
					HSSFSheet sheet=workbook.createSheet(Messages.getString("Report.Sheet"));
					//标题行的样式
					HSSFRow row0=sheet.createRow(0);
					row0.setHeightInPoints((short)24);
					//第5个参与合并的列（后边的）
					sheet.addMergedRegion(new CellRangeAddress(0,(short)0,(short) 0,(short) 4));
					// The title in row 0 is merged across columns 0 to 4, matching the five data
					// columns.
					HSSFCell titlecell=row0.createCell((short) 0);
					titlecell.setCellType(HSSFCell.CELL_TYPE_STRING);
					titlecell.setCellValue(Messages.getString("EMSEventReportTitle"));

					
					
					HSSFFont font=workbook.createFont();
					font.setFontHeightInPoints((short)20);
					font.setFontName("Courier New");
					font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
					font.setItalic(true);
					
					//设置字体的风格
					HSSFCellStyle cellStyle=workbook.createCellStyle();
					cellStyle.setFont(font);
					cellStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
					cellStyle.setWrapText(true);
					
					//设置普通内容的风格
					HSSFCellStyle cellvalueStyle=workbook.createCellStyle();
					// Bordered, centered style used only for data cells.
					cellvalueStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
					cellvalueStyle.setWrapText(true);
					//边框（黑色细线）
					cellvalueStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
					cellvalueStyle.setBottomBorderColor((short)8);
					cellvalueStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
					cellvalueStyle.setLeftBorderColor((short)8);
					cellvalueStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
					cellvalueStyle.setRightBorderColor((short)8);
					cellvalueStyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
					cellvalueStyle.setTopBorderColor((short)8);
					
					titlecell.setCellStyle(cellStyle);
					 
					//第一个大的标索栏
					HSSFRow row1=sheet.createRow(1);
					HSSFCell dtcell=row1.createCell((short) 0);
					dtcell.setCellType(HSSFCell.CELL_TYPE_STRING);
					dtcell.setCellValue(Messages.getString("Report.Date"));
					Date now = new Date();
					HSSFCell datetimecell=row1.createCell((short) 1);
					datetimecell.setCellType(HSSFCell.CELL_TYPE_STRING);
					datetimecell.setCellValue(simple.format(now));
					
					HSSFCell numcell=row1.createCell((short) 2);
					numcell.setCellType(HSSFCell.CELL_TYPE_STRING);
					numcell.setCellValue(Messages.getString("Report.AlarmNumber"));
					HSSFCell numvaluecell=row1.createCell((short) 3);
					numvaluecell.setCellType(HSSFCell.CELL_TYPE_STRING);
					// The total count for the whole export, repeated in every file.
					numvaluecell.setCellValue(String.valueOf(recordCount));
					
					HSSFRow row2=sheet.createRow(2);
					HSSFCell dt1cell=row2.createCell((short) 0);
					dt1cell.setCellType(HSSFCell.CELL_TYPE_STRING);
					dt1cell.setCellValue(Messages.getString("Report.AlarmStartDate"));
					HSSFCell dt1valuecell=row2.createCell((short) 1);
					dt1valuecell.setCellType(HSSFCell.CELL_TYPE_STRING);
					dt1valuecell.setCellValue(ldate1);
					
					HSSFCell dt2cell=row2.createCell((short) 2);
					dt2cell.setCellType(HSSFCell.CELL_TYPE_STRING);
					dt2cell.setCellValue(Messages.getString("Report.AlarmEndDate"));
					HSSFCell dt2valuecell=row2.createCell((short) 3);
					dt2valuecell.setCellType(HSSFCell.CELL_TYPE_STRING);
					dt2valuecell.setCellValue(ldate2);
					
					//第二个大的标索栏(主要包括告警的记录项)
					HSSFRow row=sheet.createRow((short)3);
					
					HSSFCell source=row.createCell((short) 0,HSSFCell.CELL_TYPE_STRING);
					// Column 0 holds the user, followed by source, type, content and time.
					source.setCellValue(user);
					
					HSSFCell name=row.createCell((short) 1,HSSFCell.CELL_TYPE_STRING);
					name.setCellValue(eventsource);
					
					HSSFCell genT=row.createCell((short) 2,HSSFCell.CELL_TYPE_STRING);
					genT.setCellValue(eventtype);
					
					HSSFCell disT=row.createCell((short) 3,HSSFCell.CELL_TYPE_STRING);
					disT.setCellValue(eventcontent);
					
					HSSFCell sta=row.createCell((short) 4,HSSFCell.CELL_TYPE_STRING);
					sta.setCellValue(eventtime);
					
					
					//查询某一段告警数据
					EmsEventObject[] objs=DesEmsEventLog.getInstance().getSomeEmsEvent(condition,i*segmentSize,segmentSize);
					
					// An empty block writes no file. Otherwise record j goes to row j+4, and the
					// loop also ends once index passes recordCount.
					if(objs.length>0){
						//告警记录项
						for(int j=0;j<objs.length&&(++index)<=recordCount;j++){
							HSSFRow r=sheet.createRow(j+4);
							r.setHeightInPoints((short)24);
							
							HSSFCell c1=r.createCell((short)0,HSSFCell.CELL_TYPE_STRING);
							c1.setCellValue(objs[j].getUser());
							c1.setCellStyle(cellvalueStyle);
							
							HSSFCell c2=r.createCell((short)1,HSSFCell.CELL_TYPE_STRING);
							c2.setCellStyle(cellvalueStyle);
							c2.setCellValue(EmsEventTranslateHelper.getEventSource(objs[j]));
							
							HSSFCell c3=r.createCell((short)2,HSSFCell.CELL_TYPE_STRING);
							c3.setCellValue(EmsEventTranslateHelper.getEventType(objs[j]));
							
							HSSFCell c4=r.createCell((short)3,HSSFCell.CELL_TYPE_STRING);
							c4.setCellValue(EmsEventTranslateHelper.getEventContent(objs[j]));
							
							HSSFCell c5=r.createCell((short)4,HSSFCell.CELL_TYPE_STRING);
							// The event time goes through UInteger.IntToUInt before TimeHelper
							// formats it.
							c5.setCellValue(TimeHelper.generateTimeFromS(UInteger.IntToUInt(objs[j].getTime())));
							
							// Every data cell receives cellvalueStyle, whether it is set before or
							// after its value.
							c3.setCellStyle(cellvalueStyle);
							c4.setCellStyle(cellvalueStyle);
							c5.setCellStyle(cellvalueStyle);
						}
						
						// Content and time columns are sized from the rows already written;
						// columns 0 to 2 get fixed widths in units of 1/256 of a character.
						sheet.autoSizeColumn((short)3);
						sheet. autoSizeColumn((short)4);
						
						sheet.setColumnWidth((short)0,2600);
						sheet.setColumnWidth((short)1,7000);
						sheet.setColumnWidth((short)2,3500);
						
						sheet.getPrintSetup().setLandscape(true);
						
						try {
							
							String absalutePath;
							// With more than one block, each file gets a 1-based number after the
							// base name; otherwise the plain name is used.
							if(segmentCount>0){
								//如果超过一页，在文件名称后面加编号
								absalutePath= parentPath+fileName+String.valueOf(i+1)+fileType;
							}
							else{
								absalutePath= parentPath+fileName+fileType;
							}
							// An existing file at this path is overwritten.
							fos = new FileOutputStream(absalutePath);
							workbook.write(fos);
							fos.close();
						} catch (IOException e) {
							// The error is recorded and the loop goes on with the next block
							// instead of returning.
							error = e.toString();
							e.printStackTrace();
						}
					}
				}
			
				// fos refers to the last written file's stream; it is closed again and the thread
				// waits one second before showing the result.
				try {
					if (fos != null) {
						fos.close();
						fos.flush();
						Thread.sleep(1000);
					}
				} catch (IOException e1) {
					e1.printStackTrace();
				} catch (InterruptedException e2) {
					e2.printStackTrace();
				}
				
				//导出成功？
				if (error != null) {
					OptOptionPane.showMessageDialog(tablePanel, error,
							   Messages.getString("Notice"),JOptionPane.ERROR_MESSAGE);
				} else
				OptOptionPane.showMessageDialog(tablePanel,
						   Messages.getString("EventQueryForm.ExportSuccess"),
						   Messages.getString("Notice"),JOptionPane.INFORMATION_MESSAGE);	

				
			}
		});
		
		thread.start();

	}
	
	
	/**
	 * 切换国际化
	 */
	public static void doLocale(){
		// Reloads all five labels so that later exports use the current language.
		user=Messages.getString("User");
		eventsource=Messages.getString("Source");
		eventtype=Messages.getString("Type");
		eventtime=Messages.getString("Time");
		eventcontent=Messages.getString("Content");
	}


}
