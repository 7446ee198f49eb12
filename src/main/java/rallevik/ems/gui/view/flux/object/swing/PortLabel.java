/*
 * A port label showing its bracketed index and description that hands itself to the executor on a
 * double-click while its state is 1. Entering the label or pressing the mouse switches to a dark
 * slate background, and leaving or releasing restores the beige one. The text turns green only
 * while the mouse is pressed.
 */
package rallevik.ems.gui.view.flux.object.swing;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import rallevik.ems.gui.draw.optswing.OptLabel;
import rallevik.ems.gui.view.flux.Executor;

public class PortLabel extends OptLabel implements MouseListener {

    private int index;

    private String descr;

    private int state;

    private Executor executor;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public PortLabel(int index, String descr, int state, Executor executor) {
        super("【" + index + "】" + descr);
        this.index = index;
        this.descr = descr;
        this.state = state;
        this.executor = executor;
        // state 2: port is down
        if (state == 2)
            super.setEnabled(false);
        super.addMouseListener(this);
        super.setBackground(Color.black);
        super.setForeground(Color.blue);
    }

    /**
     * Matches the label text, so index 5 with description "ge1" yields "【5】ge1".
     */
    public String toString() {
        return "【" + index + "】" + descr;
    }

    /**
     * Single clicks do nothing. A double-click is ignored for any state other than 1, such as a
     * down port in state 2, and the state can be changed later through setState.
     */
    public void mouseClicked(MouseEvent e) {

        // state 1: port is up
        if (e.getClickCount() == 2 && this.state == 1)
            executor.action(this);
    }

    public void mouseEntered(MouseEvent e) {
        this.setBackground(new java.awt.Color(89,106,122));
        this.setForeground(Color.blue);

    }

    public void mouseExited(MouseEvent e) {
        this.setBackground(new java.awt.Color(236,233,216));
        this.setForeground(Color.blue);

    }

    public void mousePressed(MouseEvent e) {
        this.setBackground(new java.awt.Color( 89,106,122));
        this.setForeground(Color.green);

    }

    public void mouseReleased(MouseEvent e) {
        this.setBackground(new java.awt.Color(236,233,216));
        this.setForeground(Color.blue);
    }
}
