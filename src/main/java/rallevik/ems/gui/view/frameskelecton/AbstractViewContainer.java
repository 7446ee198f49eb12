/*
 * Tabbed pane that draws a small close box on closable tabs and closes the selected view when that
 * box is clicked. Under the Metal look and feel, a nested UI widens each tab's left inset to make
 * room for the box. That UI paints the box on the selected or hovered tab and copies its per-tab
 * bounds array into tabRects each time it paints a top tab border. The mouse-motion listener tests
 * the pointer against every tab's box in tabRects to track the hovered tab. The press listener
 * tests only the selected tab's box before calling the subclass's closeSelectedView.
 */
package rallevik.ems.gui.view.frameskelecton;

import com.sun.java.swing.plaf.motif.MotifTabbedPaneUI;
import com.sun.java.swing.plaf.windows.WindowsTabbedPaneUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.plaf.TabbedPaneUI;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

/**
 * 包含视图的一种方式:JTabbedPane<br>
 * 
 * - 含关闭按钮的Tab; - 判断是否允许关闭具体的页面: <br>
 * - 视图选定状态下,关闭当前所选定的页面; <br>
 * - 鼠标左键单击Tab关闭按钮时,引发关闭动作:<br>
 * 
 * 
 */
public abstract class AbstractViewContainer extends JTabbedPane {

    public AbstractViewContainer() {
        setBackground(new Color(236, 233, 216));
        addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
                int i = 0;
                // Each tab's close box is closeArea moved by that tab's origin; for example, a tab
                // at (100, 2) gives a box from (108, 5) to (120, 17).
                for (i = 0; i < tabRects.length; ++i) {
                    Rectangle closeRect = closeArea.getBounds();
                    // 修正的是因为可能出现过多Tab时而导致右边Tab的Rects发生移动;
                    closeRect.x += tabRects[i].x;
                    closeRect.y += tabRects[i].y;
                    if (closeRect.contains(e.getX(), e.getY())) {
                        // Repaints only when the hovered tab changes: the new tab to show its box,
                        // and the old one to erase it.
                        if (mouseMovedIndex != i) {
                            int oldIndex = mouseMovedIndex;
                            mouseMovedIndex = i;
                            repaint(tabRects[i]);
                            if (oldIndex >= 0 && oldIndex < tabRects.length) {
                                repaint(tabRects[oldIndex]);
                            }
                        }
                        break;
                    }
                }
                // The loop ended without a hit, so no close box is hovered.
                if (i == tabRects.length) {
                    // tab index 重置为-1时, 重画其上一次可画的位置;
                    int oldIndex = mouseMovedIndex;
                    mouseMovedIndex = -1;
                    if (oldIndex >= 0 && oldIndex < tabRects.length) {
                        repaint(tabRects[oldIndex]);
                    }
                }
            }
        });

        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                int index = getSelectedIndex();
                if (index < 0) {
                    return;
                }
                Rectangle rect = getBoundsAt(index);
                Rectangle rectClose = rect.getBounds();
                rectClose.x += closeArea.x;
                rectClose.y += closeArea.y;
                rectClose.width = closeArea.width;
                rectClose.height = closeArea.height;
                if (rectClose.contains(e.getX(), e.getY())) {
                    // Whether the selected view may actually close is left to the subclass's
                    // closeSelectedView.
                    closeSelectedView();
                }
            }
        });
    }

    private boolean grantClose(int index) {
        Component comp = getComponentAt(index);
        return grantClose(comp);
    };

    /**
     * @return true:表示可关闭Tab; <br>
     *         false:表示该Tab不可关闭, 关闭按钮不显示; <br>
     */
    public abstract boolean grantClose(Component comp);

    protected abstract void closeSelectedView();

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.JComponent#updateUI()
     */
    public void updateUI() {
        // Only the Metal UI is replaced with the close-box UI; the Motif and Windows branches, and
        // any other look and feel, keep the look and feel's own UI.
        TabbedPaneUI cui = (TabbedPaneUI) UIManager.getUI(this);
        if (cui instanceof MetalTabbedPaneUI) {
            cui = new MetalViewContainerUI();
        } else if (cui instanceof MotifTabbedPaneUI) {
        } else if (cui instanceof WindowsTabbedPaneUI) {
        }
        setUI(cui);
    }

    /**
     * Position and size of the close box relative to a tab's top-left corner: 12 by 12 px at
     * offset (8, 3).
     */
    private Rectangle closeArea = new Rectangle(8, 3, 12, 12);

    /**
     * Points at the Metal UI's rects array once the UI assigns it; while it is empty, the motion
     * listener finds no box.
     */
    private Rectangle[] tabRects = new Rectangle[0];

    /**
     * -1 means the pointer is over no close box.
     */
    private int mouseMovedIndex = -1;

    private class MetalViewContainerUI extends MetalTabbedPaneUI {

        public MetalViewContainerUI() {
            tabRects = rects;
        }

        /*
         * (non-Javadoc)
         * 
         * @see javax.swing.plaf.basic.BasicTabbedPaneUI#getTabInsets(int,
         * int)
         */
        protected Insets getTabInsets(int tabPlacement, int tabIndex) {
            Insets insets = (Insets) tabInsets.clone();
            // Adds twice the box's right edge, 2 * (8 + 12) = 40 px, to the left inset so that the
            // tab text clears the box.
            insets.left += 2 * (closeArea.x + closeArea.width);
            return insets;
        }

        /*
         * (non-Javadoc)
         * 
         * @see javax.swing.plaf.basic.BasicTabbedPaneUI#paintTopTabBorder(int,
         * java.awt.Graphics, int, int, int, int, int, int, boolean)
         */
        protected void paintTopTabBorder(int tabIndex, Graphics g, int x,
                int y, int w, int h, int btm, int rght, boolean isSelected) {
            super.paintTopTabBorder(tabIndex, g, x, y, w, h, btm, rght,
                    isSelected);
            // The UI can replace its rects array as tabs are laid out, so the reference is copied
            // again on each paint.
            tabRects = rects;

            if (grantClose(tabIndex) == false) {
                return;
            }
            // Among closable tabs, a box is drawn only on the selected tab or the one under the
            // pointer.
            if (isSelected == false && tabIndex != mouseMovedIndex) {
                return;
            }
            int X = x + closeArea.x;
            int Y = y + closeArea.y;
            int width = closeArea.width;
            int height = closeArea.height;

            g.setColor(Color.GRAY);
            g.drawRect(X, Y, width, height);

            g.setColor(Color.BLACK);
            // Two diagonals, inset by 2 px from the corners, form the cross inside the gray
            // square.
            g.drawLine(X + 2, Y + 2, X + width - 2, Y + height - 2);
            g.drawLine(X + width - 2, Y + 2, X + 2, Y + height - 2);
        }
    }
}
