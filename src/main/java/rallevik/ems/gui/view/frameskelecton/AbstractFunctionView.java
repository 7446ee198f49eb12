/*
 * Base for the left-hand function menu of a multi-manager frame. It reads a plugin XML file for
 * the group named by the subclass, turns each Function element into a clickable label, and stacks
 * the labels in one column. The file is read once, during construction, and user level 3 sees only
 * a subset of entries. A click opens the named browse view in the owner's browse area, then passes
 * it with the name initViewData to the message view's invoke.
 */
package rallevik.ems.gui.view.frameskelecton;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import rallevik.ems.common.utility.ConfigFilePath;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.utility.XmlHelper;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.view.top.item.NodeInfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 功能菜单试图. 
 */
public abstract class AbstractFunctionView extends AbstractView {

	private static final String CurrentDir = System.getProperty("user.dir")
			+ FileHelper.getPathSeparator();

	/**
	 * Icon folder: the working directory followed by resources, image, toolBar, olt and function.
	 * It ends with a separator so an image attribute can be appended directly.
	 */
	private static final String ImageDir = CurrentDir + "resources" //$NON-NLS-1$
			+ FileHelper.getPathSeparator() + "image" //$NON-NLS-1$
			+ FileHelper.getPathSeparator() + "toolBar" //$NON-NLS-1$
			+ FileHelper.getPathSeparator() + "olt" + FileHelper.getPathSeparator() + "function" + FileHelper.getPathSeparator(); //$NON-NLS-1$

	/**
	 * Names the folder under the plugin config directory that holds this menu's XML. It is called
	 * from the constructor, before subclass fields are initialized.
	 */
	public abstract String getFunctionGroupName();

	public AbstractFunctionView() {
		setLayout(new BorderLayout());
		add(new JScrollPane(getContentPanel()), BorderLayout.CENTER);
	}

	public JPopupMenu getTabMenu() {
		return null;
	}

	public String getName() {
		return Messages.getString("EquMgrFunctionView.ManageFunction"); //$NON-NLS-1$
	}

	public Icon getIcon() {
		return null;
	}

	public boolean grantClose() {
		return false;
	}

	/**
	 * Unlike the browse view version this does not check for a missing view container, so the view
	 * must be placed in a container first.
	 */
	protected AbstractMultiMgrFrame getOwner() {
		Object owner = getViewContainer().getOwner();
		if (owner instanceof AbstractMultiMgrFrame) {
			return (AbstractMultiMgrFrame) owner;
		}
		return null;
	}

	public void initFunctionView(NodeInfo nodeinfo) {
	}

	private IBrowseView openBrowseView(String className) {
		AbstractMultiMgrFrame mgr = getOwner();
		if (mgr != null) {
			return (IBrowseView) mgr.getBrowseViewContainer().openView(
					className);
		}
		return null;
	}

	private IMessageView openMessageView() {
		AbstractMultiMgrFrame mgr = getOwner();
		if (mgr != null) {
			return (IMessageView) mgr.getProcessViewContainer().openView(
					MessageView.class.getName());
		}
		return null;
	}

	private boolean isOpenOfBrowseView(String className) {
		return getOwner().getBrowseViewContainer().getView(className) != null;
	}

	private void setSelectedOfBrowseView(String className) {
		getOwner().getBrowseViewContainer().setSelectedView(className);
	}

