/*
 * A labeled text field with an optional unit label and a document that caps the byte length of its
 * text in the platform default charset, optionally accepting digits only. Constructors funnel into
 * the six-argument one, which installs the document, keeps the column-based width with a fixed
 * height, and creates the label. When a limit is set, it also adds a range tooltip starting at a
 * lower bound of 6. setEnabled and setVisible forward their state to the labels, and a limit of 0
 * disables all input checks.
 */
package rallevik.ems.gui.draw.optswing;

import java.awt.Dimension;
import java.util.regex.Pattern;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import rallevik.ems.gui.draw.UI.OptLanguage;
import rallevik.ems.gui.draw.constant.CompSize;

public class OptTextFieldL6_16 extends JTextField implements OptLabelCompInf {
    protected static final int DEFAULT_COLUM_NUM = 10;

    private static final int DEF_HEIGHT = CompSize.TextField.DEF_HEIGHT;

    private OptLabel m_label;

    private OptLabel m_unit;

    /**
     * Lower bound shown in the tooltip; input handling here never enforces it.
     */
    private int minLength = 6;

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
        // Dereferenced without a check because every constructor path creates m_label.
        getOptLabel().setVisible(visiable);
        if (getOptUnit() != null) {
            getOptUnit().setVisible(visiable);
        }
    }

    private int maxLength = DEFAULT_MAX_LENGTH;

    public OptTextFieldL6_16(String label, int columnNum, int height,
                             boolean isEditable, int maxLength, boolean isNum) {
        setDocument(new NumDocument(maxLength, isNum));
        setColumns(columnNum);
        setEditable(isEditable);

        Dimension dm = getPreferredSize();
        int width = (int) dm.getWidth();
        // Only the height is replaced; the width comes from the column count set just above.
        setPreferredSize(new Dimension(width, height));

        m_label = new OptLabel(label);

        this.maxLength = maxLength;

        // For a limit of 16 the tooltip reads the localized message followed by 6 ~ 16; a limit of
        // 0 gives no tooltip.
        if (this.maxLength > 0) {
            setToolTipText(Messages.getString("OptTextField.Validvalueis") //$NON-NLS-1$
                    + this.minLength + " ~ " + this.maxLength);
        }

    }

    public OptTextFieldL6_16(String label, int columnNum, int maxLength) {
        this(label, columnNum, DEF_HEIGHT, true, maxLength, false);
    }

    public OptTextFieldL6_16(String label, int columnNum, int maxLength,
                             boolean isNum) {
        this(label, columnNum, DEF_HEIGHT, true, maxLength, isNum);
    }

    public OptTextFieldL6_16(String label, int maxLength, boolean isEditable) {
        this(label, DEFAULT_COLUM_NUM, DEF_HEIGHT, isEditable, maxLength, false);
    }

    public OptTextFieldL6_16(String label, boolean isEditable) {
        // A limit of 0 means unlimited input and no tooltip.
        this(label, DEFAULT_COLUM_NUM, DEF_HEIGHT, isEditable, DEFAULT_MAX_LENGTH, false);
    }

    public OptTextFieldL6_16(String label, int maxLength) {
        this(label, DEFAULT_COLUM_NUM, maxLength);
    }

    public OptTextFieldL6_16(String label) {
        this(label, true);
    }

    public OptTextFieldL6_16(String label, String unit, int columnNum,
                             boolean isEditable, int maxLength) {
        // A null unit leaves m_unit null, which the enabled and visible overrides check for.
        this(label, columnNum, DEF_HEIGHT, isEditable, maxLength, false);

        if (unit != null) {
            m_unit = new OptLabel(unit);
        }
    }

    public OptTextFieldL6_16(String label, String unit, int columnNum,
                             boolean isEditable) {
        this(label, unit, columnNum, isEditable, DEFAULT_MAX_LENGTH);
    }

    public OptTextFieldL6_16(String label, String unit, boolean isEditable) {
        this(label, unit, DEFAULT_COLUM_NUM, isEditable);
    }

    public OptTextFieldL6_16(String label, String unit, boolean isEditable,
                             int maxLength, boolean isNum) {
        this(label, DEFAULT_COLUM_NUM, DEF_HEIGHT, isEditable, maxLength, isNum);

        if (unit != null) {
            m_unit = new OptLabel(unit);
        }
    }

    /**
     * All tooltips, including the constructors' own, are localized here because they dispatch to
     * this override.
     */
    public void setToolTipText(String tip) {
        super.setToolTipText(OptLanguage.convertToLocal(tip));
    }

    /**
     * When min equals max a single value is shown, otherwise a range; it runs even if no limit is
     * set.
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
     * Holds its own copies of the limit and digit flag, fixed at construction.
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
            // Sizes are byte counts of the whole document, so multi-byte characters use more of
            // the limit and the insert offset is irrelevant.
            byte[] ty = content.getBytes();

            // Unlimited: the text is inserted without the digit check as well.
            if (maxLength == 0) {
                super.insertString(offset, content, att);
                return;
            }

            // Any non-digit character rejects the entire insertion, not just that character.
            if (isNum && !Pattern.matches("\\d+", content)) {
                return;
            }

            if (oltContentLen >= maxLength) { // 如果已有字符串字节数 >= maxlength,将不能输入
                return;
            }

            // Example: limit 16 with 14 bytes present and 12345 pasted gives 14 + 5 >= 16, so only
            // 12 is inserted. An exact fit also takes this path and keeps all of its bytes.
            if (oltContentLen + ty.length >= maxLength) { // 如果已有字符串的字节数 + 新输入的待添加字符 >= 限制 将截取一部分字符

                // Advances by code points so surrogate pairs stay whole; keep ends at the longest
                // prefix whose bytes fit, and may be 0, which inserts nothing.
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
                // The new bytes fit below the limit, so the text goes in whole.
                super.insertString(offset, content, att);
            }

        }

        /*
           * 按字节截取，若末尾的双字节汉字被截断一半，则去掉这半个字节，保证能正确显示
           */
        byte[] subBytes(byte[] b, int offset, int length) {
            // Copies length bytes from offset and trims a final byte that would split a two-byte
            // character. If the range runs past the end, the available bytes are copied into an
            // array of the requested size, with zeros after them.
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
                    // Counts the trailing negative bytes, which are the signed form of high-bit
                    // bytes; an odd count means the last pair is cut, so that last byte is
                    // dropped.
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
