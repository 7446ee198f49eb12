/*
 * Requests lists of traffic statistics from the FluxAnalyseRM service: reports over a time range,
 * a per-port interface octet gap, and daily port figures by device name. Each method writes its
 * int and string arguments in declaration order, calls invoke with the operation's code and the
 * default ENV, then reads an int result followed by a StrNameValueType array that it stores in the
 * caller's holder. A missing reply yields 0 and leaves the holder unchanged. The methods share no
 * state, so they can be called in any order.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.imtp.shared.orb.base.ORBStub;
import com.rallevik.imtp.shared.orb.env.ENV;
import com.rallevik.imtp.shared.orb.ior.IORInputStream;
import com.rallevik.imtp.shared.orb.ior.IOROutputStream;

/**
 * Client stub of FluxAnalyseRM. A call writes the arguments in the order
 * FluxAnalyseRMPOA reads them, then ENV, and reads the result and the out-values
 * in the order it writes them.
 */
public class _FluxAnalyseRMStub extends ORBStub implements FluxAnalyseRM
{
    public _FluxAnalyseRMStub()
    {
        super("FluxAnalyseRM");
    }

    /**
     * beginTime and endTime go out as two 32-bit IDL longs, begin first. daily, day, weekly and
     * month differ only in the operation code they send, so a mix-up between them is invisible on
     * the wire apart from that code.
     */
    public int daily(int beginTime, int endTime, StrNameValueType_ListHolder valueList_holder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(beginTime);
        out.encodeORBLong(endTime);
        IORInputStream in = invoke(FluxAnalyseRM_ACTION_daily, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        // The cast to StrNameValueType[] throws ClassCastException if the decoded array has any
        // other runtime type. The array replaces the holder's previous value rather than being
        // merged with it.
        valueList_holder.value = (StrNameValueType[]) in.decodeORBArray(StrNameValueType.class);
        return _result;
    }

    public int day(int beginTime, int endTime, StrNameValueType_ListHolder valueList_holder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(beginTime);
        out.encodeORBLong(endTime);
        IORInputStream in = invoke(FluxAnalyseRM_ACTION_day, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        valueList_holder.value = (StrNameValueType[]) in.decodeORBArray(StrNameValueType.class);
        return _result;
    }

    public int weekly(int beginTime, int endTime, StrNameValueType_ListHolder valueList_holder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(beginTime);
        out.encodeORBLong(endTime);
        IORInputStream in = invoke(FluxAnalyseRM_ACTION_weekly, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        valueList_holder.value = (StrNameValueType[]) in.decodeORBArray(StrNameValueType.class);
        return _result;
    }

    public int month(int beginTime, int endTime, StrNameValueType_ListHolder valueList_holder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(beginTime);
        out.encodeORBLong(endTime);
        IORInputStream in = invoke(FluxAnalyseRM_ACTION_month, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        valueList_holder.value = (StrNameValueType[]) in.decodeORBArray(StrNameValueType.class);
        return _result;
    }

    /**
     * index is written before oltid; swapping the two at a call site would still compile but send
     * each value in the other's role.
     */
    public int getPortFluxifInOutOctetsGap(int index, int oltid, StrNameValueType_ListHolder valueList_holder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBLong(index);
        out.encodeORBLong(oltid);
        IORInputStream in = invoke(FluxAnalyseRM_ACTION_getPortFluxifInOutOctetsGap, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        valueList_holder.value = (StrNameValueType[]) in.decodeORBArray(StrNameValueType.class);
        return _result;
    }

    /**
     * deviceName goes first as an IDL string, then dayTime and portIndex as longs.
     */
    public int getDayPortFlux(String deviceName, int dayTime, int portIndex, StrNameValueType_ListHolder valueList_holder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBString(deviceName);
        out.encodeORBLong(dayTime);
        out.encodeORBLong(portIndex);
        IORInputStream in = invoke(FluxAnalyseRM_ACTION_getDayPortFlux, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        valueList_holder.value = (StrNameValueType[]) in.decodeORBArray(StrNameValueType.class);
        return _result;
    }

    /**
     * Sends five values in the order deviceName, dayTime, topCount, sortType, portIndex. Here
     * portIndex comes last, unlike getDayPortFlux where it follows dayTime directly, so the two
     * request layouts are not interchangeable.
     */
    public int getDayTopPortFlux(String deviceName, int dayTime, int topCount, int sortType, int portIndex, StrNameValueType_ListHolder valueList_holder)
    {
        IOROutputStream out = new IOROutputStream();
        out.encodeORBString(deviceName);
        out.encodeORBLong(dayTime);
        out.encodeORBLong(topCount);
        out.encodeORBLong(sortType);
        out.encodeORBLong(portIndex);
        IORInputStream in = invoke(FluxAnalyseRM_ACTION_getDayTopPortFlux, out, ENV.DEFAULT_ENV);
        if (in == null)
        {
            return 0;
        }
        int _result = in.decodeORBLong();
        valueList_holder.value = (StrNameValueType[]) in.decodeORBArray(StrNameValueType.class);
        return _result;
    }
}
