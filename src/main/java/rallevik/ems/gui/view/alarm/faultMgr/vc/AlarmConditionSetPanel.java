/*
 * Builds a Swing form that gathers alarm query criteria and passes them to an owning
 * AlarmConditionPanel as an AlarmConditionObject. The criteria are current or historical alarms, a
 * start and end time, alarm name, level and affirm state, and a subnet and OLT. Each widget is
 * created on first use by its getter, which also attaches its listeners, and drawPanel arranges
 * the widgets into three titled rows. Choosing a subnet reloads the OLT box from DesOlt's
 * in-memory data and enables or disables OK. Pressing OK, or releasing Enter in a watched widget,
 * runs doBtnOk. The radio buttons switch the two date pickers on and off.
 */
package rallevik.ems.gui.view.alarm.faultMgr.vc;

import com.rallevik.graph.network.AbstractLegend;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.enumerus.alarm.AlarmAffirmStateEnum;
import rallevik.ems.gui.common.enumerus.alarm.AlarmLevelEnum;
import rallevik.ems.gui.common.template.AlarmTypeHelper;
import rallevik.ems.gui.common.template.AlarmTypeObject;
import rallevik.ems.gui.component.snmp.SNMPComboBox;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optswing.DatePicker;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptButtonGroup;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptRadioButton;
import rallevik.ems.gui.draw.utility.ActionPanelDirection;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.model.alarm.AlarmConditionObject;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;

public class AlarmConditionSetPanel extends JPanel {


    private OptButton btnOk;
    private OptButton btnCancel;
    private SNMPComboBox m_cmbSubnet;
    private SNMPComboBox m_cmbOlt;
    private OptComboBox cmbAlarmName;
    private OptRadioButton m_cbCurrent;
    private OptRadioButton m_cbHis;
    /**
     * Holds the current and history radio buttons so that selecting one deselects the other.
     */
    private OptButtonGroup group = new OptButtonGroup();
    /**
     * Receives each condition built by doBtnOk, and is assigned only after the layout and subnet
     * list are built.
     */
    AlarmConditionPanel owner;
    /**
     * The layout is built first, and the subnet box is filled after it, so the widgets already
     * exist when refreshSubnetBox clears and reloads them.
     */
    public AlarmConditionSetPanel(AlarmConditionPanel owner){
        drawPanel();
        refreshSubnetBox();
        this.owner=owner;
    }
    private void drawPanel() {

        // The outer panel and this panel both use BorderLayout, and the content sits in the centre
        // of this panel.
        JPanel mainPanel=OptPanelFactory.createBorderPanel();


        mainPanel.add(getTimePanel(),BorderLayout.NORTH);
        mainPanel.add(getAlarmTypePanel(),BorderLayout.CENTER);
        mainPanel.add(getAlarmLocationPanel(),BorderLayout.SOUTH);
        OptPanelFactory.createBorderPanel(this);
        add(mainPanel, BorderLayout.CENTER);
        // Fixed initial size in pixels, covering the three rows stacked north, centre and south.
        setSize(826, 216);
    }

    private JPanel getAlarmTypePanel() {
        // Lays out name, level and affirm state in one grid row, in that order, under a titled
        // border.
        JPanel alarmTypePanel= LayoutHelper.createTitlePanel(LayoutHelper.createLabCompBoxGrid(new OptLabelCompInf[]{
                        this.getCmbAlarmName(),this.getCmbAlarmLevel(),this.getCmbAlarmAffirmState()},1), Messages.getString("AlarmType"));
        return alarmTypePanel;
    }

    private JPanel getAlarmLocationPanel() {
     // Subnet goes before OLT because the OLT list depends on the subnet chosen.
     JPanel alarmLocatePanel=LayoutHelper.createTitlePanel(LayoutHelper.createLabCompBoxGrid(new OptLabelCompInf[]{
                this.getM_cmbSubnet(),this.getM_cmbOlt()},1,0),Messages.getString("AlarmPosition"));
        return alarmLocatePanel;

    }

    private JPanel getTimePanel() {
        group.add(this.getM_cbCurrent());
        // Selecting "current" fires the change listener, which calls refreshCmbTime, so both date
        // pickers start disabled.
        this.getM_cbCurrent().setSelected(true);

        group.add(this.getM_cbHis());
        // The struts keep 30 pixels of space after each radio button.
        JPanel checkPanel=LayoutHelper.createGridBagPanel(new Component[]{this.getM_cbCurrent(), Box.createHorizontalStrut(30),this.getM_cbHis(),Box.createHorizontalStrut(30)},1,0,0);
        JPanel timePanel=LayoutHelper.createLabCompEvenGrid(new OptLabelCompInf[]{this.getStartTime(),this.getEndTime()},1);
        JPanel mainPanel=new JPanel(new BorderLayout());
        mainPanel.add(checkPanel,BorderLayout.WEST);
        mainPanel.add(timePanel,BorderLayout.CENTER);
        // OK sits at the east end of the time row, not in a separate action panel.
        mainPanel.add(this.getBtnOK(),BorderLayout.EAST);


        return mainPanel;
    }

