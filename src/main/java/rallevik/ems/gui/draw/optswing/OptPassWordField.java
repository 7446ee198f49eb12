/*
 * A password field paired with an OptLabel caption. It can cap input length through a private
 * document subclass and shows the allowed length range as a tooltip. The constructor installs the
 * document before building the label and fixing the height, and setEnabled keeps the label's
 * enabled state in step with the field.
 */
package rallevik.ems.gui.draw.optswing;

import java.awt.Dimension;

import javax.swing.JPasswordField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.constant.CompSize;

public class OptPassWordField extends JPasswordField implements OptLabelCompInf {

    private OptLabel m_label;
    private OptLabel m_unit = null;
    private NewDocument m_Document = null;
    /**
     * 0 means no cap, because NewDocument skips the length check when its limit is 0.
     */
    public static final int DEFAULT_MAX_LENGTH = 0;
    private int minLength = 5;
    private int maxLength = 0;
    
    public OptPassWordField(String label,int maxLength){
    	this.maxLength = maxLength;
        m_Document = new NewDocument(maxLength);
        this.setDocument(m_Document);
        m_label = new OptLabel(label);
        Dimension dm = getPreferredSize();
        int width = (int)dm.getWidth();
        // Keeps the computed preferred width and replaces only the height with the shared
        // text-field height.
        setPreferredSize(new Dimension(width,CompSize.TextField.DEF_HEIGHT)); 
        // The tooltip is set only when a positive maximum was given. The English UI gets a space
        // after the message text; other languages get none.
        if(maxLength > 0){
            if(OptGUIConfig.getUILanguage().equals("English")){ //$NON-NLS-1$
                this.setToolTipText(Messages.getString("OptPassWordField.Validvalueis")+" "+minLength+" ~ "+maxLength); //$NON-NLS-1$ //$NON-NLS-2$
            }else{
                this.setToolTipText(Messages.getString("OptPassWordField.Validvalueis")+minLength+" ~ "+maxLength); //$NON-NLS-1$ //$NON-NLS-2$
            }      
        }
    }
    public OptPassWordField(String label) {
        this(label,DEFAULT_MAX_LENGTH);
    }
    
    @Override
	public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // m_label is null until the constructor assigns it, so the check covers any call made
        // before that.
        if(m_label != null){
            m_label.setEnabled(enabled);
        }
    }

    public OptLabel getOptLabel() {
        return m_label;
    }

    public OptLabel getOptUnit() { 
        return m_unit;
    }
    
    public void setMaxLength(int maxLength) {
        // Changes only the document's limit. The outer maxLength and the tooltip keep their
        // constructor values.
        m_Document.setMaxLength(maxLength);
    }
    
    private class NewDocument extends OptDocument{
        int maxLength = 0;
        
        private NewDocument(int maxLength) {
            this.maxLength = maxLength;
        }
        
        public void setMaxLength(int maxLength) {
            this.maxLength = maxLength;
        }
        public void insertString(int offset, String content, AttributeSet att)
                throws BadLocationException {
            // Any exception is caught and the insert is dropped. This includes a negative
            // substring end, which happens when the text is already longer than a lowered limit.
            try {
                if (content == null)
                    return;
                // 得到原来内容的长度
                int oltContentLen = getLength();
                // Example with maxLength 8: 6 characters are present and 4 are pasted, giving 10 >
                // 8, so only the first 2 are inserted.
                if ((maxLength != 0) && (oltContentLen + content.length() > maxLength)) {
                    // 插入的最大长度为maxLength
                    super.insertString(offset,
                            content.substring(0, maxLength - oltContentLen), att);
                } else {
                    super.insertString(offset, content, att);
                }
            } catch (Exception ex) {
            }
        }
    }
    public void setMinLength(int min) {
    	this.minLength = min;
		// Rebuilds the tooltip whatever maxLength is, using the OptTextField message key and no
		// space. minLength only feeds this text and is not checked anywhere in this class.
		this.setToolTipText(Messages.getString("OptTextField.Validvalueis")+minLength+" ~ "+maxLength);
	}
}