	/**
	 * 获取功能区动作组.
	 * 
	 * @param functionGroupName
	 *            动作组名称.
	 * @return 返回动作组.
	 */
	private FunctionAction[] getFunctionActions(String functionGroupName) {
		// For group "equ" this is the config path with plugin, equ and plugin_zh.xml appended when
		// the UI language is exactly "Chinese", and with plugin.xml otherwise.
		String filename = ConfigFilePath.getConfigFilePath() + "plugin" //$NON-NLS-1$
				+ File.separator + functionGroupName + File.separator
				+ (OptGUIConfig.getUILanguage().equals("Chinese") ? "plugin_zh.xml" : "plugin.xml"); //$NON-NLS-1$
		Vector functionV = new Vector();
		try {
			File file = new File(filename);
			if (file != null) {
				Document doc = XmlHelper.getDocument(file);
				Element root = doc.getDocumentElement();
				Element[] functions = XmlHelper.getElements(root, "Function"); //$NON-NLS-1$
				int temp = UserAccountMgr_m.getInstance().getCurrentUserInfo()
						.getUserLevel();
				// Any level other than 3 takes every Function element in document order.
				if (temp != 3) {
					for (int i = 0; i < functions.length; i++) {
						// Each action takes its label from the name attribute, its target class
						// from browseView, and its icon from ImageDir plus the image attribute.
						functionV
								.add(new FunctionAction(
										XmlHelper.getElementAttribute(
												functions[i], "name"), //$NON-NLS-1$
										XmlHelper.getElementAttribute(
												functions[i], "browseView"), //$NON-NLS-1$
										new ImageIcon(ImageDir
												+ XmlHelper
														.getElementAttribute(
																functions[i],
																"image")))); //$NON-NLS-1$
					}
				} else {
					// user level 3 only gets the first, second and fifth function
					for (int i = 0; i < functions.length; i++) {
						if (i == 0 || i == 1 || i == 4) {
							functionV
									.add(new FunctionAction(
											XmlHelper.getElementAttribute(
													functions[i], "name"), //$NON-NLS-1$
											XmlHelper.getElementAttribute(
													functions[i], "browseView"), //$NON-NLS-1$
											new ImageIcon(ImageDir
													+ XmlHelper
															.getElementAttribute(
																	functions[i],
																	"image")))); //$NON-NLS-1$
						}
					}
				}
			}
		} catch (Exception ex) {
			// A failure part-way keeps the actions already collected; the loop simply stops at the
			// failing element.
			Debugger.getLogger().logExcept("getFunctionActions", ex); //$NON-NLS-1$
		} finally {
			// Returning from finally hands back whatever was collected, possibly an empty array,
			// and discards any exception still pending, so callers always get an array.
			return (FunctionAction[]) functionV
					.toArray(new FunctionAction[0]);
		}
	}

	/**
	 * 动作组界面元素面板.
	 */
	private JPanel gridPanel;

	/**
	 * 功能名称——功能动作键值队.
	 */
	private HashMap map = new HashMap();

