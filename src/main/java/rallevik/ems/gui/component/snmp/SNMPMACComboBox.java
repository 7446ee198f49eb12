/*
 * Binds a combo box to a named SNMP field; its text holds one or more MAC addresses in
 * MM-MM-MM-MM-MM-MM form, separated by ';'. getValue rewrites that text into one string that
 * starts with "0x", joins bytes with ':' and addresses with ';', and appends ":FF:FF:FF:FF".
 * isCompValid checks the same text and reports the first problem it finds in a dialog on the main
 * frame, prefixed with the label text. initData records the origin value and then selects it.
 */
package rallevik.ems.gui.component.snmp;

import java.util.StringTokenizer;

import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;

/**
 * A helper combo box with snmp field binded.
 */
public class SNMPMACComboBox extends OptComboBox
                               implements LabelSnmpComponentItf
{
  private String fieldName;
  private Object originValue;

  /**
   * 构造函数。
   * @param fieldName: snmp字段名。
   * @param label: label的字符文本值。
   */
  public SNMPMACComboBox(String fieldName, String label)
  {
    this(fieldName, label, "");
  }

  /**
   * 构造函数。
   * @param fieldName: snmp字段名。
   * @param label: label的字符文本值。
   */
  public SNMPMACComboBox(String fieldName, String label,boolean edite)
  {
    this(fieldName, label, "");
    this.setEditable(edite);
    // The tooltip states the expected input format and the two banned forms that isCompValid
    // rejects.
    super.setToolTipText("输入格式：MM-MM-MM-MM-MM-MM;"+
                         "其中第一字节01和FF-FF-FF-FF-FF-FF禁止使用");
  }

  /**
   * 构造函数。
   * @param fieldName: snmp字段名。
   * @param label: label的字符文本值。
   */
  public SNMPMACComboBox(String fieldName, String label,
                      OptActionListener listener)
  {
    this(fieldName, label, "", listener);
  }

  /**
   * 构造函数。
   * @param fieldName: snmp字段名。
   * @param label: label的字符文本值。
   * @param unit: 以字符串形式显示的数值单位文本。
   */
  public SNMPMACComboBox(String fieldName, String label,
                      String unit, OptActionListener listener)
  {
    this(fieldName, label, "");
    this.addActionListener(listener);
  }

  /**
   * 构造函数。
   * @param fieldName: snmp字段名。
   * @param label: label的字符文本值。
   * @param unit: 以字符串形式显示的数值单位文本。
   */
  public SNMPMACComboBox(String fieldName, String label, String unit)
  {
    super(label, unit);
    this.fieldName = fieldName;
    this.originValue = null;
  }

  /**
   * 透明地取出组件输入的值。
   */
  @Override
  public Object getValue()
  {
    String strMac;
	if(super.getSelectedItem() != null)
	{
	   strMac = super.getSelectedItem().toString();
	}
	else
	{
		strMac = "";
	}

	// With nothing selected or empty text, the fixed string "0x" followed by four FF bytes is
	// returned instead of any address.
	if("".equals(strMac))
	{
		return "0xFF:FF:FF:FF";
	}
    // 拼成"0x"开头、字节间用':'、MAC之间用';'分隔的串
    StringBuffer strBuffMac = new StringBuffer();
    strBuffMac.append("0x");
    
    // Text is known to be non-empty here, so taking the last character is in range; a trailing ';'
    // is ensured so every address ends the same way.
    if(!";".equals(strMac.substring(strMac.length() - 1, strMac.length())))
    {
		strMac = strMac + ";"; 
    }
    
    // 计数总的MAC数目
    StringTokenizer strTokenizer1 = new StringTokenizer(strMac, ";");
    int count = strTokenizer1.countTokens();
    long[] macList = new long[count]; 
  
    StringTokenizer strTokenizer3 = new StringTokenizer(strMac, ";");
    while(strTokenizer3.hasMoreElements()) {   
	    // The byte counter restarts for each address, so the sixth byte of every address gets ';'
	    // rather than ':'.
	    int i = 0;
	    StringTokenizer strTokenizer4 = new StringTokenizer(strTokenizer3.nextElement().toString(), "-");
	    while(strTokenizer4.hasMoreElements()) {
	    	i++;
	    	strBuffMac.append(strTokenizer4.nextElement().toString());
	    	// For bytes 1 to 5, i/6 is 0 and ':' follows; for byte 6 it is 1 and ';' follows. For
	    	// example, "00-11-22-33-44-55" builds "0x00:11:22:33:44:55;".
	    	if(i /6 != 1)
	    	{
	    		strBuffMac.append(":");
	    	}
	    	else
	    	{
	    		strBuffMac.append(";");
	    	}
	    }
    }
    
    // Drops the separator after the last byte, so the example becomes
    // "0x00:11:22:33:44:55:FF:FF:FF:FF" once the suffix is appended.
    strBuffMac.deleteCharAt(strBuffMac.length() - 1);
    strBuffMac.append(":FF:FF:FF:FF");
    return strBuffMac.toString();
  }

  /**
   * 取出属性名。
   */
  public String getFieldName()
  {
    return fieldName;
  }

  /**
   * 取出属性原始值。
   */
  public Object getOriginValue()
  {
    return originValue;
  }

  /**
   * 设置参数的原始值。
   */
  public void setOriginValue(Object originValue)
  {
    this.originValue = originValue;
  }

  /**
   * 透明地向组件填入值。
   */
  public void setValue(Object value)
  {
    super.setSelectedItem(value);
  }

  /**
   * 初始化组件的数据。
   */
  public void initData(Object value)
  {
    setOriginValue(value);
    setValue(value);
  }

  /**
   * 判断组件输入内容的合法性。
   */
  public boolean isCompValid()
  {
    String strMac = null;
    String strTemp = null;
    boolean correct = true;
    
    // With no item selected, every check is skipped and the method returns true.
    if(super.getSelectedItem() != null) {
    	strMac = super.getSelectedItem().toString();
    	strMac = strMac + ";";
    	StringTokenizer strTokMac = new StringTokenizer(strMac, ";");
    	
    	// An address is 17 characters, so each ';' must sit at position 17 + 18i. For
    	// "00-11-22-33-44-55;" only position 17 is tested, because 35 is past the length of 18.
    	for(int i = 0; 17 + i * 17 + i < strMac.length(); i ++) {
    		if(';' != strMac.charAt(17 + i * 17 + i)) {
    			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
                  getOptLabel().getText().trim() + "MAC地址之间必须用分号间隔！");
    			return false;
    		}
    		
    	}

		while (strTokMac.hasMoreElements()) {
			// The all-FF address is rejected in any letter case.
			if("FF-FF-FF-FF-FF-FF".equalsIgnoreCase(strTemp = strTokMac.nextElement().toString())) {
				OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
                  getOptLabel().getText().trim() + "不能全是FF-FF-FF-FF-FF");
                return false;
		    }
		    
		    	StringTokenizer strTokMac1 = new StringTokenizer(strTemp, "-");
		    	int i = 0;
		    	// A token must split into a multiple of six '-'-separated pieces, or a format
		    	// error is shown.
		    	if(0 != strTokMac1.countTokens() % 6) {
				  	OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
                      getOptLabel().getText().trim() + "格式错误！");
                    return false;
		    	}
    			
    			while(strTokMac1.hasMoreElements()) {
    				String strByte = strTokMac1.nextElement().toString();
    				
    				if(2 != strByte.length()) {
		    			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
                         getOptLabel().getText().trim()+"每个字节的长度必须为２");
                    return false;
		    		}
		    		
		    		// i counts pieces within this address only, so only its first byte is compared
		    		// against "01".
		    		if(0 == i) {
		    			if("01".equalsIgnoreCase(strByte)) {
	    					OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
                            getOptLabel().getText().trim() + "首字节不能是01");
                        return false;
		    		    }
		    		}
		    		
		    		i++;
		    		
		    		char firstByte = strByte.substring(0, 1).toCharArray()[0];
		    		char secondByte = strByte.substring(1, 2).toCharArray()[0];
		    		// Each of the two characters must fall in 'a'..'f', 'A'..'F' or '0'..'9'; a
		    		// failure on either one shows the same message.
		    		if((firstByte >= 'a' && firstByte < 'g') || //a~f
		    		   (firstByte >= 'A' && firstByte < 'G') || 
		    		   (firstByte >= '0' && firstByte <= '9')) {
			    		if((secondByte >= 'a' && secondByte < 'g') || //a~f
			    		   (secondByte >= 'A' && secondByte < 'G') ||
			    		   (secondByte >= '0' && secondByte <= '9')) {
			    		}
			    		else {
	    					OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
                            getOptLabel().getText().trim() + "非法字符，MAC地址由'A~F'和数字组成");
                        return false;
			    		}
		    		}
		    		else {
	    					OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
                            getOptLabel().getText().trim() + "非法字符，MAC地址由'A~F'和数字组成");
                        return false;
		    		}
		    	}
		    }

		}

    return true;
  }
}
