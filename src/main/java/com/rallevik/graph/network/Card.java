/*
 * A ShelfItem for a card that tracks a master/slave flag and a working flag, firing CARDPRTGRPFLAG
 * or WORKINGCARDFLAG only when a value really changes. A card that is not working gets the
 * slave-card foreground color.
 */
package com.rallevik.graph.network;

import com.rallevik.graph.base.ILegend;
import com.rallevik.graph.util.CardPrtGrpFlag;

import java.awt.Color;

public class Card
    extends ShelfItem
{
    public static String className = "CARD";

    public Card()
    {
        // Id, class name and name all become empty strings.
        this("", "", "");
    }

    public Card(Object id, String classname, String name)
    {
        super(id, classname, name);
        // Instance field initialisers have run by now, so cardFlag is 0 here and that byte value
        // is what CardPrtGrpFlag receives.
        addAttachment(new CardPrtGrpFlag(cardFlag));
    }

    public String getClassName()
    {
        return className;
    }

    public String toString()
    {
        // Displays the card by its serial number alone.
        return getSerial() + "";
    }

    private byte cardFlag = 0;
    private boolean workingFlag = true;
    public static final byte MASTER_CARD = 1;
    public static final byte SLAVE_CARD = 2;

    protected void installlDefaultAttr()
    {
        super.installlDefaultAttr();
    }

    /**
     * True always sets MASTER_CARD, even over a slave flag. False clears only a master flag: from
     * SLAVE_CARD (2) it stays 2 with no event, from MASTER_CARD (1) it becomes 0 and fires 1 to 0.
     */
    public void setCardMaster(boolean master)
    {
        byte oldValue = cardFlag;
        if (master)
        {
            cardFlag = MASTER_CARD;
        }
        else if(oldValue != SLAVE_CARD)
        {
            cardFlag = 0;
        }
        if(oldValue != cardFlag)
        {
            this.firePropertyChange("CARDPRTGRPFLAG",
                                new Byte(oldValue),
                                new Byte(cardFlag));
        }
    }

    /**
     * Mirror of setCardMaster: true always sets SLAVE_CARD, and false clears only a slave flag,
     * leaving MASTER_CARD untouched.
     */
    public void setCardSlave(boolean slave)
    {
        byte oldValue = cardFlag;
        if (slave)
        {
            cardFlag = SLAVE_CARD;
        }
        else if (oldValue != MASTER_CARD)
        {
            cardFlag = 0;
        }
        if(oldValue != cardFlag)
        {
            this.firePropertyChange("CARDPRTGRPFLAG",
                                    new Byte(oldValue),
                                    new Byte(cardFlag));
        }
    }

    public void setWorkingFlag(boolean workingFlag)
    {
        boolean oldValue = this.workingFlag;
        this.workingFlag = workingFlag;
        if (oldValue != workingFlag)
        {
            // The booleans are boxed, and the event fires only when the flag actually flips.
            this.firePropertyChange("WORKINGCARDFLAG",
                                    oldValue,
                                    workingFlag);
        }
    }

    public Color getForeGround(){
        if(!isWorkingCard()){
            return ILegend.DEFAULT_FOREGROUND_SALAVECARD;
        }
        return ILegend.DEFAULT_FOREGROUND;

    }

    public boolean isWorkingCard(){
        return workingFlag;
    }
}
