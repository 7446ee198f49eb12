/*
 * Maps each equipment type code from EquipType.xml to the distinct slot descriptions of all
 * records that share that code. The map loads lazily on first use. From it the class answers slot
 * lists, single slots by id and slot counts.
 */
package rallevik.ems.common.template;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.ConfigFileHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import rallevik.ems.common.utility.ConfigFilePath;

/**
 * 设备类型
 */

public class EquipTypeHelper extends AbstractHelper {
	private static Map datas = new HashMap();

	private EquipTypeHelper() {

	}

	private static int loadDatas() {
		datas.clear();

		try {
			EquipTypeObject[] obj = (EquipTypeObject[]) ConfigFileHelper
					.parserObjectArray(ConfigFilePath.getTemplateFilePath()
							+ "EquipType.xml", EquipTypeObject.class);

			for (int i = 0; i < obj.length; i++) {
				// Vector.contains uses equals, which SlotTypeObject does not override, so
				// addEntity skips only a slot instance already stored under the same code.
				for (int j = 0; j < obj[i].getSlotType().length; j++) {
					addEntity(datas, new Integer(obj[i].getEquipType()), obj[i]
							.getSlotType()[j]);
				}
			}
		} catch (Exception ex) {
			Debugger.getLogger().logExcept("", ex);
			return -1;
		}

		return 0;
	}

	public static SlotTypeObject[] getSlotTypeObjs(final int equipType) {
		if (datas.isEmpty()) {
			loadDatas();
		}

		// getEntity never returns null, so an unknown code reaches the empty-array branch.
		Collection obj = getEntity(datas, new Integer(equipType));

		if (obj != null && obj.size() > 0) {
			return (SlotTypeObject[]) obj.toArray(new SlotTypeObject[0]);
		} else {
			return new SlotTypeObject[0];
		}
	}
	
	/**
	 * 根据设备类型和插槽ID，得到指定的插槽信息
	 * @param equipType
	 * @param slotId
	 * @return 插槽信息，找不到时为 SlotTypeObject.NULL
	 */
	public static SlotTypeObject getSlotTypeObj(final int equipType,final int slotId) {
		if (datas.isEmpty()) {
			loadDatas();
		}
		SlotTypeObject[] slotTypes = getSlotTypeObjs(equipType);
		for (int i = 0; i < slotTypes.length; i++) {
			// The first slot with the id, in stored order, wins. An unknown equipment type or slot
			// id gives SlotTypeObject.NULL.
			if(slotTypes[i].getSlotId() == slotId){
				return slotTypes[i];
			}
		}
		return SlotTypeObject.NULL;
	}

	/**
	 * 根据设备类型 得到卡槽数量
	 * @return int
	 */
	public static int getSlotNum(final int deviceType) {
		int count = 0;
		SlotTypeObject[] slotObjs = getSlotTypeObjs(deviceType);
		for (int i = 0; i < slotObjs.length; i++) {
			// Slot id 0 is not counted, so an equipment with slots 0, 1 and 2 gives 2.
			if(slotObjs[i].getSlotId() != 0){
				count++;
			}
		}
		return count;

	}
	
	/**
	 * 测试用， 入口函数
	 * @param args
	 */
	public static void main(String[] args){
		loadDatas();
		int num = EquipTypeHelper.getSlotNum(0x110);
		System.out.println(num);
	}

}
