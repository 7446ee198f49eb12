/*
 * Runs a caller-supplied work() on its own thread while a modal ProgressWindow shows progress, and
 * passes the window's cancel button back to the task. Each constructor builds the window, owned by
 * a Frame or Dialog parent when one is given, and registers this object as its listener. doWork()
 * then starts the thread and blocks in the window's modal display until run() or a cancel closes
 * it. work() reports through setPercentValue, setValueString, setValue and setString, and should
 * poll isCancel(), because cancelling only closes the window and never stops the thread.
 */
package com.rallevik.ipconf.util;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.beans.PropertyChangeEvent;

/**
 * 带进度条的操作，
 * 以work()方法作为具体的任务
 */
public abstract class ProgressTask_New extends Thread implements ItfProcessWindowChangeListener{
    /**
     * The window this task drives; created once by initProDlg during construction and used by
     * every other method.
     */
    private ProgressWindow proDlg;
    private int min;
    private int max = 100;
    
    /**
     * Registering as listener lets cancel-button events from the window reach processWindowChange.
     * Without min/max the max field keeps 100, the progress bar's own maximum.
     */
    public ProgressTask_New(Window win){
        initProDlg(win);
        proDlg.addProcessWindowChangeListener(this);
    }
    public ProgressTask_New(Component parentComp){
        initProDlg(parentComp);
        proDlg.addProcessWindowChangeListener(this);
    }
    public ProgressTask_New(Window win,int min,int max){
        this.min=min;
        this.max=max;
        initProDlg(win);
        proDlg.initMinMaxValue(min,max);
        proDlg.addProcessWindowChangeListener(this);
    }
    public ProgressTask_New(Component parentComp,int min,int max){
        this.min=min;
        this.max=max;
        initProDlg(parentComp);
        proDlg.initMinMaxValue(min,max);
        proDlg.addProcessWindowChangeListener(this);
    }
    public void setMinMaxValue(int min,int max){
        this.min=min;
        this.max=max;
        proDlg.initMinMaxValue(min,max);
    }

    /**
     * 根据父Component初始化进度条窗口
     * @param parentCompt	
     */
    private void initProDlg(Component parentCompt){
        // A Frame or Dialog parent becomes the window's owner; anything else, including null,
        // gives an ownerless window. The true argument makes the cancel button visible.
        if(parentCompt instanceof Frame){
            Frame parent=(Frame)parentCompt;
            proDlg=new ProgressWindow(parent,true);
        }else if(parentCompt instanceof Dialog){
            Dialog parent=(Dialog)parentCompt;
            proDlg=new ProgressWindow(parent,true);
        }else{
            proDlg=new ProgressWindow(true);
        }
    }

    /**
     * 对窗口内操作的监听实现方法
     */
    public void processWindowChange(PropertyChangeEvent changeEvent) {
        String name=changeEvent.getPropertyName();
        if(ItfProcessWindowChangeListener.EVENT_CANCEL.equals(name)){
            // Only the window is closed here; the work thread keeps running until work() sees
            // isCancel() and returns.
            proDlg.stopWork();
        }
    }
    /**
     * 判断是否点取消了进度窗口上的"cancel"按钮
     * @return
     */
    public boolean isCancel(){
        return proDlg.isCancel();
    }
	/**
	 *  设置进度信息字符串值
	 * @param info
	 */
    public void setInfoText(String info){
        proDlg.setInfoText(info);
    }
    
    /**
     * 主要方法，作为需要执行的任务，必须实现
     */
    abstract public void work();
    /**
     * 执行work()，完成后关闭进度窗口
     */
    public void run(){
        work();
        proDlg.stopWork();
    }
	/**
	 * 开始任务,调用此方法后run()和work()方法将并发执行
	 */
    public void doWork(){
        this.start();
        // startWork shows the window modally, so the calling thread blocks here until the window
        // is disposed.
        proDlg.startWork();
    }
	/**
	 *  设置进度,在work()方法中根据具体任务调用此方法，自动显示进度百分比在进度条上
	 * @param index
	 */
    public void setPercentValue(int index) {
        // Integer arithmetic that ignores min and treats index as zero-based: with max 200 and
        // index 49, (50*100)/200 = 25, so the bar value becomes 50 and its text "25%". max must
        // not be zero.
        int per = ((index+1)*100/max);
        String infoStr = per+"%";
        setValueString(index+1,infoStr);
    }
	/**
	 * 设置进度条，在work()方法中根据具体任务调用此方法，使用自定义文字显示在进度条上
	 * @param value,currentString
	 */
    public void setValueString(int value,String currentString){
    	proDlg.setValue(value);
        proDlg.setInfoText(currentString);
    	
    }
	/**
	 * 设置进度条当前值
	 * @param value
	 */
    public void setValue(int value){
    	proDlg.setValue(value);
    }
	/**
	 * 设置进度条显示文字
	 * @param currentString
	 */
    public void setString(String currentString){
    	proDlg.setInfoText(currentString);
    }
    /**
     * 关闭进度窗口
     */
    public void closeProDlg(){
    	proDlg.stopWork();
    }
}
