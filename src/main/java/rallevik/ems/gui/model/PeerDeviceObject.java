/*
 * A mutable bean of a peer device's DN, id, name and switch connection, filled through setters
 * after the default constructor.
 */
package rallevik.ems.gui.model;

/**
 * 对端设备：名称、所连交换机的 IP 与端口
 */
public class PeerDeviceObject {
    private String dn;
    private int id;
    private String peerdevicename;
    private String switchip;
    private String switchport;

    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPeerdevicename() {
        return peerdevicename;
    }

    public void setPeerdevicename(String peerdevicename) {
        this.peerdevicename = peerdevicename;
    }

    public String getSwitchip() {
        return switchip;
    }

    public void setSwitchip(String switchip) {
        this.switchip = switchip;
    }

    public String getSwitchport() {
        return switchport;
    }

    public void setSwitchport(String switchport) {
        this.switchport = switchport;
    }

    /**
     * Lists and combo boxes that display these objects show the device name. It is null until
     * setPeerdevicename has been called.
     */
    public String toString() {
        return peerdevicename;
    }
}
