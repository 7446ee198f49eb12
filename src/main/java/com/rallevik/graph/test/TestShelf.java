/*
 * Builds an equipment shelf view in which cards are added to slots and their display is driven by
 * properties. Slot and card icons are chosen from the shelf's icon direction, which is why they
 * are registered inside test rather than in the static block. PropertyDisplayEnum mappings are
 * bound to the Card, Slot and Shelf class names on the ClassManager singleton before the shelf
 * goes into the model. After a 2-second pause, cards fill the odd slots 1 to 11. A background
 * thread then writes random or cycling values to cards 3, 5 and 7, slot 3 and the shelf itself.
 */
package com.rallevik.graph.test;

import com.rallevik.graph.model.DefaultNEModel;
import com.rallevik.graph.network.AbstractLegend;
import com.rallevik.graph.network.Card;
import com.rallevik.graph.network.ClassManager;
import com.rallevik.graph.network.Shelf;
import com.rallevik.graph.network.ShelfPanel;
import com.rallevik.graph.network.Slot;
import com.rallevik.graph.plugin.addon.CalculateValue_Count;
import com.rallevik.graph.plugin.addon.EchoValue;
import com.rallevik.graph.ui.GlobalContext;
import com.rallevik.graph.util.PropertyDisplayEnum;

import java.awt.Color;
import java.awt.Point;

public class TestShelf {
    static{
        // Only the default icon is installed here; the slot and card icons depend on the shelf's
        // orientation.
        AbstractLegend.installDefaultIcon();
    }

    public static void main(String[] args) {
        new TestShelf().test(true);
    }

