/*
 * Models one card slot on an OLT as a tree node, keeping the expected card data configured for the
 * slot beside the actual data the card reports, plus state bytes and master, slave and working
 * flags. Identity comes from the DN alone, so equals and hashCode treat two instances with the
 * same DN as the same slot. The master, slave and working flag setters store the value and then
 * push it to each registered IfSlotObserver in turn. Setting the expected card type also rewrites
 * the inherited type and the display name, keeping the three in step.
 */
package rallevik.ems.gui.model.install.slot;

import java.util.Iterator;
import java.util.Vector;

import rallevik.ems.common.rminfo.install.olt.OLTEquipRMInfo;
import rallevik.ems.common.template.CardTypeHelper;
import rallevik.ems.common.template.CardTypeObject;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.view.top.item.NodeInfo;

public class SlotObject extends NodeInfo
{
    /*期望槽位类型*/
    private short expCardType; 
    /*实际插入的槽位类型*/
    private short actCardType;
    /*期望的序列号*/
    private String expSerialNumber;
    /*期望的电子标签*/
    private String expEquipmentId;
  /*期望的硬件版本号*/
    private String expHWVersion;
    
    /**
     * Actual values read back from the card in the slot; they start null and only their setters
     * fill them, so a slot with no reported card keeps them null.
     */
    private String actEquipmentId;
    private String actSerialNumber;
    private String actHWVersion;
    private byte opState; 
    private byte adState; 
    /**
     * Set only by the last constructor or setBridgeIpInd, and stays 0 otherwise.
     */
    private byte bridgedorIPInd;
    /*缺省槽位*/
    public static final SlotObject ALL = new SlotObject("", "", -1,
                                                        0);
    /**
     * Placeholder slot with empty name and DN, id 0 and card type 0; ALL above is built the same
     * way but with id -1.
     */
    public static final SlotObject NULL = new SlotObject("", "", 0, 0);
    /**
     * Uses the card type both as the inherited node type and as the expected card type, narrowed
     * to short, so a value above 32767 would wrap.
     */
    public SlotObject(String name, String dn, int id, int type)
    {
        super(name, dn, id, type);
        expCardType=(short)type;
    }
    /**
     * Here expCardType keeps its default 0 while the inherited type gets the passed value;
     * setExpCardType brings the two and the name into line.
     */
    public SlotObject(String name, String dn, int id, int type,
                      String expSerialNumber,String expHWVersion,
                      String expEquipmentId)
    {
        super(name, dn, id, type);
        this.expHWVersion=expHWVersion;
        this.expSerialNumber=expSerialNumber;
        this.expEquipmentId=expEquipmentId;
    }
    
    public SlotObject(String name, String dn, int id, int type,
                      String expSerialNumber,String expHWVersion,
                      String expEquipmentId, byte bridgedorIPInd)
    {
        super(name, dn, id, type);
        this.expHWVersion=expHWVersion;
        this.expSerialNumber=expSerialNumber;
        this.expEquipmentId=expEquipmentId;
        this.bridgedorIPInd=bridgedorIPInd;
    }
    /**
     * Reads the DN component at the OLT equipment depth and parses its kind as the OLT number; a
     * non-numeric kind throws NumberFormatException.
     */
    public int getOltId()
    {
        return Integer.parseInt(DNHelper.getKind(this.getDn(),
                OLTEquipRMInfo.getInstance().getDNDepth() - 1));
    }
    public void setExpHWVersion(String expHWVersion)
    {
        this.expHWVersion=expHWVersion;
    }
    public void setExpSerialNumber(String expSerialNumber)
    {
        this.expSerialNumber=expSerialNumber;
    }
    public void setExpEquipmentId(String expEquipmentId)
    {
        this.expEquipmentId=expEquipmentId;
    }
    public String getExpEquipmentId()
    {
        return expEquipmentId;
    }
    public String getExpHWVersion()
    {
        return expHWVersion;
    }
    public String getExpSerialNumber()
    {
        return expSerialNumber;
    }

    public short getActCardType()
    {
        return actCardType;
    }

    public void setActCardType(short actCardType)
    {
        this.actCardType=actCardType;
    }

    public short getExpCardType()
    {
        return expCardType;
    }

    /**
     * Keeps three values in step: the expected type, the inherited type and the name, which is the
     * card type object's string form, an underscore and the slot id, so slot id 3 gives "<card
     * type>_3".
     */
    public void setExpCardType(short expCardType)
    {
        this.expCardType=expCardType;
        this.type=expCardType;
        //根据槽位类型生成名称
        this.name=CardTypeHelper.getCardTypeObject(expCardType)+"_"+this.getId();
    }
    public String getActEquipmentId()
    {
        return actEquipmentId;
    }
    public String getActHWVersion()
    {
        return actHWVersion;
    }
    public String getActSerialNumber()
    {
        return actSerialNumber;
    }

    public void setActEquipmentId(String actEquipmentId)
    {
        this.actEquipmentId=actEquipmentId;
    }

