/*
 * Tracks a fixed number of slots (32 by default), each holding one of three states: unselected
 * (0), selected (1) or invalid (-1). Selection calls only move a slot between unselected and
 * selected, so an invalid slot keeps its state until one of the invalid-clearing methods resets
 * it. The query methods and toString then report slot positions by state, in ascending order.
 */
package rallevik.ems.gui.component.timeslot;

import java.util.Vector;

public class TimeSlotArray
{
    public static final byte TIMESLOT_UNSELECTED = 0;

    public static final byte TIMESLOT_SELECTED = 1;

    public static final byte TIMESLOT_INVALID = -1;

    /**
     * One state byte per slot, indexed by slot position; a new array is all zero, so every slot
     * starts unselected.
     */
    private byte[] value;

    public TimeSlotArray()
    {
        // The count is a byte, so at most 127 slots can exist and every position fits in a byte.
        this((byte) 32);
    }

    public TimeSlotArray(byte totalCount)
    {
        value = new byte[totalCount];
    }

    public void addInvalidTimeSlot(Byte[] timeSlots)
    {
        for (int i = 0; i < timeSlots.length; i++)
        {
            // Positions at or past the slot count are skipped, not reported.
            if (timeSlots[i].byteValue() < value.length)
            {
                value[timeSlots[i].byteValue()] = TIMESLOT_INVALID;
            }
        }
    }

    public void clearInvalidTimeSlot()
    {
        for (int i = 0; i < value.length; i++)
        {
            if (value[i] == TIMESLOT_INVALID)
            {
                value[i] = TIMESLOT_UNSELECTED;
            }
        }
    }

    public void removeInvalidTimeSlot(Byte[] timeSlots)
    {
        for (int i = 0; i < timeSlots.length; i++)
        {
            // Only slots currently invalid are reset, so a listed slot that is selected stays
            // selected.
            if (timeSlots[i].byteValue() < value.length
                    && value[timeSlots[i].byteValue()] == TIMESLOT_INVALID)
            {
                value[timeSlots[i].byteValue()] = TIMESLOT_UNSELECTED;
            }
        }
    }

    public void clearSelectedTimeSlot()
    {
        for (int i = 0; i < value.length; i++)
        {
            if (value[i] == TIMESLOT_SELECTED)
            {
                value[i] = TIMESLOT_UNSELECTED;
            }
        }
    }

    public byte getTotalCount()
    {
        // The length came from a byte argument, so the cast keeps the value unchanged.
        return (byte) value.length;
    }

    public byte getValue(byte position)
    {
        if (position < value.length)
        {
            return value[position];
        }
        // An out-of-range position throws here, while the setters silently ignore one.
        throw new IndexOutOfBoundsException();
    }

    public void setSelected(byte position)
    {
        if (position < value.length)
        {
            // Only an unselected slot becomes selected; an invalid or already selected slot is
            // left as it is.
            if (value[position] == TIMESLOT_UNSELECTED)
            {
                value[position] = TIMESLOT_SELECTED;
            }
        }
    }

    public void setUnSelected(byte position)
    {
        if (position < value.length)
        {
            if (value[position] == TIMESLOT_SELECTED)
            {
                value[position] = TIMESLOT_UNSELECTED;
            }
        }
    }

    public void setInvalid(byte position)
    {
        if (position < value.length)
        {
            // Any selection state is overwritten, so a selected slot drops out of
            // getSelectedTimeSlot.
            if (value[position] != TIMESLOT_INVALID)
            {
                value[position] = TIMESLOT_INVALID;
            }
        }
    }

    public Byte[] getSelectedTimeSlot()
    {
        Vector vector = new Vector();
        for (int i = 0; i < value.length; i++)
        {
            if (value[i] == TIMESLOT_SELECTED)
            {
                vector.add(new Byte((byte) i));
            }
        }
        // Returns positions in ascending order, or an empty array when no slot matches.
        return (Byte[]) vector.toArray(new Byte[0]);
    }

    public Byte[] getUnSelectedTimeSlot()
    {
        Vector vector = new Vector();
        for (int i = 0; i < value.length; i++)
        {
            if (value[i] == TIMESLOT_UNSELECTED)
            {
                vector.add(new Byte((byte) i));
            }
        }
        return (Byte[]) vector.toArray(new Byte[0]);
    }

    public String toString()
    {
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < value.length; i++)
        {
            if (value[i] == TIMESLOT_SELECTED)
            {
                // A comma goes only before the second and later entries; with slots 2 and 5
                // selected the result is "2,5", and with none it is "".
                if (buff.length() != 0)
                {
                    buff.append(',');
                    buff.append(i);
                }
                else
                {
                    buff.append(i);
                }
            }
        }
        return buff.toString();
    }

}
