/*
 * Loads settings from ServerCfg.xml in the configuration directory and offers them through static
 * getters. loadDatas passes the file path and this class to ConfigFileHelper.parserConstantDef.
 * The getters return the static fields, which keep the initial values below unless that call
 * changes them.
 */
package rallevik.ems.common.utility;

import com.rallevik.commons.utility.io.ConfigFileHelper;

import java.io.IOException;

/*
 * <p>Title: ServerCfgHelper</p>
 *
 * <p>Description: 负责配置文件读取的类</p>
 */

public class ServerCfgHelper{

  /**
   * Initial values, in effect until loading replaces them.
   */
  private static double T_CONT_GuaranteedBandwidth_Max = 100;
  private static double T_CONT_GuaranteedBandwidth_Min = 1 ;
  private static double T_CONT_GuaranteedBandwidth_Default = 2 ;
  private static double T_CONT_MaxBandwidth_Max = 100;
  public static boolean loadDatas() throws IOException
  {
               try
                {

                 System.out.println(ConfigFilePath.getConfigFilePath());
                 // The path is joined without a separator, so getConfigFilePath must return a path
                 // that ends with one.
                 ConfigFileHelper.parserConstantDef(ConfigFilePath.getConfigFilePath()+"ServerCfg.xml",ServerCfgHelper.class);
                     return checkConfigFile();
                 }
                 catch (Exception exp)
                 {
                         // Any failure, including a missing or unparsable file, is printed and
                         // reported as false; no exception leaves this method.
                         exp.printStackTrace();
                         return false;
                 }
  }
  /**
   * 验证配置文件中字段的有效性
   * @return boolean
   */
  private static boolean checkConfigFile(){


    // No field is checked, so a successful parse always returns true.
    return true;
   }


  public static double getT_CONT_GuaranteedBandwidth_Max() {
    return T_CONT_GuaranteedBandwidth_Max;
  }
  public static double getT_CONT_GuaranteedBandwidth_Min() {
    return T_CONT_GuaranteedBandwidth_Min;
  }
  public static double getT_CONT_GuaranteedBandwidth_Default() {
    return T_CONT_GuaranteedBandwidth_Default;
  }
  public static double getT_CONT_MaxBandwidth_Max() {
    return T_CONT_MaxBandwidth_Max;
  }

  /**
   * 测试Main方法
   * @param args String[]
   */
  public static void main(String[] args)

  {
    // Loads the file, then prints one value to show whether loading replaced its default of 100.
    new ServerCfgHelper();
    try
    {
      ServerCfgHelper.loadDatas();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    System.out.println(getT_CONT_GuaranteedBandwidth_Max());
  }

}
