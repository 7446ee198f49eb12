/*
 * Static wrappers for message, input and confirm dialogs that delegate to one shared OptionPane
 * instance held in a static field. Each wrapper that takes a title passes it through
 * OptLanguage.convertToLocal before delegating, while the message is passed on as given. Wrappers
 * that take a messageType first translate this class's ERROR, INFORMATION, WARNING and QUESTION
 * codes through createMessageType. The private constructor leaves the static methods as the only
 * way in.
 */
package rallevik.ems.gui.draw.optswing;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import rallevik.ems.gui.draw.UI.OptLanguage;

public class OptOptionPane extends JOptionPane {
    /**
     * Shared by every wrapper, so all dialogs go through the same OptionPane object.
     */
    private static OptionPane optionPane = new OptionPane();
    
    public static final int ERROR = 0;
    public static final int INFORMATION = 1;
    public static final int WARNING = 2;
    public static final int QUESTION = 3;
    
    private OptOptionPane(){
    }
    
    /**
     * The four codes equal JOptionPane's ERROR_MESSAGE, INFORMATION_MESSAGE, WARNING_MESSAGE and
     * QUESTION_MESSAGE values (0 to 3), so those map straight across. Any other value, such as
     * JOptionPane.PLAIN_MESSAGE (-1), falls to the default and shows as information.
     */
    private static int createMessageType(int messageType) {
        int optMessageType;
        switch(messageType) {
            case OptOptionPane.ERROR:
                optMessageType = JOptionPane.ERROR_MESSAGE;
                break;
            case OptOptionPane.INFORMATION:
                optMessageType = JOptionPane.INFORMATION_MESSAGE;
                break;
            case OptOptionPane.WARNING:
                optMessageType = JOptionPane.WARNING_MESSAGE;
                break;
            case OptOptionPane.QUESTION:
                optMessageType = JOptionPane.QUESTION_MESSAGE;
                break;
            default:
                optMessageType = JOptionPane.INFORMATION_MESSAGE;
                break;
        }
        return optMessageType;
    }
    
    public static void showMessageDialog(
            Component parentComponent,
            Object message) {
        // Only parent and message are passed on. No title conversion or message-type mapping
        // happens on this path.
        optionPane.showMessageDialog(parentComponent, message);
    }
    
    public static void showMessageDialog(
            Component parentComponent,
            Object message,
            String title,
            int messageType) {
        optionPane.showMessageDialog(
                parentComponent,
                message,
                OptLanguage.convertToLocal(title),
                createMessageType(messageType));
    }
    
    public static JDialog showInformationDialog(
            Component parentComponent,
            Object message,
            String title,
            int messageType) {
        return optionPane.showInformationDialog(
                parentComponent,
                message,
                OptLanguage.convertToLocal(title),
                createMessageType(messageType));
    }
    
    public static void showInternalMessageDialog(
            Component parentComponent,
            Object message,
            String title,
            int messageType) {
        // The internal variants hand the same converted title and mapped type to the delegate's
        // internal dialog methods.
        optionPane.showInternalMessageDialog(
                parentComponent,
                message,
                OptLanguage.convertToLocal(title),
                createMessageType(messageType));
    }
    
    public static String showInputDialog(
            Component parentComponent,
            Object message,
            String title,
            int messageType) {
        return optionPane.showInputDialog(
                parentComponent,
                message,
                OptLanguage.convertToLocal(title),
                createMessageType(messageType));
    }
    
    /**
     * Declared static synchronized, so concurrent callers of this overload wait on the
     * OptOptionPane class lock. The other wrappers take no lock.
     */
    public static synchronized int showConfirmDialog(
            Component parentComponent,
            Object message) {
        return optionPane.showConfirmDialog(parentComponent, message);
    }
    
    public static int showConfirmDialog(
            Component parentComponent,
            Object message,
            String title) {
        // Offers Yes, No and Cancel. The return value is whatever the delegate returns for the
        // chosen option.
        return optionPane.showConfirmDialog(
                parentComponent,
                message,
                OptLanguage.convertToLocal(title),
                JOptionPane.YES_NO_CANCEL_OPTION);
    }
    
    public static int showYesNoConfirmDialog(
            Component parentComponent,Object message,String title){
        // Yes/No buttons through showConfirmDialog1, the same delegate that the Yes/No/Cancel
        // wrapper below uses with a different option type.
        return optionPane.showConfirmDialog1(parentComponent,message,
                OptLanguage.convertToLocal(title),
                JOptionPane.YES_NO_OPTION);
    } 
      
    public static int showYesNoConfirmDialog1(
            Component parentComponent,Object message,String title){
        // Same arguments as showYesNoConfirmDialog, but routed to showConfirmDialog3.
        return optionPane.showConfirmDialog3(parentComponent,message,
                OptLanguage.convertToLocal(title),
                JOptionPane.YES_NO_OPTION);
    }
    
    public static int showYesNoConfirmDialogforRallevikFrame(
            Component parentComponent,Object message,String title){
        // Same arguments again, routed to showConfirmDialog2.
        return optionPane.showConfirmDialog2(parentComponent,message,
                OptLanguage.convertToLocal(title),
                JOptionPane.YES_NO_OPTION);
    }
    
    public static int showYesNoCancelConfirmDialog(
            Component parentComponent,Object message,String title){
        return optionPane.showConfirmDialog1(parentComponent,message,
                OptLanguage.convertToLocal(title),
                JOptionPane.YES_NO_CANCEL_OPTION);
    }
    
    public static int showInternalConfirmDialog(
            Component parentComponent,
            Object message,
            String title) {
        return optionPane.showInternalConfirmDialog(
                parentComponent,
                message,
                OptLanguage.convertToLocal(title),
                JOptionPane.YES_NO_CANCEL_OPTION);
    }
    
    public static int showInternalConfirmDialog(
            Component parentComponent,
            Object message,
            String title,
            int messageType) {
        // Unlike the three-argument form, this also passes the mapped message type after the
        // option type.
        return optionPane.showInternalConfirmDialog(
                parentComponent,
                message,
                OptLanguage.convertToLocal(title),
                JOptionPane.YES_NO_CANCEL_OPTION,
                createMessageType(messageType));
    }
    
    public static int showInternalYesNoConfirmDialog(
            Component parentComponent,
            Object message,
            String title) {
        // Differs from the three-argument showInternalConfirmDialog only in its option type: Yes
        // and No, with no Cancel.
        return optionPane.showInternalConfirmDialog(
                parentComponent,
                message,
                OptLanguage.convertToLocal(title),
                JOptionPane.YES_NO_OPTION);
    }
}
