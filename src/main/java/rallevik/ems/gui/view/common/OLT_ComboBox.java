/*
 * Keeps a combo box of OLTs in step with DesOlt by registering as its observer and reacting to add
 * and remove events. Each event passes a subnet check first. It changes the list only for OLTs
 * whose first subnet DN matches the selected subnet, or for OLTs with no subnet when
 * SubnetObject.NULL is selected. setSubnet needs to run before any event arrives, because each
 * event compares against subnetObject.
 */
package rallevik.ems.gui.view.common;

import com.rallevik.commons.utility.debug.Debugger;

import javax.swing.SwingUtilities;

import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.rminfo.topo.SubnetRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.model.DataEvent;
import rallevik.ems.gui.model.DataObserver;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.SubnetObject;

public class OLT_ComboBox extends OptComboBox implements DataObserver {
  private SubnetObject subnetObject;

  /**
   * 下拉列表A的构造方法，同时也实现A对DesOlt的监听
   * @param label String
   * @param width int
   */
  public OLT_ComboBox(String label, int width) {
    super(label, width);
    DesOlt.createSingleton().addObserver(this);
  }

  /**
   * 下列列表A的构造方法，同时也实现了A对DesOlt的监听
   * @param label String
   */
  public OLT_ComboBox(String label) {
    super(label);
    DesOlt.createSingleton().addObserver(this);
  }

  /**
   * 设置所选的子网
   * @param subnet SubnetObject
   */
  public void setSubnet(SubnetObject subnet){
    // Passing SubnetObject.NULL makes the combo track only OLTs that belong to no subnet; items
    // already in the list are not filtered again.
    subnetObject = subnet;
  }

  public void doDataEvent(DataEvent e) {
    Debugger.getLogger().logDebug("Going into OLT_ComboBox.doDataEvent");
    final OltObject oltObj = (OltObject)e.getData();
    //根据OltObject对象的子网ID查找它所属子网的dn
    String[] subnetids = oltObj.getSubnetIdListArray();
    String subnetId = "";
    NameComponent[] dn = null;
    // Only the first subnet id is used; for an OLT with none, subnetId stays empty and dn stays
    // null.
    if (subnetids.length > 0){
      subnetId = oltObj.getSubnetIdListArray()[0];
      dn = SubnetRMInfo.getInstance().getDN(subnetId);
    }
    //判断OltObject对象所属的子网是否为所选的子网
    if (subnetObject.equals(SubnetObject.NULL)){
    	if(subnetId.equals("")){
    		// Type 1 adds the OLT and type 2 removes it; type 4 and any other type change nothing.
    		if(e.getType() == 1) {
    			// The change is posted with invokeLater, so the combo is modified on the Swing
    			// event thread whatever thread delivered the event.
    			SwingUtilities.invokeLater(new Runnable() {
    				public void run() {
    					OLT_ComboBox.this.addItem(oltObj);
    				}
    			});
    		} else if(e.getType() == 2) {
    			SwingUtilities.invokeLater(new Runnable() {
    				public void run() {
    					OLT_ComboBox.this.removeItem(oltObj);
    				}
    			});
    		} else if(e.getType() == 4) {
    		} 
    	} 
    } else if (dn != null && subnetObject.getDn().equals(DNHelper.DNToString(dn))){
    	// Applies the same add and remove handling to an OLT whose first subnet DN string equals
    	// the selected subnet's DN; the null check on dn skips OLTs with no subnet.
    	if(e.getType() == 1) {
    		SwingUtilities.invokeLater(new Runnable() {
    			public void run() {
    				OLT_ComboBox.this.addItem(oltObj);
    			}
    		});
    	} else if(e.getType() == 2) {
    		SwingUtilities.invokeLater(new Runnable() {
    			public void run() {
    				OLT_ComboBox.this.removeItem(oltObj);
    			}
    		});
    	} else if(e.getType() == 4) {
    	}
    }
  }
}
