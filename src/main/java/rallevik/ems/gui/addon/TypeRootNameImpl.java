/*
 * Builds a small form for renaming the root NE. It shows one text field, filled from
 * DefaultNE.ROOTNE when the form is built, with OK and Cancel buttons. OK trims the input, rejects
 * an empty name, passes the old and new names to DesOlt, and closes the form. The form is kept as
 * a single instance that OK, Cancel and doFormClose reset, so the next getInstanse reads the
 * current name again. getRootName and SetRootName read and write a rootname element in a
 * language-specific XML file under the working directory, with external entities turned off, and
 * SetRootName also renames the root NE.
 */
package rallevik.ems.gui.addon;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.AbstractLegend;
import com.rallevik.graph.network.DefaultNE;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JPanel;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class TypeRootNameImpl extends BasicSimpleForm {

	
	
	/**
	 * action listener
	 */
	private final OptViewActionListener m_actionListener = new OptViewActionListener();

	/**
	 * Captured from the root NE when the form is built, then sent with the new name on OK.
	 */
	private String oldName = "";
	private String newName = "";
	

	/**
	 * Set to null on OK, Cancel and doFormClose, so the next getInstanse builds a new form with
	 * the current root name.
	 */
	private static TypeRootNameImpl typeRoot = null;
	
	//按钮:确定,取消
	private final OptButton m_butModify = new OptButton(
			rallevik.ems.gui.view.install.neConfig.olt.Messages.getString("OltPropertyPanel.OK"),
			AbstractLegend.getClassIcon("login.confirm"),
			m_actionListener);

	
	/**
	 * Both buttons share m_actionListener, which is declared above them so it is already set when
	 * their initializers run.
	 */
	private final OptButton m_butCancel = new OptButton(
			rallevik.ems.gui.view.install.neConfig.olt.Messages.getString("OltPropertyPanel.Cancel"),
			AbstractLegend.getClassIcon("login.confirm"),
			m_actionListener);
	
	//输入框：根节点名称
	private final OptTextField m_txtRootName = new OptTextField(rallevik.ems.gui.view.install.neConfig.olt.Messages
			.getString("Device.RootNodeName"),8,50);

	
	/**
	 * 获取单例窗口
	 */
	public static TypeRootNameImpl getInstanse(){
		if(typeRoot == null){
			typeRoot = new TypeRootNameImpl();
		}
		return typeRoot;
	}
	public TypeRootNameImpl() {
		drawCreateTabbedPane();
		EmsTool tc=new EmsTool();
		tc.addKeyEventPostProcessor(this);
	}


	/**
	 * 创建该frame中的所有组件
	 */
	private void drawCreateTabbedPane() {
		
		//初始化根节点名称
		initCreateSubnetPanel();

		//绘制根节点名称输入panel
		JPanel conPanel = createCreateInfoPanel();


		//绘制"确认","取消"按钮
		JPanel actionPanel = createActionPanel();

		OptPanelFactory.createBorderPanel(this);
	
		this.add(conPanel, BorderLayout.CENTER);
		this.add(actionPanel, BorderLayout.SOUTH);
		this.setSize(500,112);

	}


	/**
	 * 用当前根节点名称初始化输入框
	 * 
	 */
	private void initCreateSubnetPanel() {
		m_txtRootName.setText(DefaultNE.ROOTNE.getName());
		oldName = DefaultNE.ROOTNE.getName();
	}

	/**
	 * 绘制根节点名称输入Panel
	 * 
	 * @return JPanel Panel
	 */
	private JPanel createCreateInfoPanel() {

		OptLabelCompInf[] compPros = {m_txtRootName};

		JPanel conPanel = LayoutHelper.createLabCompBoxGrid(compPros,
				compPros.length);

		return LayoutHelper.createTitlePanel(conPanel, "");
	}

	/**
	 * 创建操作Panel
	 * 
	 * @return
	 */
	private JPanel createActionPanel() {

		//"确定","取消"按钮
		JComponent[] buttons = new JComponent[2];
		buttons[0] = m_butModify;
		buttons[1] = m_butCancel;
		
	

		//创建按钮Panel
		return ActionPanelHelper.createActionPanel(buttons);
	}


	/**
	 * Paths are resolved from the user.dir working directory, for example user.dir, separator,
	 * "resources", separator, "config", separator, then the file name.
	 */
	private static final String CurrentDir = System.getProperty("user.dir")
		+ FileHelper.getPathSeparator();

	private static final String ConfigDir = CurrentDir + "resources"
		+ FileHelper.getPathSeparator() + "config"
		+ FileHelper.getPathSeparator();

	/**
	 * Picks the Chinese file only when the UI language equals "Chinese" exactly; any other value,
	 * including a different case, picks the English file.
	 */
	private static String getXMLFile() {
		String xmlFile = "";
		if (OptGUIConfig.getUILanguage().equals("Chinese")) {
			xmlFile = "CNeutralConfig.xml";
		} else {
			xmlFile = "ENeutralConfig.xml";
		}

		return xmlFile;

	}
	/**
	 * Loads the config file for the current language and puts the rootname text into the input
	 * field, replacing the text taken from the root NE.
	 */
	public void getRootName(){
		Document doc = null;// 文档
		SAXBuilder builder = new SAXBuilder();
		// 禁止解析外部实体
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		String filepath = ConfigDir + getXMLFile();
		// 读取配置文件
		try {
			doc = builder.build(new File(filepath));
		} catch (JDOMException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 读取节点
		Element root = doc.getRootElement();
		// Shows the text of the rootname element under the document root.
		Element user = root.getChild("rootname");
		m_txtRootName.setText(user.getText());
	}
	
	
	/**
	 * Writes rootName into the rootname element of the same config file and sets it on
	 * DefaultNE.ROOTNE. The root NE name is set on every path: a parse or read failure sets it and
	 * returns false, and after the write attempt the finally block sets it.
	 */
	public boolean SetRootName(String rootName){
		
		Document doc = null;// 文档
		SAXBuilder builder = new SAXBuilder();
		// 禁止解析外部实体
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		String filepath = ConfigDir + getXMLFile();
		// 读取配置文件
		try {
			doc = builder.build(new File(filepath));
		} catch (JDOMException e) {
			DefaultNE.ROOTNE.setName(rootName);
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			DefaultNE.ROOTNE.setName(rootName);
			e.printStackTrace();
			return false;
		}
		// 修改节点
		Element root = doc.getRootElement();
		Element user = root.getChild("rootname");
		user.setText(rootName);
		FileWriter fileout;
		try {
			fileout = new FileWriter(filepath);
			// The file is rewritten in pretty format with GB2312 declared as its encoding.
			Format format = Format.getPrettyFormat();
			format.setEncoding("GB2312");
			XMLOutputter xmlout = new XMLOutputter();
			xmlout.setFormat(format);
			xmlout.output(doc, fileout);
			fileout.close();

		} catch (Throwable exc) {
			
			exc.printStackTrace();
			return true;
		}finally{
			DefaultNE.ROOTNE.setName(rootName);
		}
		
		return true;
	}
	/** 
	 * 窗口关闭前处理事件
	 * @return boolean
	 */
	public boolean doFormClose() {
		typeRoot=null;
		closeSimpleForm();
		return true;
	}

	

	/**
	 * 按钮事件处理
	 */
	private class OptViewActionListener extends OptActionListener {

		
		/**
		 * Function:
		 * @param event
		 */
		public void actionPerformed(ActionEvent event) {

			System.out.println("[SubnetCreatePanel] create button is clicked");

			Object objSrc = event.getSource();
			// The two buttons are told apart by comparing references with the event source.
			if (objSrc == m_butModify) {

				// Leading and trailing blanks are trimmed, so an input of only spaces counts as
				// empty and keeps the form open with a message.
				newName = m_txtRootName.getText().trim();
				if ("".equals(newName)) {
					OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
							rallevik.ems.gui.view.install.neConfig.olt.Messages.getString("TypeRootNameImpl.NameNotEmpty"));
					return;
				}
				
				// The rename goes through DesOlt with the name captured when the form opened, and
				// the form closes right after the call.
				DesOlt.createSingleton().setRootName(oldName, newName);
					typeRoot=null;
					closeSimpleForm();

				

			} else if(objSrc == m_butCancel){
				typeRoot=null;
				closeSimpleForm();
			}

		}

	}
	/**
	 * Function: 
	 * @param arg
	 * void
	 */
	public static void main(String[] arg) {
		// Standalone start: loads the GUI config, returning if that fails, applies the UI look,
		// then shows a new form with no parent.
		try {
			OptGUIConfig.load();
		} catch (IOException ex) {
			ex.printStackTrace();
			return;
		}
		OptUI.setUI();
		
		TypeRootNameImpl at =new TypeRootNameImpl();
		at.showSimpleForm(null, "编辑根节点名称");
		
	}
	

}
