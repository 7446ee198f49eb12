/*
 * Turns a UTF-8 text file of two-letter-tagged lines into rows of the sheet "bb" in an existing
 * Excel workbook. A line containing "RT " starts a new row, other tags fill a fixed column of the
 * last row, and JF, PB and DS lines save the whole workbook. The workbook, sheet and output stream
 * are held in static fields, so main must load the workbook before writeExcel runs. Two helpers
 * reinterpret string bytes between ISO-8859-1 and GB2312.
 */
package rallevik.ems.common.utility;

import com.rallevik.commons.utility.XmlHandler;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class ImportUtil {

	private static XmlHandler xh = null;
	private static POIFSFileSystem fs =null;
	/**
	 * Set by main; writeExcel writes whatever this field holds.
	 */
	private static HSSFWorkbook wb =null;
	private static HSSFSheet sheet = null;
	private static FileOutputStream fos = null;

	/**
	 * getBytes uses the platform default charset, so the result depends on that charset; each byte
	 * becomes one char in the range 0-255.
	 */
	public final static String encoding(String str) { // 将str的字节按iso8859-1重新解释成字符串

		try {
			byte bArr[] = str.getBytes();
			String newStr = new String(bArr, "iso8859-1");
			return newStr;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Turns each char back into one byte through ISO-8859-1, then decodes those bytes as GB2312.
	 * This reverses encoding when the default charset produced GB2312 bytes. Returns null if a
	 * charset is unsupported.
	 */
	public static String Decoding(String value){
		try {
			byte bArr[] = value.getBytes("iso8859-1");
			String newStr = new String(bArr, "gb2312");
			return newStr;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Opens the output file afresh on each call and writes the whole in-memory workbook over it.
	 * Returns 0 on success and -1 after an IOException.
	 */
	public static int writeExcel(){
			try {
				fos = new FileOutputStream("d://2.xls");
				wb.write(fos);
				return 0;
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return -1;
		}

	public static void main(String args[]) {
		try {
			String dbFile = "d://1.txt";
			FileInputStream fin = new FileInputStream(dbFile);// 利用字符流读取文件为中文

			InputStreamReader redis = new InputStreamReader(fin, "utf-8");

			BufferedReader br = new BufferedReader(redis);

			List<String> allLine = new LinkedList<String>();

			// The workbook is loaded from the same file that writeExcel writes, so each save
			// carries forward everything added so far.
			fs = new POIFSFileSystem(new FileInputStream("d://2.xls"));		
			wb = new HSSFWorkbook(fs);
			sheet = wb.getSheet("bb");
			if(sheet==null){
				return ;
			}
			// Only a line that trims to END ends the loop normally, and it returns without saving.
			while (true) {
				String sql = br.readLine();

				if (sql.trim().equals("END")) {

					System.out.println("-------OK----------");
					return;
				}
				
				if (sql != null) {
					if (sql == null || sql.equals(""))
						continue;
					// Index of the current last row. Tags other than RT write into this row, so
					// they belong to the row most recently started.
					int RowNum = sheet.getLastRowNum();
					// Checked first, and with contains rather than startsWith, so a line with "RT
					// " anywhere starts a row even if it begins with another tag. The value is the
					// line after its first two chars, trimmed; for example, "RT 42" puts "42" in
					// column 0 of the new row.
					if (sql.contains("RT ")) {
						HSSFRow row = sheet.createRow(RowNum + 1);
						HSSFCell cell0 = row.createCell(0, (short) 1);					
						cell0.setCellValue(sql.substring(2).trim());
						

					} else if (sql.startsWith("SR")) {
						// SR fills column 1, and each later tag in this chain takes the next
						// column, from A1 at 2 through DS at 18, all on the last row.
						HSSFRow row = sheet.getRow(RowNum);
						HSSFCell cell0 = row.createCell(1, (short) 1);
						cell0.setCellValue(sql.substring(2).trim());
					} else if (sql.startsWith("A1")) {
						HSSFRow row = sheet.getRow(RowNum);
						HSSFCell cell0 = row.createCell(2, (short) 1);
						cell0.setCellValue(sql.substring(2).trim());
						
					} else if (sql.startsWith("A3")) {
						HSSFRow row = sheet.getRow(RowNum);
						HSSFCell cell0 = row.createCell(3, (short) 1);
						cell0.setCellValue(sql.substring(2).trim());
					} else if (sql.startsWith("AD")) {
						HSSFRow row = sheet.getRow(RowNum);
						HSSFCell cell0 = row.createCell(4, (short) 1);
						cell0.setCellValue(sql.substring(2).trim());
					} else if (sql.startsWith("T1")) {
						HSSFRow row = sheet.getRow(RowNum);
						HSSFCell cell0 = row.createCell(5, (short) 1);
						cell0.setCellValue(sql.substring(2).trim());
						
					} else if (sql.startsWith("JF")) {
						HSSFRow row = sheet.getRow(RowNum);
						HSSFCell cell0 = row.createCell(6, (short) 1);
						cell0.setCellValue(sql.substring(2).trim());
						// JF, PB and DS are the only tags that save, so changes made after the
						// last of them are not written.
						writeExcel();
					} else if (sql.startsWith("PB")) {
						    HSSFRow row = sheet.getRow(RowNum);
							HSSFCell cell0 = row.createCell(7, (short) 1);
							cell0.setCellValue(sql.substring(2).trim());
							writeExcel();
					} else if (sql.startsWith("CL")) {
					    	HSSFRow row = sheet.getRow(RowNum);
							HSSFCell cell0 = row.createCell(8, (short) 1);
							cell0.setCellValue(sql.substring(2).trim());
					} else if (sql.startsWith("YR")) {	
				    	HSSFRow row = sheet.getRow(RowNum);
						HSSFCell cell0 = row.createCell(9, (short) 1);
						cell0.setCellValue(sql.substring(2).trim());
					} else if (sql.startsWith("IS")) {
				    	HSSFRow row = sheet.getRow(RowNum);
						HSSFCell cell0 = row.createCell(10, (short) 1);
						cell0.setCellValue(sql.substring(2).trim());
					} else if (sql.startsWith("vo")) {
				    	HSSFRow row = sheet.getRow(RowNum);
						HSSFCell cell0 = row.createCell(11, (short) 1);
						cell0.setCellValue(sql.substring(2).trim());
					} else if (sql.startsWith("OP")) {
				    	HSSFRow row = sheet.getRow(RowNum);
						HSSFCell cell0 = row.createCell(12, (short) 1);
						cell0.setCellValue(sql.substring(2).trim());
					} else if (sql.startsWith("K1")) {
				    	HSSFRow row = sheet.getRow(RowNum);
						HSSFCell cell0 = row.createCell(13, (short) 1);
						cell0.setCellValue(sql.substring(2).trim());
					} else if (sql.startsWith("AB")) {
				    	HSSFRow row = sheet.getRow(RowNum);
						HSSFCell cell0 = row.createCell(14, (short) 1);
						cell0.setCellValue(sql.substring(2).trim());
					} else if (sql.startsWith("SN")) {
				    	HSSFRow row = sheet.getRow(RowNum);
						HSSFCell cell0 = row.createCell(15, (short) 1);
						cell0.setCellValue(sql.substring(2).trim());
					} else if (sql.startsWith("CN")) {
				    	HSSFRow row = sheet.getRow(RowNum);
						HSSFCell cell0 = row.createCell(16, (short) 1);
						cell0.setCellValue(sql.substring(2).trim());
					} else if (sql.startsWith("LA")) {
						HSSFRow row = sheet.getRow(RowNum);
						HSSFCell cell0 = row.createCell(17, (short) 1);
						cell0.setCellValue(sql.substring(2).trim());	
					} else if (sql.startsWith("DS")) {
				    	HSSFRow row = sheet.getRow(RowNum);
						HSSFCell cell0 = row.createCell(18, (short) 1);
						cell0.setCellValue(sql.substring(2).trim());
						writeExcel();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
