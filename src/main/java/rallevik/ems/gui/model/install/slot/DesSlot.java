/*
 * Keeps one shared in-memory table of slot objects per OLT, keyed by the OLT's DN string, and
 * keeps it in step with the device over SNMP and with incoming events. Slots are first built from
 * the equipment-type template, when data is loaded or an OLT is added. A background SNMP bulk read
 * then fills in their expected card types. Slot attribute-change events from the EFD manager
 * update the cached objects, and each cache update is passed to observers as an ATTRCHANGED event
 * through the one reused dataEvent field. Install and delete write the expected card type by SNMP
 * set and then push an EMS event; reboot sets the reset and admin-state columns.
 */
package rallevik.ems.gui.model.install.slot;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.lang.UByte;
import com.rallevik.commons.utility.lang.UInteger;
import com.rallevik.commons.utility.lang.UShort;
import com.rallevik.graph.network.ShelfItem;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.EventInfo;
import rallevik.ems.common.idlmap.EventTypeEnum;
import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.common.idlmap.NameComponent;
import rallevik.ems.common.idlmap.ObjectAttribute;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.rminfo.install.olt.SlotRMInfo;
import rallevik.ems.common.template.CardTypeHelper;
import rallevik.ems.common.template.EquipTypeHelper;
import rallevik.ems.common.template.SlotTypeObject;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.common.utility.EventHelper;
import rallevik.ems.gui.common.enumerus.common.OpState;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.model.AbstractModelDestination;
import rallevik.ems.gui.model.DataEvent;
import rallevik.ems.gui.model.DataObserver;
import rallevik.ems.gui.model.ReposityTable;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.event.efdManager.EFDEventNotifyInf;
import rallevik.ems.gui.model.event.efdManager.EFDManager_m;
import rallevik.ems.gui.model.event.efdManager.IndexType;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.simulater.EventGenerator;
import rallevik.ems.gui.view.snmp.Messages;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.item.IfNode;
import rallevik.ems.gui.view.top.item.card.CardNode;
import rallevik.ems.gui.view.top.item.card.SlotNode;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * Observes DesAlarmMonitor and DesOlt, but dealEvent acts only on events whose source is DesOlt.
 */
public class DesSlot extends AbstractModelDestination implements DataObserver {
    /**
     * Created lazily by createSingleton and returned by every later call.
     */
    private static DesSlot instance;

    /**
     * The table and the reused DataEvent are built before any listener is registered, because the
     * EFD callback and the observer path lead to processEvent and dealEvent, which use both
     * fields.
     */
    private DesSlot() {
        m_table = new ReposityTable();
        dataEvent = new DataEvent(this);

        //注册相关的EFD事件
        EFDManager_m.getInstance().addEFDEventListener(IndexType.EMSEVENT,
                new String[]{SlotRMInfo.getInstance().getSourceClass()}, new EFDEventNotifyInf() {
                    // Always returns 0; an event type other than attribute-value-change makes
                    // processSlotEvent throw out of this callback.
                    @Override
                    public int eventNotify(EventInfo eventInfo) {
                        processEvent(eventInfo);
                        return 0;
                    }
                });

        //告警增加监视
        DesAlarmMonitor.getInstance().addObserver(this);
        // Lets dealEvent add or drop an OLT's slots when DesOlt reports that OLT added or deleted.
        DesOlt.createSingleton().addObserver(this);
    }

    public static DesSlot createSingleton() {
        if (null == instance) {
            instance = new DesSlot();
        }
        return instance;
    }
    
    /**
     * Runs two passes over one snapshot of OLTs, skipping device type 1000 in both. The first pass
     * builds template slots synchronously. The second pass runs on a new thread and reads expected
     * card types; it needs the slots to exist already, because loadSlotExpectCardType only updates
     * slots that getSlotInfo finds. Returns 0 without waiting for the thread.
     */
    @Override
    protected int initDatas() {
    	// 拆成两次遍历
    	// 第一次加载初始化基本的数据
    	// 第二次加载期望卡类型
    	final OltObject[] olts = (OltObject[]) DesOlt.createSingleton().getAllEntity().toArray(new OltObject[0]);
    	for (int i = 0; i < olts.length; i++) {
            if (olts[i].getDeviceType() != 1000) {
                this.loadSlotInfoByDevice(olts[i]);
            }
        }
    	
    	// 期望卡类型单独开一个线程来获取
    	Thread t = new Thread() {
            @Override
            public void run() {
            	for (int i = 0; i < olts.length; i++) {
                    if (olts[i].getDeviceType() != 1000) {
                        loadSlotExpectCardType(olts[i].getId());
                    }
                }
            }
        };
        // The thread starts only after the first loop has added every slot, so its lookups can
        // find them.
        t.start();
    	return 0;
    }

