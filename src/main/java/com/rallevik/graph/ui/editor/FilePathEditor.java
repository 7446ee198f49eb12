/*
 * Table cell editor that picks an image file with a preview file chooser opened from a borderless
 * button. editButtonPerformed hands the current expand flag to the chooser and shows an open
 * dialog. The chooser's approve or cancel action returns through actionPerformed. On approve, the
 * chosen absolute path and expand flag are stored as a FilePathString in value and editing stops;
 * on cancel, editing is cancelled. Only the listed image filter is offered, because the accept-all
 * filter is turned off.
 */
package com.rallevik.graph.ui.editor;

import com.rallevik.graph.Messages;
import com.rallevik.graph.util.FileChooserFilter;
import com.rallevik.graph.util.FilePathString;
import com.rallevik.graph.util.FilePreviewChooser;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class FilePathEditor extends MyAbstractCellEditor implements ActionListener
{

    FilePreviewChooser fileChooser = null;
    FileChooserFilter filter = new FileChooserFilter(new String[]
            {
                    "jpg", "gif", "Png"
            }, Messages.getString("ChangeBackImage.ImageFile")); //$NON-NLS-1$

    Component parent;

    /**
     * Passed to the chooser when the dialog opens and refreshed from it on approval, so the
     * setting carries over between edits.
     */
    boolean expand = false;

    public void setExpand(boolean expand)
    {
        this.expand = expand;

    }

    public FilePathEditor(Component parent)
    {
        super(new JButton());
        this.parent = parent;

        fileChooser = new FilePreviewChooser(null);
        fileChooser.addActionListener(this);
        fileChooser.addChoosableFileFilter(filter);
        fileChooser.setAcceptAllFileFilterUsed(false);

        ((JButton) comp).setBorderPainted(false);

    }

    @Override
    public void cancelButtonPerformed()
    {
    }

    @Override
    public void okButtonPerformed()
    {
        // Relies on being called after an approve action, when getSelectedFile holds the chosen
        // file.
        value = new FilePathString(fileChooser.getSelectedFile().getAbsolutePath(), fileChooser.getExpand());
        expand = fileChooser.getExpand();
    }

    public boolean getExpand()
    {
        return fileChooser.getExpand();
    }

    @Override
    public void editButtonPerformed()
    {
        fileChooser.setExpand(expand);
        fileChooser.showOpenDialog(parent);
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {

        // The value is set before editing stops, so listeners notified by fireEditingStopped see
        // the new path; other commands are ignored.
        if ("ApproveSelection".equalsIgnoreCase(e.getActionCommand()))
        { //$NON-NLS-1$
            okButtonPerformed();
            fireEditingStopped();
        }
        if ("CancelSelection".equalsIgnoreCase(e.getActionCommand()))
        { //$NON-NLS-1$
            cancelButtonPerformed();
            fireEditingCanceled();
        }

    }

}
