/*
 * Loads the image through ImageIcon once, in the constructor. On each repaint it draws the image
 * scaled to the panel's current size, after the normal background paint.
 */
package rallevik.ems.gui.draw.optswing;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * A panel that paints an image, stretched to its size, as its background.
 */
public class OptGroundImagePanel
    extends JPanel {

  private Image m_image;

  public OptGroundImagePanel(String imagePath) {
    m_image = new ImageIcon(imagePath).getImage();
  }

  public OptGroundImagePanel(int width, int height, String imagePath) {
    this(imagePath);
    setPreferredSize(new Dimension(width, height));
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (m_image != null) {
      // With the panel as observer, an image that is still loading triggers a repaint when more of
      // it arrives.
      g.drawImage(m_image, 0, 0, getWidth(), getHeight(), this);
    }
  }
}
