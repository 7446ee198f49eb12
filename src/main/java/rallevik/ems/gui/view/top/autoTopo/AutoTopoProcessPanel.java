/*
 * Runs an auto-topology job behind a non-modal progress dialog that shows a one-column log table
 * above a status label and disables the main frame while it is open. Static methods pick or build
 * the one shared panel and start work by handing tasks to two single-thread executors. A range run
 * submits a ping task to one executor and a device-creation task to the other, so the two run side
 * by side. A single-IP run submits only the specified-OLT task. Static queues hold pending ranges
 * and IPs, and closing the dialog asks for confirmation, ends the run on the server, re-enables
 * the main frame and shuts the executors down.
 */
package rallevik.ems.gui.view.top.autoTopo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

import rallevik.ems.common.idlmap.OrbSeqStringHolder;
import rallevik.ems.gui.component.tablecelleidtor.SNMPTableHeaderCellRenderer;
import rallevik.ems.gui.component.tablecelleidtor.SNMPTableRenderer;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.view.top.mainTop.neMap.Messages;

/**
 * Dialog showing the progress of an auto-topology run.
 */
public class AutoTopoProcessPanel extends JDialog {

    private JLabel processInfo;

    private JPanel mainPanel;

    private OwnTable infoTable;

    private JScrollPane infoScrollPane;

    private BorderLayout mainLayout;

    private JScrollBar crollBar;

    /**
     * Worker tasks for the current run: range runs use the ping and device-creation tasks, and
     * single-IP runs use the specified-OLT task; each is submitted to an executor, not started
     * directly.
     */
    private RallevikPingThread pingThread;
    private CreateDeviceThread createDeviceThread;
    private SpecifyOltAutoTopoThread specifyOltAutoTopoThread;

    /**
     * Set true each time a run starts; nothing in this class sets it back to false.
     */
    public static boolean topoflag = false;
    /**
     * Shared queue of pending ranges as raw "startIp-endIp" strings; getSegmentInstance reads its
     * head but does not remove it.
     */
    public static LinkedList ipsegList = new LinkedList();

    /**
     * Shared queue of pending single IPs; getIpInstance reads its head but does not remove it.
     */
    public static LinkedList ipList = new LinkedList();

    private String strStartIp;

    private String strendIp;

    private String strSpecifyIp;

    private static int currentRowCount=1;

    /**
     * True when an IP segment is being scanned, false for a single specified IP.
     */
    private boolean segmentFlag;

    /**
     * The panel the static methods hand out; getSegmentInstance replaces it on every call, and a
     * confirmed close sets it back to null.
     */
    private static AutoTopoProcessPanel instance = null;

    /**
     * Each executor has one thread, so tasks on the same executor run one after another, while the
     * ping and device-creation tasks run concurrently because each has its own executor. The
     * executors belong to this panel, and once closeWork or a close has shut them down, any
     * further execute throws RejectedExecutionException.
     */
    ExecutorService executorServicePing = Executors.newSingleThreadExecutor();

    ExecutorService executorServiceAutoTop = Executors.newSingleThreadExecutor();

    /**
     * Builds no widgets and starts no task; getIpInstance follows it with setIp, which does both.
     */
    public AutoTopoProcessPanel() {
        super(MainFrame.getFrame(), Messages.getString("VcTopToolBar.String37"));
        OrbSeqStringHolder hsValue = new OrbSeqStringHolder();
        int result = DesAutotopBasic.AutotopGetBuld(hsValue);
        // Status 10 with user level 0: end the auto-topology run on the server
        if(result==10){
            if(0 == UserAccountMgr_m.getInstance().getUserLevel()){
                OrbSeqStringHolder hldResult = new OrbSeqStringHolder();
                DesAutotopBasic.AutotopSetEnd(hldResult);
            }
        }
    }

