package com.rallevik.graph.base;

import com.rallevik.graph.ui.view.FtTree;

/**
 * 具备树形结构的界面,FT中多数界面需要处理树
 * <BR>
 * 规定了所有与树相关的操作
 */
public interface ITreePanel {

    /**
     * 树对象
     */
    public FtTree getTree();
}