    private JPanel getActionPanel() {
        return ActionPanelHelper.createActionPanel(new JComponent[]{getBtnOK()},ActionPanelDirection.VERTICAL);
    }
    public void setDefaultSubnet(SubnetObject defaultSubnet) {
        // A null subnet leaves the current selection unchanged.
        if ((defaultSubnet!= null)){
                getM_cmbSubnet().setSelectedItem(defaultSubnet) ;
        }
    }
    public void setDefaultOlt(OltObject defaultOlt){
        // Unlike setDefaultSubnet, a null is passed straight to the combo box.
        getM_cmbOlt().setSelectedItem(defaultOlt);
    }
    public OltObject getSelectedOlt() {
        // The cast holds because the OLT box is filled only with OltObject values, including
        // OltObject.ALL.
        return (OltObject)getM_cmbOlt().getSelectedItem();
    }

    public SubnetObject getSelectedSubnet(){
        return (SubnetObject) getM_cmbSubnet().getSelectedItem();
    }
    private OptButton getBtnOK(){
        if(null== btnOk ){
            // Created once and reused, so the listener below is attached only once.
            btnOk =new OptButton(Messages.getString("OK"), AbstractLegend.getClassIcon("login.confirm"));

            this.getBtnOK().addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent actionEvent) {
                    doBtnOk();
                }
            });
        }
        return btnOk;
    }
    /**
     * Counts Enter-triggered submissions, and is never reset in this class, so only the first
     * Enter release across all watched widgets calls doBtnOk.
     */
    int flag=0;
    /**
     * Written only by setConditon, and doBtnOk builds its own separate object.
     */
    AlarmConditionObject condition;
    /**
     * One instance is attached to each combo box and radio button, and all of them share the outer
     * flag.
     */
    private class KeyMonitor extends KeyAdapter {

        public void keyReleased(KeyEvent e){
            int key=e.getKeyCode();
            // Submission happens on key release, not press, and only while flag is still 0.
            if(key== KeyEvent.VK_ENTER && 0==flag){
                doBtnOk();
                flag++;
            }
        }
    }

    /**
     * Builds a new condition from the current widget state every time, and nothing is stored in
     * this panel.
     */
    public void doBtnOk(){
        // This local variable hides the condition field, so the field stays as setConditon left
        // it.
        AlarmConditionObject condition=new AlarmConditionObject();
        condition.setAffirmState((AlarmAffirmStateEnum) this.getCmbAlarmAffirmState().getSelectedItem());
        condition.setAlarmLevel((AlarmLevelEnum)this.getCmbAlarmLevel().getSelectedItem());
        condition.setAlarmName((AlarmTypeObject)this.getCmbAlarmName().getSelectedItem());
        // The flag comes from the "current" radio button, and the group keeps it the inverse of
        // "history".
        condition.setCurrentAlarm(getM_cbCurrent().isSelected());
        // Both times are read even when current alarms are selected and the pickers are disabled.
        condition.setStartTime(getStartTime().getSelectedDate_Seconds());
        condition.setEndTime(this.getEndTime().getSelectedDate_Seconds());
        // The location is filled through getLocation, so AlarmConditionObject must supply a
        // non-null location object.
        condition.getLocation().setSubnet((SubnetObject)this.getM_cmbSubnet().getSelectedItem());
        condition.getLocation().setOltObject((OltObject)this.getM_cmbOlt().getSelectedItem());
        owner.setCondition(condition);

    }
    /**
     * Copies a condition back into the widgets, the reverse of doBtnOk.
     */
    private void setConditon(AlarmConditionObject condition){
       this.condition=condition;
        this.getCmbAlarmAffirmState().setSelectedItem(condition.getAffirmState());
        getCmbAlarmName().setSelectedItem(condition.getAlarmName());
        this.getCmbAlarmLevel().setSelectedItem(condition.getAlarmLevel());
        // Setting both radio buttons fires refreshCmbTime, which enables the pickers only for
        // historical queries.
        this.getM_cbCurrent().setSelected(condition.isCurrentAlarm());
        this.getM_cbHis().setSelected(!condition.isCurrentAlarm());
        // Dates are restored only for historical conditions, so current-alarm conditions leave the
        // pickers as they were.
        if(!condition.isCurrentAlarm()){
            this.getStartTime().setSelectedDate(condition.getStartTime());
            getEndTime().setSelectedDate(condition.getEndTime());
        }
        // Subnet is restored before OLT, so the subnet box's listener reloads the OLT list before
        // the OLT selection is applied.
        initLocation(condition);


    }

    private  void initLocation(AlarmConditionObject condition){

        setDefaultSubnet(condition.getLocation().getSubnet());
        setDefaultOlt(condition.getLocation().getOltObject());


    }

    private OptButton getBtnCancel(){
        if(null== btnCancel){
            btnCancel =new OptButton(Messages.getString("Cancel"), AbstractLegend.getClassIcon("login.confirm"));
            this.getBtnCancel().setMnemonic(KeyEvent.VK_ENTER);
            this.getBtnCancel().addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent actionEvent) {

                }
            });


        }
        return btnCancel;
    }
    private DatePicker m_cmbStartTime;
    private DatePicker m_cmbEndTime;

    public DatePicker getStartTime(){
        if (m_cmbStartTime == null)
        {
            // Both pickers share the same first numeric argument, and the start picker takes one
            // extra argument.
            m_cmbStartTime = new DatePicker(Messages.getString("StartTime"),242,4);
        }
        return m_cmbStartTime;
    }
    public DatePicker getEndTime(){
        if (m_cmbEndTime == null)
        {
            m_cmbEndTime = new DatePicker(Messages.getString("EndTime"),242);
        }
        return m_cmbEndTime;
    }
    public OptComboBox getM_cmbSubnet(){
        if(m_cmbSubnet ==null){
            // The subnet box watches Enter through KeyMonitor and reloads the OLT list when its
            // selection changes.
            m_cmbSubnet =new SNMPComboBox("subnet",Messages.getString("Subnet"));
            this.getM_cmbSubnet().addKeyListener(new KeyMonitor());
            this.getM_cmbSubnet().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent actionEvent) {
                    // Null selections, such as those that can occur while the box is being
                    // cleared, do not trigger an OLT reload.
                    if (getM_cmbSubnet().getSelectedItem() != null) {
                        refreshCmbBoxOlt();
                    }
                }
            }           );
        }
        return m_cmbSubnet;
    }
    public OptComboBox getM_cmbOlt(){
        if(m_cmbOlt ==null){
            m_cmbOlt =new SNMPComboBox("neId",Messages.getString("NE"));
            this.getM_cmbOlt().addKeyListener(new KeyMonitor());
            this.getM_cmbOlt().addActionListener(new ActionListener() {
                // Changing the OLT selection has no effect beyond the box itself.
                public void actionPerformed(ActionEvent actionEvent) {

                }
            }           );
        }
        return m_cmbOlt;
    }
     public OptComboBox getCmbAlarmName(){
         if(cmbAlarmName==null){
             // ALL goes first, then fixed entries looked up by numeric type code, listed in the
             // order they should appear.
             cmbAlarmName=new OptComboBox(Messages.getString("AlarmName"));
             getCmbAlarmName().addItem(AlarmTypeObject.ALL);
             AlarmTypeHelper.getAllObject();
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(100));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(4097));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(6000));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(6006));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(6008));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(49153));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(32769));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(36865));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(53249));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(53251));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(57345));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(57347));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(40961));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(45057));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(49155));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(36867));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(36869));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(32771));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(32773));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(32775));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(32777));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(32779));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(33025));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(33027));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(33029));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(33031));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(33033));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(40963));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(45059));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(57349));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(57351));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(57353));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(57355));
             getCmbAlarmName().addItem(AlarmTypeHelper.getAlarmTypeByTypeCode(57357));
             getCmbAlarmName().addKeyListener(new KeyMonitor());
             // Every selection change calls refreshAlarmLevel.
             getCmbAlarmName().addActionListener(new ActionListener() {
                 public void actionPerformed(ActionEvent actionEvent) {
                     refreshAlarmLevel();
                 }
             });
         }
        return cmbAlarmName;
    }

    private void refreshAlarmLevel() {

    }

    private OptRadioButton getM_cbCurrent(){
         if(m_cbCurrent ==null){
            m_cbCurrent =new OptRadioButton(Messages.getString("CurrentAlarm"));
            m_cbCurrent.addKeyListener(new KeyMonitor());
             // Any state change of this button, whether it is selected or deselected, re-evaluates
             // the date pickers.
             m_cbCurrent.addChangeListener(new ChangeListener() {
                 public void stateChanged(ChangeEvent e) {
                     refreshCmbTime();
                 }
             });

         }
        return m_cbCurrent;
    }private OptRadioButton getM_cbHis(){
         if(m_cbHis ==null)  {m_cbHis =new OptRadioButton(Messages.getString("HisAlarm"));
             m_cbHis.addKeyListener(new KeyMonitor());
             m_cbHis.addChangeListener(new ChangeListener() {
                 public void stateChanged(ChangeEvent e) {
                     refreshCmbTime();
                 }
             });}
        return m_cbHis;
    }

    /**
     * The pickers are enabled exactly when "history" is selected. For example, picking "current"
     * deselects "history" through the group, and both pickers become disabled.
     */
    private void refreshCmbTime() {

        getStartTime().setEnabled(getM_cbHis().isSelected());
        getEndTime().setEnabled(getM_cbHis().isSelected());

    }

    private void setAlarmLevelEnabled(boolean enabled) {
    }

    /**
     Refresh all subnets into the subnet combo box, with the "all" entry first
     and the "null" (unreachable network) entry last.
     */
    private void refreshSubnetBox() {

        // Clearing the box first means repeated calls do not duplicate entries.
        getM_cmbSubnet().removeAllItems();
        getM_cmbSubnet().addItem(SubnetObject.ALL);

        Vector[] datas=new Vector[]{new Vector(DesSubnet.getInstance().getAllEntity())};
        if(datas.length!=1){
            return;
        }
        // An empty entity list adds nothing, so the box then holds only ALL and NULL.
        if(datas[0]!=null && datas[0].size()>0){
            getM_cmbSubnet().addItems(datas[0].toArray());
        }
            // NULL is appended in every case that gets past the length check, after any real
            // subnets.
            getM_cmbSubnet().addItem(SubnetObject.NULL);
    }
    /**
     refresh all OLT belongs to current subnet.
     */
    public  void refreshCmbBoxOlt() {
        // The OLT box and OK start each reload enabled, and each failure branch below disables
        // them.
        this.getM_cmbOlt().setEnabled(true);
        // The box is cleared even when no subnet is selected, and in that case it stays empty
        // while OK keeps its previous state.
        getM_cmbOlt().removeAllItems();
        // add the OLTs of the selected subnet to the OLT box
        SubnetObject subnetObj = (SubnetObject) this.getM_cmbSubnet().getSelectedItem();
        if (subnetObj != null) {

            // Reads OLTs from memory rather than querying the device, using the selected subnet,
            // which may be ALL or NULL.
            GetResultData result = DesOlt.createSingleton().getOltObjects_from_Memory(subnetObj);

            Vector v = (Vector)result.getData();

            if (v!=null){
                // For a subnet with three OLTs, this gives an array of size 3, and the box then
                // shows ALL followed by the three OLTs, with OK enabled.
                OltObject[] oltobjs=new OltObject[v.size()];
                if (oltobjs.length > 0) {
                    getBtnOK().setEnabled(true);
                    for(int i=0;i<v.size();i++){
                        oltobjs[i]=(OltObject)v.elementAt(i);
                    }
                    getM_cmbOlt().addItem(OltObject.ALL);
                    getM_cmbOlt().addItems(oltobjs);

                }
                else { // If the subnet doesn't contain OLT, then the alarm list can't be queried.
                    getBtnOK().setEnabled(false);
                    getM_cmbOlt().setEnabled(false);
                }
            }
            else{
                getBtnOK().setEnabled(false);
                getM_cmbOlt().setEnabled(false);
            }

        }
    }
    /**
     * Starts the form on its own, for standalone use: it loads the GUI configuration, applies the
     * look and feel, and opens the enclosing frame.
     */
    public static void main(String[] arg){
        try {
            OptGUIConfig.load();
        }
        catch (IOException ex){
            ex.printStackTrace();
            return;
        }
        OptUI.setUI();
        AlarmConditionSetFrame frame=new AlarmConditionSetFrame(null);
        frame.showSimpleForm(null, "");

    }

    private OptComboBox cmbAlarmLevel;
    private OptComboBox cmbAlarmAffirState;
    private OptComboBox cmbAlarmKind;

    public OptComboBox getCmbAlarmLevel(){
        if(cmbAlarmLevel==null){
            cmbAlarmLevel=new OptComboBox(Messages.getString("AlarmLevel"));
            // ALL is placed ahead of the enum's own values.
            cmbAlarmLevel.addItem(AlarmLevelEnum.ALL);
            // The box is filled only once, on first creation.
            cmbAlarmLevel.addItems(AlarmLevelEnum.getALL());
        }

        cmbAlarmLevel.addKeyListener(new KeyMonitor());
        return cmbAlarmLevel;
    }
    public OptComboBox getCmbAlarmAffirmState(){
        if(cmbAlarmAffirState ==null){
            cmbAlarmAffirState =new OptComboBox(Messages.getString("AffirmState"));
            // Unlike the level box, this one has no leading ALL entry and lists only the enum's
            // values.
            cmbAlarmAffirState.addItems(AlarmAffirmStateEnum.getALL());
        }

        cmbAlarmAffirState.addKeyListener(new KeyMonitor());
        return cmbAlarmAffirState;
    }


}
