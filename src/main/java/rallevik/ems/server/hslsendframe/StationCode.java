/*
 * Gives each station, depot and substation a display name and a one-byte code, and looks up either
 * value from the other. Both lookups scan the constants in declaration order and return the first
 * match. The setters change the shared enum constants, so every later lookup in the JVM sees the
 * new values.
 */
package rallevik.ems.server.hslsendframe;

public enum StationCode
{

  CONCENTER("控制中心",(byte)0),
  MAQUN("马群站",(byte)1),
  BAISHUIQIAODONG("白水桥东站",(byte)2),
  QILINZHEN("麒麟镇站",(byte)3),
  DONGJIAOXIAOZHEN("东郊小镇站",(byte)4),
  HEJIATANG("侯家塘站",(byte)5),
  TANGQUANXILU("汤泉西路站",(byte)6),
  TANGSHANZHEN("汤山镇站",(byte)7),
  TANGSHAN("汤山站",(byte)8),
  HUANGMEI("黄梅站",(byte)9),
  BAOHUASHAN("宝华山站",(byte)10),
  YANGTANGLU("杨塘路站",(byte)11),
  DONGDAJIE("东大街站站",(byte)12),
  JURONG("句容站",(byte)13),
  JURONGCHELIANG("句容车辆段",(byte)100),
  TANGSHANZHUBIANDIAN("汤山主变电所",(byte)101),
  JURONGZHUBIANDIAN("句容主变电所",(byte)102);  
  
   
  
  private String stationName;
  private byte stationCode;

  private StationCode(String stationName,byte stationCode){
      this.stationName = stationName;
      this.stationCode = stationCode;
  }
  
  public String getStationName() {
      return stationName;
  }

  /**
   * Renaming a constant here changes what getStationCode(String) matches for all callers.
   */
  public void setStationName(String stationName) {
      this.stationName = stationName;
  }
  
  public byte getStationCode(){
	  return stationCode;
  }
  
  public void setStationCode(byte stationCode){
	  this.stationCode=stationCode;
  }
  
  /**
   * Matching is exact String.equals, so a null or unknown name yields 0, the same code CONCENTER
   * holds.
   */
  public static byte getStationCode(String stationName) {
	  for (StationCode stationcode : StationCode.values()) {
		  if (stationcode.getStationName().equals(stationName)) {
			 return stationcode.stationCode;
		 }
	  }	  
	  return 0;
	  
  }
  
  /**
   * Codes are not contiguous: 100 returns JURONGCHELIANG's name, while 14 or any other unlisted
   * byte returns null.
   */
  public static String getStationName(byte code) {
	  for (StationCode stationcode : StationCode.values()) {
		  if (stationcode.getStationCode()==code) {
			 return stationcode.stationName;
		 }
	  }	  
	  return null;
	  
  }
  
  
}