    /**
     * Creates one SlotObject for each slot in the template for the OLT's device type and files it
     * under the OLT's DN. Each is named with the localized slot label, an underscore and the slot
     * id, so slot 3 becomes the label followed by "_3", and gets -1 as its last constructor
     * argument. If the template has nothing for that device type, only a message is printed and
     * nothing is added.
     */
    public void loadSlotInfoByDevice(OltObject olt) {
        SlotTypeObject[] slotTypes = EquipTypeHelper.getSlotTypeObjs(olt.getDeviceType());
        if (slotTypes == null) {
            System.out.println("没有该设备类型的槽位信息 deviceType=" + olt.getDeviceType());
            return;
        }
        SlotObject[] slot = new SlotObject[slotTypes.length];
        for (int i = 0; i < slotTypes.length; i++) {
            int slotId = slotTypes[i].getSlotId();
            slot[i] = new SlotObject(Messages.getString("DesSlot.Slot") + "_" + slotId, 
            		DNHelper.DNToString(SlotRMInfo.getInstance().getDN(olt.getId(), slotId)), slotId, -1);
            // 先將slot的期望卡類型從模板中加載進去。
            slot[i].setAllExpectedCardTypes(slotTypes[i].getCardTypeObjects());
            // Slots are grouped under the OLT DN; getSlotsByOltDn and getSlotInfo read that group
            // back as a collection.
            this.addEntity(olt.getDn(), slot[i]);
        }
    }
    
    /**
     * Bulk-reads the slot index and expected card type over the whole slot table of one OLT, since
     * the index is empty. For each row it updates the matching cached slot and notifies observers.
     * An SNMP failure or an empty reply is logged and leaves the cache unchanged. Any exception,
     * such as a non-numeric value, is logged and stops all later rows.
     */
    public void loadSlotExpectCardType(int oltId) {
    	try {
	        StrNameValueType index = new StrNameValueType(new String[]{}, new String[]{});
	        StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
	        int result = DesSnmpBasic.snmpGetBulk(oltId, SNMPRMId.Slot, index, new String[] {"rallevikSlotIndex", "rallevikSlotExpCardType"}, getData);
	        if (result != 0) {
	            Debugger.getLogger().logError("get Slot except card type failed.", result, EmsError.getError(result));
	            return;
	        }
	        if (getData == null || getData.value == null) {
	            Debugger.getLogger().logError("DesSlot.loadSlotExpectCardType : get Slot except card type failed. get no datas");
	            return;
	        }
	        for (int i = 0; i < getData.value.length; i++) {
	            // Column 0 is the slot index and column 1 the expected card type, in the order the
	            // fields were requested.
	            short slotId = Short.parseShort(getData.value[i].values[0]);
	            SlotObject slot = getSlotInfo(oltId, slotId);
	            if (slot != null) {
	                slot.setExpCardType(Short.parseShort(getData.value[i].values[1]));
	                // The shared dataEvent is overwritten for every row, so observers must read it
	                // during dataNotify rather than keep a reference.
	                dataEvent.setData(slot);
	                dataEvent.setType(DataEvent.ATTRCHANGED);
	                super.dataNotify(dataEvent);
	            }
	            else {
	                Debugger.getLogger().logError("DesSlot.loadSlotExpectCardType : get unExpected slot info. slotId = " + slotId);
	            }
	        }
    	}catch(Exception ex) {
    		Debugger.getLogger().logExcept("DesSlot.loadSlotExpectCardType", ex);
    		ex.printStackTrace();
    	}
    }
    
