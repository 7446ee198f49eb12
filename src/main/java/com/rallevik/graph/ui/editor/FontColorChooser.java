/*
 * One modal dialog holds either a JColorChooser or a font panel in its content panel; setColor and
 * setFont choose the mode, and actionPerformed handles both the OK and Cancel buttons and the
 * three font combo boxes. OK copies the current choice into newColor or newFont and hides the
 * dialog, and only then calls the okListener, so the listener can already read the result. Cancel
 * clears both results and calls cancelListener. The buttons carry MyAbstractCellEditor's OK and
 * CANCEL commands, so a cell editor given as listener recognises the forwarded event.
 */
package com.rallevik.graph.ui.editor;

import com.rallevik.graph.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Modal dialog that chooses a colour, or a font after setFont. OK keeps the choice (getNewColor,
 * getNewFont); Cancel leaves them null. The given listeners hear "OK" and "Cancel".
 */
public class FontColorChooser extends JDialog implements ActionListener
{
    private JColorChooser colorChooser = new JColorChooser();

    private JComboBox familyBox = new JComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment()
            .getAvailableFontFamilyNames());

    /**
     * The order matches Font's style values (PLAIN 0, BOLD 1, ITALIC 2, BOLD|ITALIC 3), so the
     * selected index is used directly as a style and a font's style directly as an index.
     */
    private JComboBox styleBox = new JComboBox(new String[] { "Plain", "Bold", "Italic", "Bold Italic" });

    /**
     * Common point sizes; the box is made editable in the constructor so other sizes can be typed,
     * and getChosenFont parses whatever is shown.
     */
    private JComboBox sizeBox = new JComboBox(new Integer[] { new Integer(8), new Integer(9), new Integer(10),
            new Integer(11), new Integer(12), new Integer(13), new Integer(14), new Integer(16), new Integer(18),
            new Integer(20), new Integer(24), new Integer(28), new Integer(36) });

    /**
     * Shows text in the chosen font; it receives a new font from setFont and from every combo box
     * change in font mode.
     */
    private FontColorPreviewPanel preview = new FontColorPreviewPanel(null);

    /**
     * Combo boxes above the preview; setFont puts this panel into content in place of the colour
     * chooser.
     */
    private JPanel fontPanel = new JPanel(new BorderLayout());

    private JPanel content = new JPanel(new BorderLayout());

    private ActionListener okListener;

    private ActionListener cancelListener;

    /**
     * Both results stay null until OK is pressed, and Cancel sets them back to null.
     */
    private Color newColor = null;

    private Font newFont = null;

    /**
     * False means OK stores the colour chooser's colour, true means it stores the font built from
     * the combo boxes.
     */
    private boolean fontMode = false;

    public FontColorChooser()
    {
        this(null, null, null);
    }

    /**
     * Without an owner dialog the chooser belongs to Swing's shared root frame.
     */
    public FontColorChooser(Dialog owner, ActionListener okListener, ActionListener cancelListener)
    {
        // The cast gives both branches the type Window for JDialog's Window-owner constructor;
        // application-modal blocks the application's other windows while the dialog is shown.
        super(owner != null ? (Window) owner : JOptionPane.getRootFrame(), Messages.getString("FontColorChooser.title"),
                Dialog.ModalityType.APPLICATION_MODAL);
        this.okListener = okListener;
        this.cancelListener = cancelListener;

        JPanel choosers = new JPanel(new FlowLayout(FlowLayout.LEFT));
        sizeBox.setEditable(true);
        choosers.add(familyBox);
        choosers.add(styleBox);
        choosers.add(sizeBox);
        // The dialog listens to its own combo boxes; their events are not from buttons, so they
        // fall to the preview branch of actionPerformed.
        familyBox.addActionListener(this);
        styleBox.addActionListener(this);
        sizeBox.addActionListener(this);
        fontPanel.add(choosers, BorderLayout.NORTH);
        fontPanel.add(preview, BorderLayout.CENTER);
        fontPanel.setPreferredSize(new Dimension(460, 140));

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton ok = new JButton(Messages.getString("FontColorChooser.OK"));
        // The commands are MyAbstractCellEditor's constants, the same strings that editor compares
        // to end or cancel an edit.
        ok.setActionCommand(MyAbstractCellEditor.OK);
        ok.addActionListener(this);
        JButton cancel = new JButton(Messages.getString("FontColorChooser.Cancel"));
        cancel.setActionCommand(MyAbstractCellEditor.CANCEL);
        cancel.addActionListener(this);
        buttons.add(ok);
        buttons.add(cancel);

        content.add(colorChooser, BorderLayout.CENTER);
        getContentPane().add(content, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // The dialog's own font; with none the window system would set one through setFont.
        super.setFont(UIManager.getFont("Label.font"));
        pack();
    }

    public void setColor(Color color)
    {
        // Colour mode makes OK store the colour chooser's colour; a null colour leaves the chooser
        // at its current colour.
        fontMode = false;
        if (color != null)
            colorChooser.setColor(color);
    }

    /**
     * Chooses the font to edit; the dialog keeps its own font.
     */
    public void setFont(Font font)
    {
        if (content == null)
        {
            // called by the JDialog constructor before the fields exist
            super.setFont(font);
            return;
        }
        fontMode = true;
        // content holds only one panel at a time, so the colour chooser is removed before the font
        // panel goes in.
        content.removeAll();
        content.add(fontPanel, BorderLayout.CENTER);
        // A null font leaves the combo boxes as they are; the preview below still gets their font.
        if (font != null)
        {
            familyBox.setSelectedItem(font.getFamily());
            styleBox.setSelectedIndex(font.getStyle());
            // Sizes not among the listed ones can still be selected here because the box is
            // editable.
            sizeBox.setSelectedItem(new Integer(font.getSize()));
        }
        // Refreshes the preview in every case, also when font is null.
        preview.setFont(getChosenFont());
    }

    public void setVisible(boolean b)
    {
        // Packed again before showing so the dialog fits whichever panel content holds now.
        if (b)
            pack();
        super.setVisible(b);
    }

    private Font getChosenFont()
    {
        // 12 is kept when the shown size is not a number: typed "abc", or no selection, which
        // String.valueOf turns into "null", both raise the swallowed NumberFormatException.
        int size = 12;
        try
        {
            size = Integer.parseInt(String.valueOf(sizeBox.getSelectedItem()));
        }
        catch (NumberFormatException ex)
        {
        }
        // Family comes from the selected name and style from the index; e.g. "Serif", index 3 and
        // "14" give a bold italic 14-point Serif.
        return new Font(String.valueOf(familyBox.getSelectedItem()), styleBox.getSelectedIndex(), size);
    }

    public Color getNewColor()
    {
        return newColor;
    }

    public Font getNewFont()
    {
        return newFont;
    }

    public void actionPerformed(ActionEvent e)
    {
        String cmd = e.getActionCommand();
        // Only the dialog's buttons end it; the source check keeps any other event with the same
        // command from storing a result and closing the dialog.
        if (MyAbstractCellEditor.OK.equals(cmd) && e.getSource() instanceof JButton)
        {
            if (fontMode)
                newFont = getChosenFont();
            else
                newColor = colorChooser.getColor();
            // The result is stored and the dialog hidden before the listener runs, so the listener
            // sees the final choice.
            setVisible(false);
            if (okListener != null)
                okListener.actionPerformed(e);
        }
        else if (MyAbstractCellEditor.CANCEL.equals(cmd) && e.getSource() instanceof JButton)
        {
            // Both results are cleared, so a choice from an earlier OK does not survive a later
            // Cancel.
            newColor = null;
            newFont = null;
            setVisible(false);
            if (cancelListener != null)
                cancelListener.actionPerformed(e);
        }
        else if (fontMode)
        {
            // Any other event in font mode comes from a combo box and refreshes the preview; in
            // colour mode such events are ignored.
            preview.setFont(getChosenFont());
        }
    }
}
