/*
 * Base panel for views shown in a ViewContainer. It keeps a reference to its container and gives
 * defaults that allow closing. It also offers a tab popup menu whose items ask that container to
 * close this view or every other view.
 */
package rallevik.ems.gui.view.frameskelecton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * 一些View的抽象主类
 * 
 */
public abstract class AbstractView extends JPanel {

    /**
     * Stays null until setViewContainer is called; the tab menu actions and AbstractProcessView
     * reach the container through it.
     */
    private ViewContainer container;

    public void setViewContainer(ViewContainer container) {
        this.container = container;
    }

    public ViewContainer getViewContainer() {
        return container;
    }

    /**
     * 抽象主类见到一个视图时,如果此类未重写本方法则显示默认的Tab右键菜单,<br>
     * 重写该方法可以定义特别的Tab右键菜单;
     * 
     * @return 右键菜单;
     */
    public JPopupMenu getTabMenu() {
        return new TabMenu();

    }

    public boolean grantClose() {
        return true;
    }

    public void open() {
    }

    public abstract String getName();

    public abstract Icon getIcon();

    public boolean close() {
        // The default accepts the close; AbstractProcessView overrides it to refuse while
        // processing.
        return true;
    };

    private class TabMenu extends JPopupMenu {
        TabMenu() {
            super();
            JMenuItem item1 = new JMenuItem(Messages.getString("EquMgrClose"));
            item1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent arg0) {
                    closeSelf();
                }
            });
            add(item1);
            JMenuItem item2 = new JMenuItem(Messages.getString("EquMgrCloseOtherView"));
            item2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent arg0) {
                    closeOther();
                }
            });
            add(item2);
            JMenuItem item31 = new JMenuItem(Messages.getString("EquMgrCloseAll"));
            item31.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent arg0) {
                    closeAll();
                }

            });
        }

        private void closeAll() {
            getViewContainer().closeAllView();
        }

        private void closeOther() {
            // Passes the outer view so that the container keeps it and closes the rest.
            getViewContainer().closeOtherView(AbstractView.this);
        }

        private void closeSelf() {
            getViewContainer().closeView(AbstractView.this);
        }
    }

}
