/*
 * Keeps the argument array handed in by the caller and finds a parent window from it. Each
 * argument goes through getParentFrame(Object) in turn, and the main frame registered in
 * GlobalContext is the fallback.
 */
package com.rallevik.graph.plugin.basic;

import com.rallevik.graph.base.IGetParentFrame;
import com.rallevik.graph.ui.GlobalContext;

import java.awt.Component;
import java.awt.Window;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Base of every plugin action. The factory hands it the arguments of the place it was invoked
 * from: {source component or graph, target object, owning panel}.
 */
public abstract class AbstractActionDefault extends AbstractAction implements IGetParentFrame {

    private Object[] args = null;

    public AbstractActionDefault() {
        super();
    }

    public AbstractActionDefault(String name) {
        super(name);
    }

    /**
     * The array is stored as given, without a copy; it must be set before actionPerformed runs for
     * the arguments to be seen.
     */
    public void setArgs(Object[] args) {
        this.args = args;
    }

    public Object[] getArgs() {
        return args;
    }

    /**
     * The window of the first argument that is a component; the main frame when none is.
     */
    public Window getParentFrame() {
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                // Arguments are tried in order, so a graph in the first slot wins over the panel
                // in the third.
                Window w = getParentFrame(args[i]);
                if (w != null)
                    return w;
            }
        }
        Object frame = GlobalContext.get(GlobalContext.MAINFRAME);
        if (frame instanceof Window)
            return (Window) frame;
        // Null is returned only when no argument is in a window and no main frame is registered.
        return null;
    }

    public Window getParentFrame(Object dest) {
        if (dest instanceof Window)
            return (Window) dest;
        // getWindowAncestor gives null for a component that is not yet in a window, which lets the
        // scan move on to the next argument.
        if (dest instanceof Component)
            return SwingUtilities.getWindowAncestor((Component) dest);
        return null;
    }
}
