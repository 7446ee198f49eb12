/*
 * Builds JGraph cells for network model objects: links become edge cells, expandable groups and
 * network elements become vertex cells. For groups and elements the model is asked first for an
 * existing cell, and a new one with a ring of connection ports is made only when none exists. A
 * link is wired by adding a fresh port to each endpoint's existing cell, so both endpoint cells
 * must already be known to the model or the link yields null. Edge appearance comes from the
 * link's own colour and direction plus the global line style in GlobalContext.
 */
package com.rallevik.graph.network;

import com.rallevik.graph.base.ILegend;
import com.rallevik.graph.model.MyGraphModel;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.ui.view.DefaultGroupCell;
import com.rallevik.graph.ui.view.DefaultLinkCell;
import com.rallevik.graph.ui.view.DefaultNECell;
import com.rallevik.graph.ui.view.MyGraph;

import java.awt.geom.Point2D;
import java.util.Map;

import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultPort;
import org.jgraph.graph.GraphConstants;

public class NeCellFactory {
	
	/**
	 * Delegates using the graph's own model.
	 */
	public static DefaultGraphCell getNeCell(MyGraph mygraph, Object obj) {
		 MyGraphModel model = mygraph.getFtGraphModel(); 
		 return getNeCell(model,obj);		 
	}
	
	/**
	 * Returns null for objects of any other type. ExpandableGroup is tested before DefaultNE, so
	 * an object that is both gets a group cell.
	 */
	public static DefaultGraphCell getNeCell(MyGraphModel model, Object neObj){
		//添加link
		if(neObj instanceof DefaultLink) {
			return getLinkCell(model, (DefaultLink)neObj);
		}else if(neObj instanceof ExpandableGroup){ //添加aggr
			DefaultGroupCell cell = (DefaultGroupCell) model.getCellOfNE(neObj);
			// 如果没有找到此Expandable,就新建一个
			if (cell == null) {
				// 新建Expandable
				return getGroupVertexCell((ExpandableGroup) neObj,cell);
			}
			return cell;
		}else if(neObj instanceof DefaultNE) {//添加ne
			DefaultNECell cell = (DefaultNECell) model.getCellOfNE(neObj);
			// 如果没有找到此设备,就新建一个
			if (cell == null) {
				// 新建网元
				return getVertexCell((DefaultNE)neObj, cell);
			}
			return cell;
		
		} 
		return null;
	}
	
	/**
	 * Endpoints that are themselves links are rejected with a console message; a null return also
	 * means an endpoint has no cell in the model yet.
	 */
	private static   DefaultLinkCell getLinkCell(MyGraphModel model,DefaultLink linkObj){
		DefaultLinkCell linkCell = new DefaultLinkCell(linkObj);
		
		//设置link
		Object from = linkObj.getSource();
		Object to = linkObj.getTarget();
		if(from instanceof DefaultLink || to instanceof DefaultLink) {
			System.out.println("link的起始和终点不能为link");
			return null;
		}else {
			Object fromCell = model.getCellOfNE(from);
			if (fromCell == null)
				return null;
			Object toCell = model.getCellOfNE(to);
			if (toCell == null )
				return null;	
			// Each call adds a new port to both endpoint cells, so building the same link twice
			// leaves extra ports on them; without a stored offset the port keeps its default
			// position.
			DefaultPort portFrom = new DefaultPort();
			if (linkObj.getSourcePortOffset() != null) {
				GraphConstants.setOffset(portFrom.getAttributes(), linkObj.getSourcePortOffset());
			}
			((DefaultGraphCell) fromCell).add(portFrom);
			portFrom.setParent((DefaultGraphCell) fromCell);

			DefaultPort portTo = new DefaultPort();
			if (linkObj.getTargetPortOffset() != null) {
				GraphConstants.setOffset(portTo.getAttributes(), linkObj.getTargetPortOffset());
			}
			((DefaultGraphCell) toCell).add(portTo);
			portTo.setParent((DefaultGraphCell) toCell);
			linkCell.setSource(portFrom);
			linkCell.setTarget(portTo);
			
			//设置link显示外观
			AttributeMap map = linkCell.getAttributes();			
			//	使用link自己的前景色
			GraphConstants.setLineColor(map, linkObj.getForeGround());
		
			// The global setting is parsed as an integer line style. Routing is switched to simple
			// before parsing, so a value that is not a number still changes routing but keeps the
			// default line style.
			Object lineStyle = GlobalContext.get(GlobalContext.GLOBALLINESTYLE);
//			使用用户设置的全局的线型
			if (lineStyle != null) {
				try {
					GraphConstants.setRouting(map, GraphConstants.ROUTING_SIMPLE);
					int type = Integer.parseInt(lineStyle.toString());
					GraphConstants.setLineStyle(map, type);
				
				} catch (NumberFormatException ex) {
					ex.printStackTrace();
				}

			}
			
		
			//有方向的link在终点显示箭头
			if(linkObj.isDirection()){
				int arrow = 1;
			    GraphConstants.setEndFill(map,true);
			    GraphConstants.setLineEnd(map,arrow);
			}
			
			//设置标签沿link显示
			GraphConstants.setLabelAlongEdge(map, true);
			
			GraphConstants.setOpaque(map, false);
			GraphConstants.setBackground(map, ILegend.DEFAULT_BACKCOLOR);
			linkCell.setAttributes(map);
		}
		return linkCell;
	}
	
