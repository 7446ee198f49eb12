/*
 * A shared popup menu of actions for one OLT row. getInstance builds the menu once, rebinds the
 * target OltObject on every call, and returns it so the caller can show it. The equipment,
 * properties and delete items each fire the one shared ViewEvent, carrying a numeric code and the
 * current OLT, to the AMOltConfig listener registered in the constructor. The fault item instead
 * opens the fault manager frame.
 */
package rallevik.ems.gui.view.install.neConfig.olt;

import com.ibm.jtc.AbstractViewController;
import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.authority.AuthorityConfigFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import rallevik.ems.gui.draw.optswing.OptMenuItem;
import rallevik.ems.gui.draw.optswing.OptPopupMenu;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.alarm.faultMgr.mainFrame.FaultMgrMainFrame;

public class OltTablePopupMenu extends AbstractViewController {
	/**
	 * The single shared menu. After clearInstance nulls it, the next getInstance builds a new menu
	 * and registers the listener again.
	 */
	private static OltTablePopupMenu instance;

	private final OptMenuItem miEquMgr = new OptMenuItem(//按钮
			Messages.getString("OltTablePopupMenu.Equipment_Manger"));

	private final OptMenuItem miFaultMgr = new OptMenuItem(//按钮
			Messages.getString("OltTablePopupMenu.Fault_Manger"));

	private final OptMenuItem miPMMgr = new OptMenuItem(//按钮
			Messages.getString("OltTablePopupMenu.Performance_Manger"));

	/**
	 * The only item built with an authority value, looked up for OltTablePanel under the key
	 * "deleteolt".
	 */
	private final OptMenuItem miDelete = new OptMenuItem(
			Messages.getString("OltTablePopupMenu.Delete"),
			AuthorityConfigFactory.getAuthority(OltTablePanel.class,
					"deleteolt"));

	private final OptMenuItem miProperty = new OptMenuItem(
			Messages.getString("OltTablePopupMenu.Properties"));

	private OptPopupMenu menu;

	/**
	 * The OLT that the item actions act on. It is replaced on every getInstance call, so a click
	 * uses whatever object was passed last, null included.
	 */
	private OltObject oltObject;

	private OltTablePopupMenu() {
		// One ViewEvent is reused by every item, so each click overwrites the code and data left
		// by the previous one.
		viewEvent = new ViewEvent(this);
		drawMenu();
		addViewListener(AMOltConfig.getInstance());
	}

	/**
	 * Callers must pass the row's object here before calling show, because the actions read
	 * oltObject only when clicked.
	 */
	public static OltTablePopupMenu getInstance(OltObject obj) {
		if (instance == null)
			instance = new OltTablePopupMenu();
		instance.setNode(obj);
		return instance;
	}

	public static void clearInstance() {
		if (instance != null) {
			instance = null;
		}
	}

	public void show(Component comp, int x, int y) {
		this.getMenu().show(comp, x, y);
	}

	private OptPopupMenu getMenu() {
		if (menu == null)
			menu = new OptPopupMenu();
		return menu;
	}

	private void drawMenu() {
		initMenu();
		this.getMenu().add(miEquMgr);
		this.getMenu().add(miFaultMgr);
		this.getMenu().add(miPMMgr);
		this.getMenu().addSeparator();
		this.getMenu().add(miDelete);
		this.getMenu().add(miProperty);
	}

	private void initMenu() {

		miFaultMgr.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionEvent) {
				// This action ignores oltObject and passes null to the fault manager frame.
				FaultMgrMainFrame.getFrame().showNewFrame(null);
			}
		});

		miEquMgr.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				// The code and data must both be set before firing, because the event object is
				// shared across the items.
				viewEvent.setMajor(5101);
				viewEvent.setData(oltObject);
				connToAM(viewEvent);
			}
		});

		miProperty.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				viewEvent.setMajor(321);
				viewEvent.setData(oltObject);
				connToAM(viewEvent);
			}
		});

		miDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				viewEvent.setMajor(303);
				viewEvent.setData(oltObject);
				connToAM(viewEvent);
			}
		});

	}

	private void setNode(OltObject node) {
		oltObject = node;
	}

	private void connToAM(ViewEvent e) {
		fireViewEvent(e);
	}
}