    /**
     * Reads the actual card type, hardware version and operational state of one slot live from the
     * device, without touching the cache. A non-zero SNMP result comes back with null data. A
     * reply that lacks exactly three names gives result 0 with an empty SNMP_NameValueType, so
     * callers must handle both cases.
     */
    public GetResultData getDynInfo(SlotObject slot) {
        StrNameValueType snmpIndex = new StrNameValueType(
                new String[] {"rallevikSlotIndex"}, 
                new String[] {String.valueOf(slot.getId())});
        StrNameValueTypeHolder getAckData = new StrNameValueTypeHolder();
        String[] fields = {"rallevikSlotActCardType", "rallevikSlotActHWVersion", "rallevikSlotOpState"};
        int result = DesSnmpBasic.snmpGet(slot.getOltId(), SNMPRMId.Slot, snmpIndex, fields, getAckData);
        if (result != 0) {
            return new GetResultData(result, null);
        }
        
        if (getAckData.value == null || getAckData.value.names.length != 3) {
            return new GetResultData(0, new SNMP_NameValueType());
        }
        // Values are converted by position: index 0 through CardTypeHelper to a card type object,
        // index 1 kept as the version string, and index 2 to an OpState.
        SNMP_NameValueType snmpData = new SNMP_NameValueType(
                getAckData.value.names,
                new Object[] {
                        CardTypeHelper.getCardTypeObject(UShort.parseUShort(getAckData.value.values[0])), 
                        getAckData.value.values[1],
                        OpState.from_int(UShort.parseUShort(getAckData.value.values[2])) });
        return new GetResultData(0, snmpData);
    }
    
    //*********************************重启卡*******************************************/
    public int rebootCard(int oltId, int slotId) {
        SNMP_NameValueType setInfo = new SNMP_NameValueType(
                new String[] {"rallevikSlotResetOp", "rallevikSlotAdState"},
                new Object[] {new Integer(1), new Integer(1)});
        StrNameValueType StrSnmpSetInfo = SnmpDataTypeHelper.convertSNMPDataType(setInfo);
        StrNameValueType snmpIndex = new StrNameValueType(
                new String[] {"rallevikSlotIndex"}, 
                new String[] {String.valueOf(slotId)});
        int result = DesSnmpBasic.snmpSet(oltId, SNMPRMId.Slot, snmpIndex, StrSnmpSetInfo);
        if (result != 0) {
            Debugger.getLogger().logError("DesSlot.rebootCard : failed.", result, EmsError.getError(result));
        }
        return result;
    }
    //*********************************重启卡*******************************************/
    
   
    //*********************************删除卡*******************************************/
    public int deleteCard(int oltId, int slotId) {
        SNMP_NameValueType setInfo = new SNMP_NameValueType(
                new String[] {"rallevikSlotExpCardType"},
                new Object[] {new Integer(0)});
        StrNameValueType StrSnmpSetInfo = SnmpDataTypeHelper.convertSNMPDataType(setInfo);
        StrNameValueType snmpIndex = new StrNameValueType(
                new String[] {"rallevikSlotIndex"}, 
                new String[] {String.valueOf(slotId)});
        int result = DesSnmpBasic.snmpSet(oltId, SNMPRMId.Slot, snmpIndex, StrSnmpSetInfo);
        if (result == 0) {
        	ObjectAttribute[] attrList = new ObjectAttribute[] {
        			new ObjectAttribute(6, "expCardType", "", "0")};
        	EventGenerator.emsEventPush(new InvokeId(), SlotRMInfo.getInstance().getDN(oltId, slotId), attrList, 203);
        }
        else {
            Debugger.getLogger().logError("DesSlot.deleteCard : failed", result, EmsError.getError(result));
        }
        return result;
    }
    //*********************************删除卡*******************************************/
    
    //*********************************安装卡*******************************************/
    public int installCard(int oltId, int slotId, int expCardType) {
        SNMP_NameValueType setInfo = new SNMP_NameValueType(
                new String[] {"rallevikSlotExpCardType"},
                new Object[] {UInteger.toString(expCardType)});
        StrNameValueType StrSnmpSetInfo = SnmpDataTypeHelper.convertSNMPDataType(setInfo);
        StrNameValueType snmpIndex = new StrNameValueType(
                new String[] {"rallevikSlotIndex"}, 
                new String[] {String.valueOf(slotId)});
        int result = DesSnmpBasic.snmpSet(oltId, SNMPRMId.Slot, snmpIndex, StrSnmpSetInfo);
        if (result == 0) {
        	ObjectAttribute[] attrList = new ObjectAttribute[] {
        			new ObjectAttribute(6, "expCardType", "", UInteger.toString(expCardType))};
        	EventGenerator.emsEventPush(new InvokeId(), SlotRMInfo.getInstance().getDN(oltId, slotId), attrList, 202);
        }
        else {
            Debugger.getLogger().logError("DesSlot.deleteCard : failed", result, EmsError.getError(result));
        }
        return result;
    }
    //*********************************安装卡*******************************************/
        
