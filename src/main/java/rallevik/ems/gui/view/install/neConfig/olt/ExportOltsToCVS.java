/*
 * Writes the rows of the shared OLT table to an Excel workbook using Apache POI HSSF. run builds a
 * merged title row, a date row, a row with the table's condition string and record count, and a
 * header row, then writes one sheet row per table row from the table model. It then writes the
 * workbook to parentPath plus fileName and reports the outcome in a dialog. The column labels are
 * static and loaded when the class loads; doLocale reloads them after a language change.
 */
package rallevik.ems.gui.view.install.neConfig.olt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.optswing.OptTableSortModel;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * 导出OLT信息到Excel表
 *
 */
public class ExportOltsToCVS {
	private static final String fileType = ".xls";	//$NON-NLS-1$
	/**
	 * These labels are read once when the class loads and only change again through doLocale.
	 */
	private static String id = Messages.getString("OltTablePanel.OLTId");	//$NON-NLS-1$
	
	private static String deviceType = Messages.getString("OltTablePanel.DeviceType");	//$NON-NLS-1$
	private static String deviceName = Messages.getString("OltTablePanel.OLTName");	//$NON-NLS-1$
    private static String location = Messages.getString("OltTablePanel.Info");	//$NON-NLS-1$
    private static String ipaddress = Messages.getString("OltTablePanel.IPAddress");	//$NON-NLS-1$
    private static String state = Messages.getString("OltTablePanel.LogState");	//$NON-NLS-1$
    private static String startTime = Messages.getString("OltTablePanel.StartTime");
    private static String subnet = Messages.getString("OltTablePanel.Subnet");	//$NON-NLS-1$
	private String parentPath;
	private String fileName;
    private OltTablePanel tablePanel = OltTablePanel.getInstance();
    /**
     * Minute precision for the export timestamp in the date row.
     */
    private static final SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm");	
    
    public ExportOltsToCVS(String name,String parentPath,String fileName){
        // The separator is appended here so that parentPath + fileName forms the output path;
        // fileName is used exactly as given.
        this.parentPath = parentPath + File.separator;
        this.fileName = fileName;
    }
    
