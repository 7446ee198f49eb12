/*
 * Opens a window with an FtTree over an FtTreeModel rooted at DefaultNE.ROOTNE, after registering
 * a new DefaultNEModel as "MAINNEMODEL" in GlobalContext. Only once the frame is visible does it
 * nest ne2 under ne1 and add ne1 and ne3 to the model, so the tree receives them after it is on
 * screen.
 */
package com.rallevik.graph.test;

import com.rallevik.graph.model.DefaultNEModel;
import com.rallevik.graph.model.FtTreeModel;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.ui.view.FtTree;

import javax.swing.JFrame;

public class TestFtTree extends JFrame {
    public TestFtTree() {
    }

    public void sampleData()
    {
      FtTreeModel treeMode=new FtTreeModel(DefaultNE.ROOTNE);
      DefaultNEModel neMode=new DefaultNEModel();
      GlobalContext.put("MAINNEMODEL",neMode);

      DefaultNE ne1=new DefaultNE("ne1");
      DefaultNE ne2 = new DefaultNE("ne2");
      DefaultNE ne3 = new DefaultNE("ne3");

      FtTree tree=new FtTree(treeMode);
      this.getContentPane().add(tree);
      // No size or close operation is set before showing the frame.
      this.setVisible(true);

      ne1.add(ne2);
      neMode.addNEObj(ne1);
      neMode.addNEObj(ne3);
    }

    public static void main(String[] args) {
        TestFtTree testFtTree1 = new TestFtTree();
        testFtTree1.sampleData();
    }
}
