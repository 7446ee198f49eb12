/*
 * Provides a text field for a dotted decimal address of segNum segments, each holding up to three
 * digits. The text is kept in a fixed template where segment k uses offsets 4k to 4k+2 and its
 * separator sits at 4k+3. The inner IPDocument keeps the template length constant: insertions fill
 * blank slots after a 0 to 255 check, removals shift digits left and pad with a space, and a typed
 * point or a filled segment selects the next segment. setText routes each part through these
 * edits, getText drops the padding, and isCompValid only requires every part to be non-empty.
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

/**
 * This class provide an Optswing Style IPAdress Editor
 */
public class IPTextField extends OptTextField {
    /**
     * Segment count, fixed at construction. It must be set before IPDocument is created, since the
     * document's constructor builds the template from it. For example, 4 segments give "   .   .
     * .   ", which is 15 characters.
     */
    private int segNum;

    public IPTextField(String label) {
        this(label, true);
    }

    public IPTextField(String label, boolean editable) {
        this(label, editable, 4);
    }

    public IPTextField(String label, int segNum) {
        this(label, true, segNum);
    }

    public IPTextField(String label, boolean editable, int segNum) {
        super(label, 12);
        setEditable(editable);
        this.segNum = segNum;
        setDocument(new IPDocument());
    }

    @Override
    public void setText(String ipAddress) {
        String[] ipText = StringHelper.token(ipAddress, ".");
        if (ipText.length != segNum) {
            return;
        }
        for (int i = 0; i < segNum; i++) {
            try {
                getDocument().remove(i * 4, 3);
                getDocument().insertString(i * 4, ipText[i], null);
            } catch (BadLocationException e) {
            }
        }
    }

    @Override
    public String getText() {
        // Strips the blank padding, so an empty four-segment field returns "..." and a field with
        // one blank segment gives text such as "10.0..1".
        return super.getText().replaceAll(" ", "");
    }

