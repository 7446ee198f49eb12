/*
 * Builds a tab panel for operations that change data. init puts the subclass's content in a
 * scrolling center area and an action bar at the bottom. The bar's OK button checks the arguments,
 * then asks the message view to run doProcess. doProcess marks the view as running, calls the
 * subclass's process, and closes the view when process returns 0; close refuses to close while
 * that run is under way. The owning AbstractMultiMgrFrame is found through the view container and
 * supplies the browse views, the message view and the data-change handler.
 */
package rallevik.ems.gui.view.frameskelecton;

import com.rallevik.commons.utility.debug.Debugger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rallevik.ems.gui.common.event.DataChangeEvent;
import rallevik.ems.gui.draw.optswing.OptButton;

/**
 * 存放一些处理操作的界面,有自己的ActionBar <br>
 * (除浏览类的操作界面外,需要操作界面均为此类)
 * 
 * 
 */
public abstract class AbstractProcessView extends AbstractView implements
        IProcessView {

    protected String SPACE = "    ";

    public AbstractProcessView() {
        // Called from the constructor, so the overridden getContentComponent and
        // getActionComponent run before the subclass's own field initializers and constructor
        // body.
        init();
    }

    protected void init() {
        setLayout(new BorderLayout());
        JComponent comp = getContentComponent();
        if (comp != null) {
            JScrollPane scrollPane = new JScrollPane(comp);
            scrollPane.getViewport().setOpaque(false);
            scrollPane.setBackground(new Color(0, 0, 0));
            add(scrollPane, BorderLayout.CENTER);
        }
        comp = getActionComponent();
        if (comp != null) {
            // In BorderLayout.SOUTH the bar is stretched to the panel's width, so of this size
            // only the 28 px height takes effect.
            comp.setPreferredSize(new Dimension(200, 28));
            add(comp, BorderLayout.SOUTH);
        }
    }

    /**
     * 关闭现有的View:防止在处理数据的过程中关闭窗口; <br>
     * 
     * @return 是否可以关闭
     */
    public boolean close() {
        // running is true only between the start of doProcess and its finally block; a close
        // request in that window is refused and reported in the message view.
        if (running) {
            IMessageView messageView = openMessageView();
            messageView.setMessage(-1, getName() + ":"
                    + MessageView.ERRORMSG_ISRUNNING);
            return false;
        }
        return true;
    }

    protected AbstractMultiMgrFrame getOwner() {
        // Returns null when the container has no owner or the owner is not a multi-manager frame;
        // getBrowerView, openMessageView and fireDataChanged then return null or do nothing.
        Object owner = getViewContainer().getOwner();
        if (owner instanceof AbstractMultiMgrFrame) {
            return (AbstractMultiMgrFrame) owner;
        }
        return null;
    }

    public int getOltId() {
        return getOwner().getOltId();
    }

    public IBrowseView getBrowerView(String className) {
        AbstractMultiMgrFrame mgr = getOwner();
        if (mgr != null) {
            // Looks the view up by class name in the owner's browse-view container; the cast
            // requires the view found to implement IBrowseView.
            return (IBrowseView) mgr.getBrowseViewContainer()
                    .getView(className);
        }
        return null;
    }

    public IMessageView openMessageView() {
        AbstractMultiMgrFrame mgr = getOwner();
        if (mgr != null) {
            // Asks the process-view container to open the view registered under MessageView's
            // class name.
            return (IMessageView) mgr.getProcessViewContainer().openView(
                    MessageView.class.getName());
        }
        return null;
    }

    public void fireDataChanged(DataChangeEvent event) {
        AbstractMultiMgrFrame mgr = getOwner();
        if (mgr != null) {
            mgr.getDataChangeHandler().fireDataChanged(event);
        }
    }

    protected abstract int process();

    private boolean running = false;

    /**
     * 子类不宜直接调用,应通过IMessageView.invoke(processView,
     * "doProcess")调用; process返回0时表示成功并关闭视图;
     * 
     */
    public void doProcess() {
        // Starts at -1 so that if process throws, the finally block leaves the view open; only a
        // result of 0 closes it.
        int result = -1;
        try {
            running = true;
            openMessageView().begin();
            result = process();
        } catch (Exception ex) {
            Debugger.getLogger().logExcept(
                    "AbstractProcessView.doProcess", ex);
        } finally {
            // Cleared in finally so that a failed process does not leave close refusing from then
            // on.
            running = false;
            if (result == 0) {
                getViewContainer().closeView(this);
            }
        }

    }

    protected abstract JComponent getContentComponent();

    /**
     * 自动参数检查:返回false时将不做处理;<br>
     * 如果有数据约束问题,可在process方法那中检查并提示信息; <br>
     */
    protected boolean validateArgs() {
        return true;
    }

    /**
     * 默认的ActionComponent:(在右边只有OK button)<br>
     * 某些视图需要个性化, 请重写该方法;
     */
    protected JComponent getActionComponent() {
        JPanel panel = new JPanel(new BorderLayout());
        JPanel temp = new JPanel();
        temp.setPreferredSize(new Dimension(82, 40));
        temp.setLayout(null);
        JButton btnOk = OptButton.getOptButton(Messages
                .getString("EquMgrProcessView.OkButton"));
        btnOk.setBounds(0, 1, 81, 26);
        btnOk.setMargin(new Insets(1, 20, 1, 20));
        btnOk.setBorderPainted(false);
        btnOk.setOpaque(false);
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                // The arguments are checked on the click, before the message view is asked to run
                // doProcess by name.
                if (validateArgs() == false) {
                    return;
                }
                openMessageView().invoke(AbstractProcessView.this,
                        "doProcess");
            }
        });
        temp.add(btnOk);
        panel.add(temp, BorderLayout.EAST);
        return panel;
    }

}
