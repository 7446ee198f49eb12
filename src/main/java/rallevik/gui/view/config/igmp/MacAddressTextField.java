/*
 * Validates a text field meant to hold a multicast MAC address. isCompValid shows a dialog for the
 * first rule the trimmed text breaks and returns false, otherwise true. It checks, in order, that
 * the text is non-empty, has exactly maxMacLength characters, splits on '-' into a multiple of six
 * groups, starts with 01-00-5e, has a fourth byte whose first digit is 0 to 7, and has two
 * hexadecimal characters in every group. maxMacLength is the only state, and only the constructor
 * that takes both maxLength and isEditable sets it.
 */
package rallevik.gui.view.config.igmp;

import java.util.StringTokenizer;

import rallevik.ems.gui.component.snmp.SNMPStrTextField;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.view.snmp.Messages;

/*
 * 类描述：MAC地址类型校验 
 */
public class MacAddressTextField extends SNMPStrTextField {
	/**
	 * Required length of the trimmed text. It stays 0 unless the first constructor sets it, and
	 * then any non-empty text fails the length check.
	 */
	private int maxMacLength;

	public MacAddressTextField(String fieldName, String label, int maxLength,
			boolean isEditable) {
		super(fieldName, label, maxLength, isEditable);
		this.maxMacLength = maxLength;
		setToolTipText(Messages.getString("rallevikIgspStGroupMacIndex.hint"));
	}

	public MacAddressTextField(String fieldName, String label) {
		super(fieldName, label);
	}

	public MacAddressTextField(String fieldName, String label, boolean isEditable) {
		super(fieldName, label, isEditable);
	}

	public MacAddressTextField(String fieldName, String label, int maxLength) {
		super(fieldName, label, maxLength);
	}

	public MacAddressTextField(String fieldName, String label, String unit) {
		super(fieldName, label, unit);
	}

	public MacAddressTextField(String fieldName, String label, String unit,
			boolean isEditable) {
		super(fieldName, label, unit, isEditable);
	}

	@Override
	public boolean isCompValid() {
		if (super.getText().trim().equals("")) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages
							.getString("rallevikIgspStGroupMacIndex.Empty"));
			return false;
		} else if (super.getText().trim().length() != this.maxMacLength) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),"\"" + super.getOptLabel().getText().trim()+ "\"" + Messages.getString("rallevikIgspStGroupMacIndex.Length")+ this.maxMacLength);
			return false;
		} else {
			String strMac = null;
			boolean blnSuccess = true;
			if (super.getText().trim() != null) {
				strMac = super.getText().trim().toString();
				// Appending ';' and splitting on it hands each ';'-separated piece to the loop.
				// StringTokenizer drops the empty token after the trailing ';', so a single
				// address yields one piece.
				strMac = strMac+";";
				StringTokenizer strTokMac = new StringTokenizer(strMac,";");
				while (strTokMac.hasMoreElements()) {
					String strTemp = strTokMac.nextElement().toString();
					StringTokenizer strTokMac1 = new StringTokenizer(strTemp,"-");
					
					// 01-00-5e-12-34-56 gives six tokens and passes; 01-00-5e-12-34 gives five and
					// fails.
					if(0 != strTokMac1.countTokens() % 6){
						OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), 
								super.getOptLabel().getText().trim()+ "格式错误！");
						return false;
					}
					// 01-00-5e is the IPv4 multicast MAC prefix. The comparison ignores case, so
					// 01-00-5E also passes.
					if(!"01-00-5e".equalsIgnoreCase(strTemp.substring(0, 8))){
						OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), 
								super.getOptLabel().getText().trim()+ "前面三个字节必须是01-00-5e！");
						return false;
					}
					// Index 9 is the first hex digit of the fourth byte. Limiting it to 0-7 keeps
					// that byte's top bit clear, as the IPv4 multicast mapping requires.
					if(strTemp.substring(9, 10).toCharArray()[0] <'0' || 
							strTemp.substring(9, 10).toCharArray()[0] >'7'){
						OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), 
								super.getOptLabel().getText().trim() +"第四字节的第一位必须是０到７这样的的字符"); 
						return false;
					}
					while (strTokMac1.hasMoreElements()) {
						String strByte = strTokMac1.nextElement().toString();
						if (2 != strByte.length()) {
							OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), 
									super.getOptLabel().getText().trim()+ "每个字节的长度必须为２");
							return false;
						}
						char firstByte = strByte.substring(0, 1).toCharArray()[0];
						char secondByte = strByte.substring(1, 2).toCharArray()[0];
						// Hex digits are accepted in either case: 'a' to 'f', 'A' to 'F' and '0'
						// to '9'. Either character outside these ranges fails with the same
						// message.
						if ((firstByte>='a'&&firstByte<'g') || (firstByte>='A'&&firstByte<'G') || (firstByte>='0'&&firstByte<='9')) {
							if((secondByte>='a'&&secondByte<'g') || (secondByte>='A'&&secondByte<'G') || (secondByte>='0'&&secondByte<='9')){
								// 两位都是十六进制字符，继续校验下一个字节
							}else{
								OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), 
										super.getOptLabel().getText().trim()+ "非法字符，MAC地址由'A~F'和数字组成");
			
								return false;
							}
						} 
						else {
							OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
									super.getOptLabel().getText().trim()+ "非法字符，MAC地址由'A~F'和数字组成");
							return false;
						}
					}
				}
			} else {
				return true;
			}
		}
		return true;
	}

}
