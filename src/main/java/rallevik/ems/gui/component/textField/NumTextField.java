/*
 * Text field for a single non-negative whole number with optional minimum and maximum limits,
 * where -1 means no limit. When limits are set, the inner NumDocument inserts only runs of digits
 * whose resulting value stays at or below maxValue. isCompValid checks for empty text and applies
 * both limits when the caller submits. The setters change the shared limits and refresh the
 * tooltip.
 */
package rallevik.ems.gui.component.textField;

import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import rallevik.ems.gui.draw.optswing.OptDocument;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;

public class NumTextField extends OptTextField {
	private static final long DEFAULT_MIN_VALUE = -1;
	private static final long DEFAULT_MAX_VALUE = -1;

	public NumTextField(String label) {
		this(label, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
	}

	public NumTextField(String label, long minValue, long maxValue) {
		this(label, "", minValue, maxValue);
	}

	public NumTextField(String label, long minValue, long maxValue, boolean isShowError) {
		this(label, "", minValue, maxValue);
		this.isShowErrorDialog = isShowError;
	}

	public NumTextField(String label, String unit, long minValue, long maxValue) {
		this(label, unit);
		this.minValue = minValue;
		this.maxValue = maxValue;
		if (minValue != DEFAULT_MIN_VALUE && maxValue != DEFAULT_MAX_VALUE) {
			setToolTip();
		}

	}

	/**
	 * Every public constructor reaches these private ones through the four-argument constructor,
	 * which assigns the limits after the document is installed.
	 */
	private NumTextField(String label, String unit, boolean isEditable) {
		super(label, unit, 8, isEditable);
		setDocument(new NumDocument());

	}

	private NumTextField(String label, String unit) {
		this(label, unit, true);
	}

	private long minValue = DEFAULT_MIN_VALUE;
	private long maxValue = DEFAULT_MAX_VALUE;

	private boolean isShowErrorDialog = true;

	/**
	 * Checks that the text is not empty and lies within the valid limits.
	 */
	public boolean isCompValid() {
		if (this.getText().equals("")) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),getOptLabel().getText()
					+ Messages.getString("NumTextField.Cannotbeempty"));
			return false;
		}
		// Without limits, any non-empty text passes without being parsed.
		if (maxValue == -1 && minValue == -1)
			return true;
		long i = Long.parseLong(this.getText());

		if ((maxValue != -1 && i > maxValue) || (minValue != -1 && i < minValue)) {
			OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), getOptLabel().getText()
					+ Messages.getString("NumTextField.Validvalueis ") + minValue
					+ " ~ " + maxValue);
			return false;
		}

		return true;
	}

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
				+ " ~ " + maxValue);
	}

	private class NumDocument extends OptDocument {

		public void insertString(int offset, String content, AttributeSet att) throws BadLocationException {

			try {
				if (maxValue == -1 && minValue == -1) {
					super.insertString(offset, content, att);
					return;
				}

				if (content == null) {
					return;
				}
				// Only runs of digits are inserted, so a minus sign is refused and values stay
				// non-negative.
				if (!Pattern.matches("\\d+", content)) {
					return;
				}

				String oldContent = getText(0, getLength());
				String newContent = oldContent.substring(0, offset) + content + oldContent.substring(offset);
				// A number too long for long throws here, and the catch drops the input silently.
				// With limits 2 to 4096 and text 409, typing 6 gives 4096 and is inserted, while
				// typing 7 gives 4097 and is refused.
				long i = Long.parseLong(newContent);
				// The lower limit is not applied while typing, so a prefix below minValue can be
				// entered; isCompValid enforces the lower limit later.
				if ((maxValue == -1 && minValue == -1) || (i >= 0 && (maxValue == -1 || i <= maxValue))) {
					super.insertString(offset, content, att);
				} else if (isShowErrorDialog) {
					OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), getOptLabel().getText().trim()
							+ Messages.getString("NumTextField.Validvalueis ") + minValue
							+ " ~ " + maxValue);
				}

			} catch (Exception ex) {

			}
		}

	}

}
