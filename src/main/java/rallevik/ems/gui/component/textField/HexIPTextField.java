/*
 * Provides a text field for a dotted address of segNum segments, each holding up to two
 * hexadecimal digits. The text is kept in a fixed template where segment k uses offsets 3k and
 * 3k+1 and a separator sits at 3k+2. The inner HexIPDocument keeps the template's length constant:
 * inserts fill blank slots, deletions shift digits left and pad the segment's last slot with a
 * space, and a typed point or a filled segment selects the next segment. setText feeds each part
 * through these same document edits, getText strips the blank padding, getTextDecimal converts the
 * parts to decimal, and isCompValid applies the acceptance rules.
 */
package rallevik.ems.gui.component.textField;

import com.rallevik.commons.utility.lang.StringHelper;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import rallevik.ems.gui.draw.optswing.OptDocument;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;

public class HexIPTextField extends OptTextField {
    /**
     * Number of segments, fixed at construction. The document's constructor reads it to build the
     * blank template.
     */
    private int segNum;

    public HexIPTextField(String label) {
        this(label, true);
    }

    public HexIPTextField(String label, boolean editable) {
        this(label, editable, 4);
    }

    public HexIPTextField(String label, int segNum) {
        this(label, true, segNum);
    }

    public HexIPTextField(String label, boolean editable, int segNum) {
        super(label, 12);
        setEditable(editable);
        // segNum must be assigned before HexIPDocument is created, because the document's
        // constructor builds its template from it. For example, 4 segments give "  .  .  .  ",
        // which is 11 characters.
        this.segNum = segNum;
        setDocument(new HexIPDocument());
    }

    @Override
    public void setText(String ipAddress) {
        String str;
        String[] ipText = StringHelper.token(ipAddress, ".");
        if (ipText.length != segNum) {
            return;
        }
        for (int i = 0; i < segNum; i++) {
            try {
                str = getText();
                // The overridden remove deletes right to left and pads with spaces, so the segment
                // ends as two blanks and the total length is unchanged.
                getDocument().remove(i * 3, 2);
                str = getText();
                getDocument().insertString(i * 3, ipText[i], null);
            } catch (BadLocationException e) {
            }
        }
    }

    @Override
    public String getText() {
        // Blank slots are spaces, so stripping them leaves only the typed digits and points. "A
        // .FF" becomes "A.FF", and an empty four-segment field gives "...".
        return super.getText().replaceAll(" ", "");
    }

    /**
     * Parses each part as base 16 and joins the decimal strings with points, so "0A.FF" gives
     * "10.255". An empty part makes Integer.parseInt throw NumberFormatException to the caller.
     */
    public String getTextDecimal() {
        String[] address = StringHelper.token(getText(), ".");
        for (int i = 0; i < address.length; i++) {
            address[i] = Integer.toString(Integer.parseInt(address[i], 16));
        }
        return StringHelper.catString(address, ".").toUpperCase();
    }

