/*
 * Lets the user pick an image file and sets it as the graph's background. A preview file chooser
 * limited to jpg, gif and png files opens modally, and the chosen path goes to MyGraph.setBkImage
 * together with the chooser's getExpand value.
 */
package com.rallevik.graph.plugin.action;

import com.rallevik.graph.Messages;
import com.rallevik.graph.plugin.basic.AbstractToolbuttonAction;
import com.rallevik.graph.ui.view.MyGraph;
import com.rallevik.graph.util.FilePreviewChooser;

import java.awt.event.ActionEvent;
import java.io.File;

import com.rallevik.graph.util.FileChooserFilter;

/**
 * 改变背景图片   
 * @see    com.rallevik.graph.ui.view.MyGraph.setBkImage
 * @see    com.rallevik.graph.plugin.basic.AbstractToolbuttonAction
 */
public class ChangeBackImage extends AbstractToolbuttonAction {

    /**
     * @param graph
     */
    public ChangeBackImage(MyGraph graph) {
        super(graph);
    }

    /* (non-Javadoc)
     * @see com.rallevik.graph.plugin.basic.AbstractToolbuttonAction#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent actionEvent) {
        FileChooserFilter filter=new FileChooserFilter(new String[]{"jpg","gif","Png"},Messages.getString("ChangeBackImage.ImageFile"));
        FilePreviewChooser chooser=new FilePreviewChooser(null);
        // Turning off the accept-all filter leaves the image filter as the only choice.
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.addChoosableFileFilter(filter);
        chooser.showOpenDialog(null);
        File theFile=chooser.getSelectedFile();
        // A fresh chooser has no selected file, so cancelling leaves this null and the background
        // unchanged.
        if(theFile==null) return;
        String path=theFile.getPath();
        getGraph().setBkImage(path,chooser.getExpand());
    }

}
