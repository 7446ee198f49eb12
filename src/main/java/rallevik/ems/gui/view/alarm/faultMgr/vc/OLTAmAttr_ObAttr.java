/*
 * Swing form that shows alarm attributes for one or more AmAttrObject entries and lets the user
 * change their shield flag and alarm level. setAmAttrObject stores the array and fills the source,
 * level and shield controls from the first entry. The checkbox and combo listeners compare the
 * current choice against every stored entry and enable the Apply button when any entry differs.
 * Confirm runs the same apply logic, which sends changed copies through DesAlarmAttr and tells the
 * parent OLTAmAttrCfg view, and then closes the form only on success. The shield flag is encoded
 * as 2 when the box is selected and 1 when it is not.
 */
package rallevik.ems.gui.view.alarm.faultMgr.vc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.enumerus.AbstractEnum;
import rallevik.ems.gui.common.enumerus.alarm.AlarmLevelEnum;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptCheckBox;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.alarm.AmAttrObject;
import rallevik.ems.gui.model.alarm.DesAlarmAttr;
import rallevik.ems.gui.model.common.SourceInstanceHelper;

public class OLTAmAttr_ObAttr extends BasicSimpleForm {

    /**
     * Owning view; after a successful update it receives the new shield flag or level through
     * refreshShieldFlag and refreshAlarmLevel.
     */
    private OLTAmAttrCfg parentView;

    private OptTextField m_txfSource;
    private OptTextField m_txfAmMgrObject;
    private OptTextField m_txfAmType;

    private OptCheckBox m_cbAmShield;
    private OptComboBox m_cmbAmLevel;

    private OptButton m_btnConfirm;
    private OptButton m_btnCancel;
    private OptButton m_btnApply;

    /**
     * Entries being edited. The listeners and doBtnApply loop over this array and dereference it
     * without a null check, so setAmAttrObject must run with a non-null array before the user
     * touches any control.
     */
    private AmAttrObject[] amAttrObjects;

    public OLTAmAttr_ObAttr(OLTAmAttrCfg parentView) {
        this.parentView = parentView;
        // Builds the layout: a titled three-column grid of labelled text fields, a row with the
        // shield panel beside the level panel, and the action panel at the bottom. The getters
        // create each control lazily, so the same instances are used here and in the listeners.
        JPanel TextFieldPanel = LayoutHelper.createTitlePanel(
                LayoutHelper.createLabCompEvenGrid(new OptLabelCompInf[]{getM_txfSource(), getM_txfAmMgrObject(), getM_txfAmType(),}, 3), null);

        JPanel AmShieldPanel = LayoutHelper.createTitlePanel(
                LayoutHelper.createGridBagPanel(new Component[]{null, getM_cbAmShield(), null, null}, 1, 20, 0), Messages.getString("OLTAmAttr_ObAttr.Alarm_Shield"));

        JPanel AmLevelPanel = LayoutHelper.createTitlePanel(
                LayoutHelper.createGridBagPanel(new Component[]{null, getM_cmbAmLevel(), null}, 1, 20, 0), Messages.getString("OLTAmAttr_ObAttr.Alarm_Level"));

        JPanel AmShieldandClassPanel = LayoutHelper.createGridBagPanel(new Component[]{AmShieldPanel, AmLevelPanel}, 1, 70, 0);
        JPanel wholePanel = LayoutHelper.createGridBagPanel(new Component[]{TextFieldPanel, AmShieldandClassPanel, createActionPanel()}, 4, 0, 0);

        this.setLayout(new BorderLayout());
        this.add(wholePanel, BorderLayout.CENTER);
    }

    public void setM_txfSource(String source) {
        this.getM_txfSource().setText(source);
    }

    public void setM_txfAmMgrObj(String amMgrObj) {
        this.getM_txfAmMgrObject().setText(amMgrObj);
    }

    public void setM_txfAmType(String amType) {
        this.getM_txfAmType().setText(amType);
    }

    public void setM_cmbAmLevel(AbstractEnum amLevel) {
        this.getM_cmbAmLevel().setSelectedItem(amLevel);
    }