    public void test() {
        test(false);
    }
    /**
     * With independ false no ShelfPanel is created, so the frame step below is skipped and only
     * the shared model receives the shelf.
     */
    public void test(boolean independ) {


        final Shelf shelf = new Shelf("机架1", 16, 29, 410, 1, 0,
                                      new Point(38, 60));

        shelf.setSlotCardBeginGap(20);
        shelf.setSlotCardEndGap(40);

        // Direction 1 picks the "_v" images, and any other value picks "_h".
        if (shelf.getIconDirection() == 1) {
            AbstractLegend.registerIcon(Slot.className, "./ne/slot_v.jpg");
            AbstractLegend.registerIcon(Card.className, "./ne/card_v.jpg");
        }else {
            AbstractLegend.registerIcon(Slot.className, "./ne/slot_h.jpg");
            AbstractLegend.registerIcon(Card.className, "./ne/card_h.jpg");
        }
        DefaultNEModel neMode = null;
        ShelfPanel topoPanel = null;
        if (independ) {
            neMode = new DefaultNEModel();
            topoPanel = new ShelfPanel(neMode);
        } else {
            neMode = (DefaultNEModel) GlobalContext.get(GlobalContext.MAINNEMODEL);
        }
        DefaultNEModel mode = neMode;
        PropertyDisplayEnum severityEnum = new PropertyDisplayEnum("Severity",
                "backgroundColor");
        severityEnum.addValueDisplay("1", Color.red);
        severityEnum.addValueDisplay("2", Color.BLUE);
        severityEnum.addValueDisplay("3",Color.yellow);
        severityEnum.addValueDisplay("4",Color.orange);


        PropertyDisplayEnum childEnum = new PropertyDisplayEnum("child",
            "bordercolor");
        childEnum.addValueDisplay("4",Color.red);
        childEnum.addValueDisplay("3",Color.BLUE);
        childEnum.addValueDisplay("1",Color.yellow);
        childEnum.addValueDisplay("2",Color.orange);

        PropertyDisplayEnum bollColorEnum = new PropertyDisplayEnum("Severity",
            "ALARM_BALLOON_COLOR");
            bollColorEnum.addValueDisplay("1",Color.red);
            bollColorEnum.addValueDisplay("2",Color.yellow);
            bollColorEnum.addValueDisplay("3",Color.orange);
            bollColorEnum.addValueDisplay("4",Color.green);
      // Three enums feed ALARM_BALLOON_TEXT from different properties: alarmcount through
      // CalculateValue_Count, and Severity and tooltip through EchoValue.
      PropertyDisplayEnum bollTextEnum = new PropertyDisplayEnum("alarmcount",
          "ALARM_BALLOON_TEXT", CalculateValue_Count.getInstance());

      PropertyDisplayEnum bollTextEnum2 = new PropertyDisplayEnum("Severity",
          "ALARM_BALLOON_TEXT",EchoValue.getInstance());
      PropertyDisplayEnum bollTextEnum1 = new PropertyDisplayEnum("tooltip",
          "ALARM_BALLOON_TEXT",EchoValue.getInstance());
// Card gets all four balloon enums plus childEnum; Slot gets balloon colour and child; Shelf gets
// balloon colour, child and the Severity background.
ClassManager.getInstance().addClassEnum(Card.className,bollColorEnum);
ClassManager.getInstance().addClassEnum(Card.className,bollTextEnum2);
ClassManager.getInstance().addClassEnum(Card.className,bollTextEnum);
ClassManager.getInstance().addClassEnum(Card.className,bollTextEnum1);

ClassManager.getInstance().addClassEnum(Slot.className,bollColorEnum);

ClassManager.getInstance().addClassEnum(Shelf.className,bollColorEnum);
ClassManager.getInstance().addClassEnum(Card.className, childEnum);
      ClassManager.getInstance().addClassEnum(Slot.className, childEnum);
      ClassManager.getInstance().addClassEnum(Shelf.className, childEnum);
     ClassManager.getInstance().addClassEnum(Shelf.className,severityEnum);
        // The shelf is in the model before any card is added, and addCard is also handed the
        // model.
        neMode.addNEObj(shelf);

        final String[] se = {
                            "1", "2", "3", "4"};
        final String[] se_txt = {
                                "C", "M", "m", "W","0"};


        // Pauses the calling thread for 2 seconds before cards are added; an interrupt is ignored.
        try {
            Thread.sleep(2000);
        }
        catch (InterruptedException ex) {
        }
        // i takes 1,3,5,7,9,11, so six cards go in; the slots 3, 5 and 7 used by the thread are
        // among them.
        for (int i = 1; i < 13; i = i + 2) {
            Card card = new Card();
            shelf.addCard(i, card, neMode);
        }


       if(independ){
          TestFrame.ShowFrame(topoPanel);
       }
        // 102 rounds, 2 seconds apart. Random values come from (int)(Math.random()*k*i%4), where %
        // applies to the double product, giving "0" to "3"; e.g. 0.5*1000*3=1500, 1500%4=0, gives
        // "0". At i=0 every product is 0.
        new Thread(){
            public void run() {
                for (int i = 0; i < 102; i++) {
                    try {
                        sleep(2000);
                    }
                    catch (InterruptedException ex) {
                    }
                    ((Card)shelf.getCard(3)).setProperty("Severity",new Integer((int)(Math.random()*1000*i%4)).toString());
                    ((Slot)shelf.getSlot(3)).setProperty("Severity",new Integer((int)(Math.random()*1411*i%4)).toString());
                    ((Card)shelf.getCard(3)).setProperty("child",new Integer((int)(Math.random()*657*i%4)).toString());
                    ((Slot)shelf.getSlot(3)).setProperty("child",new Integer((int)(Math.random()*84584*i%4)).toString());
                    ((Card)shelf.getCard(7)).setProperty("alarmcount",""+i);
                    ((Card)shelf.getCard(5)).setProperty("tooltip",se_txt[(int)(Math.random()*41234*i%5)]);
                    // i % 3 cycles se[0..2], so the shelf's Severity and child step through
                    // "1","2","3".
                    shelf.setProperty("Severity", se[i % 3]);
                    shelf.setProperty("child", se[i % 3]);

                }
            }
        }.start();
    }


}
