/*
 * Displays network elements and the links between them as a JGraph view. It keeps drill-down
 * history as two stacks of MyGraphModel instances, and holds background and label display settings
 * that are saved to and read from per-user property files. Back and forward navigation move models
 * between the two stacks. Insert, edit and remove calls are applied to the current model and
 * repeated on the cached models on the stacks, so those models stay in step. Change events arrive
 * through GraphCellChanged and valueChanged, pass the accept/reject class filter, and are then
 * turned into cell inserts, edits and removals.
 */
package com.rallevik.graph.ui.view;

import com.rallevik.graph.base.ICellClickAction;
import com.rallevik.graph.base.IClassFilter;
import com.rallevik.graph.base.IFTObject;
import com.rallevik.graph.base.IGraphCellListener;
import com.rallevik.graph.base.ILegend;
import com.rallevik.graph.base.ILegended;
import com.rallevik.graph.base.INEModelListener;
import com.rallevik.graph.base.IPanel;
import com.rallevik.graph.event.FtOjbectChange;
import com.rallevik.graph.event.NEModelChangeEvent;
import com.rallevik.graph.event.RefreshCellEvent;
import com.rallevik.graph.model.GraphBackPropertyObject;
import com.rallevik.graph.model.MyGraphModel;
import com.rallevik.graph.network.ClassManager;
import com.rallevik.graph.network.DefaultLink;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.network.LineStyle;
import com.rallevik.graph.network.NeCellFactory;
import com.rallevik.graph.resource.ResourceManager;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.util.JGraphParallelEdgeRouter;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.swing.ImageIcon;
import javax.swing.ToolTipManager;
import javax.swing.undo.UndoableEdit;

import org.jgraph.JGraph;
import org.jgraph.graph.BasicMarqueeHandler;
import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.DefaultPort;
import org.jgraph.graph.Edge;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.GraphModel;
import org.jgraph.graph.ParentMap;

/**
 * Acts as the class filter and as a listener for both cell refresh events and NE model change
 * events. The main constructor registers it with ClassManager for cell events.
 */
