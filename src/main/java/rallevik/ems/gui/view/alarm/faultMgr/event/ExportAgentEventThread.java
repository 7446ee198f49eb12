/*
 * Exports the agent events that match the query form's current selections into one or more Excel
 * .xls workbooks, on a background thread. The constructor stores the form, the target directory,
 * the file base name and the two date strings printed in the header. run() starts a thread that
 * builds a query condition with getCondition and asks the event log for the total count. It then
 * pages through the results in blocks of segmentSize and writes one workbook per non-empty block,
 * numbering the file names when the total reaches segmentSize. A dialog reports the first write
 * error, or success once every block is written; the static column labels are shared by all
 * instances and refreshed by doLocale.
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

import rallevik.ems.common.event.AgentEvent;
import rallevik.ems.gui.common.template.event.agentevent.AgentEventClassObject;
import rallevik.ems.gui.common.template.event.agentevent.AgentEventCodeObject;
import rallevik.ems.gui.common.utility.DeviceEventTranslateHelper;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.model.event.agentevent.AgentEventObject;
import rallevik.ems.gui.model.event.agentevent.AgentEventQueryCondition;
import rallevik.ems.gui.model.event.agentevent.DesAgentEventLog;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.ems.gui.model.install.slot.SlotObject;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.omg.CORBA.IntHolder;

public class ExportAgentEventThread {
	
	/*私有常量部分------------------------------------------------------------------*/ 
	private static final String fileType=".xls";
	private static final int pageSize=60000;
	
	/**
	 * Maximum number of event records per workbook; it is also both the page size and the offset
	 * step passed to getSomeAgentEvent.
	 */
	private static final int segmentSize=10000; 
	
	/**
	 * Column header labels are read from Messages when the class loads; they are static and
	 * non-final so that doLocale can replace them, which affects every export started afterwards.
	 */
	private static String eventsource=Messages.getString("Source");
	private static String eventtype=Messages.getString("Type");
	private static String eventcontent=Messages.getString("Content");
	private static String eventtime=Messages.getString("Time");
	
	
	/**
	 * Target directory with a separator appended by the constructor, so file names can be
	 * concatenated to it directly.
	 */
	private String parentPath;
	private String fileName;
	
	/**
	 * 告警查询窗体面板
	 */
	private AgentEventQueryForm tablePanel = null;
	
	/**
	 * Formats the generation time written into header row 1 as year-month-day
	 * hours:minutes:seconds.
	 */
	private static final SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  ;
	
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
	public ExportAgentEventThread(String name,AgentEventQueryForm tablePanel,String parentPath,String fileName,String st1,String st2){
		this.tablePanel=tablePanel;
		this.parentPath=parentPath+File.separator;
		this.fileName=fileName;
		// st1 and st2 are only printed as they are in header row 2; the query takes its time range
		// from the form's date pickers instead.
		ldate1 = st1;
		ldate2 = st2;
	}
	
	
	/***
	 * 获取查询条件
	 */
	private AgentEventQueryCondition getCondition(){
		
		// Runs on the export thread and reads the form's combo boxes and date pickers; a disabled
		// combo, a null selection or a NULL or ALL placeholder leaves that filter unset.
		AgentEventQueryCondition condition = new AgentEventQueryCondition();
		//source
		Object obj = null;
		if (this.tablePanel.getCmbOlt().isEnabled()){
			obj = this.tablePanel.getCmbOlt().getSelectedItem();
			if ((obj == null) || (obj == OltObject.NULL)) 
				;
			else 
				condition.setDeviceId(((OltObject)obj).getId());
		} 
		if (this.tablePanel.getCmbSlot().isEnabled()){
			obj = this.tablePanel.getCmbSlot().getSelectedItem();
			if ((obj == null) || (obj == SlotObject.NULL) || obj == SlotObject.ALL) 
				;
			else 
				condition.setSlotId((byte)((SlotObject)obj).getId());
		}
		
		if (this.tablePanel.getCmbPhyPort().isEnabled()){
			obj = this.tablePanel.getCmbPhyPort().getSelectedItem();
			if ((obj == null) || (obj == PortObject.NULL) || obj == PortObject.ALL) 
			 ;
			else{
				// The port filter sets both the port's device type and its id, each narrowed to
				// short.
				condition.setPortType((short)((PortObject)obj).getDeviceType());
				condition.setPortId((short)((PortObject)obj).getId());
			}
		} 
		// Start and end come from the pickers in seconds and are narrowed to int.
		condition.setStartTime((int) this.tablePanel.getDpStartTime().getSelectedDate_Seconds());
		condition.setEndTime((int) this.tablePanel.getDpEndTime().getSelectedDate_Seconds());
		
		obj = this.tablePanel.getCmbEventObject().getSelectedItem();
		// With no event class chosen, the condition is returned without any event-code filter,
		// even if the code combo holds a selection.
		if ((obj == null) || (obj == AgentEventClassObject.NULL)) 
        	return condition;
        obj = this.tablePanel.getCmbEventCode().getSelectedItem();
        if ((obj == null) || (obj == AgentEventCodeObject.NULL)) {
        	// When a class is chosen but no single code is, the filter becomes every code listed
        	// in the code combo except its first item: items [first, A, B] give the array {code of
        	// A, code of B}.
        	condition.setEventCode(-1);//所有事件
			Object[] allobj = this.tablePanel.getCmbEventCode().getAllItems();
			int[] eventcodeArray=new int[allobj.length-1];
			for(int m=1;m<allobj.length;m++){
				eventcodeArray[m-1]=((AgentEventCodeObject)allobj[m]).getEventcode();
			}
			condition.setEventCode(eventcodeArray);
        } 
        else 
        	condition.setEventCode(((AgentEventCodeObject)obj).getEventcode());

		return condition;
	}
	
	
	/**
	 * Returns at once; the whole export, including reading the form, happens on the new thread
	 * started at the end.
	 */
	public void run(){
		
		Thread thread=new Thread(new Runnable(){
			public void run(){
				
				// Counts the records written across all blocks; the inner loop stops once it
				// passes recordCount, so at most the initially counted number of records is
				// exported even if more arrive while paging.
				int index=0;
				//查询条件
				AgentEventQueryCondition condition=getCondition();
				// 事件记录数目
				IntHolder rowCount = new IntHolder();
				// The count is returned through rowCount.value.
				DesAgentEventLog.getInstance().getAgentEventCount(condition,rowCount);
					
				int recordCount=rowCount.value;
				
				int segmentCount=0;
				// Integer division, so the loop runs segmentCount+1 times. For example, 25000
				// records give 2 and blocks at offsets 0, 10000 and 20000; exactly 20000 also
				// gives 2, and if the third query returns no rows, no third file is written.
				segmentCount = recordCount/segmentSize;
				
				FileOutputStream fos = null;
				
				//分段生成文件，每个文件最多10000条记录
				for(int i=0;i<=segmentCount;i++){
					
					// Each block gets a fresh workbook with its own font and styles, header rows 0
					// to 3, and data starting at row 4.
					HSSFWorkbook workbook=new HSSFWorkbook();
					HSSFSheet sheet=workbook.createSheet(Messages.getString("Report.Sheet"));
					//标题行的样式
					HSSFRow row0=sheet.createRow(0);
					row0.setHeightInPoints((short)24);
					//第4个参与合并的列（后边的）
					sheet.addMergedRegion(new CellRangeAddress(0,(short)0,(short) 0,(short) 3));
					// The title cell sits in row 0, merged across columns 0 to 3 to match the four
					// data columns.
					HSSFCell titlecell=row0.createCell((short) 0);
					titlecell.setCellType(HSSFCell.CELL_TYPE_STRING);
					titlecell.setCellValue(Messages.getString("AgentEventReportTitle"));
					
					
					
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
					// Bordered, centered style that is applied only to the data cells; header rows
					// 1 to 3 keep the default style.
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
					// Row 1 shows the total count for the whole export, repeated in every file,
					// not the number of rows in this file.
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
					source.setCellValue(eventsource);
					
					HSSFCell genT=row.createCell((short) 1,HSSFCell.CELL_TYPE_STRING);
					genT.setCellValue(eventtype);
					
					HSSFCell disT=row.createCell((short) 2,HSSFCell.CELL_TYPE_STRING);
					disT.setCellValue(eventcontent);
					
					HSSFCell sta=row.createCell((short) 3,HSSFCell.CELL_TYPE_STRING);
					sta.setCellValue(eventtime);
					
					
					//查询某一段告警数据
					AgentEventObject[] objs=DesAgentEventLog.getInstance().getSomeAgentEvent(condition,i*segmentSize,segmentSize);
					
					// An empty block writes no file. Otherwise each record goes to row j+4, below
					// the title, the two info rows and the column header row, and index is
					// advanced before each row.
					if(objs.length>0){
						//告警记录项
						for(int j=0;j<objs.length&&(++index)<=recordCount;j++){
							HSSFRow r=sheet.createRow(j+4);
							r.setHeightInPoints((short)24);
							
							HSSFCell c1=r.createCell((short)0,HSSFCell.CELL_TYPE_STRING);
							c1.setCellStyle(cellvalueStyle);
							c1.setCellValue(DeviceEventTranslateHelper.parseSource(objs[j]));
							
							HSSFCell c2=r.createCell((short)1,HSSFCell.CELL_TYPE_STRING);
							c2.setCellValue(AgentEvent.from_int(objs[j].getEventCode()));
							
							HSSFCell c3=r.createCell((short)2,HSSFCell.CELL_TYPE_STRING);
							c3.setCellValue(DeviceEventTranslateHelper.parseContent(objs[j]));
							
							HSSFCell c4=r.createCell((short)3,HSSFCell.CELL_TYPE_STRING);
							c4.setCellValue(TimeHelper.generateTimeFromS(UInteger.IntToUInt(objs[j].getGenTime())));
							
							c1.setCellStyle(cellvalueStyle);
							c2.setCellStyle(cellvalueStyle);
							c3.setCellStyle(cellvalueStyle);
							c4.setCellStyle(cellvalueStyle);
						}
						
						// Columns 2 and 3 are sized only after all rows exist, because
						// autoSizeColumn measures the rows present when it is called; columns 0
						// and 1 get fixed widths in units of 1/256 of a character.
						sheet.autoSizeColumn((short)2);
						sheet.autoSizeColumn((short)3);
						
						sheet.setColumnWidth((short)0,7000);
						sheet.setColumnWidth((short)1,4500);
						
						sheet.getPrintSetup().setLandscape(true);
						
						try {
							
							String absalutePath;
							// segmentCount above zero means the total reached segmentSize, so
							// every file including the first is numbered (name1.xls, name2.xls);
							// otherwise a single name.xls is written.
							if(segmentCount>0){
								//如果超过一页，在文件名称后面加编号
								absalutePath= parentPath+fileName+String.valueOf(i+1)+fileType;
							}
							else{
								absalutePath= parentPath+fileName+fileType;
							}
							// An existing file at the same path is overwritten.
							fos = new FileOutputStream(absalutePath);
							workbook.write(fos);
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
							try {
								if (fos != null) {
									fos.close();
								}
							} catch (IOException e3) {
								e3.printStackTrace();
							}
							// On a write error the exception text is shown and the thread returns,
							// so later blocks are not written and no success dialog appears.
							OptOptionPane.showMessageDialog(tablePanel,
									   e.toString(),
									   Messages.getString("Notice"),JOptionPane.ERROR_MESSAGE);
							return;
						}
					}
				}
			
				// After the loop, fos still refers to the last written file's stream; it is closed
				// again and the thread pauses one second before showing the success dialog.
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
		// Re-reads the four labels in the current language; exports started afterwards use the new
		// text.
		eventsource=Messages.getString("Source");
		eventtype=Messages.getString("Type");
		eventtime=Messages.getString("Time");
		eventcontent=Messages.getString("Content");
	}


}
