/*
 * A label that stretches a background image over its full size, then draws a text string centred
 * over it in white italic. Until setBackIcon supplies an image, only the label's normal content is
 * painted. paintString only stores the text, so a repaint is needed to show it.
 */
package rallevik.ems.gui.draw.utility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * <p>Description: 非矢量方式绘制Logo</p>
 *
 */

public class BackGroundLogo extends JLabel {

	BorderLayout borderLayout1 = new BorderLayout();

	// 进度信息
	private JLabel progressInfo = null;
	// 显示的字符串信息
	String displayString = "";
	// 是否已绘制标志
	boolean paintMark = false;
	// 背景图标
	ImageIcon bkicon = null;

	public BackGroundLogo() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setBackIcon(ImageIcon icon) {
		bkicon = icon;
	}

	public JLabel getProgressBar() {
		return progressInfo;
	}

	void jbInit() throws Exception {
		this.setLayout(borderLayout1);
	}

	public void paintString(String strPaint) {
		displayString = strPaint;
	}

	public void paint(Graphics g) {
		super.paint(g);
		if (bkicon == null)
			return;
		Graphics2D g2 = (Graphics2D) g;
		g.drawImage(bkicon.getImage(), 0, 0, this.getWidth(), this.getHeight(),
				null);
		paintMark = true;
		g2.setColor(Color.DARK_GRAY);
		Dimension size = getSize();
		g.setFont(new Font("Dialog", Font.ITALIC, 15));
		FontMetrics fm = g.getFontMetrics();
		int fw = fm.stringWidth(displayString);
		int fh = fm.getHeight();
		g.setColor(Color.WHITE);
		// Text is centred horizontally and its baseline sits about 30 pixels below the middle:
		// with a 200-high label and an 18-pixel font height, y = 100 - 1 + 9 + 30 = 138.
		g.drawString(displayString, (size.width - fw) / 2 - 1, size.height / 2
				- 1 + fh / 2 + 30);
	}
}
