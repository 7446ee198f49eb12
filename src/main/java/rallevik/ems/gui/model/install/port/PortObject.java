/*
 * Represents one port in the topology, with slot, type and port number either packed into the id
 * or passed in separately, plus holders for its admin and operational settings. Equality and
 * hashing go only by dn. Ordering goes by slot, then type, then port number, so two ports can
 * compare as 0 without being equal, and the other way round. NULL and ALL are shared constants
 * told apart only by id 0 and -1.
 */
package rallevik.ems.gui.model.install.port;

import com.rallevik.commons.utility.lang.UInteger;

import rallevik.ems.common.template.PortTypeHelper;
import rallevik.ems.gui.common.snmp.SnmpDataTypeItf;
import rallevik.ems.gui.view.top.item.NodeInfo;

/**
 * Port object.
 * <p>
 * Use id to express port.<br>
 * id[31 ~ 16] means port type,<br>
 * id[15 ~ 8] means slot number,<br>
 * id[7 ~ 0] means port number.
 *
 */
public class PortObject extends NodeInfo implements SnmpDataTypeItf, Comparable {
    /**
     * Both constants have an empty dn, and equals compares only dn, so NULL.equals(ALL) is true;
     * only the id separates them.
     */
    public static final PortObject NULL = new PortObject("", "", 0, 0, 0);
    public static final PortObject ALL = new PortObject("", "", -1, 0, 0);

    private int slotNo;
    private int adState;
    private int opState;
    private int autoSpeed;
    private int speed;
    private int duplex;
    private int mirrorCfg;
    private int trunckCfg;
    private int FCAdstate;

    /**
     * Constructor.
     *
     * @param name
     * @param dn
     * @param id
     * @param slotNo
     * @param type
     */
    public PortObject(final String name, final String dn, final int id,
            final int slotNo, final int type) {
        super(name, dn, id, type);
        this.slotNo = slotNo;
    }

    public PortObject(final int portId) {
        // Slot and type are unpacked from the id. For example, 0x00030205 gives slot 2 and type 3,
        // and getPortNo later gives 5. In the five-argument constructor, slotNo and type are given
        // separately and need not match the id bits.
        this("", "", portId, (portId & 0x0000ff00) >> 8, (portId >> 16) & 0xffff);
    }

    public int getSlotNo() {
        return slotNo;
    }

    public int getPortType() {
        // Derived from the id bits, not from the type given to the constructor, so the two can
        // differ.
        return (getId() >> 16) & 0xffff;
    }

    public byte getPortNo() {
        // The byte cast makes port numbers above 127 negative; for example, 0xC8 gives -56, and
        // ALL's id of -1 gives -1.
        return (byte) (getId() & 0xff);
    }

    public int getAdState() {
        return adState;
    }

    public void setAdState(final int adState) {
        this.adState = adState;
    }

    public int getOpState() {
        return opState;
    }

    public int getAutoSpeed() {
        return autoSpeed;
    }

    public int getDuplex() {
        return duplex;
    }

    public int getMirrorCfg() {
        return mirrorCfg;
    }

    public int getSpeed() {
        return speed;
    }

    public int getTrunckCfg() {
        return trunckCfg;
    }

    public int getFCAdstate() {
        return FCAdstate;
    }

    public void setOpState(final int opState) {
        this.opState = opState;
    }

    public void setTrunckCfg(final int trunckCfg) {
        this.trunckCfg = trunckCfg;
    }

    public void setSpeed(final int speed) {
        this.speed = speed;
    }

    public void setAutoSpeed(final int autoSpeed) {
        this.autoSpeed = autoSpeed;
    }

    public void setDuplex(final int duplex) {
        this.duplex = duplex;
    }

    public void setMirrorCfg(final int mirrorCfg) {
        this.mirrorCfg = mirrorCfg;
    }

    public void setFCAdstate(final int admin) {
        FCAdstate = admin;

    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        // An exact class check, so an instance of a subclass is never equal to a PortObject.
        if (!obj.getClass().equals(PortObject.class)) {
            return false;
        }

        final PortObject other = (PortObject) obj;
        // Only dn decides equality; id, slot, type and the state fields are ignored.
        if (!getDn().equals(other.getDn())) {
            return false;
        }

        return true;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        int hash = 31;

        // Hashes the same dn that equals compares, so equal ports get equal hashes.
        hash = hash * 37 + getDn().hashCode();

        return hash;
    }

    /**
     * @see rallevik.ems.gui.common.snmp.SnmpDataTypeItf#convertToSNMPStr()
     */
    @Override
    public String convertToSNMPStr() {
        // The SNMP form is the whole packed id, including the type and slot bits, written as an
        // unsigned integer.
        return UInteger.toString(getId());
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Uses the type given to the constructor, cast to short, not getPortType; for example, a
        // type string followed by "_5".
        return PortTypeHelper.getPortTypeObject((short) getDeviceType())
                .toString() + "_" + getPortNo();
    }

    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(final Object obj) {
        if (obj instanceof PortObject) {
            final PortObject other = (PortObject) obj;

            // Type comes from getDeviceType, and this compares as greater when the other port has
            // a lower slot, the same slot and a lower type, or the same slot and type and a lower
            // port number. For example, slot 1 against slot 2 gives -1.
            if (other.getSlotNo() == getSlotNo()
                    && other.getDeviceType() == getDeviceType()
                    && other.getPortNo() == getPortNo()) {
                return 0;
            } else if (other.getSlotNo() < getSlotNo()) {
                return 1;
            } else if (other.getSlotNo() == getSlotNo()
                    && other.getDeviceType() < getDeviceType()) {
                return 1;
            } else if (other.getSlotNo() == getSlotNo()
                    && other.getDeviceType() == getDeviceType()
                    && other.getPortNo() < getPortNo()) {
                return 1;
            }

            return -1;
        }

        // Anything that is not a PortObject, null included, makes this port compare as greater.
        return 1;
    }
}