	/**
	 * 总功能区面板.
	 * 
	 * @return 返回该面板.
	 */
	private JPanel getContentPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		FunctionAction FunctionActions[] = getFunctionActions(getFunctionGroupName());
		// The grid has one row per action. With no actions it becomes GridLayout(0, 1), which is
		// allowed because the single column fixes the layout.
		GridLayout grid = new GridLayout(FunctionActions.length, 1);
		gridPanel = new JPanel(grid);
		for (int i = 0; i < FunctionActions.length; i++) {
			// Keys are label texts, so a repeated name replaces the earlier map entry while both
			// labels stay on the panel.
			map.put(FunctionActions[i].getFunctionName(), FunctionActions[i]);
			gridPanel.add(FunctionActions[i]);
		}
		panel.add(gridPanel, BorderLayout.NORTH);
		return panel;
	}

	/**
	 * 隐藏动作组中一动作.
	 * 
	 * @param functionName 动作名称.
	 */
	public void hideFunctionAction(String functionName) {
		// Looks the label up by its text in the map filled by getContentPanel, so it works only
		// for names read from the plugin file.
		gridPanel.remove((FunctionAction) map.get(functionName));
	}

	/**
	 * 动作组中的一动作.
	 */
	private class FunctionAction extends JLabel implements Action {

		/**
		 * 动作边界.
		 */
		private FunctionActionBorder border = new FunctionActionBorder(
				Color.WHITE, Color.LIGHT_GRAY);

		/**
		 * 动作执行类.
		 */
		private String browseViewClassName;

		/**
		 * 构造器.
		 * 
		 * @param name
		 *            动作名称.
		 * @param browseViewClassName
		 *            动作被执行类.
		 */
		public FunctionAction(String name, String browseViewClassName, Icon image) {
			super(name, image, SwingConstants.CENTER);
			this.browseViewClassName = browseViewClassName;
			setIconTextGap(5);
			setBackground(new Color(236, 233, 216));
			setOpaque(true);
			setToolTipText(name);
			setVerticalAlignment(SwingConstants.CENTER);
			setHorizontalAlignment(SwingConstants.LEFT);
			setBorder(border);
			// Each label prefers its icon's size, and GridLayout then gives every row the size of
			// the largest one.
			setPreferredSize(new Dimension(image.getIconWidth(), image
					.getIconHeight()));
			setForeground(Color.DARK_GRAY);
			init();
		}

		public FunctionAction(String name, Icon icon, String browseViewClassName) {
			this(name, browseViewClassName, icon);
		}
		
		/**
		 * 内部初始化.
		 */
		private void init() {
			addMouseListener(new MouseListener() {
				public void mouseClicked(MouseEvent e) {
					// A click becomes an ActionEvent with id 0 whose command is the label text.
					// Any exception from the action is printed instead of reaching the event
					// thread.
					ActionEvent event = new ActionEvent(FunctionAction.this, 0,
							FunctionAction.this.getText());
					try {
						FunctionAction.this.actionPerformed(event);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

				public void mouseEntered(MouseEvent e) {
					// Hover and press use a dark slate background with light grey text, while exit
					// and release restore the beige idle look; each change is followed by a
					// repaint.
					setBackground(new Color(89, 106, 122));
					setForeground(new Color(211, 216, 218));
					repaint();
				}

				public void mouseExited(MouseEvent e) {
					setBackground(new Color(236, 233, 216));
					setForeground(Color.DARK_GRAY);
					repaint();
				}

				public void mousePressed(MouseEvent e) {
					setBackground(new Color(89, 106, 122));
					setForeground(new Color(211, 216, 218));
					repaint();
				}

				public void mouseReleased(MouseEvent e) {
					setBackground(new Color(236, 233, 216));
					setForeground(Color.DARK_GRAY);
					repaint();
				}
			});
		}

		/**
		 * 动作被执行处调用.
		 * 
		 * @param e
		 */
		public void actionPerformed(ActionEvent e) {
			try {
					// With no owner both open helpers return null, and the resulting exception is
					// caught and logged with the label text and target class.
					IBrowseView browseView = openBrowseView(browseViewClassName);
					openMessageView()
							.invoke(browseView, "initViewData"); //$NON-NLS-1$
			} catch (Exception ex) {
				Debugger.getLogger().logExcept(getText() + "BrowseView: " //$NON-NLS-1$
						+ browseViewClassName, ex);
			}
		}

		/**
		 * 动作接口.
		 * 
		 * @param key
		 *            key return null.
		 */
		public Object getValue(String key) {
			// Every key reads as null and putValue stores nothing. The enabled state and
			// property-change listeners that Action requires come from the JLabel itself.
			return null;
		}

		/**
		 * 
		 * @param key
		 *            key.
		 * @param value
		 *            值.
		 */
		public void putValue(String key, Object value) {
		}

		/**
		 * 返回动作名称.
		 * 
		 * @return 动作名称.
		 */
		public String getFunctionName() {
			return getText();
		}
	}

	/**
	 * 动作边界.
	 */
	private class FunctionActionBorder extends EmptyBorder {
		private Color topColor;
		private Color bottomColor;

		/**
		 * A dash array of 2 draws 2-unit dashes separated by 2-unit gaps, with a 0.2 stroke width.
		 */
		private float dash1[] = { 2.0f };
		private BasicStroke stroke = new BasicStroke(0.2f, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f);
		private Rectangle2D mfRect = new Rectangle2D.Float();
		private Color mfColor = new Color(151, 160, 172);

		/**
		 * 构造器.
		 * 
		 * @param topColor
		 *            顶部边界颜色.
		 * @param bottomColor
		 *            底部边界颜色.
		 */
		public FunctionActionBorder(Color topColor, Color bottomColor) {
			// Insets of 0 top, 1 left, 0 bottom and 1 right.
			super(0, 1, 0, 1);
			this.topColor = topColor;
			this.bottomColor = bottomColor;
		}

		/**
		 * 构造器.
		 * 
		 * @param color
		 *            组件边界颜色.
		 */
		public FunctionActionBorder(Color color) {
			this(color, color);
		}

		/**
		 * 绘制底部虚线边界.
		 * 
		 * @param c
		 * @param g
		 * @param x
		 * @param y
		 * @param width
		 * @param height
		 */
		public void paintBorder(Component c, Graphics g, int x, int y, int width,
				int height) {

			Graphics2D g2d = (Graphics2D) g;
			g2d.setColor(mfColor);
			mfRect.setRect(x, y, width - 1, height - 1);
			g2d.setStroke(stroke);
			// Only one dashed line is painted, across the last pixel row of the component, from x
			// to x + width.
			g2d.drawLine(x, y + height - 1, x + width, y + height - 1);
		}
	}

	public void setColor(Color topColor, Color bottomColor) {
	}
}
