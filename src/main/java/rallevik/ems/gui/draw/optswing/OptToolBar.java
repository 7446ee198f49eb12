/*
 * A rollover toolbar with an etched border that paints a stretched background image and keeps a
 * side list of caller-supplied index numbers. The list runs separately from the toolbar's
 * children. The addTool and two-argument removeTool methods change both, while plain add and
 * single-argument removeTool touch only the children.
 */
package rallevik.ems.gui.draw.optswing;

import com.rallevik.commons.utility.io.FileHelper;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import rallevik.ems.gui.draw.utility.LayoutHelper;

public class OptToolBar extends JToolBar {

    private Vector m_toolVector;

    public OptToolBar() {
        m_toolVector = new Vector();

        putClientProperty("JToolBar.isRollover", Boolean.TRUE);

        setBorder(BorderFactory.createEtchedBorder());
    }

    /**
     * The index is recorded in the list as given; it is not the component's position, and adding
     * the same index twice records it twice.
     */
    public void addTool(Component comp, int index) {
        super.add(comp);

        // 添加到向量中
        addToolVector(index);
    }

    public void addTool(Component comp, int position, int index) {
        super.add(comp, position);

        // 添加到向量中
        addToolVector(index);
    }

    /**
     * Removes only the component, leaving the index list unchanged.
     */
    public void removeTool(int position) {
        super.remove(position);

    }

    /**
     * removeElement matches by equals, so one entry with the same index value is removed even
     * though a new Integer is created.
     */
    public void removeTool(int position, int index) {
        super.remove(position);

        // 从向量中移除
        removeToolVector(index);
    }

    public void addInsert() {
        JPanel insert = LayoutHelper.createHFillPanel(10);
        add(insert);
    }

    public void addInsert6() {
        JPanel insert = LayoutHelper.createHFillPanel(6);
        add(insert);
    }

    public void addInsertAt(int index) {
        JPanel insert = LayoutHelper.createHFillPanel(10);
        add(insert, index);
    }

    private void addToolVector(int index) {
        m_toolVector.addElement(new Integer(index));
    }

    private void removeToolVector(int index) {
        m_toolVector.removeElement(new Integer(index));
    }

    public Vector getToolVector() {
        return m_toolVector;
    }

    /**
     * Compares by identity; every child must be a JComponent, or the cast throws
     * ClassCastException.
     */
    public boolean isOnToolBar(JComponent itemButton) {
        JComponent button;

        for (int i = 0; i < getComponentCount(); i++) {
            Component comp = getComponent(i);

            button = (JComponent) getComponent(i);

            if (itemButton == button) {
                return true;
            }
        }

        return false;
    }

    public OptPopupMenu getToolBarPopupMenu() {
        return null;
    }

    private static final String CurrentDir = System.getProperty("user.dir")
            + FileHelper.getPathSeparator();

    // 图标文件路径
    private static final String ImageDir = CurrentDir + "resources"
            + FileHelper.getPathSeparator() + "image"
            + FileHelper.getPathSeparator() + "toolBar"
            + FileHelper.getPathSeparator();

    /**
     * Loads the image from resources/image/toolBar under the working directory on every paint and
     * stretches it over the whole bar.
     */
    protected void paintComponent(Graphics g) {
        ImageIcon icon = new ImageIcon(ImageDir + "toolground.gif");
        Image img = icon.getImage();

        g.drawImage(img, 0, 0, getWidth(), getHeight(), this);
    }

}
