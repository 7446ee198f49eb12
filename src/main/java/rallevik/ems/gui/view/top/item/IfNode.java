/*
 * Common contract for topology tree nodes that carry a swappable NodeInfoIf and a relabelable
 * name.
 */
package rallevik.ems.gui.view.top.item;

public interface IfNode {
    public Object getNodeID();
    public void setLabel(String nodeDN);

    public void setNodeInfo(NodeInfoIf nodeInfo);
    public NodeInfoIf getNodeInfo();

    /**
     * Hook called after node info changes; the implementations shown leave it empty.
     */
    public void nodeInfoChanged();
}
