/*
 * A text field that shows and edits a semicolon-separated list of IPv4 addresses, holding at most
 * maxIPNumber entries. setValue decodes an incoming value into ints through RallevikPortIdHelper
 * and prints each nonzero one in dotted form. getValue reverses this into a "0x" hex string padded
 * with zero groups up to maxIPNumber entries. isCompValid checks the typed text before it is
 * accepted.
 */
package rallevik.gui.view.config.device;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.StringHelper;
import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.commons.utility.net.IpAddressConverter;

import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.view.install.neConfig.olt.Messages;
import rallevik.gui.view.config.RallevikPortIdHelper;

/**
 * OctetStringValue类型的文本框，目前该文本框处理存放IP地址的字段
 *  */

public class IpAddressListTextField extends SNMPStrTextField{
    /**
     * Upper bound on the number of entries, and also the number of slots that convertToStr pads
     * to.
     */
    private int maxIPNumber;

    public IpAddressListTextField(String fieldName, String label, int maxIPNumber){
        super(fieldName,label);
        this.maxIPNumber = maxIPNumber;
    }

    @Override
    public void setValue(Object obj){
        // Zero entries are treated as empty slots and skipped. Every kept address is followed by
        // ";", and the last one causes no empty entry because String.split drops trailing empty
        // strings.
        int[] ip = RallevikPortIdHelper.getPortList(obj.toString());
        StringBuffer buf = new StringBuffer();
        for(int i=0; i<ip.length; i++){
            if(ip[i] != 0)
            buf.append( IpAddressConverter.from_int(ip[i]) ).append(";");
        }
        super.setText(buf.toString());
    }

    @Override
    public Object getValue(){
        String[] str = super.getText().trim().split(";");
        int[] ipList = new int[str.length];   //用于存放ip地址对应的int 型数

        //str数组的长度可能为1，但其内容为空
        if(str.length==1 && str[0].equals("")){
            ipList = new int[0];
            return convertToStr(ipList);
        }

        for(int i=0; i<str.length; i++){
            try{
                ipList[i] = IpAddressConverter.textToNumericFormat(str[i]);
             }catch(Exception ex){
                 Debugger.getLogger().logExcept("[IpAddressListTextField] : ipaddressList(" + super.getText() + ") format is not correct ",ex);
                 // A single malformed entry discards the whole list, so no partial list is sent.
                 ipList = new int[0];
                 break;
             }
        }
        return convertToStr(ipList);
    }

    private String convertToStr(int[] ipList){
        StringBuffer buf = new StringBuffer();
        try{
            buf.append("0x").append(StringHelper.intArray2HexString(ipList));
        }catch(Exception ex){
            Debugger.getLogger().logExcept("",ex);
             buf.append("0x");
        }

        // Example: with maxIPNumber 4 and two addresses, two ":00:00:00:00" groups are appended;
        // with more addresses than maxIPNumber, nothing is appended.
        for(int i=ipList.length; i<maxIPNumber; i++){
            buf.append(":00:00:00:00");
        }
        return buf.toString();
    }

    @Override
    public boolean isCompValid(){

        //检查空值
        if(super.getText().trim().equals("") ){
            OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("SnmpConfig.SnmpTrapIpAddrListEmptyTip"));
            return false;
        }

        String[] str = super.getText().trim().split(";");
        int[] ipList = new int[str.length];   //用于存放ip地址对应的int 型数
        // Every entry must pass isValidIp before the count is checked, so a bad address is
        // reported ahead of a list that is too long.
        for(int i=0; i<str.length; i++){
           if(! isValidIp(str[i])){
                 OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), "\"" + super.getOptLabel().getText().trim() + "\"" + Messages.getString("SnmpConfig.FormatNoCorrect"));
                 return false;
             }
        }

        //检验IP个数
        if( str.length > maxIPNumber){
            OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), "\""+super.getOptLabel().getText().trim() + "\"" +
                    Messages.getString("SnmpConfig.SnmpTrapIpAddrNumberFirstTip") + maxIPNumber +
                    Messages.getString("SnmpConfig.SnmpTrapIpAddrNumberSecondTip"));
            return false;
        }

        return true;
    }

    private boolean isValidIp(String ip){
        // A trailing dot such as "10.0.0." yields three parts, because split drops the empty tail,
        // and fails the length test. Any part that makes UByte.parseUByte throw also fails the
        // check.
        String[] str = ip.split("\\.");
        if(str.length!=4){
            return false;
        }
        try{
            for(int i=0; i<str.length; i++){
                UByte.parseUByte(str[i]);
            }
        }catch(Exception ex){
            Debugger.getLogger().logExcept("[IpAddressListTextField] : ipaddressList(" + super.getText() + ") format is not correct ",ex);
            return false;
        }
        return true;
    }
}
