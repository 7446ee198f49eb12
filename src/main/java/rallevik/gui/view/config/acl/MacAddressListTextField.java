/*
 * Edits a list of MAC addresses, typed as dash-separated octets joined by semicolons, and converts
 * that text into one "0x"-prefixed, colon-joined string. getValue builds the outgoing string.
 * setValue strips only the "0x" prefix before showing a value. isCompValid caps how many addresses
 * may be entered at the count fixed at construction.
 */
package rallevik.gui.view.config.acl;

import java.util.StringTokenizer;

import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.view.install.neConfig.olt.Messages;

public class MacAddressListTextField extends SNMPStrTextField {
	private int maxIPNumber;
	
	/**
	 * maxIPNumber is the upper bound that isCompValid enforces, and the tooltip shows it to the
	 * user.
	 */
	public MacAddressListTextField(String fieldName, String label, int maxIPNumber) {
		super(fieldName, label);
		this.maxIPNumber = maxIPNumber;
		setToolTipText(Messages.getString("可以输入最大为") + this.maxIPNumber 
			+ Messages.getString("个数的MAC地址，中间以；号相隔，例如：aa-aa-aa-aa-aa-aa;bb-bb-bb-bb-bb-bb"));
	}
	
	public Object getValue()
	{
		String strMac = super.getText();
		
		// Empty text skips the tokenizing below and yields the fixed string directly.
		if ("".equals(strMac))
		{
			return "0xFF:FF:FF:FF";
		}
		
		StringBuffer strBuffMac = new StringBuffer();
		strBuffMac.append("0x");
		
		//如果字符串的最后一位不是";"（分号）的话，就加上分号
		if (!";".equals(strMac.substring(strMac.length() - 1, strMac.length())))
		{
			strMac = strMac + ";";
		}
		
		// Example: "aa-aa-aa-aa-aa-aa;bb-bb-bb-bb-bb-bb" becomes
		// "0xaa:aa:aa:aa:aa:aa:bb:bb:bb:bb:bb:bb:FF:FF:FF:FF". Every octet gets a trailing colon,
		// and the fixed tail is appended last. StringTokenizer skips empty tokens, so ";;" adds
		// nothing.
		StringTokenizer strTokenizer1 = new StringTokenizer(strMac, ";");
		int count = strTokenizer1.countTokens();//MAC地址个数
		long[] macList = new long[count];
		
		int i = 0;
		StringTokenizer strTokenizer3 = new StringTokenizer(strMac, ";");
		StringTokenizer strTokenizer4;
		while(strTokenizer3.hasMoreElements())
		{
			strTokenizer4 = new StringTokenizer(strTokenizer3.nextElement().toString(), "-");
			
			while (strTokenizer4.hasMoreElements())
			{
				strBuffMac.append(strTokenizer4.nextElement().toString());
				strBuffMac.append(":");
			}
			i++;
		}
		
		strBuffMac.append("FF:FF:FF:FF");
		
		return strBuffMac.toString();
	}
	
	private String convertToStr(long[] ipList)
	{
		StringBuffer buf = new StringBuffer();
		buf.append("0x");
		
		byte[] macArray = new byte[6];
		
		for (int i = 0; i < ipList.length; i++) 
		{
			String macHexStr = Long.toHexString(ipList[i]);
			
			buf.append(macHexStr);
		}
		
		buf.append(":FF:FF:FF:FF");
		return buf.toString();
	}
	
	public boolean isCompValid() {
		if (super.getText().trim().equals(""))
			return true;
		// Blank text was already accepted above without a count. String.split drops trailing empty
		// strings, so "a;b;" counts as two addresses.
		String[] str = super.getText().trim().split(";");
		int[] ipList = new int[str.length];
		for (int i = 0; i < str.length; ++i) {
		    if (!isValidIp(str[i])) {
		        OptionPaneHelper.showMessageDialog(
		            MainFrame.getFrame(),
		            "\"" + super.getOptLabel().getText().trim() + "\""
                    + Messages.getString("SnmpConfig.FormatNoCorrectTip"));
		        return false;
		    }
		}
		
		// More addresses than maxIPNumber are refused with a dialog, and the field reports
		// invalid.
		if (str.length > maxIPNumber)
		{
			OptionPaneHelper.showMessageDialog(
					MainFrame.getFrame(),
					"MAC地址个数大于24个");
			return false;
		}
		
        return true;
    }
    
    private boolean isValidIp(String ip) {
    	return true;
    }
    
    
    public void setValue(Object value) {
    	String strTemp = value.toString();
    	
    	if ((null != strTemp)
    			&& (strTemp.startsWith("0x")))
    	{
    		// Only the leading "0x" is removed; the colon form that getValue produces is displayed
    		// as is and is not turned back into dashes.
    		strTemp = strTemp.substring(2);
    	}
    	
    	super.setText(strTemp);
    }
    
    
}
