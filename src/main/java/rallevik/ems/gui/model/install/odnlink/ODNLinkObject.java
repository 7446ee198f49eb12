/*
 * Holds one ODN link between an east and a west port and shows it to the topology view through
 * NodeInfoIf: getId returns the line id, getDeviceType returns the line type, and getName always
 * returns an empty string. The line id is set once in the five-argument constructor, parsed from a
 * component of the dn. After that, setDn and setLineId change dn and line id separately, so they
 * stay in step only if callers update both. alarmCount is a running tally that callers raise and
 * lower by relative amounts.
 */
package rallevik.ems.gui.model.install.odnlink;

import com.rallevik.commons.utility.lang.UInteger;

import rallevik.ems.common.rminfo.install.ODNLinkRMInfo;
import rallevik.ems.common.utility.DNHelper;
import rallevik.ems.gui.view.top.item.NodeInfoIf;

/**
 * ODN link object.
 */
public final class ODNLinkObject implements NodeInfoIf {
    private String dn;
    private int lineId;
    private String eastPortDn;
    private String westPortDn;
    private int lineType;
    private int lineLength;
    /**
     * Starts at 0 and only changes by the amounts given to the add and subtract setters. No bound
     * is applied, so subtracting more than was added gives a negative count.
     */
    private int alarmCount;

    public int getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCountAdd(int count) {
        alarmCount += count;
    }

    public void setAlarmCountAbstact(int count) {
        alarmCount -= count;
    }

    public ODNLinkObject() {
    }

    /**
     * Copy constructor; the line id is derived again from the dn.
     *
     * @param linkObj
     *            Link to copy.
     */
    public ODNLinkObject(final ODNLinkObject linkObj) {
        // The line type is copied through getDeviceType. The line id is parsed again from the dn,
        // so a value set with setLineId on the source is not carried over, and the copy's alarm
        // count starts at 0.
        this(linkObj.getDn(), linkObj.getEastPortDn(), linkObj.getWestPortDn(),
                linkObj.getDeviceType(), linkObj.getLineLength());
    }

    /**
     * Constructor.
     *
     * @param dn
     *            Link dn.
     * @param eastDn
     *            East port dn.
     * @param westDn
     *            West port dn.
     * @param lineType
     *            Line type.
     * @param lineLength
     *            Line length.
     */
    public ODNLinkObject(final String dn, final String eastDn,
            final String westDn, final int lineType, final int lineLength) {
        // Takes the dn component at index getDNDepth() - 1 and parses it as an unsigned integer,
        // so dn must be deep enough to have that component.
        lineId = UInteger.parseUInteger(DNHelper.getKind(dn,
                ODNLinkRMInfo.getInstance().getDNDepth() - 1));
        this.dn = dn;
        eastPortDn = eastDn;
        westPortDn = westDn;
        this.lineType = lineType;
        this.lineLength = lineLength;
    }

    public void setLineId(final int lineId) {
        this.lineId = lineId;
    }

    public void setEastPortDn(final String dn) {
        eastPortDn = dn;
    }

    public void setWestPortDn(final String dn) {
        westPortDn = dn;
    }

    public void setLineType(final int lineType) {
        this.lineType = lineType;
    }

    public void setLineLength(final int length) {
        this.lineLength = length;
    }

    public String getEastPortDn() {
        return eastPortDn;
    }

    public int getLineId() {
        return lineId;
    }

    public int getLineLength() {
        return lineLength;
    }

    /* (non-Javadoc)
     * @see rallevik.ems.gui.view.top.item.NodeInfoIf#getDeviceType()
     */
    @Override
    public int getDeviceType() {
        return lineType;
    }

    public String getWestPortDn() {
        return westPortDn;
    }

    /* (non-Javadoc)
     * @see rallevik.ems.gui.view.top.item.NodeInfoIf#getDn()
     */
    @Override
    public String getDn() {
        return dn;
    }

    /**
     * Only dn changes here; lineId keeps the value parsed earlier or set through setLineId.
     */
    public void setDn(final String dn) {
        this.dn = dn;
    }

    /* (non-Javadoc)
     * @see rallevik.ems.gui.view.top.item.NodeInfoIf#getId()
     */
    @Override
    public int getId() {
        return getLineId();
    }

    /* (non-Javadoc)
     * @see rallevik.ems.gui.view.top.item.NodeInfoIf#getName()
     */
    @Override
    public String getName() {
        // Links carry no name, so an empty string is returned rather than null.
        return "";
    }
}
