/*
 * Holds the expected properties of one slot: the owning olt id, the slot id, and the expected slot
 * type, serial number, hardware version and equipment id. All values are set once by the
 * constructor and read through getters. The slot id is the only one that can be changed
 * afterwards.
 */
package rallevik.ems.gui.view.top.equMgrTop;


/**
 * The exp-prefixed fields hold expected values given at construction, not values read back from
 * equipment.
 */
public class BeanSlotProperty {
    private int oltId;
    private int slotId;
    private int expSlotType;
    private String expSerialNumber;
    private String expHWVersion;
    private String expEquipmentId;
    public BeanSlotProperty(int oltId,int slotId,int expSlotType,String expSerialNumber,String expHWVersion,String expEquipmentId){
        this.oltId=oltId;
        this.slotId=slotId;
        this.expSlotType=expSlotType;
        this.expSerialNumber=expSerialNumber;
        this.expHWVersion=expHWVersion;
        this.expEquipmentId=expEquipmentId;
    }

    public String getExpEquipmentId() {
        return expEquipmentId;
    }

    public String getExpHWVersion() {
        return expHWVersion;
    }

    public String getExpSerialNumber() {
        return expSerialNumber;
    }

    public int getExpSlotType() {
        return expSlotType;
    }

    public int getSlotId() {
        return slotId;
    }

    /**
     * The only mutator, so a bean can be re-targeted to another slot while every other value stays
     * as constructed.
     */
    public void setSlotId(int value) {
        this.slotId = value;
    }

    public int getOltId() {
        return oltId;
    }


}
