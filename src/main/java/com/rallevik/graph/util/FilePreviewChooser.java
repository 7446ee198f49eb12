/*
 * The accessory panel beside the file list holds the preview label and the expand check box. The
 * chooser listens to its own property changes and reloads the preview each time the selected file
 * changes. getExpand and setExpand only read and set the check box; drawing the image is left to
 * the caller.
 */
package com.rallevik.graph.util;

import com.rallevik.graph.Messages;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * File chooser for background images: it previews the selected image and asks whether the image
 * is to be stretched over the whole graph (expand) or drawn at its own size.
 */
public class FilePreviewChooser extends JFileChooser implements PropertyChangeListener {

    private JLabel preview = new JLabel("", SwingConstants.CENTER);

    private JCheckBox expandBox = new JCheckBox(Messages.getString("FilePreviewChooser.Expand"));

    public FilePreviewChooser(String currentDirectoryPath) {
        super(currentDirectoryPath);
        JPanel panel = new JPanel(new BorderLayout());
        // Fixed 120x100 slot; images wider than 120 pixels are scaled down to that width.
        preview.setPreferredSize(new Dimension(120, 100));
        panel.add(preview, BorderLayout.CENTER);
        panel.add(expandBox, BorderLayout.SOUTH);
        setAccessory(panel);
        addPropertyChangeListener(this);
    }

    public boolean getExpand() {
        return expandBox.isSelected();
    }

    public void setExpand(boolean expand) {
        expandBox.setSelected(expand);
    }

    public void propertyChange(PropertyChangeEvent e) {
        // Every other property change of the chooser, such as a directory change, is ignored.
        if (!SELECTED_FILE_CHANGED_PROPERTY.equals(e.getPropertyName()))
            return;
        File file = (File) e.getNewValue();
        // No file or a directory clears the preview.
        if (file == null || !file.isFile()) {
            preview.setIcon(null);
            return;
        }
        ImageIcon icon = new ImageIcon(file.getPath());
        // A height of -1 keeps the aspect ratio, e.g. 480x360 becomes 120x90; a file that is not
        // an image gives width -1 and is not scaled.
        if (icon.getIconWidth() > 120)
            icon = new ImageIcon(icon.getImage().getScaledInstance(120, -1, Image.SCALE_FAST));
        preview.setIcon(icon);
    }
}
