/*
 * Holder for one NcCfg_info that a method can set through a parameter.
 */
package rallevik.ems.common.idlmap;

public final class NcCfg_infoHolder {
    public NcCfg_info value = null;

    public NcCfg_infoHolder() {}

    public NcCfg_infoHolder(NcCfg_info _value) {
        value = _value;
    }
}
