/*
 * Plain value holder for a node's name, DN, numeric id and device type, ordered by id.
 */
package rallevik.ems.gui.view.top.item;

/**
 * Raw Comparable is implemented, so sorting mixed collections relies on the cast in
 * compareTo(Object).
 */
public class NodeInfo implements NodeInfoIf, Comparable{
    protected String dn;
    protected int id;
    protected String name;
    protected int type;
    /**
     * Defaults to empty name and DN and zero id and type.
     */
    public NodeInfo() {
        this("", "", 0, 0);
    }
    public NodeInfo(String name, String dn, int id, int type){
        this.name = name;
        this.dn = dn;
        this.id = id;
        this.type=type;
    }

    public String getDn() {
        return dn;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDeviceType() {
        return type;
    }

    /**
     * The name is what list and tree renderers display.
     */
    public String toString(){
        return name;
    }

  public int compareTo(NodeInfo anotherNodeInfo){
      int thisId = getId();
    int anotherId = anotherNodeInfo.getId();

    // A three-way comparison is used instead of subtraction, so ids far apart such as
    // Integer.MIN_VALUE and 1 cannot overflow to the wrong sign; equal ids compare as 0.
    return (thisId<anotherId ? -1 : (thisId==anotherId ? 0 : 1));
  }

  /**
   * Casts its argument, so any non-NodeInfo object throws ClassCastException.
   */
  public int compareTo(Object o) {
    return compareTo((NodeInfo)o);
  }
}
