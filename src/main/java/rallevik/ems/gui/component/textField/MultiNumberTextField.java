/*
 * Text field that accepts a comma-separated list of whole numbers and dash ranges, each held to
 * optional minimum and maximum limits, where -1 means no limit. Every keystroke passes through the
 * inner NumDocument. It drops characters other than digits, commas and dashes, and it checks the
 * resulting text with isCorrect, which applies only the upper limit. isCompValid runs the full
 * check when the caller submits, including the lower limit and the shape of each range. Both
 * checks read the shared minValue and maxValue, which the setters change and copy into the
 * tooltip.
 */
package rallevik.ems.gui.component.textField;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import rallevik.ems.common.utility.NumberStringHelper;
import rallevik.ems.gui.draw.optswing.OptDocument;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;

public class MultiNumberTextField extends OptTextField {
	/**
	 * -1 is the no-limit marker for both bounds, so -1 itself can never act as a real limit.
	 */
	private static final long DEFAULT_MIN_VALUE = -1;
	private static final long DEFAULT_MAX_VALUE = -1;

	public MultiNumberTextField(String label) {
		this(label, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
	}

	public MultiNumberTextField(String label, long minValue, long maxValue) {
		this(label, "", minValue, maxValue);
	}

	public MultiNumberTextField(String label, long minValue, long maxValue, boolean isShowError) {
		this(label, "", minValue, maxValue);
		this.isShowErrorDialog = isShowError;
	}

	/**
	 * The chained constructors install NumDocument before the limits are assigned here, and the
	 * tooltip is set only when both limits are given.
	 */
	public MultiNumberTextField(String label, String unit, long minValue, long maxValue) {
		this(label, unit);
		this.minValue = minValue;
		this.maxValue = maxValue;
		if (minValue != DEFAULT_MIN_VALUE && maxValue != DEFAULT_MAX_VALUE) {
			setToolTip();
		}

	}

	public MultiNumberTextField(String label, String unit, boolean isEditable) {
		super(label, unit, 8, isEditable);
		setDocument(new NumDocument());

	}

	public MultiNumberTextField(String label, String unit) {
		this(label, unit, true);
	}

	private long minValue = DEFAULT_MIN_VALUE;
	private long maxValue = DEFAULT_MAX_VALUE;

	private boolean isShowErrorDialog = true;

	/**
	 * Checks that the text is a comma-separated list of numbers and ranges
	 * (such as 2,3,5-8,10) within the valid limits.
	 */
	public boolean isCompValid() {
		try {

			if (this.getText().equals("")) {
				OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),getOptLabel().getText()
						+ Messages.getString("NumTextField.Cannotbeempty"));
				return false;
			}
			// split drops trailing empty strings, so text made only of commas, such as ",,", gives
			// an empty array and fails here. An empty item between commas, as in "2,,3", fails
			// later when parsing throws.
			String[] item = this.getText().split(",");
			if (item == null || item.length == 0) {
				showErrorMessages();
				return false;
			}
			for (int i = 0; i < item.length; i++) {
				if (item[i].indexOf("-") != -1) {
					String[] range = item[i].split("-");
					// A range needs exactly two parts: "5-8" passes, while "5-" splits into one
					// part and "5-6-7" into three, and both fail.
					if (range.length != 2) {
						showErrorMessages();
						return false;
					}
					long[] rangeValue = new long[2];
					rangeValue[0] = Long.parseLong(range[0]);

					// Each endpoint is checked against the limits on its own. isNumberValid shows
					// its own dialog, so the general format message is not shown on this path.
					if (!isNumberValid(rangeValue[0])) {
						return false;
					}
					rangeValue[1] = Long.parseLong(range[1]);
					if (!isNumberValid(rangeValue[1])) {
						return false;
					}
				} else {
					long value = Long.parseLong(item[i]);
					if (!isNumberValid(value))
						return false;
				}

			}
			return true;

		} catch (Exception e) {
			// Any parse failure lands here, such as a non-numeric item or a value beyond the range
			// of long.
			showErrorMessages();
			return false;

		}

	}

	/**
	 * Lenient check run on every keystroke by NumDocument, using isInputNumberValid and so only
	 * the upper limit. With limits 2 to 4096, the prefix 1 on the way to 12 is not refused. A
	 * trailing dash is allowed because "5-" splits into a single part.
	 */
	private boolean isCorrect(String txt) {
		if (txt == null || txt.length() == 0) {
			return false;
		}
		try {

			String[] item = txt.split(",");
			for (int i = 0; i < item.length; i++) {
				if (item[i].indexOf("-") != -1) {
					String[] range = item[i].split("-");

					if (range.length > 2) {
						showErrorMessages();
						return false;
					}
					for (int j = 0; j < range.length; j++) {
						if (!isInputNumberValid(Long.parseLong(range[j]))) {
							return false;
						}

					}

				} else {
					long value = Long.parseLong(item[i]);
					if (!isInputNumberValid(value))
						return false;
				}

			}
			return true;
		} catch (Exception e) {
			showErrorMessages();
			return false;
		}

	}

	/**
	 * The values come back as short, a narrower type than the long limits used for validation.
	 */
	public short[] getValues() {
		return NumberStringHelper.StringToNumberArray(this.getText());
	}

	private void showErrorMessages() {
		OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("输入的数字或格式有误,正确输入为: ")
				+ getOptLabel().getText() + Messages.getString("NumTextField.Validvalueis") + minValue + " ~ "
				+ maxValue + Messages.getString(" 格式如 2,3,5-8,10"));

	}

	/**
	 * Full check used on submit. Each limit applies unless it is -1. A value outside the limits
	 * shows them and fails.
	 */
	private boolean isNumberValid(long num) {
		if (maxValue == -1 && minValue == -1)
			return true;

		if ((maxValue != -1 && num > maxValue) || (minValue != -1 && num < minValue)){
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), getOptLabel().getText()
					+ Messages.getString("NumTextField.Validvalueis ") + minValue
					+ " ~ " + maxValue);
			return false;
		}

		return true;

	}
	/**
	 * Upper-limit-only variant used while typing. A value below minValue passes here and is caught
	 * by isNumberValid on submit.
	 */
	private boolean isInputNumberValid(long num) {
		if (maxValue == -1 && minValue == -1)
			return true;

		if (maxValue != -1 && num > maxValue){
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), getOptLabel().getText()
					+ Messages.getString("NumTextField.Validvalueis ") + minValue
					+ " ~ " + maxValue);
			return false;
		}

		return true;

	}

	/**
	 * The tooltip always shows both limits, so setting only one of them displays the other as -1.
	 */
	public void setMaxValue(long maxValue) {

		this.maxValue = maxValue;
		setToolTip();
	}

	public void setMinValue(long minValue) {
		this.minValue = minValue;
		setToolTip();
	}

	public void setNoLimit() {
		minValue = DEFAULT_MIN_VALUE;
		maxValue = DEFAULT_MAX_VALUE;
		this.setToolTipText("");
	}

	public void setValidValue(long minValue, long maxValue) {
		this.maxValue = maxValue;
		this.minValue = minValue;
		setToolTip();
	}

	private void setToolTip() {
		this.setToolTipText(Messages.getString("NumTextField.Validvalueis") + minValue
				+ " ~ " + maxValue+Messages.getString(" 格式如: 2,3,5-8,10"));
	}

	private class NumDocument extends OptDocument {

		/**
		 * With no limits, any text is inserted unchecked, skipping the character filter as well.
		 */
		public void insertString(int offset, String content, AttributeSet att) throws BadLocationException {

			try {
				if (maxValue == -1 && minValue == -1) {
					super.insertString(offset, content, att);
					return;
				}

				if (content == null) {
					return;
				}
				// A lone "-" or "," is inserted without validation. Other text of digits, commas and
				// dashes is checked against the resulting text. Any other text is dropped whole.
				if (!Pattern.matches("[\\d,-]+", content)) {
					return;
				} else if (!content.equals("-") && !content.equals(",")) {
					// The candidate text splices content in at offset, so isCorrect sees the field
					// as it would look after the insert.
					String oldContent = getText(0, getLength());
					String newContent = oldContent.substring(0, offset) + content + oldContent.substring(offset);
					if (!isCorrect(newContent)) {
						return;
					}
				}

				// Any exception, including one from getText, is swallowed by the empty catch, so a
				// failed insert just leaves the text unchanged.
				super.insertString(offset, content, att);
			} catch (Exception ex) {

			}

		}

		private long getInputNuber(String content) {
			return 0;

		}

	}

	/**
	 * Demo: a field limited to 2 through 4096, whose text is shown in a dialog when a button press
	 * finds it valid.
	 */
	public static void main(String args[]) {
		final JFrame fr = new JFrame("MultiInput Test");
		JButton b = new JButton("Click Here");
		final MultiNumberTextField num = new MultiNumberTextField("VLAN ID", 2, 4096);
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				if (num.isCompValid()) {
					OptionPaneHelper.showMessageDialog(fr, num.getText());
				}
			}
		});
		JPanel p = new JPanel();
		p.setLayout(new BorderLayout());
		p.add(new JLabel("MultiInput"), BorderLayout.WEST);
		p.add(num, BorderLayout.CENTER);
		p.add(b, BorderLayout.SOUTH);
		fr.getContentPane().add(p);
		fr.pack();
		fr.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		fr.setVisible(true);
	}
}
