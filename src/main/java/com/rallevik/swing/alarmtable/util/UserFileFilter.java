/*
 * File chooser filter that matches a single extension. Static helpers show a save dialog
 * restricted to the given filters and return the chosen path, with the selected filter's extension
 * appended when the name lacks it.
 */
package com.rallevik.swing.alarmtable.util;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class UserFileFilter extends FileFilter{  
  private String description = null;
  private String extension = null;
  private boolean useExtensionsInDescription = true;

  public UserFileFilter()
  {
    this.description = "all files";
    this.extension = "*.*";
  }

  public UserFileFilter(String extension)
  {
    this(extension, extension);
  }

  public UserFileFilter(String extension, String description)
  {
    this.extension = extension;
    this.description = description;
  }

  /**
   * 判断文件是否可接受：目录总是接受，普通文件的扩展名须与过滤器扩展名一致
   * 
   * @param f
   *          File
   * @return boolean
   */
  public boolean accept(File f)
  {
    //文件为空
    if(f == null)
      return false;
    //判断是否为文件夹
    if(f.isDirectory())
      return true;
    // The comparison ignores case, so "Report.XLS" yields "xls" and passes an "xls" filter. Names
    // whose only dot is first or last, such as ".profile" or "notes.", have no extension and are
    // rejected.
    String strTmp = getExtension(f);
    if( (strTmp !=null ) && ( extension.equalsIgnoreCase( strTmp )))
      return true;
    else
      return  false; 
  }

  public String getDescription()
  {
    // With the default flag the extension is appended in brackets: UserFileFilter("csv") gives
    // "csv(*.csv)", and the xls filter below gives its description followed by "(*.xls)".
    String fullDescription = this.description;
    if(this.useExtensionsInDescription)
    {
      if(this.extension != null)
        fullDescription += "(*."+this.extension;
      fullDescription += ")";
    }
    else
    {
      fullDescription = this.description;
    }

    return fullDescription;
  }

  public String getExtension()
  {
    return this.extension;
  }

  /**
   * 从文件名中获得扩展名
   * @param f File
   * @return String
   */
  private String getExtension(File f)
  {
    if(f != null)
    {
      String filename = f.getName();
      // i > 0 skips a leading dot and i < length-1 skips a trailing one.
      int i = filename.lastIndexOf('.');
      if(i>0 && i<filename.length()-1)
        return filename.substring(i+1).toLowerCase();
    }
    return null;
  }

  public void setExtensionListInDescription(boolean b)
  {
    this.useExtensionsInDescription = b;
  }  
  
  
  /**
   * 根据传入的过滤器,进行显示用户文件保存对话框,
   * 返回用户选中的文件名,
   * 如果文件名没有当前过滤器的后缀名,则自动添加上
   * 
   * @param oFilter UserFileFilter[]
   * @return String
   */
  public static String ShowUserFileChooserSaveDlg(UserFileFilter[] oFilter)
  {
    JFileChooser chooser = new JFileChooser();
    String strFileName = "";
    //取消"ALL文件"
    chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
    
    //支持的格式
    for(int i=0;i<oFilter.length;i++)
    {
      chooser.addChoosableFileFilter(oFilter[i]);
    }

    int state = chooser.showSaveDialog(null);
    chooser.setVerifyInputWhenFocusTarget(true);
    if(state == JFileChooser.APPROVE_OPTION)
    {
      File file = chooser.getSelectedFile();
      strFileName = file.getPath();
      //后缀名
      int nT = file.getName().toLowerCase().lastIndexOf("." + ( (UserFileFilter) chooser.getFileFilter()).getExtension().toLowerCase());
      //没有后缀名
      if(nT <0)
      {
        strFileName = strFileName+ "." + ( (UserFileFilter) chooser.getFileFilter()).getExtension();
      }
    }
    else
    {
      // Cancel, close or a dialog error all return null rather than an empty string.
      strFileName = null;
    }
    return strFileName;
  }
  
  
  /**
   * 显示支持xls、csv、jpg格式的文件保存对话框
   */
  public static String ShowUserDefaultFileChooseDlg()
  {
    //一个Excel支持的格式
   UserFileFilter xlsFilter = new UserFileFilter("xls", "Excel文件(2002-1997)");
   UserFileFilter csvFilter = new UserFileFilter("csv", "文本文件(逗号分隔)");
   UserFileFilter jpgFilter  = new UserFileFilter("jpg", "JPG图片文件");
   
    return ShowUserFileChooserSaveDlg(new UserFileFilter[] { xlsFilter,csvFilter,jpgFilter});
  }
  
  /**
   * 测试类函数
   */

  public static void main(String[] args)
  {
    System.out.println(UserFileFilter.ShowUserDefaultFileChooseDlg());
  }  
}
