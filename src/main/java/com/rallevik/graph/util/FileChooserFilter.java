/*
 * Extensions are kept lower-case in a list, and accept lower-cases the file name before testing it
 * against each one with a leading dot, so "JPG" given and "photo.Jpg" both match.
 */
package com.rallevik.graph.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for a set of extensions, matched without regard to case. Directories are
 * always accepted so the user can browse.
 */
public class FileChooserFilter extends FileFilter {

    private List ext = new ArrayList();

    private String desc = "";

    /**
     * Starts with no extensions and an empty description; addExtension and setDescription fill
     * them in.
     */
    public FileChooserFilter() {
    }

    /**
     * @param ext extensions without the dot, e.g. {"jpg","gif"}
     * @param desc description shown in the chooser
     */
    public FileChooserFilter(String[] ext, String desc) {
        for (int i = 0; i < ext.length; i++)
            addExtension(ext[i]);
        setDescription(desc);
    }

    public void addExtension(String extension) {
        // A null extension throws here.
        ext.add(extension.toLowerCase());
    }

    public void setDescription(String desc) {
        this.desc = desc;
    }

    public boolean accept(File file) {
        if (file.isDirectory())
            return true;
        String name = file.getName().toLowerCase();
        for (int i = 0; i < ext.size(); i++) {
            // The dot is required, so with "jpg" a file named "jpg" or "xjpg" is rejected; with no
            // extensions added, only directories pass.
            if (name.endsWith("." + ext.get(i)))
                return true;
        }
        return false;
    }

    public String getDescription() {
        return desc;
    }
}