    public SlotObject[] getSlotsByOltDn(String oltDn) {
    	Vector slots = (Vector)this.getEntity(oltDn);
        if (slots != null) {
        	SlotObject[] objs = (SlotObject[])slots.toArray(new SlotObject[0]);
        	Arrays.sort(objs);
        	return objs;
        }
        else {
            return new SlotObject[] {};
        }
    }

    /**
     * Truncates the slot DN to the OLT DN depth to find the table key, then scans that OLT's slots
     * for an exact DN string match. Returns null when either step finds nothing.
     */
    public SlotObject getSlotInfoBySlotDn(String slotDn) {
        NameComponent[] oltDn = getOltDnFromSlotDn(slotDn);
        Collection slots = (Collection)this.getEntity(DNHelper.DNToString(oltDn));
        if (slots == null) {
            return null;
        }
        Iterator itSlot = slots.iterator();
        while (itSlot.hasNext()) {
        	SlotObject slotInfo = (SlotObject)itSlot.next();
        	if (slotInfo.getDn().equals(slotDn)) {
        		return slotInfo;
        	}
        }
        return null;
    }

    /**
     * Scans the OLT's slots in order and returns the first one with this slot id, or null if the
     * DN is unknown or no slot matches.
     */
    public SlotObject getSlotInfo(String oltDn, short slotId) {
        Collection slots = (Collection)this.getEntity(oltDn);
        if (slots == null) {
            return null;
        }
        Iterator itSlot = slots.iterator();
        while (itSlot.hasNext()) {
        	SlotObject slotInfo = (SlotObject)itSlot.next();
        	if (slotInfo.getId() == slotId) {
        		return slotInfo;
        	}
        }
        return null;
    }

    
    /**
     * 按OLT id和槽位号查找槽位
     * @param oltId OLT id 
     * @param slotId 槽位号
     * @return 找不到时返回null
     */
    public SlotObject getSlotInfo(int oltId, short slotId) {
    	return getSlotInfo(OLTEquipRMInfo.getDNStr(oltId), slotId);
    }

