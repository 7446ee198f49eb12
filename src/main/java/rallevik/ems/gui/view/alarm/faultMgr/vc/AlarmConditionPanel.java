/*
 * Shows the current alarm query condition as read-only text beside two buttons. One button opens
 * an AlarmConditionSetFrame bound to this panel; the other asks the owning AlarmQueryPanel to run
 * its query. A new condition arrives through setCondition, which refreshes the text and then
 * queries at once or first asks the user. Both buttons are created lazily, the first time
 * getActionPanel asks for them.
 */
package rallevik.ems.gui.view.alarm.faultMgr.vc;

import com.rallevik.graph.network.AbstractLegend;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptTextArea;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.model.alarm.AlarmConditionObject;
import rallevik.ems.gui.view.alarm.faultMgr.mainFrame.FaultMgrMainFrame;

public class AlarmConditionPanel extends JPanel {
    /**
     * Receives every query request through doBtnQuery; main passes null here.
     */
    private AlarmQueryPanel owner;

    public AlarmConditionPanel(AlarmQueryPanel owner) {
        super();

        this.owner = owner;
        drawPanel();

   }
   
   private OptButton btnSetCondition;
    private OptButton getBtnSetCondition() {
         if (null == btnSetCondition)
        {
            btnSetCondition = new OptButton( Messages.getString("AlarmConditionPanel.ResetCondition"), AbstractLegend.getClassIcon("login.confirm") );
            btnSetCondition.setToolTipText( Messages.getString("AlarmConditionPanel.ResetCondition.toolTipText") );
                   btnSetCondition.addActionListener( new ActionListener() {
                // Each click builds a fresh AlarmConditionSetFrame that is given this panel, and
                // shows it over the fault manager main frame.
                public void actionPerformed( ActionEvent actionEvent )
                {
                   (new AlarmConditionSetFrame(AlarmConditionPanel.this)).showSimpleForm(FaultMgrMainFrame.getFrame(), Messages.getString("AlarmConditionPanel.ResetCondition.toolTipText") );
                }
            } );
        }
        return btnSetCondition;
    }

   private OptTextArea desc = new OptTextArea();

    /**
     * Runs from the constructor. condition and desc are field initializers, which Java runs before
     * the constructor body, so both are non-null here even though condition is declared further
     * down.
     */
    private void drawPanel() {
        desc.setText(condition.toString() );
        desc.setSelectionStart(0);
        desc.setEditable(false);
        JPanel condPanel = new JPanel( new BorderLayout() );
        condPanel.add( LayoutHelper.createTitlePanel( 
                        LayoutHelper.createScrollPanel(desc , true),
        Messages.getString("AlarmConditionPanel.Query_Condition")), BorderLayout.CENTER );
        condPanel.add( getActionPanel(),BorderLayout.EAST );

        OptPanelFactory.createBorderPanel(this);
        this.add( condPanel, BorderLayout.CENTER );
    }
    
    private OptButton btnQuery;
    private OptButton getBtnQuery() {
            if (null == btnQuery)
           {
            btnQuery = new OptButton( Messages.getString("AlarmConditionPanel.Query"), AbstractLegend.getClassIcon("login.confirm") );
               btnQuery.addActionListener( new ActionListener() {
                public void actionPerformed( ActionEvent actionEvent )
                {
                    doBtnQuery();
                }
            } );
           }
           return btnQuery;
    }
    
    public void doBtnQuery() {
        owner.doQuery();
    }
    
    private AlarmConditionObject condition = new AlarmConditionObject();
    
    /**
     * A null condition is ignored, leaving the stored condition, the shown text and the query
     * untouched.
     */
    public void setCondition(AlarmConditionObject condition, boolean autoQuery) {
        if (null == condition)
            return;
        this.condition = condition;
        // The text area is made editable only for this update and locked again afterwards;
        // select(0, 0) puts the caret at the start of the text.
        desc.setEditable(true);
        desc.setText(condition.toString() );
        desc.select(0, 0);
        desc.setEditable(false);
        // Defaults to YES so that with autoQuery true the dialog is skipped and the query runs at
        // once; with autoQuery false the query runs only if the user answers Yes.
        int result = JOptionPane.YES_OPTION;
        if (!autoQuery)
        result = OptOptionPane.showYesNoConfirmDialog( FaultMgrMainFrame.getFrame()
            , Messages.getString("AlarmConditionPanel.AutoDoQuery")
                , Messages.getString("AlarmConditionPanel.ResetCondition"));
        if (result == JOptionPane.YES_OPTION)
        doBtnQuery();
    }
    /**
     * Shorthand that always queries straight away without asking.
     */
    public void setCondition(AlarmConditionObject condition) {
        setCondition(condition, true);
    }
    
    public AlarmConditionObject getCondition() {
        return condition;
    }
   private JPanel getActionPanel() {
       JPanel panel = new JPanel();
       JComponent[] buttons = new JComponent[] { getBtnSetCondition(), getBtnQuery() };
       JPanel commandPanel = LayoutHelper.createEvenGrid( buttons, buttons.length, 0, 15, 30 );
       panel.add( commandPanel, BorderLayout.NORTH );
       return panel;
   }

    /**
     * Standalone preview: loads the GUI configuration (printing the stack trace and stopping if
     * that fails), applies the look and feel, and shows the panel in a frame that exits the JVM
     * when closed.
     */
    public static void main(String[] args) {
        try {
            OptGUIConfig.load();
        } catch (IOException ex) {
            ex.printStackTrace();
            return;
        }
         OptUI.setUI();
        JFrame fram = new JFrame();
        fram.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
        fram.setTitle( Messages.getString("AlarmMonitor.Alarm_Monitor") );
        fram.getContentPane().add( new AlarmConditionPanel(null) );
         fram.pack();
         fram.setVisible(true);
    }
}