    public void setActHWVersion(String actHWVersion)
    {
        this.actHWVersion=actHWVersion;
    }

    public void setActSerialNumber(String actSerialNumber)
    {
        this.actSerialNumber=actSerialNumber;
    }

	public byte getOpState() {
		return opState;
	}

	public void setOpState(byte opState) {
		this.opState = opState;
	}

	public byte getAdState() {
		return adState;
	}
    
    public byte getBridgedorIPInd() {
    	return this.bridgedorIPInd;
    }
    
    public void setBridgeIpInd(byte value) {
    	bridgedorIPInd = value;
    }
    
    /**
     * Accepts device types 2200 through 2299; 2300 itself falls outside because the upper bound is
     * exclusive.
     */
    public boolean isPONCard()
    {
        return getDeviceType() >= 2200 && getDeviceType() < 2300; //2200 -2300 PON口类型范围
    }
    
	/**
	 * Requires the exact SlotObject class, so a subclass instance never equals a SlotObject even
	 * when the DNs match.
	 */
	@Override
	public boolean equals(Object obj){
		if(obj==null){
			return false;
		}
		if(this==obj){
			return true;
		}
		if(!obj.getClass().equals(SlotObject.class)){
			return false;
		}
		SlotObject other=(SlotObject)obj;
		if(!this.getDn().equals(other.getDn())){
			return false;
		}
		
		return true;
	}
	
	/**
	 * Built from the DN only, matching equals: 31 * 37 = 1147, plus the DN's hash code.
	 */
	public int hashCode(){
		int hash = 0x1f;
		hash = hash * 0x25 +this.getDn().hashCode();
		
		return hash;
	}
	
	public boolean isMasterFlag() {
		return masterFlag;
	}

    //增删改查观察者
    private Vector observers = new Vector();
   
    private Vector getObservers() {
        return observers;
    }

    /**
     * Observers are kept in registration order; one already present, judged by its equals, is
     * skipped so it is never notified twice for one change.
     */
    public void addNodeObserver(IfSlotObserver obj) {
        if (getObservers().contains(obj)) {
            return;
        }
        getObservers().add(obj);
    }
    public void removeNodeObserver(Object obj) {
        getObservers().remove(obj);
    }

    /**
     * Each fire method walks the observers in registration order and prints, rather than rethrows,
     * an exception from any one of them.
     */
    private void fireCardFlagMaster(boolean masterFlag) {
        for (Iterator it = getObservers().iterator(); it.hasNext(); ) {
            IfSlotObserver observer = (IfSlotObserver) it.next();
            try {
            	observer.setCardMaster(masterFlag);
            }
            catch (Exception ex) { //防止执行操作时出错，导致其它观察者得不到执行
                ex.printStackTrace();
            }
        }
    }
    
    private void fireCardFlagSlave(boolean slaveFlag) {
        for (Iterator it = getObservers().iterator(); it.hasNext(); ) {
            IfSlotObserver observer = (IfSlotObserver) it.next();
            try {
            	observer.setCardSlave(slaveFlag);
            }
            catch (Exception ex) { //防止执行操作时出错，导致其它观察者得不到执行
                ex.printStackTrace();
            }
        }
    }
    
    private void fireWorkingFlagChanged(boolean workingFlag) {
        for (Iterator it = getObservers().iterator(); it.hasNext(); ) {
            IfSlotObserver observer = (IfSlotObserver) it.next();
            try {
            	observer.setWorkingFlag(workingFlag);
            }
            catch (Exception ex) { //防止执行操作时出错，导致其它观察者得不到执行
                ex.printStackTrace();
            }
        }
    }
    private boolean masterFlag;
    private boolean slaveFlag;
    private boolean workingFlag;
    public boolean isWorkingFlag() {
		return workingFlag;
	}

	/**
	 * Observers are notified even when the value is unchanged, since the old flag is not compared.
	 */
	public void setWorkingFlag(boolean workingFlag) {
		this.workingFlag = workingFlag;
		this.fireWorkingFlagChanged(workingFlag);
	}

	/**
	 * The flag is stored before notifying, so an observer that reads isMasterFlag during its
	 * callback sees the new value.
	 */
	public void setMasterFlag(boolean masterFlag)
    {
        this.masterFlag = masterFlag;
        this.fireCardFlagMaster(masterFlag);
    }
	public void setSlaveFlag(boolean slaveFlag)
    {
        this.slaveFlag = slaveFlag;
        this.fireCardFlagSlave(slaveFlag);
    }
	/**
	 * Stored and returned as the same array reference, so a caller changing the array through
	 * either end changes what this slot holds.
	 */
	private CardTypeObject[] allExpectedCardTypes;
	public CardTypeObject[] getAllExpectedCardTypes() {
		return allExpectedCardTypes;
	}

	public void setAllExpectedCardTypes(CardTypeObject[] allExpectedCardTypes) {
		this.allExpectedCardTypes = allExpectedCardTypes;
	}
}
