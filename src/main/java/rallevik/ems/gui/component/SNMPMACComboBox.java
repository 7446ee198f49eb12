/*
 * Edits the MAC list of an SNMP field as a combo box and turns the selected text into a single
 * colon-separated hex string. The text holds MAC entries separated by ';', with the bytes of each
 * entry joined by '-'. originValue keeps the value given to initData, alongside the current
 * selection.
 */
package rallevik.ems.gui.component;

import java.util.StringTokenizer;

import rallevik.ems.gui.common.snmp.LabelSnmpComponentItf;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;

/**
 * SNMP的多MAC组合框
 *
 */
public class SNMPMACComboBox extends OptComboBox implements
		LabelSnmpComponentItf {
	private String fieldName;

	private Object originValue;

	public SNMPMACComboBox(String fieldName, String label) {
		this(fieldName, label, "");
	}

	public SNMPMACComboBox(String fieldName, String label, boolean edite) {
		this(fieldName, label, "");
		setEditable(edite);
	}

	public SNMPMACComboBox(String fieldName, String label, OptActionListener listener) {
		this(fieldName, label, "", listener);
	}

	/**
	 * The unit argument is not forwarded; the three-argument constructor is called with an empty
	 * unit.
	 */
	public SNMPMACComboBox(String fieldName, String label, String unit, OptActionListener listener) {
		this(fieldName, label, "");
		this.addActionListener(listener);
	}

	public SNMPMACComboBox(String fieldName, String label, String unit) {
		super(label, unit);
		this.fieldName = fieldName;
		originValue = null;
	}

	/**
	 * Every '-' separated byte of every ';' separated entry is appended followed by ':', and the
	 * constant tail is added at the end. For example, "AA-BB;CC-DD" becomes
	 * "0xAA:BB:CC:DD:FF:FF:FF:FF".
	 */
	public Object getValue() {
		String strMac = "";

		if (super.getSelectedItem() != null) {
			strMac = super.getSelectedItem().toString();
		}

		// A null or empty selection returns only the constant tail.
		if ("".equals(strMac)) {
			// 默认情况，表示能执行SNMP所有的MAC。
			return "0xFF:FF:FF:FF";
		}

		StringBuffer strBuffMac = new StringBuffer();
		strBuffMac.append("0x");
		// A trailing ';' is added if missing so the last entry ends the same way as the others.
		// Input of just ";" yields no tokens and gives "0xFF:FF:FF:FF".
		if (!";".equals(strMac.substring(strMac.length() - 1, strMac.length()))) {
			strMac += ";";
		}

		StringTokenizer strTokenizer1 = new StringTokenizer(strMac, ";");
		long[] macList = new long[strTokenizer1.countTokens()];
		StringTokenizer strTokenizer3 = new StringTokenizer(strMac, ";");
		int i = 0;
		while (strTokenizer3.hasMoreElements()) {
			StringTokenizer strTokenizer4 = new StringTokenizer(strTokenizer3
					.nextElement().toString(), "-");

			while (strTokenizer4.hasMoreElements()) {
				strBuffMac.append(strTokenizer4.nextElement().toString());
				strBuffMac.append(":");
			}
			i++;
		}
		strBuffMac.append("FF:FF:FF:FF");
		return strBuffMac.toString();
	}

	/**
	 * @see rallevik.ems.gui.common.snmp.LabelSnmpComponentItf#getFieldName()
	 */
	public String getFieldName() {
		return fieldName;
	}

	/**
	 * @see rallevik.ems.gui.common.snmp.LabelSnmpComponentItf#getOriginValue()
	 */
	public Object getOriginValue() {
		return originValue;
	}

	/**
	 * @param originValue
	 *            The originValue to set.
	 * @see rallevik.ems.gui.common.snmp.LabelSnmpComponentItf#setOriginValue(java.lang.Object)
	 */
	public void setOriginValue(Object originValue) {
		this.originValue = originValue;
	}

	/**
	 * @param value
	 */
	public void setValue(Object value) {
		super.setSelectedItem(value);
	}

	/**
	 * @param value
	 */
	public void initData(Object value) {
		// The origin value is stored before the item is selected, so both hold the same value
		// after loading.
		setOriginValue(value);
		setValue(value);
	}

	/**
	 * When nothing is selected, a message built from the label text is shown and false is
	 * returned; an empty string still counts as valid.
	 */
	public boolean isCompValid() {
		if (this.getSelectedItem() == null) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
					this.getOptLabel().getText().trim() + " 不能为空!");
		}
		return this.getSelectedItem() != null;
	}

}