    /**
     * 获取槽位名称String列表
     * @param olt
     * @return 获取失败时返回null
     */
    public Vector getSlotNameStringList(OltNode olt) {
    	StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
    	Vector vecSlot = new Vector();
    	try {
    		// Reads the slot-index column of the port configuration table, which can repeat a slot
    		// once per port; the HashSet keeps only its first occurrence.
    		int result = DesSnmpBasic.snmpGetBulk(olt.getNodeInfo().getId(), SNMPRMId.PortConfig, 
    				new StrNameValueType(new String[]{}, new String[]{}), 
    				new String[] { "rallevikPortSlotIndex" }, getData);
    		if (result != 0) {
    			return null;
    		}

    		Set vecSet = new HashSet();
    		for (int i = 0; i < getData.value.length; i++) {
    			try {
    				// A value that does not parse as an integer throws here and is skipped. Names
    				// have no separator, so "2" gives the label followed by "2", unlike the
    				// underscore form in loadSlotInfoByDevice.
    				if ( vecSet.add(new Integer(getData.value[i].values[0]))) {
    					vecSlot.add(Messages.getString("DesSlot.Slot") + getData.value[i].values[0]);
    				}
    			} catch (Exception e) {
    				// 忽略无法解析的槽位号
    			}
    		}
    		return vecSlot;
    	} catch (Exception ex) {
    		// Any other exception, such as a null reply array, returns null, just as an SNMP
    		// failure does.
    		Debugger.getLogger().logExcept("", ex);
    		return null;
    	}
    }
    
    
    /**
     * 根据ifDescr获取槽位名称String列表
     * @param oltId
     * @return 获取失败时返回已得到的部分
     */
    public Vector getSlotNameStringListOfST(int oltId) {
    	Vector vecSlot = new Vector();
    	StrNameValueType _index = new StrNameValueType(new String[]{}, new String[]{});
    	StrNameValueType_ListHolder _result = new StrNameValueType_ListHolder();
    	int result = 1;
    try{
    	result = DesSnmpBasic.snmpGetBulk(oltId, SNMPRMId.IfTable, _index, new String [] {"ifIndex", "ifDescr"}, _result); 
    	if(0 != result){
    		return vecSlot;
    	}
    	/**
    	 *  ifDescr.1[El]
    	 *  ifDescr.2[Ether0/1]
    	 *  ifDescr.3[Ether0/2]
    	 *  ifDescr.4[Ether0/3]
    	 *  ifDescr.5[Ether0/4]
    	 *  ifDescr.6[Ether0/5]
    	 *  ifDescr.7[Ether1/1]
    	 *  ifDescr.8[Ether1/2]
    	 */
    	StrNameValueType[] data = _result.value;
    	
    	// For each interface description that contains "/" and not "SE", the single character just
    	// before the first "/" is taken as the slot, so "Ether1/2" gives the label followed by
    	// "1". Duplicate names are not added.
    	for ( int i=0; i < data.length; i++ ) {
	    	String desc = data[i].values[1].trim();
	    	if(!desc.contains("SE") && desc.contains("/")) {
	    		int point = desc.indexOf("/");
	    		// A description starting with "/" makes charAt(-1) throw, and the empty catch then
	    		// returns the names gathered so far.
	    		if(!vecSlot.contains(Messages.getString("DesSlot.Slot") + desc.charAt(point - 1))) {
	    			vecSlot.add(Messages.getString("DesSlot.Slot") + desc.charAt(point - 1));
	    		}
	    	}
    	}
    	return vecSlot;
    }catch(Exception e){
     	
     }
    return vecSlot;
  }

    
    /**
     * 由槽位DN截取OLT的DN，作为槽位在数据表中的键
     * @param slotDn
     * @return
     */
    private static NameComponent[] getOltDnFromSlotDn(String slotDn) {
        NameComponent[] oltDn = DNHelper.copyDN(slotDn, OLTEquipRMInfo.getInstance().getDNDepth());
        return oltDn;
    }
    
    /**
     * Does the same truncation as getOltDnFromSlotDn but returns the string form that serves as
     * the table key.
     */
    public static String getOltDnBySlotDn(String slotDn) {
    	NameComponent[] oltDns = DNHelper.copyDN(slotDn, OLTEquipRMInfo.getInstance().getDNDepth());
    	String oltdn = DNHelper.DNToString(oltDns);
    	 return oltdn;
    }
    
    /**
     * Keeps only slots whose expected card type is non-zero, in the sorted order from
     * getSlotsByOltDn.
     */
    public static Vector getExistSlotsByOltDn(String oltDn) {
        SlotObject[] slots = createSingleton().getSlotsByOltDn(oltDn);
        Vector vSlot = new Vector(slots.length);
        for (int i=0; i<slots.length; i++) {
            if (slots[i].getExpCardType() != 0) {
                vSlot.addElement(slots[i]);
            }
        }
        return vSlot;
    }
    
    
    /**
     * Creating the singleton registers its listeners before the inherited loadDatas runs.
     */
    public static void main(String[] args) {
        DesSlot.createSingleton().loadDatas();
    }
    


    /**
     * Called from the EFD listener. Events from any other source class are ignored.
     */
    private void processEvent(EventInfo eventInfo) {
        Debugger.getLogger().logDebug("[DesSlot.processEvent] : === Entering ===");
        if (eventInfo.sourceObjectClass.equals(SlotRMInfo.getInstance().getSourceClass())) {
            processSlotEvent(eventInfo);
        }
        Debugger.getLogger().logDebug("[DesSlot.processEvent] : === Leaving ===");
    }
    
    /**
     * Handles only attribute-value-change events; any other type is logged, and a RuntimeException
     * is thrown back to the caller.
     */
    private void processSlotEvent(EventInfo eventInfo) throws RuntimeException {
        switch (eventInfo.eventType) {
            case EventTypeEnum._EVENTTYPE_ATTRIBUTEVALUECHANGE:
                attributeValueChangeEventDeal(eventInfo);
                break;
            
            default:
                Debugger.getLogger().logError("[DesSlot.processEvent] : can't find the EventType, the event Type is " + eventInfo.eventType);
                throw new RuntimeException("Error EventType value");
        }
    }
    
