/*
 * A plain-text document whose insert and remove overrides pass straight to PlainDocument, giving
 * one place to filter text edits.
 */
package rallevik.ems.gui.draw.optswing;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class OptDocument
    extends PlainDocument {
  public OptDocument() {
    super();
  }

  public void insertString(int offset, String content, AttributeSet att) throws
      BadLocationException {
    super.insertString(offset, content, att);
  }

  public void remove(int offset, int lenth) throws BadLocationException {
    super.remove(offset, lenth);
  }

}
