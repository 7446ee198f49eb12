/*
 * A labeled Swing text field whose document limits input by the byte length of its text in the
 * platform default charset, and can also accept digits only. Every constructor ends in one of the
 * two full constructors. Those install a NumDocument, fix the preferred height while keeping the
 * width from the column count, create the OptLabel and, when a byte limit is set, add a range
 * tooltip. The optional unit label is created afterwards, and setEnabled and setVisible pass their
 * state on to both labels. A limit of 0 means no limit.
 */
package rallevik.ems.gui.draw.optswing;

import java.awt.Dimension;
import java.util.regex.Pattern;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import rallevik.ems.gui.draw.UI.OptLanguage;
import rallevik.ems.gui.draw.constant.CompSize;

public class OptTextField extends JTextField implements OptLabelCompInf {
    protected static final int DEFAULT_COLUM_NUM = 10;

    private static final int DEF_HEIGHT = CompSize.TextField.DEF_HEIGHT;

    private OptLabel m_label;

    private OptLabel m_unit;

    /**
     * Lower bound shown in the range tooltip; the input handling in this file never reads it.
     */
    private int minLength = 1;

    public static final int DEFAULT_MAX_LENGTH = 0;

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (m_label != null) {
            m_label.setEnabled(enabled);
        }

        if (m_unit != null) {
            m_unit.setEnabled(enabled);
        }
    }

    public void setVisible(boolean visiable) {
        super.setVisible(visiable);
        // No null check is needed here because every constructor path creates m_label; the unit
        // label is optional and is checked.
        getOptLabel().setVisible(visiable);
        if (getOptUnit() != null) {
            getOptUnit().setVisible(visiable);
        }
    }

    private int maxLength = DEFAULT_MAX_LENGTH;

    public OptTextField(String label, int columnNum, int height,
                        boolean isEditable, int maxLength, boolean isNum) {
        setDocument(new NumDocument(maxLength, isNum));
        setColumns(columnNum);
        setEditable(isEditable);

        Dimension dm = getPreferredSize();
        int width = (int) dm.getWidth();
        // Keeps the width that setColumns produced and replaces only the height, so the column
        // count must be set before this line.
        setPreferredSize(new Dimension(width, height));

        m_label = new OptLabel(label);

        this.maxLength = maxLength;

        // A limit of 0 or less gets no tooltip. A limit of 8 shows the localized message followed
        // by 1 ~ 8.
        if (this.maxLength > 0) {
            setToolTipText(Messages.getString("OptTextField.Validvalueis") //$NON-NLS-1$
                    + this.minLength + " ~ " + this.maxLength);
        }

    }

    public OptTextField(String label, int columnNum, int height,
                        boolean isEditable, int minLength, int maxLength, boolean isNum) {
        setDocument(new NumDocument(maxLength, isNum));
        setColumns(columnNum);
        setEditable(isEditable);

        Dimension dm = getPreferredSize();
        int width = (int) dm.getWidth();
        setPreferredSize(new Dimension(width, height));

        m_label = new OptLabel(label);

        // The minLength argument only feeds the tooltip text below; the minLength field keeps its
        // default of 1, and setMinLength later reads that field.
        this.maxLength = maxLength;

        if (this.maxLength > 0) {
            setToolTipText(Messages.getString("OptTextField.Validvalueis") //$NON-NLS-1$
                    + minLength + " ~ " + this.maxLength);
        }

    }

    public OptTextField(String label, int columnNum, int maxLength) {
        this(label, columnNum, DEF_HEIGHT, true, maxLength, false);
    }

    public OptTextField(String label, int columnNum, int maxLength,
                        boolean isNum) {
        this(label, columnNum, DEF_HEIGHT, true, maxLength, isNum);
    }

    public OptTextField(String label, int maxLength, boolean isEditable) {
        this(label, DEFAULT_COLUM_NUM, DEF_HEIGHT, isEditable, maxLength, false);
    }

    public OptTextField(String label, int minLength, int maxLength,
                        boolean isEditable, String temp) {
        this(label, DEFAULT_COLUM_NUM, DEF_HEIGHT, isEditable, minLength,
                maxLength, false);
    }

    public OptTextField(String label, boolean isEditable) {
        // Passes DEFAULT_MAX_LENGTH, so the field gets no byte limit and no tooltip.
        this(label, DEFAULT_MAX_LENGTH, isEditable);
    }

    public OptTextField(String label, int maxLength) {
        this(label, DEFAULT_COLUM_NUM, maxLength);
    }

    public OptTextField(String label) {
        this(label, true);
    }

    public OptTextField(String label, String unit, int columnNum,
                        boolean isEditable, int maxLength) {
        // The unit label is built after delegation; a null unit leaves m_unit null, which
        // setEnabled and setVisible check for.
        this(label, columnNum, DEF_HEIGHT, isEditable, maxLength, false);

        if (unit != null) {
            m_unit = new OptLabel(unit);
        }
    }

    public OptTextField(String label, String unit, int columnNum,
                        boolean isEditable) {
        this(label, unit, columnNum, isEditable, DEFAULT_MAX_LENGTH);
    }

    public OptTextField(String label, String unit, boolean isEditable) {
        this(label, unit, DEFAULT_COLUM_NUM, isEditable);
    }

    public OptTextField(String label, String unit, boolean isEditable,
                        int maxLength, boolean isNum) {
        this(label, DEFAULT_COLUM_NUM, DEF_HEIGHT, isEditable, maxLength, isNum);

        if (unit != null) {
            m_unit = new OptLabel(unit);
        }
    }

    /**
     * Every tooltip passes through OptLanguage.convertToLocal, including the ones the constructors
     * set, because they call this override.
     */
    public void setToolTipText(String tip) {
        super.setToolTipText(OptLanguage.convertToLocal(tip));
    }

    /**
     * Rebuilds the tooltip even when there is no byte limit. With maxLength 8, setMinLength(8)
     * shows just 8 and setMinLength(4) shows 4 ~ 8.
     */
    public void setMinLength(int min) {
        minLength = min;
        if (minLength == maxLength) {
            setToolTipText(Messages.getString("OptTextField.Validvalueis") //$NON-NLS-1$
                    + this.maxLength);
        } else {
            setToolTipText(Messages.getString("OptTextField.Validvalueis") //$NON-NLS-1$
                    + this.minLength + " ~ " + this.maxLength);

        }
    }
     
    public OptLabel getOptLabel() {
        return m_label;
    }

    public void setOptLabel(String label) {
        m_label.setText(label);
    }

    public OptLabel getOptUnit() {
        return m_unit;
    }

    /**
     * Document that enforces this field's byte limit and digit filter; its maxLength is its own
     * copy, taken from the constructor argument.
     */
    private class NumDocument extends OptDocument {

        int maxLength = Integer.MAX_VALUE;

        boolean isNum = false;

        private NumDocument(int maxLength, boolean isNum) {
            super();

            this.maxLength = maxLength;
            this.isNum = isNum;
        }

        public void insertString(int offset, String content, AttributeSet att)
                throws BadLocationException {
            if (content == null) { // 内容为null时直接返回
                return;
            }

            // 已有的内容没有超过限制 可以接收的内容 原则： 又可以接收的中文就可以接收中文否则不要
            int oltContentLen = this.getText(0, getLength()).getBytes().length;
            // The limit counts bytes of the whole document, not characters, so the insertion
            // offset does not matter, and a character that encodes to several bytes uses up
            // several.
            byte[] ty = content.getBytes();

            // With no limit the digit filter below is skipped too, so isNum has effect only when
            // maxLength is not 0.
            if (maxLength == 0) {
                super.insertString(offset, content, att);
                return;
            }

            // The whole insertion is rejected if any character is not a digit, so pasting 12a3
            // adds nothing.
            if (isNum && !Pattern.matches("\\d+", content)) {
                return;
            }

            if (oltContentLen >= maxLength) { // 如果已有字符串字节数 >= maxlength,将不能输入
                return;
            }

            // Example: maxLength 5 with 3 bytes present and "1234" typed gives 3 + 4 >= 5, so only
            // the first 2 bytes, "12", go in. An exact fit also lands here, and all its bytes are
            // kept unless a char that does not fit whole is dropped.
            if (oltContentLen + ty.length >= maxLength) { // 如果已有字符串的字节数 + 新输入的待添加字符 >= 限制 将截取一部分字符

                // Walks one code point at a time so a surrogate pair is never split, and keeps the
                // longest prefix whose bytes fit the room left. If even the first code point does
                // not fit, an empty string is inserted.
                int keep = 0;
                while (keep < content.length()) {
                    int next = content.offsetByCodePoints(keep, 1);
                    if (content.substring(0, next).getBytes().length > maxLength - oltContentLen) {
                        break;
                    }
                    keep = next;
                }
                super.insertString(offset, content.substring(0, keep), att);

            } else {
                if (ty.length == 1) { // 单字节输入
                    if (oltContentLen + 1 > maxLength) {
                        return;
                    }
                } else if (ty.length == 2) {
                    if (oltContentLen + 2 > maxLength) {
                        return;
                    }
                }
                // Reached when the existing bytes plus the new bytes stay under the limit, so the
                // text goes in whole.
                super.insertString(offset, content, att);
            }

        }

        /*
           * 按字节截取，若末尾的双字节汉字被截断一半，则去掉这半个字节，保证能正确显示
           */
        byte[] subBytes(byte[] b, int offset, int length) {
            // Copies length bytes from offset and drops a final byte that would leave a two-byte
            // character cut in half. When the range runs past the end, only the available bytes
            // are copied, and the returned array keeps the requested size with zeros after them.
            byte[] b_temp = new byte[length];
            if (offset + length > b.length) {
                length = b.length - offset;
                System.arraycopy(b, offset, b_temp, 0, length);
                return b_temp;
            } else {
                System.arraycopy(b, offset, b_temp, 0, length);
                if (b_temp[length - 1] >= 0 && b_temp[length - 1] <= 127) {
                    return b_temp;
                } else {
                    // Java bytes are signed, so bytes with the high bit set are negative, and the
                    // loop counts the trailing run of them. Example: A followed by three high-bit
                    // bytes gives a run of 3, which is odd, so the last byte is dropped and 3
                    // bytes are returned.
                    int ch_cnt = 0;
                    for (int i = length - 1; i >= 0
                            && (b_temp[i] < 0 || b_temp[i] > 127); i--) {
                        ch_cnt++;
                    }
                    if (ch_cnt % 2 == 1) {
                        byte[] b_res = new byte[length - 1];
                        System.arraycopy(b_temp, 0, b_res, 0, length - 1);
                        return b_res;
                    } else {
                        return b_temp;
                    }
                }
            }
        }
    }
}
