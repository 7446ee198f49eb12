/*
 * A text field that carries a title label and an optional unit label, and installs a NumDocument
 * to cap input length and optionally allow only digits. Every constructor chains to the
 * six-argument one. It sets the document, the columns, editability and a fixed height, then
 * creates the title label; unit variants add the unit label after it. The cap counts bytes in the
 * platform default encoding, not characters.
 */
package com.rallevik.draw.optswing;

import rallevik.ems.gui.draw.constant.CompSize;

import java.awt.Dimension;
import java.util.regex.Pattern;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class OptTextField extends JTextField implements OptLabelCompInf {
	/**
	 * 文本框缺省列数
	 */
	protected static final int DEFAULT_COLUM_NUM = 10;
	private static final int DEF_HEIGHT = CompSize.TextField.DEF_HEIGHT;
	// 文本框标题标签
	private OptLabel m_label;
	// 文本框单位标签
	private OptLabel m_unit;

	/**
	 * 文本框可见性设置
	 */
	public void setVisible(boolean b) {
		super.setVisible(b);
		this.getOptLabel().setVisible(b);
		if (this.getOptUnit() != null) {
			this.getOptUnit().setVisible(b);
		}

	}

	/**
	 * 组件是否可以操作
	 */
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		// The null checks let this run even before the constructor body has created the labels.
		if (m_label != null) {
			m_label.setEnabled(b);
		}
		if (m_unit != null) {
			m_unit.setEnabled(b);
		}

	}

	public static final int DEFAULT_MAX_LENGTH = 0;

	private int maxLength = DEFAULT_MAX_LENGTH;

	public OptTextField(String textFieldName, int colum, int buttonHeigth,
			boolean enabled, int maxLength, boolean isNum) {
		this.setDocument(new NumDocument(maxLength, isNum));
		this.setColumns(colum);
		this.setEditable(enabled);
		// Columns are set before the preferred size is read, so the width reflects the column
		// count; only the height is then replaced.
		Dimension dm = getPreferredSize();
		int w = (int) dm.getWidth();
		this.setPreferredSize(new Dimension(w, buttonHeigth));

		m_label = new OptLabel(textFieldName);
		this.maxLength = maxLength;
	}

	/**
	 * @param textFieldName
	 *            --文本框显示名称
	 */
	public OptTextField(String textFieldName, int colum, int maxLength) {
		this(textFieldName, colum, DEF_HEIGHT, true, maxLength, false);
	}

	public OptTextField(String textFieldName, int colum, int maxLength,
			boolean isNum) {
		this(textFieldName, colum, DEF_HEIGHT, true, maxLength, isNum);
	}

	public OptTextField(String textFieldName, int maxLength, boolean editable) {
		this(textFieldName, DEFAULT_COLUM_NUM, DEF_HEIGHT, editable, maxLength,
				false);
	}

	public OptTextField(String textFieldName, boolean editable) {
		// The 10 here is the byte cap, not the column count.
		this(textFieldName, 10, editable);
	}

	/**
	 * 文本封装，各控件列数 缺省均为10
	 * */
	public OptTextField(String title, int length) {
		// length becomes the byte cap; the column count stays at the default.
		this(title, DEFAULT_COLUM_NUM, length);
	}

	public OptTextField(String title) {
		this(title, true);
	}

	/**
	 * @param title
	 *            --文本框显示名称
	 * @param unit
	 *            --文本框显示单位
	 */
	public OptTextField(String title, String unit, int colum, boolean editable,
			int maxLength) {
		this(title, colum, DEF_HEIGHT, editable, maxLength, false);
		if (unit != null) {
			m_unit = new OptLabel(unit);
		}
	}

	public OptTextField(String title, String unit, int colum, boolean editable) {
		this(title, unit, colum, editable, DEFAULT_MAX_LENGTH);
	}

	/**
	 * 文本框带单位的封装，各控件列数 缺省均为10
	 * */
	public OptTextField(String title, String unit, boolean editable) {
		this(title, unit, DEFAULT_COLUM_NUM, editable);
	}

	public OptTextField(String title, String unit, boolean editable,
			int maxLength, boolean isNum) {
		this(title, DEFAULT_COLUM_NUM, DEF_HEIGHT, editable, maxLength, isNum);
		if (unit != null) {
			m_unit = new OptLabel(unit);
		}
	}

	/**
	 * 设置文本框的tooltip信息。
	 */
	public void setToolTipText(String strTipText) {
		super.setToolTipText(strTipText);

	}

	public void setMinLength(int minLength) {
	}

	public OptLabel getOptLabel() {
		return m_label;
	}

	/**
	 * 设置名称
	 * 
	 * @param str
	 */
	public void setOptLabel(String str) {
		m_label.setText(str);
	}

	public OptLabel getOptUnit() {
		return m_unit;
	}

	/**
	 * Applies the byte cap and the digit-only rule to every insert, whether typed or pasted;
	 * removals are not checked.
	 */
	private class NumDocument extends OptDocument {
		private NumDocument(int maxLength, boolean isNum) {
			this.maxLength = maxLength;
			this.isNum = isNum;
		}

		int maxLength = Integer.MAX_VALUE;
		boolean isNum = false;

		public void insertString(int offs, String str, AttributeSet a)
				throws BadLocationException {
			if (str == null) {
				return;
			} else {
				// Length in default-encoding bytes, so one character can count as more than one.
				int oldLength = this.getText(0, this.getLength()).getBytes().length;

				byte[] ty = str.getBytes();

				// A cap of 0 means no limit: the text is inserted as is, and the digit check is
				// skipped too.
				if (maxLength == DEFAULT_MAX_LENGTH) {
					super.insertString(offs, str, a);
				} else {
					if (this.isNum) {
						// The whole inserted string must be ASCII digits; one bad character, as in
						// a paste of 12a, drops the entire insert.
						if (!Pattern.matches("\\d+", str)) {
							return;
						}
					}
					if (oldLength >= maxLength) {
						return;
					} else {
						// When the text does not fit, or only just fits, the loop keeps the
						// longest prefix whose bytes fit in the space left, stepping by code point
						// so a surrogate pair is never split. Example: with cap 5 and text abc (3
						// bytes), inserting defg keeps de, since def would need 3 bytes and only 2
						// remain.
						if (oldLength + ty.length >= maxLength) {
							int keep = 0;
							while (keep < str.length()) {
								int next = str.offsetByCodePoints(keep, 1);
								if (str.substring(0, next).getBytes().length > maxLength - oldLength) {
									break;
								}
								keep = next;
							}
							super.insertString(offs, str.substring(0, keep), a);
							return;
						} else {
							if (ty.length == 1) {
								if (oldLength + 1 > maxLength) {
									return;
								}
							} else {
								if (ty.length == 2) {
									if (oldLength + 2 > maxLength) {
										return;
									}
								}
							}
							super.insertString(offs, str, a);
						}
					}
				}
			}
		}

		/**
		 * 字节流处理：截取字节，末尾不留半个双字节字符
		 */
		byte[] subBytes(byte[] b, int off, int len) {
			// Copies len bytes from off; if that runs past the end, only the remaining bytes are
			// copied and the rest of the len-sized array stays zero.
			byte[] b_temp = new byte[len];
			if (off + len > b.length) {
				len = b.length - off;
				System.arraycopy(b, off, b_temp, 0, len);
				return b_temp;
			} else {
				System.arraycopy(b, off, b_temp, 0, len);

				if (b_temp[len - 1] >= 0 && b_temp[len - 1] <= 127) {
					return b_temp;
				} else {
					// Counts the trailing run of negative bytes; an odd count means the last
					// double-byte character was cut, so its lone first byte is dropped. Example: a
					// tail of 65,-42,-48,-42 has a run of three, so the last byte goes.
					int chineseByteNum = 0;
					for (int i = len - 1; i >= 0; i--) {
						if (b_temp[i] < 0 || b_temp[i] > 127) {
							chineseByteNum++;
						} else {
							break;
						}
					}
					if (chineseByteNum % 2 == 1) {
						byte[] b_res = new byte[len - 1];
						System.arraycopy(b_temp, 0, b_res, 0, len - 1);
						return b_res;
					} else {
						return b_temp;
					}
				}
			}
		}
	}
}
