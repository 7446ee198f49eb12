/*
 * Static helpers that either build a modal dialog around a caller's panel or show information,
 * error and yes/no dialogs through OptOptionPane with localized titles. The error and confirm
 * variants that take an error code add a line break, a localized cause label and the text EmsError
 * gives for that code. The shorter createDialog overloads pass their defaults down to the full
 * one.
 */
package rallevik.ems.gui.draw.utility;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.HeadlessException;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.gui.draw.optswing.OptOptionPane;

public final class OptionPaneHelper {

	/**
	 * Only the parent, message and title are used here. The message must be a JPanel, because the
	 * cast throws ClassCastException for anything else. The dialog is returned without being
	 * sized, packed or shown, so the caller has to do all three.
	 */
	public static JDialog createDialog(Component parentComponent, Object message, String title, int optionType, int messageType, Icon icon,
			Object[] options, Object initialValue) throws HeadlessException {
		JDialog dialog;
		if (parentComponent instanceof Frame) {
			dialog = new JDialog((Frame) parentComponent, title, true);
		} else {
			// A parent that is not a Frame, including null, gets a new hidden JFrame as owner so
			// the dialog can still be modal.
			dialog = new JDialog(new JFrame(), title, true);
		}
		JPanel contentPane = new JPanel();
		JPanel errorPane = (JPanel) message;
		dialog.setLayout(new BorderLayout());
		contentPane.setLayout(new BorderLayout());
		contentPane.add(errorPane, BorderLayout.CENTER);
		dialog.add(contentPane);
		return dialog;
	}

	public static JDialog createDialog(Component component, Object message, String title, Icon icon) {
		Object[] options = {};
		// Passes -1 for both the option type and the message type, with an empty options array and
		// no initial value.
		return createDialog(component, message, title, -1, -1, icon, options, null);
	}

	public static JDialog createDialog(Component component, Object message, String title) {
		Object[] options = {};
		// Delegates with a null icon.
		return createDialog(component, message, title, null);
	}

	public static void showMessageDialog(Component parentComponent, Object message) {
		OptOptionPane.showMessageDialog(parentComponent, message, Messages.getString("OptionPaneHelper.suggestive"),
				JOptionPane.INFORMATION_MESSAGE);
	}

	public static JDialog showInformationDialog(Component parentComponent, Object message) {
		return OptOptionPane.showInformationDialog(parentComponent, message, Messages.getString("OptionPaneHelper.suggestive"),
				JOptionPane.INFORMATION_MESSAGE);
	}

	public static void showErrorDialog(Component parentComponent, Object message, int error) {
		// The message and cause are joined with an html line break, for example "Delete
		// failed<br>" followed by the cause label and the error text. Calling toString means a
		// null message throws NullPointerException here.
		String errorMessage = message.toString() + "<br>" + Messages.getString("OptionPaneHelper.cause") + EmsError.getError(error);
		OptOptionPane.showMessageDialog(parentComponent, errorMessage, Messages.getString("OptionPaneHelper.handlefailed"),
				JOptionPane.INFORMATION_MESSAGE);
	}

	public static void showErrorDialog(Component parentComponent, Object message) {
		String errorMessage = message.toString();
		OptOptionPane.showMessageDialog(parentComponent, errorMessage, Messages.getString("OptionPaneHelper.handlefailed"),
				JOptionPane.INFORMATION_MESSAGE);
	}

	public static int showContinueWithErrorDialog(Component parentComponent, Object message, int error) {
		// String concatenation turns a null message into "null" instead of throwing. The return
		// value is whatever code OptOptionPane's yes/no dialog returns.
		String errorMessage = message + "<br>" + Messages.getString("OptionPaneHelper.cause") + EmsError.getError(error);
		return OptOptionPane.showYesNoConfirmDialog(parentComponent, errorMessage, Messages.getString("OptionPaneHelper.handlefailed"));
	}

	public static void main(String[] args) {
		JDialog test = OptionPaneHelper.createDialog(null, new Object[]{new JButton("bton")}, "title", -1, -1, null, new Object[]{}, null);
		test.show();
		test.dispose();
	}
}
