package rallevik.ems.common.template;

/**
 * [类型:公共类]
 * <p>
 * 类型名称：PortTypeObject
 * </p>
 * [作用:端口类型描述.]
 */
public class PortTypeObject {
    private short portType;
    private String cName;
    private String eName;
    /**
     * Unknown types show "UNKNOWN TYPE" in both names, unlike the empty-named NULL in
     * CardTypeObject and DeviceTypeObject.
     */
    public final static PortTypeObject NULL = new PortTypeObject( (short) 0,
        "UNKNOWN TYPE", "UNKNOWN TYPE");

    public final static PortTypeObject ALL = new PortTypeObject( (short) -1, "",
        "");

    /**
     * Unlike the other template objects, this class has no no-argument constructor.
     */
    public PortTypeObject(final short portType, final String cName,
                          final String eName) {
        this.portType = portType;
        this.cName = cName;
        this.eName = eName;
    }

    /**
     * @return String
     */
    public String toString() {
        return eName;
    }

    /**
     * Returns the cName.
     * @return String
     */
    public String getCName() {
        return cName;
    }

    /**
     * Returns the portType.
     * @return short
     */
    public short getPortType() {
        return portType;
    }

    /**
     * Returns the eName.
     * @return String
     */
    public String getEName() {
        return eName;
    }
}
