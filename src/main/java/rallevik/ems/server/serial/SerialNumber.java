/*
 * Shows a small fixed-size window holding a machine identifier that the user can copy to the
 * clipboard. createPanel picks Chinese or English labels from the configured language and builds
 * the top panel, with the identifier field and hint, and the bottom panel, with the copy button.
 * It then fills the field from the first disk's model and serial number, or from CreateSerial when
 * the OS code is 1. The field, the button and the label strings are instance state shared by the
 * panel builders and the copy listener, so createPanel must set the strings and create the button
 * before calling the builders.
 */
package rallevik.ems.server.serial;

import cn.banny.util.io.Disk;
import cn.banny.util.io.JDiskSerial;

import com.rallevik.commons.path.CheckOS;
import com.rallevik.commons.utility.io.FileHelper;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import rallevik.ems.common.utility.CreateSerial;
import rallevik.ems.common.utility.EmsServerCfgInfo;

public class SerialNumber extends JFrame{
	
	/**
	 * Resolved against the JVM working directory, so the image paths below find the GIFs only when
	 * the program is started from the directory that contains resources.
	 */
	private static final String CurrentDir = System.getProperty("user.dir")+FileHelper.getPathSeparator();
	private static final String ImageDir = CurrentDir+"resources"+FileHelper.getPathSeparator()
											+"image"+FileHelper.getPathSeparator()+"sysmonitor"+FileHelper.getPathSeparator();
	private static final ImageIcon trayIconRun = new ImageIcon(ImageDir+"title.gif");
	
	private JTextField  textField = new JTextField();
	private JLabel hintLabel = new JLabel();
	/**
	 * Filled by createPanel's language switch; getTopPanel and the copy listener read these
	 * afterwards.
	 */
	private String title="";
	private String hintText="";
	private String copyText = "";
	private String copySuccessText = "";
	
	private static final String ImageButton = CurrentDir+"resources"+FileHelper.getPathSeparator()
												+"image"+FileHelper.getPathSeparator()+"button"+FileHelper.getPathSeparator();
	private static final ImageIcon button = new ImageIcon(ImageButton+"button.gif");
	private static final ImageIcon button_O = new ImageIcon(ImageButton+"button_O.gif");
	private static final ImageIcon button_P = new ImageIcon(ImageButton+"button_P.gif");
	/**
	 * Created in createPanel before getBottomPanel runs; getBottomPanel dereferences it, so
	 * calling that method earlier throws NullPointerException.
	 */
	JButton create;
	
	
	private void createPanel(){
		String UILanguage = EmsServerCfgInfo.getLanguageStr();
		// Only the exact string "Chinese" selects Chinese labels; any other value falls back to
		// English.
		if (UILanguage.equals("Chinese")) {
			title="标识码";
			hintText="为获得授权License文件，请把此处的标识码和单位名称发送厂家!";
			copyText = "拷贝";
			copySuccessText = "拷贝成功";
		} else {
			title="Identifier";
			hintText="to get license file,please send identifier and userinfo to factory!";
			copyText="Copy";
			copySuccessText="Copy Success";
		}
		
		 create = new JButton(copyText,button);
		setTitle(title);
		setIconImage(trayIconRun.getImage());
		setSize(500,200);
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(getTopPanel(new TitledBorder("")),"Center");
		contentPane.add(getBottomPanel(),"South");
		// Closing this window ends the whole JVM, not just the frame.
		setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
		Disk disk = null;
		// 0: Windows, 1: Solaris/Unix, otherwise read the first disk
		switch (CheckOS.getOS()) {
		case 0:
			disk = JDiskSerial.get().disk(0);
			// Model and serial are joined with no separator, so model "ABC" and serial "123" show
			// as "ABC123".
			textField.setText(disk.getModelNumber()+disk.getSerialNumber().toString());
			break;
		case 1:
			String _serial = CreateSerial.getSolarisSerialNumber();
			textField.setText(_serial);
			break;
		default:
			disk = JDiskSerial.get().disk(0);
			textField.setText(disk.getModelNumber()+disk.getSerialNumber().toString());
			break;
		}
		// Pressing Enter in the window triggers the copy button.
		getRootPane().setDefaultButton(create);
		create.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				Clipboard clip =   Toolkit.getDefaultToolkit().getSystemClipboard();     
				// Reads the field at click time, so whatever the user typed over the identifier is
				// what gets copied.
				Transferable tText   =   new   StringSelection(textField.getText());     
				clip.setContents(tText, null);    
				JOptionPane.showMessageDialog(create.getParent(), copySuccessText);    
			}
		});
		// Centering runs after setSize so it uses the final 500x200 size; setVisible comes last so
		// the window appears fully built.
		setLocationRelativeTo(null);
		setResizable(false);
		setVisible(true);
	}
	
	
	private JPanel getTopPanel(Border border) {
		String str = hintText;
		hintLabel.setText(str);
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		textField.setEnabled(true);
		textField.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		textField.setFont(new Font(null, Font.PLAIN, 18));
		panel.add(textField,"Center");
		panel.add(hintLabel,"South");
		panel.setBorder(border);
		return panel;
	}
	
	
	private JPanel getBottomPanel(){
	    JPanel panel = new JPanel();
        // The button takes the exact size of its normal image, with its text centred over it and
        // no border, so the rollover and pressed images swap in place.
        Dimension size = new Dimension(button.getIconWidth(), button.getIconHeight());
        create.setHorizontalTextPosition(SwingConstants.CENTER);
        create.setPreferredSize(size);
        create.setBorderPainted(false);
        create.setRolloverIcon(button_O);
        create.setPressedIcon(button_P);
        panel.add(create);
        return panel;
	}
	
		
	public static void main(String[] args){
		new SerialNumber().createPanel();;
	}
}
