/*
 * Builds an alarm-table filter from a selected topology node. The constructor reads the node's DN
 * once and extracts its OLT id, and accept then passes only alarms whose OLT id matches. OLT, slot
 * and shelf nodes are recognised; for any other node type the id stays 0, so only alarms reporting
 * OLT id 0 pass.
 */
package rallevik.ems.gui.addon;

import com.rallevik.swing.alarmtable.util.Filter;

import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.install.olt.SlotRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.install.equipNe.ShelfObject;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.install.slot.SlotObject;
import rallevik.ems.gui.view.top.item.NodeInfoIf;

public class GuiAlarmFilter implements Filter 
{
	String dn = null;
	int oltid = 0;
	int slotid = 0;
	int onuid = 0;
	int ponifid = 0;
	NodeInfoIf neobject = null;
	public GuiAlarmFilter(NodeInfoIf node)
	{
		this.neobject = node;
		initAllid(); 
	}
	/**
	 * Each branch takes the DN component at the OLT equipment depth minus one (a zero-based index)
	 * and parses it as an integer. A non-numeric component throws NumberFormatException out of the
	 * constructor.
	 */
	void initAllid()
	{
		if (neobject instanceof OltObject)
		{			
			dn = ((OltObject)neobject).getDn();
			oltid = Integer.parseInt(DNHelper.getKind(dn, OLTEquipRMInfo.getInstance().getDNDepth() - 1));
			ponifid = 0;
		}
		else if (neobject instanceof SlotObject)
		{
			dn = ((SlotObject)neobject).getDn();
			oltid = Integer.parseInt(DNHelper.getKind(dn, OLTEquipRMInfo.getInstance().getDNDepth() - 1));
			slotid = Integer.parseInt(DNHelper.getKind(dn, SlotRMInfo.getInstance().getDNDepth() - 1));
			ponifid = 0;
		}
		else if (neobject instanceof ShelfObject)
		{
			dn = ((ShelfObject)neobject).getDn();
			oltid = Integer.parseInt(DNHelper.getKind(dn, OLTEquipRMInfo.getInstance().getDNDepth() - 1));
			ponifid = 0;
		}
	}
	public boolean accept(Object obj) 
	{
		// The cast expects the table to pass only AlarmObject instances; any other type throws
		// ClassCastException.
		AlarmObject alarmObj = (AlarmObject)obj;
		if (oltid != alarmObj.getOltId())
		{
			return false;
		}	
		else
		{
			return true;
		}
	}
}
