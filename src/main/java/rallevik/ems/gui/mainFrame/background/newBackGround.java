/*
 * Lays out the background as nested split panes: a vertical split whose top is a horizontal split
 * and whose bottom is left for other panels. Components are placed by placementEventPerformed as
 * AMBackGround reports them through placement events, going left, right or bottom according to the
 * event's data string. initJTC adds this panel as listener before calling AMBackGround.init, then
 * sets the dividers to 20% and 80%.
 */
package rallevik.ems.gui.mainFrame.background;

import com.ibm.jtc.AbstractViewController;
import com.ibm.jtc.DefaultTransporter;
import com.ibm.jtc.PlacementEvent;
import com.ibm.jtc.PlacementListener;
import com.ibm.jtc.Transporter;

import java.awt.BorderLayout;
import java.awt.Component;

import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptSplitPane;

public class newBackGround extends AbstractViewController implements PlacementListener{
	
	/** 放置Tree、Table的面板（总） */
	private OptSplitPane m_topPanel;
	
	/** 放置其它面板如（Msg) 的面板 */
	private OptSplitPane m_backgroundPanel;
	
	/** 背景面板 */
	private AMBackGround  amTreeMapPanel;
	
	private Transporter transporter;
	
	/** 窗体拖动条的默认大小 */
	private static final int DEFAULT_DIDER_SIZE = 0;
	
  /**
   * @return
   */
  public AMBackGround getAM( ) {
  	// Created on first call; clear skips the panel until this has happened.
  	if ( null == amTreeMapPanel ) {
  		amTreeMapPanel= new AMBackGround( );
  	}
  	return amTreeMapPanel;
  }
	
	private Transporter getTransporter(){
		if(transporter == null){
			transporter = new DefaultTransporter();
		}
		return transporter;
	}
	
	/**
	 * 初始化JTC给子面板
	 */
	public  void initJTC(){
		// The listener is added before init is called, in this order.
		getAM().addPlacementListener(this);
		getAM().init();
		// Proportional positions: 0.2 gives the left side a fifth of the width, 0.8 gives the
		// upper part four fifths of the height.
		m_topPanel.setDividerLocation(0.2);
		m_backgroundPanel.setDividerLocation(0.8);
	}

	public newBackGround( ) {
		
		drawBackgroundPanel( );
	}
	
	public void clear(){
		if(amTreeMapPanel!=null)
			amTreeMapPanel.clear();	
	}
	
	/**
	 * 装载组件界面
	 */
	public void drawBackgroundPanel( ) {
		//将相应的组件放入到相应的面板中
		m_topPanel = new OptSplitPane(OptSplitPane.HORIZONTAL_SPLIT);
		m_topPanel.setContinuousLayout(false);
		m_topPanel.setOneTouchExpandable(true);
		m_topPanel.setDividerSize(6);
		m_backgroundPanel = new OptSplitPane(OptSplitPane.VERTICAL_SPLIT);
		m_backgroundPanel.setTopComponent(m_topPanel);
		m_backgroundPanel.setContinuousLayout(true);
		m_backgroundPanel.setOneTouchExpandable(true);
		m_backgroundPanel.setDividerSize(6);
		OptPanelFactory.createBorderPanel(this);
		add(m_backgroundPanel, BorderLayout.CENTER);
		
	}

	public void refresh( Object obj ) {
		// nothing to do
	}

	public void placementEventPerformed(PlacementEvent e) {
		Component c = e.getComponent();
	// The cast runs for every event before the switch, so data that is not a String throws
	// ClassCastException, and null data with major 1 fails at equals.
	final String data = (String) e.getData();
	
	// Only major code 1 is handled; other codes, and data strings other than left, right and
	// bottom, leave the layout unchanged.
	switch (e.getMajor()) { 
	case 1: 
		if (data.equals("left")){
			m_topPanel.setLeftComponent(c); 
		}
		else if (data.equals("right")) {
			m_topPanel.setRightComponent(c);
		}
		else if (data.equals("bottom")) {
			m_backgroundPanel.setBottomComponent(c);
		}
		break;
	}
}
}