    /**
     * Finds the cached slot by the event's source DN and applies each of the five known attributes
     * found in the list; attributes that are absent leave their fields as they are. An unknown DN
     * returns without notifying. Otherwise observers get ATTRCHANGED even when none of the
     * attributes was present.
     */
    private void attributeValueChangeEventDeal(EventInfo eventInfo) {
        String slotDn = eventInfo.sourceObjectInstance;
        SlotObject slotObj = getSlotInfoBySlotDn(slotDn);
        if (slotObj == null) {
            return;
        }
        String newValue = EventHelper.getAttrNewValue("expCardType", eventInfo.attrList);
        if (newValue != null) {
            // Parsed with UShort, as the card type values in getDynInfo are.
            slotObj.setExpCardType(UShort.parseUShort(newValue));
        }
        newValue = EventHelper.getAttrNewValue("expSerialNumber", eventInfo.attrList);
        if (newValue != null) {
            slotObj.setExpSerialNumber(newValue);
        }
        newValue = EventHelper.getAttrNewValue("expEquipmentId", eventInfo.attrList);
        if (newValue != null) {
            slotObj.setExpEquipmentId(newValue);
        }
        newValue = EventHelper.getAttrNewValue("expHWVersion", eventInfo.attrList);
        if (newValue != null) {
            slotObj.setExpHWVersion(newValue);
        }
        newValue = EventHelper.getAttrNewValue("bridgedorIPInd", eventInfo.attrList);
        if (newValue != null) {
            slotObj.setBridgeIpInd(UByte.parseUByte(newValue));
        }
        
        dataEvent.setData(slotObj);
        dataEvent.setType(DataEvent.ATTRCHANGED);
        super.dataNotify(dataEvent);
    }
    
    /**
     * Builds a CardNode when the slot's device type is non-zero and a plain SlotNode otherwise.
     * Both get the slot as node info and a card type from SlotNode.getCardType, with the device
     * type narrowed to short.
     */
    public static ShelfItem createCardNodeBySlotObject(SlotObject slot) {
        ShelfItem card = null;
    	if (slot.getDeviceType() != 0) {
            card = new CardNode(slot.getName(), slot.getDn(), slot.getId(),  SlotNode.getCardType((short) slot.getDeviceType()));
            ((IfNode) card).setNodeInfo(slot);
        }
        else {
            card = new SlotNode(slot.getName(), slot.getDn(), slot.getId(),  SlotNode.getCardType((short) slot.getDeviceType()));
            ((IfNode) card).setNodeInfo(slot);
        }
        return card;
    }

    // 告警库Observer update方法实现
    @Override
    public void doDataEvent(DataEvent e) {
        // Only events flagged by isEvent reach dealEvent, which then ignores any source other than
        // DesOlt.
        if (e.isEvent()) {
            dealEvent(e);
        }
    }
    
    /**
     * Mirrors OLT changes. ADD builds template slots, DELETE drops the OLT's whole slot group, and
     * STATECHANGED with log state 0 rereads expected card types on a new thread. OLTs with device
     * type 1000 are skipped here, as in initDatas.
     */
    private void dealEvent(DataEvent e) {
        if (e.getSource() instanceof DesOlt) {
            OltObject olt = (OltObject)e.getData();
            if (olt.getDeviceType() == 1000) {
                return;
            }
            if (e.getType() == DataEvent.ADD) {
                // 更新SlotTable
                this.loadSlotInfoByDevice(olt);
            }
            else if (e.getType() == DataEvent.DELETE) {
                // The key is rebuilt from the OLT id, so it must equal the DN string that
                // loadSlotInfoByDevice used as the key from olt.getDn().
                String oltDn = DNHelper.DNToString(OLTEquipRMInfo.getDN(olt.getId()));
                this.m_table.delete(oltDn);
            }
            else if (e.getType() == DataEvent.STATECHANGED && olt.getLogState() == 0) {
                // Runs on its own thread so that the SNMP bulk read does not block the caller of
                // doDataEvent.
                Thread t = new Thread() {
                    @Override
                    public void run() {
                        loadSlotExpectCardType(olt.getId());
                    }
                };
                t.start();
            }
        }
    }
    
}