	/**
	 * getNeCell only calls this with a null cell, so a new cell with the port ring is always built
	 * before the background is set.
	 */
	private static DefaultNECell getVertexCell(DefaultNE obj, DefaultNECell neCell) {
		int count_of_port = 10; 
		if (neCell == null) {
			neCell = new DefaultNECell(obj);
			addPorts_into_NeCell(count_of_port, neCell);
		}
		
		 /***** 设置cell显示外观 *****/
		
		Map map = neCell.getAttributes();
		GraphConstants.setBackground(map, ILegend.DEFAULT_BACKCOLOR);

		return neCell;
		
	}
	
	private static DefaultGroupCell getGroupVertexCell(ExpandableGroup obj, DefaultGroupCell neCell) {
		int count_of_port = 10; 
		if (neCell == null) {
			neCell = new DefaultGroupCell(obj);
			addPorts_into_GroupCell(count_of_port, neCell);
		}
		
		 /***** 设置cell显示外观 *****/
		
		Map map = neCell.getAttributes();
		GraphConstants.setBackground(map, ILegend.DEFAULT_BACKCOLOR);

		return neCell;
		
	}

	/**
	 * Offsets are JGraph relative positions where 1000 spans the full side. One port without
	 * offset is added first; the listed card, slot, port, lamp and shelf types keep only that one.
	 * Otherwise, with 10 per side, the top gets x 0..900 at y 0, the right x 1000 with y 0..900,
	 * the left x 0 with y 100..900, and the bottom x 0..1000 at y 1000. Each of the 40 points
	 * spaced 100 apart round the edge, corners included, gets exactly one port, 41 ports in all.
	 */
	private static void addPorts_into_GroupCell(int count_of_port,
			DefaultGroupCell neCell) {
		DefaultPort port = new DefaultPort();
		neCell.add(port);
		port.setParent(neCell);
		String neClassName = neCell.getUserObject().getClass().getSimpleName();
		if("CardNode".equalsIgnoreCase(neClassName)
				||"DetectedCardNode".equalsIgnoreCase(neClassName)
				||"PortLampNodeInfo".equalsIgnoreCase(neClassName)
				||"PortNode".equalsIgnoreCase(neClassName)
				||"SlotNode".equalsIgnoreCase(neClassName)
				||"StateLampNode".equalsIgnoreCase(neClassName)
				||"Shelf".equalsIgnoreCase(neClassName)
				||"ShelfItem".equalsIgnoreCase(neClassName)
				||"Card".equalsIgnoreCase(neClassName)){
			//don't add the ports for the cardnode,detectedcardnode,portlampnode,portnode,slotnode
		}else{
			/***************
			 * 在网元上添加端口 
			 */
			//上边添加N个端口
			for (int i = 0; i < count_of_port; i++) {
				port = new DefaultPort();
				neCell.add(port);
				GraphConstants.setOffset(port.getAttributes(), new Point2D.Double(1000 * i * (1D / count_of_port), 0));
				port.setParent(neCell);
			}
			
			//右边添加N个端口
			for (int i = 0; i < count_of_port; i++) {
				port = new DefaultPort();
				neCell.add(port);
				GraphConstants.setOffset(port.getAttributes(), new Point2D.Double(1000, 1000 * i * (1D / count_of_port)));
				port.setParent(neCell);
			}
			
			//左边添加N-1个端口
			for (int i = 1; i < count_of_port; i++) {
				port = new DefaultPort();
				neCell.add(port);
				GraphConstants.setOffset(port.getAttributes(), new Point2D.Double(0, 1000 * i * (1D / count_of_port)));
				port.setParent(neCell);
			}
			
			//下边添加N+1个端口
			for (int i = 0; i <= count_of_port; i++) {
				port = new DefaultPort();
				neCell.add(port);
				GraphConstants.setOffset(port.getAttributes(), new Point2D.Double(1000 * i * (1D / count_of_port), 1000));
				port.setParent(neCell);
			}
		}
	}

