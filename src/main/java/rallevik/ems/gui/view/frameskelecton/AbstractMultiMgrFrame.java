/*
 * Frame base split into a left function area, a top-right browse area and a bottom-right process
 * area. Each area is a view container owned by this frame, and the frame shares one data change
 * handler with its views. Construction opens the subclass's function view, hands it the OLT, and
 * opens the message view before the panes are laid out.
 */
package rallevik.ems.gui.view.frameskelecton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JSplitPane;

import rallevik.ems.gui.common.event.DataChangeHandler;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;

public abstract class AbstractMultiMgrFrame extends BasicSimpleForm {

	/**
	 * Passing this frame as owner is what lets views find it through getOwner.
	 */
	private ViewContainer functionViewContainer = new ViewContainer(this);

	private ViewContainer browseViewContainer = new ViewContainer(this);

	private ViewContainer processViewContainer = new ViewContainer(this);
	
	private DataChangeHandler dataChangeHandler = new DataChangeHandler();

	private JSplitPane HSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

	private JSplitPane VSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	
	private OltObject olt;
	
	public AbstractMultiMgrFrame(OltObject olt) {
		this.setLayout(new BorderLayout());
		// olt is set before init because init passes it to the function view.
		this.olt = olt;
		this.init();
	}

	protected abstract String getFunctionViewName();

	public String getMessageViewName() {
		return MessageView.class.getName();
	}

	public void init() {
		this.setPreferredSize(new Dimension(1000, 600));
		this.setPreferredSize(new Dimension(1000, 600));
		// The cast requires getFunctionViewName to name an AbstractFunctionView subclass.
		AbstractFunctionView functionView = (AbstractFunctionView) functionViewContainer
				.openView(getFunctionViewName());
		functionView.initFunctionView(olt);
		processViewContainer.openView(getMessageViewName());
		HSplitPane.setDividerSize(0);
		VSplitPane.setTopComponent(browseViewContainer);
		VSplitPane.setDividerSize(0);
		VSplitPane.setBottomComponent(processViewContainer);
		HSplitPane.setLeftComponent(functionViewContainer);
		HSplitPane.setRightComponent(VSplitPane);
		this.setBackground(new Color(0, 0, 0));
		this.add(HSplitPane, BorderLayout.CENTER);
		// Places the dividers 200 pixels from the left and 420 from the top. The double overloads
		// instead take a fraction from 0.0 to 1.0 of the pane size.
		setFunctionAreaWidth(200);
		setBrowerAreaHeight(420);
	}

	public int getOltId() {
		return olt.getId();
	}
	
	public OltObject getOlt() {
		return olt;
	}
	/**
	 * 重/新设左操作功能区的宽.
	 * 
	 * @param width
	 */
	public void setFunctionAreaWidth(int width) {
		HSplitPane.setDividerLocation(width);
	}

	/**
	 * 重/新设左操作功能区的宽.
	 * 
	 * @param proportion
	 */
	public void setFunctionAreaWidth(double proportion) {
		HSplitPane.setDividerLocation(proportion);
	}

	public void setBrowerAreaHeight(int heigt) {
		VSplitPane.setDividerLocation(heigt);
	}

	public void setBrowerAreaHeight(double proportion) {
		VSplitPane.setDividerLocation(proportion);
	}

	public ViewContainer getBrowseViewContainer() {
		return browseViewContainer;
	}

	public ViewContainer getProcessViewContainer() {
		return processViewContainer;
	}

	public DataChangeHandler getDataChangeHandler() {
		return this.dataChangeHandler;
	}
}