    /**
     * Shows the dialog and starts auto-topology for a single IP.
     * @param strSpecifyIp
     */
    public void setIp(String strSpecifyIp) {
        this.strSpecifyIp = strSpecifyIp;
        setLayout();
        this.getMainPanel();
        this.mainPanel.add(this.getInfoScrollPane(),BorderLayout.CENTER);
        this.mainPanel.add(this.getProcessInfo(),BorderLayout.SOUTH);
        this.add(this.mainPanel);
        this.pack();
        this.setSize(new Dimension(600,300));
        // The dialog is non-modal, so setVisible returns at once; disabling the main frame is what
        // blocks input to the rest of the GUI until a confirmed close enables it again.
        this.setVisible(true);
        this.setLocation(337,309);
        MainFrame.getFrame().setEnabled(false);

        topoflag = true;
        // A new task is built on every call, so a second setIp queues a second run behind the
        // first on the same single-thread executor.
        this.specifyOltAutoTopoThread = null;
        this.specifyOltAutoTopoThread = new SpecifyOltAutoTopoThread();
        this.specifyOltAutoTopoThread.setIp(strSpecifyIp);
        executorServiceAutoTop.execute(this.specifyOltAutoTopoThread);
    }

    /**
     * Builds the dialog and starts a range run at once; setting segmentFlag true here makes a
     * close shut down both executors.
     */
    private AutoTopoProcessPanel(String startIp,String endIp) {
        super(MainFrame.getFrame(), Messages.getString("VcTopToolBar.String37"));
        this.strStartIp = startIp;
        this.strendIp = endIp;
        segmentFlag = true;
        setLayout();
        this.getMainPanel();
        this.mainPanel.add(this.getInfoScrollPane(),BorderLayout.CENTER);
        this.mainPanel.add(this.getProcessInfo(),BorderLayout.SOUTH);
        this.add(this.mainPanel);
        this.pack();
        this.setSize(new Dimension(600,300));
        this.setVisible(true);
        this.setLocation(337,309);
        MainFrame.getFrame().setEnabled(false);
        // RallevikPingThread is obtained through its static getInstance. closeWork and the close
        // handler clear RallevikPingThread.instance.
        this.pingThread = RallevikPingThread.getInstance(this.strStartIp,this.strendIp);
        topoflag = true;
        this.createDeviceThread = new CreateDeviceThread();
        this.pingThread.setIp(this.strStartIp,this.strendIp);
        executorServicePing.execute(this.pingThread);
        // Needs crollBar, which getInfoScrollPane set a few lines earlier; calling setFoundIpTable
        // before the scroll pane exists throws NullPointerException.
        this.setFoundIpTable(new Date().toLocaleString()+"     "+"***** Ping started *****");
        this.createDeviceThread.setIp(this.strStartIp,this.strendIp);
        executorServiceAutoTop.execute(this.createDeviceThread);
    }

    /**
     * Shows the dialog and starts auto-topology for an IP range.
     * @param startIp
     * @param endIp
     */
    public void AutoTopo(String startIp,String endIp)
    {
        // Repeats the range constructor's steps on a panel that already exists, adding mainPanel
        // to the dialog again; its executors must not have been shut down yet.
        strStartIp = startIp;
        strendIp = endIp;
        segmentFlag = true;
        setLayout();
        this.getMainPanel();
        this.mainPanel.add(this.getInfoScrollPane(),BorderLayout.CENTER);
        this.mainPanel.add(this.getProcessInfo(),BorderLayout.SOUTH);
        this.add(this.mainPanel);
        this.pack();
        this.setSize(new Dimension(600,300));
        this.setVisible(true);
        this.setLocation(337,309);
        MainFrame.getFrame().setEnabled(false);

        pingThread = null;
        this.pingThread = RallevikPingThread.getInstance(this.strStartIp,this.strendIp);

        topoflag = true;
        this.createDeviceThread = null;
        this.createDeviceThread = new CreateDeviceThread();
        this.pingThread.setIp(strStartIp, strendIp);
        executorServicePing.execute(this.pingThread);
        this.setFoundIpTable(new Date().toLocaleString()+"     "+"***** Ping started *****");
        createDeviceThread.setIp(strStartIp,strendIp);
        executorServiceAutoTop.execute(this.createDeviceThread);
    }
    