	/**
	 * Same port layout as addPorts_into_GroupCell, applied to network element cells.
	 */
	private static void addPorts_into_NeCell(int count_of_port,
			DefaultNECell neCell) {
		DefaultPort port = new DefaultPort();
		neCell.add(port);
		port.setParent(neCell);
		// The match is on the simple class name, ignoring case, so a subclass with a different
		// name gets the full port ring.
		String neClassName = neCell.getUserObject().getClass().getSimpleName();
		if("CardNode".equalsIgnoreCase(neClassName)
				||"DetectedCardNode".equalsIgnoreCase(neClassName)
				||"PortLampNodeInfo".equalsIgnoreCase(neClassName)
				||"PortNode".equalsIgnoreCase(neClassName)
				||"SlotNode".equalsIgnoreCase(neClassName)
				||"StateLampNode".equalsIgnoreCase(neClassName)
				||"Shelf".equalsIgnoreCase(neClassName)
				||"ShelfItem".equalsIgnoreCase(neClassName)
				||"Card".equalsIgnoreCase(neClassName)){
			//don't add the ports for the cardnode,detectedcardnode,portlampnode,portnode,slotnode
		}else{
			/***************
			 * 在网元上添加端口 
			 */
			//上边添加N个端口
			for (int i = 0; i < count_of_port; i++) {
				port = new DefaultPort();
				neCell.add(port);
				GraphConstants.setOffset(port.getAttributes(), new Point2D.Double(1000 * i * (1D / count_of_port), 0));
				port.setParent(neCell);
			}
			
			//右边添加N个端口
			for (int i = 0; i < count_of_port; i++) {
				port = new DefaultPort();
				neCell.add(port);
				GraphConstants.setOffset(port.getAttributes(), new Point2D.Double(1000, 1000 * i * (1D / count_of_port)));
				port.setParent(neCell);
			}
			
			//左边添加N-1个端口
			for (int i = 1; i < count_of_port; i++) {
				port = new DefaultPort();
				neCell.add(port);
				GraphConstants.setOffset(port.getAttributes(), new Point2D.Double(0, 1000 * i * (1D / count_of_port)));
				port.setParent(neCell);
			}
			
			//下边添加N+1个端口
			for (int i = 0; i <= count_of_port; i++) {
				port = new DefaultPort();
				neCell.add(port);
				GraphConstants.setOffset(port.getAttributes(), new Point2D.Double(1000 * i * (1D / count_of_port), 1000));
				port.setParent(neCell);
			}
		}
	}

}
