/*
 * Lists the .sql backup files in the current-backup and history-backup directories into a CORBA
 * holder, and restores a database by running a backup file line by line as SQL statements. The
 * current-backup directory is DBMaintain_i.dbbackupfilePath, which DBMaintain_i also uses for
 * writing backups. The history directory is built from ConfigFilePath.ResourcePath.
 */
package rallevik.ems.server.dbagent.backup;

import com.rallevik.commons.db.DBConnectionHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.Statement;

import rallevik.ems.common.idlmap.FileName_ListHolder;
import rallevik.ems.common.utility.ConfigFilePath;

public class DBRecover {
	//查看数据备份文件,将数据文件名写入fileNames
		public static int viewDBFile(FileName_ListHolder fileNames){
			String filePath = DBMaintain_i.dbbackupfilePath;
	        File f = new File(filePath);
	        // When the path is not a directory, fileNames.value is left unchanged and 0 is still
	        // returned. The filter accepts ".sql" anywhere in a name, so "a.sql.bak" is listed
	        // too.
	        if(f.isDirectory()){
		        File[]  allFiles = f.listFiles(new FilenameFilter(){
		        	public boolean accept(File dir, String name){
		        		return name.indexOf(".sql") != -1;
		        	}
		        });
		        fileNames.value = new String[allFiles.length];

		        for(int i = 0; i < allFiles.length; i++){
                  String fileName= allFiles[i].getName();                                    
	             if(fileName.indexOf(".sql") != -1){
	            	 fileNames.value[i] = fileName;                 	 
	               }
	            }
	        }
			return 0;
			
		}
		//查看历史数据备份文件,将数据文件名写入fileNames
		public static int viewHisDBFile(FileName_ListHolder fileNames){
			// This path comes from ResourcePath, not from DBMaintain_i.filePathHis.
			String filePath = ConfigFilePath.ResourcePath+"histBackup";
	        File f = new File(filePath);
	        if(f.isDirectory()){
		        File[]  allFiles = f.listFiles(new FilenameFilter(){
		        	public boolean accept(File dir, String name){
		        		return name.indexOf(".sql") != -1;
		        	}
		        });
		        fileNames.value = new String[allFiles.length];

		        for(int i = 0; i < allFiles.length; i++){
                  String fileName= allFiles[i].getName();                                    
	             if(fileName.indexOf(".sql") != -1){
	            	 fileNames.value[i] = fileName;                 	 
	               }
	            }
	        }
			return 0;
		}
		
		public int DBRecover(String dbFileName){
			int row=0;
			try{
			String dbFile = DBMaintain_i.dbbackupfilePath+dbFileName;
		    FileInputStream fin = new FileInputStream(dbFile);
			InputStreamReader redis=new InputStreamReader(fin);
			BufferedReader br=new BufferedReader(redis);
	     	String sql = "";
			Connection con = DBConnectionHelper.getInstance().getConnection();
		    Statement stmt = con.createStatement();
		    while((sql=br.readLine())!=null){
			 if(sql != null && !sql.equals(""))
			 {
				 stmt.execute(sql);
			 } 
             row++;
		     if(row%200 == 0){
			 stmt.execute("commit");
			 }
		    }
			  // Errors while closing are ignored once the restore has finished.
			  try{
				  stmt.close();
				  con.close();
				  redis.close();
				  fin.close();
			  }
			  catch(Exception ex){}
			 } catch (Exception e) {
					e.printStackTrace();  
					return -1;
				}
		    return 0;	
		}
		
		/**
		 * Same line-by-line restore as DBRecover, but it reads the file from the histBackup
		 * directory and closes only the statement and connection.
		 */
		public int DBHisRecover(String dbFileName){
			int row=0;
			try{
			String dbFile = ConfigFilePath.ResourcePath+"histBackup/"+dbFileName;
		    FileInputStream fin = new FileInputStream(dbFile);
			InputStreamReader redis=new InputStreamReader(fin);
			BufferedReader br=new BufferedReader(redis);
	     	String sql = "";
			Connection con = DBConnectionHelper.getInstance().getConnection();
		    Statement stmt = con.createStatement();
		    while((sql=br.readLine())!=null){
			 if(sql != null && !sql.equals(""))
			 {
				 stmt.execute(sql);
			 } 
          row++;
		     if(row%200 == 0){
			 stmt.execute("commit");
			 }
		    }
			 stmt.close();
			 con.close(); 
			 } catch (Exception e) {
					e.printStackTrace();  
					return -1;
				}
		    return 0;		
		}

}
