package rallevik.ems.gui.view.flux.object;

import org.jfree.data.time.Millisecond;

/**
 * A point of a time series.
 */
public class TimeSeriesPoint {

    /** Time of the point */
    private  Millisecond seconds;

    /** Value of the point */
    private  long value;


    /**
     * The time has millisecond precision, whatever the field name says. The value is a long, so
     * fractional readings cannot be held.
     */
    public TimeSeriesPoint(Millisecond millisecond, long value)
    {
        this.seconds = millisecond;
        this.value = value;
    }

    /** Returns the time. */
    public Millisecond getSeconds()
    {
        return seconds;
    }

    /** Sets the time. */
    public void setSeconds(Millisecond seconds)
    {
        this.seconds = seconds;
    }

    /** Returns the value. */
    public long getValue()
    {
        return value;
    }

    /** Sets the value. */
    public void setValue(long value)
    {
        this.value = value;
    }
}
