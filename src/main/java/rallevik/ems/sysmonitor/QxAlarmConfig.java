/*
 * One shared, fixed-size 500x160 frame, titled from Messages, that getFrame returns after binding
 * Escape to dispose it.
 */
package rallevik.ems.sysmonitor;

import com.rallevik.commons.utility.io.FileHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class QxAlarmConfig extends JFrame {
    private static final int FRAME_X_SIZE = 500;
    private static final int FRAME_Y_SIZE = 160;
    /**
     * Built during class initialisation, before the static image field below, so image is still
     * null while this constructor runs.
     */
    private static QxAlarmConfig frame = new QxAlarmConfig(Messages.getString("QxAlarmConfig.Title"));
    JPanel panel = null;
    JButton okButton;
    JButton cancelButton;
    JButton applyButton;
    JLabel str1;
    JLabel str2;

    private static String getImagePath()
    {
        String CurrentDir = System.getProperty("user.dir") + FileHelper.getPathSeparator();
        return  CurrentDir + "resources" + FileHelper.getPathSeparator() + "image" + FileHelper.getPathSeparator() +
                             "login" + FileHelper.getPathSeparator() + "confirm.gif";
    }

    /**
     * Loaded from the working directory's resources folder, so the image is empty when the program
     * starts elsewhere.
     */
    private static ImageIcon image = new ImageIcon(getImagePath());

    public QxAlarmConfig(String title)
    {
        super(title);

        setSize(FRAME_X_SIZE, FRAME_Y_SIZE);
        setResizable(false);
    }

    public static QxAlarmConfig getFrame()
    {
        ActionListener al = new ActionListener(){
            public void actionPerformed(ActionEvent arg0)
            {
                // Disposing keeps the static reference, so the same frame is returned on later
                // getFrame calls and can be shown again.
                frame.dispose();
            }
        };

        // Each getFrame call registers the Escape action again on the same root pane, active
        // whenever the frame has focus.
        frame.getRootPane().registerKeyboardAction(al, "command", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        return frame;
    }
}