public class MyGraph extends JGraph implements IClassFilter,
							IGraphCellListener,INEModelListener{
	/**
	 * Background image loaded by setBkImage from imageFilePath through ResourceManager.
	 */
	private ImageIcon icon = null;
	/**
	 * Display flags such as this one are only stored here and exposed through getters;
	 * saveBackProperty and readBackProperty copy them to and from the property file.
	 */
	private boolean expand = false; 
	private boolean draw_back = false;
	private boolean pic_deploy = false;
	private boolean draw_lable = true;
	private boolean draw_line_lable = false;
	private boolean draw_grid = false;
	/**
	 * Current link style and colour. setLineStyle(DefaultGraphCell) copies them onto each cell as
	 * it is inserted, so changing them does not restyle cells that are already shown.
	 */
	private Object line_Style = LineStyle.LINE;
	private Object line_Color = ILegend.DEFAULT_LINECOLOR;
	/**
	 * Marquee handler that receives the ICellClickAction registrations. Only the IPanel
	 * constructor creates it.
	 */
	private MyBasicMarqueeHandler handle;
	/**
	 * History stacks of models. setModel and ForwardModel push onto the backward stack and
	 * BackModel moves the current model onto the forward stack. Edit, remove and add operations
	 * loop over both stacks so that cached models stay consistent with the current one.
	 */
	private Stack modelForwardStack = new Stack();
	private Stack modelBackwardStack = new Stack();
	/**
	 * Path of the background image, empty when there is none. It is persisted as picFile.
	 */
	public String imageFilePath ="";
	/**
	 * Model passed to the main constructor. The findNeInModel overloads fall back to it when it is
	 * not the displayed model.
	 */
	MyGraphModel origmodel = null;
	/**
	 * Shared router that isLinkisCellneedAddToGraph puts on a link when other edges already join
	 * the same two cells.
	 */
	Edge.Routing router=JGraphParallelEdgeRouter.sharedInstance;
	IPanel panel = null;
	public IPanel getPanel(){
		return this.panel;
	}
	/**
	 * Makes the view read-only for the user: no editing, disconnecting, cloning, dragging or
	 * bending. Click tolerance is 2. The background colour from GlobalContext is applied only when
	 * one is set. Registering with ClassManager is what routes refresh events to GraphCellChanged.
	 */
	public MyGraph (MyGraphModel model,IPanel panel){
		super(model);
		this.panel = panel;
		this.origmodel = model;
		setEditable(false);
		setDisconnectable(false);
		setCloneable(false);
		setDisconnectOnMove(false);
		setDoubleBuffered(true);
		handle = new MyBasicMarqueeHandler(this);
		setMarqueeHandler(handle);
		getGraphLayoutCache().setSelectsAllInsertedCells(false);
		setDragEnabled(false);
		setTolerance(2);
		setBendable(false);
		Color color = (Color)GlobalContext.get(GlobalContext.GRAPHBACKCOLOR);
		if(color != null)
			this.setBackground(color);
		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
		ClassManager.getInstance().addGraphCellListener(this);
	}
	/**
	 * Uses a plain BasicMarqueeHandler and skips all setup of the main constructor, so panel,
	 * origmodel and handle stay null.
	 */
	public MyGraph(GraphModel model, GraphLayoutCache cache) {
		super(model, cache, new BasicMarqueeHandler());
	}
	/**
	 * Casts the current model, so it expects a MyGraphModel to be displayed.
	 */
	public void setRootNe(DefaultNE rootNe) {
		((MyGraphModel)getModel()).setRootNe(rootNe);
	}
	
	public DefaultNE getRootNe() {
		return ((MyGraphModel)getModel()).getRootNe();
	}
	
	public MyGraphModel getOrigModel(){
		return this.origmodel;
	}
	/**
	 * True when at least one model is on the backward stack.
	 */
	public boolean canBack() {
	    if (modelBackwardStack.isEmpty() || modelBackwardStack.size() == 0)
	      return false;
	    else
	      return true;
	}
	
	public boolean canForward() {
	    if (modelForwardStack.isEmpty() || modelForwardStack.size() == 0)
	      return false;
	    else
	      return true;
	}
	
	/**
	 * True only when the displayed model is a MyGraphModel whose root NE has a non-null parent,
	 * meaning there is a level above it.
	 */
	public boolean canUpward(){
		GraphModel model = getModel();
		if(model instanceof MyGraphModel){
			DefaultNE ne = ((MyGraphModel)model).getRootNe();
			if( ne != null){
				Object o = ne.getParent();
				if (o != null) return true;
			}
		}
		return false;
	}
	
	/**
	 * Scans the backward stack from its bottom, the oldest entry, and returns the first model
	 * whose root NE equals ne. Returns null for a non-DefaultNE argument or when nothing matches.
	 */
	public Object getDrillModel(Object ne){
		if(!(ne instanceof DefaultNE))
			return null;
		Iterator it = modelBackwardStack.iterator();
		while(it.hasNext()){
			MyGraphModel model = (MyGraphModel)it.next();
			if(model.getRootNe() != null && model.getRootNe().equals(ne)){
				return model;
			}
		}
		return null;
	}
	
	/**
	 * Removes every backward-stack model rooted at ne, not only the first. Removing through the
	 * iterator lets the scan continue without a concurrent modification error.
	 */
	public void removeModelBy(Object ne){
		if(!(ne instanceof DefaultNE))
			return;
		Iterator it = modelBackwardStack.iterator();
		while(it.hasNext()){
			MyGraphModel model = (MyGraphModel)it.next();
			if(model.getRootNe() != null && model.getRootNe().equals(ne)){
				it.remove();
			}
		}
	}
	
	/**
	 * Ignores null and the model already shown. A model absent from the backward stack (search
	 * returns -1) is pushed before it is displayed, so the displayed model is also on that stack,
	 * and repeated calls never push it twice.
	 */
	public void setModel(MyGraphModel model){
		if(model == getModel() )
			return;
		if (model != null) {
					int index = modelBackwardStack.search(model);
					if(index < 0 )
					{
						modelBackwardStack.push(model);
					}
					super.setModel(model);
		}
	}
	
	/**
	 * If the current model is not on the backward stack, or that stack is empty, it pushes the
	 * current model when it has roots and otherwise the incoming model. Otherwise it overwrites
	 * the top entry with the current model.
	 */
	public void setModel_old(MyGraphModel model) {
		if (model != null) {
			// 无根时不压栈，有根后第一根有压栈
			int index = modelBackwardStack.search(getModel());
			if( index < 0 ||   modelBackwardStack.isEmpty() )
			{
				if ( getModel().getRootCount()>0 )
				{
					modelBackwardStack.push(getModel());
				}
				else
				{
					modelBackwardStack.push( model );
				}
			}else
			{
				modelBackwardStack.setElementAt( getModel() , modelBackwardStack.size()-1);
			}
			super.setModel(model);

		}
	}

	/**
	 * Does nothing when the forward stack is empty. Displays the popped model through
	 * super.setModel, which skips the push done by this class's setModel.
	 */
	public void ForwardModel() {
		if (modelForwardStack.isEmpty())
			return;
		// 下钻时如果当前Model为空,不保存,直接过渡
		if ( !modelBackwardStack.contains(getModel())  && getModel().getRootCount()>0 )
		modelBackwardStack.push(getModel());
		MyGraphModel model = (MyGraphModel) modelForwardStack.pop();
		super.setModel(model);

	}

	/**
	 * Saves the current model for ForwardModel unless it is already on the forward stack, then
	 * pops and shows the previous model through super.setModel, so nothing is pushed back onto the
	 * backward stack.
	 */
	public void BackModel() {
		if (modelBackwardStack.isEmpty())
			return;
		if (!modelForwardStack.contains(getModel()))
			modelForwardStack.push(getModel());

		MyGraphModel model = (MyGraphModel) modelBackwardStack.pop();
		super.setModel(model);

	}
	/**
	 * Starts with an empty MyGraphModel, which also becomes origmodel.
	 */
	public  MyGraph(IPanel panel){
		this(new MyGraphModel(),panel);
	}
	public void setDrawBk(boolean draw) {
		setDrawBk(draw,true);
	}
	/**
	 * Pass redraw=false to change the flag without repainting, as when several settings are
	 * applied together.
	 */
	public void setDrawBk(boolean drawback,boolean redraw) {
		this.draw_back = drawback;
		if(redraw)
		this.repaint();
	}

	public Object getLineStyle() {
		return this.line_Style;
	}

	public void setLineStyle(Object style) {
		this.line_Style = style;
	}

	public Object getLineColor() {
		return this.line_Color;
	}

	public void setLineColor(Object lineColor) {
		this.line_Color = lineColor;
	}

	//图形网格
	public boolean getDrawGrid() {
		return this.draw_grid;
	}

	/**
	 * Grid visibility and grid snapping are switched together; enabling the grid also forces the
	 * grid colour to black.
	 */
	public void setDrawGrid(boolean draw) {
		this.draw_grid = draw;
		if (draw) {
			setGridColor(Color.black);
			setGridVisible(true);
			setGridEnabled(true);
		} else {
			setGridVisible(false);
			setGridEnabled(false);
		}
	}

	public boolean getDrawBk() {
		return this.draw_back;
	}

	//以背景形式显示
	public void setPicDeploy(boolean picdeploy) {
		this.pic_deploy = picdeploy;
	}

	public boolean getPicDeploy() {
		return this.pic_deploy;
	}

   public void setDrawNeLable(boolean drawNelabel) {
   		setDrawNeLable(drawNelabel,true);
   }
	public void setDrawNeLable(boolean drawNelabel,boolean redraw) {
		this.draw_lable = drawNelabel;
		if(redraw)
		this.repaint();
	}

	public boolean getDrawNeLabel() {
		return this.draw_lable;
	}

	public void setDrawLineLable(boolean drawlineLabel) {
		setDrawLineLable(drawlineLabel,true);
	}
	public void setDrawLineLable(boolean drawlineLabel,boolean redraw) {
		this.draw_line_lable = drawlineLabel;
		if(redraw)
			this.repaint();
		
	}


	public boolean getDrawLineLabel() {
		return this.draw_line_lable;
	}
	public String getBkImageFilePath(){
		return this.imageFilePath;
	}
	/**
	 * Always returns true. Repaints only when redraw is set.
	 */
	public boolean setBkImage(String strIcon,boolean expand) {
		return setBkImage(strIcon,expand,true);
	}
	public boolean setBkImage(String strIcon,boolean expand,boolean redraw) {
		this.icon = ResourceManager.getImageIcon(strIcon);
		imageFilePath = strIcon;
		this.expand = expand;
		if (redraw)
		this.repaint();
		return true;
	}

	public ImageIcon getBkImage() {
		return this.icon;
	}
	public boolean getExpand(){ 
		return this.expand;
	}

	public void setExpand(boolean expand) {
		this.expand = expand;
	}

	/**
	 * Returns the tooltip of the object under the mouse, wrapped in html.
	 */
	public String getToolTipText(MouseEvent event) {
        // Shows a hand cursor by default and switches to the default cursor over an NE cell. Once
        // a cell is found the event is consumed. An IFTObject user object with non-null tooltip
        // text is wrapped in html tags; every other case falls back to the component's no-argument
        // tooltip.
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        if (event != null) {
            Object cell = getFirstCellForLocation(event.getX(), event
                    .getY());
            if (cell != null || cell instanceof DefaultGraphCell) {
                if (cell instanceof DefaultNECell) {
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
                event.consume();
                Object ne = ((DefaultGraphCell)cell).getUserObject();
                if( ne instanceof IFTObject ){
                	String stip = ((IFTObject)ne).getToolTipText();
                	if(stip != null){
		                String s = "<html>";
		                s += stip + "</html>";
		                return s;
                	}
                }
            }
        }
	    return super.getToolTipText();
	}
	public void registerMouseAction(ICellClickAction action){
		handle.registerMouseAction(action);
	}
	public void removeMouseAction(ICellClickAction action){
		handle.removeMouseAction(action);
	}
	/**
	 * Only the first cell is checked, and it must be a DefaultNECell. The whole batch is inserted
	 * or skipped depending on whether that NE belongs in the current model.
	 */
	public void insert(Object[] cells, Map attributes, ConnectionSet cs, ParentMap pm,UndoableEdit[] e) {
		if(isCellneedAddToGraph((MyGraphModel)getModel(),(DefaultNECell)cells[0])){
			getGraphLayoutCache().insert(cells, attributes, cs, pm, e);
		}
	}
	/**
	 * Returns false for anything that is not a DefaultLinkCell, and false when either end port is
	 * missing from tmpmodel. When edges already join the two port parents, the parallel-edge
	 * router and line style 12 are put on the link. setLineStyle then runs, and for bezier or
	 * orthogonal styles its simple routing replaces that router.
	 */
	public boolean isLinkisCellneedAddToGraph(GraphModel tmpmodel, Object userCell) {
		boolean rr = true;
		if( userCell instanceof DefaultLinkCell )
		{
			DefaultLinkCell linkcell = (DefaultLinkCell) userCell;
			DefaultPort from = (DefaultPort) linkcell.getSource();
			DefaultPort to = (DefaultPort) linkcell.getTarget();
			if (!(tmpmodel.contains(from) && tmpmodel.contains(to))) {
				return false;
			}
			Object edges[]=null;
			edges = DefaultGraphModel.getEdgesBetween(tmpmodel, from.getParent(), to.getParent(), false);
			if(edges!=null && edges.length>0) {
				Map attr = linkcell.getAttributes();				
				GraphConstants.setRouting(attr,router);
				GraphConstants.setLineStyle(attr, 12);
				setLineStyle((DefaultGraphCell)userCell);
			}
			rr = true;
		}
		else
			rr = false;
		return rr;
	}
	boolean isCellneedAddToGraph_old(MyGraphModel tmpmodel, DefaultGraphCell userCell) {
        return true;
	}
	/**
	 * A null cell is never added. Otherwise the decision is made from the cell's NE.
	 */
	boolean isCellneedAddToGraph(MyGraphModel tmpmodel, DefaultNECell userCell) {
		if(userCell==null)
			return false;
		return isCellneedAddToGraph(tmpmodel,userCell.getNE());
	}

	/**
	 * An NE qualifies only if its parent is a DefaultNE and the model has a root. A direct child
	 * of the root always qualifies. A deeper NE needs isShowWithParent and its parent's cell among
	 * the model roots. Example: with root R, child A and grandchild B, B is added only when B
	 * shows with its parent and A is already drawn.
	 */
	boolean isCellneedAddToGraph(MyGraphModel tmpmodel, DefaultNE ne) {
		if(ne==null) return false;
		DefaultNE parent = null;
		Object pObj = ne.getParent();
		if(pObj==null || !(pObj instanceof DefaultNE))
			return false;
		parent = (DefaultNE)pObj;
		DefaultNE rootNe = tmpmodel.getRootNe();
		if(rootNe ==null)
			return false;
		if(rootNe.equals(parent))
			return true;
		if(!ne.isShowWithParent()){
			return false;
		}
		if( isCellVisible(parent,tmpmodel)&&ne.isShowWithParent()){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Linear scan of the model's roots that compares each NE cell's user object with orine using
	 * equals.
	 */
	boolean isCellVisible(DefaultNE orine, MyGraphModel tmpmodel) {
		List nes = tmpmodel.getRoots();
		for(int i=0;i<nes.size();i++){
			Object ne = nes.get(i);
			if( ne instanceof DefaultNECell){
				DefaultNECell necell = (DefaultNECell)ne;
				if( orine.equals(necell.getUserObject()) )
					return true;
			}
		}
		return false;
	}
	/**
	 * Copies the view's current style and colour onto the cell's attribute map. Bezier and
	 * orthogonal styles use simple routing plus the style's integer value, while LINE marks the
	 * line style and routing keys for removal. Cast failures, such as a line colour that is not a
	 * Color, are printed and swallowed, so the cell is still inserted.
	 */
	void setLineStyle(DefaultGraphCell cell)
	{
		try{
			Map map = cell.getAttributes();
			if(LineStyle.BEZIER.equals( line_Style ) ){
				GraphConstants.setRouting(map,GraphConstants.ROUTING_SIMPLE);
				GraphConstants.setLineStyle(map, ((Integer)LineStyle.BEZIER.getValue()).intValue());
			}
			else if(LineStyle.ORTHOGONAL.equals( line_Style )){
				GraphConstants.setRouting(map,GraphConstants.ROUTING_SIMPLE);
				GraphConstants.setLineStyle(map, ((Integer)LineStyle.ORTHOGONAL.getValue()).intValue());
			}
			else if(LineStyle.LINE.equals( line_Style )){
				GraphConstants.setRemoveAttributes(map,new Object[]{
					GraphConstants.LINESTYLE,GraphConstants.ROUTING});
			}
			if( line_Color != null)
			{
				GraphConstants.setLineColor(map , (Color) line_Color);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
	}
	/**
	 * Styles every cell before the gate check, but whether the batch is inserted depends only on
	 * cells[0] being a link with both ports in the current model. The parent map is not passed on
	 * to the layout cache.
	 */
	public void insert(Object[] cells,Map nested, ConnectionSet cs, ParentMap pm)
	{
		for(int i=0;i<cells.length;i++)
		{
			setLineStyle((DefaultGraphCell)cells[i]);
		}
		
		if(isLinkisCellneedAddToGraph((MyGraphModel)getModel(),(DefaultGraphCell)cells[0])){
			System.out.println("cells:"+cells[0]);
			getGraphLayoutCache().insert(cells, nested, cs, null, null);
		}
		
	}
	/**
	 * Routes to the five-argument overload, so cells[0] must be a DefaultNECell.
	 */
	public void insert(Object[] cells) {
		insert(cells, new Hashtable(), new ConnectionSet(), new ParentMap(),null);
	}
	/**
	 * Expands the selection to its descendants, such as ports, so children go out with their
	 * parents. It then drops the model's NE-to-cell mapping for each removed NE or link cell. A
	 * null array does nothing.
	 */
	public void removeCell(GraphModel model ,Object[] cells) {
		if(cells!=null)
		{
			cells = DefaultGraphModel.getDescendants(model,cells).toArray();
			model.remove(cells);
			for (int i = 0; i < cells.length; i++) {
				if( cells[i] instanceof DefaultNECell){
					((MyGraphModel)model).removeCellOfNE(((DefaultNECell)cells[i]).getNE());
				}else if( cells[i] instanceof DefaultLinkCell){
					((MyGraphModel)model).removeCellOfNE(((DefaultLinkCell)cells[i]).getNE());
				}
			}
		}
	}
	/**
	 * Removes the cells from the displayed model and from every cached model, so going back or
	 * forward does not show them again.
	 */
	public void remove(Object[] cells) {
		removeCell(getModel(),cells);
		for(int i = 0; i < modelForwardStack.size(); i++){
			MyGraphModel tmpmodel =(MyGraphModel) modelForwardStack.get(i);
			removeCell(tmpmodel,cells);
		}
		for(int i = 0; i < modelBackwardStack.size(); i++){
			MyGraphModel tmpmodel =(MyGraphModel) modelBackwardStack.get(i);
			removeCell(tmpmodel,cells);
		}
		// 删除根后， 堆栈里边残余
		if(  getModel().getRootCount()<=0 )
		{
			modelBackwardStack.remove( getModel()  );
		}
	}
	public void insertGroup(Object group, Object[] children) {
		getGraphLayoutCache().insertGroup(group, children);
	}
	public void toBack(Object[] cells) {
		getGraphLayoutCache().toBack(cells);
	}
	/**
	 * Only the first key of attributes is tested, so the call is meant for single-cell maps like
	 * the one GraphCellChanged builds. A non-link key skips the current model and every cached
	 * one.
	 */
	public void edit(Map attributes, ConnectionSet cs, ParentMap pm,UndoableEdit[] edits) {
		if(isLinkisCellneedAddToGraph(getModel(),attributes.keySet().toArray()[0])){
			getGraphLayoutCache().edit(attributes, cs, pm,edits);
		}
		for(int i = 0; i < modelForwardStack.size(); i++){
			MyGraphModel tmpmodel =(MyGraphModel) modelForwardStack.get(i);
			if(isLinkisCellneedAddToGraph(tmpmodel,attributes.keySet().toArray()[0])){
				tmpmodel.edit(attributes,cs,pm,edits);
			}
		}
		for(int i = 0; i < modelBackwardStack.size(); i++){
			MyGraphModel tmpmodel =(MyGraphModel) modelBackwardStack.get(i);
			if(isLinkisCellneedAddToGraph(tmpmodel,attributes.keySet().toArray()[0])){
				tmpmodel.edit(attributes,cs,pm,edits);
			}
		}
	}
	/**
	 * The current model is edited only if it holds the cell, and ILegended cells then have their
	 * NE mapping refreshed. Cached models that hold the cell are edited through a one-entry nested
	 * map even when the current model does not.
	 */
	public void editCell(Object cell, Map attributes) {
		//Don't edit removed cells!
		if(getModel().contains(cell) ){
			getGraphLayoutCache().editCell(cell, attributes);
			if(cell instanceof ILegended){
				getFtGraphModel().putCellOfNE(((ILegended)cell).getNE() , cell);
			}
		}
		Map nested = new Hashtable();
		nested.put(cell,attributes);
		
		for(int i = 0; i < modelForwardStack.size(); i++){
			MyGraphModel tmpmodel =(MyGraphModel) modelForwardStack.get(i);
			if(tmpmodel.contains(cell))
				tmpmodel.edit(nested,null,null,null);
		}
		for(int i = 0; i < modelBackwardStack.size(); i++){
			MyGraphModel tmpmodel =(MyGraphModel) modelBackwardStack.get(i);
			if(tmpmodel.contains(cell) )
				tmpmodel.edit(nested,null,null,null);
		}
	}
	
	public MyGraphModel getFtGraphModel() {
		return (MyGraphModel) getModel();
	}
	/**
	 * Looks in the current model only when nCurModel is set, then in origmodel when it is not the
	 * displayed model. Returns null when neither holds ne.
	 */
	public MyGraphModel findNeInModel(DefaultNE ne , boolean nCurModel) {
		MyGraphModel curModel = (MyGraphModel) getModel();
		if(nCurModel && curModel.containNe(ne))
			return (MyGraphModel) getModel();
		if( !curModel.equals(origmodel) && origmodel.containNe(ne))
			return origmodel;
		return null;
	}
	
	/**
	 * Same search order as the NE overload, but matches on cell containment; ne is only checked
	 * for null.
	 */
	public MyGraphModel findNeInModel(Object cell , DefaultNE ne , boolean curModel) {
		if( cell ==null || ne == null )
			return null;
		if( curModel && getModel().contains(cell))
			return (MyGraphModel) getModel();
		if( !getModel().equals(origmodel) && origmodel.contains(cell))
			return origmodel;
		return null;
	}
	
	/**
	 * Collects every cell stacked under the point, topmost first. getNextCellForLocation wraps
	 * around, so the loop stops when it returns to the top cell. Returns null, not an empty list,
	 * when nothing is under the point.
	 */
	public List getCellForLocation(double x,double y){
		Object topobj = getFirstCellForLocation(x, y);
		if(topobj == null) return null;
		List list = new ArrayList();
		list.add(topobj);
		Object objtmp = topobj;
		Object obj1 = null;
		while((obj1 = getNextCellForLocation(objtmp, x, y)) != null){
			if(obj1.equals(topobj)) break;
			list.add(obj1);
			objtmp = obj1;
		}
		return list;
	}
	
	/**
	 * The current user's string form becomes a prefix when a user is set, for example user ops
	 * gives ops.graph.property.
	 */
	public String getBackPropertyFileName(){
        String fileName = "graph.property";
        Object user = GlobalContext.get(GlobalContext.CURRENTUSER);
        if (user != null)
          fileName = user + "." + fileName;
        return fileName;
	}
	/**
	 * Always puts the user in the name through string concatenation. Network N1 with user ops
	 * gives N1.ops.graph.property, and with no user it gives N1.null.graph.property.
	 */
	public String getOltBckPropertyFileName(String OltnetName){
        String fileName = "graph.property";
        String CompleteOltName = OltnetName+"."+(GlobalContext.get(GlobalContext.CURRENTUSER))+"."+fileName ;        
        return CompleteOltName;
	}
	
	/**
	 * Resets grid, colour, labels, line style and colour, and the background image. Calling
	 * setBkImage with an empty path and expand=true skips the repaint. pic_deploy and the scale
	 * are left as they are.
	 */
	public void setDefaultBackProperty(){
		draw_grid = false;
		setDrawGrid( draw_grid );
		setBackground(GlobalContext.DEFAULTGRAPHBACKCOLOR);
		
		draw_line_lable = false;
		draw_lable = true;
		
        line_Style = LineStyle.LINE;
		line_Color = ILegend.DEFAULT_LINECOLOR;

		draw_back = false;
		imageFilePath = "";
		setBkImage( imageFilePath ,true,false);
	}
	
	
	
	/**
	 * Writes a snapshot of every display setting, including the scale, to the current user's
	 * property file.
	 */
	public void  saveBackProperty(){
		GraphBackPropertyObject pObject = new GraphBackPropertyObject(this.getBackPropertyFileName());
		pObject.bBkPic = getDrawBk();
		pObject.picDeploy = getPicDeploy();
		pObject.bGrid = getDrawGrid();
		pObject.bkColor = getBackground();
		pObject.bLinklable = getDrawLineLabel();
		pObject.bNelable = getDrawNeLabel();
		pObject.lineStyle = getLineStyle();
		pObject.lineColor = getLineColor();
		pObject.picFile = getBkImageFilePath();
		pObject.expand = getExpand();
		pObject.scale = getScale();
		pObject.save();
	}
	/**
	 * Same snapshot as saveBackProperty, written to the file named for OltnetName and the current
	 * user.
	 */
	public void  saveBackProperty(String OltnetName){
		GraphBackPropertyObject pObject = new GraphBackPropertyObject(this.getOltBckPropertyFileName(OltnetName));
		pObject.bBkPic = getDrawBk();
		pObject.picDeploy = getPicDeploy();
		pObject.bGrid = getDrawGrid();
		pObject.bkColor = getBackground();
		pObject.bLinklable = getDrawLineLabel();
		pObject.bNelable = getDrawNeLabel();
		pObject.lineStyle = getLineStyle();
		pObject.lineColor = getLineColor();
		pObject.picFile = getBkImageFilePath();
		pObject.expand = getExpand();
		pObject.scale = getScale();
		pObject.save();
	}
	/**
	 * A missing file (read returns null) or any exception falls back to the defaults. The repaint
	 * at the end runs in every case.
	 */
	public void readBackProperty() {
		try{
			GraphBackPropertyObject pObject = GraphBackPropertyObject.read(this.getBackPropertyFileName());
			if(pObject != null){
				draw_grid = pObject.bGrid;
				setDrawGrid( draw_grid );
				
				setBackground(pObject.bkColor);
				draw_line_lable = pObject.bLinklable;
				draw_lable = pObject.bNelable;
		        line_Style = pObject.lineStyle;
				line_Color = pObject.lineColor;
				pic_deploy = pObject.picDeploy;
				draw_back = pObject.bBkPic;
				imageFilePath = pObject.picFile;
				expand = pObject.expand;
				setScale( pObject.scale );
				setBkImage( imageFilePath ,pic_deploy,true);
			}else{
				setDefaultBackProperty();
			}
		}catch(Exception ex){
			ex.printStackTrace();
			setDefaultBackProperty();
		}
		this.repaint();
	}
	/**
	 * Per-network counterpart of readBackProperty, with the same fallback to defaults and the same
	 * final repaint.
	 */
	public void readBackProperty( String OltnetName ){
		try{
			GraphBackPropertyObject pObject = GraphBackPropertyObject.read(this.getOltBckPropertyFileName(OltnetName));
			if(pObject != null){
				draw_grid = pObject.bGrid;
				setDrawGrid( draw_grid );
				
				setBackground( pObject.bkColor );				
				draw_line_lable = pObject.bLinklable;
				draw_lable = pObject.bNelable;
		        line_Style = pObject.lineStyle;
				line_Color = pObject.lineColor;
				pic_deploy = pObject.picDeploy;
				draw_back = pObject.bBkPic;
				imageFilePath = pObject.picFile;
				expand = pObject.expand;
				setScale( pObject.scale );
				setBkImage( imageFilePath ,pic_deploy,true);
			}else{
				setDefaultBackProperty();
			}
		}catch(Exception ex){
			ex.printStackTrace();
			setDefaultBackProperty();
		}
		this.repaint();
	}
	/**
	 * With no accept list every class passes. Otherwise the name must match an entry, ignoring
	 * case.
	 */
	public boolean accept(String classname) {
		if(acceptClass !=null && acceptClass.length>0){
			for(int i=0;i<acceptClass.length;i++){
				if (classname.equalsIgnoreCase(acceptClass[i]))
					return true;
			}
			return false;
		}else{
			return true;
		}
	}

	/**
	 * With no reject list nothing is rejected. Matching ignores case.
	 */
	public boolean reject(String classname) {
		if(rejectClass !=null && rejectClass.length>0){
			for(int i=0;i<rejectClass.length;i++){
				if (classname.equalsIgnoreCase(rejectClass[i]))
					return true;
			}
			return false;
		}else{
			return false;
		}
	}
	public void registerAcceptClass(String [] classNames){
		acceptClass = classNames;
	}
	public void registerRejectClass(String [] classNames){
		rejectClass = classNames;
	}
	public String[] getAcceptClass(){
		return acceptClass;
	}
	public String[] getRejectClass(){
		return rejectClass;
	}
	/**
	 * The filter lists hold the arrays exactly as registered, and null means no list.
	 */
	private String [] acceptClass = null;
	private String [] rejectClass = null;
	/**
	 * Rejection wins over acceptance. The DefaultLink fallback only matters when an accept list is
	 * set and does not name the link's class, because with no list accept already returns true.
	 */
	boolean accept(IFTObject ftobject){
		String className = ftobject.getClassName();
		if( reject(className)) return false;
		if( accept(className)) return true;	
		
		if( ftobject instanceof DefaultLink ){
			return true;
		}
		return false;
	}
	/**
	 * Handles only RefreshCellEvent. For an IFTObject source, the mapped cell is refreshed with
	 * its own attributes before the event map is applied. A DefaultGraphCell source is filtered by
	 * its user object. The event map then either reconnects a link whose end changed or is applied
	 * to the cell through editCell.
	 */
	public synchronized void GraphCellChanged(EventObject e) {
		if(!(e instanceof RefreshCellEvent)) return ;
		Object cell = e.getSource();
		if( cell instanceof IFTObject){
			if( ! accept( (IFTObject)cell ) ) return ;
			Object obj = e.getSource();
			cell = getFtGraphModel().getCellOfNE(obj);
			if(cell == null) return;
			editCell(cell , ((DefaultGraphCell)cell).getAttributes() );
		}else if(cell instanceof DefaultGraphCell ){
			Object userObj = ((DefaultGraphCell)cell).getUserObject();
			if(!(userObj instanceof IFTObject)) return ;
			if(! accept( (IFTObject)userObj) ) return ;
		}else{
			return ;
		}
		
		Map map = ((RefreshCellEvent)e).getMap();
		if(map == null) return ;
		if( cell instanceof DefaultLinkCell ){
			DefaultLinkCell linkcell = ( DefaultLinkCell) cell;
			DefaultPort oldfrom = (DefaultPort) linkcell.getSource();
			DefaultPort from = oldfrom;
			DefaultPort oldto = (DefaultPort) linkcell.getTarget();
			DefaultPort to = oldto;
			Object to_ne = map.get(DefaultLink.TARGET_CHANDED);
			Object from_ne = map.get(DefaultLink.SOURCE_CHANDED);
			// With neither end changed the map holds plain attribute updates.
			if(to_ne == null && from_ne == null){
				editCell(cell,map);
				return ;
			}
			if(to_ne != null ){
				Object to_cell = NeCellFactory.getNeCell(getFtGraphModel(),to_ne);
				if( to_cell == null) return ;
				// A fresh port is added as a child of the new end NE's cell. The connection set
				// below then moves that end of the link onto it. If either NE has no cell, the
				// event is dropped.
				to = new DefaultPort();
				((DefaultGraphCell)to_cell).add(to);
				to.setParent( (DefaultGraphCell)to_cell );
			}
			if(from_ne != null ){
				Object from_cell = NeCellFactory.getNeCell(getFtGraphModel(),from_ne);
				if( from_cell == null) return ;
				from = new DefaultPort();
				((DefaultGraphCell)from_cell).add(from);
				from.setParent( (DefaultGraphCell)from_cell );
			}
			Map nested = new HashMap();
			ConnectionSet cs = new ConnectionSet();
			cs.connect(cell, from ,to );
			nested.put(cell, linkcell.getAttributes());
			// Goes through edit, so the reconnection also reaches cached models that contain the
			// link's ports.
			edit(nested, cs,null,null);
		}else if(cell instanceof DefaultNECell ){
			editCell(cell,map);
		}
	}
	/**
	 * Unwraps the change type and passes it on only for a non-null DefaultNE source.
	 */
	public void valueChanged(EventObject e) {
		if(!(e instanceof NEModelChangeEvent)) return ;
		NEModelChangeEvent event = (NEModelChangeEvent) e;
		FtOjbectChange change = (FtOjbectChange)event.getChange();
		int type = change.getChangeType();
		Object obj = e.getSource();
		if(obj == null) return;
		if(!(obj instanceof DefaultNE)) return ;
		DefaultNE ne = (DefaultNE)obj;
		valueChanged(ne,type,change.getOthers());
	}

	/**
	 * Change type 1 adds an NE cell, 3 removes it and 4 adds a link cell; every other type is
	 * ignored.
	 */
	private void valueChanged(DefaultNE obj, int type, Object[] others) {
		if( ! accept( obj ) ) return ;
		Object cell = null;
		Object ne = null;
		switch(type){
			case 1:
				addNE(obj);
				break;
			case 3:
				removeNE(obj);
				break;
			case 4:
				addLink(obj);
				break;
		}
	}
	public void setRejectClass(String [] classes){
		registerRejectClass(classes);
	}
	/**
	 * Removes the NE's cell from the current model and from every cached model, looking up the
	 * cell separately in each model because each keeps its own mapping.
	 */
	public void removeNE( DefaultNE obj ){
		Object cell = getFtGraphModel().getCellOfNE(obj);
		if( cell != null) removeCell(getModel(),new Object[]{cell});
		for(int i = 0; i < modelForwardStack.size(); i++){
			MyGraphModel tmpmodel =(MyGraphModel) modelForwardStack.get(i);
			cell = tmpmodel.getCellOfNE(obj);
			if(cell != null) removeCell(tmpmodel, new Object[]{cell});
		}
		for(int i = 0; i < modelBackwardStack.size(); i++){
			MyGraphModel tmpmodel =(MyGraphModel) modelBackwardStack.get(i);
			cell = tmpmodel.getCellOfNE(obj);
			if( cell != null ) removeCell(tmpmodel,new Object[]{cell});
		}
		// 当删除根后， 堆栈里边 有残余 针对条形图
		if(  getModel().getRootCount()<=0 )
		{
			modelBackwardStack.remove( getModel()  );
		}
	}
	/**
	 * Creates a cell for the NE in the current model when it has none and isCellneedAddToGraph
	 * allows it. It then does the same for each backward-stack model other than the current one.
	 * Only the backward stack is walked here.
	 */
	private void addNE( DefaultNE obj ){
		Object cell = getFtGraphModel().getCellOfNE(obj);
		if(cell == null && isCellneedAddToGraph((MyGraphModel)getModel() , obj)){
			cell = NeCellFactory.getNeCell( getFtGraphModel(),obj );
			insert(new Object[]{cell});
		}
		for(int i = 0; i < modelBackwardStack.size(); i++){
			MyGraphModel tmpmodel =(MyGraphModel) modelBackwardStack.get(i);
			if(tmpmodel != getModel()){
				cell = tmpmodel.getCellOfNE(obj);
				if(cell == null && (isCellneedAddToGraph( tmpmodel,obj))){
					cell = NeCellFactory.getNeCell( tmpmodel ,obj);
					tmpmodel.insert(new Object[] { cell }, new Hashtable(),
							new ConnectionSet(), new ParentMap(),null);
				}
			}
		}
	}
	/**
	 * Creates the link cell from the factory and inserts it, styled and connected to its ports,
	 * only when both ports are in the model. Sending it to the back keeps links behind NE cells.
	 * Cached backward models get the same treatment when they lack the cell.
	 */
	private void addLink( DefaultNE obj ){
		Object cell = getFtGraphModel().getCellOfNE(obj);
		if(cell == null){
			cell = NeCellFactory.getNeCell(getFtGraphModel(),obj );
			if(isLinkisCellneedAddToGraph((MyGraphModel)getModel(),cell)){
				setLineStyle((DefaultGraphCell)cell);
				DefaultLinkCell linkcell = (DefaultLinkCell) cell;
				Map attr = linkcell.getAttributes();
				Map nested = new Hashtable();
				ConnectionSet cs = new ConnectionSet();
				cs.connect(linkcell, linkcell.getSource(),linkcell.getTarget());
				nested.put(linkcell, attr);
				getGraphLayoutCache().insert( new Object[] { cell }, nested, cs, null,null);
				toBack(new Object[] {cell});
			}
		}
		for(int i = 0; i < modelBackwardStack.size(); i++){
			MyGraphModel tmpmodel =(MyGraphModel) modelBackwardStack.get(i);
			if(tmpmodel != getModel()){
				cell = tmpmodel.getCellOfNE(obj);
				if(cell == null){
					cell = NeCellFactory.getNeCell(tmpmodel,obj );
					if(isLinkisCellneedAddToGraph(tmpmodel,cell)){
						setLineStyle((DefaultGraphCell)cell);
						DefaultLinkCell linkcell = (DefaultLinkCell) cell;
						Map attr = linkcell.getAttributes();
						Map nested = new Hashtable();
						ConnectionSet cs = new ConnectionSet();
						cs.connect(linkcell, linkcell.getSource(),linkcell.getTarget());
						nested.put(linkcell, attr);
						tmpmodel.insert( new Object[] { cell }, nested, cs, null,null);
						toBack(new Object[] {cell});
					}
				}
			}
		}
	}
	public void setAcceptClass(String[] classes) {
		registerAcceptClass(classes);
	}

}
