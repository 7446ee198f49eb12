/*
 * Keeps GUI settings in private static fields with built-in defaults and exposes them through
 * static getters and a few setters; the class cannot be instantiated. load() hands this class and
 * the EmsGui.xml path to ConfigFileHelper.parserConstantDef and reports success as a boolean.
 * Resource folder paths are not stored but rebuilt on each call from the current user.dir system
 * property.
 */
package rallevik.ems.gui.common.config;

import com.rallevik.commons.utility.io.ConfigFileHelper;
import com.rallevik.commons.utility.io.FileHelper;

import java.io.IOException;

import rallevik.ems.common.utility.ConfigFilePath;

public class OptGUIConfig
{
  private static String Version;
  private static String LogFileName = "EmsGui.log";
  private static int LogLevel = 3;
  private static int LogLineNum = 2000;
  private static String EngRootName = "EngRootName";
  private static String ChnRootName = "ChnRootName";
  private static String UILanguage = "English";

  public static void setUILanguage(String language) {
    UILanguage = language;
  }

  private static String EnglishFont = "Microsoft SansSerif";
  private static String ChineseFont = "Microsoft SansSerif";

  private static int FontSize = 13;
  private static int EventHandleNum = 200;
  private static int EventInterval = 200;
  private static int QueCapacity = 3000;
  private static String FtpUser = "user";
  private static String FtpUserPsw = "user";

  public static void setDistance(int distance) {
    Distance = distance;
  }

  public static void setBasicRadius(int basicRadius) {
    BasicRadius = basicRadius;
  }

  public static void setAddRadius(int addRadius) {
    AddRadius = addRadius;
  }

  private static int Distance = 100;
  private static int BasicRadius = 100;
  private static int AddRadius = 30;

  private static int HeartNum = 5;
  private static String Ttdpip = "10.128.128.2";
  private static String ChangeIporName = "1";
  private static boolean MasterFlag = false;

  public static boolean isMasterFlag() {
    return MasterFlag;
  }

  public static void setMasterFlag(boolean masterFlag) {
    MasterFlag = masterFlag;
  }

  public static String getChangeIporName()
  {
    return ChangeIporName;
  }

  public static void setChangeIporName(String changeIporName) {
    ChangeIporName = changeIporName;
  }

  public static String getTtdpip() {
    return Ttdpip;
  }

  public static void setTtdpip(String ttdpip) {
    Ttdpip = ttdpip;
  }

  /**
   * Accepts only values from 3 to 10 inclusive: after setHeartNum(12) or setHeartNum(2) this
   * returns 5, while after setHeartNum(3) it returns 3. The stored value itself is left unchanged.
   */
  public static int getHeartNum() {
    try {
      if ((HeartNum < 3) || (HeartNum > 10))
        return 5;
      return HeartNum;
    }
    catch (Exception ex) {
    }
    return 5;
  }

  public static void setHeartNum(int heartNum)
  {
    HeartNum = heartNum;
  }

  public static int getDistance()
  {
    return Distance;
  }

  public static int getBasicRadius() {
    return BasicRadius;
  }

  public static int getAddRadius() {
    return AddRadius;
  }

  /**
   * Each folder getter appends one name and a separator to getResourcePath(); with user.dir of
   * /opt/ems and '/' as separator this gives /opt/ems/resources/image/.
   */
  public static String getImagePath()
  {
    return getResourcePath() + "image" + FileHelper.getPathSeparator();
  }

  public static String getAudioPath()
  {
    return getResourcePath() + "audio" + FileHelper.getPathSeparator();
  }
  public static String getHelpPath()
  {
    return getResourcePath() + "help" + FileHelper.getPathSeparator();
  }

  public static String getLangPath()
  {
    return getResourcePath() + "lang" + FileHelper.getPathSeparator();
  }

  /**
   * Nested under the config folder rather than directly under resources, e.g.
   * .../resources/config/plugin/.
   */
  public static String getPluginPath()
  {
    return getConfigPath() + "plugin" + FileHelper.getPathSeparator();
  }

  public static String getConfigPath()
  {
    return getResourcePath() + "config" + FileHelper.getPathSeparator();
  }
  public static String getOntDataBackupPath()
  {
    return getResourcePath() + "ontdatabackup" + FileHelper.getPathSeparator();
  }

  public static String getLogFileName()
  {
    return LogFileName;
  }

  public static int getLogLevel()
  {
    return LogLevel;
  }

  public static int getLogLineNum()
  {
    return LogLineNum;
  }

  /**
   * Rebuilt on every call, so a change to user.dir affects later calls, while classes that built a
   * path at their initialization keep the old one.
   */
  public static String getResourcePath()
  {
    String CurrentDir = System.getProperty("user.dir") +
                        FileHelper.getPathSeparator();
    return CurrentDir + "resources" + FileHelper.getPathSeparator();
  }

  public static String getEngRootName()
  {
    return EngRootName;
  }

  public static String getChnRootName()
  {
    return ChnRootName;
  }

  public static String getUILanguage()
  {
    return UILanguage;
  }

  public static String getEnglishFont()
  {
    return EnglishFont;
  }

  public static String getChineseFont()
  {
    return ChineseFont;
  }

  public static int getFontSize()
  {
    return FontSize;
  }

  public static int getEventHandleNum()
  {
    return EventHandleNum;
  }

  public static int getEventInterval()
  {
    return EventInterval;
  }

  public static int getQueCapacity()
  {
    return QueCapacity;
  }

  /**
   * Private so the class is used only through its static members.
   */
  private OptGUIConfig()
  {
  }

  /**
   * Prints the config directory, then passes EmsGui.xml in it and this class to the parser. Any
   * Exception, including an IOException from the parser, is printed and turned into false, so
   * callers must check the result.
   */
  public static boolean load() throws IOException
  {
    try
    {
      System.out.println(ConfigFilePath.getConfigFilePath());
      ConfigFileHelper.parserConstantDef(ConfigFilePath.getConfigFilePath() +
                                         "EmsGui.xml",
                                         OptGUIConfig.class);
      return true;
    }
    catch (Exception exp)
    {
      exp.printStackTrace();
      return false;
    }
  }

  /**
   * Version has no initializer, so this returns null until something assigns it.
   */
  public static String getVerion()
  {
    return Version;
  }

  public static String getFtpUser()
  {
    return FtpUser;
  }

  public static String getFtpUserPsw()
  {
    return FtpUserPsw;
  }

}