    /**
     * The array is stored before any control is updated because the combo listener reads it when
     * the selection changes. Only the first entry supplies the displayed source, level and shield
     * state. A null or empty array stores the value and leaves the controls unchanged.
     */
    public void setAmAttrObject(AmAttrObject[] amAttrObjects) {
        this.amAttrObjects = amAttrObjects;

        AbstractEnum amLevel;
        if (amAttrObjects != null && amAttrObjects.length > 0) {
            AmAttrObject amAttrObj = amAttrObjects[0];

            String alarmSource = SourceInstanceHelper.getSource(
                    amAttrObj.getOltId(),
                    amAttrObj.getSlotId(),
                    amAttrObj.getPONIfId(),
                    amAttrObj.getAlarmType());

            this.setM_txfSource(alarmSource);

            amLevel = AlarmLevelEnum.from_int(amAttrObj.getAlarmLevel());
            this.setM_cmbAmLevel(amLevel);

            // A flag of 2 means shielded. Any other value leaves the checkbox as it was, so it is
            // not cleared here.
            if (amAttrObj.getShieldFlag() == 2) {
                this.getM_cbAmShield().setSelected(true);
            }
        }


    }

    private JPanel createActionPanel() {
        // The action panel holds only Confirm and Cancel.
        JPanel panel = ActionPanelHelper.createActionPanel(new JComponent[]{this.getM_btnConfirm(), this.getM_btnCancel()});
        return panel;
    }

