/*
 * Titled panel that previews a font by drawing the font's own name. paintComponent renders into an
 * offscreen image five pixels smaller than the panel in each dimension, then copies it to the
 * origin. update paints that image plus the border. setFont swaps the previewed font and repaints;
 * with no font, nothing is drawn.
 */
package com.rallevik.graph.ui.editor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class FontColorPreviewPanel extends JPanel
{

    private Font font;

    public FontColorPreviewPanel(Font f)
    {
        font = f;

        setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), "Preview"));
    }

    @Override
    public Dimension getMinimumSize()
    {
        return this.getPreferredSize();
    }

    @Override
    public Dimension getPreferredSize()
    {

        // Width is fixed at 210 while height follows the current size, and getMinimumSize reuses
        // this, so layouts keep the panel 210 wide.
        return new Dimension(210, this.getSize().height);
    }

    @Override
    public void paintComponent(Graphics g)
    {
        if (font == null)
        {
            return;
        }

        Image osi = createImage(this.getSize().width - 5, this.getSize().height - 5);
        Graphics osg = osi.getGraphics();

        osg.setFont(font);

        // The measured text height centres the baseline vertically: in a panel 100 high with text
        // 20 high, the baseline lands at (100-20)/2+20 = 60.
        Rectangle2D bounds = font.getStringBounds(font.getName(), 0, font.getName().length(), new FontRenderContext(
                null, true, false));
        new Double(bounds.getWidth()).intValue();
        int height = new Double(bounds.getHeight()).intValue();

        osg.drawString(font.getName(), 5, ((getSize().height - height) / 2 + height));

        g.drawImage(osi, 0, 0, this);

    }

    @Override
    public void setFont(Font f)
    {
        // Replaces the previewed font without calling the superclass setter.
        font = f;
        this.repaint();
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.JComponent#update(java.awt.Graphics)
     */
    @Override
    public void update(Graphics g)
    {
        this.paintComponent(g);
        this.paintBorder(g);
    }

}