    /**
     * Fails only when some dot-separated part is empty, for example "10.0..1". Digits and range
     * are already enforced by the document on every insertion path.
     */
    public boolean isCompValid() {
        String[] ips = StringHelper.token(getText(), ".");
        for (int i = 0; i < ips.length; i++) {
            if (ips[i].equals("")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Document that holds the fixed template. Each edit keeps three digit slots and one separator
     * per segment.
     */
    public class IPDocument extends OptDocument {
        /**
         * Blank template built in the constructor. An insert equal to it bypasses filtering, which
         * is how the constructor fills the empty document.
         */
        String initStr;

        private IPDocument() {
            super();
            try {
                initStr = "";
                for (int i = 0; i < segNum - 1; i++) {
                    initStr += "   .";
                }
                initStr += "   ";
                insertString(0, initStr, null);
            } catch (Exception e) {
            }
        }

        /**
         * Selects the three slots of the segment after the one containing offset. For offset 2,
         * getNextSegment gives 4, getSegmentEnd gives 6, and the selection runs from 4 to 7.
         */
        public void changeSegment(int offset) {
            int segmentStart = this.getNextSegment(offset);
            int segmentEnd = getSegmentEnd(segmentStart);
            try {
                IPTextField.this.select(segmentStart, segmentEnd + 1);
            } catch (Exception e) {
            }

        }

        /**
         * Accepts the insertion only if the resulting segment value, parsed as decimal, lies
         * between 0 and 255. For example, segment "25 " with "6" at offset 2 forms "256" and is
         * refused.
         */
        private boolean checkSegmentValue(int offset, String content)
                throws BadLocationException {
            String segment = getNewSegmentValue(offset, content);
            int ip = Integer.parseInt(segment);
            if (ip >= 0 && ip <= 255) {
                return true;
            }
            return false;
        }

        /**
         * Joins three pieces: the trimmed text from the segment start to offset, the content, and
         * the trimmed text from offset up to but not including the third slot. For "25 " at offset
         * 2 with "6", that is "25" + "6" + "" = "256".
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
            if (content.equals(initStr)) {
                super.insertString(offset, content, att);
                return;
            }

            // A point moves the selection to the next segment unless the character before offset
            // is already a point. In that case it falls through and is dropped by the numeric
            // parse below.
            if (content.startsWith(".")) {
                if (!".".equals(getText(offset - 1, 1))) {
                    changeSegment(offset);
                    return;
                }
            }

            // Typing into a full segment is ignored until a removal frees a slot.
            if (isSegmentFull(offset)) {
                return;
            }

            // A separator offset is moved back into the last slot of the segment on its left, so 3
            // becomes 2.
            if (atSeparator(offset)) {
                offset--;
            }
            int length = content.length();

            // Counts the free slots left, since blanks trail the digits. Segment "25 " gives
            // separator 3 minus first blank 2 = 1, so typing "67" keeps only "6".
            int validLen = this.getNextSeparatorPosition(offset)
                    - this.getFirstBlankPosition(offset);

            if (length > validLen) {
                content = content.substring(0, validLen);
                length = validLen;
            }
            try {
                // Content that does not parse as a decimal integer is dropped silently.
                Integer.parseInt(content);
            } catch (NumberFormatException e) {
                return;
            }
            if (!checkSegmentValue(offset, content)) {
                OptionPaneHelper
                        .showMessageDialog(MainFrame.getFrame(), Messages
                                .getString("IPTextField.Validvalueis")
                                + "0~255");
                return;
            } else {

                // getInsertPosttion pulls the start back to an earlier blank so digits stay packed
                // from the segment start. The characters are then written one by one.
                offset = getInsertPosttion(offset);
                for (int i = 0; i < length; i++) {
                    insertChar(offset + i, content.charAt(i), att);
                }

                if (isSegmentFull(offset)) {
                    changeSegment(offset);
                }
            }

        }

        /**
         * Writes one character in place of the segment's first blank, or over the character at
         * offset when the segment is full, so the document length never changes. The caret then
         * moves past it, and on reaching a separator the next segment is selected. Example:
         * inserting '3' at 2 in "12 ." gives "123.", puts the caret at 3 and selects 4 to 7.
         */
        public void insertChar(int offset, char content, AttributeSet att)
                throws BadLocationException {
            if (isSegmentFull(offset)) {
                super.remove(offset, 1);
            } else {
                super.remove(this.getFirstBlankPosition(offset), 1);
            }

            super.insertString(offset, String.valueOf(content), att);

            IPTextField.this.setCaretPosition(offset + 1);
            if (atSeparator(offset + 1)) {
                changeSegment(offset);
            }
        }

        /**
         * Steps off a separator, then returns the segment's first blank if it comes before the
         * position. In an empty segment with offset 2, a digit goes to 0.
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
         * Removes from the highest offset down so that earlier removals do not shift the lower
         * offsets in the range. Each single removal pads with a space, so the length stays
         * constant.
         */
        @Override
        public void remove(int offset, int lenth) throws BadLocationException {
            for (int i = lenth - 1; i >= 0; i--) {
                remove(offset + i);
            }
        }

        /**
         * Separators are kept and only the caret moves. Any other character is deleted and a space
         * is inserted in the segment's third slot, so "123." with offset 0 becomes "23 .", and
         * following segments keep their offsets.
         */
        public void remove(int offset) throws BadLocationException {
            if (atSeparator(offset)) {
                IPTextField.this.setCaretPosition(offset);
            } else {
                super.remove(offset, 1);
                super.insertString(getNextSeparatorPosition(offset) - 1,
                        " ",
                        null);
                IPTextField.this.setCaretPosition(offset);
            }
        }

        /**
         * Separators are at 3, 7, 11 and so on, where offset + 1 is a multiple of 4.
         */
        private boolean atSeparator(int offset) {
            return (offset + 1) % 4 == 0;
        }

        /**
         * Rounds down to a multiple of 4, so a separator offset maps to the segment on its left.
         * For example, 7 gives 4.
         */
        private int getSegmentBegin(int offset) {
            return offset - (offset) % 4;
        }

        /**
         * Offset of the segment's third digit slot, inclusive.
         */
        private int getSegmentEnd(int offset) {
            return getSegmentBegin(offset) + 2;
        }

        /**
         * Returns the first space among the segment's three slots, or -1 when all hold digits. A
         * slot past the document end counts as not blank.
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
         * Offset of the separator after the segment. For the last segment this equals the document
         * length, for example 15 with four segments.
         */
        private int getNextSeparatorPosition(int offset) {
            return this.getSegmentBegin(offset) + 3;
        }

        private int getNextSegment(int offset) {
            return this.getNextSeparatorPosition(offset) + 1;
        }
    }

    /**
     * Runs a standalone demo that shows a six-segment field and a button that displays getText in
     * a dialog.
     */
    public static void main(String args[]) {
        final JFrame fr = new JFrame("IPTextFiled Test");
        JButton b = new JButton("Click Here");
        final IPTextField ip = new IPTextField("IPAddress", 6);
        ip.setText("25.25.25.22");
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
