/*
 * Fixed-length document for the master text field: typing overwrites digits in place and the
 * length never changes. The constructor records separator positions from the initial string and
 * inserts that string. insertString then replaces one character with a typed digit, and remove
 * turns a digit back into 0; both move the master's caret around separators.
 */
package rallevik.ems.gui.component.time;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import rallevik.ems.gui.draw.optswing.OptDocument;
import rallevik.ems.gui.draw.optswing.OptTextField;

public class TimeDocument extends OptDocument {

	private OptTextField m_master;
	private String m_initStr;
	private int m_newOffset;
	protected int[] m_step = new int[6];

	protected TimeDocument(OptTextField master, String initStr) {
		m_master = master;
		m_initStr = initStr;
		int j = 0;
		// The positions of '-', ':' and ' ' fill m_step in order. Entries beyond the separators
		// found stay 0.
		for (int i = 0; i < initStr.length(); i++) {
			String bit = initStr.substring(i, i + 1);
			if (bit.equals("-") || bit.equals(":") || bit.equals(" ")) {
				m_step[j] = i;
				j++;
			}
		}
		try {
			insertString(0, initStr, null);
		} catch (Exception ex) {
		}

	}

	public void insertString(int offset, String content, AttributeSet att) throws BadLocationException {
		if (content.equals(m_initStr)) {
			super.insertString(offset, content, att);

		} else {
			try {
				// Input that is not a single digit is ignored.
				if (content.length() != 1)
					return;
				Integer.parseInt(content);

			} catch (Exception ex) {
				return;
			}
			m_newOffset = offset;
			if (atSeparator1(offset)) {
				m_newOffset += 3;
				m_master.setCaretPosition(m_newOffset);
			}
			// The superclass methods are called directly so that the overriding remove does not
			// first write a 0. Removing and then inserting one character keeps the length fixed.
			super.remove(m_newOffset, 1);
			super.insertString(m_newOffset, content, att);
		}

	}

	/**
	 * The length argument is ignored. Either the single character at offset becomes 0, or, at a
	 * separator, only the caret moves.
	 */
	public void remove(int offset, int lenth) throws BadLocationException {

		if (atSeparator2(offset) || atSeparator1(offset))
			m_master.setCaretPosition(offset);
		else {
			super.remove(offset, 1);
			super.insertString(offset, "0", null);
			m_master.setCaretPosition(offset);
		}

	}

	private boolean atSeparator1(int offset) {
		if (offset == m_step[0] || offset == m_step[3]) {
			return true;
		}
		return false;
	}

	private boolean atSeparator2(int offset) {
		if (offset == m_step[1] || offset == m_step[2] || offset == m_step[4] || offset == m_step[5]) {
			return true;
		}
		return false;
	}

}
