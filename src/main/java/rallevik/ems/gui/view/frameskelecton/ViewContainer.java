/*
 * Keeps at most one view per class name as tabs, recording each view, its close permission and its
 * tab menu in three synchronized maps keyed by class name. openView creates views by reflection
 * and registers them in all three maps; closeView drops them only if the view agrees to close. A
 * mouse listener maps a plain click to opening the browse view of the same class in the owner's
 * browse container, and a popup trigger over the selected tab to that view's registered menu.
 */
package rallevik.ems.gui.view.frameskelecton;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

public class ViewContainer extends AbstractViewContainer {
    /**
     * Stored as given; the mouse listener uses it only when it is an AbstractMultiMgrFrame.
     */
    private Object owner;

    /**
     * All three maps share the class-name key and are filled and emptied together by openView and
     * closeView.
     */
    private Map viewMap = Collections.synchronizedMap(new HashMap());
    private Map grantCloseMap = Collections.synchronizedMap(new HashMap());
    private Map tabMenuMap = Collections.synchronizedMap(new HashMap());
    private boolean firstOpenRallevikIgspStGroupBrowser = true;

    public ViewContainer(Object owner) {
        this.owner = owner;
        init();
    }

    public Object getOwner() {
        return owner;
    }

    private void init() {
        addMouseListener(new MouseAdapter() {
            // Press and release are forwarded so popup triggers are seen on each platform; a plain
            // click therefore runs the browse-view path on press, release and click.
            public void mousePressed(MouseEvent e) {
                this.mouseClicked(e);
            }

            public void mouseReleased(MouseEvent e) {
                this.mouseClicked(e);
            }

            private AbstractMultiMgrFrame getOwner1() {
                Object owner = getOwner();
                if (owner instanceof AbstractMultiMgrFrame) {
                    return (AbstractMultiMgrFrame) owner;

                }
                return null;
            }

            // Returns null when the owner is not an AbstractMultiMgrFrame, so the click then does
            // nothing; the cast throws ClassCastException if the opened view is not an
            // IBrowseView.
            private IBrowseView openBrowseView(String className) {

                AbstractMultiMgrFrame mgr = getOwner1();
                if (mgr != null) {
                    return (IBrowseView) mgr.getBrowseViewContainer()
                            .openView(className);
                } else {
                    return null;
                }
            }

            // A plain click opens the browse view with the same class name in the owner's browse
            // container and reloads its data. rallevikFunctionView is left out.
            public void mouseClicked(MouseEvent e) {
                if (getSelectedView() == null) {
                    return;
                }
                if (!e.isPopupTrigger()) {
                    if (getSelectedView().getClass().getName().equals("rallevik.gui.view.config.rallevikFunctionView")) {
                        return;
                    }
                    IBrowseView browseView = openBrowseView(getSelectedView().getClass().getName());
                    if (browseView != null) {
                        browseView.initViewData();
                    }
                    return;
                }

                // Popup trigger: the menu shows only when the pointer is inside the selected tab's
                // bounds and a menu was registered for that view's class.
                int index = getSelectedIndex();
                Rectangle rect = getBoundsAt(index);
                if (rect.contains(e.getX(), e.getY())) {
                    JPopupMenu menu = (JPopupMenu) tabMenuMap.get(getSelectedView().getClass().getName());
                    if (menu != null) {
                        menu.show(ViewContainer.this, e.getX(), e.getY());
                    }
                }

            }

        });

    }

    /**
     * Uses the grantClose value recorded when the view was opened; a class never opened here may
     * close.
     */
    public boolean grantClose(Component comp) {
        Boolean grant = (Boolean) grantCloseMap.get(comp.getClass().getName());

        if (grant == null) {
            return true;
        } else {
            return grant.booleanValue();
        }
    }

    public AbstractView getView(String className) {
        AbstractView view = (AbstractView) viewMap.get(className);
        return view;
    }

    /**
     * A view already open is only selected, except RallevikIgspStGroupBrowser, which is closed and
     * created anew. Returns null when the class cannot be found or instantiated. A class that is
     * not an AbstractView throws ClassCastException to the caller.
     */
    public AbstractView openView(String className) {

        // If the close is refused the view stays in viewMap and is just selected; if it closed, a
        // fresh instance is built below.
        AbstractView view = (AbstractView) viewMap.get(className);
        if (view != null) {
            if ("rallevik.gui.view.config.igmp.RallevikIgspStGroupBrowser".equals(className)) {
                closeView(view);
                if (viewMap.get(className) == view) {
                    setSelectedComponent(view);
                    return view;
                }
            } else {
                setSelectedComponent(view);
                return view;
            }
        }
        try {
            // Needs a public no-argument constructor; the view is added, given this container and
            // opened before it is registered, and a null name becomes an empty tab title.
            Object instance = Class.forName(className).newInstance();
            if (!(instance instanceof AbstractView)) {
                throw new ClassCastException(className);
            }
            String name = ((AbstractView) instance).getName();
            if (name == null) name = "";

            Icon icon = ((AbstractView) instance).getIcon();
            add(name, (AbstractView) instance);
            ((AbstractView) instance).setViewContainer(this);
            ((AbstractView) instance).open();
            viewMap.put(className, instance);
            grantCloseMap.put(className, new Boolean(((AbstractView) instance)
                    .grantClose()));
            tabMenuMap.put(className, ((AbstractView) instance).getTabMenu());
            setSelectedComponent((AbstractView) instance);

            // The new tab is the selected one, so its index is where the icon goes.
            int index = getSelectedIndex();
            if (icon != null) {
                setIconAt(index, icon);
            }

            return (AbstractView) instance;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Does nothing unless view is the instance registered for its class and both grantClose and
     * close agree; only then is the tab removed and all three map entries dropped.
     */
    public void closeView(AbstractView view) {
        AbstractView existView = (AbstractView) viewMap.get(view.getClass().getName());
        System.out.println("====>close view  " + view.getClass().getName());
        if (existView != null && existView == view && view.grantClose()) {

            if (!view.close()) {
                return;
            }
            remove(view);
            viewMap.remove(view.getClass().getName());
            grantCloseMap.remove(view.getClass().getName());
            tabMenuMap.remove(view.getClass().getName());
        }

    }

    public void closeAllView() {
        // Copies the values first because closeView removes entries from viewMap during the loop.
        AbstractView[] views = (AbstractView[]) viewMap.values().toArray(new AbstractView[0]);
        for (int i = 0; i < views.length; i++) {
            closeView(views[i]);
        }
    }

    public void closeOtherView(AbstractView view) {
        AbstractView[] views = (AbstractView[]) viewMap.values().toArray(new AbstractView[0]);
        for (int i = 0; i < views.length; i++) {
            if (view != views[i]) {
                closeView(views[i]);
            }
        }
    }

    public void setSelectedView(String className) {
        AbstractView view = (AbstractView) viewMap.get(className);
        if (view != null) {
            setSelectedComponent(view);
        }
    }

    /**
     * Returns the registered view for the selected component's class, or null when no tab is
     * selected or the component was not opened through openView.
     */
    public AbstractView getSelectedView() {
        Object selectedObj = getSelectedComponent();
        if (selectedObj == null) {
            return null;
        }
        AbstractView existView = (AbstractView) viewMap.get(selectedObj.getClass().getName());
        if (existView != null) {
            return existView;
        }
        return null;
    }

    protected void closeSelectedView() {
        AbstractView view = getSelectedView();
        if (view != null && view.grantClose()) {
            closeView(view);
        }
    }
}
