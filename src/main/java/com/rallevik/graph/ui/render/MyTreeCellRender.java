/*
 * Styles tree rows whose node is an FtTreeNode using the DefaultNE it carries; the text, icon, gap
 * and color follow the element's state, parent and class name. Disabled elements show in
 * orange-red, but parentless elements, FTSHELF elements and some name prefixes stay black, and
 * selected rows turn blue. The component reports itself 8 units shorter than its real height, and
 * both paint and every other getHeight caller see that.
 */
package com.rallevik.graph.ui.render;

import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.ui.view.FtTreeNode;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;

public class MyTreeCellRender extends DefaultTreeCellRenderer {
    public MyTreeCellRender() {
        super();

        // This changes the shared UI defaults table, not just this renderer.
        UIManager.put("Tree.drawsFocusBorderAroundIcon", Boolean.TRUE);

    }

    /**
     * The offset where the text starts is the icon width plus the gap less one, with the gap part
     * floored at zero. It is 0 without an icon or text. Example: a 16-wide icon with gap 4 gives
     * 19.
     */
    private int getLabelStart() {
        Icon currentI = getIcon();

        if (currentI != null && getText() != null) {
            return currentI.getIconWidth() + Math.max(0, getIconTextGap() - 1);
        }
        return 0;
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value,
                                                  boolean sel, boolean expanded, boolean leaf, int row,
                                                  boolean hasFocus) {
        JLabel label = (JLabel) super.getTreeCellRendererComponent(tree, value,
                sel, expanded, leaf, row, hasFocus);

        if (value instanceof FtTreeNode) {

            // The user object must be a DefaultNE, or the cast fails.
            DefaultNE element = (DefaultNE) ((FtTreeNode) value).getUserObject();

            if (leaf) {
                label.setIconTextGap(10);
                if (element.isEnable()) {
                    label.setForeground(new Color(0, 0, 0));
                } else {
                    label.setForeground(new Color(255, 87, 41));
                }

                // Parentless elements and names starting with either fixed prefix stay black even
                // when disabled.
                if (element.getParent() == null
                    || element.toString().startsWith("槽位") || element.toString().startsWith("_1")) {
                    label.setForeground(new Color(0, 0, 0));
                }
            }

            else {
                label.setIconTextGap(2);
                if (element.isEnable()) {
                    label.setForeground(new Color(0, 0, 0));
                } else {
                    label.setForeground(new Color(255, 87, 41));
                }

                // Parentless non-leaf elements and FTSHELF elements stay black whatever their
                // state.
                if (element.getParent() == null
                    || element.getClassName().equals("FTSHELF")) {
                    label.setForeground(new Color(0, 0, 0));
                }

            }

            label.setText(element.toString());

            if (!element.getClassName().equals("FTSHELF")) {
                label.setIcon(element.getTreeIcon());
            } else
                label.setIcon(null);

            label.setOpaque(true);
            label.setVerticalTextPosition(JLabel.BOTTOM);
            Color lforColor = label.getForeground();

            if (sel) {
                label.setForeground(Color.BLUE);
            } else {
                label.setForeground(lforColor);
            }
        }

        return label;
    }

    /**
     * When focused, the row is first filled with the selection or non-selection background,
     * falling back to the component background. The overridden getHeight makes the fill 16 units
     * shorter than the real height, so a 40-unit row fills 24.
     */
    public void paint(Graphics g) {
        Color bColor;

        if (selected) {
            bColor = getBackgroundSelectionColor();
        } else {
            bColor = getBackgroundNonSelectionColor();
            if (bColor == null) {
                bColor = getBackground();
            }
        }
        if (hasFocus) {
            g.setColor(bColor);
            g.fillRect(0, 0, getWidth(), getHeight() - 8);
        }
        super.paint(g);

    }

    /**
     * Example: a real height of 40 is reported as 32.
     */
    public int getHeight() {
        return super.getHeight() - 8;
    }

}