    /**
     * 导出数据的具体过程
     *
     */
    public void run(){

      int index = 0;
  	  int recordCount = 0;
  	  // Taken once from the table's current rows; it sets both the data loop length and the count
  	  // written in the subnet row.
  	  recordCount = tablePanel.getM_table().getRowCount();

      HSSFWorkbook workbook = new HSSFWorkbook();

      HSSFSheet sheet = workbook.createSheet(Messages.getString("OltTablePanel.Sheet"));		//$NON-NLS-1$

      HSSFRow row0 = sheet.createRow((short)0);			  
      row0.setHeightInPoints((float)24);

      // Merges columns 0 to 7 of row 0, so the title spans the eight data columns.
      CellRangeAddress range = new CellRangeAddress(0,0,0,7);
      sheet.addMergedRegion(range);

      HSSFCell titlecell = row0.createCell((short)0);
      titlecell.setCellType(HSSFCell.CELL_TYPE_STRING);
      titlecell.setCellValue(Messages.getString("OltTablePanel.DevicesInfo"));		//$NON-NLS-1$

      HSSFFont font = workbook.createFont();
      font.setFontHeightInPoints((short)20);
      font.setFontName("Courier New");
      font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
      font.setItalic(true);

      // Large bold italic centred style, applied only to the title cell.
      HSSFCellStyle cellStyle = workbook.createCellStyle();
      cellStyle.setFont(font);
      cellStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
      cellStyle.setWrapText(true);	
      titlecell.setCellStyle(cellStyle);

      // thin black borders around every value cell
      HSSFCellStyle cellvalueStyle = workbook.createCellStyle();
      // Every data cell gets this style, including null values left blank, so the grid keeps its
      // borders.
      cellvalueStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
      cellvalueStyle.setWrapText(true);
      cellvalueStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
      cellvalueStyle.setBottomBorderColor((short)8);
      cellvalueStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
      cellvalueStyle.setLeftBorderColor((short)8);
      cellvalueStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
      cellvalueStyle.setRightBorderColor((short)8);
      cellvalueStyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
      cellvalueStyle.setTopBorderColor((short)8);	  

      HSSFRow row1 = sheet.createRow((short)1);
      HSSFCell dtcell = row1.createCell((short)0);
      dtcell.setCellType(HSSFCell.CELL_TYPE_STRING);	
      dtcell.setCellValue(Messages.getString("OltTablePanel.Date"));	//$NON-NLS-1$
      Date now = new Date();

      HSSFCell datetimecell = row1.createCell((short)1);
      datetimecell.setCellType(HSSFCell.CELL_TYPE_STRING);	
      datetimecell.setCellValue(simple.format(now));	  


      HSSFRow row2 = sheet.createRow((short)2);
      HSSFCell concell = row2.createCell((short)0);
      concell.setCellType(HSSFCell.CELL_TYPE_STRING);
      concell.setCellValue(Messages.getString("OltTablePanel.Subnet"));	//$NON-NLS-1$
      HSSFCell subnetcell = row2.createCell((short)1);
      subnetcell.setCellType(HSSFCell.CELL_TYPE_STRING);
      // The table panel's condition string is written next to the subnet label.
      subnetcell.setCellValue(tablePanel.getstrCondition());
      HSSFCell numcell = row2.createCell((short)2);
      numcell.setCellType(HSSFCell.CELL_TYPE_STRING);	
      numcell.setCellValue(Messages.getString("OltTablePanel.DevicesNum"));	//$NON-NLS-1$
      HSSFCell numvaluecell = row2.createCell((short)3);
      numvaluecell.setCellType(HSSFCell.CELL_TYPE_STRING);	
      numvaluecell.setCellValue(String.valueOf(recordCount));	  	  


      // Header row at index 3; the data loop writes model columns 0 to 7 by position under these
      // eight labels.
      HSSFRow row = sheet.createRow((short)3);
      HSSFCell oltid = row.createCell((short)0);
      oltid.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
      oltid.setCellValue(id);
      HSSFCell name = row.createCell((short)1, HSSFCell.CELL_TYPE_STRING);
  	  name.setCellValue(deviceName);
      HSSFCell type = row.createCell((short)2, HSSFCell.CELL_TYPE_STRING);
      type.setCellValue(deviceType);      
  	  HSSFCell loca = row.createCell((short)3, HSSFCell.CELL_TYPE_STRING);
  	  loca.setCellValue(location);
  	  HSSFCell ip = row.createCell((short)4, HSSFCell.CELL_TYPE_STRING);
  	  ip.setCellValue(ipaddress);
      HSSFCell startT = row.createCell((short)5, HSSFCell.CELL_TYPE_STRING);
      startT.setCellValue(startTime);      
  	  HSSFCell sta = row.createCell((short)6, HSSFCell.CELL_TYPE_STRING);
  	  sta.setCellValue(state);

  	  HSSFCell sub = row.createCell((short)7, HSSFCell.CELL_TYPE_STRING);
  	  sub.setCellValue(subnet);

  	  OptTableSortModel model = tablePanel.getM_table().getTableModel();

      HSSFRow r;
  	  // Data rows start at sheet row 4, so three table rows become sheet rows 4, 5 and 6.
  	  for(int j=0;j<recordCount;j++)
  	  {	
  		  r = sheet.createRow((short)(j+4));
  		  for(int i=0;i<8;i++)
  		  {
  			  HSSFCell c = r.createCell((short)i);
  			  c.setCellStyle(cellvalueStyle);
  			  // Column 0 is cast to Integer and stored as a number; other columns store toString,
  			  // and a null leaves the cell empty.
  			  if(i==0)
  			  {
  				c.setCellType(HSSFCell.CELL_TYPE_NUMERIC); 
  				c.setCellValue(((Integer)model.getValueAt(j,0)).intValue());
  			  }
  			  else
  			  {
  				c.setCellType(HSSFCell.CELL_TYPE_STRING);
  				if(model.getValueAt(j,i) != null)
  	  				c.setCellValue(model.getValueAt(j, i).toString());
  			  }
  		  }
  	  }

  	  // Columns 0 to 5 fit their contents; columns 6 and 7 get fixed widths in units of 1/256 of a
  	  // character, about 11.7 and 12.1 characters.
  	  sheet.autoSizeColumn((short)0);
  	  sheet.autoSizeColumn((short)1);
  	  sheet.autoSizeColumn((short)2);
  	  sheet.autoSizeColumn((short)3);
  	  sheet.autoSizeColumn((short)4);
  	  sheet.autoSizeColumn((short)5);
  	  sheet.setColumnWidth((short)6,3000);
  	  sheet.setColumnWidth((short)7,3100);

  	  // Printing of the sheet is set to landscape.
  	  sheet.getPrintSetup().setLandscape(true);

  	  FileOutputStream fos = null;
	  try {
		// On an IOException the stack trace is printed, the stream is closed if it opened, an
		// error dialog shows the file name and message, and the method returns without the success
		// dialog.
		fos = new FileOutputStream(parentPath + fileName);

		workbook.write(fos);

		fos.close();

	  } catch (IOException e) {
		e.printStackTrace();
		if (fos != null) {
		  try {
		    fos.close();
		  } catch (IOException ce) {
		    ce.printStackTrace();
		  }
		}
		OptOptionPane.showMessageDialog(OltTablePanel.getInstance().getComponent(),
						  fileName + " " + e.getMessage(), Messages.getString("Notice"),
						  0);
		return;
	  }
	  
	  
	  try {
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
	  
	  // Reached only when the write succeeded; the table is repainted before the success dialog.
	  OltTablePanel.getInstance().repaint();
	  OptOptionPane.showMessageDialog(OltTablePanel.getInstance().getComponent(),
					  fileName + " " + Messages.getString("OltTablePanel.ExportSuccess"), Messages.getString("Notice"),
					  1);
    }

    /**
     * When Export OLTs,do Locale
     */
    public static void doLocale(){
	    // Reloads the header labels from the current bundle so exports after a locale change use
	    // the new language.
	    id = Messages.getString("OltTablePanel.OLTId");	//$NON-NLS-1$
	    deviceName = Messages.getString("OltTablePanel.OLTName");	//$NON-NLS-1$
	    deviceType = Messages.getString("OltTablePanel.DeviceType");	//$NON-NLS-1$
	    location = Messages.getString("OltTablePanel.Info");	//$NON-NLS-1$
	    ipaddress = Messages.getString("OltTablePanel.IPAddress");	//$NON-NLS-1$
	    state = Messages.getString("OltTablePanel.LogState");	//$NON-NLS-1$
	    subnet = Messages.getString("OltTablePanel.Subnet");	//$NON-NLS-1$
    }
}
