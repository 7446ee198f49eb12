/*
 * Declares the operations of the AutotopBasic remote service and a short action code for each.
 * AutotopBasicPOA.dispatch switches on these codes, decodes the arguments for the matching
 * operation and calls the method. Every method returns an int, which the dispatcher writes first
 * in the reply. Any further output goes in a holder argument: the implementation fills its value
 * field and the dispatcher then encodes it.
 */
package rallevik.ems.common.idlmap;

import org.omg.CORBA.StringHolder;

public interface AutotopBasic
{
    /**
     * Codes run from 0 to 9 with no gaps, one per method below and in the same order. Each case
     * label in the dispatcher uses one of these codes, so changing a value changes which branch a
     * request reaches.
     */
    short AutotopBasic_ACTION_AutotopGetBuld = 0;
    short AutotopBasic_ACTION_AutotopSetStart = 1;
    short AutotopBasic_ACTION_AutotopSetEnd = 2;
    short AutotopBasic_ACTION_AutotopServerPing = 3;
    short AutotopBasic_ACTION_AutotopServerPingGroup = 4;
    short AutotopBasic_ACTION_AutotopsnmpSet = 5;
    short AutotopBasic_ACTION_ServerWalk = 6;
    short AutotopBasic_ACTION_ServerWalks = 7;
    short AutotopBasic_ACTION_CommonSnmpTableWalk = 8;
    short AutotopBasic_ACTION_CommonSnmpTableGetOneValue = 9;

    public abstract int AutotopGetBuld(OrbSeqStringHolder getAckData_holder);
    
    public abstract int AutotopSetStart(OrbSeqStringHolder getAckData_holder);
    
    public abstract int AutotopSetEnd(OrbSeqStringHolder getAckData_holder);
    
    public abstract int	AutotopServerPing(InvokeId invokeId, String ip, int timeout);

    public abstract int	AutotopServerPingGroup(InvokeId invokeId, java.lang.String nelist, java.lang.String snstype,int timeout,ServerPingGroup_Info_ListHolder getAckData_holder);
    
    public abstract int	AutotopsnmpSet(InvokeId invokeId, String ip, String strRWCommunity, String oid, String strValue);

    public abstract int	ServerWalk(InvokeId invokeId, String ip, String strRWCommunity, String oid, ServerWalk_Info_ListHolder getAckData_holder);
    public abstract int	ServerWalks(InvokeId invokeId, String ip, String strRWCommunity, String oid, StrNameValueType_ListHolder getAckData_holder);

    public abstract int CommonSnmpTableWalk(InvokeId invokeId, String ip, String strRWCommunity, String oidList, int number, int port, StrNameValueType_ListHolder getAckData_holder);

    public abstract int CommonSnmpTableGetOneValue(InvokeId invokeId, String ip, String strRWCommunity, String oidList, String spline,int port, StringHolder retStringHolder);

}
