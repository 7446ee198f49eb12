/*
 * An IOlt that stores its address as dotted text, converted once in the constructor from a numeric
 * IP; checkAlarm has an empty body.
 */
package rallevik.ems.server.alarm.object;

public class HuaKePowerOlt implements IOlt {

    public int id;
    
    public String StrIp;
    
    private int downCount = 0; //不在线轮循的次数
    
    private boolean isConnect = true; //连接状态
    
    private boolean firstTime = true;
    
    private static int timeout = 1000;//set the timeout by ms;

    private boolean runflag = false; //false 表示不运行;
    
    
    public HuaKePowerOlt(long ip){
        this.StrIp = this.getStrIpByLong(ip);
    }
    
    /**
     * 由长整型的IP获取字符串表示IP
     * @param longIp ：Long型IP
     * @return 点分十进制的IP字符串，转换出错时返回null
     */
    private String getStrIpByLong(long longIp){
        StringBuffer strIp=new StringBuffer();
        int value=0;
        long desSum=1;
        long sumO=longIp;
        try{
            for(int i=0;i<4;i++){
                desSum=1;
                for(int j=0;j<(4-i-1);j++){
                    sumO=(int)(sumO/256);
                    desSum*=256;
                }
                strIp.append(sumO);
                if(i!=3)
                    strIp.append('.');
                sumO=longIp-sumO*desSum;
                longIp=sumO;
            }
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
        return strIp.toString();
        
    }

    @Override
    public void checkAlarm(){
    }
}
