/*
 * Opens a 600 by 200 frame whose only content is an OptGroundImagePanel loaded from a fixed local
 * image path, with one opaque button added to it.
 */
package rallevik.ems.gui.draw.optswing;

import javax.swing.JButton;
import javax.swing.JFrame;

public class TestJpanel extends JFrame {

    public static void main(String[] args) {
        OptGroundImagePanel ogip = new OptGroundImagePanel(600, 200, "E:\\EMS\\服务管理后台.gif");
        TestJpanel tj = new TestJpanel();
        JButton btn = new JButton("asdfasdfasdf");
        btn.setOpaque(true);
        ogip.add(btn);
        tj.setSize(600, 200);
        tj.add(ogip);
        tj.setVisible(true);
    }

}