    public boolean isCompValid() {
        String[] ips = StringHelper.token(getText(), ".");
        int tempsum = 0;
        for (int i = 0; i < ips.length; i++) {
            try {
                // The first part is tested on every pass, so its parity alone decides this check,
                // whatever i is.
                if ((Integer.parseInt(ips[0], 16)) % 2 != 0) {
                    return false;
                }
                if (!ips[i].equals("")) {
                    tempsum += Integer.parseInt(ips[i], 16);
                } else {
                    return false;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        if (tempsum == 0) {
            return false;
        }
        return true;
    }

    /**
     * Document that holds the fixed template. Each edit path keeps two digit slots followed by one
     * separator per segment.
     */
    public class HexIPDocument extends OptDocument {
        /**
         * Blank template built in the constructor. Any insert equal to it is written without
         * filtering, which is how the constructor fills the empty document through the overriding
         * insertString.
         */
        String initStr;

        private HexIPDocument() {
            super();
            try {
                initStr = "";
                for (int i = 0; i < segNum - 1; i++) {
                    initStr += "  .";
                }
                initStr += "  ";
                insertString(0, initStr, null);
            } catch (Exception e) {
            }
        }

        /**
         * Selects both digit slots of the segment after the one containing offset, so the next
         * typed character replaces them. For offset 1, getNextSegment gives 3 and the selection
         * runs from 3 to 5.
         */
        public void changeSegment(int offset) {
            int segmentStart = getNextSegment(offset);
            int segmentEnd = getSegmentEnd(segmentStart);
            try {
                HexIPTextField.this.select(segmentStart, segmentEnd + 1);
            } catch (Exception e) {
            }

        }

        private boolean checkSegmentValue(int offset, String content)
                throws BadLocationException {
            String segment = getNewSegmentValue(offset, content);
            int ip = Integer.parseInt(segment, 16);
            if (ip >= 0 && ip <= 255) {
                return true;
            }
            return false;
        }

        /**
         * Joins three pieces: the trimmed text from the segment start up to offset, the new
         * content, and the trimmed text from offset up to but not including the segment's last
         * slot. Example: offset 0 in segment "A " with content "B" yields "" + "B" + "A" = "BA".
         */
        private String getNewSegmentValue(int offset, String content)
                throws BadLocationException {
            int segBegin = getSegmentBegin(offset);
            int segEnd = getSegmentEnd(offset);
            return getText(segBegin, offset - segBegin).trim() + content
                    + getText(offset, segEnd - offset).trim();
        }

        private boolean isSegmentFull(int offset) throws BadLocationException {
            return getFirstBlankPosition(offset) == -1;
        }

        @Override
        public void insertString(int offset, String content, AttributeSet att)
                throws BadLocationException {
            // Input is upper-cased, so lowercase hex digits are stored as capitals.
            String contentUp = content.toUpperCase();
            if (contentUp.equals(initStr)) {
                super.insertString(offset, contentUp, att);
                return;
            }

            // A typed point never enters the text. It only moves the selection to the next
            // segment.
            if (contentUp.startsWith(".")) {
                changeSegment(offset);
                return;
            }

            // Typing into a full segment is ignored until a removal frees a slot, for example when
            // a selection is replaced.
            if (isSegmentFull(offset)) {
                return;
            }

            // An offset on a separator is moved back into the last slot of the segment on its
            // left, which getSegmentBegin already assigns it to. For example, offset 2 becomes 1.
            if (atSeparator(offset)) {
                offset--;
            }
            int length = contentUp.length();

            // Counts the free slots left, since blanks always trail the digits. Segment "A " gives
            // separator 2 minus first blank 1 = 1, so "BC" is cut to "B".
            int validLen = getNextSeparatorPosition(offset) - getFirstBlankPosition(offset);

            if (length > validLen) {
                contentUp = contentUp.substring(0, validLen);
                length = validLen;
            }
            try {
                // Content that does not parse as a hex number is dropped without a message.
                Integer.parseInt(contentUp, 16);
            } catch (NumberFormatException e) {
                return;
            }
            if (!checkSegmentValue(offset, contentUp)) {
                OptionPaneHelper.showMessageDialog(
                        MainFrame.getFrame(),
                        Messages
                                .getString("HexIPTextField.Validvalueis")
                                + "0~255");
                return;
            } else {
                // getInsertPosttion pulls the start back to an earlier blank so digits stay packed
                // from the segment start. The characters are then written one at a time.
                offset = getInsertPosttion(offset);
                for (int i = 0; i < length; i++) {
                    insertChar(offset + i, contentUp.charAt(i), att);
                }
                if (isSegmentFull(offset)) {
                    changeSegment(offset);
                }
            }
        }

        /**
         * Writes one character without changing the document length. In a full segment it replaces
         * the character at offset; otherwise it removes the segment's first blank before
         * inserting. The caret then moves past the character, and if it lands on a separator the
         * next segment is selected. Example: inserting 'B' at 1 in "A ." gives "AB.", puts the
         * caret at 2 and selects offsets 3 to 5.
         */
        public void insertChar(int offset, char content, AttributeSet att)
                throws BadLocationException {
            if (isSegmentFull(offset)) {
                super.remove(offset, 1);
            } else {
                super.remove(getFirstBlankPosition(offset), 1);
            }

            super.insertString(offset, String.valueOf(content), att);

            HexIPTextField.this.setCaretPosition(offset + 1);
            if (atSeparator(offset + 1)) {
                changeSegment(offset);
            }
        }

        /**
         * Steps forward off a separator, then returns the segment's first blank if it lies before
         * that position, else the position itself. In an empty segment with offset 1, the digit
         * goes to 0.
         */
        private int getInsertPosttion(int offset) {
            if (atSeparator(offset)) {
                offset++;
            }
            int blankOffset = getFirstBlankPosition(offset);
            if (blankOffset != -1 && blankOffset < offset) {
                return blankOffset;
            } else {
                return offset;
            }
        }

        /**
         * Deletes from the highest offset down so that earlier single-character removals do not
         * shift the lower offsets still to be removed. Each removal pads with a space, so the
         * length stays constant.
         */
        @Override
        public void remove(int offset, int lenth) throws BadLocationException {
            for (int i = lenth - 1; i >= 0; i--) {
                remove(offset + i);
            }
        }

        /**
         * A separator is never deleted; only the caret moves. Any other character is deleted and a
         * space is added in the segment's last slot, so "AB." with offset 0 becomes "B .", and
         * later segments keep their offsets.
         */
        public void remove(int offset) throws BadLocationException {
            if (atSeparator(offset)) {
                HexIPTextField.this.setCaretPosition(offset);
            } else {
                super.remove(offset, 1);
                super.insertString(getNextSeparatorPosition(offset) - 1,
                        " ",
                        null);
                HexIPTextField.this.setCaretPosition(offset);
            }
        }

        /**
         * Separators sit at offsets 2, 5, 8 and so on, where offset + 1 is a multiple of 3.
         */
        private boolean atSeparator(int offset) {
            return (offset + 1) % 3 == 0;
        }

        /**
         * Rounds down to a multiple of 3, so a separator offset maps to the segment on its left.
         * For example, 5 gives 3.
         */
        private int getSegmentBegin(int offset) {
            return offset - (offset) % 3;
        }

        /**
         * Offset of the segment's second digit slot, inclusive, not one past it.
         */
        private int getSegmentEnd(int offset) {
            return getSegmentBegin(offset) + 1;
        }

        /**
         * Returns the first space among the segment's two slots, or -1 if both hold digits. A slot
         * past the document end counts as not blank.
         */
        public int getFirstBlankPosition(int offset) {
            int segmentBegin = getSegmentBegin(offset);
            int segmentEnd = getSegmentEnd(offset);
            int blank = -1;
            for (int i = segmentBegin; i <= segmentEnd; i++) {
                try {
                    if (getText(i, 1).equals(" ")) {
                        blank = i;
                        break;
                    }
                } catch (BadLocationException e) {
                }
            }
            return blank;
        }

        /**
         * Offset of the separator that ends the segment. For the last segment this equals the
         * document length, for example 11 with four segments.
         */
        private int getNextSeparatorPosition(int offset) {
            return getSegmentBegin(offset) + 2;
        }

        /**
         * Start of the following segment. For the last segment this lies past the document end.
         */
        private int getNextSegment(int offset) {
            return getNextSeparatorPosition(offset) + 1;
        }
    }

    /**
     * Runs a standalone demo: a six-segment field is loaded twice by setText, with the second call
     * replacing the first, and a button shows getText in a dialog. The isCompValid result is
     * discarded.
     */
    public static void main(String args[]) {
        final JFrame fr = new JFrame("IPTextFiled Test");
        JButton b = new JButton("Click Here");
        final HexIPTextField ip = new HexIPTextField("IPAddress", 6);
        ip.setText("25.25.25.22.55.55");
        ip.setText("AA.0A.AA.AA.AA.AA");
        ip.isCompValid();
        b.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                OptionPaneHelper.showMessageDialog(fr, ip.getText());
            }

        });
        JPanel p = new JPanel();
        p.setLayout(new BorderLayout());
        p.add(new JLabel("IPAddress"), BorderLayout.WEST);
        p.add(ip, BorderLayout.CENTER);
        p.add(b, BorderLayout.SOUTH);
        fr.getContentPane().add(p);
        fr.pack();
        fr.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        fr.setVisible(true);
    }
}
