/*
 * Shows one device picture centred inside a scroll pane that fills the panel. The picture file is
 * chosen once in the constructor by an exact match on the numeric device type. refresh has an
 * empty body, so the image stays as chosen at construction.
 */
package rallevik.ems.gui.view.install.equipmentMgr.background.page;

import com.ibm.jtc.AbstractViewController;
import com.rallevik.commons.utility.io.FileHelper;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.optswing.OptLabel;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * 
 * 简要页面面板
 */
public class SimplePage extends AbstractViewController {

	// OLT简要信息图片面板
	private OptLabel onuImage = new OptLabel("");

	// OLT简要信息绘制面板
	private JScrollPane m_topPanel = new JScrollPane();

	private ImageIcon onuImageicon = null;

	/**
	 * Computed once when the class loads, from the configured image path plus the "ne" folder and
	 * a path separator.
	 */
	private static final String ONU_IMAGE_PATHNAME = OptGUIConfig.getImagePath() + "ne"
			+ FileHelper.getPathSeparator();

	/**
	 * 构造函数，指定OLT设备类型
	 * 
	 * @param deviceType - OLT设备类型
	 */
	public SimplePage(int deviceType) {
		OptPanelFactory.createBorderPanel(this);
		// A device type that matches no branch keeps this default.
		String iconPath = "";
		// Branches are tested in order and the first equal value wins. Several device types share
		// the same image file.
		if (65540 == deviceType)
			iconPath = ONU_IMAGE_PATHNAME + "sicom3000.png";
		else if (262149 == deviceType)
			iconPath = ONU_IMAGE_PATHNAME + "sicom3000.png";
		else if (131072 == deviceType)
			iconPath = ONU_IMAGE_PATHNAME + "sicom3024.png";
		else if (1507329 == deviceType)
			iconPath = ONU_IMAGE_PATHNAME + "sicom3024.png";
		else if (917510 == deviceType)
			iconPath = ONU_IMAGE_PATHNAME + "sicom3024.png";
		else if (917509 == deviceType)
			iconPath = ONU_IMAGE_PATHNAME + "sicom3024.png";
		else if (1441793 == deviceType)
			iconPath = ONU_IMAGE_PATHNAME + "sicom3024.png";
		else if (196609 == deviceType)
			iconPath = ONU_IMAGE_PATHNAME + "sicom3024_EX.gif";
		else if (262146 == deviceType)
			iconPath = ONU_IMAGE_PATHNAME + "sicom3000_BA.png";
		else if (33554432 == deviceType)
			iconPath = ONU_IMAGE_PATHNAME + "sicom4000.png";

		onuImageicon = new ImageIcon(iconPath);
		onuImage.setIcon(onuImageicon);
		onuImage.setHorizontalAlignment(SwingConstants.CENTER);
		onuImage.setVerticalAlignment(SwingConstants.CENTER);
		// Putting the label in the viewport lets the scroll pane show scroll bars when the image
		// is larger than the panel.
		m_topPanel.getViewport().add(onuImage);
		add(m_topPanel, BorderLayout.CENTER);
	}

	/**
	 * 刷新该面板
	 * 
	 * @param node
	 */
	public void refresh(OltNode node) {
	}
}
