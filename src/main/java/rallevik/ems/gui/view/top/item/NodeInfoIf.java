/*
 * Read-only view of node identity (DN, id, name) and device type.
 */
package rallevik.ems.gui.view.top.item;

public interface NodeInfoIf {
    public String getDn();
    public int getId();

    public String getName();
    public int getDeviceType();
}