    public OptButton getM_btnConfirm() {
        if (null == m_btnConfirm) {
            m_btnConfirm = new OptButton(Messages.getString("OLTAmAttr_ObAttr.Ok"));
            this.getM_btnConfirm().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent actionEvent) {
                    doBtnConfirm();
                }
            });
        }
        return m_btnConfirm;
    }

    public OptButton getM_btnCancel() {
        if (null == m_btnCancel) {
            m_btnCancel = new OptButton(Messages.getString("OLTAmAttr_ObAttr.Cancel"));
            this.getM_btnCancel().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent actionEvent) {
                    doBtnCancel();
                }
            });
        }
        return m_btnCancel;
    }

    public OptButton getM_btnApply() {
        if (null == m_btnApply) {
            m_btnApply = new OptButton(Messages.getString("OLTAmAttr_ObAttr.Apply"));
            this.getM_btnApply().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent actionEvent) {
                    doBtnApply();
                }
            });
            // Apply starts disabled and is enabled only by the checkbox and combo listeners when
            // the chosen values differ from a stored entry.
            m_btnApply.setEnabled(false);
        }
        return m_btnApply;
    }

    public OptTextField getM_txfSource() {
        if (m_txfSource == null) {
            m_txfSource = new OptTextField(Messages.getString("OLTAmAttrCfg.Source"), 28, false);
        }
        return m_txfSource;
    }

    public OptTextField getM_txfAmMgrObject() {
        if (m_txfAmMgrObject == null) {
            m_txfAmMgrObject = new OptTextField(Messages.getString("OLTAmAttr_ObAttr.Alarm_Monitor_Object"), 28, false);
        }
        return m_txfAmMgrObject;
    }

    public OptTextField getM_txfAmType() {
        if (m_txfAmType == null) {
            m_txfAmType = new OptTextField(Messages.getString("OLTAmAttr_ObAttr.Alarm_Name"), 28, false);
        }
        return m_txfAmType;
    }

    public OptCheckBox getM_cbAmShield() {
        if (null == m_cbAmShield) {
            m_cbAmShield = new OptCheckBox(Messages.getString("OLTAmAttr_ObAttr.Shield"), false);

            m_cbAmShield.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent actionEvent) {
                    boolean modifiedFlag = false;

                    // Expected flag is 2 if checked, else 1. Example: entries with flags 2 and 1,
                    // box checked and levels matching, so the second entry differs, the loop stops
                    // there, and Apply is enabled. If every entry already matches both values,
                    // Apply is disabled.
                    for (int i = 0; i < amAttrObjects.length; i++) {
                        if (amAttrObjects[i].getShieldFlag() != (m_cbAmShield.isSelected() ? 2 : 1) || amAttrObjects[i].getAlarmLevel() != ((AbstractEnum) getM_cmbAmLevel().getSelectedItem()).getValue()) {
                            modifiedFlag = true;
                            break;
                        }
                    }
                    getM_btnApply().setEnabled(modifiedFlag);
                }
            });
        }
        return m_cbAmShield;
    }

    public OptComboBox getM_cmbAmLevel() {
        if (m_cmbAmLevel == null) {
            m_cmbAmLevel = new OptComboBox(Messages.getString("OLTAmAttr_ObAttr.OLT"));
            m_cmbAmLevel.clearAndAddItems(AlarmLevelEnum.getALL());
            this.getM_cmbAmLevel().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent actionEvent) {
                    boolean modifiedFlag = false;

                    // Same comparison as the checkbox listener, run when the level selection
                    // changes.
                    for (int i = 0; i < amAttrObjects.length; i++) {
                        if (amAttrObjects[i].getShieldFlag() != (getM_cbAmShield().isSelected() ? 2 : 1) || amAttrObjects[i].getAlarmLevel() != ((AbstractEnum) m_cmbAmLevel.getSelectedItem()).getValue()) {
                            modifiedFlag = true;
                            break;
                        }
                    }
                    getM_btnApply().setEnabled(modifiedFlag);
                }
            });
        }
        return m_cmbAmLevel;
    }

    /**
     * Runs two independent passes, shield first and then level. Each pass sends only clones of the
     * entries whose value differs from the chosen one, so the stored originals are not modified. A
     * nonzero result from DesAlarmAttr shows an error and is returned at once, so a failed shield
     * update skips the level update.
     */
    private int doBtnApply() {
        int result = 0;
        boolean modifiedFlag = false;
        byte shieldFlag;

        if (getM_cbAmShield().isSelected()) {
            shieldFlag = 2;
        } else {
            shieldFlag = 1;
        }

        Vector changedAttrs = new Vector(1);

        for (int i = 0; i < amAttrObjects.length; i++) {
            AmAttrObject attr = new AmAttrObject();
            // Each entry is cloned, so only the clone receives the new flag; the stored array
            // keeps its old values.
            attr = (AmAttrObject) amAttrObjects[i].clone();
            if (attr != null && attr.getShieldFlag() != shieldFlag) {
                attr.setShieldFlag(shieldFlag);
                changedAttrs.add(attr);
            }
        }
        if (changedAttrs.size() > 0) {
            modifiedFlag = true;
            result = DesAlarmAttr.getInstance().setShieldFlag((AmAttrObject[]) changedAttrs.toArray(new AmAttrObject[0]));
            if (result != 0) {
                OptionPaneHelper.showErrorDialog(
                        this,
                        Messages.getString("OLTAmAttr_ObAttr.SetAlarmAttributeFailed"),
                        result);
                return result;
            }
            // The parent is told only after the backend call returns 0.
            parentView.refreshShieldFlag(shieldFlag);
        }

        // Example: entries at levels 1, 3 and 3 with 3 selected. Only the first entry's clone is
        // set to 3 and sent.
        int amLevel = ((AlarmLevelEnum) getM_cmbAmLevel().getSelectedItem()).getValue();

        changedAttrs.clear();
        for (int i = 0; i < amAttrObjects.length; i++) {
            AmAttrObject attr = new AmAttrObject();

            attr = (AmAttrObject) amAttrObjects[i].clone();

            if (attr != null && attr.getAlarmLevel() != amLevel) {
                // The level is narrowed to a byte for the setter; values outside the byte range
                // would wrap.
                attr.setAlarmLevel((byte) amLevel);
                changedAttrs.add(attr);
            }
        }

        if (changedAttrs.size() > 0) {
            modifiedFlag = true;
            result = DesAlarmAttr.getInstance().setAlarmLevel((AmAttrObject[]) changedAttrs.toArray(new AmAttrObject[0]));
            if (result != 0) {
                OptionPaneHelper.showErrorDialog(
                        this,
                        Messages.getString("OLTAmAttr_ObAttr.SetAlarmAttributeFailed"),
                        result);
                return result;
            }
            parentView.refreshAlarmLevel((byte) amLevel);
        }
        // The success message and disabling of Apply happen only when at least one pass sent
        // changes. With nothing to send, the method still returns 0.
        if (modifiedFlag) {
            getM_btnApply().setEnabled(false);
            OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("OLTAmAttr_ObAttr.SetAlarmAttributeOK"));
        }
        return 0;
    }

    private void doBtnConfirm() {
        // The form closes only when the apply succeeds, including when nothing had to change. On
        // an error code it stays open so the user can retry or cancel.
        if (doBtnApply() == 0) {
            doBtnCancel();
        }
    }

    private void doBtnCancel() {
        this.closeSimpleForm();
    }

    public static void main(String[] args) {

        try {
            // If configuration loading fails, the stack trace is printed and no window is shown.
            OptGUIConfig.load();
        } catch (IOException ex) {
            ex.printStackTrace();
            return;
        }
        // 设置用户界面
        OptUI.setUI();
        // Shows an empty titled frame. The form itself is not constructed or added here.
        JFrame frame = new JFrame();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setTitle(Messages.getString("OLTAmAttr_ObAttr.OLT_Alarm_Property_Object"));
        frame.pack();
        frame.setVisible(true);
    }
}
