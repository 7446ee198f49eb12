/*
 * Click action that accepts only right-button events, so the port popup of its base class appears
 * on right clicks; its type is GlobalContext.RIGHTCLICK.
 */
package com.rallevik.graph.configuration;

import com.rallevik.graph.ui.GlobalContext;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class ConfigurationRightClickCellAction extends ConfigurationAbstractCellAction{

	public boolean accept(MouseEvent event){
		if(SwingUtilities.isRightMouseButton(event)){
			return true;
		}
		
		return false;
	}

	public String getType() {		
		return GlobalContext.RIGHTCLICK;
	}

}