    /**
     * Stops a range run without closing the dialog or telling the server: shutdown lets tasks
     * already submitted finish but refuses new ones. It also clears the shared ping-task reference
     * that RallevikPingThread holds.
     */
    public void closeWork()
    {
    	  executorServicePing.shutdown();
          executorServiceAutoTop.shutdown();
          pingThread = null;
          RallevikPingThread.instance = null;
          createDeviceThread = null;
    }

    /**
     * Single-IP counterpart of the range constructor; segmentFlag stays false, so a close shuts
     * down only the auto-topology executor.
     */
    private AutoTopoProcessPanel(String strSpecifyIp) {
        super(MainFrame.getFrame(), Messages.getString("VcTopToolBar.String37"));
        this.strSpecifyIp = strSpecifyIp;
        setLayout();
        this.getMainPanel();
        this.mainPanel.add(this.getInfoScrollPane(),BorderLayout.CENTER);
        this.mainPanel.add(this.getProcessInfo(),BorderLayout.SOUTH);
        this.add(this.mainPanel);
        this.pack();
        this.setSize(new Dimension(600,300));
        this.setVisible(true);
        this.setLocation(337,309);
        MainFrame.getFrame().setEnabled(false);

        topoflag = true;
        this.specifyOltAutoTopoThread = null;
        this.specifyOltAutoTopoThread = new SpecifyOltAutoTopoThread();
        this.specifyOltAutoTopoThread.setIp(strSpecifyIp);
        executorServiceAutoTop.execute(this.specifyOltAutoTopoThread);
    }

    /**
     * @param ipseg IP range in the form "startIp-endIp"
     */
    public static void addSegment(String ipseg){
        // The format is not checked here; a string without '-' fails later in getSegmentInstance.
        ipsegList.add(ipseg);
    }

    /**
     * @param ip
     */
    public static void addIp(String ip){
        ipList.add(ip);
    }

    /**
     * Starts auto-topology for the first queued IP.
     */
    public static void getIpInstance(){
        // When the queue is empty, nothing is shown or started.
        if(ipList.isEmpty()){
            return;
        }
        // Because the head is not removed, calling this again starts the same IP again.
        String sip = (String) ipList.get(0);
        // An existing panel is reused, whichever constructor built it; only the no-argument
        // constructor runs the server status check.
        if(instance == null){
            instance = new AutoTopoProcessPanel();
        }
        instance.setIp(sip);
    }

    /**
     * Starts auto-topology for the first queued IP range.
     */
    public static void getSegmentInstance() {
            if(ipsegList.isEmpty()){
                return;
            }

            String startIp = ((String) ipsegList.get(0)).split("-")[0];
            String endIp = ((String) ipsegList.get(0)).split("-")[1];
            
            // Always builds a new panel, which shows itself and starts the run; any earlier panel
            // is only dropped from instance, not closed.
            instance = new AutoTopoProcessPanel(startIp,endIp);
          
    }

    /**
     * @param startIp
     * @param endIp
     * @return
     */
    public static AutoTopoProcessPanel getSegmentInstance(String startIp,String endIp) {
        // Both branches build a new panel, so each call opens another dialog and starts another
        // range run.
        if(instance == null){
            instance = new AutoTopoProcessPanel(startIp,endIp);

        }else{
            instance = new AutoTopoProcessPanel(startIp,endIp);
        }
        return instance;
    }

    /**
     * @param strSpecifyIp
     * @return
     */
    public static AutoTopoProcessPanel getSpecifyInstance(String strSpecifyIp) {
        // Builds and starts a run only when no panel exists; otherwise it returns the existing
        // panel and starts nothing for strSpecifyIp.
        if(instance == null){
            instance = new AutoTopoProcessPanel(strSpecifyIp);
        }
        return instance;
    }

    public static AutoTopoProcessPanel getInstance(){
        return instance;
    }

    /**
     * This private no-argument method only stores a new BorderLayout in mainLayout; it is not
     * Container.setLayout and does not change the dialog's layout.
     */
    private void setLayout(){
        mainLayout = new BorderLayout();
    }

    /**
     * @return
     */
    private JPanel getMainPanel() {
        if ( this.mainPanel== null ) {
            this.mainPanel=new JPanel(new BorderLayout());
        }
        return this.mainPanel;
    }

