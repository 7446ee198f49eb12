/*
 * Base for views shown in a multi-manager frame's browse area: it lays out a content component,
 * offers a right-click menu copied from the toolbar, and routes view and data-change requests to
 * the owning frame. open registers the view with the frame's data change handler under getRmId
 * before initView runs, and close removes it under the same id. Most helpers look up the owner on
 * each call and do nothing or return null when the view is not inside an AbstractMultiMgrFrame.
 */
package rallevik.ems.gui.view.frameskelecton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;

import rallevik.ems.gui.common.event.DataChangeEvent;

public abstract class AbstractBrowseView extends AbstractView implements
        IBrowseView {
    private JToolBar toolBar = null;
    protected String SPACE = "    "; //$NON-NLS-1$

    public AbstractBrowseView() {
        // init runs inside this superclass constructor, so a subclass's abstract getters are
        // called before its own field initializers run and must not rely on them.
        init();
    }

    protected void init() {
        setLayout(new BorderLayout());
        final JComponent comp = getContentComponent();
        if (comp != null) {
            // A table fills the centre inside a scroll pane with a see-through viewport. Any other
            // content goes north, with the table panel in the centre and the action panel south.
            if (comp instanceof JTable) {
                JScrollPane scrollPane = new JScrollPane(comp);
                scrollPane.getViewport().setOpaque( false );
                scrollPane.setBackground( new Color(255, 255, 255) );
                add(scrollPane, BorderLayout.CENTER);
            } else {
                add(getTableComponent(), BorderLayout.CENTER);
                add(comp, BorderLayout.NORTH);
                add(getActionComponent(), BorderLayout.SOUTH);
            }
            comp.addMouseListener(new MouseListener() {
                public void mouseClicked(MouseEvent e) {
                    // Popups only come from a table. isPopupTrigger is set on press or on release
                    // depending on the platform, which is why both handlers below forward here.
                    if (e.isPopupTrigger() && comp instanceof JTable) {
                        // With zero or one rows selected, the row under the pointer becomes the
                        // selection. A larger multi-row selection is kept so the menu acts on all
                        // of it.
                        if (((JTable) comp).getSelectedRowCount() <= 1) {
                            int row = ((JTable) comp).rowAtPoint(e.getPoint());
                            ((JTable) comp).getSelectionModel()
                                    .setSelectionInterval(row, row);
                        }
                        JPopupMenu menu = getPopupMenu();
                        if (menu != null) {
                            menu.show(comp, e.getX(), e.getY());
                        }
                    }
                }

                public void mouseEntered(MouseEvent e) {

                }

                public void mouseExited(MouseEvent e) {

                }

                public void mousePressed(MouseEvent e) {
                    mouseClicked(e);
                }

                public void mouseReleased(MouseEvent e) {
                    mouseClicked(e);
                }
            });
        }
    }

    public final void open() {
        AbstractMultiMgrFrame frame = getOwner();
        if (frame != null) {
            frame.getDataChangeHandler().addDataChangeListener(this,
                    getRmId(), -1);
        }
        initView();
    }

    public void initView() {
    }

    /**
     * Default listener id 0. Subclasses may override it but must return the same value at open and
     * at close so the listener is removed under the id it was added with.
     */
    protected int getRmId() {
        return 0;
    }

    /**
     * Unlike the other helpers this does not check for a missing owner, so it needs the view to
     * sit in a frame's container.
     */
    public int getOltId() {
        return getOwner().getOltId();
    }

    public final boolean close() {
        AbstractMultiMgrFrame mgr = getOwner();
        if (mgr != null) {
            mgr.getDataChangeHandler().removeDataChangeListener(this,
                    getRmId());
        }
        return true;
    }

    protected AbstractMultiMgrFrame getOwner() {
        if (getViewContainer() == null) {
            return null;
        }
        Object owner = getViewContainer().getOwner();
        if (owner instanceof AbstractMultiMgrFrame) {
            return (AbstractMultiMgrFrame) owner;
        }
        return null;
    }

    public Component getParentComponent() {
        if (getOwner() == null) {
            return null;
        }
        return getOwner().getDialog();
    }

    public IProcessView openProcessView(String className) {
        AbstractMultiMgrFrame mgr = getOwner();
        if (mgr != null) {
            AbstractView view = mgr.getProcessViewContainer().openView(
                    className);
            return (IProcessView) view;
        }
        return null;
    }

    /**
     * Same as openProcessView, but it then closes every other view in the process area, leaving
     * only the one just opened.
     */
    public IProcessView openOnlyProcessView(String className) {
        AbstractMultiMgrFrame mgr = getOwner();
        if (mgr != null) {
            AbstractView view = mgr.getProcessViewContainer().openView(
                    className);
            mgr.getProcessViewContainer().closeOtherView(view);
            return (IProcessView) view;
        }
        return null;
    }

    /**
     * 关闭过程视图区中的所有视图.
     */
    public void refreshOtherView() {
        AbstractMultiMgrFrame mgr = getOwner();
        if (mgr != null) {
            mgr.getProcessViewContainer().closeAllView();
        }
    }

    /**
     * Also needs an owner frame; returns null when no view of that class is open.
     */
    public IProcessView getProcessView(String className) {
        Object obj = getOwner().getProcessViewContainer().getView(className);
        if (obj != null) {
            return (IProcessView) obj;
        }
        return null;
    }

    public IMessageView openMessageView() {
        AbstractMultiMgrFrame mgr = getOwner();
        if (mgr != null) {
            return (IMessageView) mgr.getProcessViewContainer().openView(
                    MessageView.class.getName());
        }
        return null;
    }

    /**
     * Builds a fresh menu on each call, with one item per PlaneButton on the toolbar. Each item
     * carries the button's text, enabled state and action listeners, so choosing it runs the
     * button's actions. Other toolbar components are skipped, and a toolbar with no buttons yields
     * an empty menu rather than null.
     */
    protected JPopupMenu getPopupMenu() {
        JToolBar toolBar = getToolBar();
        if (toolBar == null) {
            return null;
        }
        int count = toolBar.getComponentCount();
        JPopupMenu menu = new JPopupMenu();
        for (int i = 0; i < count; i++) {
            Component comp = toolBar.getComponent(i);
            if (comp instanceof PlaneButton) {
                PlaneButton btn = (PlaneButton) comp;
                JMenuItem item = new JMenuItem(btn.getText());
                item.setEnabled(btn.isEnabled());
                ActionListener[] listeners = btn.getActionListeners();
                for (int k = 0; k < listeners.length; k++) {
                    item.addActionListener(listeners[k]);
                }
                menu.add(item);
            }
        }
        return menu;
    }

    /**
     * Reaches every listener registered on the owner's handler through open; with no owner the
     * event is dropped.
     */
    public void fireDataChanged(DataChangeEvent event) {
        AbstractMultiMgrFrame mgr = getOwner();
        if (mgr != null) {
            mgr.getDataChangeHandler().fireDataChanged(event);
        }
    }

    protected abstract JToolBar getToolBar();

    protected abstract JComponent getContentComponent();

    protected abstract JPanel getTableComponent();

    protected abstract JPanel getActionComponent();
}
