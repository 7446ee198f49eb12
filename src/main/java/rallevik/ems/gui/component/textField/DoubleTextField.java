/*
 * Provides a labelled text field for non-negative decimal numbers. Its inner document filters
 * every insertion, and isCompValid runs the full range test on demand. The field and its document
 * share minValue and maxValue: NaN leaves a side open, and when both are negative, as setNoLimit
 * sets them, the document accepts any text and isCompValid passes without reading it. Otherwise an
 * insertion is kept only if the resulting text is digits with at most one point, has no more than
 * lengthBehindPoint digits after it, and does not exceed maxValue. The lower bound is enforced
 * only by isCompValid, which shows a message dialog when a check fails.
 */
package rallevik.ems.gui.component.textField;

import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import rallevik.ems.gui.draw.optswing.OptDocument;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;

public class DoubleTextField extends OptTextField {

    /**
     * 0.0 / 0.0 evaluates to NaN, which this class treats as no bound on that side. Because both
     * defaults are NaN, a field built without bounds takes any well-formed number.
     */
    private static final double DEFAULT_MIN_VALUE = 0.0 / 0.0;

    private static final double DEFAULT_MAX_VALUE = 0.0 / 0.0;

    /**
     * Maximum number of digits allowed after the point while typing. With 1, "3.2" is kept, but a
     * digit that would make "3.25" is dropped silently.
     */
    private int lengthBehindPoint = 1;

    public DoubleTextField(String label) {
        // Delegates with NaN bounds, so no tooltip is set and any non-empty number passes
        // isCompValid.
        this(label, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    public DoubleTextField(String label, double minValue, double maxValue) {
        this(label, "", minValue, maxValue);
    }

    public DoubleTextField(String label, String unit, double minValue, double maxValue) {
        // The bounds are assigned only after the chained constructor has already placed "0" in the
        // field, so a minimum above zero does not affect that starting text.
        this(label, unit);
        this.minValue = minValue;
        this.maxValue = maxValue;
        if (!Double.isNaN(minValue) && !Double.isNaN(maxValue)) {
            setToolTip();
        }
    }

    public DoubleTextField(String label, String unit, boolean isEditable) {
        super(label, unit, 8, isEditable);
        // The document is installed before setText so that the initial "0" goes through
        // DoubleDocument.insertString. At that moment both bounds are still NaN, which lets "0"
        // pass.
        setDocument(new DoubleDocument());
        setText("0");
    }

    public DoubleTextField(String label, String unit) {
        this(label, unit, true);
    }

    /**
     * Field initializers run right after the superclass constructor returns and before any
     * constructor body of this class, so these NaN values are already in place when setText("0")
     * runs.
     */
    private double minValue = DEFAULT_MIN_VALUE;
    private double maxValue = DEFAULT_MAX_VALUE;

    /**
     * Returns true at once when both bounds are negative. It shows a dialog and returns false for
     * empty text or for a value outside the bounds. Example: with bounds 1.0 and 10.0, the text
     * "12" fails because 12 > 10.
     */
    public boolean isCompValid() {
        if (maxValue < 0 && minValue < 0) {
            return true;
        }
        if (this.getText().equals("")) {
            OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
                    this.getOptLabel().getText()
                            + Messages
                            .getString("DoubleTextField.Cannotbeempty"));
            return false;

        } else {
            // While filtering is on, the document keeps the text to digits with an optional point,
            // so parseDouble succeeds here. For example, "5." parses as 5.0.
            double i = Double.parseDouble(this.getText());
            // A NaN bound leaves that side unbounded. Otherwise the value must lie in [minValue,
            // maxValue] inclusive.
            if ((Double.isNaN(maxValue) || i <= maxValue)
                    && (Double.isNaN(minValue) || i >= minValue)) {
                return true;
            } else {
                OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
                        this.getOptLabel().getText()
                                + Messages
                                .getString("DoubleTextField.Validvalueis")
                                + minValue
                                + " ~ "
                                + maxValue);
                return false;
            }
        }

    }

    /**
     * Changing a bound does not recheck text already in the field. The new limit applies to later
     * insertions and to isCompValid.
     */
    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
        setToolTip();
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
        setToolTip();
    }

    public void setValidValue(double minValue, double maxValue) {
        this.maxValue = maxValue;
        this.minValue = minValue;
        setToolTip();
    }

    /**
     * Two negative bounds are the no-limit marker that isCompValid and the document test for, so
     * after this call any text, even non-numeric text, can be typed. Any pair of negative bounds
     * passed to the setters has the same effect.
     */
    public void setNoLimit() {
        minValue = -1;
        maxValue = -1;
        setToolTipText("");
    }

    private void setToolTip() {
        setToolTipText(Messages.getString("DoubleTextField.Validvalueis")
                + minValue + " ~ " + maxValue);
    }

    /**
     * Builds the candidate text by splicing the inserted string into the current content at
     * offset. The insertion is then either passed to the superclass unchanged or dropped.
     */
    private class DoubleDocument extends OptDocument {
        /**
         * Counts the characters after the first point: "12.34" gives 5 - (2 + 1) = 2, while "12."
         * and "12" both give 0.
         */
        private int getDefinition(String value) {
            if (value.indexOf(".") != -1) {
                return value.length() - (value.indexOf(".") + 1);
            } else {
                return 0;
            }
        }

        @Override
        public void insertString(int offset, String content, AttributeSet att)
                throws BadLocationException {
            try {
                if (content == null) {
                    return;
                }

                if (maxValue < 0 && minValue < 0) {
                    super.insertString(offset, content, att);
                    return;
                }
                String oldContent = getText(0, getLength());
                String newContent = oldContent.substring(0, offset) + content
                        + oldContent.substring(offset);

                // Only digits with an optional single point are allowed, so signs, exponents and a
                // leading point such as ".5" are rejected. A trailing point such as "7." is
                // allowed.
                if (Pattern.matches("\\d+\\.?\\d*", newContent)) {
                    if (lengthBehindPoint < getDefinition(newContent)) {
                        return;
                    }
                } else {
                    return;
                }
                double i = Double.parseDouble(newContent);
                // Double.compare treats NaN as equal to itself, unlike ==, so the first test is
                // true only when both bounds are NaN; otherwise the value must not exceed
                // maxValue. The lower bound is not tested on insertion, so "0" can be typed even
                // with a minimum of 1, and isCompValid reports it later.
                if ((Double.compare(DEFAULT_MIN_VALUE, maxValue) == 0 && Double
                        .compare(DEFAULT_MIN_VALUE, minValue) == 0)
                        || (i <= maxValue)) {
                    super.insertString(offset, content, att);
                } else {
                    // A value above the maximum is refused with a dialog. Example: with maxValue
                    // 100, typing "5" after "12" forms "125", which is dropped.
                    OptionPaneHelper
                            .showMessageDialog(
                                    MainFrame.getFrame(),
                                    DoubleTextField.this.getOptLabel().getText()
                                            + Messages
                                            .getString("DoubleTextField.Validvalueis")
                                            + minValue + " ~ " + maxValue);
                }
            } catch (Exception e) {

            }
        }
    }

}