    /**
     * @return
     */
    private JLabel getProcessInfo() {
        if ( this.processInfo == null ) {
            this.processInfo = new JLabel();
            this.processInfo.setSize(350,20);
        }
        return this.processInfo;
    }

    /**
     * @return
     */
    private OwnTable getFoundIpTable() {
        if ( this.infoTable == null ) {
            // The model starts with one timestamped "AutoTopo started" row under a single
            // localized column title, and later messages are inserted above it.
            DefaultTableModel tableModel = new DefaultTableModel(new Object[][]{{new Date().toLocaleString()+"     "+"***** AutoTopo started  *****"}},new Object[] {Messages.getString("VcTopToolBar.String38")});
            this.infoTable = new OwnTable();
            this.infoTable.setShowHorizontalLines(false);
            this.infoTable.setGridColor(new Color(0xdddddd));
            TableColumnModel columnModel = this.infoTable.getColumnModel() ;
            for (int i = 0 ; i < columnModel.getColumnCount() ; i++ ) {
                columnModel.getColumn(i).setHeaderRenderer( new SNMPTableHeaderCellRenderer() );
            }
            for(int i=0;i<this.infoTable.getColumnCount();i++){
                this.infoTable.getColumnModel().getColumn(i).setCellRenderer(new SNMPTableRenderer());
            }
            this.infoTable.setModel( tableModel );
            this.infoTable.setRowHeight(20);
        }
        return this.infoTable;
    }

    /**
     * Inserts a message at the top of the table and scrolls to it.
     */
    public void setFoundIpTable(String Message) {
        // Inserting at row 0 keeps the newest message first, and setting the scroll bar to 0 keeps
        // it in view. Example: after "AutoTopo started" and then "Ping started", row 0 holds the
        // ping line.
        DefaultTableModel tableModel = (DefaultTableModel) this.getFoundIpTable().getModel();
        tableModel.insertRow(0,new Object[] { Message });
        crollBar.setValue(0);
    }

    /**
     * @return
     */
    private JScrollPane getInfoScrollPane() {
        if ( this.infoScrollPane == null ) {
            this.infoScrollPane = new JScrollPane( this.getFoundIpTable() ) ;
            this.infoScrollPane.getViewport().setOpaque(false);
            this.infoScrollPane.setBackground(new Color(255,255,255));
            // Kept so setFoundIpTable can scroll; it is assigned only on the first call.
            crollBar = this.infoScrollPane.getVerticalScrollBar();

        }
        return this.infoScrollPane ;
    }

    /**
     * Asks for confirmation on closing, then ends the run and stops the worker threads.
     */
    @Override
    protected void processWindowEvent(WindowEvent e) {
        // Any other window event goes straight to super.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            int result = OptOptionPane.showYesNoConfirmDialog(
                    MainFrame.getFrame(),
                    Messages.getString("VcTopToolBar.String39"),
                    Messages.getString("VcTopToolBar.String40"));
            // Only 0 is treated as Yes; any other answer returns without calling super, so the
            // dialog stays open and the run goes on.
            if(result!=0){
                return;
            }
            OrbSeqStringHolder hldResult = new OrbSeqStringHolder();
            // Tells the server to end the run before the local cleanup.
            DesAutotopBasic.AutotopSetEnd(hldResult);
            MainFrame.getFrame().setEnabled(true);
            // Cleared so that getIpInstance and getSpecifyInstance build a new panel next time.
            instance = null;
            try{
                // segmentFlag shows which executors this panel used: range runs used both, and
                // single-IP runs used only the auto-topology one.
                if(segmentFlag){
                    executorServicePing.shutdown();
                    executorServiceAutoTop.shutdown();
                    pingThread = null;
                    RallevikPingThread.instance = null;
                    createDeviceThread = null;
                }else{
                    executorServiceAutoTop.shutdown();
                    specifyOltAutoTopoThread = null;
                }
            }catch(Exception ex){

            }
        }
        // Reached for every event other than closing and after a confirmed close, so the default
        // close handling runs only once the user agrees.
        super.processWindowEvent(e);
    }
}
