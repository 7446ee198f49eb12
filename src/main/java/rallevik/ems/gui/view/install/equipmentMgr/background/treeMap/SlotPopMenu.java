/*
 * Builds a right-click menu for one slot and turns each click into a view event that carries that
 * slot. The constructor creates the Create, Delete, Properties, Port info and Restart items
 * through lazy getters and adds them to one popup. Each call to show first uses the slot's device
 * type to choose which items are enabled, then displays the popup. Every item shares one
 * ViewEvent, which conn2AM fills with an action code and the slot before firing it.
 */
package rallevik.ems.gui.view.install.equipmentMgr.background.treeMap;

import com.ibm.jtc.AbstractViewController;
import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.authority.AuthorityConfigFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

import rallevik.ems.gui.draw.optswing.OptMenuItem;
import rallevik.ems.gui.draw.optswing.OptPopupMenu;
import rallevik.ems.gui.model.install.slot.SlotObject;
import rallevik.ems.gui.view.EmsGuiViewEvent;

public class SlotPopMenu extends AbstractViewController {

	private OptMenuItem miCreate;
	private OptMenuItem miDelete;
	private OptMenuItem miProperty;
	private OptMenuItem miPortInfo;
	private OptMenuItem miReStart;	
	private SlotObject slotObject;	
	private OptPopupMenu menu;
	/**
	 * Items in the index order the boolean filter arrays follow: 0 Create, 1 Delete, 2 Properties,
	 * 3 Port info, 4 Restart.
	 */
	private JComponent[] menuItems;
	
	public SlotPopMenu(SlotObject slot){
		 viewEvent = new ViewEvent(this);
		 slotObject = slot;
		 drawMenu();
	}

	private OptPopupMenu getMenu() {
		if (menu == null) {
			menu = new OptPopupMenu();
		}
		return menu;
	}
	
	private SlotObject getSlotObject() {
		return slotObject;
	}
	
	/**
	 * Reuses the event built in the constructor and overwrites its major code and data, so
	 * listeners always receive the slot this menu was built for.
	 */
	private void conn2AM(int major){
		viewEvent.setMajor(major);
		viewEvent.setData(getSlotObject());
		fireViewEvent(viewEvent);
	}

	private OptMenuItem getMiDelete() {
		if (null == miDelete) {
			// Built only on the first call. The label comes from the messages bundle and the
			// authority value is looked up under the item's field name. A click fires code 303
			// with the slot.
			miDelete = new OptMenuItem(Messages.getString("EquipConfigTreePopMenu.Delete"),(getAuthorityLevel("miDelete")));
			miDelete.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent actionEvent) {
						conn2AM(303);
				}
			});			
		}
		return miDelete;
	}
	
	private OptMenuItem getMiCreate() {
		if (null == miCreate) {
			miCreate = new OptMenuItem(Messages.getString("EquipConfigTreePopMenu.Create"),(getAuthorityLevel("miCreate")));
			miCreate.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent actionEvent) {
						conn2AM(305);
				}
			});			
		}
		return miCreate;
	}
	private OptMenuItem getMiPortInfo() {
		if (miPortInfo == null) {
			miPortInfo = new OptMenuItem(Messages.getString("EquipConfigTreePopMenu.PortInfo"),(getAuthorityLevel("miPortInfo")));
			miPortInfo.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent actionEvent) {
							conn2AM(321);
					}
			}); 
		}
		return miPortInfo;
	}
	private OptMenuItem getMiReStart() {
		if (miReStart == null) {
			miReStart = new OptMenuItem(Messages.getString("EquipConfigTreePopMenu.ReStart"),(getAuthorityLevel("miReStart")));
			miReStart.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent actionEvent) {
							conn2AM(EmsGuiViewEvent.REBOOT);
					}
			}); 
		}
		return miReStart;
	}	

	private OptMenuItem getMiProperty() {
		if (null == miProperty) {
			miProperty = new OptMenuItem(Messages.getString("EquipConfigTreePopMenu.Properties"),(getAuthorityLevel("miProperty")));
			miProperty.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent actionEvent) {
						conn2AM(15);
				}
			});			
		}
		return miProperty;
	}
	private void drawMenu() {
		getMenu().add(getMiCreate());
		getMenu().add(getMiDelete());
		getMenu().addSeparator();
		getMenu().add(getMiProperty());
		getMenu().add(getMiPortInfo());
		getMenu().add(getMiReStart());
		menuItems = new JComponent[] {miCreate,miDelete,miProperty,miPortInfo,miReStart};
		// 初始化时禁用菜单项
		refreshMemus(new boolean[] {false,false,false,false});
	}

	public void show(Component comp, int x, int y) {
		// Enablement is recomputed on every show, so a change to the slot's device type since the
		// last display is picked up.
		refreshMemusByCard(slotObject);
		getMenu().show(comp, x, y);
	}	
	
	private void refreshMemus(boolean[] filters) {
		// A null array, or one longer than menuItems, is ignored. A shorter array updates only the
		// leading items and leaves the rest as they were.
		if ((filters == null) || (filters.length > menuItems.length)) {
			return;
		}
		// 设置所有菜单项
		for (int i = 0; i < filters.length; i++) {
			menuItems[i].setEnabled(filters[i]);
		}
	}

	private void refreshMemusByCard(SlotObject slot) { 
		// Example: device type 0 enables only Create, type 2110 enables Properties, Port info and
		// Restart, and any other type enables everything except Create.
		if(slot.getDeviceType() == 0){
			refreshMemus(new boolean[]{true,false,false,false,false});
		}else if(slot.getDeviceType() == 2110){
			refreshMemus(new boolean[]{false,false,true,true,true});
		}else{
			refreshMemus(new boolean[]{false,true,true,true,true});
		}
	}	
	private String getAuthorityLevel(String key) {
		return AuthorityConfigFactory.getAuthority(SlotPopMenu.class,key);
	}
	
}
